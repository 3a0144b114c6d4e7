/*
 * Single login action for the rider login screen.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface RiderLoginPresenter {
    public void login();
}
