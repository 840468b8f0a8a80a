/*
 * Application subclass that adds nothing to startup and holds only a log tag and a patch-file path
 * constant.
 */
package com.mf.base.sdk;

import android.app.Application;

public class BaseApplication extends Application {
    public static final String TAG = "BaseApplication";
    public final static String APATCH_PATH = "/update/res/japatch/diff.apatch";
    

    @Override
    public void onCreate() {
        super.onCreate();
    }


}
