/*
 * Hosts the Cocos2d-x game activity and connects it to platform services. It registers a battery
 * receiver and an accelerometer listener, restores or performs Google and Facebook sign-in, loads
 * AdMob and Unity rewarded ads, and logs analytics to AppsFlyer and Facebook. Results go back to
 * the game through ProjectManager's SDK object as strings: login JSON or an empty string, and ad
 * outcomes "earned" or "close". Several public methods return at once and report later through
 * activity results or SDK callbacks. onCreate must run first, because it creates the clients, ad
 * object and event logger those methods use.
 */
package com.mf.base.sdk;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appsflyer.AppsFlyerLib;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.mf.LuaInterface;
import com.mf.base.BootReceiver;
import com.mf.base.ProjectManager;
import com.mf.base.systools.CommonUtil;
import com.mf.base.systools.SysTools;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BaseActivity extends Cocos2dxActivity implements UploadUtil.OnUploadProcessListener {
	
	private static final String TAG = "BaseActivity";
	/**
	 * Kept so onDestroy can unregister the same accelerometer listener that onCreate registered.
	 */
	SensorManager sensorManager = null;


    
	@Override
	protected void onCreate(Bundle bundle) {
		Log.i(TAG, "BaseActivity OnCreate");
		super.onCreate(bundle);
		
		//电池信息
		intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// The receiver is kept in a field so onDestroy can unregister it once and then clear it.
		receiver = new BootReceiver();
		registerReceiver(receiver, intentFilter);
		
		// ImagePicker needs this activity before doCamera or doPhoto are used, and its results
		// come back through onActivityResult.
		ImagePicker.getInstance().init(this);

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Each reading at SENSOR_DELAY_NORMAL updates ProjectManager's pitch through
		// accelerometerListener.
		sensorManager.registerListener(accelerometerListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		
		///////////////////google登录///////////////////////////
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
		        .requestProfile()
		        .build();
		mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
		// A Google account that is already signed in is restored silently. Its JSON is stored in
		// loginAccount for getLoginInfo, but no SDKLoginCallback is sent from here.
		account = GoogleSignIn.getLastSignedInAccount(this);
		if(account == null){
			 Log.i("google","111 account === null");
		}else{
			Log.i("google", "dname === "+account.getDisplayName());
			Log.i("google", "id === "+account.getId());
			Map<String,String> map = new HashMap<String, String>();
			map.put("dname", account.getDisplayName());
			map.put("id", account.getId());
            // A missing photo becomes an empty string, so the JSON keeps its dname, id and photo
            // keys.
            if (account.getPhotoUrl()!=null) {
            	Log.i("google", "getPhotoUrl === "+account.getPhotoUrl().toString());
                map.put("photo", account.getPhotoUrl().toString());
            } else {
            	map.put("photo", "");
            }
            loginAccount = CommonUtil.packJson(map);
		}
		
		/////////////////Facebook 登录  //////////////////
		FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
		// The Facebook result of fbSign reaches this callback only because onActivityResult
		// forwards to the same callbackManager. Every outcome answers the game through
		// SDKLoginCallback, with an empty string meaning failure.
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

			@Override
			public void onSuccess(LoginResult result) {
				boolean hasToken = result.getAccessToken() != null;
				Profile profile = Profile.getCurrentProfile();
                // Login counts as a success only when both the access token and the cached current
                // profile exist. Otherwise the game gets an empty string, as it does for cancel or
                // error.
                if (hasToken && profile != null) {
                	String id = profile.getId();
                    String token = result.getAccessToken().getToken();
                    String dname = profile.getName();
                    String photo100x100 = profile.getProfilePictureUri(100, 100).toString();
                    Map<String,String> map = new HashMap<String, String>();
        			map.put("dname", dname);
        			map.put("id", id);
                    if (photo100x100!=null) {
                    	Log.i("facebook", "getPhotoUrl === "+photo100x100);
                        map.put("photo", photo100x100);
                    } else {
                    	map.put("photo", "");
                    }
                    String result_info = CommonUtil.packJson(map);
                    // Updating loginAccount makes getLoginInfo report the Facebook account and
                    // replaces any restored Google one.
                    loginAccount = result_info;
                    ProjectManager.getInstance().getSDK().SDKLoginCallback(result_info);
                    
                    Log.i("facebook", "getId------------------"+profile.getId());
					Log.i("facebook", "getName------------------"+profile.getName());
					Log.i("facebook", "getLinkUri string------------------"+profile.getLinkUri().toString());
					Log.i("facebook", "simage(100, 100)------------------"+photo100x100);
                } else {
                	ProjectManager.getInstance().getSDK().SDKLoginCallback("");
                }
			}

			@Override
			public void onCancel() {
				Log.e(TAG, "登录取消");
				ProjectManager.getInstance().getSDK().SDKLoginCallback("");
			}

			@Override
			public void onError(FacebookException error) {
				Log.e(TAG, "登录错误");
				error.printStackTrace();
				ProjectManager.getInstance().getSDK().SDKLoginCallback("");
			}
			
		});
		/////////////////AdMob   //////////////////
		// Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Loading starts right after MobileAds.initialize is called, without waiting for its empty
        // completion listener. The ad is ready only once onRewardedAdLoaded fires.
        rewardedAd = createAndLoadRewardedAd();
        
        // acti lets showGoogleAd post to this activity's UI thread from whatever thread the game
        // calls it on.
        acti=this;
        
        

		// The listener is added before initialize so that ready and finish events for placementId
		// are received.
		UnityAds.addListener(new UnityAdsListener());

        // testMode is passed straight to UnityAds.initialize together with unityGameID.
        UnityAds.initialize(this, unityGameID, testMode);
        

        /////////////fb advert   //////////////////
        logger = AppEventsLogger.newLogger(this);
        
		
		
	}
	private IntentFilter intentFilter = null;
	private BootReceiver receiver = null;
	private GoogleSignInAccount account = null;
	private GoogleSignInClient mGoogleSignInClient = null;
	/**
	 * Holds the JSON of the last known account, with dname, id and photo. It stays empty until a
	 * Google account is restored or a login succeeds.
	 */
	private String loginAccount = "";
	/**
	 * Request code for the Google sign-in intent. onActivityResult parses Google results only for
	 * this code.
	 */
	private static final int RC_SIGN_IN = 0;
	private static final int REQUEST_CODE_GOOGLE_SIGN_IN = 1;
	/**
	 * Created with the instance and shared by the Facebook login registration and
	 * onActivityResult.
	 */
	private CallbackManager callbackManager = CallbackManager.Factory.create(); 
	private BaseActivity acti;
	/**
	 * Replaced after each close or failed show, so it refers to the latest load attempt.
	 */
	private RewardedAd rewardedAd;
	private String unityGameID = "YOUR_UNITY_GAME_ID";
	private Boolean testMode = true;
    /**
     * The placement that DisplayRewardedVideoAd checks and shows.
     */
    private String placementId = "rewardedVideo";

	
	/**
	 * Maps Unity ad outcomes onto the strings AdMob sends: a completed view gives "earned", while
	 * a skip or error gives "close". A completed view sends no "close". Ready, start and error
	 * events are only logged.
	 */
	private class UnityAdsListener implements IUnityAdsListener {

		@Override
	    public void onUnityAdsReady(String placementId) {
		    Log.i("unity ads","onUnityAdsReady!!" + placementId);
	    }

		@Override
		public void onUnityAdsStart(String placementId) {
		    Log.i("unity ads","onUnityAdsStart!!" + placementId);
		}

		@Override
		public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
			if (finishState.equals(UnityAds.FinishState.COMPLETED)) {
				Log.i("unity ads","onUserEarnedReward!!");
				ProjectManager.getInstance().getSDK().SDKAdCallback("earned");
			    
			} else if (finishState.equals(UnityAds.FinishState.SKIPPED)) {
				Log.i("unity ads","~~~~~~~~~~~SKIPPED!!");
			    ProjectManager.getInstance().getSDK().SDKAdCallback("close");
			} else if (finishState.equals(UnityAds.FinishState.ERROR)) {
				Log.i("unity ads","~~~~~~~~~~~ERROR!!");
			    ProjectManager.getInstance().getSDK().SDKAdCallback("close");
			}
		}

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
			Log.i("unity ads","~~~~~~~~~~~ERROR!!" + message);
		    Log.i("unity ads","~~~~~~~~~~~ERROR!!" + error.toString());
		}
	}
	
	/**
	 * Shows the Unity placement only when it is ready. Otherwise nothing happens and the game
	 * receives no callback.
	 */
	public void DisplayRewardedVideoAd() {
        if(UnityAds.isReady(placementId)) {
            UnityAds.show(this, placementId);
            }
        }

	/**
	 * type 1 selects AdMob and type 2 selects Unity. Any other value is ignored, with no callback.
	 */
	public void showAd(int type) {
        if(type == 1){//GoogleAd
            showGoogleAd();
            }else if(type == 2){//UnityAd
            	DisplayRewardedVideoAd();
            }

    }
	
	
	/**
	 * Posts to the UI thread through acti, so onCreate must have run. If the ad has not loaded
	 * yet, only a log line results and the game gets no callback.
	 */
	public void showGoogleAd() {
		
		acti.runOnUiThread(new Runnable() {
			
            @Override
            public void run() {
            	// Display the ad, if one is loaded.
                if (rewardedAd.isLoaded()) {
                	Log.d("google admod", "show Admod~~~~~~~~~~~");
                	RewardedAdCallback adCallback = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            // Ad opened.
                        	Log.i("google admod","onRewardedAdOpened!!");
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            // Ad closed.
                        	Log.i("google admod","onRewardedAdClosed!!");
                        	// A fresh ad is created and starts loading so the next showGoogleAd
                        	// has something to show. The game is then told "close".
                        	rewardedAd = createAndLoadRewardedAd();
                        	ProjectManager.getInstance().getSDK().SDKAdCallback("close");
                           
                        }

                        @Override
                        public void onUserEarnedReward(RewardItem reward) {
                            // User earned reward.
                        	Log.i("google admod","onUserEarnedReward!!" + reward.getType());
                        	// The reward is reported apart from closing, so the game may get both
                        	// "earned" and "close" for the same view.
                        	ProjectManager.getInstance().getSDK().SDKAdCallback("earned");
                            
                        }

                        @Override
                        public void onRewardedAdFailedToShow(AdError adError) {
                            // Ad failed to display.
                        	Log.i("google admod","onRewardedAdFailedToShow!!" + adError.toString());
                        	// A failure to show is handled like a close: a new ad starts loading,
                        	// then "close" is reported.
                        	rewardedAd = createAndLoadRewardedAd();
                        	ProjectManager.getInstance().getSDK().SDKAdCallback("close");
                        }
                    };
                    rewardedAd.show(acti, adCallback);
                   
                } else {
                    Log.d("google admod", "The rewarded ad wasn't loaded yet.");
                }
            }
			
		});
    }
	
	
	/**
	 * Returns as soon as loading has started, and isLoaded stays false until onRewardedAdLoaded. A
	 * load failure is only logged; the next attempt comes only after a close or a failed show.
	 */
	public RewardedAd createAndLoadRewardedAd() {
        RewardedAd rewardedAd = new RewardedAd(this,
                "YOUR_ADMOB_REWARDED_AD_UNIT_ID");
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
            	
            	  Log.d("google admod", "onRewardedAdLoaded successfully!");
                  
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                // Ad failed to load.
            	Log.d("google admod", "onRewardedAdFailedToLoad failed!" + adError.toString() + adError.getCode());
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }

	/**
	 * Switches between the two sensor orientations only when the current requested orientation is
	 * the opposite one. Mode 1 turns SENSOR_LANDSCAPE into SENSOR_PORTRAIT, and any other mode
	 * turns SENSOR_PORTRAIT into SENSOR_LANDSCAPE. Any other requested orientation is left
	 * unchanged.
	 */
	public void setLandscape(int mode){
		Log.d("setLandscape","mode = " +mode);
		Log.d("setLandscape","getRequestedOrientation = " +getRequestedOrientation());
		if (mode == 1){
			if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)      
			{      
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);    
			}
		}else{
			if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)      
			{      
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);   
			}
		}
	}
	final SensorEventListener accelerometerListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				// Android's pitch (SensorManager.getOrientation) from gravity alone, in degrees.
				float x = event.values[0], y = event.values[1], z = event.values[2];
				// The result lies in -90..90 degrees because the second atan2 argument is never
				// negative. Example: lying flat (0, 0, 9.8) gives atan2(0, 9.8) = 0, and held
				// upright with y = 9.8 gives atan2(-9.8, 0) = -90.
				ProjectManager.getInstance().setPitch((float) Math.toDegrees(Math.atan2(-y, Math.sqrt(x * x + z * z))));
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
		}

	};
	
	
	
	
	/**
	 * Returns an empty string at once. The outcome arrives in onActivityResult under RC_SIGN_IN
	 * and reaches the game through SDKLoginCallback.
	 */
	public String signGoogle(){
		Intent signInIntent = mGoogleSignInClient.getSignInIntent();
		startActivityForResult(signInIntent, RC_SIGN_IN);
		return "";
	}
	
	/**
	 * Requests only public_profile. The result is routed through onActivityResult and
	 * callbackManager to the FacebookCallback registered in onCreate, and the return value is
	 * always empty.
	 */
	public String fbSign(){
		LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
		return "";
	}
	
	/**
	 * Logs out of Facebook, then signs out of Google and revokes Google access once that task
	 * completes. Both Google steps are asynchronous, so the method returns before they finish.
	 */
	public String signOut(){
		if(LoginManager.getInstance() != null){
			Log.i("facebook","logout ---------------------------");
			LoginManager.getInstance().logOut();
		}
		mGoogleSignInClient.signOut()
        .addOnCompleteListener(this, new OnCompleteListener<Void>() {
          @Override
          public void onComplete(Task<Void> task) {
        	  Log.i("google","signOut === ok");
        	  // Runs on completion whether or not signOut succeeded, since the task result is not
        	  // checked.
        	  revokeAccess();
          }
        });
		return "";
	}
	private void revokeAccess() {
	    mGoogleSignInClient.revokeAccess()
	            .addOnCompleteListener(this, new OnCompleteListener<Void>() {
	                @Override
	                public void onComplete(Task<Void> task) {
	                	Log.i("google","revokeAccess === ok");
	                }
	            });
	}
	/**
	 * Set at the end of onCreate. trackEvent and purchaseEvent use it.
	 */
	AppEventsLogger logger = null;
	/**
	 * Sends one event to two services. AppsFlyer gets event name type with the single entry mode
	 * -> flag. Facebook gets event name mode with value 0 and with type and flag as fb_currency
	 * and fb_content_type. Example: ("level", "complete", "5") gives AppsFlyer "complete" {level:
	 * 5}.
	 */
	public void trackEvent(String mode,String type,String flag){
		Log.i("af","aftrackEvent  mode = "+mode + ", type = "+type+", flag = "+flag);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(mode, flag);

		AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), type, map); 
		//广告
		Bundle params = new Bundle();
		params.putString("fb_currency", type);
		params.putString("fb_content_type", flag);
		logger.logEvent(mode, 0.00d, params);
	}
	
	public void purchaseEvent(int revenue,int num,String itemid,String orderid,String receiptid){
		Log.i("af","purchaseEvent  revenue = "+revenue + ", num = "+num+", itemid = "+itemid+", orderid = "+orderid+", receiptid = "+receiptid);
		Map<String, Object> eventValue = new HashMap<String, Object>();
		// revenue is in hundredths: 1999 becomes 19.99, reported in INR to both AppsFlyer and
		// Facebook.
		double temp = revenue/100d;
		Log.i("af","purchaseEvent  temp = "+temp);

		eventValue.put("af_revenue",temp);
		eventValue.put("af_currency","INR");//货币代码
		eventValue.put("af_quantity",num);
		eventValue.put("af_content_id",itemid);
		eventValue.put("order_id",orderid);
		eventValue.put("af_receipt_id",receiptid);
		AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_purchase", eventValue);
		//广告

		Bundle params = new Bundle();
		params.putString("fb_currency", "INR");
		params.putString("fb_content_type", "product");
		// Builds a one-item JSON array. For example, itemid "gem_pack" and num 2 give [{"id":
		// "gem_pack", "quantity": 2}].
		String contentId="[{\"id\": \""+itemid+"\", " + "\"quantity\": "+num + "}]";
		params.putString("fb_content",contentId);
		logger.logEvent("purchaseEvent", temp, params);
	}
	
	 //load so
    public void doLoadSo() {
		// Decides whether the library under update/res/so in the files directory can be loaded as
		// it is. Example: with both files present and matching hashes, it loads directly. With the
		// library present but the MD5 file missing, unreadable or different, both files are
		// deleted and copyApkSoProcess runs again before loading.
		String file_path = getFilesDir().getPath();
		
		String md5FilePath = file_path + "/update/res/so/libgamemd5";
		String patch_diff_path = file_path +"/update/res/so/libcocos2dlua.so";
		
        //校验so文件的md5，校验不通过时删除并重新从apk拷贝
		boolean  isUseBaseSo;
        File md5 = new File(md5FilePath);
        File patch = new File(patch_diff_path);
        if(!patch.exists())
        {
			LuaInterface.copyApkSoProcess(this);
        }
        //两个文件都不存在时不再重新拷贝
        isUseBaseSo = !patch.exists() && !md5.exists();
        if(patch.exists() && md5.exists() && md5.isFile())
        {
            try {

                // Both hashes are trimmed and upper-cased, so a stored "ab12cd\n" matches a
                // computed "AB12CD".
                String curMD5String = SysTools.getFileMD5String(patch).trim().toUpperCase();
                FileInputStream data = new FileInputStream(md5);
                byte[] buffers = new byte[1024];
                StringBuffer sb = new StringBuffer();
                int len;
                // Reads the whole MD5 file in 1024-byte chunks, decoding each chunk with the
                // default charset.
                while((len = data.read(buffers))>0)
                {
                    sb.append(new String(buffers,0,len));
                    buffers = new byte[1024];
                }
                data.close();
                if(sb.toString().trim().toUpperCase().equals(curMD5String)){
					isUseBaseSo = true;
                }
            } catch (Exception e) {                 
                // Any read or hash failure leaves isUseBaseSo false, which forces the delete and
                // copy below.
                Log.e("Error", "Verify md5 fail for libgame.so");
            }
        }
        // Reached when the hash did not match or could not be checked. If neither file existed,
        // isUseBaseSo is already true and this step is skipped.
        if(!isUseBaseSo)
        {
        	patch.delete();
             md5.delete();
             LuaInterface.copyApkSoProcess(this);
        }
        // System.load is given the update path on every branch.
        System.load(patch_diff_path);
			
    }
    
    /**
     * Returns an empty string until a Google account is restored or a login succeeds.
     */
    public String getLoginInfo(){
    	return loginAccount;
    }
    
    
    
    /**
     * Overlays two grey-backed image bands from assets onto mFrameLayout, each inside its own
     * full-size vertical layout. Both bands are screenHeight tall. The title sits at the top and
     * the tail starts screenHeight2 from the top. Example: 100 and 980 place the title over 0..100
     * and the tail over 980..1080.
     */
    public void AddTitleView(int screenHeight,int screenHeight2,String titleURL,String tailURL){

		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, screenHeight); 
		titleParams.topMargin = 0; 

		LinearLayout.LayoutParams tailParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, screenHeight); 
		tailParams.topMargin = screenHeight2; 

		LinearLayout topview = new LinearLayout(this);
		topview.setOrientation(LinearLayout.VERTICAL);
		
		topview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		LinearLayout bottomview = new LinearLayout(this);
		bottomview.setOrientation(LinearLayout.VERTICAL);
		bottomview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		ImageView titleView = new ImageView(this);
		titleView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		titleView.setAdjustViewBounds(true);
		// Visible wherever FIT_CENTER leaves space around the image.
		titleView.setBackgroundColor(0xff777777);
		Bitmap bitmap = CommonUtil.getImageFromAssetsFile(this, titleURL);
		titleView.setImageBitmap(bitmap);
		titleView.setLayoutParams(titleParams);
		
		ImageView tailView = new ImageView(this);
		tailView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		tailView.setAdjustViewBounds(true);
		tailView.setBackgroundColor(0xff777777);
		Bitmap bitmap_tail = CommonUtil.getImageFromAssetsFile(this, tailURL);
		tailView.setImageBitmap(bitmap_tail);
		tailView.setLayoutParams(tailParams);
		
		topview.addView(titleView);
		bottomview.addView(tailView);
		mFrameLayout.addView(topview);
		mFrameLayout.addView(bottomview);
    
    }
    
	@Override
	protected void onStart()
	{
		super.onStart();
		ProjectManager.getInstance().onStart();
	}
	
	@Override
    protected void onResume()
    {
		super.onResume();
		ProjectManager.getInstance().onResume();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	// setIntent makes later getIntent calls return this new intent before ProjectManager
    	// handles it.
    	setIntent(intent);
    	ProjectManager.getInstance().onNewIntent(intent);
    }
    
    @Override
    protected void onPause()
    {
		super.onPause();
		ProjectManager.getInstance().onPause();
    }
    
    @Override
    protected void onStop()
    {
		super.onStop();
		ProjectManager.getInstance().onStop();
    }

    @Override
	protected void onRestart()
	{
		super.onRestart();
		ProjectManager.getInstance().onRestart();
	}
    
    @Override
    protected void onDestroy()
    {
		super.onDestroy();
		sensorManager.unregisterListener(accelerometerListener);
		// receiver is cleared after unregistering, so a second pass cannot unregister it again.
		if(receiver != null)
		{
			//销毁广播接收者
			unregisterReceiver(receiver);
			receiver = null;
		}
		ProjectManager.getInstance().onDestroy();
    }
	
    @Override
	protected void onActivityResult(int requestCode, int responseCode, Intent data)
	{	
		// Every result goes to ProjectManager, ImagePicker and the Facebook callbackManager,
		// whatever its request code. Only RC_SIGN_IN is then parsed as a Google sign-in.
		super.onActivityResult(requestCode, responseCode, data);
		ProjectManager.getInstance().onActivityResult(requestCode, responseCode, data);
		
        ImagePicker.getInstance().onActivityResult(requestCode, responseCode, data);
         
         // Pass the activity result back to the Facebook SDK
        callbackManager.onActivityResult(requestCode, responseCode, data);
		
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails, and the catch turns that into
                // an empty SDKLoginCallback.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.i("google", "dname === "+account.getDisplayName());
    			Log.i("google", "id === "+account.getId());
    			Map<String,String> map = new HashMap<String, String>();
    			map.put("dname", account.getDisplayName());
    			map.put("id", account.getId());
                if (account.getPhotoUrl()!=null) {
                	Log.i("google", "getPhotoUrl === "+account.getPhotoUrl().toString());
                    map.put("photo", account.getPhotoUrl().toString());
                } else {
                	map.put("photo", "");
                }
                String result = CommonUtil.packJson(map);
                // Stores the same JSON the game is sent, so getLoginInfo agrees with it.
                loginAccount = result;
                ProjectManager.getInstance().getSDK().SDKLoginCallback(result);

            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                // Please refer to the GoogleSignInStatusCodes class reference for more information.
                Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
                e.printStackTrace();

                ProjectManager.getInstance().getSDK().SDKLoginCallback("");
            }
        }

	}

	@Override
    public void onConfigurationChanged(Configuration newConfig)
    {
       super.onConfigurationChanged(newConfig);
       ProjectManager.getInstance().onConfigurationChanged(newConfig);
    }
	
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Passes the result to ProjectManager only.
		ProjectManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
	
	public void doCamera(String path, String name)
    {
		ImagePicker.getInstance().openCamera(path, name);
    	
    }
	
	public void doPhoto(String path, String name)
    {
		ImagePicker.getInstance().openPhoto(path, name);
    }
	
	/**
	 * Wraps the saved path in an IMG_PICK_FINISH message and calls ProjectManager.handleMessage
	 * directly on the calling thread.
	 */
	public void onImageSaved(String path)
    {
    	Message message = Message.obtain();
    	message.what = BaseSdk.IMG_PICK_FINISH;
    	message.obj = path;
    	ProjectManager.getInstance().handleMessage(message);

    }
	
	
	//上传文件
	public void doUpload(String url, String path, String fileKey)
    {
		// Uses ProjectManager's project activity rather than this instance, and completion comes
		// back through onUploadDone.
		UploadUtil.getInstance().uploadFile(ProjectManager.getInstance().getProjectActivity(), url, path, fileKey);

    }
	
	/**
	 * Only the message text reaches the game, inside an IMG_UPLOAD_FINISH message; responseCode is
	 * not passed on.
	 */
	@Override
	public void onUploadDone(int responseCode, String message)
	{
		Message message2 = Message.obtain();
		message2.what = BaseSdk.IMG_UPLOAD_FINISH;
		message2.obj = message;
		ProjectManager.getInstance().handleMessage(message2);
	}

	/**
	 * Reports of upload size and progress are ignored.
	 */
	@Override
	public void initUpload(int total)
	{
	}

	@Override
	public void onUploadProcess(int uploadSize)
	{
	}
	
}
