package ca.mb.armchair.DBAppBuilder.Beans.Query;

import ca.mb.armchair.DBAppBuilder.Beans.Column;
import ca.mb.armchair.DBAppBuilder.Beans.Columns;
import ca.mb.armchair.DBAppBuilder.Beans.ForeignKey;
import ca.mb.armchair.DBAppBuilder.Helpers.ColumnAdapter;
import ca.mb.armchair.DBAppBuilder.Helpers.ColumnEvent;
import ca.mb.armchair.DBAppBuilder.Helpers.QueryAdapter;
import ca.mb.armchair.DBAppBuilder.Helpers.QueryEvent;
import ca.mb.armchair.Utilities.ArrayTools.ArrayTools;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Select extends QueryResult
{
private Columns          columns;
private ResultSet        rSet = null;
private boolean          Empty = true;
private boolean          Broken = true;
private int              RowCount = 0;

private Table            UpdateTable = null;
private String           status = "";     
private int              DisplayGroup = -1;

private From[]           froms = new From[0];
private Link[]           links = new Link[0];
/**
 * A row change in any linked parent query is passed on as a "where" change of this query, since
 * the linked constraints are built from those parents.
 */
private QueryAdapter     linkListener = new QueryAdapter()
                                        {
                                        public final void rowChanged(QueryEvent e)
                                            {
                                            fireQueryEvent("where");
                                            }
                                        };
private Where[]          wheres = new Where[0];
private OrderBy[]        orders = new OrderBy[0];
private Where[]          havings = new Where[0];
private String[]         groups = new String[0];
private Combine[]        combines = new Combine[0];
private int              limit = -1;
private int              offset = -1;
private String           qualifier = "";

/**
 * Set only while find() is running, so a find() called from inside it returns false.
 */
private boolean          insidefind = false;

// pagination support
private boolean          paginated = false;
/**
 * Page starts at 1 and is used with PageSize only while paginated is true.
 */
private int              Page = 1;
private int              PageSize = 25;


/**
 * Obtain the contents of the status message once execute() has been called.
 *
 * @return String contains status message
 * @see ca.mb.armchair.DBAppBuilder.Beans.Query.QueryResult#getStatus()
 */
public String getStatus()
    {
	return status;
	}


// Get SQL statements

protected String getGeneratedSQL()
    {
	   // ORDER BY, LIMIT and OFFSET come after getSQLUnordered(), so they follow any UNION,
	   // INTERSECT or EXCEPT clause and apply to the combined result.
	   String command = getSQLUnordered() + " ";
	   
       // OrderBy, Limit, Offset
       String orders = getSQLOrder();
       if (orders.length() > 0)
           command = command + "ORDER BY " + orders + " ";
       
       // -1 leaves LIMIT or OFFSET out. 0 is still emitted.
       if (limit >= 0)
           command = command + "LIMIT " + limit + " ";
       
       if (offset >= 0)
           command = command + "OFFSET " + offset + " ";

       return command.trim();
       }

public String getSource()
    {
	return From.getSource(froms);
	}

// Column related methods

/**
 * delete existing columns and replace it 
 * with a new empty group of columns
 */
public void clearColumn()
    {
	setColumns(new Columns());
	fireQueryEvent("column");
	}

public void addColumn(Column e)
    {
	columns.add(e);
	e.addColumnListener(new ColumnAdapter()
    		{
    		public final void sorterChanged(ColumnEvent e)
    		{
    		   fireQueryEvent("order");
    		   }
    		});
	fireQueryEvent("column");
	}

public void addColumn(String columnSpecification)
    {
	addColumn(new Column(columnSpecification));
	}

/**
 * Set the specified group of columns 
 */
public void setColumns(Columns collectionOfColumns)
    {
	columns = collectionOfColumns;
	
	// Add a listener on each column for those
	// columns that are used for sorting the 
	// display.  When the sort changes,
	// generate a query event to trigger
	// refresh of the displayed data
	for (int i=0; i < columns.getColumnCount(); i++)
	    {
	    columns.getColumn(i).addColumnListener(new ColumnAdapter()
    		{
    		public final void sorterChanged(ColumnEvent e)
    		{
    		   fireQueryEvent("order");
    		   }
    		});
	    }
	
	fireQueryEvent("column");
	}

public Columns getColumns()
    {
	return columns;
	}

public void setColumnDefinitions(Column cols[])
	{
	columns.setColumns(cols);

	// see setColumns() for documentation
	for (int i=0; i < columns.getColumnCount(); i++)
	    {
	    columns.getColumn(i).addColumnListener(new ColumnAdapter()
    		{
    		public final void sorterChanged(ColumnEvent e)
    		{
    		   fireQueryEvent("order");
    		   }
    		});
	    }
	
	fireQueryEvent("column");
	}
    
public Column[] getColumnDefinitions()
	{
	return columns.getColumns();
	}

public int getColumnCount()
    {
	return columns.getColumnCount();
	}

public Column getColumn(int i)
    {
	return columns.getColumn(i);
	}

public String getSQLColumn(int i)
    {
	Column column = getColumn(i);
	String columnName;
	
	// An alias takes precedence, and an aliased column is not qualified with a source. For
	// example, "price*qty" with alias "total" gives "price*qty AS total", while source "t" with
	// "id" gives "t.id".
	if (column.getAlias() != null)
	    {
		columnName = column.getColumnExpression() + " AS " + column.getAlias();
	    }
	else if (column.getSource() != null)
	    {
		columnName = column.getSource() + "." + column.getColumnExpression();
	    }
	else
	    {
		String source = getSource();
		if (source == null)
		    {
			columnName = column.getColumnExpression();
		    }
		else
		    {
			columnName = source + "." + column.getColumnExpression();
		    }
	    }
	
	return columnName;
	}

public String getSQLColumns()
    {
	String columnspec = new String();
	
	for (int i=0; i < getColumnCount(); i++)
	    {
	    columnspec = columnspec + addListComma(columnspec) + getSQLColumn(i);
	    }
	
	return columnspec;
	}

public Columns getColumnGroup(int group)
    {
	return columns.getColumnGroup(group);
	}

public int getResultSetIndexOfColumn(Column c)
    {
	return getColumns().indexOf(c);
	}

public int getResultSetIndexOfColumn(Columns group, int index)
    {
	return getResultSetIndexOfColumn(group.getColumn(index));
	}


public void setDisplayGroup(int group)
    {
	DisplayGroup = group;
	}

public int getDisplayGroup()
    {
	return DisplayGroup;
	}

public Columns getDisplayColumns()
    {
	return getColumnGroup(getDisplayGroup());
	}

public int getResultSetIndexOfDisplayColumn(int i)
    {
	return getResultSetIndexOfColumn(getDisplayColumns(), i);
	}

// From related methods

public From[] getFrom()
    {
	return froms;
	}

public void setFrom(From f[])
    {
	if (f == null)
	    throw new IllegalArgumentException("setFrom() was sent null");
	
	froms = f;
	fireQueryEvent("from");
	}

public String getSQLFrom()
    {
	return From.getSQL(froms);
	}

// Link related methods

public void setLink(Link link[])
    {
	if (link == null)
	    throw new IllegalArgumentException("setLink() was sent null");
	
    // stop listening to the old parent queries
    for (int i=0; i < links.length; i++)
        {
    	links[i].getParent().removeQueryListener(linkListener);
    	}
    
	links = link;
	
	// listen to the new parent queries
    for (int i=0; i < links.length; i++)
        {
        links[i].getParent().addQueryListener(linkListener);
        }
	
	fireQueryEvent("where");
	}

public Link[] getLink()
    {
	return links;
	}

// Where related methods

public void setWhere(Where s[])
    {
	if (s == null)
	    throw new IllegalArgumentException("setWhere() was sent null");
	
	wheres = s;
	fireQueryEvent("where");
	}

public Where[] getWhere()
    {
	return wheres;
	}

/**
 * Generate a string containing an SQL <code>WHERE</code>
 * statement that contains only those constraints that
 * were explicitly added with <code>setWhere</code>
 * 
 * @return String contains statement that contains only 
 * those constraints that were explicitly added 
 * with <code>setWhere</code>
 */
public String getSQLWhereUnlinked()
    {
	return Where.getSQL(wheres);
	}

public String getSQLLink()
    {
	return Link.getSQL(links, getSource());
	}

/**
 * Generate a string containing an SQL <code>WHERE</code>
 * statement that contains all explicitly added constraints
 * as well as all constraints added as part of a <code>Link</code>
 * 
 * @return String contains SQL <code>WHERE</code> statement for query
 */
public String getSQLWhere()
    {
	String whereUnlinked = getSQLWhereUnlinked();
	String whereLinked = getSQLLink();
	
    // Each side is parenthesised so an OR inside either condition cannot bind across the AND. For
    // example, "a=1 OR b=2" and "c=3" give "(a=1 OR b=2) AND (c=3)".
    if (whereUnlinked.length() > 0 && whereLinked.length() > 0)
        return "(" + whereLinked + ") AND (" + whereUnlinked + ")";
    else if (whereUnlinked.length() == 0 && whereLinked.length() > 0)
        return whereLinked;
    else if (whereUnlinked.length() > 0 && whereLinked.length() == 0)
        return whereUnlinked;
    else
        return "";
    }

// Order-By methods

public void setOrderBy(OrderBy order[])
    {
	if (order == null)
	    throw new IllegalArgumentException("setOrderBy() sent null");
	
	orders = order;
	fireQueryEvent("orderby");
	}

public OrderBy[] getOrderBy()
    {
	return orders;
	}

/**
 * Explicit OrderBy entries come first, then sorted columns in column order. Only the exact strings
 * "ASC" and "DESC" are used, and any other sort order is ignored.
 */
public String getSQLOrder()
    {
	// turn the list of orders into text that can be added to a query
    String order = OrderBy.getSQL(orders);

    // process orders created from columns
    for (int i=0; i < getColumnCount(); i++)
        {
        Column v = getColumn(i);
        if (v.getSortOrder() != null)
            {
            if (v.getSortOrder().equals("ASC"))
                order = order + 
                        addListComma(order) + 
                        getSQLColumn(i) + 
                        " ASC";
            else if (v.getSortOrder().equals("DESC"))
                order = order + 
                        addListComma(order) + 
                        getSQLColumn(i) + 
                        " DESC";
            }
        }
    
    return order;
    }

// Having methods

public void setHaving(Where having[])
	{
	if (having == null)
	    throw new IllegalArgumentException("setHaving() was sent null");
	
	havings = having;
	fireQueryEvent("having");
	}

public Where[] getHaving()
    {
	return havings;
	}

public String getSQLHaving()
    {
	return Where.getSQL(havings);
	}

// Group Methods

public void setGroupBy(String temp[])
    {
	// Null is refused because getSQLGroups() reads groups.length directly.
	if (temp == null)
	    throw new IllegalArgumentException("setGroupBy() passed null");
	
	groups = temp;
	fireQueryEvent("groupby");
	}

public String[] getGroupBy()
    {
	return groups;
	}

public String getSQLGroups()
    {
    String groupspec = "";
    
    // setup groups
    for (int i=0; i < groups.length; i++)
        {
    	groupspec = groupspec +
                    addListComma(groupspec) +
                    groups[i];
        }
    
    return groupspec.trim();
    }

// Combine methods

public void setCombine(Combine combine[])
	{
	if (combine == null)
	    throw new IllegalArgumentException("setCombine() passed null");
	
	combines = combine;
	fireQueryEvent("combine");
	}

public Combine[] getCombine()
    {
	return combines;
	}

public String getSQLCombine()
    {
	return Combine.getSQL(combines);
	}

// Limit and Offset methods

public void setLimit(int n)
    {
	limit = n;
    fireQueryEvent("limit");
	}

public void setOffset(int n)
    {
	offset = n;
    fireQueryEvent("offset");
	}

public void setLimitOffset(int Limit, int Offset)
    {
    limit = Limit;
    offset = Offset;
    // Setting both values at once fires a single event instead of two.
    fireQueryEvent("limitoffset");
    }

//Qualifier methods
 
public void setQualifier(String s)
    {
    qualifier = s;
    fireQueryEvent("qualifier");
    }

public String getQualifier()
    {
    return qualifier;
    }

public String getSQLQualifier()
    {	
    return getQualifier();
    }

// SQL methods

public String getSQLUnordered()
    {
    // generate a SQL statement to query the database
    String command = "SELECT ";

    // DISTINCT
    String qualifier = getSQLQualifier();
    if (qualifier.length() > 0)
        command = command + qualifier + " ";

    // columns
    String columns = getSQLColumns();
    if (columns.length() > 0)
        command = command + columns + " ";
    
    // FROM
    String from = getSQLFrom();
    if (from.length() > 0)
        command = command + "FROM " + from + " ";

    // Where
    String where = getSQLWhere();
    if (where.length() > 0)
        command = command + "WHERE " + where + " ";

    // GROUP BY
    String groupby = getSQLGroups();
    if (groupby.length() > 0)
        command = command + "GROUP BY " + groupby + " ";

    // HAVING
    String having = getSQLHaving();
    if (having.length() > 0)
        command = command + "HAVING " + having + " ";
    
    // UNION, INTERSECT, EXCEPT
    String combined = getSQLCombine();
    if (combined.length() > 0)
        command = command + combined + " ";
    
    return command.trim();
    }



// ResultSet methods

protected void obtainResultSet()
    {
    // The flags are reset before fetching, so a null result set or an SQLException leaves the
    // query Broken and Empty with a RowCount of 0.
    Empty = true;
    Broken = true;
    RowCount = 0;
    rSet = getResultSet();
	
    status = super.getStatus();
	
	if (rSet != null)
	    {
	    try
	        {
	    	// Counting rows by moving to the last row and back needs a scrollable result set. A
	    	// forward-only one throws here and leaves the query Broken. On success the cursor ends
	    	// on the first row.
	    	if (rSet.last())
	    	    RowCount = rSet.getRow();
	    	if (rSet.first())
	    	    Empty = false;
	    	
	    	Broken = false;
	        }
	    catch (SQLException r)
	    	{
	    	// the result set stays marked as broken
	    	}
	    }
    }

public ResultSet getCurrentResultSet()
    {
    if (rSet == null)
        obtainResultSet();
    return rSet;
    }

/**
 * Use after query has been executed through the execute() method
 * 
 * @return boolean indicates whether or not the last query execution threw an SQLException
 * @see ca.mb.armchair.DBAppBuilder.Beans.Query.Query#execute()
 */
public boolean isBroken()
    {
    return Broken;
    }

public boolean isEmpty()
    {
    return Empty;
    }

// Result set navigation methods

public boolean current()
    {
    if (rSet == null)
        obtainResultSet();
    
    if (rSet == null)
        {
    	return false;
        }
    
    for (int i=0; i < columns.getColumnCount(); i++)
        {
    	Column v = columns.getColumn(i);
        
    	try
    	    {
    	    // A column that cannot be read is cleared rather than aborting the load. The method
    	    // still returns true and fires the row change.
    	    String columnValue = rSet.getString(v.getColumnReference());
    	    if (columnValue == null)
    	        v.setValueFromDatabase(null);
    	    else
    	        v.setValueFromDatabase(columnValue.trim());
    	    }
    	catch (Exception ex)
    	    {
    	    v.clearComponentValue();
    	    }
        }

    fireRowChange();
    return true;
    }

public void clear()
    {
    columns.clearComponentValues();
	fireRowChange();
    }

public int getRowCount()
    {
    return RowCount;
    }

/**
 * Returns the 1-based JDBC row, 0 when the cursor is on no row, and -1 when the result set is null
 * or fails.
 */
private final int getRecordSetPosition()
	{
	try
	    {
	    return rSet.getRow();
	    }
	catch (Exception q)
	    {
	    return -1;
	    }
	}

private final void setRecordSetPosition(int CurrentPosition)
	{
	try
	    {
	    // A negative position (getRecordSetPosition() failed) falls back to the first row.
	    if (CurrentPosition < 0)
	        CurrentPosition = 1;
	    
	    // When the saved row is now past the end, the row before it is used instead. For example,
	    // position 10 after a requery that returns 9 rows lands on row 9.
	    if (!rSet.absolute(CurrentPosition))
	        rSet.absolute(CurrentPosition - 1);
	    }
	catch (SQLException q)
	    {
	    try
	        {
	        rSet.absolute(1);
	        }
	    catch (SQLException r)
	        {}
	    }
	catch (NullPointerException x)
	    {
		System.err.println("Select: rSet is null.");
	    }
	}

public void restorePosition()
    {
    requery();
    }

/**
 * Use an existing set of columns as a "key" for 
 * searching the resultset.  Consider using <code>find()</code>
 * to search the result set by the column specification
 *  
 * @return Columns representing a "key" into the result set
 * @see ca.mb.armchair.DBAppBuilder.Beans.Query.Select#find()
 */
public Columns getKey()
    {
    return columns.getKey();
    }

public boolean isFound(Columns values)
	{
    if (rSet == null)
        return false;
    
    for (int i=0; i < values.getColumnCount(); i++)
        {
        Column v = values.getColumn(i);
        
        try
            {
        	String componentValue = v.getComponentValue();
        	String dbValue = rSet.getString(v.getColumnReference());
        	dbValue = (dbValue == null ? "" : dbValue.trim());
        	
        	// check for null values
        	if (componentValue == null && dbValue.length() != 0)
        	    return false;
        	if (componentValue != null && dbValue.length() == 0)
        	    return false;
        	
            if (componentValue != null && !componentValue.equals(dbValue))
        	    return false;
            }
        catch (Exception e)
            {
        	return false;
            }
        }
    
    return true;
	}

/**
 * Search the result set for a row matching the given columns
 * 
 * @param filter contains the column values to search for
 * @return true or false depending on whether the value was found
 */
public boolean find(Columns filter)
    {
    if (filter.getColumnCount() == 0 ||
        rSet == null ||
        insidefind)
        return false;

    boolean returnvalue = false;
    
    // prevent recursion because of current calling next()
    // and find() calling current()
    insidefind = true;
    
    // if value exists at current record, dont 
    // bother searching
    if (isFound(filter))
        {
        returnvalue = true;
        }
    else
        {
        try
            {
        	if (rSet.first())
        	    {
        		do
        		    {
        			if (isFound(filter))
        				{
        				returnvalue = true;
        				break;
        				}
        		    }
        		while (rSet.next());
        		
        		// nothing matched: go back to the first row
        		if (!isFound(filter))
            		{
            		returnvalue = false;
            		rSet.first();
            		}
        	    }
            }
        catch (SQLException ex)
            {
        	System.err.println(new StringBuffer(
                                       "Select: find() failed: ").append(ex.getMessage()).toString());
            }
        }

    // refresh the column values from the current row
    current();

    insidefind = false;
    
    return returnvalue;
    }

/** 
 * Method to find a value within the column
 *  
 * @param   value      the column search criteria
 * @return  returns true if found
 */
public boolean find(Column value)
    {
	Columns values = new Columns();
	values.add(value);
	
	return find(values);
    }

public boolean find()
    {
    return find(getKey());
    }

// row number related methods

public void setRowNumber(int rnum)
    {
    if (rSet == null)
        requery();
    
    if (rSet == null)
        return;

    try
    	{
    	// Row numbers here are zero-based, while JDBC rows are 1-based, so rnum 0 is row 1. On an
    	// SQLException the cursor goes to the first row.
    	rSet.absolute(rnum + 1);
    	}
    catch (SQLException q)
    	{
    	try
    	    {
    	    rSet.absolute(1);
    	    }
    	catch (SQLException r)
    	    {}
    	}
    
    current();
    }

public int getRowNumber()
    {
	try
	    {
    	// Zero-based, so the row before the first also gives -1.
    	return rSet.getRow() - 1;
    	}
    catch (Exception q)
    	{
    	return -1;
    	}
    }

// database related methods
public boolean requery()
    {
    // ensure that the position is maintained
    // across the query
    int CurrentPosition = getRecordSetPosition();
    
    obtainResultSet();

    // A saved position of 0 (no current row) makes absolute(0) return false, and absolute(-1) then
    // moves to the last row.
    setRecordSetPosition(CurrentPosition);
	if (CurrentPosition > 0)
	    {
	    // find() matches on the key columns' values, which still hold the previous row because
	    // current() has not yet run. When no row matches, find() leaves the cursor on the first
	    // row, so the saved position is applied again.
	    if (!find())
	        setRecordSetPosition(CurrentPosition);
	    }

    return current();
    }

public void reset()
    {
    try
    	{
    	rSet.beforeFirst();
    	}
    catch (SQLException e)
    	{}
    }

public void resetLast()
    {
    try
    	{
    	rSet.afterLast();
    	}
    catch (SQLException e)
    	{}
    }


public boolean isFirst()
    {
	if (rSet == null)
    	requery();
    
    try
    	{
		return rSet.isFirst();
    	}
    catch (Exception e)
    	{
    	return false;
    	}
    }

public boolean first()
    {
    if (rSet == null)
        {
    	if (!requery())
    	    return false;
        }
    
	try
	    {
    	rSet.first();
    	}
	catch(Exception e)
	    {
		return false;
		}
    
	return current();
    }

public boolean isLast()
    {
    if (rSet == null)
    	requery();
    
    try
    	{
    	return rSet.isLast();
    	}
    catch (Exception e)
    	{
    	return false;
    	}
    }

public boolean last()
    {
    if (rSet == null)
        {
    	if (!requery())
    	    return false;
        }
    
	try
	    {
		rSet.last();
	    }
	catch(Exception e)
	    {
		return false;
		}
	
	return current();
    }

public boolean next()
    {
    if (rSet == null)
        {
        if (!requery())
            return false;
        }
    
    try
    	{
		// Running off the end puts the cursor back on the last row and returns false without
		// calling current(), so the column values stay on that row. previous() does the same at
		// the first row.
		if (!rSet.next())
		    {
			rSet.last();
			return false;
		    }
    	}
    catch (Exception e)
    	{
    	return false;
    	}
	
    return current();
    }

public boolean previous()
    {
    if (rSet == null)
        {
    	if (!requery())
    	    return false;
        }
    
    try
    	{
		if (!rSet.previous())
	    	{
			rSet.first();
			return false;
	    	}
    	}
    catch (Exception e)
    	{
    	return false;
    	}
     
    return current();
    }

/**
 * Get the value of a specific "display" row
 * in the result set.
 * 
 * @param index specifies which "display" row to obtain
 * @return Object is a String that represents the value of the display row
 */
public Object getValueAt(int index)
    {
	if (rSet == null)
    	obtainResultSet();
	
	if (rSet == null)
	    return new String();
	
	try
		{
		int oldRow = rSet.getRow(); // get the current row
		// index is zero-based. The display columns are joined with " | ", and a NULL value is
		// appended as the text "null". The previous row is restored afterwards.
		rSet.absolute(index + 1);
	
		// concatenate all columns in this row
		String s = new String();
		for (int i=0; i < getDisplayColumns().getColumnCount(); i++)
		    {
		    Column v = getDisplayColumns().getColumn(i);
		    s = s + ((s.length() > 0)?" | ":"") + rSet.getString(v.getColumnReference());
		    }
		
		rSet.absolute(oldRow); // reset
		return s;
		}
	catch(Exception e)
		{
		return new String();
		}
	}

/**
 * Get the value of a specific cell in the
 * result set.
 * @param rowIndex specifies the row within the result set
 * @param columnIndex specifies the column within the result set
 * @return Object contains the specified cell of the result set
 */
public Object getValueAt(int rowIndex, int columnIndex)
    {
    if (rSet == null)
        obtainResultSet();
    
    if (rSet == null)
        return new String();

    try
        {
        int oldRow = rSet.getRow(); 
        rSet.absolute(rowIndex + 1);
        // columnIndex counts display columns, not result-set columns.
        Object value = rSet.getObject(getDisplayColumns().getColumn(columnIndex).getColumnReference());
        rSet.absolute(oldRow);
        return value;
        }
    catch (SQLException e)
        {
        return new String();
        }
    }

/**
 * The Update Table is to specify which table is
 * to be modified when any of the insert() 
 * update() or delete() methods are called.
 * 
 * @param table specifies a <code>Table</code> object that defines the table to be modified
 */
public void setUpdateTable(Table table)
    {
    UpdateTable = table;
    }
    
/**
 * Retrieve the table that is to be modified
 * when the insert() update() or delete() methods
 * are called.
 * 
 * @return Table is a <code>Table</code> object that contains the name of the table to modified
 */
public Table getUpdateTable()
    {
    return UpdateTable;
    }

/**
 * Insert an entry into the result set.  This
 * method will use the definition from getUpdateTable()
 * and getColumns() to obtain the data that will be 
 * inserted into the database and return an
 * error status if no UpdateTable has been specified.
 * 
 * @return boolean indicates whether or not the insert was successful
 */
public boolean insert()
    {
    if (getUpdateTable() == null)
        return false;
    
    Insert insert = new Insert(getUpdateTable());

    // add the columns of this query
    for (int i=0; i < getColumns().getColumnCount(); i++)
        {
        Column v = getColumns().getColumn(i);

        // ignore auto calculated columns
        if (!v.isAutoInsert())
            insert.addColumn(v);
        }

    // add the foreign key columns of each link
    for (int i=0; i < links.length; i++)
        {
        ForeignKey fk = links[i].getForeignKey();
        
        // copyLeftToRight() runs before the right-hand columns of each link are added to the
        // INSERT.
        fk.copyLeftToRight();
        for (int j=0; j < fk.getRightSize(); j++)
            {
            Column v = fk.getRight(j);
            if (!v.isAutoInsert())
                insert.addColumn(v);
            }
        }

    // run the INSERT method
    if (!insert.execute())
        {
        status = insert.getStatus();
        return false;
        }
    else /* clear the changed flags */
        {
        status = insert.getStatus(); // retrieve status message
        getColumns().clearChanged();
        return true;
        }
    }

/**
 * Update the result set with values that have changed
 * in the database specified in <code>getUpdateTable()</code>
 * 
 * @return boolean indicates whether or not the update has been successful
 */
public boolean update()
    {
    // getCurrentResultSet() runs the query if no result set exists yet.
    if (getColumns().getColumnCount() == 0 ||
        getCurrentResultSet() == null ||
        getUpdateTable() == null)
        return false;
	
    if (getKey().getColumnCount() == 0)
        {
    	System.err.println("Select: At least one Column requires the isKey() attribute in order to perform update().");
    	return false;
        }
    
    Update update = new Update(getUpdateTable());
	// generate a list of columns that can be filtered out
	// using isChanged()
	Where[] wheres = new Where[0];
	
	for (int i=0; i < getColumns().getColumnCount(); i++)
	    {
		Column v = getColumns().getColumn(i);

		// ignore auto calculated columns
		if (v.isChanged() && !v.isAutoUpdate())
		    update.addColumn(v);
		
		// constrain on each key column, quotes in the value escaped
		if (v.isKey())
		    wheres = (Where[])ArrayTools.append(wheres, new Where(v.getColumnReference() + "='" + String.valueOf(v.getColumnValue()).replaceAll("'", "''") + "'"));
	    }
	
	update.setWhere(wheres);
	
	// run the UPDATE method
	if (!update.execute())
	    {
	    status = update.getStatus();
		return false;
	    }
	else /* clear the changed flags */
	    {
		status = update.getStatus(); // retrieve status message
		getColumns().clearChanged();
		return true;
	    }
    }

/**
 * Delete the row from the database.  If no keys have
 * been set using the set isKey() method or no
 * getUpdateTable() has been specified then delete()
 * does nothing and returns false
 * 
 * @return boolean indicates whether or not the delete was successful
 */
public boolean delete()
    {
    if (getKey().getColumnCount() == 0 ||
        getUpdateTable() == null)
        return false;
    
    Delete delete = new Delete(getUpdateTable());

    Where[] wheres = new Where[0];
    
    // collect the list of keys
    for (int i=0; i < getColumns().getColumnCount(); i++)
	    {
		Column v = getColumns().getColumn(i);

		// constrain on each key column, quotes in the value escaped
		if (v.isKey())
		    wheres = (Where[])ArrayTools.append(wheres, new Where(v.getColumnReference() + "='" + String.valueOf(v.getColumnValue()).replaceAll("'", "''") + "'"));
	    }
	
	// run the delete method
	delete.setWhere(wheres);
    if (!delete.execute())
        {
        status = delete.getStatus();
        return false;
        }
    else
        {
        status = delete.getStatus(); // retrieve status message
        return true;
        }
    }

public boolean delete(Columns[] Selections)
    {
    if (getKey().getColumnCount() == 0)
        return false;

    // delete each selection that can be found in the result set
    for (int i=0; i < Selections.length; i++)
        {
    	// find() moves to the matching row and loads its values, and delete() then builds its key
    	// constraint from those values. The result is true even when nothing was found or a delete
    	// failed.
    	if (find(Selections[i]))
    	    delete();
        }
    
    return true;
    }

// Pagination methods

public void setPageSize(int s)
    {
    PageSize = s;
    // A new page size always restarts at page 1.
    setPage(1);
    }

public void setPaginated(boolean p)
    {
    if (paginated == p) return;
    
    paginated = p;

    if (paginated)
        setPage(getPage());
    else
        setLimitOffset(-1, -1);
    }

public boolean isPaginated()
    {
    return paginated;
    }
    
public int getPageSize()
    {
    return PageSize;
    }

public void setPage(int n)
    {
    Page = n;
    
    if (isPaginated())
        setLimitOffset(getPageSize(), (getPage() - 1) * getPageSize());
    }

public int getPage()
    {
    return Page;
    }
    
// Pagination methods

public boolean isFirstPage()
    {
	return Page == 1;
    }

public boolean isLastPage()
    {
    // RowCount is that of the last fetched page, so a final page holding exactly PageSize rows
    // does not count as last, and the page after it comes back empty.
    return getRowCount() < getPageSize();
    }

public void nextPage()
    {
    if (!isLastPage())
        setPage(getPage() + 1);
    }

public void previousPage()
    {
    if (!isFirstPage())
        setPage(getPage() - 1);
    }

public String toString()
    {
    return getSQL();
    }


public Select()
    {
    // columns is never null after construction, which the column methods rely on.
    setColumns(new Columns());
    }

public Select(Table table)
    {
    setColumns(new Columns());
    setUpdateTable(table);
    }
}
