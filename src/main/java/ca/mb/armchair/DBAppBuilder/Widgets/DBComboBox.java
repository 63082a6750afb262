/*
 * A combo box over a database list model that works in two ways. Without a foreign key, the
 * selected item's text is the column value and each item change reaches widget listeners. With a
 * foreign key, setComponentValue positions the list on the row matching the key's right side. A
 * user selection then moves the select to that row and copies right to left through the key,
 * widget listeners are not told, and getComponentValue gives an empty string.
 * insideSetComponentValue keeps that programmatic positioning from being copied back.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.DBComboBoxModel;
import ca.mb.armchair.DBAppBuilder.Beans.DBListModel;
import ca.mb.armchair.DBAppBuilder.Beans.ForeignKey;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Select;
import ca.mb.armchair.DBAppBuilder.Helpers.WidgetChangeEvent;
import ca.mb.armchair.DBAppBuilder.Interfaces.Widget;
import ca.mb.armchair.DBAppBuilder.Interfaces.WidgetChangeListener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ComboBoxModel;
import javax.swing.ListModel;

public class DBComboBox extends javax.swing.JComboBox implements Widget {
  private java.util.Vector listeners = new java.util.Vector();
  private ForeignKey fKey = null;
  private boolean insideSetComponentValue = false;
  
  public Select getSelect() {
  	ListModel m = getModel();
	if(m instanceof DBListModel)
	  return(((DBListModel)getModel()).getSelect());
    else
      return(null);
  }

  public void setNullSelection(String s) {
  	ListModel m = getModel();
	if(m instanceof DBListModel)
	  ((DBListModel)m).setNullSelection(s);
  }

  public String getNullSelection() {
  	ListModel m = getModel();
	if(m instanceof DBListModel)
	  return(((DBListModel)m).getNullSelection());
    else
      return(null);
  }

  /**
   * The key is only kept when the current model is a DBListModel, so getSelect has a select to
   * return in the foreign-key paths.
   */
  public void setForeignKey(ForeignKey fk) {
	ListModel m = getModel();
	if(m instanceof DBListModel)
	  fKey = fk;
  }

  public String getComponentValue() {
	// Both the configured null-selection text and a missing selection come out as an empty string.
	// With nothing selected, getSelectedItem gives null and toString throws, which the catch turns
	// into empty.
	try {
	  if(fKey != null)
		return("");
  	  else if(getNullSelection() != null && getNullSelection().equals(getSelectedItem().toString()))
  	  	return("");
  	  else
		return(getSelectedItem().toString());
	} catch(Exception e) {
	  return("");
    }
  }

  public void setComponentValue(String v) {
	insideSetComponentValue = true;
	try {
	  // Clearing first leaves nothing selected when the key's row is not found, or when v is empty
	  // and there is no null-selection entry.
	  setSelectedIndex(-1);
	  if(fKey != null) {
		fKey.initializeLeftToRight();
		Select select = getSelect();
		if(select.find(fKey.getRight()))
		  setSelectedIndex(select.getRowNumber());
	  } else if(v == null || v.length() == 0) {
		if(getNullSelection() != null)
		  setSelectedItem(getNullSelection());
	  } else
		setSelectedItem(v);
	} finally {
	  // Reset even when the lookup throws, so later selections are still written back.
	  insideSetComponentValue = false;
	}
  }
  
  private final void addListener() {
	addItemListener(new ItemListener() {
	  private final void bind(DBComboBox box) {
	  	;
	  }
  	  {
  	    bind(DBComboBox.this);
	  }
	  public final void itemStateChanged(ItemEvent evt) {
		if(fKey == null)
		  fireChanged();
	    else if(insideSetComponentValue)
		  ;
	  	else {
		  getSelect().setRowNumber(getSelectedIndex());
		  fKey.copyRightToLeft();
	    }
	  }	
	});
  }

  public void fireChanged() {
	for(int i=0;i<listeners.size();i++)
	  ((WidgetChangeListener)listeners.elementAt(i)).widgetChanged(new WidgetChangeEvent(this));
  }

  public void addWidgetChangeListener(WidgetChangeListener l) {
    listeners.add(l);
  }

  public void removeWidgetChangeListener(WidgetChangeListener l) {
	listeners.remove(l);
  }

  public DBComboBox() {
	super();
	setModel(new DBComboBoxModel());
	addListener();
  }

  public DBComboBox(Select q) {
	super();
	setModel(new DBComboBoxModel(q));
	addListener();
  }

  public DBComboBox(ComboBoxModel m) {
	super();
    setModel(m);
    addListener();
  }
}
