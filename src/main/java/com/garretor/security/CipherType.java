package com.garretor.security;

/**
 * <b>CIPHER TYPE</b>
 * <p/>
 */
public enum CipherType {
    /**
     * NONE CIPHER
     */
    NONE,
    /**
     * DES CIPHER
     */
    DES,
    /**
     * XXTEA CIPHER, Modified TEA algorithm
     */
    XXTEA,
    /**
     * TEA CIPHER, Tiny Encryption Algorithm
     */
    TEA,
    /**
     * AES CIPHER, Advanced Encryption Standard
     */
    AES,
    /**
     * RC4 CIPHER, Rivest Cipher 4
     */
    RC4;
}
