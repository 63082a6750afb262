/*
 * Text area used as a Widget whose value is its whole text through getText and setText. Every
 * caret update, including plain caret moves, calls fireChanged, which sends a new
 * WidgetChangeEvent to each registered listener in order of registration.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Helpers.WidgetChangeEvent;
import ca.mb.armchair.DBAppBuilder.Interfaces.Widget;
import ca.mb.armchair.DBAppBuilder.Interfaces.WidgetChangeListener;

import javax.swing.JTextArea;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * This widget displays a text area.
 * 
 * 
 */
public class DBTextArea extends JTextArea implements Widget
{
    /**
     * A listener added twice is notified twice, and remove drops only its first copy.
     */
    private java.util.Vector listeners = new java.util.Vector();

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

    public DBTextArea()
    {
        addCaretListener( new CaretListener()
        {
            { init( DBTextArea.this ); }

            // Caret moves without edits also land here, so listeners may hear of a change while
            // the text is the same.
            public final void caretUpdate( CaretEvent evt )
            {
                fireChanged();
            }

            private final void init( final DBTextArea aComponent )
            {
            }
        } );
    }
}
