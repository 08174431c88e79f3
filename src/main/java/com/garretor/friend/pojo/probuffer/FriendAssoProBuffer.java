// Protocol classes for FriendAssoProBuffer.proto, laid out as protoc 2.5.0 generates them for protobuf-java 2.5.0
// (no protoc for that runtime exists on the build machine). The message definitions and the
// field numbers, which the stub server uses as well:
//
//   package com.garretor.friend.pojo;
//   option java_package = "com.garretor.friend.pojo.probuffer";
//   option java_outer_classname = "FriendAssoProBuffer";
//
//   message FriendAssoStruture {
//     message FriendInfor {
//       optional uint64 friendId = 1;
//       optional string nickName = 2;
//       optional string loginName = 3;
//       optional uint32 msgCount = 4;
//       optional uint32 status = 5;
//       optional uint64 avatar = 6;
//     }
//     repeated FriendInfor friendInfor = 1;
//   }

package com.garretor.friend.pojo.probuffer;

public final class FriendAssoProBuffer {
  private FriendAssoProBuffer() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  public interface FriendAssoStrutureOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;
    /**
     * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
     */
    java.util.List<com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor> 
        getFriendInforList();
    /**
     * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
     */
    com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor getFriendInfor(int index);
    /**
     * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
     */
    int getFriendInforCount();
    /**
     * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
     */
    java.util.List<? extends com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInforOrBuilder> 
        getFriendInforOrBuilderList();
    /**
     * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
     */
    com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInforOrBuilder getFriendInforOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code com.garretor.friend.pojo.FriendAssoStruture}
   */
  public static final class FriendAssoStruture extends
      com.google.protobuf.GeneratedMessage
      implements FriendAssoStrutureOrBuilder {
    // Use FriendAssoStruture.newBuilder() to construct.
    private FriendAssoStruture(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private FriendAssoStruture(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final FriendAssoStruture defaultInstance;
    public static FriendAssoStruture getDefaultInstance() {
      return defaultInstance;
    }

    public FriendAssoStruture getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private FriendAssoStruture(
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
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                friendInfor_ = new java.util.ArrayList<com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor>();
                mutable_bitField0_ |= 0x00000001;
              }
              friendInfor_.add(input.readMessage(com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.PARSER, extensionRegistry));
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
          friendInfor_ = java.util.Collections.unmodifiableList(friendInfor_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.internal_static_com_garretor_friend_pojo_FriendAssoStruture_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.internal_static_com_garretor_friend_pojo_FriendAssoStruture_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.class, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.Builder.class);
    }

    public static com.google.protobuf.Parser<FriendAssoStruture> PARSER =
        new com.google.protobuf.AbstractParser<FriendAssoStruture>() {
      public FriendAssoStruture parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new FriendAssoStruture(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<FriendAssoStruture> getParserForType() {
      return PARSER;
    }

    public interface FriendInforOrBuilder
        extends com.google.protobuf.MessageOrBuilder {

      // optional uint64 friendId = 1;
      /**
       * <code>optional uint64 friendId = 1;</code>
       */
      boolean hasFriendId();
      /**
       * <code>optional uint64 friendId = 1;</code>
       */
      long getFriendId();

      // optional string nickName = 2;
      /**
       * <code>optional string nickName = 2;</code>
       */
      boolean hasNickName();
      /**
       * <code>optional string nickName = 2;</code>
       */
      java.lang.String getNickName();
      /**
       * <code>optional string nickName = 2;</code>
       */
      com.google.protobuf.ByteString
          getNickNameBytes();

      // optional string loginName = 3;
      /**
       * <code>optional string loginName = 3;</code>
       */
      boolean hasLoginName();
      /**
       * <code>optional string loginName = 3;</code>
       */
      java.lang.String getLoginName();
      /**
       * <code>optional string loginName = 3;</code>
       */
      com.google.protobuf.ByteString
          getLoginNameBytes();

      // optional uint32 msgCount = 4;
      /**
       * <code>optional uint32 msgCount = 4;</code>
       */
      boolean hasMsgCount();
      /**
       * <code>optional uint32 msgCount = 4;</code>
       */
      int getMsgCount();

      // optional uint32 status = 5;
      /**
       * <code>optional uint32 status = 5;</code>
       */
      boolean hasStatus();
      /**
       * <code>optional uint32 status = 5;</code>
       */
      int getStatus();

      // optional uint64 avatar = 6;
      /**
       * <code>optional uint64 avatar = 6;</code>
       */
      boolean hasAvatar();
      /**
       * <code>optional uint64 avatar = 6;</code>
       */
      long getAvatar();
    }
    /**
     * Protobuf type {@code com.garretor.friend.pojo.FriendAssoStruture.FriendInfor}
     */
    public static final class FriendInfor extends
        com.google.protobuf.GeneratedMessage
        implements FriendInforOrBuilder {
      // Use FriendInfor.newBuilder() to construct.
      private FriendInfor(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private FriendInfor(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

      private static final FriendInfor defaultInstance;
      public static FriendInfor getDefaultInstance() {
        return defaultInstance;
      }

      public FriendInfor getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final com.google.protobuf.UnknownFieldSet unknownFields;
      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      private FriendInfor(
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
                friendId_ = input.readUInt64();
                break;
              }
              case 18: {
                bitField0_ |= 0x00000002;
                nickName_ = input.readBytes();
                break;
              }
              case 26: {
                bitField0_ |= 0x00000004;
                loginName_ = input.readBytes();
                break;
              }
              case 32: {
                bitField0_ |= 0x00000008;
                msgCount_ = input.readUInt32();
                break;
              }
              case 40: {
                bitField0_ |= 0x00000010;
                status_ = input.readUInt32();
                break;
              }
              case 48: {
                bitField0_ |= 0x00000020;
                avatar_ = input.readUInt64();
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
        return com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.internal_static_com_garretor_friend_pojo_FriendAssoStruture_FriendInfor_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.internal_static_com_garretor_friend_pojo_FriendAssoStruture_FriendInfor_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.class, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.Builder.class);
      }

      public static com.google.protobuf.Parser<FriendInfor> PARSER =
          new com.google.protobuf.AbstractParser<FriendInfor>() {
        public FriendInfor parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new FriendInfor(input, extensionRegistry);
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<FriendInfor> getParserForType() {
        return PARSER;
      }

      private int bitField0_;
      // optional uint64 friendId = 1;
      public static final int FRIENDID_FIELD_NUMBER = 1;
      private long friendId_;
      /**
       * <code>optional uint64 friendId = 1;</code>
       */
      public boolean hasFriendId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional uint64 friendId = 1;</code>
       */
      public long getFriendId() {
        return friendId_;
      }

      // optional string nickName = 2;
      public static final int NICKNAME_FIELD_NUMBER = 2;
      private java.lang.Object nickName_;
      /**
       * <code>optional string nickName = 2;</code>
       */
      public boolean hasNickName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional string nickName = 2;</code>
       */
      public java.lang.String getNickName() {
        java.lang.Object ref = nickName_;
        if (ref instanceof java.lang.String) {
          return (java.lang.String) ref;
        } else {
          com.google.protobuf.ByteString bs = 
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            nickName_ = s;
          }
          return s;
        }
      }
      /**
       * <code>optional string nickName = 2;</code>
       */
      public com.google.protobuf.ByteString
          getNickNameBytes() {
        java.lang.Object ref = nickName_;
        if (ref instanceof java.lang.String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          nickName_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }

      // optional string loginName = 3;
      public static final int LOGINNAME_FIELD_NUMBER = 3;
      private java.lang.Object loginName_;
      /**
       * <code>optional string loginName = 3;</code>
       */
      public boolean hasLoginName() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional string loginName = 3;</code>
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
       * <code>optional string loginName = 3;</code>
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

      // optional uint32 msgCount = 4;
      public static final int MSGCOUNT_FIELD_NUMBER = 4;
      private int msgCount_;
      /**
       * <code>optional uint32 msgCount = 4;</code>
       */
      public boolean hasMsgCount() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional uint32 msgCount = 4;</code>
       */
      public int getMsgCount() {
        return msgCount_;
      }

      // optional uint32 status = 5;
      public static final int STATUS_FIELD_NUMBER = 5;
      private int status_;
      /**
       * <code>optional uint32 status = 5;</code>
       */
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional uint32 status = 5;</code>
       */
      public int getStatus() {
        return status_;
      }

      // optional uint64 avatar = 6;
      public static final int AVATAR_FIELD_NUMBER = 6;
      private long avatar_;
      /**
       * <code>optional uint64 avatar = 6;</code>
       */
      public boolean hasAvatar() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional uint64 avatar = 6;</code>
       */
      public long getAvatar() {
        return avatar_;
      }


      private void initFields() {
        friendId_ = 0L;
        nickName_ = "";
        loginName_ = "";
        msgCount_ = 0;
        status_ = 0;
        avatar_ = 0L;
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
          output.writeUInt64(1, friendId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeBytes(2, getNickNameBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeBytes(3, getLoginNameBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeUInt32(4, msgCount_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          output.writeUInt32(5, status_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          output.writeUInt64(6, avatar_);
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
            .computeUInt64Size(1, friendId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(2, getNickNameBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(3, getLoginNameBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += com.google.protobuf.CodedOutputStream
            .computeUInt32Size(4, msgCount_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          size += com.google.protobuf.CodedOutputStream
            .computeUInt32Size(5, status_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          size += com.google.protobuf.CodedOutputStream
            .computeUInt64Size(6, avatar_);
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

      public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor parseFrom(com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor parseFrom(com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor prototype) {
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
       * Protobuf type {@code com.garretor.friend.pojo.FriendAssoStruture.FriendInfor}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder>
         implements com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInforOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.internal_static_com_garretor_friend_pojo_FriendAssoStruture_FriendInfor_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.internal_static_com_garretor_friend_pojo_FriendAssoStruture_FriendInfor_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.class, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.Builder.class);
        }

        // Construct using com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.newBuilder()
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
          friendId_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000001);
          nickName_ = "";
          bitField0_ = (bitField0_ & ~0x00000002);
          loginName_ = "";
          bitField0_ = (bitField0_ & ~0x00000004);
          msgCount_ = 0;
          bitField0_ = (bitField0_ & ~0x00000008);
          status_ = 0;
          bitField0_ = (bitField0_ & ~0x00000010);
          avatar_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000020);
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.internal_static_com_garretor_friend_pojo_FriendAssoStruture_FriendInfor_descriptor;
        }

        public com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor getDefaultInstanceForType() {
          return com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.getDefaultInstance();
        }

        public com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor build() {
          com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        public com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor buildPartial() {
          com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor result = new com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.friendId_ = friendId_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.nickName_ = nickName_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.loginName_ = loginName_;
          if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
          }
          result.msgCount_ = msgCount_;
          if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
          }
          result.status_ = status_;
          if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000020;
          }
          result.avatar_ = avatar_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor) {
            return mergeFrom((com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor other) {
          if (other == com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.getDefaultInstance()) return this;
          if (other.hasFriendId()) {
            setFriendId(other.getFriendId());
          }
          if (other.hasNickName()) {
            bitField0_ |= 0x00000002;
            nickName_ = other.nickName_;
            onChanged();
          }
          if (other.hasLoginName()) {
            bitField0_ |= 0x00000004;
            loginName_ = other.loginName_;
            onChanged();
          }
          if (other.hasMsgCount()) {
            setMsgCount(other.getMsgCount());
          }
          if (other.hasStatus()) {
            setStatus(other.getStatus());
          }
          if (other.hasAvatar()) {
            setAvatar(other.getAvatar());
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
          com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        private int bitField0_;

        // optional uint64 friendId = 1;
        private long friendId_ ;
        /**
         * <code>optional uint64 friendId = 1;</code>
         */
        public boolean hasFriendId() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional uint64 friendId = 1;</code>
         */
        public long getFriendId() {
          return friendId_;
        }
        /**
         * <code>optional uint64 friendId = 1;</code>
         */
        public Builder setFriendId(long value) {
          bitField0_ |= 0x00000001;
          friendId_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional uint64 friendId = 1;</code>
         */
        public Builder clearFriendId() {
          bitField0_ = (bitField0_ & ~0x00000001);
          friendId_ = 0L;
          onChanged();
          return this;
        }

        // optional string nickName = 2;
        private java.lang.Object nickName_ = "";
        /**
         * <code>optional string nickName = 2;</code>
         */
        public boolean hasNickName() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string nickName = 2;</code>
         */
        public java.lang.String getNickName() {
          java.lang.Object ref = nickName_;
          if (!(ref instanceof java.lang.String)) {
            java.lang.String s = ((com.google.protobuf.ByteString) ref)
                .toStringUtf8();
            nickName_ = s;
            return s;
          } else {
            return (java.lang.String) ref;
          }
        }
        /**
         * <code>optional string nickName = 2;</code>
         */
        public com.google.protobuf.ByteString
            getNickNameBytes() {
          java.lang.Object ref = nickName_;
          if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b = 
                com.google.protobuf.ByteString.copyFromUtf8(
                    (java.lang.String) ref);
            nickName_ = b;
            return b;
          } else {
            return (com.google.protobuf.ByteString) ref;
          }
        }
        /**
         * <code>optional string nickName = 2;</code>
         */
        public Builder setNickName(
            java.lang.String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000002;
          nickName_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional string nickName = 2;</code>
         */
        public Builder clearNickName() {
          bitField0_ = (bitField0_ & ~0x00000002);
          nickName_ = getDefaultInstance().getNickName();
          onChanged();
          return this;
        }
        /**
         * <code>optional string nickName = 2;</code>
         */
        public Builder setNickNameBytes(
            com.google.protobuf.ByteString value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000002;
          nickName_ = value;
          onChanged();
          return this;
        }

        // optional string loginName = 3;
        private java.lang.Object loginName_ = "";
        /**
         * <code>optional string loginName = 3;</code>
         */
        public boolean hasLoginName() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional string loginName = 3;</code>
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
         * <code>optional string loginName = 3;</code>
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
         * <code>optional string loginName = 3;</code>
         */
        public Builder setLoginName(
            java.lang.String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000004;
          loginName_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional string loginName = 3;</code>
         */
        public Builder clearLoginName() {
          bitField0_ = (bitField0_ & ~0x00000004);
          loginName_ = getDefaultInstance().getLoginName();
          onChanged();
          return this;
        }
        /**
         * <code>optional string loginName = 3;</code>
         */
        public Builder setLoginNameBytes(
            com.google.protobuf.ByteString value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000004;
          loginName_ = value;
          onChanged();
          return this;
        }

        // optional uint32 msgCount = 4;
        private int msgCount_ ;
        /**
         * <code>optional uint32 msgCount = 4;</code>
         */
        public boolean hasMsgCount() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional uint32 msgCount = 4;</code>
         */
        public int getMsgCount() {
          return msgCount_;
        }
        /**
         * <code>optional uint32 msgCount = 4;</code>
         */
        public Builder setMsgCount(int value) {
          bitField0_ |= 0x00000008;
          msgCount_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional uint32 msgCount = 4;</code>
         */
        public Builder clearMsgCount() {
          bitField0_ = (bitField0_ & ~0x00000008);
          msgCount_ = 0;
          onChanged();
          return this;
        }

        // optional uint32 status = 5;
        private int status_ ;
        /**
         * <code>optional uint32 status = 5;</code>
         */
        public boolean hasStatus() {
          return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional uint32 status = 5;</code>
         */
        public int getStatus() {
          return status_;
        }
        /**
         * <code>optional uint32 status = 5;</code>
         */
        public Builder setStatus(int value) {
          bitField0_ |= 0x00000010;
          status_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional uint32 status = 5;</code>
         */
        public Builder clearStatus() {
          bitField0_ = (bitField0_ & ~0x00000010);
          status_ = 0;
          onChanged();
          return this;
        }

        // optional uint64 avatar = 6;
        private long avatar_ ;
        /**
         * <code>optional uint64 avatar = 6;</code>
         */
        public boolean hasAvatar() {
          return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * <code>optional uint64 avatar = 6;</code>
         */
        public long getAvatar() {
          return avatar_;
        }
        /**
         * <code>optional uint64 avatar = 6;</code>
         */
        public Builder setAvatar(long value) {
          bitField0_ |= 0x00000020;
          avatar_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional uint64 avatar = 6;</code>
         */
        public Builder clearAvatar() {
          bitField0_ = (bitField0_ & ~0x00000020);
          avatar_ = 0L;
          onChanged();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:com.garretor.friend.pojo.FriendAssoStruture.FriendInfor)
      }

      static {
        defaultInstance = new FriendInfor(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:com.garretor.friend.pojo.FriendAssoStruture.FriendInfor)
    }

    // repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;
    public static final int FRIENDINFOR_FIELD_NUMBER = 1;
    private java.util.List<com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor> friendInfor_;
    /**
     * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
     */
    public java.util.List<com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor> getFriendInforList() {
      return friendInfor_;
    }
    /**
     * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
     */
    public java.util.List<? extends com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInforOrBuilder> 
        getFriendInforOrBuilderList() {
      return friendInfor_;
    }
    /**
     * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
     */
    public int getFriendInforCount() {
      return friendInfor_.size();
    }
    /**
     * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
     */
    public com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor getFriendInfor(int index) {
      return friendInfor_.get(index);
    }
    /**
     * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
     */
    public com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInforOrBuilder getFriendInforOrBuilder(
        int index) {
      return friendInfor_.get(index);
    }


    private void initFields() {
      friendInfor_ = java.util.Collections.emptyList();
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
      for (int i = 0; i < friendInfor_.size(); i++) {
        output.writeMessage(1, friendInfor_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < friendInfor_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, friendInfor_.get(i));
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

    public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture prototype) {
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
     * Protobuf type {@code com.garretor.friend.pojo.FriendAssoStruture}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStrutureOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.internal_static_com_garretor_friend_pojo_FriendAssoStruture_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.internal_static_com_garretor_friend_pojo_FriendAssoStruture_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.class, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.Builder.class);
      }

      // Construct using com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.newBuilder()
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
          getFriendInforFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        if (friendInforBuilder_ == null) {
          friendInfor_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          friendInforBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.internal_static_com_garretor_friend_pojo_FriendAssoStruture_descriptor;
      }

      public com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture getDefaultInstanceForType() {
        return com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.getDefaultInstance();
      }

      public com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture build() {
        com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture buildPartial() {
        com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture result = new com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture(this);
        int from_bitField0_ = bitField0_;
        if (friendInforBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            friendInfor_ = java.util.Collections.unmodifiableList(friendInfor_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.friendInfor_ = friendInfor_;
        } else {
          result.friendInfor_ = friendInforBuilder_.build();
        }
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture) {
          return mergeFrom((com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture other) {
        if (other == com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.getDefaultInstance()) return this;
        if (friendInforBuilder_ == null) {
          if (!other.friendInfor_.isEmpty()) {
            if (friendInfor_.isEmpty()) {
              friendInfor_ = other.friendInfor_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureFriendInforIsMutable();
              friendInfor_.addAll(other.friendInfor_);
            }
            onChanged();
          }
        } else {
          if (!other.friendInfor_.isEmpty()) {
            if (friendInforBuilder_.isEmpty()) {
              friendInforBuilder_.dispose();
              friendInforBuilder_ = null;
              friendInfor_ = other.friendInfor_;
              bitField0_ = (bitField0_ & ~0x00000001);
              friendInforBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getFriendInforFieldBuilder() : null;
            } else {
              friendInforBuilder_.addAllMessages(other.friendInfor_);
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
        com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;
      private java.util.List<com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor> friendInfor_ =
        java.util.Collections.emptyList();
      private void ensureFriendInforIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          friendInfor_ = new java.util.ArrayList<com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor>(friendInfor_);
          bitField0_ |= 0x00000001;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.Builder, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInforOrBuilder> friendInforBuilder_;

      /**
       * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
       */
      public java.util.List<com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor> getFriendInforList() {
        if (friendInforBuilder_ == null) {
          return java.util.Collections.unmodifiableList(friendInfor_);
        } else {
          return friendInforBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
       */
      public int getFriendInforCount() {
        if (friendInforBuilder_ == null) {
          return friendInfor_.size();
        } else {
          return friendInforBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
       */
      public com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor getFriendInfor(int index) {
        if (friendInforBuilder_ == null) {
          return friendInfor_.get(index);
        } else {
          return friendInforBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
       */
      public Builder setFriendInfor(
          int index, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor value) {
        if (friendInforBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureFriendInforIsMutable();
          friendInfor_.set(index, value);
          onChanged();
        } else {
          friendInforBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
       */
      public Builder setFriendInfor(
          int index, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.Builder builderForValue) {
        if (friendInforBuilder_ == null) {
          ensureFriendInforIsMutable();
          friendInfor_.set(index, builderForValue.build());
          onChanged();
        } else {
          friendInforBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
       */
      public Builder addFriendInfor(com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor value) {
        if (friendInforBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureFriendInforIsMutable();
          friendInfor_.add(value);
          onChanged();
        } else {
          friendInforBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
       */
      public Builder addFriendInfor(
          int index, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor value) {
        if (friendInforBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureFriendInforIsMutable();
          friendInfor_.add(index, value);
          onChanged();
        } else {
          friendInforBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
       */
      public Builder addFriendInfor(
          com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.Builder builderForValue) {
        if (friendInforBuilder_ == null) {
          ensureFriendInforIsMutable();
          friendInfor_.add(builderForValue.build());
          onChanged();
        } else {
          friendInforBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
       */
      public Builder addFriendInfor(
          int index, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.Builder builderForValue) {
        if (friendInforBuilder_ == null) {
          ensureFriendInforIsMutable();
          friendInfor_.add(index, builderForValue.build());
          onChanged();
        } else {
          friendInforBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
       */
      public Builder addAllFriendInfor(
          java.lang.Iterable<? extends com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor> values) {
        if (friendInforBuilder_ == null) {
          ensureFriendInforIsMutable();
          super.addAll(values, friendInfor_);
          onChanged();
        } else {
          friendInforBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
       */
      public Builder clearFriendInfor() {
        if (friendInforBuilder_ == null) {
          friendInfor_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          friendInforBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
       */
      public Builder removeFriendInfor(int index) {
        if (friendInforBuilder_ == null) {
          ensureFriendInforIsMutable();
          friendInfor_.remove(index);
          onChanged();
        } else {
          friendInforBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
       */
      public com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.Builder getFriendInforBuilder(
          int index) {
        return getFriendInforFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
       */
      public com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInforOrBuilder getFriendInforOrBuilder(
          int index) {
        if (friendInforBuilder_ == null) {
          return friendInfor_.get(index);  } else {
          return friendInforBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
       */
      public java.util.List<? extends com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInforOrBuilder> 
           getFriendInforOrBuilderList() {
        if (friendInforBuilder_ != null) {
          return friendInforBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(friendInfor_);
        }
      }
      /**
       * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
       */
      public com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.Builder addFriendInforBuilder() {
        return getFriendInforFieldBuilder().addBuilder(
            com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.getDefaultInstance());
      }
      /**
       * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
       */
      public com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.Builder addFriendInforBuilder(
          int index) {
        return getFriendInforFieldBuilder().addBuilder(
            index, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.getDefaultInstance());
      }
      /**
       * <code>repeated .com.garretor.friend.pojo.FriendAssoStruture.FriendInfor friendInfor = 1;</code>
       */
      public java.util.List<com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.Builder> 
           getFriendInforBuilderList() {
        return getFriendInforFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.Builder, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInforOrBuilder> 
          getFriendInforFieldBuilder() {
        if (friendInforBuilder_ == null) {
          friendInforBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInfor.Builder, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.FriendInforOrBuilder>(
                      friendInfor_,
                      ((bitField0_ & 0x00000001) == 0x00000001),
                      getParentForChildren(),
                      isClean());
          friendInfor_ = null;
        }
        return friendInforBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:com.garretor.friend.pojo.FriendAssoStruture)
    }

    static {
      defaultInstance = new FriendAssoStruture(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.garretor.friend.pojo.FriendAssoStruture)
  }

  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garretor_friend_pojo_FriendAssoStruture_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_garretor_friend_pojo_FriendAssoStruture_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garretor_friend_pojo_FriendAssoStruture_FriendInfor_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_garretor_friend_pojo_FriendAssoStruture_FriendInfor_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\031FriendAssoProBuffer.proto\022\030com.garreto" +
      "r.friend.pojo\"\333\001\n\022FriendAssoStruture\022M\n\013" +
      "friendInfor\030\001 \003(\01328.com.garretor.friend." +
      "pojo.FriendAssoStruture.FriendInfor\032v\n\013F" +
      "riendInfor\022\020\n\010friendId\030\001 \001(\004\022\020\n\010nickName" +
      "\030\002 \001(\t\022\021\n\tloginName\030\003 \001(\t\022\020\n\010msgCount\030\004 " +
      "\001(\r\022\016\n\006status\030\005 \001(\r\022\016\n\006avatar\030\006 \001(\004B9\n\"c" +
      "om.garretor.friend.pojo.probufferB\023Frien" +
      "dAssoProBuffer"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_com_garretor_friend_pojo_FriendAssoStruture_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_com_garretor_friend_pojo_FriendAssoStruture_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_garretor_friend_pojo_FriendAssoStruture_descriptor,
              new java.lang.String[] { "FriendInfor", });
          internal_static_com_garretor_friend_pojo_FriendAssoStruture_FriendInfor_descriptor =
            internal_static_com_garretor_friend_pojo_FriendAssoStruture_descriptor.getNestedTypes().get(0);
          internal_static_com_garretor_friend_pojo_FriendAssoStruture_FriendInfor_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_garretor_friend_pojo_FriendAssoStruture_FriendInfor_descriptor,
              new java.lang.String[] { "FriendId", "NickName", "LoginName", "MsgCount", "Status", "Avatar", });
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
