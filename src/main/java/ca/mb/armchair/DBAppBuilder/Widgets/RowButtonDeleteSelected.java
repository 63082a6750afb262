package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Row;

import java.awt.event.ActionEvent;

/**
 * Deletes the records marked in its RowSelector; enabled while some are marked and the row can
 * be changed.
 */
public class RowButtonDeleteSelected extends RowButton {

	private RowSelector rowSelector = null;

	public void setRowSelector(RowSelector dbRS) {
		rowSelector = dbRS;
	}

	public RowSelector getRowSelector() {
		return rowSelector;
	}

	public void refresh() {
		// Called only through the row's listener, so getRow() is set. The button stays disabled
		// until a RowSelector is set and has marks.
		setEnabled (
			   !getRow().isBroken()
			&& !getRow().isLocked()
			&& !getRow().isReadOnly()
			&& !getRow().isInsertMode()
			&& getRowSelector() != null
			&& getRowSelector().getSelectionCount() > 0
		);
	}

	/**
	 * The marks are cleared only when delete() reports success.
	 */
	public void action (ActionEvent evt) {
		// The marks stay when a listener refuses the delete.
		if (getRow().delete(getRowSelector().getSelections()))
			getRowSelector().clearSelections();
	}

	public RowButtonDeleteSelected() {
		super();
	}

	public RowButtonDeleteSelected(Row dbR) {
		super(dbR);
	}
}
