/*
 * Drives the employee demo form through its row buttons. Before each test the tables are recreated
 * with three employees: 1 Smith, 2 Jones, 3 Brown. The tests cover browsing, insert, update,
 * delete, marking several records, the table view, undo and a save that fails.
 */
package Demos.Demo02;

import Demos.DatabaseDefinitions.Employees;
import Demos.TestDatabase;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Field;
import ca.mb.armchair.DBAppBuilder.Beans.Row;
import ca.mb.armchair.DBAppBuilder.Widgets.*;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class EmployeeFormTest {

  private DBForm form;
  private Row row;

  @Before
  public void openForm() {
    TestDatabase.createTablesWithEmployees();
    // The form is looked up in the frame's content pane, and displayed() runs before its row is
    // read.
    form = (DBForm) TestDatabase.find(new EmployeeForm().getContentPane(), DBForm.class);
    form.displayed();
    row = form.getRow();
  }

  private void press(Class button) {
    RowButton b = (RowButton) TestDatabase.find(form, button);
    // Asserting first makes a test fail with the button's class name. Otherwise doClick on a
    // disabled button would just do nothing.
    assertTrue(button.getName() + " is disabled", b.isEnabled());
    b.doClick();
  }

  private String value(Field field) {
    return row.getColumns().getColumn(field).getColumnValue();
  }

  @Test
  public void browseInsertChangeAndDelete() throws Exception {
    assertEquals("1", value(Employees.employee_no));
    // The form opens on the first record, where First has nowhere to go.
    assertFalse(TestDatabase.find(form, RowButtonFirst.class).isEnabled());
    press(RowButtonNext.class);
    assertEquals("Jones", value(Employees.lastname));
    press(RowButtonLast.class);
    assertEquals("3", value(Employees.employee_no));
    // Record numbers are shown from one, while setRowNumber counts from zero. setRowNumber(1)
    // below is employee 2.
    assertEquals("3", ((RowRecordNumber) TestDatabase.find(form, RowRecordNumber.class)).getText());
    press(RowButtonPrevious.class);
    press(RowButtonFirst.class);
    assertEquals("Smith", value(Employees.lastname));

    press(RowButtonNew.class);
    assertTrue(row.isInsertMode());
    row.getColumns().getColumn(Employees.employee_no).setComponentValue("4");
    row.getColumns().getColumn(Employees.lastname).setComponentValue("Doe");
    row.getColumns().getColumn(Employees.firstname).setComponentValue("Jane");
    press(RowButtonSave.class);
    // The row's status text is shown if the save failed.
    assertFalse(row.getStatus(), row.isInsertMode());
    assertEquals("Doe", TestDatabase.queryValue("SELECT lastname FROM Employees WHERE employee_no = 4"));
    // After the insert the form stays on the new record.
    assertEquals("4", value(Employees.employee_no));

    row.setRowNumber(1);
    row.getColumns().getColumn(Employees.firstname).setComponentValue("Robert");
    press(RowButtonSave.class);
    assertEquals("Robert", TestDatabase.queryValue("SELECT firstname FROM Employees WHERE employee_no = 2"));

    // This deletes the current record, employee 2, which was just edited.
    press(RowButtonDelete.class);
    assertNull(TestDatabase.queryValue("SELECT firstname FROM Employees WHERE employee_no = 2"));
  }

  @Test
  public void markedRecordsAreDeletedTogether() throws Exception {
    RowSelector selector = (RowSelector) TestDatabase.find(form, RowSelector.class);
    assertFalse(TestDatabase.find(form, RowButtonDeleteSelected.class).isEnabled());
    // Marks record 0 (employee 1), then record 2 (employee 3).
    selector.doClick();
    row.setRowNumber(2);
    selector.doClick();
    assertEquals("*", selector.getText());
    row.setRowNumber(1);
    // Record 1 (employee 2) is not marked, so the selector shows nothing there.
    assertEquals("", selector.getText());

    press(RowButtonDeleteSelected.class);

    // Only employee 2 is left. Both marked records went in one delete, and the marks were cleared
    // afterwards.
    assertEquals("2", TestDatabase.queryValue("SELECT string_agg(employee_no::text, ',') FROM Employees"));
    assertEquals(0, selector.getSelectionCount());
    assertFalse(TestDatabase.find(form, RowButtonDeleteSelected.class).isEnabled());
  }

  @Test
  public void tableViewListsEveryEmployee() {
    form.switchMode();
    DBTable table = (DBTable) TestDatabase.find(form, DBTable.class);
    assertEquals(3, table.getRowCount());
    // Table row 2 is employee 3, and column 1 holds the last name.
    assertEquals("Brown", table.getValueAt(2, 1));
  }

  @Test
  public void undoDropsPendingEdits() throws Exception {
    row.getColumns().getColumn(Employees.lastname).setComponentValue("Changed");
    assertTrue(row.isChanged());
    press(RowButtonUndo.class);
    assertFalse(row.isChanged());
    assertEquals("Smith", row.getColumns().getColumn(Employees.lastname).getComponentValue());
    // Undo restored the shown value without writing anything.
    assertEquals("Smith", TestDatabase.queryValue("SELECT lastname FROM Employees WHERE employee_no = 1"));
  }

  @Test
  public void failedSaveKeepsTheRecordAndItsEdits() throws Exception {
    // Key 2 already belongs to Jones, so saving this edit fails. The row then stays on record 0,
    // keeps the edit, and the database still holds the old record.
    row.getColumns().getColumn(Employees.employee_no).setComponentValue("2");
    press(RowButtonNext.class);
    assertEquals(0, row.getRowNumber());
    assertTrue(row.isChanged());
    assertEquals("2", row.getColumns().getColumn(Employees.employee_no).getComponentValue());
    assertEquals("Smith", TestDatabase.queryValue("SELECT lastname FROM Employees WHERE employee_no = 1"));
  }
}
