/*
 * Builds an internal frame whose DBForm shows and edits rows of the test table, one widget per
 * column, including two employee references. A single Select over test collects every column. Each
 * employee foreign key is a hidden column linked through a ForeignKey to a sub-select on its own
 * alias of employees; the same ForeignKey feeds both a combo box and a left join on the test From.
 * Lookup widgets list rows from the PostgreSQL pg_tables catalog. A RowLocator on a separate query
 * and two buttons that insert or rewrite rows through the form's locked Select sit in the form's
 * accessory panel.
 */
package Demos.Demo02;

import Demos.DatabaseDefinitions.DataModel;
import Demos.DatabaseDefinitions.Employees;
import Demos.DatabaseDefinitions.Test;

import ca.mb.armchair.DBAppBuilder.Beans.Column;
import ca.mb.armchair.DBAppBuilder.Beans.ForeignKey;
import ca.mb.armchair.DBAppBuilder.Beans.Query.From;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Join;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Select;
import ca.mb.armchair.DBAppBuilder.Widgets.DBCheckBox;
import ca.mb.armchair.DBAppBuilder.Widgets.DBComboBox;
import ca.mb.armchair.DBAppBuilder.Widgets.DBEditorPane;
import ca.mb.armchair.DBAppBuilder.Widgets.DBForm;
import ca.mb.armchair.DBAppBuilder.Widgets.DBLabel;
import ca.mb.armchair.DBAppBuilder.Widgets.DBList;
import ca.mb.armchair.DBAppBuilder.Widgets.DBPasswordField;
import ca.mb.armchair.DBAppBuilder.Widgets.DBRadioButton;
import ca.mb.armchair.DBAppBuilder.Widgets.DBScrollBar;
import ca.mb.armchair.DBAppBuilder.Widgets.DBSlider;
import ca.mb.armchair.DBAppBuilder.Widgets.DBTextArea;
import ca.mb.armchair.DBAppBuilder.Widgets.DBTextField;
import ca.mb.armchair.DBAppBuilder.Widgets.DBTextPane;
import ca.mb.armchair.DBAppBuilder.Widgets.DBToggleButton;
import ca.mb.armchair.DBAppBuilder.Widgets.RowLocator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class TestForm extends JInternalFrame
{
    public TestForm()
    {
        // The four flags make the frame resizable, closable, maximizable and iconifiable, in that
        // order of the JInternalFrame constructor.
        super("Test", true, true, true, true);

        // Closing only hides the frame, so the same instance and its form can be shown again
        // instead of being rebuilt.
        this.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);

        Select select = new Select(DataModel.test); // the single table we're using in this form

		    // The From is held in testFrom because the two employee joins are attached to it
		    // further down, once their foreign keys exist.
		    From testFrom = new From(DataModel.test);
		    select.setFrom(new From[] { testFrom });

		    DBTextField tfKey = new DBTextField();
		    tfKey.setPreferredSize(new Dimension(100, 17));
		    // primaryKey is kept in a local because the Add button's listener writes each random
		    // key straight into this column's text field.
		    Column primaryKey = new Column(Test.testnumber, tfKey);
		    primaryKey.setKey(0);
		    primaryKey.setSortOrder("ASC");
        select.addColumn(primaryKey); // make this the primary key

		    // make a sub-select to represent employees1
		    Column employee_fk1 = new Column(Test.employee1);
		    // The raw employee1 value is fetched but not shown; the combo box below edits it
		    // through the foreign key.
		    employee_fk1.setHidden(true);
		    select.addColumn(employee_fk1); // make this foreign key column 1, the hard way

		    Select employees1 = new Select();
		    // The alias employees1 lets employees be joined twice in one query;
		    // setSource("employees1") further down ties the displayed last name to this copy.
		    employees1.setFrom(new From[] { new From(DataModel.employees, "employees1") });
        // This hidden employee_no is the target side of the ForeignKey and the key of the combo
        // box's own query.
        Column employee_pk1 = new Column(Employees.employee_no);
		    employee_pk1.setKey(0);
        employee_pk1.setHidden(true);
		    employees1.addColumn(employee_pk1);
		    Column lastname = new Column(Employees.lastname);
		    lastname.setSortOrder("ASC");
		    employees1.addColumn(lastname);
		    Column firstname = new Column(Employees.firstname);
		    firstname.setSortOrder("ASC");
		    employees1.addColumn(firstname);

		    // One ForeignKey object pairs test.employee1 with employees1.employee_no; it is passed
		    // both to the combo box and to the left join, so both use the same link.
		    ForeignKey test_to_employee1 = new ForeignKey(employee_fk1, employee_pk1);
		    DBComboBox employee_no1 = new DBComboBox(employees1);
		    employee_no1.setForeignKey(test_to_employee1);

		    // The last name comes from the employees1 alias but is edited through the combo box,
		    // with "Employee 1:" as its prompt.
		    Column employee_lastname1 = new Column(Employees.lastname, employee_no1);
		    employee_lastname1.setSource("employees1");
		    employee_lastname1.setAutoInsert(true);
		    employee_lastname1.setAutoUpdate(true);
		    employee_lastname1.setPrompt("Employee 1:");
		    employee_lastname1.setDescription("Emp1");
		    select.addColumn(employee_lastname1);

		    // make a sub-select to represent employees2
		    Column employee_fk2 = new Column(Test.employee2);
		    employee_fk2.setHidden(true);
		    select.addColumn(employee_fk2); // make this foreign key column 2, the hard way

		    Select employees2 = new Select();
		    employees2.setFrom(new From[] { new From(DataModel.employees, "employees2") });
        Column employee_pk2 = new Column(Employees.employee_no);
		    employee_pk2.setKey(0);
        employee_pk2.setHidden(true);
		    employees2.addColumn(employee_pk2);
		    lastname = new Column(Employees.lastname);
		    lastname.setSortOrder("ASC");
		    employees2.addColumn(lastname);
		    firstname = new Column(Employees.firstname);
		    firstname.setSortOrder("ASC");
		    employees2.addColumn(firstname);

		    ForeignKey test_to_employee2 = new ForeignKey(employee_fk2, employee_pk2);
		    DBComboBox employee_no2 = new DBComboBox(employees2);
		    employee_no2.setForeignKey(test_to_employee2);

		    Column employee_lastname2 = new Column(Employees.lastname, employee_no2);
		    employee_lastname2.setSource("employees2");
		    employee_lastname2.setAutoInsert(true);
		    employee_lastname2.setAutoUpdate(true);
		    employee_lastname2.setPrompt("Employee 2:");
		    employee_lastname2.setDescription("Emp2");
		    select.addColumn(employee_lastname2);

				// LEFT joins keep every test row even when employee1 or employee2 matches no
				// employee, leaving the employee columns empty for that row.
				testFrom.setJoin(new Join[] {
							  new Join(employees1, test_to_employee1, Join.JoinType.JOIN_LEFT),
								new Join(employees2, test_to_employee2, Join.JoinType.JOIN_LEFT) });

		    // The combo box's choices are the tablename values of pg_tables; the chosen name is
		    // stored in test.dbcombobox.
		    Select select1 = new Select();
		    select1.setFrom(new From[] { new From("pg_tables") });
		    Column column = new Column("tablename");
		    column.setKey(0);
		    column.setSortOrder("ASC");
		    select1.addColumn(column);

		    DBComboBox combo = new DBComboBox(select1);
		    combo.setNullSelection("<none>");
		    select.addColumn(new Column(Test.dbcombobox, combo));

		    // The list query returns tablename as key plus hasindexes; the selection is stored in
		    // test.dblist, and the column is made scrollable.
		    Select select2 = new Select();
		    select2.setFrom(new From[] { new From("pg_tables") });
		    column = new Column("tablename");
		    column.setKey(0);
		    column.setSortOrder("ASC");
		    select2.addColumn(column);
				column = new Column("hasindexes");
    	  column.setSortOrder("ASC");
    	  select2.addColumn(column);

		    DBList list = new DBList(select2);
		    list.setNullSelection("<none>");
		    column = new Column(Test.dblist, list);
		    column.setScrollable(true);
		    select.addColumn(column);

		    // From here on, each column binds one widget type to a test column of the matching
		    // name; widths and heights are set only where a preferred size is given.
		    select.addColumn(new Column(Test.dbcheckbox, new DBCheckBox()));

		    select.addColumn(new Column(Test.dblabel, new DBLabel()));

		    DBPasswordField passwordField = new DBPasswordField();
		    passwordField.setPreferredSize(new Dimension(100, 17));
		    select.addColumn(new Column(Test.dbpasswordfield, passwordField));

		    select.addColumn(new Column(Test.dbradiobutton, new DBRadioButton()));

		    DBScrollBar scrollBar = new DBScrollBar();
		    scrollBar.setOrientation(JScrollBar.HORIZONTAL);
		    scrollBar.setPreferredSize(new Dimension(200, 17));
		    select.addColumn(new Column(Test.dbscrollbar, scrollBar));

		    select.addColumn(new Column(Test.dbslider, new DBSlider()));

		    DBTextField tfField = new DBTextField();
		    tfField.setPreferredSize(new Dimension(200, 17));
		    select.addColumn(new Column(Test.dbtextfield, tfField));

		    DBToggleButton toggleButton = new DBToggleButton();
		    toggleButton.setPreferredSize(new Dimension(40, 40));
		    select.addColumn(new Column(Test.dbtogglebutton, toggleButton));

		    DBTextArea textArea = new DBTextArea();
		    textArea.setPreferredSize(new Dimension(200, 75));
		    column = new Column(Test.dbtextarea, textArea);
		    column.setScrollable(true);
		    select.addColumn(column);

		    DBEditorPane editorPane = new DBEditorPane();
		    editorPane.setPreferredSize(new Dimension(200, 75));
		    column = new Column(Test.dbeditorpane, editorPane);
		    column.setScrollable(true);
		    select.addColumn(column);

		    DBTextPane textPane = new DBTextPane();
		    textPane.setPreferredSize(new Dimension(200, 75));
		    column = new Column(Test.dbtextpane, textPane);
	    	column.setScrollable(true);
		    select.addColumn(column);

// done with the views, create the form -------------------------------------------------

        final DBForm form = new DBForm(select);

        // The form has been built from select only after all its columns and joins were added.
        form.getRow().setPaginated(true);

        JPanel jPanelLocator = new JPanel();
        jPanelLocator.setLayout(new FlowLayout());
				jPanelLocator.add(new JLabel("Select record by something: "));

		    // locateQuery is separate from the form's Select; it reads only testnumber from
		    // "test", and setRow links the locator to the form's row.
		    Select locateQuery = new Select();
		    locateQuery.setFrom(new From[] { new From("test") } );

		    column = new Column(Test.testnumber);
		    column.setSortOrder("ASC");
		    column.setKey(0);
		    locateQuery.addColumn(column);

		    RowLocator dbRowLocator = new RowLocator(locateQuery);
		    dbRowLocator.setRow(form.getRow());
		    dbRowLocator.setMinimumSize(new Dimension(20, 20));
		    dbRowLocator.setPreferredSize(new Dimension(70, 20));
    		jPanelLocator.add(dbRowLocator);

		    JPanel tools = new JPanel();
		    tools.setLayout(new FlowLayout());
		    JButton addButton = new JButton("Add Random Records");
		    addButton.addActionListener(new ActionListener()
		    {
		        public final void actionPerformed(ActionEvent e)
		        {
		            // The form's Select is taken with lockSelect and given back with unlockSelect
		            // once the ten inserts are done.
		            Select DBA = form.getRow().lockSelect();
		            for (int i = 0; i < 10; i++)
		            {
		                // Clearing first makes each inserted row start from empty widget values,
		                // so only the new key is set. The key is Math.random() times 1000 cast to
		                // int, a value from 0 to 999; for example, 0.4567 gives 456.7, truncated
		                // to 456.
		                DBA.getColumns().clearComponentValues();
		                primaryKey.setComponentValue(Integer.toString((int)(Math.random() * 1000d)));
		                DBA.insert();
		            }
		            form.getRow().unlockSelect();
		        }
		    });
		    tools.add(addButton);

		    JButton updateButton = new JButton("Update Records");
		    updateButton.addActionListener(new ActionListener()
		    {
		        public final void actionPerformed(ActionEvent e)
		        {
		            Select DBA = form.getRow().lockSelect();

		            // The column is looked up once, then reset and next step through every row;
		            // each row's dbtextfield gets a new random number from 0 to 999 before update
		            // writes it.
		            Column column = DBA.getColumns().getColumn(Test.dbtextfield);
		            DBA.reset();
		            while (DBA.next())
		            {
		                column.setComponentValue(Integer.toString((int)(Math.random() * 1000d)));
		                DBA.update();
		            }
		            form.getRow().unlockSelect();
		        }
		    });
		    tools.add(updateButton);

		    // The button panel is nested inside the locator panel, so both appear together in the
		    // accessory panel's centre.
		    jPanelLocator.add(tools);

        form.getAccessoryPanel().setLayout(new BorderLayout());
        form.getAccessoryPanel().add(jPanelLocator, BorderLayout.CENTER);

        this.getContentPane().add(form, BorderLayout.CENTER);

        // setSize runs after pack, so the frame opens at 640 by 480 whatever size pack computed.
        pack();
        this.setSize(640, 480);
    }// TestForm()

}
