/*
 * JTable whose model is a Row. setRow installs the Row along with a header renderer that shows a
 * sort control and the column description, cell editors that lend out each column's bound Widget,
 * and a header click listener that cycles the sort order. The Row's refresh, row-number and delete
 * events move the table selection to the Row's current row, and starting a cell edit first moves
 * the Row to that row. The default constructor leaves theRow null and installs none of these
 * pieces.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Column;
import ca.mb.armchair.DBAppBuilder.Beans.Row;
import ca.mb.armchair.DBAppBuilder.Helpers.RowAdapter;
import ca.mb.armchair.DBAppBuilder.Helpers.RowEvent;
import ca.mb.armchair.DBAppBuilder.Interfaces.Widget;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

/**
 * Used for displaying columns and rows in the GUI. This component can be used as a stand-alone component in Forms. 
 * When using this component as a stand-alone, it is recommended to use the setRow() method over the setModel() method.
 * 
 * 
 */
public class DBTable extends JTable
{
    /**
     * Read directly by SortHeaderListener and by the nested renderer and editor to look up display
     * columns.
     */
    Row theRow = null;

    public void setRow( Row dbRow )
    {
        theRow = dbRow;
        setModel( theRow );
        this.getTableHeader().setDefaultRenderer( new DBTableRenderer( this ) );
        // Editors are registered by column class, so columns sharing a class share the last editor
        // registered; each editor still looks up the column's own Widget when an edit starts.
        for ( int i = 0; i < theRow.getDisplayColumns().getColumnCount(); i++ )
            this.setDefaultEditor( theRow.getColumnClass( i ), new DBTableEditor( this ) );

        // Each call to setRow adds a further header listener and Row listener rather than
        // replacing the earlier ones.
        getTableHeader().addMouseListener( new SortHeaderListener( this ) );

        theRow.addRowListener( new RowAdapter()
        {
            { init( DBTable.this ); }

            public final void refreshController( RowEvent e )
            {
                selectTableCurrentRow();
            }

            public final void rowNumberChange( RowEvent e )
            {
                selectTableCurrentRow();
            }

            public final void afterDelete( RowEvent e )
            {
                selectTableCurrentRow();
            }

            private final void init( final DBTable aComponent )
            {
            }
        } );

        // Syncs the selection right away instead of waiting for the first Row event.
        selectTableCurrentRow();
    }

    public Row getRow()
    {
        return theRow;
    }

    private final void selectTableCurrentRow()
    {
        // While the Row is locked the selection is left alone, and a negative row number also
        // leaves it unchanged.
        if ( theRow.isLocked() )
            return;

        int tableRowNumber = theRow.getRowNumber();
        if ( tableRowNumber >= 0 )
        {
            // removeEditor drops the open editor without saving its value, so the edited widget is
            // not left showing on the old row.
            if ( isEditing() )
                removeEditor();

            try
            {
                // Throws IllegalArgumentException when the Row's number is past the table's last
                // row; that case is ignored, leaving the selection unchanged.
                setRowSelectionInterval( tableRowNumber, tableRowNumber );
            }
            catch ( java.lang.IllegalArgumentException iae )
            {

            }
        }
    }

    public DBTable()
    {
        super();
        // A fresh Row is used as the model only; theRow is not set, so no Row events are followed.
        setModel( new Row() );
    }

    public DBTable( Row dbRow )
    {
        super();
        setRow( dbRow );
    }

    private static class DBTableRenderer extends DefaultTableCellRenderer
    {
        private final DBTable dbTable;

        @Override
        public java.awt.Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
        {
            // The header asks its renderer with row -1; body cells fall through to the default
            // rendering.
            if ( row == -1 )
            {
                Column v = dbTable.theRow.getDisplayColumns().getColumn( column );

                JPanel headerPanel = new JPanel();
                headerPanel.setLayout( new javax.swing.BoxLayout( headerPanel, javax.swing.BoxLayout.X_AXIS ) );

                // A new panel is built on every call, with the sorter shown before the description
                // only for sortable columns.
                if ( v.isSortable() )
                    headerPanel.add( v.getSorter() );

                headerPanel.add( new JLabel( v.getDescription() ) );

                return headerPanel;
            }
            else
                return super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
        }

        DBTableRenderer( DBTable table )
        {
            dbTable = table;
        }
    }

    private static class DBTableEditor extends AbstractCellEditor implements TableCellEditor
    {
        private Widget widget;

        private final DBTable dbTable;

        @Override
        public Object getCellEditorValue()
        {
            // The table passes this String to the Row model's setValueAt when editing stops.
            return widget.getComponentValue();
        }

        // This is invoked every time the editor must be displayed.
        // Basically this is triggered each the user clicks on the cell.

        @Override
        public java.awt.Component getTableCellEditorComponent( JTable table, Object value, boolean isSelected, int row, int column )
        {
            // The Row moves to the clicked row before the widget is filled, so the edit applies to
            // that record.
            dbTable.theRow.setRowNumber( row );
            // The row stays when its pending edits cannot be saved; no cell of another row is
            // edited then, so those edits are kept as they are.
            if ( dbTable.theRow.getRowNumber() != row )
                return null;
            // The column's own bound Widget instance serves as the editor, so each new edit
            // overwrites its previous value.
            widget = dbTable.theRow.getDisplayColumns().getColumn( column ).getBinding();

            if ( value == null )
            {
                widget.setComponentValue( "" );
            }
            else
            {
                widget.setComponentValue( value.toString() );
            }

            // Widgets that are not AWT Components cannot be shown, so no editor component is
            // returned for them.
            if ( widget instanceof java.awt.Component )
                return (java.awt.Component) widget;
            else
                return null;
        }

        public DBTableEditor( DBTable table )
        {
            super();
            dbTable = table;
            widget = null;
        }
    }
}
