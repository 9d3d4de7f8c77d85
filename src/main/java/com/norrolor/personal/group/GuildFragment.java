/*
 * Shows the guild list, with a header for the chat room and a create-guild button. Background jobs
 * fill it, and their results come back as event-bus events handled by the onEventMainThread
 * methods. onViewCreated queues the config, chat room, group list and first-page fetches. Each
 * GuildListResult adds a page and decides whether the endless list may ask for more. The refresh
 * and load-more listeners call back into loadGuilds, with and without starting again from zero.
 * Events are received between onStart and onStop, and the shared "gulid_object" preference carries
 * a guild to and from the screens opened from here.
 */
package com.norrolor.personal.group;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolor.ViewCrossfader;
import com.norrolor.android.AppContext;
import com.norrolor.android.ImageLoader;
import com.norrolor.android.UserSession;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.melritix.basemodule.guildmodel.GuildSetting;
import com.norrolor.melritix.basemodule.guildmodel.GuildUserStatus;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.group.adapter.GuildListAdapter;
import com.norrolor.personal.group.dialog.GuildSettingStore;
import com.norrolor.personal.group.dialog.GuildUserStatusStore;
import com.norrolor.personal.group.jobs.FetchGroupConfigJob;
import com.norrolor.personal.group.jobs.FetchGroupListJob;
import com.norrolor.personal.group.jobs.FetchGroupsByStatusJob;
import com.norrolor.personal.group.jobs.FetchUserGroupsJob;
import com.norrolor.personal.group.model.GroupResults;
import com.norrolor.personal.group.model.TokenHolder;
import com.norrolor.personal.jobs.ChatRoomDetailsJob;
import com.norrolor.personal.results.ChatRoomDetailsResult;
import com.norrolor.personal.results.GuildEvents;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.util.ToastUtil;
import com.norrolor.personal.widget.EndlessListView;
import com.melritix.norrolor.product.presenter.RedemptionContract;
import com.melritix.norrolor.product.presenter.RedemptionPresenterImpl;
import com.melritix.norrolor.product.view.RedemptionViewContract;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GuildFragment extends PageTrackFragment {

    EndlessListView listView;

    View addButton;

    AlertDialog.Builder dialogBuilder;

    private ProgressDialog progressDialog;

    private GuildListAdapter guildAdapter;

    /**
     * Static, so every instance shares it. When true, the next load starts at offset 0 and the
     * next list result clears the adapter before adding, after which the flag is reset.
     */
    private static boolean resetRequested = false;

    /**
     * Field initializers run during construction, before onCreate, so these listeners and
     * walletCallback are already set when onCreate and onViewCreated use them.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new GuildRefreshListener( this );
    private EndlessListView.LoadMoreListener loadMoreListener = new GuildLoadMoreListener( this );
    private AdapterView.OnItemClickListener itemClickListener = new GuildItemClickListener( this );

    SwipeRefreshLayout swipeRefresh;

    LinearLayout progressContainer;

    FrameLayout contentContainer;

    private TextView chatRoomNameView, chatRoomDescView;
    private ImageView headerImage;

    private RedemptionContract.RedemptionPresenter loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog( getActivity() );
        dialogBuilder = new AlertDialog.Builder(getActivity());
        guildAdapter = new GuildListAdapter( getActivity(), new ArrayList<Guild>() );

        // The presenter reports back through walletCallback, which stores the wallet quantity.
        loader = new RedemptionPresenterImpl(walletCallback);
    }

    private RedemptionViewContract.WalletDetailView walletCallback = new WalletProductCallback( this );

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate( AppResources.LayoutRes.fragment_guild, container, false );
        listView = (EndlessListView) rootView.findViewById( android.R.id.list );
        contentContainer = (FrameLayout) rootView.findViewById( AppResources.IdRes.listContainer );
        progressContainer = (LinearLayout) rootView.findViewById( AppResources.IdRes.progressContainer );
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById( AppResources.IdRes.swipeRefreshLayout );
        swipeRefresh.setColorSchemeResources( AppResources.ColorRes.theme_color );

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MyApplication.getInstance().getJobManager().addJob( new FetchGroupConfigJob() );

        progressDialog.setMessage( getActivity().getString( AppResources.StringIds.loading ) );
        progressDialog.setCancelable( false );

        setHasOptionsMenu(true);

        listView.setAdapter( guildAdapter );
        // Load-more stays off until the first page shows whether a full page came back.
        listView.setHasMorePage( false );
        listView.setOnLoadMoreListener( loadMoreListener );
        listView.setOnItemClickListener(itemClickListener);

        swipeRefresh.setOnRefreshListener( refreshListener );

        // Asks the presenter for wallet product 1; WalletProductCallback saves its quantity.
        loader.loadWalletProduct(1);

        View headerView = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.guild_header_item, listView, false);
        chatRoomNameView = (TextView) headerView.findViewById(android.R.id.text1);
        chatRoomDescView = (TextView) headerView.findViewById(android.R.id.text2);
        headerImage = (ImageView) headerView.findViewById(AppResources.IdRes.img);
        headerView.findViewById(AppResources.IdRes.topContainer).setOnClickListener(new ChatroomClickListener(this));
        addButton = headerView.findViewById(AppResources.IdRes.addButton);
        addButton.setOnClickListener(new CreateGuildClickListener(this));
        // The header is added as not selectable, so taps on it reach only its own click listeners.
        // It still takes list position 0, which is why GuildItemClickListener reads items through
        // listView rather than the adapter.
        listView.addHeaderView(headerView, null, false);
        MyApplication.getInstance().getJobManager().addJob( new ChatRoomDetailsJob() );

        loadGuilds( Guild.GroupStatusType.ALL, false );

        MyApplication.getInstance().getJobManager().addJob( new FetchGroupListJob() );
        // Passes false while the first page loads; the result and error handlers pass true.
        setLoadingVisible( false, true);

    }



    private void setLoadingVisible(boolean visible, boolean animate) {
        ViewCrossfader.crossfade(contentContainer, progressContainer, visible, animate);
    }

    void loadGuilds( Guild.GroupStatusType statusType, boolean refresh ) {
        // Pages by the adapter's count. With 16 guilds shown, a load-more asks for offset 16 with
        // page size 8. A refresh or a pending reset asks from 0, so the result replaces the list.
        int offset = ( resetRequested || refresh ) ? 0 : guildAdapter.getCount();
        MyApplication.getInstance().getJobManager().addJob(
            new FetchGroupsByStatusJob( offset, 8, statusType )
        );
    }

    public void onEventMainThread( GroupResults.GuildListResult result ) {

        if ( result.getHasMore() )
            guildAdapter.clear();
        // A pending reset drops the old rows so the offset-0 page is not appended to them.
        if (resetRequested) {
            guildAdapter.clear();
            resetRequested = false;
        }

        EventBusUtil.post( new GuildEvents.ListRefreshed() );
        guildAdapter.addAll( result.getGuilds() );
        listView.hideLoadMoreProgress();
        // A full page of 8 may have a successor, so load-more stays on; a page of 5 means the end
        // was reached and paging stops.
        listView.setHasMorePage( result.getGuilds().size() >= 8 );

        swipeRefresh.setRefreshing( false );

        // The create button and the status column depend on the user's stored guild statuses,
        // which may have changed with this load.
        updateCreateButtonVisibility();
        guildAdapter.setShowStatus( hasPendingStatus() );

        setLoadingVisible( true, true);
    }

    private void updateCreateButtonVisibility() {
        if ( canCreateGuild() )
            addButton.setVisibility( View.VISIBLE );
        else
            addButton.setVisibility( View.GONE );
    }

    private boolean canCreateGuild() {
        // Creating is allowed only for a user holding the MEMBER_NOT_JOIN status, and only when
        // the stored GROUPCREATESTATUS setting is anything but "0".
        return GuildUserStatusStore.hasStatus(getActivity(), GuildUserStatus.Status.MEMBER_NOT_JOIN)
                && !GuildSettingStore.getSettingValue( getActivity(), GuildSetting.Type.GROUPCREATESTATUS ).equals( "0" );
    }

    private boolean hasPendingStatus() {
        // The status column is shown when the user holds either the not-joined or the blocked-join
        // status.
        return GuildUserStatusStore.hasStatus(getActivity(), GuildUserStatus.Status.MEMBER_NOT_JOIN) ||
                GuildUserStatusStore.hasStatus(getActivity(), GuildUserStatus.Status.MEMBER_BLOCKED_JOIN);
    }

    /**
     * After a failed load the error is shown and both spinners stop, so the user can retry by
     * refreshing or scrolling.
     */
    public void onEventMainThread( GroupResults.ErrorResult result ) {
        ToastUtil.showError( result.getException(), getActivity() );
        listView.hideLoadMoreProgress();

        swipeRefresh.setRefreshing( false );

        setLoadingVisible( true, true );
        updateCreateButtonVisibility();
    }

    @Override
    public String getPageName() {
        return "GuildFragment";
    }

    public void onEventMainThread( ErrorResult result ) {
        Toast.makeText( getActivity(), result.getError().getErrorMessage(), Toast.LENGTH_SHORT ).show();
    }

    /**
     * A token update can change the stored statuses, so the button and the status column are
     * recomputed.
     */
    public void onEventMainThread( TokenHolder tokenHolder ) {
        updateCreateButtonVisibility();

        guildAdapter.setShowStatus( hasPendingStatus() );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Group configuration is fetched again on each resume, so the create-button rule reads
        // current settings.
        MyApplication.getInstance().getJobManager().addJob( new FetchGroupConfigJob() );

        // If a guild was stored under this key before another screen opened, it is read back on
        // return and merged into the list. The key is then removed so the guild is applied only
        // once.
        if ( AppContext.getStorage().getPreferences().get( "gulid_object" ) != null ){
            Guild guild = Guild.deserialize( AppContext.getStorage().getPreferences().get( "gulid_object" ).toString() );
            guildAdapter.updateGuild( guild );
            MyApplication.getInstance().getJobManager().addJob( new FetchGroupListJob() );

            AppContext.getStorage().getPreferences().remove( "gulid_object" );
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        MyApplication.getInstance().getJobManager().addJob( new FetchUserGroupsJob() );
        // Sticky registration also delivers the most recent sticky events posted before this
        // point, so results that arrived while the fragment was stopped still reach the handlers.
        de.greenrobot.event.EventBus.getDefault().registerSticky( this );

        // The presenter gets onSuccess on start and onFailure on stop, paired with event-bus
        // registration and unregistration.
        loader.onSuccess();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtil.unregister( this );

        loader.onFailure();
    }

    final void openGuildMessages( Guild guild ) {
        Intent intent = new Intent( getActivity(), GuildMessageActivity.class );

        // The message screen reads the guild from this shared key, and onResume checks the key
        // again on return.
        AppContext.getStorage().getPreferences().put( "gulid_object", guild.toString() );
        startActivity( intent );
    }

    public void onEventMainThread( ChatRoomDetailsResult event ) {

        // The payload is a JSON string with ChatRoomName and ChatRoomDescription. A null or empty
        // payload leaves the header untouched.
        if ( event.getPayload() != null && ! event.getPayload().isEmpty() ) {
            try {
                JSONObject obj = new JSONObject( event.getPayload() );
                chatRoomNameView.setText( obj.getString( "ChatRoomName" ) );
                chatRoomDescView.setText( obj.getString( "ChatRoomDescription" ) );

                // The header image shows the signed-in user's profile photo, loaded right away.
                ImageLoader.loadImageImmediate(getActivity(),
                        UserSession.getUser( getActivity() ).ProfilePhotoUrl,
                        headerImage
                );
            } catch (JSONException e) {
                // A malformed payload is only logged, and the header keeps its previous text.
                e.printStackTrace();
            }
        }

        // Runs whether or not the payload was usable, so the create button reflects the stored
        // statuses.
        updateCreateButtonVisibility();
    }
}
