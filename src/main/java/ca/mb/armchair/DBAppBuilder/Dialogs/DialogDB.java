/*
 * A modal Swing dialog that shows the database connections kept by DatabaseConnections and lets
 * the user create, add, edit, remove, test or mark one as default. The constructor builds the
 * widgets and then fills the list through refreshDisplay. Each button handler reads the list's
 * selected index or item, calls a static DatabaseConnections method, and then calls refreshDisplay
 * so the list shows the shared collection again. The dialog holds no connection data of its own;
 * the state it shows and changes sits in DatabaseConnections.
 */
package ca.mb.armchair.DBAppBuilder.Dialogs;

import ca.mb.armchair.DBAppBuilder.Beans.DatabaseConnection;
import ca.mb.armchair.DBAppBuilder.Beans.DatabaseConnections;

/**
 * 
 * Presentation (not logic) for the management of multiple databases.
 * 
 * @see DatabaseConnections
 */

public class DialogDB extends javax.swing.JDialog
{
	
	/** Creates new form DialogDB */
	public DialogDB()
	{
		initComponents();
		// This must run after initComponents, because it uses jListDatabases, which initComponents
		// creates.
		refreshDisplay();
	}
	
	private void initComponents()
	{
		jSplitPane1 = new javax.swing.JSplitPane();
		jPanel1 = new javax.swing.JPanel();
		jButtonNew = new javax.swing.JButton();
		jButtonAdd = new javax.swing.JButton();
		jButtonProperties = new javax.swing.JButton();
		jButtonRemove = new javax.swing.JButton();
		jButtonTest = new javax.swing.JButton();
		jButtonSaveAsDefault = new javax.swing.JButton();
		jButtonExit = new javax.swing.JButton();
		jScrollPane1 = new javax.swing.JScrollPane();
		jListDatabases = new javax.swing.JList();

		setTitle("Databases");
		// Being modal, the dialog blocks input to the application's other windows until it is
		// hidden.
		setModal(true);
		addWindowListener(new java.awt.event.WindowAdapter()
				  {
					  public void windowClosing(java.awt.event.WindowEvent evt)
					  {
						  closeDialog(evt);
					  }
				  }
		);

		jSplitPane1.setDividerLocation(350);
		jSplitPane1.setPreferredSize(new java.awt.Dimension(500, 200));
		jSplitPane1.setMinimumSize(new java.awt.Dimension(500, 200));
		// Seven rows, one for each of the seven buttons added below, in the order they are added.
		jPanel1.setLayout(new java.awt.GridLayout(7, 1));

		jPanel1.setPreferredSize(new java.awt.Dimension(170, 161));
		jPanel1.setMinimumSize(new java.awt.Dimension(155, 161));
		jButtonNew.setToolTipText("Create a new database and add it to the list");
		jButtonNew.setMnemonic('n');
		jButtonNew.setText("New");
		jButtonNew.addActionListener(new java.awt.event.ActionListener()
					     {
						     public void actionPerformed(java.awt.event.ActionEvent evt)
						     {
							     doNew(evt);
						     }
					     }
		);

		jPanel1.add(jButtonNew);

		jButtonAdd.setToolTipText("Add an existing database to the list");
		jButtonAdd.setMnemonic('a');
		jButtonAdd.setText("Add");
		jButtonAdd.addActionListener(new java.awt.event.ActionListener()
					     {
						     public void actionPerformed(java.awt.event.ActionEvent evt)
						     {
							     doAdd(evt);
						     }
					     }
		);

		jPanel1.add(jButtonAdd);

		jButtonProperties.setToolTipText("Change the properties of a database connection");
		jButtonProperties.setMnemonic('p');
		jButtonProperties.setText("Properties");
		// Properties, Remove, Test and Set as Default start disabled, because each acts on a
		// selected item; ListValueChanged enables them once something is selected.
		jButtonProperties.setEnabled(false);
		jButtonProperties.addActionListener(new java.awt.event.ActionListener()
						    {
							    public void actionPerformed(java.awt.event.ActionEvent evt)
							    {
								    doProperties(evt);
							    }
						    }
		);

		jPanel1.add(jButtonProperties);

		jButtonRemove.setToolTipText("Remove a database from the list");
		jButtonRemove.setText("Remove");
		jButtonRemove.setEnabled(false);
		jButtonRemove.addActionListener(new java.awt.event.ActionListener()
						{
							public void actionPerformed(java.awt.event.ActionEvent evt)
							{
								doRemove(evt);
							}
						}
		);

		jPanel1.add(jButtonRemove);

		jButtonTest.setToolTipText("Test a database connection");
		jButtonTest.setMnemonic('t');
		jButtonTest.setText("Test");
		jButtonTest.setEnabled(false);
		jButtonTest.addActionListener(new java.awt.event.ActionListener()
					      {
						      public void actionPerformed(java.awt.event.ActionEvent evt)
						      {
							      doTest(evt);
						      }
					      }
		);

		jPanel1.add(jButtonTest);

		jButtonSaveAsDefault.setToolTipText("Use the selected connection's settings for all unspecified database connections.");
		jButtonSaveAsDefault.setText("Set as Default");
		jButtonSaveAsDefault.setEnabled(false);
		jButtonSaveAsDefault.addActionListener(new java.awt.event.ActionListener()
						       {
							       public void actionPerformed(java.awt.event.ActionEvent evt)
							       {
								       doSetAsDefault(evt);
							       }
						       }
		);

		jPanel1.add(jButtonSaveAsDefault);

		jButtonExit.setToolTipText("Exit from this window");
		jButtonExit.setMnemonic('x');
		jButtonExit.setText("Exit");
		jButtonExit.addActionListener(new java.awt.event.ActionListener()
					      {
						      public void actionPerformed(java.awt.event.ActionEvent evt)
						      {
							      doExit(evt);
						      }
					      }
		);

		jPanel1.add(jButtonExit);

		jSplitPane1.setRightComponent(jPanel1);

		jScrollPane1.setPreferredSize(new java.awt.Dimension(230, 131));
		jListDatabases.addListSelectionListener(new javax.swing.event.ListSelectionListener()
							{
								public void valueChanged(javax.swing.event.ListSelectionEvent evt)
								{
									ListValueChanged(evt);
								}
							}
		);

		jScrollPane1.setViewportView(jListDatabases);

		jSplitPane1.setLeftComponent(jScrollPane1);

		getContentPane().add(jSplitPane1, java.awt.BorderLayout.CENTER);

		pack();
	}
	
