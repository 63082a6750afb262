/*
 * Button that moves its bound Row to the last record; refresh disables it when already on the last
 * record, inserting, locked, broken or empty.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Row;

import java.awt.event.ActionEvent;

public class RowButtonLast extends RowButton {

	public RowButtonLast() {
		super();
	}
	
	public RowButtonLast(Row dbR) {
		super(dbR);
	}
	
	public void refresh() {
		setEnabled (
			   !getRow().isBroken()
			&& !getRow().isLocked()
			&& !getRow().isLast()
			&& !getRow().isInsertMode()
			&& !getRow().isEmpty()
		);
	}
	
	public void action (ActionEvent evt) {
		getRow().last();
	}
	
	
}
