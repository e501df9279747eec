/*
 * Keeps CS notification subscriptions in memory, keyed by integer id, and mirrors each one as a
 * serializable record in a Vector that is rewritten to a file after every change.
 * restoreSubscriptions must run first at startup: it sets the file paths that storeConsumers
 * writes to, reads the old-format or current file, and rebuilds live subscriptions from the stored
 * consumer IOR strings. startSubscription normalizes the filter, evicts the lowest id when the cap
 * is reached, then records the subscription in both collections. Termination removes a
 * subscription from both collections and rewrites the file.
 */
package se.elnolia.cello.csnotification;

import ConfigExtended.NotificationConsumer;
import ConfigExtended.NotificationConsumerHelper;
import ConfigExtended.NotificationProducerPackage.MOTypeAndAttributes;
import ConfigExtended.NotificationProducerPackage.NoTransactionException;
import ConfigExtended.NotificationProducerPackage.NotificationFilter;
import ConfigExtended.NotificationProducerPackage.NotificationFilterExt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import org.omg.CORBA.SystemException;

import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Keeps track of the CS notification subscriptions and persists them to file.
 */
public
class SubscriptionMgr {

    /**
     * Ids grow monotonically: the counter is raised after each new subscription and pushed past
     * the largest restored id, so the lowest live id is always the oldest one.
     */
    private static int nextSubscriptionId = 0;
    /**
     * Live Subscription objects keyed by boxed Integer id; it must be kept in step with
     * persistentSubscriptions.
     */
    private static Hashtable allSubscriptions = new Hashtable ();
    /**
     * Holds PersistentSubscription_r2 records; this Vector is the object serialized to the
     * subscription file.
     */
    private static Vector persistentSubscriptions = new Vector ();
    /**
     * Set only by restoreSubscriptions, which has to run before anything calls storeConsumers.
     */
    private static String subscriptionFile;
    private static String oldSubscriptionFile;
    /**
     * Cap on live subscriptions; reaching it makes startSubscription evict the lowest id before
     * adding, so the count stays at 25.
     */
    private static int MAX_NO_OF_SUBSCRIPTIONS = 25;
    private static int TRACE_GROUP = 5;
    private static String TARGET_PATH = "/c/configuration/";
    private static String HOST_PATH = "/host/tmp";
    private static String OLD_FILE_NAME = "cssubscr.dat";
    private static String FILE_NAME = "cssubscr_r2.dat";

    /**
    * Adds a consumer to our subscription list.
    * @param consumer The corba reference associated with the consumer
    * @param filter A filter for consumer notifications
    * @return the id of the created subscription
    */
    public static synchronized int startSubscription (NotificationConsumer consumer, NotificationFilterExt filter, int timeout)
    {

      Mib mib = MibMgr.instance().getMib();

      // Trims MO type and attribute names in place, so the caller's filter object is modified and
      // that trimmed filter is the one persisted.
      for (int i=0; i<filter.typesAndAttributes.length; i++){
      	       filter.typesAndAttributes[i].typeOfMO = filter.typesAndAttributes[i].typeOfMO.trim();
      	       for (int ii=0; ii<filter.typesAndAttributes[i].attributes.length; ii++){
      	       	filter.typesAndAttributes[i].attributes[ii] = filter.typesAndAttributes[i].attributes[ii].trim();
      	        }

	        }
      // With prefix "ab" a baseMO of "ab,cd" becomes "cd", because one separator character after
      // the prefix is skipped. A baseMO equal to the prefix becomes "" and is then replaced by the
      // root MO name.
      filter.baseMO = removePrefix(filter.baseMO.trim(), mib);
      // Set base mo to root if it isn't set
      if (filter.baseMO.equals(""))
        filter.baseMO = mib.getRootMo().getLocalDistinguishedName();

      // The id is the current counter value; it is only advanced after the record is stored, so
      // the returned id matches the map key.
      Subscription s = new Subscription (consumer, filter, nextSubscriptionId, timeout);
      if ( allSubscriptions.size() >= MAX_NO_OF_SUBSCRIPTIONS )
      {
          MessageLog.info (SubscriptionMgr.class, "Maximum number of subscriptions reached, deleting oldest subscription.");
          deleteOldestSubscription();
      }
      allSubscriptions.put (new Integer (nextSubscriptionId), s);
      // The consumer is kept as a stringified IOR so that restore can turn it back into an object
      // reference.
      PersistentSubscription_r2 ps_r2 = new PersistentSubscription_r2 (CelloOrb.instance().object_to_string (consumer), nextSubscriptionId, timeout, filter);
      persistentSubscriptions.addElement (ps_r2);
      // A failed write is only logged, so the subscription stays live in memory even if it is not
      // persisted.
      storeConsumers ();
      nextSubscriptionId++;
      MessageLog.trace (TRACE_GROUP, SubscriptionMgr.class, "Added CS subscription with id = " + s.getId() + ", timeout = " + timeout + " sec.");
      return s.getId();
    }

