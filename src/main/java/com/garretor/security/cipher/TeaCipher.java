package com.garretor.security.cipher;

import com.garretor.security.Decryptor;
import com.garretor.security.Encryptor;
import com.garretor.security.VCrypto;
import com.garretor.security.digest.Md5Util;
import com.garretor.security.exception.ChecksumException;
import com.garretor.security.exception.EncryptionException;

/**
 * <b>TEA CIPHER, TINY ENCRYPTION ALGORITHM IMPLEMENTATION</b>
 * <p/>
 */
public class TeaCipher implements Decryptor, Encryptor {

    /**
     * Cipher implementation
     *
     * @param data input value.
     * @return decrypted value.
     */
    @Override
    public synchronized byte[] decrypt(byte[] data, byte[] key) throws ChecksumException {
        return VCrypto.teaDecrypt(data, Md5Util.md5(key));
    }

    /**
     * @param data input value.
     * @return encrypted value.
     */
    @Override
    public synchronized byte[] encrypt(byte[] data, byte[] key) throws EncryptionException {
        return VCrypto.teaEncrypt(data, Md5Util.md5(key));
    }
}
