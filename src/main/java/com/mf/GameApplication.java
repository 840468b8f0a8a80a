/*
 * Application entry that, after the base application has set up, registers an AppsFlyer conversion
 * listener and starts attribution tracking. The listener's four callbacks only write to the debug
 * log. Successful conversion and open-attribution maps are logged one key per line, and failures
 * log their message. No attribution data is stored or passed on to the game.
 */
package com.mf;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.mf.base.sdk.BaseApplication;

import java.util.Map;

public class GameApplication extends BaseApplication {
    private static final String AF_DEV_KEY = "YOUR_AF_DEV_KEY";

    public static final String APATCH_PATH = "/update/res/japatch/diff.apatch"; // 热更新补丁路径
    public static final String TAG = "GameApplication";

    @Override
    public void onCreate() {
        super.onCreate();

        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Logs under the literal tag LOG_TAG, not the class TAG, so filtering the log by
                // GameApplication will not show these lines.
                for (String attrName : conversionData.keySet())
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet())
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + attributionData.get(attrName));
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };

        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener,getApplicationContext());
        // init must come first, so that tracking starts with the key and listener already set.
        AppsFlyerLib.getInstance().startTracking(this);
    }
}
