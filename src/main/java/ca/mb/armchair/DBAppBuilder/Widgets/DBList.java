/*
 * Wraps a Swing list as a Widget: getComponentValue and setComponentValue turn the selection into
 * a String and back, and selection changes either notify WidgetChangeListeners or, when a
 * ForeignKey is set, move the model's Select to the chosen row and copy the key across. The Select
 * and the null-selection text live in a DBListModel; with any other ListModel the getters return
 * null and the setters do nothing. setComponentValue raises insideSetComponentValue so that the
 * selection it makes itself is not written back through the key.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.DBListModel;
import ca.mb.armchair.DBAppBuilder.Beans.ForeignKey;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Select;
import ca.mb.armchair.DBAppBuilder.Helpers.WidgetChangeEvent;
import ca.mb.armchair.DBAppBuilder.Interfaces.Widget;
import ca.mb.armchair.DBAppBuilder.Interfaces.WidgetChangeListener;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DBList extends JList implements Widget
{
	private Vector listeners = new Vector();

	private ForeignKey fKey = null;
	private boolean insideSetComponentValue = false;
	public Select getSelect()
	{
		javax.swing.ListModel m = getModel();

		if (m instanceof DBListModel)
		{
			return ((DBListModel)getModel()).getSelect();
		}

		return null;
	}

	public void setNullSelection(String s)
	{
		javax.swing.ListModel m = getModel();

		if (m instanceof DBListModel)
		{
			((DBListModel)m).setNullSelection(s);
		}
	}


	public String getNullSelection()
	{
		javax.swing.ListModel m = getModel();

		if (m instanceof DBListModel)
		{
			return ((DBListModel)m).getNullSelection();
		}

		return null;
	}

	/**
	 * The key is kept only for a DBListModel, because setComponentValue and the listener then call
	 * getSelect(), which returns null for other models.
	 */
	public void setForeignKey(ForeignKey fk)
	{
		javax.swing.ListModel m = getModel();

		if (m instanceof DBListModel)
		{
			fKey = fk;
		}
	}

	public String getComponentValue()
	{
		try
		{
			if (fKey != null)
			{
				return "";
			}

			// The null-selection entry counts as no value. With nothing selected,
			// getSelectedValue() is null, and the exception this raises is caught below, which
			// also gives an empty string.
			if ((getNullSelection() != null) && (getNullSelection().equals(getSelectedValue().toString())))
			{
				return "";
			}

			return getSelectedValue().toString();
		}
		catch (Exception e)
		{
			return "";
		}
	}

	public void setComponentValue(String v)
	{
		insideSetComponentValue = true;
		try
		{
			// Clearing first leaves nothing selected when the key or value is not found, since
			// setSelectedValue keeps the old selection on a miss.
			setSelectedIndex(-1);
			if (fKey != null)
			{
				fKey.initializeLeftToRight();
				Select select = getSelect();

				// On a match, the list selects the Select's row number, so list indexes are taken
				// to equal Select rows.
				if (select.find(fKey.getRight()))
				{
					setSelectedIndex(select.getRowNumber());
				}
			}
			else
			{
				// A null or empty value selects the null-selection entry if one is set; otherwise
				// the list stays cleared.
				if ((v == null) || (v.length() == 0))
				{
					if (getNullSelection() != null)
					{
						setSelectedValue(getNullSelection(), true);
					}
				}
				else
				{
					/** Set the value if it is found within the list model.*/
					this.setSelectedValue(v, true);
				}
			}
		}
		finally
		{
			// Reset even when the lookup throws, so later selections are still written back.
			insideSetComponentValue = false;
		}
	}

	private final void addListener()
	{
		addListSelectionListener(new ListSelectionListener()
			{
				{ init(DBList.this); }

				public final void valueChanged(ListSelectionEvent evt)
				{
					if (fKey == null)
					{
						fireChanged();
					}
					else
					{
						// Skipped while a value is being loaded, so the load does not write back
						// through the key.
						if (insideSetComponentValue) return;
						// getSelectedIndex is -1 when the selection was cleared, and that value is
						// passed on to the Select as well.
						getSelect().setRowNumber(getSelectedIndex());
						fKey.copyRightToLeft();
					}
				}
			    private final void init(final DBList aComponent) {
			    }
			});
	}

	public void fireChanged()
	{
		for (int i = 0; i < listeners.size(); i++)
			((WidgetChangeListener)listeners.elementAt(i)).widgetChanged(new WidgetChangeEvent(this));
	}

	public void addWidgetChangeListener(WidgetChangeListener l)
	{
		listeners.add(l);
	}
	public void removeWidgetChangeListener(WidgetChangeListener l)
	{
		listeners.remove(l);
	}


	public DBList()
	{
		setModel(new DBListModel());
		addListener();
	}

	public DBList(Select q)
	{
		setModel(new DBListModel(q));
		addListener();
	}

	public DBList(ListModel m)
	{
		setModel(m);
		addListener();
	}
}
