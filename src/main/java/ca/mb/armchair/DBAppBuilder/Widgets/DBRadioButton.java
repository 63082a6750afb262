/*
 * Radio button used as a Widget whose value is its selected state, turned into a column String by
 * DBBoolean.toColumn and read back with DBBoolean.fromColumn. Item events from the button call
 * fireChanged, which passes a new WidgetChangeEvent to each registered listener.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Helpers.DBBoolean;
import ca.mb.armchair.DBAppBuilder.Helpers.WidgetChangeEvent;
import ca.mb.armchair.DBAppBuilder.Interfaces.Widget;
import ca.mb.armchair.DBAppBuilder.Interfaces.WidgetChangeListener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JRadioButton;

public class DBRadioButton extends JRadioButton implements Widget
{
	/**
	 * A listener added twice is notified twice, and remove drops only its first copy.
	 */
	private Vector listeners = new Vector();

	public void fireChanged()
	{
		for (int i = 0; i < listeners.size(); i++)
			((WidgetChangeListener)listeners.elementAt(i)).widgetChanged(new WidgetChangeEvent(this));
	}

    public String getComponentValue()
    {
    	return DBBoolean.toColumn(getModel().isSelected());
    }

    public void setComponentValue(String v)
    {
    	// setSelected raises an item event only when the state actually changes, so loading a
    	// value that differs from the current state also notifies listeners.
    	setSelected(DBBoolean.fromColumn(v));
    }


	public void addWidgetChangeListener(WidgetChangeListener l)
	{
		listeners.add(l);
	}
	public void removeWidgetChangeListener(WidgetChangeListener l)
	{
		listeners.remove(l);
	}


	public DBRadioButton()
	{
		// Fires on selection changes only, not on rollover, arm or press.
		addItemListener(new ItemListener()
			{
				{ init(DBRadioButton.this); }
				public final void itemStateChanged(ItemEvent evt)
				{
					 fireChanged();
				}
			    private final void init(final DBRadioButton aComponent) {
			    }
			});
	}
}
