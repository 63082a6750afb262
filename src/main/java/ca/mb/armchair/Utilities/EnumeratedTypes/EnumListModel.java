package ca.mb.armchair.Utilities.EnumeratedTypes;

import java.lang.reflect.Field;

import javax.swing.AbstractListModel;

/**
	A ListModel for an enumerated type.
	
	Can be created with a single argument:
	an Enum class or an Enum value.
	If the argument is a class, only the class is used.
	
  For example:<br><br>
  <pre>
  import java.awt.BorderLayout;
  import java.awt.GridLayout;
  import javax.swing.JFrame;
  import javax.swing.JLabel;
  import javax.swing.JPanel;
  public class example extends JFrame
  {
  	public example()
  	{
  		super();
  		setSize(700,300);
  		setTitle("EnumComboBox Example");
  		setContentPane(new JPanel(new BorderLayout(4,0)));
  		JPanel north = new JPanel(new GridLayout(1,4));
  		north.add(new JLabel(new Integer(this.hashCode()).toString(),JLabel.RIGHT));
  		north.add(new JLabel(new Date().toString(),JLabel.RIGHT));
  		getContentPane().add(north,BorderLayout.NORTH);
  		getContentPane().add(new EnumList(Color.VALUE1),BorderLayout.CENTER);
  		getContentPane().add(new JLabel("This Color list has a first value of",JLabel.LEFT),BorderLayout.WEST);
  		getContentPane().add(new EnumList(Color.VALUE3),BorderLayout.EAST);
  		getContentPane().add(new JLabel("But it has other values as well",JLabel.RIGHT),BorderLayout.SOUTH);
  	  show();
  	}
  	public static void main(String[] args)
  	{
  		new example();
  	}
  }

  class Color extends Enum
  {
  	public static int RED = 0;
  	public static int GREEN = 1;
  	public static int BLUE = 2;
  	public static int BLACK = 5;
  	public static Color VALUE1 = new Color(1,  "Initial Value");
  	public static Color VALUE2 = new Color(2,  "Alternate Value");
  	public static Color VALUE3 = new Color(2,  "Another Alternate Value");
  
  	private String comment = "";
  	public String getComment() { return comment; }
  
  	private int bIntAnalogue;
  	public int getBIntAnalogue() { return bIntAnalogue; }
	
  	private Color(int bint, String c)
  	{
  		super(bint);
    		bIntAnalogue = bint;
  		comment = c;
  	}
  }
  </pre>
*/
public class EnumListModel extends AbstractListModel
{
	/**
	 * All public fields of the class, in the order getFields() returns them, which the reflection
	 * API does not guarantee; the list order follows that array.
	 */
	private Field[] constants;

	/**
	 * Standard ListModel method
	 * that does this when the value of the index
	 * is not interesting.  I.E.: A <b>String</b>
	 * object is returned which contains the symbol
	 * name of the enumerated value.
	 * @param index The element of the list to return.
	 * @return The symbol name at that element.
	 */
  public Object getElementAt(int index)
  {
  	// Displays the field name rather than the value's toString.
  	return constants[index].getName();
  }

  /**
   * Get the value of the enumerated type.
   * @param index The element of the list to return.
   * @return The enumerated value at that element.
   */
  public Object getValueAt(int index)
  {
  	// Reads a static field; an instance field or access failure gives null instead of an
  	// exception.
  	try{ return constants[index].get(null); }catch(Exception e){ return null; }
  }

	/**
	 * Standard ListModel method.
	 * That does exactly what you think.
	 * @return How many elements are in the list.
	 */
  public int getSize(){ return constants.length; }

  // constructor Class
  /**
   * Constuct this list with the only given
   * enumerated type fields as symbols.
   * @param c The class to use as the source
   * for the constants of this enumerated type.
   */
	public EnumListModel(Class c) { super(); constants = c.getFields(); }

  // constructor Value
  /**
   * Construct this list with the only given
   * enumerated type fields as symbols.
   * @param e Provide the class to use as the source
   * for the constants of this enumerated type.
   */
	public EnumListModel(Enum e) { super(); constants = e.getFields(); }

}
