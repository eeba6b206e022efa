/*
 * Tests local notifications from end to end under Robolectric. A schedule call sets an alarm; the
 * test fires that alarm's PendingIntent, idles the main looper so the NotificationTimeAlarm
 * broadcast is delivered, and then looks the notification up by id. The content text holds a
 * message, a # and seven semicolon-separated day flags, and today's flag decides whether anything
 * is shown. The tests also check the repeat interval, cancelling and the version name.
 */
package com.telvoro.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.beldaza.sdk.GameSdkObject;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotifierTest {

	private Activity activity;
	private AlarmManager alarmManager;
	private NotificationManager notificationManager;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(GameSdkObject.class).setup().get();
		alarmManager = activity.getSystemService(AlarmManager.class);
		notificationManager = activity.getSystemService(NotificationManager.class);
	}

	/** Seven flags, Sunday first: today's as given, the other days "1". */
	private static String flags(String today) {
		// The other days stay 1, so only today's flag can turn the notification off.
		String[] flags = {"1", "1", "1", "1", "1", "1", "1"};
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so on a Tuesday (3) index 2 is replaced.
		flags[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1] = today;
		return String.join(";", flags);
	}

	private Notification scheduleAndFire(String contentText) throws PendingIntent.CanceledException {
		Notifier.scheduleLocalNotification(60, "Title", contentText, "Ticker", 5, false, 0);
		// getNextScheduledAlarm takes the alarm off the shadow's list. send delivers the intent,
		// but the receiver runs only when the main looper is idled.
		shadowOf(alarmManager).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		// Null when no notification with id 5 was posted.
		return shadowOf(notificationManager).getNotification(5);
	}

	@Test
	public void firedAlarmShowsTheTextBeforeTheHash() throws Exception {
		Notification notification = scheduleAndFire("Come back#" + flags("1"));
		assertEquals("Title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Come back", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Ticker", notification.tickerText.toString());
		// The icon must be a real resource: the app_icon drawable of this package.
		assertNotEquals(0, notification.icon);
		assertEquals(notification.icon,
				activity.getResources().getIdentifier("app_icon", "drawable", activity.getPackageName()));
	}

	@Test
	public void repeatingAlarmRepeatsEveryGivenSeconds() {
		Notifier.scheduleLocalNotification(60, "Title", "Hi#" + flags("1"), "Ticker", 6, true, 3600);
		// The interval is passed in seconds and scheduled in milliseconds: 3600 s becomes 3 600
		// 000 ms.
		assertEquals(3600 * 1000L, shadowOf(alarmManager).getNextScheduledAlarm().getIntervalMs());
	}

	@Test
	public void nothingShowsOnAnOffDayWithWrongFlagsOrWithoutAnExtra() throws Exception {
		// Today's flag 0 suppresses the notification.
		assertNull(scheduleAndFire("Hi#" + flags("0")));
		// A text with only three flags also shows nothing.
		assertNull(scheduleAndFire("Hi#1;1;1"));

		// This intent has a title, text, ticker and id but no activity class extra, and the test
		// expects nothing to be posted for it.
		Intent noActivityClass = new Intent(activity, NotificationTimeAlarm.class);
		noActivityClass.putExtra("contentTitle", "Title");
		noActivityClass.putExtra("contentText", "Hi#" + flags("1"));
		noActivityClass.putExtra("tickerText", "Ticker");
		noActivityClass.putExtra("notifId", 5);
		activity.sendBroadcast(noActivityClass);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(notificationManager).getNotification(5));
	}

	@Test
	public void cancelLeavesNoAlarm() {
		Notifier.scheduleLocalNotification(60, "Title", "Hi#" + flags("1"), "Ticker", 5, false, 0);
		Notifier.cancelLocalNotification(5);
		// Cancelling with the same id leaves no alarm scheduled.
		assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
	}

	@Test
	public void versionNameIsTheManifests() {
		assertEquals("1.0", Notifier.getVersionName());
	}
}
