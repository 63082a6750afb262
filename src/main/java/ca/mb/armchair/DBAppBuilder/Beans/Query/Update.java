package ca.mb.armchair.DBAppBuilder.Beans.Query;

import ca.mb.armchair.DBAppBuilder.Beans.Column;
import ca.mb.armchair.DBAppBuilder.Beans.Columns;

/**
 * Object representation of a database update.
 * Will generate the SQL appropriate for a database update operation based on a
 * table, a set of columns, from specifications and where clauses.
 *
 * @see QueryAction
 */
public class Update extends QueryAction
{

    /**
     * Table being updated.
     */
    private Table table = null;

    /**
     * Contents of SET clause -- columns and values to be updated.
     */
    private Columns columns = new Columns();

    /**
     * List of from specifications to be used.
     */
    private From[] froms = new From[0];

    /**
     * Contents of where clause.
     */
    private Where[] wheres = new Where[0];

    /**
     * Extra keywords that qualify the command itself, as opposed
     * to the data that the command is operating on. E.g. "ONLY".
     * On most commands, this field can be considered rare.
     */
    private String qualifier = "";

    /**
     * Sets this command to work on a specific table, identified as a Table object.
     */
    public void setTable(Table aTable)
    {
        table = aTable;
        fireQueryEvent("table");
    }

    /**
     * Return destination table.
     */
    public Table getTable()
    {
        return table;
    }

    /**
     * Completely remove columns from the command, if they are defined.
     */
    public void clearColumn()
    {
        // A new empty container replaces the old one, which is left unchanged for anyone else
        // holding it.
        columns = new Columns();
        fireQueryEvent("column");
    }

    /**
     * Specifies a column to modify.
     */
    public void addColumn(Column e)
    {
        columns.add(e);
        fireQueryEvent("column");
    }

    /**
     * Specifies a set of columns to modify.
     */
    public void addColumn(Columns columnCollection)
    {
        // The columns are appended to this command's own container; the caller's is not shared.
        for (int i = 0; i < columnCollection.getColumnCount(); i++)
            columns.add(columnCollection.getColumn(i));
        fireQueryEvent("column");
    }

    /**
     * Specifies a column to modify, identified as a String.
     */
    public void addColumn(String columnSpecification)
    {
        addColumn(new Column(columnSpecification));
    }

    /**
     * How many columns specified.
     *
     * @return		int number of columns
     */
    public int getColumnCount()
    {
        return columns.getColumnCount();
    }

    /**
     * For a column number, return column object.
     *
     * @param i		int column number
     * @return		Column - a column object
     */
    public Column getColumn(int i)
    {
        return columns.getColumn(i);
    }

    /**
     * Outputs SQL for a SET clause, without the word SET.
     *
     * @return 	String
     */
    public String getSQLSetColumns()
    {

        String columnspec = "";

        for (int i = 0; i < getColumnCount(); i++)
        {
            Column column = getColumn(i);
            // Only columns marked as changed are written; if none are, the text is empty and
            // getGeneratedSQL leaves out SET.
            if (column.isChanged())
            {
                // Each entry reads like "price = 10", built from the column expression and its
                // database-ready value.
                columnspec += Query.addListComma(columnspec) + column.getColumnExpression() + " = " + column.getValueForDatabase();
            }
        }

        return columnspec;

    }

    /**
     * Gets array of froms.
     */
    public From[] getFrom()
    {
        return froms;
    }

    /**
     * Redefines from specification.
     */
    public void setFrom(From[] f)
    {
        if (f == null)
        {
            throw new IllegalArgumentException("setFrom() was sent null");
        }
        froms = f;
        fireQueryEvent("from");
    }

    /**
     * Returns from specification as SQL text.
     */
    public String getSQLFrom()
    {
        return From.getSQL(froms);
    }

    /**
     * Redefines where object.
     */
    public void setWhere(Where[] s)
    {
        if (s == null)
        {
            throw new IllegalArgumentException("setWhere() was sent null");
        }
        wheres = s;
        fireQueryEvent("where");
    }

    /**
     * Gets where object.
     */
    public Where[] getWhere()
    {
        return wheres;
    }

    /**
     * Returns Where specification as SQL.
     */
    public String getSQLWhere()
    {
        return Where.getSQL(wheres);
    }

    /**
     * Add a SQL qualifier to the update.
     * @param s String qualifier keywords
     */
    public void setQualifier(String s)
    {
        qualifier = s;
        fireQueryEvent("qualifier");
    }

    /**
     * Get the SQL qualifier for the update.
     * @return String
     */
    public String getQualifier()
    {
        return qualifier;
    }

    /**
     * Return the SQL qualifier as indicated. To provide alternate logic
     * for the qualifier, override this method instead of getQualifier().
     * 
     *
     * @return String
     */
    public String getSQLQualifier()
    {
        // getGeneratedSQL calls this, not getQualifier, so an override here changes the SQL
        // output.
        return getQualifier();
    }

    /**
     * Returns SQL construction string for update command.
     * @return String
     */
    protected String getGeneratedSQL()
    {
        String command = "UPDATE ";
        // The qualifier must not be null because length() is called on it. The default is the
        // empty string.
        String qualifier = getSQLQualifier();
        if (qualifier.length() > 0)
        {
            command += qualifier + " ";
        }
        // With no table set, the name is left out and the statement is incomplete.
        if (getTable() != null)
        {
            command += getTable().getName() + " ";
        }
        String columns = getSQLSetColumns();
        if (columns.length() > 0)
        {
            // Each part ends with a space, and the last one is removed by trim. Example: "UPDATE
            // ONLY t SET a = 1 WHERE b = 2".
            command += "SET " + columns + " ";
        }
        String from = getSQLFrom();
        if (from.length() > 0)
        {
            command += "FROM " + from + " ";
        }
        String where = getSQLWhere();
        if (where.length() > 0)
        {
            command += "WHERE " + where + " ";
        }
        return command.trim();

    }
    
    /** 
     * Creates new update
     */
    public Update()
    {
    }
    
    /**
	 * Creates an update on the specified table.
	 *
	 * @param table		Table
	 */
	public Update(Table table)
	{
		// Goes through setTable, so listeners get a "table" event even from this constructor.
		this.setTable(table);
	}
	
	/**
	 * Returns full SQL statement for the update.
	 * @return		String - full command text msg
	 */
	public String toString()
	{
		return getGeneratedSQL();
	}
    
}
