/*
 * Button that asks its bound Row to delete the current record, enabled only when nothing blocks
 * the deletion.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Row;

import java.awt.event.ActionEvent;

public class RowButtonDelete extends RowButton {

	public void refresh() {
		// A pending edit or insert disables delete until it is saved or undone.
		setEnabled (
			   !getRow().isBroken()
			&& !getRow().isLocked()
			&& !getRow().isReadOnly()
			&& !getRow().isInsertMode()
			&& !getRow().isChanged()
			&& !getRow().isEmpty()
		);
	}
	
	public void action (ActionEvent evt) {
		getRow().delete();
	}
	
	public RowButtonDelete() {
		super();
	}
	
	public RowButtonDelete(Row dbR) {
		super(dbR);
	}
	
}
