package ca.mb.armchair.DBAppBuilder.Beans;

import ca.mb.armchair.DBAppBuilder.Beans.Query.Field;

import java.util.Vector;

/**
 * <p>
 * A <code>Columns</code> object contains a collection of <code>Column</code> objects
 * and provides helper methods to add and retrieve
 * <code>Column</code> references from within the collection.
 * </p>
 */
public class Columns {

    /**
     * A <code>Vector</code> of <code>Column</code> entries.
     */
    private Vector ColumnValues = new Vector();

    //--------------------------------------------------------------------
    // caching variables
    //--------------------------------------------------------------------
    private Columns columnGroupCache = null;
    /**
     * Initialised to 0 but only consulted when the cache is non-null, so the first request for
     * group 0 still builds the list.
     */
    private int columnGroupCacheGroupspec = 0;
    /**
     * The group and key caches are dropped by add and setColumns; column changes such as a new
     * group or key order do not drop them.
     */
    private Columns keyCache = null;

    /**
     * Returns all of the columns as array.
     *
     * @return the column array
     */
    public Column[] getColumns() {
        return (Column[]) ColumnValues.toArray(new Column[0]);
    }

    /**
     * Replaces all of the columns with the given array.
     *
     * @param columns the column array
     */
    public void setColumns(Column[] columns) {
        // A fresh Vector is created, so the caller's array is not shared, but the Column objects
        // themselves are.
        ColumnValues = new Vector();
        columnGroupCache = keyCache = null;
        for (int i = 0; i < columns.length; i++) {
            ColumnValues.add(columns[i]);
        }
    }

    /**
     * Adds a column into a specific position.
     *
     * @param c the column
     * @param i the position
     */
    public void add(Column c, int i) {
        ColumnValues.add(i, c);
        columnGroupCache = keyCache = null;
    }

    /**
     * Appends a column.
     *
     * @param c the column
     */
    public void add(Column c) {
        add(c, ColumnValues.size());
    }

    /**
     * Adds a select field into a specific position.
     * A new <code>Column</code> is created from the field.
     *
     * @param f the column field
     * @param i the position
     */
    public void add(Field f, int i) {
        // The new Column is unbound, bound to the placeholder widget, with prompts and description
        // copied from the field.
        add(new Column(f), i);
    }

    /**
     * Appends a select field.
     *
     * @param f the column field
     * @see #add(Field,int)
     */
    public void add(Field f) {
        add(f, ColumnValues.size());
    }

    /**
     * Returns the number of columns.
     *
     * @return the number of columns.
     */
    public int getColumnCount() {
        return ColumnValues.size();
    }

    /**
     * Returns true if this column collection contains
     * the column.
     *
     * @param c the column
     * @return true if the column collection contains
     *         the column
     */
    public boolean contains(Column c) {
        return ColumnValues.contains(c);
    }

    /**
     * Returns the index of the column.
     *
     * @param c the column
     * @return the index of the column
     */
    public int indexOf(Column c) {
        return ColumnValues.indexOf(c);
    }


    /**
     * Returns the column at index i.
     *
     * @param i the position of the column
     * @return the column, or null if the index is out of range.
     */
    public Column getColumn(int i) {
        if (i >= 0 && i < getColumnCount())
            return (Column) ColumnValues.get(i);
        return null;
    }

    /**
     * Iterates through the list to return the column.
     * This method compares the column reference string
     * to <code>columnName</code>, and returns the first
     * column detected, or null if no column matches.
     *
     * @param columnName the column reference
     * @return the column
     */
    public Column getColumn(String columnName) {
        for (int i = 0; i < getColumnCount(); i++) {
            Column c = getColumn(i);
            // The first match wins, so duplicate references hide later columns; a match on the
            // expression fails when the column has an alias.
            if (c.getColumnReference().equals(columnName)) return c;
        }
        return null;
    }


    /**
     * Returns the column whose column reference matches
     * the name of the select field.
     *
     * @param f the select field
     * @return the column
     */
    public Column getColumn(Field f) {
        return getColumn(f.getName());
    }

    /**
     * Returns a Columns object containing all visible columns in
     * the passed group, or all if the group = GROUP_ALL.
     *
     * @param ColumnGroup a group to search for or GROUP_ALL to return all columns
     * @return a column collection
     */
    public Columns getColumnGroup(int ColumnGroup) {

        // Only one group is cached; alternating between two groups rebuilds the list every time.
        if (columnGroupCache == null || columnGroupCacheGroupspec != ColumnGroup) {

            columnGroupCache = new Columns();
            for (int i = 0; i < getColumnCount(); i++) {
                Column column = getColumn(i);
                if (column.isHidden()) continue;
                // A GROUP_ALL column joins every group, and a GROUP_ALL request takes every
                // visible column whatever its group.
                if (ColumnGroup == Column.GROUP_ALL || column.getColumnGroup() == Column.GROUP_ALL) {
                    columnGroupCache.add(column);
                } else if (ColumnGroup == column.getColumnGroup()) {
                    columnGroupCache.add(column);
                }
            }
            columnGroupCacheGroupspec = ColumnGroup;
        }

        return columnGroupCache;
    }

    //--------------------------------------------------------------------
    // getKey
    //--------------------------------------------------------------------

