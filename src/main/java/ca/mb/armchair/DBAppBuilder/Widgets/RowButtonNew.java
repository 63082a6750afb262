/*
 * Button that calls insert on its bound Row; it stays enabled on an empty or changed row, but not
 * when read-only, locked, broken or already inserting.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Row;

import java.awt.event.ActionEvent;

public class RowButtonNew extends RowButton {

	public void refresh() {
		setEnabled (
			   !getRow().isBroken()
			&& !getRow().isLocked()
			&& !getRow().isReadOnly()
			&& !getRow().isInsertMode()
		);
	}
	
	public void action (ActionEvent evt) {
		getRow().insert();
	}
	
	public RowButtonNew() {
		super();
	}
	
	public RowButtonNew(Row dbR) {
		super(dbR);
	}
	
}
