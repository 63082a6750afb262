/*
 * Checks how column collections are kept: a Select's all-columns group and key follow the columns
 * added to it, a sortable column carries one accessory, and an Insert lists columns in the order
 * they were added, whether singly or as a Columns collection.
 */
package ca.mb.armchair.DBAppBuilder.Beans;

import ca.mb.armchair.DBAppBuilder.Beans.Query.Insert;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Select;

import org.junit.Test;

import static org.junit.Assert.*;

public class ColumnsTest {

  @Test
  public void groupsAndKeysFollowTheColumnsAddedToASelect() {
    Select select = new Select();
    select.addColumn(new Column("name"));
    Column second = new Column("second");
    second.setKey(2);
    select.addColumn(second);
    assertEquals(2, select.getColumnGroup(Column.GROUP_ALL).getColumnCount());
    assertSame(second, select.getKey().getColumn(0));

    Column first = new Column("first");
    first.setKey(1);
    select.addColumn(first);

    assertEquals(3, select.getColumnGroup(Column.GROUP_ALL).getColumnCount());
    // Key order comes from the key numbers, not from the order of adding: first, with key 1, goes
    // before second, with key 2, although it was added later.
    assertSame(first, select.getKey().getColumn(0));
    assertSame(second, select.getKey().getColumn(1));
  }

  @Test
  public void sorterIsShownOnceAndHiddenOnRequest() {
    Column column = new Column("name");
    column.setSortable(true);
    assertEquals(1, column.getAccessoryCount());
    column.setSortable(false);
    assertFalse(column.isSortable());
  }

  @Test
  public void insertKeepsColumnsAddedOneByOneAndAsACollection() {
    Insert insert = new Insert();
    insert.addColumn(new Column("a"));
    Columns more = new Columns();
    more.add(new Column("b"));
    insert.addColumn(more);
    insert.addColumn(new Column("c"));
    // Names are joined with a comma and a space in the order added, with the collection's column
    // taking its place between a and c.
    assertEquals("a, b, c", insert.getSQLColumnList());
    // The collection passed in still holds its one column, so the later add of c went only to the
    // insert.
    assertEquals(1, more.getColumnCount());
  }
}
