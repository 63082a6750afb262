package ca.mb.armchair.DBAppBuilder.Beans;

import ca.mb.armchair.DBAppBuilder.Beans.Query.Field;
import ca.mb.armchair.DBAppBuilder.Helpers.ColumnEvent;
import ca.mb.armchair.DBAppBuilder.Helpers.WidgetChangeEvent;
import ca.mb.armchair.DBAppBuilder.Interfaces.ColumnListener;
import ca.mb.armchair.DBAppBuilder.Interfaces.Widget;
import ca.mb.armchair.DBAppBuilder.Interfaces.WidgetChangeListener;
import ca.mb.armchair.DBAppBuilder.Widgets.ColumnSorter;

import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Vector;

/**
 * <p>
 * A <code>Column</code> is an user-interface representation
 * of a database column. It maintains information such as the
 * column expression, the <code>Widget</code>
 * component that represents the column's data, and values
 * describing the column's physical attributes.  Several
 * <code>Column</code>s are grouped inside a <code>Columns
 * </code> object.
 * </p>
 */
public class Column {

    //--------------------------------------------------------------------
    // GROUP_ALL and GROUP_NONE
    //--------------------------------------------------------------------
    // A column whose group is GROUP_ALL appears in every group, and
    // requesting GROUP_ALL from Columns.getColumnGroup() returns every
    // visible column. Any other value, including GROUP_NONE, places
    // the column only in that group.
    //
    // For example:
    //              Column("name").setColumnGroup(1);
    //
    // assigns the column "name" to group #1.
    //
    //              Column("name").setColumnGroup(Column.GROUP_ALL)
    //
    // makes the column "name" visible in all groups.
    //
    public final static int GROUP_ALL  = -1;
    /**
     * GROUP_NONE is an ordinary group number with no special handling, so a column set to it
     * appears only when group 0 is requested or GROUP_ALL is used.
     */
    public final static int GROUP_NONE = 0;

    //--------------------------------------------------------------------
    // Critical values
    //--------------------------------------------------------------------
    // These values describe the basic structure of the Column.
    //--------------------------------------------------------------------
    private String ColumnExpression = "";  // required
    /**
     * Holds the last value fetched from the database; setChanged compares the widget against it to
     * decide whether the column is dirty.
     */
    private String ColumnValue = "";       // buffer
    /**
     * Used by clearComponentValue to fill a blank form; the empty string leaves the widget empty
     * rather than null.
     */
    private String DefaultComponentValue = "";

    //--------------------------------------------------------------------
    // Alias: Enables the column within a relation to be referenced,
    //        used when the same relation occurs multiple times in
    //        a correlated query (i.e. subqueries)
    //--------------------------------------------------------------------
    private String Alias = null;

    //--------------------------------------------------------------------
    // BoundComponent: Describes the user-interface widget to which
    //                 the column is bound
    //--------------------------------------------------------------------
    // If the column doesn't represent data from a user-interface
    // component, it is bound to a ColumnUnbound placeholder.
    //--------------------------------------------------------------------
    private Widget BoundComponent = null;

    //--------------------------------------------------------------------
    // Source: a string that can be interpreted to connect to
    //         a resource.
    //--------------------------------------------------------------------
    private String Source = null;

    //--------------------------------------------------------------------
    // Display Options
    //
    //  Description: The text to use when referring to the column
    //      in the GUI.
    //
    //  Prompt: Text shown before the widget bound to this column.
    //
    //  PostPrompt: Text shown after the widget bound to this column.
    //
    //  KeyOrder: used for ordering multiple field attributes,
    //            values < 0 indicate the column isn't part
    //            of the primary key.
    //
    //  Scrollable: make the column scrollable 
    //
    //--------------------------------------------------------------------
    private String Description = null;
    private String Prompt = null;
    private String PostPrompt = null;
    /**
     * Negative means not part of the key; Columns.getKey sorts the key columns by this value.
     */
    private int KeyOrder = -1;
    private boolean IsAutoInsert = false;
    private boolean IsAutoUpdate = false;
    private boolean IsReadOnly = false;
    private boolean IsHidden = false;
    /**
     * Kept in step with the widget by setChanged; only a transition fires listeners, so a stale
     * true here suppresses the next change event.
     */
    private boolean Changed = false;

