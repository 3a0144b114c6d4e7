/*
 * Fills in missing evaluation text from each entry's star rating, then submits the whole entity in
 * a single addArticleComment call.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.my.EvaluateSubmitEntity;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class EvaluateSubmitModelImpl implements EvaluateSubmitModel {
    @Override
    public void submitEvaluate(Context context, SubscriberOnNextListener onNextListener, EvaluateSubmitEntity evaluateSubmitEntity) {
        // The loop changes the caller's entity in place; entries that already carry non-empty
        // content keep it unchanged.
        for (int i=0;i<evaluateSubmitEntity.getSubmitEntities().size();i++) {
            String content = "";
            int rating=evaluateSubmitEntity.getSubmitEntities().get(i).getRating();
            // Null and empty content are both replaced with a fixed Chinese label for the rating.
            // For example, rating 4 with empty text gets the label for 4, while a rating outside 1
            // to 5 matches no case, so the content is set to the empty string.
            if(evaluateSubmitEntity.getSubmitEntities().get(i).getContent()==null||evaluateSubmitEntity.getSubmitEntities().get(i).getContent().isEmpty()){
                switch (rating) {
                    case 1:
                        content = "非常差";
                        break;
                    case 2:
                        content = "差";
                        break;
                    case 3:
                        content = "一般";
                        break;
                    case 4:
                        content = "好";
                        break;
                    case 5:
                        content = "非常好";
                        break;
                }
                evaluateSubmitEntity.getSubmitEntities().get(i).setContent(content);
            }
        }
        // Sent once, after every entry has been processed, so the server receives the filled-in
        // text for all entries.
        MainApi.addArticleComment(new ProgressSubscriber<>(onNextListener,context),evaluateSubmitEntity);
    }
}
