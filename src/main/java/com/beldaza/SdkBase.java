/*
 * Declares every call the Java side makes on the active publisher SDK: lifecycle hooks, sign-in
 * and account switching, payment, role reporting, tool bar and user center, and focus changes.
 * SdkCommonObject.onCreate registers an implementation through MainApplication.setSdkInstance.
 */
package com.beldaza;

import android.app.Activity;
import android.app.Application;

import com.beldaza.models.PayData;
import com.beldaza.models.PlayerData;

/**
 * What the game asks of a publisher SDK. MainApplication holds the active one.
 */
public interface SdkBase {

	enum LoginCode {
		Success
	}

	void onActivityCreate(Activity parentActivity);
	void onActivityDestroy();
	void onApplicationStart(Application application);
	void onApplicationTerminate();

	void login();
	void logout();
	void changeAccount();
	void setRestartWhenSwitchAccount(boolean restart);
	LoginCode getLoginCode();

	void pay(PayData payData);
	void enterGame(PlayerData playerData);

	void showToolBar();
	void destroyToolBar();
	void showUserCenter();

	void onGameResume();
	void onGameFade();
	void onKeyBack();
}
