/*
 * Generic callback that receives one item of type T per onNext call.
 */
package com.daldenia.Vegetables.http.subscribers;

public interface SubscriberOnNextListener<T>
{
	public void onNext(T t);
}
