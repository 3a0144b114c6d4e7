/*
 * Each request wraps the listener and context in a ProgressSubscriber and names its server method.
 * Only the message count needs a user id.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

public class FragmentHomeModelImpl implements FragmentHomeModel {
    @Override
    public void requestData(Context context, SubscriberOnNextListener getTicketOnNext) {
        MainApi.requestHome(new ProgressSubscriber(getTicketOnNext,context),"get_home_top_list");
    }

    @Override
    public void requestGoodsData(Context context,SubscriberOnNextListener getTicketOnNext) {
          // Needs no user id; the fixed method name get_home_top_article_list is the only argument
          // besides the subscriber.
          MainApi.requestGoodsData(new ProgressSubscriber(getTicketOnNext,context),"get_home_top_article_list");
    }

    @Override
    public void getMessageCount(Context context, SubscriberOnNextListener getTicketOnNext) {
          // The user id comes from UserSharedPreferences at call time, so the count is for
          // whichever user is stored when the call is made.
          MainApi.getNoReadMessageCount(new ProgressSubscriber(getTicketOnNext,context),"get_no_read_message_count", UserSharedPreferences.userId());
    }
}
