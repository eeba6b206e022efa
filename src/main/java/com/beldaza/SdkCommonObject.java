/*
 * Base Unity activity for an SDK implementation. When the activity is created, it registers itself
 * with MainApplication as the SdkBase instance and then records itself as the parent activity, so
 * subclasses find both set before any SDK call. Settings come from the assets properties file,
 * which is opened and parsed again on every lookup. Login and logout results go to the game
 * through MainApplication.notifyGameLogined and notifyGameLogout, and isAppOnForeground lets
 * subclasses check whether the app process has focus.
 */
package com.beldaza;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.beldaza.models.LoginData;
import com.unity3d.player.UnityPlayerActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

/**
 * The Unity activity that registers itself as the game's SDK, reads the settings in
 * assets/sdk.properties and hands login results on to the game.
 */
public abstract class SdkCommonObject extends UnityPlayerActivity implements SdkBase {

	private static final String PROPERTIES_FILE = "sdk.properties";
	private Activity parentActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration comes before onActivityCreate, so an override of onActivityCreate can
		// already reach this instance through MainApplication.getInstance().getSdkInstance().
		MainApplication.getInstance().setSdkInstance(this);
		// Overrides of onActivityCreate must call this base version, or getParentActivity keeps
		// returning null.
		onActivityCreate(this);
	}

	public void onActivityCreate(Activity parentActivity) {
		this.parentActivity = parentActivity;
	}

	public Activity getParentActivity() {
		return parentActivity;
	}

	/**
	 * Returns null when the key or the file is missing.
	 */
	public String getPropertiesByKey(String key) {
		Properties properties = new Properties();
		try (InputStream in = getAssets().open(PROPERTIES_FILE)) {
			properties.load(in);
		} catch (IOException e) {
			Log.e("SdkCommonObject", "cannot read " + PROPERTIES_FILE, e);
		}
		return properties.getProperty(key);
	}

	public String getUnityGameObject() {
		return getPropertiesByKey("UnityGameObject");
	}

	protected void onLoginedRequest(LoginData loginData, int resultCode) {
		MainApplication.getInstance().notifyGameLogined(loginData, resultCode);
	}

	protected void onLogoutRequest(int resultCode) {
		MainApplication.getInstance().notifyGameLogout(resultCode);
	}

	protected boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningAppProcesses can return null, and that case counts as background.
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			// Only this package's own process counts, and only at IMPORTANCE_FOREGROUND. A visible
			// but not foreground importance, or a cached one, gives false.
			if (process.processName.equals(getPackageName())
					&& process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
}
