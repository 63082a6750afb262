/*
 * Describes one SQL JOIN clause against another Select and renders it as text. The ON condition
 * comes either from a ForeignKey, whose paired columns are matched and qualified with source
 * names, or from a free-form expression string; the key wins when both are set. A static helper
 * strings several clauses together with spaces.
 */
package ca.mb.armchair.DBAppBuilder.Beans.Query;

import ca.mb.armchair.DBAppBuilder.Beans.ForeignKey;

public class Join {
  private Select      joinFrom;
  private String      joinExpression=null;
  private JoinType    joinType;
  private ForeignKey  joinForeignKey=null;
  
  public void setFrom(Select from) { this.joinFrom=from; }
  public Select getFrom() { return this.joinFrom; }
  
  public void setExpression(String expression) { this.joinExpression=expression; }
  public String getExpression() { return this.joinExpression; }
  
  public void setForeignKey(ForeignKey f) { this.joinForeignKey=f; }
  public ForeignKey getForeignKey() { return this.joinForeignKey; }
  
  public void setType(JoinType type) {
    // Null is refused here, though the constructors store the type unchecked.
    if(type==null) throw new IllegalArgumentException("setType() set to null");
    this.joinType=type;
  }
  public JoinType getType() { return this.joinType; }
  
  public String getTypeSQL() {
    // Any other type, null included, gives an empty prefix, so the clause then starts with "
    // JOIN".
    if(this.joinType==JoinType.JOIN_INNER)      return "INNER";
    else if(this.joinType==JoinType.JOIN_LEFT)  return "LEFT";
    else if(this.joinType==JoinType.JOIN_RIGHT) return "RIGHT";
    else                                        return "";
  }
  
  /**
   * source names the left side and prefixes unqualified left key columns, while the joined
   * select's getSource prefixes unqualified right ones.
   */
  public String getSQL(String source) {
    String joinfrom;
    String joinfromSource;
    String Expr;
        
    if(this.getFrom()==null)
      return "<undefined>";
        
    joinfrom=this.getFrom().getSQLFrom();
    joinfromSource=this.getFrom().getSource();
        
    ForeignKey fKey=this.getForeignKey();
    if(fKey!=null) {
      Expr="";
            
      // Only as many pairs as the shorter side holds are used, and columns already containing a
      // dot are left as they are. Example: left (a, b), right (x), sources s and t give "s.a =
      // t.x".
      for(int i=0; i<Math.min(fKey.getLeftSize(), fKey.getRightSize()); i++) {
        String leftColumn;
        String rightColumn;                
        leftColumn=fKey.getLeft(i).getColumnReference();
        rightColumn=fKey.getRight(i).getColumnReference();
        if(source!=null && leftColumn.indexOf('.')==-1)
          leftColumn=source+"."+leftColumn;
        if(joinfromSource!=null && rightColumn.indexOf('.')==-1)
          rightColumn=joinfromSource+"."+rightColumn;
        Expr+=(Expr.length()>0?" AND ":"")+leftColumn+" = "+rightColumn;
      }
    } else
      Expr=this.getExpression();
        
    return getTypeSQL()+" JOIN "+joinfrom
         +" ON ("+Expr+")";
  }
  
  public String toString() { return getSQL(null); }
    
  public static class JoinType extends ca.mb.armchair.Utilities.EnumeratedTypes.Enum {
    public static final JoinType JOIN_INNER=new JoinType();
    public static final JoinType JOIN_LEFT=new JoinType();
    public static final JoinType JOIN_RIGHT=new JoinType();
  };
    
  /**
   * Each clause is followed by a space and the final trim drops the last one; an empty array gives
   * "".
   */
  public static String getSQL(Join[] joins, String source) {
    String joinSQL="";
        
    for(int index=0; index<joins.length; index++)
      joinSQL+=joins[index].getSQL(source)+" ";
    
    return joinSQL.trim();
  }
  
  public Join() { }
    
  public Join(Select from, String expression, JoinType type) {
    this.joinFrom=from;
    this.joinExpression=expression;
    this.joinType=type;
  }
   
  public Join(Select from, ForeignKey fKey, JoinType type) {
    this.joinFrom=from;
    this.joinForeignKey=fKey;
    this.joinType=type;
  }
}
