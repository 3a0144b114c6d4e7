/*
 * Builds a web-link share from a ShareEntity and starts a U-Share share to one chosen platform
 * from the given Activity. The single static method makes a new listener on each call and stores
 * it in a shared static field. It then wraps the entity's URL, title and description in a UMWeb,
 * picks a network or local thumbnail, and hands everything to a ShareAction with the platform and
 * listener.
 */
package com.daldenia.Vegetables.utils.umengShare;

import android.app.Activity;

import com.daldenia.Vegetables.utils.umengShare.model.ShareEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {
	/**
	 * Replaced on every call, so it holds only the listener of the most recent share.
	 */
	public static UMShareListener mShareListener;

	public static void getInstance(Activity context, ShareEntity shareEntity, SHARE_MEDIA share_media) {
		//分享的监听
		mShareListener = new CustomShareListener(context);

		UMWeb web = new UMWeb(shareEntity.getUrl());      //分享的url
		web.setTitle(shareEntity.getTitle());                                    //标题
		web.setDescription(shareEntity.getDescription());                        //描述
		// A network thumbnail URL is used when it is non-null and non-empty; otherwise the local
		// thumbnail is used.
		if (shareEntity.getThumb_Url() != null && !shareEntity.getThumb_Url().isEmpty()) {
			web.setThumb(new UMImage(context, shareEntity.getThumb_Url()));          //网络图片
		} else {
			web.setThumb(new UMImage(context, shareEntity.getThumb_local()));
		}

		new ShareAction(context).withMedia(web)
				.setPlatform(share_media)
				.setCallback(mShareListener)
				.share();
		return;
	}
}