    /**
    * Restarts the subscription timer. If the subscription has been removed, i.e., if we passed a timer timeout
    * between the call to the GCS interface and the call into the CS With Tx interface, we return false. Else we return true.
    */
    public static boolean isSubscriptionActive (int subscriptionId)
    {
      Subscription s = lookup (subscriptionId);
      if ( s != null ) 
      {
        // Checking a subscription also restarts its timer, so callers that poll keep it alive.
        s.restartTimer();
        return true;
      }
      else 
        return false;
    }
    
    /**
     * Try to exclude and abort the previously registered Coordinator responsible
     * for the specified subscription.
     */
    public static void excludeTx (int subscriptionId, Coordinator c)
        throws NoTransactionException {

        Subscription s = lookup (subscriptionId);
        // An unknown id is ignored silently, and no NoTransactionException is raised for it.
        if (s != null) {
            s.excludeTx (c);
        }
    }

  /**
    * Reset the subscription manager after a restart and read consumers from datafile.
    */

    public static synchronized void restoreSubscriptions () {
        try {
            // Fresh collections drop anything held before the restart; nextSubscriptionId is not
            // reset here, only raised by the loop below.
            allSubscriptions = null;
            persistentSubscriptions = null;
            allSubscriptions = new Hashtable ();
            persistentSubscriptions = new Vector();

            String dir = null;
            // Without the SIM property the fixed target directory is used. With it, the host temp
            // directory is used if it exists, otherwise the working directory, with a separator
            // appended.
            if (System.getProperty("SIM") == null)
            {
                dir = TARGET_PATH;
            }
            else
            {
                if (new File(HOST_PATH).isDirectory())
                {
                    dir = HOST_PATH;
                }
                else
                {
                    dir = System.getProperty("user.dir");
                }
                if (!dir.endsWith(System.getProperty("file.separator")))
                {
                    dir = dir + System.getProperty("file.separator");
                }
            }
            File f = new File (dir);
            if (!f.exists())
            {
                // The directory is created so that later stores can create the file in it.
                f.mkdirs();
            }
            oldSubscriptionFile  = dir + OLD_FILE_NAME;
            subscriptionFile = dir + FILE_NAME;
            // When neither file exists, nothing is restored and both collections stay empty.
            if ( new File(subscriptionFile).exists() || new File(oldSubscriptionFile).exists() ) {
                restoreConsumers();

			      // Over 25 stored records drops all of them and writes an empty list; no live
			      // subscription has been built at this point.
			      if (persistentSubscriptions.size() > MAX_NO_OF_SUBSCRIPTIONS) {
				       persistentSubscriptions.clear();
				       storeConsumers();
				       MessageLog.info (SubscriptionMgr.class, "Subscription file contained " +
								"too many subscriptions, " +
								"clearing it.");
			      }
			      else {
				       boolean foundduplicates = false;
				       boolean modified = false;
				       // A clone is iterated because a failing record is removed from
				       // persistentSubscriptions inside the loop. The loop stops at the first
				       // duplicate id.
				       for (Enumeration e = ((Vector)persistentSubscriptions.clone()).elements(); !foundduplicates && e.hasMoreElements();) {
				           PersistentSubscription_r2 ps = (PersistentSubscription_r2)e.nextElement();
					         // A hit means an earlier record in the file already produced this id.
					         // deleteAllSubscriptions then terminates every subscription restored
					         // so far, which also drops their records and rewrites the file.
					         if ( lookup(ps.getSubId()) != null ) {
						           deleteAllSubscriptions();
						           foundduplicates = true;
						           MessageLog.info (SubscriptionMgr.class, "Found multiple subscriptions using the same id, deleting all subscriptions.");
							 } else {
							     try {
								      // A CORBA SystemException here drops only this record and
								      // marks the file for rewriting.
								      NotificationConsumer consumer = NotificationConsumerHelper.narrow(CelloOrb.instance().string_to_object (ps.getIor()));
								      Subscription sub_r2 = new Subscription (consumer, ps.getFilter(), ps.getSubId(), ps.getTimeTick());
								      allSubscriptions.put (new Integer(ps.getSubId()), sub_r2);

								      // For example, with the counter at 0 and restored ids 3 and
								      // 7, the counter ends at 8.
								      if (ps.getSubId() >= nextSubscriptionId) {
								          nextSubscriptionId = ps.getSubId()+1;
								      }
							     }
							     catch (SystemException se)	{
				                      modified = true;
				                      persistentSubscriptions.removeElement(ps);
							          MessageLog.info (SubscriptionMgr.class, "Failed to recover subscription due to: " + se);
							     }
							 }
					    }

				 // The file is rewritten only when records were dropped.
				 if (modified) storeConsumers ();
                      }
                    }
        } catch (IOException ioe) {
            // Any IOException, a corrupt stream included, removes both subscription files so the
            // next restart begins empty. ClassNotFoundException reaches the general handler below
            // and is only logged.
            new File(subscriptionFile).delete();
            new File(oldSubscriptionFile).delete();
            MessageLog.info (SubscriptionMgr.class, "Subscription file is deleted due to "+ioe.toString()+". "+
                                                   "No subscriptions are recovered since the subscription file is corrupt");
        } catch (Exception e) {
            MessageLog.traceError (SubscriptionMgr.class, "Error during recovery of CM subscriptions.", e);
        }
    }
    
