package com.garretor.security;

import com.garretor.security.exception.EncryptionException;

/**
 * <b>ENCRYPTOR</b>
 * <p/>
 */
public interface Encryptor {
    /**
     * @param cipher        input value.
     * @return output value.
     */
    byte[] encrypt(byte[] cipher, byte[] key) throws EncryptionException;
}