    private ca.mb.armchair.DBAppBuilder.Widgets.ColumnSorter sorter = null;
    private javax.swing.JScrollPane scroller = null;

    /**
     * Defaults to GROUP_ALL, so a new column shows in every group until a group is set.
     */
    private int ColumnGroup = GROUP_ALL;

    private Vector listeners = new Vector();

    /**
     * A vector of Component Accessories which are attached to the column's GUI widget.
     * The accessories allow attaching widgets such as a sorter.
     */
    private Vector accessories = new Vector();

    /**
     * A nesting counter rather than a flag, so nested addSilence and removeSilence pairs work;
     * listeners fire only while it is exactly zero, so every addSilence needs a matching
     * removeSilence.
     */
    private int silent = 0;  // silence for ignoring ChangeEvent if column is being modified


    //--------------------------------------------------------------------
    // equals
    //--------------------------------------------------------------------
    // Compares one Column to another
    //--------------------------------------------------------------------
    public boolean equals(Column another) {
        // Two columns are equal when both the expression and the alias match, so the same
        // expression under different aliases counts as two columns. This overloads rather than
        // overrides Object.equals, so Vector.contains and indexOf still compare by identity.
        if (ColumnExpression.equals(another.ColumnExpression)) {
            // A null alias matches only another null alias; calling equals on a null Alias would
            // throw.
            if (Alias == null ? another.Alias == null : Alias.equals(another.Alias)) {
                return true;
            }
        }
        return false;
    }

    //--------------------------------------------------------------------
    // addColumnListener
    //--------------------------------------------------------------------
    // Registers a column listener
    //--------------------------------------------------------------------
    public void addColumnListener(ColumnListener l) {
        listeners.add(l);
    }

    //--------------------------------------------------------------------
    // removeColumnListener
    //--------------------------------------------------------------------
    // Unregisters a column listener
    //--------------------------------------------------------------------
    public void removeColumnListener(ColumnListener l) {
        listeners.remove(l);
    }

    //--------------------------------------------------------------------
    // setColumnGroup
    //--------------------------------------------------------------------
    // Sets the group for a column. Groups represent different arrays
    // columns in the Columns vector.
    //--------------------------------------------------------------------
    public void setColumnGroup(int group) {
        ColumnGroup = group;
        // Group membership decides visibility in Columns.getColumnGroup, so listeners are told
        // even if the group did not actually change.
        fireVisibilityChanged();
    }

    //--------------------------------------------------------------------
    // getColumnGroup
    //--------------------------------------------------------------------
    // Returns the group for a column. Groups represent different arrays
    // columns in the Columns vector.
    //--------------------------------------------------------------------
    public int getColumnGroup() {
        return ColumnGroup;
    }

    //--------------------------------------------------------------------
    // addAccessory
    //--------------------------------------------------------------------
    // Adds a Component accessory to the column. The accessory is then placed
    // next to the column and is visible on the GUI
    //--------------------------------------------------------------------
    public void addAccessory(java.awt.Component accessory) {
        accessories.add(accessory);
        // Listeners rebuild the widget panel from the accessory list, so every add or remove is
        // announced, including removes of components that were not present.
        fireAccessoryAddedOrRemoved();
    }

    //--------------------------------------------------------------------
    // removeAccessory
    //--------------------------------------------------------------------
    // Removes an accessory from the column.
    //--------------------------------------------------------------------
    public void removeAccessory(java.awt.Component accessory) {
        accessories.remove(accessory);
        fireAccessoryAddedOrRemoved();
    }

    //--------------------------------------------------------------------
    // getAccessoryCount
    //--------------------------------------------------------------------
    public int getAccessoryCount() {
        return accessories.size();
    }

