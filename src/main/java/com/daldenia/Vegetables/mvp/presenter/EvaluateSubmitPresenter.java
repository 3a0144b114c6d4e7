/*
 * Submits one evaluation, described by an EvaluateSubmitEntity, to the server.
 */
package com.daldenia.Vegetables.mvp.presenter;

import com.daldenia.Vegetables.http.entity.my.EvaluateSubmitEntity;

public interface EvaluateSubmitPresenter {
    void submitEvaluate(EvaluateSubmitEntity evaluateSubmitEntity);
}
