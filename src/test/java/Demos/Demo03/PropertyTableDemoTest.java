/*
 * Checks the property sheet behind the property table demo. A bean set on a PropertySheet is
 * listed as rows of a PropertyTableModel, with a label in column 0 and the value in column 1.
 * Writing through setValueAt changes the bean. An enumeration property is edited through an
 * EnumComboBox inside the item's cell editor panel, and a read-only sheet disables that combo.
 * Array beans accept inserted items.
 */
package Demos.Demo03;

import Demos.TestDatabase;
import ca.mb.armchair.Utilities.EnumeratedTypes.EnumComboBox;
import ca.mb.armchair.Utilities.Properties.PropertyItem;
import ca.mb.armchair.Utilities.Properties.PropertySheet;
import ca.mb.armchair.Utilities.Properties.PropertyTableModel;

import javax.swing.JPanel;

import org.junit.Test;

import static org.junit.Assert.*;

public class PropertyTableDemoTest {

  /**
   * Row whose display name matches exactly; fail throws an AssertionError, so the return of -1
   * after it is never reached.
   */
  private int indexOf(PropertyTableModel model, String property) {
    for (int i = 0; i < model.getRowCount(); i++)
      if (model.getPropertyDisplayName(i).equals(property)) return i;
    fail(property + " not listed");
    return -1;
  }

  @Test
  public void editedPropertiesAreWrittenToTheBean() {
    TestClass bean = new TestClass();
    PropertySheet sheet = new PropertySheet();
    sheet.setBean(bean);
    PropertyTableModel model = (PropertyTableModel) sheet.getPropertyList();

    int number = indexOf(model, "primitiveByte");
    // Column 0 shows the name, two spaces and the type in parentheses; column 1 holds an object
    // whose text is the value.
    assertEquals("primitiveByte  (byte)", model.getValueAt(number, 0));
    assertEquals("97", model.getValueAt(number, 1).toString());

    int text = indexOf(model, "primitiveString");
    assertEquals("fish", model.getValueAt(text, 1).toString());
    model.setValueAt("trout", text, 1);
    assertEquals("trout", bean.getPrimitiveString());

    int choice = indexOf(model, "someValue");
    PropertyItem item = (PropertyItem) model.getValueAt(choice, 1);
    JPanel editor = item.getCellEditor();
    EnumComboBox picker = (EnumComboBox) TestDatabase.find(editor, EnumComboBox.class);
    assertSame(TestClass.TestEnum.Value3, picker.getSelectedFieldValue());
    picker.setSelectedFieldValue(TestClass.TestEnum.Value5);
    // The combo box choice reaches the bean only once the editor's value is passed back through
    // setValueAt.
    model.setValueAt(item.getCellEditorValue(), choice, 1);
    assertSame(TestClass.TestEnum.Value5, bean.getSomeValue());
    // The sheet still holds the same bean object after the edits.
    assertSame(bean, sheet.getBean());
  }

  @Test
  public void readOnlySheetOffersNoEnumerationChoice() {
    PropertySheet sheet = new PropertySheet();
    sheet.setBean(new TestClass());
    sheet.setReadOnly(true);
    PropertyTableModel model = (PropertyTableModel) sheet.getPropertyList();
    JPanel editor = ((PropertyItem) model.getValueAt(indexOf(model, "someValue"), 1)).getCellEditor();
    assertFalse(TestDatabase.find(editor, EnumComboBox.class).isEnabled());
  }

  @Test
  public void emptyEnumerationOrColourValueStaysEmpty() {
    PropertySheet sheet = new PropertySheet();
    // Giving an enumeration class or Color as the class, with no value, yields no bean.
    sheet.setActualClass(TestClass.TestEnum.class);
    assertNull(sheet.getBean());
    sheet.setActualClass(java.awt.Color.class);
    assertNull(sheet.getBean());
  }

  @Test
  public void itemInsertedIntoANumberArrayStartsAtZero() throws Exception {
    PropertySheet sheet = new PropertySheet();
    sheet.setBean(new int[] { 3, 4, 345 });
    // Inserting at index 1 of {3, 4, 345} shifts 4 and 345 right and fills the gap with 0; the
    // sheet's bean becomes the longer array.
    sheet.getPropertyList().insertItem(1);
    assertArrayEquals(new int[] { 3, 0, 4, 345 }, (int[]) sheet.getPropertyList().getBean());
  }
}
