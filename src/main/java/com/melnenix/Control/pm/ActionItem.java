/*
 * Pairs an integer kind and a text label with the Runnable to run for that item; all three fields
 * are public and can be reassigned.
 */
package com.melnenix.Control.pm;

public class ActionItem {
    public String label;
    public Runnable action;
    public int kind;

    public ActionItem(int kind, String label, Runnable action) {
        super();
        this.label = label;
        this.action = action;
        this.kind = kind;
    }
}
