/*
 * Panel that lays out a previous-page button, a page number field and a next-page button left to
 * right with BoxLayout, all bound to one Row. setRow passes the Row to all three widgets and then
 * resets it to page 1.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Row;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class RowPager extends JPanel {

	private Row row = null;
	private RowButtonPreviousPage previousPage = new RowButtonPreviousPage();
	private RowButtonNextPage nextPage = new RowButtonNextPage();
	private RowPageNumber pageNumber = new RowPageNumber();
	
	private final void init() {
		previousPage.setText("<");
		// Widgets start disabled; their own refresh methods set the real state once a Row is
		// bound.
		previousPage.setEnabled(false);

		nextPage.setText(">");
		nextPage.setEnabled(false);

		pageNumber.setEnabled(false);
		pageNumber.setMinimumSize(new Dimension(40, 2));
		pageNumber.setPreferredSize(new Dimension(60, 2));		
		
		setLayout (new BoxLayout (this,BoxLayout.X_AXIS));
		add(previousPage);
		add(pageNumber);
		add(nextPage);
	}
	
	public void setRow(Row dbR) {
		row = dbR;
		previousPage.setRow(row);
		nextPage.setRow(row);
		pageNumber.setRow(row);
		// Page 1 is set only after the widgets are bound, and a null Row is passed to them but
		// never paged.
		if (row != null) row.setPage(1);
	}
	
	public Row getRow() {
		return row;
	}
	
	public RowPager() {
		super();
		init();
	}
	
	public RowPager(Row dbR) {
		super();
		init();
		setRow(dbR);
	}
	
}
