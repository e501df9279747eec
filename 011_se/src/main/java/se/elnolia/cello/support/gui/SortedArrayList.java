package se.elnolia.cello.support.gui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * List that keeps its elements in comparator order, or natural order when the comparator is null.
 * While lazy sorting is on, the sort is put off until the next positional read. Only add(Object),
 * addAll(Collection), set and setComparator clear isSorted. Other inherited writes leave the flag
 * as it was, and only sort() sets it back to true.
 */
public class SortedArrayList extends ArrayList implements SortedList {

    /** Used to hold the comparator. */
    Comparator comparator = null;

    /** Shows if the list is known to be sorted. */
    boolean isSorted = false;

    /** Indicates if *any* sorting attempt should be done when the list is changed, or if sorting should be done only when a list value is retrieved. */
    boolean lazySorting;


    /**
     * Creates a new instance of SortedArrayList with for use with "Comparable"
     * objects to the natural sort order of the objects in the list.
     */
    public SortedArrayList() {
        super();
        // Lazy by default, so additions only mark the list dirty and the first read does the sort.
        setLazySorting(true);
    }

    /**
     * Creates a new instance of SortedArrayList with the specified comparator
     * as sort order.
     */
    public SortedArrayList(Comparator comp) {
        super();
        // Lazy sorting is still off at this point, so this sorts the empty list at once. That
        // leaves isSorted true until the first write.
        setComparator(comp);
        setLazySorting(true);
    }




    // SortedList API

    /** Returns a state indicating if sorting should be done on all intermediate states of the list, or not. */
    public final boolean isLazySorting() {
        return lazySorting;
    }

    /**
     * Sets if sorting should be done only when the list is accessed, or if
     * it should be sorted as soon as intermediate changes to the list happen.
     */
    public final void setLazySorting(boolean v) {
        lazySorting = v;
    }

    /** Sets the current comparator, defining the sort order of this list. The list is sorted immediately unless lazy sorting is used. */
    public void setComparator(Comparator newComparator) {
        // A null comparator means natural ordering, which needs every element to be Comparable.
        comparator = newComparator;
        // re-sort the data
        isSorted = false;
        // isSorted was cleared first, so even in lazy mode the next read re-sorts under the new
        // order.
        sortIfBusySorting();
    }

    // Returns the current comparator.
    public Comparator getComparator() {
        return comparator;
    }

    /**
     * Adds the object, but not necessarily in the right position.
     * The actual sorting is done right away if not doing lazy sorting only.
     */
    public boolean add(Object o) {
        // ArrayList.add appends, so the element sits at the end until the next sort.
        super.add(o);
        isSorted = false;
        sortIfBusySorting();
        return true;
    }

    /**
     * Adds all objects of an array, but not necessarily in the right position.
     * The actual sorting is done right away if not doing lazy sorting only.
     */
    public boolean addAll(Collection c) {
        boolean listChanged = super.addAll(c);
        // Adding an empty collection changes nothing, so a list known to be sorted stays marked
        // sorted. Any real change clears the flag.
        isSorted &= !listChanged;
        sortIfBusySorting();
        return listChanged;
    }

    /**
     * Changes the Object in the specified position, but not necessarily in the
     * right position.
     * The actual sorting is done right away if not doing lazy sorting only.
     */
    public Object set(int index, Object element) {
        // Sorting first makes index mean the sorted position that get returns. The new element is
        // moved to its place by a later sort.
        sortIfNeeded();
        Object previousElement = super.set(index, element);
        isSorted = false;
        sortIfBusySorting();
        return previousElement;
    }

