/*
 * Static hub that ties the activity to its platform modules. onCreate must run first. It stores
 * the activity, lazily creates the singleton, module list, handler and SysTools module, builds the
 * SDK class by reflection, reads the host IP and calls onCreate on each listed module. Every later
 * lifecycle call is forwarded to the modules in list order. InvokeSDKMethod turns a method name
 * into a message ID through the SDK and posts it, and handleMessage then hands that message to
 * every module.
 */
package com.mf.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mf.base.sdk.BaseActivity;
import com.mf.base.sdk.BaseSdk;
import com.mf.base.systools.SysTools;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class ProjectManager implements Handler.Callback {
	public static final String ACTION_TIMER = "com.mf.TIME_TICK";
	private static final String TAG = "ProjectManager";
	/**
	 * Dispatch follows insertion order: SysTools first, then the SDK if it was built.
	 */
	private static List<ProjectBase> m_third_plat_list;
	/**
	 * Built without a Looper, so it delivers on the thread that first calls onCreate; from
	 * AppActivity that is the main thread.
	 */
	private static Handler m_handler;
	private static ProjectManager m_instance;
	private static BaseActivity m_activity;
	private static BaseSdk m_sdk;
	private static ProjectBase m_systool;
	/**
	 * battery and pitch are static, so the instance setters write shared values; battery holds the
	 * percentage sent by BootReceiver.
	 */
	private static float battery;
	private static float pitch;
	private static String hostIPAdress = "0.0.0.0";
	private ProjectManager() {
		
	}
	
	public static void onCreate(BaseActivity activity,Class<?> target_class){
		// The activity is replaced on every call, but SysTools and the SDK keep the one they were
		// first built with.
		m_activity = activity;
		
		if (m_instance == null){
			m_instance = new ProjectManager();
		}
		if (m_third_plat_list == null){
			m_third_plat_list = new ArrayList<ProjectBase>();
		}
		if (m_handler == null){
			m_handler = new Handler(m_instance);
		}
		
		if (m_systool == null){
			m_systool = new SysTools(m_activity);
		}
		
		// Appends even when SysTools is already listed, so a second onCreate leaves it in the list
		// twice and it receives every forwarded call twice.
		m_third_plat_list.add(m_systool);
		
		if ((m_sdk == null) && target_class != null){
			try {
				Constructor<?> cst = target_class.getConstructor(new Class[]{BaseActivity.class});
				// On failure m_sdk stays null and only SysTools is listed; the next onCreate call
				// tries the construction again.
				m_sdk = (BaseSdk)cst.newInstance(m_activity);
				m_third_plat_list.add(m_sdk);
			} catch (Exception e) {
				Log.e(TAG, "create sdk fail ,sdk name is :"+target_class.getName());
				e.printStackTrace();
			}

		}
		hostIPAdress = SysTools.getHostIpAddress();
		int k;
		int len = m_third_plat_list.size();
		// len is read once, so a module added while dispatching is not called in this pass.
		for (k = 0;k < len;k++){
			ProjectBase sdk = m_third_plat_list.get(k);
			sdk.onCreate();
		}
	}
	
	public static ProjectManager getInstance(){
		return m_instance;
	}
	
	public static Handler getHandler(){
		return m_handler;
	}
	
	public BaseActivity getProjectActivity(){
		return m_activity;
	}
	
	public BaseSdk getSDK(){
		return m_sdk;
	}
	
	public float getPitch() {
		return pitch;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	public float getBattery() {
		return battery;
	}
	
	public void setBattery(float battery) {
		this.battery = battery;
	}

	public String getLocalIpAddress() {
		if (hostIPAdress == null){
			return "";
		}
		return hostIPAdress;
	}
	
	public void onStart(){
		int k;
		int len = m_third_plat_list.size();
		for (k = 0;k < len;k++){
			ProjectBase sdk = m_third_plat_list.get(k);
			sdk.onStart();
		}
	}

	public void onNewIntent(Intent intent){
		int k;
		int len = m_third_plat_list.size();
		for (k = 0;k < len;k++){
			ProjectBase sdk = m_third_plat_list.get(k);
			sdk.onNewIntent(intent);
		}
	}
	
	public void onResume(){
		int k;
		int len = m_third_plat_list.size();
		for (k = 0;k < len;k++){
			ProjectBase sdk = m_third_plat_list.get(k);
			sdk.onResume();
		}
	}
	
	public void onPause(){	
		int k;
		int len = m_third_plat_list.size();
		for (k = 0;k < len;k++){
			ProjectBase sdk = m_third_plat_list.get(k);
			sdk.onPause();
		}
	}
	
	public void onStop(){	
		int k;
		int len = m_third_plat_list.size();
		for (k = 0;k < len;k++){
			ProjectBase sdk = m_third_plat_list.get(k);
			sdk.onStop();
		}
	}
	
	public void onRestart(){
		int k;
		int len = m_third_plat_list.size();
		for (k = 0;k < len;k++){
			ProjectBase sdk = m_third_plat_list.get(k);
			sdk.onRestart();
		}
	}
	
	public void onDestroy(){	
		int k;
		int len = m_third_plat_list.size();
		for (k = 0;k < len;k++){
			ProjectBase sdk = m_third_plat_list.get(k);
			sdk.onDestroy();
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		Log.i(TAG, "=========HandleMessage========");

		int k;
		int len = m_third_plat_list.size();
		for (k = 0;k < len;k++){
			ProjectBase sdk = m_third_plat_list.get(k);
			sdk.handleMessage(msg);
		}
		// Returning false lets the Handler's own handleMessage also run after every module has
		// seen the message.
		return false;
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		int k;
		int len = m_third_plat_list.size();
		for (k = 0;k < len;k++){
			ProjectBase sdk = m_third_plat_list.get(k);
			sdk.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	public void onConfigurationChanged(Configuration newConfig){	
		int k;
		int len = m_third_plat_list.size();
		for (k = 0;k < len;k++){
			ProjectBase sdk = m_third_plat_list.get(k);
			sdk.onConfigurationChanged(newConfig);
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		int k;
		int len = m_third_plat_list.size();
		for (k = 0;k < len;k++){
			ProjectBase sdk = m_third_plat_list.get(k);
			sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	/**
	 * A name passed here becomes message.what = m_sdk.GetMethodID(name), with msg as obj. The
	 * handler later delivers it to handleMessage, which passes it to each module. This needs m_sdk
	 * and m_handler to have been set by onCreate.
	 */
	public static final void InvokeSDKMethod(String functionStr, String msg) {
		Log.i(TAG, "ThirdPlatManager InvokeSDKMethod is: " + functionStr);
        Message message = new Message();
        message.what = m_sdk.GetMethodID(functionStr);
        message.obj = msg;
        m_handler.sendMessage(message);
    }
	
	public static String ALI_URL_01 = "";
	public static String TN_URL_01 = "";
	public static String WX_URL_01 = "";
	public static String tuiguang_URL = "";
	public static final String prepath = "/update";
}
