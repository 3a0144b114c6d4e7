/*
 * Requests goods through the same get_article_list call as FragmentGoodsModelImpl, but fixes the
 * special-type argument to "0".
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class GoodListModelImpl implements GoodListModel {

	@Override
	public void requestGoodsData(Context context, SubscriberOnNextListener getTicketOnNext, String category_id,
			String child_category_id, String orderNum, int pageindex) {
		// Also sends the fixed 40 before the page index, so both goods lists send the same value
		// there.
		MainApi.getGoodsList(new ProgressSubscriber<>(getTicketOnNext, context), "get_article_list", "0", category_id,
				child_category_id, orderNum, 40, pageindex);

	}
}
