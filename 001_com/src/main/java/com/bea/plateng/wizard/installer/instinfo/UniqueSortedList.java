/*
 * Keeps entries in a sorted array with no two comparing equal, and finds them by binary search.
 * `indexOf` drives every lookup, insert and removal, and `_reversed` flips every comparison to
 * give descending order. The array starts at 10 slots and grows by about half when full.
 */
package com.bea.plateng.wizard.installer.instinfo;

class UniqueSortedList
{
    public UniqueSortedList(boolean isAscending)
    {
        _reversed = !isAscending;
        _data = new ListEntry[10];
        _size = 0;
    }

    public ListEntry get(ListEntry entry)
    {
        int index = indexOf(entry);
        return index < 0 ? null : get(index);
    }

    public ListEntry get(int index)
    {
        checkRange(index);
        return _data[index];
    }

    public boolean insert(ListEntry entry)
    {
        return insert(entry, true);
    }

    public boolean insert(ListEntry entry, boolean update)
    {
        // A negative index means no equal entry exists and encodes the insertion point as `-(point
        // + 1)`.
        int index = indexOf(entry);
        if(index < 0)
        {
            ensureCapacity(_size + 1);
            index = -(index + 1);
            // Shifts the tail right by one to open the slot. For [A, C] and B, `indexOf` gives -2,
            // the slot is 1, C moves to 2, and the list is [A, B, C].
            System.arraycopy(_data, index, _data, index + 1, _size - index);
            _data[index] = entry;
            _size++;
            return true;
        }
        // An existing equal entry is kept in place and only refreshed from the new one; false
        // reports that nothing was added.
        if(update)
            get(index).update(entry);
        return false;
    }

    public boolean update(ListEntry entry)
    {
        int index = indexOf(entry);
        if(index < 0)
            return false;
        get(index).update(entry);
        return true;
    }

    public boolean remove(ListEntry entry)
    {
        int index = indexOf(entry);
        if(index < 0)
            return false;
        if(index + 1 < _size)
            System.arraycopy(_data, index + 1, _data, index, (_size - index) - 1);
        // Clears the vacated last slot so the array holds no stale reference.
        _data[_size - 1] = null;
        _size--;
        return true;
    }

    public int size()
    {
        return _size;
    }

    public boolean isEmpty()
    {
        return _size == 0;
    }

    public void clear()
    {
        for(int i = 0; i < _size; i++)
            _data[i] = null;

        _size = 0;
    }

    private int indexOf(ListEntry entry)
    {
        int low = 0;
        for(int high = _size - 1; low <= high;)
        {
            // `+` binds tighter than `>>`, so this is `(low + high) / 2`.
            int mid = low + high >> 1;
            ListEntry midVal = _data[mid];
            int cmp = midVal.compareTo(entry);
            if(_reversed)
                cmp = -cmp;
            if(cmp < 0)
                low = mid + 1;
            else
            if(cmp > 0)
                high = mid - 1;
            else
                return mid;
        }

        // `low` is where the entry would go; adding one keeps the result negative even for slot 0.
        return -(low + 1);
    }

    private void ensureCapacity(int minsize)
    {
        int oldsize = _data.length;
        if(minsize > oldsize)
        {
            ListEntry oldData[] = _data;
            // Grows by half plus one (10 becomes 16), or to `minsize` if that is larger.
            int newsize = ((oldsize * 3) / 2) + 1;
            if(newsize < minsize)
                newsize = minsize;
            _data = new ListEntry[newsize];
            System.arraycopy(oldData, 0, _data, 0, _size);
        }
    }

    private void checkRange(int index)
    {
        if(index >= _size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + _size);
        else
            return;
    }

    ListEntry _data[];
    int _size;
    boolean _reversed;
}