    //--------------------------------------------------------------------
    // getAccessory
    //--------------------------------------------------------------------
    // Returns a reference to a Component Accessory.
    //--------------------------------------------------------------------
    public java.awt.Component getAccessory(int i) {
        return (java.awt.Component) accessories.get(i);
    }

    //--------------------------------------------------------------------
    // fireAccessoryAddedOrRemoved
    //--------------------------------------------------------------------
    // Helper function to trigger ColumnListener's when
    // a Column's Component accessory has been added or removed.
    //--------------------------------------------------------------------
    public void fireAccessoryAddedOrRemoved() {
        for (int i = 0; i < listeners.size(); i++) {
            ((ColumnListener) listeners.get(i)).accessoryAddedOrRemoved(new ColumnEvent(this));
        }
    }

    //--------------------------------------------------------------------
    // setSorter
    //--------------------------------------------------------------------
    // Removes the old column sorter if assigned
    // and assigns the passed sorter to the column.
    //--------------------------------------------------------------------
    public void setSorter(ColumnSorter Sorter) {
        // On the first call sorter is still null; this removes nothing but still fires an
        // accessory event before any listener can be registered.
        removeAccessory(sorter);
        sorter = Sorter;
        // The listener is attached to the new sorter only. The old sorter keeps its listener and
        // can still fire sorterChanged for this column if it changes later.
        sorter.addWidgetChangeListener(new WidgetChangeListener() {
            public final void widgetChanged(WidgetChangeEvent evt) {
                fireSorterChange();
            }
        });
        // The sorter is shown by default, so every constructed column is sortable until
        // setSortable(false).
        addAccessory(sorter);
    }

    //--------------------------------------------------------------------
    // getSorter
    //--------------------------------------------------------------------
    // Returns a reference to a ColumnSorter for the Column.
    //--------------------------------------------------------------------
    public ColumnSorter getSorter() {
        return sorter;
    }

    //--------------------------------------------------------------------
    // fireSorterChange
    //--------------------------------------------------------------------
    // Helper function to trigger ColumnListeners when
    // a Column's ColumnSorter changes.
    //--------------------------------------------------------------------
    public void fireSorterChange() {
        for (int i = 0; i < listeners.size(); i++) {
            ((ColumnListener) listeners.get(i)).sorterChanged(new ColumnEvent(this));
        }
    }

    //--------------------------------------------------------------------
    // setSource
    //--------------------------------------------------------------------
    // Sets the source variable
    //--------------------------------------------------------------------
    public void setSource(String source) {
        Source = source;
    }

    //--------------------------------------------------------------------
    // getSource
    //--------------------------------------------------------------------
    // Retrieves the source variable.
    //--------------------------------------------------------------------
    public String getSource() {
        return Source;
    }

    //--------------------------------------------------------------------
    // setSortable
    //--------------------------------------------------------------------
    // Shows or hides the column sorter.
    //--------------------------------------------------------------------
    public void setSortable(boolean sortable) {
        if (sortable) {
            // The sorter is added only once, so a column already sortable keeps one copy.
            if (!isSortable()) addAccessory(sorter);
        } else {
            removeAccessory(sorter);
        }
    }

    //--------------------------------------------------------------------
    // isSortable
    //--------------------------------------------------------------------
    // Returns true if the column sorter is visible on the GUI.
    //--------------------------------------------------------------------
    public boolean isSortable() {
        // Sortability is defined as the sorter being among the accessories, not by any separate
        // flag.
        return (accessories.contains(sorter));
    }

    //--------------------------------------------------------------------
    // getSortOrder
    //--------------------------------------------------------------------
    // Returns the column sort order held by the ColumnSorter.
    //--------------------------------------------------------------------
    public String getSortOrder() {
        // Sort order is read from and written to the sorter widget itself, so it follows whatever
        // the user picked in the GUI.
        return sorter.getValue();
    }

    //--------------------------------------------------------------------
    // setSortOrder
    //--------------------------------------------------------------------
    // Sets the column sort order held by the ColumnSorter.
    //--------------------------------------------------------------------
    public void setSortOrder(String v) {
        sorter.setValue(v);
    }

