/*
 * Describes one table column as a bean: its name, its SQL type with an optional length,
 * nullability, uniqueness, check and default expressions, key order and display texts. getSQL
 * turns these into a column-definition fragment. The copy constructor duplicates every property
 * except the key order. Each constructor ends by calling define, an empty hook that subclasses can
 * override; it runs after the constructor's own setters, so it sees the values already set.
 */
package ca.mb.armchair.DBAppBuilder.Beans.Query;

/**
*
* <p> The <code>Field</code> is a class which describes a field
* of a table.</p>
*
**/
public class Field
{
  /**Define here to use the enhanced enumerated type checking.*/
  public static class FieldType extends ca.mb.armchair.Utilities.EnumeratedTypes.Enum
  {
    public static final FieldType INTEGER = new FieldType();
    public static final FieldType VARCHAR  = new FieldType();
    public static final FieldType TEXT  = new FieldType();
    public static final FieldType DOUBLE  = new FieldType();
    public static final FieldType MONEY  = new FieldType();
    public static final FieldType BOOLEAN  = new FieldType();
  }

  /**Bean design time implementation*/
  public void define() { }

  private String Name;
  public void setName(String name) { Name=name; }
  public String getName() { return Name; }

  /**
   * A negative value means the field is not part of the key. The default is -1, so isKey stays
   * false until setKey gets zero or more.
   */
  private int KeyOrder=-1;

  private boolean isNull=false;
  private boolean isUnique=false;
  private String Check=null;
  private String Default=null;

  /**
   * TEXT by default, which is also the type getTypeSQL falls back to for any unrecognised type.
   */
  private FieldType Type=FieldType.TEXT;

  /**
   * Read only by getTypeSQL for VARCHAR; if it is left at 0, a VARCHAR renders as VARCHAR(0).
   */
  private int FieldLength=0;
  public void setFieldLength(int fl)
  { FieldLength=fl; }
  public int getFieldLength()
  { return FieldLength; }

  public void setType(FieldType n) { Type=n; }
  public FieldType getType() { return Type; }

  public String getTypeSQL()
  {
    // Types that match no branch, including null, fall through to TEXT.
    if (Type==FieldType.INTEGER)
      return "INTEGER";
  else if (Type==FieldType.VARCHAR)
      return "VARCHAR(" + getFieldLength() + ")";
  else if (Type==FieldType.TEXT)
      return "TEXT";
  else if (Type==FieldType.DOUBLE)
      return "DOUBLE";
  else if (Type==FieldType.MONEY)
      return "MONEY";
  else if (Type==FieldType.BOOLEAN)
      return "BOOLEAN";
      else return "TEXT";
  }

  public String getSQL()
  {
    // Example: the name "age", type INTEGER, default "0", not null, not unique and no check give
    // "age INTEGER DEFAULT 0 NOT NULL". Each optional part carries its own trailing space, and the
    // final trim removes the last one.
    String s= getName() + " " +
              getTypeSQL() + " " +
              (getDefault()!=null?"DEFAULT " + getDefault() + " " : "" ) +
              (isNull()?"NULL":"NOT NULL") + " " +
              (isUnique()?"UNIQUE ":"") +
              (getCheck()!=null?"CHECK (" + getCheck() + ") ":"");
    return s.trim();
  }

  public void setNull(boolean b)
  { isNull=b; }
  public boolean isNull()
  { return isNull; }

  public void setUnique(boolean b)
  { isUnique=b; }
  public boolean isUnique()
  { return isUnique; }

  public void setCheck(String c)
  { Check=c; }
  public String getCheck()
  { return Check; }

  public void setDefault(String d)
  { Default=d; }
  public String getDefault()
  { return Default; }

  /***********************************************************************************************
  * @param order a negative order implies not a key
  */
  public void setKey(int order) { KeyOrder=order; }
  public int getKeyOrder() { return KeyOrder; }
  public boolean isKey() { return KeyOrder>=0; }

  private String Description=null;
  public void setDescription(String s)
  { Description=s; }
  public String getDescription()
  { if(Description==null) return getName();
    return Description;
  }

  private String Prompt=null;
  public void setPrompt(String p) { Prompt=p; }
  public String getPrompt() { return Prompt; }

  private String PostPrompt=null;
  public void setPostPrompt(String p) { PostPrompt=p; }
  public String getPostPrompt() { return PostPrompt; }

  public Field()
  {  define();  }

  public Field(String name)
  { setName(name);
    define();
  }

  public Field(String name,FieldType Type)
  { setName(name);
    setType(Type);
    define();
  }

  public Field(String name,FieldType Type,int Length)
  { setName(name);
    setType(Type);
    setFieldLength(Length);
    define();
  }

  public Field(FieldType Type)
  {
    setType(Type);
    define();
  }

  public Field(FieldType Type,int Length)
  { setType(Type);
    setFieldLength(Length);
    define();
  }

  public Field(Field f)
  {
    setName( f.getName() );
    setType( f.getType() );
    setNull( f.isNull() );
    setDefault( f.getDefault() );
    setUnique( f.isUnique() );
    setCheck( f.getCheck() );
    setFieldLength( f.getFieldLength() );
    setPrompt( f.getPrompt() );
    setPostPrompt( f.getPostPrompt() );
    // Because getDescription falls back to the name, a source without its own description gives
    // the copy an explicit description equal to its name. That description no longer follows later
    // setName calls on the copy.
    setDescription( f.getDescription() );
    define();
  }

}
