package Demos.Demo04;

import ca.mb.armchair.Utilities.EnumeratedTypes.EnumComboBox;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Purpose:	To illustrate use of Enum.
 *
 * See ca.mb.armchair.Utilities.EnumeratedTypes.Enum for details.
 * All demos follow the same form:
 *
 * 1. static void run()
 * 2. static String getDescription()
 * 3. static void main(String arg[])
 */

public class EnumComboBoxDemo extends JFrame {

   /*
   Private fields.
   */
   private myEnum e = myEnum.VALUE2;

   /*********************************************************************
   //public constructor.
   *********************************************************************/

   /**
    * A default constructor.
    */
   public EnumComboBoxDemo() {

      final JLabel status = new JLabel();
      // The combo box is built from the current value, so VALUE2 starts out selected and the three
      // myEnum constants supply the choices.
      final EnumComboBox enumComboBox = new EnumComboBox(e);

      enumComboBox.addItemListener( new ItemListener() {
         public final void itemStateChanged(final ItemEvent evt) {
            // The field e is overwritten on every item event, so it always mirrors the last
            // selection the box reported.
            e = (myEnum)enumComboBox.getSelectedFieldValue();
            if (e == myEnum.VALUE1) {
               status.setText("VALUE1 selected.");
            } else if (e == myEnum.VALUE2) {
               status.setText("VALUE2 selected.");
            } else if (e == myEnum.VALUE3) {
               status.setText("VALUE3 selected.");
            } else {
               // Reached when the box reports no value that matches one of the three constants.
               status.setText("Nothing selected.");
            }
         }
      });

      this.getContentPane().setLayout(new BorderLayout());
      this.getContentPane().add(enumComboBox, "North");
      this.getContentPane().add(status, "South");

      setSize(320, 240);
      setTitle("EnumComboBoxDemo");
      // The frame is shown from inside the constructor, so callers only attach listeners after it
      // is already visible.
      show();
   }

   /*********************************************************************
   Static method to run this demo.
   *********************************************************************/

   /**
    * Runs the demo for other classes; closing the frame only disposes it.
    */
   public static void run() {
      EnumComboBoxDemo demo = new EnumComboBoxDemo();
      // Closing disposes just this frame, so a host program that calls run() keeps running.
      demo.addWindowListener(new WindowAdapter() {
         public final void windowClosing(final WindowEvent evt) {
            demo.dispose();
         }
      });
   }

   /*********************************************************************
   Static method to describe this demo.
   *********************************************************************/

   /**
    * Returns a description of this demo's function.
    */
   public static String getDescription() {
      return
         "A demonstration of the typesafe enumeration class, Enum.";
   }

   /*********************************************************************
   Main method.

   @param  arg[] Commandline arguments.
   *********************************************************************/

   /**
    * Use this to test the class.
    */
   public static void main(String arg[]) {
      EnumComboBoxDemo demo = new EnumComboBoxDemo();
      demo.addWindowListener(new WindowAdapter() {
         public final void windowClosing(final WindowEvent evt) {
            // Used only by main, where closing the window ends the whole JVM.
            System.exit(0);
         }
      });
   }

   /*********************************************************************
   //Helper classes.
   *********************************************************************/

   /**
   * A basic typesafe enum.
   */
   public static class myEnum extends ca.mb.armchair.Utilities.EnumeratedTypes.Enum {
      /**
       * Each constant is a distinct instance, so the listener compares selections with == rather
       * than equals.
       */
      public final static myEnum VALUE1 = new myEnum();
      public final static myEnum VALUE2 = new myEnum();
      public final static myEnum VALUE3 = new myEnum();
   }

}
