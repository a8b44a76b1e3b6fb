package com.bea.plateng.wizard;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 *   Target represents a collection of TaskEntry objects.
 **/
class Target
{
	private String          _name = "";
	/**
	 * Entries are kept in execution order, and each one is a TaskEntry.
	 */
	private LinkedList      _entryList = new LinkedList();

	Target(String name)
	{
		_name = name;
	}

	/** Retrieves the name of the target.
	 */
	String getName()
	{
		return _name;
	}

	/** Adds a task entry to the target.  This method will add
	 *  the element at the specified location.
	 **/
	void addTaskEntry(int position,TaskEntry entry)
	{
		// The position is clamped to 0..size. With 3 entries, position 7 appends at 3 and -2
		// inserts at 0.
		if(position > _entryList.size())
		{
			position = _entryList.size();
		}
		if(position < 0)
		{
			position = 0;
		}
		_entryList.add(position,entry);
	}

	/** Adds the task entry to the end of the target.
	 **/
	void addTaskEntry(TaskEntry entry)
	{
		_entryList.addLast(entry);
	}

	/** Adds the entries to the target.  This method
	 *  will begin inserting the entries at the specified
	 *  position.
	 **/
	void addTaskEntries(int position,Collection entries)
	{
		// The clamping is the same as for a single entry, and the whole collection keeps its order
		// starting at that index.
		if(position > _entryList.size())
		{
			position = _entryList.size();
		}
		if(position < 0)
		{
			position = 0;
		}
		_entryList.addAll(position,entries);
	}

	/** Adds all the entries to the target.  This method
	 *  will begin adding the entries at the specified
	 *  position and adjust the level of all the entries
	 *  with the adjustLevel value.
	 **/
	void addTaskEntries(int position,Collection entries,int adjustLevel)
	{
		// Levels are adjusted on the caller's own entry objects before insertion. Any other list
		// holding those entries sees the change, and passing the same entries twice adjusts them
		// twice.
		TaskEntry entry = null;
		for(Iterator it = entries.iterator();it.hasNext();)
		{
			entry = (TaskEntry)it.next();
			entry.adjustLevel(adjustLevel);
		}
		addTaskEntries(position,entries);
	}

	/** Adds all the entries to the target.  This method
	 *  will append the entries to the target.
	 **/
	void addTaskEntries(Collection entries)
	{
		_entryList.addAll(entries);
	}

	/** Retrieves an unmodifiable view of the list of task entry elements.
	 *
	 **/
	List getTaskEntryList()
	{
		// This is a read-only view, not a copy, so later inserts and purges show through it.
		return Collections.unmodifiableList(_entryList);
	}

	/** Retrieves the first task entry of the target.
	 *
	 **/
	TaskEntry firstEntry()
	{
		// getFirst() and getLast() throw NoSuchElementException on an empty target.
		return (TaskEntry)_entryList.getFirst();
	}

	/** Retrieves the last task entry of the target.
	 *
	 **/
	TaskEntry lastEntry()
	{
		return (TaskEntry)_entryList.getLast();
	}

	/**	Retrieves a specific task entry.
	 *	@param idx index for the TaskEntry
	 *	@return TaskEntry which holds the information for a specific task
	 */
	TaskEntry getEntry(int idx)
	{
		return (TaskEntry)_entryList.get(idx);
	}

	/**	Returns the number of task entries in this target
	 *	@return number of task entries in this target.
	 */
	int size()
	{
		return _entryList.size();
	}

	/**	Removes the task entries in a target from a 
	 *	starting index. Any task entry which has a level 
	 *	attribute value equal to or greater than the
	 *	input level argument will be deleted.
	 *	@param start the starting index.
	 *	@param level the level of task entries to purge.
	 */
	void purgeTaskEntries(int start, int level)
	{
		TaskEntry entry = null;
		// start must be in 0..size, otherwise listIterator throws IndexOutOfBoundsException.
		// Entries before start are kept at any level. Removing through the iterator avoids
		// ConcurrentModificationException.
		for(ListIterator lit = _entryList.listIterator(start);lit.hasNext();)
		{
			entry = (TaskEntry)lit.next();
			if(entry.getLevel() >= level)
				lit.remove();
		}
	}

	/**	Removes all the task entries in the target which 
	 *	are equal to or greater than the argument level.
	 *	@param level level of task entries to purge.
	 */
	void purgeTaskEntries(int level)
	{
		TaskEntry entry = null;
		for(ListIterator lit = _entryList.listIterator();lit.hasNext();)
		{
			entry = (TaskEntry)lit.next();
			if(entry.getLevel() >= level)
				lit.remove();
		}
	}

	/**	Converts this object to a string representation.
	 *	@return a string representation of this object.
	 */
	public String toString()
	{
		return toString(0);
	}

	/**	Converts this object to a string representation.
	 *	@param indent the indentation level.
	 *	@return a string representation of this object.
	 */
	public String toString(int indent)
	{
		// A negative indent throws NegativeArraySizeException.
		char [] prefix = new char[indent];
		Arrays.fill(prefix,' ');
		StringBuffer sb = new StringBuffer(500);
		sb.append(prefix);
		sb.append("[" + Target.class.getName() + "@"+hashCode()+" : ");
		sb.append("name='" + getName() + "'\n");
		TaskEntry entry = null;
		int count = 0;
		for(ListIterator lit = _entryList.listIterator();lit.hasNext();)
		{
			entry = (TaskEntry)lit.next();
			// Each entry's index is written directly before its text, with no separator.
			sb.append(count++);
			sb.append(entry.toString(indent + 2));
		}
		sb.append("]");
		return sb.toString();
	}
}
