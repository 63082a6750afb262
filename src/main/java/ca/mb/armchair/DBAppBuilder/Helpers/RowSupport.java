/*
 * Holds a Row's listeners and delivers its events to them. The Row passed to the constructor
 * becomes the source of every RowEvent. Each fire method copies the listener list, builds one
 * RowEvent named after the callback, and calls that callback on each listener in the order they
 * were added. The three after events carry a success flag. The four confirm methods return whether
 * every listener they asked agreed.
 */
package ca.mb.armchair.DBAppBuilder.Helpers;

import ca.mb.armchair.DBAppBuilder.Beans.Row;
import ca.mb.armchair.DBAppBuilder.Interfaces.RowListener;

import java.util.Vector;

/**
 * Keeps the RowListeners of a Row and fires the Row's events to them. Each event goes to the
 * listeners registered when it is fired; the confirm events stop at the first listener that
 * refuses.
 */
public class RowSupport {

    /**
     * Used as the source of each event built here. Only the constructor sets it.
     */
    private Row row;
    /**
     * Kept in the order listeners were added, which is the order they are called. Duplicates are
     * allowed.
     */
    private Vector listeners = new Vector();

    public void addRowListener(RowListener l) {
        // There is no duplicate check. A listener added twice gets each event twice.
        listeners.add(l);
    }

    public void removeRowListener(RowListener l) {
        // Vector.remove(Object) drops only the first equal entry, so a listener added twice must
        // be removed twice. Removing one that was never added does nothing.
        listeners.remove(l);
    }

    /**
     * A copy, so listeners may add or remove listeners while an event is fired.
     */
    private final RowListener[] getRowListeners() {
        // The Vector sizes the returned array itself. With no listeners the array is empty, so the
        // fire loops call nothing.
        return (RowListener[]) listeners.toArray(new RowListener[0]);
    }

    public void fireRefreshController() {
        RowListener[] l = getRowListeners();
        // One event object is shared by every listener in this pass, not one per listener.
        RowEvent e = new RowEvent(row, "refreshController");
        for (int i = 0; i < l.length; i++) l[i].refreshController(e);
    }

    public void fireRowNumberChange() {
        RowListener[] l = getRowListeners();
        RowEvent e = new RowEvent(row, "rowNumberChange");
        for (int i = 0; i < l.length; i++) l[i].rowNumberChange(e);
    }

    public void fireUndoPendingUpdate() {
        RowListener[] l = getRowListeners();
        RowEvent e = new RowEvent(row, "undoPendingUpdate");
        for (int i = 0; i < l.length; i++) l[i].undoPendingUpdate(e);
    }

    public void fireEnterInsertMode() {
        RowListener[] l = getRowListeners();
        RowEvent e = new RowEvent(row, "enterInsertMode");
        for (int i = 0; i < l.length; i++) l[i].enterInsertMode(e);
    }

    public void fireLeaveInsertMode() {
        RowListener[] l = getRowListeners();
        RowEvent e = new RowEvent(row, "leaveInsertMode");
        for (int i = 0; i < l.length; i++) l[i].leaveInsertMode(e);
    }

    public void fireBeforeInsert() {
        RowListener[] l = getRowListeners();
        RowEvent e = new RowEvent(row, "beforeInsert");
        for (int i = 0; i < l.length; i++) l[i].beforeInsert(e);
    }

    public void fireAfterInsert(boolean succeeded) {
        RowListener[] l = getRowListeners();
        // The flag tells listeners whether the insert worked, so they can act on a failure too.
        // The update and delete variants below work the same way.
        RowEvent e = new RowEvent(row, "afterInsert", succeeded);
        for (int i = 0; i < l.length; i++) l[i].afterInsert(e);
    }

    public void fireBeforeUpdate() {
        RowListener[] l = getRowListeners();
        RowEvent e = new RowEvent(row, "beforeUpdate");
        for (int i = 0; i < l.length; i++) l[i].beforeUpdate(e);
    }

    public void fireAfterUpdate(boolean succeeded) {
        RowListener[] l = getRowListeners();
        RowEvent e = new RowEvent(row, "afterUpdate", succeeded);
        for (int i = 0; i < l.length; i++) l[i].afterUpdate(e);
    }

    public void fireBeforeDelete() {
        RowListener[] l = getRowListeners();
        RowEvent e = new RowEvent(row, "beforeDelete");
        for (int i = 0; i < l.length; i++) l[i].beforeDelete(e);
    }

    public void fireAfterDelete(boolean succeeded) {
        RowListener[] l = getRowListeners();
        RowEvent e = new RowEvent(row, "afterDelete", succeeded);
        for (int i = 0; i < l.length; i++) l[i].afterDelete(e);
    }

    public void fireBeforeNewResultSet() {
        RowListener[] l = getRowListeners();
        RowEvent e = new RowEvent(row, "beforeNewResultSet");
        for (int i = 0; i < l.length; i++) l[i].beforeNewResultSet(e);
    }

    public void fireAfterNewResultSet() {
        RowListener[] l = getRowListeners();
        RowEvent e = new RowEvent(row, "afterNewResultSet");
        for (int i = 0; i < l.length; i++) l[i].afterNewResultSet(e);
    }

    /**
     * The loop returns at the first refusal, and later listeners are never called. For example, if
     * A accepts, B refuses and C is last, the result is false and C is not asked. With no
     * listeners the result is true.
     */
    public boolean fireConfirmInsertMode() {
        RowListener[] l = getRowListeners();
        RowEvent e = new RowEvent(row, "confirmInsertMode");
        for (int i = 0; i < l.length; i++)
            if (!l[i].confirmInsertMode(e)) return false;
        return true;
    }

    public boolean fireConfirmInsert() {
        RowListener[] l = getRowListeners();
        RowEvent e = new RowEvent(row, "confirmInsert");
        for (int i = 0; i < l.length; i++)
            if (!l[i].confirmInsert(e)) return false;
        return true;
    }

    public boolean fireConfirmUpdate() {
        RowListener[] l = getRowListeners();
        RowEvent e = new RowEvent(row, "confirmUpdate");
        for (int i = 0; i < l.length; i++)
            if (!l[i].confirmUpdate(e)) return false;
        return true;
    }

    public boolean fireConfirmDelete() {
        RowListener[] l = getRowListeners();
        RowEvent e = new RowEvent(row, "confirmDelete");
        for (int i = 0; i < l.length; i++)
            if (!l[i].confirmDelete(e)) return false;
        return true;
    }

    /**
     * A single support object serves one Row for its whole life.
     */
    public RowSupport(Row row) {
        this.row = row;
    }
}
