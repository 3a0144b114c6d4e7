/*
 * Callbacks for showing a confirmation dialog or a coded toast; PayUtil passes 1 after a paid
 * order and 0 otherwise.
 */
package com.daldenia.Vegetables.mvp.view;

public interface ShowDialogView {
	public void showSureDialog(String text);
	public void ToastShow(int what, String text);
}
