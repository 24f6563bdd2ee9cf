// Stand-in for Chartboost's SDK (interstitial and "more games" ads), which no registry serves: it shows nothing.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
	public static void startWithAppId(Activity activity, String appId, String appSignature) {}
	public static void onResume(Activity activity) {}
	public static void onPause(Activity activity) {}
	public static void onDestroy(Activity activity) {}
	public static void cacheInterstitial(String location) {}
	public static void showInterstitial(String location) {}
	public static void showMoreApps(String location) {}
}
