package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Row;
import ca.mb.armchair.DBAppBuilder.Helpers.RowAdapter;
import ca.mb.armchair.DBAppBuilder.Helpers.RowEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A button bound to a Row: it runs action() on each press and refresh() on each refresh of the
 * row's controllers. A repeating button keeps running its action while held down.
 */
public abstract class RowButton extends JButton {

	private Row dbRow = null;

	/**
	 * Kept in a field so setRow() can remove the same instance it added.
	 */
	private RowAdapter rowListener = new RowAdapter() {
		public final void refreshController(RowEvent e) { refresh(); }
	};

	private boolean repeating = false;

	/**
	 * Runs the action at a steady rate while a repeating button is held down.
	 */
	private Timer repeater = new Timer(100, new ActionListener() {
		public final void actionPerformed(ActionEvent evt) {
			// The timer stops itself once the button is released, disabled or no longer armed,
			// such as when the pointer leaves it.
			if (isEnabled() && getModel().isArmed() && getModel().isPressed())
				action(evt);
			else
				repeater.stop();
		}
	});

	/**
	 * Sets whether the button's state follows the row
	 */
	public abstract void refresh();

	/**
	 * What a press does to the row
	 */
	public abstract void action(ActionEvent evt);

	public void setRow(Row dbR) {
		// The old row is detached first, so its refreshes no longer reach this button.
		if (dbRow != null)
			dbRow.removeRowListener(rowListener);
		dbRow = dbR;
		if (dbRow != null)
			dbRow.addRowListener(rowListener);
	}

	public Row getRow() {
		return dbRow;
	}

	public void setRepeating(boolean b) {
		repeating = b;
	}

	private final void init() {
		// A press runs the action once, on release. A held repeating button runs it once more on
		// release, after the repeats.
		addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent evt) { action(evt); }
		});
		// The first repeat comes after the press has been held for a while.
		repeater.setInitialDelay(400);
		getModel().addChangeListener(new ChangeListener() {
			public final void stateChanged(ChangeEvent evt) {
				// Only repeating buttons start the timer. Any other state stops it.
				if (repeating && getModel().isArmed() && getModel().isPressed()) {
					// Checked first so further state changes during one press do not restart the
					// initial delay.
					if (!repeater.isRunning()) repeater.start();
				} else
					repeater.stop();
			}
		});
	}

	public RowButton() {
		super();
		init();
	}

	public RowButton(Row dbR) {
		super();
		init();
		// No refresh is done here; the enabled state waits for the row's next refresh.
		setRow(dbR);
	}
}
