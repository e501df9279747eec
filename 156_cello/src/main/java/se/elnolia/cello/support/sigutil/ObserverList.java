/*
 * Keeps, for each signal class, the observers that want it, plus a second table from signal number
 * to class so that two classes sharing a number are never both registered. A ReadWriteLock guards
 * both tables: add and remove take the write side, and dispatch lookups and registry builds take
 * the read side. getSignalRegistry turns the current keys into the registry the receiver thread
 * filters on. getEnumeratedObservers iterates over a copy, so observers can be added or removed
 * while a signal is being delivered.
 */
package se.elnolia.cello.support.sigutil;

import enea.ose.system.InSignal;
import enea.ose.system.SignalRegistry;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.signals.UpdateSignal;
import se.elnolia.cello.support.thread.ReadWriteLock;

class ObserverList {
    private ReadWriteLock lock = new ReadWriteLock();
    private Hashtable observerTable = new Hashtable (100);
    private Hashtable sigNoTable = new Hashtable (100);
    
    /**
     * Appends the observer. For the first observer of a class, the class is stored only if
     * addSignal accepts its signal number. Otherwise the observer is dropped and only an info
     * message is logged.
     */
    void add(SignalObserver so_, Class soClass_) {
        try
        {
            lock.requestWrite();
            
            Vector v = (Vector)observerTable.get(soClass_);
            if ( v != null )
                v.insertElementAt (so_, v.size ());
            else {
                if(addSignal (soClass_)) {
                    v = new Vector (1);
                    v.insertElementAt(so_, 0);
                    observerTable.put (soClass_, v);
                }
            }
        }
        finally
        {
            lock.writeAccomplished();
        }
    }
    
    void remove(SignalObserver so_, Class soClass_) {
        try
        {
            lock.requestWrite ();
            Vector v = (Vector)observerTable.get (soClass_);
            if ( v == null )
                return;
            // Returns without change if this observer was never registered for the class.
            if ( ! v.removeElement (so_))
                return;
    
            if ( ! v.isEmpty ())
                return;
    
            // When the last observer goes, both entries are removed, which frees the signal number
            // for another class. classToSigNo creates a new instance to find it.
            sigNoTable.remove (new Integer (classToSigNo (soClass_)));
            observerTable.remove (soClass_);
        }
        finally
        {
            lock.writeAccomplished();
        }
    }
    
    Enumeration getEnumeratedObservers(Class clz) {
        try
        {
            lock.requestRead();
            Vector v = (Vector)observerTable.get (clz);
            if(v == null)
                return (null);

            // The clone lets the caller iterate after the read lock has been released without
            // seeing later changes.
            return (((Vector)v.clone ()).elements ());
        }
        finally
        {
            lock.readAccomplished();
        }
    }
    
    SignalRegistry getSignalRegistry() {
        SignalRegistry sigReg = new SignalRegistry();
    
        try
        {
            lock.requestRead();
            Enumeration keys = observerTable.keys();
            while (keys.hasMoreElements()) {
                    sigReg.add((Class)keys.nextElement ());
            }
            // Always added so the receiver thread can be told to rebuild its registry even when no
            // observers exist.
            sigReg.add(UpdateSignal.class);
        }
        finally
        {
            lock.readAccomplished();
        }
        return (sigReg);
    }

    private boolean addSignal(Class clz) {
        int sigNo = classToSigNo (clz);
        Integer sigNoInteger = new Integer (sigNo);
        // For example, if class A already holds number 0x100 and class B also returns 0x100,
        // adding B logs the clash and returns false.
        Class userClass = (Class)sigNoTable.get (sigNoInteger);
        if(userClass != null) {
            MessageLog.info (getClass (),
                      "The signal "+clz+" can not be added to SignalRegistry, "+
                      " it already contains the signal "+userClass + " with sigNo = 0x" + 
                      Integer.toHexString (sigNo)); 

            return false;
        } 
        MessageLog.trace(7, getClass (),
                "Added " + clz + " with sigNo = 0x" + Integer.toHexString (sigNo) + " to sigreg");
        sigNoTable.put (sigNoInteger, clz);
        return true; 
    }
    /**
     * Learns the number by creating an instance through the no-argument constructor. This means
     * the class needs an accessible default constructor and must extend InSignal. Each reflection
     * failure becomes an IllegalArgumentException.
     */
    static int classToSigNo (Class soClass) {
        try {
            InSignal sig = (InSignal)soClass.newInstance ();
            return (sig.getSigNo ());
        } catch (InstantiationException ie)
        {
                throw new IllegalArgumentException
                        ("Default constructor missing in "+soClass.getName ());
        } catch (IllegalAccessException iae)
        {
            throw new IllegalArgumentException 
                    ("Default constructor not public in "+soClass.getName ());
        } catch (ClassCastException cce)
        {
            throw new IllegalArgumentException
                (soClass.getName ()+" do not extend "+
                 "enea.ose.system.InSignal");
        }
    }
}
