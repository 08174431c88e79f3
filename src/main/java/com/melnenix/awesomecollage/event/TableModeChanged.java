/*
 * Event carrying a table mode and a serial id; one static counter shared by all instances hands
 * out ids 0, 1, 2 in construction order.
 */
package com.melnenix.awesomecollage.event;

public class TableModeChanged {

    static int idCounter = 0;

    int mode;
    int id;
    public TableModeChanged(int mode) {
        this.mode = mode;
        id = nextId();
    }

    static public int nextId() {
        return TableModeChanged.idCounter++;
    }
    public int getMode() {
        return mode;
    }

    public int getId() {
        return id;
    }
}
