/*
 * Query that runs its SQL, built or given directly, as an update.
 */
package ca.mb.armchair.DBAppBuilder.Beans.Query;

public class QueryAction extends Query {
  public boolean execute() {
    return executeUpdate();
  }
  
  public QueryAction() { super(); }
  
  public QueryAction(String SQL) {
    super();
    setSQL(SQL);
  }
}
