/*
 * Lists one guild's members of a single member type, one page at a time, through
 * FilteredMembersJob. Results come back as MemberPageHolder events and are matched to this
 * instance. After each page, state names are filled in from a cached state list or from a location
 * request. The host activity decides which row gesture opens a member menu. Menu choices arrive at
 * actionCallback, which queues jobs, navigates, or calls addMember. Event handlers then update
 * rows, remove deleted members, or store the selection ids the menus need.
 */
package com.norrolor.personal.group;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norrolor.ViewCrossfader;
import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.melritix.basemodule.guildmodel.UserList;
import com.norrolor.melritix.basemodule.model.CountryState;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.controller.GroupController;
import com.norrolor.personal.controller.LocationApi;
import com.norrolor.personal.group.adapter.UserListAdapter;
import com.norrolor.personal.group.jobs.FetchGroupDetailJob;
import com.norrolor.personal.group.jobs.FilteredMembersJob;
import com.norrolor.personal.group.model.GroupEventMarker;
import com.norrolor.personal.group.model.MemberPageHolder;
import com.norrolor.personal.group.model.IntegerList;
import com.norrolor.personal.group.model.NameHolder;
import com.norrolor.personal.group.model.TextHolder;
import com.norrolor.personal.group.model.UserListHolder;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.util.ToastUtil;
import com.norrolor.personal.widget.EndlessListView;

import java.util.ArrayList;
import java.util.List;

public class GuildMemberListFragment extends PageTrackFragment {

    private EndlessListView listView;

    UserListAdapter memberAdapter;

    Guild guild;
    ProgressDialog progressDialog;
    private Guild.MemberType memberType;
    /**
     * Stays null until an IntegerList event arrives, and both row listeners show no menu while it
     * is null.
     */
    ArrayList<Integer> selectedIds = null;
    /**
     * Cache of states used to fill in member state names; while it is empty, each page triggers a
     * fresh fetch.
     */
    List<CountryState> countryStates = new ArrayList<CountryState>();

    FrameLayout listContainer;
    LinearLayout progressContainer;

