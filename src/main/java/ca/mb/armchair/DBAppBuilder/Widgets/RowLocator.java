/*
 * Combo box whose selection locates a record in a bound Row. The Select given to the constructor
 * goes to DBComboBox and is also kept here; on each widget change the listener moves that query to
 * the selected index and asks the Row to find the query's key.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Query.Select;
import ca.mb.armchair.DBAppBuilder.Beans.Row;
import ca.mb.armchair.DBAppBuilder.Helpers.WidgetChangeEvent;
import ca.mb.armchair.DBAppBuilder.Interfaces.WidgetChangeListener;

/**
 * A combo box used to select a particular record in the parent row by
 * selecting a related key field.
 */
public class RowLocator extends DBComboBox {

	private Row theRow = new Row();
	
	public void setRow(Row dbR) {
		theRow = dbR;
	}

	public Row getRow() {
		return theRow;
	}
	
	private Select query = new Select();
	
	private final void attach() {
		addWidgetChangeListener(
			new WidgetChangeListener() {
				{bind(RowLocator.this);}
				private final void bind(RowLocator sbj) {}
				public final void widgetChanged(WidgetChangeEvent evt) {
					// The selected index is used directly as the query row number, so list order
					// must match query order.
					query.setRowNumber(getSelectedIndex());
					getRow().find(query.getColumns().getKey());
				}
			}
		);
	}
	
	public RowLocator() {
		super();
		attach();
	}
	public RowLocator(Select qy) {
		super(qy);
		query = qy;
		attach();
	}
}
