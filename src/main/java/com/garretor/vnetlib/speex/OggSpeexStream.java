/*
 * Builds an Ogg Speex stream in memory, and callers must use the order writeHeaders, then
 * writeFrame as often as needed, then flush. writeHeaders emits the Speex header page and the
 * comment page. writeFrame appends packets to a pending page payload, and flush closes it as the
 * final page. Each page header is made by createOggPage with a zero checksum, the CRC is run over
 * header and payload with OggCrc, and the result is patched into bytes 22 to 25. toEncodedString
 * then converts the accumulated bytes.
 */
package com.garretor.vnetlib.speex;

import com.garretor.vnetlib.codec.ByteUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Random;

public class OggSpeexStream {

	/**
	 * writes 64-bit little-endian integers into a byte-array
	 * 
	 * @param bs
	 *            the array to write into
	 * @param off
	 *            the index of the first byte to write
	 * @param value
	 *            the long value to store
	 */
	public static void writeLongLE(byte[] bs, int off, long value) {
		// Lowest byte first: bits 0 to 7 go to off, and bits 56 to 63 go to off+7.
		bs[off + 0] = (byte) (0xff & value >>> 0);
		bs[off + 1] = (byte) (0xff & value >>> 8);
		bs[off + 2] = (byte) (0xff & value >>> 16);
		bs[off + 3] = (byte) (0xff & value >>> 24);
		bs[off + 4] = (byte) (0xff & value >>> 32);
		bs[off + 5] = (byte) (0xff & value >>> 40);
		bs[off + 6] = (byte) (0xff & value >>> 48);
		bs[off + 7] = (byte) (0xff & value >>> 56);
	}

	/**
	 * writes 32-bit little-endian integers into a byte-array
	 * 
	 * @param bs
	 *            the array to write into
	 * @param off
	 *            the index of the first byte to write
	 * @param value
	 *            the int value to store
	 */
	public static void writeIntLE(byte[] bs, int off, int value) {
		// For example, 80 is written as the bytes 80, 0, 0, 0.
		bs[off + 0] = (byte) (0xff & value >>> 0);
		bs[off + 1] = (byte) (0xff & value >>> 8);
		bs[off + 2] = (byte) (0xff & value >>> 16);
		bs[off + 3] = (byte) (0xff & value >>> 24);
	}

	public static void writeString(byte[] bs, int off, String s) {
		// The bytes come from the platform default charset and are copied with no terminator or
		// length prefix.
		byte[] b = s.getBytes();
		System.arraycopy(b, 0, bs, off, b.length);
	}

	public static byte[] createSpeexHeader(int sampleRate, int mode,
			int channels, boolean vbr, int framesPerPacket) {
		// 80 bytes match the header size stored at offset 32 and the value that writeSpeexHeader
		// returns.
		byte[] bs = new byte[80];
		writeSpeexHeader(bs, 0, sampleRate, mode, channels, vbr, framesPerPacket);
		return bs;
	}

	public static int writeSpeexHeader(byte[] bs, int off, int sampleRate,
			int mode, int channels, boolean vbr, int framesPerPacket) {
		// form the Speex header
		writeString(bs, off, "Speex   ");
		writeString(bs, off + 8, "speex-1.2rc");
		System.arraycopy(new byte[11], 0, bs, off + 17, 11);
		writeIntLE(bs, off + 28, 1); // version
		writeIntLE(bs, off + 32, 80); // header size
		writeIntLE(bs, off + 36, sampleRate);
		writeIntLE(bs, off + 40, mode);
		writeIntLE(bs, off + 44, 4);
		writeIntLE(bs, off + 48, channels);
		writeIntLE(bs, off + 52, -1);
		// Samples per frame grow with mode: 0 gives 160, 1 gives 320 and 2 gives 640.
		writeIntLE(bs, off + 56, 160 << mode); // frame size
		writeIntLE(bs, off + 60, vbr ? 1 : 0);
		writeIntLE(bs, off + 64, framesPerPacket);
		writeIntLE(bs, off + 68, 0); // reserved1
		writeIntLE(bs, off + 72, 0); // reserved2
		writeIntLE(bs, off + 76, 0);
		return 80;
	}

	public static byte[] createOggPage(int headerType, long granulePosition,
			int sn, int pageSeqNo, int headerSize, byte[] segmentTable) {
		// 27 fixed header bytes plus one segment-table entry per segment, so two segments give 29
		// bytes.
		byte[] bs = new byte[headerSize + 27];
		writeOggPage(bs, 0, headerType, granulePosition, sn, pageSeqNo,
				headerSize, segmentTable);
		return bs;
	}

	public static int writeOggPage(byte[] bs, int off, int headerType,
			long granulePosition, int sn, int pageSeqNo, int headerSize,
			byte[] segmentTable) {
		writeString(bs, off, "OggS");
		bs[off + 4] = 0; // stream structure version
		bs[off + 5] = (byte) headerType; // header type flag
		writeLongLE(bs, off + 6, granulePosition);
		writeIntLE(bs, off + 14, sn);
		writeIntLE(bs, off + 18, pageSeqNo);
		// Left zero so that the CRC can be computed over the whole page and patched in afterwards.
		writeIntLE(bs, off + 22, 0); // checksum
		// headerSize entries of segmentTable are copied, so the table must hold at least that
		// many.
		bs[off + 26] = (byte) headerSize; // page segments
		System.arraycopy(segmentTable, 0, bs, off + 27, headerSize);
		return headerSize + 27;
	}

	public static byte[] createCommentPacket(String vendorString) {
		// A 4-byte length, the vendor bytes and a 4-byte zero comment count, so a 10-character
		// vendor gives 18 bytes.
		byte[] bs = new byte[8 + vendorString.length()];
		writeVendorComment(bs, 0, vendorString);
		return bs;
	}

