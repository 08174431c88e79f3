/*
 * Pass-through cipher: both methods ignore the key and return the very array they were given, so
 * changing the result also changes the caller's input.
 */
package com.garretor.security.cipher;

import com.garretor.security.Decryptor;
import com.garretor.security.Encryptor;
import com.garretor.security.exception.ChecksumException;
import com.garretor.security.exception.EncryptionException;

/**
 * <b>NO Cipher implementation.</b>
 */
public class NoneCipher implements Decryptor, Encryptor {
    @Override
    public byte[] decrypt(byte[] data, byte[] key) throws ChecksumException {
        return data;
    }

    @Override
    public byte[] encrypt(byte[] data, byte[] key) throws EncryptionException {
        return data;
    }
}
