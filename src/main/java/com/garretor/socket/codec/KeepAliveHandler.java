package com.garretor.socket.codec;

import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;

/**
 * Keep-alive of the socket: the request is cmd 18, answered by cmd 200 with request 18 (the
 * answer form of every request; SocketCommandHandler lists 18 among the answered requests and
 * does nothing with it). The filter consumes both, so neither reaches the handler.
 */
public class KeepAliveHandler implements KeepAliveMessageFactory {

	@Override
	public boolean isRequest(IoSession session, Object message) {
		return ((BaseSocketProtoBuf) message).getCmd() == 18;
	}

	@Override
	public boolean isResponse(IoSession session, Object message) {
		BaseSocketProtoBuf msg = (BaseSocketProtoBuf) message;
		return msg.getCmd() == 200 && msg.getRequest() == 18;
	}

	@Override
	public Object getRequest(IoSession session) {
		return BaseSocketProtoBuf.newBuilder().setCmd(18).build();
	}

	@Override
	public Object getResponse(IoSession session, Object request) {
		return BaseSocketProtoBuf.newBuilder().setCmd(200).setRequest(18).build();
	}
}
