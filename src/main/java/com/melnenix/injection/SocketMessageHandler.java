/*
 * Contract for sending protobuf socket messages through a SocketHandler that is supplied with
 * setService.
 */
package com.melnenix.injection;

import com.melnenix.service.SocketHandler;
import com.garretor.protobuf.SocketMessage;

public interface SocketMessageHandler {
	
	public void setService(SocketHandler service);
	
    public void dispatch(SocketMessage.BaseSocketProtoBuf message);
}
