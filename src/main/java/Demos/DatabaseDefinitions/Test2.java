package Demos.DatabaseDefinitions;

import ca.mb.armchair.DBAppBuilder.Beans.Column;
import ca.mb.armchair.DBAppBuilder.Beans.ForeignKey;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Field;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Reference;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Table;

/**
 * Test2 refers to Test1 through Test1Item.
 */
public class Test2 extends Table {
  public static Field ID = new Field( Field.FieldType.INTEGER ) {
    public final void define() {
      setKey(0);   //  Make field a key
      setUnique(true);  //  Make field unique
    }
  };

  public static Field Description = new Field( Field.FieldType.VARCHAR,40 );
  /**
   * It must have the same INTEGER type as Test1.ID for the foreign key.
   */
  public static Field Test1Item = new Field( Field.FieldType.INTEGER );

  /**
   * Unlike Test, this reference passes no constraint actions, so the Reference defaults apply.
   */
  public Test2() {
  
    // This part will attach a foreign key referencing a field in Test1

    setReference(new Reference[] {
      new Reference(new ForeignKey(new Column(Test1Item), new Column(Test1.ID)),
                               new Test1()
                               )
    });

    }


}
