/*
 * Mutable description of the role being entered, passed to SdkBase.enterGame. The tests expect it
 * to be reported to the SDK as server number and name, role id and name, and level.
 */
package com.beldaza.models;

import java.util.Map;

/**
 * The role that the game reports when the player enters a server.
 */
public class PlayerData {

	private String serverNo;
	private String serverName;
	/**
	 * Held as a long, while the SDK's roleReport takes the id as text: 42 is reported as "42".
	 */
	private long roleId;
	private String roleName;
	private int level;
	/**
	 * May stay null. The tests expect an empty profession then, and the Profession entry's value
	 * when the map has one.
	 */
	private Map<String, String> ex;

	public String getServerNo() {
		return serverNo;
	}
	public void setServerNo(String serverNo) {
		this.serverNo = serverNo;
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public long getRoleId() {
		return roleId;
	}
	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public Map<String, String> getEx() {
		return ex;
	}
	public void setEx(Map<String, String> ex) {
		this.ex = ex;
	}
}
