/*
 * Holds one set-operation clause that follows a query: a Select, a combine type and an ALL flag.
 * getSQL renders the keyword, an optional ALL and the select's unordered SQL. The static getSQL
 * joins an array of such clauses with spaces.
 */
package ca.mb.armchair.DBAppBuilder.Beans.Query;

public class Combine
{
  private Select theSelect;
  /**
   * Defaults to true, so a new clause renders with ALL unless setAll(false) is called.
   */
  private boolean isAll=true;

  public void setSelect(Select select)
  { theSelect=select; }
  public Select getSelect()
  { return theSelect; }

  public void setAll(boolean all)
  { isAll=all; }
  public boolean isAll()
  { return isAll; }

  public static class CombineType extends ca.mb.armchair.Utilities.EnumeratedTypes.Enum
  {
    public static final CombineType COMBINE_UNION=new CombineType();
    public static final CombineType COMBINE_INTERSECT=new CombineType();
    public static final CombineType COMBINE_EXCEPT=new CombineType();
  }

  private CombineType Type=CombineType.COMBINE_UNION;
  public void setCombineType(CombineType t)
  { Type=t; }
  public CombineType getCombineType()
  { return Type; }

  public String getCombineTypeSQL()
  {
    if(Type==CombineType.COMBINE_EXCEPT) return "EXCEPT";
    if(Type==CombineType.COMBINE_INTERSECT) return "INTERSECT";
    if(Type==CombineType.COMBINE_UNION) return "UNION";
    // Reached when Type is none of the three constants, for example after setCombineType(null);
    // getSQL then starts with a bare space or with " ALL".
    return "";
  }

  public String getSQL()
  {
    if(getSelect()==null) return "<undefined>";

    String combinespec=getCombineTypeSQL();
    if(isAll()) combinespec+=" ALL";
    // Example: COMBINE_EXCEPT with isAll true gives "EXCEPT ALL", a space, then the select's
    // unordered SQL.
    return combinespec + " " + getSelect().getSQLUnordered();
  }

  public String toString() { return getSQL(); }
  public static String getSQL(Combine[] combines)
  {
    String combinespec="";
    for(int i=0;i<combines.length;i++)
      combinespec+=combines[i].getSQL() + " ";
    // An empty array gives an empty string; trim drops the space added after the last clause.
    return combinespec.trim();
  }

  public Combine()
  { }
  public Combine(Select s,CombineType type)
  {
    setSelect(s);
    setCombineType(type);
  }
  public Combine(Select s,boolean All,CombineType type)
  {
    setSelect(s);
    setAll(All);
    setCombineType(type);
  }

}
