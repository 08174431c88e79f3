// Protocol classes for SocketMessage.proto, laid out as protoc 2.5.0 generates them for protobuf-java 2.5.0
// (no protoc for that runtime exists on the build machine). The message definitions and the
// field numbers, which the stub server uses as well:
//
//   package com.garretor.protobuf;
//   option java_package = "com.garretor.protobuf";
//   option java_outer_classname = "SocketMessage";
//
//   message BaseSocketProtoBuf {             // one socket frame, both ways
//     optional int32 cmd = 1;                // command; 200 / 400 answer a request
//     optional int32 request = 2;            // in an answer: the cmd it answers
//     optional int32 requestReq = 3;         // sequence number, echoed in the answer
//     optional int64 sender = 4;
//     optional int64 to = 5;
//     optional int64 groupId = 6;
//     optional int64 imageId = 7;
//     repeated int64 imageIds = 8;           // several images (cmd 609, 651)
//     optional string objStr = 9;
//     optional Login loginObj = 10;
//     optional LoginSuccess loginSuccess = 11;
//     optional ControlMessage controlMessage = 12;
//     repeated TalkMessage talkMessage = 13;
//     optional CollageMessage collageMessage = 14;
//   }
//   message Login { optional string loginName = 1; optional string pwd = 2; }
//   message LoginSuccess { repeated int64 friend = 1; }
//   message TalkMessage {
//     optional int64 id = 1; optional int32 type = 2; optional int64 senderId = 3; optional int64 receiverId = 4;
//     optional string content = 5; optional int64 sendTime = 6; optional int64 extra = 7;
//   }
//   message BaseImageOrder {                 // Control.model.ImageOrder on the wire
//     optional int64 imageId = 1; optional int32 type = 2; optional int32 rating = 3;
//     optional string describe = 4; optional string audioUrl = 5; optional int64 cover = 6;
//   }
//   message ControlMessage {
//     optional int64 id = 1; optional int32 type = 2; optional string content = 3; optional string voice = 4;
//     repeated int64 u = 5; optional int32 t = 6; optional bool secret = 7; optional int64 gId = 8;
//     optional string uName = 9; optional int32 num = 10; optional BaseImageOrder baseImageOrder = 11;
//   }
//   message CollageMessage {
//     optional int64 id = 1; optional int32 operation = 2; optional int64 clothId = 3; repeated int64 u = 4;
//     repeated CollageItemBase collageItemBase = 5; repeated CollageZorder collageZorder = 6;
//   }
//   message CollageItemBase {
//     optional int64 id = 1; optional int64 owner = 2; optional int64 imageId = 3;
//     optional float x = 4; optional float y = 5; optional float pivotX = 6; optional float pivotY = 7;
//     optional int32 zorder = 8; optional float alpha = 9; optional float rotate = 10; optional float scale = 11;
//     optional int32 w = 12; optional int32 h = 13;
//   }
//   message CollageZorder { optional int64 itemId = 1; optional int32 zOrder = 2; }

package com.garretor.protobuf;

public final class SocketMessage {
  private SocketMessage() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  public interface BaseSocketProtoBufOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional int32 cmd = 1;
    /**
     * <code>optional int32 cmd = 1;</code>
     */
    boolean hasCmd();
    /**
     * <code>optional int32 cmd = 1;</code>
     */
    int getCmd();

    // optional int32 request = 2;
    /**
     * <code>optional int32 request = 2;</code>
     */
    boolean hasRequest();
    /**
     * <code>optional int32 request = 2;</code>
     */
    int getRequest();

    // optional int32 requestReq = 3;
    /**
     * <code>optional int32 requestReq = 3;</code>
     */
    boolean hasRequestReq();
    /**
     * <code>optional int32 requestReq = 3;</code>
     */
    int getRequestReq();

    // optional int64 sender = 4;
    /**
     * <code>optional int64 sender = 4;</code>
     */
    boolean hasSender();
    /**
     * <code>optional int64 sender = 4;</code>
     */
    long getSender();

    // optional int64 to = 5;
    /**
     * <code>optional int64 to = 5;</code>
     */
    boolean hasTo();
    /**
     * <code>optional int64 to = 5;</code>
     */
    long getTo();

    // optional int64 groupId = 6;
    /**
     * <code>optional int64 groupId = 6;</code>
     */
    boolean hasGroupId();
    /**
     * <code>optional int64 groupId = 6;</code>
     */
    long getGroupId();

    // optional int64 imageId = 7;
    /**
     * <code>optional int64 imageId = 7;</code>
     */
    boolean hasImageId();
    /**
     * <code>optional int64 imageId = 7;</code>
     */
    long getImageId();

    // repeated int64 imageIds = 8;
    /**
     * <code>repeated int64 imageIds = 8;</code>
     */
    java.util.List<java.lang.Long> getImageIdsList();
    /**
     * <code>repeated int64 imageIds = 8;</code>
     */
    int getImageIdsCount();
    /**
     * <code>repeated int64 imageIds = 8;</code>
     */
    long getImageIds(int index);

    // optional string objStr = 9;
    /**
     * <code>optional string objStr = 9;</code>
     */
    boolean hasObjStr();
    /**
     * <code>optional string objStr = 9;</code>
     */
    java.lang.String getObjStr();
    /**
     * <code>optional string objStr = 9;</code>
     */
    com.google.protobuf.ByteString
        getObjStrBytes();

    // optional .com.garretor.protobuf.Login loginObj = 10;
    /**
     * <code>optional .com.garretor.protobuf.Login loginObj = 10;</code>
     */
    boolean hasLoginObj();
    /**
     * <code>optional .com.garretor.protobuf.Login loginObj = 10;</code>
     */
    com.garretor.protobuf.SocketMessage.Login getLoginObj();
    /**
     * <code>optional .com.garretor.protobuf.Login loginObj = 10;</code>
     */
    com.garretor.protobuf.SocketMessage.LoginOrBuilder getLoginObjOrBuilder();

    // optional .com.garretor.protobuf.LoginSuccess loginSuccess = 11;
    /**
     * <code>optional .com.garretor.protobuf.LoginSuccess loginSuccess = 11;</code>
     */
    boolean hasLoginSuccess();
    /**
     * <code>optional .com.garretor.protobuf.LoginSuccess loginSuccess = 11;</code>
     */
    com.garretor.protobuf.SocketMessage.LoginSuccess getLoginSuccess();
    /**
     * <code>optional .com.garretor.protobuf.LoginSuccess loginSuccess = 11;</code>
     */
    com.garretor.protobuf.SocketMessage.LoginSuccessOrBuilder getLoginSuccessOrBuilder();

    // optional .com.garretor.protobuf.ControlMessage controlMessage = 12;
    /**
     * <code>optional .com.garretor.protobuf.ControlMessage controlMessage = 12;</code>
     */
    boolean hasControlMessage();
    /**
     * <code>optional .com.garretor.protobuf.ControlMessage controlMessage = 12;</code>
     */
    com.garretor.protobuf.SocketMessage.ControlMessage getControlMessage();
    /**
     * <code>optional .com.garretor.protobuf.ControlMessage controlMessage = 12;</code>
     */
    com.garretor.protobuf.SocketMessage.ControlMessageOrBuilder getControlMessageOrBuilder();

    // repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;
    /**
     * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
     */
    java.util.List<com.garretor.protobuf.SocketMessage.TalkMessage> 
        getTalkMessageList();
    /**
     * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
     */
    com.garretor.protobuf.SocketMessage.TalkMessage getTalkMessage(int index);
    /**
     * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
     */
    int getTalkMessageCount();
    /**
     * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
     */
    java.util.List<? extends com.garretor.protobuf.SocketMessage.TalkMessageOrBuilder> 
        getTalkMessageOrBuilderList();
    /**
     * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
     */
    com.garretor.protobuf.SocketMessage.TalkMessageOrBuilder getTalkMessageOrBuilder(
        int index);

