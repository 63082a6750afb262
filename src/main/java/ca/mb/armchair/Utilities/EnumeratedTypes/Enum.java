package ca.mb.armchair.Utilities.EnumeratedTypes;

import java.lang.reflect.Field;

/**
	Base class for enumerated type constants.
	
	Subclasses declare their constants as public static fields
	holding instances of the subclass. Each constant may carry
	an int value (==> getInt()) or a String value (==> getString()).
	toString() returns the name of the field holding the constant.
*/
public class Enum
{
	// A constant carries either an int or a String value.
	private int intAnalogue;
	/**
	 * Only one of the two analogues is set per constant; the other stays 0 or null.
	 */
	private String stringAnalogue;

	// getInt
	/**
	 * Return the integer value of this constant.
	 */
	public int getInt(){ return intAnalogue; }
	
	// getString
	/**
	 * Return the string value of this constant.
	 */
	public String getString(){ return stringAnalogue; }

	// getFields
	/**
	 * Return the fields (symbols) of this enumerated type.
	 */
	public Field[] getFields() { return getClass().getFields(); }

	// toString
	/**
	 * Try and convert this constant to the symbol name.
	 */
	public String toString()
	{
		Field[] fields = getFields();
		for (int i=0; i<fields.length; i++)
		{
			try{
				// Constants are found by identity among public fields, so a constant not held in a
				// public static field of its own class has no name; a public instance field would
				// make get(null) throw.
				if (this == fields[i].get(null)) return fields[i].getName();
			} catch (IllegalAccessException e) {
				// An inaccessible field ends the search at once rather than trying the rest.
				return "???";
			}
		}
		return "???";
	}
	
	// empty constructor for constants without a value
	protected Enum() {}

	// constructor for int valued constants
	protected Enum(int i) { intAnalogue=i; }
	
	// constructor for String valued constants
	protected Enum(String s) { stringAnalogue=s; }
}
