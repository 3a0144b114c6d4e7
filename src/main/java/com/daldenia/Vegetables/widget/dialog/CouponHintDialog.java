/*
 * Styled dialog that shows a title in a text view and passes the content string, a web view and
 * the context to WebviewUtil for display. The constructor only stores values. Views are looked up
 * and filled in onCreate, and the single button dismisses the dialog.
 */
package com.daldenia.Vegetables.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.utils.WebviewUtil;

public class CouponHintDialog extends AlertDialog implements View.OnClickListener {

	private WebView content_webview;

	private Button know_bt;
	private Context context;
	private TextView title_tv;
	private String title;
	private String content;


	/**
	 * Title and content are kept until onCreate, which runs when the dialog is first shown.
	 */
	public CouponHintDialog(Context context, String content, String title) {
		super(context, R.style.VegetablesDialog);
		this.context = context;
		this.content = content;
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupondialog_hint);
		content_webview = (WebView) findViewById(R.id.content_webview);
		title_tv = (TextView) findViewById(R.id.title_tv);
		know_bt = (Button) findViewById(R.id.know_bt);

		know_bt.setOnClickListener(this);

		title_tv.setText(title);
		WebviewUtil.contentWebView(content, content_webview, context);

	}

	@Override
	public void onClick(View v) {
		// Only the button registered in onCreate is routed here, so any other id falls through
		// with no action.
		switch (v.getId()) {
			case R.id.know_bt:
				dismiss();
				break;
		}
	}
}
