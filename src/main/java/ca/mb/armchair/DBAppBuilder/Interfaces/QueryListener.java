/*
 * Receives query-level and row-level change notifications, each passed as a QueryEvent whose
 * source is the Query.
 */
package ca.mb.armchair.DBAppBuilder.Interfaces;

import ca.mb.armchair.DBAppBuilder.Helpers.QueryEvent;

public interface QueryListener extends java.util.EventListener {
	void queryChanged(QueryEvent e);
	void rowChanged(QueryEvent e);
}
