/*
 * Checks the saved list of database connections and a connection's query and update calls against
 * the test database. TestDatabase.connect leaves the test connection as the only saved one and the
 * default, and the After method calls it again so every test ends with that list restored. The
 * tests cover saving and loading, the default mark, the built-in fallback settings, connection
 * testing, result-set table models and error reporting.
 */
package ca.mb.armchair.DBAppBuilder.Beans;

import Demos.TestDatabase;

import java.sql.ResultSet;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

public class DatabaseConnectionsTest {

  @After
  public void restore() {
    TestDatabase.connect();
  }

  @Test
  public void savedListIsReadBackWithItsDefault() {
    DatabaseConnection test = TestDatabase.connect();
    DatabaseConnection other = new DatabaseConnection("Other", "org.postgresql.Driver", "someone", "secret", "jdbc:postgresql://localhost/other");
    DatabaseConnections.add(other);
    DatabaseConnections.add(new DatabaseConnection("Third", "org.postgresql.Driver", "x", "", "jdbc:postgresql://localhost/third"));
    // Index 2 is the third connection, so only the test connection and Other are saved.
    DatabaseConnections.remove(2);
    test.setDefault(false);
    other.setDefault(true);
    DatabaseConnections.save();

    DatabaseConnections.load();

    assertEquals(2, DatabaseConnections.getSize());
    DatabaseConnection read = DatabaseConnections.getDefaultDatabaseConnection();
    // Loading builds new connection objects, so the default read back is a copy with Other's
    // fields, not the same instance.
    assertNotSame(other, read);
    assertEquals("Other", read.getDescription());
    assertEquals("someone", read.getLogin());
    assertEquals("secret", read.getPassword());
    assertEquals("jdbc:postgresql://localhost/other", read.getURL());
    assertFalse(DatabaseConnections.getDatabaseConnection(0).isDefault());
    // The list model marks the default by appending (default) to its description, while the combo
    // box model shows the plain description.
    assertEquals("Other (default)", DatabaseConnections.getListModel().getElementAt(1));
    assertEquals("Test database", DatabaseConnections.getComboBoxModel().getElementAt(0));
  }

  @Test
  public void replacedConnectionKeepsTheDefaultMark() {
    TestDatabase.connect();
    DatabaseConnections.replace(0, new DatabaseConnection("Edited", "org.postgresql.Driver", "postgres", "", "jdbc:postgresql://localhost/test"));
    // No save is called here, so the test expects replace itself to store the list, with the new
    // entry keeping the replaced one's default mark.
    DatabaseConnections.load();
    assertEquals("Edited", DatabaseConnections.getDefaultDatabaseConnection().getDescription());
  }

  @Test
  public void withoutDefaultTheBuiltInSettingsAreUsed() {
    TestDatabase.connect().setDefault(false);
    // With no connection marked default, the default comes from built-in PostgreSQL settings on
    // localhost.
    DatabaseConnection builtIn = DatabaseConnections.getDefaultDatabaseConnection();
    assertEquals("org.postgresql.Driver", builtIn.getDriver());
    assertTrue(builtIn.getURL().startsWith("jdbc:postgresql://localhost"));
  }

  @Test
  public void testConnectionReportsTheOutcome() {
    TestDatabase.connect();
    // The message begins with the connection's index and a space; for a failing connection it also
    // carries the driver's error, which names the database.
    assertTrue(DatabaseConnections.testConnection(0).startsWith("0 "));
    DatabaseConnections.add(new DatabaseConnection("Broken", "org.postgresql.Driver", "postgres", "", "jdbc:postgresql://localhost:5432/no_such_database_here"));
    String message = DatabaseConnections.testConnection(1);
    assertTrue(message, message.startsWith("1 "));
    assertTrue(message, message.contains("no_such_database_here"));
  }

  @Test
  public void queryResultIsShownAsRowsMetadataAndText() throws Exception {
    DatabaseConnection c = TestDatabase.connect();
    ResultSet r = c.executeQuery("SELECT 1 AS number, 'one' AS word UNION ALL SELECT 2, 'two' ORDER BY 1");
    assertNotNull(c.getStatus(), r);
    ResultSetTableModel rows = new ResultSetTableModel(r);
    ResultSetMetaDataTableModel meta = new ResultSetMetaDataTableModel(r);

    assertEquals(2, rows.getRowCount());
    assertEquals("word", rows.getColumnName(1));
    // Rows and columns are zero-based here: row 1, column 1 is the word of the second row.
    assertEquals("two", rows.getValueAt(1, 1));
    assertEquals(2, meta.getRowCount());
    assertEquals("number", meta.getResultSetMetaData().getColumnName(1));
    // The metadata model has one row per result column; column 3 of row 0 holds the type name,
    // int4 for the literal 1.
    assertEquals("int4", meta.getValueAt(0, 3));
    assertTrue(meta.getText(), meta.getText().startsWith("0 "));
    // The text ends with a tab-separated header line followed by one line per row.
    assertTrue(meta.getText(), meta.getText().endsWith("number\tword\n1\tone\n2\ttwo"));
  }

  @Test
  public void failingQueryGivesNullWithTheDriversMessage() {
    DatabaseConnection c = TestDatabase.connect();
    // Failures give null or false instead of throwing, and the driver's message is kept in the
    // status.
    assertNull(c.executeQuery("SELECT * FROM no_such_table"));
    assertTrue(c.getStatus(), c.getStatus().contains("no_such_table"));
    assertFalse(c.executeUpdate("DROP TABLE no_such_table"));
    assertTrue(c.getShortStatus(), c.getShortStatus().contains("does not exist"));
  }
}
