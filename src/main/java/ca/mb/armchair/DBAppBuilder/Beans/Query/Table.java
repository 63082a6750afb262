package ca.mb.armchair.DBAppBuilder.Beans.Query;

import ca.mb.armchair.DBAppBuilder.Beans.Column;
import ca.mb.armchair.DBAppBuilder.Beans.Columns;
import ca.mb.armchair.DBAppBuilder.Beans.DatabaseConnection;
import ca.mb.armchair.DBAppBuilder.Beans.DatabaseConnections;
import ca.mb.armchair.Utilities.ArrayTools.ArrayTools;

/**
 * <P> Any Table can use 0 or more fields. Each Field has elemental data.</P>
 *
 * <P> Creates all references to database fields. Contains accessor methods for
 * field manipulation and converts tables to SQL syntax.</P>
 *
 * <P> This object makes use of the DatabaseConnection object, declared prior to
 * initiating Table.</P>

 * <P> None of the designated accessor methods require that the table is "live" --
 * they work on local data.</P>
 */

public class Table
{
	
	/** <P> Table name</P> */
	private String Name = null;
	
	/** <P> A DatabaseConnection object as defined in DatabaseConnection.</P> */
	private DatabaseConnection databaseConnection;
	
	/** <P> Array of fields belonging to the table. </P> */
	private Field[] fields	= new Field[0];
        
        /** <p> A collection acting as a convenience to the getKey method. </p> */
	private Columns keyCache = null;
        
        /** <p> References declared on the table. </p> */
        private Reference[] references = new Reference[0];
        
        private boolean Live = false;
	
	/**
	 * <P> Retrieves name of the table itself by evaluating the class name. Assumption is that
	 * the class name in Java is identical to the name of the table in the database. This
         * method will derive the latter name from the former.</P>
	 *
	 * @return		String class name minus the package name, if present
	 */
	private final String getNameFromClassName()
	{
		// Only the simple name is kept, so a subclass named com.example.Customer maps to the table
		// name "Customer".
		String className = getClass().getName();
		int dotPosition = className.lastIndexOf('.');
		// A class in the default package has no dot, and its name is used as it is.
		if (dotPosition >= 0)
			return className.substring(dotPosition + 1);
		else
			return className;
	}
	
	/**
	 * Forces building of the query fields in the table definition 
         */
	public void build()
	{
		// A name given to a constructor is kept; the class name is used only when none was set.
		if (getName() == null)
			setName(getNameFromClassName());
		try
		{
			// getFields returns public members only, inherited ones included, so a Field member
			// must be public to be picked up.
			java.lang.reflect.Field[] rawFields = getClass().getFields();

			// Sized for every public member, because the number of Field-typed members is not
			// known until the loop ends; the unused tail is cut off afterwards.
			fields = new Field[rawFields.length];
			int fieldNumber = 0;
			for (int i = 0; i < rawFields.length; i++)
			{
				java.lang.reflect.Field element = rawFields[i];
				// A subclass of Field also matches.
				if (Field.class.isAssignableFrom(element.getType()))
				{
					try
					{
						// build runs inside the Table constructor, before a subclass's instance
						// field initializers have run. Only static Field members hold a value
						// here; instance ones read as null, and getName then throws the
						// NullPointerException handled below.
						Field tableField = (Field) element.get(this);
						// An unnamed Field takes the Java member name, so the member name becomes
						// the column name.
						if (tableField.getName() == null)
							tableField.setName(element.getName());
						fields[fieldNumber++] = tableField;
					}
					catch (NullPointerException npe)
					{
						System.out.println(
							"Table '" + getName() + "': Field '" +
							element.getName() +
							"' should be declared 'static'.");
					}
					catch (IllegalAccessException iae)
					{
						System.err.println(
							"Table '" + getName() + "': Field '" +
							element.getName() +
							"' cannot be accessed -- skipped.");
					}
				}
			}
			fields = (Field[]) ArrayTools.truncate(fields, fieldNumber - 1);
		}
		catch (java.lang.SecurityException e)
		{
			System.err.println("Table '" + getName() + "': Java security exception in build: " + e.toString());
		}
		// define runs last, after name and fields are in place, so an override can rely on them.
		define();
	}
        
        /**
         * Hook for subclasses, called at the end of build. It does nothing here.
         */
        public void define()
        {
        }
        
	/**
	 * set the DatabaseConnection.
	 * @param dbc		The DatabaseConnection.
	 */
	public void setDatabaseConnection(DatabaseConnection dbc)
	{
		databaseConnection = dbc;
	}
	
	/**
         * retrieve the DatabaseConnection. This represents the relationship between a live database connection
         * and this (the Java beanwise representation of) the table.
         * @return The DatabaseConnection.
         * @see DatabaseConnection
	 */
	public DatabaseConnection getDatabaseConnection()
	{
		return databaseConnection;
	}
	
	/**
	 * Specifies the name of the table
         * @param name String is the table name as it is known to the database.
         */
	public void setName(String name)
	{
		Name = name;
	}
	
	/**
	 * gets the Table name.
	 * @return		String is the table name as it is known to the database.
	 */
	public String getName()
	{
		return Name;
	}
	
	/**
	 * Finds specified field.
	 * @param fieldName		String contains the name of the field as it is known to the database.
	 * @return			NULL or the Field instance if the field is found.
         */
	public Field getField(String fieldName)
	{
		for (int i = 0; i < fields.length; i++)
		{
			Field f = fields[i];
			if (f.getName().equals(fieldName))
			{
				return f;
			}
		}
		return null;
	}
	
