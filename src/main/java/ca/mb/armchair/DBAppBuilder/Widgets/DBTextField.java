/*
 * Single-line text field used as a Widget, with getText and setText as its value. Each caret
 * update, whether from typing or from moving the caret, calls fireChanged, which sends a new
 * WidgetChangeEvent to each registered listener in order of registration.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Helpers.WidgetChangeEvent;
import ca.mb.armchair.DBAppBuilder.Interfaces.Widget;
import ca.mb.armchair.DBAppBuilder.Interfaces.WidgetChangeListener;

import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Used to edit text in a database.
 *
 *
 */
public class DBTextField extends JTextField implements Widget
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
    	return getText();
    }

    public void setComponentValue(String v)
    {
    	setText(v);
    }

	public void addWidgetChangeListener(WidgetChangeListener l)
	{
		listeners.add(l);
	}
	public void removeWidgetChangeListener(WidgetChangeListener l)
	{
		listeners.remove(l);
	}


	public DBTextField()
	{
		addCaretListener(new CaretListener()
			{
				{ init(DBTextField.this); }
				public final void caretUpdate(CaretEvent evt)
				{
					fireChanged();
				}
			    private final void init(final DBTextField aComponent) {
			    }
			});
	}
}
