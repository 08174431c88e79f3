package com.garretor.vnetlib.speex;

/**
 * cyclic redundancy check used in the Ogg bitstream format
 */
public class OggCrc {
	/**
	 * the CRC lookup table
	 */
	private static int[] crcTable = new int[256];

	static {
		// Initialize the CRC lookup table using the 0x04c11db7 polynomial
		for (int i = 0; i < crcTable.length; i++) {
			// Entry i is the CRC of byte i placed in the top 8 bits and shifted through 8
			// polynomial steps.
			int s = i << 24;
			for (int t = 0; t < 8; t++) {
				s = (s << 1) ^ (((s & 0x80000000) != 0) ? 0x04c11db7 : 0);
			}
			crcTable[i] = s & 0xffffffff;
		}
	}

	/**
	 * calculates Ogg CRC values
	 * 
	 * @param oldVal
	 *            the initial CRC value
	 * @param bs
	 *            array containing the input data
	 * @param off
	 *            the index of the first byte of the input data
	 * @param size
	 *            the number of bytes of input data <i>bs</i> to use
	 */
	public static int update(int oldVal, byte[] bs, int off, int size) {
		int crc = oldVal;
		int end = off + size;
		for (int i = off; i < end; i++) {
			// This is a non-reflected CRC in which the top byte of crc selects the table entry.
			// Pages are checked from initial value 0 with the checksum field zeroed.
			crc = (crc << 8) ^ crcTable[(bs[i] & 0xff) ^ (crc >>> 24 & 0xff)];
		}
		return crc;
	}
}
