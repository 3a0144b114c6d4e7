package com.daldenia.Vegetables.utils.recycleView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The LinearLayoutManager of the home page's themed goods list.
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    public ScrollLinearLayoutManager(Context context) {
        // Same as LinearLayoutManager(context): vertical and not reversed.
        super(context);
    }
}