	/**
	 * gets the array of fields.
	 * @return 	Field[] array of collected field objects belonging to the table.
         */
	public Field[] getFields()
	{
		return fields;
	}
	
	/**
	 * Alternate method to specify field array.
         * @param fieldList 	Field[] array of collected field objects belonging to the table
	 */
	public void setFields(Field[] fieldList)
	{
		if (fieldList == null)
			throw new IllegalArgumentException("setFields() passed null");
		fields = fieldList;
	}
        
        /**
         * Gets the key in the table as a temporary Columns container.
         * @return Columns
	 */
	public Columns getKey()
	{
		// Built from the fields present at the first call and returned as-is after that; setFields
		// and build do not clear it.
		if (keyCache == null)
		{
			keyCache = new Columns();
			for (int i = 0; i < fields.length; i++)
			{
				Field field = fields[i];
				// The key order decides each column's position in the PRIMARY KEY list.
				if (field.isKey())
					keyCache.add(new Column(field.getName()), field.getKeyOrder());
			}
		}
		return keyCache;
	}
	
	/**
	 * Sets the references declared on the table.
         * @param ref Reference[]
	 */
	public void setReference(Reference[] ref)
	{
		if (ref == null)
			throw new IllegalArgumentException("setReferences() passed null");
		references = ref;
	}

	/**
	 * return the references declared on the table.
	 * @return Reference[] - the references of the table
	 */
	public Reference[] getReference()
	{
		return references;
	}
        
        /**
         * Sets the table to be in a live state, or out of a live state.
         * @param b
         */
        public void setLive(boolean b)
        {
            Live = b;
        }
        
        /**
         * Returns the live state, as set by setLive(b);
         * @return boolean
         */
        public boolean isLive()
        {
            return Live;
        }
	
	/**
	 * Reference the primary key of the table.
	 * 
	 * @return		String - the primary key.
	 */
	public String getPrimaryKeySQL()
	{
		Columns key = getKey();
		// A table without key fields gives an empty string, and getDefinitionSQL then adds no key
		// clause.
		if (key.getColumnCount() > 0)
		{
			String cSpec = "";
			for (int i = 0; i < key.getColumnCount(); i++)
				cSpec += Query.addListComma(cSpec) + key.getColumn(i).getColumnExpression();
			return "PRIMARY KEY (" + cSpec + ")";
		}
		else
			return "";
	}
	
	/**
	 * Converts the data for the table in an SQL-compatible string. Collects all fields, references
         * and the primary key.
         * @return String
	 */
	public String getDefinitionSQL()
	{
		String outstr = "";
		// The order is fields, then references, then the primary key, so constraints follow the
		// columns they use.
		for (int i = 0; i < fields.length; i++)
			outstr += Query.addListComma(outstr) + fields[i].getSQL();
                for (int i = 0; i < references.length; i++)
                    outstr += Query.addListComma(outstr) + references[i].getSQL();
		String pKeySQL = getPrimaryKeySQL();
		if (pKeySQL.length() > 0)
			outstr += Query.addListComma(outstr) + pKeySQL;
		return outstr;
	}
	
	/**
	 * Returns table SQL in a String ready to be used in CREATE TABLE SQL.
	 * @return String - the SQL for a CREATE command for a table and all its fields.
	 */
	public String getCreateSQL()
	{
		// For a table named Customer this gives "CREATE TABLE Customer (" followed by the
		// definition and ")".
		return "CREATE TABLE " + getName() + " (" + getDefinitionSQL() + ")";
	}
	
	/**
	 * Create a representation of the table in the database.
	 * @return 	boolean - True if successful.
         */
	public boolean create()
	{
		// The statement is built when create is called, so it reflects the fields and references
		// at that moment.
		QueryAction qa = new QueryAction(getCreateSQL());
		return qa.execute();
	}
	
	/**
	 * Returns the SQL to drop the table.
	 * @return		String full command text msg
	 */
	public String getDropSQL()
	{
		return new StringBuffer("DROP TABLE ").append(getName()).toString();
	}
	
	/**
	 * Drop the table in the database.
	 *
	 * @return		boolean - True if successful.
	 */
	public boolean drop()
	{
		QueryAction qa = new QueryAction(getDropSQL());
		return qa.execute();
	}
	
	/**
	 * <p>Return the name of the table.</p>
	 *
	 * @return		String - name of the table.
	 */
	public String toString()
	{
		if (getName() == null)
			return "<anonymous>";
		else
			return getName();
	}

	/** 
	 * Creates a table using the default connection, with Java table name equal to the database table name
	 */
	public Table()
	{
		// The connection is set before build, so define overrides can already use it.
		setDatabaseConnection(DatabaseConnections.getDefaultDatabaseConnection());
		build();
	}
	
	/** 
	 * Creates a table using the default connection, with explicit database table name
         * @param name String database table name
	 */
	public Table(String name)
	{
		// The name is set before build, so build does not replace it with the class name.
		setName(name);
		setDatabaseConnection(DatabaseConnections.getDefaultDatabaseConnection());
		build();
	}
	
	/** 
	 * Creates a table using the specified connection, with explicit database table name
	 * @param name	Table name
	 * @param dbc	DatabaseConnection
	 */
	public Table(String name, DatabaseConnection dbc)
	{
		setName(name);
		setDatabaseConnection(dbc);
		build();
	}
}
