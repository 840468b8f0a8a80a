// Stand-in for Unity Ads (the ad service is not rebuilt here): once initialized every placement is
// ready; a shown ad starts and finishes completed, each through the listeners.
package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
	public enum FinishState { ERROR, SKIPPED, COMPLETED }

	public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

	private static final List<IUnityAdsListener> listeners = new ArrayList<IUnityAdsListener>();
	private static boolean initialized;

	public static void addListener(IUnityAdsListener listener) {
		listeners.add(listener);
	}

	public static void initialize(Activity activity, String gameId, boolean testMode) {
		initialized = true;
	}

	public static boolean isReady(String placementId) {
		// Ignores the placement; the real SDK reports each placement's own readiness.
		return initialized;
	}

	public static void show(Activity activity, String placementId) {
		for (IUnityAdsListener listener : new ArrayList<IUnityAdsListener>(listeners)) {
			if (!initialized) {
				listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "Unity Ads is not initialized");
				continue;
			}
			listener.onUnityAdsStart(placementId);
			listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
		}
	}
}
