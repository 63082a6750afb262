/*
 * Builds an internal frame holding the employee data entry form, to be placed on the Demo02
 * desktop. It describes a Select over the employees table: the employee number is the keyed,
 * ascending-sorted column, and text fields show last and first name. The Select is then wrapped in
 * a DBForm. Unlike the standalone version, it neither initializes the database nor shows itself;
 * the owner adds it and shows it.
 */
package Demos.Demo02;

import Demos.DatabaseDefinitions.DataModel;
import Demos.DatabaseDefinitions.Employees;

import ca.mb.armchair.DBAppBuilder.Beans.Column;
import ca.mb.armchair.DBAppBuilder.Beans.Query.From;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Select;
import ca.mb.armchair.DBAppBuilder.Widgets.DBForm;
import ca.mb.armchair.DBAppBuilder.Widgets.DBTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JInternalFrame;

public class EmployeeForm extends JInternalFrame {

	public EmployeeForm() {
		
		// The four flags make the frame resizable, closable, maximizable and iconifiable.
		super("Employees", true, true, true, true);
		// Hiding instead of disposing lets Demo02 keep its single cached instance and show it
		// again.
		setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);

		//--------------------------------------------------------------------
		// Build the GUI
		//--------------------------------------------------------------------

		// Build the Select.

		Select select = new Select(DataModel.employees);
		select.setFrom(new From[] {
			new From(DataModel.employees)
		});
		
		// Primary key.

		DBTextField keyField = new DBTextField();
		keyField.setPreferredSize(new Dimension(100,17));

		Column primaryKey = new Column(Employees.employee_no, keyField);
		primaryKey.setKey(0);
		primaryKey.setSortOrder("ASC");
		select.addColumn(primaryKey);

		// Last name.

		DBTextField lastnameField = new DBTextField();
		lastnameField.setPreferredSize(new Dimension(200,17));

		Column last_name = new Column(Employees.lastname, lastnameField);
		select.addColumn(last_name);

		// First name.

		DBTextField firstnameField = new DBTextField();
		firstnameField.setPreferredSize(new Dimension(200,17));

		Column first_name = new Column(Employees.firstname, firstnameField);
		select.addColumn(first_name);

		// Build the DBForm from the select.

		DBForm form = new DBForm(select);
		this.getContentPane().add(form, BorderLayout.CENTER);
		// The frame is sized here but stays hidden until its owner calls show.
		pack();
		
	}
}
