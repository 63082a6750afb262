/*
 * Builds an INSERT statement from a target table, a list of columns and either an optional Select
 * or the columns' own database values, and runs it through the inherited Query machinery. Column
 * and table changes fire query events named "column" and "table" to listeners; setting the select
 * fires none.
 */
package ca.mb.armchair.DBAppBuilder.Beans.Query;

import ca.mb.armchair.DBAppBuilder.Beans.Column;
import ca.mb.armchair.DBAppBuilder.Beans.Columns;

public class Insert extends QueryAction {
  private Columns columns=new Columns();
  private Select  select=null;
  private Table   table=null;
  
  public void clearColumn() {
    this.columns=new Columns();
    fireQueryEvent("column");
  }
    
  public void addColumn(Column column) {
    // Duplicates, as judged by Columns.contains, are skipped silently and fire no event.
    if(this.columns.contains(column)) return;
      
    this.columns.add(column);
    fireQueryEvent("column");
  }
    
  /**
   * Merges a collection and skips entries already present; one "column" event is fired after the
   * loop even when nothing was added.
   */
  public void addColumn(Columns columnCollection) {
    for(int i=0; i<columnCollection.getColumnCount(); i++)
      if(!this.columns.contains(columnCollection.getColumn(i)))
        this.columns.add(columnCollection.getColumn(i));
    fireQueryEvent("column");
  }
    
  public void addColumn(String columnSpecification) {
    addColumn(new Column(columnSpecification));
  }
    
  public int getColumnCount() {
    return this.columns.getColumnCount();
  }
    
  public Column getColumn(int i) {
    return columns.getColumn(i);
  }
  
  public String getSQLColumnList() {
    String columnlist = "";
        
    for(int i=0; i<getColumnCount(); i++)
      columnlist += addListComma(columnlist)+getColumn(i).getColumnExpression();
         
    return columnlist;
  }
    
  public String getSQLSetColumns()  {
    String columnspec="";
        
    for(int i=0; i<getColumnCount(); i++)
      columnspec += addListComma(columnspec)+getColumn(i).getValueForDatabase();
    
    return columnspec;
  }
  
  public void setSelect(Select s) { this.select=s; }
  public Select getSelect() { return this.select; }
  public void setTable(Table aTable) { this.table=aTable; fireQueryEvent("table"); }
  public Table getTable() { return this.table; }
  
  /**
   * Example: table T and columns a and b with no select give "INSERT INTO T (a, b) VALUES (va,
   * vb)", where va and vb are each column's getValueForDatabase. With a select, the select's SQL
   * replaces the VALUES clause. The trim drops the trailing space left when a later piece is
   * empty.
   */
  protected String getGeneratedSQL() {
    String command="INSERT INTO ";
         
    if(getTable()!=null)
      command+=getTable().getName()+" ";
        
    String columnList=getSQLColumnList();
        
    if(columnList.length()>0) 
      command+="("+columnList+") ";
		
    if(getSelect()!=null)
      command+=getSelect().getSQL();
    else
      command+="VALUES ("+getSQLSetColumns()+")";
          
    return command.trim();
  }      
  
  public String toString() { return getGeneratedSQL(); }
  
  public Insert() { }
    
  public Insert(Table table) {
    super();
    setTable(table);
  }
}
