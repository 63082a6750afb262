/*
 * Callbacks for row operations: before and after hooks around result-set loads, inserts, updates
 * and deletes, plus notifications for insert mode, row-number changes, undoing a pending update
 * and refreshing the controller.
 */
package ca.mb.armchair.DBAppBuilder.Interfaces;

import ca.mb.armchair.DBAppBuilder.Helpers.RowEvent;

public interface RowListener extends java.util.EventListener {
    void refreshController(RowEvent e);

    void beforeNewResultSet(RowEvent e);
    void afterNewResultSet(RowEvent e);
    /**
     * These four confirm methods are the only ones here that return a value; RowAdapter's defaults
     * return true for each.
     */
    boolean confirmInsertMode(RowEvent e);
    boolean confirmInsert(RowEvent e);
    boolean confirmUpdate(RowEvent e);
    boolean confirmDelete(RowEvent e);
    void enterInsertMode(RowEvent e);
    void leaveInsertMode(RowEvent e);
    void beforeInsert(RowEvent e);
    void afterInsert(RowEvent e);
    void beforeUpdate(RowEvent e);
    void afterUpdate(RowEvent e);
    void beforeDelete(RowEvent e);
    void afterDelete(RowEvent e);
	void rowNumberChange(RowEvent e);
    void undoPendingUpdate(RowEvent e);
}
