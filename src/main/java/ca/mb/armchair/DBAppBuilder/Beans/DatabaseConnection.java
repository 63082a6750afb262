package ca.mb.armchair.DBAppBuilder.Beans;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * One named JDBC connection: the settings to open it, the open connection once made, and the
 * status text of the last thing done through it.
 *
 * @see DatabaseConnections
 */
public class DatabaseConnection {

    private String Description;
    private String Driver;
    private String Login;
    private String Password;
    private String URL;

    private boolean Default = false;
    private boolean Logging = false;

    /**
     * Opened by the first getConnection() and reused after that.
     */
    private Connection connection = null;

    /**
     * Starts empty rather than null, so getStatus and getShortStatus work before anything has run.
     */
    private String Status = "";

    /**
     * Every field is set only by the constructor, apart from the Default and Logging flags.
     */
    public String getDescription() {
        return Description;
    }

    public String getDriver() {
        return Driver;
    }

    public String getLogin() {
        return Login;
    }

    public String getPassword() {
        return Password;
    }

    public String getURL() {
        return URL;
    }

    public boolean isDefault() {
        return Default;
    }

    public void setDefault(boolean b) {
        Default = b;
    }

    public boolean isLogging() {
        return Logging;
    }

    /**
     * When on, each SQL statement run through this connection is printed.
     */
    public void setLogging(boolean b) {
        Logging = b;
    }

    /**
     * The full text of the last outcome: a success line, or the driver's message on failure.
     */
    public String getStatus() {
        return Status;
    }

    /**
     * The first line of the status.
     */
    public String getShortStatus() {
        // For "Connection failed\nreason" this gives "Connection failed"; text with no newline
        // comes back whole.
        int end = Status.indexOf('\n');
        return (end == -1 ? Status : Status.substring(0, end));
    }

    private final void setStatus(String s) {
        Status = s;
    }

    /**
     * The driver's message for a database error; the exception itself for anything else, such
     * as a driver class that cannot be found.
     */
    private final void setStatus(Exception e) {
        setStatus(e instanceof SQLException ? e.getMessage() : e.toString());
    }

    /**
     * Loads the driver class by name and opens the connection, once.
     *
     * @return the open connection, or null when it cannot be opened
     */
    public Connection getConnection() {
        // A failed attempt leaves the field null, so the next call tries again from the start.
        if (connection == null) {
            try {
                // Loading the class by name lets the driver register itself with DriverManager
                // before the URL is looked up.
                Class.forName(getDriver());
                connection = DriverManager.getConnection(getURL(), getLogin(), getPassword());
            } catch (Exception e) {
                setStatus(e);
                return null;
            }
        }
        // This runs on every successful call, so callers must set their own status after calling
        // this method.
        setStatus("Connected to " + getURL() + " as " + getLogin() + ".");
        return connection;
    }

    private final void log(String sql) {
        if (isLogging())
            System.out.println(getDescription() + ": " + sql);
    }

    /**
     * Runs a statement that returns no rows.
     *
     * @return true when it succeeded
     */
    public boolean executeUpdate(String sql) {
        // The statement is logged before connecting, so it is printed even when the connection
        // fails.
        log(sql);
        Connection c = getConnection();
        if (c == null) return false;
        try {
            Statement statement = c.createStatement();
            try {
                int count = statement.executeUpdate(sql);
                setStatus("Statement executed, " + count + " row(s) affected.");
            } finally {
                // Closing here also runs when the update throws; an exception from close is caught
                // below.
                statement.close();
            }
            return true;
        } catch (SQLException e) {
            setStatus(e);
            return false;
        }
    }

    /**
     * Runs a query.
     *
     * @return a scrollable result set, or null when the query failed
     */
    public ResultSet executeQuery(String sql) {
        log(sql);
        Connection c = getConnection();
        if (c == null) return null;
        try {
            // The statement stays open because closing it would close the result set.
            // Scroll-insensitive lets the table models rewind with beforeFirst().
            Statement statement = c.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            ResultSet result = statement.executeQuery(sql);
            setStatus("Query executed.");
            return result;
        } catch (SQLException e) {
            setStatus(e);
            return null;
        }
    }

    /**
     * Nothing is opened here; the connection waits for the first getConnection().
     */
    public DatabaseConnection(String description, String driver, String login, String password, String url) {
        Description = description;
        Driver = driver;
        Login = login;
        Password = password;
        URL = url;
    }
}
