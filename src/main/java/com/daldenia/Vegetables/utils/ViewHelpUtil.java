package com.daldenia.Vegetables.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewHelpUtil {

    /**
     * Sets the view's laid-out size in px. A size of 0 leaves that dimension as the layout gave it
     * (InvitationRecycleViewAdapter sets only the width of price_ly).
     */
    public static void setViewLayoutParams(View view, int width, int height) {
        // The view needs its LayoutParams already, so call this after inflation or after the view
        // was added to a parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width != 0) {
            params.width = width;
        }
        if (height != 0) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
