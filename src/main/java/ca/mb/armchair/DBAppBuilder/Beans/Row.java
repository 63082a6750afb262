/*
 * Adapts a Select to Swing's TableModel and acts as the cursor controller for its current row.
 * Navigation, requery and find first save pending column edits through updateIfChanged, and they
 * abort when that save fails. After moving, they notify RowListeners through RowSupport and
 * refresh controllers. Column events refresh controllers, and query changes on the select trigger
 * a requery. The insert-mode, read-only and locked flags decide how update saves and what table
 * views may edit or see.
 */
package ca.mb.armchair.DBAppBuilder.Beans;

import ca.mb.armchair.DBAppBuilder.Beans.Query.Select;
import ca.mb.armchair.DBAppBuilder.Helpers.ColumnAdapter;
import ca.mb.armchair.DBAppBuilder.Helpers.ColumnEvent;
import ca.mb.armchair.DBAppBuilder.Helpers.QueryAdapter;
import ca.mb.armchair.DBAppBuilder.Helpers.QueryEvent;
import ca.mb.armchair.DBAppBuilder.Helpers.RowSupport;
import ca.mb.armchair.DBAppBuilder.Interfaces.RowListener;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * <code>Row</code> implements <code>TableModel</code> interface
 * over <code>Select</code>.  Once the Row is linked to
 * a View (via Controller instances), it will drive the
 * entire model.
 */
public class Row implements TableModel
{
  /**Internal flag used to track Insert Mode.*/
  private boolean InsertMode=false;
  /**Read Only flag used to to enabled/disable user input.*/
  private boolean ReadOnly=false;
  /**
   * When true, getRowCount reports zero so table views show no rows; toggling it fires a
   * header-row event so views rebuild.
   */
  private boolean Locked=false;

  /**
   * The constructors replace this through setSelect; the initial instance lets setSelect detach
   * listeners on its first call without a null check.
   */
  private Select select=new Select();

  /**
   * The RowSupport helper class is used here.
   * <code>RowSupport</code> implments all RowListener
   * firing methods.
   */
  private RowSupport rowChangeSupport=new RowSupport(this);

 /**
  * Implements the ColumListener interface.  Informs the row when
  * the view's values have changed.
  */
 private ColumnAdapter columnListener=new ColumnAdapter()
  {
    // Any column change refreshes all controllers so bound views show the new value.
    public final void widgetChanged(ColumnEvent e)
     { refreshControllers(); }
  };

 /**
  *  Listens to the datasource query for events (i.e. a where
  *  clause change).
  */
  private QueryAdapter queryListener=new QueryAdapter()
  {
    // A query change on the select, such as a new where clause, triggers requery, which first
    // saves pending edits.
    public final void queryChanged(QueryEvent e)
    { requery(); }
  };

  /************************************************************************************************
  * Sets the bean design time property of the database object associated with the <code>Row</code>.
  *<p>
  * Note: Column listeners remain valid when changing datasource
  */
  public void setSelect(Select dba)
  {
    // Listeners move from the old select's columns and query to the new ones, so events from a
    // replaced select no longer reach this row.
    for(int i=0;i<select.getColumns().getColumnCount();i++)
      select.getColumns().getColumn(i).removeColumnListener(columnListener);
    select.removeQueryListener(queryListener);
    select=dba;
    for(int i=0;i<select.getColumns().getColumnCount();i++)
      select.getColumns().getColumn(i).addColumnListener(columnListener);
    select.addQueryListener(queryListener);
  }

  /***********************************************************************************************
  * Returns the database object associated with the row.
  */
  public Select getSelect() { return select; }

  public String getStatus() { return getSelect().getStatus(); }
  /**************************************************************************************************
  * If true, the <code>Row</code> does not allow changes to occur.
  */
  public void setReadOnly(boolean flag)
  {
    if(flag==ReadOnly) return;
    ReadOnly=flag;
    refreshControllers();
    fireTableModelListener(new TableModelEvent(this,TableModelEvent.HEADER_ROW));
  }

