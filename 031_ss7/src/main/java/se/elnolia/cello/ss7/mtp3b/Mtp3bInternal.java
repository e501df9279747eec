/*
 * Getters for an MTP3b signalling object. The point code, network indicator, reserving objects and
 * RPU reference are read under a Coordinator, while the type string needs none.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp3bInternal {
  int getSignallingPointCode(Coordinator coordinator) throws MoAccessException;

  int getNetworkInd(Coordinator coordinator) throws MoAccessException;

  ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

  String getType();

  ManagedObject getRpuId(Coordinator coordinator) throws MoAccessException;
}