	public static int writeVendorComment(byte[] bs, int off, String vendorString) {
		int vendorLength = vendorString.length();
		writeIntLE(bs, off, vendorLength);
		writeString(bs, off + 4, vendorString);

		// user comment list length
		writeIntLE(bs, off + vendorLength + 4, 0);
		// no user comments. still need the 4 null bytes
		return vendorLength + 8;
	}

	private int mode;
	private int rate;
	private int channels;
	private int framesPerPacket;
	private boolean vbr;
	private int serialNumber;
	/**
	 * Packet bytes of the page being built; flushPage clears them.
	 */
	private byte[] payload;
	private int payloadLength;
	/**
	 * One lacing byte per packet in the current page; segmentCount and packetCount advance
	 * together.
	 */
	private byte[] segmentTable;
	private int segmentCount;
	private int pageNumber;
	private int packetCount;
	/**
	 * Running sample count across all pages; flushPage never resets it.
	 */
	private long granulePosition;

	private ByteBuffer outputBuffer;
	private int outputLength;

	public OggSpeexStream(int mode, int rate, int channels,
			int framesPerPacket, boolean vbr) {
		this();
		setParameters(mode, rate, channels, framesPerPacket, vbr);
	}

	private void setParameters(int mode, int rate, int channels,
			int framesPerPacket, boolean vbr) {
		this.mode = mode;
		this.rate = rate;
		this.channels = channels;
		this.framesPerPacket = framesPerPacket;
		this.vbr = vbr;
	}

	public OggSpeexStream() {
		// The field is still zero in a new instance, so every stream gets a random serial number.
		if (this.serialNumber == 0) {
			this.serialNumber = new Random().nextInt();
		}

		// Both buffers have a fixed capacity; writing past it throws instead of growing.
		this.payload = new byte[68250];
		this.payloadLength = 0;
		this.segmentTable = new byte[255]; // maximum length
		this.segmentCount = 0;
		this.pageNumber = 0;
		this.packetCount = 0;
		this.granulePosition = 0;

		this.outputBuffer = ByteBuffer.allocate(68250);
		this.outputLength = 0;
	}

	public void reset() {
	}

	/**
	 * Header type 4 marks the Ogg end-of-stream page, and packetCount serves as the segment count.
	 */
	private void flushPage(boolean isLastPage) throws IOException {
		// new page please. reset
		byte[] header = createOggPage(isLastPage ? 4 : 0, this.granulePosition,
				serialNumber, pageNumber++, packetCount, segmentTable);

		// the page checksum
		int crc = OggCrc.update(0, header, 0, header.length);
		// The CRC continues from the header bytes over the payload, giving Ogg's single checksum
		// per page.
		crc = OggCrc.update(crc, payload, 0, payloadLength);
		writeIntLE(header, 22, crc);

		outputBuffer.put(header);
		outputLength += header.length;

		// the actual page
		outputBuffer.put(payload, 0, payloadLength);
		outputLength += payloadLength;

		// Only the per-page state is cleared; granulePosition keeps growing across pages.
		payloadLength = 0;
		segmentCount = 0;
		packetCount = 0;
	}

	public void writeFrame(byte[] data, int offset, int len) throws IOException {
		// A zero or negative length is ignored and changes nothing.
		if (len > 0) {
			// new page if packetsPerOggPage conditions are met
			if (packetCount > 250) {
				// The current page is closed once it already holds 251 packets, before the 252nd
				// is appended.
				flushPage(false);
			}

			// append the frame
			System.arraycopy(data, offset, payload, payloadLength, len);
			payloadLength += len;
			segmentTable[segmentCount++] = (byte) len;
			packetCount++;

			// With mode 0 and one frame per packet, each call adds 160, so ten frames give a
			// granule of 1600.
			int samplesPerFrame = mode == 2 ? 640 : mode == 1 ? 320 : 160;
			granulePosition += samplesPerFrame * framesPerPacket;
		}

	}

	/**
	 * Writes two pages: first the Speex header with flag 2 (beginning of stream) and one 80-byte
	 * segment, then the vendor comment page.
	 */
	public void writeHeaders(String vendor) throws IOException {
		// Ogg Speex header
		byte[] header = createOggPage(2, 0, serialNumber, pageNumber++, 1,
				new byte[] { 80 });
		byte[] payload = createSpeexHeader(rate, mode, channels, vbr,
				framesPerPacket);
		int crc = OggCrc.update(0, header, 0, header.length);
		crc = OggCrc.update(crc, payload, 0, payload.length);
		writeIntLE(header, 22, crc);
		outputBuffer.put(header);
		outputLength += header.length;
		outputBuffer.put(payload);
		outputLength += payload.length;

		// Ogg Comment header
		header = createOggPage(0, 0, serialNumber, pageNumber++, 1,
				new byte[] { (byte) (8 + vendor.length()) });
		payload = createCommentPacket(vendor);
		crc = OggCrc.update(0, header, 0, header.length);
		crc = OggCrc.update(crc, payload, 0, payload.length);
		writeIntLE(header, 22, crc);
		outputBuffer.put(header);
		outputLength += header.length;
		outputBuffer.put(payload);
		outputLength += payload.length;
	}

	public void flush() throws IOException {
		// With no frames since the last page, this still writes an empty final page with zero
		// segments.
		boolean isLastPage = true;
		flushPage(isLastPage);
	}

	public String toEncodedString() {
		// outputLength tracks how many bytes were put, so only written bytes are converted.
		return ByteUtils.toLatin1Prefix(outputBuffer.array(), outputLength);
	}
}
