package ca.mb.armchair.Utilities.ArrayTools;

import java.lang.reflect.Array;

/**
 Methods for manipulating arrays.
 */
public class ArrayTools
{
    /**
     Create a new array with one more element than the given array.
          
     @param source The array to spread.
     @return A new array with one extra index (at the end).
     */
    public static Object stretch(Object source)
    {
				// Works for primitive and object arrays alike; the new last slot holds the type
				// default (0, false or null).
				int oldLength = Array.getLength(source);
    		Object newArray =
				    Array.newInstance(source.getClass().getComponentType(), oldLength+1);
        System.arraycopy(source, 0, newArray, 0, oldLength);
        return newArray;
		}

    /**
     Create a new array (one more element than the given array)
     and put the given new item at the end of the array.

     @param source The array to append to (remains unchanged).
     @param newItem The thing to stick at the end of the new array.
     @return A new array with one extra index (at the end) with an attached newItem.
     */
    public static Object append(Object source, Object newItem)
    {
    		Object newArray = stretch(source);
    		Array.set(newArray, Array.getLength(newArray)-1, newItem);
				return newArray;
		}

  	/**
     Create a new array (one more element than the given array)
     and add a new empty one of the same type to the end of this
     array.

     @param source The array to append to (remains unchanged).
     @return A new one-larger array with a new empty element at the end.
     */
		public static Object append(Object source)
			throws IllegalAccessException, InstantiationException
		{
		    // Primitive arrays get the default value at the end, since a primitive component type
		    // cannot be instantiated; object arrays get a new instance from the no-argument
		    // constructor.
		    if (source.getClass().getComponentType().isPrimitive())
		    	return stretch(source);
	    	else
		    	return append(source,
		    		source.getClass().getComponentType().newInstance());
		}

    /**
     Create a new array and just squeeze in an empty placeholder element at a given location
     (specifying location zero makes the placeholder go at the front of a new array).
          
     @param source The array to insert into.
     @param atIndex Where to put the new placeholder element.
     @return A new array with a new empty element at the specified location.
     @exception IllegalArgumentException The atIndex is less than zero.
     */
    public static Object spread(Object source, int atIndex)
			throws IllegalArgumentException
		{
    		if (atIndex < 0) throw
    			new IllegalArgumentException("Illegal Argument: atIndex<0");
        int oldLength = Array.getLength(source);
        // An index beyond the end grows the array to reach it: length 3 with atIndex 5 gives
        // length 6, old items at 0..2 and empty slots after.
        int newLength = Math.max(oldLength+1, atIndex+1);
        Object newArray = Array.newInstance(source.getClass().getComponentType(), newLength);
        // Items before atIndex keep their places and those from atIndex on move one place right,
        // so the slot at atIndex keeps the type default (0, false or null).
        System.arraycopy(source, 0, newArray, 0, Math.min(atIndex, oldLength));
        if (atIndex < oldLength)
            System.arraycopy(source, atIndex, newArray, atIndex+1, oldLength-atIndex);
        return newArray;
		}

    /**
     Create a new array (one more element than the given array)
     and put the new item at the given location in the array.

     @param source The array to append to (remains unchanged).
     @param newItem The thing to stick in the new array.
     @param atIndex Where to put the new item.
     @return A new array with one extra index with newItem at atIndex.
     Strays far too close to ArrayIndexOutOfBounds Exception land for comfort.
     @exception IllegalArgumentException The atIndex is less than zero.
     */
    public static Object insert(Object source, Object newItem, int atIndex)
			throws IllegalArgumentException
		{
    		Object newArray = spread(source, atIndex);
    		// The empty slot at atIndex takes the new item.
    		Array.set(newArray, atIndex, newItem);
				return newArray;
		}

  	/**
     Create a new array and just put a new empty element before where the
     item at atIndex was before.
     (cf. insert)

     @param source The array to insert into.
     @param atIndex Where to insert the new placeholder element.
     @return A new array with a new element just before items(atIndex.next).
     @exception IllegalAccessException
     @exception InstantiationException
     Strays far too close to ArrayIndexOutOfBounds Exception land for comfort.
     @exception IllegalArgumentException The atIndex is less than zero.
     */
		public static Object insert(Object source, int atIndex)
			throws IllegalAccessException, InstantiationException
		{
		    // Same split as append(Object): primitive arrays keep the type default at atIndex,
		    // object arrays get a fresh instance.
		    if (source.getClass().getComponentType().isPrimitive())
		    	return spread(source, atIndex);
	    	else
		    	return insert(source,
		    		source.getClass().getComponentType().newInstance(),
		    		atIndex);
		}

