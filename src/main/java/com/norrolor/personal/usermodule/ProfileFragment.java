/*
 * Shows the user's profile page: name and avatar, post statistics, and a list of menu labels whose
 * clicks lead to other screens. Whether an access token is stored decides most of the setup. With
 * a token, the loaders and OAuth handling are created and clicks go to ProfileMenuClickListener.
 * Without one, the counts read zero and most clicks open the login screen. The helper classes in
 * this package hold the fragment and read its package-private views, dialog and managers directly.
 * EventBus events, delivered from onStart until onStop, refresh the shown user, link a Weibo
 * account and toggle the unread dot on the messaging label.
 */
package com.norrolor.personal.usermodule;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.melritix.basemodule.model.OAuthInfo;
import com.norrolor.melritix.basemodule.model.OAuthType;
import com.norrolor.melritix.basemodule.model.ScreenModel;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.melritix.oauth.presenter.OAuthPresenter;
import com.norrolor.melritix.oauth.presenter.OAuthView;
import com.norrolor.melritix.session2.SessionControl;
import com.norrolor.melritix.session2.SessionPresenter;
import com.norrolor.melritix.manager.callback.user.UserCallback;
import com.norrolor.melritix.manager.callback.marker.MarkerCallback;
import com.norrolor.melritix.manager.callback.userlist.UserListCallback;
import com.norrolor.melritix.h.interaction.StatisticActions;
import com.norrolor.melritix.h.interaction.StatisticPresenter;
import com.norrolor.melritix.h.contract.Contracts.StatisticView;
import com.norrolor.personal.AppResources.Drawable2;
import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.AppResources.LayoutRes;
import com.norrolor.personal.AppResources.StringIds;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.results.AppUsersResult;
import com.norrolor.personal.jobs.LoadAppUsersJob;
import com.norrolor.personal.usermodule.model.Nickname;
import com.norrolor.personal.usermodule.model.ToggleState;
import com.norrolor.personal.usermodule.model.UserProfile;
import com.norrolor.personal.menu.cache.MenuCache;
import com.norrolor.personal.widget.ProfileLabelView;

import java.util.List;

import de.greenrobot.event.EventBus;

public class ProfileFragment extends PageTrackFragment {
    private ScrollView scrollView;
    LinearLayout postLayout;
    LinearLayout likeLayout;
    LinearLayout tagMeLayout;
    TextView nameText;
    ProfileLabelView myReplyLabel;
    ProfileLabelView qqLabel;
    ProfileLabelView weiboLabel;
    ProfileLabelView aboutAppLabel;
    ProfileLabelView systemLabel;
    ProfileLabelView reportSuggestLabel;
    ProfileLabelView messagingLabel;
    ProfileLabelView attendanceLabel;
    ProfileLabelView mallLabel;
    ProfileLabelView taskLabel;
    ProfileLabelView profileEditLabel;
    ImageView avatarImage;
    TextView taggedMeCountText;
    TextView likeCountText;
    TextView myPostCountText;
    private TextView versionText;
    private View weiboLine;
    private View qqLine;

    /**
     * Null until initServices runs, which happens only while a token is stored. onStart and onStop
     * check for null for this reason.
     */
    private SessionControl userInfoLoader;
    private StatisticActions statisticsLoader;

    /**
     * Shared with the callback classes, which show and dismiss it around requests. It is built in
     * onCreateView, so it is null until the view exists.
     */
    ProgressDialog progressDialog;

    /**
     * Registered on shareController in initServices. It forwards OAuth results of type 4 or 6 to
     * loginManager.
     */
    private com.umeng.b.b_2.a_2 shareListener = new ProfileShareListener(this);
    /**
     * Becomes loginManager's callback when initServices builds the OAuthPresenter.
     */
    private UserCallback loginCallback = new ProfileLoginCallback(this);
    private com.umeng.b.b_2.b_3 shareCallback = new ProfileShareCallback(this) ;


    private MarkerCallback bindCallback = new ProfileBindCallback(this);
    private StatisticView statisticsCallback = new StatisticsCallback(this);

    /**
     * Package-private because ProfileShareListener calls it directly. It is null until
     * initServices creates it.
     */
    OAuthView loginManager;

