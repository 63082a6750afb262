/*
 * Shows a standalone window holding a data entry form for the employees table. The form comes from
 * a Select query, and each of its columns binds a database column to a text field. The constructor
 * initializes the database, builds the query, wraps it in a DBForm and shows the window at once,
 * so constructing one opens the form. run and main differ only in what closing does: run disposes
 * the window, while main ends the JVM.
 */
package Demos.Demo01;

import Demos.DatabaseDefinitions.DataModel;
import Demos.DatabaseDefinitions.Employees;

import ca.mb.armchair.DBAppBuilder.Beans.Column;
import ca.mb.armchair.DBAppBuilder.Beans.Database;
import ca.mb.armchair.DBAppBuilder.Beans.Query.From;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Select;
import ca.mb.armchair.DBAppBuilder.Widgets.DBForm;
import ca.mb.armchair.DBAppBuilder.Widgets.DBTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class EmployeeForm extends JFrame {
	
	/**
	 * Started from a larger program: closing disposes only this window.
	 */
	public static void run() {
		EmployeeForm demo = new EmployeeForm();
		demo.addWindowListener(new DisposeOnClose(demo));
	}
	
	public static String getDescription() {
		return "A simple data entry form.";
	}
	
    /**
     * Application entry point.
     */
    public static void main(String[] args) {
        EmployeeForm demo = new EmployeeForm();
        demo.addWindowListener(
			new WindowAdapter() {
				{init();}
				private final void init() {}
				public final void windowClosing(WindowEvent evt) {
					System.exit(0);
				}
			}
		);
    }

	public EmployeeForm() {

		//--------------------------------------------------------------------
		// Initialize the database
		//--------------------------------------------------------------------

		Database.initialize();

		//--------------------------------------------------------------------
		// Build the GUI
		//--------------------------------------------------------------------

		setTitle("DBAppBuilder - Employees");

		// Build the Select.

		Select select = new Select(DataModel.employees);
		select.setFrom(new From[] {
			new From(DataModel.employees)
		});
		
		// Primary key.

		DBTextField keyField = new DBTextField();
		keyField.setPreferredSize(new Dimension(100,17));

		Column primaryKey = new Column(Employees.employee_no, keyField);
		// Only the employee number gets a key and an ascending sort order; the name columns are
		// plain bound fields.
		primaryKey.setKey(0);
		primaryKey.setSortOrder("ASC");
		select.addColumn(primaryKey);

		// Last name.

		DBTextField lastnameField = new DBTextField();
		// Names get twice the width of the key field; pack uses these preferred sizes to size the
		// window.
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
		// pack must run before show, so the window opens at the size of the form's fields rather
		// than empty.
		pack();
		show();

	}
}
