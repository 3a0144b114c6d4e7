package com.daldenia.Vegetables.utils.recycleView;

import android.content.Context;

/**
 * Like DividerLinearItemDecoration, but the last item is closed with a divider as well.
 */
public class DividerLinearItemEndDecoration extends DividerLinearItemDecoration {

    public DividerLinearItemEndDecoration(Context context, int orientation, int drawableRes) {
        super(context, orientation, drawableRes);
    }

    @Override
    protected boolean dividerAfterLast() {
        // The last item gets the offset and line too, so the list ends with a divider.
        return true;
    }
}
