/*
 * JTable that shows a bean's properties through a PropertyTableModel, forwarding manager,
 * read-only and bean calls to the model when it is one. Cells holding a PropertyItem are edited by
 * PropertyTableEditor, which returns the item's own editor with a "..." button that opens a
 * PropertyWindow titled by appending the property's display name to this table's title.
 */
package ca.mb.armchair.Utilities.Properties;

import javax.swing.JButton;
import javax.swing.JTable;

public class PropertyTable
    extends JTable
{

    private String title = "";

	public void setPropertyManager( PropertyManager pm )
	{
		if ( getModel() instanceof PropertyTableModel )
			((PropertyTableModel)getModel()).setPropertyManager( pm );
	}
	public PropertyManager getPropertyManager()
	{
		if ( getModel() instanceof PropertyTableModel )
			return ((PropertyTableModel)getModel()).getPropertyManager();
		return null;
	}

	public PropertyList getPropertyList()
	{
		// The same model object is returned cast to PropertyList.
		if ( getModel() instanceof PropertyTableModel )
			return (PropertyList)getModel();
		return null;
	}

	public void setTitle( String t ){ title = t; }
	public String getTitle(){ return title; }

	/**
	 * For any other model, read-only falls back to disabling the whole table, and isReadOnly reads
	 * it back the same way.
	 */
	public void setReadOnly( boolean ro )
	{
		if ( getModel() instanceof PropertyTableModel )
			((PropertyTableModel)getModel()).setReadOnly( ro );
		else
			setEnabled( ! ro );
	}
	public boolean isReadOnly()
	{
		if ( getModel() instanceof PropertyTableModel )
			return ((PropertyTableModel)getModel()).isReadOnly();
		else
			return ! isEnabled();
	}

	public void setBean( Object bean )
	{
		if ( getModel() instanceof PropertyTableModel )
		{
			((PropertyTableModel)getModel()).setBean( bean );
		}
	}

    public PropertyTable()
    {
		// Registered for cells whose column class is PropertyItem.
		setDefaultEditor
		(
			PropertyItem.class,
			new PropertyTableEditor( this )
		);
		setModel( new PropertyTableModel() );
	}

    static class PropertyTableEditor
        extends javax.swing.AbstractCellEditor
        implements javax.swing.table.TableCellEditor
    {

		final PropertyTable		propertyTable;

		/**
		 * Set on each call to getTableCellEditorComponent; getCellEditorValue and the popup button
		 * both use this latest item.
		 */
		PropertyItem 	thePropertyItem;

		public Object getCellEditorValue()
		{
			return thePropertyItem.getCellEditorValue();
		}

		public java.awt.Component getTableCellEditorComponent(
			JTable table, Object value, boolean isSelected, int row, int column )
		{
			if ( value instanceof PropertyItem )
			{
                thePropertyItem = (PropertyItem)value;
				//
                //  Create a pop-up button that opens the PropertyWindow
				//
                JButton buttonPopup = new JButton( "..." );
                buttonPopup.addActionListener
                (
					new java.awt.event.ActionListener()
					{
						public final void actionPerformed( java.awt.event.ActionEvent e )
						{
							//
							//  Stop the cell editing
							//
							stopCellEditing();
							//
							//  Open the PropertyWindow
							//
							PropertyWindow pWindow = new PropertyWindow( thePropertyItem );
							//
							//  Set window title
							//
							if ( thePropertyItem.isCollectionItem() )
								pWindow.setTitle( propertyTable.getTitle() + thePropertyItem.getPropertyDisplayName() );
							else
								pWindow.setTitle( propertyTable.getTitle() + "." + thePropertyItem.getPropertyDisplayName() );
						}
					}
				 );
                 thePropertyItem.setCellEditorAccessory( buttonPopup );

				return thePropertyItem.getCellEditor();
            }
            // Values that are not PropertyItems get no editor component.
            thePropertyItem = null;
            return null;
        }

		public PropertyTableEditor( PropertyTable table )
		{
			propertyTable = table;
		}

    }

}
