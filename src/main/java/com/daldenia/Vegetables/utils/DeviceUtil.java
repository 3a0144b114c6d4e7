/*
 * Singleton holder that keeps the most recently passed Context in a static field and reads the
 * device id from TelephonyManager through it.
 */
package com.daldenia.Vegetables.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Desciption: 获取设备信息
 */

public class DeviceUtil {
    private  static DeviceUtil deviceUtil;
    private static Context context;

    /**
     * Each call replaces the stored context even when the instance exists; deviceCode needs this
     * called first.
     */
    public static DeviceUtil getInstance(Context ct) {
        context =ct;
        if(deviceUtil==null){
            deviceUtil=new DeviceUtil();
        }
        return deviceUtil;
    }

    public static String deviceCode() {
        //实例化TelephonyManager对象
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        //获取IMEI号
        String DEVICE_ID= tm.getDeviceId();
        return DEVICE_ID;
    }
}
