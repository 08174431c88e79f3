/*
 * Defines an immutable message tree in which a GroupRecentImageStruture holds an ordered list of
 * RecentImage entries. Each entry carries a required imageId, an optional supplierId, rating and
 * md5Code, and an optional nested DateTime whose calendarTime is required. Each message type is
 * built either by its private stream constructor, which its static PARSER calls, or by its
 * Builder, whose buildPartial copies values and presence bits into a new instance. Per-field
 * presence lives in a bitField0_ int, and parsing, the accessors, writeTo, getSerializedSize and
 * merging all read the same bit layout. The static block at the end builds the file descriptor
 * that the reflective descriptor and accessor-table calls read.
 */
package com.garretor.group.pojo.probuffer;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Outer holder class; it only namespaces the message types and keeps the static descriptor state
 * that they share.
 */
public final class GroupRecentImageProBuffer {

  /**
   * Private so the holder is never instantiated; all of its members are static or nested types.
   */
  private GroupRecentImageProBuffer() {}
  /**
   * Adds nothing to the registry, because the body is empty and no extensions exist for these
   * messages.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by the message and its Builder, so code that only reads recentImage can
   * take either one.
   */
  public interface GroupRecentImageStrutureOrBuilder
      extends MessageOrBuilder {

    // repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;
    List<GroupRecentImageStruture.RecentImage>
        getRecentImageList();
    /**
     * The index must lie in 0 to getRecentImageCount() minus 1; the backing list throws
     * IndexOutOfBoundsException otherwise.
     */
    GroupRecentImageStruture.RecentImage getRecentImage(int index);
    int getRecentImageCount();
    /**
     * Lets a caller read entries as RecentImageOrBuilder without forcing a builder to build each
     * entry first.
     */
    List<? extends GroupRecentImageStruture.RecentImageOrBuilder>
        getRecentImageOrBuilderList();
    GroupRecentImageStruture.RecentImageOrBuilder getRecentImageOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code com.garretor.group.pojo.GroupRecentImageStruture}
   */
  public static final class GroupRecentImageStruture extends
      GeneratedMessage implements GroupRecentImageStrutureOrBuilder {
    // Use GroupRecentImageStruture.newBuilder() to construct.
    private GroupRecentImageStruture(GeneratedMessage.Builder<?> builder) {
      super(builder);
      // Only the unknown fields are taken from the builder here; Builder.buildPartial assigns
      // recentImage_ after this constructor returns.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block to make the default instance; it skips parsing, and initFields
     * is called on the result right after.
     */
    private GroupRecentImageStruture(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty message assigned in the static block at the end of the class; Builder.mergeFrom
     * compares against it by identity to skip merging nothing.
     */
    private static final GroupRecentImageStruture defaultInstance;
    public static GroupRecentImageStruture getDefaultInstance() {
      return defaultInstance;
    }

    public GroupRecentImageStruture getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds fields whose tags the parse loop does not match; writeTo emits them again after the
     * known fields, so parsing and re-serializing keeps those bytes.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one message by reading tags until readTag returns 0 at end of input, or until
     * parseUnknownField returns false on an end-group tag. A failure rethrows with this partly
     * filled object attached as the unfinished message.
     */
    private GroupRecentImageStruture(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Runs first so recentImage_ is the immutable empty list when the stream contains no field 5
      // at all.
      initFields();
      // Bit 0x1 records that recentImage_ was replaced by a fresh ArrayList, so the first field-5
      // record allocates it and later records only append.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // A tag is (fieldNumber << 3) | wireType, and each case matches the whole tag, so one
          // field with the wrong wire type falls to default.
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Every unmatched tag is stored in unknownFields; a false result means an end-group
              // tag was read, and the message stops there.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // 42 = (5 << 3) | 2, which is field 5 with the length-delimited wire type. Each record
            // adds one entry, so three field-5 records give a list of three in stream order.
            case 42: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                recentImage_ = new java.util.ArrayList<RecentImage>();
                mutable_bitField0_ |= 0x00000001;
              }
              // readMessage reads a length prefix and parses that many bytes with
              // RecentImage.PARSER without checking required fields; the isInitialized loop over
              // entries later catches an entry missing imageId.
              recentImage_.add(input.readMessage(RecentImage.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the partly parsed message so Builder.mergeFrom can still merge what was read
        // before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other IOException is wrapped so this constructor throws only
        // InvalidProtocolBufferException, again carrying the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure; the list is wrapped only when it was replaced, since the
        // initial empty list is already immutable.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          recentImage_ = java.util.Collections.unmodifiableList(recentImage_);
        }
        // Built in the finally block so that even an unfinished message exposes a complete
        // unknown-field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the message type at position 0 of the file descriptor, as stored by the static block
     * at the end of the file.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return internal_static_com_garretor_group_pojo_GroupRecentImageStruture_descriptor;
    }

    /**
     * Binds reflective field access on first use, looking up accessor methods on this class and
     * its Builder by the names listed in the static block.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_garretor_group_pojo_GroupRecentImageStruture_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GroupRecentImageStruture.class, Builder.class);
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload goes through this object. parsePartialFrom
     * builds via the stream constructor without checking required fields; the AbstractParser parse
     * methods check isInitialized afterwards and throw if a required field is missing.
     */
    public static Parser<GroupRecentImageStruture> PARSER =
        new com.google.protobuf.AbstractParser<GroupRecentImageStruture>() {
      public GroupRecentImageStruture parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new GroupRecentImageStruture(input, extensionRegistry);
      }
    };

    @Override
    public Parser<GroupRecentImageStruture> getParserForType() {
      // Returns the same static PARSER that the static parse methods use.
      return PARSER;
    }

    /**
     * Read-only view over RecentImage fields, implemented by both the message and its Builder.
     */
    public interface RecentImageOrBuilder
        extends com.google.protobuf.MessageOrBuilder {

      // required uint64 imageId = 1;
      boolean hasImageId();
      /**
       * A uint64 value is held in a Java long, so values above Long.MAX_VALUE read back as
       * negative numbers with the same bits.
       */
      long getImageId();

      // optional uint64 supplierId = 2;
      boolean hasSupplierId();
      long getSupplierId();

      // optional .com.garretor.group.pojo.GroupRecentImageStruture.DateTime createTime = 3;
      boolean hasCreateTime();
      /**
       * When the field is absent this returns the default DateTime rather than null; hasCreateTime
       * tells the two cases apart.
       */
      DateTime getCreateTime();
      DateTimeOrBuilder getCreateTimeOrBuilder();

      // optional uint32 rating = 6;
      boolean hasRating();
      /**
       * A uint32 value is held in an int, so values of 2^31 or more read back as negative.
       */
      int getRating();

      // optional string md5Code = 7;
      boolean hasMd5Code();
      /**
       * Returns the value decoded as UTF-8 text; getMd5CodeBytes gives the raw bytes.
       */
      String getMd5Code();
      ByteString
          getMd5CodeBytes();
    }
    /**
     * Protobuf type {@code com.garretor.group.pojo.GroupRecentImageStruture.RecentImage}
     */
    public static final class RecentImage extends
        GeneratedMessage implements RecentImageOrBuilder {
      // Use RecentImage.newBuilder() to construct.
      private RecentImage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Only unknown fields come from the builder; buildPartial assigns each declared field and
        // the presence bits afterwards.
        this.unknownFields = builder.getUnknownFields();
      }
      /**
       * Used only by the static block to make the default instance before initFields sets the
       * field defaults.
       */
      private RecentImage(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

      /**
       * Shared empty RecentImage; Builder.mergeFrom skips merging when it is passed this exact
       * object.
       */
      private static final RecentImage defaultInstance;
      public static RecentImage getDefaultInstance() {
        return defaultInstance;
      }

      public RecentImage getDefaultInstanceForType() {
        return defaultInstance;
      }

      /**
       * Unknown-tag data kept from parsing and written back by writeTo after the declared fields.
       */
      private final UnknownFieldSet unknownFields;
      @Override
      public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
      }
      /**
       * Parses one RecentImage, setting presence bits in bitField0_ directly, since the instance
       * is not yet visible to callers while it is being filled.
       */
      private RecentImage(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Gives every field its default first: 0, the default DateTime and the empty string, so
        // absent fields read as defaults.
        initFields();
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            // Each case matches the whole tag; a known field number arriving with another wire
            // type goes to default and is kept as unknown.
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
              // 8 = (1 << 3) | 0, field 1 as a varint; if it repeats in the stream, the last value
              // read wins.
              case 8: {
                bitField0_ |= 0x00000001;
                imageId_ = input.readUInt64();
                break;
              }
              // 16 = (2 << 3) | 0, field 2 as a varint; the last occurrence wins.
              case 16: {
                bitField0_ |= 0x00000002;
                supplierId_ = input.readUInt64();
                break;
              }
              // 26 = (3 << 3) | 2, field 3 as an embedded message. A second occurrence is merged
              // into the first through a builder; for example, calendarTime 5 followed by
              // calendarTime 9 ends as 9.
              case 26: {
                DateTime.Builder subBuilder = null;
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                  subBuilder = createTime_.toBuilder();
                }
                createTime_ = input.readMessage(DateTime.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(createTime_);
                  createTime_ = subBuilder.buildPartial();
                }
                // Set after reading, so the check above sees only earlier occurrences and the
                // first occurrence is taken as is.
                bitField0_ |= 0x00000004;
                break;
              }
              // 48 = (6 << 3) | 0, field 6 as a varint read as uint32.
              case 48: {
                bitField0_ |= 0x00000008;
                rating_ = input.readUInt32();
                break;
              }
              // 58 = (7 << 3) | 2, field 7; the bytes are stored as a ByteString and UTF-8
              // decoding is left to getMd5Code.
              case 58: {
                bitField0_ |= 0x00000010;
                md5Code_ = input.readBytes();
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Attaches this partly parsed entry so a builder can recover it.
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          // Wraps other IO failures into the single declared exception type, with the partial
          // message attached.
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Built even on failure, so an unfinished entry has a complete unknown-field set.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // Nested type 0 of the outer message descriptor, as assigned by the file's static block.
        return internal_static_com_garretor_group_pojo_GroupRecentImageStruture_RecentImage_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Binds reflective accessors lazily, using the RecentImage name list from the static
        // block.
        return internal_static_com_garretor_group_pojo_GroupRecentImageStruture_RecentImage_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                RecentImage.class, Builder.class);
      }

      /**
       * Used by the outer parse loop for each field-5 record and by every RecentImage parse
       * overload; this step itself does not check required fields.
       */
      public static Parser<RecentImage> PARSER =
          new com.google.protobuf.AbstractParser<RecentImage>() {
        public RecentImage parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new RecentImage(input, extensionRegistry);
        }
      };

