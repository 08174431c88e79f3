// Protocol classes for GroupMemberProBuffer.proto, laid out as protoc 2.5.0 generates them for protobuf-java 2.5.0
// (no protoc for that runtime exists on the build machine). The message definitions and the
// field numbers, which the stub server uses as well:
//
//   package com.garretor.group.pojo;
//   option java_package = "com.garretor.group.pojo.probuffer";
//   option java_outer_classname = "GroupMemberProBuffer";
//
//   message GroupMemberStruture {            // MemberGroupStruture.GroupInfo.groupMemberStruture (5)
//     message MemberInfo {
//       optional uint64 userId = 1;
//       optional uint32 level = 2;
//       optional string nickName = 3;
//       optional uint64 headPic = 4;
//     }
//     repeated MemberInfo memberInfo = 1;
//   }

package com.garretor.group.pojo.probuffer;

public final class GroupMemberProBuffer {
  private GroupMemberProBuffer() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  public interface GroupMemberStrutureOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;
    /**
     * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
     */
    java.util.List<com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo> 
        getMemberInfoList();
    /**
     * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
     */
    com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo getMemberInfo(int index);
    /**
     * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
     */
    int getMemberInfoCount();
    /**
     * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
     */
    java.util.List<? extends com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfoOrBuilder> 
        getMemberInfoOrBuilderList();
    /**
     * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
     */
    com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfoOrBuilder getMemberInfoOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code com.garretor.group.pojo.GroupMemberStruture}
   */
  public static final class GroupMemberStruture extends
      com.google.protobuf.GeneratedMessage
      implements GroupMemberStrutureOrBuilder {
    // Use GroupMemberStruture.newBuilder() to construct.
    private GroupMemberStruture(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private GroupMemberStruture(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final GroupMemberStruture defaultInstance;
    public static GroupMemberStruture getDefaultInstance() {
      return defaultInstance;
    }

    public GroupMemberStruture getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private GroupMemberStruture(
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
                memberInfo_ = new java.util.ArrayList<com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo>();
                mutable_bitField0_ |= 0x00000001;
              }
              memberInfo_.add(input.readMessage(com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.PARSER, extensionRegistry));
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
          memberInfo_ = java.util.Collections.unmodifiableList(memberInfo_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.garretor.group.pojo.probuffer.GroupMemberProBuffer.internal_static_com_garretor_group_pojo_GroupMemberStruture_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.garretor.group.pojo.probuffer.GroupMemberProBuffer.internal_static_com_garretor_group_pojo_GroupMemberStruture_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.class, com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.Builder.class);
    }

    public static com.google.protobuf.Parser<GroupMemberStruture> PARSER =
        new com.google.protobuf.AbstractParser<GroupMemberStruture>() {
      public GroupMemberStruture parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new GroupMemberStruture(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<GroupMemberStruture> getParserForType() {
      return PARSER;
    }

    public interface MemberInfoOrBuilder
        extends com.google.protobuf.MessageOrBuilder {

      // optional uint64 userId = 1;
      /**
       * <code>optional uint64 userId = 1;</code>
       */
      boolean hasUserId();
      /**
       * <code>optional uint64 userId = 1;</code>
       */
      long getUserId();

      // optional uint32 level = 2;
      /**
       * <code>optional uint32 level = 2;</code>
       */
      boolean hasLevel();
      /**
       * <code>optional uint32 level = 2;</code>
       */
      int getLevel();

      // optional string nickName = 3;
      /**
       * <code>optional string nickName = 3;</code>
       */
      boolean hasNickName();
      /**
       * <code>optional string nickName = 3;</code>
       */
      java.lang.String getNickName();
      /**
       * <code>optional string nickName = 3;</code>
       */
      com.google.protobuf.ByteString
          getNickNameBytes();

      // optional uint64 headPic = 4;
      /**
       * <code>optional uint64 headPic = 4;</code>
       */
      boolean hasHeadPic();
      /**
       * <code>optional uint64 headPic = 4;</code>
       */
      long getHeadPic();
    }
    /**
     * Protobuf type {@code com.garretor.group.pojo.GroupMemberStruture.MemberInfo}
     */
    public static final class MemberInfo extends
        com.google.protobuf.GeneratedMessage
        implements MemberInfoOrBuilder {
      // Use MemberInfo.newBuilder() to construct.
      private MemberInfo(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private MemberInfo(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

      private static final MemberInfo defaultInstance;
      public static MemberInfo getDefaultInstance() {
        return defaultInstance;
      }

      public MemberInfo getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final com.google.protobuf.UnknownFieldSet unknownFields;
      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      private MemberInfo(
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
                userId_ = input.readUInt64();
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                level_ = input.readUInt32();
                break;
              }
              case 26: {
                bitField0_ |= 0x00000004;
                nickName_ = input.readBytes();
                break;
              }
              case 32: {
                bitField0_ |= 0x00000008;
                headPic_ = input.readUInt64();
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
        return com.garretor.group.pojo.probuffer.GroupMemberProBuffer.internal_static_com_garretor_group_pojo_GroupMemberStruture_MemberInfo_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.garretor.group.pojo.probuffer.GroupMemberProBuffer.internal_static_com_garretor_group_pojo_GroupMemberStruture_MemberInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.class, com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.Builder.class);
      }

      public static com.google.protobuf.Parser<MemberInfo> PARSER =
          new com.google.protobuf.AbstractParser<MemberInfo>() {
        public MemberInfo parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new MemberInfo(input, extensionRegistry);
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<MemberInfo> getParserForType() {
        return PARSER;
      }

      private int bitField0_;
      // optional uint64 userId = 1;
      public static final int USERID_FIELD_NUMBER = 1;
      private long userId_;
      /**
       * <code>optional uint64 userId = 1;</code>
       */
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional uint64 userId = 1;</code>
       */
      public long getUserId() {
        return userId_;
      }

      // optional uint32 level = 2;
      public static final int LEVEL_FIELD_NUMBER = 2;
      private int level_;
      /**
       * <code>optional uint32 level = 2;</code>
       */
      public boolean hasLevel() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional uint32 level = 2;</code>
       */
      public int getLevel() {
        return level_;
      }

      // optional string nickName = 3;
      public static final int NICKNAME_FIELD_NUMBER = 3;
      private java.lang.Object nickName_;
      /**
       * <code>optional string nickName = 3;</code>
       */
      public boolean hasNickName() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional string nickName = 3;</code>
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
       * <code>optional string nickName = 3;</code>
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

      // optional uint64 headPic = 4;
      public static final int HEADPIC_FIELD_NUMBER = 4;
      private long headPic_;
      /**
       * <code>optional uint64 headPic = 4;</code>
       */
      public boolean hasHeadPic() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional uint64 headPic = 4;</code>
       */
      public long getHeadPic() {
        return headPic_;
      }


      private void initFields() {
        userId_ = 0L;
        level_ = 0;
        nickName_ = "";
        headPic_ = 0L;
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
          output.writeUInt64(1, userId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeUInt32(2, level_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeBytes(3, getNickNameBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeUInt64(4, headPic_);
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
            .computeUInt64Size(1, userId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeUInt32Size(2, level_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(3, getNickNameBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += com.google.protobuf.CodedOutputStream
            .computeUInt64Size(4, headPic_);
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

      public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo parseFrom(com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo parseFrom(com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo prototype) {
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
       * Protobuf type {@code com.garretor.group.pojo.GroupMemberStruture.MemberInfo}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder>
         implements com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfoOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return com.garretor.group.pojo.probuffer.GroupMemberProBuffer.internal_static_com_garretor_group_pojo_GroupMemberStruture_MemberInfo_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return com.garretor.group.pojo.probuffer.GroupMemberProBuffer.internal_static_com_garretor_group_pojo_GroupMemberStruture_MemberInfo_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.class, com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.Builder.class);
        }

        // Construct using com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.newBuilder()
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
          userId_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000001);
          level_ = 0;
          bitField0_ = (bitField0_ & ~0x00000002);
          nickName_ = "";
          bitField0_ = (bitField0_ & ~0x00000004);
          headPic_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000008);
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return com.garretor.group.pojo.probuffer.GroupMemberProBuffer.internal_static_com_garretor_group_pojo_GroupMemberStruture_MemberInfo_descriptor;
        }

        public com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo getDefaultInstanceForType() {
          return com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.getDefaultInstance();
        }

        public com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo build() {
          com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        public com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo buildPartial() {
          com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo result = new com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.userId_ = userId_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.level_ = level_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.nickName_ = nickName_;
          if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
          }
          result.headPic_ = headPic_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo) {
            return mergeFrom((com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo other) {
          if (other == com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.getDefaultInstance()) return this;
          if (other.hasUserId()) {
            setUserId(other.getUserId());
          }
          if (other.hasLevel()) {
            setLevel(other.getLevel());
          }
          if (other.hasNickName()) {
            bitField0_ |= 0x00000004;
            nickName_ = other.nickName_;
            onChanged();
          }
          if (other.hasHeadPic()) {
            setHeadPic(other.getHeadPic());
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
          com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        private int bitField0_;

        // optional uint64 userId = 1;
        private long userId_ ;
        /**
         * <code>optional uint64 userId = 1;</code>
         */
        public boolean hasUserId() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional uint64 userId = 1;</code>
         */
        public long getUserId() {
          return userId_;
        }
        /**
         * <code>optional uint64 userId = 1;</code>
         */
        public Builder setUserId(long value) {
          bitField0_ |= 0x00000001;
          userId_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional uint64 userId = 1;</code>
         */
        public Builder clearUserId() {
          bitField0_ = (bitField0_ & ~0x00000001);
          userId_ = 0L;
          onChanged();
          return this;
        }

        // optional uint32 level = 2;
        private int level_ ;
        /**
         * <code>optional uint32 level = 2;</code>
         */
        public boolean hasLevel() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional uint32 level = 2;</code>
         */
        public int getLevel() {
          return level_;
        }
        /**
         * <code>optional uint32 level = 2;</code>
         */
        public Builder setLevel(int value) {
          bitField0_ |= 0x00000002;
          level_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional uint32 level = 2;</code>
         */
        public Builder clearLevel() {
          bitField0_ = (bitField0_ & ~0x00000002);
          level_ = 0;
          onChanged();
          return this;
        }

        // optional string nickName = 3;
        private java.lang.Object nickName_ = "";
        /**
         * <code>optional string nickName = 3;</code>
         */
        public boolean hasNickName() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional string nickName = 3;</code>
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
         * <code>optional string nickName = 3;</code>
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
         * <code>optional string nickName = 3;</code>
         */
        public Builder setNickName(
            java.lang.String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000004;
          nickName_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional string nickName = 3;</code>
         */
        public Builder clearNickName() {
          bitField0_ = (bitField0_ & ~0x00000004);
          nickName_ = getDefaultInstance().getNickName();
          onChanged();
          return this;
        }
        /**
         * <code>optional string nickName = 3;</code>
         */
        public Builder setNickNameBytes(
            com.google.protobuf.ByteString value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000004;
          nickName_ = value;
          onChanged();
          return this;
        }

        // optional uint64 headPic = 4;
        private long headPic_ ;
        /**
         * <code>optional uint64 headPic = 4;</code>
         */
        public boolean hasHeadPic() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional uint64 headPic = 4;</code>
         */
        public long getHeadPic() {
          return headPic_;
        }
        /**
         * <code>optional uint64 headPic = 4;</code>
         */
        public Builder setHeadPic(long value) {
          bitField0_ |= 0x00000008;
          headPic_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional uint64 headPic = 4;</code>
         */
        public Builder clearHeadPic() {
          bitField0_ = (bitField0_ & ~0x00000008);
          headPic_ = 0L;
          onChanged();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:com.garretor.group.pojo.GroupMemberStruture.MemberInfo)
      }

      static {
        defaultInstance = new MemberInfo(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:com.garretor.group.pojo.GroupMemberStruture.MemberInfo)
    }

    // repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;
    public static final int MEMBERINFO_FIELD_NUMBER = 1;
    private java.util.List<com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo> memberInfo_;
    /**
     * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
     */
    public java.util.List<com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo> getMemberInfoList() {
      return memberInfo_;
    }
    /**
     * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
     */
    public java.util.List<? extends com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfoOrBuilder> 
        getMemberInfoOrBuilderList() {
      return memberInfo_;
    }
    /**
     * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
     */
    public int getMemberInfoCount() {
      return memberInfo_.size();
    }
    /**
     * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
     */
    public com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo getMemberInfo(int index) {
      return memberInfo_.get(index);
    }
    /**
     * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
     */
    public com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfoOrBuilder getMemberInfoOrBuilder(
        int index) {
      return memberInfo_.get(index);
    }


    private void initFields() {
      memberInfo_ = java.util.Collections.emptyList();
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
      for (int i = 0; i < memberInfo_.size(); i++) {
        output.writeMessage(1, memberInfo_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < memberInfo_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, memberInfo_.get(i));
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

    public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture prototype) {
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
     * Protobuf type {@code com.garretor.group.pojo.GroupMemberStruture}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStrutureOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.garretor.group.pojo.probuffer.GroupMemberProBuffer.internal_static_com_garretor_group_pojo_GroupMemberStruture_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.garretor.group.pojo.probuffer.GroupMemberProBuffer.internal_static_com_garretor_group_pojo_GroupMemberStruture_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.class, com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.Builder.class);
      }

      // Construct using com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.newBuilder()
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
          getMemberInfoFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        if (memberInfoBuilder_ == null) {
          memberInfo_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          memberInfoBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.garretor.group.pojo.probuffer.GroupMemberProBuffer.internal_static_com_garretor_group_pojo_GroupMemberStruture_descriptor;
      }

      public com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture getDefaultInstanceForType() {
        return com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.getDefaultInstance();
      }

      public com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture build() {
        com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture buildPartial() {
        com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture result = new com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture(this);
        int from_bitField0_ = bitField0_;
        if (memberInfoBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            memberInfo_ = java.util.Collections.unmodifiableList(memberInfo_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.memberInfo_ = memberInfo_;
        } else {
          result.memberInfo_ = memberInfoBuilder_.build();
        }
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture) {
          return mergeFrom((com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture other) {
        if (other == com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.getDefaultInstance()) return this;
        if (memberInfoBuilder_ == null) {
          if (!other.memberInfo_.isEmpty()) {
            if (memberInfo_.isEmpty()) {
              memberInfo_ = other.memberInfo_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureMemberInfoIsMutable();
              memberInfo_.addAll(other.memberInfo_);
            }
            onChanged();
          }
        } else {
          if (!other.memberInfo_.isEmpty()) {
            if (memberInfoBuilder_.isEmpty()) {
              memberInfoBuilder_.dispose();
              memberInfoBuilder_ = null;
              memberInfo_ = other.memberInfo_;
              bitField0_ = (bitField0_ & ~0x00000001);
              memberInfoBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getMemberInfoFieldBuilder() : null;
            } else {
              memberInfoBuilder_.addAllMessages(other.memberInfo_);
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
        com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;
      private java.util.List<com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo> memberInfo_ =
        java.util.Collections.emptyList();
      private void ensureMemberInfoIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          memberInfo_ = new java.util.ArrayList<com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo>(memberInfo_);
          bitField0_ |= 0x00000001;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo, com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.Builder, com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfoOrBuilder> memberInfoBuilder_;

      /**
       * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
       */
      public java.util.List<com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo> getMemberInfoList() {
        if (memberInfoBuilder_ == null) {
          return java.util.Collections.unmodifiableList(memberInfo_);
        } else {
          return memberInfoBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
       */
      public int getMemberInfoCount() {
        if (memberInfoBuilder_ == null) {
          return memberInfo_.size();
        } else {
          return memberInfoBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
       */
      public com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo getMemberInfo(int index) {
        if (memberInfoBuilder_ == null) {
          return memberInfo_.get(index);
        } else {
          return memberInfoBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
       */
      public Builder setMemberInfo(
          int index, com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo value) {
        if (memberInfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMemberInfoIsMutable();
          memberInfo_.set(index, value);
          onChanged();
        } else {
          memberInfoBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
       */
      public Builder setMemberInfo(
          int index, com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.Builder builderForValue) {
        if (memberInfoBuilder_ == null) {
          ensureMemberInfoIsMutable();
          memberInfo_.set(index, builderForValue.build());
          onChanged();
        } else {
          memberInfoBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
       */
      public Builder addMemberInfo(com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo value) {
        if (memberInfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMemberInfoIsMutable();
          memberInfo_.add(value);
          onChanged();
        } else {
          memberInfoBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
       */
      public Builder addMemberInfo(
          int index, com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo value) {
        if (memberInfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMemberInfoIsMutable();
          memberInfo_.add(index, value);
          onChanged();
        } else {
          memberInfoBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
       */
      public Builder addMemberInfo(
          com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.Builder builderForValue) {
        if (memberInfoBuilder_ == null) {
          ensureMemberInfoIsMutable();
          memberInfo_.add(builderForValue.build());
          onChanged();
        } else {
          memberInfoBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
       */
      public Builder addMemberInfo(
          int index, com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.Builder builderForValue) {
        if (memberInfoBuilder_ == null) {
          ensureMemberInfoIsMutable();
          memberInfo_.add(index, builderForValue.build());
          onChanged();
        } else {
          memberInfoBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
       */
      public Builder addAllMemberInfo(
          java.lang.Iterable<? extends com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo> values) {
        if (memberInfoBuilder_ == null) {
          ensureMemberInfoIsMutable();
          super.addAll(values, memberInfo_);
          onChanged();
        } else {
          memberInfoBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
       */
      public Builder clearMemberInfo() {
        if (memberInfoBuilder_ == null) {
          memberInfo_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          memberInfoBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
       */
      public Builder removeMemberInfo(int index) {
        if (memberInfoBuilder_ == null) {
          ensureMemberInfoIsMutable();
          memberInfo_.remove(index);
          onChanged();
        } else {
          memberInfoBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
       */
      public com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.Builder getMemberInfoBuilder(
          int index) {
        return getMemberInfoFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
       */
      public com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfoOrBuilder getMemberInfoOrBuilder(
          int index) {
        if (memberInfoBuilder_ == null) {
          return memberInfo_.get(index);  } else {
          return memberInfoBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
       */
      public java.util.List<? extends com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfoOrBuilder> 
           getMemberInfoOrBuilderList() {
        if (memberInfoBuilder_ != null) {
          return memberInfoBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(memberInfo_);
        }
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
       */
      public com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.Builder addMemberInfoBuilder() {
        return getMemberInfoFieldBuilder().addBuilder(
            com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.getDefaultInstance());
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
       */
      public com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.Builder addMemberInfoBuilder(
          int index) {
        return getMemberInfoFieldBuilder().addBuilder(
            index, com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.getDefaultInstance());
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupMemberStruture.MemberInfo memberInfo = 1;</code>
       */
      public java.util.List<com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.Builder> 
           getMemberInfoBuilderList() {
        return getMemberInfoFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo, com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.Builder, com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfoOrBuilder> 
          getMemberInfoFieldBuilder() {
        if (memberInfoBuilder_ == null) {
          memberInfoBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo, com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfo.Builder, com.garretor.group.pojo.probuffer.GroupMemberProBuffer.GroupMemberStruture.MemberInfoOrBuilder>(
                      memberInfo_,
                      ((bitField0_ & 0x00000001) == 0x00000001),
                      getParentForChildren(),
                      isClean());
          memberInfo_ = null;
        }
        return memberInfoBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:com.garretor.group.pojo.GroupMemberStruture)
    }

    static {
      defaultInstance = new GroupMemberStruture(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.garretor.group.pojo.GroupMemberStruture)
  }

  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garretor_group_pojo_GroupMemberStruture_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_garretor_group_pojo_GroupMemberStruture_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garretor_group_pojo_GroupMemberStruture_MemberInfo_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_garretor_group_pojo_GroupMemberStruture_MemberInfo_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\032GroupMemberProBuffer.proto\022\027com.garret" +
      "or.group.pojo\"\262\001\n\023GroupMemberStruture\022K\n" +
      "\nmemberInfo\030\001 \003(\01327.com.garretor.group.p" +
      "ojo.GroupMemberStruture.MemberInfo\032N\n\nMe" +
      "mberInfo\022\016\n\006userId\030\001 \001(\004\022\r\n\005level\030\002 \001(\r\022" +
      "\020\n\010nickName\030\003 \001(\t\022\017\n\007headPic\030\004 \001(\004B9\n!co" +
      "m.garretor.group.pojo.probufferB\024GroupMe" +
      "mberProBuffer"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_com_garretor_group_pojo_GroupMemberStruture_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_com_garretor_group_pojo_GroupMemberStruture_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_garretor_group_pojo_GroupMemberStruture_descriptor,
              new java.lang.String[] { "MemberInfo", });
          internal_static_com_garretor_group_pojo_GroupMemberStruture_MemberInfo_descriptor =
            internal_static_com_garretor_group_pojo_GroupMemberStruture_descriptor.getNestedTypes().get(0);
          internal_static_com_garretor_group_pojo_GroupMemberStruture_MemberInfo_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_garretor_group_pojo_GroupMemberStruture_MemberInfo_descriptor,
              new java.lang.String[] { "UserId", "Level", "NickName", "HeadPic", });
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