  /**********************************************************************************************
  * Returns the state of the read-only flag.
  */
  public boolean isReadOnly() { return ReadOnly; }

  public void setLocked(boolean flag)
  {
    if(flag==Locked) return;
    Locked=flag;
    refreshControllers();
    fireTableModelListener(new TableModelEvent(this,TableModelEvent.HEADER_ROW));
  }

  public boolean isLocked() { return Locked; }

  /**
   * Row position saved by lockSelect and restored by unlockSelect; it holds 0 until lockSelect
   * first runs.
   */
  int lockSelectRowNumber;

  /**
  * Saves pending changes and the current row number, and hands out the select.
  */
  public Select lockSelect()
  {
    // Read before updateIfChanged, so the saved number is the row that was being edited.
    lockSelectRowNumber=this.getRowNumber();
    updateIfChanged();
    return select;
  }

  /**
  * Requeries and returns to the row number saved by lockSelect().
  */
  public void unlockSelect()
  {
    // The saved index is applied to the requeried result set, so it names a position rather than a
    // particular record.
    requery();
    setRowNumber(lockSelectRowNumber);
    refreshControllers();
    fireTableModelListener(new TableModelEvent(this,TableModelEvent.HEADER_ROW));
  }

  public boolean isBroken() { return select.isBroken(); }

  public boolean isEmpty() { return select.isEmpty(); }

  /***********************************************************************************************
  * Adds a row listener.
  */
  public void addRowListener(RowListener l)
  { rowChangeSupport.addRowListener(l); }

  /***********************************************************************************************
  * Removes a row listener.
  */
  public void removeRowListener(RowListener l)
  { rowChangeSupport.removeRowListener(l); }

  public Columns getColumns()
  { return select.getColumns(); }

  public void setDisplayGroup(int group) { select.setDisplayGroup(group); }

  public int getDisplayGroup() { return select.getDisplayGroup(); }

  public Columns getDisplayColumns() { return select.getDisplayColumns(); }

  public Columns getKey() { return select.getKey(); }

  public boolean isChanged()
  {
    return select.getColumns().isChanged();
  }

  public void undo()
  {
    // current reloads the present row and discards pending changes before listeners hear of the
    // undo.
    current();
    rowChangeSupport.fireUndoPendingUpdate();
  }

  public boolean find(Columns values)
  {
    // A failed save of pending edits aborts the search, and the cursor stays put.
    if(!updateIfChanged()) return false;
    boolean returnValue=select.find(values);
    rowChangeSupport.fireRowNumberChange();
    refreshControllers();
    return returnValue;
  }

 public boolean find(Column value)
 {
   // Wraps the single column so the same save-then-search path is used.
   Columns values=new Columns();
   values.add(value);
   return find(values);
 }

  public boolean current()
  {
    boolean returnValue=select.current();
    // Clears insert mode and the change flags so the reloaded values are not treated as edits.
    cancelUpdate();
    refreshControllers();
    return returnValue;
  }

  public int getRowNumber()
  { return select.getRowNumber(); }

  public void setRowNumber(int n)
  {
    if(!updateIfChanged()) return;
    select.setRowNumber(n);
    rowChangeSupport.fireRowNumberChange();
    refreshControllers();
  }

  public void refreshControllers()
  {
    rowChangeSupport.fireRefreshController();
  }

  public void setInsertMode(boolean flag)
  {
    // Listeners hear only real transitions; setting the current mode again fires nothing.
    if(flag==InsertMode) return;
    InsertMode=flag;
    if(InsertMode)
      rowChangeSupport.fireEnterInsertMode();
    else
      rowChangeSupport.fireLeaveInsertMode();
  }

  public boolean isInsertMode()
  {
    return InsertMode;
  
  }

  private final void cancelUpdate()
  {
    setInsertMode(false);
    // Insert mode ends first, then the column change flags are cleared, so isChanged turns false
    // and updateIfChanged becomes a no-op.
    select.getColumns().clearChanged();
  }

