/*
 * Callback that a Widget's registered listeners implement to receive a WidgetChangeEvent.
 */
package ca.mb.armchair.DBAppBuilder.Interfaces;

import ca.mb.armchair.DBAppBuilder.Helpers.WidgetChangeEvent;

public interface WidgetChangeListener extends java.util.EventListener {
    void widgetChanged(WidgetChangeEvent e);
}
