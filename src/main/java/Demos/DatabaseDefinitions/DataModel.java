package Demos.DatabaseDefinitions;

import ca.mb.armchair.DBAppBuilder.Beans.Database;

// This application will create the tables in the database (re-create them if necessary)

public class DataModel extends Database {
  /**
   * Static table instances that make up the data model. The base Database finds them through
   * reflection, because drop() and create() take no table list.
   */
  public static Employees employees = new Employees();
  public static Test1 test1 = new Test1();
  public static Test2 test2 = new Test2();
  public static Test test = new Test();

  /**
   * Private constructor: only run() builds the model.
   */
  private DataModel() {
    super();
  }

  public static void run() {
    DataModel dm = new DataModel();
    System.out.println("Dropping tables.");
    // Dropping first lets the tables be re-created. A failure here, including having no tables
    // yet, is reported but does not stop the create step.
    if (dm.drop()) {
      System.out.println("Tables sucessfully dropped.");
    } else {
      System.out.println("Unable to drop tables, or no tables were found.");
    }

    System.out.println("Creating tables.");
    if (dm.create()) {
      System.out.println("Tables successfully created.");
    } else {
      System.out.println("Tables not created.");
    }
  }

  public static String getDescription() {
    return "Run this <b>second</b> to create the demonstration tables in the database pointed to by the default database connection.";
  }

  public static void main(String[] args) {
    run();
    System.exit(0);
  }
}
