package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Interfaces.Widget;
import ca.mb.armchair.DBAppBuilder.Interfaces.WidgetChangeListener;

import javax.swing.JLabel;

/**
 * Used to display (Read-Only) values.
 *
 *
 */
public class DBLabel extends JLabel implements Widget
{
	/**
	 * Get the Component's display value.
	 *
	 * @return The Component's display value.
	 */
	public String getComponentValue()
	{
		return getText();
	}

	/**
	 *
	 * Set the Component's display value.
	 */
	public void setComponentValue(String v)
	{
		setText(v);
	}

	/**
	 * No listeners are kept, because a read-only label never reports a change; registering a
	 * listener has no effect.
	 */
	public void addWidgetChangeListener(WidgetChangeListener l) {}
	public void removeWidgetChangeListener(WidgetChangeListener l) {}
}
