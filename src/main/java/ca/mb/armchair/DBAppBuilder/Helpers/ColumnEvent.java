/*
 * Column notification event that carries the Column it concerns as its event source.
 */
package ca.mb.armchair.DBAppBuilder.Helpers;

import ca.mb.armchair.DBAppBuilder.Beans.Column;

public class ColumnEvent extends java.util.EventObject {
    public ColumnEvent(Column source) {
        super(source);
    }
}
