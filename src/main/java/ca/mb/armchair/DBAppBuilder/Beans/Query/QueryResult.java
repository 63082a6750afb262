/*
 * Query whose result is fetched as a JDBC ResultSet.
 */
package ca.mb.armchair.DBAppBuilder.Beans.Query;

import java.sql.ResultSet;

public class QueryResult extends Query {
  public QueryResult() { super(); }
  
  public ResultSet getResultSet() {
    return executeQuery();
  }
}
