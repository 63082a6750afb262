package ca.mb.armchair.DBAppBuilder.Widgets;

import java.awt.Component;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JPanel;

/**
 * The base class for all Forms in DBAppBuilder. 
 *  A Form can be placed in a JFrame or a JInternalFrame. Two methods are available for overriding: displayed and undisplayed. displayed is called whenever the Form becomes isDisplayable(). This method should be used for querying a Row within the Form and anything else intended to be populated. undisplayed is called when the enclosing frame is closing. This is used for database cleanup ect.
 *
 *
 */
public class Form extends JPanel
{
    /**
     * Hooks for subclasses: displayed runs when the Form becomes displayable, undisplayed when its
     * enclosing frame starts closing.
     */
    public void displayed() {}
    public void undisplayed() {}

    /**
     * Walks up to the nearest JFrame or JInternalFrame and adds a closing listener to it; outside
     * either, nothing is attached.
     */
    private final void attachToParent()
    {
        Component parent = getParent();

        while ( parent != null )
        {
            if ( parent instanceof javax.swing.JFrame )
            {
                // Each parent change adds another listener, so re-parenting under the same frame
                // can call undisplayed more than once.
                FormWindowListener fwl = new FormWindowListener( this );
                ( (javax.swing.JFrame) parent ).addWindowListener( fwl );
                return;
            }
            else if ( parent instanceof javax.swing.JInternalFrame )
            {
                FormInternalFrameListener fifl = new FormInternalFrameListener( this );
                ( (javax.swing.JInternalFrame) parent ).addInternalFrameListener( fifl );
                return;
            }

            parent = parent.getParent();
        }
    }

    public Form()
    {
        addHierarchyListener( new HierarchyListener()
        {
            { init( Form.this ); }

            public final void hierarchyChanged( HierarchyEvent e )
            {
                // The else means an event that carries both flags only attaches and does not call
                // displayed.
                if ( ( e.getChangeFlags() & HierarchyEvent.PARENT_CHANGED ) != 0 )
                    attachToParent();
                else if ( ( e.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED ) != 0 )
                {
                    // Becoming non-displayable does not call undisplayed; only frame closing does.
                    if ( isDisplayable() == true )
                        displayed();
                }
            }

            private final void init( final Form aComponent )
            {
            }
        } );
    }
}
