/*
 * Dialog offering four share targets for one ShareEntity: QQ, Qzone, WeChat and WeChat Moments.
 * onCreate binds the four icons to this click handler. Each tap passes the stored Activity, the
 * entity and the matching SHARE_MEDIA constant to ShareUtil.getInstance, which builds and starts
 * the share, and then the dialog is dismissed. The same entity is reused for whichever platform is
 * chosen.
 */
package com.daldenia.Vegetables.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.utils.umengShare.ShareUtil;
import com.daldenia.Vegetables.utils.umengShare.model.ShareEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends AlertDialog implements View.OnClickListener {
	/**
	 * Kept as an Activity rather than a plain Context because ShareUtil.getInstance takes an
	 * Activity to build the share action.
	 */
	private Activity context;
	private ImageView share_iv_qq;
	private ImageView share_iv_qzone;
	private ImageView share_iv_wechat;
	private ImageView share_iv_wxcircle;

	private ShareEntity shareEntity;

	public ShareDialog(Activity context, ShareEntity shareEntity) {
		super(context, R.style.VegetablesDialog);
		this.context = context;
		this.shareEntity = shareEntity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);
		share_iv_qq = (ImageView) findViewById(R.id.share_iv_qq);
		share_iv_qzone = (ImageView) findViewById(R.id.share_iv_qzone);
		share_iv_wechat = (ImageView) findViewById(R.id.share_iv_wechat);
		share_iv_wxcircle = (ImageView) findViewById(R.id.share_iv_wxcircle);
		share_iv_qq.setOnClickListener(this);
		share_iv_qzone.setOnClickListener(this);
		share_iv_wechat.setOnClickListener(this);
		share_iv_wxcircle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.share_iv_qq:
				// The share is started before dismiss(), so the dialog closes only after the
				// request has been handed to the share library.
				ShareUtil.getInstance(context, shareEntity, SHARE_MEDIA.QQ);
				dismiss();
				break;
			case R.id.share_iv_qzone:
				ShareUtil.getInstance(context, shareEntity, SHARE_MEDIA.QZONE);
				dismiss();
				break;
			case R.id.share_iv_wechat:
				ShareUtil.getInstance(context, shareEntity, SHARE_MEDIA.WEIXIN);
				dismiss();
				break;
			case R.id.share_iv_wxcircle:
				ShareUtil.getInstance(context, shareEntity, SHARE_MEDIA.WEIXIN_CIRCLE);
				dismiss();
				break;
		}
	}

}
