/*
 * Toolbar panel that binds one Row to three side-by-side groups of controls: editing, navigation
 * and deletion. setRow hands the same Row to every contained widget, and getRow reads it back from
 * the new button, so all widgets are expected to share it. The is/set property pairs only toggle
 * visibility of controls; enabled state is left to each button's refresh, which in these button
 * classes calls only setEnabled, so the two never overwrite each other. A RowSelector can be
 * attached for the delete-selected control.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Row;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class RowNavigator extends JPanel  {
	
	/**
	 * Modify group: new, undo and save, left to right.
	 */
	private JPanel jPanelModify = new JPanel();
	private RowButtonNew dBRowButtonNew = new RowButtonNew();
	private RowButtonUndo dBRowButtonUndo = new RowButtonUndo();
	private RowButtonSave dBRowButtonSave = new RowButtonSave();

	/**
	 * Navigate group: first, previous, record number panel, next and last.
	 */
	private JPanel jPanelNavigate = new JPanel();
	private RowButtonFirst dBRowButtonFirst = new RowButtonFirst();
	private RowButtonPrevious dBRowButtonPrevious = new RowButtonPrevious();
	/**
	 * Wraps the record number widget so it can carry a border and size and be hidden as one unit.
	 */
	private JPanel jPanelRecord = new JPanel();
	private RowRecordNumber dBRowRecordNumber = new RowRecordNumber();
	private RowButtonNext dBRowButtonNext = new RowButtonNext();
	private RowButtonLast dBRowButtonLast = new RowButtonLast();

	/**
	 * Delete group; setDeletable covers only the single-record delete button.
	 */
	private JPanel jPanelDelete = new JPanel();
	private RowButtonDelete dBRowButtonDelete = new RowButtonDelete();
	private RowButtonDeleteSelected dBRowButtonDeleteSelected = new RowButtonDeleteSelected();

	/**
	 * GridLayout(1, 0) gives one row with as many equal-width columns as children, so each group,
	 * and each button inside a group, gets the same width.
	 */
	private final void initComponents() {//GEN-BEGIN:initComponents
		setLayout(new GridLayout(1, 0));
		setMinimumSize(new Dimension(50, 20));
		setPreferredSize(new Dimension(385, 20));
		jPanelModify.setLayout(new GridLayout(1, 0));
		dBRowButtonNew.setText("new");
		dBRowButtonNew.setFont(new Font("Dialog", Font.PLAIN, 10));
		jPanelModify.add(dBRowButtonNew);
		dBRowButtonUndo.setText("undo");
		dBRowButtonUndo.setFont(new Font("Dialog", Font.PLAIN, 10));
		jPanelModify.add(dBRowButtonUndo);
		dBRowButtonSave.setText("save");
		dBRowButtonSave.setFont(new Font("Dialog", Font.PLAIN, 10));
		jPanelModify.add(dBRowButtonSave);
		add(jPanelModify);
		jPanelNavigate.setLayout(new GridLayout(1, 0));
		dBRowButtonFirst.setText("<<");
		dBRowButtonFirst.setFont(new Font("Dialog", Font.PLAIN, 10));
		jPanelNavigate.add(dBRowButtonFirst);
		dBRowButtonPrevious.setText("<");
		dBRowButtonPrevious.setFont(new Font("Dialog", Font.PLAIN, 10));
		jPanelNavigate.add(dBRowButtonPrevious);
		jPanelRecord.setLayout(new GridLayout(1, 0));
		// A null highlight colour lets the etched border derive it from the background, with a
		// light gray shadow.
		jPanelRecord.setBorder(new EtchedBorder(null, Color.lightGray));
		// GridLayout gives every cell the same size, so these sizes only feed the navigator's
		// preferred-size calculation.
		jPanelRecord.setMinimumSize(new Dimension(40, 2));
		jPanelRecord.setPreferredSize(new Dimension(60, 2));
		jPanelRecord.add(dBRowRecordNumber);
		jPanelNavigate.add(jPanelRecord);
		dBRowButtonNext.setText(">");
		dBRowButtonNext.setFont(new Font("Dialog", Font.PLAIN, 10));
		jPanelNavigate.add(dBRowButtonNext);
		dBRowButtonLast.setText(">>");
		dBRowButtonLast.setFont(new Font("Dialog", Font.PLAIN, 10));
		jPanelNavigate.add(dBRowButtonLast);
		add(jPanelNavigate);
		jPanelDelete.setLayout(new GridLayout(1, 0));
		dBRowButtonDelete.setText("delete");
		dBRowButtonDelete.setFont(new Font("Dialog", Font.PLAIN, 10));
		jPanelDelete.add(dBRowButtonDelete);
		dBRowButtonDeleteSelected.setText("delete selected");
		dBRowButtonDeleteSelected.setFont(new Font("Dialog", Font.PLAIN, 10));
		jPanelDelete.add(dBRowButtonDeleteSelected);
		add(jPanelDelete);
	}//GEN-END:initComponents


	/**
	 * Binds the same Row to all ten contained widgets; any widget left out here would keep its
	 * previous Row.
	 */
	public void setRow(Row dbR) {
		dBRowButtonNew.setRow(dbR);
		dBRowButtonUndo.setRow(dbR);
		dBRowButtonSave.setRow(dbR);

		dBRowButtonFirst.setRow(dbR);
		dBRowButtonPrevious.setRow(dbR);
		dBRowRecordNumber.setRow(dbR);
		dBRowButtonNext.setRow(dbR);
		dBRowButtonLast.setRow(dbR);

		dBRowButtonDelete.setRow(dbR);
		dBRowButtonDeleteSelected.setRow(dbR);
	}
	
	public Row getRow() {
		// Reads the Row from the new button, relying on setRow having given every widget the same
		// Row.
		return dBRowButtonNew.getRow();
	}
	
	public void setRowSelector(RowSelector dbRS) {
		// Only the delete-selected control uses a RowSelector; the navigator keeps no copy and
		// reads it back from that button.
		dBRowButtonDeleteSelected.setRowSelector(dbRS);
	}
	
	public RowSelector getRowSelector() {
		return dBRowButtonDeleteSelected.getRowSelector();
	}
	
	/**
	 * Gets if the contained button dBRowButtonNew is visible
	 */
	public boolean isInsertable() {
		// The flag is the button's visibility, not its enabled state.
		return dBRowButtonNew.isVisible();
	}
	
	/**
	 * Sets the contained button dBRowButtonNew visible; making it visible
	 * also makes the update buttons visible
	 */
	public void setInsertable(boolean isInsertable) {
		dBRowButtonNew.setVisible(isInsertable);
		// Making the panel insertable also makes save and undo visible, since undo and save act on
		// an insert; passing false leaves them as they were, so call setUpdateable(false)
		// afterwards to hide them.
		if (isInsertable) setUpdateable(true);
	}
	
	/**
	 * Gets if the contained buttons dBRowButtonUndo and dBRowButtonSave are set to 
	 * visible
	 */
	public boolean isUpdateable() {
		// Checks only the undo button; save matches it because setUpdateable always sets both.
		return dBRowButtonUndo.isVisible();
	}
	
	/**
	 * Sets the contained buttons dBRowButtonUndo and dBRowButtonSave to 
	 * visible
	 */
	public void setUpdateable(boolean isUpdateable) {
		dBRowButtonUndo.setVisible(isUpdateable);
		dBRowButtonSave.setVisible(isUpdateable);
	}
	
	/**
	 * Gets if the contained buttons dBRowButtonFirst, 
	 * dBRowButtonPrevious, dBRowButtonNext, and dBRowButtonLast are set to 
	 * visible
	 */
	public boolean isNavigable() {
		// Checks only the first button, since setNavigable keeps all four in step; the record
		// number panel is separate and unaffected.
		return dBRowButtonFirst.isVisible();
	}
	
	/**
	 * Sets the contained buttons dBRowButtonFirst, 
	 * dBRowButtonPrevious, dBRowButtonNext, and dBRowButtonLast to 
	 * visible
	 */
	public void setNavigable(boolean isNavigable) {
		dBRowButtonFirst.setVisible(isNavigable);
		dBRowButtonNext.setVisible(isNavigable);
		dBRowButtonPrevious.setVisible(isNavigable);
		dBRowButtonLast.setVisible(isNavigable);
	}
	
	/**
	 * Gets if the contained button dBRowButtonDelete is set to visible
	 */
	public boolean isDeletable() {
		return dBRowButtonDelete.isVisible();
	}
	
	/**
	 * Sets the contained button dBRowButtonDelete to visible
	 */
	public void setDeletable(boolean isDeletable) {
		// The delete-selected button keeps its visibility.
		dBRowButtonDelete.setVisible(isDeletable);
	}
	
	/**
	 * Gets if the record number panel is visible
	 */
	public boolean isSelectableByRecordNumber() {
		return jPanelRecord.isVisible();
	}
	
	/**
	 * Sets the record number panel and its RowRecordNumber to visible
	 */
	public void setSelectableByRecordNumber(boolean isSelectableByRecordNumber) {
		// Hides both the wrapper panel and the widget inside it, while isSelectableByRecordNumber
		// checks only the panel.
		jPanelRecord.setVisible(isSelectableByRecordNumber);
		dBRowRecordNumber.setVisible(isSelectableByRecordNumber);
	}
	
	

	public RowNavigator() {
		super();
		initComponents();
	}

	public RowNavigator(Row dbR) {
		super();
		// The layout is built before the Row is bound.
		initComponents();
		setRow(dbR);
	}

}
