/*
 * A check box that reads and writes its checked state as a column string through DBBoolean. It
 * tells widget listeners whenever the selection changes, whether by a click or through
 * setComponentValue.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Helpers.DBBoolean;
import ca.mb.armchair.DBAppBuilder.Helpers.WidgetChangeEvent;
import ca.mb.armchair.DBAppBuilder.Interfaces.Widget;
import ca.mb.armchair.DBAppBuilder.Interfaces.WidgetChangeListener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class DBCheckBox extends javax.swing.JCheckBox implements Widget {
  private java.util.Vector listeners = new java.util.Vector();
  public void fireChanged() {
	for(int i=0;i<listeners.size();i++)
	  ((WidgetChangeListener)listeners.elementAt(i)).widgetChanged(new WidgetChangeEvent(this));
  }

  public String getComponentValue() {
	return(DBBoolean.toColumn(getModel().isSelected()));
  }

  /**
   * Listeners fire through the item listener, since setSelected changes the selection.
   */
  public void setComponentValue(String v) {
	setSelected(DBBoolean.fromColumn(v));
  }

  public void addWidgetChangeListener(WidgetChangeListener l) {
    listeners.add(l);
  }

  public void removeWidgetChangeListener(WidgetChangeListener l) {
	listeners.remove(l);
  }

  public DBCheckBox() {
  	// Fires on selection changes only, not on rollover, arm or press.
  	addItemListener(new ItemListener() {
	  private final void bind(DBCheckBox box) {
	  	;
	  }
  	  {
  	    bind(DBCheckBox.this);
	  }
	  public final void itemStateChanged(ItemEvent evt) {
	    // setSelected only raises an item event when the state actually changes, so writing the
	    // value already shown notifies nobody.
	    fireChanged();
	  }
	});
  }
}