    /**
     * Forces the list to be sorted using the comparator or the natural ordering
     * of the objects if no comparator is specified (assuming that no elements
     * added violate this rule, i.e. all elements are comparable and mutually
     * comparable) and using a stable algorithm (i.e. the comparator does not
     * return zero (0) for two but different elements).
     * Returns true if re-sorting actually changed the order of the list. This is
     * useful if a notify of updated data is to be done, since it will otherwise
     * cause unnecessary re-sorting in jtables.
     */
    public boolean sort() {
        // super.toArray is used because the overridden toArray calls sortIfNeeded, which would
        // call sort again without end.
        Object[] sortArray = super.toArray();
        boolean arrayChanged = false;
        // Natural ordering throws ClassCastException for an element that is not Comparable. Object
        // arrays are sorted stably, so elements that compare equal keep their current relative
        // order.
        if (comparator == null) {
            // sort using natural ordering
            Arrays.sort(sortArray);
        } else {
            // sort using the comparator
            Arrays.sort(sortArray, comparator);
        }
        // put the sorted array into this list
        // (with the ArrayList.set, not the new SortedArrayList.set, since we are indeed sorting it!)
        for (int i = 0; i < sortArray.length; i++) {
            Object newObjectAtPosition = sortArray[i];
            // super.set is used because the overridden set would clear isSorted and re-sort the
            // list for every element.
            Object oldObjectAtPosition = super.set(i, sortArray[i]);
            // Compares references, not equals. For example [b, a] becomes [a, b] and returns true,
            // while an already sorted list returns false.
            arrayChanged |= (newObjectAtPosition != oldObjectAtPosition);
        }
        // Set only after the copy-back. If Arrays.sort throws, the flag keeps its old value and
        // the next read tries again.
        isSorted = true;
        return arrayChanged;
    }



    // List API

    /**
     * Retrieves the specified index from the list. If the list is dirty (i.e.
     * not sorted if the list is not known to be sorted), the list is re-sorted
     * before the element is returned.
     */
    public Object get(int index) {
        // Indices are positions in sorted order, so every positional read sorts a dirty list
        // first.
        sortIfNeeded();
        return super.get(index);
    }

    /**
     * Retrieves the index of the specified element in the list. If the list is
     * dirty (i.e. not sorted if the list is not known to be sorted), the list
     * is re-sorted before the index is returned.
     */
    public int indexOf(Object o) {
        sortIfNeeded();
        return super.indexOf(o);
    }

    /** Omitted, not supported in sorted list. */
    public ListIterator listIterator() {
        throw new UnsupportedOperationException("not supported in SortedArrayList");
    }

    /** Omitted, not supported in sorted list. */
    public ListIterator listIterator(int index) {
        throw new UnsupportedOperationException("not supported in SortedArrayList");
    }

    /**
     * Returns an iterator over the list's elements. If the list is not sorted,
     * it is re-sorted before the iterator is created.
     */
    public Iterator iterator() {
        sortIfNeeded();
        return super.iterator();
    }

    /**
     * Returns the last index of an element in the list. If the list is not
     * sorted, it is re-sorted before lastIndexOf is called on the list.
     */
    public int lastIndexOf(Object o) {
        sortIfNeeded();
        return super.lastIndexOf(o);
    }

    /**
     * Removes and returns the specified element. If the list is not sorted, it
     * is re-sorted before removing the object in the specified index.
     */
    public Object remove(int index) {
        // Sorting first makes index mean the sorted position. Removing keeps the order of the
        // rest, so isSorted is left as it is.
        sortIfNeeded();
        return super.remove(index);
    }

    /**
     * Removes the elements within the specified limits. If the list is not
     * sorted, it is re-sorted before removing the elements.
     */
    public void removeRange(int fromIndex, int toIndex) {
        // Widens ArrayList's protected removeRange to public. fromIndex is inclusive and toIndex
        // exclusive.
        sortIfNeeded();
        super.removeRange(fromIndex, toIndex);
    }

    /**
     * Returns a subList of this list. If the list is not sorted, it is re-sorted
     * before extracting the sublist.
     */
    public List subList(int fromIndex, int toIndex) {
        sortIfNeeded();
        // ArrayList's sublist is a view, so a later re-sort of this list changes which elements it
        // shows.
        return super.subList(fromIndex, toIndex);
    }

    /**
     * Returns the array representing the list's elements, and sorts the
     * original list first if not sorted. If the specified array is too small to
     * hold the list's elements, an array of suitable size is returned.
     */
    public Object[] toArray(Object[] a) {
        sortIfNeeded();
        return super.toArray(a);
    }

