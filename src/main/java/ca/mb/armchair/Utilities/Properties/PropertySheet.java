/*
 * Swing panel that edits one value in place, choosing its editor view from the value's class: a
 * true/false list for boolean, a word-wrapped text area for other primitives and strings, an
 * EnumList for Enum subclasses, a colour chooser for Color, a registered PropertyEditor's custom
 * editor when it offers one, and otherwise a PropertyTable of the bean's properties. The setters
 * for bean, class, manager and read-only flag each call setup(), which rebuilds the scroll pane's
 * view and the visibility of the New, Null and collection buttons. getBean reads the current value
 * back from whichever editor setup chose. The New and Null listeners replace the bean through
 * setBean, while the collection buttons edit the PropertyList and copy its bean back without
 * rebuilding the view.
 */
package ca.mb.armchair.Utilities.Properties;

import ca.mb.armchair.Utilities.EnumeratedTypes.EnumList;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class PropertySheet
    extends JPanel
{

    /**
     * The value being edited; null sends setup() into its empty-value branch and makes getBean
     * return null.
     */
    private Object	bean;

    /**
     * Derived from the actual class in setActualClass; together with isString it picks the branch
     * taken by both setup() and getBean.
     */
    private boolean	isPrimitive	= false;
    private boolean	isString	= false;
    /**
     * Stays null until set, or until setup() fills it from the first non-null bean's runtime
     * class.
     */
    private Class	ActualClass	= null;

    private JScrollPane	display	=	new JScrollPane();

	private PropertyTable	propertyTable = new PropertyTable();
	private JList			bool = new JList( new String[] { "true", "false" } );
	/**
	 * Created anew by setup() for each Enum bean; getBean reads it only in the Enum case with a
	 * non-null bean, which is when setup has built it.
	 */
	private EnumList 		enumPicker = null;
	private JTextArea		text = new JTextArea();
	private JColorChooser	color = new JColorChooser();
	/**
	 * Cleared at the start of every setup() and set only in the generic-object branch; getBean
	 * returns its value whenever one was found, even if the table was shown instead of a custom
	 * editor.
	 */
	private PropertyEditor	propertyEditor = null;

    private JButton		collectionAdd		= new JButton( "+" );
    private JButton		collectionInsert		= new JButton( ">" );
    private JButton		collectionRemove	= new JButton( "-" );

    private JButton		doNew	=	new JButton( "New" );
    private JButton		doNull	=	new JButton( "Null" );

    private JTextField	Status	= new JTextField();

    public PropertyList getPropertyList(){ return propertyTable.getPropertyList(); }

    /**
     * Calling this before setBean fixes the class used for null beans and for the New button;
     * otherwise setup() infers it from the bean.
     */
    public void setActualClass( Class actualClass )
    {
        //
        //  If isPrimitive is true the class is a primitive class such as int, long, etc.
        //
        isPrimitive = actualClass.isPrimitive();
		// isAssignableFrom means String itself and any subclass count as strings.
		isString = String.class.isAssignableFrom( actualClass );
        ActualClass	=	actualClass;
        setup();
    }
    public Class getActualClass(){ return ActualClass; }

	private String	title = "";
	public void setTitle( String t ){ title = t; propertyTable.setTitle( t ); }
	public String getTitle(){ return title; }

	public void setPropertyManager( PropertyManager pm )
	{
		propertyTable.setPropertyManager( pm );
		setup();
	}
	public PropertyManager getPropertyManager() { return propertyTable.getPropertyManager(); }

	public void setReadOnly( boolean ro ){ propertyTable.setReadOnly( ro ); setup(); }
	public boolean isReadOnly() { return propertyTable.isReadOnly(); }

    public void setStatus( String s )
    {
		Status.setText( s );
	}
	public String getStatus(){ return Status.getText(); }

    public void setBean( Object b ){ bean = b; setup(); }
    /**
     * For primitives and strings the text area or list is converted back to the actual class on
     * each call, so typed edits are seen only here and not in the bean field; for example, class
     * int with text "42" hands "42" and int.class to PropertyItem.getStringAsPropertyValue.
     */
    public Object getBean()
    {
        if ( isPrimitive || isString )
        {
            if ( bean == null ) return null;
            // Only the primitive type is named "boolean"; the Boolean wrapper is not primitive, so
            // it never reaches this line.
            if ( getActualClass().getName().equals( "boolean" ) ) return PropertyItem.getStringAsPropertyValue( (String)bool.getSelectedValue(), getActualClass() );
            return PropertyItem.getStringAsPropertyValue( text.getText(), getActualClass() );
        }
        // With no bean no other editor is shown, so a null bean stays null.
        else if ( bean == null ) return null;
        else if ( ca.mb.armchair.Utilities.EnumeratedTypes.Enum.class.isAssignableFrom( getActualClass() ) )
            return enumPicker.getSelectedFieldValue();
		else if ( Color.class.isAssignableFrom( getActualClass() ) )
			return color.getColor();
		else if (propertyEditor != null)
			return propertyEditor.getValue();
        return bean;
    }

    /**
     * Status, collection buttons and the PropertyEditor are reset first, so each branch below only
     * has to turn on what it needs.
     */
    private final void setup()
    {
		setStatus( null );

		collectionAdd.setVisible ( false );
		collectionInsert.setVisible ( false );
		collectionRemove.setVisible( false );
		propertyEditor = null;
		if ( bean == null )
        {
			// Clears the table so it no longer holds the previous bean's properties.
			propertyTable.setBean( null );
            // A primitive can't be null, so New and Null are hidden; only the text is cleared and
            // the current view is left in place.
            if ( isPrimitive )
            {
                text.setText( "" );
                text.setEnabled( ! isReadOnly() );
                doNull.setVisible( false );
                doNew.setVisible( false );
            }
            else
            {
                text.setText( "" );
                doNew.setVisible( ! isReadOnly() );
                doNull.setVisible( ! isReadOnly() );
				JLabel nullLabel = new JLabel("null");
				nullLabel.setHorizontalAlignment( JLabel.CENTER );
				display.setViewportView( nullLabel );
            }
        }
        else
        {
            // setActualClass calls setup() again, which now finds a class and shows the bean; this
            // outer call then repeats that work with the same state.
            if ( getActualClass() == null ) setActualClass( bean.getClass() );
            if ( isPrimitive || isString )
            {
                if ( getActualClass().getName().equals( "boolean" ) )
                {
					// bean.toString() yields "true" or "false", matching the list's two entries;
					// the list scrolls to the match.
					bool.setSelectedValue( bean.toString(), true );
					bool.setEnabled( ! isReadOnly() );
					display.setViewportView( bool );
                    doNew.setVisible( false );
                    doNull.setVisible( false );
                }
                else
                {
                    text.setText( bean.toString() );
                    text.setEnabled( ! isReadOnly() );
					display.setViewportView( text );
                    if ( isString )
                    {
                        doNew.setVisible( ! isReadOnly() );
                        doNull.setVisible( ! isReadOnly() );
                    }
                    else
                    {
                        doNew.setVisible( false );
                        doNull.setVisible( false );
                    }
                }
            }
            else
            {
                if ( ca.mb.armchair.Utilities.EnumeratedTypes.Enum.class.isAssignableFrom( getActualClass() ) )
                {
                   enumPicker = new EnumList( (ca.mb.armchair.Utilities.EnumeratedTypes.Enum)bean );
                   enumPicker.setEnabled( ! isReadOnly() );
				   display.setViewportView( enumPicker );
				   doNew.setVisible( false );
				   doNull.setVisible( false );
                }
                else if ( Color.class.isAssignableFrom( getActualClass() ) )
                {
					color.setColor((Color)bean);
					color.setEnabled( ! isReadOnly() );
					display.setViewportView( color );
					doNew.setVisible( false );
					doNull.setVisible( false );
				}
                else
                {
					boolean usePropertyEditor = false;
					// findEditor may return null, and an editor without a custom component falls
					// through to the property table.
					propertyEditor = PropertyEditorManager.findEditor(getActualClass());
					if ( propertyEditor != null )
					{
						propertyEditor.setValue(bean);
						if ( propertyEditor.supportsCustomEditor() == true )
							usePropertyEditor = true;
					}
					if ( usePropertyEditor == true )
                    {
						display.setViewportView( propertyEditor.getCustomEditor() );
						doNew.setVisible( false );
						doNull.setVisible( false );
					}
					else
					{
						propertyTable.setBean( bean );
						display.setViewportView( propertyTable );
						doNew.setVisible( ! isReadOnly() );
						doNull.setVisible( ! isReadOnly() );
						// Collection beans get the add, insert and remove buttons; insert and
						// remove start disabled until the selection listener sees a collection
						// item selected.
						if ( getPropertyList().isCollection() )
						{
							collectionRemove.setVisible( ! isReadOnly() );
							collectionInsert.setVisible( ! isReadOnly() );
							collectionAdd.setVisible( ! isReadOnly() );
							collectionRemove.setEnabled( false );
							collectionInsert.setEnabled( false );
						}
					}
				}
            }
        }
        // Re-lays out the panel so the swapped viewport and the changed button visibility take
        // effect.
        validate();
    }

    private final void initialize()
    {
        // Disabled so the field only displays messages and can't be typed into.
        Status.setEnabled( false );
        //
        //  Set up text area
        //
        text.setLineWrap( true );
        text.setWrapStyleWord( true );

        //
        //  Set up JList for boolean
        //
		bool.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

        //
        //  Display panel
        //
        setLayout( new BorderLayout());
        // The scroll pane stays in the centre; setup() only swaps its viewport view.
        add( display,  BorderLayout.CENTER  );

        //
        //  Button and status
        //
        {
			JPanel initPanel = new JPanel();
			initPanel.setLayout( new FlowLayout() );

                {
					doNew.setMargin( new Insets( 0, 0, 0, 0 ) );
					doNew.addActionListener(
						new java.awt.event.ActionListener()
						{
							public final void actionPerformed( java.awt.event.ActionEvent e )
							{
								setStatus( null );
								try
								{
									// With no bean the actual class is instantiated; otherwise the
									// bean's runtime class, which may be a subclass of it. Arrays
									// become an empty array of the same component type (an int[]
									// bean becomes new int[0]); other classes need an accessible
									// no-argument constructor, and any failure is reported in the
									// status field.
									if ( bean == null )
                                    {
                                        if ( getActualClass().isArray() )
                                            setBean( java.lang.reflect.Array.newInstance( getActualClass().getComponentType(), 0 ) );
                                        else
                                            setBean( getActualClass().newInstance() );
                                    }
									else
                                        if ( bean.getClass().isArray() )
                                            setBean( java.lang.reflect.Array.newInstance(
                                                bean.getClass().getComponentType(), 0 ) );
                                        else
                                            setBean( bean.getClass().newInstance() );
								}
								catch( Exception exp )
								{
									setStatus( "Unable to create new instance: " + exp.toString() );
								}
							}
						}
					);
					initPanel.add( doNew );
                }

                {
					doNull.setMargin( new Insets( 0, 0, 0, 0 ) );
					doNull.addActionListener(
						new java.awt.event.ActionListener()
						{
						    public final void actionPerformed( java.awt.event.ActionEvent e )
						    {
								setStatus( null );
								// Routes through setBean so setup() shows the null state and its
								// buttons.
								setBean( null );
							}
						}
					);
					initPanel.add( doNull );
                }

                {
					collectionAdd.setMargin( new Insets( 0, 0, 0, 0 ) );
					collectionAdd.addActionListener(
						new java.awt.event.ActionListener()
						{
						    public final void actionPerformed( java.awt.event.ActionEvent e )
						    {
								//
								//  Append item to the PropertyList
								//
								setStatus( null );
								try
								{
									// appendItem returns the new row's index; the list's bean is
									// copied back so getBean returns what the list now holds.
									// Selecting the row fires the selection listener, which
									// enables insert and remove.
									int newIndex = getPropertyList().appendItem();
									bean = getPropertyList().getBean();
									propertyTable.getSelectionModel().setSelectionInterval( newIndex, newIndex );
								}
								catch( InstantiationException ie )
								{
									setStatus( "InstantiationException: " + ie.toString() );
								}
								catch( IllegalAccessException iae )
								{
									setStatus( "IllegalAccessException: " + iae.toString() );
								}
							}
						}
					);
					initPanel.add( collectionAdd );
                }

                {
					collectionInsert.setMargin( new Insets( 0, 0, 0, 0 ) );
					collectionInsert.addActionListener(
						new java.awt.event.ActionListener()
						{
						    public final void actionPerformed( java.awt.event.ActionEvent e )
						    {
								//
								//  Insert at selected position into the PropertyList
								//
								setStatus( null );
								// The minimum index is -1 when nothing is selected, so the press
								// does nothing; after inserting, the same index is reselected.
								int index =	propertyTable.getSelectionModel().getMinSelectionIndex();
								if ( index >= 0 )
								{
									try
									{
										getPropertyList().insertItem( index );
										bean = getPropertyList().getBean();
										propertyTable.getSelectionModel().setSelectionInterval( index, index );
									}
									catch( InstantiationException ie )
									{
										setStatus( "InstantiationException: " + ie.toString() );
									}
									catch( IllegalAccessException iae )
									{
										setStatus( "IllegalAccessException: " + iae.toString() );
									}
								}
							}
						}
					);
					initPanel.add( collectionInsert );
                }

                {
					collectionRemove.setMargin( new Insets( 0, 0, 0, 0 ) );
					collectionRemove.addActionListener(
						new java.awt.event.ActionListener()
						{
						    public final void actionPerformed( java.awt.event.ActionEvent e )
						    {
								//
								//  Remove item from the PropertyList
								//
								setStatus( null );
								int index =	propertyTable.getSelectionModel().getMinSelectionIndex();
								if ( index >= 0 )
								{
									// removeItem returns the row to select next; a negative value
									// leaves the selection as is.
									int newIndex = getPropertyList().removeItem( index );
									bean = getPropertyList().getBean();
									if ( newIndex >= 0 )
										propertyTable.getSelectionModel().setSelectionInterval( newIndex, newIndex );
								}
							}
						}
					);
					initPanel.add( collectionRemove );
                }

                //
                //  All together
                //
                {
					JPanel southPanel = new JPanel();
					southPanel.setLayout( new BorderLayout() );
					southPanel.add( initPanel, BorderLayout.CENTER );
					southPanel.add( Status, BorderLayout.SOUTH  );
					add( southPanel, BorderLayout.SOUTH );
				}
			}

        // With single selection the minimum selection index is the one selected row, which the
        // insert and remove handlers rely on.
        propertyTable.setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION );
        propertyTable.getSelectionModel().addListSelectionListener
        (
			new javax.swing.event.ListSelectionListener()
			{
				public final void valueChanged( javax.swing.event.ListSelectionEvent e )
				{
					// Intermediate events during a drag are skipped; only the settled selection
					// updates the buttons.
					if ( e.getValueIsAdjusting() ) return;
					setStatus( null );
					ListSelectionModel lsm = (ListSelectionModel)e.getSource();
					if ( lsm.isSelectionEmpty() )
					{
						collectionRemove.setEnabled( false );
						collectionInsert.setEnabled( false );
					}
					else
					{
						// Insert and remove apply only to rows that are items of the collection,
						// and never in read-only mode.
						boolean isCollectionItem = getPropertyList().isCollectionItem( lsm.getMinSelectionIndex() );
						collectionRemove.setEnabled( ! isReadOnly() && isCollectionItem );
						collectionInsert.setEnabled( ! isReadOnly() && isCollectionItem );
					}
				}
			}
		);
	}

    /**
     * Only layout and listeners are built here; no editor view is chosen until a setter calls
     * setup().
     */
    public PropertySheet()
    {
        initialize();
    }

}
