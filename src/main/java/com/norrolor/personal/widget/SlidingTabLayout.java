package com.norrolor.personal.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.AppUtils;

import java.util.ArrayList;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant feedback as to
 * the user's scroll progress.
 * <p/>
 * To use the component, simply add it to your xml layout:
 * <pre>
 * &lt;com.norrolor.personal.widget.SlidingTabLayout
 *     android:layout_width=&quot;match_parent&quot;
 *     android:layout_height=&quot;wrap_content&quot; /&gt;</pre>
 * <p/>
 * Then in your <code>Activity</code> or <code>Fragment</code> set it up with the ViewPager it is
 * to be used with:
 * <pre>
 * SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
 * tabs.setViewPager(pager);</pre>
 * <p/>
 * The colors can be customized in two ways. The first and simplest is to provide an array of colors
 * (via {@link #setSelectedIndicatorColors(int...)} and {@link #setDividerColors(int...)}. The
 * alternative is via the {@link TabColorizer} interface which provides you complete control over
 * which color is used for any individual position.
 * <p/>
 * The views used as tabs can be customized by calling {@link #setTabViewIds(int, int, int)}.
 * Be sure to
 * call {@link #setDistributeEvenly(boolean)} with <code>true</code> to ensure the tabs stretch to
 * fill the SlidingTabLayout if you change this layout.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    //All view id be used
    private int tabViewResId;
    /**
     * Looked up inside each inflated tab; while tabViewResId is zero the default TextView tab is
     * used and these ids are ignored.
     */
    private int tabTitleId;
    private int tabIconId;

    // Image URLs loaded into the tab icons of a custom tab layout
    private ArrayList<String> imageUrls;
    /**
     * Allows complete control over the colors drawn in the tab layout. Set with
     * {@link #setCustomTabColorizer(TabColorizer)}.
     */
    public interface TabColorizer {

        /**
         * @return return the color of the indicator used when {@code position} is selected.
         */
        int getIndicatorColor(int position);

        /**
         * @return return the color of the divider drawn to the right of {@code position}.
         */
        int getDividerColor(int position);

    }

    private static final int TITLE_OFFSET_DIPS = 20;
    private static final int TAB_VIEW_PADDING_DIPS = 16;

    private int scrollOffset;

    private ViewPager viewPager;
    private final SlidingTabStrip tabStrip;

    private boolean distributeEvenly;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        // Converted to pixels once; for example 20 dp at density 2.0 keeps a 40 px gap to the left
        // of the selected tab.
        scrollOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);
        // HorizontalScrollView allows a single direct child, so every tab is added to the strip,
        // never to this view.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Read only while tabs are built, so set this before setViewPager. URLs are fetched by page
     * index and need an entry for every page.
     */
    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    /**
     * Set the custom {@link TabColorizer} to be used.
     * <p/>
     * If you only require simple custmisation then you can use
     * {@link #setSelectedIndicatorColors(int...)} and {@link #setDividerColors(int...)} to achieve
     * similar effects.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * Sets the colors to be used for indicating the selected tab. These colors are treated as a
     * circular array. Providing one color will mean that all tabs are indicated with the same color.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Sets the colors to be used for tab dividers. These colors are treated as a circular array.
     * Providing one color will mean that all tabs are indicated with the same color.
     */
    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    /**
     * Set the {@link ViewPager.OnPageChangeListener}. When using {@link SlidingTabLayout} you are
     * required to set any {@link ViewPager.OnPageChangeListener} through this method. This is so
     * that the layout can update it's scroll position correctly.
     *
     * @see ViewPager#setOnPageChangeListener(ViewPager.OnPageChangeListener)
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // This listener is forwarded from the internal one, which replaces any listener set
        // directly on the ViewPager in setViewPager.
        this.pageChangeListener = listener;
    }

    /**
     * Set the three ids used in a TabView.
     *
     * All Ids should be set together.
     */
    public void setTabViewIds(int tabViewId, int titleId, int iconId) {
        // Takes effect only on the next setViewPager call, because tabs are built there.
        this.tabViewResId = tabViewId;
        this.tabTitleId = titleId;
        this.tabIconId = iconId;
    }

    /**
     * Set the {@link ViewPager} to use to get information about the tabs. The {@link ViewPager}
     * needs to already have been assigned an {@link PagerAdapter} to retrieve the
     * tab titles from.
     */
    public void setViewPager(ViewPager viewPager) {
        // Drops tabs from a previous pager before rebuilding; passing null leaves the strip empty.
        tabStrip.removeAllViews();
        tabViews.clear();
        this.viewPager = viewPager;
        if (viewPager != null) {
            // Overwrites any listener the pager already had; outside listeners must go through
            // setOnPageChangeListener to still be called.
            viewPager.setOnPageChangeListener(new PageChangeListener());
            populateTabStrip();
            //Set the default selected TextView color
            if(tabViews != null && !tabViews.isEmpty()) {
                // Only index 0 is highlighted here; later selections are recolored in
                // onPageSelected.
                tabViews.get(0).setTextColor(getResources().getColor(AppResources.Color2.font_orange));
            }
        }
    }

    /**
     * Create the default view to be used for a tab. This is called if a custom tab view is not set
     * via {@link #setTabViewIds(int, int, int)}.
     */
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTypeface(Typeface.DEFAULT);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (Build.VERSION.SDK_INT >= 11) {
            // If we're running on Honeycomb or newer, then we can use the Theme's
            // selectableItemBackground to ensure that the View has a pressed state
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                    outValue, true);
            textView.setBackgroundResource(outValue.resourceId);
        }

        if (Build.VERSION.SDK_INT >= 14) {
            // If we're running on ICS or newer, enable all-caps to match the Action Bar tab style
            textView.setAllCaps(true);
        }

        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(0, AppUtils.toPixels(getContext(), 7), 0, AppUtils.toPixels(getContext(), 7));
        textView.setTextColor(getResources().getColor(AppResources.Color2.font_header_333));
        return textView;
    }

    /**
     * Title TextView of each tab that has one, in tab order; an index matches a page position only
     * when every tab has a title view.
     */
    private ArrayList<TextView> tabViews = new ArrayList<>();
    /**
     * Builds one tab per adapter page, all sharing one click listener. The pager must already have
     * an adapter.
     */
    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener();

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView textView = null;
            ImageView imageView = null;

            // Inflating against tabStrip with attachToRoot false gives the view layout params from
            // the strip without adding it yet.
            if(tabViewResId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewResId, tabStrip, false);
                textView = (TextView) tabView.findViewById(tabTitleId);
                imageView = (ImageView) tabView.findViewById(tabIconId);
            }

            if (tabView == null) {
                // Use default tab layout if no custom tab view was created
                tabView = createDefaultTabView(getContext());
            }

            // Default tabs are TextViews themselves, so the title goes on the tab view.
            if (textView == null && TextView.class.isInstance(tabView)) {
                textView = (TextView) tabView;
            }

            if (distributeEvenly) {
                // Zero width with weight 1 gives every tab an equal share of the strip width.
                // Default tabs get LinearLayout params in createDefaultTabView, which this cast
                // relies on.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
                lp.height = LayoutParams.WRAP_CONTENT;
            }

            if (textView != null) {
                CharSequence title = adapter.getPageTitle(i);
                textView.setText(title);
                tabViews.add(textView);
            }
            if (imageView != null && imageUrls != null) {
                ImageLoader.loadPhotoFromSource(getContext(), imageUrls.get(i), imageView);
            }

            // One listener serves all tabs; it finds the page from the clicked view's index in the
            // strip.
            tabView.setOnClickListener(tabClickListener);
            tabStrip.addView(tabView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            // Scrolls to the pager's current page when attached, with no drag offset.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Ignores indexes outside the built tabs, for example before any tabs exist.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // positionOffset is in pixels: page 2 halfway through a drag with a 200 px wide tab
            // gives its left edge plus 100.
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= scrollOffset;
            }

            // HorizontalScrollView clamps scrollTo to its scrollable range, so a negative target
            // lands at 0.
            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * Read while tabs are built, so set it before setViewPager.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Returns every title to the unselected color before one is highlighted.
     */
    private void resetTabColors() {
        if (tabViews != null) {
            for (int i = 0; i < tabViews.size(); ++i) {
                tabViews.get(i).setTextColor(getResources().getColor(AppResources.Color2.font_header_333));
            }
        }
    }

    public void setIsDefaultIndicatorWidth(boolean isDefaultIndicatorWidth) {
        tabStrip.setFullWidthIndicator(isDefaultIndicatorWidth);
    }

    /**
     * Highlights one title without moving the pager; position must be a valid index into tabViews.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < tabViews.size(); ++i) {
            tabViews.get(i).setTextColor(getResources().getColor(AppResources.Color2.font_header_333));
        }
        tabViews.get(position).setTextColor(getResources().getColor(AppResources.Color2.font_orange));
    }

    private class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Child index equals page index because tabs are added in adapter order.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();

            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }

            tabStrip.onViewPagerPageChanged(position, positionOffset);

            View selectedTitle = tabStrip.getChildAt(position);
            // Converts the 0 to 1 fraction into pixels of the current tab: 0.25 of a 300 px tab is
            // 75 px.
            int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;

            scrollToTab(position, extraOffset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // While dragging or settling, onPageScrolled already moves the indicator, so only
            // changes made while idle, such as a non-animated setCurrentItem, are handled here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }

            if (tabViews != null) {
                // tabViews is indexed by page here, which assumes every tab has a title view.
                resetTabColors();
                tabViews.get(position).setTextColor(getResources().getColor(AppResources.Color2.font_orange));
                // Clearing the background also removes the pressed-state background from the
                // selected title.
                tabViews.get(position).setBackgroundResource(0);
            }
        }

    }

}
