/*
 * Robolectric tests of GameSdkObject. BralaRoSDK and the MainApplication shadow log each call
 * under the tags "BralaRoSDK" and "Game", and UnityPlayer messages appear under "UnityPlayer"; the
 * assertions compare those log lines exactly. Each test launches a fresh activity and takes the
 * SDK back from MainApplication, so registration in SdkCommonObject.onCreate runs every time. The
 * tests cover start-up, lifecycle forwarding, login, payment mapping, role reporting, sharing,
 * friends, foreground tracking and toasts.
 */
package com.beldaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.beldaza.MainApplication;
import com.beldaza.models.PayData;
import com.beldaza.models.PlayerData;
import com.bralaro.account.AccountManager;
import com.bralaro.account.po.MobUser;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameSdkObjectTest {

	private ActivityController<GameSdkObject> controller;
	private GameSdkObject sdk;

	@Before
	public void launch() {
		// setup() runs create, start and resume, so the SDK is registered and has logged initSDK,
		// initPayment and onResume before any test body runs.
		controller = Robolectric.buildActivity(GameSdkObject.class).setup();
		// The SDK is taken from MainApplication rather than from the controller, so the first test
		// can check that both are the same object. The cast gives access to methods that SdkBase
		// does not declare.
		sdk = (GameSdkObject) MainApplication.getInstance().getSdkInstance();
	}

	/**
	 * Gives null when nothing was logged under the tag, otherwise only the newest message, so each
	 * assertion checks the most recent call.
	 */
	static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	/**
	 * Returns every message in log order. It is used where the wanted line need not be the last,
	 * such as initPayment logged during start-up.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startRegistersTheSdkAndHandsTheEnglishSkusToPayment() {
		assertSame(controller.get(), sdk);
		assertSame(sdk, sdk.getParentActivity());
		assertSame(sdk, UnityPlayer.currentActivity);
		// Seven SKUs, a to g, so product ids 1 to 7 each name one of them.
		assertTrue(logs("BralaRoSDK").contains("initPayment [com.vstardark_a, com.vstardark_b, com.vstardark_c, "
				+ "com.vstardark_d, com.vstardark_e, com.vstardark_f, com.vstardark_g]"));
	}

	@Test
	public void lifecycleReachesTheSdk() {
		// Request 7 with RESULT_OK (-1) must be forwarded to the SDK, even though the SDK answers
		// false.
		sdk.onActivityResult(7, Activity.RESULT_OK, null);
		controller.pause().stop().destroy();
		List<String> calls = logs("BralaRoSDK");
		// Only the last four entries are compared, because initSDK and initPayment come earlier.
		// onResume comes from setup(), and stop adds no line between onPause and destroy.
		assertEquals(List.of("onResume", "handlerResult 7 -1", "onPause", "destroy"),
				calls.subList(calls.size() - 4, calls.size()));
	}

	@Test
	public void loginAndLogoutReachTheGame() {
		sdk.login();
		// Each login adds a new guest to the in-memory account list, so the newest account is the
		// last one.
		List<MobUser> accounts = AccountManager.getInstance().getAccounts();
		MobUser user = accounts.get(accounts.size() - 1);
		// The game receives the account's token as the session id, and a successful login arrives
		// as code 0.
		assertEquals("notifyGameLogined userId=" + user.getUserid() + " sessionId=" + user.getToken() + " code=0",
				lastLog("Game"));

		sdk.logout();
		assertEquals("notifyGameLogout code=0", lastLog("Game"));
	}

	/**
	 * Also used by UnityHostExample. Price 499 is expected to reach the SDK as amount 4.99 USD.
	 */
	static PayData payData(String productId) {
		Map<String, String> ex = new HashMap<String, String>();
		// These five entries appear in the server, user and role fields of the logged purchase.
		ex.put("UserServerId", "7");
		ex.put("UserServerName", "Hades");
		ex.put("UserId", "u1");
		ex.put("UserRoleId", "r9");
		ex.put("UserRoleName", "Orpheus");
		PayData pd = new PayData();
		pd.setProductId(productId);
		pd.setDescription("Gems");
		pd.setProductRealPrice(499);
		pd.setMyOrderId("order-1");
		pd.setEx(ex);
		return pd;
	}

	@Test
	public void payHandsTheSdkTheSkuOfTheOneBasedProductIdAndThePriceInDollars() {
		// Id "3" counts from 1, so it picks the third SKU, com.vstardark_c. The 499 cents become
		// 4.99.
		sdk.pay(payData("3"));
		assertEquals("paymentDefault server=7/Hades user=u1 role=r9/Orpheus product=com.vstardark_c name=Gems "
				+ "amount=4.99 USD extra=order-1", lastLog("BralaRoSDK"));

		// Id 9 is past the seven SKUs, yet the test expects com.vstardark_b instead of a failure.
		sdk.pay(payData("9"));
		assertTrue(lastLog("BralaRoSDK").contains("product=com.vstardark_b "));
	}

	@Test
	public void enterGameReportsTheRoleWithOrWithoutAnExtraMap() {
		PlayerData pd = new PlayerData();
		pd.setServerNo("7");
		pd.setServerName("Hades");
		pd.setRoleId(42);
		pd.setRoleName("Orpheus");
		pd.setLevel(12);
		sdk.enterGame(pd);
		// With no ex map the profession is empty, and role id 42 is sent as text.
		assertEquals("roleReport profession= server=7/Hades role=42/Orpheus level=12", lastLog("BralaRoSDK"));

		// A Profession entry fills the first roleReport field.
		pd.setEx(Collections.singletonMap("Profession", "Bard"));
		sdk.enterGame(pd);
		assertEquals("roleReport profession=Bard server=7/Hades role=42/Orpheus level=12", lastLog("BralaRoSDK"));
	}

	@Test
	public void shareSendsItsResultToTheConfiguredGameObject() {
		// A share with a link is expected to send OnShareResult 0 to the SDKManager object.
		sdk.showShare("Title", "Caption", "Text", "https://example.org/game", "https://example.org/a.png");
		assertEquals("SDKManager OnShareResult 0", lastLog("UnityPlayer"));

		// With an empty link the SDK reports an exception, which is expected to reach the game as
		// result 1.
		sdk.showShare("Title", "Caption", "Text", "", "");
		assertEquals("SDKManager OnShareResult 1", lastLog("UnityPlayer"));
	}

	@Test
	public void friendsReachUnityAsJson() {
		// BralaRoSDK answers with an empty JSONArray, which reaches Unity as the text [].
		sdk.getFacebookFriends();
		assertEquals("SDKManager onFacebookFriendsRequest []", lastLog("UnityPlayer"));
	}

	@Test
	public void inviteAndCommunityReachTheSdk() {
		sdk.facebookFriendsInvite();
		assertEquals("facebookFriendsInvite", lastLog("BralaRoSDK"));
		sdk.popCommunityView();
		assertEquals("popCommunityView", lastLog("BralaRoSDK"));
	}

	@Test
	public void gameFadeClearsTheFlagOnlyInTheBackground() {
		// The private flag is read by reflection. While the process list says foreground,
		// onGameFade leaves it true.
		sdk.onGameFade();
		assertTrue(ReflectionHelpers.<Boolean>getField(sdk, "isAppForeground"));

		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		process.processName = sdk.getPackageName();
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		ActivityManager am = (ActivityManager) sdk.getSystemService(Context.ACTIVITY_SERVICE);
		// The process list now holds one process of this package at cached importance, which
		// isAppOnForeground treats as background.
		shadowOf(am).setProcesses(Collections.singletonList(process));
		sdk.onGameFade();
		assertFalse(ReflectionHelpers.<Boolean>getField(sdk, "isAppForeground"));

		// The process list still says cached here, so onGameResume sets the flag without
		// consulting it.
		sdk.onGameResume();
		assertTrue(ReflectionHelpers.<Boolean>getField(sdk, "isAppForeground"));
	}

	@Test
	public void toastShowsTheText() {
		sdk.toastMakeText("Saved");
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}
}
