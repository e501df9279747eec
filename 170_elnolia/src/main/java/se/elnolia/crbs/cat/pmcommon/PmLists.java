/*
 * Groups six typed list wrappers. Each is a static nested class that holds its own raw ArrayList
 * and offers add, get, set, remove, toArray, clear and size for one element type. Parameter types
 * check elements at compile time, and the casts in get and toArray recover the element type from
 * the untyped list. The wrappers do no locking of their own, and they accept duplicates and null
 * entries as ArrayList does. Index-based methods pass the index straight to ArrayList, so an index
 * below zero or at or beyond size() throws IndexOutOfBoundsException.
 */
package se.elnolia.crbs.cat.pmcommon;

import java.util.ArrayList;

import se.elnolia.crbs.cat.pmpms.PmMeasuredDataI;
import se.elnolia.crbs.cat.pmproxy.signals.PmSignals;

/**
 * PmLists
 */
public class PmLists {
  /**
   * Holds no state; the nested classes are static, so they can be created without an instance of
   * this class.
   */
  public PmLists() {
  }


  /**
   * Keeps PmClassCounter entries in insertion order; add appends at index size(), so after three
   * adds the entries sit at indices 0, 1 and 2.
   */
  public static class PmClassCounterList // This list grows dynamically, initial size not critical
  {
    public void add(PmClassCounter value )
    {
      se.elnolia.crbs.cat.pmcommon.PmClassCounter v = value;
      m_list.add(v);
    }
    public se.elnolia.crbs.cat.pmcommon.PmClassCounter get(int idx) throws IndexOutOfBoundsException
    {
    return (se.elnolia.crbs.cat.pmcommon.PmClassCounter) m_list.get(idx);
    }
    public void set(int idx, PmClassCounter value ) throws IndexOutOfBoundsException
    {
      se.elnolia.crbs.cat.pmcommon.PmClassCounter v = value;
      m_list.set(idx,v);
    }
    /**
     * Removing shifts the later entries down by one, so removing index 0 from a list of three
     * moves the former index 2 to index 1.
     */
    public void remove(int idx ) throws IndexOutOfBoundsException
    {
      m_list.remove(idx);
    }
    public se.elnolia.crbs.cat.pmcommon.PmClassCounter[] toArray()
    {
      // An array of exactly size() slots lets ArrayList fill it and return it, giving the caller
      // its own array whose length and slots do not follow later list changes. An empty list
      // yields a zero-length array, not null.
      return (se.elnolia.crbs.cat.pmcommon.PmClassCounter[]) 
             (se.elnolia.crbs.cat.pmcommon.PmClassCounter[]) m_list.toArray(
               new se.elnolia.crbs.cat.pmcommon.PmClassCounter[m_list.size()]);
    }
    public void clear()
    {
      m_list.clear();
    }
    public int size()
    {
      return m_list.size();
    }
    /**
     * Only this class's methods write to this untyped store, so every element is a PmClassCounter
     * or null, and the casts in get and toArray hold.
     */
    private final ArrayList m_list = new ArrayList();
  }

  /**
   * Same contract as PmClassCounterList, for PmMeasuredDataI elements.
   */
  public static class MeasuredDataList
  {
    public void add(PmMeasuredDataI value )
    {
      se.elnolia.crbs.cat.pmpms.PmMeasuredDataI v = value;
      m_list.add(v);
    }
    public se.elnolia.crbs.cat.pmpms.PmMeasuredDataI get(int idx) throws IndexOutOfBoundsException
    {
    return (se.elnolia.crbs.cat.pmpms.PmMeasuredDataI) m_list.get(idx);
    }
    public void set(int idx, PmMeasuredDataI value ) throws IndexOutOfBoundsException
    {
      se.elnolia.crbs.cat.pmpms.PmMeasuredDataI v = value;
      m_list.set(idx,v);
    }
    public void remove(int idx ) throws IndexOutOfBoundsException
    {
      m_list.remove(idx);
    }
    public se.elnolia.crbs.cat.pmpms.PmMeasuredDataI[] toArray()
    {
      return (se.elnolia.crbs.cat.pmpms.PmMeasuredDataI[]) 
             (se.elnolia.crbs.cat.pmpms.PmMeasuredDataI[]) m_list.toArray(
               new se.elnolia.crbs.cat.pmpms.PmMeasuredDataI[m_list.size()]);
    }
    public void clear()
    {
      m_list.clear();
    }
    public int size()
    {
      return m_list.size();
    }
    private final ArrayList m_list = new ArrayList();
  }

  /**
   * Same wrapper for String values; set replaces the entry in place and returns nothing, so the
   * previous value is discarded.
   */
  public static class StringList
  {
    public void add(String value )
    {
      String v = value;
      m_list.add(v);
    }
    public String get(int idx) throws IndexOutOfBoundsException
    {
    return (String) m_list.get(idx);
    }
    public void set(int idx, String value ) throws IndexOutOfBoundsException
    {
      String v = value;
      m_list.set(idx,v);
    }
    public void remove(int idx ) throws IndexOutOfBoundsException
    {
      m_list.remove(idx);
    }
    public String[] toArray()
    {
      return (String[]) (String[]) m_list.toArray(new String[m_list.size()]);
    }
    public void clear()
    {
      m_list.clear();
    }
    public int size()
    {
      return m_list.size();
    }
    private final ArrayList m_list = new ArrayList();
  }

