/*
 * Defines the integer channel codes as plain constants.
 */
package com.evbenix.wmsp.gateway.common.data;

/**
 * 채널(채널In식별자의 상세구분)
 */
public class ChannelType {
	public static final int WMP = 1;

	public static final int BREW = 2;
}
