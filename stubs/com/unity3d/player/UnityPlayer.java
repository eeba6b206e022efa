// Stand-in for Unity's UnityPlayer: the engine is not here, so messages to the game's objects
// are only reported to the log under the tag "UnityPlayer".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		// Unity itself invokes methodName on gameObject.
		Log.i("UnityPlayer", gameObject + " " + methodName + " " + message);
	}
}
