/*
 * Holds a shared broadcast action string for the owner avatar.
 */
package com.belrotec.jfc.user.utils;

public class BroadcastReceiverAction {
	// 我的业主版头像
	public static final String ME_TOUXIANHG="me_touxiang";
}
