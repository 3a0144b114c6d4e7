/*
 * Spaces the cells of a grid list. getItemOffsets reserves mSize px to the right of and below each
 * cell, except in the last column and the last row. onDraw then fills exactly that reserved strip
 * with mPaint. The span count comes from a GridLayoutManager; any other layout manager gives 1, so
 * the list is treated as a single column.
 */
package com.daldenia.Vegetables.utils.recycleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldenia.Vegetables.R;

/**
 * Lines of the given width (px) in the page background colour between the cells of a grid: right
 * of every cell but the last column's and under every cell but the last row's.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mSize;

    public DividerGridItemDecoration(Context context, int size) {
        mSize = size;
        mPaint.setColor(ContextCompat.getColor(context, R.color.background));
        mPaint.setStyle(Paint.Style.FILL);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        // A full last row counts as spanCount, not 0. Example: 7 items in 3 spans give 1, so only
        // position 6 is in the last row; 6 items give 3, so positions 3 to 5 are.
        int lastRowCount = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;
        // The column is worked out from the adapter position alone, with each item taking one
        // span. Example: position 5 in 3 spans gives (5+1)%3 == 0, so it is in the last column.
        boolean lastColumn = (position + 1) % spanCount == 0;
        boolean lastRow = position >= itemCount - lastRowCount;
        outRect.set(0, 0, lastColumn ? 0 : mSize, lastRow ? 0 : mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int decoratedRight = layoutManager.getDecoratedRight(child);
            int decoratedBottom = layoutManager.getDecoratedBottom(child);
            // right of the cell, then under it (an empty offset draws nothing)
            c.drawRect(child.getRight(), layoutManager.getDecoratedTop(child), decoratedRight, decoratedBottom, mPaint);
            c.drawRect(layoutManager.getDecoratedLeft(child), child.getBottom(), decoratedRight, decoratedBottom, mPaint);
        }
    }
}
