/*
 * Checked exception with only the default constructor and no added state.
 */
package com.garretor.security.exception;

public class EncryptionException extends Exception {
	private static final long serialVersionUID = 1L;

}