    /**
     * Member page size: a returned page this size or larger keeps load-more enabled.
     */
    private final int pageSize = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The opener must pass the "guild_item" argument and store the guild under the shared key,
        // because both are read without a check.
        memberType = Guild.MemberType.convert( getArguments().getInt( "guild_item" ) );
        guild = Guild.deserialize( AppContext.getStorage().getPreferences().get( "gulid_object" ).toString() );
        memberAdapter = new UserListAdapter( getActivity(), 0, new ArrayList<UserList>() );
    }

    private void setLoadingVisible(boolean visible, boolean animate) {
        ViewCrossfader.crossfade(listContainer, progressContainer, visible, animate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( AppResources.LayoutRes.fragment_member_list, container, false );
        listView = (EndlessListView) view.findViewById( android.R.id.list );

        listContainer = (FrameLayout) view.findViewById( AppResources.IdRes.listContainer );
        progressContainer = (LinearLayout) view.findViewById( AppResources.IdRes.progressContainer );

        return view;
    }

    private AdapterView.OnItemClickListener itemClickListener = new ApprovingMemberClickListener(this);
    private AdapterView.OnItemLongClickListener itemLongClickListener = new MemberLongClickListener(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        listView.setAdapter( memberAdapter );
        listView.setOnLoadMoreListener( loadMoreListener );

        // The host activity decides the listener: a long-press menu in GuildMemberActivity, a tap
        // menu in GuildMemberApprovingActivity, and neither in any other host.
        if ( getActivity().getClass().getSimpleName().equals( GuildMemberActivity.class.getSimpleName() ) ) {
            listView.setOnItemLongClickListener( itemLongClickListener );
        } else if ( getActivity().getClass().getSimpleName().equals( GuildMemberApprovingActivity.class.getSimpleName() ) ) {
            listView.setOnItemClickListener( itemClickListener );
        }

        MyApplication.getInstance().getJobManager().addJob(
            new FetchGroupDetailJob( guild.GroupId )
        );

        // The first page starts at offset 0, which clears the adapter when it arrives.
        loadMembers( 0 );

        setLoadingVisible(false, true);
    }

    /**
     * Passing this lets each MemberPageHolder result be matched to the fragment that asked for it.
     */
    void loadMembers( int offset ) {
        MyApplication.getInstance().getJobManager().addJob(
            new FilteredMembersJob( guild.GroupId, offset, pageSize, this.memberType, this )
        );
    }

    /** MEMBER ACTION CALLBACK **/
    CommentActionListener actionCallback = new MemberActionCallback( this );

    /**
     * A new dialog goes into the field on every call, so AddMemberCallback dismisses the one that
     * belongs to this request.
     */
    void addMember( String userId ) {
        progressDialog = new ProgressDialog( getActivity() );
        progressDialog.setMessage( getActivity().getString( AppResources.StringIds.loading ) );
        progressDialog.setCancelable( false );
        progressDialog.show();
        GroupController.addGroupMember( getActivity(), new AddMemberCallback( this, userId ), guild.GroupId, userId );
    }

    private EndlessListView.LoadMoreListener loadMoreListener = new MemberLoadMoreListener( this );

    private void loadCountryStates() {
        LocationApi.getStates( getActivity(), new GuildCountryStateCallback( this ), "2147483647" );
    }

    /**
     * For each member with a non-empty StateId, scans states in order and copies the first
     * matching Name. Members without a StateId are skipped by the inner loop condition. With 15
     * members and 30 states, this is at most 450 comparisons.
     */
    void applyStateNames( List<CountryState> states ) {
        for ( int i = 0; i < memberAdapter.getCount(); i++ ) {
            for ( int k = 0; k < states.size() && ! TextUtils.isEmpty( memberAdapter.getItem( i ).UserModel.StateId ); k++ ) {
                if ( memberAdapter.getItem( i ).UserModel.StateId.equals( states.get( k ).StateId ) ) {
                    memberAdapter.getItem( i ).UserModel.StateName = states.get( k ).Name;
                    break;
                }
            }
        }
        // Rows are edited in place, so the adapter must be told to redraw.
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public String getPageName() {
        return "GuildMemberList";
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads from offset 0 whenever the fragment resumes, so the first page replaces the
        // list.
        loadMembers( 0 );
    }

    public void onEventMainThread( MemberPageHolder result ) {

        // Several instances can be subscribed at once, so only pages this instance requested are
        // applied.
        if ( result.getFragment() == this ) {

            // Offset 0 marks a fresh first page, which replaces the rows; any other offset
            // appends.
            if ( result.getOffset() == 0 ) {
                memberAdapter.clear();
            }

            memberAdapter.addAll( result.getMembers() );

            // Fetches states when none are cached; otherwise applies the cached ones to all rows,
            // including the new ones.
            if ( countryStates.isEmpty() )
                loadCountryStates();
            else
                applyStateNames( countryStates );

            // For example, 15 rows returned keep paging on, while 9 rows end it.
            listView.setHasMorePage( result.getMembers().size() >= pageSize );

            setLoadingVisible(true, true);
        }
    }

    public void onEventMainThread( ErrorResult result ) {
        ToastUtil.showError( result.getError(), getActivity() );
        setLoadingVisible(true, true);
    }

    public void onEventMainThread( UserListHolder holder ) {

        // Replaces in place the roles of the first member whose id matches, so the row shows the
        // new roles without a refetch.
        for ( int i = 0; i < memberAdapter.getCount(); i++ ) {
            if ( memberAdapter.getItem( i ).UserModel.AppUserId.equals( holder.getUserId() ) ) {
                memberAdapter.getItem( i ).RoleList.clear();
                memberAdapter.getItem( i ).RoleList.addAll( holder.getUsers().RoleList );
                break;
            }
        }

        memberAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread( NameHolder nameHolder ) {
        // Drops the row that matches the event's string and confirms the deletion.
        memberAdapter.removeUser( nameHolder.getName() );
        ToastUtil.showToast( getActivity(), getString( AppResources.StringIds.delete_success ) );
    }

    public void onEventMainThread( TextHolder textHolder ) {
        memberAdapter.removeUser( textHolder.getText() );
        ToastUtil.showToast( getActivity(), getString( AppResources.StringIds.delete_success ) );
    }

    /**
     * The body is empty, so this event type is received and ignored.
     */
    public void onEventMainThread( GroupEventMarker event ) {}

    public void onEventMainThread( IntegerList list ) {
        // Once this is set, the row listeners can open their menus.
        this.selectedIds = list.getIntegers();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Events are received only between onStart and onStop.
        EventBusUtil.register( this );
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBusUtil.unregister( this );
    }
}
