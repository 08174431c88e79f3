package com.garretor.security;

import com.garretor.security.cipher.XxteaCore;
import com.garretor.security.exception.ChecksumException;
import com.garretor.security.exception.EncryptionException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * <b>BLOCK CIPHERS BEHIND TeaCipher AND AesCipher</b>
 * <p/>
 * teaEncrypt/teaDecrypt use TEA (the block TEA of XxteaCore), aesEncrypt/aesDecrypt AES-128 (ECB,
 * PKCS5 padding). The key is the 16-byte digest the ciphers pass in. Data that does not decrypt
 * under the key gives ChecksumException.
 */
public final class VCrypto {

    private VCrypto() {}

    public static byte[] teaEncrypt(byte[] data, byte[] key) {
        return XxteaCore.encrypt(data, key);
    }

    public static byte[] teaDecrypt(byte[] data, byte[] key) throws ChecksumException {
        byte[] result;
        try {
            result = XxteaCore.decrypt(data, key);
        } catch (RuntimeException e) {
            result = null;
        }
        if (result == null) {
            throw new ChecksumException();
        }
        return result;
    }

    public static byte[] aesEncrypt(byte[] data, byte[] key) throws EncryptionException {
        try {
            return aes(Cipher.ENCRYPT_MODE, key).doFinal(data);
        } catch (Exception e) {
            throw new EncryptionException();
        }
    }

    public static byte[] aesDecrypt(byte[] data, byte[] key) throws ChecksumException {
        try {
            return aes(Cipher.DECRYPT_MODE, key).doFinal(data);
        } catch (Exception e) {
            throw new ChecksumException();
        }
    }

    private static Cipher aes(int mode, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}
