/*
 * Shows the approved members of the guild stored under "gulid_object" and builds the toolbar menu
 * from the current user's standing. Admins, or users granted the approve right, get an approving
 * entry. Other users get a join or a leave entry, depending on the stored user status. Menu ids 1,
 * 2 and 3 link onCreateOptionsMenu to onOptionsItemSelected. Handlers on the personal
 * EventBusUtil, registered only between onStart and onStop, react to approve rights, a completed
 * leave and a submitted request, and rebuild the menu with invalidateOptionsMenu.
 */
package com.norrolor.personal.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.melritix.basemodule.guildmodel.GuildRole;
import com.norrolor.melritix.basemodule.guildmodel.GuildUserStatus;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;
import com.norrolor.personal.group.dialog.GroupDialogs;
import com.norrolor.personal.group.dialog.GuildSettingStore;
import com.norrolor.personal.group.dialog.GuildUserStatusStore;
import com.norrolor.personal.group.model.GroupFlagHolder;
import com.norrolor.personal.group.model.IntegerList;
import com.norrolor.personal.group.model.KeyHolder;
import com.norrolor.personal.group.model.ValueHolder;
import com.norrolor.personal.util.EventBusUtil;

public class GuildMemberActivity extends BaseActivity {

	/**
	 * Starts false and is set to true only when an IntegerList event contains the approve-member
	 * right; nothing in this class resets it.
	 */
	private boolean canApprove = false;
	/**
	 * Loaded in onCreate and replaced with a fresh copy from storage by the KeyHolder handler.
	 */
	Guild guild;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(android.R.color.white);
		setContentView(AppResources.LayoutRes.toolbar_activity);
        // The toolbar setup needs no guild, so it runs before the guild is read.
        onAppForegrounded();
		AppContext appcontext = AppContext.getInstance();
		// Expects a guild already stored under this key; a missing entry makes toString throw.
		String string = appcontext.getStorage().get("gulid_object").toString();
		guild = Guild.deserialize(string);

		Fragment f = new GuildMemberListFragment();
		Bundle args = new Bundle();
		// The same list fragment is used for pending members in GuildMemberApprovingActivity;
		// "guild_item" selects which member type it lists.
		args.putInt("guild_item", Guild.MemberType.APPROVED.value());
		f.setArguments(args);
		FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
		fragTrans.replace(AppResources.IdRes.frameLayout, f,"normal");
		fragTrans.commit();
	}

    private void onAppForegrounded() {
        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
        TextView titleView = (TextView) toolbar.findViewById(AppResources.IdRes.title);
        titleView.setText(getString(AppResources.StringRes.member_list));
        // Kept in a field so the KeyHolder handler can hide it after a request is submitted.
        subtitleView = (TextView) toolbar.findViewById(AppResources.IdRes.sub_title);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new GuildMemberBackListener(this));

    }


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Relies on guild having been loaded in onCreate. canApprove only changes after an
		// IntegerList event, which then rebuilds this menu.
		if (isCurrentUserAdmin() || canApprove) {
			MenuItem addItem = menu.add(Menu.NONE, 1, Menu.NONE,
					getString(AppResources.StringRes.member_approving));
			addItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}else {
			GuildUserStatus userStatus = GuildUserStatusStore
					.getUserStatus(this);

			// The stored status is a string, so it is compared with the decimal text of the enum's
			// value.
			if (userStatus.getUserStatus().equals(
					String.valueOf(GuildUserStatus.Status.MEMBER_NOT_JOIN.value()))) {
				MenuItem addItem = menu.add(Menu.NONE, 2, Menu.NONE,
						getString(AppResources.StringRes.join_group_title));
				addItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

			} else if (userStatus.getUserStatus().equals(
					String.valueOf(GuildUserStatus.Status.MEMBER_JOINED.value()))
					&& GuildUserStatusStore.isCurrentGroup(this, guild)
					&& !GuildUserStatusStore.isGroupAdmin(this, guild)) {

				MenuItem addItem = menu.add(Menu.NONE, 3, Menu.NONE,
						getString(AppResources.StringRes.leave_group_title));
				addItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case 1:
			// The bundle is empty; GuildMemberApprovingActivity builds its own fragment arguments.
			Bundle guild = new Bundle();
			Intent intent = new Intent(this, GuildMemberApprovingActivity.class);
			intent.putExtras(guild);
			startActivity(intent);
			break;
		case 2:
			GroupDialogs.confirmJoinGroup(this, this.guild.GroupId);
			break;
		case 3:
			String leaveGroupMessage = GuildSettingStore
					.getLeaveGroupValue(this);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(AppResources.StringRes.leave_joining_group_title));

			// The default text is used when no leave message is stored or when GroupStatus is 2,
			// the value the KeyHolder handler writes.
			if (TextUtils.isEmpty(leaveGroupMessage)
					|| this.guild.GroupStatus == 2) {
				builder.setMessage(getString(AppResources.StringRes.leave_joining_group_message));
			} else {
				builder.setMessage(leaveGroupMessage);
			}

			builder.setPositiveButton(getString(AppResources.StringRes.leave_group_item), new GuildExitDialogListener(this));
			// A null listener on the negative button just lets the dialog dismiss itself.
			builder.setNegativeButton(getString(AppResources.StringRes.cancel), null);

			AlertDialog dialog = builder.create();
			dialog.show();
			
			break;
		default:
			break;
		}

		// Returns the superclass result even for the ids handled above.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Runs after a successful leave. It posts a sticky GroupFlagHolder on the default greenrobot
	 * bus, so subscribers that register later still receive it, and then closes the screen.
	 */
	public void onEventMainThread(ValueHolder value) {
		Toast.makeText(this, getString(AppResources.StringRes.leave_group_success),
				Toast.LENGTH_SHORT).show();
		de.greenrobot.event.EventBus.getDefault().postSticky(new GroupFlagHolder());
		finish();

	}

	/**
	 * Scans UserList for the cached user's AppUserId and returns IsAdmin of the first match. It
	 * returns false for an empty list or when no entry matches.
	 */
	private boolean isCurrentUserAdmin() {

		boolean isAdmin = false;
		for (int i = 0; i < guild.UserList.size(); i++) {

			if (guild.UserList.get(i).UserModel.AppUserId.equals(UserCache
					.getUser(this).AppUserId)) {
				isAdmin = guild.UserList.get(i).IsAdmin;
				break;
			}
		}
		return isAdmin;
	}

	public void onEventMainThread(IntegerList rights) {

		// The loop does not stop at a match, so each matching right sets the flag again and
		// triggers another menu rebuild.
		for (int i = 0; i < rights.getIntegers().size(); i++) {
			if (rights.getIntegers().get(i) == GuildRole.RoleRight.APPROVE_MEMBER
					.value()) {
				canApprove = true;
				invalidateOptionsMenu();
			}
		}

	}
	
	public void onEventMainThread(KeyHolder value) {
		
		Toast.makeText(this, getString(AppResources.StringRes.successfully_group_submit), Toast.LENGTH_LONG).show();
        // Reads the guild from storage again into the field, then writes GroupStatus 2 back. Later
        // readers of "gulid_object" and the field see the new status.
        guild = Guild.deserialize(AppContext.getInstance().getStorage().get("gulid_object").toString());
        guild.GroupStatus = 2;
        AppContext.getInstance().getStorage().put("gulid_object", guild.toString());
        // The subtitle is hidden and the menu rebuilt, so the options reflect the updated guild.
        subtitleView.setVisibility(View.GONE);
        invalidateOptionsMenu();
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventBusUtil.register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBusUtil.unregister(this);
	}
}
