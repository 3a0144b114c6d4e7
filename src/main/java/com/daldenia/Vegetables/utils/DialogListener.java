/*
 * Callback pair for a dialog's confirm and cancel buttons.
 */
package com.daldenia.Vegetables.utils;

/**
 * Desciption: dialog接口
 */

public interface DialogListener {

    public void OnSureListener();

    public void OnCancelListener();
}
