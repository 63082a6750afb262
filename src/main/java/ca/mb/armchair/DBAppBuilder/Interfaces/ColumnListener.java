/*
 * Receives column notifications for widget, accessory, sorter and visibility changes, each passing
 * a ColumnEvent whose source is the Column.
 */
package ca.mb.armchair.DBAppBuilder.Interfaces;

import ca.mb.armchair.DBAppBuilder.Helpers.ColumnEvent;

public interface ColumnListener extends java.util.EventListener {
    void widgetChanged(ColumnEvent e);
    void accessoryAddedOrRemoved(ColumnEvent e);
    void sorterChanged(ColumnEvent e);
    void visibilityChanged(ColumnEvent e);
}
