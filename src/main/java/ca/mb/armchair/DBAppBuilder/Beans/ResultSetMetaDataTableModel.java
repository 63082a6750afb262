package ca.mb.armchair.DBAppBuilder.Beans;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Read-only table describing the columns of a <code>ResultSet</code>, one row per result column,
 * and the result as plain text.
 */
public class ResultSetMetaDataTableModel extends DefaultTableModel {

    private ResultSetMetaData metaData = null;
    private String text = "";

    public ResultSetMetaData getResultSetMetaData() {
        return metaData;
    }

    /**
     * The result in text format: a line starting "0 ", then the column names and the rows, one
     * line each, values separated by tabs.
     */
    public String getText() {
        return text;
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * An empty table.
     */
    public ResultSetMetaDataTableModel() {
        super();
    }

    /**
     * Describes the columns of r and reads its rows for the text; r must be scrollable.
     */
    public ResultSetMetaDataTableModel(ResultSet r) {
        // Nine headers, in the same order as the values added to each row below.
        super(new String[] {"Column", "Name", "Label", "Type", "Display size", "Precision", "Scale", "Nullable", "Table"}, 0);
        try {
            metaData = r.getMetaData();
            // JDBC numbers columns from 1, and the "Column" value shows that number.
            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                Vector row = new Vector();
                row.add(Integer.valueOf(i));
                row.add(metaData.getColumnName(i));
                row.add(metaData.getColumnLabel(i));
                row.add(metaData.getColumnTypeName(i));
                row.add(Integer.valueOf(metaData.getColumnDisplaySize(i)));
                row.add(Integer.valueOf(metaData.getPrecision(i)));
                row.add(Integer.valueOf(metaData.getScale(i)));
                // Nullable is false only for columnNoNulls; columnNullableUnknown counts as
                // nullable.
                row.add(Boolean.valueOf(metaData.isNullable(i) != ResultSetMetaData.columnNoNulls));
                row.add(metaData.getTableName(i));
                addRow(row);
            }
        } catch (SQLException e) {
            // On an error, the rows already added stay, and the text is still built.
            System.err.println("ResultSetMetaDataTableModel: " + e.getMessage());
        }
        // This rewinds r and reads it to the end, so r is left after its last row.
        ResultSetTableModel rows = new ResultSetTableModel(r);
        // Two rows of id and name give "0 Query executed, 2
        // row(s).\n\nid\tname\n1\tSmith\n2\tJones". A null value appears as "null".
        StringBuffer s = new StringBuffer("0 Query executed, ").append(rows.getRowCount()).append(" row(s).\n\n");
        for (int i = 0; i < rows.getColumnCount(); i++)
            s.append(i > 0 ? "\t" : "").append(rows.getColumnName(i));
        for (int j = 0; j < rows.getRowCount(); j++) {
            s.append('\n');
            for (int i = 0; i < rows.getColumnCount(); i++)
                s.append(i > 0 ? "\t" : "").append(rows.getValueAt(j, i));
        }
        text = s.toString();
    }
}
