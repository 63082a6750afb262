/*
 * Declares an employee table as three static Field objects: an INTEGER employee number and two
 * 20-character VARCHAR names. Each Field is an anonymous subclass whose define() sets its prompt
 * and short description.
 */
package Demos.DatabaseDefinitions;

import ca.mb.armchair.DBAppBuilder.Beans.Query.Field;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Table;

public class Employees extends Table {
  /**
   * Key position 0 and unique; the foreign keys in Test point at this field.
   */
  public static Field employee_no = new Field(Field.FieldType.INTEGER) {
    public final void define() {
      setKey(0);   //  Make field a key
      setUnique(true);  //  Make field unique
      setPrompt("<html><b>Employee Number</b>:</html>");
      setDescription("Employee #");
    }
  };

  public static Field lastname = new Field(Field.FieldType.VARCHAR,20) {
    public final void define() {
      setPrompt("Last name:");
      setDescription("Last");
    }
  };

  public static Field firstname = new Field(Field.FieldType.VARCHAR,20) {
    public final void define() {
      setPrompt("First name:");
      setDescription("First");
    }
  };


}
