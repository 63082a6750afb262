package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Columns;
import ca.mb.armchair.DBAppBuilder.Beans.Row;

import java.awt.event.ActionEvent;
import java.util.Vector;

/**
 * Record selector: a press marks or unmarks the current record of the row, and the button shows
 * whether the current record is marked. The marks are snapshots of the row's key, as
 * <code>Row.delete(Columns[])</code> takes them.
 */
public class RowSelector extends RowButton {

	/**
	 * Holds key snapshots, taken when each record was marked.
	 */
	private Vector selections = new Vector();

	/**
	 * Index of the mark matching the current record, or -1.
	 */
	private final int indexOfCurrent() {
		// A linear search using Columns.equals against the current key.
		for (int i = 0; i < selections.size(); i++)
			if (((Columns) selections.get(i)).equals(getRow().getKey()))
				return i;
		return -1;
	}

	public void refresh() {
		setEnabled(
			   !getRow().isBroken()
			&& !getRow().isLocked()
			&& !getRow().isInsertMode()
			&& !getRow().isEmpty()
		);
		// "*" is shown only while the button is enabled and the current record is marked.
		setText(isEnabled() && indexOfCurrent() != -1 ? "*" : "");
	}

	public void action(ActionEvent evt) {
		int index = indexOfCurrent();
		if (index == -1)
			selections.add(getRow().getKey().getSnapshot());
		else
			selections.remove(index);
		// Other controllers, such as "delete selected", follow the marks.
		getRow().refreshControllers();
	}

	public int getSelectionCount() {
		return selections.size();
	}

	public Columns[] getSelections() {
		return (Columns[]) selections.toArray(new Columns[0]);
	}

	public void clearSelections() {
		selections.clear();
		// Refreshes the text of this button and the enabled state of the delete button.
		getRow().refreshControllers();
	}

	public RowSelector() {
		super();
	}

	public RowSelector(Row dbR) {
		super(dbR);
	}
}
