package Demos.DatabaseDefinitions;

import Demos.TestDatabase;

import org.junit.Test;

import static org.junit.Assert.*;

public class DataModelTest {

  @Test
  public void runCreatesTheTablesAndRecreatesThemOnASecondRun() throws Exception {
    TestDatabase.connect();
    DataModel.run();
    assertEquals("4", TestDatabase.queryValue("SELECT count(*) FROM pg_tables WHERE schemaname = current_schema() AND tablename IN ('employees', 'test1', 'test2', 'test')"));
    TestDatabase.execute("INSERT INTO Employees VALUES (1, 'Smith', 'Ann')");
    TestDatabase.execute("INSERT INTO Test (testnumber, employee1) VALUES (1, 1)");

    DataModel.run();

    assertEquals("0", TestDatabase.queryValue("SELECT count(*) FROM Employees"));
    assertEquals("0", TestDatabase.queryValue("SELECT count(*) FROM Test"));
  }
}
