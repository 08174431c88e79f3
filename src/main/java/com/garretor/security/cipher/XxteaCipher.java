/*
 * Adapts XxteaCore to the Encryptor and Decryptor interfaces, hashing the key with Md5Util.md5
 * before each call. Empty input is returned unchanged, and decrypt returns null when the length
 * stored in the last decrypted word is out of range.
 */
package com.garretor.security.cipher;

import com.garretor.security.Decryptor;
import com.garretor.security.Encryptor;
import com.garretor.security.digest.Md5Util;
import com.garretor.security.exception.ChecksumException;
import com.garretor.security.exception.EncryptionException;

/**
 * <b>XXTEA CIPHER</b>
 * <p/>
 */
public class XxteaCipher implements Decryptor, Encryptor {
    @Override
    public synchronized byte[] decrypt(byte[] data, byte[] key) throws ChecksumException {
        return XxteaCore.decrypt(data, Md5Util.md5(key));
    }

    /**
     * @param data input value.
     * @return encrypted value.
     */
    @Override
    public synchronized byte[] encrypt(byte[] data, byte[] key) throws EncryptionException {
        return XxteaCore.encrypt(data, Md5Util.md5(key));
    }
}