  /**
   * Holds PmSignals instant-counter collect items in insertion order, with the same index rules as
   * the other wrappers.
   */
  public static class InstantCounterCollectList
  {
    public void add(PmSignals.PmcciInstantCounterCollectItem value)
    {
      PmSignals.PmcciInstantCounterCollectItem v = value;
      m_list.add(v);
    }
    public PmSignals.PmcciInstantCounterCollectItem get(int idx) throws IndexOutOfBoundsException
    {
    return (PmSignals.PmcciInstantCounterCollectItem) m_list.get(idx);
    }
    public void set(int idx, PmSignals.PmcciInstantCounterCollectItem value ) throws IndexOutOfBoundsException
    {
      PmSignals.PmcciInstantCounterCollectItem v = value;
      m_list.set(idx,v);
    }
    public void remove(int idx ) throws IndexOutOfBoundsException
    {
      m_list.remove(idx);
    }
    public PmSignals.PmcciInstantCounterCollectItem[] toArray()
    {
      return (PmSignals.PmcciInstantCounterCollectItem[]) 
             (PmSignals.PmcciInstantCounterCollectItem[]) m_list.toArray(
               new PmSignals.PmcciInstantCounterCollectItem[m_list.size()]);
    }
    public void clear()
    {
      m_list.clear();
    }
    public int size()
    {
      return m_list.size();
    }
    private final ArrayList m_list = new ArrayList();
  }

  /**
   * Holds PmSignals counter collect items in insertion order.
   */
  public static class CounterCollectList
  {
    public void add(PmSignals.PmcciCounterCollectItem value)
    {
      PmSignals.PmcciCounterCollectItem v = value;
      m_list.add(v);
    }
    public PmSignals.PmcciCounterCollectItem get(int idx) throws IndexOutOfBoundsException
    {
    return (PmSignals.PmcciCounterCollectItem) m_list.get(idx);
    }
    public void set(int idx, PmSignals.PmcciCounterCollectItem value ) throws IndexOutOfBoundsException
    {
      PmSignals.PmcciCounterCollectItem v = value;
      m_list.set(idx,v);
    }
    public void remove(int idx ) throws IndexOutOfBoundsException
    {
      m_list.remove(idx);
    }
    public PmSignals.PmcciCounterCollectItem[] toArray()
    {
      return (PmSignals.PmcciCounterCollectItem[]) 
             (PmSignals.PmcciCounterCollectItem[]) m_list.toArray(
               new PmSignals.PmcciCounterCollectItem[m_list.size()]);
    }
    public void clear()
    {
      m_list.clear();
    }
    public int size()
    {
      return m_list.size();
    }
    private final ArrayList m_list = new ArrayList();
  }

  /**
   * Holds PmSignals activate-counter items in insertion order.
   */
  public static class ActivateCountersList
  {
    public void add(PmSignals.PmcciActivateCounterItem value )
    {
      se.elnolia.crbs.cat.pmproxy.signals.PmSignals.PmcciActivateCounterItem v = value;
      m_list.add(v);
    }
    public se.elnolia.crbs.cat.pmproxy.signals.PmSignals.PmcciActivateCounterItem get(int idx) 
           throws IndexOutOfBoundsException
    {
    return (se.elnolia.crbs.cat.pmproxy.signals.PmSignals.PmcciActivateCounterItem) m_list.get(idx);
    }
    public void set(int idx, PmSignals.PmcciActivateCounterItem value ) throws IndexOutOfBoundsException
    {
      se.elnolia.crbs.cat.pmproxy.signals.PmSignals.PmcciActivateCounterItem v = value;
      m_list.set(idx,v);
    }
    public void remove(int idx ) throws IndexOutOfBoundsException
    {
      m_list.remove(idx);
    }
    public se.elnolia.crbs.cat.pmproxy.signals.PmSignals.PmcciActivateCounterItem[] toArray()
    {
      return (se.elnolia.crbs.cat.pmproxy.signals.PmSignals.PmcciActivateCounterItem[]) 
             (se.elnolia.crbs.cat.pmproxy.signals.PmSignals.PmcciActivateCounterItem[]) m_list.toArray(
               new se.elnolia.crbs.cat.pmproxy.signals.PmSignals.PmcciActivateCounterItem[m_list.size()]);
    }
    /**
     * Empties the list but keeps the same backing ArrayList, so the wrapper stays usable
     * afterwards.
     */
    public void clear()
    {
      m_list.clear();
    }
    public int size()
    {
      return m_list.size();
    }
    private final ArrayList m_list = new ArrayList();
  }
}
