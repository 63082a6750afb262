/*
 * Shows a main window whose content pane is a desktop pane, holding internal frames for three data
 * entry forms opened from a Files menu. Each display method creates its form on first use and adds
 * it to the desktop. Later calls show the same instance again, and the forms in this package hide
 * rather than close. The wait cursor is set around this work and restored in a finally block even
 * if building a form throws. run disposes the window on close, while main exits the JVM.
 */
package Demos.Demo02;

import ca.mb.armchair.DBAppBuilder.Beans.Database;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class Demo02 extends JFrame {
	
	/**
	 * Both cursors are built once per window and swapped by the three display methods.
	 */
	private final Cursor
		CursorWait    = new Cursor(Cursor.WAIT_CURSOR),
		CursorDefault = new Cursor(Cursor.DEFAULT_CURSOR);
	
	/**
	 * Lazily created internal frames: null until the first matching menu choice, then reused for
	 * the window's lifetime.
	 */
	private TestForm
		testForm = null;
	
	private EmployeeForm
		employeeForm = null;

	private SubForm
		subForm = null;
	
	public void displayEmployeeForm() {
		try {
			this.setCursor(CursorWait);
			// Only the first call builds the frame and adds it to the desktop; later calls reshow
			// the frame the user hid with its close box.
			if (employeeForm == null) {
				employeeForm = new EmployeeForm();
				getContentPane().add(employeeForm);
			}
			employeeForm.show();
		} finally {
			this.setCursor(CursorDefault);
		}
	}

	public void displayTestForm() {
		try {
			this.setCursor(CursorWait);
			if (testForm == null) {
				testForm = new TestForm();
				getContentPane().add(testForm);
			}
			testForm.show();
		} finally {
			this.setCursor(CursorDefault);
		}
	}

	public void displaySubForm() {
		try {
			this.setCursor(CursorWait);
			if (subForm == null) {
				subForm = new SubForm();
				getContentPane().add(subForm);
			}
			subForm.show();
		} finally {
			this.setCursor(CursorDefault);
		}
	}

	/**
	 * Files holds the three form items, a separator and Exit; Tasks and Reports are added empty.
	 * Each form item's listener just calls the matching display method.
	 */
	private final void buildMenu() {
		
		JMenuBar jMenuBarMain = new JMenuBar();
		JMenu jMenuFiles = new JMenu();
		JMenuItem jMenuItemFilesEmployees = new JMenuItem();
		JMenuItem jMenuItemFilesTest = new JMenuItem();
		JMenuItem jMenuItemFilesSubForm = new JMenuItem();
		JSeparator jSeparatorFiles1 = new JSeparator();
		JMenuItem jMenuItemFilesExit = new JMenuItem();
		JMenu jMenuTasks = new JMenu();
		JMenu jMenuReports = new JMenu();

		jMenuFiles.setMnemonic('F');
		jMenuFiles.setText("Files");
		jMenuItemFilesEmployees.setMnemonic('E');
		jMenuItemFilesEmployees.setText("Employees");
		jMenuItemFilesEmployees.addActionListener(
			new ActionListener() {
				{init();}
				private final void init() {}
				public final void actionPerformed(ActionEvent evt) {
					displayEmployeeForm();
				}
			}
		);
		jMenuFiles.add(jMenuItemFilesEmployees);
		jMenuItemFilesTest.setMnemonic('T');
		jMenuItemFilesTest.setText("Test");
		jMenuItemFilesTest.addActionListener(
			new ActionListener() {
				{init();}
				private final void init() {}
				public final void actionPerformed(ActionEvent evt) {
					Demo02.this.displayTestForm();
				}
			}
		);
		jMenuFiles.add(jMenuItemFilesTest);
		jMenuItemFilesSubForm.setMnemonic('M');
		jMenuItemFilesSubForm.setText("Master-Detail");
		jMenuItemFilesSubForm.addActionListener(
			new ActionListener() {
				{init();}
				private final void init() {}
				public final void actionPerformed(ActionEvent evt) {
					displaySubForm();
				}
			}
		);
		jMenuFiles.add(jMenuItemFilesSubForm);
		jMenuFiles.add(jSeparatorFiles1);
		jMenuItemFilesExit.setMnemonic('x');
		jMenuItemFilesExit.setText("Exit");
		jMenuItemFilesExit.addActionListener(
			new ActionListener() {
				{init();}
				private final void init() {}
				public final void actionPerformed(ActionEvent evt) {
					// Exit closes the window as its close box does: it is hidden, and the window
					// listener then disposes it, or ends the JVM when started through main.
					dispatchEvent(new WindowEvent(Demo02.this, WindowEvent.WINDOW_CLOSING));
				}
			}
		);
		jMenuFiles.add(jMenuItemFilesExit);
		jMenuBarMain.add(jMenuFiles);
		jMenuTasks.setMnemonic('T');
		jMenuTasks.setText("Tasks");
		jMenuBarMain.add(jMenuTasks);
		jMenuReports.setMnemonic('R');
		jMenuReports.setText("Reports");
		jMenuBarMain.add(jMenuReports);
		setJMenuBar(jMenuBarMain);

	}
	
	/**
	 * Started from a larger program: the window opens from the constructor, and closing disposes
	 * only this window.
	 */
	public static void run() {
		Demo02 demo = new Demo02();
		demo.addWindowListener(new DisposeOnClose(demo));
	}
	
	public static String getDescription() {
		return "Several kinds of data entry forms.";
	}
	
    /**
     * Application entry point.
     */
    public static void main(String[] args) {
        // Standalone start: the constructor already shows the window, and closing it ends the JVM.
        Demo02 demo = new Demo02();
        demo.addWindowListener(
			new WindowAdapter() {
				{init();}
				private final void init() {}
				public final void windowClosing(WindowEvent e) {
					System.exit(0);
				}				
			}
		);
    }

	/**
	 * The database is initialized here, before any form exists; the employee and master-detail
	 * forms do not initialize it themselves.
	 */
	public Demo02() {

		//--------------------------------------------------------------------
		// Initialize the database
		//--------------------------------------------------------------------

		Database.initialize();

		//--------------------------------------------------------------------
		// Build the GUI
		//--------------------------------------------------------------------

		setTitle("DBAppBuilder - Demo02");
		// The desktop pane is what lets the display methods add JInternalFrame forms that move and
		// resize inside this window.
		setContentPane(new JDesktopPane());
		buildMenu();
		pack();
		// Called after pack, this replaces the packed size with a fixed 320 by 240 window.
		this.setSize(320, 240);
		show();

	}
}
