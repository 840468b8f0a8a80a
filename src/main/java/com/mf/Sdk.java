/*
 * Platform SDK module that ProjectManager builds by reflection and then drives through the base
 * lifecycle and SDK entry points. Creation runs SDKInit, which hands a notification setting to
 * LuaInterface. Login and share calls only log. Exit answers at once through SDKExitCallback with
 * a JSON packet, and restart shows a toast and relaunches the process into the game activity.
 * Lifecycle hooks forward to the base class, some with a log line.
 */
package com.mf;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.mf.base.sdk.BaseActivity;
import com.mf.base.sdk.BaseSdk;
import com.mf.base.sdk.ProcessPhoenix;
import com.mf.base.systools.CommonUtil;

import java.util.HashMap;

public class Sdk extends BaseSdk {
    private static final String TAG = "SDK";

    /**
     * ProjectManager finds this constructor with getConstructor(BaseActivity.class), so it must
     * stay public and take exactly one BaseActivity; otherwise creation fails and the failure is
     * only logged.
     */
    public Sdk(BaseActivity project) {
        super(project);
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "==============sdk onCreate begin=================");

        // do sdk init operation

        SDKInit();

    }

    @Override
    public void SDKInit() {
        Log.i(TAG, "==============SDKInit begin=================");

        // Passes 60 * 72 = 4320 to LuaInterface.setNotification each time the module is created.
        LuaInterface.setNotification(60 * 72);
    }

    @Override
    public void WXLogin() {
        Log.i(TAG, "==============WXLogin=================");
    }

    @Override
    public void QQLogin() {
        Log.i(TAG, "==============QQLogin=================");
    }

    @Override
    public void SDKLogin(String data) {
        Log.i(TAG, "==============SDKLogin=================");
    }


    @Override
    public void SDKPay(String data) {

    }

    @Override
    public boolean IsMMChanel() {
        // Returns true unconditionally, whatever the build or device.
        return true;
    }

    @Override
    public void DoRestartGame(String data) {
        Toast.makeText(GetActivity(), "准备重新启动应用...", Toast.LENGTH_LONG).show();
        // Restarts the process into the game's activity, named by a literal: renaming that activity
        // breaks the restart.
        ProcessPhoenix.triggerRebirth(GetActivity(), "com.mf.AppActivity");
    }

    @Override
    public void SDKExit(String data) {
        // All three values are strings, so the packed JSON carries "0" and "false" as text, not as
        // a number or boolean.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("code", "0");
        map.put("plat", "unionsdk");
        map.put("support", "false");
        SDKExitCallback(CommonUtil.packJson(map));
    }

    @Override
    public void QQShare(String data) {
        Log.i(TAG, "======QQShare=====");
    }

    @Override
    public void WXShare(String data) {
        Log.i(TAG, "======WXShare=====");
    }

    @Override
    public void SDKCommonHandle(String msg) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onStart() {
        Log.i(TAG, "==============onStart=================");
        // Logs before delegating, while onStop, onPause and onDestroy log after the base call.
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public void onResume() {
        Log.i(TAG, "==============onResume=================");
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "==============onStop=================");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "==============onPause=================");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "==============onDestroy=================");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


}