      @Override
      public Parser<RecentImage> getParserForType() {
        return PARSER;
      }

      /**
       * Presence bits: 0x01 imageId, 0x02 supplierId, 0x04 createTime, 0x08 rating, 0x10 md5Code;
       * the Builder uses the same layout and buildPartial copies it bit for bit.
       */
      private int bitField0_;
      // required uint64 imageId = 1;
      public static final int IMAGEID_FIELD_NUMBER = 1;
      /**
       * Holds 0 when absent, so hasImageId is needed to tell an unset value from an explicit 0.
       */
      private long imageId_;
      /**
       * <code>required uint64 imageId = 1;</code>
       */
      public boolean hasImageId() {
        // imageId is the required field here; isInitialized and build fail while this bit is
        // clear.
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required uint64 imageId = 1;</code>
       */
      public long getImageId() {
        return imageId_;
      }

      // optional uint64 supplierId = 2;
      public static final int SUPPLIERID_FIELD_NUMBER = 2;
      /**
       * Stored as an unsigned 64-bit value in a signed long, with 0 when absent.
       */
      private long supplierId_;
      /**
       * <code>optional uint64 supplierId = 2;</code>
       */
      public boolean hasSupplierId() {
        // Bit 0x02 is set only when field 2 was parsed or set on the builder.
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional uint64 supplierId = 2;</code>
       */
      public long getSupplierId() {
        return supplierId_;
      }

      // optional .com.garretor.group.pojo.GroupRecentImageStruture.DateTime createTime = 3;
      public static final int CREATETIME_FIELD_NUMBER = 3;
      /**
       * Never null in a built message: it holds the default DateTime when absent, because
       * initFields runs before parsing.
       */
      private DateTime createTime_;
      /**
       * <code>optional .com.garretor.group.pojo.GroupRecentImageStruture.DateTime createTime = 3;</code>
       */
      public boolean hasCreateTime() {
        // Presence comes from bit 0x04, not from comparing createTime_ with the default instance.
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional .com.garretor.group.pojo.GroupRecentImageStruture.DateTime createTime = 3;</code>
       */
      public DateTime getCreateTime() {
        return createTime_;
      }
      /**
       * <code>optional .com.garretor.group.pojo.GroupRecentImageStruture.DateTime createTime = 3;</code>
       */
      public DateTimeOrBuilder getCreateTimeOrBuilder() {
        // Returns the same object as getCreateTime, since an immutable message also serves as its
        // own OrBuilder view.
        return createTime_;
      }

      // optional uint32 rating = 6;
      public static final int RATING_FIELD_NUMBER = 6;
      /**
       * uint32 stored in an int, 0 when absent.
       */
      private int rating_;
      /**
       * <code>optional uint32 rating = 6;</code>
       */
      public boolean hasRating() {
        // Bit 0x08 set only when field 6 was read or set.
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional uint32 rating = 6;</code>
       */
      public int getRating() {
        return rating_;
      }

      // optional string md5Code = 7;
      public static final int MD5CODE_FIELD_NUMBER = 7;
      /**
       * Holds either a String or a ByteString; the two accessors below convert on demand and store
       * the converted form back for later calls.
       */
      private Object md5Code_;
      /**
       * <code>optional string md5Code = 7;</code>
       */
      public boolean hasMd5Code() {
        // Bit 0x10 separates an explicitly sent empty string from an absent field, which both read
        // as "".
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional string md5Code = 7;</code>
       */
      public String getMd5Code() {
        // Decodes a stored ByteString as UTF-8 and keeps the String only when the bytes are valid
        // UTF-8. Invalid bytes therefore stay stored as raw bytes, and getMd5CodeBytes and writeTo
        // still emit exactly what was parsed.
        Object ref = md5Code_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            md5Code_ = s;
          }
          return s;
        }
      }
      /**
       * <code>optional string md5Code = 7;</code>
       */
      public ByteString
          getMd5CodeBytes() {
        // Encodes a stored String to UTF-8 once and keeps the ByteString, so repeated
        // getSerializedSize and writeTo calls do not encode again.
        Object ref = md5Code_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          md5Code_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Default values for every field; the stream constructor and the static block both call this
       * before anything else reads the fields.
       */
      private void initFields() {
        imageId_ = 0L;
        supplierId_ = 0L;
        createTime_ = DateTime.getDefaultInstance();
        rating_ = 0;
        md5Code_ = "";
      }
      /**
       * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true; the
       * answer cannot change because the fields are fixed once built.
       */
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // A message with, for example, only supplierId = 7 fails here, so Builder.build throws and
        // parseFrom rejects it.
        if (!hasImageId()) {
          memoizedIsInitialized = 0;
          return false;
        }
        // Checked only when present, because the default DateTime lacks the required calendarTime
        // and would fail every entry without a createTime.
        if (hasCreateTime()) {
          if (!getCreateTime().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
          }
        }
        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Writes each present field in field-number order 1, 2, 3, 6, 7, then the unknown fields;
       * absent fields produce no bytes.
       */
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        // Computes and caches sizes first, including the nested createTime size that writeMessage
        // needs for the length prefix.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeUInt64(1, imageId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeUInt64(2, supplierId_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeMessage(3, createTime_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeUInt32(6, rating_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          // Writes through getMd5CodeBytes so bytes that came in as invalid UTF-8 go out
          // unchanged.
          output.writeBytes(7, getMd5CodeBytes());
        }
        // Unknown fields always come after the declared ones, whatever their tag numbers.
        getUnknownFields().writeTo(output);
      }

      /**
       * -1 means not yet computed; a built message never changes, so one computation serves every
       * later call.
       */
      private int memoizedSerializedSize = -1;
      /**
       * Sums tag plus value size for each present field. For example, imageId = 300 alone costs 1
       * tag byte plus 2 varint bytes, and rating = 6 adds 1 + 1, giving 5 before unknown fields.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeUInt64Size(1, imageId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeUInt64Size(2, supplierId_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          // Includes tag, length prefix and nested size: a DateTime with calendarTime 100 has a
          // 2-byte body, so this adds 1 + 1 + 2 = 4.
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(3, createTime_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += com.google.protobuf.CodedOutputStream
            .computeUInt32Size(6, rating_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          // For "abc" this adds 1 tag byte, 1 length byte and 3 data bytes, giving 5.
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(7, getMd5CodeBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      /**
       * Fixed Java serialization id for this class.
       */
      private static final long serialVersionUID = 0L;
      /**
       * Java serialization replaces this object with whatever the superclass writeReplace returns.
       */
      @Override
      protected Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }

      /**
       * The parseFrom overloads take a ByteString, a byte array, an InputStream or a
       * CodedInputStream, with or without an extension registry, and all delegate to PARSER, which
       * rejects input missing imageId.
       */
      public static RecentImage parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static RecentImage parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static RecentImage parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static RecentImage parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      /**
       * Reads the stream to its end as one message, so the stream must contain nothing else.
       */
      public static RecentImage parseFrom(InputStream input)
          throws IOException {
        return PARSER.parseFrom(input);
      }
      public static RecentImage parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      /**
       * Expects a varint length before the message bytes, so several messages can be read one
       * after another from a single stream.
       */
      public static RecentImage parseDelimitedFrom(InputStream input)
          throws IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static RecentImage parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      /**
       * Reads from a CodedInputStream the caller already holds, through the same PARSER.
       */
      public static RecentImage parseFrom(
          CodedInputStream input)
          throws IOException {
        return PARSER.parseFrom(input);
      }
      public static RecentImage parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      /**
       * Starts from an empty builder in which no field is set.
       */
      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Copies only fields present in the prototype, plus its unknown fields, through mergeFrom.
       */
      public static Builder newBuilder(RecentImage prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      /**
       * Returns a new builder preloaded with this message's fields; this message itself stays
       * unchanged.
       */
      public Builder toBuilder() { return newBuilder(this); }

      /**
       * Creates a builder attached to a parent builder, so changes made here are reported to that
       * parent.
       */
      @Override
      protected Builder newBuilderForType(
          BuilderParent parent) {
        return new Builder(parent);
      }
      /**
       * Protobuf type {@code com.garretor.group.pojo.GroupRecentImageStruture.RecentImage}
       */
      public static final class Builder extends
          GeneratedMessage.Builder<Builder> implements RecentImageOrBuilder {
        /**
         * Same descriptor as RecentImage.getDescriptor, nested type 0 of the outer message.
         */
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return internal_static_com_garretor_group_pojo_GroupRecentImageStruture_RecentImage_descriptor;
        }

        /**
         * Binds reflection for this Builder with the same accessor table as the message.
         */
        protected FieldAccessorTable
            internalGetFieldAccessorTable() {
          return internal_static_com_garretor_group_pojo_GroupRecentImageStruture_RecentImage_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  RecentImage.class, Builder.class);
        }

        /**
         * Plain builder with no parent; fields start at their declared initial values.
         */
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        /**
         * When the base class flag alwaysUseFieldBuilders is set, creates the createTime field
         * builder right away instead of on first request.
         */
        private void maybeForceBuilderInitialization() {
          if (GeneratedMessage.alwaysUseFieldBuilders) {
            getCreateTimeFieldBuilder();
          }
        }
        private static Builder create() {
          return new Builder();
        }

        /**
         * Resets every field and clears its bit; createTime is cleared through its field builder
         * when one exists, because createTime_ is null in that mode.
         */
        public Builder clear() {
          super.clear();
          imageId_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000001);
          supplierId_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000002);
          if (createTimeBuilder_ == null) {
            createTime_ = DateTime.getDefaultInstance();
          } else {
            createTimeBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000004);
          rating_ = 0;
          bitField0_ = (bitField0_ & ~0x00000008);
          md5Code_ = "";
          bitField0_ = (bitField0_ & ~0x00000010);
          return this;
        }

        /**
         * Copies by building a partial message and merging it into a fresh builder, so the clone
         * shares no mutable state with this one.
         */
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return internal_static_com_garretor_group_pojo_GroupRecentImageStruture_RecentImage_descriptor;
        }

        public RecentImage getDefaultInstanceForType() {
          return RecentImage.getDefaultInstance();
        }

        /**
         * Throws UninitializedMessageException when imageId is unset or a present createTime lacks
         * calendarTime; buildPartial skips that check.
         */
        public RecentImage build() {
          RecentImage result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Copies every value, set or not, but sets a presence bit only where this builder has it,
         * collecting them in to_bitField0_. md5Code_ is passed as is, String or ByteString.
         */
        public RecentImage buildPartial() {
          RecentImage result = new RecentImage(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.imageId_ = imageId_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.supplierId_ = supplierId_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          // Takes the value from the field builder when one exists, because createTime_ was set to
          // null when that builder was created.
          if (createTimeBuilder_ == null) {
            result.createTime_ = createTime_;
          } else {
            result.createTime_ = createTimeBuilder_.build();
          }
          if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
          }
          result.rating_ = rating_;
          if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
          }
          result.md5Code_ = md5Code_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        /**
         * Uses the typed merge for a RecentImage; any other message goes to the superclass merge,
         * which works through descriptors.
         */
        public Builder mergeFrom(Message other) {
          if (other instanceof RecentImage) {
            return mergeFrom((RecentImage)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Present scalar fields of other overwrite this builder's, createTime is merged field by
         * field, and unknown fields are merged. For example, ours imageId = 1, rating = 3 merged
         * with other imageId = 2 gives imageId = 2, rating = 3.
         */
        public Builder mergeFrom(RecentImage other) {
          // The default instance has no fields set, so merging it would change nothing.
          if (other == RecentImage.getDefaultInstance()) return this;
          if (other.hasImageId()) {
            setImageId(other.getImageId());
          }
          if (other.hasSupplierId()) {
            setSupplierId(other.getSupplierId());
          }
          if (other.hasCreateTime()) {
            mergeCreateTime(other.getCreateTime());
          }
          if (other.hasRating()) {
            setRating(other.getRating());
          }
          if (other.hasMd5Code()) {
            // Copies the stored object, String or ByteString, so no conversion happens during the
            // merge.
            bitField0_ |= 0x00000010;
            md5Code_ = other.md5Code_;
            onChanged();
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        /**
         * Not cached here, unlike the message, since builder fields can still change between
         * calls.
         */
        public final boolean isInitialized() {
          if (!hasImageId()) {
            
            return false;
          }
          if (hasCreateTime()) {
            if (!getCreateTime().isInitialized()) {
              
              return false;
            }
          }
          return true;
        }

        /**
         * Parses a separate message, then merges it. On a parse error the finally block still
         * merges whatever was read before the exception reaches the caller.
         */
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          RecentImage parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (RecentImage) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        /**
         * Presence bits with the same layout as in RecentImage; buildPartial copies them into the
         * result.
         */
        private int bitField0_;

        // required uint64 imageId = 1;
        private long imageId_ ;
        /**
         * <code>required uint64 imageId = 1;</code>
         */
        public boolean hasImageId() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required uint64 imageId = 1;</code>
         */
        public long getImageId() {
          return imageId_;
        }
        /**
         * <code>required uint64 imageId = 1;</code>
         */
        public Builder setImageId(long value) {
          // Setting the bit makes hasImageId true even for 0; onChanged reports the change to a
          // parent builder if there is one.
          bitField0_ |= 0x00000001;
          imageId_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>required uint64 imageId = 1;</code>
         */
        public Builder clearImageId() {
          // Clears both bit and value, so build fails again until setImageId is called.
          bitField0_ = (bitField0_ & ~0x00000001);
          imageId_ = 0L;
          onChanged();
          return this;
        }

        // optional uint64 supplierId = 2;
        private long supplierId_ ;
        /**
         * <code>optional uint64 supplierId = 2;</code>
         */
        public boolean hasSupplierId() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional uint64 supplierId = 2;</code>
         */
        public long getSupplierId() {
          return supplierId_;
        }
        /**
         * <code>optional uint64 supplierId = 2;</code>
         */
        public Builder setSupplierId(long value) {
          // Marks supplierId present and stores the value, even when it is 0.
          bitField0_ |= 0x00000002;
          supplierId_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional uint64 supplierId = 2;</code>
         */
        public Builder clearSupplierId() {
          // Clears presence and value; writeTo then omits field 2.
          bitField0_ = (bitField0_ & ~0x00000002);
          supplierId_ = 0L;
          onChanged();
          return this;
        }

        // optional .com.garretor.group.pojo.GroupRecentImageStruture.DateTime createTime = 3;
        private DateTime createTime_ = DateTime.getDefaultInstance();
        /**
         * Null until a nested builder is needed; once created, it owns the createTime value and
         * createTime_ stays null, so every createTime accessor checks which mode is active.
         */
        private com.google.protobuf.SingleFieldBuilder<
            DateTime, DateTime.Builder, DateTimeOrBuilder> createTimeBuilder_;
        /**
         * <code>optional .com.garretor.group.pojo.GroupRecentImageStruture.DateTime createTime = 3;</code>
         */
        public boolean hasCreateTime() {
          // Bit 0x04 alone decides presence, in both the direct mode and the field-builder mode.
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional .com.garretor.group.pojo.GroupRecentImageStruture.DateTime createTime = 3;</code>
         */
        public DateTime getCreateTime() {
          // Reads from the field builder when one exists, since createTime_ is null in that mode.
          if (createTimeBuilder_ == null) {
            return createTime_;
          } else {
            return createTimeBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .com.garretor.group.pojo.GroupRecentImageStruture.DateTime createTime = 3;</code>
         */
        public Builder setCreateTime(DateTime value) {
          // Null is rejected on the direct path; in both modes the value replaces any existing
          // createTime instead of merging with it.
          if (createTimeBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            createTime_ = value;
            onChanged();
          } else {
            createTimeBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .com.garretor.group.pojo.GroupRecentImageStruture.DateTime createTime = 3;</code>
         */
        public Builder setCreateTime(
            DateTime.Builder builderForValue) {
          // Builds the argument immediately, so later edits to builderForValue do not reach this
          // builder; build throws if calendarTime is unset.
          if (createTimeBuilder_ == null) {
            createTime_ = builderForValue.build();
            onChanged();
          } else {
            createTimeBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .com.garretor.group.pojo.GroupRecentImageStruture.DateTime createTime = 3;</code>
         */
        public Builder mergeCreateTime(DateTime value) {
          // Merges into the current value only when createTime is set and is not the default
          // instance; otherwise it takes value as is. For example, an existing calendarTime 5
          // merged with a value holding 9 becomes 9.
          if (createTimeBuilder_ == null) {
            if (((bitField0_ & 0x00000004) == 0x00000004) &&
                createTime_ != DateTime.getDefaultInstance()) {
              createTime_ =
                DateTime.newBuilder(createTime_).mergeFrom(value).buildPartial();
            } else {
              createTime_ = value;
            }
            onChanged();
          } else {
            createTimeBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .com.garretor.group.pojo.GroupRecentImageStruture.DateTime createTime = 3;</code>
         */
        public Builder clearCreateTime() {
          // Resets to the default DateTime, or clears the field builder, and then clears bit 0x04.
          if (createTimeBuilder_ == null) {
            createTime_ = DateTime.getDefaultInstance();
            onChanged();
          } else {
            createTimeBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }
        /**
         * <code>optional .com.garretor.group.pojo.GroupRecentImageStruture.DateTime createTime = 3;</code>
         */
        public DateTime.Builder getCreateTimeBuilder() {
          // Marks createTime present before returning, so even an untouched nested builder makes
          // hasCreateTime true; it also switches this field to field-builder mode.
          bitField0_ |= 0x00000004;
          onChanged();
          return getCreateTimeFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .com.garretor.group.pojo.GroupRecentImageStruture.DateTime createTime = 3;</code>
         */
        public DateTimeOrBuilder getCreateTimeOrBuilder() {
          // Returns a live view from the field builder when one exists, otherwise the stored
          // message.
          if (createTimeBuilder_ != null) {
            return createTimeBuilder_.getMessageOrBuilder();
          } else {
            return createTime_;
          }
        }
        /**
         * <code>optional .com.garretor.group.pojo.GroupRecentImageStruture.DateTime createTime = 3;</code>
         */
        private com.google.protobuf.SingleFieldBuilder<
            DateTime, DateTime.Builder, DateTimeOrBuilder>
            getCreateTimeFieldBuilder() {
          // Creates the SingleFieldBuilder once, seeded with the current value, then sets
          // createTime_ to null so no stale copy stays next to the builder-owned value.
          if (createTimeBuilder_ == null) {
            createTimeBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                DateTime, DateTime.Builder, DateTimeOrBuilder>(
                    createTime_,
                    getParentForChildren(),
                    isClean());
            createTime_ = null;
          }
          return createTimeBuilder_;
        }

        // optional uint32 rating = 6;
        private int rating_ ;
        /**
         * <code>optional uint32 rating = 6;</code>
         */
        public boolean hasRating() {
          // Bit 0x08 marks rating present, even when the value is 0.
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional uint32 rating = 6;</code>
         */
        public int getRating() {
          return rating_;
        }
        /**
         * <code>optional uint32 rating = 6;</code>
         */
        public Builder setRating(int value) {
          // Takes any int; values read as uint32 on the wire keep the same bits.
          bitField0_ |= 0x00000008;
          rating_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional uint32 rating = 6;</code>
         */
        public Builder clearRating() {
          // Clears the bit and the value, so field 6 is omitted from output.
          bitField0_ = (bitField0_ & ~0x00000008);
          rating_ = 0;
          onChanged();
          return this;
        }

        // optional string md5Code = 7;
        private Object md5Code_ = "";
        /**
         * <code>optional string md5Code = 7;</code>
         */
        public boolean hasMd5Code() {
          // Bit 0x10 separates an explicitly set empty string from an absent md5Code.
          return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional string md5Code = 7;</code>
         */
        public String getMd5Code() {
          // Decodes a stored ByteString as UTF-8 and replaces it with the String without a
          // validity check, unlike the message version of this accessor.
          Object ref = md5Code_;
          if (!(ref instanceof String)) {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            md5Code_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * <code>optional string md5Code = 7;</code>
         */
        public ByteString
            getMd5CodeBytes() {
          // Encodes a stored String to UTF-8 once and keeps the ByteString for later calls.
          Object ref = md5Code_;
          if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8((String) ref);
            md5Code_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * <code>optional string md5Code = 7;</code>
         */
        public Builder setMd5Code(
            String value) {
          // Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
          md5Code_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional string md5Code = 7;</code>
         */
        public Builder clearMd5Code() {
          bitField0_ = (bitField0_ & ~0x00000010);
          // Resets to the value held by the default instance, which initFields sets to the empty
          // string.
          md5Code_ = RecentImage.getDefaultInstance().getMd5Code();
          onChanged();
          return this;
        }
        /**
         * <code>optional string md5Code = 7;</code>
         */
        public Builder setMd5CodeBytes(
            ByteString value) {
          // Stores raw bytes without checking UTF-8; getMd5Code decodes them later, and
          // buildPartial passes them to the message unchanged.
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
          md5Code_ = value;
          onChanged();
          return this;
        }
      }

      static {
        // Runs at class initialization, so the default instance exists before any
        // getDefaultInstance or mergeFrom identity check can run.
        defaultInstance = new RecentImage(true);
        defaultInstance.initFields();
      }
    }

    /**
     * Read-only view over DateTime, shared by the message and its Builder.
     */
    public interface DateTimeOrBuilder
        extends com.google.protobuf.MessageOrBuilder {

      // required uint64 calendarTime = 4;
      boolean hasCalendarTime();
      /**
       * uint64 stored in a long, 0 when absent; values above Long.MAX_VALUE read back as negative.
       */
      long getCalendarTime();
    }
    /**
     * Protobuf type {@code com.garretor.group.pojo.GroupRecentImageStruture.DateTime}
     */
    public static final class DateTime extends
        GeneratedMessage implements DateTimeOrBuilder {
      // Use DateTime.newBuilder() to construct.
      private DateTime(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Takes unknown fields from the builder; buildPartial then sets calendarTime_ and the
        // presence bit.
        this.unknownFields = builder.getUnknownFields();
      }
      /**
       * Used only by the static block below to make the default instance.
       */
      private DateTime(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

      /**
       * Shared empty DateTime; RecentImage uses it as the value of an absent createTime, and it is
       * not initialized, since calendarTime is unset.
       */
      private static final DateTime defaultInstance;
      public static DateTime getDefaultInstance() {
        return defaultInstance;
      }

      public DateTime getDefaultInstanceForType() {
        return defaultInstance;
      }

      /**
       * Unknown-tag data from parsing, written back after calendarTime.
       */
      private final UnknownFieldSet unknownFields;
      @Override
      public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
      }
      /**
       * Parses one DateTime with the same tag loop as the other messages; only field 4 is
       * recognized.
       */
      private DateTime(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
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
              // 32 = (4 << 3) | 0, field 4 as a varint; if it repeats, the last value wins.
              case 32: {
                bitField0_ |= 0x00000001;
                calendarTime_ = input.readUInt64();
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Attaches the partial DateTime to the exception so a builder merge can recover it.
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Built even on failure, so an unfinished DateTime is still complete.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // Nested type 1 of the outer message descriptor.
        return internal_static_com_garretor_group_pojo_GroupRecentImageStruture_DateTime_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Binds reflective accessors lazily, from the CalendarTime name in the static block.
        return internal_static_com_garretor_group_pojo_GroupRecentImageStruture_DateTime_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                DateTime.class, Builder.class);
      }

      /**
       * Used by RecentImage for field 3 and by every DateTime parse overload.
       */
      public static Parser<DateTime> PARSER =
          new com.google.protobuf.AbstractParser<DateTime>() {
        public DateTime parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new DateTime(input, extensionRegistry);
        }
      };

      @Override
      public Parser<DateTime> getParserForType() {
        return PARSER;
      }

      /**
       * Only bit 0x01 is used, marking calendarTime present.
       */
      private int bitField0_;
      // required uint64 calendarTime = 4;
      public static final int CALENDARTIME_FIELD_NUMBER = 4;
      private long calendarTime_;
      /**
       * <code>required uint64 calendarTime = 4;</code>
       */
      public boolean hasCalendarTime() {
        // Required field; isInitialized and build fail while this bit is clear.
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required uint64 calendarTime = 4;</code>
       */
      public long getCalendarTime() {
        return calendarTime_;
      }

      /**
       * The only default: calendarTime 0.
       */
      private void initFields() {
        calendarTime_ = 0L;
      }
      /**
       * -1 means unknown, 0 false, 1 true; cached because the message does not change after it is
       * built.
       */
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Missing calendarTime makes this DateTime, and any RecentImage holding it as createTime,
        // uninitialized.
        if (!hasCalendarTime()) {
          memoizedIsInitialized = 0;
          return false;
        }
        memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        // Caches the size first, as the other messages' writeTo methods do.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          // Written only when present, so an unset calendarTime adds no bytes.
          output.writeUInt64(4, calendarTime_);
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      /**
       * For example, calendarTime = 1000 costs 1 tag byte plus 2 varint bytes, so the size is 3
       * before unknown fields.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeUInt64Size(4, calendarTime_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      /**
       * Fixed Java serialization id for DateTime.
       */
      private static final long serialVersionUID = 0L;
      /**
       * Java serialization uses whatever the superclass writeReplace returns.
       */
      @Override
      protected Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }

      /**
       * All the DateTime parseFrom overloads delegate to PARSER, which rejects input that lacks
       * calendarTime.
       */
      public static DateTime parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static DateTime parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static DateTime parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static DateTime parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static DateTime parseFrom(InputStream input)
          throws IOException {
        return PARSER.parseFrom(input);
      }
      public static DateTime parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      /**
       * Reads a varint length first, then exactly that many bytes as one DateTime.
       */
      public static DateTime parseDelimitedFrom(InputStream input)
          throws IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static DateTime parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static DateTime parseFrom(
          CodedInputStream input)
          throws IOException {
        return PARSER.parseFrom(input);
      }
      public static DateTime parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      /**
       * Starts an empty DateTime builder.
       */
      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Copies calendarTime only if the prototype has it set, plus its unknown fields.
       */
      public static Builder newBuilder(DateTime prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      /**
       * Builder attached to a parent, for example a RecentImage builder holding this one as its
       * createTime.
       */
      @Override
      protected Builder newBuilderForType(
          BuilderParent parent) {
        return new Builder(parent);
      }
      /**
       * Protobuf type {@code com.garretor.group.pojo.GroupRecentImageStruture.DateTime}
       */
      public static final class Builder extends
          GeneratedMessage.Builder<Builder> implements DateTimeOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return internal_static_com_garretor_group_pojo_GroupRecentImageStruture_DateTime_descriptor;
        }

        protected FieldAccessorTable
            internalGetFieldAccessorTable() {
          return internal_static_com_garretor_group_pojo_GroupRecentImageStruture_DateTime_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  DateTime.class, Builder.class);
        }

        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        /**
         * The body is empty even when the flag is set, since DateTime has no message-typed fields
         * needing a field builder.
         */
        private void maybeForceBuilderInitialization() {
          if (GeneratedMessage.alwaysUseFieldBuilders) {
          }
        }
        private static Builder create() {
          return new Builder();
        }

        /**
         * Resets calendarTime to 0 and clears its bit.
         */
        public Builder clear() {
          super.clear();
          calendarTime_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }

        /**
         * Copies through a partial build, so the clone shares no mutable state.
         */
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return internal_static_com_garretor_group_pojo_GroupRecentImageStruture_DateTime_descriptor;
        }

        public DateTime getDefaultInstanceForType() {
          return DateTime.getDefaultInstance();
        }

        /**
         * Throws UninitializedMessageException when calendarTime is unset.
         */
        public DateTime build() {
          DateTime result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Copies the value unconditionally and the presence bit only if set.
         */
        public DateTime buildPartial() {
          DateTime result = new DateTime(this);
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

        /**
         * Typed merge for a DateTime; any other message uses the superclass's descriptor-based
         * merge.
         */
        public Builder mergeFrom(Message other) {
          if (other instanceof DateTime) {
            return mergeFrom((DateTime)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * A present calendarTime in other overwrites this builder's; unknown fields are merged.
         */
        public Builder mergeFrom(DateTime other) {
          if (other == DateTime.getDefaultInstance()) return this;
          if (other.hasCalendarTime()) {
            setCalendarTime(other.getCalendarTime());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        /**
         * Recomputed on every call, because builder state can change.
         */
        public final boolean isInitialized() {
          if (!hasCalendarTime()) {
            
            return false;
          }
          return true;
        }

        /**
         * Parses then merges; partial data is merged before a parse error is rethrown.
         */
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          DateTime parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (DateTime) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        /**
         * Presence bit 0x01 for calendarTime, copied by buildPartial.
         */
        private int bitField0_;

        // required uint64 calendarTime = 4;
        private long calendarTime_ ;
        /**
         * <code>required uint64 calendarTime = 4;</code>
         */
        public boolean hasCalendarTime() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required uint64 calendarTime = 4;</code>
         */
        public long getCalendarTime() {
          return calendarTime_;
        }
        /**
         * <code>required uint64 calendarTime = 4;</code>
         */
        public Builder setCalendarTime(long value) {
          // Marks calendarTime present, even for 0, and reports the change to any parent.
          bitField0_ |= 0x00000001;
          calendarTime_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>required uint64 calendarTime = 4;</code>
         */
        public Builder clearCalendarTime() {
          // Clears the bit and the value, so build fails until it is set again.
          bitField0_ = (bitField0_ & ~0x00000001);
          calendarTime_ = 0L;
          onChanged();
          return this;
        }
      }

      static {
        // Creates the default DateTime during class initialization, before any lookup of it.
        defaultInstance = new DateTime(true);
        defaultInstance.initFields();
      }
    }

    /**
     * Field number 5, matching the tag 42 handled in the parse loop.
     */
    public static final int RECENTIMAGE_FIELD_NUMBER = 5;
    /**
     * Never null in a built message: either the empty list from initFields or an unmodifiable list
     * from parsing or buildPartial.
     */
    private List<RecentImage> recentImage_;
    /**
     * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
     */
    public List<RecentImage> getRecentImageList() {
      // Returns the stored list itself; it is unmodifiable, so callers cannot change the message
      // through it.
      return recentImage_;
    }
    /**
     * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
     */
    public List<? extends RecentImageOrBuilder>
        getRecentImageOrBuilderList() {
      return recentImage_;
    }
    /**
     * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
     */
    public int getRecentImageCount() {
      // 0 for a message with no field-5 records.
      return recentImage_.size();
    }
    /**
     * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
     */
    public RecentImage getRecentImage(int index) {
      // The index must lie in 0 to count minus 1.
      return recentImage_.get(index);
    }
    /**
     * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
     */
    public RecentImageOrBuilder getRecentImageOrBuilder(
        int index) {
      return recentImage_.get(index);
    }

    /**
     * The only default: the immutable empty list.
     */
    private void initFields() {
      recentImage_ = java.util.Collections.emptyList();
    }
    /**
     * Cached result: -1 unknown, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Every entry is checked, so one RecentImage missing imageId fails the whole message, while
      // an empty list passes.
      for (int i = 0; i < getRecentImageCount(); i++) {
        if (!getRecentImage(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Each entry becomes its own field-5 record, in list order, which the parse loop turns back
     * into the same order.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      for (int i = 0; i < recentImage_.size(); i++) {
        output.writeMessage(5, recentImage_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Sums tag, length prefix and body for each entry: two entries of 3 body bytes each give 2 ×
     * (1 + 1 + 3) = 10.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < recentImage_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, recentImage_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Fixed Java serialization id for the outer message.
     */
    private static final long serialVersionUID = 0L;
    /**
     * Java serialization uses whatever the superclass writeReplace returns.
     */
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * All the parseFrom overloads delegate to PARSER, which rejects a list holding any entry
     * without imageId.
     */
    public static GroupRecentImageStruture parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GroupRecentImageStruture parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GroupRecentImageStruture parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GroupRecentImageStruture parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GroupRecentImageStruture parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static GroupRecentImageStruture parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length first, so several top-level messages can share one stream.
     */
    public static GroupRecentImageStruture parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static GroupRecentImageStruture parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static GroupRecentImageStruture parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static GroupRecentImageStruture parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts an empty outer builder with the shared empty list.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype's entries and unknown fields through mergeFrom.
     */
    public static Builder newBuilder(GroupRecentImageStruture prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder attached to a parent builder, which is told of changes.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      return new Builder(parent);
    }
    /**
     * Protobuf type {@code com.garretor.group.pojo.GroupRecentImageStruture}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements GroupRecentImageStrutureOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // Message type 0 of the file descriptor.
        return internal_static_com_garretor_group_pojo_GroupRecentImageStruture_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Binds reflection through the RecentImage accessor name from the static block.
        return internal_static_com_garretor_group_pojo_GroupRecentImageStruture_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                GroupRecentImageStruture.class, Builder.class);
      }

      /**
       * Plain builder without a parent.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * With alwaysUseFieldBuilders set, switches the list to a RepeatedFieldBuilder right away.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getRecentImageFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets to the shared empty list and clears the ownership bit, or clears the field builder
       * when one exists.
       */
      public Builder clear() {
        super.clear();
        if (recentImageBuilder_ == null) {
          recentImage_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          recentImageBuilder_.clear();
        }
        return this;
      }

      /**
       * Copies through a partial build, so the clone does not share this builder's mutable list.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_com_garretor_group_pojo_GroupRecentImageStruture_descriptor;
      }

      public GroupRecentImageStruture getDefaultInstanceForType() {
        return GroupRecentImageStruture.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException if any entry fails its own isInitialized check.
       */
      public GroupRecentImageStruture build() {
        GroupRecentImageStruture result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * When the builder owns a mutable list (bit set), it wraps the list as unmodifiable, hands
       * it to the result and clears the bit. Later edits then copy first, so the built message
       * never sees them.
       */
      public GroupRecentImageStruture buildPartial() {
        GroupRecentImageStruture result = new GroupRecentImageStruture(this);
        int from_bitField0_ = bitField0_;
        if (recentImageBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            recentImage_ = java.util.Collections.unmodifiableList(recentImage_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.recentImage_ = recentImage_;
        } else {
          // In field-builder mode the entries come from the RepeatedFieldBuilder instead of
          // recentImage_.
          result.recentImage_ = recentImageBuilder_.build();
        }
        onBuilt();
        return result;
      }

      /**
       * Typed merge for GroupRecentImageStruture; any other message uses the superclass merge.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof GroupRecentImageStruture) {
          return mergeFrom((GroupRecentImageStruture)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Appends other's entries after this builder's entries, then merges unknown fields; entries
       * are never merged with each other.
       */
      public Builder mergeFrom(GroupRecentImageStruture other) {
        if (other == GroupRecentImageStruture.getDefaultInstance()) return this;
        if (recentImageBuilder_ == null) {
          if (!other.recentImage_.isEmpty()) {
            // When this list is empty, it takes other's immutable list by reference and clears the
            // ownership bit, so the next change copies it first.
            if (recentImage_.isEmpty()) {
              recentImage_ = other.recentImage_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              // Copies the list first if needed, then appends: ours [a] plus other [b, c] gives
              // [a, b, c].
              ensureRecentImageIsMutable();
              recentImage_.addAll(other.recentImage_);
            }
            onChanged();
          }
        } else {
          if (!other.recentImage_.isEmpty()) {
            // An empty field builder is discarded and other's list adopted by reference; a field
            // builder is recreated only when alwaysUseFieldBuilders is set.
            if (recentImageBuilder_.isEmpty()) {
              recentImageBuilder_.dispose();
              recentImageBuilder_ = null;
              recentImage_ = other.recentImage_;
              bitField0_ = (bitField0_ & ~0x00000001);
              recentImageBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getRecentImageFieldBuilder() : null;
            } else {
              recentImageBuilder_.addAllMessages(other.recentImage_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Recomputed on each call; true for an empty list.
       */
      public final boolean isInitialized() {
        for (int i = 0; i < getRecentImageCount(); i++) {
          if (!getRecentImage(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      /**
       * Parses a separate message, merges it, and on failure merges the partial result before
       * rethrowing.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        GroupRecentImageStruture parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (GroupRecentImageStruture) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 set means recentImage_ is an ArrayList this builder made and may change in place;
       * clear means it may be shared and must be copied before any change.
       */
      private int bitField0_;

      /**
       * Starts as the shared empty list, which ensureRecentImageIsMutable replaces on the first
       * change.
       */
      private List<RecentImage> recentImage_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write step: copies the current list into a new ArrayList once, then marks it as
       * owned so later changes skip the copy.
       */
      private void ensureRecentImageIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          recentImage_ = new java.util.ArrayList<RecentImage>(recentImage_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Null until a nested builder view is requested; once created it owns the entries and
       * recentImage_ is null, so every list accessor branches on it.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          RecentImage, RecentImage.Builder, RecentImageOrBuilder> recentImageBuilder_;

      /**
       * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
       */
      public List<RecentImage> getRecentImageList() {
        // Returns a read-only view, so changes must go through the set, add and remove methods
        // that keep the ownership bit right.
        if (recentImageBuilder_ == null) {
          return java.util.Collections.unmodifiableList(recentImage_);
        } else {
          return recentImageBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
       */
      public int getRecentImageCount() {
        // Counts from whichever store is active, list or field builder.
        if (recentImageBuilder_ == null) {
          return recentImage_.size();
        } else {
          return recentImageBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
       */
      public RecentImage getRecentImage(int index) {
        // Reads from the active store; the index must be in range.
        if (recentImageBuilder_ == null) {
          return recentImage_.get(index);
        } else {
          return recentImageBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
       */
      public Builder setRecentImage(
          int index, RecentImage value) {
        // Null is rejected; the index must be an existing position, or ArrayList.set throws
        // IndexOutOfBoundsException.
        if (recentImageBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRecentImageIsMutable();
          recentImage_.set(index, value);
          onChanged();
        } else {
          recentImageBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
       */
      public Builder setRecentImage(
          int index, RecentImage.Builder builderForValue) {
        // build on the argument throws if that entry lacks imageId, so this path cannot store an
        // entry missing its required field.
        if (recentImageBuilder_ == null) {
          ensureRecentImageIsMutable();
          recentImage_.set(index, builderForValue.build());
          onChanged();
        } else {
          recentImageBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
       */
      public Builder addRecentImage(RecentImage value) {
        // Appends at the end after a copy-on-write check; null is rejected.
        if (recentImageBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRecentImageIsMutable();
          recentImage_.add(value);
          onChanged();
        } else {
          recentImageBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
       */
      public Builder addRecentImage(
          int index, RecentImage value) {
        // The index may run from 0 to the current size; entries at and after it shift right.
        if (recentImageBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRecentImageIsMutable();
          recentImage_.add(index, value);
          onChanged();
        } else {
          recentImageBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
       */
      public Builder addRecentImage(
          RecentImage.Builder builderForValue) {
        // Builds the argument at call time; later changes to builderForValue are not seen.
        if (recentImageBuilder_ == null) {
          ensureRecentImageIsMutable();
          recentImage_.add(builderForValue.build());
          onChanged();
        } else {
          recentImageBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
       */
      public Builder addRecentImage(
          int index, RecentImage.Builder builderForValue) {
        // Builds the argument and inserts it at index, from 0 to size.
        if (recentImageBuilder_ == null) {
          ensureRecentImageIsMutable();
          recentImage_.add(index, builderForValue.build());
          onChanged();
        } else {
          recentImageBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
       */
      public Builder addAllRecentImage(
          Iterable<? extends RecentImage> values) {
        // Appends in iteration order through the base builder helper after making the list
        // mutable.
        if (recentImageBuilder_ == null) {
          ensureRecentImageIsMutable();
          super.addAll(values, recentImage_);
          onChanged();
        } else {
          recentImageBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
       */
      public Builder clearRecentImage() {
        // Replaces the list with the shared empty list instead of clearing it in place, since the
        // current list may be shared with a built message.
        if (recentImageBuilder_ == null) {
          recentImage_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          recentImageBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
       */
      public Builder removeRecentImage(int index) {
        // Copies first if the list is shared, then removes, so an earlier built message keeps its
        // entries.
        if (recentImageBuilder_ == null) {
          ensureRecentImageIsMutable();
          recentImage_.remove(index);
          onChanged();
        } else {
          recentImageBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
       */
      public RecentImage.Builder getRecentImageBuilder(
          int index) {
        // Switches this builder to field-builder mode for good and returns a live builder for the
        // entry at index.
        return getRecentImageFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
       */
      public RecentImageOrBuilder getRecentImageOrBuilder(
          int index) {
        // Returns the stored message, or a live view when a field builder is active.
        if (recentImageBuilder_ == null) {
          return recentImage_.get(index);  } else {
          return recentImageBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
       */
      public List<? extends RecentImageOrBuilder>
           getRecentImageOrBuilderList() {
        // Field-builder mode returns its own view; otherwise a read-only view of the list.
        if (recentImageBuilder_ != null) {
          return recentImageBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(recentImage_);
        }
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
       */
      public RecentImage.Builder addRecentImageBuilder() {
        // Appends a builder seeded from the default RecentImage, so the new entry has no imageId
        // and build fails until setImageId is called on it.
        return getRecentImageFieldBuilder().addBuilder(
            RecentImage.getDefaultInstance());
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
       */
      public RecentImage.Builder addRecentImageBuilder(
          int index) {
        // Same as the call above, but inserts at index, from 0 to size.
        return getRecentImageFieldBuilder().addBuilder(
            index, RecentImage.getDefaultInstance());
      }
      /**
       * <code>repeated .com.garretor.group.pojo.GroupRecentImageStruture.RecentImage recentImage = 5;</code>
       */
      public List<RecentImage.Builder>
           getRecentImageBuilderList() {
        // Live builders for all entries, in list order.
        return getRecentImageFieldBuilder().getBuilderList();
      }
      /**
       * Creates the field builder once, passing the list together with its ownership bit so it
       * knows whether it may change the list in place; then sets recentImage_ to null.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          RecentImage, RecentImage.Builder, RecentImageOrBuilder>
          getRecentImageFieldBuilder() {
        if (recentImageBuilder_ == null) {
          recentImageBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              RecentImage, RecentImage.Builder, RecentImageOrBuilder>(
                  recentImage_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          recentImage_ = null;
        }
        return recentImageBuilder_;
      }
    }

    static {
      // Creates the default outer message during class initialization.
      defaultInstance = new GroupRecentImageStruture(true);
      defaultInstance.initFields();
    }
  }

  /**
   * These descriptor and accessor-table fields are assigned once, by the assigner in the static
   * block below, and then read by the getDescriptor and internalGetFieldAccessorTable methods.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garretor_group_pojo_GroupRecentImageStruture_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_garretor_group_pojo_GroupRecentImageStruture_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garretor_group_pojo_GroupRecentImageStruture_RecentImage_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_garretor_group_pojo_GroupRecentImageStruture_RecentImage_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_garretor_group_pojo_GroupRecentImageStruture_DateTime_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_garretor_group_pojo_GroupRecentImageStruture_DateTime_fieldAccessorTable;

  /**
   * Returns the file descriptor, which the static block below has set by the time any caller
   * outside it runs.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor in escaped string form, split across literals; it is passed
    // unchanged to internalBuildGeneratedFileFrom below.
    String[] descriptorData = {
      "\n\037GroupRecentImageProBuffer.proto\022\027com.g" +
      "arretor.group.pojo\"\266\002\n\030GroupRecentImageS" +
      "truture\022R\n\013recentImage\030\005 \003(\0132=.com.garre" +
      "tor.group.pojo.GroupRecentImageStruture." +
      "RecentImage\032\243\001\n\013RecentImage\022\017\n\007imageId\030\001" +
      " \002(\004\022\022\n\nsupplierId\030\002 \001(\004\022N\n\ncreateTime\030\003" +
      " \001(\0132:.com.garretor.group.pojo.GroupRece" +
      "ntImageStruture.DateTime\022\016\n\006rating\030\006 \001(\r" +
      "\022\017\n\007md5Code\030\007 \001(\t\032 \n\010DateTime\022\024\n\014calenda" +
      "rTime\030\004 \002(\004B>\n!com.garretor.group.pojo.p" +
      "robufferB\031GroupRecentImageProBuffer"
    };
    // Callback that receives the built FileDescriptor, stores it, and resolves each message
    // descriptor by position.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          // The outer message is message type 0 in the file.
          internal_static_com_garretor_group_pojo_GroupRecentImageStruture_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // Each name is a camel-case field name used to look up the matching get, has and set
          // methods, in field declaration order.
          internal_static_com_garretor_group_pojo_GroupRecentImageStruture_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_garretor_group_pojo_GroupRecentImageStruture_descriptor,
              new String[] { "RecentImage", });
          // RecentImage is nested type 0 of the outer message, which RecentImage.getDescriptor
          // relies on.
          internal_static_com_garretor_group_pojo_GroupRecentImageStruture_RecentImage_descriptor =
            internal_static_com_garretor_group_pojo_GroupRecentImageStruture_descriptor.getNestedTypes().get(0);
          // The five names follow the field order imageId, supplierId, createTime, rating,
          // md5Code.
          internal_static_com_garretor_group_pojo_GroupRecentImageStruture_RecentImage_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_garretor_group_pojo_GroupRecentImageStruture_RecentImage_descriptor,
              new String[] { "ImageId", "SupplierId", "CreateTime", "Rating", "Md5Code", });
          // DateTime is nested type 1; these positions must match the order of nested types in the
          // descriptor data.
          internal_static_com_garretor_group_pojo_GroupRecentImageStruture_DateTime_descriptor =
            internal_static_com_garretor_group_pojo_GroupRecentImageStruture_descriptor.getNestedTypes().get(1);
          internal_static_com_garretor_group_pojo_GroupRecentImageStruture_DateTime_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_garretor_group_pojo_GroupRecentImageStruture_DateTime_descriptor,
              new String[] { "CalendarTime", });
          // Returns null because there are no extensions to register.
          return null;
        }
      };
    // Parses descriptorData against an empty dependency array, then calls the assigner to fill the
    // static descriptor fields.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
}
