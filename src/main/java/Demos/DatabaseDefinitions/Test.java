/*
 * Defines a table whose nullable columns are named after data-bound Swing widgets, each with a
 * prompt set in define(). Besides an INTEGER key, two INTEGER columns link to
 * Employees.employee_no through foreign keys built in the constructor.
 */
package Demos.DatabaseDefinitions;

import ca.mb.armchair.DBAppBuilder.Beans.Column;
import ca.mb.armchair.DBAppBuilder.Beans.ForeignKey;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Field;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Reference;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Table;

public class Test extends Table {
  /**
   * This is the only field here marked as a key (position 0) and unique, and the only one without
   * setNull(true), so every row needs a value.
   */
  public static Field testnumber = new Field (Field.FieldType.INTEGER) {
    public final void define() {
      setKey(0);   //  Make field a key
      setUnique(true);  //  Make field unique
      setPrompt("<html><b>Primary key</b>:</html>");
    }
  };

  public static Field dbcheckbox = new Field(Field.FieldType.BOOLEAN) {
    public final void define() {
      setNull(true);
      setPrompt("DBCheckBox:");
    }
  };

  public static Field dbcombobox = new Field(Field.FieldType.VARCHAR,20) {
    public final void define() {
      setNull(true);
      setPrompt("DBComboBox:");
    }
  };

  public static Field dblabel = new Field(Field.FieldType.VARCHAR,20) {
    public final void define() {
      setNull(true);
      setPrompt("DBLabel:");
    }
  };

  public static Field dbpasswordfield = new Field(Field.FieldType.VARCHAR,20) {
    public final void define() {
      setNull(true);
      // The prompt is HTML, so its label shows a line break, italic text and a red paragraph
      // instead of plain text.
      setPrompt("<html>This is a password field, whose prompt has been chosen<br>arbitrarily to demonstrate the <i>HTML</i> capabilities.  <font color=\"red\"><p>Enter password:</font></html>");
    }
  };

  public static Field dbradiobutton = new Field(Field.FieldType.BOOLEAN) {
    public final void define() {
      setNull(true);
      setPrompt("DBRadioButton:");
    }
  };

  public static Field dbscrollbar = new Field(Field.FieldType.INTEGER) {
    public final void define() {
      setNull(true);
      setPrompt("DBScrollBar:");
    }
  };

  public static Field dbtextfield = new Field(Field.FieldType.VARCHAR,20) {
    public final void define() {
      setNull(true);
      setPrompt("DBTextField:");
    }
  };

  public static Field dbtogglebutton = new Field(Field.FieldType.BOOLEAN) {
    public final void define() {
      setNull(true);
      setPrompt("DBToggleButton:");
    }
  };

  public static Field dblist = new Field(Field.FieldType.VARCHAR, 20) {
    public final void define() {
      setNull(true);
      setPrompt("DBList:");
    }
  };

  /**
   * TEXT is used here and for the editor and text pane fields, with no length argument, where the
   * single-line fields take VARCHAR with 20.
   */
  public static Field dbtextarea = new Field(Field.FieldType.TEXT) {
    public final void define() {
      setNull(true);
      setPrompt("DBTextArea:");
    }
  };

  public static Field dbeditorpane = new Field(Field.FieldType.TEXT) {
    public final void define() {
      setNull(true);
      setPrompt("DBEditorPane:");
    }
  };

  public static Field dbtextpane = new Field(Field.FieldType.TEXT) {
    public final void define() {
      setNull(true);
      setPrompt("DBTextPane:");
    }
  };

  public static Field dbslider = new Field(Field.FieldType.INTEGER) {
    public final void define() {
      setNull(true);
      setPrompt("DBSlider:");
    }
  };

  /**
   * INTEGER to match Employees.employee_no, which the constructor names as the target of this
   * column's foreign key; nullable, so a row may name no employee.
   */
  public static Field employee1 = new Field(Field.FieldType.INTEGER) {
    public final void define() {
      setNull(true);
      setPrompt("Employee 1:");
    }
  };

  public static Field employee2 = new Field(Field.FieldType.INTEGER) {
    public final void define() {
      setNull(true);
      setPrompt("Employee 2:");
    }
  };

  /**
   * Each Reference pairs a ForeignKey from a local column to Employees.employee_no with a new
   * Employees instance as the target table, and both constraint arguments are CASCADE. The two
   * entries differ only in the local column, employee1 or employee2.
   */
  public Test() {

    // This part will attach a foreign key references to the employees table
    // on the two fields:  employee1 and employee2
    setReference(new Reference[] {
      new Reference(new ForeignKey(new Column(employee1), new Column(Employees.employee_no)),
                               new Employees(),
                               Reference.ForeignKeyConstraint.CASCADE,
                               Reference.ForeignKeyConstraint.CASCADE),
      new Reference(new ForeignKey(new Column(employee2), new Column(Employees.employee_no)),
                               new Employees(),
                               Reference.ForeignKeyConstraint.CASCADE,
                               Reference.ForeignKeyConstraint.CASCADE)
    });
  }

}
