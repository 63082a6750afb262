/*
 * Drives the demonstration test form against a freshly built database. Before each test, the setup
 * recreates the tables with three employees and thirty Test rows numbered 1 to 30. It then finds
 * the form's DBForm in the frame's content pane, tells it that it is displayed and keeps its Row.
 * Each test works that row through one of the form's widgets (pager button, record locator,
 * employee combo box or boolean buttons) or through the row's own select, then checks the row's
 * state or what reached the database.
 */
package Demos.Demo02;

import Demos.DatabaseDefinitions.Test;
import Demos.TestDatabase;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Where;
import ca.mb.armchair.DBAppBuilder.Beans.Row;
import ca.mb.armchair.DBAppBuilder.Widgets.*;

import org.junit.Before;

import static org.junit.Assert.*;

public class TestFormTest {

  private DBForm form;
  private Row row;

  @Before
  public void openForm() {
    TestDatabase.createTablesWithEmployees();
    // generate_series is a PostgreSQL function; thirty rows are more than one page holds, which
    // the pager test relies on.
    TestDatabase.execute("INSERT INTO Test (testnumber) SELECT g FROM generate_series(1, 30) g");
    // find matches exact classes only, searching depth-first, so this is the first component whose
    // class is DBForm itself.
    form = (DBForm) TestDatabase.find(new TestForm().getContentPane(), DBForm.class);
    form.displayed();
    row = form.getRow();
  }

  private String testnumber() {
    // Value of the testnumber column in the row's current record, as text.
    return row.getColumns().getColumn(Test.testnumber).getColumnValue();
  }

  @org.junit.Test
  public void pagerStepsToTheLastPage() {
    // The first page holds 25 of the 30 rows, so page 2 holds the remaining 5, starting at
    // testnumber 26, and is the last page.
    assertEquals(25, row.getRowCount());
    assertFalse(row.isLastPage());
    RowButton next = (RowButton) TestDatabase.find(form, RowButtonNextPage.class);
    next.doClick();
    assertEquals(2, row.getPage());
    assertEquals(5, row.getRowCount());
    assertEquals("26", testnumber());
    assertTrue(row.isLastPage());
    assertFalse(next.isEnabled());
    assertTrue(TestDatabase.find(form, RowButtonPreviousPage.class).isEnabled());
  }

  @org.junit.Test
  public void locatorMovesTheFormToTheChosenRecord() {
    RowLocator locator = (RowLocator) TestDatabase.find(form, RowLocator.class);
    assertEquals(30, locator.getItemCount());
    // Indexes are zero-based: index 11 makes the twelfth record, testnumber 12, current.
    locator.setSelectedIndex(11);
    assertEquals("12", testnumber());
    locator.setSelectedIndex(3);
    assertEquals("4", testnumber());
  }

  @org.junit.Test
  public void employeeComboBoxListsEmployeesAndWritesTheChosenOne() throws Exception {
    DBComboBox employee1 = (DBComboBox) TestDatabase.find(form, DBComboBox.class);
    // The list starts with Brown, then Jones and Smith, so index 2 is Smith, and update stores
    // Smith's id 1 in employee1.
    assertEquals(3, employee1.getItemCount());
    assertEquals("Brown | Cy", employee1.getItemAt(0));
    employee1.setSelectedIndex(2);
    assertTrue(row.update());
    assertEquals("1", TestDatabase.queryValue("SELECT employee1 FROM Test WHERE testnumber = 1"));

    TestDatabase.execute("INSERT INTO Employees VALUES (4, 'Adams', 'Di')");
    // After adding Adams, excluding Jones still leaves three choices, with Adams now listed first.
    employee1.getSelect().setWhere(new Where[] { new Where("employees1.lastname <> 'Jones'") });
    assertEquals(3, employee1.getItemCount());
    assertEquals("Adams | Di", employee1.getItemAt(0));

    // The test expects these clauses to read as lastname not Jones and (firstname Di or firstname
    // Ann), which leaves only Adams and Smith.
    employee1.getSelect().setWhere(new Where[] { new Where("employees1.lastname <> 'Jones'"), new Where(null, "("),
                                                 new Where("employees1.firstname = 'Di'"), new Where("employees1.firstname = 'Ann'", "OR") });
    assertEquals(2, employee1.getItemCount());
    assertEquals("Smith | Ann", employee1.getItemAt(1));
  }

  @org.junit.Test
  public void booleanWidgetsReportSelectionChangesOnly() {
    for (Class type : new Class[] { DBCheckBox.class, DBRadioButton.class, DBToggleButton.class }) {
      javax.swing.AbstractButton button = (javax.swing.AbstractButton) TestDatabase.find(form, type);
      // A one-element array lets the lambda count, since a captured local must be effectively
      // final.
      int[] changes = { 0 };
      ((ca.mb.armchair.DBAppBuilder.Interfaces.Widget) button).addWidgetChangeListener(e -> changes[0]++);
      button.getModel().setRollover(true);
      button.getModel().setArmed(true);
      button.getModel().setPressed(true);
      // Rollover, armed and pressed changes alone must fire no widget change; flipping the
      // selection must then fire exactly one.
      assertEquals(type.getName(), 0, changes[0]);
      button.setSelected(!button.isSelected());
      assertEquals(type.getName(), 1, changes[0]);
    }
  }

  @org.junit.Test
  public void brokenQueryLeavesTheRowEmpty() {
    // The where clause names a column that does not exist, so fetching row 3 fails and the row is
    // marked broken with row number -1.
    row.getSelect().setWhere(new Where[] { new Where("no_such_column = 1") });
    row.setRowNumber(3);
    assertTrue(row.isBroken());
    assertEquals(-1, row.getRowNumber());
  }
}
