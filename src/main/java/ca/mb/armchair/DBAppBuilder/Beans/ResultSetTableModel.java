package ca.mb.armchair.DBAppBuilder.Beans;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Read-only table of the rows of a <code>ResultSet</code>, one table row per result row, with
 * the result's column names as headers.
 */
public class ResultSetTableModel extends DefaultTableModel {

    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * An empty table.
     */
    public ResultSetTableModel() {
        super();
    }

    /**
     * Reads every row of r, from the first; r must be scrollable.
     */
    public ResultSetTableModel(ResultSet r) {
        super();
        try {
            ResultSetMetaData m = r.getMetaData();
            for (int i = 1; i <= m.getColumnCount(); i++)
                addColumn(m.getColumnName(i));
            // Rewinding lets a result set that was already read be read again. A forward-only
            // result set throws here.
            r.beforeFirst();
            while (r.next()) {
                Vector row = new Vector();
                for (int i = 1; i <= m.getColumnCount(); i++)
                    row.add(r.getObject(i));
                addRow(row);
            }
        } catch (SQLException e) {
            // On an error, the columns and rows read so far stay in the table.
            System.err.println("ResultSetTableModel: " + e.getMessage());
        }
    }
}
