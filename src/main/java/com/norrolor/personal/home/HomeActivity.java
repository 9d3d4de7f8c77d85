/*
 * Hosts the full-screen home screen: a menu grid built from cached menus, a banner fragment, and a
 * music player panel that can be swapped for a small toggle button. A PostPresenter loads the
 * music category posts and emoji posts, and its results go to HomeDataListener, which fills the
 * player and starts emoji downloads. Swipe and click listeners call slideOutPanel,
 * showToggleButton and hideToggleButton to switch between the panel and the button. While started,
 * the activity is registered on the event bus to receive EmojiGroup events. Subclasses supply
 * onAppForegrounded.
 */
package com.norrolor.personal.home;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.norrolor.android.gcm.GcmConstants;
import com.norrolor.melritix.basemodule.model.Menu;
import com.norrolor.melritix.basemodule.model.ScreenModel;
import com.norrolor.melritix.post.controller.PostActions;
import com.norrolor.melritix.post.controller.PostPresenter;
import com.norrolor.melritix.view.PostListView;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;
import com.norrolor.personal.BannerFragment;
import com.norrolor.personal.comment.emoji.EmojiCache;
import com.norrolor.personal.comment.model.EmojiGroup;
import com.norrolor.personal.helper.UpdateChecker;
import com.norrolor.personal.home.menu.MenuAdapter;
import com.norrolor.personal.home.view.MusicPlayerView;
import com.norrolor.personal.menu.cache.MenuCache;
import com.norrolor.personal.widget.NonScrollableGridView;

import java.util.ArrayList;

public abstract class HomeActivity extends BaseActivity {

    /**
     * Package-private so that the helper listener classes in this package can reach the player,
     * toggle button and adapter.
     */
    MusicPlayerView musicPlayerView;
    ImageButton musicToggleButton;
    private NonScrollableGridView menuGrid;
    MenuAdapter menuAdapter;
    private PostActions feedLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so a subclass implementation cannot rely on any of this
        // activity's views yet.
        onAppForegrounded();
        // loadCallback is a field initializer, so it is already set when this runs even though it
        // is declared further down.
        feedLoader = new PostPresenter(loadCallback);
        // The fullscreen window flag is set before the content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(AppResources.LayoutRes.home_activity);
        getSupportActionBar().hide();
        UpdateChecker.checkForUpdate(this);

        // 菜单栏
        menuGrid = (NonScrollableGridView) findViewById(AppResources.IdRes.gridview);
        // 音乐小图标
        musicToggleButton = (ImageButton) findViewById(AppResources.IdRes.image_button);
        // 音乐播放器View
        musicPlayerView = (MusicPlayerView) findViewById(AppResources.IdRes.music_player_view);

        // MenuGrid turns the cached menus into exactly eight cells, some of which may be null.
        menuAdapter = new MenuAdapter(this, 0, MenuGrid.buildGridItems(MenuCache.getMenus(this)));
        menuGrid.setAdapter(menuAdapter);
        menuGrid.setOnItemClickListener(menuItemClickListener);

