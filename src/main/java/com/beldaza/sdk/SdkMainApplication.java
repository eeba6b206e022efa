/*
 * Declares an Application subclass that adds no behavior of its own.
 */
package com.beldaza.sdk;

import android.app.Application;

public class SdkMainApplication extends Application
	{
	}