	// Converts an old revision filter to the extended filter, with no attributes per MO type
    public static NotificationFilterExt convertToNewFilter(NotificationFilter oldFilter){
    			NotificationFilterExt newFilter = null;
    			// Each old type becomes an entry with an empty attribute array; the event flags,
    			// base MO and scope are copied unchanged. An empty types array gives an empty
    			// array.
    			MOTypeAndAttributes[] mos = new MOTypeAndAttributes[oldFilter.types.length];
    			for (int i=0; i<oldFilter.types.length; i++){
    			  mos[i] = new MOTypeAndAttributes(oldFilter.types[i], new String[0]);
    		  	}
               newFilter = new NotificationFilterExt (mos, oldFilter.topologyEvents, oldFilter.avcEvents, oldFilter.baseMO, oldFilter.scope);
               return newFilter;
    }


  /**
   * Get a subscription by ID
   */
  private static Subscription lookup (int id) {
    // Returns null for an unknown id. Integer keys compare by value, so a new Integer finds the
    // stored entry.
    return ((Subscription)(allSubscriptions.get (new Integer(id))));
  }

  /**
   * Delete the specified subscription.
   */
  public static synchronized void terminateSubscription (int subId) {
    Subscription sub = lookup (subId);

    // An unknown id is ignored.
    if (sub != null)
      terminateSubscription (sub);
  }

