package ca.mb.armchair.DBAppBuilder.Beans;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * The saved database connections. The list is kept in a file in the user's home directory, read
 * when this class loads, so every program sees what the connection manager saved.
 *
 * @see DatabaseConnection
 */
public class DatabaseConnections {

    /**
     * Holds DatabaseConnection objects only, in file order. load() puts a new Vector in its place
     * rather than clearing this one.
     */
    private static Vector Connections = new Vector();

    /**
     * Stands in as the default while no saved connection is marked default.
     */
    private static DatabaseConnection builtInDefault = null;

    static {
        // The first use of any member of this class reads the file.
        load();
    }

    private static File getFile() {
        return new File(System.getProperty("user.home"), ".DBAppBuilder-connections.properties");
    }

    /**
     * Replaces the list with the one saved in the file; no file gives an empty list.
     */
    public static void load() {
        // The list is emptied first, so a missing or unreadable file leaves no connections.
        Connections = new Vector();
        File file = getFile();
        if (!file.exists()) return;
        Properties p = new Properties();
        try {
            InputStream in = new FileInputStream(file);
            try {
                p.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            System.err.println("DatabaseConnections: unable to read " + file + ": " + e.getMessage());
            return;
        }
        // Keys run from "0." to count-1, as save() writes them. A count that is not a whole number
        // throws NumberFormatException, which is not caught here.
        int count = Integer.parseInt(p.getProperty("count", "0"));
        for (int i = 0; i < count; i++) {
            // A missing key gives an empty string, so a partly written entry still loads.
            DatabaseConnection c = new DatabaseConnection(p.getProperty(i + ".description", ""),
                                                          p.getProperty(i + ".driver", ""),
                                                          p.getProperty(i + ".login", ""),
                                                          p.getProperty(i + ".password", ""),
                                                          p.getProperty(i + ".url", ""));
            // A missing key gives false; only "true" in any letter case gives true.
            c.setDefault(Boolean.valueOf(p.getProperty(i + ".default")).booleanValue());
            c.setLogging(Boolean.valueOf(p.getProperty(i + ".logging")).booleanValue());
            Connections.add(c);
        }
    }

    /**
     * Writes the list to the file.
     */
    public static void save() {
        Properties p = new Properties();
        // A new Properties is written over the whole file, so keys left over from removed
        // connections disappear.
        p.setProperty("count", Integer.toString(getSize()));
        for (int i = 0; i < getSize(); i++) {
            DatabaseConnection c = getDatabaseConnection(i);
            // Properties does not accept null values, so every connection saved needs all five
            // text fields set.
            p.setProperty(i + ".description", c.getDescription());
            p.setProperty(i + ".driver", c.getDriver());
            p.setProperty(i + ".login", c.getLogin());
            p.setProperty(i + ".password", c.getPassword());
            p.setProperty(i + ".url", c.getURL());
            p.setProperty(i + ".default", String.valueOf(c.isDefault()));
            p.setProperty(i + ".logging", String.valueOf(c.isLogging()));
        }
        File file = getFile();
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                p.store(out, "DBAppBuilder database connections");
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // A failed write is only reported; the list in memory keeps the change.
            System.err.println("DatabaseConnections: unable to write " + file + ": " + e.getMessage());
        }
    }

    public static int getSize() {
        return Connections.size();
    }

    public static DatabaseConnection getDatabaseConnection(int i) {
        return (DatabaseConnection) Connections.get(i);
    }

    public static void add(DatabaseConnection c) {
        // Every change is written at once, so other programs that load later see it.
        Connections.add(c);
        save();
    }

    public static void remove(int i) {
        Connections.remove(i);
        save();
    }

    /**
     * The new connection takes the place, and the default mark, of the old one.
     */
    public static void replace(int i, DatabaseConnection c) {
        // Copied before the old connection is replaced, so editing the default connection keeps it
        // the default.
        c.setDefault(getDatabaseConnection(i).isDefault());
        Connections.set(i, c);
        save();
    }

    /**
     * The text a list shows for connection i: its description, marked when it is the default.
     */
    private static String getLabel(int i) {
        DatabaseConnection c = getDatabaseConnection(i);
        // A connection described as "Local" that is the default shows as "Local (default)".
        return (c.isDefault() ? c.getDescription() + " (default)" : c.getDescription());
    }

    public static javax.swing.DefaultListModel getListModel() {
        // The model holds the current list; later changes are not shown until a new model is
        // built. Its indexes match the list, which the selection lookups depend on.
        javax.swing.DefaultListModel model = new javax.swing.DefaultListModel();
        for (int i = 0; i < getSize(); i++)
            model.addElement(getLabel(i));
        return model;
    }

    public static javax.swing.DefaultComboBoxModel getComboBoxModel() {
        javax.swing.DefaultComboBoxModel model = new javax.swing.DefaultComboBoxModel();
        for (int i = 0; i < getSize(); i++)
            model.addElement(getLabel(i));
        return model;
    }

    /**
     * Returns the connection selected in a list showing getListModel(), or null.
     */
    public static DatabaseConnection getDatabaseConnectionFromSelection(javax.swing.JList list) {
        return getSelectedDatabaseConnection(list.getSelectedIndex());
    }

    /**
     * Returns the connection selected in a combo box showing getComboBoxModel(), or null.
     */
    public static DatabaseConnection getDatabaseConnectionFromSelection(javax.swing.JComboBox s) {
        return getSelectedDatabaseConnection(s.getSelectedIndex());
    }

    /**
     * The connection at the selected index of a list or combo box, or null when nothing is selected.
     */
    private static DatabaseConnection getSelectedDatabaseConnection(int index) {
        // -1 means nothing is selected. An index at or past the end comes from a model built
        // before a remove.
        if (index != -1 && index < getSize())
            return getDatabaseConnection(index);
        return null;
    }

    /**
     * Opens connection i.
     *
     * @return "0 " on success or "1 " on failure, followed by the connection's status
     */
    public static String testConnection(int i) {
        DatabaseConnection c = getDatabaseConnection(i);
        if (c.getConnection() == null)
            return "1 Connection failed:\n\n" + c.getStatus();
        return "0 Connection succeeded:\n\n" + c.getStatus();
    }

    /**
     * The connection marked default, or while none is, one with the built-in settings.
     */
    public static DatabaseConnection getDefaultDatabaseConnection() {
        for (int i = 0; i < getSize(); i++)
            if (getDatabaseConnection(i).isDefault())
                return getDatabaseConnection(i);
        // Made once and kept, so its open connection is reused. A saved default always wins over
        // it.
        if (builtInDefault == null)
            builtInDefault = getDefaultDefaultDatabaseConnection();
        return builtInDefault;
    }

    /**
     * A new connection with the built-in settings: a PostgreSQL server on this machine.
     */
    public static DatabaseConnection getDefaultDefaultDatabaseConnection() {
        // Each call makes a new, unopened connection; only getDefaultDatabaseConnection keeps one.
        return new DatabaseConnection("Default", "org.postgresql.Driver", "postgres", "",
                                      "jdbc:postgresql://localhost:5432/test");
    }
}
