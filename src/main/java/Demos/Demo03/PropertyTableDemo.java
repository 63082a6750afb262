package Demos.Demo03;

import ca.mb.armchair.Utilities.Properties.PropertyWindow;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//*******************************************************************************************
//
//  PropertyTableDemo  -- a demo to show the use of the property editor window
//
//*******************************************************************************************

public class PropertyTableDemo extends PropertyWindow
{
//    apply is overridden with an empty body

    public void apply() {}

// run method: opens the demo and disposes the window when it is closed

    public static void run()
    {
      final PropertyTableDemo demo = new PropertyTableDemo();
  		demo.addWindowListener(new WindowAdapter()
      {
  			// Without this listener, closing the window would leave it undisposed.
  			public final void windowClosing(WindowEvent evt)
        {
             demo.dispose();
  			};
  	  });
    }

// description string for the program

    public static String getDescription()
    {
        return "A demonstration of the property editor, which will become the basis of much of the application builder.";
    }

// main method: opens the demo and exits when the window is closed

    public static void main(String args[])
    {
        final PropertyTableDemo demo = new PropertyTableDemo();
		    demo.addWindowListener(new WindowAdapter()
        {
			    public final void windowClosing(WindowEvent evt)
          {
                System.exit(0);
			    };
		    });
    }

    /**
     * Shows the window at once, so just creating an instance makes it visible; run and main only
     * add the close behaviour.
     */
    public PropertyTableDemo()
    {
      // A fresh TestClass gives the editor one property of each supported kind to display.
      setBean(new TestClass());
      setTitle("PropertyTableDemo");
      show();
    }
}
