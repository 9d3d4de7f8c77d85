/*
 * Draws tab decorations under a row of tab child views: an indicator bar under the selected tab, a
 * thin full-width bottom border, and vertical separators between tabs. onViewPagerPageChanged
 * stores the page position and scroll fraction and invalidates the view. onDraw reads that state
 * to slide the indicator toward the next tab and blend its colour. Colours come from a custom
 * TabColorizer when one is set, otherwise from the built-in colorizer. Setting indicator or
 * divider colours clears the custom one, so the new arrays take effect.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.AppUtils;

class SlidingTabStrip extends LinearLayout {

    /**
     * Cycles through colour arrays by position modulo array length; for example, two colours at
     * position 3 give index 1. Both arrays must be set and non-empty before drawing, since a zero
     * length would make the modulo divide by zero.
     */
    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] selectedIndicatorColors;
        private int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            return selectedIndicatorColors[position % selectedIndicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        void setSelectedIndicatorColors2(int... colors) {
            selectedIndicatorColors = colors;
        }

        void setDividerColors2(int... colors) {
            dividerColors = colors;
        }
    }

    private final Paint bottomBorderPaint;
    private final Paint indicatorPaint;

    private final int defaultBorderColor;

    private final int bottomBorderThickness;
    private final int selectedIndicatorThickness;

    private final SimpleTabColorizer defaultColorizer;
    private SlidingTabLayout.TabColorizer customTabColorizer;

    private int selectedPosition;
    private float selectionOffset;

    private boolean fullWidthIndicator = true;
    
    
    private final float scrollOffset;
    private final Paint dividerPaint;

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout normally skips onDraw when it has no background; clearing this flag makes
        // onDraw run so the strip can paint.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int themeForegroundColor = outValue.data;

        // Keeps the theme foreground's red, green and blue with alpha 0x26, that is 38 of 255.
        defaultBorderColor = applyAlpha(themeForegroundColor, (byte) 0x26);

        defaultColorizer = new SimpleTabColorizer();
        defaultColorizer.setSelectedIndicatorColors2(0xFF33B5E5);
        // Separators use the same foreground colour at alpha 0x20, that is 32 of 255.
        defaultColorizer.setDividerColors2(applyAlpha(themeForegroundColor,
                (byte) 0x20));

        bottomBorderThickness = AppUtils.toPixels(getContext(), 0.5f);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(getResources().getColor(AppResources.Color2.divider_home_bottom));

        selectedIndicatorThickness = AppUtils.toPixels(getContext(), 1.5f);
        indicatorPaint = new Paint();
        
        // Fixed at 0, so the separator height computed in onDraw is 0 times the view height.
        scrollOffset = 0;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(0);
    }

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customTabColorizer = null;
        defaultColorizer.setSelectedIndicatorColors2(colors);
        invalidate();
    }

    void setDividerColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customTabColorizer = null;
        defaultColorizer.setDividerColors2(colors);
        invalidate();
    }

    /**
     * Stores the selected index and the fraction of the way to the next tab; onDraw interpolates
     * the indicator from these two values.
     */
    void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;

        invalidate();
    }

    /**
     * Does not invalidate, so the change appears on the next redraw.
     */
    void setFullWidthIndicator(boolean v) {
        fullWidthIndicator = v;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // Clamps scrollOffset to 0..1 and scales it by the height; for example, 0.5 on a 48 px
        // strip would give 24 px separators.
        final int dividerHeightPx = (int) (Math.min(Math.max(0f, scrollOffset), 1f) * height);
        final SlidingTabLayout.TabColorizer tabColorizer = customTabColorizer != null ? customTabColorizer
                : defaultColorizer;

        // Thick colored underline below the current selection
        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Interpolation runs only while moving toward an existing next tab; the second test
            // keeps getChildAt(selectedPosition + 1) in range.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // Weight selectionOffset goes to the next tab's colour, so 0.25 gives 25% next
                    // and 75% current.
                    color = blendColors(nextColor, color, selectionOffset);
                }
                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Both edges move linearly: a current tab at 0..100 and a next tab at 100..220, at
                // offset 0.5, give 50..160.
                left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset) * right);
            }

            // The indicator is painted before the bottom border, so the border covers the
            // indicator's lowest pixels where they overlap.
            indicatorPaint.setColor(color);
            if (fullWidthIndicator) {
                drawIndicator(canvas, left, right, height);
            }
            else {
                // This branch casts the selected child to TextView, so tabs must be TextViews when
                // the full-width indicator is off.
                final int measureTextWidth = AppUtils.measureTextWidth(((TextView)selectedTitle).getText().toString(), (int)((TextView)selectedTitle).getTextSize());
                drawIndicatorWithMargin(canvas, right, left, measureTextWidth, height, selectedPosition + 1);
            }
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);


        // Vertical separators between the titles
        final int separatorTop = (height - dividerHeightPx) / 2;
        // Stops one short of the last child, so n tabs get n-1 separators, each at a tab's right
        // edge.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(), separatorTop + dividerHeightPx, dividerPaint);
        }
  
        
    }

    /**
     * Draws the indicator only under the centered text of the tab.
     */
    private void drawIndicatorWithMargin(Canvas canvas, int right, int left, int textWidth, int height, int position) {
        // Centres the bar under the text; a tab 200 px wide with 80 px of text gives a margin of
        // 60, drawing from left+60 to right-60.
        final int margin = (right - left - textWidth) / 2;
        canvas.drawRect(left + margin, height - selectedIndicatorThickness, right - margin, height, indicatorPaint);
    }
    
    private void drawIndicator(Canvas canvas, int left, int right, int height) {
        canvas.drawRect(left, height - selectedIndicatorThickness, right, height, indicatorPaint);
    }
    
    /**
     * Set the alpha value of the {@code color} to be the given {@code alpha} value.
     */
    private static int applyAlpha(int color, byte alpha) {
        // Only the alpha changes; red, green and blue are copied from color.
        return Color.argb((int) alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     * 
     * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend, 0.0 will return {@code color2}.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        // Alpha is not blended, and Color.rgb makes the result fully opaque; channel values are
        // truncated, not rounded.
        return Color.rgb((int) r, (int) g, (int) b);
    }
    
}
