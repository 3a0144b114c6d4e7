package com.daldenia.Vegetables.utils.recycleView;

import android.content.Context;

/**
 * The goods grid's spacing: a 5dp DividerGridItemDecoration.
 */
public class DividerGridDecoration extends DividerGridItemDecoration {

    public DividerGridDecoration(Context context) {
        // 5dp in px, truncated: 15 on a density-3 screen.
        super(context, (int) (5 * context.getResources().getDisplayMetrics().density));
    }
}
