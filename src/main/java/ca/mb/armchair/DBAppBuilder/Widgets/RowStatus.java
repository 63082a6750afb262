package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Row;
import ca.mb.armchair.DBAppBuilder.Helpers.RowAdapter;
import ca.mb.armchair.DBAppBuilder.Helpers.RowEvent;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Display the status of the row.
 * Either Insert mode or the status supplied by the row.
 */
public class RowStatus
	extends JPanel
{
	Row dbRow = null;
	/**
	 * Read-only display of the latest status text; init() disables it so it cannot be edited.
	 */
	private JTextArea status = new JTextArea();

	public RowStatus()
	{
		super();
		init();
	}

	public RowStatus(Row r)
	{
		super();
		// setRow runs before init(); the listener only writes to status, which already exists as a
		// field initialiser.
		setRow(r);
		init();
	}

	// init
	private final void init()
	{
		status.setText("");
		status.setEnabled(false);
		setLayout(new BorderLayout());
		add(new JScrollPane(status), BorderLayout.CENTER);
	}

	/**
	 * Set the row this RowStatus widget displays status for.
	 * @param dbR The database row this is to display.
	 */
	public void setRow(Row dbR)
	{
		dbRow = dbR;
		if (dbRow != null)
		{
			// Insert mode shows "Insert", completed inserts, updates and deletes show the row's
			// own status, and undoing or moving to another row clears it.
			dbRow.addRowListener(new RowAdapter()
			{
				public final void enterInsertMode(RowEvent e) { status.setText("Insert"); }
				public final void undoPendingUpdate(RowEvent e) { status.setText(""); }
				public final void afterInsert(RowEvent e) { status.setText(getRow().getStatus()); }
				public final void afterUpdate(RowEvent e) { status.setText(getRow().getStatus()); }
				public final void afterDelete(RowEvent e) { status.setText(getRow().getStatus()); }
				public final void rowNumberChange(RowEvent e) { status.setText(""); }
			});
		}
	}

	/**
	 * Return the row this widget displays.
	 * @return The database row this widget displays.
	 */
	public Row getRow()
	{
		return dbRow;
	}
}
