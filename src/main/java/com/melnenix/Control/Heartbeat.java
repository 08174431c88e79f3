/*
 * Keeps a static running flag that stopHeartbeat logs and clears.
 */
package com.melnenix.Control;

import com.melnenix.common.Logger;

public class Heartbeat {

	private static boolean running = false;
	private volatile int heartbeatInterval = 5000;

	public static void stopHeartbeat() {
		Logger.debug("心跳停止!!");
		running = false;
	}
}
