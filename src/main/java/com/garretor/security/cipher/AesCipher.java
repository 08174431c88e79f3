package com.garretor.security.cipher;

import com.garretor.security.Decryptor;
import com.garretor.security.Encryptor;
import com.garretor.security.VCrypto;
import com.garretor.security.digest.Md5Util;
import com.garretor.security.exception.ChecksumException;
import com.garretor.security.exception.EncryptionException;

/**
 * <b>AES CIPHER, Advanced Encryption Standard</b>
 *
 */
public class AesCipher implements Decryptor, Encryptor {
    /**
     * @param data input value
     * @return decrypted result
     */
    @Override
    public byte[] decrypt(byte[] data, byte[] key) throws ChecksumException {
        return VCrypto.aesDecrypt(data, Md5Util.md5(key));
    }

    /**
     * @param data input value
     * @return encrypted value
     */
    @Override
    public byte[] encrypt(byte[] data, byte[] key) throws EncryptionException {
        return VCrypto.aesEncrypt(data, Md5Util.md5(key));
    }
}
