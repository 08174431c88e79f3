/*
 * Forwards outgoing protobuf socket messages to a SocketHandler that is supplied through
 * setService.
 */
package com.melnenix.injection;

import com.melnenix.service.SocketHandler;
import com.garretor.protobuf.SocketMessage;

/**
 * 消息分发器
 */
public class SocketMessageDispatcher implements SocketMessageHandler {

	rx.subjects.PublishSubject<SocketMessage.BaseSocketProtoBuf> messageSubject = rx.subjects.PublishSubject
			.create();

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
	 * setService must be called before dispatch. With no service set, the send call throws a
	 * NullPointerException.
	 */
	@Override
	public void dispatch(SocketMessage.BaseSocketProtoBuf message) {
		service.send(message);
	}

}
