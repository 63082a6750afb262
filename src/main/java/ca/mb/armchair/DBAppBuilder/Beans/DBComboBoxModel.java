package ca.mb.armchair.DBAppBuilder.Beans;

import ca.mb.armchair.DBAppBuilder.Beans.Query.Select;

/**
 * <p>
 * DBComboBox model is a combo box list model linked to a
 * <code>Select</code>
 * object.
 * </p>
 */
public class DBComboBoxModel extends ca.mb.armchair.DBAppBuilder.Beans.DBListModel
        implements javax.swing.ComboBoxModel {

    //----------------------
    // private members
    //----------------------
    private Object SelectedItem = null;


    /**
     * Returns the selected item in the combo box
     *
     * @return the selected item
     * @see #setSelectedItem
     */
    public Object getSelectedItem() {
        return SelectedItem;
    }

    /**
     * Sets the selected item in the combo box
     *
     * @param anItem the item to select
     * @see #getSelectedItem
     */
    public void setSelectedItem(Object anItem) {
        // The item is stored without checking that the list contains it.
        SelectedItem = anItem;
        // Indices of -1 are the Swing convention for a change of selection rather than of content.
        fireContentsChanged(this, -1, -1);
    }

    /**
     * Equates to JavaBean structure for constructing the bean through
     * <code>Introspector</code>.
     *
     * @see java.beans.Introspector
     */
    public DBComboBoxModel() {
    }

    /**
     * Creates a DBComboBox list model linked to a
     * <code>Select</code> object.
     *
     * @param s the controlling Select object.
     */
    public DBComboBoxModel(Select s) {
        super(s);
    }

}
