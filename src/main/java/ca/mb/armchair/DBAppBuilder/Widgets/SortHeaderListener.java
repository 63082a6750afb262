/*
 * Cycles a sortable column's sort order on a single header click: ASC becomes DESC, DESC becomes
 * empty, and empty becomes ASC. The column index comes from the table's column model at the
 * click's x position, and the Column is read from the table's Row display columns.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Column;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SortHeaderListener extends MouseAdapter
{
    private final DBTable table;

    public final void mouseClicked( MouseEvent e )
    {
        int column = table.getColumnModel().getColumnIndexAtX( e.getX() );

        // In a double click the second event has a click count of 2 and is ignored, so the order
        // moves one step only.
        if ( ( e.getClickCount() == 1 ) && ( column != -1 ) )
        {
            Column v = table.theRow.getDisplayColumns().getColumn( column );

            if ( v.isSortable() )
            {
                // A sort order matching none of the three values is left as it is.
                if ( v.getSortOrder().equals( "ASC" ) )
                    v.setSortOrder( "DESC" );
                else if ( v.getSortOrder().equals( "DESC" ) )
                    v.setSortOrder( "" );
                else if ( v.getSortOrder().equals( "" ) )
                    v.setSortOrder( "ASC" );
            }
        }
    }

    SortHeaderListener( DBTable table )
    {
        super();
        this.table = table;
        init( table );
    }

    private final void init( final DBTable aComponent )
    {
    }
}
