package com.norrolor.personal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress bar: a ring in the circle color, the part done so far in the progress color, and a
 * pointer with a halo at the end of the progress. Progress runs clockwise from the top.
 */
public class CircularSeekBar extends View {

    private int max = 100;
    private int progress;
    private float circleStrokeWidth = 5.0f;
    private int pointerAlpha = 255;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerHaloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleRect = new RectF();

    public CircularSeekBar(Context context) {
        super(context);
        init();
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.TRANSPARENT);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.DKGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.WHITE);
        pointerPaint.setColor(Color.WHITE);
        pointerHaloPaint.setColor(Color.WHITE);
        pointerHaloPaint.setAlpha(100);
        setCircleStrokeWidth(circleStrokeWidth);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setCircleFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setCircleProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setCircleStrokeWidth(float width) {
        circleStrokeWidth = width;
        circlePaint.setStrokeWidth(width);
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setPointerColor(int color) {
        pointerPaint.setColor(color);
        pointerPaint.setAlpha(pointerAlpha);
        invalidate();
    }

    public void setPointerAlpha(int alpha) {
        pointerAlpha = alpha;
        pointerPaint.setAlpha(alpha);
        invalidate();
    }

    public void setPointerHaloColor(int color) {
        pointerHaloPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pointerRadius = circleStrokeWidth * 2;
        float inset = pointerRadius + circleStrokeWidth;
        circleRect.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(circleRect, fillPaint);
        canvas.drawOval(circleRect, circlePaint);
        float sweep = max > 0 ? 360f * Math.min(Math.max(progress, 0), max) / max : 0f;
        canvas.drawArc(circleRect, -90f, sweep, false, progressPaint);
        double angle = Math.toRadians(sweep - 90f);
        float x = (float) (circleRect.centerX() + circleRect.width() / 2 * Math.cos(angle));
        float y = (float) (circleRect.centerY() + circleRect.height() / 2 * Math.sin(angle));
        canvas.drawCircle(x, y, pointerRadius * 1.5f, pointerHaloPaint);
        canvas.drawCircle(x, y, pointerRadius, pointerPaint);
    }
}
