/*
 * Holds the server address and relative paths. POST_URL is the target of every ApiService POST,
 * and each share path ends where an id is appended.
 */
package com.daldenia.Vegetables.http;

/**
 * 功能:管理所有url，统一管理
 */
public class UrlConstant {

    //服务器正式地址
    public static final String BASE_URL = "http://app.shop.example/";

    public static final String POST_URL = "MobileInterface/Mobile.aspx";//post方式

    public static final String SHARE_URL = "downPage/register.html?invite_code=";//分享

    public static final String SHARE_GOODS_URL = "downPage/products/productdetail.html?pId=";//分享商品

}
