/*
 * MINA handler for the single client session. It keeps the open session in a static field, so the
 * static send and closeSession can reach it from any thread. Each session event is reported to
 * CoreService.setSocketState (0 opened, 1 closed, 4 error). On open it blocks ordinary sends and
 * posts the login request, and incoming frames go to the service's private EventBus.
 */
package com.melnenix.service;

import com.melnenix.common.Logger;
import com.garretor.analytics.tracking.NetAnalytics;
import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public class SocketHandler extends IoHandlerAdapter{
	/**
	 * Backoff for type-1 failures; sessionOpened resets it to 1000 ms.
	 */
	private long reconnectDelay = 1000;
	private static IoSession session = null;
	/**
	 * While true, send drops every message and returns false. requestLogin sets it before the
	 * login frame goes out.
	 */
	public static boolean sendBlocked = false;
	CoreService service;
	

    public SocketHandler(CoreService service){
    	super();
    	this.service = service;
    }


	public static boolean send(Object message){
		boolean ret = false;
		// A local copy, so a concurrent closeSession that nulls the field cannot break the checks
		// below. Locking on the session matches the lock in scheduleReconnect.
		IoSession current = session;
		if(current != null && message != null){
			if(!sendBlocked){
				synchronized (current) {
					if(current.isClosing()){
						return ret;
					}
					current.write(message);
				}
				if(message instanceof BaseSocketProtoBuf){
					NetAnalytics.getInstance().recordSocket((BaseSocketProtoBuf)message);
				}
				ret = true;
			}
		}
		return ret;
	}

	public static void closeSession() {
		Logger.infoWithTag("IoHandlerClient", "2: mIoSession.close");
		if(session != null){
			if(!session.isClosing()){
				// close(true) closes immediately. The field is cleared only when this call is the
				// one that starts the close.
				session.close(true);
				session = null;
			}
		}
	}
	
	public static boolean isConnected(){
		return (session != null && session.isConnected());
	}

	public void requestLogin(){
		sendBlocked = true;
		CoreService.instance.handler.sendEmptyMessage(1);
	}
	
	public void notifyState(int status){
		Logger.infoWithTag("Socket", "state: " + status);
		service.setSocketState(status);
	}
	
	public void scheduleReconnect(IoSession session, int type) throws Exception{
		Logger.info("sessionClosed:" + type);
		synchronized (session) {
			session.close(true);
			SocketHandler.session = null;
		}
		
		if(CoreService.instance != null && CoreService.instance.handler != null){
			// Drops any pending message 6, so at most one delayed request stays queued.
			CoreService.instance.handler.removeMessages(6);
			if(type == 1){
				// Posts what=6 with a growing delay: 1000 ms, then 5000, 10000, 15000 and so on in
				// 5 s steps. Once the delay reaches 1800000 ms, nothing more is posted.
				if (reconnectDelay < 1800000) {
					CoreService.instance.handler.sendEmptyMessageDelayed(6, reconnectDelay);
					reconnectDelay = ((reconnectDelay / 5000) + 1) * 5000;
				}
			}else if(type == 0){
				CoreService.instance.handler.sendEmptyMessageDelayed(6, 1000);
			}
		}
	}
	
	@Override
	public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
		if(cause != null){
			String message = cause.getMessage();
			// Timeouts, peer resets and keep-alive failures take the backoff path; any other error
			// retries after 1 s.
			if("recvfrom failed: ETIMEDOUT (Connection timed out)".equals(message)
					|| (message != null && message.startsWith("A keep-alive response message was not received within"))
					|| "recvfrom failed: ECONNRESET (Connection reset by peer)".equals(message)){
				scheduleReconnect(session, 1);
			}else{
				scheduleReconnect(session, 0);
			}
			notifyState(4);
		}
	}

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		try{
			// A message that is not protobuf fails the cast and is only logged.
			BaseSocketProtoBuf baseProto = (BaseSocketProtoBuf) message;
			CoreService.instance.eventBus.post(baseProto);
		}catch (Exception e) {
			Logger.infoWithTag("IoHandlerClient", "messageReceived: " + e);
		}
	}

	@Override
	public void messageSent(IoSession session, Object message) throws Exception {
		super.messageSent(session, message);
	}

	@Override
	public void sessionClosed(IoSession session) throws Exception {
		Logger.infoWithTag("IoHandlerClient", "sessionClosed");
		SocketHandler.session = null;
		notifyState(1);
	}

	@Override
	public void sessionCreated(IoSession session) throws Exception {
		Logger.info("socket Created");
	}

	@Override
	public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
		super.sessionIdle(session, status);
	}

	@Override
	public void sessionOpened(IoSession session) throws Exception {
		Logger.infoWithTag("IoHandlerClient", "sessionOpened");
		SocketHandler.session = session;
		reconnectDelay = 1000;
		// Login is requested before state 0 is reported, so sends are blocked from the very start
		// of the session.
		requestLogin();
		notifyState(0);
	}
}
