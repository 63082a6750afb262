package ca.mb.armchair.Utilities.Properties;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/** Implements a Swing type <code>TableModel</code> for a list of beans. */
public class PropertyTableModel extends PropertyList implements TableModel {

/** Constructs an empty <code>PropertyTableModel</code>. */
public PropertyTableModel() {
	super();
}

/* (non-Javadoc)
 * @see ca.mb.armchair.Utilities.Properties.PropertyList#setPropertyValue(int, java.lang.Object)
 */
public boolean setPropertyValue(int index, Object input) throws IllegalAccessException, InvocationTargetException {
	// The finally block tells listeners even when the superclass throws, so the table repaints the
	// value column after both failed and successful sets.
	try {
		return super.setPropertyValue(index, input);
	} finally {
		// The event spans rows 0 to getRowCount()-1 in column 1, refreshing every value cell
		// rather than only the row at index.
		fireTableModelListener(
			new TableModelEvent(
				this,
				0,
				getRowCount() - 1,
				1));
	}
}

/**
 * This is a convenience method for <code>setPropertyValue(int, Object)</code> which uses
 * the String-to-Object value translation facility of <code>PropertyItem</code>, and
 * passes the result to <code>setPropertyValue(int, Object)</code>.
 * @param index Index of the property in the list.
 * @param input String input value.
 * @return Returns <code>true</code> upon success, <code>false</code> otherwise.
 * @throws IllegalAccessException
 * @throws InvocationTargetException
 * @see PropertyItem#getStringAsPropertyValue
 */
public boolean setPropertyValue(int index, String input) throws IllegalAccessException, InvocationTargetException {
	// Same as the Object overload: the string is converted to the property's type first, and
	// listeners are notified whether or not it succeeds.
	try {
		return super.setPropertyValue(
			index,
			PropertyItem.getStringAsPropertyValue(
				input,
				getPropertyType(index)));
	} finally {
		fireTableModelListener(
			new TableModelEvent(
				this,
				0,
				getRowCount() - 1,
				1));
	}
}

/* (non-Javadoc)
 * @see ca.mb.armchair.Utilities.Properties.PropertyList#appendItem()
 */
public int appendItem() throws IllegalAccessException, InstantiationException {
	// An INSERT event over all rows is sent even if appendItem throws.
	try {
		return super.appendItem();
	} finally {
		fireTableModelListener(
			new TableModelEvent(
				this,
				0,
				getRowCount() - 1,
				TableModelEvent.ALL_COLUMNS,
				TableModelEvent.INSERT));
	}
}

/* (non-Javadoc)
 * @see ca.mb.armchair.Utilities.Properties.PropertyList#insertItem(int)
 */
public int insertItem(int atIndex) throws IllegalAccessException, InstantiationException {
	try {
		return super.insertItem(atIndex);
	} finally {
		fireTableModelListener(
			new TableModelEvent(
				this,
				0,
				getRowCount() - 1,
				TableModelEvent.ALL_COLUMNS,
				TableModelEvent.INSERT));
	}
}

/* (non-Javadoc)
 * @see ca.mb.armchair.Utilities.Properties.PropertyList#removeItem(int)
 */
public int removeItem(int atIndex) {
	try {
		return super.removeItem(atIndex);
	} finally {
		// Math.max keeps the last row at 0 when the removal leaves the list empty; without it the
		// event would end at row -1.
		fireTableModelListener(
			new TableModelEvent(
				this,
				0,
				Math.max(getRowCount() - 1, 0),
				TableModelEvent.ALL_COLUMNS,
				TableModelEvent.DELETE));
	}
}

/* (non-Javadoc)
 * @see ca.mb.armchair.Utilities.Properties.PropertyList#setBean(java.lang.Object)
 */
public void setBean(Object newBean) {
	super.setBean(newBean);
	// A HEADER_ROW event means the table structure changed, so a JTable rebuilds its columns for
	// the new bean.
	fireTableModelListener(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
}

/** List of TableModelListeners. */
private Vector TableModelListeners = new Vector();

/**
 * Add a listener for table model events.
 *
 * @param l the listener
 */
public void addTableModelListener(TableModelListener l) {
	TableModelListeners.add(l);
}

/**
 * Remove a listener for table model events.
 *
 * @param l the listener
 */
public void removeTableModelListener(TableModelListener l) {
	TableModelListeners.remove(l);
}

/**
 * Send a <code>TableModelEvent</code> to all registered TableModelListeners.
 * @param e TableModelEvent to be sent ot all listeners.
 */
public void fireTableModelListener(TableModelEvent e) {
	// The size is read again on each pass, so a listener added during dispatch also receives this
	// event.
	for (int i = 0; i < TableModelListeners.size(); i++)
		((TableModelListener)TableModelListeners.get(i)).tableChanged(e);
}

/* (non-Javadoc)
 * @see javax.swing.table.TableModel#getColumnClass(int)
 */
public Class getColumnClass(int columnIndex) {
	Class _class;
	
	// Column numbers other than 0 and 1 fall through with column 0 and report String.
	switch (columnIndex) {
	case 0 : // property name
	default:
		_class = String.class;
		break;
	case 1 : // property value
		_class = PropertyItem.class;
		break;
	}
	return _class;
}

/* (non-Javadoc)
 * @see javax.swing.table.TableModel#getColumnCount()
 */
public int getColumnCount() {
	return 2;
}

/* (non-Javadoc)
 * @see javax.swing.table.TableModel#getColumnName(int)
 */
public String getColumnName(int columnIndex) {
	// Columns outside 0..1 get an empty name.
	String colName = "";
	
	switch (columnIndex) {
	case 0 : // property name
		colName = new String("Property");
		break;
	case 1 : // property value
		colName = new String("Value");
		break;
	default:
		break;
	}
	return colName;
}

/* (non-Javadoc)
 * @see javax.swing.table.TableModel#getRowCount()
 */
public int getRowCount() {
	return getPropertyCount();
}

/* (non-Javadoc)
 * @see javax.swing.table.TableModel#getValueAt(int, int)
 */
public Object getValueAt(int rowIndex, int columnIndex) {
	Object cellValue;
	
	switch (columnIndex) {
	case 0 : // property name
		// For example, display name "width" and class name "int" give "width  (int)", with two
		// spaces.
		cellValue = getPropertyDisplayName(rowIndex)
			+ "  (" + getPropertyDisplayClassName(rowIndex) + ")";
		break;
	case 1 : // property value
		cellValue = getPropertyItem(rowIndex);
		break;
	default:
		cellValue = "???";
		break;
	}
	
	return cellValue;
}

/* (non-Javadoc)
 * @see javax.swing.table.TableModel#isCellEditable(int, int)
 */
public boolean isCellEditable(int rowIndex, int columnIndex) {
	boolean answer;
	
	// Only the value column accepts edits.
	switch (columnIndex) {
	case 1 : // property value
		answer = true;
		break;
	case 0 : // property name
	default:
		answer = false;
		break;
	}
	
	return answer;
}

/* (non-Javadoc)
 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
 */
public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	switch (columnIndex) {
	case 1 : // property value
		// A NoEdit value leaves the property as it is.
		if (aValue instanceof PropertyItem.NoEdit)
			break;
		try {
			// Strings use the converting overload; any other value, including null, is passed
			// unchanged.
			if (aValue != null
				&& aValue instanceof String)
				setPropertyValue(rowIndex, (String)aValue);
			else
				setPropertyValue(rowIndex, aValue);
		} catch (IllegalAccessException iae) {
		} catch (InvocationTargetException ite) {
		}
		break;
	case 0 : // property name
	default:
		break;
	}
}

} /* end class PropertyTableModel */
