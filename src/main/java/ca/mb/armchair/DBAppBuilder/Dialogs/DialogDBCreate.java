/*
 * Modal dialog that creates a new database through a connection picked from the list in
 * DatabaseConnections, then opens a connection to it. The constructor builds the form and fills
 * the combo box. Ok runs the create statement on the picked connection, derives the new URL from
 * the picked one's URL, and tries to connect with the same driver, login and password. Only a
 * successful connect closes the dialog; failures go to the status area and the dialog stays open.
 * Once the modal show returns, callers read the result from getDatabaseConnection.
 */
package ca.mb.armchair.DBAppBuilder.Dialogs;

import ca.mb.armchair.DBAppBuilder.Beans.DatabaseConnection;
import ca.mb.armchair.DBAppBuilder.Beans.DatabaseConnections;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class DialogDBCreate extends JDialog
{
	/**
	 * Stays null unless Ok both created the database and connected; a failed connect and Cancel
	 * reset it to null.
	 */
	private DatabaseConnection	dbC = null;
	
	private JLabel          jLabelExistingDB;
    private JLabel          jLabelConnectionName;
    private JLabel          jLabelDatabaseName;
    private JTextField      fldConnectionName;
    private JScrollPane     jScrollPaneStatus;
    private JTextField      fldDatabaseName;
    private JButton			btnOk;
    private JLabel          jLabelStatus;
    private JTextArea       fldStatus;
    private JButton         btnCancel;
	private JComboBox		comboBoxExistingDB;

	/**
	 * Builds a five-row grid with labels in column 0 and inputs in column 1: existing database,
	 * connection name, database name, status, then Ok and Cancel in row 4. Placement comes from
	 * gridx and gridy, so the order of the add calls does not change the layout.
	 */
	private void initComponents()//GEN-BEGIN:initComponents
    {
        GridBagConstraints gridBagConstraints;

        jLabelExistingDB = new JLabel();
        comboBoxExistingDB = new JComboBox();
        btnOk = new JButton();
        btnCancel = new JButton();
        jLabelStatus = new JLabel();
        jScrollPaneStatus = new JScrollPane();
        fldStatus = new JTextArea();
        jLabelConnectionName = new JLabel();
        jLabelDatabaseName = new JLabel();
        fldConnectionName = new JTextField();
        fldDatabaseName = new JTextField();

        getContentPane().setLayout(new GridBagLayout());

        setTitle("Create Database");
        // Modal, so setVisible(true) blocks the caller until one of the close paths hides the
        // dialog.
        setModal(true);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }

        });

        jLabelExistingDB.setText("Existing database:");
        // Right-aligned, so the label's text sits against the combo box.
        jLabelExistingDB.setHorizontalAlignment(SwingConstants.RIGHT);
        // Preferred, minimum and maximum are all 136 by 13, so this label keeps that size whatever
        // its text, and column 0 is at least that wide.
        jLabelExistingDB.setPreferredSize(new Dimension(136, 13));
        jLabelExistingDB.setMinimumSize(new Dimension(136, 13));
        jLabelExistingDB.setMaximumSize(new Dimension(136, 13));
        jLabelExistingDB.setVerticalTextPosition(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.insets = new Insets(8, 0, 8, 2);
        getContentPane().add(jLabelExistingDB, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // The field stretches to the column width but keeps its natural height.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        getContentPane().add(comboBoxExistingDB, gridBagConstraints);

        btnOk.setText("Ok");
        btnOk.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnOkActionPerformed(evt);
            }

        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // EAST here and WEST on Cancel, so the two buttons sit against each other across the column
        // boundary.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(8, 0, 4, 0);
        getContentPane().add(btnOk, gridBagConstraints);

        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnCancelActionPerformed(evt);
            }

        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(8, 0, 4, 0);
        getContentPane().add(btnCancel, gridBagConstraints);

        jLabelStatus.setText("Status:");
        jLabelStatus.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        getContentPane().add(jLabelStatus, gridBagConstraints);

        // The status area asks for 800 by 200 but may drop to 200 by 50 when the dialog is smaller
        // than its preferred size.
        jScrollPaneStatus.setPreferredSize(new Dimension(800, 200));
        jScrollPaneStatus.setMinimumSize(new Dimension(200, 50));
        fldStatus.setWrapStyleWord(true);
        // Disabled so the user cannot type into it; only the Ok handler writes its text.
        fldStatus.setEnabled(false);
        jScrollPaneStatus.setViewportView(fldStatus);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        getContentPane().add(jScrollPaneStatus, gridBagConstraints);

        jLabelConnectionName.setText("Connection name:");
        jLabelConnectionName.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        getContentPane().add(jLabelConnectionName, gridBagConstraints);

        jLabelDatabaseName.setText("Database name:");
        jLabelDatabaseName.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        getContentPane().add(jLabelDatabaseName, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        getContentPane().add(fldConnectionName, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        getContentPane().add(fldDatabaseName, gridBagConstraints);

        pack();
    }//GEN-END:initComponents
	
	/**
	 * Hides the dialog and disposes it, which lets the caller's blocked modal show return.
	 */
	private	void	btnCancelActionPerformed(ActionEvent evt)
	{
		dbC = null;
		setVisible(false);
		dispose();
	}

	/**
	 * Each outcome is written to the status area with a leading digit: 0 when create and connect
	 * both worked, 1 when the create worked but the connect failed, 2 when the create statement
	 * failed.
	 */
	private	void	btnOkActionPerformed(ActionEvent evt)
	{
		String		newURL;
		DatabaseConnection	channel;
		
		channel = DatabaseConnections.getDatabaseConnectionFromSelection(comboBoxExistingDB);
		// When the selection maps to no connection, the press has no visible effect: no statement
		// runs and the status area is left as it was.
		if (channel != null)
			// Embedded double quotes are doubled so the name stays one quoted identifier
			if (channel.executeUpdate("create database \"" + fldDatabaseName.getText().replace("\"", "\"\"") + "\";"))
			{
				// The new connection takes the selected connection's URL with the new database
				// name in place of the old one, which follows the last '/' or ':' before any '?'.
				String url = channel.getURL();
				// end is the index of the first '?', or the URL length when there is none, so any
				// query part is carried over unchanged.
				int end = (url.indexOf('?') == -1 ? url.length() : url.indexOf('?'));
				// start is one past the later of the last '/' and the last ':' before end; if
				// neither occurs, both lookups give -1, start is 0, and everything before end is
				// replaced.
				int start = Math.max(url.lastIndexOf('/', end), url.lastIndexOf(':', end)) + 1;
				newURL = url.substring(0, start) + fldDatabaseName.getText() + url.substring(end);
				
				// Only the name and URL come from this dialog; driver, login and password are
				// taken from the selected connection.
				dbC = new DatabaseConnection(fldConnectionName.getText(), 
					channel.getDriver(), 
					channel.getLogin(), 
					channel.getPassword(),
					newURL);
				
				Connection con = dbC.getConnection();
				// The database now exists even when this connect fails, but no connection is
				// handed back for it.
				if (con == null)
				{
					fldStatus.setText("1 Database creation appeared to succeed, but subsequent connection failed:\n\n" + dbC.getStatus());
					// Cleared so getDatabaseConnection returns null while the dialog stays open.
					dbC = null;
				}
				else
				{
					fldStatus.setText("0 Database creation succeeded:\n\n" + dbC.getStatus());

					setVisible(false);
					dispose();
				}
			}
			else
				fldStatus.setText("2 Database create failed:\n\n" + channel.getStatus());
	}
	
	public DatabaseConnection	getDatabaseConnection()
	{
		return dbC;
	}

	/**
	 * Leaves dbC as it is. While the dialog is open it is null, because every Ok path that keeps
	 * the dialog open resets it, so closing the window this way also yields null.
	 */
	void closeDialog(WindowEvent evt)
	{
		setVisible(false);
		dispose();
	}

	public	DialogDBCreate()
	{
		initComponents();
		
		// The selection in this model is what the Ok handler reads to choose the connection that
		// runs the create statement.
		comboBoxExistingDB.setModel(DatabaseConnections.getComboBoxModel());
		fldConnectionName.setText("New Database");
		fldDatabaseName.setText("NewDB");
	}
}
