/*
 * Converts booleans to and from column text: it writes "t" or "f" and reads non-zero numbers, or
 * text starting with Y, y, T or t, as true.
 */
package ca.mb.armchair.DBAppBuilder.Helpers;

public class DBBoolean {
    public static String toColumn(boolean b) {
        return b ? "t" : "f";
    }

    /**
     * The checks run in order, each reached only when the one before fails to parse: "2" is a
     * non-zero Long, so true; "0.5" fails Long but is a non-zero Double, so true; "yes" fails
     * both, and its first char y gives true. "0" and "no" give false, and an empty string makes
     * charAt throw, which gives false.
     */
    public static boolean fromColumn(String s) {
        try {
            if (new Long(s).longValue() != 0) return true;
        } catch (NumberFormatException e) {
            try {
                if (new Double(s).doubleValue() != 0) return true;
            } catch (NumberFormatException ex) {
                try {
                    char c = s.charAt(0);
                    if (c == 'Y' || c == 'y' || c == 'T' || c == 't') return true;
                } catch (StringIndexOutOfBoundsException sioobe) {
                    return false;
                }
            }
        }
        return false;
    }
}
