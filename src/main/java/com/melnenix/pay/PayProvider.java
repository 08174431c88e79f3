/*
 * The contract for a payment channel: pay2 runs one payment and returns its outcome.
 */
package com.melnenix.pay;

public interface PayProvider {
    public PayResult pay2();
}
