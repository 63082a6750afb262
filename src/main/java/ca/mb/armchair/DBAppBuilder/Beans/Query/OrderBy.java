/*
 * Holds one ORDER BY term, a column specification plus an ascending or descending direction, and
 * renders it as SQL; a static helper joins several terms with commas. The direction starts as
 * ascending.
 */
package ca.mb.armchair.DBAppBuilder.Beans.Query;

public class OrderBy {
  private String    columnSpec;
  private OrderType order=OrderType.ORDER_ASC;

  public void setColumnSpecification(String column) {
    this.columnSpec=column;
  }
    
  public String getColumnSpecification() {
    return this.columnSpec;
  }
    
  public void setOrder(OrderType Order) {
    this.order=Order;
  }
    
  public OrderType getOrder() {
    return this.order;
  }
    
  /**
   * Anything other than ORDER_ASC reads as DESC, but getSQL skips the direction entirely when it
   * is null.
   */
  public String getOrderSQL() {
    if(this.order==OrderType.ORDER_ASC)
      return "ASC";
    else
      return "DESC";
  }

  public String getSQL() {
    if(this.getColumnSpecification()==null)
      return "<undefined>";
        
    String order=this.getColumnSpecification();
        
    if(this.getOrder()!=null)
      order+=" "+getOrderSQL();
        
    return order;
  }

  public String toString() { return getSQL(); }

  // Order Enum
  public static class OrderType extends ca.mb.armchair.Utilities.EnumeratedTypes.Enum {
    public static final OrderType ORDER_ASC=new OrderType();
    public static final OrderType ORDER_DESC=new OrderType();
  };

  /**
   * Example: terms a ASC and b DESC give "a ASC, b DESC"; an empty array gives "".
   */
  public static String getSQL(OrderBy[] orders) {
    String order="";
    for(int i=0; i<orders.length; i++)
      order+=Query.addListComma(order)+orders[i].getSQL();
    return order;
  }

  public OrderBy() { }
  public OrderBy(String cspec) { setColumnSpecification(cspec); }
  public OrderBy(String cspec, OrderType Order) { setColumnSpecification(cspec);  setOrder(Order); }
}
