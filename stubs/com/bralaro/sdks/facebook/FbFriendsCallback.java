// Stand-in for the publisher SDK's Facebook friends callback type.
package com.bralaro.sdks.facebook;

import org.json.JSONArray;

public interface FbFriendsCallback {
	void onGetFriends(JSONArray friends);
}
