/*
 * Tests the order rating screen, reached the way a customer reaches it: the order list on its
 * "待评价" tab, then the order row's button. Each test prepares a received order for one article and
 * rates it. After sending, it reads the server's order and the article's latest comment to check
 * what was stored.
 */
package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.main.ArticleCommentEntity;
import com.daldenia.Vegetables.http.entity.main.ItemArticleCommentEntity;
import com.daldenia.Vegetables.http.entity.my.ItemordersListEntity;

import org.junit.Test;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;

public class EvaluateSubmitActivityTest extends ShopSteps {

    /** "待评价" as the "my" tab opens it, then "去评价" on the order's row. */
    private static EvaluateSubmitActivity rate(ItemordersListEntity order) {
        // The bundle key checkTab picks the tab the order list opens on, here index 3.
        Bundle bundle = new Bundle();
        bundle.putInt("checkTab", 3);
        MyOrderListActivity list = start(MyOrderListActivity.class, bundle);
        TextView button = (TextView) orderRow(list, order.getOrder_no()).findViewById(R.id.two_operation_tv);
        assertEquals("去评价", button.getText().toString());
        tap(button);
        return (EvaluateSubmitActivity) next(list);
    }

    /**
     * Reads the first comment on page 1 of the article's comments, which these tests take to be
     * the newest.
     */
    private static ItemArticleCommentEntity latestComment(final int articleId) {
        ArticleCommentEntity comments = call(new Call<ArticleCommentEntity>() {
            public void run(Subscriber<ArticleCommentEntity> s) { MainApi.getArticleComment(s, articleId, 1); }
        });
        return comments.getArticle_Comment().get(0);
    }

    /**
     * Waits for the success toast and then for the screen to finish, so later server reads see the
     * stored comment.
     */
    private static void send(EvaluateSubmitActivity screen) {
        tap(screen, R.id.bt_edit);
        awaitToast("评论成功");
        awaitFinished(screen);
    }

    @Test
    public void ratesTheGoodsTheServiceAndTheDelivery() {
        customerWithAddress();
        ItemordersListEntity order = receivedOrder(9);
        EvaluateSubmitActivity screen = rate(order);
        View goods = row((RecyclerView) screen.findViewById(R.id.recyclerview_goods), 0);
        ((RatingBar) goods.findViewById(R.id.ratingbar)).setRating(4);
        ((TextView) goods.findViewById(R.id.content_et)).setText("很新鲜");
        ((RatingBar) screen.findViewById(R.id.service_bar)).setRating(3);
        send(screen);
        // After rating, the server is expected to report the order's status as "4".
        assertEquals("4", orderDetail(order.getId()).getStatus());
        assertEquals("很新鲜", latestComment(9).getContent());
    }

    @Test
    public void aRatingWithoutTextIsSentWithItsLabel() {
        customerWithAddress();
        EvaluateSubmitActivity screen = rate(receivedOrder(11));
        View goods = row((RecyclerView) screen.findViewById(R.id.recyclerview_goods), 0);
        ((RatingBar) goods.findViewById(R.id.ratingbar)).setRating(2);
        // Two stars show the label 差; with no text typed, that label is what gets sent as the
        // comment.
        assertEquals("差", ((TextView) goods.findViewById(R.id.evaluate_hint_tv)).getText().toString());
        send(screen);
        assertEquals("差", latestComment(11).getContent());
    }
}
