/*
 * Modal dialog that collects a connection's name, driver, URL, login, password and logging flag,
 * and on Ok tries to connect with them. Each constructor fills the form, either from the default
 * connection in DatabaseConnections or from a connection the caller passes in. Ok builds a new
 * DatabaseConnection from the field values and closes the dialog only when getConnection returns a
 * non-null Connection. On a failure the reason goes to the status area and the dialog stays open
 * for edits. The caller reads the result through getDatabaseConnection once the modal show
 * returns.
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
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class DialogDBSelect extends JDialog
{
	/**
	 * Holds the connection of the Ok press that connected; a failed connect and Cancel reset it
	 * to null.
	 */
	private DatabaseConnection	dbC = null;
	
	private JLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JLabel jLabel2;
    private JCheckBox jCheckBoxLogging;
    private JTextField fldDBDriver;
    private JLabel jLabel7;
    private JTextField fldDBURL;
    private JButton btnOk;
    private JPasswordField fldPassword;
    private JTextArea fldStatus;
    private JLabel jLabel6;
    private JButton btnCancel;
    private JTextField fldName;
    private JTextField fldLogin;
    private JLabel jLabel5;

	/**
	 * Builds an eight-row grid with labels in column 0 and inputs in column 1: connection name,
	 * driver, URL, login, password, logging checkbox, status, then Ok and Cancel in row 7.
	 * Placement comes from gridx and gridy, so the order of the add calls does not matter.
	 */
	private void initComponents()//GEN-BEGIN:initComponents
    {
        GridBagConstraints gridBagConstraints;

        jLabel1 = new JLabel();
        fldName = new JTextField();
        fldDBDriver = new JTextField();
        jLabel2 = new JLabel();
        fldDBURL = new JTextField();
        jLabel3 = new JLabel();
        fldLogin = new JTextField();
        jLabel4 = new JLabel();
        fldPassword = new JPasswordField();
        jLabel7 = new JLabel();
        jCheckBoxLogging = new JCheckBox();
        btnOk = new JButton();
        btnCancel = new JButton();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jScrollPane1 = new JScrollPane();
        fldStatus = new JTextArea();

        getContentPane().setLayout(new GridBagLayout());

        setTitle("Select Database");
        // Modal, so setVisible(true) blocks the caller until Ok succeeds, Cancel is pressed or the
        // window is closed.
        setModal(true);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }

        });

        // With no fill the label keeps the width of its text, so the EAST anchor, not this
        // alignment, decides where the text sits.
        jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel1.setText("Database driver:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 1;
        // Labels sit flush against their fields.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(jLabel1, gridBagConstraints);

        fldName.setToolTipText("A name that uniquely identifies this connection.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // The 3-pixel right inset keeps the field off the dialog's right edge; every column-1 text
        // field and the status area use it.
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        getContentPane().add(fldName, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        getContentPane().add(fldDBDriver, gridBagConstraints);

        jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel2.setText("Database URL:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(jLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        getContentPane().add(fldDBURL, gridBagConstraints);

        jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel3.setText("Login:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(jLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        getContentPane().add(fldLogin, gridBagConstraints);

        jLabel4.setText("Password:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(jLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        getContentPane().add(fldPassword, gridBagConstraints);

        jLabel7.setText("Enable logging:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(jLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        // The checkbox sits at the left of its cell and does not stretch.
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(jCheckBoxLogging, gridBagConstraints);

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
        gridBagConstraints.gridy = 7;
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
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(8, 0, 4, 0);
        getContentPane().add(btnCancel, gridBagConstraints);

        jLabel5.setText("Status:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        getContentPane().add(jLabel5, gridBagConstraints);

        jLabel6.setText("Connection name:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // No anchor is set, so this label is centred in column 0 and not pushed east like the
        // other labels.
        getContentPane().add(jLabel6, gridBagConstraints);

        // The status area may shrink from its 800 by 200 preferred size to 200 by 50 when the
        // dialog is too small.
        jScrollPane1.setMinimumSize(new Dimension(200, 50));
        jScrollPane1.setPreferredSize(new Dimension(800, 200));
        fldStatus.setWrapStyleWord(true);
        // Disabled so the user cannot type into it; only the Ok handler changes its text.
        fldStatus.setEnabled(false);
        jScrollPane1.setViewportView(fldStatus);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        pack();
    }//GEN-END:initComponents
	
	/**
	 * Clears the result, then hides and disposes the dialog so the caller's blocked show returns
	 * with null to read.
	 */
	private	void	btnCancelActionPerformed(ActionEvent evt)
	{
		dbC = null;
		setVisible(false);
		dispose();
	}

	/**
	 * Each press builds a fresh DatabaseConnection from the current field values, so edits made
	 * after a failure are used on the next try.
	 */
	private	void	btnOkActionPerformed(ActionEvent evt)
	{
		dbC = new DatabaseConnection(fldName.getText(), 
			fldDBDriver.getText(), 
			fldLogin.getText(), 
			new String(fldPassword.getPassword()),
			fldDBURL.getText());
		// Set before getConnection, so the checkbox value is already in place when the connect is
		// attempted.
		dbC.setLogging (jCheckBoxLogging.isSelected());
	
		Connection con = dbC.getConnection();
		// A null Connection counts as a failed connect; the message then includes the text from
		// dbC.getStatus().
		if (con == null)
		{
			fldStatus.setText("1 Connection failed:\n\n" + dbC.getStatus());
			// Reset so a failed attempt is never handed back, even if the user closes the window
			// next.
			dbC = null;
		}
		else
		{
			// The leading 0 here and the 1 above let the status text show success or failure at a
			// glance.
			fldStatus.setText("0 Connection succeeded:\n\n" + dbC.getStatus());
			
			setVisible(false);
			dispose();
		}
	}
	
	
	/**
	 * Returns the field itself, so the caller gets the same object that Ok built.
	 */
	public DatabaseConnection	getDatabaseConnection()
	{
		return dbC;
	}

	/**
	 * Leaves dbC as it is. While the dialog is open it is null, because a failed Ok resets it, so
	 * closing the window yields null.
	 */
	void closeDialog(WindowEvent evt)
	{
		setVisible(false);
		dispose();
	}

	/**
	 * db is dereferenced at once, so this constructor needs getDefaultDefaultDatabaseConnection to
	 * return a connection.
	 */
	public	DialogDBSelect()
	{
		initComponents();
		DatabaseConnection db;
	
		db = DatabaseConnections.getDefaultDefaultDatabaseConnection();
	
		fldName.setText (db.getDescription());
		fldDBDriver.setText (db.getDriver());
		fldDBURL.setText (db.getURL());
		fldLogin.setText (db.getLogin());
		fldPassword.setText (db.getPassword());

		jCheckBoxLogging.getModel().setSelected(db.isLogging());		
	}

	/**
	 * The fields start with the given connection's values. Ok builds a new object and never
	 * changes db itself.
	 */
	public	DialogDBSelect(DatabaseConnection db)
	{
		initComponents();
	
		fldName.setText (db.getDescription());
		fldDBDriver.setText (db.getDriver());
		fldDBURL.setText (db.getURL());
		fldLogin.setText (db.getLogin());
		fldPassword.setText (db.getPassword());

		jCheckBoxLogging.getModel().setSelected(db.isLogging());		
	}
}
