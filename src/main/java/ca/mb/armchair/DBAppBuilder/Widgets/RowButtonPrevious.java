/*
 * Steps the bound Row to the previous record, inheriting RowButtonFirst's refresh so it disables
 * on the first record; marked repeating.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Row;

import java.awt.event.ActionEvent;

public class RowButtonPrevious extends RowButtonFirst {

	public void action (ActionEvent evt) {
		getRow().previous();
	}
	
	public RowButtonPrevious() {
		super();
		setRepeating(true);
	}
	
	public RowButtonPrevious(Row dbR) {
		super(dbR);
		setRepeating(true);
	}
}
