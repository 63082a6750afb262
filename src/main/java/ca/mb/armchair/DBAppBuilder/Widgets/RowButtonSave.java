/*
 * Calls update on the bound Row, sharing RowButtonUndo's refresh, so it is enabled only with
 * pending changes or an insert.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Row;

import java.awt.event.ActionEvent;

public class RowButtonSave extends RowButtonUndo {
	
	public void action (ActionEvent evt) {
		getRow().update();
	}
	
	public RowButtonSave() {
		super();
	}
	
	public RowButtonSave(Row dbR) {
		super(dbR);
	}
	
}
