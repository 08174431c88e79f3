// Protocol classes for GroupMediumProBuffer.proto, laid out as protoc 2.5.0 generates them for protobuf-java 2.5.0
// (no protoc for that runtime exists on the build machine). The message definitions and the
// field numbers, which the stub server uses as well:
//
//   package com.garretor.group.pojo;
//   option java_package = "com.garretor.group.pojo.probuffer";
//   option java_outer_classname = "GroupMediumProBuffer";
//
//   message GroupMediumStruture {            // MemberGroupStruture.GroupInfo.groupMediumStruture (6)
//     // no field is read by the app
//   }

package com.garretor.group.pojo.probuffer;

public final class GroupMediumProBuffer {
  private GroupMediumProBuffer() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  public interface GroupMediumStrutureOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
  }
  /**
   * Protobuf type {@code com.garretor.group.pojo.GroupMediumStruture}
   */
  public static final class GroupMediumStruture extends
      com.google.protobuf.GeneratedMessage
      implements GroupMediumStrutureOrBuilder {
    // Use GroupMediumStruture.newBuilder() to construct.
    private GroupMediumStruture(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private GroupMediumStruture(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final GroupMediumStruture defaultInstance;
    public static GroupMediumStruture getDefaultInstance() {
      return defaultInstance;
    }

    public GroupMediumStruture getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private GroupMediumStruture(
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
      return com.garretor.group.pojo.probuffer.GroupMediumProBuffer.internal_static_com_garretor_group_pojo_GroupMediumStruture_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.garretor.group.pojo.probuffer.GroupMediumProBuffer.internal_static_com_garretor_group_pojo_GroupMediumStruture_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture.class, com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture.Builder.class);
    }

    public static com.google.protobuf.Parser<GroupMediumStruture> PARSER =
        new com.google.protobuf.AbstractParser<GroupMediumStruture>() {
      public GroupMediumStruture parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new GroupMediumStruture(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<GroupMediumStruture> getParserForType() {
      return PARSER;
    }


    private void initFields() {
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
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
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

    public static com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture prototype) {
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
     * Protobuf type {@code com.garretor.group.pojo.GroupMediumStruture}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStrutureOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.garretor.group.pojo.probuffer.GroupMediumProBuffer.internal_static_com_garretor_group_pojo_GroupMediumStruture_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.garretor.group.pojo.probuffer.GroupMediumProBuffer.internal_static_com_garretor_group_pojo_GroupMediumStruture_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture.class, com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture.Builder.class);
      }

      // Construct using com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture.newBuilder()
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
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.garretor.group.pojo.probuffer.GroupMediumProBuffer.internal_static_com_garretor_group_pojo_GroupMediumStruture_descriptor;
      }

      public com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture getDefaultInstanceForType() {
        return com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture.getDefaultInstance();
      }

      public com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture build() {
        com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture buildPartial() {
        com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture result = new com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture(this);
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture) {
          return mergeFrom((com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture other) {
        if (other == com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture.getDefaultInstance()) return this;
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
        com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.garretor.group.pojo.probuffer.GroupMediumProBuffer.GroupMediumStruture) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.garretor.group.pojo.GroupMediumStruture)
    }

    static {
      defaultInstance = new GroupMediumStruture(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.garretor.group.pojo.GroupMediumStruture)
  }

  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garretor_group_pojo_GroupMediumStruture_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_garretor_group_pojo_GroupMediumStruture_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\032GroupMediumProBuffer.proto\022\027com.garret" +
      "or.group.pojo\"\025\n\023GroupMediumStrutureB9\n!" +
      "com.garretor.group.pojo.probufferB\024Group" +
      "MediumProBuffer"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_com_garretor_group_pojo_GroupMediumStruture_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_com_garretor_group_pojo_GroupMediumStruture_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_garretor_group_pojo_GroupMediumStruture_descriptor,
              new java.lang.String[] { });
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
