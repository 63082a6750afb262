/*
 * Checks the master-detail demo form. The detail shows only the tests of the master's current
 * employee. A new detail record takes that employee's number. The detail stays locked until the
 * master has a record.
 */
package Demos.Demo02;

import Demos.DatabaseDefinitions.Employees;
import Demos.DatabaseDefinitions.Test;
import Demos.TestDatabase;
import ca.mb.armchair.DBAppBuilder.Beans.Row;

import static org.junit.Assert.*;

public class SubFormTest {

  /**
   * The annotation is written in full because the imported Test is the demo table definition.
   */
  @org.junit.Test
  public void detailFollowsTheMasterAndTakesItsEmployee() throws Exception {
    TestDatabase.createTablesWithEmployees();
    // Employee 1 has tests 10 and 11, employee 2 has test 20, and test 30 has no employee.
    TestDatabase.execute("INSERT INTO Test (testnumber, employee1) VALUES (10, 1), (11, 1), (20, 2), (30, NULL)");
    SubForm subForm = new SubForm();
    subForm.masterForm.displayed();
    subForm.detailForm.displayed();
    Row master = subForm.masterForm.getRow();
    Row detail = subForm.detailForm.getRow();

    assertEquals(2, detail.getRowCount());
    // The detail lists 10 then 11, so row 1 holds 11.
    assertEquals("11", detail.getValueAt(1, 0).toString());
    master.next();
    assertEquals(1, detail.getRowCount());
    assertEquals("20", detail.getValueAt(0, 0).toString());

    detail.insert();
    detail.getColumns().getColumn(Test.testnumber).setComponentValue("21");
    assertTrue(detail.getStatus(), detail.update());
    // employee1 was never set on the new record, yet it holds 2, the master's current employee.
    assertEquals("2", TestDatabase.queryValue("SELECT employee1 FROM Test WHERE testnumber = 21"));
    // Employee 2 now has tests 20 and 21.
    assertEquals(2, detail.getRowCount());
  }

  @org.junit.Test
  public void detailIsUnlockedOnceTheMasterHasARecord() {
    TestDatabase.connect();
    // Rebuilding the model leaves the tables empty, so the master has no record to show.
    Demos.DatabaseDefinitions.DataModel.run();
    SubForm subForm = new SubForm();
    subForm.masterForm.displayed();
    subForm.detailForm.displayed();
    Row master = subForm.masterForm.getRow();
    assertTrue(subForm.detailForm.getRow().isLocked());

    master.insert();
    master.getColumns().getColumn(Employees.employee_no).setComponentValue("1");
    master.getColumns().getColumn(Employees.lastname).setComponentValue("Smith");
    master.getColumns().getColumn(Employees.firstname).setComponentValue("Ann");
    assertTrue(master.update());

    // Once the master's new employee is saved, the detail opens for editing.
    assertFalse(subForm.detailForm.getRow().isLocked());
  }
}
