/*
 * Connects Lua script requests to native SDK actions and sends the results back to Lua. Lua looks
 * up a numeric code by name through GetMethodID. A Message carrying that code in what and a string
 * in obj then reaches handleMessage, which runs codes 2001 to 2010 at once through handleDirectFun
 * and posts every other code to the UI thread. Most action methods have empty bodies, so their
 * codes do nothing unless a subclass overrides them. Results go back through the protected
 * Callback methods, each of which calls the Lua global function of its own name on the GL thread.
 */
package com.mf.base.sdk;

import android.app.Activity;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.mf.base.ProjectBase;
import com.mf.base.systools.SysTools;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class BaseSdk extends ProjectBase{

	/**
	 * handleMessage posts codes 1000 to 1007 to the UI thread before their method runs.
	 */
	public static final int SDK_INIT 			= 1000;
	public static final int SDK_LOGIN 			= 1001;
	public static final int SDK_PAY 			= 1002;
	public static final int TO_USER_CENTER 		= 1003;
	public static final int COMMON_HANDLE 		= 1004;
	public static final int SDK_CHECK_UPDATE 	= 1005;
	public static final int SDK_EXIT 			= 1006;
	public static final int DO_RESTART			= 1007;

	/**
	 * Codes 2001 to 2010 run on the thread that calls handleMessage; they are not posted to the UI
	 * thread.
	 */
	public static final int ON_WX_LOGIN 		= 2001;
	public static final int ON_WX_PAY 			= 2002;
	public static final int ON_WX_SHARE			= 2003;
	public static final int ON_QQ_LOGIN			= 2004;
	public static final int ON_QQ_PAY			= 2005;
	public static final int ON_UN_PAY			= 2006;
	public static final int ON_ALI_PAY			= 2007;
	public static final int ON_UN_PLUGIN		= 2008;
	public static final int ON_DO_ALI_PAY		= 2009;
	public static final int ON_QQ_SHARE			= 2010;

	/**
	 * No name in m_method_map resolves to these codes. handleMessage routes them to
	 * ImagePickCallback and ImageUploadCallback on the UI thread.
	 */
	public static final int IMG_PICK_FINISH  	= 4001;
	public static final int IMG_UPLOAD_FINISH  	= 4002;

	private final static String TAG = "BaseSdk";

	/**
	 * The field is static, so the activity from the most recent construction is shared by all
	 * instances. Until a BaseSdk is first constructed it is null, and every Callback method
	 * returns without doing anything.
	 */
	private static BaseActivity		  m_activity;
	private static Map<String, Integer> m_method_map;

	
	
	/**
	 * Registers the names Lua uses for each message code.
	 */
	public BaseSdk(BaseActivity activity)
	{
		m_activity = activity;
		
		m_method_map = new HashMap<String, Integer>();
		
		m_method_map.put("SDKInit",			SDK_INIT);
		m_method_map.put("SDKLogin",		SDK_LOGIN);
		m_method_map.put("SDKPay",			SDK_PAY);
		m_method_map.put("SDKToUserCenter",	TO_USER_CENTER);
		m_method_map.put("SDKCommonHandle", COMMON_HANDLE);
		m_method_map.put("SDKCheckUpdate", 	SDK_CHECK_UPDATE);
		m_method_map.put("SDKExit",			SDK_EXIT);
		m_method_map.put("DoRestart",		DO_RESTART);
		m_method_map.put("WXLogin", 		ON_WX_LOGIN);
		m_method_map.put("WXPay", 			ON_WX_PAY);
		m_method_map.put("WXShare", 		ON_WX_SHARE);
		m_method_map.put("QQLogin", 		ON_QQ_LOGIN);
		m_method_map.put("QQPay", 			ON_QQ_PAY);
		m_method_map.put("UNPay", 			ON_UN_PAY);
		m_method_map.put("AliPay", 			ON_ALI_PAY);
		m_method_map.put("UNPlugin",		ON_UN_PLUGIN);
		m_method_map.put("DoAliPay",		ON_DO_ALI_PAY);
		m_method_map.put("QQShare",			ON_QQ_SHARE);
		
	}

	public Activity GetActivity()
	{
		return m_activity;
	}

	public Cocos2dxActivity GetCocoActivity(){
		return m_activity;
	}
	
	public boolean IsThirdSDK()
	{
		return false;
	}

	public boolean IsMMChanel(){
		return false;
	}

	public boolean IsMMSDK()
	{
		return false;
	}
	
	/**
	 * An unknown or null name makes get return null, and unboxing that to int throws. The catch
	 * turns any missing name into 0, which matches no message code.
	 */
	public int GetMethodID( String method )
	{
		try
		{
			return m_method_map.get(method);
		}
		catch(Exception e)
		{
			return 0;
		}
	}
	
	/**
	 * Calls SDKInit directly on the caller's thread, unlike an SDK_INIT message, which goes
	 * through the UI thread.
	 */
	public void onCreate()
	{
		SDKInit();
	}

	public void handleMessage(Message msg)
	{
		// Direct codes are handled first and end the call here. Only codes that handleDirectFun
		// rejects are posted to the UI thread.
		if(handleDirectFun(msg))
		{
			return;
		}

		m_activity.runOnUiThread( new Runnable(){
			public void run() {
				String param = "";

				// A null obj leaves param empty, and the warning is logged twice: once here and
				// once in handleDirectFun. A code that no case matches is dropped silently.
				if(msg.obj != null)
				{
					param = msg.obj.toString();
				}
				else
				{
				    Log.w(TAG, "handleMessage method param is empty");
				}

				switch(msg.what)
				{
					case SDK_INIT: 				SDKInit(); 						break;
					case SDK_LOGIN: 			SDKLogin(param); 				break;
					case SDK_PAY: 				SDKPay(param); 					break;
					case SDK_EXIT:				SDKExit(param);					break;
					case TO_USER_CENTER: 		SDKToUserCenter(param); 		break;
					case COMMON_HANDLE: 		SDKCommonHandle(param); 		break;
					case SDK_CHECK_UPDATE: 		SDKCheckUpdate(param); 			break;
					case DO_RESTART:			DoRestartGame(param);			break;
					case IMG_PICK_FINISH:		ImagePickCallback(param);		break;
					case IMG_UPLOAD_FINISH:		ImageUploadCallback(param);		break;
				}
			}
		} );
	}

	/**
	 * Returns true when msg.what is one of the ten direct codes and its method has already run
	 * synchronously. Any other code, including the 1000 and 4000 series, returns false, which
	 * tells handleMessage to post it instead.
	 */
	public boolean handleDirectFun(Message msg){
		String param = "";

		if(msg.obj != null)
		{
			param = msg.obj.toString();
		}
		else
		{
			Log.w(TAG, "handleMessage method param is empty");
		}

		boolean handle_complete = true;

		switch(msg.what){
			// WXLogin and QQLogin take no argument, so the message string is ignored for them.
			case ON_WX_LOGIN: 			WXLogin(); 						break;
			case ON_WX_PAY: 			WXPay(param); 					break;
			case ON_WX_SHARE: 			WXShare(param); 				break;
			case ON_QQ_LOGIN:			QQLogin();						break;
			case ON_QQ_PAY:				QQPay(param);					break;
			case ON_UN_PAY:				UNPay(param);					break;
			case ON_UN_PLUGIN:			doStartUnionPayPlugin(param);	break;
			case ON_DO_ALI_PAY:			doStartAliPay(param);			break;
			case ON_ALI_PAY:			AliPay(param);					break;
			case ON_QQ_SHARE:			QQShare(param);					break;
			default:						handle_complete = false;		break;
		}

		return handle_complete;
	}








	/**
	 * SDKInit through AliPay, apart from WXCheck, have empty bodies, so their message codes have
	 * no effect unless a subclass overrides them.
	 */
	public void SDKInit()
	{
		
	}
	
	public void SDKLogin( String param)
	{
		
	}
	
	public void SDKPay(String param)
	{
		
	}

	/**
	 * No message code reaches this method; the base answer is 0.
	 */
	public int WXCheck()
	{
		return 0;
	}
	
	public void SDKToUserCenter(String param)
	{
		
	}
	
	public void SDKCommonHandle(String param)
	{
		
	}

	public void doStartUnionPayPlugin(String param){
	}

	public void WXLogin(){

	}

	public void WXPay(String param){

	}

	public void WXShare(String param){

	}

	public void QQLogin(){

	}

	public void QQPay(String param){

	}

	public void QQShare(String param){

	}

	public void UNPay(String param){

	}

	public void doStartAliPay(String param){

	}

	public void AliPay(String param){

	}


	/**
	 * No native exit work happens here; the message string is passed straight back to Lua as
	 * SDKExitCallback on the GL thread.
	 */
	public void SDKExit(String param){
		SDKExitCallback(param);
	}

	/**
	 * Reached through handleMessage on the UI thread, which Toast needs. The toast is shown before
	 * ProcessPhoenix.triggerRebirth is called with the same activity.
	 */
	public void DoRestartGame(String param){
		Toast toast = Toast.makeText(GetActivity(), "准备重新启动应用...", Toast.LENGTH_LONG);
		toast.show();
		ProcessPhoenix.triggerRebirth(GetActivity());
	}

	/**
	 * The whole message string goes to SysTools.GotoBrowser unparsed.
	 */
	public void SDKCheckUpdate(String param){
		SysTools.GotoBrowser(param);
	}
	

	/**
	 * Every Callback method follows one pattern. It returns if no activity is set; otherwise it
	 * queues, through runOnGLThread, a call to the Lua global function with the method's own name,
	 * passing the string unchanged.
	 */
	protected void ImagePickCallback( final String callback_param )
	{
		if ( m_activity == null )
		{
			return;
		}
		
		m_activity.runOnGLThread(new Runnable(){
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ImagePickCallback", callback_param );
			}
		});
	}

	protected void ImageUploadCallback( final String callback_param )
	{
		if ( m_activity == null )
		{
			return;
		}

		m_activity.runOnGLThread(new Runnable(){
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ImageUploadCallback", callback_param );
			}
		});
	}

	protected void SDKInitCallback( final String callback_param )
	{
		if ( m_activity == null )
		{
			return;
		}

		m_activity.runOnGLThread(new Runnable(){
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKInitCallback", callback_param );
			}
		});
	}

	protected void SDKLoginCallback_headImgUrl(final String headImgUrl )
	{
		if ( m_activity == null )
		{
			return;
		}

		m_activity.runOnGLThread(new Runnable(){
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKLoginCallback_headImgUrl", headImgUrl );
			}
		});
	}

	protected void SDKLoginCallback( final String callback_param )
	{
		if ( m_activity == null )
		{
			return;
		}

		m_activity.runOnGLThread(new Runnable(){
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKLoginCallback", callback_param );
			}
		});
	}

	protected void SDKAdCallback( final String callback_param )
	{
		if ( m_activity == null )
		{
			return;
		}

		m_activity.runOnGLThread(new Runnable(){
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKAdCallback", callback_param );
			}
		});
	}

	protected void SDKExitCallback( final String callback_param )
	{
		if ( m_activity == null )
		{
			return;
		}
		m_activity.runOnGLThread(new Runnable(){
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKExitCallback", callback_param );
			}
		});
	}







	protected void SDKLogoutCallback( final String callback_param )
	{
		if ( m_activity == null )
		{
			return;
		}
		
		m_activity.runOnGLThread(new Runnable(){
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKLogoutCallback", callback_param );
			}
		});
	}
	
	protected void SDKPayCallback( final String callback_param )
	{
		if ( m_activity == null )
		{
			return;
		}

		m_activity.runOnGLThread(new Runnable(){
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKPayCallback", callback_param );
			}
		});
	}
	
	protected void SDKCommonHandleCallback( final String callback_param )
	{
		if ( m_activity == null )
		{
			return;
		}
		
		m_activity.runOnGLThread(new Runnable(){
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKCommonHandleCallback", callback_param );
			}
		});
	}
	
	
	
}
