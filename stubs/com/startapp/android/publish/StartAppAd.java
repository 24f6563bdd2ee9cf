// Stand-in for StartApp's SDK (interstitial ads), which no registry serves: it shows nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {}
	public void showAd() {}
	public void loadAd() {}
	public void onResume() {}
	public void onPause() {}
}
