/*
 * Builds a master-detail internal frame, with an employees form on top and a table of test rows
 * below. buildMaster must run before buildDetail, because the detail link reads masterForm and
 * masterPK, which stay null until buildMaster sets them. The detail query keeps its foreign key
 * hidden and shows the linked employee's last name through a combo box. That combo box is fed by a
 * second, left-joined employees query under the alias employees1. The detail query also adds a
 * combo box of pg_tables names and a checkbox.
 */
package Demos.Demo02;

import Demos.DatabaseDefinitions.DataModel;
import Demos.DatabaseDefinitions.Employees;
import Demos.DatabaseDefinitions.Test;

import ca.mb.armchair.DBAppBuilder.Beans.Column;
import ca.mb.armchair.DBAppBuilder.Beans.DBFormLink;
import ca.mb.armchair.DBAppBuilder.Beans.ForeignKey;
import ca.mb.armchair.DBAppBuilder.Beans.Query.From;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Join;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Select;
import ca.mb.armchair.DBAppBuilder.Widgets.DBCheckBox;
import ca.mb.armchair.DBAppBuilder.Widgets.DBComboBox;
import ca.mb.armchair.DBAppBuilder.Widgets.DBForm;
import ca.mb.armchair.DBAppBuilder.Widgets.DBTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JInternalFrame;
import javax.swing.JSplitPane;

public class SubForm extends JInternalFrame {
	
	/**
	 * Filled in by the build methods; masterPK and detailFK are reused afterwards to link the two
	 * forms.
	 */
	Select masterSelect;
	Select detailSelect;
	
	Column masterPK;
	Column detailFK;
	
	DBForm masterForm;
	DBForm detailForm;
	
	private final void buildMaster() {
		
		// Build the Select.

		masterSelect = new Select(DataModel.employees);
		masterSelect.setFrom(new From[] {
			new From(DataModel.employees)
		});
		
		// Primary key.

		DBTextField keyField = new DBTextField();
		keyField.setPreferredSize(new Dimension(100,17));

		masterPK = new Column(Employees.employee_no, keyField);
		masterPK.setKey(0);
		masterPK.setSortOrder("ASC");
		masterSelect.addColumn(masterPK);

		// Last name.

		DBTextField lastnameField = new DBTextField();
		lastnameField.setPreferredSize(new Dimension(200,17));

		Column last_name = new Column(Employees.lastname, lastnameField);
		masterSelect.addColumn(last_name);

		// First name.

		DBTextField firstnameField = new DBTextField();
		firstnameField.setPreferredSize(new Dimension(200,17));

		Column first_name = new Column(Employees.firstname, firstnameField);
		masterSelect.addColumn(first_name);

		// Build the DBForm from the select.

		masterForm = new DBForm(masterSelect);
		
	}
	
	private final void buildDetail() {

		// Build the Select.

		detailSelect = new Select(DataModel.test);
		
		From testFrom = new From(DataModel.test);
		detailSelect.setFrom(new From[] {
			testFrom
		});
		
		// Primary key.

		DBTextField keyField = new DBTextField();
		keyField.setPreferredSize(new Dimension(100,17));

		Column primaryKey = new Column(Test.testnumber, keyField);
		primaryKey.setKey(0);
		primaryKey.setSortOrder("ASC");
		detailSelect.addColumn(primaryKey);

		// Foreign key.

		detailFK = new Column(Test.employee1);
		// Hidden, so the employee number stored in test.employee1 is not edited directly; the
		// combo box below presents it by name.
		detailFK.setHidden(true);
		detailSelect.addColumn(detailFK);

		// Join a combobox to test.employee1.

		Select empSelect1 = new Select();
		// The alias employees1 is the name the combo column points at through setSource below.
		empSelect1.setFrom(new From[] {
			new From(DataModel.employees,"employees1")
		});

		Column employee_pk1 = new Column(Employees.employee_no);
		employee_pk1.setKey(0);
		employee_pk1.setHidden(true);

		empSelect1.addColumn(employee_pk1);

		Column column = new Column(Employees.lastname);
		column.setSortOrder("ASC");
		empSelect1.addColumn(column);

		column = new Column(Employees.firstname);
		column.setSortOrder("ASC");
		empSelect1.addColumn(column);

		// The same ForeignKey drives both the left join and the combo box, tying the chosen
		// employee's key to test.employee1.
		ForeignKey test_to_employee1 = new ForeignKey(detailFK, employee_pk1);

		testFrom.setJoin(new Join[] {
			new Join(empSelect1, test_to_employee1, Join.JoinType.JOIN_LEFT)
		});

		DBComboBox empBox1 = new DBComboBox(empSelect1);
		empBox1.setForeignKey(test_to_employee1);

		column = new Column(Employees.lastname, empBox1);
		// setSource makes this column read lastname from the joined employees1 row, not from the
		// test table.
		column.setSource("employees1");
		column.setAutoInsert(true);
		column.setAutoUpdate(true);

		detailSelect.addColumn(column);

		// Add a combobox which is not dependent on any other table.

		Select comboSelect = new Select();

		// Reads table names from the PostgreSQL pg_tables catalog; no join ties this list to the
		// test row.
		comboSelect.setFrom(new From[] {
			new From("pg_tables")
		});

		column = new Column("tablename");
		column.setKey(0);
		column.setSortOrder("ASC");

		comboSelect.addColumn(column);

		DBComboBox dbCBox = new DBComboBox(comboSelect);
		dbCBox.setNullSelection("<none>");

		detailSelect.addColumn(
			new Column(Test.dbcombobox, dbCBox)
		);

		// Add a checkbox.

		detailSelect.addColumn(
			new Column(Test.dbcheckbox, new DBCheckBox())
		);

		//--------------------------------------------------------------------
		// Build the DBForm from the Select.
		//--------------------------------------------------------------------

		detailForm = new DBForm(detailSelect);
		// Linking by ForeignKey(masterPK, detailFK) pairs employees.employee_no in the master with
		// test.employee1 in the detail.
		detailForm.setLink(new DBFormLink[] {
			new DBFormLink(masterForm, new ForeignKey(masterPK, detailFK))
		});
		// Table mode is set only on the detail form; the master keeps its default mode.
		detailForm.setMode(DBForm.Mode.MODE_TABLE);
		
	}

	public SubForm() {

		super("Demo02 - Master-Detail", true, true, true, true);
		setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);

		buildMaster();
		buildDetail();
		
		// Put the two forms in a JSplitPane.
		
		JSplitPane jSplitPane = new JSplitPane(
			JSplitPane.VERTICAL_SPLIT,
			masterForm,
			detailForm
		);
		jSplitPane.setContinuousLayout(true);
		jSplitPane.setOneTouchExpandable(true);
		// A resize weight of 0.5 shares extra height evenly between master and detail when the
		// frame grows.
		jSplitPane.setResizeWeight(0.5d);
		jSplitPane.setDividerLocation(0.50d);
		getContentPane().add(jSplitPane, BorderLayout.CENTER);
		
		// pack sizes the frame from the split pane's preferred size; the frame stays hidden until
		// Demo02 shows it.
		pack();
		
	}
}
