package com.melnenix.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static MD5 helpers that return lowercase hex, 32 characters per digest.
 */
public class Md5Hasher {
	
	/**
	 * All calls share one digest, one call at a time (the upload thread hashes files while the
	 * main thread hashes names). digest() resets it after each hash.
	 */
	protected static MessageDigest digest = null;
	protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	static {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Computes the MD5 hex digest of a file's content.
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public static synchronized String hashFile(File file) throws IOException {
		// Maps the whole file read-only, with file.length() as the mapping size.
		FileInputStream in = new FileInputStream(file);
		try {
			MappedByteBuffer buffer = in.getChannel().map(
					FileChannel.MapMode.READ_ONLY, 0, file.length());
			digest.update(buffer);
			return toHexString(digest.digest());
		} finally {
			in.close();
		}
	}
	
	/**
	 * Computes the MD5 hex digest of a string's bytes.
	 * @param str
	 * @return
	 */
	public static String hash(String str) {
		// The bytes come from the platform default charset.
		return hash(str.getBytes());
	}
	
	/**
	 * Computes the MD5 hex digest of a byte array.
	 * @param buffer
	 * @return
	 */
	public static synchronized String hash(byte[] buffer) {
		digest.update(buffer);
		return toHexString(digest.digest());
	}
	
	private static String toHex(byte[] bytes, int offset, int length) {
		StringBuffer buffer = new StringBuffer(length * 2);
		int end = offset + length;
		for (int i = offset; i < end; i++) {
			appendHexByte(bytes[i], buffer);
		}
		return buffer.toString();
	}

	private static void appendHexByte(byte b, StringBuffer buffer) {
		// The high nibble comes first, so byte 0x3c becomes "3c". Masking before the shift stops a
		// negative byte from sign-extending.
		buffer.append(hexDigits[(b & 0xf0) >> 4]);
		buffer.append(hexDigits[b & 0xf]);
	}

	private static String toHexString(byte[] bytes) {
		return toHex(bytes, 0, bytes.length);
	}
	
}
