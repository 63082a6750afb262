/*
 * Shows one Row's data either as a form, a vertical stack of per-column widget panels, or as a
 * DBTable, framed by a navigator, pager, status line, row selector and mode button. setMode
 * rebuilds the central view for form, table or locked mode. It is re-run when a column's
 * visibility changes or when the row locks, unlocks, or enters or leaves insert mode. displayed
 * must be called once shown to build the first view, hook row events and move to the first row.
 * lock and unlock nest, and setLink keeps the select's links in step with the DBFormLink objects.
 */
package ca.mb.armchair.DBAppBuilder.Widgets;

import ca.mb.armchair.DBAppBuilder.Beans.Columns;
import ca.mb.armchair.DBAppBuilder.Beans.DBFormLink;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Link;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Select;
import ca.mb.armchair.DBAppBuilder.Beans.Row;
import ca.mb.armchair.DBAppBuilder.Helpers.ColumnAdapter;
import ca.mb.armchair.DBAppBuilder.Helpers.ColumnEvent;
import ca.mb.armchair.DBAppBuilder.Helpers.RowAdapter;
import ca.mb.armchair.DBAppBuilder.Helpers.RowEvent;
import ca.mb.armchair.Utilities.ArrayTools.ArrayTools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class DBForm extends Form {
  public static final int TABLEANDFORM  = -1;
  public static final int TABLEONLY     = 1;
  public static final int FORMONLY      = 2;

  private Row row = new Row();
  private JScrollPane jScrollPaneForm = new JScrollPane();
  private JPanel jPanelSelector = new JPanel();
  private JPanel jPanelAccessory = new JPanel();

  JButton jButtonMode = new JButton();

  /**
   * Rebuilding with the current mode picks up a column being shown or hidden in either view;
   * setSelect moves this listener between column sets.
   */
  private ColumnAdapter columnListener = new ColumnAdapter() {
	public final void visibilityChanged(ColumnEvent e) {
	  setMode(getMode());
	}
  };

  /**
   * Set only when an insert forced table mode into form mode, so leaving insert mode returns to
   * the table only in that case.
   */
  private boolean switchedByInsert = false;
  private boolean hasBeenDisplayed = false;
  /**
   * The mode in effect when the row became locked, restored when it unlocks.
   */
  private Mode savedMode = null;

  private Mode theMode = Mode.MODE_FORM;
  /**
   * Used for a new table whenever the viewport is not already holding a table.
   */
  private int TableAutoResizeMode = JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS;
  /**
   * lockcount counts nested lock calls. preLocked records that the row was already locked at the
   * first of them, so the last unlock leaves it locked.
   */
  private int lockcount = 0;
  private boolean preLocked = false;
  private DBFormLink links[] = new DBFormLink[0];

  /**
   * Each mode is one shared instance, so modes are compared with ==.
   */
  public static class Mode extends ca.mb.armchair.Utilities.EnumeratedTypes.Enum {
    public static final Mode MODE_LOCKED = new Mode();
    public static final Mode MODE_TABLE  = new Mode();
    public static final Mode MODE_FORM   = new Mode();
  }

  /**
   * Detaching from the old columns before the row takes the new select keeps them from rebuilding
   * this form later; the current view is not rebuilt here.
   */
  public void setSelect(Select select) {
	for(int i=0;i<row.getColumnCount();i++)
	  row.getColumns().getColumn(i).removeColumnListener(columnListener);
	row.setSelect(select);
	for(int i=0;i<row.getColumnCount();i++)
	  row.getColumns().getColumn(i).addColumnListener(columnListener);
  }

  public Select getSelect() {
	return(row.getSelect());
  }

  public Row getRow() {
    return(row);
  }

  /**
   * Columns whose newWidgetPanel returns null get no entry, so the form may show fewer fields than
   * there are display columns.
   */
  public JPanel newForm() {
	JPanel thePanel = new JPanel();
	thePanel.setLayout(new BoxLayout(thePanel,BoxLayout.Y_AXIS));
	Columns values = row.getDisplayColumns();
	for(int i=0;i<values.getColumnCount();i++) {
	  JPanel widgetPanel = values.getColumn(i).newWidgetPanel();
	  if(widgetPanel != null)
		thePanel.add(widgetPanel);
	}
	return(thePanel);
  }
	
  /**
   * setMode builds its views through defineForm and defineTable, so a subclass overriding them
   * changes what each mode shows.
   */
  public JPanel defineForm() {
	return(newForm());
  }
	
  public DBTable newTable() {
	return(new DBTable(row));
  }
	
  public DBTable defineTable() {
	return(newTable());
  }

  public void displayed() {
  	if(hasBeenDisplayed)
  	  return;
  	
  	hasBeenDisplayed = true;
  	setMode(getMode());
  	row.addRowListener(new RowAdapter() {
  	  private final void bind(DBForm form) {
  	  	;
  	  }
  	  {
  	  	bind(DBForm.this);
  	  }
  	  // Example: in table mode the row locks, so savedMode becomes table and the view goes blank;
  	  // when the row unlocks, the table comes back. A repeated lock event while already locked
  	  // leaves savedMode alone.
  	  public final void refreshController(RowEvent e) {
  	  	if(row.isLocked() && getMode() != Mode.MODE_LOCKED) {
  	  	  savedMode = getMode();
  	  	  setMode(Mode.MODE_LOCKED);
  	  	} else if(!row.isLocked() && getMode() == Mode.MODE_LOCKED) {
  	  	  setMode(savedMode);
  	  	}
  	  }
  	  
  	  // Inserting needs the form's widgets, so table mode switches to form and remembers that it
  	  // did.
  	  public final void enterInsertMode(RowEvent e) {
  	  	if(getMode() == Mode.MODE_TABLE) {
          switchedByInsert = true;
  	      setMode(Mode.MODE_FORM);
  	    }
  	  }
  	  
  	  public final void leaveInsertMode(RowEvent e) {
  	  	if(switchedByInsert) {
  	  	  setMode(Mode.MODE_TABLE);
  	  	  switchedByInsert = false;
  	  	}
  	  }
  	});
  	// Runs after the listener is added, so row events raised by this first positioning reach the
  	// handlers above.
  	row.first();
  }
  
  public void undisplayed() {
  	row.updateIfChanged();
  }

  /**
   * Every call rebuilds the view, even for the current mode. Locked mode replaces the view with an
   * empty label and disables the mode button. validate then lays the panel out again.
   */
  public void setMode(Mode mode) {
	theMode = mode;
	if(theMode == Mode.MODE_FORM) {
	  row.setDisplayGroup(2);
      jScrollPaneForm.setViewportView(defineForm());
      jPanelSelector.setVisible(true);
      jButtonMode.setText("Table");
      jButtonMode.setEnabled(true);
	} else if(theMode == Mode.MODE_TABLE) {
	  row.setDisplayGroup(1);
      DBTable table = defineTable();
      // The old view is still in the viewport here, so a table replacing a table keeps that
      // table's resize mode; otherwise the stored TableAutoResizeMode applies.
      table.setAutoResizeMode(getTableAutoResizeMode());
	  jScrollPaneForm.setViewportView(table);
      jPanelSelector.setVisible(false);
      jButtonMode.setText("Form");
      jButtonMode.setEnabled(true);
	} else if(theMode == Mode.MODE_LOCKED) {
	  jScrollPaneForm.setViewportView(new JLabel());
      jPanelSelector.setVisible(false);
	  jButtonMode.setEnabled(false);
	}
	validate();
  }
  
  public Mode getMode() {
	return(theMode);
  }
  
  public void switchMode() {
    if(getMode() == Mode.MODE_FORM)
	  setMode(Mode.MODE_TABLE);
	else if(getMode() == Mode.MODE_TABLE)
	  setMode(Mode.MODE_FORM);
  }

  public JPanel getAccessoryPanel() {
    return(jPanelAccessory);
  }
  
  /**
   * A table that is showing reports its own setting in preference to the stored one.
   */
  public int getTableAutoResizeMode() {
  	if(jScrollPaneForm.getViewport().getView() instanceof DBTable)
  	  return(((DBTable)jScrollPaneForm.getViewport().getView()).getAutoResizeMode());
  	else
  	  return(TableAutoResizeMode);
  }
  
  public void setTableAutoResizeMode(int mode) {
    TableAutoResizeMode = mode;
  	if(jScrollPaneForm.getViewport().getView() instanceof DBTable)
  	  ((DBTable)jScrollPaneForm.getViewport().getView()).setAutoResizeMode(mode);
  }
  
  /**
   * Offers the five JTable resize modes as check items, with the current one ticked. A new menu is
   * built on each click, so the ticks reflect the table at that moment.
   */
  static class TableModePopupMenu extends JPopupMenu {
	final DBForm form;
	
	private final void add(final String s, final int mode) {
	  final JCheckBoxMenuItem item = new JCheckBoxMenuItem(s);
	  super.add(item);
	  
	  if(mode == form.getTableAutoResizeMode()) 
	    item.setState(true);
	  item.addActionListener(new ActionListener() {
	    public final void actionPerformed(ActionEvent e) {
	      form.setTableAutoResizeMode(mode);
	    }
	  });
	}
	
	public TableModePopupMenu(DBForm form) {
	  this.form = form;
	  add("Auto-resize off",JTable.AUTO_RESIZE_OFF);
	  add("Resize all columns",JTable.AUTO_RESIZE_ALL_COLUMNS);
	  add("Resize last column",JTable.AUTO_RESIZE_LAST_COLUMN);
	  add("Resize next column",JTable.AUTO_RESIZE_NEXT_COLUMN);
	  add("Resize subsequent columns",JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
	}
  }

  /**
   * Example: with the row unlocked, lock, lock, unlock leaves lockcount at 1 and the row locked; a
   * second unlock brings lockcount to 0 and unlocks it. If the row was already locked before the
   * first lock, it stays locked after the last unlock.
   */
  public void lock() {
	if(lockcount == 0) {
	  if(getRow().isLocked())
		preLocked = true;
	  else {
		preLocked = false;
		getRow().setLocked(true);
	  }
    }
	lockcount++;
  }
	
  public void unlock() {
	lockcount--;
	if(lockcount == 0) {
	  if(preLocked)
		; // Do nothing
	  else if(getRow().isLocked())
		getRow().setLocked(false);
    }
  }
  
  /**
   * Each old link's Link is removed from the select and this form deregistered before the new
   * array is taken over, so a link is never attached twice. A select must be set if any link
   * carries a Link, and the array is stored as given.
   */
  public void setLink(DBFormLink link[]) {
	for(int i = 0;i < links.length;i++) {
	  DBFormLink linkage = links[i];
	  if(linkage.getLink() != null) {
	    getSelect().setLink((Link[])ArrayTools.remove(getSelect().getLink(),linkage.getLink()));
	  }
	  linkage.removeFormLink(this);
	}
	links = link;
	for(int i = 0;i < links.length;i++) {
	  DBFormLink linkage = links[i];
	  if(linkage.getLink() != null) {
	    getSelect().setLink((Link[])ArrayTools.add(getSelect().getLink(),linkage.getLink()));
	  }
	  linkage.addFormLink(this);
	}
  }

  public DBFormLink[] getLink() {
    return(links);
  }
  
  private final void init() {
    setLayout(new BorderLayout());

    JPanel jPanelContent = new JPanel();
    JScrollPane jScrollPaneAccessory = new JScrollPane();
    JPanel jPanelController = new JPanel();
    JPanel jPanelNavigator = new JPanel();
    jScrollPaneForm.setViewportView(jPanelContent);
    add(jScrollPaneForm, BorderLayout.CENTER);
    jPanelSelector.setLayout(new BorderLayout());

    jPanelSelector.setMaximumSize(new Dimension(20, 32767));
    jPanelSelector.setMinimumSize(new Dimension(20, 10));
    jPanelSelector.setPreferredSize(new Dimension(20, 10));
    RowSelector dBRowSelector = new RowSelector(row);
    dBRowSelector.setBorder(null);
    dBRowSelector.setFont(new Font("Dialog", Font.PLAIN, 10));
    dBRowSelector.setMargin(new Insets(0, 0, 0, 0));
    jPanelSelector.add(dBRowSelector, BorderLayout.CENTER);
    add(jPanelSelector, BorderLayout.EAST);

    jPanelNavigator.setLayout(new BorderLayout());
    jPanelNavigator.add(new RowPager(row), BorderLayout.NORTH);
    RowNavigator dBRowNavigator = new RowNavigator(row);
    dBRowNavigator.setRowSelector(dBRowSelector);
    jPanelNavigator.add(dBRowNavigator, BorderLayout.CENTER);

    jButtonMode.setFont(new Font("Dialog", Font.PLAIN, 10));
    jButtonMode.addActionListener(new ActionListener() {
  	  private final void bind(DBForm form) {
  	  	;
  	  }
  	  {
  	    bind(DBForm.this);
  	  }
  	  public final void actionPerformed(ActionEvent e) {
  	    DBForm.this.switchMode();
  	  }
  	});
  	jButtonMode.addMouseListener(new MouseAdapter() {
  	  private final void bind(DBForm form) {
  	  	;
  	  }
  	  {
  	  	bind(DBForm.this);
  	  }
  	  
  	  public final void mouseClicked(MouseEvent e) {
  	  	// Left clicks are handled by the action listener that switches mode; other buttons in
  	  	// table mode open the resize popup instead.
  	  	if(e.getButton() == MouseEvent.BUTTON1)
  	  	  ; // Do nothing
  	  	else if(getMode() == Mode.MODE_TABLE)
  	  	  { new TableModePopupMenu(DBForm.this).show(jButtonMode,0,0); }
  	  }
  	});
  	jPanelNavigator.add(jButtonMode, BorderLayout.EAST);

    jPanelController.setLayout(new BorderLayout());
    jPanelController.add(jPanelNavigator, BorderLayout.NORTH);
    jPanelController.add(new RowStatus(row), BorderLayout.CENTER);

    jScrollPaneAccessory.setViewportView(jPanelAccessory);
    jPanelController.add(jScrollPaneAccessory, BorderLayout.SOUTH);
    add(jPanelController, BorderLayout.NORTH);
  }
	
  public DBForm() {
	super();
	init();
  }
	
  /**
   * init builds the surrounding widgets first; the central view stays empty until displayed is
   * called.
   */
  public DBForm(Select select) {
	super();
	init();
	setSelect(select);
  }
}
