/*
 * Maps a CipherType to a newly built cipher object, with one method handing it out as an Encryptor
 * and the other as a Decryptor. Each call creates a fresh instance, so callers share no cipher
 * state between calls. Both switches map the same types to the same classes.
 */
package com.garretor.security;

import com.garretor.security.cipher.AesCipher;
import com.garretor.security.cipher.NoneCipher;
import com.garretor.security.cipher.Rc4Cipher;
import com.garretor.security.cipher.TeaCipher;
import com.garretor.security.cipher.XxteaCipher;

/**
 * <b>CIPHER FACTORY</b>
 * <p/>
 */
public class CipherFactory {
    /**
     * create Encryptor
     * 
     * @param encryptorType encryptor type
     * @return Encryptor
     */
    public static Encryptor createEncryptor(CipherType encryptorType) {
        Encryptor encryptor = null;

        // A null type is rejected here because switching on a null enum would throw a
        // NullPointerException instead.
        if (encryptorType == null) {
            throw new IllegalArgumentException("Encryptor type cannot be null.");
        }

        // Each cipher class implements both Encryptor and Decryptor, so createDecryptor builds the
        // same classes for the same types.
        switch (encryptorType) {
            // NONE
            case NONE: {
                encryptor = new NoneCipher();

                break;
            }

            // AES
            case AES: {
                encryptor = new AesCipher();

                break;
            }

            // RC4
            case RC4: {
                encryptor = new Rc4Cipher();

                break;
            }

            // XXTEA
            case XXTEA: {
                encryptor = new XxteaCipher();

                break;
            }

            // TEA
            case TEA: {
                encryptor = new TeaCipher();

                break;
            }
            case DES:
                break;
        }

        return encryptor;
    }

    /**
     * create Decryptors
     * 
     * @param decryptorType decryptor type
     * @return Decryptor
     */
    public static Decryptor createDecryptor(CipherType decryptorType) {
        Decryptor decryptor = null;

        if (decryptorType == null) {
            throw new IllegalArgumentException("Decryptor type cannot be null.");
        }

        // Mirrors the switch in createEncryptor, so data encrypted with the encryptor for a type
        // can be read back with the decryptor made from that same type.
        switch (decryptorType) {
            // NONE
            case NONE: {
                decryptor = new NoneCipher();

                break;
            }

            // AES
            case AES: {
                decryptor = new AesCipher();

                break;
            }

            // RC4
            case RC4: {
                decryptor = new Rc4Cipher();

                break;
            }

            // XXTEA
            case XXTEA: {
                decryptor = new XxteaCipher();

                break;
            }

            // TEA
            case TEA: {
                decryptor = new TeaCipher();

                break;
            }
            case DES:
                break;
        }

        return decryptor;
    }
}
