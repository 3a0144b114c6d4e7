// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA: the platforms the app shares to
// (QQ, QQ zone, WeChat, WeChat moments) and signs in with (WeChat, QQ, Sina).
package com.umeng.socialize.bean;

/**
 * Only five platforms are listed here; the library's enum has many more.
 */
public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