    //--------------------------------------------------------------------
    // setPrompt
    //--------------------------------------------------------------------
    // Sets the string that is shown before the widget bound to this column.
    //--------------------------------------------------------------------
    public void setPrompt(String p) {
        Prompt = p;
    }

    //--------------------------------------------------------------------
    // getPrompt
    //--------------------------------------------------------------------
    // Returns the string that is shown before the widget bound to this column.
    //--------------------------------------------------------------------
    public String getPrompt() {
        return Prompt;
    }

    //--------------------------------------------------------------------
    // setPostPrompt
    //--------------------------------------------------------------------
    // Sets the string that is shown after the widget bound to this column.
    //--------------------------------------------------------------------
    public void setPostPrompt(String p) {
        PostPrompt = p;
    }

    //--------------------------------------------------------------------
    // getPostPrompt
    //--------------------------------------------------------------------
    // Returns the string that is shown after the widget bound to this column.
    //--------------------------------------------------------------------
    public String getPostPrompt() {
        return PostPrompt;
    }

    //--------------------------------------------------------------------
    // setAlias
    //--------------------------------------------------------------------
    // Sets the alias value to enable the Column to be referenced
    // by a name other than its column expression. This is
    // especially used for correlation with subqueries.
    //--------------------------------------------------------------------
    public void setAlias(String alias) {
        Alias = alias;
    }

    //--------------------------------------------------------------------
    // getAlias
    //--------------------------------------------------------------------
    // Returns value set by setAlias().
    //--------------------------------------------------------------------
    public String getAlias() {
        return Alias;
    }

    //--------------------------------------------------------------------
    // setKey
    //--------------------------------------------------------------------
    // Registers the column as part of the primary key.
    // A column is assumed to not be part of the key if the key value
    // is < 0.
    //--------------------------------------------------------------------
    public void setKey(int order) {
        KeyOrder = order;
    }

    //--------------------------------------------------------------------
    // getKeyOrder
    //--------------------------------------------------------------------
    // Returns the order of the column as part of the primary key.
    // A column is assumed to not be part of the key if the key value
    // is < 0.
    //--------------------------------------------------------------------
    public int getKeyOrder() {
        return KeyOrder;
    }

    //--------------------------------------------------------------------
    // isKey
    //--------------------------------------------------------------------
    // Checks if the column is part of a primary key.
    // A column is assumed to not be part of the key if the key value
    // is < 0.
    //--------------------------------------------------------------------
    public boolean isKey() {
        // Zero is a valid key position; only negative values mean the column is not part of the
        // key.
        return (KeyOrder >= 0);
    }

    //--------------------------------------------------------------------
    // setAutoInsert
    //--------------------------------------------------------------------
    public void setAutoInsert(boolean b) {
        IsAutoInsert = b;
    }

    //--------------------------------------------------------------------
    // isAutoInsert
    //--------------------------------------------------------------------
    public boolean isAutoInsert() {
        return IsAutoInsert;
    }

    //--------------------------------------------------------------------
    // setAutoUpdate
    //--------------------------------------------------------------------
    public void setAutoUpdate(boolean b) {
        IsAutoUpdate = b;
    }

    //--------------------------------------------------------------------
    // isAutoUpdate
    //--------------------------------------------------------------------
    public boolean isAutoUpdate() {
        return IsAutoUpdate;
    }

    //--------------------------------------------------------------------
    // setReadOnly
    //--------------------------------------------------------------------
    // Makes the bound component read only
    //--------------------------------------------------------------------
    public void setReadOnly(boolean b) {
        IsReadOnly = b;
    }

    //--------------------------------------------------------------------
    // isReadOnly
    //--------------------------------------------------------------------
    public boolean isReadOnly() {
        return IsReadOnly;
    }

