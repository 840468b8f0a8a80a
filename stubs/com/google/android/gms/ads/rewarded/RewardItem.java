// Stand-in for Google Mobile Ads' reward (the ad service is not rebuilt here).
package com.google.android.gms.ads.rewarded;

public class RewardItem {
	private final String type;

	public RewardItem(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
