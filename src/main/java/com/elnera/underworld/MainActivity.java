/*
 * Static helpers that work through UnityPlayer.currentActivity: locating the app's expansion-file
 * directory on external storage, checking whether a given main expansion path exists, and
 * relaunching the app. Restart schedules the app's launch intent with AlarmManager and then ends
 * the process. GetInstance does nothing.
 */
package com.elnera.underworld;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.unity3d.player.UnityPlayer;

import java.io.File;


public class MainActivity {

	public static void GetInstance()
	{
	}
	
	public static String GetExpansionFilePath(){//返回主包的下载路径
		String expPath = null;
	    // Without mounted external storage this returns null at once and creates nothing, so
	    // callers must handle null.
	    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	    	System.out.println("----->getExternalStorageState = " + Environment.getExternalStorageState());
	    	return null;
	    }
	    String root = Environment.getExternalStorageDirectory().getPath();
	    // For example, root "/sdcard" and package "a.b" give "/sdcard/Android/obb/a.b".
	    expPath = root+"/"+ "Android/obb" + "/" + UnityPlayer.currentActivity.getPackageName();
	    File fd = new File(expPath);
	    if (!fd.exists()) { 
	    	System.out.println("----->create expPath = " + expPath);
	    	// Creates missing parent directories too; the path is returned whether or not mkdirs
	    	// succeeds.
	    	fd.mkdirs();
	    }
	    System.out.println("----->expPath = " + expPath);
	    return expPath;
	}
	
	/**
	 * Returns the argument unchanged when a file or directory exists there, otherwise null; a null
	 * argument makes the File constructor throw.
	 */
	public static String GetObbMainPath(String obbMainPath){//返回主包路径地址
		String path = obbMainPath;
		File fd = new File(path);
		if (!fd.exists()) { 
			path = null;
			System.out.println("----->obbMainPath = " + path);
	    }else
	    {
		    System.out.println("----->obbMainPath = " + path);
	    }
	    return path;
	}
	
	public static void Restart()
	{
		try {
            // Activity, package manager and launch intent are each checked; if any is null, the
            // method only logs and returns without exiting.
            if(UnityPlayer.currentActivity != null)
            {
            	PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
            	if(pm != null)
            	{
            		System.out.println("restart package name = " + UnityPlayer.currentActivity.getPackageName()); 
            		Intent mStartActivity = pm.getLaunchIntentForPackage(UnityPlayer.currentActivity.getPackageName());
                    if(mStartActivity != null)
                    {
                    	mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    	int mPendingIntentId = 223344;
                        // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same
                        // request code, so repeated calls leave only the newest one scheduled.
                        PendingIntent mPendingIntent = PendingIntent.getActivity(UnityPlayer.currentActivity, mPendingIntentId, mStartActivity,
                                PendingIntent.FLAG_CANCEL_CURRENT);
                       
                        AlarmManager mgr = (AlarmManager)UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
                        // The alarm fires 100 ms later in wall-clock time, and System.exit(0) ends
                        // the process at once, so the alarm starts the app again in a new process.
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                        System.exit(0);
                    }
                    else
                    {
                    	System.out.println("Was not able to restart application, mStartActivity null");
                    }
                }
                else
                {
                    System.out.println("Was not able to restart application, PM null");
                }
            }
            else
            {
            	System.out.println("Was not able to restart application, Context null");
            }
        }
        catch ( Exception ex )
        {
        	System.out.println("Was not able to restart application");
        }
	}
	
}
