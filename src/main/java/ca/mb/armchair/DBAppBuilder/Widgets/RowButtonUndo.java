/*
 * Button that calls undo on its bound Row; enabled only when the row is neither broken nor locked
 * and has unsaved changes or is in insert mode.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Row;

import java.awt.event.ActionEvent;

public class RowButtonUndo extends RowButton {
	
	public void refresh() {
		setEnabled (
			   !getRow().isBroken()
			&& !getRow().isLocked()
			&& (getRow().isChanged() || getRow().isInsertMode())
		);
	}
	
	public void action (ActionEvent evt) {
		getRow().undo();
	}
	
	public RowButtonUndo() {
		super();
	}
	
	public RowButtonUndo(Row dbR) {
		super(dbR);
	}
	
}
