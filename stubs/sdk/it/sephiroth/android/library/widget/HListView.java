// Stand-in for sephiroth's HListView (it.sephiroth.android.library.widget; not served): a small working horizontal list that shows every adapter view side by side, scrolls, and fires item clicks and long clicks.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class HListView extends AbsHListView {
    private ListAdapter mAdapter;
    private final ArrayList<View> mFooterViews = new ArrayList<View>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutChildren();
        }

        @Override
        public void onInvalidated() {
            layoutChildren();
        }
    };

    public HListView(Context context) {
        super(context);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        scrollTo(0, 0);
        layoutChildren();
    }

    /** The footer follows the items; it is not an item, so it gets no item clicks. */
    public void addFooterView(View v, Object data, boolean isSelectable) {
        mFooterViews.add(v);
        mStrip.addView(v);
    }

    @Override
    public int getCount() {
        return super.getCount() + mFooterViews.size();
    }

    /** Scrolls so that the item at position is the first one shown. */
    @Override
    public void setSelection(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                if (position >= 0 && position < mStrip.getChildCount()) {
                    scrollTo(mStrip.getChildAt(position).getLeft(), 0);
                }
            }
        });
    }

    /** Rebuilds the item views from the adapter, keeping the footers at the end. */
    void layoutChildren() {
        mStrip.removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int position = 0; position < count; position++) {
            View child = mAdapter.getView(position, null, mStrip);
            bindItemListeners(child);
            mStrip.addView(child);
        }
        for (View footer : mFooterViews) {
            mStrip.addView(footer);
        }
        requestLayout();
        invalidate();
    }

    /** Item views that have no click handling of their own report taps as item clicks. */
    private void bindItemListeners(View child) {
        if (!child.hasOnClickListeners()) {
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = mStrip.indexOfChild(v);
                    if (position >= 0 && mAdapter != null && position < mAdapter.getCount()) {
                        performItemClick(v, position, mAdapter.getItemId(position));
                    }
                }
            });
        }
        if (!child.isLongClickable()) {
            child.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = mStrip.indexOfChild(v);
                    return position >= 0 && mAdapter != null && position < mAdapter.getCount()
                            && performItemLongClick(v, position, mAdapter.getItemId(position));
                }
            });
        }
    }
}
