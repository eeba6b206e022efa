/*
 * Receives the alarm broadcasts that Notifier schedules and posts a status-bar notification that
 * opens the activity class carried in the intent. The contentText extra has the form
 * "message#flags", where flags holds seven ";"-separated values, one per weekday starting with
 * Sunday. Only the message part is shown, and only when today's flag allows it. A missing extra or
 * failed step ends handling without posting anything.
 */
package com.telvoro.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import java.util.Calendar;
import java.util.Date;

public class NotificationTimeAlarm extends BroadcastReceiver
{
	
    /**
     * Returns false on malformed input: it needs exactly two "#"-separated parts and exactly seven
     * flags. For example, "Hi#1;0;1;1;1;1;1" on a Monday reads index 1, which is "0", so nothing
     * is shown. Trailing empty flags are dropped by split, so "1;1;1;1;1;1;" yields six and fails.
     */
    private boolean checkNeedNotification(String[] contentData)
    {
		boolean isNeedNotification = false;
		// params check
		if (null == contentData || contentData.length != 2) {
			return isNeedNotification;
		}
		
		String[] openWeek = contentData[1].split(";");		
		// params check
		if (openWeek.length != 7) {
			return isNeedNotification;
		}
		
		// get week
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so week falls in 0..6, one index per
        // flag.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (week < 0) {
        	week = 0;
        }

        // notify only if today's flag is not "0"
        if (week < openWeek.length) {
        	String open = openWeek[week];
        	// Any value other than exactly "0", including an empty string between separators,
        	// enables that day.
        	if (!"0".equals(open)) {
        		isNeedNotification = true;
        	}
        }
    	return isNeedNotification;
    }

    @Override
	public void onReceive(Context context, Intent intent)
	{
		// params check
		String contentTitle = intent.getStringExtra("contentTitle");
		if (null == contentTitle) {
			return;
		}
		
		String contentText = intent.getStringExtra("contentText");
		if (null == contentText) {
			return;
		}
		
		String tickerText = intent.getStringExtra("tickerText");
		if (null == tickerText) {
			return;
		}
		
		// Defaults to -1 when absent. The same id is passed to notify, so a later notification
		// with that id replaces the shown one.
		int notifId = intent.getIntExtra("notifId", -1);
		
		// params check
		Class activityClass = (Class) intent.getSerializableExtra("activityClass");
		if (null == activityClass) {
			return;
		}

        // The do/while(false) lets each failed step break straight to the end without posting.
        do{
            String[] contentData = contentText.split("#");
            boolean needShow = checkNeedNotification(contentData);
            if (false == needShow)
            {
                break;
            }

            // Drops the "#flags" suffix so that only the message text appears.
            contentText = contentData[0];
    		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    		if (null == notificationManager) {
    			break;
    		}
    		
    		// set notification action callback
    		Intent notificationIntent = new Intent(context, activityClass);
    		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
    		if (null == pendingIntent) {
    			break;
    		}
    		
    		Resources resources = context.getResources();
    		Notification notification = new Notification();
    		// Looks up the icon by name in the app's drawables at runtime. getIdentifier gives 0
    		// when no such resource exists.
    		notification.icon = resources.getIdentifier("app_icon", "drawable", context.getPackageName());
    		notification.tickerText = tickerText;
    		notification.when = System.currentTimeMillis();
    		// Auto-cancel removes the notification once the user taps it.
    		notification.flags = Notification.FLAG_AUTO_CANCEL;
    		notification.defaults = Notification.DEFAULT_SOUND;
    		notification.setLatestEventInfo(context, contentTitle, contentText, pendingIntent);

    		notificationManager.notify(notifId, notification);
    	}while(false);
	}
};
