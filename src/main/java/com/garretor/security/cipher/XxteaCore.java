package com.garretor.security.cipher;

/**
 * <b>BTEA (MODIFIED TEA) ALGORITHM IMPLEMENTATION</b>
 * <p/>
 */
public final class XxteaCore {
    // VARIABLES
    // --------------------------------------------------------------------------------------------

    /**
     * DELTA
     */
    private static final int DELTA = 0x9e3779b9;

    // CONSTRUCTOR
    // --------------------------------------------------------------------------------------------

    private XxteaCore() {}

    /**
     * Mix.
     *
     * @param sum the sum
     * @param y   the y
     * @param z   the z
     * @param p   the p
     * @param e   the e
     * @param k   the k
     * @return the mixed value
     */
    private static final int mix(int sum, int y, int z, int p, int e, int[] k) {
        return (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
    }

    /**
     * Encrypt method.
     *
     * @param v   <code>byte[]</code>
     * @param key <code>byte[]</code>
     * @return encrypted data
     */
    public static final synchronized byte[] encrypt(byte[] v, byte[] key) {
        if (v.length == 0) {
            return v;
        } else {
            return toBytes(encodeBlocks(toInts(v, true), toInts(key, false)), false);
        }
    }

    /**
     * toByte method.
     *
     * @param v   <code>int[]</code>
     * @param hasLength <code>boolean</code>, whether the last int holds the data length
     * @return value <code>byte[]</code>, or null if the stored length is out of range
     */
    private static final byte[] toBytes(int[] v, boolean hasLength) {
        int i;

        int n = (v.length << 2);

        if (hasLength) {
            int m = v[v.length - 1];

            if (m < n - 7 || m > n - 4) {
                return null;
            }

            n = m;
        }

        byte[] b = new byte[n];

        for (i = 0; i < n; i++) {
            b[i] = (byte)(v[i >>> 2] >>> ((i & 3) << 3) & 0xff);
        }

        return b;
    }

    /**
     * toInt method.
     *
     * @return value <code>int[]</code>
     * @param data <code>byte[]</code>
     * @param appendLength <code>boolean</code>, whether to append the data length
     */
    private static final int[] toInts(byte[] data, boolean appendLength) {
        int[] k;
        int n = (data.length & 3) == 0 ? data.length >>> 2 : (data.length >>> 2) + 1;

        int i;

        if (appendLength) {
            k = new int[n + 1];
            k[n] = data.length;
        } else {
            k = new int[n];
        }

        n = data.length;

        for (i = 0; i < n; i++) {
            k[i >>> 2] |= (data[i] & 0xff) << ((i & 3) << 3);
        }

        return k;
    }

    /**
     * encodeBlocks method.
     *
     * @param v <code>int[]</code>
     * @param k <code>int[]</code>
     * @return value <code>int[]</code>
     */
    private static final int[] encodeBlocks(int[] v, int[] k) {
        int i;
        int n = v.length - 1;

        if (n >= 1) {
            if (k.length < 4) {
                int[] m = new int[4];
                System.arraycopy(k, 0, m, 0, k.length);
                k = m;
            }

            int z = v[n];
            int y = v[0];
            int e;
            int sum = 0;

            int r = 6 + 52 / (n + 1);

            while ((r--) > 0) {
                sum += DELTA;
                e = (sum >>> 2) & 3;

                for (i = 0; i < n; i++) {
                    y = v[i + 1];
                    z = v[i] += mix(sum, y, z, i, e, k);
                }

                y = v[0];
                z = v[n] += mix(sum, y, z, i, e, k);
            }
        }

        return v;
    }

    /**
     * Decrypts byte array.
     *
     * @return Decrypted data.
     * @param v   <code>byte[]</code>
     * @param key <code>byte[]</code>
     */
    public static final synchronized byte[] decrypt(byte[] v, byte[] key) {
        if (v.length == 0) {
            return v;
        } else {
            return toBytes(decodeBlocks(toInts(v, false), toInts(key, false)), true);
        }
    }

    /**
     * Decodes int array.
     *
     * @return Decrypted block.
     * @param v <code>int[]</code>
     * @param k <code>int[]</code>
     */
    private static final int[] decodeBlocks(int[] v, int[] k) {
        int increment;
        int n = v.length - 1;

        if (n >= 1) {
            if (k.length < 4) {
                int[] m = new int[4];
                System.arraycopy(k, 0, m, 0, k.length);
                k = m;
            }

            int z = v[n];
            int y = v[0];
            int sum = (6 + 52 / (n + 1)) * DELTA;

            while (sum != 0) {
                int e = (sum >>> 2) & 3;

                for (increment = n; increment > 0; increment--) {
                    z = v[increment - 1];
                    y = v[increment] -= mix(sum, y, z, increment, e, k);
                }

                z = v[n];
                y = v[0] -= mix(sum, y, z, increment, e, k);
                sum -= DELTA;
            }
        }

        return v;
    }
}