    // optional .com.garretor.protobuf.CollageMessage collageMessage = 14;
    /**
     * <code>optional .com.garretor.protobuf.CollageMessage collageMessage = 14;</code>
     */
    boolean hasCollageMessage();
    /**
     * <code>optional .com.garretor.protobuf.CollageMessage collageMessage = 14;</code>
     */
    com.garretor.protobuf.SocketMessage.CollageMessage getCollageMessage();
    /**
     * <code>optional .com.garretor.protobuf.CollageMessage collageMessage = 14;</code>
     */
    com.garretor.protobuf.SocketMessage.CollageMessageOrBuilder getCollageMessageOrBuilder();
  }
  /**
   * Protobuf type {@code com.garretor.protobuf.BaseSocketProtoBuf}
   */
  public static final class BaseSocketProtoBuf extends
      com.google.protobuf.GeneratedMessage
      implements BaseSocketProtoBufOrBuilder {
    // Use BaseSocketProtoBuf.newBuilder() to construct.
    private BaseSocketProtoBuf(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private BaseSocketProtoBuf(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final BaseSocketProtoBuf defaultInstance;
    public static BaseSocketProtoBuf getDefaultInstance() {
      return defaultInstance;
    }

    public BaseSocketProtoBuf getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private BaseSocketProtoBuf(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              cmd_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              request_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              requestReq_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              sender_ = input.readInt64();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              to_ = input.readInt64();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              groupId_ = input.readInt64();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              imageId_ = input.readInt64();
              break;
            }
            case 64: {
              if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                imageIds_ = new java.util.ArrayList<java.lang.Long>();
                mutable_bitField0_ |= 0x00000080;
              }
              imageIds_.add(input.readInt64());
              break;
            }
            case 66: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              if (!((mutable_bitField0_ & 0x00000080) == 0x00000080) && input.getBytesUntilLimit() > 0) {
                imageIds_ = new java.util.ArrayList<java.lang.Long>();
                mutable_bitField0_ |= 0x00000080;
              }
              while (input.getBytesUntilLimit() > 0) {
                imageIds_.add(input.readInt64());
              }
              input.popLimit(limit);
              break;
            }
            case 74: {
              bitField0_ |= 0x00000080;
              objStr_ = input.readBytes();
              break;
            }
            case 82: {
              com.garretor.protobuf.SocketMessage.Login.Builder subBuilder = null;
              if (((bitField0_ & 0x00000100) == 0x00000100)) {
                subBuilder = loginObj_.toBuilder();
              }
              loginObj_ = input.readMessage(com.garretor.protobuf.SocketMessage.Login.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(loginObj_);
                loginObj_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000100;
              break;
            }
            case 90: {
              com.garretor.protobuf.SocketMessage.LoginSuccess.Builder subBuilder = null;
              if (((bitField0_ & 0x00000200) == 0x00000200)) {
                subBuilder = loginSuccess_.toBuilder();
              }
              loginSuccess_ = input.readMessage(com.garretor.protobuf.SocketMessage.LoginSuccess.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(loginSuccess_);
                loginSuccess_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000200;
              break;
            }
            case 98: {
              com.garretor.protobuf.SocketMessage.ControlMessage.Builder subBuilder = null;
              if (((bitField0_ & 0x00000400) == 0x00000400)) {
                subBuilder = controlMessage_.toBuilder();
              }
              controlMessage_ = input.readMessage(com.garretor.protobuf.SocketMessage.ControlMessage.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(controlMessage_);
                controlMessage_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000400;
              break;
            }
            case 106: {
              if (!((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
                talkMessage_ = new java.util.ArrayList<com.garretor.protobuf.SocketMessage.TalkMessage>();
                mutable_bitField0_ |= 0x00001000;
              }
              talkMessage_.add(input.readMessage(com.garretor.protobuf.SocketMessage.TalkMessage.PARSER, extensionRegistry));
              break;
            }
            case 114: {
              com.garretor.protobuf.SocketMessage.CollageMessage.Builder subBuilder = null;
              if (((bitField0_ & 0x00000800) == 0x00000800)) {
                subBuilder = collageMessage_.toBuilder();
              }
              collageMessage_ = input.readMessage(com.garretor.protobuf.SocketMessage.CollageMessage.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(collageMessage_);
                collageMessage_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000800;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
          imageIds_ = java.util.Collections.unmodifiableList(imageIds_);
        }
        if (((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
          talkMessage_ = java.util.Collections.unmodifiableList(talkMessage_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_BaseSocketProtoBuf_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_BaseSocketProtoBuf_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf.class, com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf.Builder.class);
    }

    public static com.google.protobuf.Parser<BaseSocketProtoBuf> PARSER =
        new com.google.protobuf.AbstractParser<BaseSocketProtoBuf>() {
      public BaseSocketProtoBuf parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new BaseSocketProtoBuf(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<BaseSocketProtoBuf> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    // optional int32 cmd = 1;
    public static final int CMD_FIELD_NUMBER = 1;
    private int cmd_;
    /**
     * <code>optional int32 cmd = 1;</code>
     */
    public boolean hasCmd() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional int32 cmd = 1;</code>
     */
    public int getCmd() {
      return cmd_;
    }

    // optional int32 request = 2;
    public static final int REQUEST_FIELD_NUMBER = 2;
    private int request_;
    /**
     * <code>optional int32 request = 2;</code>
     */
    public boolean hasRequest() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int32 request = 2;</code>
     */
    public int getRequest() {
      return request_;
    }

    // optional int32 requestReq = 3;
    public static final int REQUESTREQ_FIELD_NUMBER = 3;
    private int requestReq_;
    /**
     * <code>optional int32 requestReq = 3;</code>
     */
    public boolean hasRequestReq() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional int32 requestReq = 3;</code>
     */
    public int getRequestReq() {
      return requestReq_;
    }

    // optional int64 sender = 4;
    public static final int SENDER_FIELD_NUMBER = 4;
    private long sender_;
    /**
     * <code>optional int64 sender = 4;</code>
     */
    public boolean hasSender() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional int64 sender = 4;</code>
     */
    public long getSender() {
      return sender_;
    }

    // optional int64 to = 5;
    public static final int TO_FIELD_NUMBER = 5;
    private long to_;
    /**
     * <code>optional int64 to = 5;</code>
     */
    public boolean hasTo() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional int64 to = 5;</code>
     */
    public long getTo() {
      return to_;
    }

    // optional int64 groupId = 6;
    public static final int GROUPID_FIELD_NUMBER = 6;
    private long groupId_;
    /**
     * <code>optional int64 groupId = 6;</code>
     */
    public boolean hasGroupId() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional int64 groupId = 6;</code>
     */
    public long getGroupId() {
      return groupId_;
    }

    // optional int64 imageId = 7;
    public static final int IMAGEID_FIELD_NUMBER = 7;
    private long imageId_;
    /**
     * <code>optional int64 imageId = 7;</code>
     */
    public boolean hasImageId() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional int64 imageId = 7;</code>
     */
    public long getImageId() {
      return imageId_;
    }

    // repeated int64 imageIds = 8;
    public static final int IMAGEIDS_FIELD_NUMBER = 8;
    private java.util.List<java.lang.Long> imageIds_;
    /**
     * <code>repeated int64 imageIds = 8;</code>
     */
    public java.util.List<java.lang.Long>
        getImageIdsList() {
      return imageIds_;
    }
    /**
     * <code>repeated int64 imageIds = 8;</code>
     */
    public int getImageIdsCount() {
      return imageIds_.size();
    }
    /**
     * <code>repeated int64 imageIds = 8;</code>
     */
    public long getImageIds(int index) {
      return imageIds_.get(index);
    }

    // optional string objStr = 9;
    public static final int OBJSTR_FIELD_NUMBER = 9;
    private java.lang.Object objStr_;
    /**
     * <code>optional string objStr = 9;</code>
     */
    public boolean hasObjStr() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional string objStr = 9;</code>
     */
    public java.lang.String getObjStr() {
      java.lang.Object ref = objStr_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          objStr_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string objStr = 9;</code>
     */
    public com.google.protobuf.ByteString
        getObjStrBytes() {
      java.lang.Object ref = objStr_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        objStr_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional .com.garretor.protobuf.Login loginObj = 10;
    public static final int LOGINOBJ_FIELD_NUMBER = 10;
    private com.garretor.protobuf.SocketMessage.Login loginObj_;
    /**
     * <code>optional .com.garretor.protobuf.Login loginObj = 10;</code>
     */
    public boolean hasLoginObj() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional .com.garretor.protobuf.Login loginObj = 10;</code>
     */
    public com.garretor.protobuf.SocketMessage.Login getLoginObj() {
      return loginObj_;
    }
    /**
     * <code>optional .com.garretor.protobuf.Login loginObj = 10;</code>
     */
    public com.garretor.protobuf.SocketMessage.LoginOrBuilder getLoginObjOrBuilder() {
      return loginObj_;
    }

    // optional .com.garretor.protobuf.LoginSuccess loginSuccess = 11;
    public static final int LOGINSUCCESS_FIELD_NUMBER = 11;
    private com.garretor.protobuf.SocketMessage.LoginSuccess loginSuccess_;
    /**
     * <code>optional .com.garretor.protobuf.LoginSuccess loginSuccess = 11;</code>
     */
    public boolean hasLoginSuccess() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional .com.garretor.protobuf.LoginSuccess loginSuccess = 11;</code>
     */
    public com.garretor.protobuf.SocketMessage.LoginSuccess getLoginSuccess() {
      return loginSuccess_;
    }
    /**
     * <code>optional .com.garretor.protobuf.LoginSuccess loginSuccess = 11;</code>
     */
    public com.garretor.protobuf.SocketMessage.LoginSuccessOrBuilder getLoginSuccessOrBuilder() {
      return loginSuccess_;
    }

    // optional .com.garretor.protobuf.ControlMessage controlMessage = 12;
    public static final int CONTROLMESSAGE_FIELD_NUMBER = 12;
    private com.garretor.protobuf.SocketMessage.ControlMessage controlMessage_;
    /**
     * <code>optional .com.garretor.protobuf.ControlMessage controlMessage = 12;</code>
     */
    public boolean hasControlMessage() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional .com.garretor.protobuf.ControlMessage controlMessage = 12;</code>
     */
    public com.garretor.protobuf.SocketMessage.ControlMessage getControlMessage() {
      return controlMessage_;
    }
    /**
     * <code>optional .com.garretor.protobuf.ControlMessage controlMessage = 12;</code>
     */
    public com.garretor.protobuf.SocketMessage.ControlMessageOrBuilder getControlMessageOrBuilder() {
      return controlMessage_;
    }

    // repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;
    public static final int TALKMESSAGE_FIELD_NUMBER = 13;
    private java.util.List<com.garretor.protobuf.SocketMessage.TalkMessage> talkMessage_;
    /**
     * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
     */
    public java.util.List<com.garretor.protobuf.SocketMessage.TalkMessage> getTalkMessageList() {
      return talkMessage_;
    }
    /**
     * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
     */
    public java.util.List<? extends com.garretor.protobuf.SocketMessage.TalkMessageOrBuilder> 
        getTalkMessageOrBuilderList() {
      return talkMessage_;
    }
    /**
     * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
     */
    public int getTalkMessageCount() {
      return talkMessage_.size();
    }
    /**
     * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
     */
    public com.garretor.protobuf.SocketMessage.TalkMessage getTalkMessage(int index) {
      return talkMessage_.get(index);
    }
    /**
     * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
     */
    public com.garretor.protobuf.SocketMessage.TalkMessageOrBuilder getTalkMessageOrBuilder(
        int index) {
      return talkMessage_.get(index);
    }

    // optional .com.garretor.protobuf.CollageMessage collageMessage = 14;
    public static final int COLLAGEMESSAGE_FIELD_NUMBER = 14;
    private com.garretor.protobuf.SocketMessage.CollageMessage collageMessage_;
    /**
     * <code>optional .com.garretor.protobuf.CollageMessage collageMessage = 14;</code>
     */
    public boolean hasCollageMessage() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional .com.garretor.protobuf.CollageMessage collageMessage = 14;</code>
     */
    public com.garretor.protobuf.SocketMessage.CollageMessage getCollageMessage() {
      return collageMessage_;
    }
    /**
     * <code>optional .com.garretor.protobuf.CollageMessage collageMessage = 14;</code>
     */
    public com.garretor.protobuf.SocketMessage.CollageMessageOrBuilder getCollageMessageOrBuilder() {
      return collageMessage_;
    }


    private void initFields() {
      cmd_ = 0;
      request_ = 0;
      requestReq_ = 0;
      sender_ = 0L;
      to_ = 0L;
      groupId_ = 0L;
      imageId_ = 0L;
      imageIds_ = java.util.Collections.emptyList();
      objStr_ = "";
      loginObj_ = com.garretor.protobuf.SocketMessage.Login.getDefaultInstance();
      loginSuccess_ = com.garretor.protobuf.SocketMessage.LoginSuccess.getDefaultInstance();
      controlMessage_ = com.garretor.protobuf.SocketMessage.ControlMessage.getDefaultInstance();
      talkMessage_ = java.util.Collections.emptyList();
      collageMessage_ = com.garretor.protobuf.SocketMessage.CollageMessage.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, cmd_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, request_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, requestReq_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(4, sender_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt64(5, to_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(6, groupId_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt64(7, imageId_);
      }
      for (int i = 0; i < imageIds_.size(); i++) {
        output.writeInt64(8, imageIds_.get(i));
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(9, getObjStrBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeMessage(10, loginObj_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeMessage(11, loginSuccess_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeMessage(12, controlMessage_);
      }
      for (int i = 0; i < talkMessage_.size(); i++) {
        output.writeMessage(13, talkMessage_.get(i));
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeMessage(14, collageMessage_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, cmd_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, request_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, requestReq_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(4, sender_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(5, to_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(6, groupId_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(7, imageId_);
      }
      {
        int dataSize = 0;
        for (int i = 0; i < imageIds_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeInt64SizeNoTag(imageIds_.get(i));
        }
        size += dataSize;
        size += 1 * getImageIdsList().size();
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(9, getObjStrBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(10, loginObj_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(11, loginSuccess_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(12, controlMessage_);
      }
      for (int i = 0; i < talkMessage_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(13, talkMessage_.get(i));
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(14, collageMessage_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.garretor.protobuf.BaseSocketProtoBuf}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.garretor.protobuf.SocketMessage.BaseSocketProtoBufOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_BaseSocketProtoBuf_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_BaseSocketProtoBuf_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf.class, com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf.Builder.class);
      }

      // Construct using com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getLoginObjFieldBuilder();
          getLoginSuccessFieldBuilder();
          getControlMessageFieldBuilder();
          getTalkMessageFieldBuilder();
          getCollageMessageFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        cmd_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        request_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        requestReq_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        sender_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        to_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        groupId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        imageId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000040);
        imageIds_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000080);
        objStr_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        if (loginObjBuilder_ == null) {
          loginObj_ = com.garretor.protobuf.SocketMessage.Login.getDefaultInstance();
        } else {
          loginObjBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000200);
        if (loginSuccessBuilder_ == null) {
          loginSuccess_ = com.garretor.protobuf.SocketMessage.LoginSuccess.getDefaultInstance();
        } else {
          loginSuccessBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000400);
        if (controlMessageBuilder_ == null) {
          controlMessage_ = com.garretor.protobuf.SocketMessage.ControlMessage.getDefaultInstance();
        } else {
          controlMessageBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000800);
        if (talkMessageBuilder_ == null) {
          talkMessage_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00001000);
        } else {
          talkMessageBuilder_.clear();
        }
        if (collageMessageBuilder_ == null) {
          collageMessage_ = com.garretor.protobuf.SocketMessage.CollageMessage.getDefaultInstance();
        } else {
          collageMessageBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_BaseSocketProtoBuf_descriptor;
      }

      public com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf getDefaultInstanceForType() {
        return com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf.getDefaultInstance();
      }

      public com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf build() {
        com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf buildPartial() {
        com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf result = new com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.cmd_ = cmd_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.request_ = request_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.requestReq_ = requestReq_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.sender_ = sender_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.to_ = to_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.groupId_ = groupId_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.imageId_ = imageId_;
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          imageIds_ = java.util.Collections.unmodifiableList(imageIds_);
          bitField0_ = (bitField0_ & ~0x00000080);
        }
        result.imageIds_ = imageIds_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000080;
        }
        result.objStr_ = objStr_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000100;
        }
        if (loginObjBuilder_ == null) {
          result.loginObj_ = loginObj_;
        } else {
          result.loginObj_ = loginObjBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000200;
        }
        if (loginSuccessBuilder_ == null) {
          result.loginSuccess_ = loginSuccess_;
        } else {
          result.loginSuccess_ = loginSuccessBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000400;
        }
        if (controlMessageBuilder_ == null) {
          result.controlMessage_ = controlMessage_;
        } else {
          result.controlMessage_ = controlMessageBuilder_.build();
        }
        if (talkMessageBuilder_ == null) {
          if (((bitField0_ & 0x00001000) == 0x00001000)) {
            talkMessage_ = java.util.Collections.unmodifiableList(talkMessage_);
            bitField0_ = (bitField0_ & ~0x00001000);
          }
          result.talkMessage_ = talkMessage_;
        } else {
          result.talkMessage_ = talkMessageBuilder_.build();
        }
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00000800;
        }
        if (collageMessageBuilder_ == null) {
          result.collageMessage_ = collageMessage_;
        } else {
          result.collageMessage_ = collageMessageBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf) {
          return mergeFrom((com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf other) {
        if (other == com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf.getDefaultInstance()) return this;
        if (other.hasCmd()) {
          setCmd(other.getCmd());
        }
        if (other.hasRequest()) {
          setRequest(other.getRequest());
        }
        if (other.hasRequestReq()) {
          setRequestReq(other.getRequestReq());
        }
        if (other.hasSender()) {
          setSender(other.getSender());
        }
        if (other.hasTo()) {
          setTo(other.getTo());
        }
        if (other.hasGroupId()) {
          setGroupId(other.getGroupId());
        }
        if (other.hasImageId()) {
          setImageId(other.getImageId());
        }
        if (!other.imageIds_.isEmpty()) {
          if (imageIds_.isEmpty()) {
            imageIds_ = other.imageIds_;
            bitField0_ = (bitField0_ & ~0x00000080);
          } else {
            ensureImageIdsIsMutable();
            imageIds_.addAll(other.imageIds_);
          }
          onChanged();
        }
        if (other.hasObjStr()) {
          bitField0_ |= 0x00000100;
          objStr_ = other.objStr_;
          onChanged();
        }
        if (other.hasLoginObj()) {
          mergeLoginObj(other.getLoginObj());
        }
        if (other.hasLoginSuccess()) {
          mergeLoginSuccess(other.getLoginSuccess());
        }
        if (other.hasControlMessage()) {
          mergeControlMessage(other.getControlMessage());
        }
        if (talkMessageBuilder_ == null) {
          if (!other.talkMessage_.isEmpty()) {
            if (talkMessage_.isEmpty()) {
              talkMessage_ = other.talkMessage_;
              bitField0_ = (bitField0_ & ~0x00001000);
            } else {
              ensureTalkMessageIsMutable();
              talkMessage_.addAll(other.talkMessage_);
            }
            onChanged();
          }
        } else {
          if (!other.talkMessage_.isEmpty()) {
            if (talkMessageBuilder_.isEmpty()) {
              talkMessageBuilder_.dispose();
              talkMessageBuilder_ = null;
              talkMessage_ = other.talkMessage_;
              bitField0_ = (bitField0_ & ~0x00001000);
              talkMessageBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getTalkMessageFieldBuilder() : null;
            } else {
              talkMessageBuilder_.addAllMessages(other.talkMessage_);
            }
          }
        }
        if (other.hasCollageMessage()) {
          mergeCollageMessage(other.getCollageMessage());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // optional int32 cmd = 1;
      private int cmd_ ;
      /**
       * <code>optional int32 cmd = 1;</code>
       */
      public boolean hasCmd() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional int32 cmd = 1;</code>
       */
      public int getCmd() {
        return cmd_;
      }
      /**
       * <code>optional int32 cmd = 1;</code>
       */
      public Builder setCmd(int value) {
        bitField0_ |= 0x00000001;
        cmd_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 cmd = 1;</code>
       */
      public Builder clearCmd() {
        bitField0_ = (bitField0_ & ~0x00000001);
        cmd_ = 0;
        onChanged();
        return this;
      }

      // optional int32 request = 2;
      private int request_ ;
      /**
       * <code>optional int32 request = 2;</code>
       */
      public boolean hasRequest() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional int32 request = 2;</code>
       */
      public int getRequest() {
        return request_;
      }
      /**
       * <code>optional int32 request = 2;</code>
       */
      public Builder setRequest(int value) {
        bitField0_ |= 0x00000002;
        request_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 request = 2;</code>
       */
      public Builder clearRequest() {
        bitField0_ = (bitField0_ & ~0x00000002);
        request_ = 0;
        onChanged();
        return this;
      }

      // optional int32 requestReq = 3;
      private int requestReq_ ;
      /**
       * <code>optional int32 requestReq = 3;</code>
       */
      public boolean hasRequestReq() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional int32 requestReq = 3;</code>
       */
      public int getRequestReq() {
        return requestReq_;
      }
      /**
       * <code>optional int32 requestReq = 3;</code>
       */
      public Builder setRequestReq(int value) {
        bitField0_ |= 0x00000004;
        requestReq_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 requestReq = 3;</code>
       */
      public Builder clearRequestReq() {
        bitField0_ = (bitField0_ & ~0x00000004);
        requestReq_ = 0;
        onChanged();
        return this;
      }

      // optional int64 sender = 4;
      private long sender_ ;
      /**
       * <code>optional int64 sender = 4;</code>
       */
      public boolean hasSender() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional int64 sender = 4;</code>
       */
      public long getSender() {
        return sender_;
      }
      /**
       * <code>optional int64 sender = 4;</code>
       */
      public Builder setSender(long value) {
        bitField0_ |= 0x00000008;
        sender_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 sender = 4;</code>
       */
      public Builder clearSender() {
        bitField0_ = (bitField0_ & ~0x00000008);
        sender_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 to = 5;
      private long to_ ;
      /**
       * <code>optional int64 to = 5;</code>
       */
      public boolean hasTo() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional int64 to = 5;</code>
       */
      public long getTo() {
        return to_;
      }
      /**
       * <code>optional int64 to = 5;</code>
       */
      public Builder setTo(long value) {
        bitField0_ |= 0x00000010;
        to_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 to = 5;</code>
       */
      public Builder clearTo() {
        bitField0_ = (bitField0_ & ~0x00000010);
        to_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 groupId = 6;
      private long groupId_ ;
      /**
       * <code>optional int64 groupId = 6;</code>
       */
      public boolean hasGroupId() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional int64 groupId = 6;</code>
       */
      public long getGroupId() {
        return groupId_;
      }
      /**
       * <code>optional int64 groupId = 6;</code>
       */
      public Builder setGroupId(long value) {
        bitField0_ |= 0x00000020;
        groupId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 groupId = 6;</code>
       */
      public Builder clearGroupId() {
        bitField0_ = (bitField0_ & ~0x00000020);
        groupId_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 imageId = 7;
      private long imageId_ ;
      /**
       * <code>optional int64 imageId = 7;</code>
       */
      public boolean hasImageId() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional int64 imageId = 7;</code>
       */
      public long getImageId() {
        return imageId_;
      }
      /**
       * <code>optional int64 imageId = 7;</code>
       */
      public Builder setImageId(long value) {
        bitField0_ |= 0x00000040;
        imageId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 imageId = 7;</code>
       */
      public Builder clearImageId() {
        bitField0_ = (bitField0_ & ~0x00000040);
        imageId_ = 0L;
        onChanged();
        return this;
      }

      // repeated int64 imageIds = 8;
      private java.util.List<java.lang.Long> imageIds_ = java.util.Collections.emptyList();
      private void ensureImageIdsIsMutable() {
        if (!((bitField0_ & 0x00000080) == 0x00000080)) {
          imageIds_ = new java.util.ArrayList<java.lang.Long>(imageIds_);
          bitField0_ |= 0x00000080;
         }
      }
      /**
       * <code>repeated int64 imageIds = 8;</code>
       */
      public java.util.List<java.lang.Long>
          getImageIdsList() {
        return java.util.Collections.unmodifiableList(imageIds_);
      }
      /**
       * <code>repeated int64 imageIds = 8;</code>
       */
      public int getImageIdsCount() {
        return imageIds_.size();
      }
      /**
       * <code>repeated int64 imageIds = 8;</code>
       */
      public long getImageIds(int index) {
        return imageIds_.get(index);
      }
      /**
       * <code>repeated int64 imageIds = 8;</code>
       */
      public Builder setImageIds(
          int index, long value) {
        ensureImageIdsIsMutable();
        imageIds_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int64 imageIds = 8;</code>
       */
      public Builder addImageIds(long value) {
        ensureImageIdsIsMutable();
        imageIds_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int64 imageIds = 8;</code>
       */
      public Builder addAllImageIds(
          java.lang.Iterable<? extends java.lang.Long> values) {
        ensureImageIdsIsMutable();
        super.addAll(values, imageIds_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int64 imageIds = 8;</code>
       */
      public Builder clearImageIds() {
        imageIds_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000080);
        onChanged();
        return this;
      }

      // optional string objStr = 9;
      private java.lang.Object objStr_ = "";
      /**
       * <code>optional string objStr = 9;</code>
       */
      public boolean hasObjStr() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional string objStr = 9;</code>
       */
      public java.lang.String getObjStr() {
        java.lang.Object ref = objStr_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          objStr_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string objStr = 9;</code>
       */
      public com.google.protobuf.ByteString
          getObjStrBytes() {
        java.lang.Object ref = objStr_;
        if (ref instanceof java.lang.String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          objStr_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string objStr = 9;</code>
       */
      public Builder setObjStr(
          java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000100;
        objStr_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string objStr = 9;</code>
       */
      public Builder clearObjStr() {
        bitField0_ = (bitField0_ & ~0x00000100);
        objStr_ = getDefaultInstance().getObjStr();
        onChanged();
        return this;
      }
      /**
       * <code>optional string objStr = 9;</code>
       */
      public Builder setObjStrBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000100;
        objStr_ = value;
        onChanged();
        return this;
      }

      // optional .com.garretor.protobuf.Login loginObj = 10;
      private com.garretor.protobuf.SocketMessage.Login loginObj_ = com.garretor.protobuf.SocketMessage.Login.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.garretor.protobuf.SocketMessage.Login, com.garretor.protobuf.SocketMessage.Login.Builder, com.garretor.protobuf.SocketMessage.LoginOrBuilder> loginObjBuilder_;
      /**
       * <code>optional .com.garretor.protobuf.Login loginObj = 10;</code>
       */
      public boolean hasLoginObj() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional .com.garretor.protobuf.Login loginObj = 10;</code>
       */
      public com.garretor.protobuf.SocketMessage.Login getLoginObj() {
        if (loginObjBuilder_ == null) {
          return loginObj_;
        } else {
          return loginObjBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.garretor.protobuf.Login loginObj = 10;</code>
       */
      public Builder setLoginObj(com.garretor.protobuf.SocketMessage.Login value) {
        if (loginObjBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          loginObj_ = value;
          onChanged();
        } else {
          loginObjBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000200;
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.Login loginObj = 10;</code>
       */
      public Builder setLoginObj(
          com.garretor.protobuf.SocketMessage.Login.Builder builderForValue) {
        if (loginObjBuilder_ == null) {
          loginObj_ = builderForValue.build();
          onChanged();
        } else {
          loginObjBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000200;
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.Login loginObj = 10;</code>
       */
      public Builder mergeLoginObj(com.garretor.protobuf.SocketMessage.Login value) {
        if (loginObjBuilder_ == null) {
          if (((bitField0_ & 0x00000200) == 0x00000200) &&
              loginObj_ != com.garretor.protobuf.SocketMessage.Login.getDefaultInstance()) {
            loginObj_ =
              com.garretor.protobuf.SocketMessage.Login.newBuilder(loginObj_).mergeFrom(value).buildPartial();
          } else {
            loginObj_ = value;
          }
          onChanged();
        } else {
          loginObjBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000200;
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.Login loginObj = 10;</code>
       */
      public Builder clearLoginObj() {
        if (loginObjBuilder_ == null) {
          loginObj_ = com.garretor.protobuf.SocketMessage.Login.getDefaultInstance();
          onChanged();
        } else {
          loginObjBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.Login loginObj = 10;</code>
       */
      public com.garretor.protobuf.SocketMessage.Login.Builder getLoginObjBuilder() {
        bitField0_ |= 0x00000200;
        onChanged();
        return getLoginObjFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.garretor.protobuf.Login loginObj = 10;</code>
       */
      public com.garretor.protobuf.SocketMessage.LoginOrBuilder getLoginObjOrBuilder() {
        if (loginObjBuilder_ != null) {
          return loginObjBuilder_.getMessageOrBuilder();
        } else {
          return loginObj_;
        }
      }
      /**
       * <code>optional .com.garretor.protobuf.Login loginObj = 10;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.garretor.protobuf.SocketMessage.Login, com.garretor.protobuf.SocketMessage.Login.Builder, com.garretor.protobuf.SocketMessage.LoginOrBuilder> 
          getLoginObjFieldBuilder() {
        if (loginObjBuilder_ == null) {
          loginObjBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.garretor.protobuf.SocketMessage.Login, com.garretor.protobuf.SocketMessage.Login.Builder, com.garretor.protobuf.SocketMessage.LoginOrBuilder>(
                      loginObj_,
                      getParentForChildren(),
                      isClean());
          loginObj_ = null;
        }
        return loginObjBuilder_;
      }

      // optional .com.garretor.protobuf.LoginSuccess loginSuccess = 11;
      private com.garretor.protobuf.SocketMessage.LoginSuccess loginSuccess_ = com.garretor.protobuf.SocketMessage.LoginSuccess.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.garretor.protobuf.SocketMessage.LoginSuccess, com.garretor.protobuf.SocketMessage.LoginSuccess.Builder, com.garretor.protobuf.SocketMessage.LoginSuccessOrBuilder> loginSuccessBuilder_;
      /**
       * <code>optional .com.garretor.protobuf.LoginSuccess loginSuccess = 11;</code>
       */
      public boolean hasLoginSuccess() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional .com.garretor.protobuf.LoginSuccess loginSuccess = 11;</code>
       */
      public com.garretor.protobuf.SocketMessage.LoginSuccess getLoginSuccess() {
        if (loginSuccessBuilder_ == null) {
          return loginSuccess_;
        } else {
          return loginSuccessBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.garretor.protobuf.LoginSuccess loginSuccess = 11;</code>
       */
      public Builder setLoginSuccess(com.garretor.protobuf.SocketMessage.LoginSuccess value) {
        if (loginSuccessBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          loginSuccess_ = value;
          onChanged();
        } else {
          loginSuccessBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000400;
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.LoginSuccess loginSuccess = 11;</code>
       */
      public Builder setLoginSuccess(
          com.garretor.protobuf.SocketMessage.LoginSuccess.Builder builderForValue) {
        if (loginSuccessBuilder_ == null) {
          loginSuccess_ = builderForValue.build();
          onChanged();
        } else {
          loginSuccessBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000400;
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.LoginSuccess loginSuccess = 11;</code>
       */
      public Builder mergeLoginSuccess(com.garretor.protobuf.SocketMessage.LoginSuccess value) {
        if (loginSuccessBuilder_ == null) {
          if (((bitField0_ & 0x00000400) == 0x00000400) &&
              loginSuccess_ != com.garretor.protobuf.SocketMessage.LoginSuccess.getDefaultInstance()) {
            loginSuccess_ =
              com.garretor.protobuf.SocketMessage.LoginSuccess.newBuilder(loginSuccess_).mergeFrom(value).buildPartial();
          } else {
            loginSuccess_ = value;
          }
          onChanged();
        } else {
          loginSuccessBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000400;
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.LoginSuccess loginSuccess = 11;</code>
       */
      public Builder clearLoginSuccess() {
        if (loginSuccessBuilder_ == null) {
          loginSuccess_ = com.garretor.protobuf.SocketMessage.LoginSuccess.getDefaultInstance();
          onChanged();
        } else {
          loginSuccessBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.LoginSuccess loginSuccess = 11;</code>
       */
      public com.garretor.protobuf.SocketMessage.LoginSuccess.Builder getLoginSuccessBuilder() {
        bitField0_ |= 0x00000400;
        onChanged();
        return getLoginSuccessFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.garretor.protobuf.LoginSuccess loginSuccess = 11;</code>
       */
      public com.garretor.protobuf.SocketMessage.LoginSuccessOrBuilder getLoginSuccessOrBuilder() {
        if (loginSuccessBuilder_ != null) {
          return loginSuccessBuilder_.getMessageOrBuilder();
        } else {
          return loginSuccess_;
        }
      }
      /**
       * <code>optional .com.garretor.protobuf.LoginSuccess loginSuccess = 11;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.garretor.protobuf.SocketMessage.LoginSuccess, com.garretor.protobuf.SocketMessage.LoginSuccess.Builder, com.garretor.protobuf.SocketMessage.LoginSuccessOrBuilder> 
          getLoginSuccessFieldBuilder() {
        if (loginSuccessBuilder_ == null) {
          loginSuccessBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.garretor.protobuf.SocketMessage.LoginSuccess, com.garretor.protobuf.SocketMessage.LoginSuccess.Builder, com.garretor.protobuf.SocketMessage.LoginSuccessOrBuilder>(
                      loginSuccess_,
                      getParentForChildren(),
                      isClean());
          loginSuccess_ = null;
        }
        return loginSuccessBuilder_;
      }

      // optional .com.garretor.protobuf.ControlMessage controlMessage = 12;
      private com.garretor.protobuf.SocketMessage.ControlMessage controlMessage_ = com.garretor.protobuf.SocketMessage.ControlMessage.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.garretor.protobuf.SocketMessage.ControlMessage, com.garretor.protobuf.SocketMessage.ControlMessage.Builder, com.garretor.protobuf.SocketMessage.ControlMessageOrBuilder> controlMessageBuilder_;
      /**
       * <code>optional .com.garretor.protobuf.ControlMessage controlMessage = 12;</code>
       */
      public boolean hasControlMessage() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * <code>optional .com.garretor.protobuf.ControlMessage controlMessage = 12;</code>
       */
      public com.garretor.protobuf.SocketMessage.ControlMessage getControlMessage() {
        if (controlMessageBuilder_ == null) {
          return controlMessage_;
        } else {
          return controlMessageBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.garretor.protobuf.ControlMessage controlMessage = 12;</code>
       */
      public Builder setControlMessage(com.garretor.protobuf.SocketMessage.ControlMessage value) {
        if (controlMessageBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          controlMessage_ = value;
          onChanged();
        } else {
          controlMessageBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000800;
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.ControlMessage controlMessage = 12;</code>
       */
      public Builder setControlMessage(
          com.garretor.protobuf.SocketMessage.ControlMessage.Builder builderForValue) {
        if (controlMessageBuilder_ == null) {
          controlMessage_ = builderForValue.build();
          onChanged();
        } else {
          controlMessageBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000800;
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.ControlMessage controlMessage = 12;</code>
       */
      public Builder mergeControlMessage(com.garretor.protobuf.SocketMessage.ControlMessage value) {
        if (controlMessageBuilder_ == null) {
          if (((bitField0_ & 0x00000800) == 0x00000800) &&
              controlMessage_ != com.garretor.protobuf.SocketMessage.ControlMessage.getDefaultInstance()) {
            controlMessage_ =
              com.garretor.protobuf.SocketMessage.ControlMessage.newBuilder(controlMessage_).mergeFrom(value).buildPartial();
          } else {
            controlMessage_ = value;
          }
          onChanged();
        } else {
          controlMessageBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000800;
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.ControlMessage controlMessage = 12;</code>
       */
      public Builder clearControlMessage() {
        if (controlMessageBuilder_ == null) {
          controlMessage_ = com.garretor.protobuf.SocketMessage.ControlMessage.getDefaultInstance();
          onChanged();
        } else {
          controlMessageBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.ControlMessage controlMessage = 12;</code>
       */
      public com.garretor.protobuf.SocketMessage.ControlMessage.Builder getControlMessageBuilder() {
        bitField0_ |= 0x00000800;
        onChanged();
        return getControlMessageFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.garretor.protobuf.ControlMessage controlMessage = 12;</code>
       */
      public com.garretor.protobuf.SocketMessage.ControlMessageOrBuilder getControlMessageOrBuilder() {
        if (controlMessageBuilder_ != null) {
          return controlMessageBuilder_.getMessageOrBuilder();
        } else {
          return controlMessage_;
        }
      }
      /**
       * <code>optional .com.garretor.protobuf.ControlMessage controlMessage = 12;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.garretor.protobuf.SocketMessage.ControlMessage, com.garretor.protobuf.SocketMessage.ControlMessage.Builder, com.garretor.protobuf.SocketMessage.ControlMessageOrBuilder> 
          getControlMessageFieldBuilder() {
        if (controlMessageBuilder_ == null) {
          controlMessageBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.garretor.protobuf.SocketMessage.ControlMessage, com.garretor.protobuf.SocketMessage.ControlMessage.Builder, com.garretor.protobuf.SocketMessage.ControlMessageOrBuilder>(
                      controlMessage_,
                      getParentForChildren(),
                      isClean());
          controlMessage_ = null;
        }
        return controlMessageBuilder_;
      }

      // repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;
      private java.util.List<com.garretor.protobuf.SocketMessage.TalkMessage> talkMessage_ =
        java.util.Collections.emptyList();
      private void ensureTalkMessageIsMutable() {
        if (!((bitField0_ & 0x00001000) == 0x00001000)) {
          talkMessage_ = new java.util.ArrayList<com.garretor.protobuf.SocketMessage.TalkMessage>(talkMessage_);
          bitField0_ |= 0x00001000;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          com.garretor.protobuf.SocketMessage.TalkMessage, com.garretor.protobuf.SocketMessage.TalkMessage.Builder, com.garretor.protobuf.SocketMessage.TalkMessageOrBuilder> talkMessageBuilder_;

      /**
       * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
       */
      public java.util.List<com.garretor.protobuf.SocketMessage.TalkMessage> getTalkMessageList() {
        if (talkMessageBuilder_ == null) {
          return java.util.Collections.unmodifiableList(talkMessage_);
        } else {
          return talkMessageBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
       */
      public int getTalkMessageCount() {
        if (talkMessageBuilder_ == null) {
          return talkMessage_.size();
        } else {
          return talkMessageBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
       */
      public com.garretor.protobuf.SocketMessage.TalkMessage getTalkMessage(int index) {
        if (talkMessageBuilder_ == null) {
          return talkMessage_.get(index);
        } else {
          return talkMessageBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
       */
      public Builder setTalkMessage(
          int index, com.garretor.protobuf.SocketMessage.TalkMessage value) {
        if (talkMessageBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTalkMessageIsMutable();
          talkMessage_.set(index, value);
          onChanged();
        } else {
          talkMessageBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
       */
      public Builder setTalkMessage(
          int index, com.garretor.protobuf.SocketMessage.TalkMessage.Builder builderForValue) {
        if (talkMessageBuilder_ == null) {
          ensureTalkMessageIsMutable();
          talkMessage_.set(index, builderForValue.build());
          onChanged();
        } else {
          talkMessageBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
       */
      public Builder addTalkMessage(com.garretor.protobuf.SocketMessage.TalkMessage value) {
        if (talkMessageBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTalkMessageIsMutable();
          talkMessage_.add(value);
          onChanged();
        } else {
          talkMessageBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
       */
      public Builder addTalkMessage(
          int index, com.garretor.protobuf.SocketMessage.TalkMessage value) {
        if (talkMessageBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTalkMessageIsMutable();
          talkMessage_.add(index, value);
          onChanged();
        } else {
          talkMessageBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
       */
      public Builder addTalkMessage(
          com.garretor.protobuf.SocketMessage.TalkMessage.Builder builderForValue) {
        if (talkMessageBuilder_ == null) {
          ensureTalkMessageIsMutable();
          talkMessage_.add(builderForValue.build());
          onChanged();
        } else {
          talkMessageBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
       */
      public Builder addTalkMessage(
          int index, com.garretor.protobuf.SocketMessage.TalkMessage.Builder builderForValue) {
        if (talkMessageBuilder_ == null) {
          ensureTalkMessageIsMutable();
          talkMessage_.add(index, builderForValue.build());
          onChanged();
        } else {
          talkMessageBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
       */
      public Builder addAllTalkMessage(
          java.lang.Iterable<? extends com.garretor.protobuf.SocketMessage.TalkMessage> values) {
        if (talkMessageBuilder_ == null) {
          ensureTalkMessageIsMutable();
          super.addAll(values, talkMessage_);
          onChanged();
        } else {
          talkMessageBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
       */
      public Builder clearTalkMessage() {
        if (talkMessageBuilder_ == null) {
          talkMessage_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00001000);
          onChanged();
        } else {
          talkMessageBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
       */
      public Builder removeTalkMessage(int index) {
        if (talkMessageBuilder_ == null) {
          ensureTalkMessageIsMutable();
          talkMessage_.remove(index);
          onChanged();
        } else {
          talkMessageBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
       */
      public com.garretor.protobuf.SocketMessage.TalkMessage.Builder getTalkMessageBuilder(
          int index) {
        return getTalkMessageFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
       */
      public com.garretor.protobuf.SocketMessage.TalkMessageOrBuilder getTalkMessageOrBuilder(
          int index) {
        if (talkMessageBuilder_ == null) {
          return talkMessage_.get(index);  } else {
          return talkMessageBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
       */
      public java.util.List<? extends com.garretor.protobuf.SocketMessage.TalkMessageOrBuilder> 
           getTalkMessageOrBuilderList() {
        if (talkMessageBuilder_ != null) {
          return talkMessageBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(talkMessage_);
        }
      }
      /**
       * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
       */
      public com.garretor.protobuf.SocketMessage.TalkMessage.Builder addTalkMessageBuilder() {
        return getTalkMessageFieldBuilder().addBuilder(
            com.garretor.protobuf.SocketMessage.TalkMessage.getDefaultInstance());
      }
      /**
       * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
       */
      public com.garretor.protobuf.SocketMessage.TalkMessage.Builder addTalkMessageBuilder(
          int index) {
        return getTalkMessageFieldBuilder().addBuilder(
            index, com.garretor.protobuf.SocketMessage.TalkMessage.getDefaultInstance());
      }
      /**
       * <code>repeated .com.garretor.protobuf.TalkMessage talkMessage = 13;</code>
       */
      public java.util.List<com.garretor.protobuf.SocketMessage.TalkMessage.Builder> 
           getTalkMessageBuilderList() {
        return getTalkMessageFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          com.garretor.protobuf.SocketMessage.TalkMessage, com.garretor.protobuf.SocketMessage.TalkMessage.Builder, com.garretor.protobuf.SocketMessage.TalkMessageOrBuilder> 
          getTalkMessageFieldBuilder() {
        if (talkMessageBuilder_ == null) {
          talkMessageBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.garretor.protobuf.SocketMessage.TalkMessage, com.garretor.protobuf.SocketMessage.TalkMessage.Builder, com.garretor.protobuf.SocketMessage.TalkMessageOrBuilder>(
                      talkMessage_,
                      ((bitField0_ & 0x00001000) == 0x00001000),
                      getParentForChildren(),
                      isClean());
          talkMessage_ = null;
        }
        return talkMessageBuilder_;
      }

      // optional .com.garretor.protobuf.CollageMessage collageMessage = 14;
      private com.garretor.protobuf.SocketMessage.CollageMessage collageMessage_ = com.garretor.protobuf.SocketMessage.CollageMessage.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.garretor.protobuf.SocketMessage.CollageMessage, com.garretor.protobuf.SocketMessage.CollageMessage.Builder, com.garretor.protobuf.SocketMessage.CollageMessageOrBuilder> collageMessageBuilder_;
      /**
       * <code>optional .com.garretor.protobuf.CollageMessage collageMessage = 14;</code>
       */
      public boolean hasCollageMessage() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      /**
       * <code>optional .com.garretor.protobuf.CollageMessage collageMessage = 14;</code>
       */
      public com.garretor.protobuf.SocketMessage.CollageMessage getCollageMessage() {
        if (collageMessageBuilder_ == null) {
          return collageMessage_;
        } else {
          return collageMessageBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.garretor.protobuf.CollageMessage collageMessage = 14;</code>
       */
      public Builder setCollageMessage(com.garretor.protobuf.SocketMessage.CollageMessage value) {
        if (collageMessageBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          collageMessage_ = value;
          onChanged();
        } else {
          collageMessageBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00002000;
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.CollageMessage collageMessage = 14;</code>
       */
      public Builder setCollageMessage(
          com.garretor.protobuf.SocketMessage.CollageMessage.Builder builderForValue) {
        if (collageMessageBuilder_ == null) {
          collageMessage_ = builderForValue.build();
          onChanged();
        } else {
          collageMessageBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00002000;
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.CollageMessage collageMessage = 14;</code>
       */
      public Builder mergeCollageMessage(com.garretor.protobuf.SocketMessage.CollageMessage value) {
        if (collageMessageBuilder_ == null) {
          if (((bitField0_ & 0x00002000) == 0x00002000) &&
              collageMessage_ != com.garretor.protobuf.SocketMessage.CollageMessage.getDefaultInstance()) {
            collageMessage_ =
              com.garretor.protobuf.SocketMessage.CollageMessage.newBuilder(collageMessage_).mergeFrom(value).buildPartial();
          } else {
            collageMessage_ = value;
          }
          onChanged();
        } else {
          collageMessageBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00002000;
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.CollageMessage collageMessage = 14;</code>
       */
      public Builder clearCollageMessage() {
        if (collageMessageBuilder_ == null) {
          collageMessage_ = com.garretor.protobuf.SocketMessage.CollageMessage.getDefaultInstance();
          onChanged();
        } else {
          collageMessageBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.CollageMessage collageMessage = 14;</code>
       */
      public com.garretor.protobuf.SocketMessage.CollageMessage.Builder getCollageMessageBuilder() {
        bitField0_ |= 0x00002000;
        onChanged();
        return getCollageMessageFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.garretor.protobuf.CollageMessage collageMessage = 14;</code>
       */
      public com.garretor.protobuf.SocketMessage.CollageMessageOrBuilder getCollageMessageOrBuilder() {
        if (collageMessageBuilder_ != null) {
          return collageMessageBuilder_.getMessageOrBuilder();
        } else {
          return collageMessage_;
        }
      }
      /**
       * <code>optional .com.garretor.protobuf.CollageMessage collageMessage = 14;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.garretor.protobuf.SocketMessage.CollageMessage, com.garretor.protobuf.SocketMessage.CollageMessage.Builder, com.garretor.protobuf.SocketMessage.CollageMessageOrBuilder> 
          getCollageMessageFieldBuilder() {
        if (collageMessageBuilder_ == null) {
          collageMessageBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.garretor.protobuf.SocketMessage.CollageMessage, com.garretor.protobuf.SocketMessage.CollageMessage.Builder, com.garretor.protobuf.SocketMessage.CollageMessageOrBuilder>(
                      collageMessage_,
                      getParentForChildren(),
                      isClean());
          collageMessage_ = null;
        }
        return collageMessageBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:com.garretor.protobuf.BaseSocketProtoBuf)
    }

    static {
      defaultInstance = new BaseSocketProtoBuf(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.garretor.protobuf.BaseSocketProtoBuf)
  }
  public interface LoginOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional string loginName = 1;
    /**
     * <code>optional string loginName = 1;</code>
     */
    boolean hasLoginName();
    /**
     * <code>optional string loginName = 1;</code>
     */
    java.lang.String getLoginName();
    /**
     * <code>optional string loginName = 1;</code>
     */
    com.google.protobuf.ByteString
        getLoginNameBytes();

    // optional string pwd = 2;
    /**
     * <code>optional string pwd = 2;</code>
     */
    boolean hasPwd();
    /**
     * <code>optional string pwd = 2;</code>
     */
    java.lang.String getPwd();
    /**
     * <code>optional string pwd = 2;</code>
     */
    com.google.protobuf.ByteString
        getPwdBytes();
  }
  /**
   * Protobuf type {@code com.garretor.protobuf.Login}
   */
  public static final class Login extends
      com.google.protobuf.GeneratedMessage
      implements LoginOrBuilder {
    // Use Login.newBuilder() to construct.
    private Login(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private Login(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final Login defaultInstance;
    public static Login getDefaultInstance() {
      return defaultInstance;
    }

    public Login getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private Login(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              bitField0_ |= 0x00000001;
              loginName_ = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              pwd_ = input.readBytes();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_Login_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_Login_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.garretor.protobuf.SocketMessage.Login.class, com.garretor.protobuf.SocketMessage.Login.Builder.class);
    }

    public static com.google.protobuf.Parser<Login> PARSER =
        new com.google.protobuf.AbstractParser<Login>() {
      public Login parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Login(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<Login> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    // optional string loginName = 1;
    public static final int LOGINNAME_FIELD_NUMBER = 1;
    private java.lang.Object loginName_;
    /**
     * <code>optional string loginName = 1;</code>
     */
    public boolean hasLoginName() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string loginName = 1;</code>
     */
    public java.lang.String getLoginName() {
      java.lang.Object ref = loginName_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          loginName_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string loginName = 1;</code>
     */
    public com.google.protobuf.ByteString
        getLoginNameBytes() {
      java.lang.Object ref = loginName_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        loginName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional string pwd = 2;
    public static final int PWD_FIELD_NUMBER = 2;
    private java.lang.Object pwd_;
    /**
     * <code>optional string pwd = 2;</code>
     */
    public boolean hasPwd() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string pwd = 2;</code>
     */
    public java.lang.String getPwd() {
      java.lang.Object ref = pwd_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          pwd_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string pwd = 2;</code>
     */
    public com.google.protobuf.ByteString
        getPwdBytes() {
      java.lang.Object ref = pwd_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        pwd_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }


    private void initFields() {
      loginName_ = "";
      pwd_ = "";
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getLoginNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getPwdBytes());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getLoginNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getPwdBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.garretor.protobuf.SocketMessage.Login parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.protobuf.SocketMessage.Login parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.Login parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.protobuf.SocketMessage.Login parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.Login parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.Login parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.Login parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.Login parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.Login parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.Login parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.garretor.protobuf.SocketMessage.Login prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.garretor.protobuf.Login}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.garretor.protobuf.SocketMessage.LoginOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_Login_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_Login_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.garretor.protobuf.SocketMessage.Login.class, com.garretor.protobuf.SocketMessage.Login.Builder.class);
      }

      // Construct using com.garretor.protobuf.SocketMessage.Login.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        loginName_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        pwd_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_Login_descriptor;
      }

      public com.garretor.protobuf.SocketMessage.Login getDefaultInstanceForType() {
        return com.garretor.protobuf.SocketMessage.Login.getDefaultInstance();
      }

      public com.garretor.protobuf.SocketMessage.Login build() {
        com.garretor.protobuf.SocketMessage.Login result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.garretor.protobuf.SocketMessage.Login buildPartial() {
        com.garretor.protobuf.SocketMessage.Login result = new com.garretor.protobuf.SocketMessage.Login(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.loginName_ = loginName_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.pwd_ = pwd_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.garretor.protobuf.SocketMessage.Login) {
          return mergeFrom((com.garretor.protobuf.SocketMessage.Login)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.garretor.protobuf.SocketMessage.Login other) {
        if (other == com.garretor.protobuf.SocketMessage.Login.getDefaultInstance()) return this;
        if (other.hasLoginName()) {
          bitField0_ |= 0x00000001;
          loginName_ = other.loginName_;
          onChanged();
        }
        if (other.hasPwd()) {
          bitField0_ |= 0x00000002;
          pwd_ = other.pwd_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.garretor.protobuf.SocketMessage.Login parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.garretor.protobuf.SocketMessage.Login) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // optional string loginName = 1;
      private java.lang.Object loginName_ = "";
      /**
       * <code>optional string loginName = 1;</code>
       */
      public boolean hasLoginName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional string loginName = 1;</code>
       */
      public java.lang.String getLoginName() {
        java.lang.Object ref = loginName_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          loginName_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string loginName = 1;</code>
       */
      public com.google.protobuf.ByteString
          getLoginNameBytes() {
        java.lang.Object ref = loginName_;
        if (ref instanceof java.lang.String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          loginName_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string loginName = 1;</code>
       */
      public Builder setLoginName(
          java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        loginName_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string loginName = 1;</code>
       */
      public Builder clearLoginName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        loginName_ = getDefaultInstance().getLoginName();
        onChanged();
        return this;
      }
      /**
       * <code>optional string loginName = 1;</code>
       */
      public Builder setLoginNameBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        loginName_ = value;
        onChanged();
        return this;
      }

      // optional string pwd = 2;
      private java.lang.Object pwd_ = "";
      /**
       * <code>optional string pwd = 2;</code>
       */
      public boolean hasPwd() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional string pwd = 2;</code>
       */
      public java.lang.String getPwd() {
        java.lang.Object ref = pwd_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          pwd_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string pwd = 2;</code>
       */
      public com.google.protobuf.ByteString
          getPwdBytes() {
        java.lang.Object ref = pwd_;
        if (ref instanceof java.lang.String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          pwd_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string pwd = 2;</code>
       */
      public Builder setPwd(
          java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        pwd_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string pwd = 2;</code>
       */
      public Builder clearPwd() {
        bitField0_ = (bitField0_ & ~0x00000002);
        pwd_ = getDefaultInstance().getPwd();
        onChanged();
        return this;
      }
      /**
       * <code>optional string pwd = 2;</code>
       */
      public Builder setPwdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        pwd_ = value;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.garretor.protobuf.Login)
    }

    static {
      defaultInstance = new Login(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.garretor.protobuf.Login)
  }
  public interface LoginSuccessOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // repeated int64 friend = 1;
    /**
     * <code>repeated int64 friend = 1;</code>
     */
    java.util.List<java.lang.Long> getFriendList();
    /**
     * <code>repeated int64 friend = 1;</code>
     */
    int getFriendCount();
    /**
     * <code>repeated int64 friend = 1;</code>
     */
    long getFriend(int index);
  }
  /**
   * Protobuf type {@code com.garretor.protobuf.LoginSuccess}
   */
  public static final class LoginSuccess extends
      com.google.protobuf.GeneratedMessage
      implements LoginSuccessOrBuilder {
    // Use LoginSuccess.newBuilder() to construct.
    private LoginSuccess(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private LoginSuccess(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final LoginSuccess defaultInstance;
    public static LoginSuccess getDefaultInstance() {
      return defaultInstance;
    }

    public LoginSuccess getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private LoginSuccess(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                friend_ = new java.util.ArrayList<java.lang.Long>();
                mutable_bitField0_ |= 0x00000001;
              }
              friend_.add(input.readInt64());
              break;
            }
            case 10: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001) && input.getBytesUntilLimit() > 0) {
                friend_ = new java.util.ArrayList<java.lang.Long>();
                mutable_bitField0_ |= 0x00000001;
              }
              while (input.getBytesUntilLimit() > 0) {
                friend_.add(input.readInt64());
              }
              input.popLimit(limit);
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          friend_ = java.util.Collections.unmodifiableList(friend_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_LoginSuccess_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_LoginSuccess_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.garretor.protobuf.SocketMessage.LoginSuccess.class, com.garretor.protobuf.SocketMessage.LoginSuccess.Builder.class);
    }

    public static com.google.protobuf.Parser<LoginSuccess> PARSER =
        new com.google.protobuf.AbstractParser<LoginSuccess>() {
      public LoginSuccess parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new LoginSuccess(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<LoginSuccess> getParserForType() {
      return PARSER;
    }

    // repeated int64 friend = 1;
    public static final int FRIEND_FIELD_NUMBER = 1;
    private java.util.List<java.lang.Long> friend_;
    /**
     * <code>repeated int64 friend = 1;</code>
     */
    public java.util.List<java.lang.Long>
        getFriendList() {
      return friend_;
    }
    /**
     * <code>repeated int64 friend = 1;</code>
     */
    public int getFriendCount() {
      return friend_.size();
    }
    /**
     * <code>repeated int64 friend = 1;</code>
     */
    public long getFriend(int index) {
      return friend_.get(index);
    }


    private void initFields() {
      friend_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      for (int i = 0; i < friend_.size(); i++) {
        output.writeInt64(1, friend_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      {
        int dataSize = 0;
        for (int i = 0; i < friend_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeInt64SizeNoTag(friend_.get(i));
        }
        size += dataSize;
        size += 1 * getFriendList().size();
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.garretor.protobuf.SocketMessage.LoginSuccess parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.protobuf.SocketMessage.LoginSuccess parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.LoginSuccess parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.protobuf.SocketMessage.LoginSuccess parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.LoginSuccess parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.LoginSuccess parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.LoginSuccess parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.LoginSuccess parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.LoginSuccess parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.LoginSuccess parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.garretor.protobuf.SocketMessage.LoginSuccess prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.garretor.protobuf.LoginSuccess}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.garretor.protobuf.SocketMessage.LoginSuccessOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_LoginSuccess_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_LoginSuccess_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.garretor.protobuf.SocketMessage.LoginSuccess.class, com.garretor.protobuf.SocketMessage.LoginSuccess.Builder.class);
      }

      // Construct using com.garretor.protobuf.SocketMessage.LoginSuccess.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        friend_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_LoginSuccess_descriptor;
      }

      public com.garretor.protobuf.SocketMessage.LoginSuccess getDefaultInstanceForType() {
        return com.garretor.protobuf.SocketMessage.LoginSuccess.getDefaultInstance();
      }

      public com.garretor.protobuf.SocketMessage.LoginSuccess build() {
        com.garretor.protobuf.SocketMessage.LoginSuccess result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.garretor.protobuf.SocketMessage.LoginSuccess buildPartial() {
        com.garretor.protobuf.SocketMessage.LoginSuccess result = new com.garretor.protobuf.SocketMessage.LoginSuccess(this);
        int from_bitField0_ = bitField0_;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          friend_ = java.util.Collections.unmodifiableList(friend_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.friend_ = friend_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.garretor.protobuf.SocketMessage.LoginSuccess) {
          return mergeFrom((com.garretor.protobuf.SocketMessage.LoginSuccess)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.garretor.protobuf.SocketMessage.LoginSuccess other) {
        if (other == com.garretor.protobuf.SocketMessage.LoginSuccess.getDefaultInstance()) return this;
        if (!other.friend_.isEmpty()) {
          if (friend_.isEmpty()) {
            friend_ = other.friend_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureFriendIsMutable();
            friend_.addAll(other.friend_);
          }
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.garretor.protobuf.SocketMessage.LoginSuccess parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.garretor.protobuf.SocketMessage.LoginSuccess) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // repeated int64 friend = 1;
      private java.util.List<java.lang.Long> friend_ = java.util.Collections.emptyList();
      private void ensureFriendIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          friend_ = new java.util.ArrayList<java.lang.Long>(friend_);
          bitField0_ |= 0x00000001;
         }
      }
      /**
       * <code>repeated int64 friend = 1;</code>
       */
      public java.util.List<java.lang.Long>
          getFriendList() {
        return java.util.Collections.unmodifiableList(friend_);
      }
      /**
       * <code>repeated int64 friend = 1;</code>
       */
      public int getFriendCount() {
        return friend_.size();
      }
      /**
       * <code>repeated int64 friend = 1;</code>
       */
      public long getFriend(int index) {
        return friend_.get(index);
      }
      /**
       * <code>repeated int64 friend = 1;</code>
       */
      public Builder setFriend(
          int index, long value) {
        ensureFriendIsMutable();
        friend_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int64 friend = 1;</code>
       */
      public Builder addFriend(long value) {
        ensureFriendIsMutable();
        friend_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int64 friend = 1;</code>
       */
      public Builder addAllFriend(
          java.lang.Iterable<? extends java.lang.Long> values) {
        ensureFriendIsMutable();
        super.addAll(values, friend_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int64 friend = 1;</code>
       */
      public Builder clearFriend() {
        friend_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.garretor.protobuf.LoginSuccess)
    }

    static {
      defaultInstance = new LoginSuccess(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.garretor.protobuf.LoginSuccess)
  }
  public interface TalkMessageOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional int64 id = 1;
    /**
     * <code>optional int64 id = 1;</code>
     */
    boolean hasId();
    /**
     * <code>optional int64 id = 1;</code>
     */
    long getId();

    // optional int32 type = 2;
    /**
     * <code>optional int32 type = 2;</code>
     */
    boolean hasType();
    /**
     * <code>optional int32 type = 2;</code>
     */
    int getType();

    // optional int64 senderId = 3;
    /**
     * <code>optional int64 senderId = 3;</code>
     */
    boolean hasSenderId();
    /**
     * <code>optional int64 senderId = 3;</code>
     */
    long getSenderId();

    // optional int64 receiverId = 4;
    /**
     * <code>optional int64 receiverId = 4;</code>
     */
    boolean hasReceiverId();
    /**
     * <code>optional int64 receiverId = 4;</code>
     */
    long getReceiverId();

    // optional string content = 5;
    /**
     * <code>optional string content = 5;</code>
     */
    boolean hasContent();
    /**
     * <code>optional string content = 5;</code>
     */
    java.lang.String getContent();
    /**
     * <code>optional string content = 5;</code>
     */
    com.google.protobuf.ByteString
        getContentBytes();

    // optional int64 sendTime = 6;
    /**
     * <code>optional int64 sendTime = 6;</code>
     */
    boolean hasSendTime();
    /**
     * <code>optional int64 sendTime = 6;</code>
     */
    long getSendTime();

    // optional int64 extra = 7;
    /**
     * <code>optional int64 extra = 7;</code>
     */
    boolean hasExtra();
    /**
     * <code>optional int64 extra = 7;</code>
     */
    long getExtra();
  }
  /**
   * Protobuf type {@code com.garretor.protobuf.TalkMessage}
   */
  public static final class TalkMessage extends
      com.google.protobuf.GeneratedMessage
      implements TalkMessageOrBuilder {
    // Use TalkMessage.newBuilder() to construct.
    private TalkMessage(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private TalkMessage(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final TalkMessage defaultInstance;
    public static TalkMessage getDefaultInstance() {
      return defaultInstance;
    }

    public TalkMessage getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private TalkMessage(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              id_ = input.readInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              type_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              senderId_ = input.readInt64();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              receiverId_ = input.readInt64();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000010;
              content_ = input.readBytes();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              sendTime_ = input.readInt64();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              extra_ = input.readInt64();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_TalkMessage_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_TalkMessage_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.garretor.protobuf.SocketMessage.TalkMessage.class, com.garretor.protobuf.SocketMessage.TalkMessage.Builder.class);
    }

    public static com.google.protobuf.Parser<TalkMessage> PARSER =
        new com.google.protobuf.AbstractParser<TalkMessage>() {
      public TalkMessage parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new TalkMessage(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<TalkMessage> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    // optional int64 id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    /**
     * <code>optional int64 id = 1;</code>
     */
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional int64 id = 1;</code>
     */
    public long getId() {
      return id_;
    }

    // optional int32 type = 2;
    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;
    /**
     * <code>optional int32 type = 2;</code>
     */
    public boolean hasType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int32 type = 2;</code>
     */
    public int getType() {
      return type_;
    }

    // optional int64 senderId = 3;
    public static final int SENDERID_FIELD_NUMBER = 3;
    private long senderId_;
    /**
     * <code>optional int64 senderId = 3;</code>
     */
    public boolean hasSenderId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional int64 senderId = 3;</code>
     */
    public long getSenderId() {
      return senderId_;
    }

    // optional int64 receiverId = 4;
    public static final int RECEIVERID_FIELD_NUMBER = 4;
    private long receiverId_;
    /**
     * <code>optional int64 receiverId = 4;</code>
     */
    public boolean hasReceiverId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional int64 receiverId = 4;</code>
     */
    public long getReceiverId() {
      return receiverId_;
    }

    // optional string content = 5;
    public static final int CONTENT_FIELD_NUMBER = 5;
    private java.lang.Object content_;
    /**
     * <code>optional string content = 5;</code>
     */
    public boolean hasContent() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string content = 5;</code>
     */
    public java.lang.String getContent() {
      java.lang.Object ref = content_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          content_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string content = 5;</code>
     */
    public com.google.protobuf.ByteString
        getContentBytes() {
      java.lang.Object ref = content_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        content_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional int64 sendTime = 6;
    public static final int SENDTIME_FIELD_NUMBER = 6;
    private long sendTime_;
    /**
     * <code>optional int64 sendTime = 6;</code>
     */
    public boolean hasSendTime() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional int64 sendTime = 6;</code>
     */
    public long getSendTime() {
      return sendTime_;
    }

    // optional int64 extra = 7;
    public static final int EXTRA_FIELD_NUMBER = 7;
    private long extra_;
    /**
     * <code>optional int64 extra = 7;</code>
     */
    public boolean hasExtra() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional int64 extra = 7;</code>
     */
    public long getExtra() {
      return extra_;
    }


    private void initFields() {
      id_ = 0L;
      type_ = 0;
      senderId_ = 0L;
      receiverId_ = 0L;
      content_ = "";
      sendTime_ = 0L;
      extra_ = 0L;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, type_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, senderId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(4, receiverId_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getContentBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(6, sendTime_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt64(7, extra_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, type_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(3, senderId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(4, receiverId_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, getContentBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(6, sendTime_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(7, extra_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.garretor.protobuf.SocketMessage.TalkMessage parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.protobuf.SocketMessage.TalkMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.TalkMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.protobuf.SocketMessage.TalkMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.TalkMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.TalkMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.TalkMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.TalkMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.TalkMessage parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.TalkMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.garretor.protobuf.SocketMessage.TalkMessage prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.garretor.protobuf.TalkMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.garretor.protobuf.SocketMessage.TalkMessageOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_TalkMessage_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_TalkMessage_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.garretor.protobuf.SocketMessage.TalkMessage.class, com.garretor.protobuf.SocketMessage.TalkMessage.Builder.class);
      }

      // Construct using com.garretor.protobuf.SocketMessage.TalkMessage.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        senderId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        receiverId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        content_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        sendTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        extra_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_TalkMessage_descriptor;
      }

      public com.garretor.protobuf.SocketMessage.TalkMessage getDefaultInstanceForType() {
        return com.garretor.protobuf.SocketMessage.TalkMessage.getDefaultInstance();
      }

      public com.garretor.protobuf.SocketMessage.TalkMessage build() {
        com.garretor.protobuf.SocketMessage.TalkMessage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.garretor.protobuf.SocketMessage.TalkMessage buildPartial() {
        com.garretor.protobuf.SocketMessage.TalkMessage result = new com.garretor.protobuf.SocketMessage.TalkMessage(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.senderId_ = senderId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.receiverId_ = receiverId_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.content_ = content_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.sendTime_ = sendTime_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.extra_ = extra_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.garretor.protobuf.SocketMessage.TalkMessage) {
          return mergeFrom((com.garretor.protobuf.SocketMessage.TalkMessage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.garretor.protobuf.SocketMessage.TalkMessage other) {
        if (other == com.garretor.protobuf.SocketMessage.TalkMessage.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasSenderId()) {
          setSenderId(other.getSenderId());
        }
        if (other.hasReceiverId()) {
          setReceiverId(other.getReceiverId());
        }
        if (other.hasContent()) {
          bitField0_ |= 0x00000010;
          content_ = other.content_;
          onChanged();
        }
        if (other.hasSendTime()) {
          setSendTime(other.getSendTime());
        }
        if (other.hasExtra()) {
          setExtra(other.getExtra());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.garretor.protobuf.SocketMessage.TalkMessage parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.garretor.protobuf.SocketMessage.TalkMessage) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // optional int64 id = 1;
      private long id_ ;
      /**
       * <code>optional int64 id = 1;</code>
       */
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional int64 id = 1;</code>
       */
      public long getId() {
        return id_;
      }
      /**
       * <code>optional int64 id = 1;</code>
       */
      public Builder setId(long value) {
        bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 id = 1;</code>
       */
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0L;
        onChanged();
        return this;
      }

      // optional int32 type = 2;
      private int type_ ;
      /**
       * <code>optional int32 type = 2;</code>
       */
      public boolean hasType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional int32 type = 2;</code>
       */
      public int getType() {
        return type_;
      }
      /**
       * <code>optional int32 type = 2;</code>
       */
      public Builder setType(int value) {
        bitField0_ |= 0x00000002;
        type_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 type = 2;</code>
       */
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        type_ = 0;
        onChanged();
        return this;
      }

      // optional int64 senderId = 3;
      private long senderId_ ;
      /**
       * <code>optional int64 senderId = 3;</code>
       */
      public boolean hasSenderId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional int64 senderId = 3;</code>
       */
      public long getSenderId() {
        return senderId_;
      }
      /**
       * <code>optional int64 senderId = 3;</code>
       */
      public Builder setSenderId(long value) {
        bitField0_ |= 0x00000004;
        senderId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 senderId = 3;</code>
       */
      public Builder clearSenderId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        senderId_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 receiverId = 4;
      private long receiverId_ ;
      /**
       * <code>optional int64 receiverId = 4;</code>
       */
      public boolean hasReceiverId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional int64 receiverId = 4;</code>
       */
      public long getReceiverId() {
        return receiverId_;
      }
      /**
       * <code>optional int64 receiverId = 4;</code>
       */
      public Builder setReceiverId(long value) {
        bitField0_ |= 0x00000008;
        receiverId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 receiverId = 4;</code>
       */
      public Builder clearReceiverId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        receiverId_ = 0L;
        onChanged();
        return this;
      }

      // optional string content = 5;
      private java.lang.Object content_ = "";
      /**
       * <code>optional string content = 5;</code>
       */
      public boolean hasContent() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional string content = 5;</code>
       */
      public java.lang.String getContent() {
        java.lang.Object ref = content_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          content_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string content = 5;</code>
       */
      public com.google.protobuf.ByteString
          getContentBytes() {
        java.lang.Object ref = content_;
        if (ref instanceof java.lang.String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          content_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string content = 5;</code>
       */
      public Builder setContent(
          java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        content_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string content = 5;</code>
       */
      public Builder clearContent() {
        bitField0_ = (bitField0_ & ~0x00000010);
        content_ = getDefaultInstance().getContent();
        onChanged();
        return this;
      }
      /**
       * <code>optional string content = 5;</code>
       */
      public Builder setContentBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        content_ = value;
        onChanged();
        return this;
      }

      // optional int64 sendTime = 6;
      private long sendTime_ ;
      /**
       * <code>optional int64 sendTime = 6;</code>
       */
      public boolean hasSendTime() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional int64 sendTime = 6;</code>
       */
      public long getSendTime() {
        return sendTime_;
      }
      /**
       * <code>optional int64 sendTime = 6;</code>
       */
      public Builder setSendTime(long value) {
        bitField0_ |= 0x00000020;
        sendTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 sendTime = 6;</code>
       */
      public Builder clearSendTime() {
        bitField0_ = (bitField0_ & ~0x00000020);
        sendTime_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 extra = 7;
      private long extra_ ;
      /**
       * <code>optional int64 extra = 7;</code>
       */
      public boolean hasExtra() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional int64 extra = 7;</code>
       */
      public long getExtra() {
        return extra_;
      }
      /**
       * <code>optional int64 extra = 7;</code>
       */
      public Builder setExtra(long value) {
        bitField0_ |= 0x00000040;
        extra_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 extra = 7;</code>
       */
      public Builder clearExtra() {
        bitField0_ = (bitField0_ & ~0x00000040);
        extra_ = 0L;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.garretor.protobuf.TalkMessage)
    }

    static {
      defaultInstance = new TalkMessage(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.garretor.protobuf.TalkMessage)
  }
  public interface BaseImageOrderOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional int64 imageId = 1;
    /**
     * <code>optional int64 imageId = 1;</code>
     */
    boolean hasImageId();
    /**
     * <code>optional int64 imageId = 1;</code>
     */
    long getImageId();

    // optional int32 type = 2;
    /**
     * <code>optional int32 type = 2;</code>
     */
    boolean hasType();
    /**
     * <code>optional int32 type = 2;</code>
     */
    int getType();

    // optional int32 rating = 3;
    /**
     * <code>optional int32 rating = 3;</code>
     */
    boolean hasRating();
    /**
     * <code>optional int32 rating = 3;</code>
     */
    int getRating();

    // optional string describe = 4;
    /**
     * <code>optional string describe = 4;</code>
     */
    boolean hasDescribe();
    /**
     * <code>optional string describe = 4;</code>
     */
    java.lang.String getDescribe();
    /**
     * <code>optional string describe = 4;</code>
     */
    com.google.protobuf.ByteString
        getDescribeBytes();

    // optional string audioUrl = 5;
    /**
     * <code>optional string audioUrl = 5;</code>
     */
    boolean hasAudioUrl();
    /**
     * <code>optional string audioUrl = 5;</code>
     */
    java.lang.String getAudioUrl();
    /**
     * <code>optional string audioUrl = 5;</code>
     */
    com.google.protobuf.ByteString
        getAudioUrlBytes();

    // optional int64 cover = 6;
    /**
     * <code>optional int64 cover = 6;</code>
     */
    boolean hasCover();
    /**
     * <code>optional int64 cover = 6;</code>
     */
    long getCover();
  }
  /**
   * Protobuf type {@code com.garretor.protobuf.BaseImageOrder}
   */
  public static final class BaseImageOrder extends
      com.google.protobuf.GeneratedMessage
      implements BaseImageOrderOrBuilder {
    // Use BaseImageOrder.newBuilder() to construct.
    private BaseImageOrder(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private BaseImageOrder(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final BaseImageOrder defaultInstance;
    public static BaseImageOrder getDefaultInstance() {
      return defaultInstance;
    }

    public BaseImageOrder getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private BaseImageOrder(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              imageId_ = input.readInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              type_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              rating_ = input.readInt32();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              describe_ = input.readBytes();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000010;
              audioUrl_ = input.readBytes();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              cover_ = input.readInt64();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_BaseImageOrder_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_BaseImageOrder_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.garretor.protobuf.SocketMessage.BaseImageOrder.class, com.garretor.protobuf.SocketMessage.BaseImageOrder.Builder.class);
    }

    public static com.google.protobuf.Parser<BaseImageOrder> PARSER =
        new com.google.protobuf.AbstractParser<BaseImageOrder>() {
      public BaseImageOrder parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new BaseImageOrder(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<BaseImageOrder> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    // optional int64 imageId = 1;
    public static final int IMAGEID_FIELD_NUMBER = 1;
    private long imageId_;
    /**
     * <code>optional int64 imageId = 1;</code>
     */
    public boolean hasImageId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional int64 imageId = 1;</code>
     */
    public long getImageId() {
      return imageId_;
    }

    // optional int32 type = 2;
    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;
    /**
     * <code>optional int32 type = 2;</code>
     */
    public boolean hasType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int32 type = 2;</code>
     */
    public int getType() {
      return type_;
    }

    // optional int32 rating = 3;
    public static final int RATING_FIELD_NUMBER = 3;
    private int rating_;
    /**
     * <code>optional int32 rating = 3;</code>
     */
    public boolean hasRating() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional int32 rating = 3;</code>
     */
    public int getRating() {
      return rating_;
    }

    // optional string describe = 4;
    public static final int DESCRIBE_FIELD_NUMBER = 4;
    private java.lang.Object describe_;
    /**
     * <code>optional string describe = 4;</code>
     */
    public boolean hasDescribe() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string describe = 4;</code>
     */
    public java.lang.String getDescribe() {
      java.lang.Object ref = describe_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          describe_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string describe = 4;</code>
     */
    public com.google.protobuf.ByteString
        getDescribeBytes() {
      java.lang.Object ref = describe_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        describe_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional string audioUrl = 5;
    public static final int AUDIOURL_FIELD_NUMBER = 5;
    private java.lang.Object audioUrl_;
    /**
     * <code>optional string audioUrl = 5;</code>
     */
    public boolean hasAudioUrl() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string audioUrl = 5;</code>
     */
    public java.lang.String getAudioUrl() {
      java.lang.Object ref = audioUrl_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          audioUrl_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string audioUrl = 5;</code>
     */
    public com.google.protobuf.ByteString
        getAudioUrlBytes() {
      java.lang.Object ref = audioUrl_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        audioUrl_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional int64 cover = 6;
    public static final int COVER_FIELD_NUMBER = 6;
    private long cover_;
    /**
     * <code>optional int64 cover = 6;</code>
     */
    public boolean hasCover() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional int64 cover = 6;</code>
     */
    public long getCover() {
      return cover_;
    }


    private void initFields() {
      imageId_ = 0L;
      type_ = 0;
      rating_ = 0;
      describe_ = "";
      audioUrl_ = "";
      cover_ = 0L;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, imageId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, type_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, rating_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getDescribeBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getAudioUrlBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(6, cover_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, imageId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, type_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, rating_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getDescribeBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, getAudioUrlBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(6, cover_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.garretor.protobuf.SocketMessage.BaseImageOrder parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.protobuf.SocketMessage.BaseImageOrder parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.BaseImageOrder parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.protobuf.SocketMessage.BaseImageOrder parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.BaseImageOrder parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.BaseImageOrder parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.BaseImageOrder parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.BaseImageOrder parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.BaseImageOrder parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.BaseImageOrder parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.garretor.protobuf.SocketMessage.BaseImageOrder prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.garretor.protobuf.BaseImageOrder}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.garretor.protobuf.SocketMessage.BaseImageOrderOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_BaseImageOrder_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_BaseImageOrder_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.garretor.protobuf.SocketMessage.BaseImageOrder.class, com.garretor.protobuf.SocketMessage.BaseImageOrder.Builder.class);
      }

      // Construct using com.garretor.protobuf.SocketMessage.BaseImageOrder.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        imageId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        rating_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        describe_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        audioUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        cover_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_BaseImageOrder_descriptor;
      }

      public com.garretor.protobuf.SocketMessage.BaseImageOrder getDefaultInstanceForType() {
        return com.garretor.protobuf.SocketMessage.BaseImageOrder.getDefaultInstance();
      }

      public com.garretor.protobuf.SocketMessage.BaseImageOrder build() {
        com.garretor.protobuf.SocketMessage.BaseImageOrder result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.garretor.protobuf.SocketMessage.BaseImageOrder buildPartial() {
        com.garretor.protobuf.SocketMessage.BaseImageOrder result = new com.garretor.protobuf.SocketMessage.BaseImageOrder(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.imageId_ = imageId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.rating_ = rating_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.describe_ = describe_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.audioUrl_ = audioUrl_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.cover_ = cover_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.garretor.protobuf.SocketMessage.BaseImageOrder) {
          return mergeFrom((com.garretor.protobuf.SocketMessage.BaseImageOrder)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.garretor.protobuf.SocketMessage.BaseImageOrder other) {
        if (other == com.garretor.protobuf.SocketMessage.BaseImageOrder.getDefaultInstance()) return this;
        if (other.hasImageId()) {
          setImageId(other.getImageId());
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasRating()) {
          setRating(other.getRating());
        }
        if (other.hasDescribe()) {
          bitField0_ |= 0x00000008;
          describe_ = other.describe_;
          onChanged();
        }
        if (other.hasAudioUrl()) {
          bitField0_ |= 0x00000010;
          audioUrl_ = other.audioUrl_;
          onChanged();
        }
        if (other.hasCover()) {
          setCover(other.getCover());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.garretor.protobuf.SocketMessage.BaseImageOrder parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.garretor.protobuf.SocketMessage.BaseImageOrder) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // optional int64 imageId = 1;
      private long imageId_ ;
      /**
       * <code>optional int64 imageId = 1;</code>
       */
      public boolean hasImageId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional int64 imageId = 1;</code>
       */
      public long getImageId() {
        return imageId_;
      }
      /**
       * <code>optional int64 imageId = 1;</code>
       */
      public Builder setImageId(long value) {
        bitField0_ |= 0x00000001;
        imageId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 imageId = 1;</code>
       */
      public Builder clearImageId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        imageId_ = 0L;
        onChanged();
        return this;
      }

      // optional int32 type = 2;
      private int type_ ;
      /**
       * <code>optional int32 type = 2;</code>
       */
      public boolean hasType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional int32 type = 2;</code>
       */
      public int getType() {
        return type_;
      }
      /**
       * <code>optional int32 type = 2;</code>
       */
      public Builder setType(int value) {
        bitField0_ |= 0x00000002;
        type_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 type = 2;</code>
       */
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        type_ = 0;
        onChanged();
        return this;
      }

      // optional int32 rating = 3;
      private int rating_ ;
      /**
       * <code>optional int32 rating = 3;</code>
       */
      public boolean hasRating() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional int32 rating = 3;</code>
       */
      public int getRating() {
        return rating_;
      }
      /**
       * <code>optional int32 rating = 3;</code>
       */
      public Builder setRating(int value) {
        bitField0_ |= 0x00000004;
        rating_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 rating = 3;</code>
       */
      public Builder clearRating() {
        bitField0_ = (bitField0_ & ~0x00000004);
        rating_ = 0;
        onChanged();
        return this;
      }

      // optional string describe = 4;
      private java.lang.Object describe_ = "";
      /**
       * <code>optional string describe = 4;</code>
       */
      public boolean hasDescribe() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional string describe = 4;</code>
       */
      public java.lang.String getDescribe() {
        java.lang.Object ref = describe_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          describe_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string describe = 4;</code>
       */
      public com.google.protobuf.ByteString
          getDescribeBytes() {
        java.lang.Object ref = describe_;
        if (ref instanceof java.lang.String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          describe_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string describe = 4;</code>
       */
      public Builder setDescribe(
          java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        describe_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string describe = 4;</code>
       */
      public Builder clearDescribe() {
        bitField0_ = (bitField0_ & ~0x00000008);
        describe_ = getDefaultInstance().getDescribe();
        onChanged();
        return this;
      }
      /**
       * <code>optional string describe = 4;</code>
       */
      public Builder setDescribeBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        describe_ = value;
        onChanged();
        return this;
      }

      // optional string audioUrl = 5;
      private java.lang.Object audioUrl_ = "";
      /**
       * <code>optional string audioUrl = 5;</code>
       */
      public boolean hasAudioUrl() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional string audioUrl = 5;</code>
       */
      public java.lang.String getAudioUrl() {
        java.lang.Object ref = audioUrl_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          audioUrl_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string audioUrl = 5;</code>
       */
      public com.google.protobuf.ByteString
          getAudioUrlBytes() {
        java.lang.Object ref = audioUrl_;
        if (ref instanceof java.lang.String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          audioUrl_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string audioUrl = 5;</code>
       */
      public Builder setAudioUrl(
          java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        audioUrl_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string audioUrl = 5;</code>
       */
      public Builder clearAudioUrl() {
        bitField0_ = (bitField0_ & ~0x00000010);
        audioUrl_ = getDefaultInstance().getAudioUrl();
        onChanged();
        return this;
      }
      /**
       * <code>optional string audioUrl = 5;</code>
       */
      public Builder setAudioUrlBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        audioUrl_ = value;
        onChanged();
        return this;
      }

      // optional int64 cover = 6;
      private long cover_ ;
      /**
       * <code>optional int64 cover = 6;</code>
       */
      public boolean hasCover() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional int64 cover = 6;</code>
       */
      public long getCover() {
        return cover_;
      }
      /**
       * <code>optional int64 cover = 6;</code>
       */
      public Builder setCover(long value) {
        bitField0_ |= 0x00000020;
        cover_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 cover = 6;</code>
       */
      public Builder clearCover() {
        bitField0_ = (bitField0_ & ~0x00000020);
        cover_ = 0L;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.garretor.protobuf.BaseImageOrder)
    }

    static {
      defaultInstance = new BaseImageOrder(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.garretor.protobuf.BaseImageOrder)
  }
  public interface ControlMessageOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional int64 id = 1;
    /**
     * <code>optional int64 id = 1;</code>
     */
    boolean hasId();
    /**
     * <code>optional int64 id = 1;</code>
     */
    long getId();

    // optional int32 type = 2;
    /**
     * <code>optional int32 type = 2;</code>
     */
    boolean hasType();
    /**
     * <code>optional int32 type = 2;</code>
     */
    int getType();

    // optional string content = 3;
    /**
     * <code>optional string content = 3;</code>
     */
    boolean hasContent();
    /**
     * <code>optional string content = 3;</code>
     */
    java.lang.String getContent();
    /**
     * <code>optional string content = 3;</code>
     */
    com.google.protobuf.ByteString
        getContentBytes();

    // optional string voice = 4;
    /**
     * <code>optional string voice = 4;</code>
     */
    boolean hasVoice();
    /**
     * <code>optional string voice = 4;</code>
     */
    java.lang.String getVoice();
    /**
     * <code>optional string voice = 4;</code>
     */
    com.google.protobuf.ByteString
        getVoiceBytes();

    // repeated int64 u = 5;
    /**
     * <code>repeated int64 u = 5;</code>
     */
    java.util.List<java.lang.Long> getUList();
    /**
     * <code>repeated int64 u = 5;</code>
     */
    int getUCount();
    /**
     * <code>repeated int64 u = 5;</code>
     */
    long getU(int index);

    // optional int32 t = 6;
    /**
     * <code>optional int32 t = 6;</code>
     */
    boolean hasT();
    /**
     * <code>optional int32 t = 6;</code>
     */
    int getT();

    // optional bool secret = 7;
    /**
     * <code>optional bool secret = 7;</code>
     */
    boolean hasSecret();
    /**
     * <code>optional bool secret = 7;</code>
     */
    boolean getSecret();

    // optional int64 gId = 8;
    /**
     * <code>optional int64 gId = 8;</code>
     */
    boolean hasGId();
    /**
     * <code>optional int64 gId = 8;</code>
     */
    long getGId();

    // optional string uName = 9;
    /**
     * <code>optional string uName = 9;</code>
     */
    boolean hasUName();
    /**
     * <code>optional string uName = 9;</code>
     */
    java.lang.String getUName();
    /**
     * <code>optional string uName = 9;</code>
     */
    com.google.protobuf.ByteString
        getUNameBytes();

    // optional int32 num = 10;
    /**
     * <code>optional int32 num = 10;</code>
     */
    boolean hasNum();
    /**
     * <code>optional int32 num = 10;</code>
     */
    int getNum();

    // optional .com.garretor.protobuf.BaseImageOrder baseImageOrder = 11;
    /**
     * <code>optional .com.garretor.protobuf.BaseImageOrder baseImageOrder = 11;</code>
     */
    boolean hasBaseImageOrder();
    /**
     * <code>optional .com.garretor.protobuf.BaseImageOrder baseImageOrder = 11;</code>
     */
    com.garretor.protobuf.SocketMessage.BaseImageOrder getBaseImageOrder();
    /**
     * <code>optional .com.garretor.protobuf.BaseImageOrder baseImageOrder = 11;</code>
     */
    com.garretor.protobuf.SocketMessage.BaseImageOrderOrBuilder getBaseImageOrderOrBuilder();
  }
  /**
   * Protobuf type {@code com.garretor.protobuf.ControlMessage}
   */
  public static final class ControlMessage extends
      com.google.protobuf.GeneratedMessage
      implements ControlMessageOrBuilder {
    // Use ControlMessage.newBuilder() to construct.
    private ControlMessage(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ControlMessage(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final ControlMessage defaultInstance;
    public static ControlMessage getDefaultInstance() {
      return defaultInstance;
    }

    public ControlMessage getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private ControlMessage(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              id_ = input.readInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              type_ = input.readInt32();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              content_ = input.readBytes();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              voice_ = input.readBytes();
              break;
            }
            case 40: {
              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                u_ = new java.util.ArrayList<java.lang.Long>();
                mutable_bitField0_ |= 0x00000010;
              }
              u_.add(input.readInt64());
              break;
            }
            case 42: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010) && input.getBytesUntilLimit() > 0) {
                u_ = new java.util.ArrayList<java.lang.Long>();
                mutable_bitField0_ |= 0x00000010;
              }
              while (input.getBytesUntilLimit() > 0) {
                u_.add(input.readInt64());
              }
              input.popLimit(limit);
              break;
            }
            case 48: {
              bitField0_ |= 0x00000010;
              t_ = input.readInt32();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000020;
              secret_ = input.readBool();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000040;
              gId_ = input.readInt64();
              break;
            }
            case 74: {
              bitField0_ |= 0x00000080;
              uName_ = input.readBytes();
              break;
            }
            case 80: {
              bitField0_ |= 0x00000100;
              num_ = input.readInt32();
              break;
            }
            case 90: {
              com.garretor.protobuf.SocketMessage.BaseImageOrder.Builder subBuilder = null;
              if (((bitField0_ & 0x00000200) == 0x00000200)) {
                subBuilder = baseImageOrder_.toBuilder();
              }
              baseImageOrder_ = input.readMessage(com.garretor.protobuf.SocketMessage.BaseImageOrder.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(baseImageOrder_);
                baseImageOrder_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000200;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
          u_ = java.util.Collections.unmodifiableList(u_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_ControlMessage_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_ControlMessage_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.garretor.protobuf.SocketMessage.ControlMessage.class, com.garretor.protobuf.SocketMessage.ControlMessage.Builder.class);
    }

    public static com.google.protobuf.Parser<ControlMessage> PARSER =
        new com.google.protobuf.AbstractParser<ControlMessage>() {
      public ControlMessage parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new ControlMessage(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<ControlMessage> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    // optional int64 id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    /**
     * <code>optional int64 id = 1;</code>
     */
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional int64 id = 1;</code>
     */
    public long getId() {
      return id_;
    }

    // optional int32 type = 2;
    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;
    /**
     * <code>optional int32 type = 2;</code>
     */
    public boolean hasType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int32 type = 2;</code>
     */
    public int getType() {
      return type_;
    }

    // optional string content = 3;
    public static final int CONTENT_FIELD_NUMBER = 3;
    private java.lang.Object content_;
    /**
     * <code>optional string content = 3;</code>
     */
    public boolean hasContent() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string content = 3;</code>
     */
    public java.lang.String getContent() {
      java.lang.Object ref = content_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          content_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string content = 3;</code>
     */
    public com.google.protobuf.ByteString
        getContentBytes() {
      java.lang.Object ref = content_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        content_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional string voice = 4;
    public static final int VOICE_FIELD_NUMBER = 4;
    private java.lang.Object voice_;
    /**
     * <code>optional string voice = 4;</code>
     */
    public boolean hasVoice() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string voice = 4;</code>
     */
    public java.lang.String getVoice() {
      java.lang.Object ref = voice_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          voice_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string voice = 4;</code>
     */
    public com.google.protobuf.ByteString
        getVoiceBytes() {
      java.lang.Object ref = voice_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        voice_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // repeated int64 u = 5;
    public static final int U_FIELD_NUMBER = 5;
    private java.util.List<java.lang.Long> u_;
    /**
     * <code>repeated int64 u = 5;</code>
     */
    public java.util.List<java.lang.Long>
        getUList() {
      return u_;
    }
    /**
     * <code>repeated int64 u = 5;</code>
     */
    public int getUCount() {
      return u_.size();
    }
    /**
     * <code>repeated int64 u = 5;</code>
     */
    public long getU(int index) {
      return u_.get(index);
    }

    // optional int32 t = 6;
    public static final int T_FIELD_NUMBER = 6;
    private int t_;
    /**
     * <code>optional int32 t = 6;</code>
     */
    public boolean hasT() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional int32 t = 6;</code>
     */
    public int getT() {
      return t_;
    }

    // optional bool secret = 7;
    public static final int SECRET_FIELD_NUMBER = 7;
    private boolean secret_;
    /**
     * <code>optional bool secret = 7;</code>
     */
    public boolean hasSecret() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional bool secret = 7;</code>
     */
    public boolean getSecret() {
      return secret_;
    }

    // optional int64 gId = 8;
    public static final int GID_FIELD_NUMBER = 8;
    private long gId_;
    /**
     * <code>optional int64 gId = 8;</code>
     */
    public boolean hasGId() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional int64 gId = 8;</code>
     */
    public long getGId() {
      return gId_;
    }

    // optional string uName = 9;
    public static final int UNAME_FIELD_NUMBER = 9;
    private java.lang.Object uName_;
    /**
     * <code>optional string uName = 9;</code>
     */
    public boolean hasUName() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional string uName = 9;</code>
     */
    public java.lang.String getUName() {
      java.lang.Object ref = uName_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          uName_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string uName = 9;</code>
     */
    public com.google.protobuf.ByteString
        getUNameBytes() {
      java.lang.Object ref = uName_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        uName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional int32 num = 10;
    public static final int NUM_FIELD_NUMBER = 10;
    private int num_;
    /**
     * <code>optional int32 num = 10;</code>
     */
    public boolean hasNum() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional int32 num = 10;</code>
     */
    public int getNum() {
      return num_;
    }

    // optional .com.garretor.protobuf.BaseImageOrder baseImageOrder = 11;
    public static final int BASEIMAGEORDER_FIELD_NUMBER = 11;
    private com.garretor.protobuf.SocketMessage.BaseImageOrder baseImageOrder_;
    /**
     * <code>optional .com.garretor.protobuf.BaseImageOrder baseImageOrder = 11;</code>
     */
    public boolean hasBaseImageOrder() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional .com.garretor.protobuf.BaseImageOrder baseImageOrder = 11;</code>
     */
    public com.garretor.protobuf.SocketMessage.BaseImageOrder getBaseImageOrder() {
      return baseImageOrder_;
    }
    /**
     * <code>optional .com.garretor.protobuf.BaseImageOrder baseImageOrder = 11;</code>
     */
    public com.garretor.protobuf.SocketMessage.BaseImageOrderOrBuilder getBaseImageOrderOrBuilder() {
      return baseImageOrder_;
    }


    private void initFields() {
      id_ = 0L;
      type_ = 0;
      content_ = "";
      voice_ = "";
      u_ = java.util.Collections.emptyList();
      t_ = 0;
      secret_ = false;
      gId_ = 0L;
      uName_ = "";
      num_ = 0;
      baseImageOrder_ = com.garretor.protobuf.SocketMessage.BaseImageOrder.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, type_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getContentBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getVoiceBytes());
      }
      for (int i = 0; i < u_.size(); i++) {
        output.writeInt64(5, u_.get(i));
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(6, t_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBool(7, secret_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt64(8, gId_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(9, getUNameBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(10, num_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeMessage(11, baseImageOrder_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, type_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getContentBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getVoiceBytes());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < u_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeInt64SizeNoTag(u_.get(i));
        }
        size += dataSize;
        size += 1 * getUList().size();
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, t_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(7, secret_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(8, gId_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(9, getUNameBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(10, num_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(11, baseImageOrder_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.garretor.protobuf.SocketMessage.ControlMessage parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.protobuf.SocketMessage.ControlMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.ControlMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.protobuf.SocketMessage.ControlMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.ControlMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.ControlMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.ControlMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.ControlMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.ControlMessage parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.ControlMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.garretor.protobuf.SocketMessage.ControlMessage prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.garretor.protobuf.ControlMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.garretor.protobuf.SocketMessage.ControlMessageOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_ControlMessage_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_ControlMessage_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.garretor.protobuf.SocketMessage.ControlMessage.class, com.garretor.protobuf.SocketMessage.ControlMessage.Builder.class);
      }

      // Construct using com.garretor.protobuf.SocketMessage.ControlMessage.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getBaseImageOrderFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        content_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        voice_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        u_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        t_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        secret_ = false;
        bitField0_ = (bitField0_ & ~0x00000040);
        gId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000080);
        uName_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        num_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        if (baseImageOrderBuilder_ == null) {
          baseImageOrder_ = com.garretor.protobuf.SocketMessage.BaseImageOrder.getDefaultInstance();
        } else {
          baseImageOrderBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_ControlMessage_descriptor;
      }

      public com.garretor.protobuf.SocketMessage.ControlMessage getDefaultInstanceForType() {
        return com.garretor.protobuf.SocketMessage.ControlMessage.getDefaultInstance();
      }

      public com.garretor.protobuf.SocketMessage.ControlMessage build() {
        com.garretor.protobuf.SocketMessage.ControlMessage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.garretor.protobuf.SocketMessage.ControlMessage buildPartial() {
        com.garretor.protobuf.SocketMessage.ControlMessage result = new com.garretor.protobuf.SocketMessage.ControlMessage(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.content_ = content_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.voice_ = voice_;
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          u_ = java.util.Collections.unmodifiableList(u_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.u_ = u_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000010;
        }
        result.t_ = t_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.secret_ = secret_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000040;
        }
        result.gId_ = gId_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000080;
        }
        result.uName_ = uName_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000100;
        }
        result.num_ = num_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000200;
        }
        if (baseImageOrderBuilder_ == null) {
          result.baseImageOrder_ = baseImageOrder_;
        } else {
          result.baseImageOrder_ = baseImageOrderBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.garretor.protobuf.SocketMessage.ControlMessage) {
          return mergeFrom((com.garretor.protobuf.SocketMessage.ControlMessage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.garretor.protobuf.SocketMessage.ControlMessage other) {
        if (other == com.garretor.protobuf.SocketMessage.ControlMessage.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasContent()) {
          bitField0_ |= 0x00000004;
          content_ = other.content_;
          onChanged();
        }
        if (other.hasVoice()) {
          bitField0_ |= 0x00000008;
          voice_ = other.voice_;
          onChanged();
        }
        if (!other.u_.isEmpty()) {
          if (u_.isEmpty()) {
            u_ = other.u_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureUIsMutable();
            u_.addAll(other.u_);
          }
          onChanged();
        }
        if (other.hasT()) {
          setT(other.getT());
        }
        if (other.hasSecret()) {
          setSecret(other.getSecret());
        }
        if (other.hasGId()) {
          setGId(other.getGId());
        }
        if (other.hasUName()) {
          bitField0_ |= 0x00000100;
          uName_ = other.uName_;
          onChanged();
        }
        if (other.hasNum()) {
          setNum(other.getNum());
        }
        if (other.hasBaseImageOrder()) {
          mergeBaseImageOrder(other.getBaseImageOrder());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.garretor.protobuf.SocketMessage.ControlMessage parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.garretor.protobuf.SocketMessage.ControlMessage) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // optional int64 id = 1;
      private long id_ ;
      /**
       * <code>optional int64 id = 1;</code>
       */
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional int64 id = 1;</code>
       */
      public long getId() {
        return id_;
      }
      /**
       * <code>optional int64 id = 1;</code>
       */
      public Builder setId(long value) {
        bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 id = 1;</code>
       */
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0L;
        onChanged();
        return this;
      }

      // optional int32 type = 2;
      private int type_ ;
      /**
       * <code>optional int32 type = 2;</code>
       */
      public boolean hasType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional int32 type = 2;</code>
       */
      public int getType() {
        return type_;
      }
      /**
       * <code>optional int32 type = 2;</code>
       */
      public Builder setType(int value) {
        bitField0_ |= 0x00000002;
        type_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 type = 2;</code>
       */
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        type_ = 0;
        onChanged();
        return this;
      }

      // optional string content = 3;
      private java.lang.Object content_ = "";
      /**
       * <code>optional string content = 3;</code>
       */
      public boolean hasContent() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional string content = 3;</code>
       */
      public java.lang.String getContent() {
        java.lang.Object ref = content_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          content_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string content = 3;</code>
       */
      public com.google.protobuf.ByteString
          getContentBytes() {
        java.lang.Object ref = content_;
        if (ref instanceof java.lang.String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          content_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string content = 3;</code>
       */
      public Builder setContent(
          java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        content_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string content = 3;</code>
       */
      public Builder clearContent() {
        bitField0_ = (bitField0_ & ~0x00000004);
        content_ = getDefaultInstance().getContent();
        onChanged();
        return this;
      }
      /**
       * <code>optional string content = 3;</code>
       */
      public Builder setContentBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        content_ = value;
        onChanged();
        return this;
      }

      // optional string voice = 4;
      private java.lang.Object voice_ = "";
      /**
       * <code>optional string voice = 4;</code>
       */
      public boolean hasVoice() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional string voice = 4;</code>
       */
      public java.lang.String getVoice() {
        java.lang.Object ref = voice_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          voice_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string voice = 4;</code>
       */
      public com.google.protobuf.ByteString
          getVoiceBytes() {
        java.lang.Object ref = voice_;
        if (ref instanceof java.lang.String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          voice_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string voice = 4;</code>
       */
      public Builder setVoice(
          java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        voice_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string voice = 4;</code>
       */
      public Builder clearVoice() {
        bitField0_ = (bitField0_ & ~0x00000008);
        voice_ = getDefaultInstance().getVoice();
        onChanged();
        return this;
      }
      /**
       * <code>optional string voice = 4;</code>
       */
      public Builder setVoiceBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        voice_ = value;
        onChanged();
        return this;
      }

      // repeated int64 u = 5;
      private java.util.List<java.lang.Long> u_ = java.util.Collections.emptyList();
      private void ensureUIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          u_ = new java.util.ArrayList<java.lang.Long>(u_);
          bitField0_ |= 0x00000010;
         }
      }
      /**
       * <code>repeated int64 u = 5;</code>
       */
      public java.util.List<java.lang.Long>
          getUList() {
        return java.util.Collections.unmodifiableList(u_);
      }
      /**
       * <code>repeated int64 u = 5;</code>
       */
      public int getUCount() {
        return u_.size();
      }
      /**
       * <code>repeated int64 u = 5;</code>
       */
      public long getU(int index) {
        return u_.get(index);
      }
      /**
       * <code>repeated int64 u = 5;</code>
       */
      public Builder setU(
          int index, long value) {
        ensureUIsMutable();
        u_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int64 u = 5;</code>
       */
      public Builder addU(long value) {
        ensureUIsMutable();
        u_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int64 u = 5;</code>
       */
      public Builder addAllU(
          java.lang.Iterable<? extends java.lang.Long> values) {
        ensureUIsMutable();
        super.addAll(values, u_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int64 u = 5;</code>
       */
      public Builder clearU() {
        u_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }

      // optional int32 t = 6;
      private int t_ ;
      /**
       * <code>optional int32 t = 6;</code>
       */
      public boolean hasT() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional int32 t = 6;</code>
       */
      public int getT() {
        return t_;
      }
      /**
       * <code>optional int32 t = 6;</code>
       */
      public Builder setT(int value) {
        bitField0_ |= 0x00000020;
        t_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 t = 6;</code>
       */
      public Builder clearT() {
        bitField0_ = (bitField0_ & ~0x00000020);
        t_ = 0;
        onChanged();
        return this;
      }

      // optional bool secret = 7;
      private boolean secret_ ;
      /**
       * <code>optional bool secret = 7;</code>
       */
      public boolean hasSecret() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional bool secret = 7;</code>
       */
      public boolean getSecret() {
        return secret_;
      }
      /**
       * <code>optional bool secret = 7;</code>
       */
      public Builder setSecret(boolean value) {
        bitField0_ |= 0x00000040;
        secret_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool secret = 7;</code>
       */
      public Builder clearSecret() {
        bitField0_ = (bitField0_ & ~0x00000040);
        secret_ = false;
        onChanged();
        return this;
      }

      // optional int64 gId = 8;
      private long gId_ ;
      /**
       * <code>optional int64 gId = 8;</code>
       */
      public boolean hasGId() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional int64 gId = 8;</code>
       */
      public long getGId() {
        return gId_;
      }
      /**
       * <code>optional int64 gId = 8;</code>
       */
      public Builder setGId(long value) {
        bitField0_ |= 0x00000080;
        gId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 gId = 8;</code>
       */
      public Builder clearGId() {
        bitField0_ = (bitField0_ & ~0x00000080);
        gId_ = 0L;
        onChanged();
        return this;
      }

      // optional string uName = 9;
      private java.lang.Object uName_ = "";
      /**
       * <code>optional string uName = 9;</code>
       */
      public boolean hasUName() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional string uName = 9;</code>
       */
      public java.lang.String getUName() {
        java.lang.Object ref = uName_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          uName_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string uName = 9;</code>
       */
      public com.google.protobuf.ByteString
          getUNameBytes() {
        java.lang.Object ref = uName_;
        if (ref instanceof java.lang.String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          uName_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string uName = 9;</code>
       */
      public Builder setUName(
          java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000100;
        uName_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string uName = 9;</code>
       */
      public Builder clearUName() {
        bitField0_ = (bitField0_ & ~0x00000100);
        uName_ = getDefaultInstance().getUName();
        onChanged();
        return this;
      }
      /**
       * <code>optional string uName = 9;</code>
       */
      public Builder setUNameBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000100;
        uName_ = value;
        onChanged();
        return this;
      }

      // optional int32 num = 10;
      private int num_ ;
      /**
       * <code>optional int32 num = 10;</code>
       */
      public boolean hasNum() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional int32 num = 10;</code>
       */
      public int getNum() {
        return num_;
      }
      /**
       * <code>optional int32 num = 10;</code>
       */
      public Builder setNum(int value) {
        bitField0_ |= 0x00000200;
        num_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 num = 10;</code>
       */
      public Builder clearNum() {
        bitField0_ = (bitField0_ & ~0x00000200);
        num_ = 0;
        onChanged();
        return this;
      }

      // optional .com.garretor.protobuf.BaseImageOrder baseImageOrder = 11;
      private com.garretor.protobuf.SocketMessage.BaseImageOrder baseImageOrder_ = com.garretor.protobuf.SocketMessage.BaseImageOrder.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.garretor.protobuf.SocketMessage.BaseImageOrder, com.garretor.protobuf.SocketMessage.BaseImageOrder.Builder, com.garretor.protobuf.SocketMessage.BaseImageOrderOrBuilder> baseImageOrderBuilder_;
      /**
       * <code>optional .com.garretor.protobuf.BaseImageOrder baseImageOrder = 11;</code>
       */
      public boolean hasBaseImageOrder() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional .com.garretor.protobuf.BaseImageOrder baseImageOrder = 11;</code>
       */
      public com.garretor.protobuf.SocketMessage.BaseImageOrder getBaseImageOrder() {
        if (baseImageOrderBuilder_ == null) {
          return baseImageOrder_;
        } else {
          return baseImageOrderBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.garretor.protobuf.BaseImageOrder baseImageOrder = 11;</code>
       */
      public Builder setBaseImageOrder(com.garretor.protobuf.SocketMessage.BaseImageOrder value) {
        if (baseImageOrderBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          baseImageOrder_ = value;
          onChanged();
        } else {
          baseImageOrderBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000400;
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.BaseImageOrder baseImageOrder = 11;</code>
       */
      public Builder setBaseImageOrder(
          com.garretor.protobuf.SocketMessage.BaseImageOrder.Builder builderForValue) {
        if (baseImageOrderBuilder_ == null) {
          baseImageOrder_ = builderForValue.build();
          onChanged();
        } else {
          baseImageOrderBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000400;
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.BaseImageOrder baseImageOrder = 11;</code>
       */
      public Builder mergeBaseImageOrder(com.garretor.protobuf.SocketMessage.BaseImageOrder value) {
        if (baseImageOrderBuilder_ == null) {
          if (((bitField0_ & 0x00000400) == 0x00000400) &&
              baseImageOrder_ != com.garretor.protobuf.SocketMessage.BaseImageOrder.getDefaultInstance()) {
            baseImageOrder_ =
              com.garretor.protobuf.SocketMessage.BaseImageOrder.newBuilder(baseImageOrder_).mergeFrom(value).buildPartial();
          } else {
            baseImageOrder_ = value;
          }
          onChanged();
        } else {
          baseImageOrderBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000400;
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.BaseImageOrder baseImageOrder = 11;</code>
       */
      public Builder clearBaseImageOrder() {
        if (baseImageOrderBuilder_ == null) {
          baseImageOrder_ = com.garretor.protobuf.SocketMessage.BaseImageOrder.getDefaultInstance();
          onChanged();
        } else {
          baseImageOrderBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
      }
      /**
       * <code>optional .com.garretor.protobuf.BaseImageOrder baseImageOrder = 11;</code>
       */
      public com.garretor.protobuf.SocketMessage.BaseImageOrder.Builder getBaseImageOrderBuilder() {
        bitField0_ |= 0x00000400;
        onChanged();
        return getBaseImageOrderFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.garretor.protobuf.BaseImageOrder baseImageOrder = 11;</code>
       */
      public com.garretor.protobuf.SocketMessage.BaseImageOrderOrBuilder getBaseImageOrderOrBuilder() {
        if (baseImageOrderBuilder_ != null) {
          return baseImageOrderBuilder_.getMessageOrBuilder();
        } else {
          return baseImageOrder_;
        }
      }
      /**
       * <code>optional .com.garretor.protobuf.BaseImageOrder baseImageOrder = 11;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.garretor.protobuf.SocketMessage.BaseImageOrder, com.garretor.protobuf.SocketMessage.BaseImageOrder.Builder, com.garretor.protobuf.SocketMessage.BaseImageOrderOrBuilder> 
          getBaseImageOrderFieldBuilder() {
        if (baseImageOrderBuilder_ == null) {
          baseImageOrderBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.garretor.protobuf.SocketMessage.BaseImageOrder, com.garretor.protobuf.SocketMessage.BaseImageOrder.Builder, com.garretor.protobuf.SocketMessage.BaseImageOrderOrBuilder>(
                      baseImageOrder_,
                      getParentForChildren(),
                      isClean());
          baseImageOrder_ = null;
        }
        return baseImageOrderBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:com.garretor.protobuf.ControlMessage)
    }

    static {
      defaultInstance = new ControlMessage(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.garretor.protobuf.ControlMessage)
  }
  public interface CollageMessageOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional int64 id = 1;
    /**
     * <code>optional int64 id = 1;</code>
     */
    boolean hasId();
    /**
     * <code>optional int64 id = 1;</code>
     */
    long getId();

    // optional int32 operation = 2;
    /**
     * <code>optional int32 operation = 2;</code>
     */
    boolean hasOperation();
    /**
     * <code>optional int32 operation = 2;</code>
     */
    int getOperation();

    // optional int64 clothId = 3;
    /**
     * <code>optional int64 clothId = 3;</code>
     */
    boolean hasClothId();
    /**
     * <code>optional int64 clothId = 3;</code>
     */
    long getClothId();

    // repeated int64 u = 4;
    /**
     * <code>repeated int64 u = 4;</code>
     */
    java.util.List<java.lang.Long> getUList();
    /**
     * <code>repeated int64 u = 4;</code>
     */
    int getUCount();
    /**
     * <code>repeated int64 u = 4;</code>
     */
    long getU(int index);

    // repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;
    /**
     * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
     */
    java.util.List<com.garretor.protobuf.SocketMessage.CollageItemBase> 
        getCollageItemBaseList();
    /**
     * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
     */
    com.garretor.protobuf.SocketMessage.CollageItemBase getCollageItemBase(int index);
    /**
     * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
     */
    int getCollageItemBaseCount();
    /**
     * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
     */
    java.util.List<? extends com.garretor.protobuf.SocketMessage.CollageItemBaseOrBuilder> 
        getCollageItemBaseOrBuilderList();
    /**
     * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
     */
    com.garretor.protobuf.SocketMessage.CollageItemBaseOrBuilder getCollageItemBaseOrBuilder(
        int index);

    // repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;
    /**
     * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
     */
    java.util.List<com.garretor.protobuf.SocketMessage.CollageZorder> 
        getCollageZorderList();
    /**
     * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
     */
    com.garretor.protobuf.SocketMessage.CollageZorder getCollageZorder(int index);
    /**
     * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
     */
    int getCollageZorderCount();
    /**
     * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
     */
    java.util.List<? extends com.garretor.protobuf.SocketMessage.CollageZorderOrBuilder> 
        getCollageZorderOrBuilderList();
    /**
     * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
     */
    com.garretor.protobuf.SocketMessage.CollageZorderOrBuilder getCollageZorderOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code com.garretor.protobuf.CollageMessage}
   */
  public static final class CollageMessage extends
      com.google.protobuf.GeneratedMessage
      implements CollageMessageOrBuilder {
    // Use CollageMessage.newBuilder() to construct.
    private CollageMessage(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private CollageMessage(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final CollageMessage defaultInstance;
    public static CollageMessage getDefaultInstance() {
      return defaultInstance;
    }

    public CollageMessage getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private CollageMessage(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              id_ = input.readInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              operation_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              clothId_ = input.readInt64();
              break;
            }
            case 32: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                u_ = new java.util.ArrayList<java.lang.Long>();
                mutable_bitField0_ |= 0x00000008;
              }
              u_.add(input.readInt64());
              break;
            }
            case 34: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008) && input.getBytesUntilLimit() > 0) {
                u_ = new java.util.ArrayList<java.lang.Long>();
                mutable_bitField0_ |= 0x00000008;
              }
              while (input.getBytesUntilLimit() > 0) {
                u_.add(input.readInt64());
              }
              input.popLimit(limit);
              break;
            }
            case 42: {
              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                collageItemBase_ = new java.util.ArrayList<com.garretor.protobuf.SocketMessage.CollageItemBase>();
                mutable_bitField0_ |= 0x00000010;
              }
              collageItemBase_.add(input.readMessage(com.garretor.protobuf.SocketMessage.CollageItemBase.PARSER, extensionRegistry));
              break;
            }
            case 50: {
              if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                collageZorder_ = new java.util.ArrayList<com.garretor.protobuf.SocketMessage.CollageZorder>();
                mutable_bitField0_ |= 0x00000020;
              }
              collageZorder_.add(input.readMessage(com.garretor.protobuf.SocketMessage.CollageZorder.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          u_ = java.util.Collections.unmodifiableList(u_);
        }
        if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
          collageItemBase_ = java.util.Collections.unmodifiableList(collageItemBase_);
        }
        if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
          collageZorder_ = java.util.Collections.unmodifiableList(collageZorder_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_CollageMessage_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_CollageMessage_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.garretor.protobuf.SocketMessage.CollageMessage.class, com.garretor.protobuf.SocketMessage.CollageMessage.Builder.class);
    }

    public static com.google.protobuf.Parser<CollageMessage> PARSER =
        new com.google.protobuf.AbstractParser<CollageMessage>() {
      public CollageMessage parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new CollageMessage(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<CollageMessage> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    // optional int64 id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    /**
     * <code>optional int64 id = 1;</code>
     */
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional int64 id = 1;</code>
     */
    public long getId() {
      return id_;
    }

    // optional int32 operation = 2;
    public static final int OPERATION_FIELD_NUMBER = 2;
    private int operation_;
    /**
     * <code>optional int32 operation = 2;</code>
     */
    public boolean hasOperation() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int32 operation = 2;</code>
     */
    public int getOperation() {
      return operation_;
    }

    // optional int64 clothId = 3;
    public static final int CLOTHID_FIELD_NUMBER = 3;
    private long clothId_;
    /**
     * <code>optional int64 clothId = 3;</code>
     */
    public boolean hasClothId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional int64 clothId = 3;</code>
     */
    public long getClothId() {
      return clothId_;
    }

    // repeated int64 u = 4;
    public static final int U_FIELD_NUMBER = 4;
    private java.util.List<java.lang.Long> u_;
    /**
     * <code>repeated int64 u = 4;</code>
     */
    public java.util.List<java.lang.Long>
        getUList() {
      return u_;
    }
    /**
     * <code>repeated int64 u = 4;</code>
     */
    public int getUCount() {
      return u_.size();
    }
    /**
     * <code>repeated int64 u = 4;</code>
     */
    public long getU(int index) {
      return u_.get(index);
    }

    // repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;
    public static final int COLLAGEITEMBASE_FIELD_NUMBER = 5;
    private java.util.List<com.garretor.protobuf.SocketMessage.CollageItemBase> collageItemBase_;
    /**
     * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
     */
    public java.util.List<com.garretor.protobuf.SocketMessage.CollageItemBase> getCollageItemBaseList() {
      return collageItemBase_;
    }
    /**
     * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
     */
    public java.util.List<? extends com.garretor.protobuf.SocketMessage.CollageItemBaseOrBuilder> 
        getCollageItemBaseOrBuilderList() {
      return collageItemBase_;
    }
    /**
     * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
     */
    public int getCollageItemBaseCount() {
      return collageItemBase_.size();
    }
    /**
     * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
     */
    public com.garretor.protobuf.SocketMessage.CollageItemBase getCollageItemBase(int index) {
      return collageItemBase_.get(index);
    }
    /**
     * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
     */
    public com.garretor.protobuf.SocketMessage.CollageItemBaseOrBuilder getCollageItemBaseOrBuilder(
        int index) {
      return collageItemBase_.get(index);
    }

    // repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;
    public static final int COLLAGEZORDER_FIELD_NUMBER = 6;
    private java.util.List<com.garretor.protobuf.SocketMessage.CollageZorder> collageZorder_;
    /**
     * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
     */
    public java.util.List<com.garretor.protobuf.SocketMessage.CollageZorder> getCollageZorderList() {
      return collageZorder_;
    }
    /**
     * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
     */
    public java.util.List<? extends com.garretor.protobuf.SocketMessage.CollageZorderOrBuilder> 
        getCollageZorderOrBuilderList() {
      return collageZorder_;
    }
    /**
     * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
     */
    public int getCollageZorderCount() {
      return collageZorder_.size();
    }
    /**
     * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
     */
    public com.garretor.protobuf.SocketMessage.CollageZorder getCollageZorder(int index) {
      return collageZorder_.get(index);
    }
    /**
     * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
     */
    public com.garretor.protobuf.SocketMessage.CollageZorderOrBuilder getCollageZorderOrBuilder(
        int index) {
      return collageZorder_.get(index);
    }


    private void initFields() {
      id_ = 0L;
      operation_ = 0;
      clothId_ = 0L;
      u_ = java.util.Collections.emptyList();
      collageItemBase_ = java.util.Collections.emptyList();
      collageZorder_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, operation_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, clothId_);
      }
      for (int i = 0; i < u_.size(); i++) {
        output.writeInt64(4, u_.get(i));
      }
      for (int i = 0; i < collageItemBase_.size(); i++) {
        output.writeMessage(5, collageItemBase_.get(i));
      }
      for (int i = 0; i < collageZorder_.size(); i++) {
        output.writeMessage(6, collageZorder_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, operation_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(3, clothId_);
      }
      {
        int dataSize = 0;
        for (int i = 0; i < u_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeInt64SizeNoTag(u_.get(i));
        }
        size += dataSize;
        size += 1 * getUList().size();
      }
      for (int i = 0; i < collageItemBase_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, collageItemBase_.get(i));
      }
      for (int i = 0; i < collageZorder_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, collageZorder_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.garretor.protobuf.SocketMessage.CollageMessage parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.protobuf.SocketMessage.CollageMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.CollageMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.protobuf.SocketMessage.CollageMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.CollageMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.CollageMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.CollageMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.CollageMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.CollageMessage parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.CollageMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.garretor.protobuf.SocketMessage.CollageMessage prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.garretor.protobuf.CollageMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.garretor.protobuf.SocketMessage.CollageMessageOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_CollageMessage_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_CollageMessage_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.garretor.protobuf.SocketMessage.CollageMessage.class, com.garretor.protobuf.SocketMessage.CollageMessage.Builder.class);
      }

      // Construct using com.garretor.protobuf.SocketMessage.CollageMessage.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getCollageItemBaseFieldBuilder();
          getCollageZorderFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        operation_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        clothId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        u_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        if (collageItemBaseBuilder_ == null) {
          collageItemBase_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
        } else {
          collageItemBaseBuilder_.clear();
        }
        if (collageZorderBuilder_ == null) {
          collageZorder_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
        } else {
          collageZorderBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_CollageMessage_descriptor;
      }

      public com.garretor.protobuf.SocketMessage.CollageMessage getDefaultInstanceForType() {
        return com.garretor.protobuf.SocketMessage.CollageMessage.getDefaultInstance();
      }

      public com.garretor.protobuf.SocketMessage.CollageMessage build() {
        com.garretor.protobuf.SocketMessage.CollageMessage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.garretor.protobuf.SocketMessage.CollageMessage buildPartial() {
        com.garretor.protobuf.SocketMessage.CollageMessage result = new com.garretor.protobuf.SocketMessage.CollageMessage(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.operation_ = operation_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.clothId_ = clothId_;
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          u_ = java.util.Collections.unmodifiableList(u_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.u_ = u_;
        if (collageItemBaseBuilder_ == null) {
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
            collageItemBase_ = java.util.Collections.unmodifiableList(collageItemBase_);
            bitField0_ = (bitField0_ & ~0x00000010);
          }
          result.collageItemBase_ = collageItemBase_;
        } else {
          result.collageItemBase_ = collageItemBaseBuilder_.build();
        }
        if (collageZorderBuilder_ == null) {
          if (((bitField0_ & 0x00000020) == 0x00000020)) {
            collageZorder_ = java.util.Collections.unmodifiableList(collageZorder_);
            bitField0_ = (bitField0_ & ~0x00000020);
          }
          result.collageZorder_ = collageZorder_;
        } else {
          result.collageZorder_ = collageZorderBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.garretor.protobuf.SocketMessage.CollageMessage) {
          return mergeFrom((com.garretor.protobuf.SocketMessage.CollageMessage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.garretor.protobuf.SocketMessage.CollageMessage other) {
        if (other == com.garretor.protobuf.SocketMessage.CollageMessage.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasOperation()) {
          setOperation(other.getOperation());
        }
        if (other.hasClothId()) {
          setClothId(other.getClothId());
        }
        if (!other.u_.isEmpty()) {
          if (u_.isEmpty()) {
            u_ = other.u_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureUIsMutable();
            u_.addAll(other.u_);
          }
          onChanged();
        }
        if (collageItemBaseBuilder_ == null) {
          if (!other.collageItemBase_.isEmpty()) {
            if (collageItemBase_.isEmpty()) {
              collageItemBase_ = other.collageItemBase_;
              bitField0_ = (bitField0_ & ~0x00000010);
            } else {
              ensureCollageItemBaseIsMutable();
              collageItemBase_.addAll(other.collageItemBase_);
            }
            onChanged();
          }
        } else {
          if (!other.collageItemBase_.isEmpty()) {
            if (collageItemBaseBuilder_.isEmpty()) {
              collageItemBaseBuilder_.dispose();
              collageItemBaseBuilder_ = null;
              collageItemBase_ = other.collageItemBase_;
              bitField0_ = (bitField0_ & ~0x00000010);
              collageItemBaseBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getCollageItemBaseFieldBuilder() : null;
            } else {
              collageItemBaseBuilder_.addAllMessages(other.collageItemBase_);
            }
          }
        }
        if (collageZorderBuilder_ == null) {
          if (!other.collageZorder_.isEmpty()) {
            if (collageZorder_.isEmpty()) {
              collageZorder_ = other.collageZorder_;
              bitField0_ = (bitField0_ & ~0x00000020);
            } else {
              ensureCollageZorderIsMutable();
              collageZorder_.addAll(other.collageZorder_);
            }
            onChanged();
          }
        } else {
          if (!other.collageZorder_.isEmpty()) {
            if (collageZorderBuilder_.isEmpty()) {
              collageZorderBuilder_.dispose();
              collageZorderBuilder_ = null;
              collageZorder_ = other.collageZorder_;
              bitField0_ = (bitField0_ & ~0x00000020);
              collageZorderBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getCollageZorderFieldBuilder() : null;
            } else {
              collageZorderBuilder_.addAllMessages(other.collageZorder_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.garretor.protobuf.SocketMessage.CollageMessage parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.garretor.protobuf.SocketMessage.CollageMessage) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // optional int64 id = 1;
      private long id_ ;
      /**
       * <code>optional int64 id = 1;</code>
       */
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional int64 id = 1;</code>
       */
      public long getId() {
        return id_;
      }
      /**
       * <code>optional int64 id = 1;</code>
       */
      public Builder setId(long value) {
        bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 id = 1;</code>
       */
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0L;
        onChanged();
        return this;
      }

      // optional int32 operation = 2;
      private int operation_ ;
      /**
       * <code>optional int32 operation = 2;</code>
       */
      public boolean hasOperation() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional int32 operation = 2;</code>
       */
      public int getOperation() {
        return operation_;
      }
      /**
       * <code>optional int32 operation = 2;</code>
       */
      public Builder setOperation(int value) {
        bitField0_ |= 0x00000002;
        operation_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 operation = 2;</code>
       */
      public Builder clearOperation() {
        bitField0_ = (bitField0_ & ~0x00000002);
        operation_ = 0;
        onChanged();
        return this;
      }

      // optional int64 clothId = 3;
      private long clothId_ ;
      /**
       * <code>optional int64 clothId = 3;</code>
       */
      public boolean hasClothId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional int64 clothId = 3;</code>
       */
      public long getClothId() {
        return clothId_;
      }
      /**
       * <code>optional int64 clothId = 3;</code>
       */
      public Builder setClothId(long value) {
        bitField0_ |= 0x00000004;
        clothId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 clothId = 3;</code>
       */
      public Builder clearClothId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        clothId_ = 0L;
        onChanged();
        return this;
      }

      // repeated int64 u = 4;
      private java.util.List<java.lang.Long> u_ = java.util.Collections.emptyList();
      private void ensureUIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          u_ = new java.util.ArrayList<java.lang.Long>(u_);
          bitField0_ |= 0x00000008;
         }
      }
      /**
       * <code>repeated int64 u = 4;</code>
       */
      public java.util.List<java.lang.Long>
          getUList() {
        return java.util.Collections.unmodifiableList(u_);
      }
      /**
       * <code>repeated int64 u = 4;</code>
       */
      public int getUCount() {
        return u_.size();
      }
      /**
       * <code>repeated int64 u = 4;</code>
       */
      public long getU(int index) {
        return u_.get(index);
      }
      /**
       * <code>repeated int64 u = 4;</code>
       */
      public Builder setU(
          int index, long value) {
        ensureUIsMutable();
        u_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int64 u = 4;</code>
       */
      public Builder addU(long value) {
        ensureUIsMutable();
        u_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int64 u = 4;</code>
       */
      public Builder addAllU(
          java.lang.Iterable<? extends java.lang.Long> values) {
        ensureUIsMutable();
        super.addAll(values, u_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int64 u = 4;</code>
       */
      public Builder clearU() {
        u_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }

      // repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;
      private java.util.List<com.garretor.protobuf.SocketMessage.CollageItemBase> collageItemBase_ =
        java.util.Collections.emptyList();
      private void ensureCollageItemBaseIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          collageItemBase_ = new java.util.ArrayList<com.garretor.protobuf.SocketMessage.CollageItemBase>(collageItemBase_);
          bitField0_ |= 0x00000010;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          com.garretor.protobuf.SocketMessage.CollageItemBase, com.garretor.protobuf.SocketMessage.CollageItemBase.Builder, com.garretor.protobuf.SocketMessage.CollageItemBaseOrBuilder> collageItemBaseBuilder_;

      /**
       * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
       */
      public java.util.List<com.garretor.protobuf.SocketMessage.CollageItemBase> getCollageItemBaseList() {
        if (collageItemBaseBuilder_ == null) {
          return java.util.Collections.unmodifiableList(collageItemBase_);
        } else {
          return collageItemBaseBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
       */
      public int getCollageItemBaseCount() {
        if (collageItemBaseBuilder_ == null) {
          return collageItemBase_.size();
        } else {
          return collageItemBaseBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
       */
      public com.garretor.protobuf.SocketMessage.CollageItemBase getCollageItemBase(int index) {
        if (collageItemBaseBuilder_ == null) {
          return collageItemBase_.get(index);
        } else {
          return collageItemBaseBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
       */
      public Builder setCollageItemBase(
          int index, com.garretor.protobuf.SocketMessage.CollageItemBase value) {
        if (collageItemBaseBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCollageItemBaseIsMutable();
          collageItemBase_.set(index, value);
          onChanged();
        } else {
          collageItemBaseBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
       */
      public Builder setCollageItemBase(
          int index, com.garretor.protobuf.SocketMessage.CollageItemBase.Builder builderForValue) {
        if (collageItemBaseBuilder_ == null) {
          ensureCollageItemBaseIsMutable();
          collageItemBase_.set(index, builderForValue.build());
          onChanged();
        } else {
          collageItemBaseBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
       */
      public Builder addCollageItemBase(com.garretor.protobuf.SocketMessage.CollageItemBase value) {
        if (collageItemBaseBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCollageItemBaseIsMutable();
          collageItemBase_.add(value);
          onChanged();
        } else {
          collageItemBaseBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
       */
      public Builder addCollageItemBase(
          int index, com.garretor.protobuf.SocketMessage.CollageItemBase value) {
        if (collageItemBaseBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCollageItemBaseIsMutable();
          collageItemBase_.add(index, value);
          onChanged();
        } else {
          collageItemBaseBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
       */
      public Builder addCollageItemBase(
          com.garretor.protobuf.SocketMessage.CollageItemBase.Builder builderForValue) {
        if (collageItemBaseBuilder_ == null) {
          ensureCollageItemBaseIsMutable();
          collageItemBase_.add(builderForValue.build());
          onChanged();
        } else {
          collageItemBaseBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
       */
      public Builder addCollageItemBase(
          int index, com.garretor.protobuf.SocketMessage.CollageItemBase.Builder builderForValue) {
        if (collageItemBaseBuilder_ == null) {
          ensureCollageItemBaseIsMutable();
          collageItemBase_.add(index, builderForValue.build());
          onChanged();
        } else {
          collageItemBaseBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
       */
      public Builder addAllCollageItemBase(
          java.lang.Iterable<? extends com.garretor.protobuf.SocketMessage.CollageItemBase> values) {
        if (collageItemBaseBuilder_ == null) {
          ensureCollageItemBaseIsMutable();
          super.addAll(values, collageItemBase_);
          onChanged();
        } else {
          collageItemBaseBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
       */
      public Builder clearCollageItemBase() {
        if (collageItemBaseBuilder_ == null) {
          collageItemBase_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
          onChanged();
        } else {
          collageItemBaseBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
       */
      public Builder removeCollageItemBase(int index) {
        if (collageItemBaseBuilder_ == null) {
          ensureCollageItemBaseIsMutable();
          collageItemBase_.remove(index);
          onChanged();
        } else {
          collageItemBaseBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
       */
      public com.garretor.protobuf.SocketMessage.CollageItemBase.Builder getCollageItemBaseBuilder(
          int index) {
        return getCollageItemBaseFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
       */
      public com.garretor.protobuf.SocketMessage.CollageItemBaseOrBuilder getCollageItemBaseOrBuilder(
          int index) {
        if (collageItemBaseBuilder_ == null) {
          return collageItemBase_.get(index);  } else {
          return collageItemBaseBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
       */
      public java.util.List<? extends com.garretor.protobuf.SocketMessage.CollageItemBaseOrBuilder> 
           getCollageItemBaseOrBuilderList() {
        if (collageItemBaseBuilder_ != null) {
          return collageItemBaseBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(collageItemBase_);
        }
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
       */
      public com.garretor.protobuf.SocketMessage.CollageItemBase.Builder addCollageItemBaseBuilder() {
        return getCollageItemBaseFieldBuilder().addBuilder(
            com.garretor.protobuf.SocketMessage.CollageItemBase.getDefaultInstance());
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
       */
      public com.garretor.protobuf.SocketMessage.CollageItemBase.Builder addCollageItemBaseBuilder(
          int index) {
        return getCollageItemBaseFieldBuilder().addBuilder(
            index, com.garretor.protobuf.SocketMessage.CollageItemBase.getDefaultInstance());
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageItemBase collageItemBase = 5;</code>
       */
      public java.util.List<com.garretor.protobuf.SocketMessage.CollageItemBase.Builder> 
           getCollageItemBaseBuilderList() {
        return getCollageItemBaseFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          com.garretor.protobuf.SocketMessage.CollageItemBase, com.garretor.protobuf.SocketMessage.CollageItemBase.Builder, com.garretor.protobuf.SocketMessage.CollageItemBaseOrBuilder> 
          getCollageItemBaseFieldBuilder() {
        if (collageItemBaseBuilder_ == null) {
          collageItemBaseBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.garretor.protobuf.SocketMessage.CollageItemBase, com.garretor.protobuf.SocketMessage.CollageItemBase.Builder, com.garretor.protobuf.SocketMessage.CollageItemBaseOrBuilder>(
                      collageItemBase_,
                      ((bitField0_ & 0x00000010) == 0x00000010),
                      getParentForChildren(),
                      isClean());
          collageItemBase_ = null;
        }
        return collageItemBaseBuilder_;
      }

      // repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;
      private java.util.List<com.garretor.protobuf.SocketMessage.CollageZorder> collageZorder_ =
        java.util.Collections.emptyList();
      private void ensureCollageZorderIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          collageZorder_ = new java.util.ArrayList<com.garretor.protobuf.SocketMessage.CollageZorder>(collageZorder_);
          bitField0_ |= 0x00000020;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          com.garretor.protobuf.SocketMessage.CollageZorder, com.garretor.protobuf.SocketMessage.CollageZorder.Builder, com.garretor.protobuf.SocketMessage.CollageZorderOrBuilder> collageZorderBuilder_;

      /**
       * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
       */
      public java.util.List<com.garretor.protobuf.SocketMessage.CollageZorder> getCollageZorderList() {
        if (collageZorderBuilder_ == null) {
          return java.util.Collections.unmodifiableList(collageZorder_);
        } else {
          return collageZorderBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
       */
      public int getCollageZorderCount() {
        if (collageZorderBuilder_ == null) {
          return collageZorder_.size();
        } else {
          return collageZorderBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
       */
      public com.garretor.protobuf.SocketMessage.CollageZorder getCollageZorder(int index) {
        if (collageZorderBuilder_ == null) {
          return collageZorder_.get(index);
        } else {
          return collageZorderBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
       */
      public Builder setCollageZorder(
          int index, com.garretor.protobuf.SocketMessage.CollageZorder value) {
        if (collageZorderBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCollageZorderIsMutable();
          collageZorder_.set(index, value);
          onChanged();
        } else {
          collageZorderBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
       */
      public Builder setCollageZorder(
          int index, com.garretor.protobuf.SocketMessage.CollageZorder.Builder builderForValue) {
        if (collageZorderBuilder_ == null) {
          ensureCollageZorderIsMutable();
          collageZorder_.set(index, builderForValue.build());
          onChanged();
        } else {
          collageZorderBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
       */
      public Builder addCollageZorder(com.garretor.protobuf.SocketMessage.CollageZorder value) {
        if (collageZorderBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCollageZorderIsMutable();
          collageZorder_.add(value);
          onChanged();
        } else {
          collageZorderBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
       */
      public Builder addCollageZorder(
          int index, com.garretor.protobuf.SocketMessage.CollageZorder value) {
        if (collageZorderBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCollageZorderIsMutable();
          collageZorder_.add(index, value);
          onChanged();
        } else {
          collageZorderBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
       */
      public Builder addCollageZorder(
          com.garretor.protobuf.SocketMessage.CollageZorder.Builder builderForValue) {
        if (collageZorderBuilder_ == null) {
          ensureCollageZorderIsMutable();
          collageZorder_.add(builderForValue.build());
          onChanged();
        } else {
          collageZorderBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
       */
      public Builder addCollageZorder(
          int index, com.garretor.protobuf.SocketMessage.CollageZorder.Builder builderForValue) {
        if (collageZorderBuilder_ == null) {
          ensureCollageZorderIsMutable();
          collageZorder_.add(index, builderForValue.build());
          onChanged();
        } else {
          collageZorderBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
       */
      public Builder addAllCollageZorder(
          java.lang.Iterable<? extends com.garretor.protobuf.SocketMessage.CollageZorder> values) {
        if (collageZorderBuilder_ == null) {
          ensureCollageZorderIsMutable();
          super.addAll(values, collageZorder_);
          onChanged();
        } else {
          collageZorderBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
       */
      public Builder clearCollageZorder() {
        if (collageZorderBuilder_ == null) {
          collageZorder_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
          onChanged();
        } else {
          collageZorderBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
       */
      public Builder removeCollageZorder(int index) {
        if (collageZorderBuilder_ == null) {
          ensureCollageZorderIsMutable();
          collageZorder_.remove(index);
          onChanged();
        } else {
          collageZorderBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
       */
      public com.garretor.protobuf.SocketMessage.CollageZorder.Builder getCollageZorderBuilder(
          int index) {
        return getCollageZorderFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
       */
      public com.garretor.protobuf.SocketMessage.CollageZorderOrBuilder getCollageZorderOrBuilder(
          int index) {
        if (collageZorderBuilder_ == null) {
          return collageZorder_.get(index);  } else {
          return collageZorderBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
       */
      public java.util.List<? extends com.garretor.protobuf.SocketMessage.CollageZorderOrBuilder> 
           getCollageZorderOrBuilderList() {
        if (collageZorderBuilder_ != null) {
          return collageZorderBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(collageZorder_);
        }
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
       */
      public com.garretor.protobuf.SocketMessage.CollageZorder.Builder addCollageZorderBuilder() {
        return getCollageZorderFieldBuilder().addBuilder(
            com.garretor.protobuf.SocketMessage.CollageZorder.getDefaultInstance());
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
       */
      public com.garretor.protobuf.SocketMessage.CollageZorder.Builder addCollageZorderBuilder(
          int index) {
        return getCollageZorderFieldBuilder().addBuilder(
            index, com.garretor.protobuf.SocketMessage.CollageZorder.getDefaultInstance());
      }
      /**
       * <code>repeated .com.garretor.protobuf.CollageZorder collageZorder = 6;</code>
       */
      public java.util.List<com.garretor.protobuf.SocketMessage.CollageZorder.Builder> 
           getCollageZorderBuilderList() {
        return getCollageZorderFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          com.garretor.protobuf.SocketMessage.CollageZorder, com.garretor.protobuf.SocketMessage.CollageZorder.Builder, com.garretor.protobuf.SocketMessage.CollageZorderOrBuilder> 
          getCollageZorderFieldBuilder() {
        if (collageZorderBuilder_ == null) {
          collageZorderBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.garretor.protobuf.SocketMessage.CollageZorder, com.garretor.protobuf.SocketMessage.CollageZorder.Builder, com.garretor.protobuf.SocketMessage.CollageZorderOrBuilder>(
                      collageZorder_,
                      ((bitField0_ & 0x00000020) == 0x00000020),
                      getParentForChildren(),
                      isClean());
          collageZorder_ = null;
        }
        return collageZorderBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:com.garretor.protobuf.CollageMessage)
    }

    static {
      defaultInstance = new CollageMessage(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.garretor.protobuf.CollageMessage)
  }
  public interface CollageItemBaseOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional int64 id = 1;
    /**
     * <code>optional int64 id = 1;</code>
     */
    boolean hasId();
    /**
     * <code>optional int64 id = 1;</code>
     */
    long getId();

    // optional int64 owner = 2;
    /**
     * <code>optional int64 owner = 2;</code>
     */
    boolean hasOwner();
    /**
     * <code>optional int64 owner = 2;</code>
     */
    long getOwner();

    // optional int64 imageId = 3;
    /**
     * <code>optional int64 imageId = 3;</code>
     */
    boolean hasImageId();
    /**
     * <code>optional int64 imageId = 3;</code>
     */
    long getImageId();

    // optional float x = 4;
    /**
     * <code>optional float x = 4;</code>
     */
    boolean hasX();
    /**
     * <code>optional float x = 4;</code>
     */
    float getX();

    // optional float y = 5;
    /**
     * <code>optional float y = 5;</code>
     */
    boolean hasY();
    /**
     * <code>optional float y = 5;</code>
     */
    float getY();

    // optional float pivotX = 6;
    /**
     * <code>optional float pivotX = 6;</code>
     */
    boolean hasPivotX();
    /**
     * <code>optional float pivotX = 6;</code>
     */
    float getPivotX();

    // optional float pivotY = 7;
    /**
     * <code>optional float pivotY = 7;</code>
     */
    boolean hasPivotY();
    /**
     * <code>optional float pivotY = 7;</code>
     */
    float getPivotY();

    // optional int32 zorder = 8;
    /**
     * <code>optional int32 zorder = 8;</code>
     */
    boolean hasZorder();
    /**
     * <code>optional int32 zorder = 8;</code>
     */
    int getZorder();

    // optional float alpha = 9;
    /**
     * <code>optional float alpha = 9;</code>
     */
    boolean hasAlpha();
    /**
     * <code>optional float alpha = 9;</code>
     */
    float getAlpha();

    // optional float rotate = 10;
    /**
     * <code>optional float rotate = 10;</code>
     */
    boolean hasRotate();
    /**
     * <code>optional float rotate = 10;</code>
     */
    float getRotate();

    // optional float scale = 11;
    /**
     * <code>optional float scale = 11;</code>
     */
    boolean hasScale();
    /**
     * <code>optional float scale = 11;</code>
     */
    float getScale();

    // optional int32 w = 12;
    /**
     * <code>optional int32 w = 12;</code>
     */
    boolean hasW();
    /**
     * <code>optional int32 w = 12;</code>
     */
    int getW();

    // optional int32 h = 13;
    /**
     * <code>optional int32 h = 13;</code>
     */
    boolean hasH();
    /**
     * <code>optional int32 h = 13;</code>
     */
    int getH();
  }
  /**
   * Protobuf type {@code com.garretor.protobuf.CollageItemBase}
   */
  public static final class CollageItemBase extends
      com.google.protobuf.GeneratedMessage
      implements CollageItemBaseOrBuilder {
    // Use CollageItemBase.newBuilder() to construct.
    private CollageItemBase(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private CollageItemBase(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final CollageItemBase defaultInstance;
    public static CollageItemBase getDefaultInstance() {
      return defaultInstance;
    }

    public CollageItemBase getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private CollageItemBase(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              id_ = input.readInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              owner_ = input.readInt64();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              imageId_ = input.readInt64();
              break;
            }
            case 37: {
              bitField0_ |= 0x00000008;
              x_ = input.readFloat();
              break;
            }
            case 45: {
              bitField0_ |= 0x00000010;
              y_ = input.readFloat();
              break;
            }
            case 53: {
              bitField0_ |= 0x00000020;
              pivotX_ = input.readFloat();
              break;
            }
            case 61: {
              bitField0_ |= 0x00000040;
              pivotY_ = input.readFloat();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              zorder_ = input.readInt32();
              break;
            }
            case 77: {
              bitField0_ |= 0x00000100;
              alpha_ = input.readFloat();
              break;
            }
            case 85: {
              bitField0_ |= 0x00000200;
              rotate_ = input.readFloat();
              break;
            }
            case 93: {
              bitField0_ |= 0x00000400;
              scale_ = input.readFloat();
              break;
            }
            case 96: {
              bitField0_ |= 0x00000800;
              w_ = input.readInt32();
              break;
            }
            case 104: {
              bitField0_ |= 0x00001000;
              h_ = input.readInt32();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_CollageItemBase_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_CollageItemBase_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.garretor.protobuf.SocketMessage.CollageItemBase.class, com.garretor.protobuf.SocketMessage.CollageItemBase.Builder.class);
    }

    public static com.google.protobuf.Parser<CollageItemBase> PARSER =
        new com.google.protobuf.AbstractParser<CollageItemBase>() {
      public CollageItemBase parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new CollageItemBase(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<CollageItemBase> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    // optional int64 id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    /**
     * <code>optional int64 id = 1;</code>
     */
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional int64 id = 1;</code>
     */
    public long getId() {
      return id_;
    }

    // optional int64 owner = 2;
    public static final int OWNER_FIELD_NUMBER = 2;
    private long owner_;
    /**
     * <code>optional int64 owner = 2;</code>
     */
    public boolean hasOwner() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int64 owner = 2;</code>
     */
    public long getOwner() {
      return owner_;
    }

    // optional int64 imageId = 3;
    public static final int IMAGEID_FIELD_NUMBER = 3;
    private long imageId_;
    /**
     * <code>optional int64 imageId = 3;</code>
     */
    public boolean hasImageId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional int64 imageId = 3;</code>
     */
    public long getImageId() {
      return imageId_;
    }

    // optional float x = 4;
    public static final int X_FIELD_NUMBER = 4;
    private float x_;
    /**
     * <code>optional float x = 4;</code>
     */
    public boolean hasX() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional float x = 4;</code>
     */
    public float getX() {
      return x_;
    }

    // optional float y = 5;
    public static final int Y_FIELD_NUMBER = 5;
    private float y_;
    /**
     * <code>optional float y = 5;</code>
     */
    public boolean hasY() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional float y = 5;</code>
     */
    public float getY() {
      return y_;
    }

    // optional float pivotX = 6;
    public static final int PIVOTX_FIELD_NUMBER = 6;
    private float pivotX_;
    /**
     * <code>optional float pivotX = 6;</code>
     */
    public boolean hasPivotX() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional float pivotX = 6;</code>
     */
    public float getPivotX() {
      return pivotX_;
    }

    // optional float pivotY = 7;
    public static final int PIVOTY_FIELD_NUMBER = 7;
    private float pivotY_;
    /**
     * <code>optional float pivotY = 7;</code>
     */
    public boolean hasPivotY() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional float pivotY = 7;</code>
     */
    public float getPivotY() {
      return pivotY_;
    }

    // optional int32 zorder = 8;
    public static final int ZORDER_FIELD_NUMBER = 8;
    private int zorder_;
    /**
     * <code>optional int32 zorder = 8;</code>
     */
    public boolean hasZorder() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional int32 zorder = 8;</code>
     */
    public int getZorder() {
      return zorder_;
    }

    // optional float alpha = 9;
    public static final int ALPHA_FIELD_NUMBER = 9;
    private float alpha_;
    /**
     * <code>optional float alpha = 9;</code>
     */
    public boolean hasAlpha() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional float alpha = 9;</code>
     */
    public float getAlpha() {
      return alpha_;
    }

    // optional float rotate = 10;
    public static final int ROTATE_FIELD_NUMBER = 10;
    private float rotate_;
    /**
     * <code>optional float rotate = 10;</code>
     */
    public boolean hasRotate() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional float rotate = 10;</code>
     */
    public float getRotate() {
      return rotate_;
    }

    // optional float scale = 11;
    public static final int SCALE_FIELD_NUMBER = 11;
    private float scale_;
    /**
     * <code>optional float scale = 11;</code>
     */
    public boolean hasScale() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional float scale = 11;</code>
     */
    public float getScale() {
      return scale_;
    }

    // optional int32 w = 12;
    public static final int W_FIELD_NUMBER = 12;
    private int w_;
    /**
     * <code>optional int32 w = 12;</code>
     */
    public boolean hasW() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional int32 w = 12;</code>
     */
    public int getW() {
      return w_;
    }

    // optional int32 h = 13;
    public static final int H_FIELD_NUMBER = 13;
    private int h_;
    /**
     * <code>optional int32 h = 13;</code>
     */
    public boolean hasH() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>optional int32 h = 13;</code>
     */
    public int getH() {
      return h_;
    }


    private void initFields() {
      id_ = 0L;
      owner_ = 0L;
      imageId_ = 0L;
      x_ = 0F;
      y_ = 0F;
      pivotX_ = 0F;
      pivotY_ = 0F;
      zorder_ = 0;
      alpha_ = 0F;
      rotate_ = 0F;
      scale_ = 0F;
      w_ = 0;
      h_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, owner_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, imageId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeFloat(4, x_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeFloat(5, y_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeFloat(6, pivotX_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeFloat(7, pivotY_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, zorder_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeFloat(9, alpha_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeFloat(10, rotate_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeFloat(11, scale_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt32(12, w_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeInt32(13, h_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, owner_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(3, imageId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(4, x_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(5, y_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(6, pivotX_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(7, pivotY_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(8, zorder_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(9, alpha_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(10, rotate_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(11, scale_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(12, w_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(13, h_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.garretor.protobuf.SocketMessage.CollageItemBase parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.protobuf.SocketMessage.CollageItemBase parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.CollageItemBase parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.protobuf.SocketMessage.CollageItemBase parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.CollageItemBase parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.CollageItemBase parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.CollageItemBase parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.CollageItemBase parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.CollageItemBase parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.CollageItemBase parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.garretor.protobuf.SocketMessage.CollageItemBase prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.garretor.protobuf.CollageItemBase}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.garretor.protobuf.SocketMessage.CollageItemBaseOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_CollageItemBase_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_CollageItemBase_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.garretor.protobuf.SocketMessage.CollageItemBase.class, com.garretor.protobuf.SocketMessage.CollageItemBase.Builder.class);
      }

      // Construct using com.garretor.protobuf.SocketMessage.CollageItemBase.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        owner_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        imageId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        x_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000008);
        y_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000010);
        pivotX_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000020);
        pivotY_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000040);
        zorder_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        alpha_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000100);
        rotate_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000200);
        scale_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000400);
        w_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        h_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_CollageItemBase_descriptor;
      }

      public com.garretor.protobuf.SocketMessage.CollageItemBase getDefaultInstanceForType() {
        return com.garretor.protobuf.SocketMessage.CollageItemBase.getDefaultInstance();
      }

      public com.garretor.protobuf.SocketMessage.CollageItemBase build() {
        com.garretor.protobuf.SocketMessage.CollageItemBase result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.garretor.protobuf.SocketMessage.CollageItemBase buildPartial() {
        com.garretor.protobuf.SocketMessage.CollageItemBase result = new com.garretor.protobuf.SocketMessage.CollageItemBase(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.owner_ = owner_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.imageId_ = imageId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.x_ = x_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.y_ = y_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.pivotX_ = pivotX_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.pivotY_ = pivotY_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.zorder_ = zorder_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.alpha_ = alpha_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.rotate_ = rotate_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.scale_ = scale_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.w_ = w_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.h_ = h_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.garretor.protobuf.SocketMessage.CollageItemBase) {
          return mergeFrom((com.garretor.protobuf.SocketMessage.CollageItemBase)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.garretor.protobuf.SocketMessage.CollageItemBase other) {
        if (other == com.garretor.protobuf.SocketMessage.CollageItemBase.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasOwner()) {
          setOwner(other.getOwner());
        }
        if (other.hasImageId()) {
          setImageId(other.getImageId());
        }
        if (other.hasX()) {
          setX(other.getX());
        }
        if (other.hasY()) {
          setY(other.getY());
        }
        if (other.hasPivotX()) {
          setPivotX(other.getPivotX());
        }
        if (other.hasPivotY()) {
          setPivotY(other.getPivotY());
        }
        if (other.hasZorder()) {
          setZorder(other.getZorder());
        }
        if (other.hasAlpha()) {
          setAlpha(other.getAlpha());
        }
        if (other.hasRotate()) {
          setRotate(other.getRotate());
        }
        if (other.hasScale()) {
          setScale(other.getScale());
        }
        if (other.hasW()) {
          setW(other.getW());
        }
        if (other.hasH()) {
          setH(other.getH());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.garretor.protobuf.SocketMessage.CollageItemBase parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.garretor.protobuf.SocketMessage.CollageItemBase) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // optional int64 id = 1;
      private long id_ ;
      /**
       * <code>optional int64 id = 1;</code>
       */
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional int64 id = 1;</code>
       */
      public long getId() {
        return id_;
      }
      /**
       * <code>optional int64 id = 1;</code>
       */
      public Builder setId(long value) {
        bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 id = 1;</code>
       */
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 owner = 2;
      private long owner_ ;
      /**
       * <code>optional int64 owner = 2;</code>
       */
      public boolean hasOwner() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional int64 owner = 2;</code>
       */
      public long getOwner() {
        return owner_;
      }
      /**
       * <code>optional int64 owner = 2;</code>
       */
      public Builder setOwner(long value) {
        bitField0_ |= 0x00000002;
        owner_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 owner = 2;</code>
       */
      public Builder clearOwner() {
        bitField0_ = (bitField0_ & ~0x00000002);
        owner_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 imageId = 3;
      private long imageId_ ;
      /**
       * <code>optional int64 imageId = 3;</code>
       */
      public boolean hasImageId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional int64 imageId = 3;</code>
       */
      public long getImageId() {
        return imageId_;
      }
      /**
       * <code>optional int64 imageId = 3;</code>
       */
      public Builder setImageId(long value) {
        bitField0_ |= 0x00000004;
        imageId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 imageId = 3;</code>
       */
      public Builder clearImageId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        imageId_ = 0L;
        onChanged();
        return this;
      }

      // optional float x = 4;
      private float x_ ;
      /**
       * <code>optional float x = 4;</code>
       */
      public boolean hasX() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional float x = 4;</code>
       */
      public float getX() {
        return x_;
      }
      /**
       * <code>optional float x = 4;</code>
       */
      public Builder setX(float value) {
        bitField0_ |= 0x00000008;
        x_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float x = 4;</code>
       */
      public Builder clearX() {
        bitField0_ = (bitField0_ & ~0x00000008);
        x_ = 0F;
        onChanged();
        return this;
      }

      // optional float y = 5;
      private float y_ ;
      /**
       * <code>optional float y = 5;</code>
       */
      public boolean hasY() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional float y = 5;</code>
       */
      public float getY() {
        return y_;
      }
      /**
       * <code>optional float y = 5;</code>
       */
      public Builder setY(float value) {
        bitField0_ |= 0x00000010;
        y_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float y = 5;</code>
       */
      public Builder clearY() {
        bitField0_ = (bitField0_ & ~0x00000010);
        y_ = 0F;
        onChanged();
        return this;
      }

      // optional float pivotX = 6;
      private float pivotX_ ;
      /**
       * <code>optional float pivotX = 6;</code>
       */
      public boolean hasPivotX() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional float pivotX = 6;</code>
       */
      public float getPivotX() {
        return pivotX_;
      }
      /**
       * <code>optional float pivotX = 6;</code>
       */
      public Builder setPivotX(float value) {
        bitField0_ |= 0x00000020;
        pivotX_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float pivotX = 6;</code>
       */
      public Builder clearPivotX() {
        bitField0_ = (bitField0_ & ~0x00000020);
        pivotX_ = 0F;
        onChanged();
        return this;
      }

      // optional float pivotY = 7;
      private float pivotY_ ;
      /**
       * <code>optional float pivotY = 7;</code>
       */
      public boolean hasPivotY() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional float pivotY = 7;</code>
       */
      public float getPivotY() {
        return pivotY_;
      }
      /**
       * <code>optional float pivotY = 7;</code>
       */
      public Builder setPivotY(float value) {
        bitField0_ |= 0x00000040;
        pivotY_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float pivotY = 7;</code>
       */
      public Builder clearPivotY() {
        bitField0_ = (bitField0_ & ~0x00000040);
        pivotY_ = 0F;
        onChanged();
        return this;
      }

      // optional int32 zorder = 8;
      private int zorder_ ;
      /**
       * <code>optional int32 zorder = 8;</code>
       */
      public boolean hasZorder() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional int32 zorder = 8;</code>
       */
      public int getZorder() {
        return zorder_;
      }
      /**
       * <code>optional int32 zorder = 8;</code>
       */
      public Builder setZorder(int value) {
        bitField0_ |= 0x00000080;
        zorder_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 zorder = 8;</code>
       */
      public Builder clearZorder() {
        bitField0_ = (bitField0_ & ~0x00000080);
        zorder_ = 0;
        onChanged();
        return this;
      }

      // optional float alpha = 9;
      private float alpha_ ;
      /**
       * <code>optional float alpha = 9;</code>
       */
      public boolean hasAlpha() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional float alpha = 9;</code>
       */
      public float getAlpha() {
        return alpha_;
      }
      /**
       * <code>optional float alpha = 9;</code>
       */
      public Builder setAlpha(float value) {
        bitField0_ |= 0x00000100;
        alpha_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float alpha = 9;</code>
       */
      public Builder clearAlpha() {
        bitField0_ = (bitField0_ & ~0x00000100);
        alpha_ = 0F;
        onChanged();
        return this;
      }

      // optional float rotate = 10;
      private float rotate_ ;
      /**
       * <code>optional float rotate = 10;</code>
       */
      public boolean hasRotate() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional float rotate = 10;</code>
       */
      public float getRotate() {
        return rotate_;
      }
      /**
       * <code>optional float rotate = 10;</code>
       */
      public Builder setRotate(float value) {
        bitField0_ |= 0x00000200;
        rotate_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float rotate = 10;</code>
       */
      public Builder clearRotate() {
        bitField0_ = (bitField0_ & ~0x00000200);
        rotate_ = 0F;
        onChanged();
        return this;
      }

      // optional float scale = 11;
      private float scale_ ;
      /**
       * <code>optional float scale = 11;</code>
       */
      public boolean hasScale() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional float scale = 11;</code>
       */
      public float getScale() {
        return scale_;
      }
      /**
       * <code>optional float scale = 11;</code>
       */
      public Builder setScale(float value) {
        bitField0_ |= 0x00000400;
        scale_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float scale = 11;</code>
       */
      public Builder clearScale() {
        bitField0_ = (bitField0_ & ~0x00000400);
        scale_ = 0F;
        onChanged();
        return this;
      }

      // optional int32 w = 12;
      private int w_ ;
      /**
       * <code>optional int32 w = 12;</code>
       */
      public boolean hasW() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * <code>optional int32 w = 12;</code>
       */
      public int getW() {
        return w_;
      }
      /**
       * <code>optional int32 w = 12;</code>
       */
      public Builder setW(int value) {
        bitField0_ |= 0x00000800;
        w_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 w = 12;</code>
       */
      public Builder clearW() {
        bitField0_ = (bitField0_ & ~0x00000800);
        w_ = 0;
        onChanged();
        return this;
      }

      // optional int32 h = 13;
      private int h_ ;
      /**
       * <code>optional int32 h = 13;</code>
       */
      public boolean hasH() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      /**
       * <code>optional int32 h = 13;</code>
       */
      public int getH() {
        return h_;
      }
      /**
       * <code>optional int32 h = 13;</code>
       */
      public Builder setH(int value) {
        bitField0_ |= 0x00001000;
        h_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 h = 13;</code>
       */
      public Builder clearH() {
        bitField0_ = (bitField0_ & ~0x00001000);
        h_ = 0;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.garretor.protobuf.CollageItemBase)
    }

    static {
      defaultInstance = new CollageItemBase(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.garretor.protobuf.CollageItemBase)
  }
  public interface CollageZorderOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional int64 itemId = 1;
    /**
     * <code>optional int64 itemId = 1;</code>
     */
    boolean hasItemId();
    /**
     * <code>optional int64 itemId = 1;</code>
     */
    long getItemId();

    // optional int32 zOrder = 2;
    /**
     * <code>optional int32 zOrder = 2;</code>
     */
    boolean hasZOrder();
    /**
     * <code>optional int32 zOrder = 2;</code>
     */
    int getZOrder();
  }
  /**
   * Protobuf type {@code com.garretor.protobuf.CollageZorder}
   */
  public static final class CollageZorder extends
      com.google.protobuf.GeneratedMessage
      implements CollageZorderOrBuilder {
    // Use CollageZorder.newBuilder() to construct.
    private CollageZorder(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private CollageZorder(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final CollageZorder defaultInstance;
    public static CollageZorder getDefaultInstance() {
      return defaultInstance;
    }

    public CollageZorder getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private CollageZorder(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              itemId_ = input.readInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              zOrder_ = input.readInt32();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_CollageZorder_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_CollageZorder_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.garretor.protobuf.SocketMessage.CollageZorder.class, com.garretor.protobuf.SocketMessage.CollageZorder.Builder.class);
    }

    public static com.google.protobuf.Parser<CollageZorder> PARSER =
        new com.google.protobuf.AbstractParser<CollageZorder>() {
      public CollageZorder parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new CollageZorder(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<CollageZorder> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    // optional int64 itemId = 1;
    public static final int ITEMID_FIELD_NUMBER = 1;
    private long itemId_;
    /**
     * <code>optional int64 itemId = 1;</code>
     */
    public boolean hasItemId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional int64 itemId = 1;</code>
     */
    public long getItemId() {
      return itemId_;
    }

    // optional int32 zOrder = 2;
    public static final int ZORDER_FIELD_NUMBER = 2;
    private int zOrder_;
    /**
     * <code>optional int32 zOrder = 2;</code>
     */
    public boolean hasZOrder() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int32 zOrder = 2;</code>
     */
    public int getZOrder() {
      return zOrder_;
    }


    private void initFields() {
      itemId_ = 0L;
      zOrder_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, itemId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, zOrder_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, itemId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, zOrder_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.garretor.protobuf.SocketMessage.CollageZorder parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.protobuf.SocketMessage.CollageZorder parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.CollageZorder parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.protobuf.SocketMessage.CollageZorder parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.CollageZorder parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.CollageZorder parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.CollageZorder parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.CollageZorder parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.garretor.protobuf.SocketMessage.CollageZorder parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.protobuf.SocketMessage.CollageZorder parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.garretor.protobuf.SocketMessage.CollageZorder prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.garretor.protobuf.CollageZorder}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.garretor.protobuf.SocketMessage.CollageZorderOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_CollageZorder_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_CollageZorder_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.garretor.protobuf.SocketMessage.CollageZorder.class, com.garretor.protobuf.SocketMessage.CollageZorder.Builder.class);
      }

      // Construct using com.garretor.protobuf.SocketMessage.CollageZorder.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        itemId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        zOrder_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.garretor.protobuf.SocketMessage.internal_static_com_garretor_protobuf_CollageZorder_descriptor;
      }

      public com.garretor.protobuf.SocketMessage.CollageZorder getDefaultInstanceForType() {
        return com.garretor.protobuf.SocketMessage.CollageZorder.getDefaultInstance();
      }

      public com.garretor.protobuf.SocketMessage.CollageZorder build() {
        com.garretor.protobuf.SocketMessage.CollageZorder result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.garretor.protobuf.SocketMessage.CollageZorder buildPartial() {
        com.garretor.protobuf.SocketMessage.CollageZorder result = new com.garretor.protobuf.SocketMessage.CollageZorder(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.itemId_ = itemId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.zOrder_ = zOrder_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.garretor.protobuf.SocketMessage.CollageZorder) {
          return mergeFrom((com.garretor.protobuf.SocketMessage.CollageZorder)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.garretor.protobuf.SocketMessage.CollageZorder other) {
        if (other == com.garretor.protobuf.SocketMessage.CollageZorder.getDefaultInstance()) return this;
        if (other.hasItemId()) {
          setItemId(other.getItemId());
        }
        if (other.hasZOrder()) {
          setZOrder(other.getZOrder());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.garretor.protobuf.SocketMessage.CollageZorder parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.garretor.protobuf.SocketMessage.CollageZorder) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // optional int64 itemId = 1;
      private long itemId_ ;
      /**
       * <code>optional int64 itemId = 1;</code>
       */
      public boolean hasItemId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional int64 itemId = 1;</code>
       */
      public long getItemId() {
        return itemId_;
      }
      /**
       * <code>optional int64 itemId = 1;</code>
       */
      public Builder setItemId(long value) {
        bitField0_ |= 0x00000001;
        itemId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 itemId = 1;</code>
       */
      public Builder clearItemId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        itemId_ = 0L;
        onChanged();
        return this;
      }

      // optional int32 zOrder = 2;
      private int zOrder_ ;
      /**
       * <code>optional int32 zOrder = 2;</code>
       */
      public boolean hasZOrder() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional int32 zOrder = 2;</code>
       */
      public int getZOrder() {
        return zOrder_;
      }
      /**
       * <code>optional int32 zOrder = 2;</code>
       */
      public Builder setZOrder(int value) {
        bitField0_ |= 0x00000002;
        zOrder_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 zOrder = 2;</code>
       */
      public Builder clearZOrder() {
        bitField0_ = (bitField0_ & ~0x00000002);
        zOrder_ = 0;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.garretor.protobuf.CollageZorder)
    }

    static {
      defaultInstance = new CollageZorder(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.garretor.protobuf.CollageZorder)
  }

  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garretor_protobuf_BaseSocketProtoBuf_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_garretor_protobuf_BaseSocketProtoBuf_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garretor_protobuf_Login_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_garretor_protobuf_Login_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garretor_protobuf_LoginSuccess_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_garretor_protobuf_LoginSuccess_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garretor_protobuf_TalkMessage_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_garretor_protobuf_TalkMessage_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garretor_protobuf_BaseImageOrder_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_garretor_protobuf_BaseImageOrder_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garretor_protobuf_ControlMessage_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_garretor_protobuf_ControlMessage_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garretor_protobuf_CollageMessage_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_garretor_protobuf_CollageMessage_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garretor_protobuf_CollageItemBase_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_garretor_protobuf_CollageItemBase_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garretor_protobuf_CollageZorder_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_garretor_protobuf_CollageZorder_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\023SocketMessage.proto\022\025com.garretor.prot" +
      "obuf\"\310\003\n\022BaseSocketProtoBuf\022\013\n\003cmd\030\001 \001(\005" +
      "\022\017\n\007request\030\002 \001(\005\022\022\n\nrequestReq\030\003 \001(\005\022\016\n" +
      "\006sender\030\004 \001(\003\022\n\n\002to\030\005 \001(\003\022\017\n\007groupId\030\006 \001" +
      "(\003\022\017\n\007imageId\030\007 \001(\003\022\020\n\010imageIds\030\010 \003(\003\022\016\n" +
      "\006objStr\030\t \001(\t\022.\n\010loginObj\030\n \001(\0132\034.com.ga" +
      "rretor.protobuf.Login\0229\n\014loginSuccess\030\013 " +
      "\001(\0132#.com.garretor.protobuf.LoginSuccess" +
      "\022=\n\016controlMessage\030\014 \001(\0132%.com.garretor." +
      "protobuf.ControlMessage\0227\n\013talkMessage\030\r" +
      " \003(\0132\".com.garretor.protobuf.TalkMessage" +
      "\022=\n\016collageMessage\030\016 \001(\0132%.com.garretor." +
      "protobuf.CollageMessage\"\'\n\005Login\022\021\n\tlogi" +
      "nName\030\001 \001(\t\022\013\n\003pwd\030\002 \001(\t\"\036\n\014LoginSuccess" +
      "\022\016\n\006friend\030\001 \003(\003\"\177\n\013TalkMessage\022\n\n\002id\030\001 " +
      "\001(\003\022\014\n\004type\030\002 \001(\005\022\020\n\010senderId\030\003 \001(\003\022\022\n\nr" +
      "eceiverId\030\004 \001(\003\022\017\n\007content\030\005 \001(\t\022\020\n\010send" +
      "Time\030\006 \001(\003\022\r\n\005extra\030\007 \001(\003\"r\n\016BaseImageOr" +
      "der\022\017\n\007imageId\030\001 \001(\003\022\014\n\004type\030\002 \001(\005\022\016\n\006ra" +
      "ting\030\003 \001(\005\022\020\n\010describe\030\004 \001(\t\022\020\n\010audioUrl" +
      "\030\005 \001(\t\022\r\n\005cover\030\006 \001(\003\"\330\001\n\016ControlMessage" +
      "\022\n\n\002id\030\001 \001(\003\022\014\n\004type\030\002 \001(\005\022\017\n\007content\030\003 " +
      "\001(\t\022\r\n\005voice\030\004 \001(\t\022\t\n\001u\030\005 \003(\003\022\t\n\001t\030\006 \001(\005" +
      "\022\016\n\006secret\030\007 \001(\010\022\013\n\003gId\030\010 \001(\003\022\r\n\005uName\030\t" +
      " \001(\t\022\013\n\003num\030\n \001(\005\022=\n\016baseImageOrder\030\013 \001(" +
      "\0132%.com.garretor.protobuf.BaseImageOrder" +
      "\"\311\001\n\016CollageMessage\022\n\n\002id\030\001 \001(\003\022\021\n\topera" +
      "tion\030\002 \001(\005\022\017\n\007clothId\030\003 \001(\003\022\t\n\001u\030\004 \003(\003\022?" +
      "\n\017collageItemBase\030\005 \003(\0132&.com.garretor.p" +
      "rotobuf.CollageItemBase\022;\n\rcollageZorder" +
      "\030\006 \003(\0132$.com.garretor.protobuf.CollageZo" +
      "rder\"\307\001\n\017CollageItemBase\022\n\n\002id\030\001 \001(\003\022\r\n\005" +
      "owner\030\002 \001(\003\022\017\n\007imageId\030\003 \001(\003\022\t\n\001x\030\004 \001(\002\022" +
      "\t\n\001y\030\005 \001(\002\022\016\n\006pivotX\030\006 \001(\002\022\016\n\006pivotY\030\007 \001" +
      "(\002\022\016\n\006zorder\030\010 \001(\005\022\r\n\005alpha\030\t \001(\002\022\016\n\006rot" +
      "ate\030\n \001(\002\022\r\n\005scale\030\013 \001(\002\022\t\n\001w\030\014 \001(\005\022\t\n\001h" +
      "\030\r \001(\005\"/\n\rCollageZorder\022\016\n\006itemId\030\001 \001(\003\022" +
      "\016\n\006zOrder\030\002 \001(\005B&\n\025com.garretor.protobuf" +
      "B\rSocketMessage"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_com_garretor_protobuf_BaseSocketProtoBuf_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_com_garretor_protobuf_BaseSocketProtoBuf_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_garretor_protobuf_BaseSocketProtoBuf_descriptor,
              new java.lang.String[] { "Cmd", "Request", "RequestReq", "Sender", "To", "GroupId", "ImageId", "ImageIds", "ObjStr", "LoginObj", "LoginSuccess", "ControlMessage", "TalkMessage", "CollageMessage", });
          internal_static_com_garretor_protobuf_Login_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_com_garretor_protobuf_Login_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_garretor_protobuf_Login_descriptor,
              new java.lang.String[] { "LoginName", "Pwd", });
          internal_static_com_garretor_protobuf_LoginSuccess_descriptor =
            getDescriptor().getMessageTypes().get(2);
          internal_static_com_garretor_protobuf_LoginSuccess_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_garretor_protobuf_LoginSuccess_descriptor,
              new java.lang.String[] { "Friend", });
          internal_static_com_garretor_protobuf_TalkMessage_descriptor =
            getDescriptor().getMessageTypes().get(3);
          internal_static_com_garretor_protobuf_TalkMessage_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_garretor_protobuf_TalkMessage_descriptor,
              new java.lang.String[] { "Id", "Type", "SenderId", "ReceiverId", "Content", "SendTime", "Extra", });
          internal_static_com_garretor_protobuf_BaseImageOrder_descriptor =
            getDescriptor().getMessageTypes().get(4);
          internal_static_com_garretor_protobuf_BaseImageOrder_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_garretor_protobuf_BaseImageOrder_descriptor,
              new java.lang.String[] { "ImageId", "Type", "Rating", "Describe", "AudioUrl", "Cover", });
          internal_static_com_garretor_protobuf_ControlMessage_descriptor =
            getDescriptor().getMessageTypes().get(5);
          internal_static_com_garretor_protobuf_ControlMessage_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_garretor_protobuf_ControlMessage_descriptor,
              new java.lang.String[] { "Id", "Type", "Content", "Voice", "U", "T", "Secret", "GId", "UName", "Num", "BaseImageOrder", });
          internal_static_com_garretor_protobuf_CollageMessage_descriptor =
            getDescriptor().getMessageTypes().get(6);
          internal_static_com_garretor_protobuf_CollageMessage_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_garretor_protobuf_CollageMessage_descriptor,
              new java.lang.String[] { "Id", "Operation", "ClothId", "U", "CollageItemBase", "CollageZorder", });
          internal_static_com_garretor_protobuf_CollageItemBase_descriptor =
            getDescriptor().getMessageTypes().get(7);
          internal_static_com_garretor_protobuf_CollageItemBase_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_garretor_protobuf_CollageItemBase_descriptor,
              new java.lang.String[] { "Id", "Owner", "ImageId", "X", "Y", "PivotX", "PivotY", "Zorder", "Alpha", "Rotate", "Scale", "W", "H", });
          internal_static_com_garretor_protobuf_CollageZorder_descriptor =
            getDescriptor().getMessageTypes().get(8);
          internal_static_com_garretor_protobuf_CollageZorder_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_garretor_protobuf_CollageZorder_descriptor,
              new java.lang.String[] { "ItemId", "ZOrder", });
          return null;
        }
      };
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
