/*
 * Calls the Form's undisplayed hook when the enclosing internal frame starts closing; Form adds it
 * to the first JInternalFrame it finds among its ancestors.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

final class FormInternalFrameListener extends InternalFrameAdapter
{
    private final Form form;

    public final void internalFrameClosing( InternalFrameEvent evt )
    {
        form.undisplayed();
    }

    FormInternalFrameListener( Form form )
    {
        super();
        this.form = form;
        init( form );
    }

    private final void init( final Form aComponent )
    {
    }
}
