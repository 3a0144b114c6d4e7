package com.daldenia.Vegetables.utils.recycleView;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A GridLayoutManager whose vertical scrolling can be switched off, for lists laid out inside a
 * scrolling page.
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // When off, the RecyclerView ignores vertical drags and flings, leaving them to the
        // enclosing page.
        return isScrollEnabled && super.canScrollVertically();
    }
}
