/*
 * Confirmation dialog that shows a message with a confirm option and an optional cancel option,
 * and forwards either tap to a DialogListener. The listener must be set through setOnClickLisenter
 * before either option is tapped, because onClick calls it directly. Each tap calls the listener
 * first and then cancels the dialog.
 */
package com.daldenia.Vegetables.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.utils.DialogListener;

public class SureDialog extends AlertDialog implements View.OnClickListener {

	private DialogListener dialogListener;
	private Context context;
	private String content;
	private boolean showCancel;
	private TextView mSureTv;
	private TextView mCancelTv;
	private TextView mContentTv;
	private View line;

	public void setOnClickLisenter(DialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	public SureDialog(Context context, String content, boolean showCancel) {
		super(context, R.style.VegetablesDialog);
		this.context = context;
		this.content = content;
		this.showCancel = showCancel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog_hint);
		mSureTv = (TextView) findViewById(R.id.sure_tv);
		mCancelTv = (TextView) findViewById(R.id.cancel_tv);
		mContentTv = (TextView) findViewById(R.id.content_tv);
		line = findViewById(R.id.line);

		mContentTv.setText(content);

		mSureTv.setOnClickListener(this);
		mCancelTv.setOnClickListener(this);
		mContentTv.setText(content);
		// When cancel is hidden, the separator line is hidden too, so the confirm option stands
		// alone.
		if (showCancel) {
			mCancelTv.setVisibility(View.VISIBLE);
		} else {
			mCancelTv.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancel_tv:
				dialogListener.OnCancelListener();
				// cancel() is used rather than dismiss(), so any OnCancelListener registered on
				// the dialog also fires before it closes.
				this.cancel();
				break;
			case R.id.sure_tv:
				dialogListener.OnSureListener();
				this.cancel();
				break;
		}
	}
}
