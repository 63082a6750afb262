/*
 * Empty class that PropertyList accepts and keeps through setPropertyManager.
 */
package ca.mb.armchair.Utilities.Properties;

public class PropertyManager
    {
    public PropertyManager()
        {
        super();
        }
    }
