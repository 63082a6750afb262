/*
 * Interactive SQL window: the user picks a connection, types a query, and Execute passes it to the
 * selected DatabaseConnection, then fills three tabs with the rows, a running text log and the
 * column metadata. The constructor builds the widgets first and only then loads the connection
 * list into the combo box. After a query that returns rows, mDTM holds that query's metadata model
 * and setZoom reads it to size the result columns from each column's display size and name length.
 * After a failed query, mDTM is set back to null, which makes setZoom skip the sizing.
 */
package Utilities;

import ca.mb.armchair.DBAppBuilder.Beans.DatabaseConnection;
import ca.mb.armchair.DBAppBuilder.Beans.DatabaseConnections;
import ca.mb.armchair.DBAppBuilder.Beans.ResultSetMetaDataTableModel;
import ca.mb.armchair.DBAppBuilder.Beans.ResultSetTableModel;
import ca.mb.armchair.DBAppBuilder.Dialogs.DialogDB;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * A utility to interactively execute SQL queries.
 *
 */

public class DBUtility extends JFrame {

   /*********************************************************************
   Private fields.
   *********************************************************************/

   private ResultSetMetaDataTableModel mDTM = null;

   /**
    * Pixels per character that setZoom multiplies column display sizes and name lengths by; it is
    * kept even while no metadata is loaded, so the next successful query uses it.
    */
   private int zoom = 10;

   /*
   Auto-generated fields.
   */
   private JLabel jLabelQuery;
   private JButton jButtonDatabases;
   private JPanel jPanel3;
   private JPanel jPanel2;
   private JPanel jPanel1;
   private JScrollPane jScrollPane4;
   private JScrollPane jScrollPane3;
   private JTable jTableMetaData;
   private JScrollPane jScrollPane2;
   private JScrollPane jScrollPane1;
   private JButton jButtonClear;
   private JLabel jLabelConnection;
   private JComboBox jComboBoxConnection;
   private JTextArea jTextAreaResult;
   private JTable jTableResultSet;
   private JButton jButtonExecute;
   private JTabbedPane jTabbedPane1;
   private JTextArea jTextAreaQuery;

   /*********************************************************************
   initComponents -- auto-generated method
   *********************************************************************/

