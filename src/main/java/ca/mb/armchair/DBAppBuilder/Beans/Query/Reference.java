/*
 * Describes a FOREIGN KEY constraint clause: the local columns, the referenced table and its
 * columns, and optional ON DELETE, ON UPDATE, DEFERRABLE and INITIALLY settings. Each optional
 * setting has a paired flag, and getSQL writes a setting only when its flag is set, so unset
 * values stay out of the text. Setters raise one flag each; constructors set all flags at once.
 */
package ca.mb.armchair.DBAppBuilder.Beans.Query;

import ca.mb.armchair.DBAppBuilder.Beans.ForeignKey;

public class Reference {
  private ForeignKey                fKey;
  private Table                     fTable;
  private ForeignKeyConstraint      onDelete=ForeignKeyConstraint.RESTRICT;
  private ForeignKeyConstraint      onUpdate=ForeignKeyConstraint.RESTRICT;
  private boolean                   deferrable=true;
  private boolean                   initiallyImmediate=true;
  /**
   * These flags record whether the matching value was given explicitly; when one is false, getSQL
   * omits that part even though a value is stored.
   */
  private boolean                   onDeleteSpecified=false;
  private boolean                   onUpdateSpecified=false;
  private boolean                   deferrableSpecified=false;
  private boolean                   initiallyImmediateSpecified=false;

  /**
   * Unrecognised constraints, null included, fall back to RESTRICT.
   */
  private static final String getActionSQL(ForeignKeyConstraint constraint) {
    if(constraint==ForeignKeyConstraint.CASCADE)         return "CASCADE";
    else if(constraint==ForeignKeyConstraint.SETNULL)    return "SET NULL";
    else if(constraint==ForeignKeyConstraint.SETDEFAULT) return "SET DEFAULT";
    else                                                 return "RESTRICT";
  }
  
  public void setForeignKey(ForeignKey FKey)                        { this.fKey=FKey; }
  public ForeignKey getForeignKey()                                 { return this.fKey; }
  public void setTable(Table FTable)                                { this.fTable=FTable; }  
  public Table getTable()                                           { return this.fTable; }  
  public void setOnDelete(ForeignKeyConstraint constraint)          { this.onDelete=constraint; this.onDeleteSpecified=true; }
  public ForeignKeyConstraint getOnDelete()                         { return this.onDelete; }
  public void setOnUpdate(ForeignKeyConstraint constraint)          { this.onUpdate=constraint; this.onUpdateSpecified=true; }
  public ForeignKeyConstraint getOnUpdate()                         { return this.onUpdate; }
  public void setDeferrable(boolean isDeferrable)                   { this.deferrable=isDeferrable; this.deferrableSpecified=true; }
  public boolean isDeferrable()                                     { return this.deferrable; }
  public void setInitiallyImmediate(boolean isInitiallyImmediate)   { this.initiallyImmediate=isInitiallyImmediate; this.initiallyImmediateSpecified=true; }
  public boolean isInitiallyImmediate()                             { return this.initiallyImmediate; }
  
  public String getSQL() {
    // Both the key and the referenced table are needed; otherwise a placeholder string replaces
    // the SQL.
    if(getForeignKey()==null || getTable()==null)
      return "<undefined>";
    
    String fkeySQL="";
    // Left columns are the constrained local ones and right columns the referenced ones. Unlike
    // Join and Link, every entry on each side is listed, so sides of different lengths are written
    // as they stand.
    for(int i=0; i<getForeignKey().getLeftSize(); i++)
      fkeySQL+=Query.addListComma(fkeySQL)+getForeignKey().getLeft(i).getColumnExpression();
    
    String ftblSQL="";
    for(int i=0; i<getForeignKey().getRightSize(); i++)
      ftblSQL+=Query.addListComma(ftblSQL)+getForeignKey().getRight(i).getColumnExpression();

    // Example: left (a), right (id), table P and only setOnDelete(CASCADE) called give "FOREIGN
    // KEY (a) REFERENCES P (id) ON DELETE CASCADE". Each optional part ends in a space and the
    // trim removes the last one.
    String s="FOREIGN KEY ("+fkeySQL+")"
            +" REFERENCES "+getTable().getName()
            +" ("+ftblSQL+") "
            +(onDeleteSpecified?"ON DELETE "+getActionSQL(getOnDelete())+" ":"")
            +(onUpdateSpecified?"ON UPDATE "+getActionSQL(getOnUpdate())+" ":"")
            +(deferrableSpecified?(isDeferrable()?"DEFERRABLE":"NOT DEFERRABLE")+" ":"")
            +(initiallyImmediateSpecified?(isInitiallyImmediate()?"INITIALLY IMMEDIATE":"INITIALLY DEFERRED"):"");
    return s.trim();
  }
  
