/*
 * A single scripted run through the plug-in in the order a Unity game would use it, printing each
 * step so the output reads as one session log. The steps depend on their order: the account list
 * is built after login so it has a row, and logout and destroy come last so every other call
 * reaches a live, signed-in activity. It reuses GameSdkObjectTest.payData. The printed step
 * numbers are labels and do not follow the run order.
 */
package com.beldaza.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldaza.MainApplication;
import com.beldaza.SdkBase;
import com.beldaza.models.PlayerData;
import com.bralaro.account.po.MobUser;
import com.bralaro.sdks.game.account.adapter.AccountAdapter;
import com.bralaro.sdks.game.account.adapter.AccountListener;
import com.elnera.underworld.MainActivity;
import com.telvoro.notification.Notifier;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: plays the Unity host, which launches the activity and then calls into the plug-in as
 * the game's C# does. The stand-ins report what reaches them in the log, printed here.
 * Run with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void playTheGame() throws Exception {
		// Sends every Log call to standard output, so SDK, game and UnityPlayer lines interleave
		// with the printed headings.
		ShadowLog.stream = System.out;
		System.out.println("== 1, 2. start: launch GameSdkObject");
		ActivityController<GameSdkObject> app = Robolectric.buildActivity(GameSdkObject.class).setup();
		SdkBase sdkBase = MainApplication.getInstance().getSdkInstance();
		GameSdkObject sdk = (GameSdkObject) sdkBase;
		System.out.println("SDK instance is the launched activity: " + (sdk == app.get()));
		// Request 1 with result 0 (RESULT_CANCELED) is only forwarded to the SDK and logged.
		sdk.onActivityResult(1, 0, null);

		System.out.println("== 3. login");
		sdkBase.login();

		System.out.println("== 14. saved accounts");
		// Built after login, so the account list has at least the new guest and getView(0) has a
		// row to return.
		AccountAdapter adapter = new AccountAdapter(sdk);
		adapter.setListener(new AccountListener() {
			public void onUserClick(MobUser user) {
				System.out.println("account clicked: " + user.getUserid());
			}

			public void onDeleteClick(MobUser user) {
				System.out.println("account delete clicked: " + user.getUserid());
			}
		});
		// A null convertView makes the adapter build a new row. Child 0 is the label and child 1
		// the delete button, which the two clicks below rely on.
		ViewGroup row = (ViewGroup) adapter.getView(0, null, null);
		System.out.println("rows: " + adapter.getCount() + ", first: " + ((TextView) row.getChildAt(0)).getText());
		// Each click passes through the row's click handler to the anonymous AccountListener above
		// and prints the account's user id.
		row.getChildAt(0).performClick();
		row.getChildAt(1).performClick();

		System.out.println("== 5. pay");
		// Product "3" at 499 cents. The SDK logs the request and then reports the payment as
		// failed.
		sdkBase.pay(GameSdkObjectTest.payData("3"));

		System.out.println("== 6. enter game");
		PlayerData playerData = new PlayerData();
		playerData.setServerNo("7");
		playerData.setServerName("Hades");
		playerData.setRoleId(42);
		playerData.setRoleName("Orpheus");
		playerData.setLevel(12);
		// ex is left null, so the role is reported with an empty profession.
		sdkBase.enterGame(playerData);

		System.out.println("== 7, 8, 9. share, friends, invite, community");
		sdk.showShare("Underworld", "Caption", "Come and play", "https://example.org/game", "https://example.org/a.png");
		sdk.getFacebookFriends();
		sdk.facebookFriendsInvite();
		sdk.popCommunityView();

		System.out.println("== 10. foreground, login code, restart flag, toast");
		// The process is still in the foreground here, so the flag printed next stays true.
		sdkBase.onGameFade();
		System.out.println("foreground flag after onGameFade in the foreground: "
				+ ReflectionHelpers.getField(sdk, "isAppForeground"));
		sdkBase.onGameResume();
		System.out.println("login code: " + sdkBase.getLoginCode());
		// Only sets the flag; no account switch follows in this run.
		sdkBase.setRestartWhenSwitchAccount(true);
		sdk.toastMakeText("Welcome back");
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

		System.out.println("== 11. Notifier helpers");
		System.out.println("version name: " + Notifier.getVersionName());
		System.out.println("mac address: " + Notifier.getMacAddress());
		// Quoted so that an empty code still shows in the output.
		System.out.println("carrier country code: '" + Notifier.getCarrierCountryCode() + "'");

		System.out.println("== 12. local notification, every day enabled");
		// Id 3 and false for a one-shot alarm with interval 0. After the # come seven day flags,
		// Sunday first, all 1, so it shows on any weekday.
		Notifier.scheduleLocalNotification(60, "Underworld", "Your energy is full#1;1;1;1;1;1;1", "Energy", 3, false, 0);
		AlarmManager alarmManager = sdk.getSystemService(AlarmManager.class);
		// peekNextScheduledAlarm leaves the alarm scheduled so the cancel below has something to
		// remove. The broadcast is delivered only when the main looper is idled.
		shadowOf(alarmManager).peekNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Notification notification = shadowOf(sdk.getSystemService(NotificationManager.class)).getNotification(3);
		System.out.println("notification shown: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
				+ " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
		Notifier.cancelLocalNotification(3);
		// Expected 0, because cancelLocalNotification removed the alarm that the peek left in
		// place.
		System.out.println("alarms after cancel: " + shadowOf(alarmManager).getScheduledAlarms().size());

		System.out.println("== 13. expansion files (Restart is not called: it ends the process)");
		// Without mounted storage, GetExpansionFilePath gives null and the calls below get no real
		// directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String expansionPath = MainActivity.GetExpansionFilePath();
		// The directory exists, so its path comes back. The file name below was never created, so
		// that call is expected to give null.
		MainActivity.GetObbMainPath(expansionPath);
		MainActivity.GetObbMainPath(expansionPath + "/main.1.com.elnera.underworld.obb");

		System.out.println("== 4. logout, then the activity ends");
		// Logout runs while the activity is still alive. Destroy then also reaches the SDK.
		sdkBase.logout();
		app.pause().stop().destroy();
	}
}
