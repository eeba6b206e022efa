// Stand-in for the publisher SDK's account record. Type "0" is a guest.
package com.bralaro.account.po;

public class MobUser {
	private final String userid;
	private final String token;
	private final String type;
	private final String email;

	public MobUser(String userid, String token, String type, String email) {
		this.userid = userid;
		this.token = token;
		this.type = type;
		this.email = email;
	}

	public String getUserid() {
		return userid;
	}

	public String getToken() {
		return token;
	}

	public String getType() {
		return type;
	}

	public String getEmail() {
		return email;
	}
}