    /**
     * Returns an array representing the list's elements, and sorts the
     * original list first if not sorted. The returned array is of suitable
     * size to hold the entire list of elements.
     */
    public Object[] toArray() {
        sortIfNeeded();
        return super.toArray();
    }


    // Extra methods in SortedArrayList, not part of super classes

    /**
     * Returns an array representing the (maybe unsorted) list's elements. The
     * returned array is of suitable size to hold the entire list of elements.
     */
    public Object[] toArrayUnsorted() {
        // Skips sortIfNeeded and returns the current storage order, which is insertion order while
        // dirty. isSorted is not changed.
        return super.toArray();
    }

    /**
     * Returns the array representing the (maybe unsorted) list's elements. If,
     * for some reason, the specified array is too small to hold the list's
     * elements, an array of suitable size is returned.
     */
    public Object[] toArrayUnsorted(Object[] a) {
        return super.toArray(a);
    }


    // private helper methods

    /** Sorts the list, only if not doing so only lazily. */
    private final void sortIfBusySorting() {
        // In eager mode every single write sorts the whole list. Lazy mode sorts once for a whole
        // batch of writes.
        if (!isLazySorting())
            sort();
    }

    /** Sorts the list, only in case this has not already been done since last modification. */
    private final void sortIfNeeded() {
        // A read on a list that is already sorted costs nothing extra.
        if (!isSorted) sort();
    }


    // Helper classes for synchronized (sorted) lists.

    /**
     * Returns a synchronized (thread-safe) sorted list backed by the specified sorted list. In order to
     * guarantee serial access, it is critical that all access to the backing list is accomplished
     * through the returned list.
     * It is imperative that the user manually synchronize on the returned sorted list when iterating over it:
     * <pre>
     *  SortedList l = SortedArrayList.synchronizedSortedArrayList(new SortedArrayList());
     *      ...
     *  synchronized(l) {
     *      Iterator i = l.iterator(); // Must be in synchronized block
     *      while (i.hasNext())
     *          foo(i.next());
     *  }
     * </pre>
     * Failure to follow this advice may result in non-deterministic behavior.
     * The returned sorted list will be serializable if the specified sorted list is serializable.
     *
     * @param  s the list to be "wrapped" in a synchronized list.
     * @return a synchronized view of the specified list.
     */
    public static SortedList synchronizedSortedArrayList(SortedList s) {
        // Accepts any SortedList. The wrapper itself is the lock object.
        return new SynchronizedSortedArrayList(s);
    }

    /**
     * An extnsion of the SynchronizedList class, adapted/modified to handle
     * the comparator-related methods needed by the new SortedList interface extension of the List.
     */
    static class SynchronizedSortedArrayList extends SynchronizedList implements SortedList {
        private SortedList s;

        SynchronizedSortedArrayList(SortedList s) {
            // super(s) makes the wrapper its own mutex, which all the overrides below lock on.
            super(s);
            this.s = s;
        }

        SynchronizedSortedArrayList(SortedList s, Object mutex) {
            super(s, mutex);
            this.s = s;
        }

        // methods from the Sorted List interface

        /** Sets the comparator used in this sorted list. */
        public void setComparator(Comparator newComparator) {
            synchronized(mutex) {
                s.setComparator(newComparator);
            }
        }

        /** Retrieves the comparator currently used in this sorted list. */
        public Comparator getComparator() {
            synchronized(mutex) {
                return s.getComparator();
            }
        }

        /** Sorts the elements of this list and reports if that changed the order of elements. */
        public boolean sort() {
            synchronized(mutex) {
                return s.sort();
            }
        }

        /**
         * Overridden version of SynchronizedList.toArray() that syncs on the list and calls the
         * same toArray() method in the wrapped SortedList, thereby sorting it if needed.
         */
        public Object[] toArray() {
            synchronized(mutex) {
                return s.toArray();
            }
        }

        /** Retrieves the unsorted array of this list. */
        public Object[] toArrayUnsorted() {
            synchronized(mutex) {
                return s.toArrayUnsorted();
            }
        }