        // 顶部轮播
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, new BannerFragment()).commit();

        // 音乐小图标点击事件：初始化的时候给音乐小图标设置点击事件
        musicToggleButton.setOnClickListener(toggleClickListener);
        // Stays hidden until HomeDataListener.showTopPosts receives a non-empty song list.
        musicToggleButton.setVisibility(View.GONE);

        // Defaults used when no menu has the music screen: an empty category id and the File media
        // type. Otherwise the first matching menu's category id and post type are used.
        String categoryId = "";
        int postType = GcmConstants.MediaType.File.value();
        ArrayList<Menu> menuList = MenuCache.getMenus(this);
        for (Menu menu : menuList) {
            if (menu.getScreenModel() != null && menu.getScreenModel().ScreenId == ScreenModel.MUSIC_VIEW_LAYOUT) {
                categoryId = menu.getCategoryModel().CategoryId;
                postType = menu.getCategoryModel().PostType;
                break;
            }
        }

        if (categoryId != null) {
            // Requests posts for the music category. The results come back through loadCallback.
            feedLoader.submitComment(15, 0, postType, categoryId, true);
        }
        // Requests emoji-type posts. HomeDataListener.showPosts queues a fetch job for each one.
        feedLoader.loadPostComments(15, 0, GcmConstants.MediaType.EMOJI.value());
        musicPlayerView.setViewSwipeListener(swipeListener);
    }
    public enum SlideDirection {
        LEFT(0),
        RIGHT(1),
        UP(2);
        private final int value;
        SlideDirection(int value) {
            this.value = value;
        }
    };
    private MusicPlayerView.ViewSwipeListener swipeListener = new HomeSwipeListener(this);

    /**
     * Brings back the toggle button first, then plays the exit animation that matches the
     * direction and removes the panel from the layout.
     */
    final void slideOutPanel(SlideDirection slideDirection) {
        showToggleButton();
        if (slideDirection == SlideDirection.LEFT) {
            musicPlayerView.setAnimation(AnimationUtils.loadAnimation(this, AppResources.AnimRes.slide_out_left));
        } else if (slideDirection == SlideDirection.RIGHT) {
            musicPlayerView.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));
        } else {
            musicPlayerView.setAnimation(AnimationUtils.loadAnimation(this, AppResources.AnimRes.slide_out_top));
        }
        this.musicPlayerView.setVisibility(View.GONE);
    }

    private PostListView loadCallback = new HomeDataListener(this);
    private View.OnClickListener toggleClickListener = new MusicToggleClickListener(this);

    /**
     * Slides the panel down from 180 px above its place to its place over 350 ms. Fill-after keeps
     * it at the end position.
     */
    Animation createEnterAnimation() {
        Animation enterAnimation = new TranslateAnimation(0, 0, -180.0f,  0.0f);
        enterAnimation.setFillAfter(true);
        enterAnimation.setDuration(350);
        return enterAnimation;
    }

    /**
     * The listener is attached again here because hideToggleButton detaches it.
     */
    final void showToggleButton() {
        musicToggleButton.setVisibility(View.VISIBLE);
        musicToggleButton.setAnimation(AnimationUtils.loadAnimation(this, AppResources.AnimRes.slide_in_right));
        musicToggleButton.setOnClickListener(toggleClickListener);
    }

    /**
     * The listener is removed so the button does not react until showToggleButton attaches it
     * again.
     */
    final void hideToggleButton() {
        musicToggleButton.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));
        musicToggleButton.setVisibility(View.GONE);
        musicToggleButton.setOnClickListener(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the feed every time the activity becomes visible, not only on first creation.
        feedLoader.refresh();
        //将activity注册到EventBus，否则Activity不响应
        EventBusUtil.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //在Activity停止的时候，移除注册
        EventBusUtil.unregister(this);
    }

    /**
     * Receives EmojiGroup events only between onStart and onStop, while registered, and passes
     * their emojis to the cache for download.
     */
    public void onEventMainThread(EmojiGroup event) {
        EmojiCache.downloadEmojis(this, event.getEmojis());
    }

    /**
     * Holds the time of the previous back press, in milliseconds. It starts at 0, so the first
     * press always shows the toast.
     */
    private long lastBackPressTime = 0;
    @Override
    public void onBackPressed() {
        // Exits only if this press comes less than 2000 ms after the previous one. Example:
        // presses at 10000 and 11500 lead to a toast and then an exit. Presses at 10000 and 12500
        // lead to two toasts. The timestamp is updated on every press, whatever the branch.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(HomeActivity.this, getString(AppResources.StringRes.presse_back_again), Toast.LENGTH_SHORT).show();
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    protected abstract void onAppForegrounded();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the callbacks held by the player view when the activity is torn down.
        musicPlayerView.unregisterCallbacks();
    }

    private AdapterView.OnItemClickListener menuItemClickListener = new MenuItemClickListener(this);
}
