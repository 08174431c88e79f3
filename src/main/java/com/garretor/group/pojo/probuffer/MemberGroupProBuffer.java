/*
 * Encodes and decodes a list of group records in protocol buffer wire format. MemberGroupStruture
 * holds a repeated GroupInfo under field 8. Each GroupInfo needs groupId and may carry a name, an
 * avatar, a creator id, three nested messages from sibling classes and two counts, with presence
 * kept as bits in bitField0_. Bytes go through PARSER into private parsing constructors, while
 * Builder setters feed buildPartial or build; both paths yield immutable messages whose writeTo
 * and memoized getSerializedSize turn them back into bytes. The static block at the end builds the
 * descriptors that reflection reads, so it must run before any descriptor lookup.
 */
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
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the nested message types and the descriptor statics; it carries no per-instance state
 * of its own.
 */
public final class MemberGroupProBuffer {

    /**
     * Private so no instance is made; everything is reached through the nested types and static
     * members.
     */
    private MemberGroupProBuffer() {
    }

    /**
     * Leaves the registry unchanged, as none of the types here declare extensions.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    /**
     * Immutable message that wraps only the repeated groupInfo field. Instances come from PARSER,
     * from Builder.buildPartial or from the shared default instance, and the list they hold is not
     * edited once the message is handed out.
     */
    public static final class MemberGroupStruture extends GeneratedMessage implements MemberGroupStrutureOrBuilder {

        /**
         * Cached byte count from getSerializedSize; -1 means not yet computed. Caching holds
         * because the message's fields do not change after construction.
         */
        private int memoizedSerializedSize;

        /**
         * Tri-state cache for isInitialized: -1 means unknown, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized;

        /**
         * Fields read from the wire whose tags this type does not know; writeTo emits them again
         * unchanged, so a round trip keeps them.
         */
        private final UnknownFieldSet unknownFields;

        /**
         * Shared empty message returned by getDefaultInstance. It is built through the no-init
         * constructor, so its list is filled only when the static block below runs initFields.
         */
        private static final MemberGroupStruture defaultInstance = new MemberGroupStruture(true);

        static {
            defaultInstance.initFields();
        }

        /**
         * Holds either the immutable empty list or an unmodifiable view; mutable lists exist only
         * inside the parsing constructor and the Builder.
         */
        private List<GroupInfo> groupInfo_;

        /**
         * Field number of groupInfo on the wire. The parser's tag 66 is (8 << 3) | 2, where 2 is
         * the length-delimited wire type.
         */
        public static final int GROUPINFO_FIELD_NUMBER = 8;

        private static final long serialVersionUID = 0L;

        /**
         * Turns bytes into a message by calling the private parsing constructor; every public
         * parseFrom method below routes through it.
         */
        public static Parser<MemberGroupStruture> PARSER = new AbstractParser<MemberGroupStruture>() {

            public MemberGroupStruture parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MemberGroupStruture(input, extensionRegistry);
            }

        };

