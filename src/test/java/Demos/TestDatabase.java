package Demos;

import ca.mb.armchair.DBAppBuilder.Beans.DatabaseConnection;
import ca.mb.armchair.DBAppBuilder.Beans.DatabaseConnections;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The database the tests use: a saved default connection made from the settings db.url, db.user
 * and db.password, in the temporary home folder the build gives the tests.
 */
public class TestDatabase {

  /**
   * Created once and shared by every test in the run.
   */
  private static DatabaseConnection connection = null;

  /**
   * Makes the test connection the only saved one, and the default.
   */
  public static DatabaseConnection connect() {
    if (connection == null) {
      // The temporary home folder may not exist yet.
      new File(System.getProperty("user.home")).mkdirs();
      connection = new DatabaseConnection("Test database", "org.postgresql.Driver",
                                          System.getProperty("db.user"), System.getProperty("db.password", ""),
                                          System.getProperty("db.url"));
    }
    connection.setDefault(true);
    // A test may have added, removed or replaced connections; the list is rebuilt only when it is
    // not exactly this one connection.
    if (DatabaseConnections.getSize() != 1 || DatabaseConnections.getDatabaseConnection(0) != connection) {
      while (DatabaseConnections.getSize() > 0)
        DatabaseConnections.remove(0);
      DatabaseConnections.add(connection);
    }
    return connection;
  }

  /**
   * Fresh demonstration tables holding three employees: 1 Smith, 2 Jones and 3 Brown.
   */
  public static void createTablesWithEmployees() {
    connect();
    // Runs the data model definitions, giving the fresh tables the employee rows go into.
    Demos.DatabaseDefinitions.DataModel.run();
    execute("INSERT INTO Employees VALUES (1, 'Smith', 'Ann'), (2, 'Jones', 'Bob'), (3, 'Brown', 'Cy')");
  }

  public static void execute(String sql) {
    boolean executed = connect().executeUpdate(sql);
    // A failure message carries the connection's status.
    assertTrue(sql + ": " + connect().getStatus(), executed);
  }

  /**
   * The first column of the first row of a query.
   */
  public static String queryValue(String sql) throws SQLException {
    ResultSet r = connect().executeQuery(sql);
    assertNotNull(sql + ": " + connect().getStatus(), r);
    // Null when the query returns no rows.
    return r.next() ? r.getString(1) : null;
  }

  /**
   * The first component of exactly this class inside a container.
   */
  public static Component find(Container c, Class type) {
    for (int i = 0; i < c.getComponentCount(); i++) {
      Component child = c.getComponent(i);
      // Only an exact class match counts, not a subclass; the search is depth-first, in component
      // order.
      if (child.getClass() == type) return child;
      if (child instanceof Container) {
        Component found = find((Container) child, type);
        if (found != null) return found;
      }
    }
    return null;
  }
}