   private final void initComponents() {//GEN-BEGIN:initComponents
      // Every widget field is created here before any is configured or added, and the constructor
      // relies on jComboBoxConnection existing once this returns.
      jPanel2 = new JPanel();
      jLabelConnection = new JLabel();
      jComboBoxConnection = new JComboBox();
      jLabelQuery = new JLabel();
      jPanel3 = new JPanel();
      jButtonExecute = new JButton();
      jButtonClear = new JButton();
      jScrollPane1 = new JScrollPane();
      jTextAreaQuery = new JTextArea();
      jButtonDatabases = new JButton();
      jPanel1 = new JPanel();
      jTabbedPane1 = new JTabbedPane();
      jScrollPane2 = new JScrollPane();
      jTableResultSet = new JTable();
      jScrollPane3 = new JScrollPane();
      jTextAreaResult = new JTextArea();
      jScrollPane4 = new JScrollPane();
      jTableMetaData = new JTable();
      GridBagConstraints gridBagConstraints;

      setTitle("Interactive SQL");
      // Closing the window goes through exitForm, which ends the whole JVM, not just this frame.
      addWindowListener(new WindowAdapter() {
         public final void windowClosing(final WindowEvent evt) {
            exitForm(evt);
         }
      });

      // Top panel grid: the connection label and combo box take default relative constraints and
      // are placed in the order added, the Query label and query area sit in row 1, and the
      // Execute/Clear panel sits under the query area in row 2.
      jPanel2.setLayout(new GridBagLayout());

      jPanel2.setMinimumSize(new Dimension(200, 300));
      jPanel2.setPreferredSize(new Dimension(770, 180));
      jLabelConnection.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabelConnection.setText("Connection:");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(0, 0, 0, 2);
      jPanel2.add(jLabelConnection, gridBagConstraints);

      jComboBoxConnection.setToolTipText("Select a database connection");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      jPanel2.add(jComboBoxConnection, gridBagConstraints);

      jLabelQuery.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabelQuery.setText("Query:");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(0, 0, 0, 2);
      jPanel2.add(jLabelQuery, gridBagConstraints);

      jButtonExecute.setMnemonic('x');
      jButtonExecute.setText("Execute");
      jButtonExecute.setToolTipText("Execute the SQL query");
      jButtonExecute.addActionListener(new ActionListener() {
         public final void actionPerformed(final ActionEvent evt) {
            doExecute(evt);
         }
      });

      jPanel3.add(jButtonExecute);

      jButtonClear.setMnemonic('c');
      jButtonClear.setText("Clear");
      jButtonClear.setToolTipText("Clear query and all results");
      jButtonClear.addActionListener(new ActionListener() {
         public final void actionPerformed(final ActionEvent evt) {
            doClear(evt);
         }
      });

      jPanel3.add(jButtonClear);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      jPanel2.add(jPanel3, gridBagConstraints);

      jScrollPane1.setMinimumSize(new Dimension(600, 100));
      jScrollPane1.setPreferredSize(new Dimension(600, 100));
      jTextAreaQuery.setToolTipText("Enter a SQL query");
      jTextAreaQuery.setMinimumSize(new Dimension(100, 13));
      jTextAreaQuery.setPreferredSize(new Dimension(600, 50));
      jScrollPane1.setViewportView(jTextAreaQuery);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      jPanel2.add(jScrollPane1, gridBagConstraints);

      jButtonDatabases.setText("...");
      jButtonDatabases.setToolTipText("Manage database connections");
      jButtonDatabases.addActionListener(new ActionListener() {
         public final void actionPerformed(final ActionEvent evt) {
            doDatabases(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.VERTICAL;
      jPanel2.add(jButtonDatabases, gridBagConstraints);

      getContentPane().add(jPanel2, BorderLayout.NORTH);

      jPanel1.setLayout(new BorderLayout());

      jTabbedPane1.setToolTipText("Results of query");
      jScrollPane2.setToolTipText("ResultSet (query results)");
      // Automatic resizing is off so the preferred widths set by setZoom are kept and wide results
      // scroll sideways instead of being squeezed.
      jTableResultSet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jScrollPane2.setViewportView(jTableResultSet);

      jTabbedPane1.addTab("ResultSet", jScrollPane2);
      jScrollPane3.setToolTipText("Results of query in text format");
      jScrollPane3.setViewportView(jTextAreaResult);

      jTabbedPane1.addTab("Text", jScrollPane3);
      jScrollPane4.setToolTipText("Information about the query result");
      // Same as the result table, so the fixed widths from setZoom apply here too.
      jTableMetaData.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jScrollPane4.setViewportView(jTableMetaData);

      jTabbedPane1.addTab("Metadata", jScrollPane4);
      jPanel1.add(jTabbedPane1, BorderLayout.CENTER);

      getContentPane().add(jPanel1, BorderLayout.CENTER);

      pack();
   }//GEN-END:initComponents

   /*********************************************************************
   doDatabases -- action handler
   *********************************************************************/

   private final void doDatabases(final ActionEvent evt) {
      // Once the dialog call returns, the connection list is reloaded and the combo box gets a new
      // model, so connection edits show up in the selector.
      new DialogDB().show();
      DatabaseConnections.load();
      jComboBoxConnection.setModel(DatabaseConnections.getComboBoxModel());
   }

   /*********************************************************************
   doClear -- action handler
   *********************************************************************/

   private final void doClear(final ActionEvent evt) {
      // Both tables get empty models with no columns; mDTM is left as it was, but setZoom then
      // loops over zero columns, so it changes nothing until the next query.
      jTextAreaQuery.setText("");
      jTextAreaResult.setText("");
      jTableMetaData.setModel(new DefaultTableModel(new Object[][] {}, new String[] {}));
      jTableResultSet.setModel(new DefaultTableModel(new Object[][] {}, new String[] {}));
   }

   /*********************************************************************
   setZoom method
   @param Zoom width per character (the zoom factor)
   *********************************************************************/

   public void setZoom(final int Zoom) {

      // Stored before the null check so the value survives when no query has succeeded yet.
      zoom = Zoom;

      // A null mDTM means no query has run or the last one failed, so there is no metadata to size
      // result columns from.
      if (mDTM == null) return;

      final int maxWidth = 200;
      final int minWidth = 50;

      // Metadata columns are not measured; each one simply gets the maximum width of 200.
      for (int i = 0; i < jTableMetaData.getColumnCount(); i++) {
         jTableMetaData.getColumnModel().getColumn(i).
            setPreferredWidth(maxWidth);
      }
      // JDBC metadata columns are numbered from 1 but the Swing column model counts from 0, hence
      // getColumn(i - 1) below.
      for (int i = 1; i <= jTableResultSet.getColumnCount(); i++) {
         int size;
         int h;
         try {
            // The width is the larger of display size and name length, times zoom, clamped to
            // 50..200; e.g. display size 4 and name CUSTOMER_ID (11 chars) at zoom 10 give 40 and
            // 110, so 110; display size 50 gives 500, clamped to 200.
            size = mDTM.getResultSetMetaData().getColumnDisplaySize(i) * zoom;
            h = mDTM.getResultSetMetaData().getColumnName(i).length() * zoom;
         } catch (SQLException s) {
            // If the driver cannot report either value, the column falls back to the maximum
            // width.
            size = maxWidth;
            h = maxWidth;
         }
         if (h > size) size = h;
         if (size > maxWidth) size = maxWidth;
         if (size < minWidth) size = minWidth;
         jTableResultSet.getColumnModel().getColumn(i - 1).
            setPreferredWidth(size);
      }
   }

   /*********************************************************************
   getZoom method
   *********************************************************************/

   public int getZoom() {
      return zoom;
   }

   /*********************************************************************
   executeQuery method
   -- Causes a query to execute, then updates all results and status windows
   @param sql SQL query to execute
   @param d connection to run the query on
   *********************************************************************/

   public void executeQuery(final String sql,final DatabaseConnection d) {

      // Whichever branch runs fills this, and it is always appended to the text tab at the end.
      String output = "";

      if (d != null) {
         // A null ResultSet is treated as a failed query, and the connection's own status text is
         // used as the explanation.
         ResultSet r = d.executeQuery(sql);
         if (r != null) {
            jTableResultSet.setModel(new ResultSetTableModel(r));
            mDTM = new ResultSetMetaDataTableModel(r);
            jTableMetaData.setModel(mDTM);
            // Must follow the assignment of mDTM, since setZoom reads it; re-applies the current
            // zoom to the new set of columns.
            setZoom(getZoom());
            // The text tab gets the metadata model's own text form of the result.
            output = mDTM.getText();
         } else {
            // Empty models stop the tables from still showing the previous query's results after a
            // failure.
            jTableResultSet.setModel(new ResultSetTableModel());
            jTableMetaData.setModel(new ResultSetMetaDataTableModel());
            output = new StringBuffer("1 Problem: Query did not execute.\n\n")
                     .append(d.getStatus()).toString();
            // Nulling mDTM makes any later setZoom call return early instead of reading the
            // previous query's metadata.
            mDTM = null; /* Error occurred */
         }
      } else {
         // A null connection gets the same empty tables and null mDTM as a failed query, but with
         // its own message.
         jTableResultSet.setModel(new ResultSetTableModel());
         jTableMetaData.setModel(new ResultSetMetaDataTableModel());
         output = "1 Problem: Unable to open connection.";
         mDTM = null; /* Error occurred */
      }

      // The new output is appended after two newlines rather than replacing the text, so the Text
      // tab keeps a log of every run until Clear empties it.
      jTextAreaResult.setText(new StringBuffer()
         .append(jTextAreaResult.getText())
         .append("\n\n")
         .append(output)
         .toString());
   }

   /*********************************************************************
   executeQuery method
   -- An easier one to call if your connection is this window's current one.
   @param sql SQL query to execute
   *********************************************************************/

   public void executeQuery(final String sql) {
      // Whatever the selection lookup returns is passed on; a null result is reported as an
      // unopened connection by the two-argument overload.
      DatabaseConnection d = DatabaseConnections.
         getDatabaseConnectionFromSelection(
            jComboBoxConnection);
      executeQuery(sql,d);
   }

   /*********************************************************************
   doExecute -- action handler
   *********************************************************************/

   private final void doExecute(final ActionEvent evt) {
      // The query text is sent exactly as typed, including when it is empty.
      executeQuery(jTextAreaQuery.getText());
   }

   /*********************************************************************
   Exit the Application -- Auto-generated method
   *********************************************************************/

   final void exitForm(final WindowEvent evt) {
      // The frame is released before the JVM exits; System.exit also ends any other windows in the
      // same process.
      dispose();
      System.exit(0);
   }

   /*********************************************************************
   main method
   *********************************************************************/

   /**
    * @param args the command line arguments
    */
   public static void main(String args[]) {
      // Standalone entry point; the constructor already builds the window and loads the
      // connections, so it only needs to be shown.
      new DBUtility().show();
   }

   /*********************************************************************
   Builds the frame and loads the connection list.
   *********************************************************************/

   public DBUtility() {
      // Must come first: jComboBoxConnection is null until initComponents creates it, so setting
      // its model earlier would fail.
      initComponents();
      jComboBoxConnection.setModel(DatabaseConnections.getComboBoxModel());
   }

}
