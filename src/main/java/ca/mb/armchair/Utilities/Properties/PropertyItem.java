/*
 * Wraps one entry of a PropertyList, named by that list and an index, and forwards every type,
 * value, name and writability query to the list. It also builds a Swing editor panel for the
 * entry: a true/false combo box for boolean, a text field for other primitives and
 * String-assignable types, an EnumComboBox for Enum-typed values, or a plain label otherwise.
 * getCellEditor must run before getCellEditorValue, because the editor fields and remembered old
 * values it sets are what getCellEditorValue compares against. Text from the editor becomes a
 * typed value through getStringAsPropertyValue before being written with setPropertyValue.
 */
package ca.mb.armchair.Utilities.Properties;

import ca.mb.armchair.Utilities.EnumeratedTypes.EnumComboBox;

import java.awt.BorderLayout;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PropertyItem 
	{
	/**
	 * Marker returned by getCellEditorValue when the editor still shows the value it was built
	 * with, so callers can tell "no change" apart from an edited value.
	 */
	public class NoEdit
		{
		}

	/**
	 * Position of this entry in the owning list's combined numbering; it is passed unchanged to
	 * each list call below.
	 */
	private int propertyIndex;
	public  void setPropertyIndex(int index) { propertyIndex = index; }
	public  int  getPropertyIndex(        ) { return propertyIndex  ; }

	/**
	 * Every query is delegated to this list, so it must be set, by the two-argument constructor or
	 * the setter, before any other method is used.
	 */
	private PropertyList propertyList;
	public  void         setPropertyList(PropertyList list) { propertyList = list; }
	public  PropertyList getPropertyList(                 ) { return propertyList  ; }

	/**
	 * A null collection element has no runtime class, so for such an entry the type comes back
	 * null.
	 */
	public Class  getPropertyType(          ) { return getPropertyList().getPropertyType(getPropertyIndex()); }
	public Object getPropertyValue(         ) throws IllegalAccessException, InvocationTargetException { return getPropertyList().getPropertyValue(getPropertyIndex()); }
	/**
	 * Read-only is a setting of the whole list, not of this index, so no index is passed.
	 */
	public boolean isReadOnly     (      ) { return                getPropertyList().isReadOnly                   (                     ); }
	public boolean isCollectionItem (                  ) { return getPropertyList().isCollectionItem(getPropertyIndex()); }
	public boolean isWriteable(                        ) { return getPropertyList().isWriteable     (getPropertyIndex()); }
	public String getPropertyDisplayName (             ) { return getPropertyList().getPropertyDisplayName (getPropertyIndex()); }
	public String getPropertyDisplayValue(             ) { return getPropertyList().getPropertyDisplayValue(getPropertyIndex()); }

	/**
	 * Writes an already typed value; returns false when the property has no write method and the
	 * entry is not an array or collection element.
	 */
	public boolean setPropertyValue(Object bean) throws IllegalAccessException, InvocationTargetException { return getPropertyList().setPropertyValue(getPropertyIndex(), bean); }

	/**
	 * Optional extra widget added on the east side of each panel getCellEditor builds.
	 */
	private JComponent accessory = null;
	public void setCellEditorAccessory(JComponent widget){ accessory = widget; }

	public boolean isPropertyEditableAsString(       ) { return getPropertyList().isPropertyEditableAsString(getPropertyIndex()); }

	/**
	 * Produces the text placed in the editor: the current value's toString, or an empty string
	 * when the value is null.
	 */
	public String getPropertyEditableValue(          ) throws IllegalAccessException, InvocationTargetException 
		{
		Object bean = getPropertyValue();
		if (bean == null) {return "";}
		return bean.toString();
		}

	/**
	 * Primitive types are matched by name and parsed into wrapper objects; for example "42" with
	 * int.class gives Integer 42, while "abc" for int throws inside the try and gives null.
	 * Boolean parsing never fails: any text other than "true", ignoring case, gives false. char
	 * takes only the first character, so empty text gives null. Every other class, including
	 * wrappers such as Integer, gives null.
	 */
	public static Object getStringAsPropertyValue(String value, Class c)
		{
		if (c==null) {return null;}
		// Any String-assignable type takes the text unchanged.
		if (String.class.isAssignableFrom(c)) {return value;}
		if (c.isPrimitive())
			{
			String className = c.getName();
			try
				{
				if (className.equals("int"    )){return new Integer  (value            );}
				if (className.equals("boolean")){return new Boolean  (value            );}
				if (className.equals("long"   )){return new Long     (value            );}
				if (className.equals("char"   )){return new Character(value.charAt(0) );}
				if (className.equals("float"  )){return new Float    (value            );}
				if (className.equals("double" )){return new Double   (value            );}
				if (className.equals("byte"   )){return new Byte     (value            );}
				if (className.equals("short"  )){return new Short    (value            );}
                                // The one primitive not listed above is void, which has no value.
                                return null;
				}
			catch (Exception e)
				{
				return null;
				}
			}
		return null;
		}

	/**
	 * Gives null when the type is unknown, as for a null collection element.
	 */
	public Object getStringAsPropertyValue(String value)
            {
		if (getPropertyType() == null) {return null;}
		return getStringAsPropertyValue(value, getPropertyType());
            }

	/**
	 * An unconvertible string reaches setPropertyValue(Object) as null.
	 */
	public boolean setPropertyValue(String s) throws IllegalAccessException, InvocationTargetException
            {
            return setPropertyValue(getStringAsPropertyValue(s));
            }

	/**
	 * Editor state set by getCellEditor: at most one of text, bool and enumPicker is non-null at a
	 * time, and each paired old value records what that editor showed when it was built.
	 */
	private JTextField text = null;
	private String oldTextValue = null;
	private JComboBox bool = null;
	private String oldBooleanValue = null;
        private EnumComboBox enumPicker = null;
        private ca.mb.armchair.Utilities.EnumeratedTypes.Enum enumOldValue = null;

	/**
	 * Checks whichever editor getCellEditor made last. Text or the selected "true"/"false" string
	 * is returned only if it differs from the value shown at build time. The selected enum is
	 * returned only if it is not the same object as the original, since the comparison is by
	 * reference. Otherwise a NoEdit comes back. Text and boolean results are still strings, fit
	 * for setPropertyValue(String).
	 */
	public Object getCellEditorValue()
            {
            if ((text != null) && (!text.getText().equals(oldTextValue))) {return text.getText();}
		if ((bool != null) && (!((String)bool.getSelectedItem()).equals(oldBooleanValue))) {return ((String)bool.getSelectedItem());}
                if ((enumPicker != null) && (enumOldValue != (ca.mb.armchair.Utilities.EnumeratedTypes.Enum)enumPicker.getSelectedFieldValue())) {return enumPicker.getSelectedFieldValue();}
		return new NoEdit();
            }

	/**
	 * Builds a new panel on every call and replaces the editor fields, so later getCellEditorValue
	 * calls refer to the latest panel only.
	 */
	public JPanel getCellEditor()
		{
		JPanel editPanel = new JPanel();
		editPanel.setLayout(new BorderLayout());
		try
			{
			if (isPropertyEditableAsString())
				{
				// The type is tested by name, so only the primitive boolean lands here;
				// isPropertyEditableAsString already limited the type to primitives and
				// String-assignable classes.
				if (getPropertyType().getName().equals("boolean"))
					{
					text    = null;
                                        enumPicker = null;
					// The old value is the current value's string form, "true" or "false", kept to
					// detect a change later.
					oldBooleanValue = getPropertyEditableValue();
					bool    = new JComboBox(new String[]{"true", "false"});
					bool.setBorder(null);
					bool.setSelectedItem(oldBooleanValue);
					// Editing is enabled only when the list is not read-only and the entry is
					// writeable; array and collection elements always count as writeable.
					bool.setEnabled(!isReadOnly() && isWriteable());
					editPanel.add(bool, BorderLayout.CENTER);
					}
				else
					{
					bool    = null;
                                        enumPicker = null;
					oldTextValue = getPropertyEditableValue();
					text    = new JTextField();
					text.setBorder(null);
					text.setText(oldTextValue);
					text.setEnabled(!isReadOnly() && isWriteable());
					editPanel.add(text, BorderLayout.CENTER);
					}
				}
			else
				{
                                if (ca.mb.armchair.Utilities.EnumeratedTypes.Enum.class.isAssignableFrom(getPropertyType()))
                                    {
					bool       = null;
					text       = null;
                                        enumOldValue = (ca.mb.armchair.Utilities.EnumeratedTypes.Enum)getPropertyValue();
                                        enumPicker   = new EnumComboBox(enumOldValue);
                                        enumPicker.setEnabled(!isReadOnly() && isWriteable());
                                        editPanel.add(enumPicker, BorderLayout.CENTER);
                                    }
                                else
                                    {
                                    bool = null;
                                    text = null;
                                    enumPicker = null;
                                    // Any other type is display-only, and the label carries the
                                    // same text as toString.
                                    JLabel label = new JLabel(getPropertyDisplayValue());
                                    editPanel.add(label, BorderLayout.CENTER);
                                    }
				}
			}
		catch (IllegalAccessException iae)
			{
			// Reading the value failed, so the panel shows the exception text and all editor
			// fields are cleared; getCellEditorValue then returns a NoEdit.
			bool = null;
			text = null;
                        enumPicker = null;
			JLabel label = new JLabel("Error: " + iae.toString());
			editPanel.add(label, BorderLayout.CENTER);
			}
		catch (InvocationTargetException ite)
			{
			bool = null;
			text = null;
                        enumPicker = null;
			JLabel label = new JLabel("Error: " + ite.toString());
			editPanel.add(label, BorderLayout.CENTER);
			}
		if (accessory != null)
			{
			editPanel.add(accessory, BorderLayout.EAST);
			}
		return editPanel;
		}

	/**
	 * Shows the list's formatted value, for example "<null>" or "Array [3]".
	 */
	public String toString()
		{
		return getPropertyDisplayValue();
		}

	/**
	 * Leaves list and index unset; setPropertyList and setPropertyIndex must follow before use.
	 */
	public PropertyItem()
		{
		}

	public PropertyItem(PropertyList props, int index)
		{
		setPropertyList (props);
		setPropertyIndex(index);
		}
	}
