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
 * Unlike the other ciphers, the first argument is used as the key and the second as the data.
 */
public class Rc4Cipher implements Decryptor, Encryptor {
    @Override
    public byte[] decrypt(byte[] cipher, byte[] key) throws ChecksumException {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(cipher, "RC4");

            Cipher cipherService = Cipher.getInstance("RC4");
            cipherService.init(Cipher.DECRYPT_MODE, skeySpec);

            return cipherService.doFinal(key);
        } catch (Exception ex) {
            throw new ChecksumException();
        }
    }

    @Override
    public byte[] encrypt(byte[] cipher, byte[] key) throws EncryptionException {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(cipher, "RC4");

            Cipher cipherService = Cipher.getInstance("RC4");
            cipherService.init(Cipher.ENCRYPT_MODE, skeySpec);

            return cipherService.doFinal(key);
        } catch (Exception ex) {
            throw new EncryptionException();
        }
    }
}
