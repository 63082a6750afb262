/*
 * Button that moves its bound Row back one page; refresh hides it unless the row is paginated, and
 * disables it on the first page or when broken, locked, inserting or empty.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Row;

import java.awt.event.ActionEvent;

public class RowButtonPreviousPage extends RowButton {

	public void refresh() {
		setVisible ( getRow().isPaginated() );
		setEnabled (
			   !getRow().isBroken()
			&& !getRow().isLocked()
			&& !getRow().isFirstPage()
			&& !getRow().isInsertMode()
			&& !getRow().isEmpty()
			&& getRow().isPaginated()
		);
	}
	
	public void action (ActionEvent evt) {
		getRow().previousPage();
	}
	
	public RowButtonPreviousPage() {
		super();
		setRepeating(true);
	}
	
	public RowButtonPreviousPage(Row dbR) {
		super(dbR);
		setRepeating(true);
	}
	
}
