package com.garretor.user.pojo.probuffer;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public final class UserMediumProBuffer {
	private UserMediumProBuffer() {
	}

	public static void registerAllExtensions(
			com.google.protobuf.ExtensionRegistry registry) {
	}

	public static final class UserMediumStruture extends
			com.google.protobuf.GeneratedMessage implements
			UserMediumStrutureOrBuilder {
		// Use UserMediumStruture.newBuilder() to construct.
		private UserMediumStruture(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private UserMediumStruture(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		private static final UserMediumStruture defaultInstance;

		public static UserMediumStruture getDefaultInstance() {
			return defaultInstance;
		}

		public UserMediumStruture getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final UnknownFieldSet unknownFields;

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		private UserMediumStruture(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			int mutableBitField0 = 0;
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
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
					case 130: {
						if (!((mutableBitField0 & 0x00000001) == 0x00000001)) {
							ownMedium_ = new ArrayList<OwnMedium>();
							mutableBitField0 |= 0x00000001;
						}
						ownMedium_.add(input.readMessage(OwnMedium.PARSER,
								extensionRegistry));
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage())
						.setUnfinishedMessage(this);
			} finally {
				if (((mutableBitField0 & 0x00000001) == 0x00000001)) {
					ownMedium_ = Collections.unmodifiableList(ownMedium_);
				}
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
			return UserMediumProBuffer.internal_static_com_garretor_user_pojo_UserMediumStruture_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return UserMediumProBuffer.internal_static_com_garretor_user_pojo_UserMediumStruture_fieldAccessorTable
					.ensureFieldAccessorsInitialized(UserMediumStruture.class,
							UserMediumStruture.Builder.class);
		}

		public static Parser<UserMediumStruture> PARSER = new AbstractParser<UserMediumStruture>() {
			public UserMediumStruture parsePartialFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new UserMediumStruture(input, extensionRegistry);
			}
		};

		@Override
		public Parser<UserMediumStruture> getParserForType() {
			return PARSER;
		}

		public static final class AudioUnit extends
				com.google.protobuf.GeneratedMessage implements
				AudioUnitOrBuilder {
			// Use AudioUnit.newBuilder() to construct.
			private AudioUnit(GeneratedMessage.Builder<?> builder) {
				super(builder);
				this.unknownFields = builder.getUnknownFields();
			}

			private AudioUnit(boolean noInit) {
				this.unknownFields = UnknownFieldSet.getDefaultInstance();
			}

			private static final AudioUnit defaultInstance;

			public static AudioUnit getDefaultInstance() {
				return defaultInstance;
			}

			public AudioUnit getDefaultInstanceForType() {
				return defaultInstance;
			}

			private final UnknownFieldSet unknownFields;

			@Override
			public final UnknownFieldSet getUnknownFields() {
				return this.unknownFields;
			}

			private AudioUnit(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				initFields();
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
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
						case 72: {
							bitField0_ |= 0x00000001;
							audioId_ = input.readUInt64();
							break;
						}
						}
					}
				} catch (InvalidProtocolBufferException e) {
					throw e.setUnfinishedMessage(this);
				} catch (IOException e) {
					throw new InvalidProtocolBufferException(e.getMessage())
							.setUnfinishedMessage(this);
				} finally {
					this.unknownFields = unknownFields.build();
					makeExtensionsImmutable();
				}
			}

			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
				return UserMediumProBuffer.internal_static_com_garretor_user_pojo_UserMediumStruture_AudioUnit_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return UserMediumProBuffer.internal_static_com_garretor_user_pojo_UserMediumStruture_AudioUnit_fieldAccessorTable
						.ensureFieldAccessorsInitialized(AudioUnit.class,
								AudioUnit.Builder.class);
			}

			public static Parser<AudioUnit> PARSER = new AbstractParser<AudioUnit>() {
				public AudioUnit parsePartialFrom(CodedInputStream input,
						ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
					return new AudioUnit(input, extensionRegistry);
				}
			};

			@Override
			public Parser<AudioUnit> getParserForType() {
				return PARSER;
			}

			private int bitField0_;
			// optional uint64 audioId = 9;
			public static final int AUDIOID_FIELD_NUMBER = 9;
			private long audioId_;

			public boolean hasAudioId() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public long getAudioId() {
				return audioId_;
			}

			private void initFields() {
				audioId_ = 0L;
			}

			private byte memoizedIsInitialized = -1;

			public final boolean isInitialized() {
				byte isInitialized = memoizedIsInitialized;
				if (isInitialized != -1)
					return isInitialized == 1;

				memoizedIsInitialized = 1;
				return true;
			}

			public void writeTo(com.google.protobuf.CodedOutputStream output)
					throws java.io.IOException {
				getSerializedSize();
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					output.writeUInt64(9, audioId_);
				}
				getUnknownFields().writeTo(output);
			}

			private int memoizedSerializedSize = -1;

			public int getSerializedSize() {
				int size = memoizedSerializedSize;
				if (size != -1)
					return size;

				size = 0;
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					size += com.google.protobuf.CodedOutputStream
							.computeUInt64Size(9, audioId_);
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

			public static AudioUnit parseFrom(
					com.google.protobuf.ByteString data)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data);
			}

			public static AudioUnit parseFrom(
					com.google.protobuf.ByteString data,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static AudioUnit parseFrom(byte[] data)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data);
			}

			public static AudioUnit parseFrom(byte[] data,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static AudioUnit parseFrom(java.io.InputStream input)
					throws java.io.IOException {
				return PARSER.parseFrom(input);
			}

			public static AudioUnit parseFrom(java.io.InputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static AudioUnit parseDelimitedFrom(
					java.io.InputStream input) throws java.io.IOException {
				return PARSER.parseDelimitedFrom(input);
			}

			public static AudioUnit parseDelimitedFrom(
					java.io.InputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				return PARSER.parseDelimitedFrom(input, extensionRegistry);
			}

			public static AudioUnit parseFrom(
					com.google.protobuf.CodedInputStream input)
					throws java.io.IOException {
				return PARSER.parseFrom(input);
			}

			public static AudioUnit parseFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static Builder newBuilder() {
				return Builder.create();
			}

			public Builder newBuilderForType() {
				return newBuilder();
			}

			public static Builder newBuilder(AudioUnit prototype) {
				return newBuilder().mergeFrom(prototype);
			}

			public Builder toBuilder() {
				return newBuilder(this);
			}

			protected Builder newBuilderForType(BuilderParent parent) {
				Builder builder = new Builder(parent);
				return builder;
			}

			public static final class Builder
					extends
					com.google.protobuf.GeneratedMessage.Builder<Builder>
					implements com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.AudioUnitOrBuilder {
				public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
					return UserMediumProBuffer.internal_static_com_garretor_user_pojo_UserMediumStruture_AudioUnit_descriptor;
				}

				protected FieldAccessorTable internalGetFieldAccessorTable() {
					return UserMediumProBuffer.internal_static_com_garretor_user_pojo_UserMediumStruture_AudioUnit_fieldAccessorTable
							.ensureFieldAccessorsInitialized(AudioUnit.class,
									AudioUnit.Builder.class);
				}

				// Construct using
				// com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.AudioUnit.newBuilder()
				private Builder() {
					maybeForceBuilderInitialization();
				}

				private Builder(BuilderParent parent) {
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
					audioId_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000001);
					return this;
				}

				public Builder clone() {
					return create().mergeFrom(buildPartial());
				}

				public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
					return com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.AudioUnit
							.getDescriptor();
				}

				public com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.AudioUnit getDefaultInstanceForType() {
					return com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.AudioUnit
							.getDefaultInstance();
				}

				public com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.AudioUnit build() {
					com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.AudioUnit result = buildPartial();
					if (!result.isInitialized()) {
						throw newUninitializedMessageException(result);
					}
					return result;
				}

				public com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.AudioUnit buildPartial() {
					com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.AudioUnit result = new com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.AudioUnit(
							this);
					int from_bitField0_ = bitField0_;
					int to_bitField0_ = 0;
					if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
						to_bitField0_ |= 0x00000001;
					}
					result.audioId_ = audioId_;
					result.bitField0_ = to_bitField0_;
					onBuilt();
					return result;
				}

				public Builder mergeFrom(com.google.protobuf.Message other) {
					if (other instanceof com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.AudioUnit) {
						return mergeFrom((com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.AudioUnit) other);
					} else {
						super.mergeFrom(other);
						return this;
					}
				}

				public Builder mergeFrom(
						com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.AudioUnit other) {
					if (other == com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.AudioUnit
							.getDefaultInstance()) {
						return this;
					}
					if (other.hasAudioId()) {
						setAudioId(other.getAudioId());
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
					AudioUnit parsedMessage = null;
					try {
						parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
					} catch (InvalidProtocolBufferException e) {
						parsedMessage = (AudioUnit) e.getUnfinishedMessage();
						throw e;
					} finally {
						if (parsedMessage != null) {
							mergeFrom(parsedMessage);
						}
					}
					return this;
				}

				private int bitField0_;

				// optional uint64 audioId = 9;
				private long audioId_;

				public boolean hasAudioId() {
					return ((bitField0_ & 0x00000001) == 0x00000001);
				}

				public long getAudioId() {
					return audioId_;
				}

				public Builder setAudioId(long value) {
					bitField0_ |= 0x00000001;
					audioId_ = value;
					onChanged();
					return this;
				}

				public Builder clearAudioId() {
					bitField0_ = (bitField0_ & ~0x00000001);
					audioId_ = 0L;
					onChanged();
					return this;
				}
			}

			static {
				defaultInstance = new AudioUnit(true);
				defaultInstance.initFields();
			}
		}

		public static interface AudioUnitOrBuilder
				extends
					com.google.protobuf.MessageOrBuilder {

			// optional uint64 audioId = 9;
			boolean hasAudioId();

			long getAudioId();
		}

		public static final class DateTime extends
				com.google.protobuf.GeneratedMessage implements
				DateTimeOrBuilder {
			// Use DateTime.newBuilder() to construct.
			private DateTime(GeneratedMessage.Builder<?> builder) {
				super(builder);
				this.unknownFields = builder.getUnknownFields();
			}

			private DateTime(boolean noInit) {
				this.unknownFields = UnknownFieldSet.getDefaultInstance();
			}

			private static final DateTime defaultInstance;

			public static DateTime getDefaultInstance() {
				return defaultInstance;
			}

			public DateTime getDefaultInstanceForType() {
				return defaultInstance;
			}

			private final UnknownFieldSet unknownFields;

			@Override
			public final UnknownFieldSet getUnknownFields() {
				return this.unknownFields;
			}

			private DateTime(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				initFields();
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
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
						case 56: {
							bitField0_ |= 0x00000001;
							calendarTime_ = input.readUInt64();
							break;
						}
						}
					}
				} catch (InvalidProtocolBufferException e) {
					throw e.setUnfinishedMessage(this);
				} catch (IOException e) {
					throw new InvalidProtocolBufferException(e.getMessage())
							.setUnfinishedMessage(this);
				} finally {
					this.unknownFields = unknownFields.build();
					makeExtensionsImmutable();
				}
			}

			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
				return UserMediumProBuffer.internal_static_com_garretor_user_pojo_UserMediumStruture_DateTime_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return UserMediumProBuffer.internal_static_com_garretor_user_pojo_UserMediumStruture_DateTime_fieldAccessorTable
						.ensureFieldAccessorsInitialized(DateTime.class,
								DateTime.Builder.class);
			}

			public static Parser<DateTime> PARSER = new AbstractParser<DateTime>() {
				public DateTime parsePartialFrom(CodedInputStream input,
						ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
					return new DateTime(input, extensionRegistry);
				}
			};

			@Override
			public Parser<DateTime> getParserForType() {
				return PARSER;
			}

			private int bitField0_;
			// required uint64 calendarTime = 7;
			public static final int CALENDARTIME_FIELD_NUMBER = 7;
			private long calendarTime_;

			public boolean hasCalendarTime() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public long getCalendarTime() {
				return calendarTime_;
			}

			private void initFields() {
				calendarTime_ = 0L;
			}

			private byte memoizedIsInitialized = -1;

			public final boolean isInitialized() {
				byte isInitialized = memoizedIsInitialized;
				if (isInitialized != -1)
					return isInitialized == 1;

				if (!hasCalendarTime()) {
					memoizedIsInitialized = 0;
					return false;
				}
				memoizedIsInitialized = 1;
				return true;
			}

			public void writeTo(com.google.protobuf.CodedOutputStream output)
					throws java.io.IOException {
				getSerializedSize();
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					output.writeUInt64(7, calendarTime_);
				}
				getUnknownFields().writeTo(output);
			}

			private int memoizedSerializedSize = -1;

			public int getSerializedSize() {
				int size = memoizedSerializedSize;
				if (size != -1)
					return size;

				size = 0;
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					size += com.google.protobuf.CodedOutputStream
							.computeUInt64Size(7, calendarTime_);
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

			public static DateTime parseFrom(
					com.google.protobuf.ByteString data)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data);
			}

			public static DateTime parseFrom(
					com.google.protobuf.ByteString data,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static DateTime parseFrom(byte[] data)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data);
			}

			public static DateTime parseFrom(byte[] data,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static DateTime parseFrom(java.io.InputStream input)
					throws java.io.IOException {
				return PARSER.parseFrom(input);
			}

			public static DateTime parseFrom(java.io.InputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static DateTime parseDelimitedFrom(
					java.io.InputStream input) throws java.io.IOException {
				return PARSER.parseDelimitedFrom(input);
			}

			public static DateTime parseDelimitedFrom(
					java.io.InputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				return PARSER.parseDelimitedFrom(input, extensionRegistry);
			}

			public static DateTime parseFrom(
					com.google.protobuf.CodedInputStream input)
					throws java.io.IOException {
				return PARSER.parseFrom(input);
			}

			public static DateTime parseFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static Builder newBuilder() {
				return Builder.create();
			}

			public Builder newBuilderForType() {
				return newBuilder();
			}

			public static Builder newBuilder(DateTime prototype) {
				return newBuilder().mergeFrom(prototype);
			}

			public Builder toBuilder() {
				return newBuilder(this);
			}

			protected Builder newBuilderForType(BuilderParent parent) {
				Builder builder = new Builder(parent);
				return builder;
			}

			public static final class Builder
					extends
					com.google.protobuf.GeneratedMessage.Builder<Builder>
					implements
					com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.DateTimeOrBuilder {
				public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
					return UserMediumProBuffer.internal_static_com_garretor_user_pojo_UserMediumStruture_DateTime_descriptor;
				}

				protected FieldAccessorTable internalGetFieldAccessorTable() {
					return UserMediumProBuffer.internal_static_com_garretor_user_pojo_UserMediumStruture_DateTime_fieldAccessorTable
							.ensureFieldAccessorsInitialized(DateTime.class,
									DateTime.Builder.class);
				}

				// Construct using
				// com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.DateTime.newBuilder()
				private Builder() {
					maybeForceBuilderInitialization();
				}

				private Builder(BuilderParent parent) {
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
					calendarTime_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000001);
					return this;
				}

				public Builder clone() {
					return create().mergeFrom(buildPartial());
				}

				public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
					return com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.DateTime
							.getDescriptor();
				}

				public com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.DateTime getDefaultInstanceForType() {
					return com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.DateTime
							.getDefaultInstance();
				}

				public com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.DateTime build() {
					com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.DateTime result = buildPartial();
					if (!result.isInitialized()) {
						throw newUninitializedMessageException(result);
					}
					return result;
				}

				public com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.DateTime buildPartial() {
					com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.DateTime result = new com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.DateTime(
							this);
					int from_bitField0_ = bitField0_;
					int to_bitField0_ = 0;
					if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
						to_bitField0_ |= 0x00000001;
					}
					result.calendarTime_ = calendarTime_;
					result.bitField0_ = to_bitField0_;
					onBuilt();
					return result;
				}

				public Builder mergeFrom(com.google.protobuf.Message other) {
					if (other instanceof com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.DateTime) {
						return mergeFrom((com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.DateTime) other);
					} else {
						super.mergeFrom(other);
						return this;
					}
				}

				public Builder mergeFrom(
						com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.DateTime other) {
					if (other == com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.DateTime
							.getDefaultInstance()) {
						return this;
					}
					if (other.hasCalendarTime()) {
						setCalendarTime(other.getCalendarTime());
					}
					this.mergeUnknownFields(other.getUnknownFields());
					return this;
				}

				public final boolean isInitialized() {
					if (!hasCalendarTime()) {

						return false;
					}
					return true;
				}

				public Builder mergeFrom(
						com.google.protobuf.CodedInputStream input,
						com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws java.io.IOException {
					DateTime parsedMessage = null;
					try {
						parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
					} catch (InvalidProtocolBufferException e) {
						parsedMessage = (DateTime) e.getUnfinishedMessage();
						throw e;
					} finally {
						if (parsedMessage != null) {
							mergeFrom(parsedMessage);
						}
					}
					return this;
				}

				private int bitField0_;

				// required uint64 calendarTime = 7;
				private long calendarTime_;

				public boolean hasCalendarTime() {
					return ((bitField0_ & 0x00000001) == 0x00000001);
				}

				public long getCalendarTime() {
					return calendarTime_;
				}

				public Builder setCalendarTime(long value) {
					bitField0_ |= 0x00000001;
					calendarTime_ = value;
					onChanged();
					return this;
				}

				public Builder clearCalendarTime() {
					bitField0_ = (bitField0_ & ~0x00000001);
					calendarTime_ = 0L;
					onChanged();
					return this;
				}
			}

			static {
				defaultInstance = new DateTime(true);
				defaultInstance.initFields();
			}
		}

		public static interface DateTimeOrBuilder
				extends
					com.google.protobuf.MessageOrBuilder {

			// required uint64 calendarTime = 7;
			boolean hasCalendarTime();

			long getCalendarTime();
		}

		public static final class OwnMedium extends
				com.google.protobuf.GeneratedMessage implements
				OwnMediumOrBuilder {
			// Use OwnMedium.newBuilder() to construct.
			private OwnMedium(GeneratedMessage.Builder<?> builder) {
				super(builder);
				this.unknownFields = builder.getUnknownFields();
			}

			private OwnMedium(boolean noInit) {
				this.unknownFields = UnknownFieldSet.getDefaultInstance();
			}

			private static final OwnMedium defaultInstance;

			public static OwnMedium getDefaultInstance() {
				return defaultInstance;
			}

			public OwnMedium getDefaultInstanceForType() {
				return defaultInstance;
			}

			private final UnknownFieldSet unknownFields;

			@Override
			public final UnknownFieldSet getUnknownFields() {
				return this.unknownFields;
			}

			private OwnMedium(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				initFields();
				int mutableBitField0 = 0;
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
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
						case 16: {
							bitField0_ |= 0x00000001;
							imageId_ = input.readUInt64();
							break;
						}
						case 24: {
							bitField0_ |= 0x00000002;
							acquirePattern_ = input.readUInt32();
							break;
						}
						case 32: {
							bitField0_ |= 0x00000004;
							sourceId_ = input.readUInt64();
							break;
						}
						case 40: {
							bitField0_ |= 0x00000008;
							rating_ = input.readUInt32();
							break;
						}
						case 50: {
							bitField0_ |= 0x00000010;
							md5Code_ = input.readBytes();
							break;
						}
						case 82: {
							bitField0_ |= 0x00000020;
							imageName_ = input.readBytes();
							break;
						}
						case 90: {
							bitField0_ |= 0x00000040;
							description_ = input.readBytes();
							break;
						}
						case 106: {
							DateTime.Builder subBuilder = null;
							if (((bitField0_ & 0x00000080) == 0x00000080)) {
								subBuilder = dateTime_.toBuilder();
							}
							dateTime_ = input.readMessage(DateTime.PARSER,
									extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(dateTime_);
								dateTime_ = subBuilder.buildPartial();
							}
							bitField0_ |= 0x00000080;
							break;
						}
						case 114: {
							if (!((mutableBitField0 & 0x00000100) == 0x00000100)) {
								audioUnit_ = new ArrayList<AudioUnit>();
								mutableBitField0 |= 0x00000100;
							}
							audioUnit_.add(input.readMessage(AudioUnit.PARSER,
									extensionRegistry));
							break;
						}
						}
					}
				} catch (InvalidProtocolBufferException e) {
					throw e.setUnfinishedMessage(this);
				} catch (IOException e) {
					throw new InvalidProtocolBufferException(e.getMessage())
							.setUnfinishedMessage(this);
				} finally {
					if (((mutableBitField0 & 0x00000100) == 0x00000100)) {
						audioUnit_ = Collections.unmodifiableList(audioUnit_);
					}
					this.unknownFields = unknownFields.build();
					makeExtensionsImmutable();
				}
			}

			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
				return UserMediumProBuffer.internal_static_com_garretor_user_pojo_UserMediumStruture_OwnMedium_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return UserMediumProBuffer.internal_static_com_garretor_user_pojo_UserMediumStruture_OwnMedium_fieldAccessorTable
						.ensureFieldAccessorsInitialized(OwnMedium.class,
								OwnMedium.Builder.class);
			}

			public static Parser<OwnMedium> PARSER = new AbstractParser<OwnMedium>() {
				public OwnMedium parsePartialFrom(CodedInputStream input,
						ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
					return new OwnMedium(input, extensionRegistry);
				}
			};

			@Override
			public Parser<OwnMedium> getParserForType() {
				return PARSER;
			}

			private int bitField0_;
			// required uint64 imageId = 2;
			public static final int IMAGEID_FIELD_NUMBER = 2;
			private long imageId_;

			public boolean hasImageId() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public long getImageId() {
				return imageId_;
			}

			// optional uint32 acquirePattern = 3;
			public static final int ACQUIREPATTERN_FIELD_NUMBER = 3;
			private int acquirePattern_;

			public boolean hasAcquirePattern() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			public int getAcquirePattern() {
				return acquirePattern_;
			}

			// optional uint64 sourceId = 4;
			public static final int SOURCEID_FIELD_NUMBER = 4;
			private long sourceId_;

			public boolean hasSourceId() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			public long getSourceId() {
				return sourceId_;
			}

			// optional uint32 rating = 5;
			public static final int RATING_FIELD_NUMBER = 5;
			private int rating_;

			public boolean hasRating() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			public int getRating() {
				return rating_;
			}

			// optional string md5Code = 6;
			public static final int MD5CODE_FIELD_NUMBER = 6;
			private java.lang.Object md5Code_;

			public boolean hasMd5Code() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			public String getMd5Code() {
				java.lang.Object ref = md5Code_;
				if (ref instanceof String) {
					return (String) ref;
				} else {
					com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						md5Code_ = s;
					}
					return s;
				}
			}

			public com.google.protobuf.ByteString getMd5CodeBytes() {
				java.lang.Object ref = md5Code_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((String) ref);
					md5Code_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			// optional string imageName = 10;
			public static final int IMAGENAME_FIELD_NUMBER = 10;
			private java.lang.Object imageName_;

			public boolean hasImageName() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}

			public String getImageName() {
				java.lang.Object ref = imageName_;
				if (ref instanceof String) {
					return (String) ref;
				} else {
					com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						imageName_ = s;
					}
					return s;
				}
			}

			public com.google.protobuf.ByteString getImageNameBytes() {
				java.lang.Object ref = imageName_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((String) ref);
					imageName_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			// optional string description = 11;
			public static final int DESCRIPTION_FIELD_NUMBER = 11;
			private java.lang.Object description_;

			public boolean hasDescription() {
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}

			public String getDescription() {
				java.lang.Object ref = description_;
				if (ref instanceof String) {
					return (String) ref;
				} else {
					com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						description_ = s;
					}
					return s;
				}
			}

			public com.google.protobuf.ByteString getDescriptionBytes() {
				java.lang.Object ref = description_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((String) ref);
					description_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			// optional .com.garretor.user.pojo.UserMediumStruture.DateTime
			// dateTime = 13;
			public static final int DATETIME_FIELD_NUMBER = 13;
			private DateTime dateTime_;

			public boolean hasDateTime() {
				return ((bitField0_ & 0x00000080) == 0x00000080);
			}

			public DateTime getDateTime() {
				return dateTime_;
			}

			public DateTimeOrBuilder getDateTimeOrBuilder() {
				return dateTime_;
			}

			// repeated .com.garretor.user.pojo.UserMediumStruture.AudioUnit
			// audioUnit = 14;
			public static final int AUDIOUNIT_FIELD_NUMBER = 14;
			private java.util.List<AudioUnit> audioUnit_;

			public java.util.List<AudioUnit> getAudioUnitList() {
				return audioUnit_;
			}

			public java.util.List<? extends AudioUnitOrBuilder> getAudioUnitOrBuilderList() {
				return audioUnit_;
			}

			public int getAudioUnitCount() {
				return audioUnit_.size();
			}

			public AudioUnit getAudioUnit(int index) {
				return audioUnit_.get(index);
			}

			public AudioUnitOrBuilder getAudioUnitOrBuilder(int index) {
				return audioUnit_.get(index);
			}

			private void initFields() {
				imageId_ = 0L;
				acquirePattern_ = 0;
				sourceId_ = 0L;
				rating_ = 0;
				md5Code_ = "";
				imageName_ = "";
				description_ = "";
				dateTime_ = DateTime.getDefaultInstance();
				audioUnit_ = java.util.Collections.emptyList();
			}

			private byte memoizedIsInitialized = -1;

			public final boolean isInitialized() {
				byte isInitialized = memoizedIsInitialized;
				if (isInitialized != -1)
					return isInitialized == 1;

				if (!hasImageId()) {
					memoizedIsInitialized = 0;
					return false;
				}
				if (hasDateTime()) {
					if (!getDateTime().isInitialized()) {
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
					output.writeUInt64(2, imageId_);
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					output.writeUInt32(3, acquirePattern_);
				}
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					output.writeUInt64(4, sourceId_);
				}
				if (((bitField0_ & 0x00000008) == 0x00000008)) {
					output.writeUInt32(5, rating_);
				}
				if (((bitField0_ & 0x00000010) == 0x00000010)) {
					output.writeBytes(6, getMd5CodeBytes());
				}
				if (((bitField0_ & 0x00000020) == 0x00000020)) {
					output.writeBytes(10, getImageNameBytes());
				}
				if (((bitField0_ & 0x00000040) == 0x00000040)) {
					output.writeBytes(11, getDescriptionBytes());
				}
				if (((bitField0_ & 0x00000080) == 0x00000080)) {
					output.writeMessage(13, dateTime_);
				}
				for (int i = 0; i < audioUnit_.size(); i++) {
					output.writeMessage(14, audioUnit_.get(i));
				}
				getUnknownFields().writeTo(output);
			}

			private int memoizedSerializedSize = -1;

			public int getSerializedSize() {
				int size = memoizedSerializedSize;
				if (size != -1)
					return size;

				size = 0;
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					size += com.google.protobuf.CodedOutputStream
							.computeUInt64Size(2, imageId_);
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					size += com.google.protobuf.CodedOutputStream
							.computeUInt32Size(3, acquirePattern_);
				}
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					size += com.google.protobuf.CodedOutputStream
							.computeUInt64Size(4, sourceId_);
				}
				if (((bitField0_ & 0x00000008) == 0x00000008)) {
					size += com.google.protobuf.CodedOutputStream
							.computeUInt32Size(5, rating_);
				}
				if (((bitField0_ & 0x00000010) == 0x00000010)) {
					size += com.google.protobuf.CodedOutputStream
							.computeBytesSize(6, getMd5CodeBytes());
				}
				if (((bitField0_ & 0x00000020) == 0x00000020)) {
					size += com.google.protobuf.CodedOutputStream
							.computeBytesSize(10, getImageNameBytes());
				}
				if (((bitField0_ & 0x00000040) == 0x00000040)) {
					size += com.google.protobuf.CodedOutputStream
							.computeBytesSize(11, getDescriptionBytes());
				}
				if (((bitField0_ & 0x00000080) == 0x00000080)) {
					size += com.google.protobuf.CodedOutputStream
							.computeMessageSize(13, dateTime_);
				}
				for (int i = 0; i < audioUnit_.size(); i++) {
					size += com.google.protobuf.CodedOutputStream
							.computeMessageSize(14, audioUnit_.get(i));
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

			public static OwnMedium parseFrom(com.google.protobuf.ByteString data)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data);
			}

			public static OwnMedium parseFrom(com.google.protobuf.ByteString data,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static OwnMedium parseFrom(byte[] data)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data);
			}

			public static OwnMedium parseFrom(byte[] data,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static OwnMedium parseFrom(java.io.InputStream input)
					throws java.io.IOException {
				return PARSER.parseFrom(input);
			}

			public static OwnMedium parseFrom(java.io.InputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static OwnMedium parseDelimitedFrom(java.io.InputStream input)
					throws java.io.IOException {
				return PARSER.parseDelimitedFrom(input);
			}

			public static OwnMedium parseDelimitedFrom(java.io.InputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				return PARSER.parseDelimitedFrom(input, extensionRegistry);
			}

			public static OwnMedium parseFrom(
					com.google.protobuf.CodedInputStream input) throws java.io.IOException {
				return PARSER.parseFrom(input);
			}

			public static OwnMedium parseFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static Builder newBuilder() {
				return Builder.create();
			}

			public Builder newBuilderForType() {
				return newBuilder();
			}

			public static Builder newBuilder(OwnMedium prototype) {
				return newBuilder().mergeFrom(prototype);
			}

			public Builder toBuilder() {
				return newBuilder(this);
			}

			protected Builder newBuilderForType(BuilderParent parent) {
				Builder builder = new Builder(parent);
				return builder;
			}

			public static final class Builder
					extends
						com.google.protobuf.GeneratedMessage.Builder<Builder>
					implements
						com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.OwnMediumOrBuilder {
				public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
					return UserMediumProBuffer.internal_static_com_garretor_user_pojo_UserMediumStruture_OwnMedium_descriptor;
				}

				protected FieldAccessorTable internalGetFieldAccessorTable() {
					return UserMediumProBuffer.internal_static_com_garretor_user_pojo_UserMediumStruture_OwnMedium_fieldAccessorTable
							.ensureFieldAccessorsInitialized(OwnMedium.class,
									OwnMedium.Builder.class);
				}

				// Construct using
				// com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.OwnMedium.newBuilder()
				private Builder() {
					maybeForceBuilderInitialization();
				}

				private Builder(BuilderParent parent) {
					super(parent);
					maybeForceBuilderInitialization();
				}

				private void maybeForceBuilderInitialization() {
					if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
						getDateTimeFieldBuilder();
						getAudioUnitFieldBuilder();
					}
				}

				private static Builder create() {
					return new Builder();
				}

				public Builder clear() {
					super.clear();
					imageId_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000001);
					acquirePattern_ = 0;
					bitField0_ = (bitField0_ & ~0x00000002);
					sourceId_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000004);
					rating_ = 0;
					bitField0_ = (bitField0_ & ~0x00000008);
					md5Code_ = "";
					bitField0_ = (bitField0_ & ~0x00000010);
					imageName_ = "";
					bitField0_ = (bitField0_ & ~0x00000020);
					description_ = "";
					bitField0_ = (bitField0_ & ~0x00000040);
					if (dateTimeBuilder_ == null) {
						dateTime_ = DateTime.getDefaultInstance();
					} else {
						dateTimeBuilder_.clear();
					}
					bitField0_ = (bitField0_ & ~0x00000080);
					if (audioUnitBuilder_ == null) {
						audioUnit_ = java.util.Collections.emptyList();
						bitField0_ = (bitField0_ & ~0x00000100);
					} else {
						audioUnitBuilder_.clear();
					}
					return this;
				}

				public Builder clone() {
					return create().mergeFrom(buildPartial());
				}

				public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
					return com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.OwnMedium
							.getDescriptor();
				}

				public com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.OwnMedium getDefaultInstanceForType() {
					return com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.OwnMedium
							.getDefaultInstance();
				}

				public com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.OwnMedium build() {
					com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.OwnMedium result = buildPartial();
					if (!result.isInitialized()) {
						throw newUninitializedMessageException(result);
					}
					return result;
				}

				public com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.OwnMedium buildPartial() {
					com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.OwnMedium result = new com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.OwnMedium(
							this);
					int from_bitField0_ = bitField0_;
					int to_bitField0_ = 0;
					if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
						to_bitField0_ |= 0x00000001;
					}
					result.imageId_ = imageId_;
					if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
						to_bitField0_ |= 0x00000002;
					}
					result.acquirePattern_ = acquirePattern_;
					if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
						to_bitField0_ |= 0x00000004;
					}
					result.sourceId_ = sourceId_;
					if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
						to_bitField0_ |= 0x00000008;
					}
					result.rating_ = rating_;
					if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
						to_bitField0_ |= 0x00000010;
					}
					result.md5Code_ = md5Code_;
					if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
						to_bitField0_ |= 0x00000020;
					}
					result.imageName_ = imageName_;
					if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
						to_bitField0_ |= 0x00000040;
					}
					result.description_ = description_;
					if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
						to_bitField0_ |= 0x00000080;
					}
					if (dateTimeBuilder_ == null) {
						result.dateTime_ = dateTime_;
					} else {
						result.dateTime_ = dateTimeBuilder_.build();
					}
					if (audioUnitBuilder_ == null) {
						if (((bitField0_ & 0x00000100) == 0x00000100)) {
							audioUnit_ = java.util.Collections
									.unmodifiableList(audioUnit_);
							bitField0_ = (bitField0_ & ~0x00000100);
						}
						result.audioUnit_ = audioUnit_;
					} else {
						result.audioUnit_ = audioUnitBuilder_.build();
					}
					result.bitField0_ = to_bitField0_;
					onBuilt();
					return result;
				}

				public Builder mergeFrom(com.google.protobuf.Message other) {
					if (other instanceof com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.OwnMedium) {
						return mergeFrom((com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.OwnMedium) other);
					} else {
						super.mergeFrom(other);
						return this;
					}
				}

				public Builder mergeFrom(
						com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.OwnMedium other) {
					if (other == com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.OwnMedium
							.getDefaultInstance()) {
						return this;
					}
					if (other.hasImageId()) {
						setImageId(other.getImageId());
					}
					if (other.hasAcquirePattern()) {
						setAcquirePattern(other.getAcquirePattern());
					}
					if (other.hasSourceId()) {
						setSourceId(other.getSourceId());
					}
					if (other.hasRating()) {
						setRating(other.getRating());
					}
					if (other.hasMd5Code()) {
						bitField0_ |= 0x00000010;
						md5Code_ = other.md5Code_;
						onChanged();
					}
					if (other.hasImageName()) {
						bitField0_ |= 0x00000020;
						imageName_ = other.imageName_;
						onChanged();
					}
					if (other.hasDescription()) {
						bitField0_ |= 0x00000040;
						description_ = other.description_;
						onChanged();
					}
					if (other.hasDateTime()) {
						mergeDateTime(other.getDateTime());
					}
					if (audioUnitBuilder_ == null) {
						if (!other.audioUnit_.isEmpty()) {
							if (audioUnit_.isEmpty()) {
								audioUnit_ = other.audioUnit_;
								bitField0_ = (bitField0_ & ~0x00000100);
							} else {
								ensureAudioUnitIsMutable();
								audioUnit_.addAll(other.audioUnit_);
							}
							onChanged();
						}
					} else {
						if (!other.audioUnit_.isEmpty()) {
							if (audioUnitBuilder_.isEmpty()) {
								audioUnitBuilder_.dispose();
								audioUnitBuilder_ = null;
								audioUnit_ = other.audioUnit_;
								bitField0_ = (bitField0_ & ~0x00000100);
								audioUnitBuilder_ = com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ? getAudioUnitFieldBuilder()
										: null;
							} else {
								audioUnitBuilder_.addAllMessages(other.audioUnit_);
							}
						}
					}
					this.mergeUnknownFields(other.getUnknownFields());
					return this;
				}

				public final boolean isInitialized() {
					if (!hasImageId()) {

						return false;
					}
					if (hasDateTime()) {
						if (!getDateTime().isInitialized()) {

							return false;
						}
					}
					return true;
				}

				public Builder mergeFrom(
						com.google.protobuf.CodedInputStream input,
						com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws java.io.IOException {
					OwnMedium parsedMessage = null;
					try {
						parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
					} catch (InvalidProtocolBufferException e) {
						parsedMessage = (OwnMedium) e.getUnfinishedMessage();
						throw e;
					} finally {
						if (parsedMessage != null) {
							mergeFrom(parsedMessage);
						}
					}
					return this;
				}

				private int bitField0_;

				// required uint64 imageId = 2;
				private long imageId_;

				public boolean hasImageId() {
					return ((bitField0_ & 0x00000001) == 0x00000001);
				}

				public long getImageId() {
					return imageId_;
				}

				public Builder setImageId(long value) {
					bitField0_ |= 0x00000001;
					imageId_ = value;
					onChanged();
					return this;
				}

				public Builder clearImageId() {
					bitField0_ = (bitField0_ & ~0x00000001);
					imageId_ = 0L;
					onChanged();
					return this;
				}

				// optional uint32 acquirePattern = 3;
				private int acquirePattern_;

				public boolean hasAcquirePattern() {
					return ((bitField0_ & 0x00000002) == 0x00000002);
				}

				public int getAcquirePattern() {
					return acquirePattern_;
				}

				public Builder setAcquirePattern(int value) {
					bitField0_ |= 0x00000002;
					acquirePattern_ = value;
					onChanged();
					return this;
				}

				public Builder clearAcquirePattern() {
					bitField0_ = (bitField0_ & ~0x00000002);
					acquirePattern_ = 0;
					onChanged();
					return this;
				}

				// optional uint64 sourceId = 4;
				private long sourceId_;

				public boolean hasSourceId() {
					return ((bitField0_ & 0x00000004) == 0x00000004);
				}

				public long getSourceId() {
					return sourceId_;
				}

				public Builder setSourceId(long value) {
					bitField0_ |= 0x00000004;
					sourceId_ = value;
					onChanged();
					return this;
				}

				public Builder clearSourceId() {
					bitField0_ = (bitField0_ & ~0x00000004);
					sourceId_ = 0L;
					onChanged();
					return this;
				}

				// optional uint32 rating = 5;
				private int rating_;

				public boolean hasRating() {
					return ((bitField0_ & 0x00000008) == 0x00000008);
				}

				public int getRating() {
					return rating_;
				}

				public Builder setRating(int value) {
					bitField0_ |= 0x00000008;
					rating_ = value;
					onChanged();
					return this;
				}

				public Builder clearRating() {
					bitField0_ = (bitField0_ & ~0x00000008);
					rating_ = 0;
					onChanged();
					return this;
				}

				// optional string md5Code = 6;
				private java.lang.Object md5Code_ = "";

				public boolean hasMd5Code() {
					return ((bitField0_ & 0x00000010) == 0x00000010);
				}

				public String getMd5Code() {
					java.lang.Object ref = md5Code_;
					if (!(ref instanceof String)) {
						String s = ((com.google.protobuf.ByteString) ref)
								.toStringUtf8();
						md5Code_ = s;
						return s;
					} else {
						return (String) ref;
					}
				}

				public ByteString getMd5CodeBytes() {
					java.lang.Object ref = md5Code_;
					if (ref instanceof String) {
						ByteString b = ByteString.copyFromUtf8((String) ref);
						md5Code_ = b;
						return b;
					} else {
						return (ByteString) ref;
					}
				}

				public Builder setMd5Code(String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000010;
					md5Code_ = value;
					onChanged();
					return this;
				}

				public Builder clearMd5Code() {
					bitField0_ = (bitField0_ & ~0x00000010);
					md5Code_ = getDefaultInstance().getMd5Code();
					onChanged();
					return this;
				}

				public Builder setMd5CodeBytes(ByteString value) {
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000010;
					md5Code_ = value;
					onChanged();
					return this;
				}

				// optional string imageName = 10;
				private java.lang.Object imageName_ = "";

				public boolean hasImageName() {
					return ((bitField0_ & 0x00000020) == 0x00000020);
				}

				public String getImageName() {
					java.lang.Object ref = imageName_;
					if (!(ref instanceof String)) {
						String s = ((com.google.protobuf.ByteString) ref)
								.toStringUtf8();
						imageName_ = s;
						return s;
					} else {
						return (String) ref;
					}
				}

				public ByteString getImageNameBytes() {
					java.lang.Object ref = imageName_;
					if (ref instanceof String) {
						ByteString b = ByteString.copyFromUtf8((String) ref);
						imageName_ = b;
						return b;
					} else {
						return (ByteString) ref;
					}
				}

				public Builder setImageName(String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000020;
					imageName_ = value;
					onChanged();
					return this;
				}

				public Builder clearImageName() {
					bitField0_ = (bitField0_ & ~0x00000020);
					imageName_ = getDefaultInstance().getImageName();
					onChanged();
					return this;
				}

				public Builder setImageNameBytes(ByteString value) {
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000020;
					imageName_ = value;
					onChanged();
					return this;
				}

				// optional string description = 11;
				private java.lang.Object description_ = "";

				public boolean hasDescription() {
					return ((bitField0_ & 0x00000040) == 0x00000040);
				}

				public String getDescription() {
					java.lang.Object ref = description_;
					if (!(ref instanceof String)) {
						String s = ((com.google.protobuf.ByteString) ref)
								.toStringUtf8();
						description_ = s;
						return s;
					} else {
						return (String) ref;
					}
				}

				public ByteString getDescriptionBytes() {
					java.lang.Object ref = description_;
					if (ref instanceof String) {
						ByteString b = ByteString.copyFromUtf8((String) ref);
						description_ = b;
						return b;
					} else {
						return (ByteString) ref;
					}
				}

				public Builder setDescription(String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000040;
					description_ = value;
					onChanged();
					return this;
				}

				public Builder clearDescription() {
					bitField0_ = (bitField0_ & ~0x00000040);
					description_ = getDefaultInstance().getDescription();
					onChanged();
					return this;
				}

				public Builder setDescriptionBytes(ByteString value) {
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000040;
					description_ = value;
					onChanged();
					return this;
				}

				// optional
				// .com.garretor.user.pojo.UserMediumStruture.DateTime
				// dateTime = 13;
				private DateTime dateTime_ = DateTime.getDefaultInstance();
				private com.google.protobuf.SingleFieldBuilder<DateTime, DateTime.Builder, DateTimeOrBuilder> dateTimeBuilder_;

				public boolean hasDateTime() {
					return ((bitField0_ & 0x00000080) == 0x00000080);
				}

				public DateTime getDateTime() {
					if (dateTimeBuilder_ == null) {
						return dateTime_;
					} else {
						return dateTimeBuilder_.getMessage();
					}
				}

				public Builder setDateTime(DateTime value) {
					if (dateTimeBuilder_ == null) {
						if (value == null) {
							throw new NullPointerException();
						}
						dateTime_ = value;
						onChanged();
					} else {
						dateTimeBuilder_.setMessage(value);
					}
					bitField0_ |= 0x00000080;
					return this;
				}

				public Builder setDateTime(DateTime.Builder builderForValue) {
					if (dateTimeBuilder_ == null) {
						dateTime_ = builderForValue.build();
						onChanged();
					} else {
						dateTimeBuilder_.setMessage(builderForValue.build());
					}
					bitField0_ |= 0x00000080;
					return this;
				}

				public Builder mergeDateTime(DateTime value) {
					if (dateTimeBuilder_ == null) {
						if (((bitField0_ & 0x00000080) == 0x00000080)
								&& dateTime_ != DateTime.getDefaultInstance()) {
							dateTime_ = DateTime
									.newBuilder(dateTime_).mergeFrom(value)
									.buildPartial();
						} else {
							dateTime_ = value;
						}
						onChanged();
					} else {
						dateTimeBuilder_.mergeFrom(value);
					}
					bitField0_ |= 0x00000080;
					return this;
				}

				public Builder clearDateTime() {
					if (dateTimeBuilder_ == null) {
						dateTime_ = DateTime.getDefaultInstance();
						onChanged();
					} else {
						dateTimeBuilder_.clear();
					}
					bitField0_ = (bitField0_ & ~0x00000080);
					return this;
				}

				public DateTime.Builder getDateTimeBuilder() {
					bitField0_ |= 0x00000080;
					onChanged();
					return getDateTimeFieldBuilder().getBuilder();
				}

				public DateTimeOrBuilder getDateTimeOrBuilder() {
					if (dateTimeBuilder_ != null) {
						return dateTimeBuilder_.getMessageOrBuilder();
					} else {
						return dateTime_;
					}
				}

				private com.google.protobuf.SingleFieldBuilder<DateTime, DateTime.Builder, DateTimeOrBuilder> getDateTimeFieldBuilder() {
					if (dateTimeBuilder_ == null) {
						dateTimeBuilder_ = new com.google.protobuf.SingleFieldBuilder<DateTime, DateTime.Builder, DateTimeOrBuilder>(
								dateTime_, getParentForChildren(), isClean());
						dateTime_ = null;
					}
					return dateTimeBuilder_;
				}

				// repeated
				// .com.garretor.user.pojo.UserMediumStruture.AudioUnit
				// audioUnit = 14;
				private java.util.List<AudioUnit> audioUnit_ = java.util.Collections
						.emptyList();

				private void ensureAudioUnitIsMutable() {
					if (!((bitField0_ & 0x00000100) == 0x00000100)) {
						audioUnit_ = new java.util.ArrayList<AudioUnit>(
								audioUnit_);
						bitField0_ |= 0x00000100;
					}
				}

				private com.google.protobuf.RepeatedFieldBuilder<AudioUnit, AudioUnit.Builder, AudioUnitOrBuilder> audioUnitBuilder_;

				public java.util.List<AudioUnit> getAudioUnitList() {
					if (audioUnitBuilder_ == null) {
						return java.util.Collections.unmodifiableList(audioUnit_);
					} else {
						return audioUnitBuilder_.getMessageList();
					}
				}

				public int getAudioUnitCount() {
					if (audioUnitBuilder_ == null) {
						return audioUnit_.size();
					} else {
						return audioUnitBuilder_.getCount();
					}
				}

				public AudioUnit getAudioUnit(int index) {
					if (audioUnitBuilder_ == null) {
						return audioUnit_.get(index);
					} else {
						return audioUnitBuilder_.getMessage(index);
					}
				}

				public Builder setAudioUnit(int index, AudioUnit value) {
					if (audioUnitBuilder_ == null) {
						if (value == null) {
							throw new NullPointerException();
						}
						ensureAudioUnitIsMutable();
						audioUnit_.set(index, value);
						onChanged();
					} else {
						audioUnitBuilder_.setMessage(index, value);
					}
					return this;
				}

				public Builder setAudioUnit(int index,
						AudioUnit.Builder builderForValue) {
					if (audioUnitBuilder_ == null) {
						ensureAudioUnitIsMutable();
						audioUnit_.set(index, builderForValue.build());
						onChanged();
					} else {
						audioUnitBuilder_
								.setMessage(index, builderForValue.build());
					}
					return this;
				}

				public Builder addAudioUnit(AudioUnit value) {
					if (audioUnitBuilder_ == null) {
						if (value == null) {
							throw new NullPointerException();
						}
						ensureAudioUnitIsMutable();
						audioUnit_.add(value);
						onChanged();
					} else {
						audioUnitBuilder_.addMessage(value);
					}
					return this;
				}

				public Builder addAudioUnit(int index, AudioUnit value) {
					if (audioUnitBuilder_ == null) {
						if (value == null) {
							throw new NullPointerException();
						}
						ensureAudioUnitIsMutable();
						audioUnit_.add(index, value);
						onChanged();
					} else {
						audioUnitBuilder_.addMessage(index, value);
					}
					return this;
				}

				public Builder addAudioUnit(AudioUnit.Builder builderForValue) {
					if (audioUnitBuilder_ == null) {
						ensureAudioUnitIsMutable();
						audioUnit_.add(builderForValue.build());
						onChanged();
					} else {
						audioUnitBuilder_.addMessage(builderForValue.build());
					}
					return this;
				}

				public Builder addAudioUnit(int index,
						AudioUnit.Builder builderForValue) {
					if (audioUnitBuilder_ == null) {
						ensureAudioUnitIsMutable();
						audioUnit_.add(index, builderForValue.build());
						onChanged();
					} else {
						audioUnitBuilder_
								.addMessage(index, builderForValue.build());
					}
					return this;
				}

				public Builder addAllAudioUnit(Iterable<? extends AudioUnit> values) {
					if (audioUnitBuilder_ == null) {
						ensureAudioUnitIsMutable();
						GeneratedMessage.Builder.addAll(values, audioUnit_);
						onChanged();
					} else {
						audioUnitBuilder_.addAllMessages(values);
					}
					return this;
				}

				public Builder clearAudioUnit() {
					if (audioUnitBuilder_ == null) {
						audioUnit_ = java.util.Collections.emptyList();
						bitField0_ = (bitField0_ & ~0x00000100);
						onChanged();
					} else {
						audioUnitBuilder_.clear();
					}
					return this;
				}

				public Builder removeAudioUnit(int index) {
					if (audioUnitBuilder_ == null) {
						ensureAudioUnitIsMutable();
						audioUnit_.remove(index);
						onChanged();
					} else {
						audioUnitBuilder_.remove(index);
					}
					return this;
				}

				public AudioUnit.Builder getAudioUnitBuilder(int index) {
					return getAudioUnitFieldBuilder().getBuilder(index);
				}

				public AudioUnitOrBuilder getAudioUnitOrBuilder(int index) {
					if (audioUnitBuilder_ == null) {
						return audioUnit_.get(index);
					} else {
						return audioUnitBuilder_.getMessageOrBuilder(index);
					}
				}

				public java.util.List<? extends AudioUnitOrBuilder> getAudioUnitOrBuilderList() {
					if (audioUnitBuilder_ != null) {
						return audioUnitBuilder_.getMessageOrBuilderList();
					} else {
						return java.util.Collections.unmodifiableList(audioUnit_);
					}
				}

				public AudioUnit.Builder addAudioUnitBuilder() {
					return getAudioUnitFieldBuilder().addBuilder(
							AudioUnit.getDefaultInstance());
				}

				public AudioUnit.Builder addAudioUnitBuilder(int index) {
					return getAudioUnitFieldBuilder().addBuilder(index,
							AudioUnit.getDefaultInstance());
				}

				public java.util.List<AudioUnit.Builder> getAudioUnitBuilderList() {
					return getAudioUnitFieldBuilder().getBuilderList();
				}

				private com.google.protobuf.RepeatedFieldBuilder<AudioUnit, AudioUnit.Builder, AudioUnitOrBuilder> getAudioUnitFieldBuilder() {
					if (audioUnitBuilder_ == null) {
						audioUnitBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<AudioUnit, AudioUnit.Builder, AudioUnitOrBuilder>(
								audioUnit_,
								((bitField0_ & 0x00000100) == 0x00000100),
								getParentForChildren(), isClean());
						audioUnit_ = null;
					}
					return audioUnitBuilder_;
				}
			}

			static {
				defaultInstance = new OwnMedium(true);
				defaultInstance.initFields();
			}
		}

		public static interface OwnMediumOrBuilder
				extends
					com.google.protobuf.MessageOrBuilder {

			// required uint64 imageId = 2;
			boolean hasImageId();

			long getImageId();

			// optional uint32 acquirePattern = 3;
			boolean hasAcquirePattern();

			int getAcquirePattern();

			// optional uint64 sourceId = 4;
			boolean hasSourceId();

			long getSourceId();

			// optional uint32 rating = 5;
			boolean hasRating();

			int getRating();

			// optional string md5Code = 6;
			boolean hasMd5Code();

			String getMd5Code();

			com.google.protobuf.ByteString getMd5CodeBytes();

			// optional string imageName = 10;
			boolean hasImageName();

			String getImageName();

			com.google.protobuf.ByteString getImageNameBytes();

			// optional string description = 11;
			boolean hasDescription();

			String getDescription();

			com.google.protobuf.ByteString getDescriptionBytes();

			// optional .com.garretor.user.pojo.UserMediumStruture.DateTime
			// dateTime = 13;
			boolean hasDateTime();

			DateTime getDateTime();

			DateTimeOrBuilder getDateTimeOrBuilder();

			// repeated .com.garretor.user.pojo.UserMediumStruture.AudioUnit
			// audioUnit = 14;

			java.util.List<AudioUnit> getAudioUnitList();

			AudioUnit getAudioUnit(int index);

			int getAudioUnitCount();

			java.util.List<? extends AudioUnitOrBuilder> 
					getAudioUnitOrBuilderList();

			AudioUnitOrBuilder getAudioUnitOrBuilder(int index);
		}

		// repeated .com.garretor.user.pojo.UserMediumStruture.OwnMedium ownMedium
		// = 16;
		public static final int OWNMEDIUM_FIELD_NUMBER = 16;
		private java.util.List<OwnMedium> ownMedium_;

		public java.util.List<OwnMedium> getOwnMediumList() {
			return ownMedium_;
		}

		public java.util.List<? extends OwnMediumOrBuilder> getOwnMediumOrBuilderList() {
			return ownMedium_;
		}

		public int getOwnMediumCount() {
			return ownMedium_.size();
		}

		public OwnMedium getOwnMedium(int index) {
			return ownMedium_.get(index);
		}

		public OwnMediumOrBuilder getOwnMediumOrBuilder(int index) {
			return ownMedium_.get(index);
		}

		private void initFields() {
			ownMedium_ = java.util.Collections.emptyList();
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			for (int i = 0; i < getOwnMediumCount(); i++) {
				if (!getOwnMedium(i).isInitialized()) {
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
			for (int i = 0; i < ownMedium_.size(); i++) {
				output.writeMessage(16, ownMedium_.get(i));
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			for (int i = 0; i < ownMedium_.size(); i++) {
				size += com.google.protobuf.CodedOutputStream
						.computeMessageSize(16, ownMedium_.get(i));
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

		public static UserMediumStruture parseFrom(com.google.protobuf.ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static UserMediumStruture parseFrom(com.google.protobuf.ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static UserMediumStruture parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static UserMediumStruture parseFrom(byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static UserMediumStruture parseFrom(java.io.InputStream input)
				throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static UserMediumStruture parseFrom(java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static UserMediumStruture parseDelimitedFrom(java.io.InputStream input)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static UserMediumStruture parseDelimitedFrom(java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static UserMediumStruture parseFrom(
				com.google.protobuf.CodedInputStream input) throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static UserMediumStruture parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(UserMediumStruture prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		protected Builder newBuilderForType(BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		public static final class Builder
				extends
					com.google.protobuf.GeneratedMessage.Builder<Builder>
				implements
					com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStrutureOrBuilder {
			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
				return UserMediumProBuffer.internal_static_com_garretor_user_pojo_UserMediumStruture_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return UserMediumProBuffer.internal_static_com_garretor_user_pojo_UserMediumStruture_fieldAccessorTable
						.ensureFieldAccessorsInitialized(UserMediumStruture.class,
								UserMediumStruture.Builder.class);
			}

			// Construct using
			// com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
					getOwnMediumFieldBuilder();
				}
			}

			private static Builder create() {
				return new Builder();
			}

			public Builder clear() {
				super.clear();
				if (ownMediumBuilder_ == null) {
					ownMedium_ = java.util.Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000001);
				} else {
					ownMediumBuilder_.clear();
				}
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
				return com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture
						.getDescriptor();
			}

			public com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture getDefaultInstanceForType() {
				return com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture
						.getDefaultInstance();
			}

			public com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture build() {
				com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture buildPartial() {
				com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture result = new com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture(
						this);
				int from_bitField0_ = bitField0_;
				if (ownMediumBuilder_ == null) {
					if (((bitField0_ & 0x00000001) == 0x00000001)) {
						ownMedium_ = java.util.Collections
								.unmodifiableList(ownMedium_);
						bitField0_ = (bitField0_ & ~0x00000001);
					}
					result.ownMedium_ = ownMedium_;
				} else {
					result.ownMedium_ = ownMediumBuilder_.build();
				}
				onBuilt();
				return result;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture) {
					return mergeFrom((com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(
					com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture other) {
				if (other == com.garretor.user.pojo.probuffer.UserMediumProBuffer.UserMediumStruture
						.getDefaultInstance()) {
					return this;
				}
				if (ownMediumBuilder_ == null) {
					if (!other.ownMedium_.isEmpty()) {
						if (ownMedium_.isEmpty()) {
							ownMedium_ = other.ownMedium_;
							bitField0_ = (bitField0_ & ~0x00000001);
						} else {
							ensureOwnMediumIsMutable();
							ownMedium_.addAll(other.ownMedium_);
						}
						onChanged();
					}
				} else {
					if (!other.ownMedium_.isEmpty()) {
						if (ownMediumBuilder_.isEmpty()) {
							ownMediumBuilder_.dispose();
							ownMediumBuilder_ = null;
							ownMedium_ = other.ownMedium_;
							bitField0_ = (bitField0_ & ~0x00000001);
							ownMediumBuilder_ = com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ? getOwnMediumFieldBuilder()
									: null;
						} else {
							ownMediumBuilder_.addAllMessages(other.ownMedium_);
						}
					}
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				for (int i = 0; i < getOwnMediumCount(); i++) {
					if (!getOwnMedium(i).isInitialized()) {

						return false;
					}
				}
				return true;
			}

			public Builder mergeFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				UserMediumStruture parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (UserMediumStruture) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int bitField0_;

			// repeated
			// .com.garretor.user.pojo.UserMediumStruture.OwnMedium ownMedium = 16;
			private java.util.List<OwnMedium> ownMedium_ = java.util.Collections
					.emptyList();

			private void ensureOwnMediumIsMutable() {
				if (!((bitField0_ & 0x00000001) == 0x00000001)) {
					ownMedium_ = new java.util.ArrayList<OwnMedium>(ownMedium_);
					bitField0_ |= 0x00000001;
				}
			}

			private com.google.protobuf.RepeatedFieldBuilder<OwnMedium, OwnMedium.Builder, OwnMediumOrBuilder> ownMediumBuilder_;

			public java.util.List<OwnMedium> getOwnMediumList() {
				if (ownMediumBuilder_ == null) {
					return java.util.Collections.unmodifiableList(ownMedium_);
				} else {
					return ownMediumBuilder_.getMessageList();
				}
			}

			public int getOwnMediumCount() {
				if (ownMediumBuilder_ == null) {
					return ownMedium_.size();
				} else {
					return ownMediumBuilder_.getCount();
				}
			}

			public OwnMedium getOwnMedium(int index) {
				if (ownMediumBuilder_ == null) {
					return ownMedium_.get(index);
				} else {
					return ownMediumBuilder_.getMessage(index);
				}
			}

			public Builder setOwnMedium(int index, OwnMedium value) {
				if (ownMediumBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureOwnMediumIsMutable();
					ownMedium_.set(index, value);
					onChanged();
				} else {
					ownMediumBuilder_.setMessage(index, value);
				}
				return this;
			}

			public Builder setOwnMedium(int index, OwnMedium.Builder builderForValue) {
				if (ownMediumBuilder_ == null) {
					ensureOwnMediumIsMutable();
					ownMedium_.set(index, builderForValue.build());
					onChanged();
				} else {
					ownMediumBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}

			public Builder addOwnMedium(OwnMedium value) {
				if (ownMediumBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureOwnMediumIsMutable();
					ownMedium_.add(value);
					onChanged();
				} else {
					ownMediumBuilder_.addMessage(value);
				}
				return this;
			}

			public Builder addOwnMedium(int index, OwnMedium value) {
				if (ownMediumBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureOwnMediumIsMutable();
					ownMedium_.add(index, value);
					onChanged();
				} else {
					ownMediumBuilder_.addMessage(index, value);
				}
				return this;
			}

			public Builder addOwnMedium(OwnMedium.Builder builderForValue) {
				if (ownMediumBuilder_ == null) {
					ensureOwnMediumIsMutable();
					ownMedium_.add(builderForValue.build());
					onChanged();
				} else {
					ownMediumBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}

			public Builder addOwnMedium(int index, OwnMedium.Builder builderForValue) {
				if (ownMediumBuilder_ == null) {
					ensureOwnMediumIsMutable();
					ownMedium_.add(index, builderForValue.build());
					onChanged();
				} else {
					ownMediumBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}

			public Builder addAllOwnMedium(Iterable<? extends OwnMedium> values) {
				if (ownMediumBuilder_ == null) {
					ensureOwnMediumIsMutable();
					GeneratedMessage.Builder.addAll(values, ownMedium_);
					onChanged();
				} else {
					ownMediumBuilder_.addAllMessages(values);
				}
				return this;
			}

			public Builder clearOwnMedium() {
				if (ownMediumBuilder_ == null) {
					ownMedium_ = java.util.Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000001);
					onChanged();
				} else {
					ownMediumBuilder_.clear();
				}
				return this;
			}

			public Builder removeOwnMedium(int index) {
				if (ownMediumBuilder_ == null) {
					ensureOwnMediumIsMutable();
					ownMedium_.remove(index);
					onChanged();
				} else {
					ownMediumBuilder_.remove(index);
				}
				return this;
			}

			public OwnMedium.Builder getOwnMediumBuilder(int index) {
				return getOwnMediumFieldBuilder().getBuilder(index);
			}

			public OwnMediumOrBuilder getOwnMediumOrBuilder(int index) {
				if (ownMediumBuilder_ == null) {
					return ownMedium_.get(index);
				} else {
					return ownMediumBuilder_.getMessageOrBuilder(index);
				}
			}

			public java.util.List<? extends OwnMediumOrBuilder> getOwnMediumOrBuilderList() {
				if (ownMediumBuilder_ != null) {
					return ownMediumBuilder_.getMessageOrBuilderList();
				} else {
					return java.util.Collections.unmodifiableList(ownMedium_);
				}
			}

			public OwnMedium.Builder addOwnMediumBuilder() {
				return getOwnMediumFieldBuilder().addBuilder(
						OwnMedium.getDefaultInstance());
			}

			public OwnMedium.Builder addOwnMediumBuilder(int index) {
				return getOwnMediumFieldBuilder().addBuilder(index,
						OwnMedium.getDefaultInstance());
			}

			public java.util.List<OwnMedium.Builder> getOwnMediumBuilderList() {
				return getOwnMediumFieldBuilder().getBuilderList();
			}

			private com.google.protobuf.RepeatedFieldBuilder<OwnMedium, OwnMedium.Builder, OwnMediumOrBuilder> getOwnMediumFieldBuilder() {
				if (ownMediumBuilder_ == null) {
					ownMediumBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<OwnMedium, OwnMedium.Builder, OwnMediumOrBuilder>(
							ownMedium_, ((bitField0_ & 0x00000001) == 0x00000001),
							getParentForChildren(), isClean());
					ownMedium_ = null;
				}
				return ownMediumBuilder_;
			}
		}

		static {
			defaultInstance = new UserMediumStruture(true);
			defaultInstance.initFields();
		}
	}

	public static interface UserMediumStrutureOrBuilder
			extends
				com.google.protobuf.MessageOrBuilder {

		// repeated
		// .com.garretor.user.pojo.UserMediumStruture.OwnMedium ownMedium = 16;
		java.util.List<UserMediumStruture.OwnMedium> getOwnMediumList();

		UserMediumStruture.OwnMedium getOwnMedium(int index);

		int getOwnMediumCount();

		java.util.List<? extends UserMediumStruture.OwnMediumOrBuilder> getOwnMediumOrBuilderList();

		UserMediumStruture.OwnMediumOrBuilder getOwnMediumOrBuilder(int index);
	}

	private static Descriptors.Descriptor internal_static_com_garretor_user_pojo_UserMediumStruture_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_garretor_user_pojo_UserMediumStruture_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_com_garretor_user_pojo_UserMediumStruture_OwnMedium_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_garretor_user_pojo_UserMediumStruture_OwnMedium_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_com_garretor_user_pojo_UserMediumStruture_DateTime_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_garretor_user_pojo_UserMediumStruture_DateTime_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_com_garretor_user_pojo_UserMediumStruture_AudioUnit_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_garretor_user_pojo_UserMediumStruture_AudioUnit_fieldAccessorTable;

	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}
	private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
	static {
		java.lang.String[] descriptorData = {
			"\n\u0019UserMediumProBuffer.proto\u0012\u0016com.garreto" +
			"r.user.pojo\"\u00bf\u0003\n\u0012UserMediumStruture\u0012G\n\tow" +
			"nMedium\u0018\u0010 \u0003(\u000b24.com.garretor.user.pojo.U" +
			"serMediumStruture.OwnMedium\u001a\u009f\u0002\n\tOwnMediu" +
			"m\u0012\u000f\n\u0007imageId\u0018\u0002 \u0002(\u0004\u0012\u0016\n\u000eacquirePattern\u0018\u0003 \u0001" +
			"(\r\u0012\u0010\n\bsourceId\u0018\u0004 \u0001(\u0004\u0012\u000e\n\u0006rating\u0018\u0005 \u0001(\r\u0012\u000f\n\u0007" +
			"md5Code\u0018\u0006 \u0001(\t\u0012\u0011\n\timageName\u0018\n \u0001(\t\u0012\u0013\n\u000bdesc" +
			"ription\u0018\u000b \u0001(\t\u0012E\n\bdateTime\u0018\r \u0001(\u000b23.com.ga" +
			"rretor.user.pojo.UserMediumStruture.Date" +
			"Time\u0012G\n\taudioUnit\u0018\u000e \u0003(\u000b24.com.garretor.u" +
			"ser.pojo.UserMediumStruture.AudioUnit\u001a \n" +
			"\bDateTime\u0012\u0014\n\fcalendarTime\u0018\u0007 \u0002(\u0004\u001a\u001c\n\tAudio" +
			"Unit\u0012\u000f\n\u0007audioId\u0018\t \u0001(\u0004B7\n com.garretor.us" +
			"er.pojo.probufferB\u0013UserMediumProBuffer"
		};
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
				new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
					public com.google.protobuf.ExtensionRegistry assignDescriptors(
							com.google.protobuf.Descriptors.FileDescriptor root) {
						descriptor = root;
						internal_static_com_garretor_user_pojo_UserMediumStruture_descriptor =
								getDescriptor().getMessageTypes().get(0);
						internal_static_com_garretor_user_pojo_UserMediumStruture_fieldAccessorTable = new
								GeneratedMessage.FieldAccessorTable(
										internal_static_com_garretor_user_pojo_UserMediumStruture_descriptor,
										new java.lang.String[] { "OwnMedium", });
						internal_static_com_garretor_user_pojo_UserMediumStruture_OwnMedium_descriptor =
								internal_static_com_garretor_user_pojo_UserMediumStruture_descriptor.getNestedTypes().get(0);
						internal_static_com_garretor_user_pojo_UserMediumStruture_OwnMedium_fieldAccessorTable = new
								GeneratedMessage.FieldAccessorTable(
										internal_static_com_garretor_user_pojo_UserMediumStruture_OwnMedium_descriptor,
										new java.lang.String[] { "ImageId", "AcquirePattern", "SourceId", "Rating", "Md5Code", "ImageName", "Description", "DateTime", "AudioUnit", });
						internal_static_com_garretor_user_pojo_UserMediumStruture_DateTime_descriptor =
								internal_static_com_garretor_user_pojo_UserMediumStruture_descriptor.getNestedTypes().get(1);
						internal_static_com_garretor_user_pojo_UserMediumStruture_DateTime_fieldAccessorTable = new
								GeneratedMessage.FieldAccessorTable(
										internal_static_com_garretor_user_pojo_UserMediumStruture_DateTime_descriptor,
										new java.lang.String[] { "CalendarTime", });
						internal_static_com_garretor_user_pojo_UserMediumStruture_AudioUnit_descriptor =
								internal_static_com_garretor_user_pojo_UserMediumStruture_descriptor.getNestedTypes().get(2);
						internal_static_com_garretor_user_pojo_UserMediumStruture_AudioUnit_fieldAccessorTable = new
								GeneratedMessage.FieldAccessorTable(
										internal_static_com_garretor_user_pojo_UserMediumStruture_AudioUnit_descriptor,
										new java.lang.String[] { "AudioId", });
						return null;
					}
				};
		com.google.protobuf.Descriptors.FileDescriptor
			.internalBuildGeneratedFileFrom(descriptorData,
				new com.google.protobuf.Descriptors.FileDescriptor[] {
				}, assigner);
	}
}
