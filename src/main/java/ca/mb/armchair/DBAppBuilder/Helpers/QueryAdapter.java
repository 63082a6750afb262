/*
 * No-op QueryListener, so a subclass overrides only the query or row notification it needs.
 */
package ca.mb.armchair.DBAppBuilder.Helpers;

import ca.mb.armchair.DBAppBuilder.Interfaces.QueryListener;

public class QueryAdapter implements QueryListener {
    public void queryChanged(QueryEvent e) {}
    public void rowChanged(QueryEvent e) {}
}
