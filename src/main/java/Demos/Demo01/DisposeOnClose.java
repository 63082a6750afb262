/*
 * Disposes the employee form window when its close box is pressed, without calling System.exit.
 */
package Demos.Demo01;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DisposeOnClose extends WindowAdapter {
	
	private final EmployeeForm demo;
	
	public final void windowClosing(WindowEvent evt) {
		demo.dispose();
	}
	
	DisposeOnClose(EmployeeForm demo) {
		this.demo = demo;
		init();
	}
	
	private final void init() {}
}
