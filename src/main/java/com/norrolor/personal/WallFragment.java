/*
 * Shows the wall of posts for one category in an EndlessListView. loadData requests ten posts from
 * PostApi into WallLoadCallback. The offset is 0 after forceRefresh sets loading, and otherwise
 * the adapter's current count, so load-more pages append. The refreshing flag makes the callback
 * ignore cached results and clear the adapter before merging new ones. Full reloads come from
 * resume, the refresh menu item, an OK activity result, a PollErrorEvent and the .wallrefresh
 * broadcast.
 */
package com.norrolor.personal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.norrolor.android.AgmoLog;
import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.Category;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.adapter.PostListAdapter2;
import com.norrolor.personal.controller.PostApi;
import com.norrolor.personal.helper.ServiceController;
import com.norrolor.personal.results.RefreshEvents;
import com.norrolor.personal.results.WallEvents;
import com.norrolor.personal.widget.EndlessListView;

public class WallFragment extends PageTrackFragment {
    EndlessListView listView;
    PostListAdapter2 adapter;
    /**
     * Shown while a post delete runs; DeletePostCallback dismisses it.
     */
    ProgressDialog progressDialog;
    private Category category;
    private Menu menu;
    private View progressView;
    private boolean loading = false; // perform a full clear and reload
    boolean refreshing = false; // whether we are in the middle of a
                                // refresh, do not show cached data
    private final EndlessListView.LoadMoreListener loadMoreListener = new FriendsRefreshListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must carry category_object; loadData reads category's fields with no null
        // check.
        category = Category.deserialize(getArguments().getString("category_object"));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_wall, container, false);
        listView = (EndlessListView) view.findViewById(R.id.listView1);
        adapter = new PostListAdapter2(getActivity());
        adapter.setActivity(getActivity());
        listView.setAdapter(adapter);
        // Paging starts enabled; WallLoadCallback switches it off once a reply holds fewer than 10
        // posts.
        listView.setHasMorePage(true);
        listView.setOnLoadMoreListener(loadMoreListener);
        registerForContextMenu(listView);

        // The adapter is new here, so this first load starts at offset 0 even though loading is
        // false.
        loadData();

        // Registered on each view creation and unregistered only in onDestroy. The action matches
        // the broadcasts sent by DeleteCallback and SendCallback.
        getActivity().registerReceiver(refreshReceiver, new IntentFilter(getActivity().getApplicationContext().getPackageName()+".wallrefresh"));
        return view;
    }
    @Override
    public void onStart(){
        super.onStart();
        // Sticky registration also delivers the last sticky event of a subscribed type posted
        // before onStart.
        de.greenrobot.event.EventBus.getDefault().registerSticky(this);
    }
    @Override
    public void onStop(){
        // Unregistering before super.onStop means no event reaches this fragment while it is
        // stopped.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onStop();
    }
    final void forceRefresh() {
        Log.i("leston", "forceGetData");
        // loading makes the next loadData start at offset 0. refreshing makes WallLoadCallback
        // ignore onSuccess results and clear the adapter on the next successful onFailure reply.
        loading = true;
        refreshing = true;
        loadData();
    }

    /**
     * EventBus calls this on the main thread; each PollErrorEvent triggers a full reload.
     */
    public void onEventMainThread(WallEvents.PollErrorEvent event){
        Log.i("leston", "OnWallRefreshEvent.onRefreshWall");
        forceRefresh();
    }
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if(TokenPrefs.hasAppAccessToken(getActivity())) {
            // Item id 0 is the delete entry handled in onContextItemSelected, shown only when an
            // app access token exists.
            menu.add(0, 0, 0, getString(R.string.delete_post));
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean consumed = false;
        if(TokenPrefs.hasAppAccessToken(getActivity())) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            String postId = "";
            int position = 0;
            try {
                // The row position counts the list's header views. If the lookup throws, postId
                // stays empty and no delete is started.
                position = info.position - listView.getHeaderViewsCount();
                postId = adapter.getPost(position).PostId;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            switch (item.getItemId()) {
                case 0:
                    if (!TextUtils.isEmpty(postId)) {
                        consumed = true;
                        progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.loading), false, true);
                        // The adapter position is passed so DeletePostCallback can remove the same
                        // row when the request returns.
                        PostApi.deletePost(getActivity(), new DeletePostCallback(this, position), postId);
                    }
                    // Item 0 always reports handled, even when postId was empty and no delete
                    // started.
                    return true;

                default:
                    consumed = super.onContextItemSelected(item);
                    break;
            }
        }
        // Without an app access token nothing is handled and false is returned.
        return consumed;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if(TokenPrefs.hasAppAccessToken(getActivity()))
        {
            inflater.inflate(R.menu.wall_logged_in, menu);
        }
        else {
            inflater.inflate(R.menu.wall, menu);
        }
        this.menu = menu;
        // setRefreshing returns early while menu is null, so the indicator state is first applied
        // here, after menu is stored.
        setRefreshing(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        // add_content is consumed with no action.
        if (item.getItemId() == R.id.add_content) {

        } else if (item.getItemId() == R.id.refresh) {
            forceRefresh();
            // Also posts a RefreshEvents.Refreshed event after starting the reload.
            de.greenrobot.event.EventBus.getDefault().post(new RefreshEvents.Refreshed());
        } else {
            consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result triggers a full reload, whatever the request code.
        if(resultCode == Activity.RESULT_OK)
        {
            forceRefresh();
        }
    }

    final void loadData() {
        setRefreshing(true);
        Log.i("leston", "getData");
        // With loading set, the offset is 0. With 20 posts shown and loading false, the request
        // asks for posts from offset 20, 10 at a time.
        PostApi.listPosts(getActivity(), new WallLoadCallback(this), loading ? 0 : adapter.getCount(),
                10, category.PostType, category.CategoryId);
        // loading is reset right after the request, so only the first loadData after forceRefresh
        // starts at 0.
        loading = false;
    }
    /**
     * Field initialisers run at construction, so the receiver exists before onCreateView registers
     * it.
     */
    private BroadcastReceiver refreshReceiver = new ReloadReceiver(this);
    @Override
    public void onDestroy(){
        try
        {
            // unregisterReceiver throws for a receiver that is not registered, and getActivity may
            // be null; the empty catch absorbs both.
            getActivity().unregisterReceiver(refreshReceiver);
        }
        catch(Exception ex){ }
        super.onDestroy();
    }

    public void setRefreshing(boolean show) {
        if (menu == null) {
            AgmoLog.logInfo("menu null");
            return;
        }

        MenuItem refreshItem = menu.findItem(R.id.refresh);
        if (refreshItem != null) {
            AgmoLog.logInfo("refreshing");
            if (show) {
                // The progress view is inflated once and reused for every later refresh.
                if (progressView == null) {
                    // Assumes the host is an AppCompatActivity with a support action bar.
                    LayoutInflater inflater = (LayoutInflater) ((AppCompatActivity) getActivity()).getSupportActionBar().getThemedContext()
                            .getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                    progressView = inflater.inflate(R.layout.actionbar_indeterminate_progress, null);
                }
                MenuItemCompat.setActionView(refreshItem, progressView);
                MenuItemCompat.expandActionView(refreshItem);
            } else {
                // Removing the action view drops the progress view from the refresh item.
                MenuItemCompat.setActionView(refreshItem, (View) null);
            }
        }
    }
    @Override
    public String getPageName() {
        return "WallFragment";
    }
    @Override
    public void onResume() {
        // Every resume starts a full reload from offset 0, on top of the load started in
        // onCreateView.
        forceRefresh();

        super.onResume();

        ServiceController.startService(getActivity());
        // A post stored under the key post in the app store is deserialized and merged into the
        // adapter on every resume; this code does not remove the entry.
        if (AppContext.getInstance().getStore().get("post") != null) {
            Post obj = Post.deserialize(AppContext.getInstance().getStore().get("post").toString());
            adapter.updatePost(obj);
        }
    }
}
