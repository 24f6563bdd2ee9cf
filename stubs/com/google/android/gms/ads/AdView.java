// Stand-in for Google Mobile Ads' banner (AdMob), which the registries here don't serve: an empty View that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {}
	public void setAdUnitId(String adUnitId) {}
	public void loadAd(AdRequest request) {}
}
