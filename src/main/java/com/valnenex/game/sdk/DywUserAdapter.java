/*
 * Base for channel user plugins; isSupportMethod lets a caller ask by name whether a channel
 * implements an operation.
 */
package com.valnenex.game.sdk;

/**
 * 渠道用户插件的基类
 */
public abstract class DywUserAdapter {

	public abstract void login();

	public abstract void logout();

	public abstract void exit();

	public abstract void submitExtraData(DywUserExtraData extraData);

	public abstract boolean isSupportMethod(String methodName);
}
