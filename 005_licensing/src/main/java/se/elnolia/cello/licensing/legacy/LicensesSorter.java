package se.elnolia.cello.licensing.legacy;

import java.util.Collection;
import java.util.TreeMap;

@Deprecated
public class LicensesSorter
{
  private static final long serialVersionUID = 1L;
  /**
   * Keys use String natural order, so record ids come out sorted lexicographically.
   */
  private TreeMap<String, LicenseRecord> myMap; // tree map for store the licence records and sorting them by ID
  
  /**
   * This counter is shared across all keys. Adding "A" twice and then "B" twice stores "A", "A1",
   * "B" and "B2".
   */
  private int idAdding = 0;

  /**
   * Constructor for the object which can store the LicenseRecords.
   */
  public LicensesSorter()
  {
    myMap = new TreeMap<String, LicenseRecord>();
  }

  
  /**
   * Adding a LicenseRecord to the object for storing.
   * 
   * @param key
   *          the key to sort the licenses on
   * @param record
   *          the rocord to store
   */
  public void add(String key, LicenseRecord record)
  {
	  // A duplicate key gets the next counter value appended, so records with the same id are both
	  // kept.
	  while(myMap.containsKey(key)) { //check duplicates of the key Id
		  idAdding++;
		  key += idAdding;
	  }
	  myMap.put(key, record);
  }

  /**
   * Get the licenses stored in this object.
   * 
   * @return the stored LicenseRecords, sorted by key.
   */
  public Collection<LicenseRecord> getLicenses()
  {
	// Returns a live view backed by the map, in ascending key order.
	return myMap.values();
  }
}
