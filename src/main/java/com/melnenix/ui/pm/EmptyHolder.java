/*
 * Class with no fields, constructors or methods of its own.
 */
package com.melnenix.ui.pm;

public class EmptyHolder {
}
