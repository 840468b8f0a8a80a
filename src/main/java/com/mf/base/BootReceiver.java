/*
 * Broadcast receiver that reacts to four actions, each tested on its own. Package install and
 * removal are only logged. While the game task is running, battery changes become a whole
 * percentage stored in ProjectManager. When the task is not running, the ProjectManager timer
 * action posts a sound-and-vibrate notification whose tap launches the package named in the
 * broadcast.
 */
package com.mf.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.util.Log;

import com.mf.base.systools.SysTools;

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			Log.i("BootReceiver", "========安装了:"+intent.getDataString()+"包名的程序===========");
		}
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
			Log.i("BootReceiver", "=======卸载了:"+intent.getDataString()+"包名的程序===========");
		}
		
		if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
		    boolean task_runing = SysTools.TaskIsRuning(context);			
			if (task_runing == false) return;
			int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);// 当前电量
			int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);// 总电量
			// Integer percent, truncated: level 37 of scale 50 gives 3700 / 50 = 74, and missing
			// extras give 0 * 100 / 100 = 0.
			int percent = current * 100 / total;			
			ProjectManager.getInstance().setBattery(percent);
		}

		// The notification is only posted when the task is not running.
		if (intent.getAction().equals(ProjectManager.ACTION_TIMER)) {
			String ns = Context.NOTIFICATION_SERVICE;
			boolean task_runing = SysTools.TaskIsRuning(context);			
			if (task_runing == true) return;
			
			PackageManager pm = context.getPackageManager();
			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);            
			Notification notification = new Notification();
			notification.icon = context.getApplicationInfo().icon;
			notification.tickerText = pm.getApplicationLabel(context.getApplicationInfo()).toString();
			notification.when = System.currentTimeMillis();
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			// The timer broadcast must carry a package that has a launcher activity, because the
			// launch intent is used without a check.
			String  pkg = intent.getPackage();
			Intent realIntent = pm.getLaunchIntentForPackage(pkg);
			realIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);            
			notification.contentIntent = PendingIntent.getActivity(context, 0, realIntent, 0);
			// Fixed id 1, so each new post replaces the previous notification instead of adding
			// another.
			mNotificationManager.notify(1, notification);
		}
			
		
	}
}
