/*
 * Steps the bound Row to the next record, reusing RowButtonLast's refresh so it disables on the
 * last record; marked repeating.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Row;

import java.awt.event.ActionEvent;

public class RowButtonNext extends RowButtonLast {

	public void action (ActionEvent evt) {
		getRow().next();
	}
	
	public RowButtonNext() {
		super();
		setRepeating(true);
	}
	
	public RowButtonNext(Row dbR) {
		super(dbR);
		setRepeating(true);
	}
}
