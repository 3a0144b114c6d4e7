package com.daldenia.Vegetables.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.daldenia.Vegetables.mvp.view.LoadMoreView;

/**
 * Joins an XRefreshView to a list screen: pulls go to the screen's LoadMoreView, and the pull
 * animation is ended here because the screens never stop it themselves.
 */
public class RefreshViewUtil {

    public static void configXRfreshView(final XRefreshView xRefreshView, boolean pullRefreshEnable,
                                         boolean pullLoadEnable, final LoadMoreView loadMoreView) {
        xRefreshView.setPullRefreshEnable(pullRefreshEnable);
        xRefreshView.setPullLoadEnable(pullLoadEnable);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Stopped first, so a reply that arrives at once is not undone by the stop.
                xRefreshView.stopRefresh();
                loadMoreView.onRefresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Same order as onRefresh. isSilence is ignored, so silent and pulled loads both
                // reach onLoadMore.
                xRefreshView.stopLoadMore();
                loadMoreView.onLoadMore();
            }
        });
    }

    /**
     * Inflates the empty layout, writes the text into its first TextView and hands it to the
     * XRefreshView; the screens show it with enableEmptyView(true).
     */
    public static void setEmptyView(Context context, XRefreshView xRefreshView, int layoutId, String text) {
        // Inflated without a parent, so the root's layout_ attributes are not applied.
        View emptyView = LayoutInflater.from(context).inflate(layoutId, null);
        // Only the first TextView found depth-first gets the text. If there is none, the view is
        // still set, unchanged.
        TextView textView = findTextView(emptyView);
        if (textView != null) {
            textView.setText(text);
        }
        xRefreshView.setEmptyView(emptyView);
    }

    private static TextView findTextView(View view) {
        // Checked before ViewGroup; subclasses such as Button count as TextViews too.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched in index order, depth-first, so a TextView nested in an
            // earlier child wins over a later sibling.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }
}
