/*
 * Both fields are public, static and non-final, so any caller can reassign them at runtime.
 */
package com.daldenia.Vegetables.utils.umengShare.model;

/**
 * 友盟+ U-Share 的默认分享文字和标题。
 */
public class Defaultcontent {
	public static String text = "欢迎使用【、友盟+】社会化组件U-Share，SDK包最小，集成成本最低，助力您的产品开发、运营与推广";

	public static String title = "【友盟+】社会化组件U-Share";
}
