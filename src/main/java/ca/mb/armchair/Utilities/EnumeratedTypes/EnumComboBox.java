package ca.mb.armchair.Utilities.EnumeratedTypes;

import javax.swing.JComboBox;

/**
	A simple JComboBox that uses an EnumComboBoxModel.
	Instead of working with the selectedIndex,
	work with the fields as values.

	Can be created with a single argument:
	an Enum class or an Enum value.
	If the argument is a class, only the class is used
	to obtain the enumerated value names and values -
	the combo box is initially un-set.
	If the argument is a single value, the value is set,
	and the names and values are retrieved via the
	enclosing class of that value.
	
  Can return the selected Value at any time.
  
  @see EnumComboBoxModel for an example.
*/
public class EnumComboBox extends JComboBox
{
	// setSelectedFieldValue
  /**
   * Select a value of this comboBox.
   * @param fieldValue The value to look for
   * (or -1 if it cannot be found).
   */
  public void setSelectedFieldValue(Object fieldValue)
  {
  	// Without an EnumComboBoxModel, or when no constant is identical to the value, the selection
  	// is cleared.
  	if (getModel() instanceof EnumComboBoxModel)
  	{
    	EnumComboBoxModel model = (EnumComboBoxModel)getModel();
      for (int i=0; i<model.getSize(); i++)
      {
      	// Identity comparison: only the same constant object is matched, not one with an equal
      	// value.
      	if (fieldValue == model.getValueAt(i))
        {
	      	setSelectedIndex(i);
        	return;
        }
      }
    }
    setSelectedIndex(-1);
  }

  // getSelectedFieldValue
  /**
   * Return the selected value or <b>null</b>
   * if nothing is selected.
   * @return The selected value in this comboBox.
   * If none is selected, null is returned.
   */
  public Object getSelectedFieldValue()
  {
  	if (getModel() instanceof EnumComboBoxModel)
  	{
    	if (getSelectedIndex() < 0) return null;
    	// Returns the field's value, not the symbol name that the combo box displays.
    	return ((EnumComboBoxModel)getModel()).getValueAt(getSelectedIndex());
		} else return null;
  }

  // constructor Class
  /**
   * Constuct this comboBox with the only given
   * enumerated type fields as symbols
   * and none selected.
   * @param c The class to use as the source
   * for the constants of this enumerated type.
   */
	public EnumComboBox(Class c)
	{
  	super();
    // The model is built from every public field of the class, including non-Enum public statics.
    setModel(new EnumComboBoxModel(c));
  }

  // constructor Value
  /**
   * Construct this comboBox with the only given
   * enumerated type fields as symbols
   * and show the given value as selected.
   * @param e Provide the class to use as the source
   * for the constants of this enumerated type and
   * the intial value to be displayed.
   */
	public EnumComboBox(Enum e)
	{
  	super();
		setModel(new EnumComboBoxModel(e));
  	// Constants with equal int values but different objects are still told apart, as the selection
  	// matches by identity.
  	setSelectedFieldValue(e);
  }

}
