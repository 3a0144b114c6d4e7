/*
 * Requests the home page data, the home goods data and the message count.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

public interface FragmentHomePresenter {
    void initRequestData(Context context);

    void initRequestGoodsData(Context context);

    void getMessageCount(Context context);
}
