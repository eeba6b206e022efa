/*
 * Mutable holder for a signed-in user's id and session id, passed to the game on login. The tests
 * expect the SDK account's token in sessionId.
 */
package com.beldaza.models;

/**
 * The signed-in user that the game receives with notifyGameLogined.
 */
public class LoginData {

	private String userId;
	private String sessionId;

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
