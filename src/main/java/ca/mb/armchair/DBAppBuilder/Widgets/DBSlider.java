/*
 * Slider used as a Widget for an integer column: getValue is written out with DBInteger.toColumn
 * and parsed back with DBInteger.fromColumn. Each change event from the slider calls fireChanged,
 * which sends a new WidgetChangeEvent to every registered listener in order of registration.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Helpers.DBInteger;
import ca.mb.armchair.DBAppBuilder.Helpers.WidgetChangeEvent;
import ca.mb.armchair.DBAppBuilder.Interfaces.Widget;
import ca.mb.armchair.DBAppBuilder.Interfaces.WidgetChangeListener;

import java.util.Vector;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Used to edit an integer value.
 * 
 * 
 */
public class DBSlider extends JSlider implements Widget
{
    private Vector listeners = new Vector();

    public void fireChanged()
    {
        for ( int i = 0; i < listeners.size(); i++ )
            ( (WidgetChangeListener) listeners.elementAt( i ) ).widgetChanged( new WidgetChangeEvent( this ) );
    }

    public String getComponentValue()
    {
        return DBInteger.toColumn( getValue() );
    }

    public void setComponentValue( String v )
    {
        // The slider clamps the value to its minimum and maximum; with the default range of 0 to
        // 100, a stored 150 shows as 100 and is read back as 100.
        setValue( DBInteger.fromColumn( v ) );
    }

    public void addWidgetChangeListener( WidgetChangeListener l )
    {
        listeners.add( l );
    }

    public void removeWidgetChangeListener( WidgetChangeListener l )
    {
        listeners.remove( l );
    }

    public DBSlider()
    {
        addChangeListener( new ChangeListener()
        {
            { init( DBSlider.this ); }
            // Fires for each value passed while the knob is dragged, as well as for changes made
            // by setComponentValue.
            public final void stateChanged( ChangeEvent evt )
            {
                fireChanged();
            }
            private final void init( final DBSlider aComponent )
            {
            }
        } );
    }
}
