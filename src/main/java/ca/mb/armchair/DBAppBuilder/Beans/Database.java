package ca.mb.armchair.DBAppBuilder.Beans;

import ca.mb.armchair.DBAppBuilder.Beans.Query.Table;

import java.lang.reflect.Field;
import java.util.Vector;

/**
 * Encapsulates a database.
 *
 * <p>To use this class, you will need to create a subclass of this
 * object for each database you need to encapsulate. To use Database
 * subclass, just instantiate it and execute the create() or
 * drop() methods.</p>
 *
 * <p>The java.lang.reflect.* packages are used to locate table fields
 * in subclasses.</p>
 *
 * @see DatabaseConnection
 * @see DatabaseConnections
 * @see Table
 */
public class Database {
    static public void initialize() {
    }
    private Vector Tables = new Vector();

    /**
     * Register a table
     */
    public void registerTable(Table t) {
        // Registering the same table twice is a no-op, so registerTables can run on every create
        // or drop without duplicating entries.
        if (Tables.contains(t)) {
            return;
        }
        Tables.add(t);
    }

    public int getTableCount() {
        return Tables.size();
    }

    public Table getTable(int i) {
        return (Table) Tables.get(i);
    }

    public boolean dropTables(DatabaseConnection DB) {
        if (DB.executeUpdate("BEGIN")) {
            // Tables are dropped in reverse registration order, so a table registered after
            // another is dropped first. A table that references an earlier one goes before it.
            for (int i = getTableCount() - 1; i >= 0; i--) {
                Table t = getTable(i);
                // One failing statement rolls back the whole drop, so either every table goes or
                // none does.
                if (!DB.executeUpdate(t.getDropSQL())) {
                    System.err.println("Unable to drop table: " + t.getName() + "\n" +
                                       DB.getStatus() + "\n" +
                                       t.getDropSQL());
                    DB.executeUpdate("ROLLBACK");
                    return false;
                }
            }
            if (DB.executeUpdate("COMMIT")) {
                return true;
            } else {
                System.err.println("Unable to commit: " + DB.getStatus());
                return false;
            }
        } else {
            System.err.println("Unable to begin transaction.");
            return false;
        }
    }

    public boolean createTables(DatabaseConnection DB) {
        if (DB.executeUpdate("BEGIN")) {
            // Tables are created in registration order; a table must be registered after any table
            // it depends on.
            for (int i = 0; i < getTableCount(); i++) {
                Table t = getTable(i);
                if (!DB.executeUpdate(t.getCreateSQL())) {
                    System.err.println("Unable to create table: " + t.getName() + "\n" +
                                       DB.getStatus() + "\n" +
                                       t.getCreateSQL());
                    DB.executeUpdate("ROLLBACK");
                    return false;
                }
            }
            if (DB.executeUpdate("COMMIT")) {
                return true;
            } else {
                System.err.println("Unable to commit: " + DB.getStatus());
                return false;
            }
        } else {
            System.err.println("Unable to begin transaction.");
            return false;
        }
    }

    /**
     * Called for side effect -- registers database's tables with the database object.
     */
    public void registerTables(DatabaseConnection DB) {
        // Registration order follows the order of getFields(), and that order then decides create
        // and drop order.
        try {
            // We use getFields instead of getDeclaredFields so that
            // derived classes can be used.
            Field[] fields = this.getClass().getFields();
            for (int i = 0; i < fields.length; i++) {
                final Field element = fields[i];
                // Only public fields whose declared type is Table or a subclass are registered;
                // other public fields are ignored.
                if (Table.class.isAssignableFrom(element.getType())) {
                    try {
                        // A field holding null is not registered; the message asks for it to be
                        // declared static, and the remaining fields are still processed.
                        registerTable((Table) java.util.Objects.requireNonNull(element.get(this)));
                    } catch (NullPointerException npe) {
                        System.out.println("Database '" + DB.getDescription() +
                                           "': Field '" + element.getName() + "' should be declared 'static'.");
                    } catch (IllegalAccessException iae) {
                        System.err.println("Database '" + DB.getDescription() + "': Table '" +
                                           element.getName() + "' cannot be accessed -- skipped.");
                    }
                }
            }
        } catch (SecurityException e) {
            // A security exception ends the scan early, but the tables registered before it stay
            // registered.
            System.err.println("Database '" + DB.getDescription() + "': Java security exception in create: " + e.toString());
        }
    }

    public void registerTables() {
        registerTables(DatabaseConnections.getDefaultDatabaseConnection());
    }

    /**
     * Create this database on the predefined database connection DB.
     */
    public boolean create(DatabaseConnection DB) {
        // Register database tables
        registerTables(DB);
        // Create tables
        return createTables(DB);
    }

    public boolean create() {
        return create(DatabaseConnections.getDefaultDatabaseConnection());
    }

    /**
     * Drop this database on the predefined database connection DB.
     */
    public boolean drop(DatabaseConnection DB) {
        // Register database tables
        registerTables(DB);
        // Drop tables
        return dropTables(DB);
    }

    public boolean drop() {
        return drop(DatabaseConnections.getDefaultDatabaseConnection());
    }
}
