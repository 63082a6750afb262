/*
 * Converts ints to and from column text; a value that fails to parse, such as "abc", "" or null,
 * reads as 0.
 */
package ca.mb.armchair.DBAppBuilder.Helpers;

public class DBInteger {
    public static String toColumn(int i) {
        return new Integer(i).toString();
    }

    public static int fromColumn(String str) {
        int retVal;
        try {
            retVal=new Integer(str).intValue();
        } catch (NumberFormatException nfe) {
            retVal=0;
        }
        return retVal;
    }
}
