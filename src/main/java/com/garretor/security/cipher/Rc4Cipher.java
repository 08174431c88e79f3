/*
 * Encrypts and decrypts with the platform's RC4 Cipher, using the caller's key bytes as given
 * rather than hashing them first. RC4 is a stream cipher, so the output is as long as the input.
 */
package com.garretor.security.cipher;

import com.garretor.security.Decryptor;
import com.garretor.security.Encryptor;
import com.garretor.security.exception.ChecksumException;
import com.garretor.security.exception.EncryptionException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * <b>RC4 Cipher - Rivest Cipher 4 Algorithm</b>
 * <p/>
 */
public class Rc4Cipher implements Decryptor, Encryptor {
    @Override
    public byte[] decrypt(byte[] data, byte[] key) throws ChecksumException {
        // Any failure, such as an unusable key, becomes a ChecksumException, and the original
        // cause is not kept.
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key, "RC4");

            Cipher cipherService = Cipher.getInstance("RC4");
            cipherService.init(Cipher.DECRYPT_MODE, skeySpec);

            return cipherService.doFinal(data);
        } catch (Exception ex) {
            throw new ChecksumException();
        }
    }

    @Override
    public byte[] encrypt(byte[] data, byte[] key) throws EncryptionException {
        // A new Cipher is made on each call, so every call starts the keystream from its
        // beginning; any failure becomes an EncryptionException.
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key, "RC4");

            Cipher cipherService = Cipher.getInstance("RC4");
            cipherService.init(Cipher.ENCRYPT_MODE, skeySpec);

            return cipherService.doFinal(data);
        } catch (Exception ex) {
            throw new EncryptionException();
        }
    }
}
