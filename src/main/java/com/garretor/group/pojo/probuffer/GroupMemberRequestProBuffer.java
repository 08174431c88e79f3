package com.garretor.group.pojo.probuffer;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.List;

public final class GroupMemberRequestProBuffer
{

	private static Descriptors.Descriptor             internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_DateTime_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_DateTime_fieldAccessorTable;
	private static Descriptors.Descriptor             internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_RequestInfo_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_RequestInfo_fieldAccessorTable;
	private static Descriptors.Descriptor             internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_fieldAccessorTable;
	private static Descriptors.FileDescriptor          descriptor;

	// Builds the file descriptor from the serialized proto definition and wires up the message descriptors
	static
	{
		String[] descriptorData = {
			"\n!GroupMemberRequestProBuffer.proto\u0012\u0017com" +
			".garretor.group.pojo\"\u0099\u0002\n\u001aGroupMemberRequ" +
			"estStruture\u0012T\n\u000brequestInfo\u0018\b \u0003(\u000b2?.com.g" +
			"arretor.group.pojo.GroupMemberRequestStr" +
			"uture.RequestInfo\u001a\u0082\u0001\n\u000bRequestInfo\u0012\u000f\n\u0007che" +
			"ckId\u0018\u0001 \u0002(\u0004\u0012\u000f\n\u0007pattern\u0018\u0002 \u0001(\r\u0012Q\n\u000brequestTi" +
			"me\u0018\u0007 \u0001(\u000b2<.com.garretor.group.pojo.Group" +
			"MemberRequestStruture.DateTime\u001a \n\bDateTi" +
			"me\u0012\u0014\n\fcalendarTime\u0018\u0004 \u0002(\u0004B@\n!com.garretor" +
			".group.pojo.probufferB\u001bGroupMemberReques" +
			"tProBuffer" };
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner()
		{

			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root)
			{
				GroupMemberRequestProBuffer.descriptor = root;
				GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_descriptor = GroupMemberRequestProBuffer.getDescriptor().getMessageTypes().get(0);
				GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_descriptor,
						   new String[] { "RequestInfo", });
				GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_RequestInfo_descriptor = GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_descriptor.getNestedTypes().get(
						   0);
				GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_RequestInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_RequestInfo_descriptor,
						   new String[] { "CheckId", "Pattern", "RequestTime", });
				GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_DateTime_descriptor = GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_descriptor.getNestedTypes().get(
						   1);
				GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_DateTime_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_DateTime_descriptor,
						   new String[] { "CalendarTime", });
				return null;
			}
		};
		com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[] {

		}, assigner);
	}

	private GroupMemberRequestProBuffer()
	{
	}

	public static Descriptors.FileDescriptor getDescriptor()
	{
		return descriptor;
	}

	public static final class GroupMemberRequestStruture extends GeneratedMessage implements GroupMemberRequestStrutureOrBuilder
	{
		public static final int         REQUESTINFO_FIELD_NUMBER = 8;

		private List<RequestInfo>       requestInfo_;
		private final UnknownFieldSet    unknownFields;
		private int                     memoizedSerializedSize = -1;
		private byte                    memoizedIsInitialized  = -1;

		private static final long        serialVersionUID       = 0L;
		private static final GroupMemberRequestStruture defaultInstance        = new GroupMemberRequestStruture(true);

		static
		{
			defaultInstance.initFields();
		}

		public static final class DateTime extends GeneratedMessage implements DateTimeOrBuilder
		{
			public static final int      CALENDARTIME_FIELD_NUMBER = 4;

			private int                  bitField0_;
			private long                 calendarTime_;
			private final UnknownFieldSet unknownFields;
			private int                  memoizedSerializedSize = -1;
			private byte                 memoizedIsInitialized  = -1;

			private static final long     serialVersionUID       = 0L;
			private static final DateTime defaultInstance        = new DateTime(true);

			static
			{
				defaultInstance.initFields();
			}

			public static final class Builder extends GeneratedMessage.Builder<Builder> implements DateTimeOrBuilder
			{
				private int  bitField0_;
				private long calendarTime_;

				private Builder()
				{
					maybeForceBuilderInitialization();
				}

				private Builder(GeneratedMessage.BuilderParent parent)
				{
					super(parent);
					maybeForceBuilderInitialization();
				}

				public static final com.google.protobuf.Descriptors.Descriptor getDescriptor()
				{
					return GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_DateTime_descriptor;
				}

				private static Builder create()
				{
					return new Builder();
				}

				@Override
				protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
				{
					return GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_DateTime_fieldAccessorTable.ensureFieldAccessorsInitialized(DateTime.class, Builder.class);
				}

				private void maybeForceBuilderInitialization()
				{
					if (GeneratedMessage.alwaysUseFieldBuilders)
					{
					}
				}

				@Override
				public Builder clear()
				{
					super.clear();
					calendarTime_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000001);
					return this;
				}

				@Override
				public com.google.protobuf.Descriptors.Descriptor getDescriptorForType()
				{
					return GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_DateTime_descriptor;
				}

				@Override
				public DateTime getDefaultInstanceForType()
				{
					return DateTime.getDefaultInstance();
				}

				@Override
				public DateTime build()
				{
					DateTime result = buildPartial();
					if (!result.isInitialized())
					{
						throw newUninitializedMessageException(result);
					}
					return result;
				}

				@Override
				public DateTime buildPartial()
				{
					DateTime result = new DateTime(this);
					int from_bitField0_ = bitField0_;
					int to_bitField0_ = 0;
					if ((from_bitField0_ & 0x00000001) == 0x00000001)
					{
						to_bitField0_ |= 0x00000001;
					}
					result.calendarTime_ = calendarTime_;
					result.bitField0_ = to_bitField0_;
					onBuilt();
					return result;
				}

				@Override
				public Builder clone()
				{
					return create().mergeFrom(buildPartial());
				}

				@Override
				public Builder mergeFrom(com.google.protobuf.Message other)
				{
					if (other instanceof DateTime)
					{
						return mergeFrom((DateTime) other);
					}
					else {
						super.mergeFrom(other);
						return this;
					}
				}

				public Builder mergeFrom(DateTime other)
				{
					if (other == DateTime.getDefaultInstance())
						return this;
					if (other.hasCalendarTime())
					{
						setCalendarTime(other.getCalendarTime());
					}
					this.mergeUnknownFields(other.getUnknownFields());
					return this;
				}

				@Override
				public final boolean isInitialized()
				{
					if (!hasCalendarTime())
					{

						return false;
					}
					return true;
				}

				@Override
				public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
				{
					DateTime parsedMessage = null;
					try
					{
						parsedMessage = DateTime.PARSER.parsePartialFrom(input, extensionRegistry);
					}
					catch (InvalidProtocolBufferException e)
					{
						parsedMessage = (DateTime) e.getUnfinishedMessage();
						throw e;
					}
					finally
					{
						if (parsedMessage != null)
						{
							mergeFrom(parsedMessage);
						}
					}
					return this;
				}

				@Override
				public boolean hasCalendarTime()
				{
					return ((bitField0_ & 0x00000001) == 0x00000001);
				}

				@Override
				public long getCalendarTime()
				{
					return calendarTime_;
				}

				public Builder setCalendarTime(long value)
				{
					bitField0_ |= 0x00000001;
					calendarTime_ = value;
					onChanged();
					return this;
				}

				public Builder clearCalendarTime()
				{
					bitField0_ = (bitField0_ & ~0x00000001);
					calendarTime_ = 0L;
					onChanged();
					return this;
				}

			}

			private DateTime(GeneratedMessage.Builder<?> builder)
			{
				super(builder);
				this.unknownFields = builder.getUnknownFields();
			}

			private DateTime(boolean noInit)
			{
				this.unknownFields = UnknownFieldSet.getDefaultInstance();
			}

			public static DateTime getDefaultInstance()
			{
				return defaultInstance;
			}

			@Override
			public DateTime getDefaultInstanceForType()
			{
				return defaultInstance;
			}

			@Override
			public final com.google.protobuf.UnknownFieldSet getUnknownFields()
			{
				return this.unknownFields;
			}

			private DateTime(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
			{
				initFields();
				com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
				try
				{
					boolean done = false;
					while (!done)
					{
						int tag = input.readTag();
						switch (tag)
						{
						case 0:
						{
							done = true;
							break;
						}
						default:
						{
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
							{
								done = true;
							}
							break;
						}
						case 32:
						{
							bitField0_ |= 0x00000001;
							calendarTime_ = input.readUInt64();
							break;
						}
						}
					}
				}
				catch (InvalidProtocolBufferException e)
				{
					throw e.setUnfinishedMessage(this);
				}
				catch (java.io.IOException e)
				{
					throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
				}
				finally
				{
					this.unknownFields = unknownFields.build();
					makeExtensionsImmutable();
				}
			}

			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor()
			{
				return GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_DateTime_descriptor;
			}

			@Override
			protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
			{
				return GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_DateTime_fieldAccessorTable.ensureFieldAccessorsInitialized(DateTime.class, Builder.class);
			}

			public static Parser<DateTime> PARSER = new AbstractParser<DateTime>()
												  {
													  @Override
													  public DateTime parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
													  {
														  return new DateTime(input, extensionRegistry);
													  }
												  };

			@Override
			public Parser<DateTime> getParserForType()
			{
				return PARSER;
			}

			private void initFields()
			{
				calendarTime_ = 0L;
			}

			@Override
			public final boolean isInitialized()
			{
				byte isInitialized = memoizedIsInitialized;
				if (isInitialized == 1)
					return true;
				if (isInitialized == 0)
					return false;

				if (!hasCalendarTime())
				{
					memoizedIsInitialized = 0;
					return false;
				}
				memoizedIsInitialized = 1;
				return true;
			}

			@Override
			public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException
			{
				getSerializedSize();
				if (((bitField0_ & 0x00000001) == 0x00000001))
				{
					output.writeUInt64(4, calendarTime_);
				}
				getUnknownFields().writeTo(output);
			}

			@Override
			public int getSerializedSize()
			{
				int size = memoizedSerializedSize;
				if (size != -1)
					return size;

				size = 0;
				if (((bitField0_ & 0x00000001) == 0x00000001))
				{
					size += com.google.protobuf.CodedOutputStream.computeUInt64Size(4, calendarTime_);
				}
				size += getUnknownFields().getSerializedSize();
				memoizedSerializedSize = size;
				return size;
			}

			@Override
			protected Object writeReplace() throws ObjectStreamException
			{
				return super.writeReplace();
			}

			public static DateTime parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException
			{
				return PARSER.parseFrom(data);
			}

			public static DateTime parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
			{
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static DateTime parseFrom(byte[] data) throws InvalidProtocolBufferException
			{
				return PARSER.parseFrom(data);
			}

			public static DateTime parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
			{
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static DateTime parseFrom(InputStream input) throws IOException
			{
				return PARSER.parseFrom(input);
			}

			public static DateTime parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
			{
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static DateTime parseFrom(com.google.protobuf.CodedInputStream input) throws IOException
			{
				return PARSER.parseFrom(input);
			}

			public static DateTime parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
			{
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static DateTime parseDelimitedFrom(InputStream input) throws IOException
			{
				return PARSER.parseDelimitedFrom(input);
			}

			public static DateTime parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
			{
				return PARSER.parseDelimitedFrom(input, extensionRegistry);
			}

			public static Builder newBuilder()
			{
				return Builder.create();
			}

			@Override
			public Builder newBuilderForType()
			{
				return newBuilder();
			}

			public static Builder newBuilder(DateTime prototype)
			{
				return newBuilder().mergeFrom(prototype);
			}

			@Override
			public Builder toBuilder()
			{
				return newBuilder(this);
			}

			@Override
			protected Builder newBuilderForType(com.google.protobuf.GeneratedMessage.BuilderParent parent)
			{
				Builder builder = new Builder(parent);
				return builder;
			}

			@Override
			public boolean hasCalendarTime()
			{
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			@Override
			public long getCalendarTime()
			{
				return calendarTime_;
			}
		}

		public static interface DateTimeOrBuilder extends MessageOrBuilder
		{

			boolean hasCalendarTime();

			long getCalendarTime();
		}

		public static final class RequestInfo extends GeneratedMessage implements RequestInfoOrBuilder
		{
			public static final int      CHECKID_FIELD_NUMBER     = 1;
			public static final int      PATTERN_FIELD_NUMBER     = 2;
			public static final int      REQUESTTIME_FIELD_NUMBER = 7;

			private int                  bitField0_;
			private long                 checkId_;
			private int                  pattern_;
			private DateTime             requestTime_;
			private final UnknownFieldSet unknownFields;
			private int                  memoizedSerializedSize = -1;
			private byte                 memoizedIsInitialized  = -1;

			private static final long        serialVersionUID       = 0L;
			private static final RequestInfo defaultInstance        = new RequestInfo(true);

			static
			{
				defaultInstance.initFields();
			}

			public static final class Builder extends GeneratedMessage.Builder<Builder> implements RequestInfoOrBuilder
			{
				private int                                                      bitField0_;
				private long                                                     checkId_;
				private int                                                      pattern_;
				private DateTime                                                 requestTime_   = DateTime.getDefaultInstance();
				private SingleFieldBuilder<DateTime, DateTime.Builder, DateTimeOrBuilder> requestTimeBuilder_;

				private Builder()
				{
					maybeForceBuilderInitialization();
				}

				private Builder(GeneratedMessage.BuilderParent parent)
				{
					super(parent);
					maybeForceBuilderInitialization();
				}

				public static final com.google.protobuf.Descriptors.Descriptor getDescriptor()
				{
					return GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_RequestInfo_descriptor;
				}

				private static Builder create()
				{
					return new Builder();
				}

				@Override
				protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
				{
					return GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_RequestInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(RequestInfo.class, Builder.class);
				}

				private void maybeForceBuilderInitialization()
				{
					if (GeneratedMessage.alwaysUseFieldBuilders)
					{
						getRequestTimeFieldBuilder();
					}
				}

				@Override
				public Builder clear()
				{
					super.clear();
					checkId_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000001);
					pattern_ = 0;
					bitField0_ = (bitField0_ & ~0x00000002);
					if (requestTimeBuilder_ == null)
					{
						requestTime_ = DateTime.getDefaultInstance();
					}
					else {
						requestTimeBuilder_.clear();
					}
					bitField0_ = (bitField0_ & ~0x00000004);
					return this;
				}

				@Override
				public com.google.protobuf.Descriptors.Descriptor getDescriptorForType()
				{
					return GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_RequestInfo_descriptor;
				}

				@Override
				public RequestInfo getDefaultInstanceForType()
				{
					return RequestInfo.getDefaultInstance();
				}

				@Override
				public RequestInfo build()
				{
					RequestInfo result = buildPartial();
					if (!result.isInitialized())
					{
						throw newUninitializedMessageException(result);
					}
					return result;
				}

				@Override
				public RequestInfo buildPartial()
				{
					RequestInfo result = new RequestInfo(this);
					int from_bitField0_ = bitField0_;
					int to_bitField0_ = 0;
					if ((from_bitField0_ & 0x00000001) == 0x00000001)
					{
						to_bitField0_ |= 0x00000001;
					}
					result.checkId_ = checkId_;
					if ((from_bitField0_ & 0x00000002) == 0x00000002)
					{
						to_bitField0_ |= 0x00000002;
					}
					result.pattern_ = pattern_;
					if ((from_bitField0_ & 0x00000004) == 0x00000004)
					{
						to_bitField0_ |= 0x00000004;
					}
					if (requestTimeBuilder_ == null)
					{
						result.requestTime_ = requestTime_;
					}
					else {
						result.requestTime_ = requestTimeBuilder_.build();
					}
					result.bitField0_ = to_bitField0_;
					onBuilt();
					return result;
				}

				@Override
				public Builder clone()
				{
					return create().mergeFrom(buildPartial());
				}

				@Override
				public Builder mergeFrom(com.google.protobuf.Message other)
				{
					if (other instanceof RequestInfo)
					{
						return mergeFrom((RequestInfo) other);
					}
					else {
						super.mergeFrom(other);
						return this;
					}
				}

				public Builder mergeFrom(RequestInfo other)
				{
					if (other == RequestInfo.getDefaultInstance())
						return this;
					if (other.hasCheckId())
					{
						setCheckId(other.getCheckId());
					}
					if (other.hasPattern())
					{
						setPattern(other.getPattern());
					}
					if (other.hasRequestTime())
					{
						mergeRequestTime(other.getRequestTime());
					}
					this.mergeUnknownFields(other.getUnknownFields());
					return this;
				}

				@Override
				public final boolean isInitialized()
				{
					if (!hasCheckId())
					{

						return false;
					}
					if (hasRequestTime())
					{
						if (!getRequestTime().isInitialized())
						{

							return false;
						}
					}
					return true;
				}

				@Override
				public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
				{
					RequestInfo parsedMessage = null;
					try
					{
						parsedMessage = RequestInfo.PARSER.parsePartialFrom(input, extensionRegistry);
					}
					catch (InvalidProtocolBufferException e)
					{
						parsedMessage = (RequestInfo) e.getUnfinishedMessage();
						throw e;
					}
					finally
					{
						if (parsedMessage != null)
						{
							mergeFrom(parsedMessage);
						}
					}
					return this;
				}

				@Override
				public boolean hasCheckId()
				{
					return ((bitField0_ & 0x00000001) == 0x00000001);
				}

				@Override
				public long getCheckId()
				{
					return checkId_;
				}

				public Builder setCheckId(long value)
				{
					bitField0_ |= 0x00000001;
					checkId_ = value;
					onChanged();
					return this;
				}

				public Builder clearCheckId()
				{
					bitField0_ = (bitField0_ & ~0x00000001);
					checkId_ = 0L;
					onChanged();
					return this;
				}

				@Override
				public boolean hasPattern()
				{
					return ((bitField0_ & 0x00000002) == 0x00000002);
				}

				@Override
				public int getPattern()
				{
					return pattern_;
				}

				public Builder setPattern(int value)
				{
					bitField0_ |= 0x00000002;
					pattern_ = value;
					onChanged();
					return this;
				}

				public Builder clearPattern()
				{
					bitField0_ = (bitField0_ & ~0x00000002);
					pattern_ = 0;
					onChanged();
					return this;
				}

				@Override
				public boolean hasRequestTime()
				{
					return ((bitField0_ & 0x00000004) == 0x00000004);
				}

				@Override
				public DateTime getRequestTime()
				{
					if (requestTimeBuilder_ == null)
					{
						return requestTime_;
					}
					else {
						return requestTimeBuilder_.getMessage();
					}
				}

				public Builder setRequestTime(DateTime value)
				{
					if (requestTimeBuilder_ == null)
					{
						if (value == null)
						{
							throw new NullPointerException();
						}
						requestTime_ = value;
						onChanged();
					}
					else {
						requestTimeBuilder_.setMessage(value);
					}
					bitField0_ |= 0x00000004;
					return this;
				}

				public Builder setRequestTime(DateTime.Builder builderForValue)
				{
					if (requestTimeBuilder_ == null)
					{
						requestTime_ = builderForValue.build();
						onChanged();
					}
					else {
						requestTimeBuilder_.setMessage(builderForValue.build());
					}
					bitField0_ |= 0x00000004;
					return this;
				}

				public Builder mergeRequestTime(DateTime value)
				{
					if (requestTimeBuilder_ == null)
					{
						if (((bitField0_ & 0x00000004) == 0x00000004) && requestTime_ != DateTime.getDefaultInstance())
						{
							requestTime_ = DateTime.newBuilder(requestTime_).mergeFrom(value).buildPartial();
						}
						else {
							requestTime_ = value;
						}
						onChanged();
					}
					else {
						requestTimeBuilder_.mergeFrom(value);
					}
					bitField0_ |= 0x00000004;
					return this;
				}

				public Builder clearRequestTime()
				{
					if (requestTimeBuilder_ == null)
					{
						requestTime_ = DateTime.getDefaultInstance();
						onChanged();
					}
					else {
						requestTimeBuilder_.clear();
					}
					bitField0_ = (bitField0_ & ~0x00000004);
					return this;
				}

				public DateTime.Builder getRequestTimeBuilder()
				{
					bitField0_ |= 0x00000004;
					onChanged();
					return getRequestTimeFieldBuilder().getBuilder();
				}

				@Override
				public DateTimeOrBuilder getRequestTimeOrBuilder()
				{
					if (requestTimeBuilder_ != null)
					{
						return requestTimeBuilder_.getMessageOrBuilder();
					}
					else {
						return requestTime_;
					}
				}

				private SingleFieldBuilder<DateTime, DateTime.Builder, DateTimeOrBuilder> getRequestTimeFieldBuilder()
				{
					if (requestTimeBuilder_ == null)
					{
						requestTimeBuilder_ = new SingleFieldBuilder<DateTime, DateTime.Builder, DateTimeOrBuilder>(requestTime_, getParentForChildren(), isClean());
						requestTime_ = null;
					}
					return requestTimeBuilder_;
				}

			}

			private RequestInfo(GeneratedMessage.Builder<?> builder)
			{
				super(builder);
				this.unknownFields = builder.getUnknownFields();
			}

			private RequestInfo(boolean noInit)
			{
				this.unknownFields = UnknownFieldSet.getDefaultInstance();
			}

			public static RequestInfo getDefaultInstance()
			{
				return defaultInstance;
			}

			@Override
			public RequestInfo getDefaultInstanceForType()
			{
				return defaultInstance;
			}

			@Override
			public final com.google.protobuf.UnknownFieldSet getUnknownFields()
			{
				return this.unknownFields;
			}

			private RequestInfo(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
			{
				initFields();
				com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
				try
				{
					boolean done = false;
					while (!done)
					{
						int tag = input.readTag();
						switch (tag)
						{
						case 0:
						{
							done = true;
							break;
						}
						default:
						{
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
							{
								done = true;
							}
							break;
						}
						case 8:
						{
							bitField0_ |= 0x00000001;
							checkId_ = input.readUInt64();
							break;
						}
						case 16:
						{
							bitField0_ |= 0x00000002;
							pattern_ = input.readUInt32();
							break;
						}
						case 58:
						{
							DateTime.Builder subBuilder = null;
							if (((bitField0_ & 0x00000004) == 0x00000004))
							{
								subBuilder = requestTime_.toBuilder();
							}
							requestTime_ = input.readMessage(DateTime.PARSER, extensionRegistry);
							if (subBuilder != null)
							{
								subBuilder.mergeFrom(requestTime_);
								requestTime_ = subBuilder.buildPartial();
							}
							bitField0_ |= 0x00000004;
							break;
						}
						}
					}
				}
				catch (InvalidProtocolBufferException e)
				{
					throw e.setUnfinishedMessage(this);
				}
				catch (java.io.IOException e)
				{
					throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
				}
				finally
				{
					this.unknownFields = unknownFields.build();
					makeExtensionsImmutable();
				}
			}

			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor()
			{
				return GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_RequestInfo_descriptor;
			}

			@Override
			protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
			{
				return GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_RequestInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(RequestInfo.class, Builder.class);
			}

			public static Parser<RequestInfo> PARSER = new AbstractParser<RequestInfo>()
													 {
														 @Override
														 public RequestInfo parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
														 {
															 return new RequestInfo(input, extensionRegistry);
														 }
													 };

			@Override
			public Parser<RequestInfo> getParserForType()
			{
				return PARSER;
			}

			private void initFields()
			{
				checkId_ = 0L;
				pattern_ = 0;
				requestTime_ = DateTime.getDefaultInstance();
			}

			@Override
			public final boolean isInitialized()
			{
				byte isInitialized = memoizedIsInitialized;
				if (isInitialized == 1)
					return true;
				if (isInitialized == 0)
					return false;

				if (!hasCheckId())
				{
					memoizedIsInitialized = 0;
					return false;
				}
				if (hasRequestTime())
				{
					if (!getRequestTime().isInitialized())
					{
						memoizedIsInitialized = 0;
						return false;
					}
				}
				memoizedIsInitialized = 1;
				return true;
			}

			@Override
			public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException
			{
				getSerializedSize();
				if (((bitField0_ & 0x00000001) == 0x00000001))
				{
					output.writeUInt64(1, checkId_);
				}
				if (((bitField0_ & 0x00000002) == 0x00000002))
				{
					output.writeUInt32(2, pattern_);
				}
				if (((bitField0_ & 0x00000004) == 0x00000004))
				{
					output.writeMessage(7, requestTime_);
				}
				getUnknownFields().writeTo(output);
			}

			@Override
			public int getSerializedSize()
			{
				int size = memoizedSerializedSize;
				if (size != -1)
					return size;

				size = 0;
				if (((bitField0_ & 0x00000001) == 0x00000001))
				{
					size += com.google.protobuf.CodedOutputStream.computeUInt64Size(1, checkId_);
				}
				if (((bitField0_ & 0x00000002) == 0x00000002))
				{
					size += com.google.protobuf.CodedOutputStream.computeUInt32Size(2, pattern_);
				}
				if (((bitField0_ & 0x00000004) == 0x00000004))
				{
					size += com.google.protobuf.CodedOutputStream.computeMessageSize(7, requestTime_);
				}
				size += getUnknownFields().getSerializedSize();
				memoizedSerializedSize = size;
				return size;
			}

			@Override
			protected Object writeReplace() throws ObjectStreamException
			{
				return super.writeReplace();
			}

			public static RequestInfo parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException
			{
				return PARSER.parseFrom(data);
			}

			public static RequestInfo parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
			{
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static RequestInfo parseFrom(byte[] data) throws InvalidProtocolBufferException
			{
				return PARSER.parseFrom(data);
			}

			public static RequestInfo parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
			{
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static RequestInfo parseFrom(InputStream input) throws java.io.IOException
			{
				return PARSER.parseFrom(input);
			}

			public static RequestInfo parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException
			{
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static RequestInfo parseFrom(com.google.protobuf.CodedInputStream input) throws java.io.IOException
			{
				return PARSER.parseFrom(input);
			}

			public static RequestInfo parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException
			{
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static RequestInfo parseDelimitedFrom(InputStream input) throws java.io.IOException
			{
				return PARSER.parseDelimitedFrom(input);
			}

			public static RequestInfo parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException
			{
				return PARSER.parseDelimitedFrom(input, extensionRegistry);
			}

			public static Builder newBuilder()
			{
				return Builder.create();
			}

			@Override
			public Builder newBuilderForType()
			{
				return newBuilder();
			}

			public static Builder newBuilder(RequestInfo prototype)
			{
				return newBuilder().mergeFrom(prototype);
			}

			@Override
			public Builder toBuilder()
			{
				return newBuilder(this);
			}

			@Override
			protected Builder newBuilderForType(com.google.protobuf.GeneratedMessage.BuilderParent parent)
			{
				Builder builder = new Builder(parent);
				return builder;
			}

			@Override
			public boolean hasCheckId()
			{
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			@Override
			public long getCheckId()
			{
				return checkId_;
			}

			@Override
			public boolean hasPattern()
			{
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			@Override
			public int getPattern()
			{
				return pattern_;
			}

			@Override
			public boolean hasRequestTime()
			{
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			@Override
			public DateTime getRequestTime()
			{
				return requestTime_;
			}

			@Override
			public DateTimeOrBuilder getRequestTimeOrBuilder()
			{
				return requestTime_;
			}
		}

		public static interface RequestInfoOrBuilder extends MessageOrBuilder
		{

			boolean hasCheckId();

			long getCheckId();

			boolean hasPattern();

			int getPattern();

			boolean hasRequestTime();

			DateTime getRequestTime();

			DateTimeOrBuilder getRequestTimeOrBuilder();
		}

		public static final class Builder extends GeneratedMessage.Builder<Builder> implements GroupMemberRequestStrutureOrBuilder
		{
			private int                                                            bitField0_;
			private List<RequestInfo>                                              requestInfo_   = java.util.Collections.emptyList();
			private RepeatedFieldBuilder<RequestInfo, RequestInfo.Builder, RequestInfoOrBuilder> requestInfoBuilder_;

			private Builder()
			{
				maybeForceBuilderInitialization();
			}

			private Builder(GeneratedMessage.BuilderParent parent)
			{
				super(parent);
				maybeForceBuilderInitialization();
			}

			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor()
			{
				return GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_descriptor;
			}

			private static Builder create()
			{
				return new Builder();
			}

			@Override
			protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
			{
				return GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_fieldAccessorTable.ensureFieldAccessorsInitialized(GroupMemberRequestStruture.class, Builder.class);
			}

			private void maybeForceBuilderInitialization()
			{
				if (GeneratedMessage.alwaysUseFieldBuilders)
				{
					getRequestInfoFieldBuilder();
				}
			}

			@Override
			public Builder clear()
			{
				super.clear();
				if (requestInfoBuilder_ == null)
				{
					requestInfo_ = java.util.Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000001);
				}
				else {
					requestInfoBuilder_.clear();
				}
				return this;
			}

			@Override
			public com.google.protobuf.Descriptors.Descriptor getDescriptorForType()
			{
				return GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_descriptor;
			}

			@Override
			public GroupMemberRequestStruture getDefaultInstanceForType()
			{
				return GroupMemberRequestStruture.getDefaultInstance();
			}

			@Override
			public GroupMemberRequestStruture build()
			{
				GroupMemberRequestStruture result = buildPartial();
				if (!result.isInitialized())
				{
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public GroupMemberRequestStruture buildPartial()
			{
				GroupMemberRequestStruture result = new GroupMemberRequestStruture(this);
				int from_bitField0_ = bitField0_;
				if (requestInfoBuilder_ == null)
				{
					if (((bitField0_ & 0x00000001) == 0x00000001))
					{
						requestInfo_ = java.util.Collections.unmodifiableList(requestInfo_);
						bitField0_ = (bitField0_ & ~0x00000001);
					}
					result.requestInfo_ = requestInfo_;
				}
				else {
					result.requestInfo_ = requestInfoBuilder_.build();
				}
				onBuilt();
				return result;
			}

			@Override
			public Builder clone()
			{
				return create().mergeFrom(buildPartial());
			}

			@Override
			public Builder mergeFrom(com.google.protobuf.Message other)
			{
				if (other instanceof GroupMemberRequestStruture)
				{
					return mergeFrom((GroupMemberRequestStruture) other);
				}
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(GroupMemberRequestStruture other)
			{
				if (other == GroupMemberRequestStruture.getDefaultInstance())
					return this;
				if (requestInfoBuilder_ == null)
				{
					if (!other.requestInfo_.isEmpty())
					{
						if (requestInfo_.isEmpty())
						{
							requestInfo_ = other.requestInfo_;
							bitField0_ = (bitField0_ & ~0x00000001);
						}
						else {
							ensureRequestInfoIsMutable();
							requestInfo_.addAll(other.requestInfo_);
						}
						onChanged();
					}
				}
				else {
					if (!other.requestInfo_.isEmpty())
					{
						if (requestInfoBuilder_.isEmpty())
						{
							requestInfoBuilder_.dispose();
							requestInfoBuilder_ = null;
							requestInfo_ = other.requestInfo_;
							bitField0_ = (bitField0_ & ~0x00000001);
							requestInfoBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getRequestInfoFieldBuilder() : null;
						}
						else {
							requestInfoBuilder_.addAllMessages(other.requestInfo_);
						}
					}
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			@Override
			public final boolean isInitialized()
			{
				for (int i = 0; i < getRequestInfoCount(); i++)
				{
					if (!getRequestInfo(i).isInitialized())
					{

						return false;
					}
				}
				return true;
			}

			@Override
			public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
			{
				GroupMemberRequestStruture parsedMessage = null;
				try
				{
					parsedMessage = GroupMemberRequestStruture.PARSER.parsePartialFrom(input, extensionRegistry);
				}
				catch (InvalidProtocolBufferException e)
				{
					parsedMessage = (GroupMemberRequestStruture) e.getUnfinishedMessage();
					throw e;
				}
				finally
				{
					if (parsedMessage != null)
					{
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private void ensureRequestInfoIsMutable()
			{
				if (!((bitField0_ & 0x00000001) == 0x00000001))
				{
					requestInfo_ = new ArrayList<RequestInfo>(requestInfo_);
					bitField0_ |= 0x00000001;
				}
			}

			@Override
			public List<RequestInfo> getRequestInfoList()
			{
				if (requestInfoBuilder_ == null)
				{
					return java.util.Collections.unmodifiableList(requestInfo_);
				}
				else {
					return requestInfoBuilder_.getMessageList();
				}
			}

			@Override
			public int getRequestInfoCount()
			{
				if (requestInfoBuilder_ == null)
				{
					return requestInfo_.size();
				}
				else {
					return requestInfoBuilder_.getCount();
				}
			}

			@Override
			public RequestInfo getRequestInfo(int index)
			{
				if (requestInfoBuilder_ == null)
				{
					return requestInfo_.get(index);
				}
				else {
					return requestInfoBuilder_.getMessage(index);
				}
			}

			public Builder setRequestInfo(int index, RequestInfo value)
			{
				if (requestInfoBuilder_ == null)
				{
					if (value == null)
					{
						throw new NullPointerException();
					}
					ensureRequestInfoIsMutable();
					requestInfo_.set(index, value);
					onChanged();
				}
				else {
					requestInfoBuilder_.setMessage(index, value);
				}
				return this;
			}

			public Builder setRequestInfo(int index, RequestInfo.Builder builderForValue)
			{
				if (requestInfoBuilder_ == null)
				{
					ensureRequestInfoIsMutable();
					requestInfo_.set(index, builderForValue.build());
					onChanged();
				}
				else {
					requestInfoBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}

			public Builder addRequestInfo(RequestInfo value)
			{
				if (requestInfoBuilder_ == null)
				{
					if (value == null)
					{
						throw new NullPointerException();
					}
					ensureRequestInfoIsMutable();
					requestInfo_.add(value);
					onChanged();
				}
				else {
					requestInfoBuilder_.addMessage(value);
				}
				return this;
			}

			public Builder addRequestInfo(int index, RequestInfo value)
			{
				if (requestInfoBuilder_ == null)
				{
					if (value == null)
					{
						throw new NullPointerException();
					}
					ensureRequestInfoIsMutable();
					requestInfo_.add(index, value);
					onChanged();
				}
				else {
					requestInfoBuilder_.addMessage(index, value);
				}
				return this;
			}

			public Builder addRequestInfo(RequestInfo.Builder builderForValue)
			{
				if (requestInfoBuilder_ == null)
				{
					ensureRequestInfoIsMutable();
					requestInfo_.add(builderForValue.build());
					onChanged();
				}
				else {
					requestInfoBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}

			public Builder addRequestInfo(int index, RequestInfo.Builder builderForValue)
			{
				if (requestInfoBuilder_ == null)
				{
					ensureRequestInfoIsMutable();
					requestInfo_.add(index, builderForValue.build());
					onChanged();
				}
				else {
					requestInfoBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}

			public Builder addAllRequestInfo(Iterable<? extends RequestInfo> values)
			{
				if (requestInfoBuilder_ == null)
				{
					ensureRequestInfoIsMutable();
					com.google.protobuf.GeneratedMessage.Builder.addAll(values, requestInfo_);
					onChanged();
				}
				else {
					requestInfoBuilder_.addAllMessages(values);
				}
				return this;
			}

			public Builder clearRequestInfo()
			{
				if (requestInfoBuilder_ == null)
				{
					requestInfo_ = java.util.Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000001);
					onChanged();
				}
				else {
					requestInfoBuilder_.clear();
				}
				return this;
			}

			public Builder removeRequestInfo(int index)
			{
				if (requestInfoBuilder_ == null)
				{
					ensureRequestInfoIsMutable();
					requestInfo_.remove(index);
					onChanged();
				}
				else {
					requestInfoBuilder_.remove(index);
				}
				return this;
			}

			public RequestInfo.Builder getRequestInfoBuilder(int index)
			{
				return getRequestInfoFieldBuilder().getBuilder(index);
			}

			@Override
			public RequestInfoOrBuilder getRequestInfoOrBuilder(int index)
			{
				if (requestInfoBuilder_ == null)
				{
					return requestInfo_.get(index);
				}
				else {
					return requestInfoBuilder_.getMessageOrBuilder(index);
				}
			}

			@Override
			public List<? extends RequestInfoOrBuilder> getRequestInfoOrBuilderList()
			{
				if (requestInfoBuilder_ != null)
				{
					return requestInfoBuilder_.getMessageOrBuilderList();
				}
				else {
					return java.util.Collections.unmodifiableList(requestInfo_);
				}
			}

			public RequestInfo.Builder addRequestInfoBuilder()
			{
				return getRequestInfoFieldBuilder().addBuilder(RequestInfo.getDefaultInstance());
			}

			public RequestInfo.Builder addRequestInfoBuilder(int index)
			{
				return getRequestInfoFieldBuilder().addBuilder(index, RequestInfo.getDefaultInstance());
			}

			public List<RequestInfo.Builder> getRequestInfoBuilderList()
			{
				return getRequestInfoFieldBuilder().getBuilderList();
			}

			private RepeatedFieldBuilder<RequestInfo, RequestInfo.Builder, RequestInfoOrBuilder> getRequestInfoFieldBuilder()
			{
				if (requestInfoBuilder_ == null)
				{
					requestInfoBuilder_ = new RepeatedFieldBuilder<RequestInfo, RequestInfo.Builder, RequestInfoOrBuilder>(requestInfo_, ((bitField0_ & 0x00000001) == 0x00000001), getParentForChildren(), isClean());
					requestInfo_ = null;
				}
				return requestInfoBuilder_;
			}

		}

		private GroupMemberRequestStruture(GeneratedMessage.Builder<?> builder)
		{
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private GroupMemberRequestStruture(boolean noInit)
		{
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		public static GroupMemberRequestStruture getDefaultInstance()
		{
			return defaultInstance;
		}

		@Override
		public GroupMemberRequestStruture getDefaultInstanceForType()
		{
			return defaultInstance;
		}

		@Override
		public final com.google.protobuf.UnknownFieldSet getUnknownFields()
		{
			return this.unknownFields;
		}
		
		private GroupMemberRequestStruture(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
		{
			initFields();
			int mutable_bitField0_ = 0;
			com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
			try
			{
				boolean done = false;
				while (!done)
				{
					int tag = input.readTag();
					switch (tag)
					{
					case 0:
					{
						done = true;
						break;
					}
					default:
					{
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
						{
							done = true;
						}
						break;
					}
					case 66:
					{
						if (!((mutable_bitField0_ & 0x00000001) == 0x00000001))
						{
							requestInfo_ = new ArrayList<RequestInfo>();
							mutable_bitField0_ |= 0x00000001;
						}
						requestInfo_.add(input.readMessage(RequestInfo.PARSER, extensionRegistry));
						break;
					}
					}
				}
			}
			catch (InvalidProtocolBufferException e)
			{
				throw e.setUnfinishedMessage(this);
			}
			catch (java.io.IOException e)
			{
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			}
			finally
			{
				if (((mutable_bitField0_ & 0x00000001) == 0x00000001))
				{
					requestInfo_ = java.util.Collections.unmodifiableList(requestInfo_);
				}
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor()
		{
			return GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_descriptor;
		}

		@Override
		protected FieldAccessorTable internalGetFieldAccessorTable()
		{
			return GroupMemberRequestProBuffer.internal_static_com_garretor_group_pojo_GroupMemberRequestStruture_fieldAccessorTable.ensureFieldAccessorsInitialized(GroupMemberRequestStruture.class, Builder.class);
		}

		public static Parser<GroupMemberRequestStruture> PARSER = new AbstractParser<GroupMemberRequestStruture>()
											 {
												 @Override
												 public GroupMemberRequestStruture parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
												 {
													 return new GroupMemberRequestStruture(input, extensionRegistry);
												 }
											 };

		@Override
		public Parser<GroupMemberRequestStruture> getParserForType()
		{
			return PARSER;
		}

		private void initFields()
		{
			requestInfo_ = java.util.Collections.emptyList();
		}

		@Override
		public final boolean isInitialized()
		{
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;

			for (int i = 0; i < getRequestInfoCount(); i++)
			{
				if (!getRequestInfo(i).isInitialized())
				{
					memoizedIsInitialized = 0;
					return false;
				}
			}
			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException
		{
			getSerializedSize();
			for (int i = 0; i < requestInfo_.size(); i++)
			{
				output.writeMessage(8, requestInfo_.get(i));
			}
			getUnknownFields().writeTo(output);
		}

		@Override
		public int getSerializedSize()
		{
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			for (int i = 0; i < requestInfo_.size(); i++)
			{
				size += CodedOutputStream.computeMessageSize(8, requestInfo_.get(i));
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		@Override
		protected Object writeReplace() throws ObjectStreamException
		{
			return super.writeReplace();
		}

		public static GroupMemberRequestStruture parseFrom(ByteString data) throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data);
		}

		public static GroupMemberRequestStruture parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static GroupMemberRequestStruture parseFrom(byte[] data) throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data);
		}

		public static GroupMemberRequestStruture parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static GroupMemberRequestStruture parseFrom(InputStream input) throws java.io.IOException
		{
			return PARSER.parseFrom(input);
		}

		public static GroupMemberRequestStruture parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static GroupMemberRequestStruture parseFrom(CodedInputStream input) throws java.io.IOException
		{
			return PARSER.parseFrom(input);
		}

		public static GroupMemberRequestStruture parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static GroupMemberRequestStruture parseDelimitedFrom(InputStream input) throws java.io.IOException
		{
			return PARSER.parseDelimitedFrom(input);
		}

		public static GroupMemberRequestStruture parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
		{
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static Builder newBuilder()
		{
			return Builder.create();
		}

		@Override
		public Builder newBuilderForType()
		{
			return newBuilder();
		}

		public static Builder newBuilder(GroupMemberRequestStruture prototype)
		{
			return newBuilder().mergeFrom(prototype);
		}

		@Override
		public Builder toBuilder()
		{
			return newBuilder(this);
		}

		@Override
		protected Builder newBuilderForType(com.google.protobuf.GeneratedMessage.BuilderParent parent)
		{
			Builder builder = new Builder(parent);
			return builder;
		}

		@Override
		public List<RequestInfo> getRequestInfoList()
		{
			return requestInfo_;
		}

		@Override
		public List<? extends RequestInfoOrBuilder> getRequestInfoOrBuilderList()
		{
			return requestInfo_;
		}

		@Override

		public int getRequestInfoCount()
		{
			return requestInfo_.size();
		}

		@Override

		public RequestInfo getRequestInfo(int index)
		{
			return requestInfo_.get(index);
		}

		@Override

		public RequestInfoOrBuilder getRequestInfoOrBuilder(int index)
		{
			return requestInfo_.get(index);
		}
	}

	public static interface GroupMemberRequestStrutureOrBuilder extends MessageOrBuilder
	{
		List<GroupMemberRequestStruture.RequestInfo> getRequestInfoList();

		GroupMemberRequestStruture.RequestInfo getRequestInfo(int index);

		int getRequestInfoCount();

		List<? extends GroupMemberRequestStruture.RequestInfoOrBuilder> getRequestInfoOrBuilderList();

		GroupMemberRequestStruture.RequestInfoOrBuilder getRequestInfoOrBuilder(int index);
	}

	public static void registerAllExtensions(ExtensionRegistry registry)
	{
	}
}