  public void insert()
  {
    // A listener can veto entering insert mode; otherwise the columns are cleared for a new
    // record.
    if(!rowChangeSupport.fireConfirmInsertMode()) return;
    select.clear();
    setInsertMode(true);
    refreshControllers();
  }

  private final boolean insertImmediate()
  {
    // The veto check comes before the before and after events, so a refused insert fires neither.
    // A successful insert restores the select's position and clears pending state. A failed one
    // keeps the edits and insert mode for another try.
    if(!rowChangeSupport.fireConfirmInsert()) return false;
    rowChangeSupport.fireBeforeInsert();
      boolean returnValue=select.insert();
    rowChangeSupport.fireAfterInsert(returnValue);
    if(returnValue)
    {
      select.restorePosition();
      cancelUpdate();
    }
    refreshControllers();
    return returnValue;
  }

  public boolean updateImmediate()
  {
    // Follows the same sequence as insertImmediate but calls select.update.
    if(!rowChangeSupport.fireConfirmUpdate()) return false;
    rowChangeSupport.fireBeforeUpdate();
    boolean returnValue=select.update();
    rowChangeSupport.fireAfterUpdate(returnValue);
    if(returnValue)
    {
      select.restorePosition();
      cancelUpdate();
    }
    refreshControllers();
    return returnValue;
  }

  public boolean deleteImmediate()
  {
    rowChangeSupport.fireBeforeDelete();
    // Captured before the delete so the table event names the row that was removed.
    int rowDeleted=this.getRowNumber();
    boolean returnValue=select.delete();
    rowChangeSupport.fireAfterDelete(returnValue);
    if(returnValue)
    {
      select.restorePosition();
      cancelUpdate();
      if(returnValue)
        fireTableModelListener(new TableModelEvent(this,rowDeleted,rowDeleted,TableModelEvent.ALL_COLUMNS,TableModelEvent.DELETE));
    }
    refreshControllers();
    return returnValue;
  }

  public boolean delete()
  {
    if(!rowChangeSupport.fireConfirmDelete()) return false;
    return deleteImmediate();
  }

  public boolean delete(Columns[] Selections)
  {
    // One confirmation covers the whole batch. Each selection is located with select.find and
    // deleted without asking again, and selections that are not found are skipped.
    if(!rowChangeSupport.fireConfirmDelete()) return false;
    for(int i=0;i<Selections.length;i++)
    {
      if(select.find(Selections[i]))
      {
        deleteImmediate();
      }
    }
    return true;
  }

  public boolean update()
  {
    // A row counts as new in insert mode, or when the result is empty but columns were edited, as
    // when typing into a form over an empty table; otherwise the current record is updated.
    if(isInsertMode() || (isEmpty() && isChanged()))  return insertImmediate();
    return updateImmediate();
  }

  /**
   * Saves pending edits; false when the save fails, and callers then keep the cursor where it is.
   */
  public boolean updateIfChanged()
  {
    // Short-circuits: with no changes it returns true without calling update.
    return !isChanged() || update();
  }

  public boolean requery()
  {
    // The before and after result-set events bracket select.requery. A header-row event then tells
    // table views to rebuild, since their columns and rows come from the select.
    if(!updateIfChanged()) return false;
    rowChangeSupport.fireBeforeNewResultSet();

    boolean returnValue=select.requery();

    rowChangeSupport.fireAfterNewResultSet();
    rowChangeSupport.fireRowNumberChange();
    fireTableModelListener(new TableModelEvent(this,TableModelEvent.HEADER_ROW));
    refreshControllers();
    return returnValue;
  }

  public boolean isFirst()
  {
    return select.isFirst();
  }

  public boolean first()
  {
    // Every navigation method has this shape: save pending edits or stop, move the select, then
    // notify row listeners and controllers even when the move itself returned false.
    if(!updateIfChanged()) return false;

    boolean returnValue=select.first();

    rowChangeSupport.fireRowNumberChange();
    refreshControllers();
    return returnValue;
  }

  public boolean isLast()
  {
    return select.isLast();
  }

