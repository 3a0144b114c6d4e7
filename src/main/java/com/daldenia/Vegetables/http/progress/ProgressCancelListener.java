/*
 * Declares one no-argument callback for code that must react when progress is cancelled.
 */
package com.daldenia.Vegetables.http.progress;

public interface ProgressCancelListener
{
	public void onCancelProgress();
}
