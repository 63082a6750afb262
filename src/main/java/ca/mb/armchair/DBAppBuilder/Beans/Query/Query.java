/*
 * Base for the query beans: it holds a database connection, an optional explicit SQL string and a
 * list of listeners told of changes. getSQL prefers the explicit string and otherwise asks the
 * subclass hook getGeneratedSQL. executeUpdate and executeQuery pass that text to the connection.
 * Listeners get queryChanged or rowChanged calls only while listening is enabled, unless the
 * unconditional methods are called.
 */
package ca.mb.armchair.DBAppBuilder.Beans.Query;

import ca.mb.armchair.DBAppBuilder.Beans.DatabaseConnection;
import ca.mb.armchair.DBAppBuilder.Beans.DatabaseConnections;
import ca.mb.armchair.DBAppBuilder.Helpers.QueryEvent;
import ca.mb.armchair.DBAppBuilder.Interfaces.QueryListener;

import java.sql.ResultSet;
import java.util.Vector;

public class Query {
  private DatabaseConnection databaseConnection;
  /**
   * Raw Vector of QueryListener objects, called in the order they were added; the same listener
   * added twice is called twice.
   */
  private Vector QueryListeners=new Vector();
  private boolean QueryListeningEnabled=true;
  private String explicitSQL=null;
    
  /**
   * Returns the separator to put before the next item. Example: "" gives "", and "a" gives ", ".
   */
  public static String addListComma(String list) { 
    if(list.length()>0)
      return ", ";
    else
      return "";
  }  

  public void setDatabaseConnection(DatabaseConnection dbc) { 
    this.databaseConnection=dbc;
    fireQueryEvent("databaseconnection");
  }
  
  public DatabaseConnection getDatabaseConnection() { 
    return this.databaseConnection;
  }
    
  /* Event Listener */
  public void addQueryListener(QueryListener listener) {
    QueryListeners.add(listener);
  }
    
  public void removeQueryListener(QueryListener listener) {
    QueryListeners.remove(listener);
  }
   
  public void setQueryListeningEnabled(boolean enabled) {
    this.QueryListeningEnabled=enabled;
  }
    
  public boolean isQueryListeningEnabled() {
    return this.QueryListeningEnabled;
  }

  /**
   * Ignores the enabled flag and walks the listeners by index.
   */
  public void fireQueryEventUnconditional(QueryEvent event) {
    for(int i=0; i<QueryListeners.size(); i++)
      ((QueryListener) QueryListeners.get(i)).queryChanged(event);
  }
  
  public void fireRowChangeUnconditional(QueryEvent event) {
    for(int i=0; i<QueryListeners.size(); i++)
      ((QueryListener) QueryListeners.get(i)).rowChanged(event);
  }
    
  public void fireQueryEvent(QueryEvent event) {
    if(isQueryListeningEnabled())
        fireQueryEventUnconditional(event);    
  }
  
  public void fireQueryEvent(String Description) {
    if(isQueryListeningEnabled())
      fireQueryEventUnconditional(new QueryEvent(this, Description));        
  }

  public void fireRowChange() {
    if(isQueryListeningEnabled())
      fireRowChangeUnconditional(new QueryEvent(this, "row"));        
  }

  public String getStatus() {
    return databaseConnection.getStatus();
  }
  
  public String getShortStatus() {
    return databaseConnection.getShortStatus();
  }
  
  public void setSQL(String SQL) { this.explicitSQL=SQL; }
  
  /**
   * Subclasses override this hook; the base yields an empty statement.
   */
  protected String getGeneratedSQL() { return ""; }
  
  public String getSQL() {
    if(this.explicitSQL==null)
      return getGeneratedSQL();
    else
      return explicitSQL;
  }
  
  public boolean executeUpdate() {
    return databaseConnection.executeUpdate(getSQL());
  }
  
  public ResultSet executeQuery() {
    return databaseConnection.executeQuery(getSQL());
  }
  
  /**
   * Starts from the default connection, so setDatabaseConnection is needed only to use a different
   * one.
   */
  public Query() {
    this.databaseConnection=DatabaseConnections.getDefaultDatabaseConnection();
  }      
}
