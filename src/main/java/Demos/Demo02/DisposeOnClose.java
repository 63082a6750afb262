/*
 * Disposes the Demo02 main window when its close box is pressed, without calling System.exit.
 */
package Demos.Demo02;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DisposeOnClose extends WindowAdapter {
	
	private final Demo02 demo;
	
	public final void windowClosing(WindowEvent e) {
		demo.dispose();
	}
	
	DisposeOnClose(Demo02 demo) {
		this.demo = demo;
		init();
	}
	
	private final void init() {}
}
