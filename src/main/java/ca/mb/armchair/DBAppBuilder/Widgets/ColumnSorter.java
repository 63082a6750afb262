/*
 * Two toggle buttons let the user pick ascending, descending or no sort order, reported as ASC,
 * DESC or the empty string. Each button's change listener keeps at most one button selected.
 * Otherwise the listener funnels into changeState, which compares against the last reported value
 * so widget listeners only hear real changes. setValue drives the same path from code, and the
 * Widget methods delegate to getValue and setValue.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Helpers.WidgetChangeEvent;
import ca.mb.armchair.DBAppBuilder.Interfaces.Widget;
import ca.mb.armchair.DBAppBuilder.Interfaces.WidgetChangeListener;

import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ColumnSorter extends javax.swing.JPanel implements Widget {
	  public final static String NONE       = "";
	  public final static String ASCENDING  = "ASC";
	  public final static String DESCENDING = "DESC";
	  
	  
	  private JToggleButton ascendingButton  = new JToggleButton("^");
	  private JToggleButton descendingButton = new JToggleButton("v");
	  
	  public String getValue() {
		if(ascendingButton.isSelected())
		  return(ASCENDING);
		else if(descendingButton.isSelected())
		  return(DESCENDING);
		else
		  return(NONE);
	  }
	  
	  /**
	   * state must be non-null, and any string other than ASC or DESC clears both buttons. Each
	   * setSelected also runs the button listeners. Going from ASC to DESC therefore first clears
	   * ascending and reports the empty value, then reports DESC. The final changeState only fires
	   * if those listeners left a change unreported.
	   */
	  public void setValue(String state) {
	    if(state.equals(ASCENDING)) {
		  ascendingButton.setSelected(true);
	  	  descendingButton.setSelected(false);
		} else if(state.equals(DESCENDING)) {
		  ascendingButton.setSelected(false);
	  	  descendingButton.setSelected(true);
		} else {
		  ascendingButton.setSelected(false);
		  descendingButton.setSelected(false);
		}
		changeState();
	  }
	  
	  /**
	   * getValue only ever returns one of the three constants, so the reference comparison below
	   * is enough to spot a change. ChangeListener also fires on rollover and press, and this
	   * check keeps those from reaching widget listeners.
	   */
	  private String oldState = NONE;
	  private final void changeState() {
		if(oldState == getValue())
		  return;
		oldState = getValue();
		fireChanged();
	  }
	  
	  private java.util.Vector listeners = new java.util.Vector();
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

	  public String getComponentValue() {
	    return(getValue());
	  }

	  public void setComponentValue(String v) {
		setValue(v);
	  }
	   
	  public ColumnSorter() {
		setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
		
		ascendingButton.setMargin(new Insets(0,0,0,0));
		ascendingButton.addChangeListener(new ChangeListener() {
		  private final void bind(ColumnSorter sorter) {
			;
		  }
		  {
		  	bind(ColumnSorter.this);
		  }
		  public final void stateChanged(ChangeEvent evt) {
		  	// Both selected means ascending was just pressed while descending was on. Clearing
		  	// descending re-enters its listener, which then calls changeState with only ascending
		  	// selected.
		  	if(ascendingButton.isSelected() && descendingButton.isSelected())
			  descendingButton.setSelected(false);
			else	
			  changeState();
		  }
		});
		add(ascendingButton);
		descendingButton.setMargin(new Insets(0,0,0,0));
		descendingButton.addChangeListener(new ChangeListener() {
		  private final void bind(ColumnSorter sorter) {
			;
		  }
		  {
		  	bind(ColumnSorter.this);
		  }
		  public final void stateChanged(ChangeEvent evt) {
		  	if(descendingButton.isSelected() && ascendingButton.isSelected())
			  ascendingButton.setSelected(false);
			else
			  changeState();
		  }
		});
		add(descendingButton);
	  }
}
