package com.daldenia.Vegetables.utils;

import android.content.Context;
import android.webkit.WebView;

public class WebviewUtil {

    /**
     * Shows an HTML fragment in the WebView, with images scaled down to the view's width.
     */
    public static void contentWebView(String content, WebView webView, Context context) {
        // content goes between the body tags as it is, so it must already be HTML.
        String html = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;word-wrap:break-word;}</style>"
                + "</head><body>" + content + "</body></html>";
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // With a null base URL, relative links in content have no site to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
