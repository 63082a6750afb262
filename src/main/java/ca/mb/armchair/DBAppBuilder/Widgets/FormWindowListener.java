/*
 * Calls the Form's undisplayed hook when the enclosing JFrame starts closing; Form adds it to the
 * first JFrame it finds among its ancestors.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FormWindowListener extends WindowAdapter
{
    private final Form form;

    public final void windowClosing( WindowEvent evt )
    {
        form.undisplayed();
    }

    FormWindowListener( Form form )
    {
        super();
        this.form = form;
        init( form );
    }

    private final void init( final Form aComponent )
    {
    }
}