    /**
     * Returns key columns in this column collection.
     *
     * @return a column collection of key columns
     */
    public Columns getKey() {
        if (keyCache == null) {
            keyCache = new Columns();
            for (int i = 0; i < getColumnCount(); i++) {
                Column column = getColumn(i);
                // Each key goes after the keys whose order is not greater, so keys are sorted by
                // order whatever the orders are: orders 2 then 1 give [order 1, order 2].
                if (column.isKey()) {
                    int position = 0;
                    for (int j = 0; j < keyCache.getColumnCount(); j++)
                        if (keyCache.getColumn(j).getKeyOrder() <= column.getKeyOrder()) position++;
                    keyCache.add(column, position);
                }
            }
        }
        return keyCache;
    }

    //--------------------------------------------------------------------
    // getSnapshot
    //--------------------------------------------------------------------
    // Duplicates a Columns object
    //--------------------------------------------------------------------

    /**
     * Takes a snapshot of the columns with the component value
     * as the row value.
     *
     * @return a column collection snapshot
     */
    public Columns getSnapshot() {
        Columns shrapshot = new Columns();
        for (int i = 0; i < getColumnCount(); i++) {
            Column oldVal = getColumn(i);
            // The snapshot copies are unbound and keyed by reference, so aliased columns are
            // looked up by alias in the snapshot.
            Column newVal = new Column(oldVal.getColumnReference());
            newVal.setValueFromDatabase(oldVal.getComponentValue());
            shrapshot.add(newVal);
        }
        return shrapshot;
    }

    //--------------------------------------------------------------------
    // equals
    //--------------------------------------------------------------------

    /**
     * Returns true if this column collection is
     * equal to another, that is, if all values of each column
     * are equal.
     *
     * @param cb the column collection to compare
     * @return true if the column collections are equal
     */
    public boolean equals(Columns cb) {

        // Columns are compared by position, not name, so the same columns in another order are
        // unequal.
        if (getColumnCount() != cb.getColumnCount()) return false;

        for (int i = 0; i < getColumnCount(); i++) {

            String value1 = getColumn(i).getColumnValue();
            String value2 = cb.getColumn(i).getColumnValue();

            if (value1 == null && value2 != null) {
                return false;
            } else if (value1 != null && value2 == null) {
                return false;
            } else if (value1 != null && value1.compareTo(value2) != 0) {
                return false;
            }
        }

        return true;
    }

    //--------------------------------------------------------------------
    // getListModel, getColumnFromSelection
    //--------------------------------------------------------------------

    /**
     * Returns the column descriptions as a <code>DefaultListModel</code>.
     *
     * @return a <code>DefaultListModel</code>
     */
    public javax.swing.DefaultListModel getListModel() {
        javax.swing.DefaultListModel model = new javax.swing.DefaultListModel();
        for (int i = 0; i < getColumnCount(); i++) {
            // Entries follow column order, so a list index maps directly back to a column in
            // getColumnFromSelection.
            model.addElement(getColumn(i).getDescription());
        }
        return model;
    }


    /**
     * Returns a column from this column collection, based
     * on the current selection of the list.
     *
     * @param list the list
     * @return a column based on the list selection
     */
    public Column getColumnFromSelection(javax.swing.JList list) {
        int index = list.getSelectedIndex();
        // A selection of -1 means nothing is selected; an index beyond the columns also yields
        // null through getColumn.
        if (index != -1)
            return getColumn(index);
        return null;
    }

    //--------------------------------------------------------------------
    // getComboBoxModel, getColumnFromSelection
    //--------------------------------------------------------------------

    /**
     * Returns the column descriptions as a <code>DefaultComboBoxModel</code>.
     *
     * @return a <code>DefaultComboBoxModel</code>
     */
    public javax.swing.DefaultComboBoxModel getComboBoxModel() {
        javax.swing.DefaultComboBoxModel model = new javax.swing.DefaultComboBoxModel();
        for (int i = 0; i < getColumnCount(); i++) {
            // Column order matches list order, which getColumnFromSelection(JComboBox) depends on.
            model.addElement(getColumn(i).getDescription());
        }
        return model;
    }

    /**
     * Returns the column selected in combo box s.
     * The column is one of the columns in this column collection.
     *
     * @param s the combo box with a list of the columns in this collection.
     * @return a column from the combo box
     */
    public Column getColumnFromSelection(javax.swing.JComboBox s) {
        int index = s.getSelectedIndex();
        if (index != -1)
            return getColumn(index);
        return null;
    }

    //--------------------------------------------------------------------
    // Managing all column component values
    //--------------------------------------------------------------------

    /**
     * Clears the values of all components in this column collection.
     */
    public void clearComponentValues() {
        for (int i = 0; i < getColumnCount(); i++) {
            getColumn(i).clearComponentValue();
        }
    }

    /**
     * Clears the changed state of all components in this
     * column collection.
     */
    public void clearChanged() {
        for (int i = 0; i < getColumnCount(); i++) {
            getColumn(i).clearChanged();
        }
    }

    /**
     * Returns true if any component in this column collection
     * has changed.
     *
     * @return true if any component in this collection changed
     */
    public boolean isChanged() {
        for (int i = 0; i < getColumnCount(); i++) {
            if (getColumn(i).isChanged()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Constructs an empty Columns object.
     */
    public Columns() {
    }

    /**
     * Constructs a Columns object and adds the column
     * to the column collection.
     *
     * @param column the column
     */
    public Columns(Column column) {
        add(column);
    }


    /**
     * Constructs a Columns object containing a column
     * created from the select field.
     *
     * @param f the select field
     */
    public Columns(Field f) {
        add(f);
    }


}