	private void doSetAsDefault(java.awt.event.ActionEvent evt)
	{
		DatabaseConnection c = DatabaseConnections.getDatabaseConnectionFromSelection(jListDatabases);
		// If the selected connection is already the default, the method returns without refreshing
		// or saving.
		if (c.isDefault())
			return;
		// The flag is cleared on every connection before it is set on the chosen one, so
		// afterwards at most that one is marked default.
		for (int i = 0; i < DatabaseConnections.getSize(); i++)
			DatabaseConnections.getDatabaseConnection(i).setDefault(false);
		c.setDefault(true);
		refreshDisplay();
		// The new default is written out only after the flags are updated and the list is redrawn.
		DatabaseConnections.save();
	}
	
	private void ListValueChanged(javax.swing.event.ListSelectionEvent evt)
	{
		// getSelectedIndex returns -1 when nothing is selected, so the four selection-dependent
		// buttons are enabled or disabled together.
		boolean selectionActive = (jListDatabases.getSelectedIndex() != -1);
		jButtonProperties.setEnabled(selectionActive);
		jButtonTest.setEnabled(selectionActive);
		jButtonRemove.setEnabled(selectionActive);
		jButtonSaveAsDefault.setEnabled(selectionActive);
	}
	
	private void doExit(java.awt.event.ActionEvent evt)
	{
		// Hiding and then disposing releases the window's resources; closeDialog does the same for
		// the window's close button.
		setVisible(false);
		dispose();
	}
	
	/**
	* Returns the database connection currently selected in the list.
	 * @return DatabaseConnection
	 */
	public DatabaseConnection getSelectedConnection()
	{
		return DatabaseConnections.getDatabaseConnectionFromSelection(jListDatabases);
	}
	
	private void doTest(java.awt.event.ActionEvent evt)
	{
		// The connection is chosen by its list index, which matches its position in
		// DatabaseConnections because the list model comes from that collection.
		String msg = DatabaseConnections.testConnection(jListDatabases.getSelectedIndex());
		new DialogLongString(msg).show();
	}
	
	private void doProperties(java.awt.event.ActionEvent evt)
	{
		int index = jListDatabases.getSelectedIndex();
		// With no selection the method does nothing.
		if (index != -1)
		{
			DialogDBSelect dbDlg = new DialogDBSelect(getSelectedConnection());
			dbDlg.show();
			// The edited connection is read after show returns; a null result leaves the
			// collection and the list as they were.
			DatabaseConnection dbC = dbDlg.getDatabaseConnection();
			if (dbC != null)
			{
				// Replacing at the same index keeps the edited connection in its original position
				// in the list.
				DatabaseConnections.replace(index, dbC);
				refreshDisplay();
			}
		}
	}
	
	private void doRemove(java.awt.event.ActionEvent evt)
	{
		int index = jListDatabases.getSelectedIndex();
		if (index != -1)
		{
			DatabaseConnections.remove(index);
			refreshDisplay();
		}
	}
	
	private void refreshDisplay()
	{
		// Each call sets single selection and installs a fresh model from DatabaseConnections, so
		// every change made through the handlers shows up in the list.
		jListDatabases.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		jListDatabases.setModel(DatabaseConnections.getListModel());
	}
	
	private void doAdd(java.awt.event.ActionEvent evt)
	{
		DialogDBSelect dbDlg = new DialogDBSelect();
		// As in doProperties, the connection is read after show returns, and a null result adds
		// nothing.
		dbDlg.show();
		DatabaseConnection dbC = dbDlg.getDatabaseConnection();
		if (dbC != null)
		{
			DatabaseConnections.add(dbC);
			refreshDisplay();
		}
	}
	
	private void doNew(java.awt.event.ActionEvent evt)
	{
		// This follows the same flow as doAdd, except that DialogDBCreate supplies the connection.
		DialogDBCreate dbDlg = new DialogDBCreate();
		dbDlg.show();
		DatabaseConnection dbC = dbDlg.getDatabaseConnection();
		if (dbC != null)
		{
			DatabaseConnections.add(dbC);
			refreshDisplay();
		}
	}
	
	/** Closes the dialog */
	void closeDialog(java.awt.event.WindowEvent evt)
	{
		setVisible(false);
		dispose();
	}
	
	// Variables declarations
	private javax.swing.JSplitPane jSplitPane1;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JButton jButtonNew;
	private javax.swing.JButton jButtonAdd;
	private javax.swing.JButton jButtonProperties;
	private javax.swing.JButton jButtonRemove;
	private javax.swing.JButton jButtonTest;
	private javax.swing.JButton jButtonSaveAsDefault;
	private javax.swing.JButton jButtonExit;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JList jListDatabases;
     
}