    private UserListCallback userInfoCallback = new UserInfoCallback(this);

    com.umeng.b.b_2 shareController;

    /**
     * Attached to most views while logged out, so each of those clicks opens LoginFragment.
     */
    private View.OnClickListener viewClickListener = new OpenEditClickListener(this)   ;

    /**
     * Attached to every view while logged in, and to the report, about and settings labels in both
     * states. It picks its action by which view was clicked.
     */
    private View.OnClickListener menuClickListener = new ProfileMenuClickListener(this);

    /**
     * Given to WeiboLogin.login when the Weibo label is clicked. Its error and cancel handlers
     * dismiss progressDialog.
     */
    com.umeng.auth.WeiboLogin.LoginListener shareResultCallback = new ShareResultCallback(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a token the services stay unset. onViewCreated creates them later if a token is
        // present by then.
        if (TokenPrefs.hasUserAccessToken(getActivity())) {
            initServices();

        }



    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_profile_extends, container, false);
        // Fills the view fields and wires icons, texts and listeners. onViewCreated and the
        // callbacks read these fields, so this must run before the view is returned.
        bindViews(view);


        initProgressDialog();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadStatistics dereferences the loaders, so they are created here if onCreate ran
        // without a token.
        if (TokenPrefs.hasUserAccessToken(getActivity())) {
            if (statisticsLoader == null) {
                initServices();
            }
            loadStatistics();
        } else {

            // When logged out, the four views StatisticsCallback would fill show zero instead.
            taggedMeCountText.setText("0");
            likeCountText.setText("0");
            myPostCountText.setText("0");
            myReplyLabel.setTextExtra("0");
        }


    }

    /**
     * Builds the user and statistics loaders, the OAuth presenter and the share controller, then
     * registers both share callbacks on the controller. It is called only when a token is stored.
     */
    private void initServices() {
        userInfoLoader = new SessionPresenter(userInfoCallback);
        statisticsLoader = new StatisticPresenter();
        // QQ and Weibo results from the labels link that account to this user.
        loginManager = new OAuthPresenter(loginCallback);
        shareController = new com.umeng.b.b_2(getActivity());
        shareController.a(shareListener);
        shareController.a(shareCallback);
    }


    /**
     * Requests statistics for statisticsCallback, and refreshes the session, whose results go to
     * userInfoCallback, the callback the SessionPresenter was built with.
     */
    private void loadStatistics() {
        statisticsLoader.showStatistic(statisticsCallback);
        userInfoLoader.refresh();
    }


    /**
     * Called from the login, user-info and profile-event paths. The avatar is reloaded only when
     * ThumbnailUrl is neither null nor empty, so a user without one keeps the current image.
     */
    void showUser(AppUser user) {
        nameText.setText(user.getName());
           if (!TextUtils.isEmpty(user.ThumbnailUrl)) {
               ImageLoader.loadRoundedImage(getActivity(), avatarImage, user.ThumbnailUrl, 180);
           }
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(StringIds.loading));
        // Not cancelable, so the back key does not close it and only the callbacks' dismiss calls
        // hide it.
        progressDialog.setCancelable(false);
    }

    private void bindViews(View view) {
        postLayout = (LinearLayout) view.findViewById(IdRes.post_layout);
        likeLayout = (LinearLayout) view.findViewById(IdRes.like_layout);
        tagMeLayout = (LinearLayout) view.findViewById(IdRes.tag_me_layout);
        nameText = (TextView) view.findViewById(IdRes.name);
        myReplyLabel = (ProfileLabelView) view.findViewById(IdRes.profile_my_reply);
        qqLabel = (ProfileLabelView) view.findViewById(IdRes.profile_qq);
        weiboLabel = (ProfileLabelView) view.findViewById(IdRes.profile_weibo);
        weiboLine = view.findViewById(IdRes.line_weibo);
        qqLine = view.findViewById(IdRes.line_qq);
        aboutAppLabel = (ProfileLabelView) view.findViewById(IdRes.about_app);
        systemLabel = (ProfileLabelView) view.findViewById(IdRes.system);
        reportSuggestLabel = (ProfileLabelView) view.findViewById(IdRes.report_suggest);

        messagingLabel = (ProfileLabelView) view.findViewById(IdRes.messaging);
        attendanceLabel = (ProfileLabelView) view.findViewById(IdRes.attendance);
        mallLabel = (ProfileLabelView) view.findViewById(IdRes.shangcheng);
        taskLabel = (ProfileLabelView) view.findViewById(IdRes.task);

        profileEditLabel = (ProfileLabelView) view.findViewById(IdRes.profile_edit);
        avatarImage = (ImageView) view.findViewById(IdRes.image);
        taggedMeCountText = (TextView) view.findViewById(IdRes.profile_me_count);
        likeCountText = (TextView) view.findViewById(IdRes.like_count);
        myPostCountText = (TextView) view.findViewById(IdRes.profile_my_count);
        versionText = (TextView) view.findViewById(IdRes.text_view_version);
        scrollView = (ScrollView) view.findViewById(IdRes.scroll_view);

        // Icons are set first, then texts, then listeners. Texts and listeners read the token
        // state at this moment, so the click wiring stays fixed until bindViews runs again.
        setLabelIcons();
        setLabelTexts();
        setClickListeners();

    }

    private void setLabelTexts() {
        // When logged in, the name keeps its inflated text until showUser sets it.
        if (!TokenPrefs.hasUserAccessToken(getActivity())) {
            nameText.setText(getString(StringIds.click_to_login));
        }


        myReplyLabel.setText(getString(StringIds.profile_my_reply));
        systemLabel.setText(getString(StringIds.system_message));
        reportSuggestLabel.setText(getString(StringIds.report_suggest));
        // The lock string is substituted into the QQ and Weibo format strings.
        qqLabel.setText(String.format(getString(StringIds.profile_qq), getString(StringIds.lock)));
        weiboLabel.setText(String.format(getString(StringIds.profile_weibo), getString(StringIds.lock)));
        aboutAppLabel.setText(getString(StringIds.profile_about_us));

        messagingLabel.setText(getString(StringIds.one_on_one_chat));
        attendanceLabel.setText(getString(StringIds.checkin));
        mallLabel.setText(getString(StringIds.shangcheng));
        taskLabel.setText(getString(StringIds.task));

        profileEditLabel.setText(getString(StringIds.setting));

        // getPackageInfo can throw. Any exception leaves the version text as inflated.
        try {
            versionText.setText(getString(StringIds.use_version) + " " + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (Exception e) {

        }


    }

    private void setLabelIcons() {
        reportSuggestLabel.setIconResource(Drawable2.report_icon);
        systemLabel.setIconResource(Drawable2.notification_icon);

        aboutAppLabel.setIconResource(Drawable2.about_icon);
        myReplyLabel.setIconResource(Drawable2.reply_icon);
        qqLabel.setIconResource(Drawable2.qq_icon);
        weiboLabel.setIconResource(Drawable2.weibo_icon);
        messagingLabel.setIconResource(Drawable2.reply_icon);
        attendanceLabel.setIconResource(Drawable2.report_icon);
        mallLabel.setIconResource(Drawable2.mall_icon);
        taskLabel.setIconResource(Drawable2.mission_icon);
        profileEditLabel.setIconResource(Drawable2.setting_icon);

    }

    /**
     * The report, about and settings labels use the menu listener whether or not a token is
     * stored.
     */
    private void setClickListeners() {
        reportSuggestLabel.setOnClickListener(menuClickListener);
        aboutAppLabel.setOnClickListener(menuClickListener);

        profileEditLabel.setOnClickListener(menuClickListener);


        // When logged out, the QQ and Weibo labels get no listener and every other view opens the
        // login screen.
        if (!TokenPrefs.hasUserAccessToken(getActivity())) {
            nameText.setOnClickListener(viewClickListener);
            avatarImage.setOnClickListener(viewClickListener);
            tagMeLayout.setOnClickListener(viewClickListener);
            likeLayout.setOnClickListener(viewClickListener);
            postLayout.setOnClickListener(viewClickListener);
            myReplyLabel.setOnClickListener(viewClickListener);



            systemLabel.setOnClickListener(viewClickListener);
            messagingLabel.setOnClickListener(viewClickListener);
            attendanceLabel.setOnClickListener(viewClickListener);
            mallLabel.setOnClickListener(viewClickListener);
            taskLabel.setOnClickListener(viewClickListener);
        } else {
            // When logged in, every view goes to the menu listener, which compares the clicked
            // view against these fields.
            tagMeLayout.setOnClickListener(menuClickListener);
            likeLayout.setOnClickListener(menuClickListener);
            postLayout.setOnClickListener(menuClickListener);
            systemLabel.setOnClickListener(menuClickListener);
            myReplyLabel.setOnClickListener(menuClickListener);

            qqLabel.setOnClickListener(menuClickListener);
            weiboLabel.setOnClickListener(menuClickListener);
            nameText.setOnClickListener(menuClickListener);
            avatarImage.setOnClickListener(menuClickListener);

            messagingLabel.setOnClickListener(menuClickListener);
            attendanceLabel.setOnClickListener(menuClickListener);
            mallLabel.setOnClickListener(menuClickListener);
            taskLabel.setOnClickListener(menuClickListener);

        }


    }

    /**
     * Builds OAuthInfo from the event plus values from WeiboLogin.getToken(), then forwards it with
     * type 4, the same type ProfileShareListener forwards.
     */
    public void onEventMainThread(com.umeng.auth.model.UserInfo userInfo){
        // WeiboUser.parse reads the event's name field, and screenName and profileImageUrl are
        // taken from the parsed result.
        com.umeng.auth.user.WeiboUser weiboUser=com.umeng.auth.user.WeiboUser.parse(userInfo.getName());
        OAuthInfo oAuthInfo=new OAuthInfo();
        oAuthInfo.screen_name=weiboUser.screenName;
        oAuthInfo.uid= com.umeng.auth.WeiboLogin.getToken().getUid();
        oAuthInfo.access_token= com.umeng.auth.WeiboLogin.getToken().getToken();
        oAuthInfo.profile_image_url=weiboUser.profileImageUrl;
        loginManager.onAuthResult(oAuthInfo, OAuthType.WEIBO);
    }


    public void onEventMainThread(UserProfile userProfile) {
        // The event's own content is not read; the user is taken again from UserCache.
        AppUser user=UserCache.getUser(getActivity());
        showUser(user);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onFailure in onStop. The null check covers the logged-out case, where
        // initServices never ran.
        if (statisticsLoader != null) {
            statisticsLoader.onSuccess();
        }





        // Starts delivery to the onEventMainThread handlers in this class.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (statisticsLoader != null) {
            statisticsLoader.onFailure();
        }



        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the red dot when at least one conversation has unread messages. For example,
     * TotalUnread values 0, 3, 0 stop the loop at index 1 and show the dot. An empty list or all
     * zeros hide it with GONE.
     */
    public void onEventMainThread(AppUsersResult event) {
        List<AppUserMessaging> messagings = event.getMessagings();
        boolean haveUnreadMessaging = false;
        for (int i = 0; i < messagings.size(); i++) {
            if (messagings.get(i).TotalUnread > 0) {
                haveUnreadMessaging = true;
                break;
            }
        }
        if (haveUnreadMessaging) {
            messagingLabel.setRedDotVisibile(View.VISIBLE);
        } else {
            messagingLabel.setRedDotVisibile(View.GONE);
        }


    }

    @Override
    public void onResume() {
        super.onResume();



        // onStart has normally registered already, so this check avoids registering the fragment a
        // second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Posts the name the cached menu gives the profile screen, looked up by its screen id,
        // followed by a ToggleState of true, for other subscribers.
        EventBus.getDefault().post(new Nickname(MenuCache.getNameByScreenId(getActivity(), ScreenModel.PROFILE_VIEW_LAYOUT)));
        EventBus.getDefault().post(new ToggleState(true));

        scrollView.setVisibility(View.VISIBLE);



        // A new LoadAppUsersJob is queued on every resume.
        MyApplication.getInstance().getJobManager().addJob(new LoadAppUsersJob(15, 0));
    }

    @Override
    public String getPageName() {
        // Reports "ProfileFragment" as the page name for PageTrackFragment.
        return ProfileFragment.class.getSimpleName();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
