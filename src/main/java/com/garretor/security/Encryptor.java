package com.garretor.security;

import com.garretor.security.exception.EncryptionException;

/**
 * <b>ENCRYPTOR</b>
 * <p/>
 */
public interface Encryptor {
    /**
     * @param data        input value.
     * @return output value.
     */
    byte[] encrypt(byte[] data, byte[] key) throws EncryptionException;
}
