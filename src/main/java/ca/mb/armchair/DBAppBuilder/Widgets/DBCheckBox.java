package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Helpers.DBBoolean;
import ca.mb.armchair.DBAppBuilder.Helpers.WidgetChangeEvent;
import ca.mb.armchair.DBAppBuilder.Interfaces.Widget;
import ca.mb.armchair.DBAppBuilder.Interfaces.WidgetChangeListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Check box whose column value is converted through DBBoolean in both directions.
 */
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
   * Listeners fire through the change listener, since setSelected changes the model.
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
  	// A ChangeListener fires on rollover and press as well as selection, so listeners may be
  	// notified when the stored value has not changed.
  	addChangeListener(new ChangeListener() {
	  private final void bind(DBCheckBox box) {
	  	;
	  }
  	  {
  	    bind(DBCheckBox.this);
	  }
	  public final void stateChanged(ChangeEvent evt) {
	    fireChanged();
	  }
	});
  }
}
