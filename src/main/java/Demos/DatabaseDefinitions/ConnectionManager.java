/*
 * Entry for the demo window, which opens a DialogDB window from run() and supplies HTML text from
 * getDescription(); main calls run(), then exits the JVM.
 */
package Demos.DatabaseDefinitions;

import ca.mb.armchair.DBAppBuilder.Dialogs.DialogDB;

// This application will create the default database connection

public class ConnectionManager {

  public static void run() {
    new DialogDB().show();
  }

  public static String getDescription() {
    return "Run this <b>first</b> to create a <u>Default Database Connection</u>.  The default database connection will be used by the demonstration programs.";
  }

  public static void main(String[] args) {
    run();
    System.exit(0);
  }
}
