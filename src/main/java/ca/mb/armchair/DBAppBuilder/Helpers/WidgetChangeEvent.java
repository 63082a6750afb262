/*
 * Change notification carrying the Widget it concerns as its event source.
 */
package ca.mb.armchair.DBAppBuilder.Helpers;

import ca.mb.armchair.DBAppBuilder.Interfaces.Widget;

public class WidgetChangeEvent extends java.util.EventObject {
    public WidgetChangeEvent(Widget source) {
        super(source);
    }
}
