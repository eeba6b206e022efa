// Stand-in for the game's native code: a Robolectric shadow (named in robolectric.properties)
// that receives MainApplication's native calls and reports them under the tag "Game".
package com.beldaza;

import android.util.Log;

import com.beldaza.models.LoginData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MainApplication.class)
public class ShadowMainApplication {

	@Implementation
	protected void notifyGameLogined(LoginData loginData, int resultCode) {
		Log.i("Game", "notifyGameLogined userId=" + loginData.getUserId() + " sessionId="
				+ loginData.getSessionId() + " code=" + resultCode);
	}

	@Implementation
	protected void notifyGameLogout(int resultCode) {
		Log.i("Game", "notifyGameLogout code=" + resultCode);
	}
}
