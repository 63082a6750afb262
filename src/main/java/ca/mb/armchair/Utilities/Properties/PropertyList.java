/*
 * Exposes a bean's JavaBeans properties, an array's elements, or a collection's elements as one
 * indexed list that PropertyItem edits. buildPropertyList runs again whenever the bean, the
 * manager or a view filter changes. It introspects the bean's class and keeps the descriptors that
 * pass the five VIEW_* filters. For an array bean there are no descriptors and index i is element
 * i. For a Collection bean the filtered properties come first and its elements follow from
 * CollectionWall on, read from the CollectionItems snapshot. Appends, inserts, removes and edits
 * to non-List collections change the snapshot, then clear and refill the collection from it.
 */
package ca.mb.armchair.Utilities.Properties;

import ca.mb.armchair.Utilities.ArrayTools.ArrayTools;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

public class PropertyList
    {
    public PropertyList()
        {
        }

// Utility methods
    public static String getClassNameWithoutPackage(String rawName)
        {
        // get rid of the package part (everything up to the last ".")
        int lastDotPosition = rawName.lastIndexOf('.');
        // A name with no dot, such as "int", comes back unchanged; "a.b.Outer$Inner" gives
        // "Outer$Inner".
        if (lastDotPosition >= 0)
            {
            rawName = rawName.substring(lastDotPosition+1);
            }
        return rawName;
        }

    /**
     * Turns a Class.getName() string into source-like form. Array names start with one '[' per
     * dimension and then a type code, so "[[I" becomes "int[][]" and "[Ljava.lang.String;" becomes
     * "java.lang.String[]". Non-array names stay as they are. The bracket-counting loop reads the
     * first character, so the name must not be empty.
     */
    public static String getDisplayableClassName(String name,
        boolean stripPackage)
        {
        int arrayDimensions;
            for (arrayDimensions=0;
                (name.charAt(arrayDimensions) ==
                '[');
                arrayDimensions++);
            if (arrayDimensions > 0)
                {
                switch(name.charAt(arrayDimensions))
                    {
                    // special cases for primitives
                    case 'Z': name="boolean";
                        break;
                    case 'B': name="byte";
                        break;
                    case 'C': name="char";
                        break;
                    case 'D': name="double";
                        break;
                    case 'F': name="float";
                        break;
                    case 'I': name="int";
                        break;
                    case 'J': name="long";
                        break;
                    case 'S': name="short";
                        break;
                    default:
                        // Object element: skip the 'L' after the brackets and drop the trailing
                        // ';'.
                        name = name.substring(arrayDimensions+1,
                            name.length()-1);
                        break;
                    }
                for (int i=0;
                    i<arrayDimensions;
                    i++)
                    {
                    name += "[]";
                    }
                }
            // only want name without package, e.g. java.awt.Color[] becomes
            // Color[]
            if (stripPackage)
                {
                return getClassNameWithoutPackage(name);
                }
            else
                {
                return name;
                }
        }

    /**
     * Set by buildPropertyList. isArray marks an array bean and isCollection a Collection bean.
     * CollectionWall is the count of kept properties, which is the first index that names an
     * element. CollectionItems is the element snapshot, read at index minus CollectionWall.
     */
    private boolean isArray;
    private boolean isCollection;
    private int CollectionWall;
    private Object[]CollectionItems;

    public boolean isCollection()
    { return isArray || isCollection; }

    /**
     * Kept descriptors; an empty array, not null, when there is no bean, the bean is an array or
     * introspection fails.
     */
    private PropertyDescriptor[]properties = new PropertyDescriptor[0];
    private PropertyManager propertyManager = null;
    /**
     * Setting a manager rebuilds the list from the current bean.
     */
    public void setPropertyManager(PropertyManager m)
        {
        propertyManager = m;
        buildPropertyList();
        }
    public PropertyManager getPropertyManager()
        { return propertyManager; }

    private Object bean;

    /**
     * Decides whether class names in display text drop their package.
     */
    private boolean StripPackageName = true;
    public void setStripPackageName(boolean b)
        {
        StripPackageName = b;
        }
    public boolean isStripPackageName()
        { return StripPackageName; }

    /**
     * Whole-list flag that PropertyItem reads to disable its editors; setPropertyValue here does
     * not consult it.
     */
    private boolean ReadOnly = false;
    public void setReadOnly(boolean b)
        {
        ReadOnly = b;
        }
    public boolean isReadOnly()
        { return ReadOnly; }

    /**
     * Filter modes for each bean characteristic: INCLUDE keeps only properties that have it,
     * EXCLUDE drops those that have it, IGNORE keeps both.
     */
    public static final int VIEW_INCLUDE = 0;
    public static final int VIEW_EXCLUDE = 1;
    public static final int VIEW_IGNORE  = 2;

    /**
     * With the defaults, expert and preferred flags are ignored, hidden properties are dropped,
     * and only properties with both a read and a write method are kept.
     */
    private int     ViewExpert =VIEW_IGNORE;
    /**
     * Each view setter rebuilds at once, so the numbering that existing PropertyItems hold can
     * shift.
     */
    public void setViewExpert(int b)
        {
        ViewExpert = b;
        buildPropertyList();
        }
    public int getViewExpert()
        { return ViewExpert; }

    private int     ViewPreferred =VIEW_IGNORE;
    public void setViewPreferred(int b)
        {
        ViewPreferred = b;
        buildPropertyList();
        }
    public int getViewPreferred()
        { return ViewPreferred; }

    private int     ViewHidden=VIEW_EXCLUDE;
    public void setViewHidden(int b)
        {
        ViewHidden = b;
        buildPropertyList();
        }
    public int getViewHidden()
        { return ViewHidden; }

    private int     ViewWriteable=VIEW_INCLUDE;
    public void setViewWriteable(int b)
        {
        ViewWriteable = b;
        buildPropertyList();
        }
    public int getViewWriteable()
        { return ViewWriteable; }

    private int     ViewReadable=VIEW_INCLUDE;
    public void setViewReadable(int b)
        {
        ViewReadable = b;
        buildPropertyList();
        }
    public int getViewReadable()
        { return ViewReadable; }

    // true when a property with or without the characteristic is to be left out under the given VIEW_* setting
    private static final boolean exclude(int constant, boolean isCharacteristic)
        {
        if (constant == VIEW_IGNORE) {return false;}
        if (constant == VIEW_INCLUDE) {return !isCharacteristic;}
        if (constant == VIEW_EXCLUDE) {return isCharacteristic;}
        // Any other value filters nothing, the same as VIEW_IGNORE.
        return false;
        }
    /**
     * A new bean rebuilds the descriptors and, for a collection, takes a fresh element snapshot.
     */
    public void setBean(Object o)
        {
        bean = o;
        buildPropertyList();
        }

    public Object getBean()
        { return bean; }

    /**
     * Callers reach this only when isCollection is set. The collection is cleared and refilled
     * from the snapshot in order, then rebuilt, so CollectionItems becomes the collection's own
     * toArray result. For a Set, duplicates in the snapshot collapse and the element count can
     * drop.
     */
    protected void rebuildCollection()
        {
        Collection col = (Collection)bean;
        col.clear();
        for (int i=0; i<CollectionItems.length; i++)
            {
            col.add(CollectionItems[i]);
            }
        buildPropertyList();
        }

    protected void buildPropertyList()
        {
        // Both flags are reset first so a switch from an array or collection bean to another kind
        // never leaves the old mode behind.
        isArray = false;
        isCollection = false;
        if (bean == null)
            {
            properties = new PropertyDescriptor[0];
            return;
            }
        // Arrays skip introspection; every index maps straight to an element.
        if (bean.getClass().isArray()) 
            {
            properties = new PropertyDescriptor[0];
            isArray = true;
            return;
            }
        try 
            {
            // Introspection includes inherited properties such as the read-only "class" property
            // from Object, which the default writeable filter drops.
            BeanInfo beaninfo = Introspector.getBeanInfo(bean.getClass());
            PropertyDescriptor[] rawProps = beaninfo.getPropertyDescriptors();
            Vector props = new Vector();
            for (int i = 0; i < rawProps.length; i++)
                {
                PropertyDescriptor prop = rawProps[i];
                if (
    !exclude(getViewExpert()    , prop.isExpert()       ) &&
    !exclude(getViewPreferred() , prop.isPreferred()    ) &&
    !exclude(getViewHidden()    , prop.isHidden()       ) &&
    !exclude(getViewReadable()  , prop.getReadMethod()  != null) &&
    !exclude(getViewWriteable() , prop.getWriteMethod() != null)
                     )
                    {
                    props.add(prop);
                    }
                }
            properties = (PropertyDescriptor[]) props.toArray(new PropertyDescriptor[0]);
            // With 2 kept properties and 3 elements, indexes 0-1 are properties and 2-4 are
            // elements 0-2.
            if (Collection.class.isAssignableFrom(bean.getClass()))
                {
                isCollection   = true;
                CollectionWall = props.size();
                CollectionItems= ((Collection)bean).toArray();
                }
            } 
        catch (Exception e) 
            {
            // A failure before the Collection check leaves isCollection false, so the bean then
            // shows no entries.
            properties = new PropertyDescriptor[0];
            }
        }
    
    /**
     * An index maps to array element i, snapshot element i-CollectionWall, or the descriptor's
     * getter invoked on the bean. Collection reads come from the snapshot, not the live
     * collection. A property with no getter gives null.
     */
    public Object getPropertyValue(int i)
            throws IllegalAccessException, InvocationTargetException 
        {
        if (isArray) {return Array.get(bean, i);}
        if (isCollection && i>=CollectionWall) {return CollectionItems[i-CollectionWall];}
        Method reader = properties[i].getReadMethod();
        if (reader == null) {return null;}
        return reader.invoke(bean, null);
        }

    /**
     * Arrays are written in place. For a List the element is replaced in both the snapshot and the
     * list; other collections are cleared and refilled from the snapshot. Bean properties go
     * through the setter, and a property without one returns false with nothing written.
     */
    public boolean setPropertyValue(int i, Object v)
            throws IllegalAccessException, InvocationTargetException 
        {
        if (isArray  ) 
            {
            Array.set(bean, i, v);
            return true;
            }

        if (isCollection && i >= CollectionWall )
            {
            int CollectionIndex = i-CollectionWall;
            CollectionItems[CollectionIndex] = v;
            if (List.class.isAssignableFrom(bean.getClass()) )
                {
                ((List)bean).set(CollectionIndex, v);
                }
            else
                {
                rebuildCollection();
                }
            return true;
            }

        Method writer = properties[i].getWriteMethod();
        if (writer == null) { return false; }
        writer.invoke(bean, new Object[] { v });
        return true;
        }

    public int appendItem() throws IllegalAccessException, InstantiationException
        {
        if (isArray) 
            {
            // ArrayTools.append's result replaces the bean, and the returned index is the last one
            // of that resulting array.
            bean=ArrayTools.append(bean);
            return Array.getLength(bean)-1;
            }
        if (isCollection)
            {
            CollectionItems = (Object[])ArrayTools.append(CollectionItems);
            rebuildCollection();
            // Offset by CollectionWall, like insertItem and removeItem, since the bean's
            // properties come first.
            return CollectionWall+Array.getLength(CollectionItems)-1;
            }
        // A plain bean has no items to add, shown by -1.
        return -1;
        }

    /**
     * atIndex uses the combined numbering. For a collection it must be at or past CollectionWall
     * and is shifted to a snapshot index before ArrayTools.insert. The same atIndex comes back on
     * success, and -1 when the mode or index does not qualify.
     */
    public int insertItem(int atIndex) throws IllegalAccessException, InstantiationException 
        {
        if (isArray && atIndex>=0)
            {
            bean=ArrayTools.insert(bean, atIndex);
            return atIndex;
            }
        if (isCollection && atIndex>= CollectionWall)
            {
            CollectionItems = (Object[])ArrayTools.insert(CollectionItems, atIndex-CollectionWall);
            rebuildCollection();
            return atIndex;
            }
        return -1;
        }

    /**
     * After removal, returns the index to select next: atIndex if an element still sits there,
     * else the new last index, or -1 when nothing is left. For example, if the resulting array has
     * 4 elements, removing at 4 returns 3.
     */
    public int removeItem(int atIndex)
        {
        if (isArray && atIndex>=0)
            {
            bean=ArrayTools.remove(bean, atIndex);
            if (Array.getLength(bean)>0)
                {
                if (atIndex>=Array.getLength(bean))
                    {
                    return Array.getLength(bean)-1;
                    }
                return atIndex;
                }
            return -1;
            }
        if (isCollection && atIndex >= CollectionWall)
            {
            CollectionItems = (Object[])ArrayTools.remove(CollectionItems, atIndex-CollectionWall);
            rebuildCollection();
            // atIndex counts the properties before CollectionWall, so the clamp to the last
            // remaining element adds them too.
            if (Array.getLength(CollectionItems)>0)
                {
                if (atIndex>=CollectionWall+Array.getLength(CollectionItems))
                    {
                    return CollectionWall+Array.getLength(CollectionItems)-1;
                    }
                return atIndex;
                }
            return -1;
            }
        return -1;
        }

    /**
     * Only primitives and String-assignable types count as text-editable; wrapper classes such as
     * Integer, and the null type of a null element, do not.
     */
    public boolean isPropertyEditableAsString(int i)
        {
        Class typeClass = getPropertyType(i);
        if (typeClass == null) {return false;}
        if ( !typeClass.isPrimitive() && !String.class.isAssignableFrom(typeClass) )
            {
            return false;
            }
        else
            {
            return true;
            }
        }

    public boolean isCollectionItem(int i)
        {
        return isArray || (isCollection && i >= CollectionWall);
        }

    /**
     * Array and collection elements are always writeable. For bean properties only the write
     * method matters, not ReadOnly.
     */
    public boolean isWriteable(int i)
        {
        if (isCollectionItem(i)) {return true;}
        return properties[i].getWriteMethod() != null;
        }

    /**
     * Array elements share the component type. A collection element reports its runtime class, so
     * a null element has no type and elements of one collection can differ.
     */
    public Class getPropertyType(int i)
        {
        if (isArray) {return bean.getClass().getComponentType();}
        if (isCollection && i >= CollectionWall)
            {
            int index = i-CollectionWall;
            if (CollectionItems[index] == null) {return null;}
            return CollectionItems[index].getClass();
            }
            return properties[i].getPropertyType();
        }

    /**
     * Array elements are named "[i]". Collection elements are named "(n)", counting from 0 past
     * the wall; with CollectionWall 2, index 3 gives "(1)".
     */
    public String getPropertyDisplayName(int i)
        {
        if (isArray) {return "[" + i + "]";}
        if (isCollection && i >= CollectionWall)
            {
            return "(" + (i-CollectionWall) + ")";
            }
        return properties[i].getDisplayName();
        }

    /**
     * Arrays count only elements; collections count properties plus the snapshot length.
     */
    public int getPropertyCount()
        {
        if (isArray) {return Array.getLength(bean);}
        if (isCollection) {return properties.length + CollectionItems.length;}  
        return properties.length;
        }

    /**
     * Makes a new item on each call; items are not cached.
     */
    public PropertyItem getPropertyItem(int i)
        {
            return new PropertyItem(this, i);
        }

    /**
     * A null type, as for a null collection element, is shown as "???".
     */
    public String getPropertyDisplayClassName(Class typeClass)
        {
        if (typeClass == null)
            {
            return "???";
            }
        return getDisplayableClassName(typeClass.getName(),
            isStripPackageName());
        }

    public String getPropertyDisplayClassName(int i)
        {
        return getPropertyDisplayClassName(getPropertyType(i));
        }
    public String getPropertyDisplayClassName()
        {
        if (bean == null) {return getPropertyDisplayClassName((Class)null);}
        return getPropertyDisplayClassName(bean.getClass());
        }
    /**
     * Null shows as "<null>" and arrays as their length, e.g. "Array [3]". Collections show class
     * name and size, e.g. "Vector (2)" with package stripping on. Anything else uses toString. The
     * parameter bean shadows the field.
     */
    public String getPropertyDisplayValue(Object bean, Class typeClass)
        {
        if (bean == null)
            {
            return "<null>";
            }
            if (typeClass == null)
                {
                return bean.toString();
                }
            if (typeClass.isPrimitive() || String.class.isAssignableFrom(typeClass))
                {
                return bean.toString();
                }
            if (typeClass.isArray())
                {
                return "Array [" + Array.getLength(bean) + "]";
                }
            if (Collection.class.isAssignableFrom(typeClass))
                {
                return getPropertyDisplayClassName(bean.getClass()) + " ("+
                    ((Collection)bean).size() + ")";
                }
            return bean.toString();
        }

    /**
     * Reflection errors become an "Error: ..." string instead of propagating, so display calls do
     * not throw these two checked exceptions.
     */
    public String getPropertyDisplayValue(int i)
        {
        try 
            {
            return getPropertyDisplayValue(getPropertyValue(i),
                getPropertyType(i));
            }
        catch (IllegalAccessException iae)
            {
            return "Error: " + iae.toString();
            }
        catch (InvocationTargetException ite)
            {
            return "Error: " + ite.toString();
            }
        }
    /**
     * Formats the bean itself, using its runtime class as the type.
     */
    public String getPropertyDisplayValue()
        {
        if (bean == null) {return getPropertyDisplayValue(bean, null);}
        return getPropertyDisplayValue(bean, bean.getClass());
        }
    }
