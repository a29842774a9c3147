// Stand-in for the Gavin StickyDecoration library (not served by any registry): a RecyclerView
// decoration that draws a text header above each group (named by GroupListener), keeps the top
// group's header pinned, draws a divider between rows of a group, and reports taps on a header.
// resetSpan makes each group start on a new row of a GridLayoutManager.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.gavin.com.library.listener.GroupListener;
import com.gavin.com.library.listener.OnGroupClickListener;

import java.util.ArrayList;
import java.util.List;

public class StickyDecoration extends RecyclerView.ItemDecoration {
    private final GroupListener mGroupListener;
    private int mGroupHeight = 120;
    private int mDivideHeight = 0;
    private int mTextSideMargin = 40;
    private int mSpanCount = 1;
    private final Paint mGroupPaint = new Paint();
    private final Paint mDividePaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnGroupClickListener mOnGroupClickListener;
    private final List<Rect> mHeaderRects = new ArrayList<>();
    private final List<Integer> mHeaderPositions = new ArrayList<>();
    private RecyclerView mTouchAttached;

    private StickyDecoration(GroupListener groupListener) {
        mGroupListener = groupListener;
        mGroupPaint.setColor(0xFFF0F0F0);
        mDividePaint.setColor(0xFFCCCCCC);
        mTextPaint.setColor(0xFF000000);
        mTextPaint.setTextSize(40);
    }

    public static class Builder {
        private final StickyDecoration mDecoration;

        private Builder(GroupListener groupListener) {
            mDecoration = new StickyDecoration(groupListener);
        }

        public static Builder init(GroupListener groupListener) {
            return new Builder(groupListener);
        }

        public Builder setGroupHeight(int groupHeight) {
            mDecoration.mGroupHeight = groupHeight;
            return this;
        }

        public Builder setDivideColor(int color) {
            mDecoration.mDividePaint.setColor(color);
            return this;
        }

        public Builder setDivideHeight(int height) {
            mDecoration.mDivideHeight = height;
            return this;
        }

        public Builder setGroupTextColor(int color) {
            mDecoration.mTextPaint.setColor(color);
            return this;
        }

        public Builder setGroupTextSize(int textSize) {
            mDecoration.mTextPaint.setTextSize(textSize);
            return this;
        }

        public Builder setTextSideMargin(int margin) {
            mDecoration.mTextSideMargin = margin;
            return this;
        }

        public Builder setOnClickListener(OnGroupClickListener listener) {
            mDecoration.mOnGroupClickListener = listener;
            return this;
        }

        public StickyDecoration build() {
            return mDecoration;
        }
    }

    /** The last item of a group fills the rest of its row, so the next group starts a new row. */
    public void resetSpan(RecyclerView recyclerView, final GridLayoutManager manager) {
        mSpanCount = manager.getSpanCount();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isLastInGroup(position)) {
                    return mSpanCount - indexInGroup(position) % mSpanCount;
                }
                return 1;
            }
        });
    }

    private String groupName(int position) {
        return mGroupListener.getGroupName(position);
    }

    private boolean sameGroup(int a, int b) {
        String ga = groupName(a), gb = groupName(b);
        return ga == null ? gb == null : ga.equals(gb);
    }

    private int firstInGroup(int position) {
        int first = position;
        while (first > 0 && sameGroup(first - 1, position)) first--;
        return first;
    }

    private int indexInGroup(int position) {
        return position - firstInGroup(position);
    }

    private boolean isLastInGroup(int position) {
        return !sameGroup(position + 1, position);
    }

    /** In the first row of its group (the group starts a row after resetSpan). */
    private boolean inFirstRow(int position) {
        return groupName(position) != null && indexInGroup(position) < mSpanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        outRect.top = inFirstRow(position) ? mGroupHeight : mDivideHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        attachTouch(parent);
        mHeaderRects.clear();
        mHeaderPositions.clear();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        String pinnedGroup = null;
        int pinnedPosition = -1;
        int pinnedBottom = mGroupHeight;
        String lastDrawn = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            String name = groupName(position);
            if (name == null) continue;
            if (pinnedGroup == null) {
                pinnedGroup = name;
                pinnedPosition = position;
            }
            if (!inFirstRow(position)) {
                c.drawRect(left, child.getTop() - mDivideHeight, right, child.getTop(), mDividePaint);
            } else if (!name.equals(pinnedGroup) && !name.equals(lastDrawn)) {
                // The next group's header pushes the pinned one up.
                pinnedBottom = Math.min(pinnedBottom, child.getTop() - mGroupHeight);
                drawHeader(c, new Rect(left, child.getTop() - mGroupHeight, right, child.getTop()), name, position);
                lastDrawn = name;
            }
        }
        if (pinnedGroup != null) {
            drawHeader(c, new Rect(left, pinnedBottom - mGroupHeight, right, pinnedBottom), pinnedGroup, pinnedPosition);
        }
    }

    private void drawHeader(Canvas c, Rect rect, String name, int position) {
        c.drawRect(rect, mGroupPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = rect.top + (rect.height() - fm.bottom - fm.top) / 2f;
        c.drawText(name, rect.left + mTextSideMargin, baseline, mTextPaint);
        mHeaderRects.add(rect);
        mHeaderPositions.add(firstInGroup(position));
    }

    private void attachTouch(RecyclerView parent) {
        if (mTouchAttached == parent) return;
        mTouchAttached = parent;
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            private int downIndex = -1;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                int index = headerAt((int) e.getX(), (int) e.getY());
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    downIndex = index;
                } else if (e.getAction() == MotionEvent.ACTION_UP) {
                    if (index >= 0 && index == downIndex && mOnGroupClickListener != null) {
                        mOnGroupClickListener.onClick(mHeaderPositions.get(index), -1);
                    }
                    downIndex = -1;
                }
                return false;
            }
        });
    }

    private int headerAt(int x, int y) {
        for (int i = mHeaderRects.size() - 1; i >= 0; i--) {
            if (mHeaderRects.get(i).contains(x, y)) return i;
        }
        return -1;
    }
}
