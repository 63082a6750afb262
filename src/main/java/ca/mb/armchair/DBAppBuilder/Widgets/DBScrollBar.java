/*
 * Scroll bar used as a Widget: its int value becomes a column String through DBInteger.toColumn
 * and is parsed back with DBInteger.fromColumn. Each adjustment event calls fireChanged, which
 * sends a new WidgetChangeEvent to every registered listener.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Helpers.DBInteger;
import ca.mb.armchair.DBAppBuilder.Helpers.WidgetChangeEvent;
import ca.mb.armchair.DBAppBuilder.Interfaces.Widget;
import ca.mb.armchair.DBAppBuilder.Interfaces.WidgetChangeListener;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;

import javax.swing.JScrollBar;

public class DBScrollBar extends JScrollBar implements Widget
{
	private Vector listeners = new Vector();

	public void fireChanged()
	{
		for (int i = 0; i < listeners.size(); i++)
			((WidgetChangeListener)listeners.elementAt(i)).widgetChanged(new WidgetChangeEvent(this));
	}


    public String getComponentValue()
    {
    	return DBInteger.toColumn(getValue());
    }

    public void setComponentValue(String v)
    {
    	// The bar's model clamps the value to its range, so a stored number outside that range
    	// reads back clamped. A change also raises an adjustment event, so loading a value
    	// notifies listeners.
    	setValue(DBInteger.fromColumn(v));
    }


	public void addWidgetChangeListener(WidgetChangeListener l)
	{
		listeners.add(l);
	}
	public void removeWidgetChangeListener(WidgetChangeListener l)
	{
		listeners.remove(l);
	}


	public DBScrollBar()
	{
		addAdjustmentListener(new AdjustmentListener()
			{
				{ init(DBScrollBar.this); }
				public final void adjustmentValueChanged(AdjustmentEvent evt)
				{
					// Also fires while the user drags the thumb, so listeners may get many events
					// for one move.
					fireChanged();
				}
			    private final void init(final DBScrollBar aComponent) {
			    }
			});
	}
}
