package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Row;
import ca.mb.armchair.DBAppBuilder.Helpers.RowAdapter;
import ca.mb.armchair.DBAppBuilder.Helpers.RowEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * Display a row ordinality.
 */
public class RowRecordNumber
	extends JTextField
{
	/**
	 * Null until setRow is given a row; refresh and action call getRow() without a check, so both
	 * need a row set first.
	 */
	Row dbRow = null;

	// init
	private final void init()
	{
		setText("");
		setEnabled(false);
		// Enter in the field moves the row to the typed record number.
		addActionListener(new ActionListener()
		{
			public final void actionPerformed(ActionEvent evt) { action(evt); }
		});
	}

	/**
	 * Make this field display the number of this row.
	 * @param dbR The database row to control.
	 */
	public void setRow(Row dbR)
	{
		dbRow = dbR;
		if (dbRow != null)
		{
			// Each call adds another listener and none is removed, so calling setRow twice leaves
			// the old row still refreshing this field.
			dbRow.addRowListener(new RowAdapter()
			{
				public final void refreshController(RowEvent e) { refresh(); }
			});
		}
	}

	/**
	 * Return the row this field controls.
	 * @return The database row this field controls.
	 */
	public Row getRow()
	{
		return dbRow;
	}

	/**
	 * Set whether or not this field is active and show the row number.
	 */
	public void refresh()
	{
		// Only editable when the row is in a settled, navigable state, so the number cannot be
		// typed over while an edit or insert is pending.
		setEnabled(
			!getRow().isBroken() &&
			!getRow().isLocked() &&
			!getRow().isInsertMode() &&
			!getRow().isChanged() &&
			!getRow().isEmpty() &&
			getRow().getRowNumber() >= 0
		);
		if (
			getRow().getRowNumber() >= 0
		&&	!getRow().isLocked()
		)
		{
			// Rows are counted from zero but shown from one: row number 0 displays as "1".
			setText(Integer.toString(getRow().getRowNumber() + 1));
		}
		else
		{
			setText("");
		}
	}

	// action
	public void action(ActionEvent evt)
	{
		try
		{
			// Typed numbers are one-based, so "5" asks for row 4; a non-numeric entry is ignored
			// and the text is left as typed.
			getRow().setRowNumber(Integer.parseInt(getText())-1);
		} catch (Exception e){
			// bad number
		}
	}

	/**
	 * Constructs an unassociated RowRecordNumber.
	 */
	public RowRecordNumber()
	{
		super();
		init();
	}

	/**
	 * Constructs an RowRecordNumber
	 * and associate it with the given row.
	 *
	 * @param r The row to associate with this RowRecordNumber.
	 */
	public RowRecordNumber(Row r)
	{
		super();
		// The row is set before init(), so the listener is in place before the text is cleared and
		// the field disabled.
		setRow(r);
		init();
	}
}
