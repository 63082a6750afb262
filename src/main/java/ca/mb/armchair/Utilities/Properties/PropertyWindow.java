package ca.mb.armchair.Utilities.Properties;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/** A bean property window for a <code>PropertyItem</code>. */
public class PropertyWindow extends JFrame {

	/**
	 * The Apply button is made visible so that the user can apply property changes
	 * without having to press the Ok button to commit the changes and close the window.
	 */
	private JButton applyButton = new JButton("Apply");
	/** The PropertyItem bean. */
	private PropertyItem pItem = null;
	/** The PropertySheet bean. */
	private PropertySheet psheet = new PropertySheet();

/**
 * Set the <code>PropertyItem</code> to be editted bu this <code>PropertyWindow</code>.
 * @param pItem a <code>PropertyItem</code> to be editted.
 */
public void setPropertyItem(PropertyItem pItem)
		throws
			IllegalAccessException,
			InvocationTargetException {
	// The item is stored before anything can throw, so apply() writes back to it.
	this.pItem = pItem;
	// The declared property type, not the runtime class of the value, decides which property
	// descriptors are generated.
	setBean(pItem.getPropertyValue(), pItem.getPropertyType());
	// The window is read-only if the item is marked read-only or is not writeable.
	setReadOnly(pItem.isReadOnly() || !pItem.isWriteable());
}

/**
 * Get the PropertyItem.
 * @return Returns the PropertyItem.
 */
public PropertyItem getPropertyItem() {
	return pItem;
}
/**
 * Set the window title.
 * @param newTitle The title to set.
 */
public void setTitle(String newTitle){
	super.setTitle(newTitle);
	psheet.setTitle(newTitle);
}

/**
 * Set the property window's 'actualClass' property.
 * @param cls The property class.
 */
public void setActualClass(Class cls) {
	psheet.setActualClass(cls);
}

/**
 * Get the 'actualClass' property.
 * @return The property class.
 */
public Class getActualClass() {
	return psheet.getActualClass();
}
/**
 * Set the <code>PropertyManager</code>.
 * @param manager The <code>PropertyManager</code>.
 */
public void setPropertyManager(PropertyManager manager) {
	psheet.setPropertyManager(manager);
}

/**
 * Get the <code>PropertyManager</code>.
 * @return Returns the <code>PropertyManager</code>.
 */
public PropertyManager getPropertyManager() {
	return psheet.getPropertyManager();
}

/**
 * Make this property window non-editable by hiding the <i>Apply</i> button.
 * @param isReadOnly Indicates whether to hide the 'Apply' button, thereby making
 * this property window non-editable.
 */
public void setReadOnly(boolean isReadOnly) {
	// The Apply button's visibility is the read-only state; isReadOnly() reads it back.
	applyButton.setVisible(!isReadOnly);
	psheet.setReadOnly(isReadOnly);
}
/**
 * Indicates whether the property window is read-only or not.
 * @return Returns <code>true</code> if the <i>Apply</i> button is hidden, otherwise
 * <code>false</code>.
 */
public boolean isReadOnly() {
	return !applyButton.isVisible();
}
/**
 * Set the bean to be viewed and the class used for its properties.
 * @param o the bean object to be viewed.
 * @param asClass the <code>Class</code> of <code>o</code> to be used when generating
 * property descriptors.
 */
public void setBean(Object o, Class asClass) {
	setBean(o);
	setActualClass(asClass);
}

/**
 * Set the bean object to be viewed.
 * @param o the bean object to be viewed.
 */
public void setBean(Object o) {
	psheet.setBean(o);
}
/**
 * Get the bean obect being viewed.
 * @return The bean object being viewed.
 */
public Object getBean() {
	return psheet.getBean();
}
/**
 * Apply changes to the property.
 */
public void apply() {
	// With no item there is nothing to write to, so a subclass must override apply().
	if (pItem != null) {
		try {
			pItem.setPropertyValue(getBean());
		} catch (IllegalAccessException iae) {
			// Errors are reported in the sheet's status line instead of being thrown.
			psheet.setStatus("Error: " + iae.toString());
		} catch (InvocationTargetException ite) {
			psheet.setStatus("Error: " + ite.toString());
		}
	} else
		throw new Error("PropertyWindow derivation should override 'public void apply()'");
}

/** Hide and dispose of the property window. */
public void close() {
	hide();
	dispose();
}

private final void initialize(){
	getContentPane().setLayout(new BorderLayout());
	
	getContentPane().add(psheet, BorderLayout.CENTER);
	
	JButton okButton = new JButton("Ok");
	okButton.addActionListener(new ActionListener() {
		{ bindWindow(PropertyWindow.this); }
		public final void actionPerformed(ActionEvent evt) {
			// Read-only windows close without writing back. The window closes even if apply()
			// reported an error.
			if (!isReadOnly())
				apply();
			close();
		}
		private final void bindWindow(PropertyWindow pw) {
		}
	});

	// The Apply button is still visible at this point, so it is always enabled here; read-only
	// mode only hides it later.
	applyButton.setEnabled(!isReadOnly());
	applyButton.addActionListener(new ActionListener() {
		{ bindWindow(PropertyWindow.this); }
		public final void actionPerformed(ActionEvent evt) {
			apply();
		}
		private final void bindWindow(PropertyWindow pw) {
		}
	});

	JButton cancelButton = new JButton("Cancel");
	cancelButton.addActionListener(new ActionListener() {
		{ bindWindow(PropertyWindow.this); }
		public final void actionPerformed(ActionEvent evt) {
			close();
		}
		private final void bindWindow(PropertyWindow pw) {
		}
	});
	
	// add the Ok, Apply and Cancel buttons to the property panel
	JPanel buttonPanel = new JPanel();
	buttonPanel.setBorder(new EtchedBorder());
	buttonPanel.setLayout(new FlowLayout());
	buttonPanel.add(okButton);
	buttonPanel.add(applyButton);
	buttonPanel.add(cancelButton);
	getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	
	addWindowListener(new WindowAdapter() {
		public final void windowClosing(WindowEvent e) {
			// Closing from the frame disposes the window without applying, the same as Cancel.
			dispose();
		}
	});
	
	pack();
	// The fixed size replaces the size chosen by pack().
	setSize(640, 480);
}

/**
 * Construct a <code>PropertyWindow</code>.
 */
public PropertyWindow(){
	super();
	initialize();
}

/**
 * Construct a <code>PropertyWindow</code> for a bean.
 * @param bean An object to view the properties of.
 */
public PropertyWindow(Object bean){
	super();
	initialize();
	setBean(bean);
}

/**
 * Construct a <code>PropertyWindow</code> for a <code>PropertyItem</code>.
 * @param pItem A <code>PropertyItem</code> to view the properties of.
 */
public PropertyWindow(PropertyItem pItem){
	super();
	initialize();
	try {
		// Errors while reading the item go to the status line, and the window is still shown.
		setPropertyItem(pItem);
	} catch (IllegalAccessException iae) {
		psheet.setStatus("Error: " + iae.toString());
	} catch (InvocationTargetException ite) {
		psheet.setStatus("Error: " + ite.toString());
	}
	// Only this constructor shows the window; with the others the caller must show it.
	show();
}

} /* end class PropertyWindow */