    //--------------------------------------------------------------------
    // setHidden
    //--------------------------------------------------------------------
    // Hides the bound component
    //--------------------------------------------------------------------
    public void setHidden(boolean b) {
        // Skips the event when the value is unchanged, unlike setColumnGroup, which always fires.
        if (IsHidden == b) return; // nothing to do
        IsHidden = b;
        fireVisibilityChanged();
    }

    //--------------------------------------------------------------------
    // isHidden
    //--------------------------------------------------------------------
    public boolean isHidden() {
        return IsHidden;
    }

    //--------------------------------------------------------------------
    // fireVisibilityChanged
    //--------------------------------------------------------------------
    // Helper function to trigger ColumnListeners when
    // a Column's group or visibility status changes.
    //--------------------------------------------------------------------
    public void fireVisibilityChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            ((ColumnListener) listeners.get(i)).visibilityChanged(new ColumnEvent(this));
        }
    }

    //--------------------------------------------------------------------
    // setDescription
    //--------------------------------------------------------------------
    // Assigns the description of the column.
    //--------------------------------------------------------------------
    public void setDescription(String s) {
        Description = s;
    }

    //--------------------------------------------------------------------
    // getDescription
    //--------------------------------------------------------------------
    // Returns the description of the column.
    // If a description is not set, getDescription will return
    // a value from getColumnExpression. 
    //--------------------------------------------------------------------
    public String getDescription() {
        if (Description == null) {
            // Falls back to the expression, so list and combo models never show a null entry for a
            // column.
            return getColumnExpression();
        }
        return Description;
    }

    //--------------------------------------------------------------------
    // setScrollable
    //--------------------------------------------------------------------
    public void setScrollable(boolean b) {
        if (b) {
            // A new scroll pane replaces any previous one. The widget only becomes its view when
            // newWidgetPanel runs.
            setScroller(new javax.swing.JScrollPane());
        } else {
            setScroller(null);
        }
    }

    //--------------------------------------------------------------------
    // isScrollable
    //--------------------------------------------------------------------
    public boolean isScrollable() {
        return (scroller != null);
    }

    //--------------------------------------------------------------------
    // setScroller
    //--------------------------------------------------------------------
    public void setScroller(javax.swing.JScrollPane scrollPane) {
        scroller = scrollPane;
    }

    //--------------------------------------------------------------------
    // getScroller
    //--------------------------------------------------------------------
    public javax.swing.JScrollPane getScroller() {
        return scroller;
    }

    //--------------------------------------------------------------------
    // newWidgetPanel
    //--------------------------------------------------------------------
    // Returns a panel containing the column's bound widget, any
    // prompt/postprompt values and the accessories, or null if the
    // column is hidden or its binding is not a Component.
    //--------------------------------------------------------------------
    public javax.swing.JPanel newWidgetPanel() {

        // Hidden columns and non-visual bindings such as the unbound placeholder produce no panel,
        // so callers must handle null.
        if (isHidden() || !(getBinding() instanceof java.awt.Component)) return null;

        javax.swing.JPanel widgetPanel = new javax.swing.JPanel();
        // Components are added in display order: prompt, widget or its scroll pane, post-prompt,
        // then accessories.
        widgetPanel.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT));

        if (getPrompt() != null) {
            javax.swing.JLabel widgetLabel = new javax.swing.JLabel(getPrompt());
            widgetLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
            widgetPanel.add(widgetLabel);
        }

        java.awt.Component widget = (java.awt.Component) getBinding();
        // Disabling happens only here, so setReadOnly takes effect on the widget when a panel is
        // built and is never undone by setReadOnly(false).
        if (isReadOnly()) widget.setEnabled(false);
        if (getScroller() != null) {
            // The widget is placed inside the scroller instead of the panel; AWT allows a
            // component only one parent, so building a second panel moves the widget there.
            getScroller().setViewportView(widget);
            widgetPanel.add(getScroller());
        } else {
            widgetPanel.add(widget);
        }

        if (getPostPrompt() != null) {
            javax.swing.JLabel widgetLabel = new javax.swing.JLabel(getPostPrompt());
            widgetLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
            widgetPanel.add(widgetLabel);
        }

        int i = 0;
        while (i < getAccessoryCount()) {
            // Accessories are shared components, so they move to the newest panel in the same way.
            widgetPanel.add(getAccessory(i));
            i++;
        }

        return widgetPanel;
    }

    //--------------------------------------------------------------------
    // setColumnExpression
    //--------------------------------------------------------------------
    // Sets the 'column expression' of the column, which is
    // a string that represents the column in SQL statements.
    //--------------------------------------------------------------------
    public void setColumnExpression(String s) {
        ColumnExpression = s;
    }

    //--------------------------------------------------------------------
    // getColumnExpression
    //--------------------------------------------------------------------
    // Returns the 'column expression' of the column, which is
    // a string that represents the column in SQL statements.
    //--------------------------------------------------------------------
    public String getColumnExpression() {
        return ColumnExpression;
    }

    //--------------------------------------------------------------------
    // getColumnReference
    //--------------------------------------------------------------------
    // Returns the alias if one is set, otherwise the column expression.
    //--------------------------------------------------------------------
    public String getColumnReference() {
        // The alias takes precedence, so lookups in Columns.getColumn(String) must use the alias
        // whenever one is set.
        return (getAlias() != null ? getAlias() : getColumnExpression());
    }

    //--------------------------------------------------------------------
    // setDefaultComponentValue
    //--------------------------------------------------------------------
    // Sets the value for any new record used in blank forms.
    //--------------------------------------------------------------------
    public void setDefaultComponentValue(String s) {
        DefaultComponentValue = s;
    }

    //--------------------------------------------------------------------
    // getDefaultComponentValue
    //--------------------------------------------------------------------
    // Retrieves the value used in new records and blank forms.
    //--------------------------------------------------------------------
    public String getDefaultComponentValue() {
        return DefaultComponentValue;
    }

    //--------------------------------------------------------------------
    // setBinding
    //--------------------------------------------------------------------
    // Binds a Widget and registers a ChangeListener to it.
    //--------------------------------------------------------------------
    public void setBinding(ca.mb.armchair.DBAppBuilder.Interfaces.Widget c) {
        BoundComponent = c;
        // Loads the stored column value into the widget silently, before the change listener
        // exists, so binding never marks the column as changed.
        resetComponentValue();
        // Each call registers another listener on that widget; the previous widget keeps its
        // listener and can still set this column's changed state.
        BoundComponent.addWidgetChangeListener(
                new WidgetChangeListener() {
                    public final void widgetChanged(WidgetChangeEvent evt) {
                        setChanged();
                    }
                }
        );
    }

    //--------------------------------------------------------------------
    // getBinding
    //--------------------------------------------------------------------
    // Returns a reference to the bound Component object
    //--------------------------------------------------------------------
    public ca.mb.armchair.DBAppBuilder.Interfaces.Widget getBinding() {
        return BoundComponent;
    }

    //--------------------------------------------------------------------
    // setChanged
    //--------------------------------------------------------------------
    // Sets the Changed flag if the bound widget's value differs from the
    // column value. Read-only columns are ignored.
    //--------------------------------------------------------------------
    public void setChanged() {
        // Read-only columns are never marked changed, so they cannot make a row look dirty.
        if (isReadOnly()) {
            return;
        }
        // The widget's raw value is compared, not getComponentValue, so an empty widget against a
        // null column value counts as changed. A null widget value would throw here.
        setChanged(!BoundComponent.getComponentValue().equals(getColumnValue()));
    }

    //--------------------------------------------------------------------
    // fireWidgetChanged
    //--------------------------------------------------------------------
    // Helper function to trigger ColumnListeners when
    // a Column's widget value changes.
    //--------------------------------------------------------------------
    public void fireWidgetChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            ((ColumnListener) listeners.get(i)).widgetChanged(new ColumnEvent(this));
        }
    }

    //--------------------------------------------------------------------
    // addSilence
    //--------------------------------------------------------------------
    // Silences the column, ignoring ColumnListeners
    //--------------------------------------------------------------------
    public void addSilence() {
        silent++;
    }

    //--------------------------------------------------------------------
    // removeSilence
    //--------------------------------------------------------------------
    // Reverses the addSilence method
    //--------------------------------------------------------------------
    public void removeSilence() {
        // No lower bound; a surplus call drives the counter negative, which also keeps listeners
        // silent.
        silent--;
    }

    //--------------------------------------------------------------------
    // setChanged
    //--------------------------------------------------------------------
    // Sets the changed flag and fires any listeners unless silenced
    //--------------------------------------------------------------------
    public void setChanged(boolean flag) {

        // prevent dual-firing
        if (Changed == flag) return;

        Changed = flag;

        // The flag is updated even while silenced; only the notification is suppressed.
        if (silent != 0) {
            return;
        }
        fireWidgetChanged();
    }

    //--------------------------------------------------------------------
    // clearChanged
    //--------------------------------------------------------------------
    // Clears the bound widget changed status.  To test if the column's widget 
    // has changed, use isChanged().
    //--------------------------------------------------------------------   
    public void clearChanged() {
        // Clears without firing, so listeners are not told a column went clean this way.
        Changed = false;
    }

    //--------------------------------------------------------------------
    // isChanged
    //--------------------------------------------------------------------
    // Returns true if the bound widget has been changed.  The column's changed
    // status is set either by calling setChanged() or by receiving a
    // WidgetChangeEvent from the bound widget.
    //--------------------------------------------------------------------   
    public boolean isChanged() {
        return Changed;
    }

    //--------------------------------------------------------------------
    // setColumnValue
    //--------------------------------------------------------------------
    // Sets the column value as fetched from the database
    // Database columns should use this function to set the column
    // value (not setComponentValue which is for GUI use).
    //--------------------------------------------------------------------
    public void setColumnValue(String valueFromSelect) {
        // Only stores the value; the widget and the changed flag are not touched, see
        // setValueFromDatabase.
        ColumnValue = valueFromSelect;
    }

    //--------------------------------------------------------------------
    // getColumnValue
    //--------------------------------------------------------------------
    // Returns the value of the column as last fetched from the database.
    // To return the value of the column from the GUI, use
    // getComponentValue().
    //--------------------------------------------------------------------
    public String getColumnValue() {
        return ColumnValue;
    }

    //--------------------------------------------------------------------
    // setComponentValue
    //--------------------------------------------------------------------
    // Sets the value contained in the bound widget and triggers
    // the Column's changed state
    //--------------------------------------------------------------------
    public void setComponentValue(String s) {
        // The widget's own change event may already call setChanged; the explicit call covers
        // widgets that do not fire on programmatic sets.
        BoundComponent.setComponentValue(s);
        setChanged();
    }

    //--------------------------------------------------------------------
    // initializeComponentValue
    //--------------------------------------------------------------------
    // Changes the component value and automatically
    // clears the changed flag.
    //--------------------------------------------------------------------
    public void initializeComponentValue(String s) {
        // Silencing stops the widget's change event from firing listeners; the flag is then
        // cleared outright so the new value counts as the baseline.
        addSilence();
        BoundComponent.setComponentValue(s);
        clearChanged();
        removeSilence();
    }

    //--------------------------------------------------------------------
    // resetComponentValue
    //--------------------------------------------------------------------
    // Sets the widget to the same value as the database value
    //--------------------------------------------------------------------
    public void resetComponentValue() {
        // Called from setBinding, so it runs before the constructors set the expression; the
        // column value is still the empty default then.
        initializeComponentValue(getColumnValue());
    }

    //--------------------------------------------------------------------
    // clearComponentValue
    //--------------------------------------------------------------------
    // Sets the widget to the default component value
    //--------------------------------------------------------------------
    public void clearComponentValue() {
        initializeComponentValue(getDefaultComponentValue());
    }

    //--------------------------------------------------------------------
    // getComponentValue
    //--------------------------------------------------------------------
    // Returns the current value of the column's bound widget, or null
    // if the value is empty.
    //--------------------------------------------------------------------
    public String getComponentValue() {

        // silenced so that reading the value fires no change events
        addSilence();

        try {
            String value = BoundComponent.getComponentValue();

            if (value != null && value.length() > 0) {
                return value;
            }

            return null;
        } finally {
            // The finally block keeps the silence counter balanced even if the widget throws.
            removeSilence();
        }
    }

    //--------------------------------------------------------------------
    // setValueFromDatabase
    //--------------------------------------------------------------------
    // Sets a value from the database, and forces the
    // Changed flag to false.
    //--------------------------------------------------------------------
    public void setValueFromDatabase(String rowData) {
        setColumnValue(rowData);
        // Column value is set first so the widget and the stored value agree when the changed flag
        // is cleared.
        initializeComponentValue(rowData);
    }

    //--------------------------------------------------------------------
    // getValueForDatabase
    //--------------------------------------------------------------------
    // Returns the component value as a quoted SQL literal,
    // or "null" if there is no value.
    //--------------------------------------------------------------------
    public String getValueForDatabase() {
        String value = getComponentValue();
        if (value == null) return "null";
        // Single quotes are doubled to form an SQL string literal, e.g. O'Neil becomes 'O''Neil'.
        return new StringBuffer().append("'").append(value.replace("'", "''")).append("'").toString();
    }

    public Column() {
        // Every column always has a non-null binding and sorter, which setChanged,
        // setComponentValue and the sort methods rely on.
        setBinding(new ca.mb.armchair.DBAppBuilder.Widgets.ColumnUnbound());
        setSorter(new ca.mb.armchair.DBAppBuilder.Widgets.ColumnSorter());
    }

    //--------------------------------------------------------------------
    // Overridden Constructors
    //--------------------------------------------------------------------
    public Column(String ColumnExpression) {
        // no widget is specified - the column is bound to
        // a ColumnUnbound placeholder
        setBinding(new ca.mb.armchair.DBAppBuilder.Widgets.ColumnUnbound());
        setSorter(new ca.mb.armchair.DBAppBuilder.Widgets.ColumnSorter());
        // The expression is set after binding, so it is not yet set while setBinding and setSorter
        // run.
        setColumnExpression(ColumnExpression);
    }

    /**
     * The widget must be non-null; setBinding calls methods on it immediately.
     */
    public Column(String ColumnExpression, ca.mb.armchair.DBAppBuilder.Interfaces.Widget widget) {
        setBinding(widget);
        setSorter(new ca.mb.armchair.DBAppBuilder.Widgets.ColumnSorter());
        setColumnExpression(ColumnExpression);
    }


    /**
     * Constructs a Column from a Field. Prompt, PostPrompt and Description
     * are copied from the Field.
     *
     * @param f the Select Field.
     */
    public Column(Field f) {
        // no widget is specified - the column is bound to
        // a ColumnUnbound placeholder
        setBinding(new ca.mb.armchair.DBAppBuilder.Widgets.ColumnUnbound());
        setSorter(new ca.mb.armchair.DBAppBuilder.Widgets.ColumnSorter());
        // The field name becomes the column expression, so getColumn(Field) finds it by name as
        // long as no alias is set.
        setColumnExpression(f.getName());
        setPrompt(f.getPrompt());
        setPostPrompt(f.getPostPrompt());
        setDescription(f.getDescription());
    }


    /**
     * Constructs a Column from a Field. Prompt, PostPrompt and Description
     * are copied from the Field.
     *
     * @param f      the Select Field.
     * @param widget the bound GUI widget.
     */
    public Column(Field f, ca.mb.armchair.DBAppBuilder.Interfaces.Widget widget) {
        setBinding(widget);
        setSorter(new ca.mb.armchair.DBAppBuilder.Widgets.ColumnSorter());
        setColumnExpression(f.getName());
        setPrompt(f.getPrompt());
        setPostPrompt(f.getPostPrompt());
        setDescription(f.getDescription());
    }


}
