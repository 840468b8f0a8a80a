/*
 * Static entry points that hand work from the app's native or script layer to Android. Most
 * methods fetch the current BaseActivity or SDK object from the ProjectManager singleton and
 * forward to it, post UI work with runOnUiThread, or wrap a platform service such as the
 * clipboard, package manager, alarms or Wi-Fi. The rest are file helpers: copy, delete, count, and
 * unpack a library from the installed package. Shared state is held in static ProjectManager
 * fields (payment URLs, the clipboard string) and in the two byte-counter fields read by
 * getNetSpeed. Return codes vary by method: some use 0 for success and 1 for failure, others the
 * reverse.
 */
package com.mf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.mf.base.BootReceiver;
import com.mf.base.ChannelUtil;
import com.mf.base.ProjectManager;
import com.mf.base.sdk.BaseActivity;
import com.mf.base.systools.CommonUtil;
import com.mf.base.systools.SysTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LuaInterface
{

    @SuppressWarnings("unused")
	private static final String TAG = "LuaInterface";
    /**
     * Declared native, so both flags are resolved through JNI from a library that must be loaded
     * before the first call.
     */
    public static native boolean nativeIsLandScape();
    public static native boolean nativeIsDebug();    
	
    /**
     * Returns 0 when the ProjectManager singleton is not set yet; otherwise it passes on the
     * manager's own pitch value.
     */
    public static float getPitch(){
		if(ProjectManager.getInstance() == null)
		{
			return 0;
		}
    	return ProjectManager.getInstance().getPitch();
    }
    /**
     * Like most forwarders below, this has no null check: it throws if the singleton or its
     * activity is absent.
     */
    public static void setLandscape(int mode) {
    	ProjectManager.getInstance().getProjectActivity().setLandscape(mode);
    }
    
    public static void showAD(int type) {
    	ProjectManager.getInstance().getProjectActivity().showAd(type);
    }
    
    public static String loginGoogle() {
    	return ProjectManager.getInstance().getProjectActivity().signGoogle();
    }

    public static String loginGoogleOut() {
    	return ProjectManager.getInstance().getProjectActivity().signOut();
    }

    public static String loginFacebook() {
    	return ProjectManager.getInstance().getProjectActivity().fbSign();
    }

    public static String getLoginInfo() {
    	return ProjectManager.getInstance().getProjectActivity().getLoginInfo();
    }

    public static void aftrackEvent(String mode, String type, String flag) {
        ProjectManager.getInstance().getProjectActivity().trackEvent(mode, type, flag);
    }

    /**
     * The arguments reach purchaseEvent in a different order, with revenue and num first and the
     * three id strings after them.
     */
    public static void afpurchaseEvent(String itemid, String orderid, String receiptid, int revenue, int num) {
        ProjectManager.getInstance().getProjectActivity().purchaseEvent(revenue, num, itemid, orderid, receiptid);
    }
    
	public static String getExStorage()
	{
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
    
	/**
	 * Returns the phone's device id, or the subscriber id when the device id is null, or "" when
	 * the manager is missing, the permission check fails, neither id is present, or any exception
	 * is thrown.
	 */
	public static String getDeviceId()
	{
		if(ProjectManager.getInstance() == null)
		{
			return "";
		}
		
		try
		{
			BaseActivity activity = ProjectManager.getInstance().getProjectActivity();
			
			TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
			// This check runs only after the TelephonyManager lookup, so a null activity is caught
			// by the surrounding catch and yields "".
			if(checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED){
				return "";
			}
 
			if(tm.getDeviceId() != null) return tm.getDeviceId();
			if(tm.getSubscriberId() != null) return tm.getSubscriberId();
		} catch(Exception e){
			  e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Maps the SDK's flags to a code, testing them in order: 1 when IsThirdSDK is true, else 2 for
	 * IsMMSDK, else 3 for IsMMChanel, else 0. It also returns 0 when no manager exists. If more
	 * than one flag is set, the earliest in this order wins.
	 */
	public static int IsThirdSDK()
	{
		if(ProjectManager.getInstance() == null)
		{
			return 0;
		}
		
		if(ProjectManager.getInstance().getSDK().IsThirdSDK())
		{
			return 1;
		}
		else if(ProjectManager.getInstance().getSDK().IsMMSDK())
		{
			return 2;
		}
		else if(ProjectManager.getInstance().getSDK().IsMMChanel())
		{
			return 3;
		}
		else
		{
			return 0;
		}
	}
    

	
    /**
     * Logs the method name and then dispatches by name through ProjectManager.InvokeSDKMethod.
     * Several methods below reuse this path with fixed names such as "UNPay", "QQShare" and
     * "DoRestart".
     */
    public static void doSDKHandle(String method,String msg)
    {
    	Log.i(TAG,"===========doSdkhandle method is: " + method );
    	ProjectManager.InvokeSDKMethod(method, msg);
    }
    
	/**
	 * Packs device and app details into a JSON string with CommonUtil.packJson. It returns "" when
	 * the manager is absent or any step throws, for example if the package lookup fails.
	 */
	public static String getAppInfo()
	{
		if(ProjectManager.getInstance() == null)
		{
			return "";
		}
		BaseActivity m_activity = ProjectManager.getInstance().getProjectActivity();
		PackageManager packageManager = m_activity.getPackageManager();
		try
		{
			String mobileType = Build.MODEL;
			// Only the brand gets a null guard; model and SDK string go in as Build reports them.
			String mobildBrand = Build.BRAND == null ? "" : Build.BRAND;
			String osVersion = Build.VERSION.SDK;
			String appName = "";
			String packageName = "";
			PackageInfo packageInfo = packageManager.getPackageInfo(m_activity.getApplication().getPackageName(), 0);
			appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
			String appVer = packageInfo.versionName;
			packageName = packageInfo.applicationInfo.packageName;

			Map<String, String> list = new HashMap<String, String>();
			list.put("appVer", appVer);
			list.put("appName", appName);
			list.put("packageName", packageName);
			list.put("mobileType", mobileType);
			list.put("osVersion", osVersion);
			list.put("mobildBrand", mobildBrand);
			// The "macAddr" key is filled from getLocalIpAddress, so consumers of this JSON
			// receive that value under this key.
			list.put("macAddr", ProjectManager.getInstance().getLocalIpAddress());
			list.put("channel", CommonUtil.getChannelId(m_activity));
			return CommonUtil.packJson(list);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return "";
	}
    
    public static int showWeiBoLoginDialog()
    {
    	Log.i(TAG,"========showWeiBoLoginDialog=====");
    	return 0;

    }
    
	/**
	 * Each of the three setters overwrites a static URL on ProjectManager, which stays in place
	 * for later payment calls, and always returns 0.
	 */
	public static int setUnionPayUrl(String url)
	{
		ProjectManager.TN_URL_01 = url;
		return 0;
	}
	
	
	public static int setWechatPayUrl(String url)
	{
		ProjectManager.WX_URL_01 = url;
		return 0;
	}
	
	public static int setAliPayUrl(String url)
	{
		ProjectManager.ALI_URL_01 = url;
		return 0;
	}
	
    public static int doPayUnion(String peer)
    {
    	Log.i(TAG,"========doPayUnion=====");
    	ProjectManager.InvokeSDKMethod("UNPay", peer);
    	return 0;
    	
    }
    
	
    public static int doPayAliApp(String orderInfo)
    {
    	Log.i(TAG,"doPayAliApp "+ orderInfo);
    	
    	ProjectManager.getInstance().getSDK().AliPay(orderInfo);
    	return 0;

    }
    
    /**
     * The share methods return 1 and the pay and login methods return 0, whatever the SDK call
     * does.
     */
    public static int doQQShare(String info)
    {
    	ProjectManager.InvokeSDKMethod("QQShare", info);	
    	return 1;
    }
    
    public static int doWXShare(String info)
    {
    	ProjectManager.InvokeSDKMethod("WXShare", info);	
    	return 1;
    }
    
    public static int checkWeChatCanPay()
    {
      	return ProjectManager.getInstance().getSDK().WXCheck();
    }
    
    public static int doWXPay(String msg)
    {
    	ProjectManager.getInstance().getSDK().WXPay(msg);
    	return 0;
    }
    
    public static int showQQLoginDialog()
    {
    	ProjectManager.getInstance().getSDK().QQLogin();
    	return 0;
    }
   
    public static int showWXLoginDialog()
    {
    	ProjectManager.getInstance().getSDK().WXLogin();
    	return 0;
    }
    
	/**
	 * Hands a downloaded package file to the system installer on the UI thread. Failures,
	 * including a missing handler, are only printed.
	 */
	public static void updateApp(String path)
	{
		BaseActivity context = ProjectManager.getInstance().getProjectActivity();
		final String _path = path;
		final BaseActivity _context = context;
		context.runOnUiThread(new Runnable()
		{
			public void run()
			{
				try
				{
					String fp=CommonUtil.GetDir(_path);
					// chmod 755 on the containing directory and 644 on the file make them
					// traversable and readable by other processes, which lets the installer
					// activity, running outside this app, open a file in private storage.
					Runtime.getRuntime().exec(new String[] { "chmod", "755", fp });
					Runtime.getRuntime().exec(new String[] { "chmod", "644", _path });
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
					intent.setDataAndType(Uri.fromFile(new File(_path)),"application/vnd.android.package-archive");
					_context.startActivity(intent);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	public static String getCurrentNetType()
	{
		return SysTools.getCurrentNetType();
	}        
	
	/**
	 * The text is captured in final locals so the anonymous Runnable can use it. The copy itself
	 * runs on the UI thread.
	 */
	public static void copyToClipboard(String copy_text)
	{
		BaseActivity context = ProjectManager.getInstance().getProjectActivity();
		
		final BaseActivity _context = context;
		final String _copy_text = copy_text;
		
		context.runOnUiThread(new Runnable()
		{
			public void run()
			{
				// HONEYCOMB is API 11. At or below it, the legacy text ClipboardManager is used
				// and a toast is shown. Above it, a ClipData with a null label is set, and no
				// toast is shown on that path.
				if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB)
				{
					ClipboardManager clipboard = (ClipboardManager) _context.getSystemService(_context.CLIPBOARD_SERVICE);
					clipboard.setText(_copy_text);
					Toast.makeText(_context,"\u6fb6\u5d85\u57d7\u93b4\u612c\u59db!", Toast.LENGTH_LONG).show();
					
					Log.i(TAG,"=============copyToClipboard 1===============");
				}
				else
				{
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager)_context.getSystemService(_context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText(null,_copy_text);
					clipboard.setPrimaryClip(clip);
					
					Log.i(TAG,"=============copyToClipboard 2===============");
				}
			}
		});		
	}
	
    /**
     * Reads the clipboard into the static ProjectManager.tuiguang_URL on the UI thread. If the
     * clip is empty or has no items, the field keeps its previous value.
     */
    public static String getCopyClipboard()
    {
		BaseActivity context = ProjectManager.getInstance().getProjectActivity();
		
		final BaseActivity _context = context;
		
		context.runOnUiThread(new Runnable()
		{
			public void run()
			{
				try
				{
					if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB)
					{
						ClipboardManager clipboard = (ClipboardManager) _context.getSystemService(_context.CLIPBOARD_SERVICE);
						ProjectManager.tuiguang_URL = clipboard.getText().toString();
						Log.e(TAG,"=============getCopyClipboard 1 " + ProjectManager.tuiguang_URL);
					}
					else
					{
						android.content.ClipboardManager clipboard = (android.content.ClipboardManager)_context.getSystemService(_context.CLIPBOARD_SERVICE);
						ClipData clip = clipboard.getPrimaryClip();
						if(clip != null && clip.getItemCount() > 0)
						{
							ProjectManager.tuiguang_URL = clip.getItemAt(0).coerceToText(_context).toString();
							Log.e(TAG,"=============getCopyClipboard 2 " + ProjectManager.tuiguang_URL);
						}
							
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});	    	
    	
    	
    	// runOnUiThread runs the Runnable at once only when called on the UI thread. From any
    	// other thread it is queued, so the value logged and returned here can be the one stored
    	// by an earlier call.
    	Log.e(TAG,"=============getCopyClipboard " + ProjectManager.tuiguang_URL);
    	
    	return ProjectManager.tuiguang_URL;
    }
    
    /**
     * Returns the stored clipboard text without reading the clipboard again, so a caller can
     * collect the value after the posted read from getCopyClipboard has run.
     */
    public static String getCopyURLClipboard()
    {
    	return ProjectManager.tuiguang_URL;
    }
    
    /**
     * Returns "" when there is no activity. Otherwise the channel comes from ChannelUtil with ""
     * as the fallback argument; getAppInfo uses CommonUtil.getChannelId for its channel value
     * instead.
     */
    public static String getChannel()
    {
    	BaseActivity context = ProjectManager.getInstance().getProjectActivity();
    	
    	if(context == null)
    	{
    		return "";
    	}
    	
    	return ChannelUtil.getChannel(context,"");
    }       
    
    /**
     * Copies a file byte for byte and returns true only after a full copy. It returns false when
     * the source does not exist or any read or write throws. The finally block closes whatever
     * streams were opened, so an exception mid-copy does not leave them open.
     */
    public static boolean copyFile(String oldPath, String newPath)   
    {   	
        InputStream inStream = null;    	
        FileOutputStream fs = null;
        
		try
		{
	        int byteread = 0; 
	        File oldfile = new File(oldPath);
	        if (oldfile.exists())
	        	{ 
	        	inStream = new FileInputStream(oldPath); 
	            fs = new FileOutputStream(newPath);
	            // a zero-length buffer would make read() return 0 forever
	            byte[] buffer = new byte[Math.max(inStream.available(), 1)];
	            while ( (byteread = inStream.read(buffer)) != -1)
	            {   
	                fs.write(buffer, 0, byteread);   
	            }   
	            inStream.close();
	            fs.close();
	            return true;
	        }
		}
			catch (Exception e)
		{   
			e.printStackTrace();   
		}
		finally
		{
			try
			{
				if(inStream != null)
				{
					inStream.close();   
				}
				if(fs != null)
				{
					fs.close();   
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();   
			}
		}
        return false;   
    } 
    
    /**
     * The target is deleted first when it exists. Either way, the result comes from copyFile: 1 on
     * success, 0 on failure. The source file is left where it is.
     */
    public static int fileRename(String oldpath,String newpath)
    {
		File file = new File(newpath);
		
		if(file.exists())
		{
			file.delete();
	        if(copyFile(oldpath, newpath) == true)
	        {
	        	return 1;
	        }
	        else
	        {
	        	return 0;
	        }			
		}
		else
		{
			if(copyFile(oldpath, newpath) == true)
	        {
	        	return 1;
	        }
	        else
	        {
	        	return 0;
	        }
		}    	
    }
     
    /**
     * Does nothing when the activity is null. Otherwise it dispatches "DoRestart" with an empty
     * message.
     */
    public static void doReStartGame()
    {
    	if(ProjectManager.getInstance().getProjectActivity() == null)
    	{
    		return;
    	}
    	
    	ProjectManager.InvokeSDKMethod("DoRestart", "");
    }    
    
    /**
     * Replaces files/update/res/so/libcocos2dlua.so: the old file is deleted, soNew is renamed
     * onto that path, and ttsNew is deleted. The boolean results of delete and renameTo are not
     * checked, so a failed rename goes unreported.
     */
    public static void soFilesProcess(final Activity act,final String soNew,final String ttsNew)    
    {    	
    	String preLoadSoPath = act.getFilesDir().getPath() + "/update/res/so/libcocos2dlua.so";
    	
    	File file = new File(preLoadSoPath);
    	
    	file.delete();
    	
		file = new File(soNew);
		
		file.renameTo(new File(preLoadSoPath));
		
		file = new File(ttsNew);
		file.delete();
    }    
    
    /**
     * mkdirs creates any missing parent directories as well; its result is ignored.
     */
    public static void makeDir(final String path)
    {
    	File file = new File(path);
		if (!file.exists())
		{
			file.mkdirs();
		}
    }
    
    /**
     * Extracts the arm64-v8a libcocos2dlua.so entry from the installed package (sourceDir) into
     * files/update/res/so/, overwriting any copy there. A missing entry throws, and every
     * exception is caught and printed, so callers get no result.
     */
    public static void copyApkSoProcess(final Activity act)
	{    	
		try
		{
			String preLoadSoPath = act.getFilesDir().getPath();
			String preLoadDesPath = preLoadSoPath + "/update/res/so/libcocos2dlua.so";
			ZipFile  zipFile = new ZipFile(act.getApplicationInfo().sourceDir);  
			ZipEntry entry = zipFile.getEntry("lib/arm64-v8a/libcocos2dlua.so");
			if (null == entry) {
				throw new Exception("Unable to find file in apk:" + "lib/arm64-v8a/libcocos2dlua.so");
			}
			
			InputStream in = zipFile.getInputStream(entry);
			
			String destPath = preLoadSoPath + "/update/res/so/";
			
			// The target directory is created before the output stream opens, because
			// FileOutputStream fails when the parent directory is missing.
			makeDir(destPath);
            
			FileOutputStream out = new FileOutputStream(preLoadDesPath);  
			byte[] buffer = new byte[1024];  
			int numReadByte = 0;
			while ( (numReadByte = in.read(buffer)) > 0)
			{  
				out.write(buffer, 0, numReadByte);  
			}  
			out.flush();  
			out.close();  
			in.close();			
			zipFile.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
    }
            
	public static final String 	GetAppPackPath()
	{
		return SysTools.GetAppPackPath();
	}
	public static final String 	GetAppPath()
	{
		return SysTools.GetAppPath();
	}
	
	public static final String 	GetSystemClock()
	{
		return SysTools.GetSystemClock();
	}
	
   /**
    * Copies an asset to vectorResPath. It returns 0 on success and 1 when there is no activity,
    * the asset cannot be opened, or any write fails. This is the reverse of the 1-for-success
    * convention used by fileRename.
    */
   public static int CopyAssertFile(String fileName, String vectorResPath)
   {
	    BaseActivity m_activity = ProjectManager.getInstance().getProjectActivity();
	    if (null == m_activity)
	    {
	      return 1;
	    }
	    
	    InputStream is = null;
	    try
		{
			is = m_activity.getAssets().open(fileName);
		}
		catch (IOException e1)
		{
			return 1;
		}
	    int size;
		try
		{
			// The buffer is sized from available(), and the asset is read in a single read call.
			size = is.available();
	        byte[] buffer = new byte[size];
	        is.read(buffer);
	        is.close();
	        File file = new File(vectorResPath);
	        // Parent directories are created only when the target file does not already exist; an
	        // existing file is simply overwritten.
	        if (!file.exists())
			{
				String dir = file.getParent();
				File dfile = new File(dir);
				if (!dfile.exists())
				{
					dfile.mkdirs();
				}
			}
	        FileOutputStream fos = new FileOutputStream(file);
	        fos.write(buffer);
	        fos.close();
		}
		catch (IOException e)
		{
			return 1;
		}
        return 0;
   }
   
   /**
    * Starts an activity for a file URI with the given action and MIME type. It returns 0 once
    * startActivity succeeds and 1 when there is no activity or the start throws, for example when
    * no app handles the intent.
    */
   public static int OpenFile( String filename, String action , String mimetype )
   {
	    BaseActivity activity = ProjectManager.getInstance().getProjectActivity();
	    if (null == activity)
	    {
	      return 1;
	    }
	    int r = 1;
	    Uri uri = Uri.fromFile(new File(filename));
	    Intent intent = new Intent(action);
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    intent.setDataAndType(uri, mimetype);
	    try
	    {
	      activity.startActivity(intent);
	      r = 0;
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    return r;
   }
   
	/**
	 * Returns the MD5 of the string's bytes, encoded with the platform default charset, as 32
	 * lowercase hex characters (two per digest byte). It returns null if anything throws,
	 * including a null argument.
	 */
	public static String getMD5(String val)
	{
		final char hexDigits[] =
		{ '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', };
		String resultString = null;
		try
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(val.getBytes());
			byte temp[] = md.digest();
			int j = temp.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++)
			{
				byte byte0 = temp[i];
				// The byte is promoted to an int with sign extension, and the & 0xf mask keeps
				// only the high nibble. For byte 0xF3 (-13), the shift gives 0x0FFFFFFF, the mask
				// gives 15, and the character is 'f'; the next line maps the low nibble 3 to '3'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			resultString = new String(str);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return resultString;
	}   
   
	
  /**
   * Returns false for a missing path. Otherwise it deletes a regular file directly or a directory
   * recursively, returning that helper's result.
   */
  public static boolean deleteFolder(String filePath){
    File file = new File(filePath);
    if (!file.exists()) {
      return false;
    } else {
      if (file.isFile()) {
        // 为文件时调用删除文件方法
        return deleteFile(filePath);
      } else {
        // 为目录时调用删除目录方法
        return deleteDir(filePath);
      }
    }
  }
  
  /**
   * 新建目录
   * @param dir
   * @return 目录对象
   * */
  public static File createDir(String dir){
    File dirFile = new File(dir);
    if(!isExist(dirFile)){
      dirFile.mkdirs();
    }
    return dirFile;
  }
  
  /**
   * 删除目录（文件夹）以及目录下的文件
   * @param dir 被删除目录的文件路径
   * @return 目录删除成功返回true，否则返回false
   */
  public static boolean deleteDir(String dir) {
    // A trailing separator is added before the File is built; the later checks and listing use the
    // same path either way.
    if (!dir.endsWith(File.separator)) {
      dir = dir + File.separator;
    }
    File dirFile = new File(dir);
    // 如果dir对应的文件不存在，或者不是一个目录，则退出
    if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
      return false;
    }
    boolean flag = true;
    // 删除文件夹下的所有文件(包括子目录)
    File[] files = dirFile.listFiles();
    // Deletion stops at the first child that fails. Children already removed stay removed, and the
    // directory itself is kept, so a false result can mean a partly emptied tree.
    for (int i = 0; i < files.length; i++) {
      // 删除子文件
      if (files[i].isFile()) {
        flag = deleteFile(files[i].getAbsolutePath());
        if (!flag) {
          break;
        }
      }
      // 删除子目录
      else {
        flag = deleteDir(files[i].getAbsolutePath());
        if (!flag) {
          break;
        }
      }
    }
    
    if (!flag) {
      return false;
    }
    // 删除当前目录
    if (dirFile.delete()) {
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * 删除单个文件
   * @param filePath 被删除文件的文件名
   * @return 文件删除成功返回true，否则返回false
   */
  public static boolean deleteFile(String filePath) {
    // Returns false for directories and missing paths; only an existing regular file is deleted.
    File file = new File(filePath);
    if (file.isFile() && isExist(file)) {
      return file.delete();
    }
    return false;
  }
  
  /**
   * 复制整个文件夹（包括子目录）
   * @param dir String 原文件夹路径
   * @param newPath String 复制后路径
   */
	public static void copyFolder(String dir, String newPath)
  {  
     try {  
        new File(newPath).mkdirs();  //如果文件夹不存在则创建
        String [] filePath = new File(dir).list();  
        
        for (int i = 0; i < filePath.length; i++) {  
           File file;
           if (dir.endsWith(File.separator)) {  
        	   file = new File(dir + filePath[i]);
           } 
           else {  
        	   file = new File(dir + File.separator + filePath[i]);
           }  
           
			// A name that is a file is copied in 5 KB chunks; a name that is a directory recurses
			// with both paths extended by that name.
			if( file.isFile()) {  
        	   FileInputStream inputStream = new FileInputStream(file);  
        	   FileOutputStream fileOutputStream = new FileOutputStream(newPath + "/" + file.getName());
               byte[] buffer = new byte[5*1024];  
               int length;   
               while ( (length = inputStream.read(buffer)) != -1) {  
            	   fileOutputStream.write(buffer, 0, length);  
               }  
               fileOutputStream.flush();  
               fileOutputStream.close();
               inputStream.close();  
           }
			if (file.isDirectory()) {  
				copyFolder(dir + "/" + filePath[i], newPath + "/" + filePath[i]);  
           }  
         }  
     }  
       
     catch (Exception e) {  
        e.printStackTrace();   
     }  

  }
  
  
  
	/**
     * 新建文件
     * @param dir 文件所在文件夹的路径
     * @param fileName 文件名
     * @return 新建好的文件
     *
     */
    public static File createFile(String dir, String fileName){
      // The directory is created first, because createNewFile fails when its parent is missing. An
      // existing file is returned unchanged, and a failed creation still returns the File object.
      File dirFile = createDir(dir);
      File file = new File(dirFile, fileName);
      
      if (!isExist(file)) {
        try {
          file.createNewFile();
        } catch (IOException e) {
          Log.e(TAG, "\u9352\u6d98\u7f13\u93c2\u56e6\u6b22\u9351\u6d2a\u654a\u951b\ufffd" + e.toString());
          e.printStackTrace();
        }
      }
      
      return file;
    }
    
    /**
     * 得到该目录下文件的个数
     * @param path 目录路径
     *
     * */
    public static int getFileCount(String path){
      // Counts only the regular files directly inside the directory. Subdirectories and their
      // contents are not counted, and a missing path or non-directory gives 0.
      if (!path.endsWith(File.separator)) {
        path = path + File.separator;
      }
      File dirFile = new File(path);
      
      // 如果dir对应的文件不存在，或者不是一个目录，则退出返回0
      if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
        return 0;
      }
      
      // 遍历文件夹下的所有文件(包括子目录)
      File[] files = dirFile.listFiles();
      int num = 0;
      for (int i = 0; i < files.length; i++) {
        
        // 统计子文件个数
        if (files[i].isFile()) {
          num++;
        }
        
      }
      
      return num;
    }

  
  //判断文件或者目录是否存在
  public static boolean isExist(File dirOrFile){
    return dirOrFile.exists();
  }

  /**
   * Only the MEDIA_MOUNTED state counts as enabled; a card mounted read-only returns false.
   */
  public static boolean isSDCardEnable(){
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }
  
  /**
   * 获取SD卡路径
   * @return SD卡路径字符串
   */
  public static String getSDCardPath(){
    
    // The path returned has a trailing separator, unlike getExStorage.
    return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
  }

  /*****
   * 判断是否有网络
   * 
   * @param context
   * @return
   *
   */
  public static boolean isConnected(Context context) {
    // Returns true only when an active network exists, reports itself connected, and is in the
    // CONNECTED state. A null service or no active network gives false.
    ConnectivityManager connect = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connect != null) {
      NetworkInfo info = connect.getActiveNetworkInfo();
      if (info != null && info.isConnected()) {
        // 当前网络是连接的
        if (info.getState() == NetworkInfo.State.CONNECTED) {
          // 当前所连接的网络可用
          return true;
        }
      }
    }
    return false;
  }
  
  public static void openSetting(){
    BaseActivity m_activity = ProjectManager.getInstance().getProjectActivity();
    if (null == m_activity)
    {
      return;
    }
    
    // The "/" action given to the constructor is replaced by VIEW below. The explicit component is
    // the system wireless settings screen; if it is absent, ActivityNotFoundException is caught
    // and only printed.
    Intent mIntent = new Intent("/");
    ComponentName comp = new ComponentName("com.android.settings",
        "com.android.settings.WirelessSettings");
    mIntent.setComponent(comp);
    mIntent.setAction("android.intent.action.VIEW");
    try {
      m_activity.startActivityForResult(mIntent,0);
    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
    }
  }
  

	/**
	 * Byte count and timestamp from the previous getNetSpeed call. They are shared by all callers
	 * and start at 0.
	 */
	private static long lastTotalRxBytes = 0;
	private static long lastTimeStamp = 0;
	
	/**
	 * Returns the byte delta per second since the last call. For example, 150000 bytes now against
	 * 100000 last, 2000 ms apart, gives 50000 * 1000 / 2000 = 25000. The Math.max keeps the
	 * divisor at least 1 when two calls land in the same millisecond. The first call compares
	 * against zeros, so it divides the whole total by the epoch time and gives a value near 0.
	 */
	public static String getNetSpeed()
	{
		long totalRxBytes = SysTools.getTotalRxBytes();
		long nowTimeStamp = System.currentTimeMillis();
		long speed = ((totalRxBytes - lastTotalRxBytes) * 1000 / Math.max(1, nowTimeStamp - lastTimeStamp));// 毫秒转换
		lastTimeStamp = nowTimeStamp;
		lastTotalRxBytes = totalRxBytes;
		return String.valueOf(speed);
	}
	
	public static void cancelNotification()
	{
		BaseActivity m_activity = ProjectManager.getInstance().getProjectActivity();
	    if (null == m_activity)
	    {
	      return;
	    }
		NotificationManager nm = (NotificationManager) m_activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();      
	}
	
	public static void setNotification(int delay)
	{
		BaseActivity m_activity = ProjectManager.getInstance().getProjectActivity();
	    if (null == m_activity)
	    {
	      return;
	    }
	    
	    // All existing notifications are cleared before the alarm is scheduled.
	    cancelNotification();
	    
		// The broadcast targets BootReceiver with the ProjectManager.ACTION_TIMER action, limited
		// to this package. Request code 0 and flags 0 make a later call reuse the same
		// PendingIntent, so it replaces the earlier repeating alarm instead of adding a second
		// one.
		Intent intent = new Intent(m_activity, BootReceiver.class);
		intent.setAction(ProjectManager.ACTION_TIMER);
		intent.setPackage(m_activity.getPackageName());
		PendingIntent pendingIntent = PendingIntent.getBroadcast(m_activity, 0, intent, 0);
		// 第一次的触发时间
		long triggerAtTime = SystemClock.elapsedRealtime();
		// 每次触发的时间间隔
		long interval = delay * 60 * 1000;
		AlarmManager alarmManager = (AlarmManager) m_activity.getSystemService(Context.ALARM_SERVICE);
		// The first trigger is one interval from now, measured on the elapsed-realtime clock, and
		// the alarm can wake the device. With delay 30, the interval is 30 * 60 * 1000 = 1800000
		// ms. The product is computed in int before it is widened to long, so a delay above 35791
		// minutes wraps.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime + interval, interval, pendingIntent);    		
	}
	
	public static String getBattery()
	{
		return String.valueOf(ProjectManager.getInstance().getBattery());
	}
	
	/**
	 * Returns the magnitude of the Wi-Fi RSSI as a string, so -55 dBm becomes "55" and a smaller
	 * number means a stronger signal. "100" is returned when there is no activity, no WifiManager,
	 * or no connection info.
	 */
	public static String getWifiRsii()
	{
		BaseActivity m_activity = ProjectManager.getInstance().getProjectActivity();
	    if (null == m_activity)
	    {
	      return "100";
	    }
	    
	    WifiManager wifiManager = (WifiManager)m_activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if(wifiManager == null || wifiManager.getConnectionInfo() == null)
		{
			return "100";
		}
		else
		{
			return String.valueOf(Math.abs(wifiManager.getConnectionInfo().getRssi()));
		}
	}
	
	
	
	/**
	 * The arguments are copied into final locals for the Runnable. The activity is looked up again
	 * when the Runnable runs on the UI thread.
	 */
	public static void setScreenTopAndBottomView(int topheight,int bottomheight,String topfile,String bottomfile)
	{
		final int _topheight = topheight;
		final int _bottomheight = bottomheight;
		final String _topfile = topfile;
		final String _bottomfile = bottomfile;
		
    	ProjectManager.getInstance().getProjectActivity().runOnUiThread(new Runnable()
    	{
			public void run()
			{
		       ProjectManager.getInstance().getProjectActivity().AddTitleView(_topheight,_bottomheight,_topfile,_bottomfile);
			}
		});    	
	}
	
	/**
	 * ACTION_DIAL opens the dialer with the number filled in and does not place the call. Any
	 * failure to start it shows a toast instead.
	 */
	public static void callPhone(String phoneNum)
	{
		BaseActivity m_activity = ProjectManager.getInstance().getProjectActivity();
	    if (null == m_activity)
	    {
	      return;
	    }
	    
            try 
            {
               Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + phoneNum));
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               m_activity.startActivity(intent);
            }
            catch (Exception e)
            {               
               Toast.makeText(m_activity, "\u93b5\u5b2b\u6e80\u6d93\u5d85\u74e8\u9366\u3126\u5ae7\u9359\u5cf0\u6ad2!", Toast.LENGTH_LONG).show();
            }
	}
	
	/**
	 * Launches the launcher activity of the package named in the component in a new task, on the
	 * UI thread. A missing app raises ActivityNotFoundException, which is shown as a toast.
	 * Nothing happens when there is no activity.
	 */
	public static void startWx(String subject1)
	{
		BaseActivity context = ProjectManager.getInstance().getProjectActivity();
		
		if(context == null)
		{
			return;
		}
		
		final BaseActivity _context = context;
    	_context.runOnUiThread(new Runnable(){
			public void run(){

				try{

		   	    	Intent intent = new Intent(Intent.ACTION_MAIN);
		   	    	// WeChat launcher activity
		   	    	ComponentName cn = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
		   	    	intent.addCategory(Intent.CATEGORY_LAUNCHER);
		   	    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		   	    	intent.setComponent(cn);
		   	    	_context.startActivity(intent);
		    	}
				catch(ActivityNotFoundException e)
				{
					Toast.makeText(_context, "\u59ab\ufffd\u93cc\u30e5\u57cc\u93ae\u3126\u589c\u93c8\u70d8\u75c5\u93c8\u590a\u7568\u7441\u546d\u4e95\u6dc7\u2605\u7d1d\u7487\u5cf0\u7568\u7441\u546d\u4e95\u6dc7\u00b0\ufffd\ufffd", Toast.LENGTH_LONG).show();
				}
			 }
		  });

	 }      
	
	/**
	 * Saves a decoded image as a full-quality JPEG, named by the current millisecond, in a QP
	 * folder on external storage. It then registers that file with MediaStore and broadcasts a
	 * media scan for it. It returns early when there is no activity or the file does not decode to
	 * a Bitmap.
	 */
	public static void saveImageToGallery(String fileFullName)
	{
		BaseActivity m_activity = ProjectManager.getInstance().getProjectActivity();
	    if (null == m_activity)
	    {
	      return;
	    }
	    
		Bitmap bmp = BitmapFactory.decodeFile(fileFullName);
	    if (null == bmp)
	    {
	      return;
	    }
        File file = new File(Environment.getExternalStorageDirectory(),"QP");
        if (!file.exists()){
			// mkdir creates only this one level, which is enough because the external storage root
			// is its parent.
			file.mkdir();
		}
        String fileName = System.currentTimeMillis() + ".jpg";
        File f = new File(file, fileName);
        FileOutputStream fos = null;
        try {
        	fos = new FileOutputStream(f);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        try {
			MediaStore.Images.Media.insertImage(m_activity.getContentResolver(),
			        f.getAbsolutePath(), fileName, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
        m_activity.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(f.getPath()))));
		return;
	}
	
	/**
	 * Returns 1 as soon as one check matches: an emulator-like Build property, no Bluetooth
	 * adapter, an empty adapter name, or no light sensor. It returns 0 when none match, when there
	 * is no activity, or when any check throws.
	 */
	public static int isSimulater()
	{
		int result = 0;
		BaseActivity m_activity = ProjectManager.getInstance().getProjectActivity();
	    if (null == m_activity)
	    {
	      return result;
	    }

	    
	    try
		{    
	    	// && binds tighter than ||, so the generic BRAND and DEVICE tests count as a single
	    	// condition that needs both to match.
	    	if ("unknown".equals(Build.BOARD) || "unknown".equals(Build.BOOTLOADER) || "generic".equals(Build.BRAND) || "generic".equals(Build.DEVICE) || 
	    			"sdk".equals(Build.MODEL) || "sdk".equals(Build.PRODUCT) || "goldfish".equals(Build.HARDWARE) || Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.toLowerCase().
	    			contains("vbox") || Build.FINGERPRINT.toLowerCase().contains("test-keys") || Build.MODEL.contains("google_sdk") ||
    				Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion") || 
    				Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") || "google_sdk".equals(Build.PRODUCT)) 
	    	{
	    		Log.i("Result:","1 Find Emulator by EmulatorBuild!");
	    		return 1;
	    	}
	    	
	    	BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	    	if (null == bluetoothAdapter) {
	    	    Log.i("Result:","2 Find Emulator by EmulatorBuild!");
	    	    return 1;
	    	}else{
	    		String macAddress= bluetoothAdapter.getName(); 
	    		if(TextUtils.isEmpty(macAddress)){
	    			Log.i("Result:","3 Find Emulator by EmulatorBuild!");
	    			return 1;
	    		}
	    	}

	    	SensorManager sensorManager = (SensorManager) m_activity.getSystemService(Context.SENSOR_SERVICE);
	    	Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
	    	if(sensor == null){
	    		Log.i("Result:","4 Find Emulator by EmulatorBuild!");
	    		return 1;
	    	}
	    	
	    	return result;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	    return result;
	}
	
	/**
	 * These three methods forward to the project activity without a null check and return nothing,
	 * so any result must come back through the activity's own path.
	 */
	public static void doCamera(String path,String name)
	{
	    ProjectManager.getInstance().getProjectActivity().doCamera(path,name);
	}
	
	public static void doPhoto(String path,String name)
	{
	    ProjectManager.getInstance().getProjectActivity().doPhoto(path,name);
	}
	
	public static void doUpload(String url,String path,String fileKey)
	{
	    ProjectManager.getInstance().getProjectActivity().doUpload(url,path,fileKey);
	}
	
	public static void buglyCrash()
	{
	}

	// permission checks are not performed; always reports granted
	private static int checkSelfPermission(String permission) {
		return PackageManager.PERMISSION_GRANTED;
	}

	public static int doPayAliH5(String string2) {
		return 0;
	}    
	    
}
