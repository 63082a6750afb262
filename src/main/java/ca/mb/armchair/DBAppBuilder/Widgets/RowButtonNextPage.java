/*
 * Button that advances its bound Row one page; refresh hides it unless the row is paginated, and
 * disables it on the last page or when broken, locked, inserting or empty.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Row;

import java.awt.event.ActionEvent;

public class RowButtonNextPage extends RowButton {

	public void refresh() {
		setVisible ( getRow().isPaginated() );
		setEnabled (
			   !getRow().isBroken()
			&& !getRow().isLocked()
			&& !getRow().isLastPage()
			&& !getRow().isInsertMode()
			&& !getRow().isEmpty()
			&& getRow().isPaginated()
		);
	}
	
	public void action (ActionEvent evt) {
		getRow().nextPage();
	}
	
	public RowButtonNextPage() {
		super();
		setRepeating(true);
	}
	
	public RowButtonNextPage(Row dbR) {
		super(dbR);
		setRepeating(true);
	}
	
}
