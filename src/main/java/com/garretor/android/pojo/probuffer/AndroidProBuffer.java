// Protocol classes for AndroidProBuffer.proto, laid out as protoc 2.5.0 generates them for protobuf-java 2.5.0
// (no protoc for that runtime exists on the build machine). The message definitions and the
// field numbers, which the stub server uses as well:
//
//   package com.garretor.android.pojo;
//   import "UserMediumProBuffer.proto";
//   import "MemberGroupProBuffer.proto";
//   import "FriendAssoProBuffer.proto";
//   option java_package = "com.garretor.android.pojo.probuffer";
//   option java_outer_classname = "AndroidProBuffer";
//
//   message AndroidStruture {                // body of the user/getAllMessage answer
//     optional com.garretor.user.pojo.UserMediumStruture userMediumStruture = 1;
//     optional com.garretor.group.pojo.MemberGroupStruture memberGroupStruture = 2;
//     optional com.garretor.friend.pojo.FriendAssoStruture friendAssoStruture = 3;
//   }

package com.garretor.android.pojo.probuffer;

public final class AndroidProBuffer {
  private AndroidProBuffer() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  public interface AndroidStrutureOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional .com.garretor.user.pojo.UserMediumStruture userMediumStruture = 1;
    /**
     * <code>optional .com.garretor.user.pojo.UserMediumStruture userMediumStruture = 1;</code>
     */
    boolean hasUserMediumStruture();
    /**
     * <code>optional .com.garretor.user.pojo.UserMediumStruture userMediumStruture = 1;</code>
     */
    com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture getUserMediumStruture();
    /**
     * <code>optional .com.garretor.user.pojo.UserMediumStruture userMediumStruture = 1;</code>
     */
    com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStrutureOrBuilder getUserMediumStrutureOrBuilder();

    // optional .com.garretor.group.pojo.MemberGroupStruture memberGroupStruture = 2;
    /**
     * <code>optional .com.garretor.group.pojo.MemberGroupStruture memberGroupStruture = 2;</code>
     */
    boolean hasMemberGroupStruture();
    /**
     * <code>optional .com.garretor.group.pojo.MemberGroupStruture memberGroupStruture = 2;</code>
     */
    com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture getMemberGroupStruture();
    /**
     * <code>optional .com.garretor.group.pojo.MemberGroupStruture memberGroupStruture = 2;</code>
     */
    com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStrutureOrBuilder getMemberGroupStrutureOrBuilder();