  /**
   * Close the passed subscription and remove it, also from the
   * persistent subscriptions.
   */
  static synchronized void terminateSubscription(Subscription sub)
  {
    MessageLog.trace (TRACE_GROUP, SubscriptionMgr.class, "Removed CS subscription with id = " + sub.getId());
    sub.close();
    allSubscriptions.remove (new Integer(sub.getId()));
    // Equality compares only subId, so a probe built with nulls matches the stored record.
    // removeElement drops one match per call, so the loop removes every record with this id.
    while ( persistentSubscriptions.removeElement(new PersistentSubscription_r2(null,sub.getId(),0,null)) ){ }
    // The file is rewritten after every termination.
    storeConsumers();
  }

  /**
   * Get all subscriptions.
   */
  static Enumeration getAllSubscriptions() {
    // A shallow clone is enumerated, so callers can terminate subscriptions while iterating; the
    // Subscription objects themselves are shared.
    return ((Hashtable)allSubscriptions.clone()).elements();
  }

  /**
   * Current file record: consumer IOR, id, timeout and extended filter. The fixed serialVersionUID
   * keeps stored files readable as long as the class shape stays the same.
   */
  private static class PersistentSubscription_r2 implements Serializable
  {
      private String ior;
      private int subId;
      private int timetick;
      private NotificationFilterExt filter;
      static final long serialVersionUID = 1L;

    PersistentSubscription_r2 (String ior, int subId, int timetick, NotificationFilterExt filter) {
      this.ior      = ior;
      this.subId    = subId;
      this.timetick = timetick;
      this.filter   = filter;
    }

    /**
     * Identity is the subscription id alone, which is what the probe record in
     * terminateSubscription relies on.
     */
    public boolean equals( Object o )
    {
        if ( o == null )
        {
            return false;
        }
        else
        {
            return ((PersistentSubscription_r2)o).getSubId() == this.subId;
        }
    }

    public int hashCode()
    {
        // Records must live only in the Vector, never in a hash-based collection, because hashing
        // them throws.
        throw new UnsupportedOperationException();
    }
    
      String getIor()      {return ior;}
      int    getSubId()    {return subId;}
      int    getTimeTick() {return timetick;}
      NotificationFilterExt getFilter()
      {
          return filter;
      }
  }


  /**
   * Old-format record with a plain filter. It is only read from the old file and converted to
   * PersistentSubscription_r2.
   */
  private static class PersistentSubscription implements Serializable
  {
      private String ior;
      private int subId;
      private int timetick;
      private NotificationFilter filter;
      static final long serialVersionUID = 1L;

      PersistentSubscription (String ior, int subId, int timetick, NotificationFilter filter) {
	this.ior      = ior;
	this.subId    = subId;
	this.timetick = timetick;
	this.filter    = filter;
      }

      public boolean equals( Object o )
      {
          if ( o == null )
          {
              return false;
          }
          else
          {
              return ((PersistentSubscription)o).getSubId() == this.subId;
          }
      }

      public int hashCode()
      {
          throw new UnsupportedOperationException();
      }

      String getIor()    {return ior;}
      int    getSubId()  {return subId;}
      int    getTimeTick()  {return timetick;}
      NotificationFilter getFilter()
      {
          return filter;
      }

  }

  /**
   * All state is static, so no instance is ever created.
   */
  private SubscriptionMgr () {}

  private static synchronized void storeConsumers () {
      try {
          // Each store overwrites the whole file with the full current Vector, and the stream is
          // closed even when writing fails.
          FileOutputStream fo = new FileOutputStream (subscriptionFile);
          try {
              ObjectOutputStream objWriter = new ObjectOutputStream (fo);
              objWriter.writeObject (persistentSubscriptions);
              objWriter.flush ();
          } finally {
              fo.close ();
          }
      } catch (IOException ioe) {
          // Nothing is retried; the in-memory state is kept and the next change writes the file
          // again.
          MessageLog.info (SubscriptionMgr.class, "A subscription is not " +
                    "stored due to " + ioe.toString () + ".  The file system "+
                    "is temporarily unavailable.");
      } catch (Exception e) {
          MessageLog.traceError (SubscriptionMgr.class,
                          "Error when writing " + subscriptionFile, e);
      }
  }

