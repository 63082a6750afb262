package ca.mb.armchair.Utilities.EnumeratedTypes;

import javax.swing.ComboBoxModel;

/**
	A ComboBoxModel for enumerated types.
	
	Can be created with a single argument:
	an Enum class or an Enum value.
	In either case the names and values are taken from the
	public fields of the class.
	<br><b> No attempt it made to count the selectedItem separately from
	other values.</b> E.g.: You may have another value of the same
	value the toplevel class in the superclass instead of the currently
	selected one.
	See demo below.
	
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
  		getContentPane().add(new EnumComboBox(Color.VALUE1),BorderLayout.CENTER);
  		getContentPane().add(new JLabel("This combo box has a selected value of",JLabel.LEFT),BorderLayout.WEST);
  		getContentPane().add(new EnumComboBox(Color.VALUE3),BorderLayout.EAST);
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
  	public static int BLACK = 7;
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
public class EnumComboBoxModel
	extends EnumListModel
  implements ComboBoxModel
{
	/**
	 * Holds whatever item was last set, typically the symbol name String from getElementAt, not
	 * the enumerated value; it is not checked against the list.
	 */
	private Object SelectedItem=null;
  public Object getSelectedItem() { return SelectedItem; }

  // setSelectedItem
  /**
   * Select an item of this comboBox.
   * @param anItem The item to select.
   */
  public void setSelectedItem(Object anItem)
  {
  	SelectedItem = anItem;
    // There is a discrepancy between the
    // obvious definition of the 
    // comboBox's selectedItem values
    // and that defined by ComboBoxModel.
    // So, we don't adhere to it:
    fireContentsChanged(this,-1,-1);
  }

  // constructor Class
  /**
   * Constuct this list with the only given
   * enumerated type fields as symbols
   * and none selected.
   * @param c The class to use as the source
   * for the constants of this enumerated type.
   */
	public EnumComboBoxModel(Class c) { super(c); }

  // constructor Value
  /**
   * Construct this list with the only given
   * enumerated type fields as symbols.
   * @param e Provide the class to use as the source
   * for the constants of this enumerated type.
   */
	public EnumComboBoxModel(Enum e) { super(e); }

}
