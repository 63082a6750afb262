/*
 * Builds a DELETE statement from an optional qualifier, a table and a list of Where clauses. Each
 * setter raises a query event named after its property. getGeneratedSQL assembles the parts in a
 * fixed order and skips the empty ones.
 */
package ca.mb.armchair.DBAppBuilder.Beans.Query;

/**
* <p>SQL DELETE statements in an object model.</p>
**/
public class Delete extends QueryAction
{
  private Where[] wheres=new Where[0];
  public void setWhere(Where[] s)
  {
    // Rejects null, so with the empty initial array wheres is never null; an empty array produces
    // no WHERE clause.
    if(s==null) throw new IllegalArgumentException("setWhere() was sent null");
    wheres=s;
    fireQueryEvent("where");
  }
  public Where[] getWhere()
  { return wheres; }

  public String getSQLWhere() { return Where.getSQL(wheres); }

  private String qualifier="";
  public void setQualifier(String s)
  {
    qualifier=s;
    fireQueryEvent("qualifier");
  }
  public String getQualifier() { return qualifier; }
  public String getSQLQualifier() { return getQualifier(); }


  private Table table=null;
  public void setTable(Table aTable)
  {
    table=aTable;
    fireQueryEvent("table");
  }
  public Table getTable() { return table; }

  protected String getGeneratedSQL()
  {
    String command="DELETE FROM ";

    String qualifier=getSQLQualifier();
    if(qualifier.length()>0)
      command+=qualifier + " ";

    if(getTable()!=null)
      command+=getTable().getName() + " ";

    String where=getSQLWhere();
    if(where.length()>0)
      command+="WHERE " + where + " ";

    // Each part adds its own trailing space, which trim removes; with no table and no where the
    // result is just "DELETE FROM".
    return command.trim();
  }

  public String toString()
  {
    return getGeneratedSQL();
  }

  public Delete()
  { }

  public Delete(Table table)
  { setTable(table); }
}
