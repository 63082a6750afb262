/*
 * No-op implementation of ColumnListener, so a subclass overrides only the column notifications it
 * needs.
 */
package ca.mb.armchair.DBAppBuilder.Helpers;

import ca.mb.armchair.DBAppBuilder.Interfaces.ColumnListener;

public class ColumnAdapter implements ColumnListener {
    public void widgetChanged(ColumnEvent e) {}
	public void accessoryAddedOrRemoved(ColumnEvent e) {}
    public void sorterChanged(ColumnEvent e) {}
    public void visibilityChanged(ColumnEvent e) {}
}
