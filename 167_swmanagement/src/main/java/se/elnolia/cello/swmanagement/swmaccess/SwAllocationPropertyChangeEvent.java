package se.elnolia.cello.swmanagement.swmaccess;

import java.util.Collection;
import java.util.EventObject;
import java.util.HashSet;

/**
 * A change of a SwAllocation MO's configuration: its properties before and after the change.
 */
public class SwAllocationPropertyChangeEvent extends EventObject {

  private final SwAllocationProperties myOldSwAllocationProperties;
  private final SwAllocationProperties myNewSwAllocationProperties;

  public SwAllocationPropertyChangeEvent(Object aSource, SwAllocationProperties anOldSwAllocationProperties,
                                         SwAllocationProperties aNewSwAllocationProperties) {
    super(aSource);
    myOldSwAllocationProperties = anOldSwAllocationProperties;
    myNewSwAllocationProperties = aNewSwAllocationProperties;
  }

  public SwAllocationProperties getOldSwAllocationProperties() {
    return myOldSwAllocationProperties;
  }

  public SwAllocationProperties getNewSwAllocationProperties() {
    return myNewSwAllocationProperties;
  }

  /** @return the repertoires referred to after the change and not before it */
  public Collection getAddedRepertoires() {
    Collection theAdded = new HashSet(myNewSwAllocationProperties.getRepertoires());
    theAdded.removeAll(myOldSwAllocationProperties.getRepertoires());
    return theAdded;
  }

  /** @return the repertoires referred to before the change and not after it */
  public Collection getDeletedRepertoires() {
    Collection theDeleted = new HashSet(myOldSwAllocationProperties.getRepertoires());
    theDeleted.removeAll(myNewSwAllocationProperties.getRepertoires());
    return theDeleted;
  }

  public String toString() {
    return "SwAllocationPropertyChangeEvent: old: " + myOldSwAllocationProperties + ", new: " + myNewSwAllocationProperties;
  }
}
