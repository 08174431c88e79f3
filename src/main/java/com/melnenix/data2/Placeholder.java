/*
 * Empty class with no fields or methods.
 */
package com.melnenix.data2;

public class Placeholder {
}
