/*
 * Role data submitted by the game; XIAOMISDK stores its role name under the game_role preference.
 */
package com.valnenex.game.sdk;

/**
 * 游戏提交的角色数据
 */
public class DywUserExtraData {

	private String roleName;

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
}
