package com.garretor.protobuf;

import static org.junit.Assert.assertEquals;

import com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture;
import com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture;
import com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture;
import com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture;
import com.garretor.group.pojo.probuffer.GroupMemberRequestProBuffer.GroupMemberRequestStruture;
import com.garretor.group.pojo.probuffer.GroupRecentImageProBuffer.GroupRecentImageStruture;
import com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture;
import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.garretor.protobuf.SocketMessage.CollageItemBase;
import com.garretor.protobuf.SocketMessage.CollageMessage;
import com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture;

import org.junit.Test;

/** Each protobuf payload class loads and parses back what its own builder built. */
public class PayloadParseTest {

    @Test
    public void payloadsParseWhatTheirBuildersBuilt() throws Exception {
        BaseSocketProtoBuf socket = BaseSocketProtoBuf.newBuilder().setCmd(35).setSender(7).setTo(9).addImageIds(11)
                .setLoginObj(SocketMessage.Login.newBuilder().setLoginName("guest").setPwd("123456"))
                .setLoginSuccess(SocketMessage.LoginSuccess.newBuilder().addFriend(3))
                .setControlMessage(SocketMessage.ControlMessage.newBuilder().setId(-1).addU(9).setSecret(true)
                        .setBaseImageOrder(SocketMessage.BaseImageOrder.newBuilder().setImageId(5).setDescribe("d")))
                .addTalkMessage(SocketMessage.TalkMessage.newBuilder().setType(1).setSenderId(7).setContent("hi"))
                .setCollageMessage(CollageMessage.newBuilder().setId(2).setOperation(65).addU(7)
                        .addCollageItemBase(CollageItemBase.newBuilder().setId(1).setX(1.5f).setZorder(3).setW(10))
                        .addCollageZorder(SocketMessage.CollageZorder.newBuilder().setItemId(1).setZOrder(2))).build();
        BaseSocketProtoBuf socketBack = BaseSocketProtoBuf.parseFrom(socket.toByteArray());
        assertEquals(socket, socketBack);
        assertEquals("hi", socketBack.getTalkMessage(0).getContent());
        assertEquals(1.5f, CollageMessage.parseFrom(socket.getCollageMessage().toByteString()).getCollageItemBase(0).getX(), 0f);

        MemberGroupStruture.GroupInfo group = MemberGroupStruture.GroupInfo.newBuilder().setGroupId(4).setGroupName("g")
                .setGroupMemberStruture(GroupMemberStruture.newBuilder()
                        .addMemberInfo(GroupMemberStruture.MemberInfo.newBuilder().setUserId(7).setNickName("m")))
                .setGroupMediumStruture(GroupMediumStruture.newBuilder())
                .setRecentImageStruture(GroupRecentImageStruture.newBuilder()
                        .addRecentImage(GroupRecentImageStruture.RecentImage.newBuilder().setImageId(8).setMd5Code("c")))
                .build();
        AndroidStruture all = AndroidStruture.newBuilder()
                .setUserMediumStruture(UserMediumStruture.newBuilder()
                        .addOwnMedium(UserMediumStruture.OwnMedium.newBuilder().setImageId(1).setImageName("n")))
                .setMemberGroupStruture(MemberGroupStruture.newBuilder().addGroupInfo(group))
                .setFriendAssoStruture(FriendAssoStruture.newBuilder()
                        .addFriendInfor(FriendAssoStruture.FriendInfor.newBuilder().setFriendId(9).setNickName("f")))
                .build();
        AndroidStruture allBack = AndroidStruture.parseFrom(all.toByteArray());
        assertEquals(all, allBack);
        assertEquals("m", allBack.getMemberGroupStruture().getGroupInfo(0).getGroupMemberStruture().getMemberInfo(0).getNickName());
        assertEquals(9L, allBack.getFriendAssoStruture().getFriendInfor(0).getFriendId());

        GroupMemberRequestStruture request = GroupMemberRequestStruture.newBuilder()
                .addRequestInfo(GroupMemberRequestStruture.RequestInfo.newBuilder().setCheckId(6).setPattern(2)).build();
        assertEquals(request, GroupMemberRequestStruture.parseFrom(request.toByteArray()));
    }
}