  /** Reads the list of subscriptions stored in a file, closing the file whatever happens. */
  private static Vector readConsumers (String aFile)
          throws IOException, ClassNotFoundException
  {
      FileInputStream fi = new FileInputStream (aFile);
      try {
          // Only the top-level object is cast here; element types are checked by the callers'
          // casts.
          return (Vector) new ObjectInputStream (fi).readObject ();
      } finally {
          fi.close ();
      }
  }

  private static synchronized void restoreConsumers ()
          throws FileNotFoundException, IOException,
                 StreamCorruptedException, ClassNotFoundException
  {
      // Set when null entries are dropped from the current file, so that it is rewritten without
      // them.
      boolean toBeReWritten = false;
      persistentSubscriptions.removeAllElements ();
      // The old file takes precedence. When it exists, the current file is not read at all and is
      // overwritten with the converted records.
      if ( new File(oldSubscriptionFile).exists() )
      {
          Vector consumers = readConsumers (oldSubscriptionFile);
          for (Enumeration e = consumers.elements(); e.hasMoreElements();)
          {
              Object obj = e.nextElement();
              if(obj != null)
              {
                  PersistentSubscription ps_r1 = (PersistentSubscription)obj;
                  PersistentSubscription_r2 ps_r2 = new PersistentSubscription_r2 (ps_r1.getIor(), ps_r1.getSubId(), ps_r1.getTimeTick(), convertToNewFilter(ps_r1.getFilter()));
                  persistentSubscriptions.addElement(ps_r2);
              }
              else
              {
                  MessageLog.info (SubscriptionMgr.class, "Encountered null object in subscription file, removing it.");
              }
          }
          // The old file is deleted before the store, so the next restart reads only the converted
          // current file.
          new File(oldSubscriptionFile).delete();
          storeConsumers();
      }
      else
      {
          if ( new File(subscriptionFile).exists() )
          {
              Vector consumers = readConsumers (subscriptionFile);
              for (Enumeration e = consumers.elements(); e.hasMoreElements();)
              {
                  Object obj = e.nextElement();
                  if(obj != null)
                  {
                      persistentSubscriptions.addElement(obj);
                  }
                  else 
                  {
                      toBeReWritten = true;
                      MessageLog.info (SubscriptionMgr.class, "Encountered null object in subscription file, removing it.");
                  }
              }
              if (toBeReWritten)
              {
                  // The file is deleted and rewritten from the Vector, which now holds only the
                  // non-null records.
                  new File(subscriptionFile).delete();
                  storeConsumers();
              }
          }
      }
  }

  
  private static synchronized void deleteAllSubscriptions () {
    // Each termination also removes persistent records and rewrites the file, once per
    // subscription.
    for (Enumeration e = allSubscriptions.elements(); e.hasMoreElements();)
      terminateSubscription((Subscription)e.nextElement());
  }
  
  private static synchronized void deleteOldestSubscription () {
    // Ids only grow, so the smallest key is the oldest subscription; with keys {4, 9, 12}, id 4 is
    // terminated. It is called only when the map is at the cap, so the set is not empty.
    SortedSet sortedIds = new TreeSet(allSubscriptions.keySet());
    terminateSubscription((Subscription)allSubscriptions.get(sortedIds.first()) );
  }

  private static String removePrefix (
    String objName,
    Mib mib
  ) {
    String res = null;
    String prefix = MibMgr.instance().getMib().getMibPrefix();

    // An empty prefix, or a name that does not start with the prefix, leaves the name unchanged.
    if (prefix.equals(""))
      res = objName;
    else if (objName.indexOf(prefix) == 0)
      res = objName.length() > prefix.length() ? objName.substring(prefix.length() + 1) : "";
    else
      res = objName;

    return res;
  }

}
