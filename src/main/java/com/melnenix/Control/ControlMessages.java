/*
 * Builds image cells from image orders and sends control and image messages over the socket
 * through CoreService. It also posts one group-status event on the event bus. Every socket send
 * writes the shared requestSeq into the message, increments it and sets the sender to the current
 * user id. startControl loads ControlService.sync before sending its start message. Text, voice,
 * reset and stop messages go out only while CoreService reports a positive control id; reset and
 * stop then call ControlService.reset, and stop also stops the Heartbeat.
 */
package com.melnenix.Control;

import android.content.Context;

import com.melnenix.Control.model.ImageOrder;
import com.melnenix.Control.model.TaggedValue;
import com.melnenix.common.Logger;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.service.CoreService;
import com.melnenix.ui.ImgPlay;
import com.melnenix.view.UILApplication;
import com.garretor.protobuf.SocketMessage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlMessages {

	/**
	 * Taken from ControlService once, when the class is initialized; postGroupStatus posts to this
	 * instance.
	 */
	private static EventBus eventBus = ControlService.getEventBus();
	/**
	 * Shared request counter: each sender writes the current value into its message and then
	 * increments it, so the first message carries 0 and the next 1.
	 */
	static int requestSeq = 0;
	static long lastTime = 0;

	public static long getUserId() {
		return UILApplication.getCurrentUserId();
	}

	/**
	 * Chooses the cell layout from o.type. Types 0x1001 and 0x1002 pass true, 0x01 and 0x02 pass
	 * false, and 0x1002 and 0x02 also get a new GestureImageView. Any other type is built like
	 * 0x1001. For example, type 0x02 yields a cell with a GestureImageView and false.
	 */
	public static com.melnenix.Control.View.ControlCell createCell(Context context, ImageOrder o) {
		String url = o.getImageUrl();
		com.melnenix.Control.View.ControlCell v;
		if (o.type == 0x1001)
			v = new com.melnenix.Control.View.ControlCell(context, null, null, o.rating, true, o.describe, url, o.audioUrl);
		else if (o.type == 0x1002)
			v = new com.melnenix.Control.View.ControlCell(context, null, new com.melnenix.Control.View.GestureImageView(context), o.rating, true, o.describe, url, o.audioUrl);
		else if (o.type == 0x01)
			v = new com.melnenix.Control.View.ControlCell(context, null, null, o.rating, false, o.describe, url, o.audioUrl);
		else if (o.type == 0x02)
			v = new com.melnenix.Control.View.ControlCell(context, null, new com.melnenix.Control.View.GestureImageView(context), o.rating, false, o.describe, url, o.audioUrl);
		else
			v = new com.melnenix.Control.View.ControlCell(context, null, null, o.rating, true, o.describe, url, o.audioUrl);
		return v;
	}

	/**
	 * Uses the same type mapping as createCell, and passes the playback listener and group image
	 * list on to the ControlImgPlay.
	 */
	public static com.melnenix.Control.View.ControlImgPlay createImgPlayCell(Context context, ImageOrder o, ImgPlay.PlaybackTimerListener listener, List<ImageInfoExt> groupImages) {
		String url = o.getImageUrl();
		com.melnenix.Control.View.ControlImgPlay v;
		if (o.type == 0x1001)
			v = new com.melnenix.Control.View.ControlImgPlay(context, null, null, o.rating, true, o.describe, url, o.audioUrl, listener, groupImages);
		else if (o.type == 0x1002)
			v = new com.melnenix.Control.View.ControlImgPlay(context, null, new com.melnenix.Control.View.GestureImageView(context), o.rating, true, o.describe, url, o.audioUrl, listener, groupImages);
		else if (o.type == 0x01)
			v = new com.melnenix.Control.View.ControlImgPlay(context, null, null, o.rating, false, o.describe, url, o.audioUrl, listener, groupImages);
		else if (o.type == 0x02)
			v = new com.melnenix.Control.View.ControlImgPlay(context, null, new com.melnenix.Control.View.GestureImageView(context), o.rating, false, o.describe, url, o.audioUrl, listener, groupImages);
		else
			v = new com.melnenix.Control.View.ControlImgPlay(context, null, null, o.rating, true, o.describe, url, o.audioUrl, listener, groupImages);
		return v;
	}

	/**
	 * Command 40, addressed to groupId, carries the image id and loc in objStr; unlike the control
	 * messages it is sent without checking for a control id.
	 */
	public static void sendImageMessage(long groupId, long imageId, String loc) {

		SocketMessage.BaseSocketProtoBuf.Builder b = SocketMessage.BaseSocketProtoBuf.newBuilder();
		b.setRequestReq((ControlMessages.requestSeq));
		ControlMessages.requestSeq++;
		b.setCmd(40);
		b.setSender(getUserId());
		b.setTo(groupId);
		b.setImageId(imageId);
		b.setObjStr(loc);
		SocketMessage.BaseSocketProtoBuf buf = b.build();
		CoreService.sendMessage(buf);
	}

	/**
	 * Posts a JSON object rather than a socket message. T is fixed at 100 and cmd at 33, while the
	 * caller's cmd goes into type; gId takes the me argument and gName takes groupId. If any put
	 * throws, nothing is posted.
	 */
	public static void postGroupStatus(long me, String groupId, int cmd) {
		JSONObject o = new JSONObject();
		try {
			o.put("uId", getUserId());
			o.put("gId", me);
			o.put("T", 100);
			o.put("cmd", 33);
			o.put("type", cmd);
			o.put("uName", getUserName());
			o.put("gName", groupId);
			eventBus.post(o);
		} catch (JSONException e) {
		}
	}

	/**
	 * Sends command 31 with a type-5 control message that holds the text under the current control
	 * id; returns silently when that id is zero or negative.
	 */
	public static void sendControlText(String t) {
		if (CoreService.getControlId() <= 0)
			return;
		SocketMessage.BaseSocketProtoBuf.Builder b = SocketMessage.BaseSocketProtoBuf.newBuilder();
		b.setRequestReq((ControlMessages.requestSeq));
		ControlMessages.requestSeq++;
		b.setCmd(31);
		b.setSender(getUserId());
		SocketMessage.ControlMessage.Builder controlBuilder = SocketMessage.ControlMessage.newBuilder();
		controlBuilder.setId(CoreService.getControlId());
		controlBuilder.setContent(t);
		controlBuilder.setType(5);
		b.setControlMessage(controlBuilder);

		SocketMessage.BaseSocketProtoBuf buf = b.build();
		CoreService.sendMessage(buf);
	}

	/**
	 * Set to 0 by startControl and by resetControl, the latter even when there is no control id.
	 */
	public static int controlStep = 0;

	/**
	 * p must be non-null because its proto is embedded in the message; the sync state, lastType
	 * and controlStep are all written before any message is built.
	 */
	public static void startControl(List<TaggedValue> items, long to, ImageOrder p, boolean share) {
		com.melnenix.Control.ControlService.sync.setItems(items);
		com.melnenix.Control.ControlService.sync.params = p;
		com.melnenix.Control.ControlService.sync.setUserId(getUserId());
		com.melnenix.Control.ControlService.lastType = com.melnenix.Control.ControlService.statusCodeF;
		com.melnenix.Control.ControlService.sync.shared = share;
		controlStep = 0;

		List<Long> l = new ArrayList<Long>();
		l.add(to);
		SocketMessage.BaseSocketProtoBuf.Builder b = SocketMessage.BaseSocketProtoBuf.newBuilder();
		b.setRequestReq((ControlMessages.requestSeq));
		ControlMessages.requestSeq++;
		b.setCmd(30);
		b.setSender(getUserId());

		SocketMessage.ControlMessage.Builder controlBuilder = SocketMessage.ControlMessage.newBuilder();
		// Unlike the other control messages, this one has no control-id guard and uses id -1 and
		// gId -1; the single recipient to is the only entry in u.
		controlBuilder.setId(-1l);
		controlBuilder.addAllU(l);
		controlBuilder.setT(102);
		controlBuilder.setSecret(false);
		controlBuilder.setGId(-1);
		controlBuilder.setBaseImageOrder(p.toProto());
		controlBuilder.setUName(getUserName());
		controlBuilder.setNum(com.melnenix.Control.ControlService.getDisplaySize());
		controlBuilder.setType(com.melnenix.Control.ControlService.getDisplayShape());
		// Display size and shape go into the num and type fields, and the window value is turned
		// into its decimal string for content.
		controlBuilder.setContent("" + com.melnenix.Control.ControlService.getDisplayWindow());
		b.setControlMessage(controlBuilder);
		// share travels as the string "true" or "false" in objStr, alongside the copy kept in
		// sync.shared.
		b.setObjStr("" + share);

		SocketMessage.BaseSocketProtoBuf buf = b.build();
		CoreService.sendMessage(buf);

	}

	public static String getUserName() {
		return UILApplication.getCurrentUser().getNickName();
	}

	/**
	 * Uses the same guard and command 31 as sendControlText, but with type 6 and loc placed in the
	 * voice field.
	 */
	public static void sendVoice(String loc) {
		if (CoreService.getControlId() <= 0)
			return;
		SocketMessage.BaseSocketProtoBuf.Builder b = SocketMessage.BaseSocketProtoBuf.newBuilder();
		b.setRequestReq((ControlMessages.requestSeq));
		ControlMessages.requestSeq++;
		b.setCmd(31);
		b.setSender(getUserId());
		SocketMessage.ControlMessage.Builder controlBuilder = SocketMessage.ControlMessage.newBuilder();
		controlBuilder.setId(CoreService.getControlId());
		controlBuilder.setVoice(loc);
		controlBuilder.setType(6);
		b.setControlMessage(controlBuilder);

		SocketMessage.BaseSocketProtoBuf buf = b.build();
		CoreService.sendMessage(buf);
	}

	/**
	 * Logs the control id and clears controlStep before the guard, so both happen even with no
	 * session. Command 32 carries only the id, and ControlService.reset runs only after it is
	 * sent.
	 */
	public static void resetControl() {
		Logger.error("relControl " + CoreService.getControlId());
		controlStep = 0;
		if (CoreService.getControlId() <= 0)
			return;
		SocketMessage.BaseSocketProtoBuf.Builder b = SocketMessage.BaseSocketProtoBuf.newBuilder();
		b.setRequestReq((ControlMessages.requestSeq));
		ControlMessages.requestSeq++;
		b.setCmd(32);
		b.setSender(getUserId());
		SocketMessage.ControlMessage.Builder controlBuilder = SocketMessage.ControlMessage.newBuilder();
		controlBuilder.setId(CoreService.getControlId());

		b.setControlMessage(controlBuilder);
		SocketMessage.BaseSocketProtoBuf buf = b.build();
		CoreService.sendMessage(buf);

		com.melnenix.Control.ControlService.reset();
	}

	/**
	 * Command 38 carries only the control id; afterwards ControlService state is reset and the
	 * Heartbeat stopped. Unlike resetControl it leaves controlStep as it is, and without a
	 * positive control id it does nothing at all.
	 */
	public static void stopControl() {
		if (CoreService.getControlId() <= 0)
			return;
		SocketMessage.BaseSocketProtoBuf.Builder b = SocketMessage.BaseSocketProtoBuf.newBuilder();
		b.setRequestReq((ControlMessages.requestSeq));
		ControlMessages.requestSeq++;
		b.setCmd(38);
		b.setSender(getUserId());
		SocketMessage.ControlMessage.Builder controlBuilder = SocketMessage.ControlMessage.newBuilder();
		controlBuilder.setId(CoreService.getControlId());

		b.setControlMessage(controlBuilder);
		SocketMessage.BaseSocketProtoBuf buf = b.build();
		CoreService.sendMessage(buf);

		com.melnenix.Control.ControlService.reset();
		Heartbeat.stopHeartbeat();
	}
}