        /** Retrieves the unsorted array of this list. */
        public Object[] toArrayUnsorted(Object[] a) {
            synchronized(mutex) {
                return s.toArrayUnsorted(a);
            }
        }
    }

    // ---------------------------

    /**
     * Synchronized wrapper classes like those in java.util.Collections, since those helper classes are not accessible.
     */
    static class SynchronizedCollection implements Collection, Serializable {
        /**
         * A fixed serialVersionUID keeps the serialized form readable when the class changes.
         */
        private final static long serialVersionUID = 3053995032091335093L;
        Collection c;  // Backing Collection
        Object  mutex;     // Object on which to synchronize

        SynchronizedCollection(Collection c) {
            // A null collection is rejected when the wrapper is made, not on its first call.
            if (c==null)
                throw new NullPointerException();
            this.c = c;
            // Locking on the wrapper lets callers synchronize on the returned object around an
            // iteration.
            mutex = this;
        }

        SynchronizedCollection(Collection c, Object mutex) {
            this.c = c;
            this.mutex = mutex;
        }

        public int size() {
            synchronized(mutex) {return c.size();}
        }

        public boolean isEmpty() {
            synchronized(mutex) {return c.isEmpty();}
        }

        public boolean contains(Object o) {
            synchronized(mutex) {return c.contains(o);}
        }

        public Object[] toArray() {
            synchronized(mutex) {return c.toArray();}
        }

        public Object[] toArray(Object[] a) {
            synchronized(mutex) {return c.toArray(a);}
        }

        public Iterator iterator() {
            // Not locked, because the iterator outlives this call. Callers must hold the wrapper's
            // lock for the whole loop.
            return c.iterator(); // Must be manually synched by user!
        }

        public boolean add(Object o) {
            synchronized(mutex) {return c.add(o);}
        }

        public boolean remove(Object o) {
            synchronized(mutex) {return c.remove(o);}
        }

        public boolean containsAll(Collection coll) {
            synchronized(mutex) {return c.containsAll(coll);}
        }

        public boolean addAll(Collection coll) {
            synchronized(mutex) {return c.addAll(coll);}
        }

        public boolean removeAll(Collection coll) {
            synchronized(mutex) {return c.removeAll(coll);}
        }

        public boolean retainAll(Collection coll) {
            synchronized(mutex) {return c.retainAll(coll);}
        }

        public void clear() {
            synchronized(mutex) {c.clear();}
        }

        public String toString() {
            synchronized(mutex) {return c.toString();}
        }
    }

    static class SynchronizedList extends SynchronizedCollection implements List {
        private List list;

        SynchronizedList(List list) {
            super(list);
            this.list = list;
        }

        SynchronizedList(List list, Object mutex) {
            super(list, mutex);
            this.list = list;
        }

        public boolean equals(Object o) {
            synchronized(mutex) {return list.equals(o);}
        }

        public int hashCode() {
            synchronized(mutex) {return list.hashCode();}
        }

        public Object get(int index) {
            synchronized(mutex) {return list.get(index);}
        }

        public Object set(int index, Object element) {
            synchronized(mutex) {return list.set(index, element);}
        }

        public void add(int index, Object element) {
            synchronized(mutex) {list.add(index, element);}
        }

        public Object remove(int index) {
            synchronized(mutex) {return list.remove(index);}
        }

        public int indexOf(Object o) {
            synchronized(mutex) {return list.indexOf(o);}
        }

        public int lastIndexOf(Object o) {
            synchronized(mutex) {return list.lastIndexOf(o);}
        }

        public boolean addAll(int index, Collection c) {
            synchronized(mutex) {return list.addAll(index, c);}
        }

        public ListIterator listIterator() {
            return list.listIterator(); // Must be manually synched by user
        }

        public ListIterator listIterator(int index) {
            return list.listIterator(index); // Must be manually synched by user
        }

        public List subList(int fromIndex, int toIndex) {
            synchronized(mutex) {
                // The sublist wrapper shares this mutex, so locking either one excludes the other.
                return new SynchronizedList(list.subList(fromIndex, toIndex),
                        mutex);
            }
        }
    }
}
