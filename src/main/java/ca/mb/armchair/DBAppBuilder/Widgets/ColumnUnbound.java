/*
 * Keeps a column value as a plain string with no Swing component, so it can be used through the
 * Widget interface when nothing is shown.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Helpers.WidgetChangeEvent;
import ca.mb.armchair.DBAppBuilder.Interfaces.Widget;
import ca.mb.armchair.DBAppBuilder.Interfaces.WidgetChangeListener;

public class ColumnUnbound implements Widget {
  private String Value = "";
  private java.util.Vector listeners = new java.util.Vector();

  public String getComponentValue() {
	return(Value);
  }

  public void setComponentValue(String v) {
	// Stores v exactly as given, null included, and getComponentValue hands it back unchanged.
	Value = v;
	for(int i=0;i<listeners.size();i++)
	  ((WidgetChangeListener)listeners.elementAt(i)).widgetChanged(new WidgetChangeEvent(this));
  }

  public void addWidgetChangeListener(WidgetChangeListener l) {
  }

  public void removeWidgetChangeListener(WidgetChangeListener l) {
  }

  public ColumnUnbound() {
  }
}
