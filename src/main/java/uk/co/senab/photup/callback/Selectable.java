/*
 * Declares a single query, isSelected, for objects that report selection.
 */
package uk.co.senab.photup.callback;

public interface Selectable {
    public boolean isSelected();
}
