/*
 * Query notification event carrying the Query as its source and a free-text description, which
 * toString returns as it is.
 */
package ca.mb.armchair.DBAppBuilder.Helpers;

import ca.mb.armchair.DBAppBuilder.Beans.Query.Query;

public class QueryEvent extends java.util.EventObject {
    private String EventDescription;

    public String getEventDescription() {
        return EventDescription;
    }

    public void setEventDescription(String str) {
        EventDescription=str;
    }
    public String toString() {
        return getEventDescription();
    }

    /**
     * The description is stored unchecked, so a null description makes toString return null.
     */
    public QueryEvent(Query qry, String str) {
        super(qry);
        setEventDescription(str);
    }
}
