/*
 * Static helpers, reached through UnityPlayer.currentActivity, that read app and device details
 * and schedule or cancel alarms which fire broadcasts to NotificationTimeAlarm. Scheduling packs
 * the notification texts and the current activity's class into the broadcast intent, using notifId
 * as the request code. Cancelling rebuilds an intent for the same receiver with the same request
 * code so it matches the pending broadcast. Where obtaining the context throws, the error is
 * logged and an empty string, or no action, results.
 */
package com.telvoro.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class Notifier extends UnityPlayerActivity
{
    public Notifier() { }
    
    /**
     * Created lazily by getHandler on its own HandlerThread; initialized records whether that has
     * happened.
     */
    private static Handler mHandler;
    private static boolean initialized = false;
    
    public static String getVersionName()
    {
    	String versionName = "";
    	try {
    		// A null current activity or a failed package lookup lands in the catch, leaving the
    		// empty default.
    		Context context = UnityPlayer.currentActivity.getApplicationContext();
    		PackageManager manager = context.getPackageManager();
    		PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
    		versionName = info.versionName;
    	} catch (Exception e) {
    		Log.e("Unity", "Error getting version");
    	}
        return versionName;
    }
    
    public static String getMacAddress()
    {
        String macAddress = "";
        Context applicationContext;
        try {
            applicationContext = UnityPlayer.currentActivity.getApplicationContext();
        } catch (Exception ex) {
            Log.e("Unity", "getMacAddress::Error getting context");
            return macAddress;
        }

        WifiManager wifiManager = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
        if (null == wifiManager) {
        	return macAddress;
        }

        // Returns whatever the connection info reports, replacing the empty default.
        macAddress = wifiManager.getConnectionInfo().getMacAddress();
        return macAddress;
    }
    
    public static String getCarrierCountryCode()
    {
        String carrierCountryCode = "";
        Context applicationContext;
        try {
            applicationContext = UnityPlayer.currentActivity.getApplicationContext();
        } catch(Exception ex) {
            Log.e("Unity", "getAndroidId::Error getting context");
            return carrierCountryCode;
        }

        TelephonyManager tm = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (null == tm) {
        	return carrierCountryCode;
        }

        // Gives the ISO country code of the SIM provider.
        carrierCountryCode = tm.getSimCountryIso();
        return carrierCountryCode;
    }

    public static void scheduleLocalNotification(int seconds, String contentTitle, String contentText, String tickerText, int notifId, boolean needRepeat, int repeatSeconds) {
    	
    	AlarmManager alarmManager = (AlarmManager)UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
    	if (null == alarmManager) {
    		return;
    	}

    	// set message content
		Intent intentval = new Intent(UnityPlayer.currentActivity, NotificationTimeAlarm.class);
		intentval.putExtra("contentTitle", contentTitle);
		intentval.putExtra("contentText", contentText);
		intentval.putExtra("tickerText", tickerText);
		intentval.putExtra("notifId", notifId);
		// A Class object is Serializable, which is how the receiver reads it back with
		// getSerializableExtra.
		intentval.putExtra("activityClass", UnityPlayer.currentActivity.getClass());

		// Using notifId as the request code keeps one pending broadcast per id.
		// FLAG_CANCEL_CURRENT discards any existing one, so rescheduling the same id replaces its
		// extras and timing.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(UnityPlayer.currentActivity, notifId, intentval, PendingIntent.FLAG_CANCEL_CURRENT);
		if (null == pendingIntent) {
			return;
		}
		
		// local notify timer
		long notificationTriggerTick = SystemClock.elapsedRealtime() + seconds * 1000L;
		if (needRepeat) {
			// For example, repeatSeconds=86400 repeats daily, and the receiver's weekday flags
			// then decide whether each day shows.
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, notificationTriggerTick, repeatSeconds * 1000L, pendingIntent);
		}else {
			alarmManager.set(AlarmManager.ELAPSED_REALTIME, notificationTriggerTick, pendingIntent);
		}
    }
    
    public static void cancelLocalNotification(int notifId)
    {
    	Context context = null;
	    try {
	    	context = UnityPlayer.currentActivity.getApplicationContext();
	    } catch(Exception ex) {
	    	Log.e("Unity", "cancelLocalNotification::Error getting context. LocalNotification (" + notifId + ") was not cancelled");
	    	return;
	    }
	    
	    AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	    if (null == alarmManager) {
	    	return;
	    }

	    // Intent matching ignores extras, so this bare intent with the same request code finds the
	    // scheduled broadcast.
	    Intent intentval = new Intent(context, NotificationTimeAlarm.class);
	    PendingIntent sender = PendingIntent.getBroadcast(context, notifId, intentval, 0);
	    if (null == sender) {
	    	return;
	    }
		
	    // Only the pending alarm is removed; a notification that is already displayed stays.
	    alarmManager.cancel(sender);
    }
    
    /**
     * Starts the thread and handler on the first call only; later calls return the same handler.
     */
    private static Handler getHandler()
    {
    	if (!initialized) {
    		initialized = true;
    		HandlerThread thread = new HandlerThread("Notifier");
    		thread.start();
    		mHandler = new Handler(thread.getLooper());
    	}
    	return mHandler;
    }
}
