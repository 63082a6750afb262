/*
 * Checks that EnumComboBox and EnumList, each built from one constant of an enum, start with that
 * constant selected. Both map a selection made by the constant's name back to the constant itself,
 * and the list reports null once nothing is selected.
 */
package Demos.Demo04;

import ca.mb.armchair.Utilities.EnumeratedTypes.EnumComboBox;
import ca.mb.armchair.Utilities.EnumeratedTypes.EnumList;

import org.junit.Test;

import static org.junit.Assert.*;

public class EnumDemosTest {

  @Test
  public void comboBoxReportsTheChosenValue() {
    EnumComboBox box = new EnumComboBox(EnumComboBoxDemo.myEnum.VALUE2);
    assertSame(EnumComboBoxDemo.myEnum.VALUE2, box.getSelectedFieldValue());
    // One item per constant of the three-constant enum.
    assertEquals(3, box.getItemCount());
    box.setSelectedItem("VALUE3");
    assertSame(EnumComboBoxDemo.myEnum.VALUE3, box.getSelectedFieldValue());
  }

  @Test
  public void listReportsTheChosenValue() {
    EnumList list = new EnumList(EnumListDemo.myEnum.VALUE2);
    assertSame(EnumListDemo.myEnum.VALUE2, list.getSelectedFieldValue());
    list.setSelectedValue("VALUE3", false);
    assertSame(EnumListDemo.myEnum.VALUE3, list.getSelectedFieldValue());
    list.clearSelection();
    assertNull(list.getSelectedFieldValue());
  }
}