    /**
     Create a smaller new array with the elemnt at the given location removed.

     @param source The array to remove from.
     @param atIndex Where to remove an element from.
     @return A new array with a one-less index with item at atIndex removed.
     @exception IllegalArgumentException The atIndex is less than zero.
     */
		public static Object remove(Object source, int atIndex)
			throws IllegalArgumentException
		{
      if (atIndex < 0)
      	throw new IllegalArgumentException("Illegal Argument: atIndex<0");
      int oldLength = Array.getLength(source);
      if (atIndex >= oldLength)
      	throw new IllegalArgumentException("Illegal Argument: atIndex>ArraySize");
			Object newArray =
				Array.newInstance(source.getClass().getComponentType(), oldLength-1);
      // The front part is skipped when removing the first element; the tail copy then moves
      // everything after atIndex one place left.
      if (atIndex > 0) System.arraycopy(source, 0, newArray, 0, atIndex);
      // For length 5 and atIndex 2, copies source[3..4] into new[2..3].
      System.arraycopy(source, atIndex+1, newArray, atIndex, oldLength-atIndex-1);
      return newArray;
		}

    /**
     Create a smaller new array with the elemnt at the given location as its last element.

     @param source The array to remove from.
     @param atIndex Where to remove the element from.
     @return A new array with just its first atIndex+1 items
     (empty if atIndex is negative).
     @exception IllegalArgumentException The atIndex is not less than the array size.
     */
		public static Object truncate(Object source, int atIndex)
			throws IllegalArgumentException
		{
      int oldLength = Array.getLength(source);
      if (atIndex >= oldLength)
      	throw new IllegalArgumentException("Illegal Argument: atIndex>ArraySize");
      // A negative index yields an empty array of the same component type rather than an error.
      if (atIndex < 0)
          return Array.newInstance(source.getClass().getComponentType(), 0);
      Object newArray =
          Array.newInstance(source.getClass().getComponentType(), atIndex+1);
      // Keeps indexes 0..atIndex inclusive: atIndex 2 keeps three items.
      System.arraycopy(source, 0, newArray, 0, atIndex+1);
      return newArray;
		}

    /**
     Get the index of a given item in an array.
     Warning!
     Will not do this properly if the array holds any primitive types.
          
     @param haystack The array to search.
     @param needle The thing to search for.
     @return Its position in the array or -1
     if the thing is not there.
     */
    public static int indexOf(Object haystack, Object needle)
    {
    		// The cast makes a primitive array throw ClassCastException here.
    		for (int i=0; i<((Object[])haystack).length; i++)
    		{
    				// Matches by identity, not equals(), so an equal but distinct object is not
    				// found; only the first match is returned.
    				if (Array.get(haystack,i) == needle) return i;
    		}
		    return -1;
		}

    /**
     Determine whether a given item is in the given array.
          
     @param haystack The array to search.
     @param needle The thing to search for.
     @return True only if it is there.
     */
    public static boolean contains(Object haystack, Object needle)
    {
    		return indexOf(haystack, needle) >= 0;
		}

  	/**
     Add an item to an array if it is not already there.
      
     @param source The original array.
     @param item The thing to add.
     @return The resultant array (has no effect if the thing was already there.)
     */
		public static Object add(Object source, Object item)
		{
		    // Returns the same array object, not a copy, when the item is already present.
		    if (ArrayTools.contains(source, item)) return source;
		    return ArrayTools.append(source, item);
		}

    /**
     Remove an item from an array.
     (Has no effect if the item is not in the array.)
     See Warnings at indexOf().

     @param source The array to remove from.
     @param item The thing to remove.
     @return A new array without the given item.
     */
		public static Object remove(Object source, Object item)
		{
		    int location = indexOf(source, item);
		    // Not found leaves the array unchanged and returns the same object.
		    if (location < 0) return source;
		    return remove(source, location);
		}

    /**
     Private Constructor prevents instantiation.
     */
    private ArrayTools() {}
}
