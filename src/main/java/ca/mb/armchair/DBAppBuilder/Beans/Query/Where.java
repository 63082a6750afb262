package ca.mb.armchair.DBAppBuilder.Beans.Query;

/**
 * <P> The Where Object is generated and stored in an array with other similar
 * Objects. Each Where object contains one where clause for a SQL-compatible string..</P>
 *
 * <P>This is a simple object. It has a String clause and a String conjunction.</P>
 */

public class Where
{
	
	/** <P> clause element</P> */
	String clause = null;
	
	/** <P> conjunction element</P> */
	String conjunction = null;
	
	/**
	 * <P> Sets the clause portion of the Where Object.</P>
	 *
	 * @param aClause		String containing the desired clause
	 */
	public void setClause(String aClause)
	{
		clause = aClause;
	}
	
	/**
	 * <P> retrieves the value of the where clause </P>
         * @return String clause
	 */
	public String getClause()
	{
		return clause;
	}
	
	/**
	 * <P> Sets the conjunction portion of the Where Object to combine two statements</P>
	 *
	 * @param aConjunction		String containing the conjunction between the two where clauses
	 */
	public void setConjunction(String aConjunction)
	{
		conjunction = aConjunction;
	}
	
	/**
	 * <P> Retrieves the conjunction between two where clauses.</P>
	 *
	 * @return		String containing the conjunction between the two where clauses
	 */
	public String getConjunction()
	{
		return conjunction;
	}
	
	/**
	 * Output the clause as a stored string.
	 * @return 	String
	 */
	public String toString()
	{
		if (clause == null)
			return "<undefined>";
		else
			return clause;
	}
	
	/**
	* Converts the where clauses into an SQL-compatible string. A conjunction starting with '(' or ')'
	* emits a parenthesis; a missing conjunction joins with AND; unclosed parentheses are closed at the end.
         * @param wheres Where[] clauses to combine
         * @return String
	 */
	
	public static String getSQL(Where[] wheres)
	{
		String wherespec = "";
		int leftcount = 0;
                boolean somethingoutputted = false;
		for (int i = 0; i < wheres.length; i++)
		{
			// A conjunction must be null or non-empty, because charAt(0) fails on an empty string.
			// Parenthesis entries emit no clause, so their clause text is ignored. An opening one
			// after a written clause is joined with AND, and the first clause inside it takes no
			// conjunction.
			if ((wheres[i].getConjunction() != null) && (wheres[i].getConjunction().charAt(0) == '('))
			{
				if (somethingoutputted)
					wherespec += " AND ";
				wherespec += "(";
				somethingoutputted = false;
				leftcount++;
			}
			else if ((wheres[i].getConjunction() != null) && (wheres[i].getConjunction().charAt(0) == ')'))
			{
				wherespec += ")";
				// An extra ")" makes the count negative, and then no closing parentheses are added
				// at the end.
				leftcount--;
			}
			else
			{
				
				// The conjunction of the first clause written is dropped, because nothing precedes
				// it.
				if (somethingoutputted)
				{
					if (wheres[i].getConjunction() != null)
						wherespec += " " + wheres[i].getConjunction() + " ";
					else
						wherespec += " AND ";
				}
				// A null clause is joined as the text "null".
				wherespec += wheres[i].getClause();
				somethingoutputted = true;
			}
		}
		// Example: "(" entry, "a=1", "b=2" with OR gives "(a=1 OR b=2)", and the ")" comes from
		// this loop.
		while (leftcount-- > 0)
			wherespec += ")";
		return wherespec.trim();
	}

	/** 
	 * Creates a where statement with a blank (undefined) clause and blank conjunction(AND)
	 */
	public Where()
	{
	}
	
	/**
	 * given only a clause, returns clause object
	 * @param		aClause --String formatted
	 */
	public Where(String aClause)
	{
		setClause(aClause);
	}
	
	/**
	 * determines the clause including the relevant conjunction
	 * @param aClause -- String formatted clause
	 * @param aConjunction -- (AND | OR | XOR) String formatted
	 */
	public Where(String aClause, String aConjunction)
	{
		setClause(aClause);
		setConjunction(aConjunction);
	}

}
