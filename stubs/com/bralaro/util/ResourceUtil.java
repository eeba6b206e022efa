// Stand-in for the publisher SDK's resource lookup: names are resolved in the package of the
// context that BralaRoSDK.initSDK gives it.
package com.bralaro.util;

import android.content.Context;

public class ResourceUtil {
	private static Context context;

	public static void init(Context c) {
		context = c;
	}

	public static int getLayoutId(String name) {
		return getId(name, "layout");
	}

	public static int getViewId(String name) {
		return getId(name, "id");
	}

	public static int getStringId(String name) {
		return getId(name, "string");
	}

	private static int getId(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
