// Stand-in for the publisher's SDK (sign-in, billing, Facebook), which is not rebuilt here. It
// reports each call under the tag "BralaRoSDK"; popLoginView signs a new guest in, billing
// answers unpaid, and with no Facebook here a share of a link succeeds and there are no friends.
package com.bralaro.sdks.game;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bralaro.account.AccountManager;
import com.bralaro.account.po.MobUser;
import com.bralaro.define.PaymentParam;
import com.bralaro.payment.BralaRoIABListener;
import com.bralaro.sdks.facebook.FbFriendsCallback;
import com.bralaro.sdks.facebook.FbShareCallback;
import com.bralaro.util.ResourceUtil;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

/**
 * initSDK creates the shared instance that getInstance returns, null before it. Callbacks run
 * synchronously inside each call, so setBralaRoSDKListener must precede popLoginView and logout,
 * and initPayment must precede paymentDefault. Guest ids count from 10001 by saved accounts: with
 * none saved the first guest is "10001", the next "10002".
 */
public class BralaRoSDK {
	private static final String TAG = "BralaRoSDK";
	private static BralaRoSDK instance;
	private BralaRoSDKListener listener;
	private BralaRoIABListener iabListener;

	public static BralaRoSDK initSDK(Activity activity, boolean testMode, boolean showLog) {
		Log.i(TAG, "initSDK testMode=" + testMode + " showLog=" + showLog);
		ResourceUtil.init(activity);
		instance = new BralaRoSDK();
		return instance;
	}

	public static BralaRoSDK getInstance() {
		return instance;
	}

	public void setBralaRoSDKListener(BralaRoSDKListener listener) {
		this.listener = listener;
	}

	public void initPayment(List<String> skus, BralaRoIABListener iabListener) {
		Log.i(TAG, "initPayment " + skus);
		this.iabListener = iabListener;
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	/** No SDK screen is started here, so no result is the SDK's. */
	public boolean handlerResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "handlerResult " + requestCode + " " + resultCode);
		return false;
	}

	public void destroy() {
		Log.i(TAG, "destroy");
	}

	public void popLoginView() {
		List<MobUser> accounts = AccountManager.getInstance().getAccounts();
		MobUser guest = new MobUser(String.valueOf(10001 + accounts.size()), UUID.randomUUID().toString(), "0", "");
		accounts.add(guest);
		Log.i(TAG, "popLoginView guest " + guest.getUserid());
		listener.didLoginSuccess(guest);
	}

	public void logout() {
		Log.i(TAG, "logout");
		listener.didLogout();
	}

	public void paymentDefault(Activity activity, PaymentParam param) {
		Log.i(TAG, "paymentDefault " + param);
		iabListener.paymentFailed(param.getProductId());
	}

	public void shareToFb(String link, String title, String description, String pictureUrl, FbShareCallback callback) {
		Log.i(TAG, "shareToFb " + link + " " + title);
		if (link == null || link.isEmpty()) {
			callback.onShareFinish(new IllegalArgumentException("no link to share"), null);
		} else {
			callback.onShareFinish(null, link);
		}
	}

	public void getFacebookFriends(FbFriendsCallback callback) {
		Log.i(TAG, "getFacebookFriends");
		callback.onGetFriends(new JSONArray());
	}

	public void facebookFriendsInvite() {
		Log.i(TAG, "facebookFriendsInvite");
	}

	public void popCommunityView() {
		Log.i(TAG, "popCommunityView");
	}

	public void roleReport(String profession, String serverNo, String areaName, String rid, String roleName, int rLevel) {
		Log.i(TAG, "roleReport profession=" + profession + " server=" + serverNo + "/" + areaName + " role=" + rid
				+ "/" + roleName + " level=" + rLevel);
	}

	public void gameDataUpload(String profession, String serverNo, String areaName, String rid, String roleName,
			int rLevel, int power, int moneyNum) {
		Log.i(TAG, "gameDataUpload " + rid + " " + power + " " + moneyNum);
	}
}
