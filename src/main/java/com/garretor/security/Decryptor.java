package com.garretor.security;

import com.garretor.security.exception.ChecksumException;

/**
 * <b>DECRYPTOR</b>
 * <p/>
 */
public interface Decryptor {
    /**
     * @param data input value.
     * @return output value.
     */
    byte[] decrypt(byte[] data, byte[] key) throws ChecksumException;
}
