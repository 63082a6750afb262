/*
 * Text field that shows the bound Row's current page and accepts a typed page to jump to. setRow
 * registers a row listener whose refreshController runs refresh, which sets visibility from
 * pagination, the enabled state from the row's flags and the text from getPage. Pressing Enter
 * fires the action listener, which calls action to set the typed page and then step back while
 * that page is empty.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Row;
import ca.mb.armchair.DBAppBuilder.Helpers.RowAdapter;
import ca.mb.armchair.DBAppBuilder.Helpers.RowEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

public class RowPageNumber extends JTextField {
	
	/**
	 * Null until setRow; refresh and action assume it has been set.
	 */
	Row dbRow = null;
	
	private final void init() {
		setText("");
		setEnabled(false);
		addActionListener(	
			new ActionListener() {
				{bind(RowPageNumber.this);}
				private final void bind(RowPageNumber sbj) {}
                public final void actionPerformed(ActionEvent e) {
                	action(e);
                }
			}
		);
	}
	
	public void setRow(Row dbR) {
		dbRow = dbR;
		if (dbRow != null)
			dbRow.addRowListener(
				new RowAdapter() {
					{bind(RowPageNumber.this);}
					private final void bind(RowPageNumber sbj) {}
					public final void refreshController(RowEvent evt) {
						RowPageNumber.this.refresh();
					}
				}
			);
	}

	public Row getRow() {
		return dbRow;
	}
	
	public void refresh() {
		setVisible ( getRow().isPaginated() );
		// The field is also disabled when only one page exists, so it is both first and last, or
		// when no record is current, a row number below 0.
		setEnabled (
			   !getRow().isBroken()
			&& !getRow().isLocked()
			&& !getRow().isInsertMode()
			&& !getRow().isChanged()
			&& !getRow().isEmpty()
			&& getRow().getRowNumber() >= 0
			&& !(
				getRow().isFirstPage()
				&& getRow().isLastPage()
			)
		);
	    // Example: page 3 of a paginated, unlocked row shows "3"; a negative page, a locked row or
	    // an unpaginated row clears the text.
	    if (getRow().getPage() >= 0 && !getRow().isLocked() && getRow().isPaginated()) {
	            setText(Integer.toString(getRow().getPage()));	    	
	    } else {
	            setText("");
	    }
	}
	
	public void action (ActionEvent evt) {
		// Non-numeric text makes parseInt throw before setPage runs, so the exception is swallowed
		// and the page stays unchanged.
		try {
			getRow().setPage(Integer.parseInt(getText()));
			// Example: typing 9 when only pages 1 to 5 hold rows sets page 9, finds it empty,
			// steps to 8, 7, 6 and 5, then stops; the loop never goes below page 1.
			while (getRow().isEmpty() && getRow().getPage() > 1)
				getRow().setPage (getRow().getPage()-1 );
		} catch (Exception e) {}
	}
	
	public RowPageNumber() {
		super();
		init();
	}
	
	public RowPageNumber(Row dbR) {
		super();
		setRow(dbR);
		init();
	}
	
}
