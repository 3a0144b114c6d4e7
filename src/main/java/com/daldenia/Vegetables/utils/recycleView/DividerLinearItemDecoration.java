/*
 * Draws a divider after each item of a linear list, keeping offsets and drawing in step.
 * hasDivider decides for each child from its adapter position. getItemOffsets reserves the
 * divider's thickness after the child along the orientation, and onDraw paints mDivider into that
 * gap, outside the child's margins. A subclass overrides dividerAfterLast to give the last item a
 * divider as well.
 */
package com.daldenia.Vegetables.utils.recycleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable between the items of a list: under each item for a VERTICAL (1) list,
 * right of each item for a HORIZONTAL (0) one. The line is as thick as the drawable's size; the
 * last item gets none.
 */
public class DividerLinearItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int mOrientation;

    public DividerLinearItemDecoration(Context context, int orientation, int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
        mOrientation = orientation;
    }

    /**
     * Whether the last item gets a divider too.
     */
    protected boolean dividerAfterLast() {
        // By default the last adapter position is left out. DividerLinearItemEndDecoration returns
        // true, so every item is followed by a divider.
        return false;
    }

    private boolean hasDivider(View child, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        // A child with no adapter position gets neither an offset nor a line.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        return dividerAfterLast() || position < state.getItemCount() - 1;
    }

    private int dividerHeight() {
        // At least 1 px, so a drawable with no intrinsic size (which reports -1) still shows as a
        // one-pixel line.
        return Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    private int dividerWidth() {
        return Math.max(mDivider.getIntrinsicWidth(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight());
        } else {
            outRect.set(0, 0, dividerWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The line starts below the child's bottom margin, where the layout puts the
                // offset. Example: bottom 200, margin 10 and thickness 2 draw from 210 to 212.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(child.getLeft() - params.leftMargin, top,
                        child.getRight() + params.rightMargin, top + dividerHeight());
            } else {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, child.getTop() - params.topMargin,
                        left + dividerWidth(), child.getBottom() + params.bottomMargin);
            }
            mDivider.draw(c);
        }
    }
}
