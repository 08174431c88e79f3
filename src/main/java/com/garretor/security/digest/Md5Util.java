/*
 * Returns the 16-byte MD5 digest of an input of at most 16 bytes, and a longer input comes back as
 * the same array; if MD5 is unavailable, a fixed fallback value is returned instead.
 */
package com.garretor.security.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/***
 * 
 * MD5工具类.
 *
 */
public class Md5Util {

	/***
	 * MD5.
	 * @param data 字节内容
	 * @return 不超过16字节时返回其MD5字节内容, 否则原样返回
	 */
	public static byte[] md5(byte[] data) {
		if (data == null || data.length <= 16) {
			byte[] result = "!@#$%^&*()123456".getBytes();

			try {
				MessageDigest digest = MessageDigest.getInstance("MD5");
				digest.update(data);
				result = digest.digest();
			} catch (NoSuchAlgorithmException e) {
				// 无MD5算法时使用默认值
			}
			data = result;
		}
		return data;
	}
}
