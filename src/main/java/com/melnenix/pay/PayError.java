/*
 * Carries a numeric error code and a message for a failed payment step.
 */
package com.melnenix.pay;

public class PayError {
    int code;
    String message;

    public PayError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