        /**
         * Reads tags until the end of the input or an end-group tag. Each field-8 entry is parsed
         * and appended as a GroupInfo, and anything else is saved as an unknown field.
         */
        private MemberGroupStruture(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            super();
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            // Bit 1 marks that groupInfo_ has been swapped from the shared empty list to a fresh
            // ArrayList owned by this parse.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    // readTag returns 0 at the end of the input, which ends the loop through case
                    // 0.
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 66:
                            // The first entry replaces the immutable empty list from initFields
                            // with an ArrayList, and later entries reuse it. With three entries on
                            // the wire, the list is made once and grows to size 3.
                            if ((mutable_bitField0_ & 1) != 1) {
                                this.groupInfo_ = new ArrayList<GroupInfo>();
                                mutable_bitField0_ |= 1;
                            }
                            // Each entry is parsed as a length-delimited GroupInfo. A failure
                            // inside an entry throws out of the loop, leaving the entries read so
                            // far.
                            this.groupInfo_.add(input.readMessage(GroupInfo.PARSER, extensionRegistry));
                            break;
                        default:
                            // parseUnknownField stores the field in unknownFields and returns
                            // true. A false return, as for an end-group tag, stops the loop.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this half-built message lets Builder.mergeFrom keep the entries parsed
                // before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other IO failures are rewrapped so callers see one exception type, again
                // carrying the partial message.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partial message attached to an
                // exception holds an unmodifiable list and a built unknown-field set.
                if ((mutable_bitField0_ & 1) == 1) {
                    this.groupInfo_ = Collections.unmodifiableList(this.groupInfo_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Used by Builder.buildPartial, which fills groupInfo_ right after this returns; unknown
         * fields are taken from the builder.
         */
        private MemberGroupStruture(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Creates the default instance without setting any fields; the static block calls
         * initFields afterwards.
         */
        private MemberGroupStruture(boolean noInit) {
            super();
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Every call returns the same shared instance, and mergeFrom compares against it by
         * reference.
         */
        public static MemberGroupStruture getDefaultInstance() {
            return defaultInstance;
        }

        public MemberGroupStruture getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_com_garretor_group_pojo_MemberGroupStruture_descriptor;
        }

        /**
         * Gives reflection the accessor table built in the static block;
         * ensureFieldAccessorsInitialized binds the name GroupInfo to this class's and Builder's
         * methods.
         */
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_com_garretor_group_pojo_MemberGroupStruture_fieldAccessorTable.ensureFieldAccessorsInitialized(MemberGroupStruture.class, Builder.class);
        }

        public Parser<MemberGroupStruture> getParserForType() {
            return PARSER;
        }

        /**
         * Returns the stored list itself rather than a copy, so each call on one message sees the
         * same list object.
         */
        public List<GroupInfo> getGroupInfoList() {
            return this.groupInfo_;
        }

        public List<? extends GroupInfoOrBuilder> getGroupInfoOrBuilderList() {
            return this.groupInfo_;
        }

        /**
         * Number of GroupInfo entries; it is 0 for the default instance.
         */
        public int getGroupInfoCount() {
            return this.groupInfo_.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
         */
        public GroupInfo getGroupInfo(int index) {
            return this.groupInfo_.get(index);
        }

        public GroupInfoOrBuilder getGroupInfoOrBuilder(int index) {
            return this.groupInfo_.get(index);
        }

        /**
         * Sets the empty-list default before parsing. It also sets it for the default instance
         * from the static block.
         */
        private void initFields() {
            this.groupInfo_ = Collections.emptyList();
        }

        /**
         * Checks that every GroupInfo has its required groupId and valid nested parts, and caches
         * the answer in memoizedIsInitialized. With two entries where the second lacks groupId,
         * the loop stops at index 1 and stores 0, and later calls return false at once.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;
            // An empty list passes, so the default instance counts as initialized.
            for (int i = 0; i < getGroupInfoCount(); i++) {
                if (!getGroupInfo(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes each entry as field 8 in list order, then the unknown fields, matching what
         * getSerializedSize counts.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computes and caches the sizes of this message and its entries first, because each
            // writeMessage call needs the entry's length for its prefix.
            getSerializedSize();
            for (int i = 0; i < this.groupInfo_.size(); i++) output.writeMessage(8, this.groupInfo_.get(i));
            getUnknownFields().writeTo(output);
        }

        /**
         * Sums each entry's tagged, length-prefixed size plus the unknown fields, then caches the
         * total. An entry with a 10-byte body costs 1 tag byte, 1 length byte and 10 body bytes,
         * so 12.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1)
                return size;
            size = 0;
            for (int i = 0; i < this.groupInfo_.size(); i++) size += CodedOutputStream.computeMessageSize(8, this.groupInfo_.get(i));
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization goes through the superclass's replacement object instead of this
         * class's fields.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * The parseFrom overloads differ only in the input source and the optional extension
         * registry. Each delegates to PARSER, which also rejects a result that fails
         * isInitialized.
         */
        public static MemberGroupStruture parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MemberGroupStruture parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MemberGroupStruture parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MemberGroupStruture parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MemberGroupStruture parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MemberGroupStruture parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can share one stream.
         */
        public static MemberGroupStruture parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MemberGroupStruture parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MemberGroupStruture parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MemberGroupStruture parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Returns a fresh builder holding an empty list.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Returns a builder pre-loaded with the prototype's entries through mergeFrom. Builder
         * edits copy the list before changing it, so the prototype is left untouched.
         */
        public static Builder newBuilder(MemberGroupStruture prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Used when this message is a field of another builder; the parent is told of changes made
         * through the new builder.
         */
        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart that collects GroupInfo entries and produces messages with build or
         * buildPartial. It keeps the entries in one of two forms: the plain groupInfo_ list while
         * groupInfoBuilder_ is null, or inside groupInfoBuilder_ once nested builders are
         * requested. Each accessor checks which form is live.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MemberGroupProBuffer.MemberGroupStrutureOrBuilder {

            /**
             * Bit 0x1 set means groupInfo_ is a private ArrayList this builder may modify. When
             * the bit is clear, the list may be shared with a built message or be the immutable
             * empty list, so it must be copied before any write.
             */
            private int bitField0_;

            private List<MemberGroupStruture.GroupInfo> groupInfo_ = Collections.emptyList();

            /**
             * Created lazily by getGroupInfoFieldBuilder. While it exists, groupInfo_ is null and
             * all list operations go through it.
             */
            private RepeatedFieldBuilder<MemberGroupStruture.GroupInfo, MemberGroupStruture.GroupInfo.Builder, MemberGroupStruture.GroupInfoOrBuilder> groupInfoBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return MemberGroupProBuffer.internal_static_com_garretor_group_pojo_MemberGroupStruture_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return MemberGroupProBuffer.internal_static_com_garretor_group_pojo_MemberGroupStruture_fieldAccessorTable.ensureFieldAccessorsInitialized(MemberGroupProBuffer.MemberGroupStruture.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When the library's alwaysUseFieldBuilders flag is on, the field builder is made up
             * front, so the builder-backed form is used from the start.
             */
            private void maybeForceBuilderInitialization() {
                if (MemberGroupProBuffer.MemberGroupStruture.alwaysUseFieldBuilders)
                    getGroupInfoFieldBuilder();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets to an empty list. In the plain form the mutable bit is cleared, because
             * emptyList cannot be modified in place.
             */
            public Builder clear() {
                super.clear();
                if (this.groupInfoBuilder_ == null) {
                    this.groupInfo_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFE;
                } else {
                    this.groupInfoBuilder_.clear();
                }
                return this;
            }

            /**
             * Copies the current state by building a partial message and merging it into a new
             * builder. Both sides then copy the list before their next edit.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return MemberGroupProBuffer.internal_static_com_garretor_group_pojo_MemberGroupStruture_descriptor;
            }

            public MemberGroupProBuffer.MemberGroupStruture getDefaultInstanceForType() {
                return MemberGroupProBuffer.MemberGroupStruture.getDefaultInstance();
            }

            /**
             * Works like buildPartial but throws if any GroupInfo lacks groupId or has an
             * uninitialized nested part; the check runs on the built result.
             */
            public MemberGroupProBuffer.MemberGroupStruture build() {
                MemberGroupProBuffer.MemberGroupStruture result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            /**
             * Hands the current list to a new message. In the plain form a mutable list is wrapped
             * unmodifiable and the mutable bit is cleared, so message and builder share the list
             * and the next builder edit copies it first. In the field-builder form the field
             * builder produces the list.
             */
            public MemberGroupProBuffer.MemberGroupStruture buildPartial() {
                MemberGroupProBuffer.MemberGroupStruture result = new MemberGroupProBuffer.MemberGroupStruture(this);
                int from_bitField0_ = this.bitField0_;
                if (this.groupInfoBuilder_ == null) {
                    if ((this.bitField0_ & 0x1) == 1) {
                        this.groupInfo_ = Collections.unmodifiableList(this.groupInfo_);
                        this.bitField0_ &= 0xFFFFFFFE;
                    }
                    result.groupInfo_ = this.groupInfo_;
                } else {
                    result.groupInfo_ = this.groupInfoBuilder_.build();
                }
                onBuilt();
                return result;
            }

            /**
             * Uses the typed merge when other is this type; otherwise it falls back to the
             * superclass's descriptor-based merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof MemberGroupProBuffer.MemberGroupStruture)
                    return mergeFrom((MemberGroupProBuffer.MemberGroupStruture) other);
                super.mergeFrom(other);
                return this;
            }

            /**
             * Appends other's entries after this builder's and merges the unknown fields. Merging
             * the default instance is skipped by an identity check.
             */
            public Builder mergeFrom(MemberGroupProBuffer.MemberGroupStruture other) {
                if (other == MemberGroupProBuffer.MemberGroupStruture.getDefaultInstance())
                    return this;
                if (this.groupInfoBuilder_ == null) {
                    if (!other.groupInfo_.isEmpty()) {
                        // When this list is empty, other's immutable list is adopted without
                        // copying and marked not mutable. For example, merging two entries into an
                        // empty builder shares other's list until the next add.
                        if (this.groupInfo_.isEmpty()) {
                            this.groupInfo_ = other.groupInfo_;
                            this.bitField0_ &= 0xFFFFFFFE;
                        } else {
                            // Otherwise the list is first made a private copy and other's entries
                            // are appended, giving 2 + 3 = 5 entries for lists of 2 and 3.
                            ensureGroupInfoIsMutable();
                            this.groupInfo_.addAll(other.groupInfo_);
                        }
                        onChanged();
                    }
                } else if (!other.groupInfo_.isEmpty()) {
                    // An empty field builder is discarded and the plain list form takes other's
                    // list. The field builder is recreated only when alwaysUseFieldBuilders
                    // demands it.
                    if (this.groupInfoBuilder_.isEmpty()) {
                        this.groupInfoBuilder_.dispose();
                        this.groupInfoBuilder_ = null;
                        this.groupInfo_ = other.groupInfo_;
                        this.bitField0_ &= 0xFFFFFFFE;
                        this.groupInfoBuilder_ = (MemberGroupProBuffer.MemberGroupStruture.alwaysUseFieldBuilders ? getGroupInfoFieldBuilder() : null);
                    } else {
                        this.groupInfoBuilder_.addAllMessages(other.groupInfo_);
                    }
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Not cached, since a builder can change between calls; each call walks every entry.
             */
            public final boolean isInitialized() {
                for (int i = 0; i < getGroupInfoCount(); i++) {
                    if (!getGroupInfo(i).isInitialized())
                        return false;
                }
                return true;
            }

            /**
             * Parses a whole message from the stream and merges it in. On a parse error, the
             * partial message from the exception is merged before the exception propagates, so
             * entries read up to the failure stay in this builder.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MemberGroupProBuffer.MemberGroupStruture parsedMessage = null;
                try {
                    parsedMessage = MemberGroupProBuffer.MemberGroupStruture.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MemberGroupProBuffer.MemberGroupStruture) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null)
                        mergeFrom(parsedMessage);
                }
                return this;
            }

            /**
             * Copy-on-write step: if the list may be shared or immutable, it is replaced by a new
             * ArrayList holding the same entries and marked mutable. A second call does nothing.
             */
            private void ensureGroupInfoIsMutable() {
                if ((this.bitField0_ & 0x1) != 1) {
                    this.groupInfo_ = new ArrayList<MemberGroupStruture.GroupInfo>(this.groupInfo_);
                    this.bitField0_ |= 0x1;
                }
            }

            /**
             * In the plain form, wraps the list unmodifiable so callers cannot change the
             * builder's list through it; in the field-builder form, asks the field builder for its
             * messages.
             */
            public List<MemberGroupStruture.GroupInfo> getGroupInfoList() {
                if (this.groupInfoBuilder_ == null)
                    return Collections.unmodifiableList(this.groupInfo_);
                return this.groupInfoBuilder_.getMessageList();
            }

            public int getGroupInfoCount() {
                if (this.groupInfoBuilder_ == null)
                    return this.groupInfo_.size();
                return this.groupInfoBuilder_.getCount();
            }

            public MemberGroupStruture.GroupInfo getGroupInfo(int index) {
                if (this.groupInfoBuilder_ == null)
                    return this.groupInfo_.get(index);
                return this.groupInfoBuilder_.getMessage(index);
            }

            /**
             * Replaces the entry at index. In the plain form a null value throws
             * NullPointerException, and an index outside the list throws from the list.
             */
            public Builder setGroupInfo(int index, MemberGroupStruture.GroupInfo value) {
                if (this.groupInfoBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensureGroupInfoIsMutable();
                    this.groupInfo_.set(index, value);
                    onChanged();
                } else {
                    this.groupInfoBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * Builds builderForValue at once, so later edits to it are not seen here. Its build
             * throws if that entry lacks groupId.
             */
            public Builder setGroupInfo(int index, MemberGroupStruture.GroupInfo.Builder builderForValue) {
                if (this.groupInfoBuilder_ == null) {
                    ensureGroupInfoIsMutable();
                    this.groupInfo_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.groupInfoBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends one entry. The plain form copies a shared list before adding, then calls
             * onChanged to notify any parent builder.
             */
            public Builder addGroupInfo(MemberGroupStruture.GroupInfo value) {
                if (this.groupInfoBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensureGroupInfoIsMutable();
                    this.groupInfo_.add(value);
                    onChanged();
                } else {
                    this.groupInfoBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts at index and shifts later entries right; index may equal the count, which
             * appends.
             */
            public Builder addGroupInfo(int index, MemberGroupStruture.GroupInfo value) {
                if (this.groupInfoBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensureGroupInfoIsMutable();
                    this.groupInfo_.add(index, value);
                    onChanged();
                } else {
                    this.groupInfoBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addGroupInfo(MemberGroupStruture.GroupInfo.Builder builderForValue) {
                if (this.groupInfoBuilder_ == null) {
                    ensureGroupInfoIsMutable();
                    this.groupInfo_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.groupInfoBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addGroupInfo(int index, MemberGroupStruture.GroupInfo.Builder builderForValue) {
                if (this.groupInfoBuilder_ == null) {
                    ensureGroupInfoIsMutable();
                    this.groupInfo_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.groupInfoBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends every element of values in iteration order, after making the list private.
             */
            public Builder addAllGroupInfo(Iterable<? extends MemberGroupStruture.GroupInfo> values) {
                if (this.groupInfoBuilder_ == null) {
                    ensureGroupInfoIsMutable();
                    GeneratedMessage.Builder.addAll(values, this.groupInfo_);
                    onChanged();
                } else {
                    this.groupInfoBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Drops all entries. The plain form swaps in the immutable empty list and clears the
             * mutable bit, so the next add copies.
             */
            public Builder clearGroupInfo() {
                if (this.groupInfoBuilder_ == null) {
                    this.groupInfo_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFE;
                    onChanged();
                } else {
                    this.groupInfoBuilder_.clear();
                }
                return this;
            }

            /**
             * Removes the entry at index and shifts later entries left.
             */
            public Builder removeGroupInfo(int index) {
                if (this.groupInfoBuilder_ == null) {
                    ensureGroupInfoIsMutable();
                    this.groupInfo_.remove(index);
                    onChanged();
                } else {
                    this.groupInfoBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Switches to the field-builder form if needed and returns a live builder for the
             * entry; its edits appear in the next build.
             */
            public MemberGroupStruture.GroupInfo.Builder getGroupInfoBuilder(int index) {
                return getGroupInfoFieldBuilder().getBuilder(index);
            }

            public MemberGroupStruture.GroupInfoOrBuilder getGroupInfoOrBuilder(int index) {
                if (this.groupInfoBuilder_ == null)
                    return this.groupInfo_.get(index);
                return this.groupInfoBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends MemberGroupStruture.GroupInfoOrBuilder> getGroupInfoOrBuilderList() {
                if (this.groupInfoBuilder_ != null)
                    return this.groupInfoBuilder_.getMessageOrBuilderList();
                return Collections.unmodifiableList(this.groupInfo_);
            }

            /**
             * Appends a new entry seeded from the GroupInfo default instance and returns its
             * builder. groupId must still be set before build succeeds.
             */
            public MemberGroupStruture.GroupInfo.Builder addGroupInfoBuilder() {
                return getGroupInfoFieldBuilder().addBuilder(MemberGroupStruture.GroupInfo.getDefaultInstance());
            }

            public MemberGroupStruture.GroupInfo.Builder addGroupInfoBuilder(int index) {
                return getGroupInfoFieldBuilder().addBuilder(index, MemberGroupStruture.GroupInfo.getDefaultInstance());
            }

            public List<MemberGroupStruture.GroupInfo.Builder> getGroupInfoBuilderList() {
                return getGroupInfoFieldBuilder().getBuilderList();
            }

            /**
             * Moves the list into a RepeatedFieldBuilder and tells it whether the list is
             * privately owned, so it knows whether it may change the list in place. It then nulls
             * groupInfo_, so only the field builder holds the entries.
             */
            private RepeatedFieldBuilder<MemberGroupStruture.GroupInfo, MemberGroupStruture.GroupInfo.Builder, MemberGroupStruture.GroupInfoOrBuilder> getGroupInfoFieldBuilder() {
                if (this.groupInfoBuilder_ == null) {
                    this.groupInfoBuilder_ = new RepeatedFieldBuilder<MemberGroupStruture.GroupInfo, MemberGroupStruture.GroupInfo.Builder, MemberGroupStruture.GroupInfoOrBuilder>(this.groupInfo_, ((this.bitField0_ & 0x1) == 1), getParentForChildren(), isClean());
                    this.groupInfo_ = null;
                }
                return this.groupInfoBuilder_;
            }

        }

        /**
         * Immutable record for one group. groupId is required and the other eight fields are
         * optional. Their presence is tracked by bits 0x1 to 0x100 of bitField0_ in field-number
         * order, so the has methods can tell an explicit zero from an absent value.
         */
        public static final class GroupInfo extends GeneratedMessage implements MemberGroupStruture.GroupInfoOrBuilder {

            /**
             * Presence bits: 0x1 groupId, 0x2 groupName, 0x4 avatar, 0x8 creatorId, 0x10 to 0x40
             * the three nested messages, 0x80 memberCount and 0x100 mediaCount.
             */
            private int bitField0_;

            private int memoizedSerializedSize;

            private byte memoizedIsInitialized;

            private final UnknownFieldSet unknownFields;

            private static final GroupInfo defaultInstance = new GroupInfo(true);

            /**
             * Read and written as uint64 but kept in a signed long, so values above Long.MAX_VALUE
             * read back negative.
             */
            private long groupId_;

            /**
             * Holds a String or a ByteString. Parsing stores raw bytes, and the accessors convert
             * and cache on demand.
             */
            private Object groupName_;

            private long avatar_;

            private long creatorId_;

            private GroupMemberProBuffer.GroupMemberStruture groupMemberStruture_;

            private GroupMediumProBuffer.GroupMediumStruture groupMediumStruture_;

            private GroupRecentImageProBuffer.GroupRecentImageStruture recentImageStruture_;

            /**
             * memberCount_ and mediaCount_ travel as unsigned 32-bit varints but are kept in Java
             * ints.
             */
            private int memberCount_;

            private int mediaCount_;

            /**
             * Field numbers 1 to 9. A tag is number << 3 | wire type, so groupId's tag is 8 and
             * groupName's is 18.
             */
            public static final int GROUPID_FIELD_NUMBER = 1;

            public static final int GROUPNAME_FIELD_NUMBER = 2;

            public static final int AVATAR_FIELD_NUMBER = 3;

            public static final int CREATORID_FIELD_NUMBER = 4;

            public static final int GROUPMEMBERSTRUTURE_FIELD_NUMBER = 5;

            public static final int GROUPMEDIUMSTRUTURE_FIELD_NUMBER = 6;

            public static final int RECENTIMAGESTRUTURE_FIELD_NUMBER = 7;

            public static final int MEMBERCOUNT_FIELD_NUMBER = 8;

            public static final int MEDIACOUNT_FIELD_NUMBER = 9;

            private static final long serialVersionUID = 0L;

            /**
             * Parses one GroupInfo through the private constructor; the outer parser also uses it
             * for each entry.
             */
            public static Parser<GroupInfo> PARSER = new AbstractParser<GroupInfo>() {

                public MemberGroupProBuffer.MemberGroupStruture.GroupInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new MemberGroupProBuffer.MemberGroupStruture.GroupInfo(input, extensionRegistry);
                }

            };

            /**
             * Reads tags until the end of the input, setting each field's presence bit and value.
             * The last occurrence of a scalar field wins, and a repeated nested message merges
             * into the earlier value.
             */
            private GroupInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this.memoizedIsInitialized = (byte) -1;
                this.memoizedSerializedSize = -1;
                initFields();
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 8 is field 1 with the varint wire type: (1 << 3) | 0.
                            case 8:
                                this.bitField0_ |= 0x1;
                                this.groupId_ = input.readUInt64();
                                break;
                            // Tag 18 is field 2, length-delimited. The raw bytes are kept, and
                            // UTF-8 decoding waits until getGroupName.
                            case 18:
                                this.bitField0_ |= 0x2;
                                this.groupName_ = input.readBytes();
                                break;
                            case 24:
                                this.bitField0_ |= 0x4;
                                this.avatar_ = input.readUInt64();
                                break;
                            case 32:
                                this.bitField0_ |= 0x8;
                                this.creatorId_ = input.readUInt64();
                                break;
                            // Tag 42 is field 5, length-delimited. If the field was already seen,
                            // the new value is merged into the old one through a builder, so two
                            // partial copies on the wire combine into one.
                            case 42: {
                                GroupMemberProBuffer.GroupMemberStruture.Builder subBuilder = null;
                                if ((this.bitField0_ & 0x10) == 16)
                                    subBuilder = this.groupMemberStruture_.toBuilder();
                                this.groupMemberStruture_ = input.readMessage(GroupMemberProBuffer.GroupMemberStruture.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.groupMemberStruture_);
                                    this.groupMemberStruture_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 0x10;
                                break;
                            }
                            // Tag 50 is field 6; repeats merge the same way as for field 5.
                            case 50: {
                                GroupMediumProBuffer.GroupMediumStruture.Builder subBuilder = null;
                                if ((this.bitField0_ & 0x20) == 32)
                                    subBuilder = this.groupMediumStruture_.toBuilder();
                                this.groupMediumStruture_ = input.readMessage(GroupMediumProBuffer.GroupMediumStruture.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.groupMediumStruture_);
                                    this.groupMediumStruture_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 0x20;
                                break;
                            }
                            // Tag 58 is field 7, handled the same way as fields 5 and 6.
                            case 58: {
                                GroupRecentImageProBuffer.GroupRecentImageStruture.Builder subBuilder = null;
                                if ((this.bitField0_ & 0x40) == 64)
                                    subBuilder = this.recentImageStruture_.toBuilder();
                                this.recentImageStruture_ = input.readMessage(GroupRecentImageProBuffer.GroupRecentImageStruture.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.recentImageStruture_);
                                    this.recentImageStruture_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 0x40;
                                break;
                            }
                            // Tag 64 is field 8 and tag 72 is field 9; both are varints read as
                            // unsigned 32-bit values.
                            case 64:
                                this.bitField0_ |= 0x80;
                                this.memberCount_ = input.readUInt32();
                                break;
                            case 72:
                                this.bitField0_ |= 0x100;
                                this.mediaCount_ = input.readUInt32();
                                break;
                            default:
                                // Unknown tags are kept in unknownFields. A false return, as for
                                // an end-group tag, ends the loop.
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                    break;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly read record so the caller can merge what was read.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Runs even after a failure, so the partial record has a built unknown-field
                    // set.
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }

            /**
             * Used by Builder.buildPartial, which then copies every field and the presence bits
             * into the result.
             */
            private GroupInfo(GeneratedMessage.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = (byte) -1;
                this.memoizedSerializedSize = -1;
                this.unknownFields = builder.getUnknownFields();
            }

            /**
             * Creates the default instance with no fields set; initFields in the static block at
             * the end fills in the defaults.
             */
            private GroupInfo(boolean noInit) {
                this.memoizedIsInitialized = (byte) -1;
                this.memoizedSerializedSize = -1;
                this.unknownFields = UnknownFieldSet.getDefaultInstance();
            }

            public static GroupInfo getDefaultInstance() {
                return defaultInstance;
            }

            public GroupInfo getDefaultInstanceForType() {
                return defaultInstance;
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return MemberGroupProBuffer.internal_static_com_garretor_group_pojo_MemberGroupStruture_GroupInfo_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return MemberGroupProBuffer.internal_static_com_garretor_group_pojo_MemberGroupStruture_GroupInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(GroupInfo.class, Builder.class);
            }

            public Parser<GroupInfo> getParserForType() {
                return PARSER;
            }

            /**
             * Presence comes from bit 0x1 alone, so a groupId of 0 read from the wire still counts
             * as present.
             */
            public boolean hasGroupId() {
                return ((this.bitField0_ & 0x1) == 1);
            }

            public long getGroupId() {
                return this.groupId_;
            }

            public boolean hasGroupName() {
                return ((this.bitField0_ & 0x2) == 2);
            }

            /**
             * Decodes the stored bytes as UTF-8 on the first call. The String is cached only when
             * the bytes are valid UTF-8, so invalid input keeps its original bytes for
             * getGroupNameBytes and serialization.
             */
            public String getGroupName() {
                Object ref = this.groupName_;
                if (ref instanceof String)
                    return (String) ref;
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                    this.groupName_ = s;
                return s;
            }

            /**
             * Encodes a String as UTF-8 and caches the ByteString, so getSerializedSize and
             * writeTo do not encode it twice.
             */
            public ByteString getGroupNameBytes() {
                Object ref = this.groupName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.groupName_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public boolean hasAvatar() {
                return ((this.bitField0_ & 0x4) == 4);
            }

            public long getAvatar() {
                return this.avatar_;
            }

            public boolean hasCreatorId() {
                return ((this.bitField0_ & 0x8) == 8);
            }

            public long getCreatorId() {
                return this.creatorId_;
            }

            /**
             * True only when field 5 was read or set. When it is false, the getter returns the
             * nested type's default instance.
             */
            public boolean hasGroupMemberStruture() {
                return ((this.bitField0_ & 0x10) == 16);
            }

            public GroupMemberProBuffer.GroupMemberStruture getGroupMemberStruture() {
                return this.groupMemberStruture_;
            }

            public GroupMemberProBuffer.GroupMemberStrutureOrBuilder getGroupMemberStrutureOrBuilder() {
                return this.groupMemberStruture_;
            }

            public boolean hasGroupMediumStruture() {
                return ((this.bitField0_ & 0x20) == 32);
            }

            public GroupMediumProBuffer.GroupMediumStruture getGroupMediumStruture() {
                return this.groupMediumStruture_;
            }

            public GroupMediumProBuffer.GroupMediumStrutureOrBuilder getGroupMediumStrutureOrBuilder() {
                return this.groupMediumStruture_;
            }

            public boolean hasRecentImageStruture() {
                return ((this.bitField0_ & 0x40) == 64);
            }

            public GroupRecentImageProBuffer.GroupRecentImageStruture getRecentImageStruture() {
                return this.recentImageStruture_;
            }

            public GroupRecentImageProBuffer.GroupRecentImageStrutureOrBuilder getRecentImageStrutureOrBuilder() {
                return this.recentImageStruture_;
            }

            public boolean hasMemberCount() {
                return ((this.bitField0_ & 0x80) == 128);
            }

            public int getMemberCount() {
                return this.memberCount_;
            }

            public boolean hasMediaCount() {
                return ((this.bitField0_ & 0x100) == 256);
            }

            public int getMediaCount() {
                return this.mediaCount_;
            }

            /**
             * Defaults for unset fields: zeros, the empty name and each nested type's default
             * instance, so getters return a value rather than null when a field is absent.
             */
            private void initFields() {
                this.groupId_ = 0L;
                this.groupName_ = "";
                this.avatar_ = 0L;
                this.creatorId_ = 0L;
                this.groupMemberStruture_ = GroupMemberProBuffer.GroupMemberStruture.getDefaultInstance();
                this.groupMediumStruture_ = GroupMediumProBuffer.GroupMediumStruture.getDefaultInstance();
                this.recentImageStruture_ = GroupRecentImageProBuffer.GroupRecentImageStruture.getDefaultInstance();
                this.memberCount_ = 0;
                this.mediaCount_ = 0;
            }

            /**
             * Requires groupId to be present and, for each nested message that is present, that
             * message's own isInitialized to pass; absent nested messages are not checked. The
             * result is cached as 0 or 1.
             */
            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1)
                    return true;
                if (isInitialized == 0)
                    return false;
                // For example, a record parsed with only a name and counts fails here and caches
                // 0.
                if (!hasGroupId()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
                // The nested ifs stop at the first present nested message that reports false and
                // cache 0. Only when all three pass is 1 cached.
                if (!hasGroupMemberStruture() || getGroupMemberStruture().isInitialized()) {
                    if (!hasGroupMediumStruture() || getGroupMediumStruture().isInitialized()) {
                        if (!hasRecentImageStruture() || getRecentImageStruture().isInitialized()) {
                            this.memoizedIsInitialized = (byte) 1;
                            return true;
                        }
                        this.memoizedIsInitialized = (byte) 0;
                        return false;
                    }
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }

            /**
             * Writes only fields whose presence bit is set, in field-number order, followed by the
             * unknown fields.
             */
            public void writeTo(CodedOutputStream output) throws IOException {
                getSerializedSize();
                if ((this.bitField0_ & 0x1) == 1)
                    output.writeUInt64(1, this.groupId_);
                if ((this.bitField0_ & 0x2) == 2)
                    output.writeBytes(2, getGroupNameBytes());
                if ((this.bitField0_ & 0x4) == 4)
                    output.writeUInt64(3, this.avatar_);
                if ((this.bitField0_ & 0x8) == 8)
                    output.writeUInt64(4, this.creatorId_);
                if ((this.bitField0_ & 0x10) == 16)
                    output.writeMessage(5, this.groupMemberStruture_);
                if ((this.bitField0_ & 0x20) == 32)
                    output.writeMessage(6, this.groupMediumStruture_);
                if ((this.bitField0_ & 0x40) == 64)
                    output.writeMessage(7, this.recentImageStruture_);
                if ((this.bitField0_ & 0x80) == 128)
                    output.writeUInt32(8, this.memberCount_);
                if ((this.bitField0_ & 0x100) == 256)
                    output.writeUInt32(9, this.mediaCount_);
                getUnknownFields().writeTo(output);
            }

            /**
             * Adds the tagged size of each present field plus the unknown fields, and caches the
             * sum. With only groupId 300 and memberCount 5 set, groupId costs 1 tag byte + 2
             * varint bytes = 3 and memberCount costs 1 + 1 = 2, for a total of 5.
             */
            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1)
                    return size;
                size = 0;
                if ((this.bitField0_ & 0x1) == 1)
                    size += CodedOutputStream.computeUInt64Size(1, this.groupId_);
                // The name is measured from its UTF-8 bytes via getGroupNameBytes, which also
                // caches them for writeTo.
                if ((this.bitField0_ & 0x2) == 2)
                    size += CodedOutputStream.computeBytesSize(2, getGroupNameBytes());
                if ((this.bitField0_ & 0x4) == 4)
                    size += CodedOutputStream.computeUInt64Size(3, this.avatar_);
                if ((this.bitField0_ & 0x8) == 8)
                    size += CodedOutputStream.computeUInt64Size(4, this.creatorId_);
                if ((this.bitField0_ & 0x10) == 16)
                    size += CodedOutputStream.computeMessageSize(5, this.groupMemberStruture_);
                if ((this.bitField0_ & 0x20) == 32)
                    size += CodedOutputStream.computeMessageSize(6, this.groupMediumStruture_);
                if ((this.bitField0_ & 0x40) == 64)
                    size += CodedOutputStream.computeMessageSize(7, this.recentImageStruture_);
                if ((this.bitField0_ & 0x80) == 128)
                    size += CodedOutputStream.computeUInt32Size(8, this.memberCount_);
                if ((this.bitField0_ & 0x100) == 256)
                    size += CodedOutputStream.computeUInt32Size(9, this.mediaCount_);
                size += getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }

            protected Object writeReplace() throws ObjectStreamException {
                return super.writeReplace();
            }

            /**
             * Entry points for one record. Like the outer ones, they go through PARSER and reject
             * a result missing groupId.
             */
            public static MemberGroupStruture.GroupInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static MemberGroupStruture.GroupInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static MemberGroupStruture.GroupInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static MemberGroupStruture.GroupInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static MemberGroupStruture.GroupInfo parseFrom(InputStream input) throws IOException {
                return PARSER.parseFrom(input);
            }

            public static MemberGroupStruture.GroupInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

            public static MemberGroupStruture.GroupInfo parseDelimitedFrom(InputStream input) throws IOException {
                return PARSER.parseDelimitedFrom(input);
            }

            public static MemberGroupStruture.GroupInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return PARSER.parseDelimitedFrom(input, extensionRegistry);
            }

            public static MemberGroupStruture.GroupInfo parseFrom(CodedInputStream input) throws IOException {
                return PARSER.parseFrom(input);
            }

            public static MemberGroupStruture.GroupInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return Builder.create();
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            /**
             * Starts a builder holding the prototype's present fields, through mergeFrom.
             */
            public static Builder newBuilder(MemberGroupStruture.GroupInfo prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                return newBuilder(this);
            }

            protected Builder newBuilderForType(BuilderParent parent) {
                Builder builder = new Builder(parent);
                return builder;
            }

            /**
             * Mutable form of GroupInfo. Scalars are plain fields plus a presence bit. Each nested
             * message lives either in its plain field or, once its builder is asked for, in a
             * SingleFieldBuilder, with the plain field then set to null.
             */
            public static final class Builder extends GeneratedMessage.Builder<Builder> implements MemberGroupProBuffer.MemberGroupStruture.GroupInfoOrBuilder {

                private int bitField0_;

                private long groupId_;

                /**
                 * Starts as the empty String; it may later hold a ByteString from
                 * setGroupNameBytes or a merge.
                 */
                private Object groupName_ = "";

                private long avatar_;

                private long creatorId_;

                private GroupMemberProBuffer.GroupMemberStruture groupMemberStruture_ = GroupMemberProBuffer.GroupMemberStruture.getDefaultInstance();

                /**
                 * Created lazily by getGroupMemberStrutureFieldBuilder. While non-null it owns the
                 * value, and groupMemberStruture_ is null.
                 */
                private SingleFieldBuilder<GroupMemberProBuffer.GroupMemberStruture, GroupMemberProBuffer.GroupMemberStruture.Builder, GroupMemberProBuffer.GroupMemberStrutureOrBuilder> groupMemberStrutureBuilder_;

                private GroupMediumProBuffer.GroupMediumStruture groupMediumStruture_ = GroupMediumProBuffer.GroupMediumStruture.getDefaultInstance();

                private SingleFieldBuilder<GroupMediumProBuffer.GroupMediumStruture, GroupMediumProBuffer.GroupMediumStruture.Builder, GroupMediumProBuffer.GroupMediumStrutureOrBuilder> groupMediumStrutureBuilder_;

                private GroupRecentImageProBuffer.GroupRecentImageStruture recentImageStruture_ = GroupRecentImageProBuffer.GroupRecentImageStruture.getDefaultInstance();

                private SingleFieldBuilder<GroupRecentImageProBuffer.GroupRecentImageStruture, GroupRecentImageProBuffer.GroupRecentImageStruture.Builder, GroupRecentImageProBuffer.GroupRecentImageStrutureOrBuilder> recentImageStrutureBuilder_;

                private int memberCount_;

                private int mediaCount_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return MemberGroupProBuffer.internal_static_com_garretor_group_pojo_MemberGroupStruture_GroupInfo_descriptor;
                }

                protected FieldAccessorTable internalGetFieldAccessorTable() {
                    return MemberGroupProBuffer.internal_static_com_garretor_group_pojo_MemberGroupStruture_GroupInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(MemberGroupProBuffer.MemberGroupStruture.GroupInfo.class, Builder.class);
                }

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private Builder(BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                /**
                 * Creates all three nested field builders up front when the library's
                 * alwaysUseFieldBuilders flag is on.
                 */
                private void maybeForceBuilderInitialization() {
                    if (MemberGroupProBuffer.MemberGroupStruture.GroupInfo.alwaysUseFieldBuilders) {
                        getGroupMemberStrutureFieldBuilder();
                        getGroupMediumStrutureFieldBuilder();
                        getRecentImageStrutureFieldBuilder();
                    }
                }

                private static Builder create() {
                    return new Builder();
                }

                /**
                 * Resets every field to its default and clears each presence bit. Each mask has
                 * one zero bit: 0xFFFFFFFE clears 0x1 and 0xFFFFFEFF clears 0x100. Nested builders
                 * that already exist are cleared in place rather than dropped.
                 */
                public Builder clear() {
                    super.clear();
                    this.groupId_ = 0L;
                    this.bitField0_ &= 0xFFFFFFFE;
                    this.groupName_ = "";
                    this.bitField0_ &= 0xFFFFFFFD;
                    this.avatar_ = 0L;
                    this.bitField0_ &= 0xFFFFFFFB;
                    this.creatorId_ = 0L;
                    this.bitField0_ &= 0xFFFFFFF7;
                    if (this.groupMemberStrutureBuilder_ == null) {
                        this.groupMemberStruture_ = GroupMemberProBuffer.GroupMemberStruture.getDefaultInstance();
                    } else {
                        this.groupMemberStrutureBuilder_.clear();
                    }
                    this.bitField0_ &= 0xFFFFFFEF;
                    if (this.groupMediumStrutureBuilder_ == null) {
                        this.groupMediumStruture_ = GroupMediumProBuffer.GroupMediumStruture.getDefaultInstance();
                    } else {
                        this.groupMediumStrutureBuilder_.clear();
                    }
                    this.bitField0_ &= 0xFFFFFFDF;
                    if (this.recentImageStrutureBuilder_ == null) {
                        this.recentImageStruture_ = GroupRecentImageProBuffer.GroupRecentImageStruture.getDefaultInstance();
                    } else {
                        this.recentImageStrutureBuilder_.clear();
                    }
                    this.bitField0_ &= 0xFFFFFFBF;
                    this.memberCount_ = 0;
                    this.bitField0_ &= 0xFFFFFF7F;
                    this.mediaCount_ = 0;
                    this.bitField0_ &= 0xFFFFFEFF;
                    return this;
                }

                /**
                 * Snapshots the builder through buildPartial and merges the snapshot into a new
                 * builder.
                 */
                public Builder clone() {
                    return create().mergeFrom(buildPartial());
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return MemberGroupProBuffer.internal_static_com_garretor_group_pojo_MemberGroupStruture_GroupInfo_descriptor;
                }

                public MemberGroupProBuffer.MemberGroupStruture.GroupInfo getDefaultInstanceForType() {
                    return MemberGroupProBuffer.MemberGroupStruture.GroupInfo.getDefaultInstance();
                }

                /**
                 * Throws if groupId is unset or a present nested message is not initialized;
                 * buildPartial returns such a record instead.
                 */
                public MemberGroupProBuffer.MemberGroupStruture.GroupInfo build() {
                    MemberGroupProBuffer.MemberGroupStruture.GroupInfo result = buildPartial();
                    if (!result.isInitialized())
                        throw newUninitializedMessageException(result);
                    return result;
                }

                /**
                 * Copies every value to the result but only the presence bits that are set here.
                 * With bits 0x1 and 0x80 set, to_bitField0_ ends as 0x81, so the result reports
                 * only groupId and memberCount even though zero values were copied for the rest.
                 */
                public MemberGroupProBuffer.MemberGroupStruture.GroupInfo buildPartial() {
                    MemberGroupProBuffer.MemberGroupStruture.GroupInfo result = new MemberGroupProBuffer.MemberGroupStruture.GroupInfo(this);
                    int from_bitField0_ = this.bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 0x1) == 1)
                        to_bitField0_ |= 0x1;
                    result.groupId_ = this.groupId_;
                    if ((from_bitField0_ & 0x2) == 2)
                        to_bitField0_ |= 0x2;
                    result.groupName_ = this.groupName_;
                    if ((from_bitField0_ & 0x4) == 4)
                        to_bitField0_ |= 0x4;
                    result.avatar_ = this.avatar_;
                    if ((from_bitField0_ & 0x8) == 8)
                        to_bitField0_ |= 0x8;
                    result.creatorId_ = this.creatorId_;
                    if ((from_bitField0_ & 0x10) == 16)
                        to_bitField0_ |= 0x10;
                    // Nested values come from the field builder when one exists, otherwise from
                    // the plain field.
                    if (this.groupMemberStrutureBuilder_ == null) {
                        result.groupMemberStruture_ = this.groupMemberStruture_;
                    } else {
                        result.groupMemberStruture_ = this.groupMemberStrutureBuilder_.build();
                    }
                    if ((from_bitField0_ & 0x20) == 32)
                        to_bitField0_ |= 0x20;
                    if (this.groupMediumStrutureBuilder_ == null) {
                        result.groupMediumStruture_ = this.groupMediumStruture_;
                    } else {
                        result.groupMediumStruture_ = this.groupMediumStrutureBuilder_.build();
                    }
                    if ((from_bitField0_ & 0x40) == 64)
                        to_bitField0_ |= 0x40;
                    if (this.recentImageStrutureBuilder_ == null) {
                        result.recentImageStruture_ = this.recentImageStruture_;
                    } else {
                        result.recentImageStruture_ = this.recentImageStrutureBuilder_.build();
                    }
                    if ((from_bitField0_ & 0x80) == 128)
                        to_bitField0_ |= 0x80;
                    result.memberCount_ = this.memberCount_;
                    if ((from_bitField0_ & 0x100) == 256)
                        to_bitField0_ |= 0x100;
                    result.mediaCount_ = this.mediaCount_;
                    // Assigned after all copies, so the result's has methods match the builder's
                    // state at the time of the call.
                    result.bitField0_ = to_bitField0_;
                    onBuilt();
                    return result;
                }

                public Builder mergeFrom(Message other) {
                    if (other instanceof MemberGroupProBuffer.MemberGroupStruture.GroupInfo)
                        return mergeFrom((MemberGroupProBuffer.MemberGroupStruture.GroupInfo) other);
                    super.mergeFrom(other);
                    return this;
                }

                /**
                 * Merges field by field. Scalars and the name set in other overwrite this
                 * builder's values, present nested messages are merged into existing ones, and
                 * unknown fields are combined. Fields absent in other are left alone.
                 */
                public Builder mergeFrom(MemberGroupProBuffer.MemberGroupStruture.GroupInfo other) {
                    if (other == MemberGroupProBuffer.MemberGroupStruture.GroupInfo.getDefaultInstance())
                        return this;
                    if (other.hasGroupId())
                        setGroupId(other.getGroupId());
                    if (other.hasGroupName()) {
                        this.bitField0_ |= 0x2;
                        // Copies the stored object as it is, String or ByteString, without
                        // decoding, and marks the field present.
                        this.groupName_ = other.groupName_;
                        onChanged();
                    }
                    if (other.hasAvatar())
                        setAvatar(other.getAvatar());
                    if (other.hasCreatorId())
                        setCreatorId(other.getCreatorId());
                    if (other.hasGroupMemberStruture())
                        mergeGroupMemberStruture(other.getGroupMemberStruture());
                    if (other.hasGroupMediumStruture())
                        mergeGroupMediumStruture(other.getGroupMediumStruture());
                    if (other.hasRecentImageStruture())
                        mergeRecentImageStruture(other.getRecentImageStruture());
                    if (other.hasMemberCount())
                        setMemberCount(other.getMemberCount());
                    if (other.hasMediaCount())
                        setMediaCount(other.getMediaCount());
                    mergeUnknownFields(other.getUnknownFields());
                    return this;
                }

                /**
                 * Makes the same checks as the message's isInitialized, but uncached, since the
                 * builder can change.
                 */
                public final boolean isInitialized() {
                    if (!hasGroupId())
                        return false;
                    if (hasGroupMemberStruture() && !getGroupMemberStruture().isInitialized())
                        return false;
                    if (hasGroupMediumStruture() && !getGroupMediumStruture().isInitialized())
                        return false;
                    if (hasRecentImageStruture() && !getRecentImageStruture().isInitialized())
                        return false;
                    return true;
                }

                /**
                 * Parses from the stream and merges the result. On a parse error the partial
                 * record is merged before rethrowing, so values read before the failure remain.
                 */
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    MemberGroupProBuffer.MemberGroupStruture.GroupInfo parsedMessage = null;
                    try {
                        parsedMessage = MemberGroupProBuffer.MemberGroupStruture.GroupInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (MemberGroupProBuffer.MemberGroupStruture.GroupInfo) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null)
                            mergeFrom(parsedMessage);
                    }
                    return this;
                }

                public boolean hasGroupId() {
                    return ((this.bitField0_ & 0x1) == 1);
                }

                public long getGroupId() {
                    return this.groupId_;
                }

                /**
                 * Sets the value and presence bit, and onChanged notifies any parent builder.
                 * Setting 0 still marks groupId present and passes the required check.
                 */
                public Builder setGroupId(long value) {
                    this.bitField0_ |= 0x1;
                    this.groupId_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * Clears presence, so build throws until groupId is set again.
                 */
                public Builder clearGroupId() {
                    this.bitField0_ &= 0xFFFFFFFE;
                    this.groupId_ = 0L;
                    onChanged();
                    return this;
                }

                public boolean hasGroupName() {
                    return ((this.bitField0_ & 0x2) == 2);
                }

                /**
                 * Unlike the message's getter, caches the decoded String even when the bytes are
                 * not valid UTF-8.
                 */
                public String getGroupName() {
                    Object ref = this.groupName_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString) ref;
                        String s = bs.toStringUtf8();
                        this.groupName_ = s;
                        return s;
                    }
                    return (String) ref;
                }

                public ByteString getGroupNameBytes() {
                    Object ref = this.groupName_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String) ref);
                        this.groupName_ = b;
                        return b;
                    }
                    return (ByteString) ref;
                }

                /**
                 * A null value throws NullPointerException; an empty String is allowed and marks
                 * the field present.
                 */
                public Builder setGroupName(String value) {
                    if (value == null)
                        throw new NullPointerException();
                    this.bitField0_ |= 0x2;
                    this.groupName_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearGroupName() {
                    this.bitField0_ &= 0xFFFFFFFD;
                    // Restores the default name from the default instance and clears bit 0x2, so
                    // writeTo omits field 2.
                    this.groupName_ = MemberGroupProBuffer.MemberGroupStruture.GroupInfo.getDefaultInstance().getGroupName();
                    onChanged();
                    return this;
                }

                /**
                 * Stores the bytes without checking them; their UTF-8 form is looked at only when
                 * getGroupName decodes them.
                 */
                public Builder setGroupNameBytes(ByteString value) {
                    if (value == null)
                        throw new NullPointerException();
                    this.bitField0_ |= 0x2;
                    this.groupName_ = value;
                    onChanged();
                    return this;
                }

                public boolean hasAvatar() {
                    return ((this.bitField0_ & 0x4) == 4);
                }

                public long getAvatar() {
                    return this.avatar_;
                }

                /**
                 * Sets avatar and its presence bit 0x4; clearAvatar below reverses both.
                 */
                public Builder setAvatar(long value) {
                    this.bitField0_ |= 0x4;
                    this.avatar_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearAvatar() {
                    this.bitField0_ &= 0xFFFFFFFB;
                    this.avatar_ = 0L;
                    onChanged();
                    return this;
                }

                public boolean hasCreatorId() {
                    return ((this.bitField0_ & 0x8) == 8);
                }

                public long getCreatorId() {
                    return this.creatorId_;
                }

                /**
                 * Sets creatorId and bit 0x8, so writeTo emits field 4 even for a value of 0.
                 */
                public Builder setCreatorId(long value) {
                    this.bitField0_ |= 0x8;
                    this.creatorId_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearCreatorId() {
                    this.bitField0_ &= 0xFFFFFFF7;
                    this.creatorId_ = 0L;
                    onChanged();
                    return this;
                }

                public boolean hasGroupMemberStruture() {
                    return ((this.bitField0_ & 0x10) == 16);
                }

                /**
                 * Reads from the field builder when one exists, so values edited through
                 * getGroupMemberStrutureBuilder are visible.
                 */
                public GroupMemberProBuffer.GroupMemberStruture getGroupMemberStruture() {
                    if (this.groupMemberStrutureBuilder_ == null)
                        return this.groupMemberStruture_;
                    return this.groupMemberStrutureBuilder_.getMessage();
                }

                /**
                 * Replaces the nested value. A null value throws in the plain form through the
                 * explicit check here, and the presence bit is set either way.
                 */
                public Builder setGroupMemberStruture(GroupMemberProBuffer.GroupMemberStruture value) {
                    if (this.groupMemberStrutureBuilder_ == null) {
                        if (value == null)
                            throw new NullPointerException();
                        this.groupMemberStruture_ = value;
                        onChanged();
                    } else {
                        this.groupMemberStrutureBuilder_.setMessage(value);
                    }
                    this.bitField0_ |= 0x10;
                    return this;
                }

                /**
                 * Builds builderForValue immediately, so later edits to it are not seen here.
                 */
                public Builder setGroupMemberStruture(GroupMemberProBuffer.GroupMemberStruture.Builder builderForValue) {
                    if (this.groupMemberStrutureBuilder_ == null) {
                        this.groupMemberStruture_ = builderForValue.build();
                        onChanged();
                    } else {
                        this.groupMemberStrutureBuilder_.setMessage(builderForValue.build());
                    }
                    this.bitField0_ |= 0x10;
                    return this;
                }

                /**
                 * Merges value into an existing non-default value; if the field is unset or holds
                 * the default instance, value is taken as it is. For example, with the field set
                 * to a record and value carrying one more field, the result has both.
                 */
                public Builder mergeGroupMemberStruture(GroupMemberProBuffer.GroupMemberStruture value) {
                    if (this.groupMemberStrutureBuilder_ == null) {
                        // Comparing by reference to the default instance avoids building a merge
                        // on an empty base.
                        if ((this.bitField0_ & 0x10) == 16 && this.groupMemberStruture_ != GroupMemberProBuffer.GroupMemberStruture.getDefaultInstance()) {
                            this.groupMemberStruture_ = GroupMemberProBuffer.GroupMemberStruture.newBuilder(this.groupMemberStruture_).mergeFrom(value).buildPartial();
                        } else {
                            this.groupMemberStruture_ = value;
                        }
                        onChanged();
                    } else {
                        this.groupMemberStrutureBuilder_.mergeFrom(value);
                    }
                    this.bitField0_ |= 0x10;
                    return this;
                }

                /**
                 * Resets to the default instance and clears bit 0x10, so writeTo omits field 5.
                 */
                public Builder clearGroupMemberStruture() {
                    if (this.groupMemberStrutureBuilder_ == null) {
                        this.groupMemberStruture_ = GroupMemberProBuffer.GroupMemberStruture.getDefaultInstance();
                        onChanged();
                    } else {
                        this.groupMemberStrutureBuilder_.clear();
                    }
                    this.bitField0_ &= 0xFFFFFFEF;
                    return this;
                }

                /**
                 * Marks the field present before returning the nested builder, so field 5 is
                 * written even if nothing is set on that builder.
                 */
                public GroupMemberProBuffer.GroupMemberStruture.Builder getGroupMemberStrutureBuilder() {
                    this.bitField0_ |= 0x10;
                    onChanged();
                    return getGroupMemberStrutureFieldBuilder().getBuilder();
                }

                /**
                 * Returns the live builder view when one exists, else the stored message.
                 */
                public GroupMemberProBuffer.GroupMemberStrutureOrBuilder getGroupMemberStrutureOrBuilder() {
                    if (this.groupMemberStrutureBuilder_ != null)
                        return this.groupMemberStrutureBuilder_.getMessageOrBuilder();
                    return this.groupMemberStruture_;
                }

                /**
                 * Creates the SingleFieldBuilder from the current value, with this builder as
                 * parent for change notices. It then nulls the plain field, so only one place
                 * holds the value.
                 */
                private SingleFieldBuilder<GroupMemberProBuffer.GroupMemberStruture, GroupMemberProBuffer.GroupMemberStruture.Builder, GroupMemberProBuffer.GroupMemberStrutureOrBuilder> getGroupMemberStrutureFieldBuilder() {
                    if (this.groupMemberStrutureBuilder_ == null) {
                        this.groupMemberStrutureBuilder_ = new SingleFieldBuilder<GroupMemberProBuffer.GroupMemberStruture, GroupMemberProBuffer.GroupMemberStruture.Builder, GroupMemberProBuffer.GroupMemberStrutureOrBuilder>(this.groupMemberStruture_, getParentForChildren(), isClean());
                        this.groupMemberStruture_ = null;
                    }
                    return this.groupMemberStrutureBuilder_;
                }

                public boolean hasGroupMediumStruture() {
                    return ((this.bitField0_ & 0x20) == 32);
                }

                public GroupMediumProBuffer.GroupMediumStruture getGroupMediumStruture() {
                    if (this.groupMediumStrutureBuilder_ == null)
                        return this.groupMediumStruture_;
                    return this.groupMediumStrutureBuilder_.getMessage();
                }

                /**
                 * Same rules as setGroupMemberStruture, for field 6 and bit 0x20.
                 */
                public Builder setGroupMediumStruture(GroupMediumProBuffer.GroupMediumStruture value) {
                    if (this.groupMediumStrutureBuilder_ == null) {
                        if (value == null)
                            throw new NullPointerException();
                        this.groupMediumStruture_ = value;
                        onChanged();
                    } else {
                        this.groupMediumStrutureBuilder_.setMessage(value);
                    }
                    this.bitField0_ |= 0x20;
                    return this;
                }

                public Builder setGroupMediumStruture(GroupMediumProBuffer.GroupMediumStruture.Builder builderForValue) {
                    if (this.groupMediumStrutureBuilder_ == null) {
                        this.groupMediumStruture_ = builderForValue.build();
                        onChanged();
                    } else {
                        this.groupMediumStrutureBuilder_.setMessage(builderForValue.build());
                    }
                    this.bitField0_ |= 0x20;
                    return this;
                }

                /**
                 * Same merge rule as mergeGroupMemberStruture, for field 6 and bit 0x20.
                 */
                public Builder mergeGroupMediumStruture(GroupMediumProBuffer.GroupMediumStruture value) {
                    if (this.groupMediumStrutureBuilder_ == null) {
                        if ((this.bitField0_ & 0x20) == 32 && this.groupMediumStruture_ != GroupMediumProBuffer.GroupMediumStruture.getDefaultInstance()) {
                            this.groupMediumStruture_ = GroupMediumProBuffer.GroupMediumStruture.newBuilder(this.groupMediumStruture_).mergeFrom(value).buildPartial();
                        } else {
                            this.groupMediumStruture_ = value;
                        }
                        onChanged();
                    } else {
                        this.groupMediumStrutureBuilder_.mergeFrom(value);
                    }
                    this.bitField0_ |= 0x20;
                    return this;
                }

                public Builder clearGroupMediumStruture() {
                    if (this.groupMediumStrutureBuilder_ == null) {
                        this.groupMediumStruture_ = GroupMediumProBuffer.GroupMediumStruture.getDefaultInstance();
                        onChanged();
                    } else {
                        this.groupMediumStrutureBuilder_.clear();
                    }
                    this.bitField0_ &= 0xFFFFFFDF;
                    return this;
                }

                /**
                 * Sets bit 0x20 before handing out the nested builder, as for field 5.
                 */
                public GroupMediumProBuffer.GroupMediumStruture.Builder getGroupMediumStrutureBuilder() {
                    this.bitField0_ |= 0x20;
                    onChanged();
                    return getGroupMediumStrutureFieldBuilder().getBuilder();
                }

                public GroupMediumProBuffer.GroupMediumStrutureOrBuilder getGroupMediumStrutureOrBuilder() {
                    if (this.groupMediumStrutureBuilder_ != null)
                        return this.groupMediumStrutureBuilder_.getMessageOrBuilder();
                    return this.groupMediumStruture_;
                }

                /**
                 * Moves field 6 into a SingleFieldBuilder the same way as field 5.
                 */
                private SingleFieldBuilder<GroupMediumProBuffer.GroupMediumStruture, GroupMediumProBuffer.GroupMediumStruture.Builder, GroupMediumProBuffer.GroupMediumStrutureOrBuilder> getGroupMediumStrutureFieldBuilder() {
                    if (this.groupMediumStrutureBuilder_ == null) {
                        this.groupMediumStrutureBuilder_ = new SingleFieldBuilder<GroupMediumProBuffer.GroupMediumStruture, GroupMediumProBuffer.GroupMediumStruture.Builder, GroupMediumProBuffer.GroupMediumStrutureOrBuilder>(this.groupMediumStruture_, getParentForChildren(), isClean());
                        this.groupMediumStruture_ = null;
                    }
                    return this.groupMediumStrutureBuilder_;
                }

                public boolean hasRecentImageStruture() {
                    return ((this.bitField0_ & 0x40) == 64);
                }

                public GroupRecentImageProBuffer.GroupRecentImageStruture getRecentImageStruture() {
                    if (this.recentImageStrutureBuilder_ == null)
                        return this.recentImageStruture_;
                    return this.recentImageStrutureBuilder_.getMessage();
                }

                /**
                 * Same rules as the other nested setters, for field 7 and bit 0x40.
                 */
                public Builder setRecentImageStruture(GroupRecentImageProBuffer.GroupRecentImageStruture value) {
                    if (this.recentImageStrutureBuilder_ == null) {
                        if (value == null)
                            throw new NullPointerException();
                        this.recentImageStruture_ = value;
                        onChanged();
                    } else {
                        this.recentImageStrutureBuilder_.setMessage(value);
                    }
                    this.bitField0_ |= 0x40;
                    return this;
                }

                public Builder setRecentImageStruture(GroupRecentImageProBuffer.GroupRecentImageStruture.Builder builderForValue) {
                    if (this.recentImageStrutureBuilder_ == null) {
                        this.recentImageStruture_ = builderForValue.build();
                        onChanged();
                    } else {
                        this.recentImageStrutureBuilder_.setMessage(builderForValue.build());
                    }
                    this.bitField0_ |= 0x40;
                    return this;
                }

                /**
                 * Field 7 merges like fields 5 and 6, under bit 0x40.
                 */
                public Builder mergeRecentImageStruture(GroupRecentImageProBuffer.GroupRecentImageStruture value) {
                    if (this.recentImageStrutureBuilder_ == null) {
                        if ((this.bitField0_ & 0x40) == 64 && this.recentImageStruture_ != GroupRecentImageProBuffer.GroupRecentImageStruture.getDefaultInstance()) {
                            this.recentImageStruture_ = GroupRecentImageProBuffer.GroupRecentImageStruture.newBuilder(this.recentImageStruture_).mergeFrom(value).buildPartial();
                        } else {
                            this.recentImageStruture_ = value;
                        }
                        onChanged();
                    } else {
                        this.recentImageStrutureBuilder_.mergeFrom(value);
                    }
                    this.bitField0_ |= 0x40;
                    return this;
                }

                public Builder clearRecentImageStruture() {
                    if (this.recentImageStrutureBuilder_ == null) {
                        this.recentImageStruture_ = GroupRecentImageProBuffer.GroupRecentImageStruture.getDefaultInstance();
                        onChanged();
                    } else {
                        this.recentImageStrutureBuilder_.clear();
                    }
                    this.bitField0_ &= 0xFFFFFFBF;
                    return this;
                }

                /**
                 * Sets bit 0x40 before returning the nested builder, so field 7 is written even if
                 * left empty.
                 */
                public GroupRecentImageProBuffer.GroupRecentImageStruture.Builder getRecentImageStrutureBuilder() {
                    this.bitField0_ |= 0x40;
                    onChanged();
                    return getRecentImageStrutureFieldBuilder().getBuilder();
                }

                public GroupRecentImageProBuffer.GroupRecentImageStrutureOrBuilder getRecentImageStrutureOrBuilder() {
                    if (this.recentImageStrutureBuilder_ != null)
                        return this.recentImageStrutureBuilder_.getMessageOrBuilder();
                    return this.recentImageStruture_;
                }

                /**
                 * Moves field 7 into a SingleFieldBuilder and nulls recentImageStruture_.
                 */
                private SingleFieldBuilder<GroupRecentImageProBuffer.GroupRecentImageStruture, GroupRecentImageProBuffer.GroupRecentImageStruture.Builder, GroupRecentImageProBuffer.GroupRecentImageStrutureOrBuilder> getRecentImageStrutureFieldBuilder() {
                    if (this.recentImageStrutureBuilder_ == null) {
                        this.recentImageStrutureBuilder_ = new SingleFieldBuilder<GroupRecentImageProBuffer.GroupRecentImageStruture, GroupRecentImageProBuffer.GroupRecentImageStruture.Builder, GroupRecentImageProBuffer.GroupRecentImageStrutureOrBuilder>(this.recentImageStruture_, getParentForChildren(), isClean());
                        this.recentImageStruture_ = null;
                    }
                    return this.recentImageStrutureBuilder_;
                }

                public boolean hasMemberCount() {
                    return ((this.bitField0_ & 0x80) == 128);
                }

                public int getMemberCount() {
                    return this.memberCount_;
                }

                /**
                 * Stores any int. Because the field is a uint32 on the wire, a negative value is
                 * written as its unsigned 32-bit form.
                 */
                public Builder setMemberCount(int value) {
                    this.bitField0_ |= 0x80;
                    this.memberCount_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearMemberCount() {
                    this.bitField0_ &= 0xFFFFFF7F;
                    this.memberCount_ = 0;
                    onChanged();
                    return this;
                }

                public boolean hasMediaCount() {
                    return ((this.bitField0_ & 0x100) == 256);
                }

                public int getMediaCount() {
                    return this.mediaCount_;
                }

                /**
                 * Sets mediaCount and bit 0x100; the value is written as field 9.
                 */
                public Builder setMediaCount(int value) {
                    this.bitField0_ |= 0x100;
                    this.mediaCount_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * The mask 0xFFFFFEFF clears only bit 0x100.
                 */
                public Builder clearMediaCount() {
                    this.bitField0_ &= 0xFFFFFEFF;
                    this.mediaCount_ = 0;
                    onChanged();
                    return this;
                }

            }

            static {
                // Runs after the class's other statics and fills in the fields of the default
                // instance, which was created without them.
                defaultInstance.initFields();
            }

        }

        /**
         * Read-only view shared by GroupInfo and its Builder, so code that only reads can accept
         * either.
         */
        public static interface GroupInfoOrBuilder extends MessageOrBuilder {

            public abstract boolean hasGroupId();

            public abstract long getGroupId();

            public abstract boolean hasGroupName();

            public abstract String getGroupName();

            public abstract ByteString getGroupNameBytes();

            public abstract boolean hasAvatar();

            public abstract long getAvatar();

            public abstract boolean hasCreatorId();

            public abstract long getCreatorId();

            /**
             * For message-typed fields, has reports presence, while the getter returns the default
             * instance when the field is absent.
             */
            public abstract boolean hasGroupMemberStruture();

            public abstract GroupMemberProBuffer.GroupMemberStruture getGroupMemberStruture();

            public abstract GroupMemberProBuffer.GroupMemberStrutureOrBuilder getGroupMemberStrutureOrBuilder();

            public abstract boolean hasGroupMediumStruture();

            public abstract GroupMediumProBuffer.GroupMediumStruture getGroupMediumStruture();

            public abstract GroupMediumProBuffer.GroupMediumStrutureOrBuilder getGroupMediumStrutureOrBuilder();

            public abstract boolean hasRecentImageStruture();

            public abstract GroupRecentImageProBuffer.GroupRecentImageStruture getRecentImageStruture();

            public abstract GroupRecentImageProBuffer.GroupRecentImageStrutureOrBuilder getRecentImageStrutureOrBuilder();

            public abstract boolean hasMemberCount();

            public abstract int getMemberCount();

            public abstract boolean hasMediaCount();

            public abstract int getMediaCount();

        }

    }

    /**
     * Read-only view of the repeated groupInfo field, implemented by the message and its Builder.
     */
    public static interface MemberGroupStrutureOrBuilder extends com.google.protobuf.MessageOrBuilder {

        public java.util.List<MemberGroupStruture.GroupInfo> 
            getGroupInfoList();
        
        public MemberGroupStruture.GroupInfo getGroupInfo(int index);
        
        public int getGroupInfoCount();
        
        /**
         * The OrBuilder list may hold live GroupInfo builders when the Builder is in its
         * field-builder form.
         */
        public java.util.List<? extends MemberGroupStruture.GroupInfoOrBuilder> 
            getGroupInfoOrBuilderList();
        
        public MemberGroupStruture.GroupInfoOrBuilder getGroupInfoOrBuilder(
            int index);
        
    }
    
    /**
     * The descriptor and accessor-table fields stay null until the static block's assigner fills
     * them; getDescriptor and internalGetFieldAccessorTable read them.
     */
    private static com.google.protobuf.Descriptors.Descriptor
        internal_static_com_garretor_group_pojo_MemberGroupStruture_descriptor;
      private static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internal_static_com_garretor_group_pojo_MemberGroupStruture_fieldAccessorTable;
      private static com.google.protobuf.Descriptors.Descriptor
        internal_static_com_garretor_group_pojo_MemberGroupStruture_GroupInfo_descriptor;
      private static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internal_static_com_garretor_group_pojo_MemberGroupStruture_GroupInfo_fieldAccessorTable;
      
      /**
       * Returns the file descriptor built in the static block below.
       */
      public static com.google.protobuf.Descriptors.FileDescriptor
          getDescriptor() {
        return descriptor;
      }
      private static com.google.protobuf.Descriptors.FileDescriptor
          descriptor;
      static {
        // Serialized descriptor of MemberGroupProBuffer.proto
        String[] descriptorData = {
          "\n\032MemberGroupProBuffer.proto\022\027com.garret" +
          "or.group.pojo\032\032GroupMemberProBuffer.prot" +
          "o\032\032GroupMediumProBuffer.proto\032\037GroupRece" +
          "ntImageProBuffer.proto\"\304\003\n\023MemberGroupSt" +
          "ruture\022I\n\tgroupInfo\030\010 \003(\01326.com.garretor" +
          ".group.pojo.MemberGroupStruture.GroupInf" +
          "o\032\341\002\n\tGroupInfo\022\017\n\007groupId\030\001 \002(\004\022\021\n\tgrou" +
          "pName\030\002 \001(\t\022\016\n\006avatar\030\003 \001(\004\022\021\n\tcreatorId" +
          "\030\004 \001(\004\022I\n\023groupMemberStruture\030\005 \001(\0132,.co" +
          "m.garretor.group.pojo.GroupMemberStrutur" +
          "e\022I\n\023groupMediumStruture\030\006 \001(\0132,.com.gar" +
          "retor.group.pojo.GroupMediumStruture\022N\n\023" +
          "recentImageStruture\030\007 \001(\01321.com.garretor" +
          ".group.pojo.GroupRecentImageStruture\022\023\n\013" +
          "memberCount\030\010 \001(\r\022\022\n\nmediaCount\030\t \001(\rB9\n" +
          "!com.garretor.group.pojo.probufferB\024Memb" +
          "erGroupProBuffer"
        };
        // Called back once the file descriptor has been built from descriptorData. It stores the
        // descriptor, takes message type 0 as MemberGroupStruture and its nested type 0 as
        // GroupInfo, and makes accessor tables whose names must match the accessor methods, so
        // GroupId pairs with getGroupId and hasGroupId.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
          new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public com.google.protobuf.ExtensionRegistry assignDescriptors(
                com.google.protobuf.Descriptors.FileDescriptor root) {
              descriptor = root;
              internal_static_com_garretor_group_pojo_MemberGroupStruture_descriptor =
                getDescriptor().getMessageTypes().get(0);
              // The single name GroupInfo binds reflection to getGroupInfoList, getGroupInfoCount
              // and the related builder methods.
              internal_static_com_garretor_group_pojo_MemberGroupStruture_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                  internal_static_com_garretor_group_pojo_MemberGroupStruture_descriptor,
                  new String[] { "GroupInfo", });
              internal_static_com_garretor_group_pojo_MemberGroupStruture_GroupInfo_descriptor =
                internal_static_com_garretor_group_pojo_MemberGroupStruture_descriptor.getNestedTypes().get(0);
              // The names are listed in field-number order, 1 to 9, matching the order of
              // GroupInfo's fields.
              internal_static_com_garretor_group_pojo_MemberGroupStruture_GroupInfo_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                  internal_static_com_garretor_group_pojo_MemberGroupStruture_GroupInfo_descriptor,
                  new String[] { "GroupId", "GroupName", "Avatar", "CreatorId", "GroupMemberStruture", "GroupMediumStruture", "RecentImageStruture", "MemberCount", "MediaCount", });
              // Returns null, so no extension registry is handed back.
              return null;
            }
          };
        // Builds the file descriptor from the serialized data and the three dependency
        // descriptors. Calling their getDescriptor methods first initializes those classes, so the
        // nested field types resolve.
        com.google.protobuf.Descriptors.FileDescriptor
          .internalBuildGeneratedFileFrom(descriptorData,
            new com.google.protobuf.Descriptors.FileDescriptor[] {
              GroupMemberProBuffer.getDescriptor(),
              GroupMediumProBuffer.getDescriptor(),
              GroupRecentImageProBuffer.getDescriptor(),
            }, assigner);
      }
}
