/*
 * Checks a response's status inside an RxJava 1 chain, passing successes through unchanged and
 * turning any other status into an ApiException.
 */
package com.daldenia.Vegetables.http.entity;

import com.daldenia.Vegetables.http.util.ApiException;

import rx.functions.Func1;

public class HttpResultFunc<T> implements Func1<T, T> {
    @Override
    public T call(T httpResult) {
        // T must be a BaseEntity subtype, or the cast throws ClassCastException. Only status 1
        // passes, so 0 and 2 both throw.
        if (((BaseEntity) httpResult).getResponse_status() != 1) {
            // A null message is replaced by the fixed fallback text before the exception is built.
            throw new ApiException(401, ((BaseEntity) httpResult).getResponse_msg() == null ? "稍后重试" : ((BaseEntity) httpResult).getResponse_msg());
        }
        return httpResult;
    }
}
