package ca.mb.armchair.DBAppBuilder.Beans;

import ca.mb.armchair.DBAppBuilder.Beans.Query.Select;
import ca.mb.armchair.DBAppBuilder.Helpers.QueryAdapter;
import ca.mb.armchair.DBAppBuilder.Helpers.QueryEvent;

import javax.swing.AbstractListModel;

/**
 * <p>
 * DBListModel is a list model linked to a <code>Select</code>
 * object.
 * </p>
 */
public class DBListModel extends AbstractListModel {

    //----------------------
    // private members
    //----------------------
    private Select select;
    /**
     * When set, this extra entry sits at index 0 and shifts every query row down by one.
     */
    private String NullValue = null;
    private QueryAdapter queryListener = new QueryAdapter() {
        public final void queryChanged(QueryEvent e) {
            requery();
        }
    };

    /**
     * Assigns a Select object to the list and requeries
     * whenever the select changes.
     *
     * @param s the Select
     */
    public void setSelect(Select s) {
        // The previous Select stops requerying this model.
        if (select != null) select.removeQueryListener(queryListener);
        select = s;
        select.addQueryListener(queryListener);
        requery();
    }

    /**
     * Returns the Select object linked to the list.
     *
     * @return the Select
     * @see #setSelect
     */
    public Select getSelect() {
        return select;
    }

    /**
     * Requeries the contents of the list, firing interval
     * removed and added events.
     */
    public void requery() {
        // Removal is fired with the old size before requerying, because getSize reads the new row
        // count afterwards.
        if (getSize() > 0)
            fireIntervalRemoved(this, 0, getSize() - 1);
        select.requery();
        // With no result set, no add event fires; an empty result still fires with index -1.
        if (select.getCurrentResultSet() != null)
            fireIntervalAdded(this, 0, getSize() - 1);
    }

    /**
     * Assigns a null field to the DBListModel list.
     * The null field is the first selection in the
     * list.
     *
     * @param s the null field value, null for no null field
     */
    public void setNullSelection(String s) {
        // With an empty list this fires an interval of 0 to -1.
        fireIntervalRemoved(this, 0, getSize() - 1);
        NullValue = s;
        fireIntervalAdded(this, 0, getSize() - 1);
    }

    /**
     * Returns the null field value
     *
     * @return the null field, or null if no null field is set
     */
    public String getNullSelection() {
        return NullValue;
    }

    /**
     * Returns the status of the control
     *
     * @return "Ok" - good
     * "Error" - the list is empty
     */
    public String getStatus() {
        if (getSize() == 0)
            return "Error";
        else
            return "Ok";
    }

    /**
     * Returns the selection at list index index
     *
     * @param index the selection at this index
     * @return the selection at this index
     */
    public Object getElementAt(int index) {
        // Index 0 is the null entry; index n maps to query row n-1, e.g. index 3 reads row 2.
        if (NullValue != null)
            if (index == 0)
                return NullValue;
            else
                return select.getValueAt(index - 1);
        return select.getValueAt(index);
    }

    /**
     * Returns the size of the list.
     *
     * @return the list size
     */
    public int getSize() {
        if (NullValue != null)
            return select.getRowCount() + 1;
        else
            return select.getRowCount();
    }

    /**
     * Equates to JavaBean structure for constructing the bean through
     * <code>Introspector</code>.
     *
     * @see java.beans.Introspector
     */
    public DBListModel() {
        // A bean constructed with no arguments starts with an empty Select so getSize and requery
        // do not hit a null select.
        setSelect(new Select());
    }

    /**
     * Creates a DBListModel list model linked to a
     * <code>Select</code> object.
     *
     * @param s the Select
     */
    public DBListModel(Select s) {
        setSelect(s);
    }

}
