package com.garretor.security;

import com.garretor.security.exception.ChecksumException;

/**
 * <b>DECRYPTOR</b>
 * <p/>
 */
public interface Decryptor {
    /**
     * @param cipher input value.
     * @return output value.
     */
    byte[] decrypt(byte[] cipher, byte[] key) throws ChecksumException;
}
