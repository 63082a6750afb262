/*
 * Password field used as a Widget: its value is the plain text through getText and setText. Every
 * caret update, including caret moves that do not change the text, calls fireChanged, which sends
 * a new WidgetChangeEvent to each registered listener in order of registration.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Helpers.WidgetChangeEvent;
import ca.mb.armchair.DBAppBuilder.Interfaces.Widget;
import ca.mb.armchair.DBAppBuilder.Interfaces.WidgetChangeListener;

import java.util.Vector;

import javax.swing.JPasswordField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Used to edit text in a database.
 * 
 * 
 */
public class DBPasswordField extends JPasswordField implements Widget
{
    /**
     * A listener added twice is notified twice, and removeWidgetChangeListener drops only its
     * first copy.
     */
    private Vector listeners = new Vector();

    public void fireChanged()
    {
        for ( int i = 0; i < listeners.size(); i++ )
            ( (WidgetChangeListener) listeners.elementAt( i ) ).widgetChanged( new WidgetChangeEvent( this ) );
    }

    public String getComponentValue()
    {
        return getText();
    }

    public void setComponentValue( String v )
    {
        setText( v );
    }

    public void addWidgetChangeListener( WidgetChangeListener l )
    {
        listeners.add( l );
    }

    public void removeWidgetChangeListener( WidgetChangeListener l )
    {
        listeners.remove( l );
    }

    public DBPasswordField()
    {
        addCaretListener( new CaretListener()
        {
            { init( DBPasswordField.this ); }

            // Fires on caret moves as well as on edits, so listeners may be told of a change when
            // the text is the same.
            public final void caretUpdate( CaretEvent evt )
            {
                fireChanged();
            }

            private final void init( final DBPasswordField aComponent )
            {
            }
        } );
    }

}
