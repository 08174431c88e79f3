package com.garretor.security;

import com.garretor.security.cipher.XxteaCore;
import com.garretor.security.exception.ChecksumException;
import com.garretor.security.exception.EncryptionException;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * <b>BLOCK CIPHERS BEHIND TeaCipher AND AesCipher</b>
 * <p/>
 * teaEncrypt/teaDecrypt use TEA (the block TEA of XxteaCore), aesEncrypt/aesDecrypt AES-128 (GCM;
 * the random 12-byte IV comes first, then the sealed data with its tag). The key is the 16-byte
 * digest the ciphers pass in. Data that does not decrypt under the key, or was changed, gives
 * ChecksumException.
 */
public final class VCrypto {

    private static final int IV_LENGTH = 12;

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
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            byte[] sealed = aes(Cipher.ENCRYPT_MODE, key, iv).doFinal(data);
            byte[] result = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, result, IV_LENGTH, sealed.length);
            return result;
        } catch (Exception e) {
            throw new EncryptionException();
        }
    }

    public static byte[] aesDecrypt(byte[] data, byte[] key) throws ChecksumException {
        try {
            return aes(Cipher.DECRYPT_MODE, key, Arrays.copyOf(data, IV_LENGTH)).doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (Exception e) {
            throw new ChecksumException();
        }
    }

    private static Cipher aes(int mode, byte[] key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