    // optional .com.garretor.friend.pojo.FriendAssoStruture friendAssoStruture = 3;
    /**
     * <code>optional .com.garretor.friend.pojo.FriendAssoStruture friendAssoStruture = 3;</code>
     */
    boolean hasFriendAssoStruture();
    /**
     * <code>optional .com.garretor.friend.pojo.FriendAssoStruture friendAssoStruture = 3;</code>
     */
    com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture getFriendAssoStruture();
    /**
     * <code>optional .com.garretor.friend.pojo.FriendAssoStruture friendAssoStruture = 3;</code>
     */
    com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStrutureOrBuilder getFriendAssoStrutureOrBuilder();
  }
  /**
   * Protobuf type {@code com.garretor.android.pojo.AndroidStruture}
   */
  public static final class AndroidStruture extends
      com.google.protobuf.GeneratedMessage
      implements AndroidStrutureOrBuilder {
    // Use AndroidStruture.newBuilder() to construct.
    private AndroidStruture(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private AndroidStruture(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final AndroidStruture defaultInstance;
    public static AndroidStruture getDefaultInstance() {
      return defaultInstance;
    }

    public AndroidStruture getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private AndroidStruture(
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
              com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = userMediumStruture_.toBuilder();
              }
              userMediumStruture_ = input.readMessage(com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(userMediumStruture_);
                userMediumStruture_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = memberGroupStruture_.toBuilder();
              }
              memberGroupStruture_ = input.readMessage(com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(memberGroupStruture_);
                memberGroupStruture_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = friendAssoStruture_.toBuilder();
              }
              friendAssoStruture_ = input.readMessage(com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(friendAssoStruture_);
                friendAssoStruture_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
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
      return com.garretor.android.pojo.probuffer.AndroidProBuffer.internal_static_com_garretor_android_pojo_AndroidStruture_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.garretor.android.pojo.probuffer.AndroidProBuffer.internal_static_com_garretor_android_pojo_AndroidStruture_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture.class, com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture.Builder.class);
    }

    public static com.google.protobuf.Parser<AndroidStruture> PARSER =
        new com.google.protobuf.AbstractParser<AndroidStruture>() {
      public AndroidStruture parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new AndroidStruture(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<AndroidStruture> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    // optional .com.garretor.user.pojo.UserMediumStruture userMediumStruture = 1;
    public static final int USERMEDIUMSTRUTURE_FIELD_NUMBER = 1;
    private com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture userMediumStruture_;
    /**
     * <code>optional .com.garretor.user.pojo.UserMediumStruture userMediumStruture = 1;</code>
     */
    public boolean hasUserMediumStruture() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional .com.garretor.user.pojo.UserMediumStruture userMediumStruture = 1;</code>
     */
    public com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture getUserMediumStruture() {
      return userMediumStruture_;
    }
    /**
     * <code>optional .com.garretor.user.pojo.UserMediumStruture userMediumStruture = 1;</code>
     */
    public com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStrutureOrBuilder getUserMediumStrutureOrBuilder() {
      return userMediumStruture_;
    }

    // optional .com.garretor.group.pojo.MemberGroupStruture memberGroupStruture = 2;
    public static final int MEMBERGROUPSTRUTURE_FIELD_NUMBER = 2;
    private com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture memberGroupStruture_;
    /**
     * <code>optional .com.garretor.group.pojo.MemberGroupStruture memberGroupStruture = 2;</code>
     */
    public boolean hasMemberGroupStruture() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional .com.garretor.group.pojo.MemberGroupStruture memberGroupStruture = 2;</code>
     */
    public com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture getMemberGroupStruture() {
      return memberGroupStruture_;
    }
    /**
     * <code>optional .com.garretor.group.pojo.MemberGroupStruture memberGroupStruture = 2;</code>
     */
    public com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStrutureOrBuilder getMemberGroupStrutureOrBuilder() {
      return memberGroupStruture_;
    }

    // optional .com.garretor.friend.pojo.FriendAssoStruture friendAssoStruture = 3;
    public static final int FRIENDASSOSTRUTURE_FIELD_NUMBER = 3;
    private com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture friendAssoStruture_;
    /**
     * <code>optional .com.garretor.friend.pojo.FriendAssoStruture friendAssoStruture = 3;</code>
     */
    public boolean hasFriendAssoStruture() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional .com.garretor.friend.pojo.FriendAssoStruture friendAssoStruture = 3;</code>
     */
    public com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture getFriendAssoStruture() {
      return friendAssoStruture_;
    }
    /**
     * <code>optional .com.garretor.friend.pojo.FriendAssoStruture friendAssoStruture = 3;</code>
     */
    public com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStrutureOrBuilder getFriendAssoStrutureOrBuilder() {
      return friendAssoStruture_;
    }


    private void initFields() {
      userMediumStruture_ = com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.getDefaultInstance();
      memberGroupStruture_ = com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture.getDefaultInstance();
      friendAssoStruture_ = com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (hasUserMediumStruture()) {
        if (!getUserMediumStruture().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasMemberGroupStruture()) {
        if (!getMemberGroupStruture().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, userMediumStruture_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, memberGroupStruture_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, friendAssoStruture_);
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
          .computeMessageSize(1, userMediumStruture_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, memberGroupStruture_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, friendAssoStruture_);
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

    public static com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture prototype) {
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
     * Protobuf type {@code com.garretor.android.pojo.AndroidStruture}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStrutureOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.garretor.android.pojo.probuffer.AndroidProBuffer.internal_static_com_garretor_android_pojo_AndroidStruture_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.garretor.android.pojo.probuffer.AndroidProBuffer.internal_static_com_garretor_android_pojo_AndroidStruture_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture.class, com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture.Builder.class);
      }

      // Construct using com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture.newBuilder()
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
          getUserMediumStrutureFieldBuilder();
          getMemberGroupStrutureFieldBuilder();
          getFriendAssoStrutureFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        if (userMediumStrutureBuilder_ == null) {
          userMediumStruture_ = com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.getDefaultInstance();
        } else {
          userMediumStrutureBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (memberGroupStrutureBuilder_ == null) {
          memberGroupStruture_ = com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture.getDefaultInstance();
        } else {
          memberGroupStrutureBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (friendAssoStrutureBuilder_ == null) {
          friendAssoStruture_ = com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.getDefaultInstance();
        } else {
          friendAssoStrutureBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.garretor.android.pojo.probuffer.AndroidProBuffer.internal_static_com_garretor_android_pojo_AndroidStruture_descriptor;
      }

      public com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture getDefaultInstanceForType() {
        return com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture.getDefaultInstance();
      }

      public com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture build() {
        com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture buildPartial() {
        com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture result = new com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (userMediumStrutureBuilder_ == null) {
          result.userMediumStruture_ = userMediumStruture_;
        } else {
          result.userMediumStruture_ = userMediumStrutureBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (memberGroupStrutureBuilder_ == null) {
          result.memberGroupStruture_ = memberGroupStruture_;
        } else {
          result.memberGroupStruture_ = memberGroupStrutureBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        if (friendAssoStrutureBuilder_ == null) {
          result.friendAssoStruture_ = friendAssoStruture_;
        } else {
          result.friendAssoStruture_ = friendAssoStrutureBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture) {
          return mergeFrom((com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture other) {
        if (other == com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture.getDefaultInstance()) return this;
        if (other.hasUserMediumStruture()) {
          mergeUserMediumStruture(other.getUserMediumStruture());
        }
        if (other.hasMemberGroupStruture()) {
          mergeMemberGroupStruture(other.getMemberGroupStruture());
        }
        if (other.hasFriendAssoStruture()) {
          mergeFriendAssoStruture(other.getFriendAssoStruture());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (hasUserMediumStruture()) {
          if (!getUserMediumStruture().isInitialized()) {
            
            return false;
          }
        }
        if (hasMemberGroupStruture()) {
          if (!getMemberGroupStruture().isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.garretor.android.pojo.probuffer.AndroidProBuffer.AndroidStruture) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // optional .com.garretor.user.pojo.UserMediumStruture userMediumStruture = 1;
      private com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture userMediumStruture_ = com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture, com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.Builder, com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStrutureOrBuilder> userMediumStrutureBuilder_;
      /**
       * <code>optional .com.garretor.user.pojo.UserMediumStruture userMediumStruture = 1;</code>
       */
      public boolean hasUserMediumStruture() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .com.garretor.user.pojo.UserMediumStruture userMediumStruture = 1;</code>
       */
      public com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture getUserMediumStruture() {
        if (userMediumStrutureBuilder_ == null) {
          return userMediumStruture_;
        } else {
          return userMediumStrutureBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.garretor.user.pojo.UserMediumStruture userMediumStruture = 1;</code>
       */
      public Builder setUserMediumStruture(com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture value) {
        if (userMediumStrutureBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          userMediumStruture_ = value;
          onChanged();
        } else {
          userMediumStrutureBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.garretor.user.pojo.UserMediumStruture userMediumStruture = 1;</code>
       */
      public Builder setUserMediumStruture(
          com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.Builder builderForValue) {
        if (userMediumStrutureBuilder_ == null) {
          userMediumStruture_ = builderForValue.build();
          onChanged();
        } else {
          userMediumStrutureBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.garretor.user.pojo.UserMediumStruture userMediumStruture = 1;</code>
       */
      public Builder mergeUserMediumStruture(com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture value) {
        if (userMediumStrutureBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              userMediumStruture_ != com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.getDefaultInstance()) {
            userMediumStruture_ =
              com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.newBuilder(userMediumStruture_).mergeFrom(value).buildPartial();
          } else {
            userMediumStruture_ = value;
          }
          onChanged();
        } else {
          userMediumStrutureBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.garretor.user.pojo.UserMediumStruture userMediumStruture = 1;</code>
       */
      public Builder clearUserMediumStruture() {
        if (userMediumStrutureBuilder_ == null) {
          userMediumStruture_ = com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.getDefaultInstance();
          onChanged();
        } else {
          userMediumStrutureBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>optional .com.garretor.user.pojo.UserMediumStruture userMediumStruture = 1;</code>
       */
      public com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.Builder getUserMediumStrutureBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getUserMediumStrutureFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.garretor.user.pojo.UserMediumStruture userMediumStruture = 1;</code>
       */
      public com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStrutureOrBuilder getUserMediumStrutureOrBuilder() {
        if (userMediumStrutureBuilder_ != null) {
          return userMediumStrutureBuilder_.getMessageOrBuilder();
        } else {
          return userMediumStruture_;
        }
      }
      /**
       * <code>optional .com.garretor.user.pojo.UserMediumStruture userMediumStruture = 1;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture, com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.Builder, com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStrutureOrBuilder> 
          getUserMediumStrutureFieldBuilder() {
        if (userMediumStrutureBuilder_ == null) {
          userMediumStrutureBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture, com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.Builder, com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStrutureOrBuilder>(
                      userMediumStruture_,
                      getParentForChildren(),
                      isClean());
          userMediumStruture_ = null;
        }
        return userMediumStrutureBuilder_;
      }

      // optional .com.garretor.group.pojo.MemberGroupStruture memberGroupStruture = 2;
      private com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture memberGroupStruture_ = com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture, com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture.Builder, com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStrutureOrBuilder> memberGroupStrutureBuilder_;
      /**
       * <code>optional .com.garretor.group.pojo.MemberGroupStruture memberGroupStruture = 2;</code>
       */
      public boolean hasMemberGroupStruture() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional .com.garretor.group.pojo.MemberGroupStruture memberGroupStruture = 2;</code>
       */
      public com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture getMemberGroupStruture() {
        if (memberGroupStrutureBuilder_ == null) {
          return memberGroupStruture_;
        } else {
          return memberGroupStrutureBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.garretor.group.pojo.MemberGroupStruture memberGroupStruture = 2;</code>
       */
      public Builder setMemberGroupStruture(com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture value) {
        if (memberGroupStrutureBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          memberGroupStruture_ = value;
          onChanged();
        } else {
          memberGroupStrutureBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.garretor.group.pojo.MemberGroupStruture memberGroupStruture = 2;</code>
       */
      public Builder setMemberGroupStruture(
          com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture.Builder builderForValue) {
        if (memberGroupStrutureBuilder_ == null) {
          memberGroupStruture_ = builderForValue.build();
          onChanged();
        } else {
          memberGroupStrutureBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.garretor.group.pojo.MemberGroupStruture memberGroupStruture = 2;</code>
       */
      public Builder mergeMemberGroupStruture(com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture value) {
        if (memberGroupStrutureBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              memberGroupStruture_ != com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture.getDefaultInstance()) {
            memberGroupStruture_ =
              com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture.newBuilder(memberGroupStruture_).mergeFrom(value).buildPartial();
          } else {
            memberGroupStruture_ = value;
          }
          onChanged();
        } else {
          memberGroupStrutureBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.garretor.group.pojo.MemberGroupStruture memberGroupStruture = 2;</code>
       */
      public Builder clearMemberGroupStruture() {
        if (memberGroupStrutureBuilder_ == null) {
          memberGroupStruture_ = com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture.getDefaultInstance();
          onChanged();
        } else {
          memberGroupStrutureBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>optional .com.garretor.group.pojo.MemberGroupStruture memberGroupStruture = 2;</code>
       */
      public com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture.Builder getMemberGroupStrutureBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getMemberGroupStrutureFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.garretor.group.pojo.MemberGroupStruture memberGroupStruture = 2;</code>
       */
      public com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStrutureOrBuilder getMemberGroupStrutureOrBuilder() {
        if (memberGroupStrutureBuilder_ != null) {
          return memberGroupStrutureBuilder_.getMessageOrBuilder();
        } else {
          return memberGroupStruture_;
        }
      }
      /**
       * <code>optional .com.garretor.group.pojo.MemberGroupStruture memberGroupStruture = 2;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture, com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture.Builder, com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStrutureOrBuilder> 
          getMemberGroupStrutureFieldBuilder() {
        if (memberGroupStrutureBuilder_ == null) {
          memberGroupStrutureBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture, com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStruture.Builder, com.garretor.group.pojo.probuffer.MemberGroupProBuffer.MemberGroupStrutureOrBuilder>(
                      memberGroupStruture_,
                      getParentForChildren(),
                      isClean());
          memberGroupStruture_ = null;
        }
        return memberGroupStrutureBuilder_;
      }

      // optional .com.garretor.friend.pojo.FriendAssoStruture friendAssoStruture = 3;
      private com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture friendAssoStruture_ = com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.Builder, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStrutureOrBuilder> friendAssoStrutureBuilder_;
      /**
       * <code>optional .com.garretor.friend.pojo.FriendAssoStruture friendAssoStruture = 3;</code>
       */
      public boolean hasFriendAssoStruture() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional .com.garretor.friend.pojo.FriendAssoStruture friendAssoStruture = 3;</code>
       */
      public com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture getFriendAssoStruture() {
        if (friendAssoStrutureBuilder_ == null) {
          return friendAssoStruture_;
        } else {
          return friendAssoStrutureBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.garretor.friend.pojo.FriendAssoStruture friendAssoStruture = 3;</code>
       */
      public Builder setFriendAssoStruture(com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture value) {
        if (friendAssoStrutureBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          friendAssoStruture_ = value;
          onChanged();
        } else {
          friendAssoStrutureBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.garretor.friend.pojo.FriendAssoStruture friendAssoStruture = 3;</code>
       */
      public Builder setFriendAssoStruture(
          com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.Builder builderForValue) {
        if (friendAssoStrutureBuilder_ == null) {
          friendAssoStruture_ = builderForValue.build();
          onChanged();
        } else {
          friendAssoStrutureBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.garretor.friend.pojo.FriendAssoStruture friendAssoStruture = 3;</code>
       */
      public Builder mergeFriendAssoStruture(com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture value) {
        if (friendAssoStrutureBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004) &&
              friendAssoStruture_ != com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.getDefaultInstance()) {
            friendAssoStruture_ =
              com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.newBuilder(friendAssoStruture_).mergeFrom(value).buildPartial();
          } else {
            friendAssoStruture_ = value;
          }
          onChanged();
        } else {
          friendAssoStrutureBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .com.garretor.friend.pojo.FriendAssoStruture friendAssoStruture = 3;</code>
       */
      public Builder clearFriendAssoStruture() {
        if (friendAssoStrutureBuilder_ == null) {
          friendAssoStruture_ = com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.getDefaultInstance();
          onChanged();
        } else {
          friendAssoStrutureBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .com.garretor.friend.pojo.FriendAssoStruture friendAssoStruture = 3;</code>
       */
      public com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.Builder getFriendAssoStrutureBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getFriendAssoStrutureFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.garretor.friend.pojo.FriendAssoStruture friendAssoStruture = 3;</code>
       */
      public com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStrutureOrBuilder getFriendAssoStrutureOrBuilder() {
        if (friendAssoStrutureBuilder_ != null) {
          return friendAssoStrutureBuilder_.getMessageOrBuilder();
        } else {
          return friendAssoStruture_;
        }
      }
      /**
       * <code>optional .com.garretor.friend.pojo.FriendAssoStruture friendAssoStruture = 3;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.Builder, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStrutureOrBuilder> 
          getFriendAssoStrutureFieldBuilder() {
        if (friendAssoStrutureBuilder_ == null) {
          friendAssoStrutureBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStruture.Builder, com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.FriendAssoStrutureOrBuilder>(
                      friendAssoStruture_,
                      getParentForChildren(),
                      isClean());
          friendAssoStruture_ = null;
        }
        return friendAssoStrutureBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:com.garretor.android.pojo.AndroidStruture)
    }

    static {
      defaultInstance = new AndroidStruture(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.garretor.android.pojo.AndroidStruture)
  }

  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garretor_android_pojo_AndroidStruture_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_garretor_android_pojo_AndroidStruture_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\026AndroidProBuffer.proto\022\031com.garretor.a" +
      "ndroid.pojo\032\031UserMediumProBuffer.proto\032\032" +
      "MemberGroupProBuffer.proto\032\031FriendAssoPr" +
      "oBuffer.proto\"\356\001\n\017AndroidStruture\022F\n\022use" +
      "rMediumStruture\030\001 \001(\0132*.com.garretor.use" +
      "r.pojo.UserMediumStruture\022I\n\023memberGroup" +
      "Struture\030\002 \001(\0132,.com.garretor.group.pojo" +
      ".MemberGroupStruture\022H\n\022friendAssoStrutu" +
      "re\030\003 \001(\0132,.com.garretor.friend.pojo.Frie" +
      "ndAssoStrutureB7\n#com.garretor.android.p" +
      "ojo.probufferB\020AndroidProBuffer"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_com_garretor_android_pojo_AndroidStruture_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_com_garretor_android_pojo_AndroidStruture_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_garretor_android_pojo_AndroidStruture_descriptor,
              new java.lang.String[] { "UserMediumStruture", "MemberGroupStruture", "FriendAssoStruture", });
          return null;
        }
      };
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.garretor.user.pojo.probuffer.UserMediumProBuffer.getDescriptor(),
          com.garretor.group.pojo.probuffer.MemberGroupProBuffer.getDescriptor(),
          com.garretor.friend.pojo.probuffer.FriendAssoProBuffer.getDescriptor(),
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
