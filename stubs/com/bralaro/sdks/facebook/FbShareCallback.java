// Stand-in for the publisher SDK's Facebook share callback type.
package com.bralaro.sdks.facebook;

public interface FbShareCallback {
	void onShareFinish(Exception e, String data);

	void onShareCancel();
}
