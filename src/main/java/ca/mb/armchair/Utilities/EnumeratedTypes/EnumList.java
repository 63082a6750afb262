package ca.mb.armchair.Utilities.EnumeratedTypes;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
	A simple JList that uses an EnumListModel.
	Instead of working with the selectedIndex,
	work with the fields as values.

	Can be created with a single argument:
	an Enum class or an Enum value.
	If the argument is a class, only the class is used
	to obtain the enumerated value names and values -
	the list is initially un-set.
	If the argument is a single value, the value is set,
	and the names and values are retrieved via the
	enclosing class of that value.
	
  Can return the selected Value at any time.
  
  @see EnumListModel for an example.
*/
public class EnumList extends JList
{
	// setSelectedFieldValue
  /**
   * Select a value of this list.
   * @param fieldValue The value to look for
   * (or -1 if it cannot be found).
   */
  public void setSelectedFieldValue(Object fieldValue)
  {
  	// Without an EnumListModel, or with no identical constant, the selection is cleared.
  	if (getModel() instanceof EnumListModel)
  	{
    	EnumListModel model = (EnumListModel)getModel();
      for (int i=0; i<model.getSize(); i++)
      {
      	// Matches the constant object itself, so two constants with the same int value remain
      	// distinct.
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
   * @return The selected value in this list.
   * If none is selected, null is returned.
   */
  public Object getSelectedFieldValue()
  {
  	if (getModel() instanceof EnumListModel)
  	{
    	if (getSelectedIndex() < 0) return null;
    	// Returns the constant held in the field, while the list displays the field's name.
    	return ((EnumListModel)getModel()).getValueAt(getSelectedIndex());
		} else return null;  	
  }

  // constructor Class
  /**
   * Constuct this list with the only given
   * enumerated type fields as symbols
   * and none selected.
   * @param c The class to use as the source
   * for the constants of this enumerated type.
   */
	public EnumList(Class c)
	{
  	super();
    setModel(new EnumListModel(c));
    // Single selection keeps getSelectedIndex meaningful as the one chosen value.
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  // constructor Value
  /**
   * Construct this list with the only given
   * enumerated type fields as symbols
   * and show the given value as selected.
   * @param e Provide the class to use as the source
   * for the constants of this enumerated type and
   * the intial value to be displayed.
   */
	public EnumList(Enum e)
	{
  	super();
		setModel(new EnumListModel(e));
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  	setSelectedFieldValue(e);
  }

}
