/*
 * Checks the demo data model against the test database. DataModel.run() creates the four tables,
 * and a second run leaves them without the rows added in between. A Database subclass with a null
 * Table field still creates successfully. A Reference's delete, update and deferral options set
 * after construction appear in its SQL.
 */
package Demos.DatabaseDefinitions;

import Demos.TestDatabase;
import ca.mb.armchair.DBAppBuilder.Beans.Column;
import ca.mb.armchair.DBAppBuilder.Beans.Database;
import ca.mb.armchair.DBAppBuilder.Beans.ForeignKey;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Reference;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Table;

import org.junit.Test;

import static org.junit.Assert.*;

public class DataModelTest {

  @Test
  public void runCreatesTheTablesAndRecreatesThemOnASecondRun() throws Exception {
    TestDatabase.connect();
    DataModel.run();
    // PostgreSQL stores unquoted names in lower case, so the catalog is searched for lower-case
    // table names.
    assertEquals("4", TestDatabase.queryValue("SELECT count(*) FROM pg_tables WHERE schemaname = current_schema() AND tablename IN ('employees', 'test1', 'test2', 'test')"));
    TestDatabase.execute("INSERT INTO Employees VALUES (1, 'Smith', 'Ann')");
    TestDatabase.execute("INSERT INTO Test (testnumber, employee1) VALUES (1, 1)");

    DataModel.run();

    // Zero rows in both tables show the data inserted after the first run did not survive the
    // second.
    assertEquals("0", TestDatabase.queryValue("SELECT count(*) FROM Employees"));
    assertEquals("0", TestDatabase.queryValue("SELECT count(*) FROM Test"));
  }

  /** A data model with a table field that holds nothing. */
  public static class ModelWithEmptyField extends Database {
    public Table missing = null;
  }

  @Test
  public void anEmptyTableFieldIsSkipped() {
    assertTrue(new ModelWithEmptyField().create(TestDatabase.connect()));
  }

  @Test
  public void referenceOptionsSetAfterConstructionAreWritten() {
    // Test is written in full because org.junit.Test is imported under the same short name.
    Reference reference = new Reference(new ForeignKey(new Column(Demos.DatabaseDefinitions.Test.employee1), new Column(Employees.employee_no)), DataModel.employees);
    reference.setOnDelete(Reference.ForeignKeyConstraint.CASCADE);
    reference.setOnUpdate(Reference.ForeignKeyConstraint.SETNULL);
    reference.setDeferrable(true);
    reference.setInitiallyImmediate(false);
    // SETNULL is written as SET NULL. An initially-immediate setting of false gives INITIALLY
    // DEFERRED.
    assertEquals("FOREIGN KEY (employee1) REFERENCES Employees (employee_no) ON DELETE CASCADE ON UPDATE SET NULL DEFERRABLE INITIALLY DEFERRED", reference.getSQL());
  }
}
