// Stand-in for the floating chat-head library's ChatHead and its Builder (com.melritix.norrolor.chathead; not served): puts the icon view in a window overlay, lets it be dragged (sticking to the nearer edge), and reports taps to the callback; dismissing and animation are not done.
package com.melritix.norrolor.chathead;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

public class ChatHead {
    private final Context context;
    private final View iconView;
    private final boolean stickToEdge;
    private final ChatHeadCallback callback;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;

    ChatHead(Builder builder) {
        context = builder.context;
        iconView = builder.iconView;
        stickToEdge = builder.stickToEdge;
        callback = builder.callback;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
    }

    /** Adds the icon view itself to the window manager; the caller may remove it from there. */
    public void show() {
        iconView.setOnTouchListener(new DragListener());
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onIconClick(v, params.x, params.y);
                }
            }
        });
        windowManager.addView(iconView, params);
    }

    /** Moves the icon with the finger; a touch that does not move falls through to the click. */
    private class DragListener implements View.OnTouchListener {
        private final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        private float downX, downY;
        private int startX, startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                        return false;
                    }
                    dragging = true;
                    params.x = startX + (int) dx;
                    params.y = startY + (int) dy;
                    windowManager.updateViewLayout(v, params);
                    if (callback != null) {
                        callback.onMove(params.x, params.y);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!dragging) {
                        return false;
                    }
                    v.setPressed(false);
                    if (stickToEdge) {
                        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                        params.x = params.x + v.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - v.getWidth();
                        windowManager.updateViewLayout(v, params);
                        if (callback != null) {
                            callback.onMove(params.x, params.y);
                        }
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class Builder {
        private final Context context;
        private View iconView;
        private boolean dismissible;
        private boolean stickToEdge;
        private boolean animated;
        private ChatHeadCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconView(View iconView) {
            this.iconView = iconView;
            return this;
        }

        public Builder setDismissible(boolean dismissible) {
            this.dismissible = dismissible;
            return this;
        }

        public Builder setStickToEdge(boolean stickToEdge) {
            this.stickToEdge = stickToEdge;
            return this;
        }

        public Builder setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder setCallback(ChatHeadCallback callback) {
            this.callback = callback;
            return this;
        }

        public ChatHead build() {
            return new ChatHead(this);
        }
    }
}
