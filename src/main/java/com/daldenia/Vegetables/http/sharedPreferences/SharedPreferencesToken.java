/*
 * Saves and reads an access token and a chosen city's id, name, latitude and longitude in
 * app-private SharedPreferences, reached through the static context on VegetablesApplication. The
 * token sits in its own preferences file, while the four city values share a second file. Every
 * getter falls back to a fixed default when nothing was saved. Every setter writes synchronously
 * with commit, so a read straight afterwards sees the new value. VegetablesApplication.mContext
 * must already be set before any method runs, or the call throws NullPointerException.
 */
package com.daldenia.Vegetables.http.sharedPreferences;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.daldenia.Vegetables.app.VegetablesApplication;

public class SharedPreferencesToken
{


	/**
	 * Name of the preferences file that holds only the "token" key.
	 */
	private static String token_lose = "token_lose";


	/********************					 token						**************************************/
	/**
	 * 缓存AccessToken
	 *
	 * @param AccessToken
	 */
	public static void savaToken(String AccessToken)
	{
		SharedPreferences sp = VegetablesApplication.mContext.getSharedPreferences(token_lose, VegetablesApplication.mContext.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("token", AccessToken);
		editor.commit();
	}

	/**
	 * 获取已缓存的AccessToken
	 */
	public static String getToken()
	{
		SharedPreferences sp = VegetablesApplication.mContext.getSharedPreferences(token_lose, VegetablesApplication.mContext.MODE_PRIVATE);
		// Falls back to an empty string when no token has been saved.
		String token = sp.getString("token", "");
		return token;

	}

	/******************** 以下内容为定位 **************************************/
	/********************					 城市id						**************************************/
	private static final String dbName = "wg";

	public static void savaCityId(String cityId)
	{
		SharedPreferences sp = VegetablesApplication.mContext.getSharedPreferences(dbName, VegetablesApplication.mContext.MODE_PRIVATE);
		Editor editor = sp.edit();
		// Integer.valueOf throws NumberFormatException for a null or non-numeric id such as "12a",
		// before anything is written. The id is kept as an int, while name, latitude and longitude
		// are kept as strings.
		editor.putInt("id", Integer.valueOf(cityId));
		editor.commit();
	}

	public static int getCityId()
	{
		SharedPreferences sp = VegetablesApplication.mContext.getSharedPreferences(dbName, VegetablesApplication.mContext.MODE_PRIVATE);
		// Returns 108 when no id has been saved.
		int cityId = sp.getInt("id", 108);
		return cityId;

	}


	/********************					 城市名字						**************************************/
	public static void savaCityName(String cityname)
	{
		SharedPreferences sp = VegetablesApplication.mContext.getSharedPreferences(dbName, VegetablesApplication.mContext.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("cityname", cityname);
		editor.commit();
	}

	public static String getCityName()
	{
		SharedPreferences sp = VegetablesApplication.mContext.getSharedPreferences(dbName, VegetablesApplication.mContext.MODE_PRIVATE);
		// Returns this fixed name when no city name has been saved.
		String cityName = sp.getString("cityname", "南京");
		return cityName;
	}

	/********************					 城市纬度						**************************************/
	public static void savaCityLat(String lat)
	{
		SharedPreferences sp = VegetablesApplication.mContext.getSharedPreferences(dbName, VegetablesApplication.mContext.MODE_PRIVATE);
		Editor editor = sp.edit();
		// The raw string is stored without checking it, so a non-numeric value only fails later,
		// in getCityLat.
		editor.putString("citylat", lat);
		editor.commit();
	}

	public static double getCityLat()
	{
		SharedPreferences sp = VegetablesApplication.mContext.getSharedPreferences(dbName, VegetablesApplication.mContext.MODE_PRIVATE);
		String latstring = sp.getString("citylat", "32.0572357");
		// Parses the stored string, so the default "32.0572357" becomes 32.0572357. A non-numeric
		// saved value throws NumberFormatException here.
		return Double.valueOf(latstring);

	}

	/********************					 城市经度						**************************************/
	public static void savaCityLng(String lng)
	{
		SharedPreferences sp = VegetablesApplication.mContext.getSharedPreferences(dbName, VegetablesApplication.mContext.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("citylng", lng);
		editor.commit();
	}

	public static double getCityLng()
	{
		SharedPreferences sp = VegetablesApplication.mContext.getSharedPreferences(dbName, VegetablesApplication.mContext.MODE_PRIVATE);
		String lngstring = sp.getString("citylng", "118.778076");
		// Parsed the same way as latitude, with this default used when unset.
		return Double.valueOf(lngstring);
	}

}
