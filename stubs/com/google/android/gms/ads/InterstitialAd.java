// Stand-in for Google Mobile Ads, which no registry here serves: an interstitial that is
// loaded once loadAd is called, until show uses it up by showing a toast.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd {

	private final Context context;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Ignored, so callbacks never run; the real ad calls them.
	 */
	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		Toast.makeText(context, "Interstitial ad", Toast.LENGTH_SHORT).show();
	}
}
