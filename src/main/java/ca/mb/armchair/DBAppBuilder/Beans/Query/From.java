/*
 * Represents one entry of a FROM list: a table name string, a Table or a nested Select kept in a
 * single slot, plus an optional alias and joins. Each typed getter returns null unless the slot
 * holds that type, so only the last setter used counts. The static getSQL renders an array of
 * entries. getSource picks the name that joins refer to, and it has one only when the list has
 * exactly one entry.
 */
package ca.mb.armchair.DBAppBuilder.Beans.Query;

public class From
{
  private Object theObject;

  public void setSelect(Select s) { theObject=s; }
  public Select getSelect()
  {
    if(theObject instanceof Select)
      return (Select) theObject;
    return null;
  }

  public void setTableName(String TableName)
  { theObject=TableName; }
  public String getTableName()
  {
    if(theObject instanceof String)
      return (String) theObject;
    return null;
  }

  public void setTable(Table table) { theObject=table; }
  public Table getTable()
  {
    if(theObject instanceof Table)
      return (Table) theObject;
    return null;
  }
  public Object getObject() { return theObject; }



  private String theAlias;
  public void setAlias(String s) { theAlias=s; }
  public String getAlias() { return theAlias; }

  private Join[] joins=new Join[0];
  public void setJoin(Join[] j) { joins=j; }
  public Join[] getJoin() { return joins; }
  public String getSQLJoin(String source) { return Join.getSQL(joins,source); }

  public String toString()
  {
    if(getObject()==null) return "<undefined>";
    return getObject().toString();
  }


  public static String getSource(From[] froms)
  {
    // With zero or several entries there is no single source, so null is returned and getSQL emits
    // no joins. When an alias is set, it wins over the underlying name.
    if(froms.length==1)
    {
      From e=froms[0];
      if(e.getAlias()!=null) return e.getAlias();
      else if(e.getObject() instanceof String)
        return (String) e.getObject();
      else if(e.getObject() instanceof Table)
        return ((Table) e.getObject()).getName();
      else if(e.getObject() instanceof Select)
        return ((Select) e.getObject()).getSource();
    }
    return null;
  }


  public static String getSQL(From[] froms)
  {
    String from="";
    String source=getSource(froms);
    for(int i=0;i<froms.length;i++)
    {
      Object element=froms[i].getObject();
      if(element instanceof String)
        from+=Query.addListComma(from) + element;
      else if(element instanceof Table)
        from+=Query.addListComma(from) + ((Table) element).getName();
      else if(element instanceof Select)
        from+=Query.addListComma(from) + "(" + ((Select) element).getSQL() + ")";
      else
        from+=Query.addListComma(from) + element.toString();

      if(froms[i].getAlias()!=null)
        from+=" AS " + froms[i].getAlias();

      // Joins are appended after each entry using the shared source. Example: a single Table
      // "orders" with alias "o" renders its name, then " AS o", then a space and
      // Join.getSQL(joins,"o").
      if(source!=null)
        from+=" " + froms[i].getSQLJoin( source );
    }
    return from.trim();
  }

  public From() { }
  public From(Table table) {

    setTable(table);
    setAlias(null);
  }
  public From(Table table,String alias) {

    setTable(table);
    setAlias(alias);
  }

  public From(String TableName) {
    setTableName(TableName);
    setAlias(null);
  }
  public From(String TableName,String alias) {
    setTableName(TableName);
    setAlias(alias);
  }

  public From(Select s,String alias) {

    setSelect(s);
    setAlias(alias);
  }



}
