// Stand-in for Google Mobile Ads' rewarded ad (the ad service is not rebuilt here): a placeholder ad
// loads at once; shown, it opens, grants its reward and closes, each through the callbacks. It
// fails to show when it is not loaded, or over an activity that is finishing.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
	private boolean loaded;

	public RewardedAd(Context context, String adUnitId) {
	}

	public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
		loaded = true;
		// Always loads at once here; real loading is asynchronous and can fail.
		callback.onRewardedAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show(Activity activity, RewardedAdCallback callback) {
		if (!loaded) {
			callback.onRewardedAdFailedToShow(new AdError(1, "The ad was not loaded"));
			return;
		}
		if (activity.isFinishing()) {
			callback.onRewardedAdFailedToShow(new AdError(3, "The activity is finishing"));
			return;
		}
		loaded = false;
		callback.onRewardedAdOpened();
		callback.onUserEarnedReward(new RewardItem("reward"));
		callback.onRewardedAdClosed();
	}
}
