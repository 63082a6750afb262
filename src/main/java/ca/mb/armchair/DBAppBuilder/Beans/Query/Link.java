/*
 * Turns a ForeignKey into a WHERE-style condition in which each right-side column is set equal to
 * the matching left column's database value. A right column is prefixed with source when it has no
 * dot, and several pairs or links are joined with AND.
 */
package ca.mb.armchair.DBAppBuilder.Beans.Query;

import ca.mb.armchair.DBAppBuilder.Beans.ForeignKey;

public class Link {
  private ForeignKey  linkForeignKey;
  private Select      linkParent;

  public void setParent(Select parent) { this.linkParent=parent; }
  public Select getParent() { return this.linkParent; }
  
  public void setForeignKey(ForeignKey fKey) { this.linkForeignKey=fKey; }
  public ForeignKey getForeignKey() { return this.linkForeignKey; }
  
  public String getSQL(String source) {
    ForeignKey fKey=this.getForeignKey();
    if(fKey==null)
      return "<undefined>";
        
    // Pairs are limited to the shorter side; with no pairs a placeholder string is returned
    // instead of SQL.
    int fKeySize=Math.min(fKey.getLeftSize(), fKey.getRightSize());

    if(fKeySize==0)
      return "<foreign key not specified>";
        
    String wherespec="";
    for(int i=0; i<fKeySize; i++) {
      String leftValue=fKey.getLeft(i).getValueForDatabase();
      String rightColumn=fKey.getRight(i).getColumnReference();
        
      if(source!=null && rightColumn.indexOf('.')==-1)
        rightColumn=source+"."+rightColumn;
            
      wherespec+=(wherespec.length()>0?" AND ":"")+rightColumn+" = "+leftValue;
    }
  
    return wherespec.trim();
  }

  public String toString() { return getSQL(null); }
  
  /**
   * Conditions are joined with AND, and any placeholder text from an undefined link is included as
   * it is.
   */
  public static String getSQL(Link[] links, String source) {
    String wherespec="";
    for(int index=0; index<links.length; index++)
      wherespec+=(wherespec.length()>0?" AND ":"")+links[index].getSQL(source);
    
    return wherespec.trim();
  }

  public Link() { }
    
  public Link(Select parent, ForeignKey fKey) {
    setParent(parent);
    setForeignKey(fKey);
  }
}
