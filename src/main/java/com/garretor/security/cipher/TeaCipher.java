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
     * @param cipher input value.
     * @return decrypted value.
     */
    @Override
    public synchronized byte[] decrypt(byte[] cipher, byte[] key) throws ChecksumException {
        return VCrypto.teaDecrypt(cipher, Md5Util.md5(key));
    }

    /**
     * @param cipher input value.
     * @return encrypted value.
     */
    @Override
    public synchronized byte[] encrypt(byte[] cipher, byte[] key) throws EncryptionException {
        return VCrypto.teaEncrypt(cipher, Md5Util.md5(key));
    }
}
