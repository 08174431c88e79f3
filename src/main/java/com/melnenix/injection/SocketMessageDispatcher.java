package com.melnenix.injection;

import com.melnenix.service.SocketHandler;
import com.garretor.protobuf.SocketMessage;

/**
 * 消息分发器
 */
public class SocketMessageDispatcher implements SocketMessageHandler {

	c.h.b_2<SocketMessage.BaseSocketProtoBuf> messageSubject = c.h.b_2
			.g();

	SocketHandler service;

	public SocketMessageDispatcher() {
		
	}

	public void reset() {
	}

	@Override
	public void setService(SocketHandler service) {
		this.service = service;
	}

	/**
	 * Sends the message straight through the service. Calling this before setService throws a
	 * NullPointerException.
	 */
	@Override
	public void dispatch(SocketMessage.BaseSocketProtoBuf message) {
		service.send(message);
	}

}
