// Stand-in for the publisher SDK's sign-in listener type.
package com.bralaro.sdks.game;

import com.bralaro.account.po.MobUser;

public interface BralaRoSDKListener {
	void didLoginSuccess(MobUser user);

	void didLogout();
}
