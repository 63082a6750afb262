/*
 * Button that moves its bound Row to the first record; refresh disables it when already on the
 * first record, inserting, locked, broken or empty.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Row;

import java.awt.event.ActionEvent;

public class RowButtonFirst extends RowButton {

	public RowButtonFirst() {
		super();
	}
	
	public RowButtonFirst(Row dbR) {
		super(dbR);
	}
	
	public void refresh() {
		setEnabled (
			   !getRow().isBroken()
			&& !getRow().isLocked()
			&& !getRow().isFirst()
			&& !getRow().isInsertMode()
			&& !getRow().isEmpty()
		);
	}
	
	public void action (ActionEvent evt) {
		getRow().first();
	}
	
	
	
}
