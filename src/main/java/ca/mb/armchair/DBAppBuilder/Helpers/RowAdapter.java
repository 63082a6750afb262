/*
 * Default RowListener: its four confirm methods (insert mode, insert, delete, update) return true,
 * and the remaining thirteen methods do nothing. A subclass overrides only the hooks it needs, and
 * any confirm method it leaves alone keeps answering true.
 */
package ca.mb.armchair.DBAppBuilder.Helpers;

import ca.mb.armchair.DBAppBuilder.Interfaces.RowListener;

public class RowAdapter implements RowListener {
    public void beforeNewResultSet(RowEvent e) {}
    public void afterNewResultSet(RowEvent e) {}
    public boolean confirmInsertMode(RowEvent e) {return true;}
    public void enterInsertMode(RowEvent e) {}
    public void leaveInsertMode(RowEvent e) {}
    public boolean confirmInsert(RowEvent e) {return true;}
    public void beforeInsert(RowEvent e) {}
    public void refreshController(RowEvent e) {}
    public void afterInsert(RowEvent e) {}
    public boolean confirmDelete(RowEvent e) {return true;}
    public void beforeDelete(RowEvent e) {}
    public boolean confirmUpdate(RowEvent e) {return true;}
    public void beforeUpdate(RowEvent e) {}
    public void afterDelete(RowEvent e) {}
    public void afterUpdate(RowEvent e) {}
    public void rowNumberChange(RowEvent e) {}
    public void undoPendingUpdate(RowEvent e) {}
}
