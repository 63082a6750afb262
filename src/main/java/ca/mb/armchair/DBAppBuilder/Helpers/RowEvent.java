/*
 * Row notification event carrying the Row as its source, a description and a success flag, which
 * toString joins with a space, e.g. "insert false".
 */
package ca.mb.armchair.DBAppBuilder.Helpers;

import ca.mb.armchair.DBAppBuilder.Beans.Row;

public class RowEvent extends java.util.EventObject {

    private String EventDescription;
    private boolean succeeded;

    public String getEventDescription() {
        return EventDescription;
    }

    public void setEventDescription(String str) {
        EventDescription=str;
    }
    public boolean getSucceeded() {
        return succeeded;
    }

    public void setSucceeded(boolean b) {
        succeeded=b;
    }

    public String toString() {
        // StringBuffer.append turns a null description into the text "null", so this never returns
        // null.
        return new StringBuffer().append(getEventDescription()).append(" ").append(getSucceeded()).toString();
    }

    /**
     * The two-argument form sets succeeded to true; the three-argument form below is needed to
     * report a failure.
     */
    public RowEvent(Row row, String str) {
        super(row);
        setEventDescription(str);
        setSucceeded(true);
    }

    public RowEvent(Row row, String str, boolean b) {
        super(row);
        setEventDescription(str);
        setSucceeded(b);
    }
}
