/*
 * Dispatches incoming socket protobuf messages and keeps the local data store in step with the
 * server. handleMessage is the entry point: group commands go to handleCommand, error codes to
 * handleErrorCode, and cmd 200 replies carrying a forward request go to handleRequest. Most
 * command cases either write to DataProvider directly or start one of the load methods, which
 * queue HTTP requests on HttpClient2 and store the results in their callbacks. Each request's last
 * argument is a tag that the callback reads back as data, so each cast in onSuccess must match the
 * type of the tag that was passed. Error callbacks are empty, so a failed request stores nothing
 * from its callback.
 */
package com.melnenix.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Toast;

import com.app.net.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.FriendData;
import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.GroupImageCommentInfo;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.MessageInfo;
import com.melnenix.util.MessageNotifier;
import com.melnenix.view.GroupDetailsView;
import com.melnenix.view.UILApplication;
import com.garretor.protobuf.SocketMessage;
import com.garretor.vnetlib.codec.Localizer;
import com.a.a.client.HttpClient2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocketCommandHandler {

	/**
	 * Upper end of the cmd range that handleMessage treats as an error code; cmds from 400 up to
	 * this value, inclusive, go to handleErrorCode.
	 */
	private static int maxErrorCode = 500;

	/**
	 * Request values that send a cmd 200 message to handleRequest; 39 is listed but has no case
	 * there, so such a message reaches handleRequest's default branch.
	 */
	private static int[] forwardCommands = new int[] {
		18, 39, 17, 1, 29
	};

	/**
	 * Cmds routed to handleCommand. They are checked before the error range, so 601 to 651 never
	 * count as errors although they are at least 400. 611 appears twice; the scan stops on the
	 * first match, so this changes nothing.
	 */
	private static int[] groupCommands = new int[] {
			601, 602, 4, 35, 603, 604, 605, 606, 607, 608, 609, 610, 619, 613, 611, 614, 612, 615,
			616, 617, 618, 620, 621, 651, 622, 623, 611, 624
	};

	public static long getCurrentUserId() {
		return UILApplication.getCurrentUserId();
	}

	/**
	 * Queues three independent requests for the group's info, images and members; the responses
	 * may complete in any order, and each callback stores only its own part without waiting for
	 * the others.
	 */
	public static void loadGroupData(long groupId) {
		//load group data to db
		Map<String, String> params = new HashMap<String, String>();
		params.put("groupId", String.valueOf(groupId));

		ApiRequest apiRequest = new ApiRequest("group/getGroupInfo", params, new JsonResponseListener<GroupInfo>(GroupInfo.class) {
			@Override
			public void onError2(ApiError apiError, Object data) {

			}

			@Override
			public void onSuccess(GroupInfo group, Object data) {
				DataProvider.getInstance().saveGroup(group);
			}
		}, null);
		HttpClient2.getInstance().add(apiRequest);


		//load image list
		Map<String, String> imageParams = new HashMap<String, String>();
		// lastRequestTime is sent as 0 on every call, so no earlier fetch time is passed to the
		// server.
		imageParams.put("groupId", "" + groupId);
		imageParams.put("lastRequestTime", "" + 0);

		ApiRequest imagesRequest = new ApiRequest("group/getGroupImgList", imageParams, new JsonResponseListener<JsonArray>(JsonArray.class) {
			@Override
			public void onError2(ApiError apiError, Object data) {

			}

			@Override
			public void onSuccess(JsonArray images, Object data) {
				// The group id comes back as data from the Long tag given as this request's last
				// argument; it shadows the method's groupId parameter.
				long groupId = (Long) data;
				List<ImageInfoExt> infos = new ArrayList<ImageInfoExt>();
				if (images != null) {
					for (int i = 0; i < images.size(); i++) {
						JsonObject jsonObject = images.get(i).getAsJsonObject();
						ImageInfoExt imageInfo = new ImageInfoExt(jsonObject);
						infos.add(imageInfo);
					}
				}
				// Images are saved before the loaded notification, so anything reacting to it can
				// already read them from the store.
				DataProvider.getInstance().saveGroupImages(groupId, infos);
				DataProvider.getInstance().notifyGroupImagesLoaded(groupId);
			}
		}, groupId);

		HttpClient2.getInstance().add(imagesRequest);


		Map<String, String> memberParams = new HashMap<String, String>();
		memberParams.put("groupId", String.valueOf(groupId));

		Type type = new TypeToken<List<GroupPepoleInfo>>() {}.getType();
		ApiRequest membersRequest =
				new ApiRequest("group/getGroupMemberList", memberParams, new JsonResponseListener<List<GroupPepoleInfo>>(type) {
					@Override
					public void onError2(ApiError apiError, Object data) {

					}

					@Override
					public void onSuccess(List<GroupPepoleInfo> members, Object data) {
						// This request's tag is the group id as a String, so it is parsed here
						// rather than cast.
						long gId = Long.valueOf((String) data);
						if (members != null) {
							for (GroupPepoleInfo info : members) {
								// A null or empty nickname becomes a single space, so every stored
								// member has a non-empty nickname.
								if (info.getNickName() == null || info.getNickName().isEmpty())
									info.setNickName(" ");
								info.setgId(gId);
								DataProvider.getInstance().saveGroupMember(info);
							}
						}
					}
				}, String.valueOf(groupId));
		HttpClient2.getInstance().add(membersRequest);
	}


	/**
	 * reqCode is sent as the status filter; the callers in handleCommand pass the same number they
	 * set as the new message's status, e.g. 5 for cmd 617.
	 */
	private static void loadGroupMessages(long groupId, int reqCode) {
		//load group messages
		Map<String, String> params = new HashMap<String, String>();
		params.put("groupId", String.valueOf(groupId));
		params.put("status", String.valueOf(reqCode));

		Type type = new TypeToken<List<MessageInfo>>() {}.getType();
		ApiRequest apiRequest =
				new ApiRequest("group/getMessageByGroup", params, new JsonResponseListener<List<MessageInfo>>(type) {
					public void onRawResponse(String jsonString , Object tag) {
						Logger.errorWithTag("abc", "getMessageByGroup---response:"+jsonString);
						super.onRawResponse(jsonString , tag);
					};

					@Override
					public void onError2(ApiError apiError, Object data) {

					}

					@Override
					public void onSuccess(List<MessageInfo> messages, Object data) {
						if (messages != null) {
							for (MessageInfo info : messages) {
								// Statuses 2, 3, 4 and 10 match the ones handleCommand gives to
								// cmds 616, 621, 607 and 620; for these, the group creator's id
								// and name replace the message's user fields before saving.
								if(info.getStatus() == 2 || info.getStatus() == 3 || info.getStatus() == 4 || info.getStatus() == 10)
								{
									Logger.errorWithTag("abc", "getMessageByGroup---grouperId:"+info.getGroupCreater()+",grouperName:"+info.getGroupCreateName());
									info.setUId(info.getGroupCreater());//修改消息中的邀请者的id
									info.setuName(info.getGroupCreateName());
								}
								DataProvider.getInstance().saveGroupMessage(info);
							}
						}
					}
				}, null);
		HttpClient2.getInstance().add(apiRequest);
	}

	@SuppressLint("UseValueOf")
	private static void loadFriendInfo(long userId, int status, String extraMsg) {
		if(status == 1){
			FriendInfo f = new FriendInfo();
			f.setFriend(userId);
			f.setUserId(getCurrentUserId());
			f.setStatus(status);
			DataProvider.getInstance().saveFriend(f);
		}
		//load user data
		Map<String, String> map = new HashMap<String, String>();
		map.put("friendId", String.valueOf(userId));

		ApiRequest apiRequest = new ApiRequest("friend/getFriendInfo", map, new JsonResponseListener<FriendData>(FriendData.class) {
			@Override
			public void onError2(ApiError apiError, Object data) {

			}

			@Override
			public void onSuccess(FriendData friendData, Object data) {
				FriendInfo f = new FriendInfo();
				f.setFriend(friendData.getId());
				f.setUserId(getCurrentUserId());
				f.setHeadPic(friendData.getHeadPic());
				// Status comes back from the Integer tag, which is the status argument: 0 when
				// called from cmd 603, 1 from cmd 604.
				f.setStatus((Integer) data);
				if (friendData.getNickName() == null || friendData.getNickName().isEmpty())
					f.setNickName(" ");
				else
					f.setNickName(friendData.getNickName());

				// translate must return a non-empty string, since substring(0, 1) below needs at
				// least one char.
				String sortKey = Localizer.getInstance().translate(f.getNickName(), 3);
				// The comparison is by UTF-16 code. A key whose first char is a letter from 'A' to
				// 'Z' or 'a' to 'z' is kept; any other key becomes "#".
				f.setmSortKey(sortKey.substring(0, 1).compareTo("A") < 0 || sortKey.substring(0, 1).compareTo("z") > 0
						|| (sortKey.substring(0, 1).compareTo("Z") > 0 && sortKey.substring(0, 1).compareTo("a") < 0) ? "#" : sortKey);

				f.setExtraMsg(extraMsg);
				// The stored message count is carried over so that saving the fresh row does not
				// reset it; with no stored friend, the new row keeps its default count.
				FriendInfo info = DataProvider.getInstance().getFriend(friendData.getId());
				if(info!=null)
					f.setMsgCount(info.getMsgCount());
				DataProvider.getInstance().saveFriend(f);
			}
		}, new Integer(status));

		HttpClient2.getInstance().add(apiRequest);
	}

	/**
	 * A positive groupId makes the tag the id as a String; zero or less makes it null, which the
	 * callback treats as a standalone image. Example: loadImageInfo(0, 55) stores image 55 through
	 * saveImage, while loadImageInfo(7, 55) stores it as a group image and raises group 7's image
	 * count by one.
	 */
	public static void loadImageInfo(long groupId, long imageId) {
		final String gId ;
		if (groupId > 0)
			gId = String.valueOf(groupId);
		else
			gId = null;

		Map<String, String> map = new HashMap<String, String>();
		map.put("imageId", String.valueOf(imageId));

		ApiRequest apiRequest = new ApiRequest("image/getImageInfo.do", map, new JsonResponseListener<JsonObject>(JsonObject.class) {
			public void onRawResponse(String jsonString , Object tag) {
				Logger.error("response:"+jsonString);
				super.onRawResponse(jsonString , tag);
			};

			@Override
			public void onError2(ApiError apiError, Object data) {
			}

			@Override
			public void onSuccess(JsonObject imageJson, Object data) {
				if (imageJson != null) {
					if (data == null) {
						ImageInfoExt info = new ImageInfoExt(imageJson);
						ImageInfoExt oldImage = DataProvider.getInstance().getImage(info.id);
						if (oldImage != null) {
							// Keeps the later update time, so an older response cannot move the
							// stored value back. Example: a response of 100 against a stored 150
							// saves 150.
							info.updateTime = Math.max(info.updateTime, oldImage.updateTime);
						}
						DataProvider.getInstance().saveImage(info);
						return;
					}
					DataProvider.getInstance().saveGroupImage(new ImageInfoExt(imageJson));
					// groupId here is the method parameter, not data; each successful response
					// adds one to the count, so cmd 609 with three image ids adds three.
					GroupInfo group = DataProvider.getInstance().getGroup(groupId);
					if (group != null) {
						group.setImageCount(group.getImageCount() + 1);
						DataProvider.getInstance().updateGroup(group);
					}
				}
			}
		}, gId);
		HttpClient2.getInstance().add(apiRequest);
	}

	/**
	 * Only 412 and 401 return true; every other code, including the rest of 400 to maxErrorCode,
	 * returns false and does nothing.
	 */
	private static boolean handleErrorCode(int errorCode) {
		boolean result = false;
		switch (errorCode) {
		case 412:
			// called on the socket's thread, so the toast goes through the UI-thread helper
			ToastUtil.showToastOnUiThread(UILApplication.getAppContext(), "Login error", Toast.LENGTH_SHORT);
			// Posts message 2 to the core service's handler after the toast is queued.
			CoreService.instance.handler.sendEmptyMessage(2);
			// falls through
		case 401:
			result = true;
			break;
		}
		return result;
	}

	/**
	 * Group commands are checked first. Otherwise only error cmds (400 to maxErrorCode) or 200 are
	 * acted on: errors go to handleErrorCode, and 200 is handled only when its request field is a
	 * forward command. Every other cmd returns false.
	 */
	public static boolean handleMessage(SocketMessage.BaseSocketProtoBuf rawMsg) {
		boolean result = false;
		int cmd = rawMsg.getCmd();
		if (isGroupCommand(cmd)) {
			result = handleCommand(rawMsg);
		} else {
			// Example: cmd 450 goes to handleErrorCode and returns false. Cmd 501 passes this
			// check but matches neither branch, so it returns false. Cmd 200 whose request is not
			// a forward command also returns false.
			if (cmd >= 400 || cmd == 200) {
				if(cmd >= 400 && cmd <= maxErrorCode) {
					return handleErrorCode(cmd);
				}

				// handleRequest's own result is ignored, so a forward request with no case there,
				// such as 39, still makes this return true.
				if(cmd == 200 && isForwardCommand(rawMsg.getRequest())) {
					handleRequest(rawMsg);
					return true;
				}
			}
			result = false;
		}

		return result;
	}

	// objStr has the form "userName","groupName"
	private static String[] parseGroupValues(String objStr) {
		// The result is {userName, groupName}. Both stay null when objStr is null, empty or lacks
		// the quote-comma-quote separator, and handleCommand then stores null names. Example:
		// "Ann","Trips" gives Ann (from index 1 up to the separator) and Trips (from three past
		// the separator to one before the end).
		String[] gValues = new String[]{null, null};
		if (objStr != null && !objStr.isEmpty() && objStr.contains("\",\"")) {
			try {
				// The first separator found splits the string. An input of just the three-char
				// separator gives substring(1, 0), which throws and is caught below, leaving both
				// values null.
				String userName = objStr.substring(1, objStr.indexOf("\",\""));
				String groupName = objStr.substring(objStr.indexOf("\",\"") + 3, objStr.length() - 1);
				gValues[0] = userName;
				gValues[1] = groupName;
			} catch (NumberFormatException e) {
				gValues[0] = " ";
				gValues[1] = " ";
				return gValues;
			} catch (IndexOutOfBoundsException e) {
			}
		}
		return gValues;
	}

	/**
	 * Fetches one user's profile and stores it as a member of groupId without reloading the whole
	 * member list; the group id travels as a Long tag.
	 */
	private static void loadGroupMember(long userId, long groupId) {
		//load user data
		Map<String, String> map = new HashMap<String, String>();
		map.put("friendId", String.valueOf(userId));

		ApiRequest apiRequest = new ApiRequest("friend/getFriendInfo", map, new JsonResponseListener<FriendData>(FriendData.class) {
			@Override
			public void onError2(ApiError apiError, Object data) {

			}

			@Override
			public void onSuccess(FriendData friendData, Object data) {
				GroupPepoleInfo info = new GroupPepoleInfo();
				info.setId(friendData.getId());
				info.setHeadPic(friendData.getHeadPic());
				long gId = (Long) data;
				info.setgId(gId);
				if (friendData.getNickName() == null || friendData.getNickName().isEmpty())
					info.setNickName(" ");
				else
					info.setNickName(friendData.getNickName());

				String sortKey = Localizer.getInstance().translate(info.getNickName(), 3);
				// Same first-char rule as in loadFriendInfo. Example: a key starting with '_',
				// which lies between 'Z' and 'a', becomes "#", while "Lake" is kept whole.
				info.setmSortKey(sortKey.substring(0, 1).compareTo("A") < 0 || sortKey.substring(0, 1).compareTo("z") > 0
						|| (sortKey.substring(0, 1).compareTo("Z") > 0 && sortKey.substring(0, 1).compareTo("a") < 0) ? "#" : sortKey);
				DataProvider.getInstance().saveGroupMember(info);
				GroupDetailsView.needRefresh = true;
			}
		}, new Long(groupId));

		HttpClient2.getInstance().add(apiRequest);
	}

	/**
	 * A linear scan over forwardCommands; false means a cmd 200 message is left unhandled.
	 */
	private static boolean isForwardCommand(int command) {
		boolean result = false;
		for (int c: forwardCommands) {
			if (c == command) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Returns true for requests 0, 1, 17, 18 and 29, including 0 and 18, which only read or ignore
	 * the message, and false for any other value.
	 */
	private static boolean handleRequest(SocketMessage.BaseSocketProtoBuf msg) {
		boolean result = false;
		switch (msg.getRequest()) {
		case 0:
			msg.getObjStr();
			break;
		case 1:
			// The flag is written while holding the SocketHandler class lock. Both the flag and
			// the socket state are reset before the cmd 17 message is built and sent.
			synchronized (SocketHandler.class) {
				SocketHandler.sendBlocked = false;
			}
			CoreService.instance.setSocketState(0);
			SocketMessage.BaseSocketProtoBuf.Builder builder = SocketMessage.BaseSocketProtoBuf.newBuilder();
			builder.setCmd(17);
			builder.setSender(getCurrentUserId());
			CoreService.sendMessage(builder.build());
			break;
		case 17:
			// A null friend list skips the deletion; otherwise every id in the login-success list
			// is removed from the store.
			List<Long> friends = msg.getLoginSuccess().getFriendList();
			if(friends!=null){
				DataProvider.getInstance().deleteFriends(friends);
			}
			break;
		case 18:
			break;
		case 29:
			MessageManager.getInstance().handleOfflineMessages(msg);
			break;
		default:
			return result;
		}
		return true;
	}

	/**
	 * Fetches all comments for one group image (lastRequestTime 0) and records only the creation
	 * time of the list's last element; a null or empty list leaves the image status unchanged.
	 */
	private static void loadImageComments(long groupId, long imageId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("groupId", String.valueOf(groupId));
		params.put("imageId", String.valueOf(imageId));
		params.put("lastRequestTime", String.valueOf(0));

		Type type = new TypeToken<List<GroupImageCommentInfo>>() {
		}.getType();
		ApiRequest apiRequest = new ApiRequest("comment/getByGroupImg", params, new JsonResponseListener<List<GroupImageCommentInfo>>(type) {
			@Override
			public void onError2(ApiError apiError, Object data) {

			}

			@Override
			public void onSuccess(List<GroupImageCommentInfo> comments, Object data) {
				if (comments != null && comments.size() > 0) {
					long timestamp = comments.get(comments.size() - 1).getCreatTime();
					DataProvider.getInstance().updateImageInfoStatus(groupId, imageId, timestamp);
				}
			}
		}, null);
		HttpClient2.getInstance().add(apiRequest);
	}

	/**
	 * The same early-exit scan as isForwardCommand, over groupCommands.
	 */
	private static boolean isGroupCommand(int command) {
		boolean result = false;
		for (int c: groupCommands) {
			if (c == command) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Always returns true, also for 612 and 623, which are group commands with no case below.
	 * Fields, parsed names and the group lookup are all read once before the switch, so every case
	 * works from the same snapshot; group is null when the store has no row for the message's
	 * group.
	 */
	private static boolean handleCommand(final SocketMessage.BaseSocketProtoBuf msg) {
		int command = msg.getCmd();
		long uid = msg.getSender();
		msg.getTo();
		// The image id field carries a second id whose meaning depends on the cmd: an image id for
		// 611 and 610, a head picture for 614, and the affected user's id for 607 and 620.
		long exParam = msg.getImageId();
		String objStr = msg.getObjStr();
		String[] gValues = parseGroupValues(objStr);
	    MessageInfo message = new MessageInfo();
	    final GroupInfo group = DataProvider.getInstance().getGroup(msg.getGroupId());

		switch (command) {
			case 35:
				MessageManager.getInstance().onMessageReceived(msg);
				return true;
			case 4:
				CoreService.instance.handler.sendEmptyMessage(4);
				break;
			case 602:
				DataProvider.getInstance().deleteImage(msg.getImageId());
				break;
			case 603:
				// 603 saves the sender as a friend with status 0 and keeps objStr as the extra
				// message; 604 saves status 1 with no extra message.
				loadFriendInfo(uid , 0 , objStr);
				break;
			case 604:
				Logger.errorWithTag("abc", "come in ServiceCommand.CONFIRM_FRIEND,,XXX-senderID:"+msg.getSender()+",XXX-toID:"+msg.getTo());
				loadFriendInfo(uid , 1 , null);
				break;
			case 606:

				Logger.errorWithTag("abc", "come in ServiceCommand.ADD_GROUP,,1-senderID:"+msg.getSender()+",1-toID:"+msg.getTo());
				Logger.errorWithTag("abc", "1-objStr:"+objStr+",gValues[0]:"+gValues[0]+",gValues[1]:"+gValues[1]);

				// Each invite-style case stores a message with a fixed type and status pair: 606
				// gives 601/1, 607 602/4, 608 609/11, 613 608/8, 616 605/2, 617 603/5, 618 604/9,
				// 621 611/3 and 620 610/10. Wherever loadGroupMessages follows, it is called with
				// that same status.
				message.setType(601);
				message.setUId(msg.getSender());
				message.setGId(msg.getGroupId());
				message.setuName(gValues[0]);//邀请者名字
				message.setgName(gValues[1]);	//群名
				message.setTime(System.currentTimeMillis());
				message.setStatus(1);
				DataProvider.getInstance().addMessage(message);
				break;
			case 607:
				
				Logger.errorWithTag("abc", "come in ServiceCommand.CONFIRM_ADD_GROUP,,4-senderID:"+msg.getSender()+",4-toID:"+msg.getTo()+",4-toIDEx:"+msg.getImageId());
				Logger.errorWithTag("abc", "4-objStr:"+objStr+",gValues[0]:"+gValues[0]+",gValues[1]:"+gValues[1]);

                message.setType(602);
                message.setUId(msg.getSender());
                message.setGId(msg.getGroupId());
                message.setuName(gValues[0]);//邀请者名字
                message.setgName(gValues[1]);	//群名
                message.setTime(System.currentTimeMillis());
                message.setStatus(4);
                // Only when the image id field holds the current user's id is the message stored
                // and the group's status 4 messages reloaded.
                if (exParam == getCurrentUserId()){
                    DataProvider.getInstance().addMessage(message);
                    loadGroupMessages(msg.getGroupId(), 4);
                }

                // The store is read again instead of reusing group; with no local group, the whole
                // group is loaded, otherwise only the new member is fetched.
                if(DataProvider.getInstance().getGroup(msg.getGroupId()) == null){//数据库中没有群
                    loadGroupData(msg.getGroupId());
                }
                else//数据库中有群
                    loadGroupMember(exParam, msg.getGroupId());
				break;
			case 608:

				Logger.errorWithTag("abc", "come in ServiceCommand.DELETE_GROUP:,,,11-senderID:"+msg.getSender()+",11-toID:"+msg.getTo());
				Logger.errorWithTag("abc", "11-objStr:"+objStr+",gValues[0]:"+gValues[0]+",gValues[1]:"+gValues[1]);

				message.setType(609);
				// Unlike the other cases, the message's user id is the recipient, not the sender.
				message.setUId(msg.getTo());
				message.setGId(msg.getGroupId());
				message.setuName(gValues[0]);
				message.setgName(gValues[1]);

				message.setTime(System.currentTimeMillis());
				message.setStatus(11);
				DataProvider.getInstance().addMessage(message);
				loadGroupMessages(msg.getGroupId(), 11);
				// The local group is kept but marked with state 1, and its name gains a trailing
				// space; with no local group, only the message is stored.
				if (group!= null) {
					group.setId(msg.getGroupId());
					group.setName(group.getName() + " ");
					DataProvider.getInstance().updateGroupState(group, 1);
				}
				break;
			case 613:

				Logger.errorWithTag("abc", "come in ServiceCommand.QUIT_GROUP:,,,8-senderID:"+msg.getSender()+",8-toID:"+msg.getTo());
				Logger.errorWithTag("abc", "8-objStr:"+objStr+",gValues[0]:"+gValues[0]+",gValues[1]:"+gValues[1]);

				message.setType(608);
				message.setUId(msg.getSender());
				message.setGId(msg.getGroupId());
				message.setuName(gValues[0]);
				message.setgName(gValues[1]);

                message.setTime(System.currentTimeMillis());
                message.setStatus(8);

                // The quit notice is stored only for the group's creator, but the member and their
                // image state are removed for every receiver.
                if(group != null){
                    if (group.getCreater() == getCurrentUserId()){
                        DataProvider.getInstance().addMessage(message);

                        loadGroupMessages(msg.getGroupId(), 8);
                    }
                }
				DataProvider.getInstance().deleteGroupMember(msg.getGroupId(), uid);
				DataProvider.getInstance().setImageInfoState(msg.getGroupId(), uid);
				break;
			case 601:
				// Passes groupId 0, so the image is saved as standalone and no group count
				// changes.
				loadImageInfo(0L, msg.getImageId());
				break;
			case 605:
				// Receivers must read the friend id under the extra key "FirendId", spelled
				// exactly so; the broadcast is sent before the friend row is deleted.
				Intent intent = new Intent("garretor.intent.action.deleted");
				intent.putExtra("FirendId", uid);
				UILApplication.getAppContext().sendBroadcast(intent);
				DataProvider.getInstance().deleteFriend(uid);
				break;
			case 614:
				// The image id field is passed as the new head picture value.
				DataProvider.getInstance().updateFriendHeadPic(getCurrentUserId(), uid, exParam);
				break;
			case 622:
				MessageNotifier.getInstance().addLike();
				break;
			case 611:

				MessageNotifier.getInstance().addComment();
				// The comment counter rises for every 611, but comments are fetched only when the
				// group id is positive.
				if (msg.getGroupId() <= 0)
					break;
				loadImageComments(msg.getGroupId(), exParam);
				break;
			case 615:
				DataProvider.getInstance().updateFriendNickName(uid, getCurrentUserId(), objStr);
				break;
			case 619:
				// The head picture is set from the image id field and saved through upsertGroup;
				// nothing happens when the group is not stored locally.
				if (group != null) {
					group.setId(msg.getGroupId());
					group.setHeadPic(msg.getImageId());
					group.setName(group.getName());
					DataProvider.getInstance().upsertGroup(group);
				}
				break;
			case 609:
				// One request per id; with a group id of 0 or less, each image is saved as
				// standalone and no count changes.
				for (long imageId : msg.getImageIdsList()) {
					loadImageInfo(msg.getGroupId(), imageId);
				}
				break;
			case 610:
				if(group!=null){
					// The count drops by one only when the group is stored locally, while the
					// image row is deleted either way.
					group.setImageCount(group.getImageCount() - 1);
					DataProvider.getInstance().updateGroup(group);
				}
				DataProvider.getInstance().deleteGroupImage(msg.getGroupId(), exParam);
				break;
			case 616:

				Logger.errorWithTag("abc", "come in ServiceCommand.MASTERINVITE_JOINGROUP:,,,2-senderID:"+msg.getSender()+",2-toID:"+msg.getTo());
				Logger.errorWithTag("abc", "2-objStr:"+objStr+",gValues[0]:"+gValues[0]+",gValues[1]:"+gValues[1]);

				message.setType(605);
				message.setUId(msg.getSender());
				message.setGId(msg.getGroupId());
				message.setuName(gValues[0]);
				message.setgName(gValues[1]);
				message.setTime(System.currentTimeMillis());
				message.setStatus(2);
				DataProvider.getInstance().addMessage(message);
				break;
			case 617:

				Logger.errorWithTag("abc", "come in ServiceCommand.REJECTINVITE_JOINGROUP:,,,5-senderID:"+msg.getSender()+",5-toID:"+msg.getTo());
				Logger.errorWithTag("abc", "5-objStr:"+objStr+",gValues[0]:"+gValues[0]+",gValues[1]:"+gValues[1]);

				message.setType(603);
				message.setUId(msg.getSender());
				message.setGId(msg.getGroupId());
				message.setuName(gValues[0]);
				message.setgName(gValues[1]);
				message.setTime(System.currentTimeMillis());
				message.setStatus(5);
				DataProvider.getInstance().addMessage(message);
                loadGroupMessages(msg.getGroupId(), 5);
				break;
			case 618:

				Logger.errorWithTag("abc", "come in ServiceCommand.APPROVEINVITE_JOINGROUP:,,9-senderID:"+msg.getSender()+",9-toID:"+msg.getTo());
				Logger.errorWithTag("abc", "9-objStr:"+objStr+",gValues[0]:"+gValues[0]+",gValues[1]:"+gValues[1]);

				message.setType(604);
				message.setUId(msg.getSender());
				message.setGId(msg.getGroupId());
				message.setuName(gValues[0]);
				message.setgName(gValues[1]);
                message.setTime(System.currentTimeMillis());
                message.setStatus(9);

                // As with 613, only the creator stores the notice, but every receiver adds the
                // approved sender as a member.
                if(group != null){
                    if (group.getCreater() == getCurrentUserId()){
                        DataProvider.getInstance().addMessage(message);
                        loadGroupMessages(msg.getGroupId(), 9);
                     }
                }
				loadGroupMember(msg.getSender(), msg.getGroupId());
				break;
			case 621:

				Logger.errorWithTag("abc", "come in ServiceCommand.ADMIN_REJECTINVITE_JOINGROUP:,,,3-senderID:"+msg.getSender()+",3-toID:"+msg.getTo());
				Logger.errorWithTag("abc", "3-objStr:"+objStr+",gValues[0]:"+gValues[0]+",gValues[1]:"+gValues[1]);

				message.setType(611);
				message.setUId(msg.getSender());
				message.setGId(msg.getGroupId());
				message.setuName(gValues[0]);
				message.setgName(gValues[1]);
				message.setTime(System.currentTimeMillis());
				message.setStatus(3);
				DataProvider.getInstance().addMessage(message);
                loadGroupMessages(msg.getGroupId(), 3);
				break;
			case 620:

				Logger.errorWithTag("abc", "come in ServiceCommand.DELETE_GROUP_MEMBER:,,,10-senderID:"+msg.getSender()+",10-toID:"+msg.getTo()+",10-toIDEx:"+msg.getImageId());
				Logger.errorWithTag("abc", "10-objStr:"+objStr+",gValues[0]:"+gValues[0]+",gValues[1]:"+gValues[1]);

				message.setType(610);
				message.setUId(msg.getSender());
				message.setGId(msg.getGroupId());
				message.setuName(gValues[0]);
				message.setgName(gValues[1]);
				message.setTime(System.currentTimeMillis());
				message.setStatus(10);
                // The image id field names the removed member. If it is the current user, the
                // message is stored and the group is marked with state 2; otherwise, that member
                // and their image state are removed.
                if (exParam == getCurrentUserId()){
                    DataProvider.getInstance().addMessage(message);
                    loadGroupMessages(msg.getGroupId(), 10);
                }
				
				if (exParam == getCurrentUserId()){
					if (group!= null) {
						group.setId(msg.getGroupId());
						group.setName(group.getName() + " ");
						DataProvider.getInstance().updateGroupState(group, 2);
					}
				}
				else{
					DataProvider.getInstance().deleteGroupMember(msg.getGroupId(), exParam);
	                DataProvider.getInstance().setImageInfoState(msg.getGroupId(), exParam);
				}
				break;
			case 624:
				// Only a sender id equal to the current user's id changes anything; the in-memory
				// user's status is then set to 1.
				if(uid == UILApplication.getCurrentUser().getId()){
					UILApplication.getCurrentUser().setUserStatus(1);
				}
				break;
			case 651:
				// Only the first id in the list is used. getImageIds(0) throws if the list is
				// empty, and a value of 0 or less loads nothing.
				if(msg.getImageIds(0)>0)
				  loadImageInfo(0, msg.getImageIds(0));
				break;
		}

		return true;
	}
}
