/*
 * Displays one guild member as a list row. The constructor inflates the layout and caches its
 * views. bind then sets the member's name, optional state label, role badge and circular avatar
 * from a UserList entry. The role list is checked after IsAdmin and sets the final visibility and
 * image of the crown badge.
 */
package com.norrolor.personal.group.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.guildmodel.GuildRole;
import com.norrolor.melritix.basemodule.guildmodel.UserList;
import com.norrolor.personal.AppResources;

public class MemberListItemView extends RelativeLayout {
    private TextView nameLabel;
    private TextView stateLabel;
    private ImageView avatar;
    private ImageView crownIcon;
    private RelativeLayout container;

    public MemberListItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Must run before bind, because bind uses every view found here.
     */
    private void initViews() {
        View.inflate(getContext(), AppResources.LayoutRes.listview_member_list, this);
        this.nameLabel = (TextView) this.findViewById(AppResources.IdRes.label_one);
        this.stateLabel = (TextView) this.findViewById(AppResources.IdRes.label_two);
        this.avatar = (ImageView) this.findViewById(AppResources.IdRes.img);
        this.container = (RelativeLayout) this.findViewById(AppResources.IdRes.layout);
        this.crownIcon = (ImageView) this.findViewById(AppResources.IdRes.crown_img);
    }

    public void bind(UserList userList) {
        if (userList.IsAdmin) {
            this.crownIcon.setVisibility(VISIBLE);
        } else {
            crownIcon.setVisibility(INVISIBLE);
        }

        // A non-empty state name is shown. Otherwise the label is set to "-" and made GONE, so it
        // takes up no space.
        if (!TextUtils.isEmpty(userList.UserModel.StateName)) {
            this.stateLabel.setText(userList.UserModel.StateName);
            stateLabel.setVisibility(VISIBLE);
        } else {
            this.stateLabel.setText("-");
            stateLabel.setVisibility(GONE);
        }

        setName(userList);
        // Every path through this block sets the crown's visibility. INVISIBLE is used instead of
        // GONE so the badge slot keeps its space and the rows stay aligned.
        if (userList.RoleList != null && !userList.RoleList.isEmpty()) {
            crownIcon.setVisibility(VISIBLE);
            // Only the first role counts. Role ids are strings compared against the enum's numeric
            // value. Any other role id hides the badge.
            if (userList.RoleList.get(0).getRoleId().equals(String.valueOf(GuildRole.Type.GUILD_MASTER.value()))) {
                crownIcon.setImageResource(AppResources.Drawable2.leader_icon);
            } else if (userList.RoleList.get(0).getRoleId().equals(String.valueOf(GuildRole.Type.VICE_GUILD_MASTER.value()))) {
                crownIcon.setImageResource(AppResources.Drawable2.admin_icon);
            } else {
                crownIcon.setVisibility(INVISIBLE);
            }
        } else {
            crownIcon.setVisibility(View.INVISIBLE);
        }

        // The avatar is drawn as a circle, with the loader's placeholder shown until the image
        // arrives.
        ImageLoader.loadCircleImageWithPlaceholder(getContext(), avatar, userList.UserModel.ThumbnailUrl);
    }

    /**
     * The displayed name comes from UserModel.getName, not from a raw field.
     */
    private void setName(UserList userList) {
        this.nameLabel.setText(userList.UserModel.getName());
    }
}