  public boolean last()
  {
    if(!updateIfChanged()) return false;
    boolean returnValue=select.last();
    rowChangeSupport.fireRowNumberChange();
    refreshControllers();
    return returnValue;
  }

  public boolean next()
  {
    if(!updateIfChanged()) return false;

    boolean returnValue=select.next();
    rowChangeSupport.fireRowNumberChange();
    refreshControllers();
    return returnValue;
  }

  public boolean previous()
  {
    if(!updateIfChanged()) return false;

    boolean returnValue=select.previous();
    rowChangeSupport.fireRowNumberChange();
    refreshControllers();
    return returnValue;
  }

  /**
   * The paging calls pass straight to the select without saving edits or firing events.
   */
  public void setPageSize(int s)
  {
    select.setPageSize(s);
  }

  public void setPaginated(boolean p)
  {
    select.setPaginated(p);
  }

  public boolean isPaginated()
  {
    return select.isPaginated();
  }

  public int getPageSize()
  {
    return select.getPageSize();
  }

  public void setPage(int n)
  {
    select.setPage(n);
  }

  public int getPage()
  {
    return select.getPage();
  }

  public boolean isFirstPage()
  {
    return select.isFirstPage();
  }

  public boolean isLastPage()
  {
    return select.isLastPage();
  }

  public void nextPage()
  {
    select.nextPage();
  }

  public void previousPage()
  {
    select.previousPage();
  }

  /**
   * Raw Vector of TableModelListener; duplicates are allowed, and each added copy is notified.
   */
  private Vector TableModelListeners=new Vector();

  public void addTableModelListener(TableModelListener l) { TableModelListeners.add(l); }
  public void removeTableModelListener(TableModelListener l) { TableModelListeners.remove(l); }

  /**
   * Listeners are called in the order they were added, on the calling thread.
   */
  public void fireTableModelListener(TableModelEvent e)
   {  for(int i=0;i<TableModelListeners.size();i++)
       ((TableModelListener) TableModelListeners.get(i)).tableChanged(e);
   }

  /**
   * The column class is taken from the class of the display column's binding object.
   */
  public Class getColumnClass(int columnIndex)
  { return getDisplayColumns().getColumn(columnIndex).getBinding().getClass(); }

  public int getColumnCount()
  { return getDisplayColumns().getColumnCount(); }

  public String getColumnName(int columnIndex)
  { return getDisplayColumns().getColumn(columnIndex).getDescription(); }

  /**
   * Zero while locked, so table views drop all rows; unlocking fires a header-row event so they
   * ask again.
   */
  public int getRowCount()
  {
   if(isLocked()) return 0;
   return select.getRowCount();
  }

  public Object getValueAt(int rowIndex, int columnIndex)
  {
    // Reads from the select by index without moving the cursor or saving edits.
    return select.getValueAt(rowIndex,columnIndex);
  }

  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
   if(isReadOnly()) return false;
   // Row-level read-only overrides every column; otherwise each display column's own flag decides.
   return !getDisplayColumns().getColumn(columnIndex).isReadOnly();
  }

  public void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {
    // Moving to the edited row also saves edits pending on the previous row; when that save
    // fails the cursor stays, and the edit is not applied to the wrong row.
    setRowNumber(rowIndex);
    if(getRowNumber()!=rowIndex) return;

    Column column=getDisplayColumns().getColumn(columnIndex);
    // The value is converted with toString and handed to the column component, the same path a
    // form edit takes.
    column.setComponentValue(aValue.toString());

    // A column with a sort order set triggers a full header-row refresh, since the edit may change
    // the row order; otherwise only the edited row is reported.
    if(!column.getSortOrder().equals(""))
      fireTableModelListener(new TableModelEvent(this,TableModelEvent.HEADER_ROW));
    else
      fireTableModelListener(new TableModelEvent(this,rowIndex));
  }
/************************************************************************************************
* Default constructor instantiates a <code>Select</code> object.
*/
  public Row()
  {
    // Goes through setSelect so the new select gets this row's column and query listeners.
    setSelect(new Select());
  }

  public Row(Select dba)
  { setSelect(dba); }

}
