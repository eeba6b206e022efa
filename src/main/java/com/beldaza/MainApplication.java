/*
 * Keeps one lazily created shared instance that stores the active SdkBase, and declares native
 * methods through which login, logout, payment and exit results are reported to native code along
 * with a result code.
 */
package com.beldaza;

import com.beldaza.models.LoginData;
import com.beldaza.models.PayData;

public class MainApplication {

	// singleton MainApplication
	private static MainApplication instance = null;
	/**
	 * Stays null until setSdkInstance is called, so getSdkInstance returns null before then.
	 */
	private SdkBase sdkInstance = null;
	
	public static MainApplication getInstance() {
		if (null == instance) {
			instance = new MainApplication();
		}
		return instance;
	}

	public native void notifyGameLogined(LoginData loginData, int resultCode);
	public native void notifyGameLogout(int resultCode);
	public native void notifyGamePaid(PayData payData, int resultCode);
	public native void exitApp(int resultCode);

	public SdkBase getSdkInstance() {
		return sdkInstance;
	}
	public void setSdkInstance(SdkBase sdkInstance) {
		this.sdkInstance = sdkInstance;
	}
}
