import java.lang.reflect.InvocationTargetException;

public class Demo extends javax.swing.JFrame {
  /**
   * Adds one row for a demo class: a description label in the centre and a Run button on the east
   * side. The class is found only by reflection, through public static getDescription() and run()
   * methods with no arguments.
   */
  public void addDemo(final Class runnable) {

    // Create a JPanel object
    javax.swing.JPanel demoPanel = new javax.swing.JPanel();

    // Set the layout to a BorderLayout
    // (default for JPanel is FlowLayout)
    demoPanel.setLayout(new java.awt.BorderLayout());

    // Reflect on the demo class to get its description
    String description;
    try {
      // Null is passed as the parameter-type array, so only a no-argument getDescription matches.
      java.lang.reflect.Method   descriptionMethod = runnable.getMethod("getDescription",null);
      // Static method, so the target is null. A missing method, a non-String result or an
      // exception thrown inside it all fall through to the fallback text.
      description = (String)descriptionMethod.invoke(null,null);
    } catch (Exception e) {
      // The fallback is HTML because it is spliced into the label's html string.
      description = "<i>No description</i>";
    }

    // Add a description to the panel
    String htmlDescription = new StringBuffer("<html><u>").append(runnable.getName()).append("</u> -- ").append(description).append("</html>").toString();
    // The html wrapper lets the label render the b and u tags inside the demo descriptions.
    javax.swing.JLabel descLabel = new javax.swing.JLabel(htmlDescription);
    descLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
    demoPanel.add(descLabel, java.awt.BorderLayout.CENTER);

    // Add a button to run the target program
    javax.swing.JButton runButton = new javax.swing.JButton("Run");
    runButton.addActionListener(new java.awt.event.ActionListener() {
      // Empty init; calling it from the instance initializer does nothing.
      private final void init(final Demo demo) {
      }
      {
        init(Demo.this);
      }
      public final void actionPerformed(java.awt.event.ActionEvent e) {
        java.lang.reflect.Method   runMethod;

        // Check the target class to see if it has a run() method
        try {
            // Looked up on every click rather than cached. A class without run() only prints a
            // message, and nothing else happens.
            runMethod = runnable.getMethod("run",null);
        } catch (NoSuchMethodException nsme) {
          System.out.println(new StringBuffer("Class ").append(runnable.getName()).append(" does not have a 'public static void run()' method.").toString());
          return;
        }

        // Try running the method
        try {
            // A RuntimeException thrown by run() comes out wrapped in InvocationTargetException
            // and is printed. Any other failure, such as a non-static run(), escapes to the event
            // thread.
            runMethod.invoke(null,null);
        } catch (IllegalAccessException iae) {
          System.out.println(new StringBuffer("Illegal access exception: ").append(iae.toString()).toString());
        } catch (InvocationTargetException ite) {
          // getTargetException() is the exception run() itself threw, so both the wrapper and the
          // cause are printed.
          System.out.println(new StringBuffer("Invocation target exception: ").append(ite.toString()).append(": ").append(ite.getTargetException().toString()).toString());
        }
      }
    });
    demoPanel.add(runButton, java.awt.BorderLayout.EAST);

    // Rows stack vertically because of the Y_AXIS BoxLayout set up in the constructor.
    getContentPane().add(demoPanel);
  }


  public static void main(String[] args) {
    Demo demorunner = new Demo();
    // Closing the window ends the whole JVM, including windows opened by demos.
    demorunner.addWindowListener(new java.awt.event.WindowAdapter() {
      {
        init();
      }
      private final void init() {
      }
      public final void windowClosing(java.awt.event.WindowEvent e) {
        System.exit(0);
      }
    });
  }

  public Demo() {
    // Set the title
    setTitle("DBAppBuilder -- Demonstration Programs");

    // Set the container layout to a BoxLayout for the demos to be stacked
    getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS));

    // Set the default size
    setSize(600, 400);

    // ========================================
    // Add the demo programs to this container
    // ========================================
    // 0.  Define the default database connection
    addDemo(Demos.DatabaseDefinitions.ConnectionManager.class);

    // Next, define the data model
    addDemo(Demos.DatabaseDefinitions.DataModel.class);

    // 1.  Demonstrate the basic capabilities
    addDemo(Demos.Demo01.EmployeeForm.class);

    // 2.  Form with Dialog window
    addDemo(Demos.Demo02.Demo02.class);

    // 3.  Property Table Demo
    addDemo(Demos.Demo03.PropertyTableDemo.class);

    // 4.  Enumerated List Box Demos (Combo Box and List)
    addDemo(Demos.Demo04.EnumComboBoxDemo.class);
    // Rows appear in the order added; the descriptions ask the user to run the first two before
    // the rest.
    addDemo(Demos.Demo04.EnumListDemo.class);

    // Show everything
    show();
  }
}
