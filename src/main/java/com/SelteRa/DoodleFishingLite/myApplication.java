/*
 * Application subclass whose static Handler is made with no looper argument, so it binds to the
 * thread that first loads this class; onCreate only calls the superclass.
 */
package com.SelteRa.DoodleFishingLite;

import android.app.Application;
import android.os.Handler;

public class myApplication extends Application {

	public static Handler slMainHandler = new Handler();

	// =========================================================
	// Inherited Methods
	// =========================================================

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onTerminate() {
	}
}