  public String toString() { return getSQL(); }
  
  /**
   * Nothing is marked as specified, so only the key and table parts appear.
   */
  public Reference() {
    this.onDelete=ForeignKeyConstraint.RESTRICT;
    this.onUpdate=ForeignKeyConstraint.RESTRICT;
    this.deferrable=false;
    this.initiallyImmediate=true;
    this.onDeleteSpecified=false;
    this.onUpdateSpecified=false;
    this.deferrableSpecified=false;
    this.initiallyImmediateSpecified=false;
  }
  
  /**
   * Marks all four settings as specified, so every optional clause is written.
   */
  public Reference(ForeignKey FKey, Table FTable, ForeignKeyConstraint OnDelete, ForeignKeyConstraint OnUpdate, boolean Deferrable, boolean InitiallyImmediate) {
    this.fKey=FKey;
    this.fTable=FTable;
    this.onDelete=OnDelete;
    this.onUpdate=OnUpdate;
    this.deferrable=Deferrable;
    this.initiallyImmediate=InitiallyImmediate;
    this.onDeleteSpecified=true;
    this.onUpdateSpecified=true;
    this.deferrableSpecified=true;
    this.initiallyImmediateSpecified=true;
  }
  
  /**
   * Only the two actions are written; deferrability and the initial mode stay unspecified.
   */
  public Reference(ForeignKey FKey, Table FTable, ForeignKeyConstraint OnDelete, ForeignKeyConstraint OnUpdate) {
    this.fKey=FKey;
    this.fTable=FTable;
    this.onDelete=OnDelete;
    this.onUpdate=OnUpdate;
    this.deferrable=false;
    this.initiallyImmediate=true;
    this.onDeleteSpecified=true;
    this.onUpdateSpecified=true;
    this.deferrableSpecified=false;
    this.initiallyImmediateSpecified=false;
  }
  
  /**
   * Gives the same output shape as the no-argument constructor, but with the key and table already
   * set.
   */
  public Reference(ForeignKey FKey, Table FTable) {
    this.fKey=FKey;
    this.fTable=FTable;
    this.onDelete=ForeignKeyConstraint.RESTRICT;
    this.onUpdate=ForeignKeyConstraint.RESTRICT;
    this.deferrable=false;
    this.initiallyImmediate=true;
    this.onDeleteSpecified=false;
    this.onUpdateSpecified=false;
    this.deferrableSpecified=false;
    this.initiallyImmediateSpecified=false;
  }
      
  /**
   * These constants are compared by identity in getActionSQL.
   */
  public static class ForeignKeyConstraint extends ca.mb.armchair.Utilities.EnumeratedTypes.Enum {
    public static final ForeignKeyConstraint RESTRICT     = new ForeignKeyConstraint();
    public static final ForeignKeyConstraint CASCADE      = new ForeignKeyConstraint();
    public static final ForeignKeyConstraint SETNULL      = new ForeignKeyConstraint();
    public static final ForeignKeyConstraint SETDEFAULT   = new ForeignKeyConstraint();
  };
}
