package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Helpers.DBBoolean;
import ca.mb.armchair.DBAppBuilder.Helpers.WidgetChangeEvent;
import ca.mb.armchair.DBAppBuilder.Interfaces.Widget;
import ca.mb.armchair.DBAppBuilder.Interfaces.WidgetChangeListener;

import java.util.Vector;

import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DBToggleButton extends JToggleButton implements Widget
{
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


	public DBToggleButton()
	{
		addChangeListener(new ChangeListener()
			{
				{ init(DBToggleButton.this); }
				public final void stateChanged(ChangeEvent evt)
				{
					 fireChanged();
				}
			    private final void init(final DBToggleButton aComponent) {
			    }
			});
	}
}
