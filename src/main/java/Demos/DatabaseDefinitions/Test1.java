/*
 * Declares a table with an INTEGER ID as its unique key (position 0) and a 40-character VARCHAR
 * Description; Test2 links to ID.
 */
package Demos.DatabaseDefinitions;

import ca.mb.armchair.DBAppBuilder.Beans.Query.Field;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Table;

public class Test1 extends Table {
  public static Field ID = new Field( Field.FieldType.INTEGER ) {
    public final void define() {
      setKey(0);   //  Make field a key
      setUnique(true);  //  Make field unique
    }
  };

  public static Field Description = new Field( Field.FieldType.VARCHAR,40 );
}
