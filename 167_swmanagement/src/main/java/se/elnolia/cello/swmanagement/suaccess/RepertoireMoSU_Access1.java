package se.elnolia.cello.swmanagement.suaccess;

import java.util.Collection;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.swmanagement.mom.Repertoire;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Repertoire MO data that software upgrade reads, sets and reserves: its load lists, the
 * PiuTypes they are for and the load modules they load.
 */
public interface RepertoireMoSU_Access1 extends Repertoire {

  public boolean getIsInstalled(Coordinator context) throws MoAccessException;

  public void setIsInstalled(boolean value, Coordinator context) throws MoAccessException;

  public void reserve(ManagedObject userId, Coordinator context) throws MoAccessException;

  public void release(ManagedObject userId, Coordinator context) throws MoAccessException;

  /** Replaces the load lists (PiuTypeLoadListInfos) and reserves the PiuTypes they name. */
  public void setPiuTypeLoadListInfos(Collection aPiuTypeLoadListInfos, Coordinator context) throws MoAccessException;

  /** @return the ExtendedLoadModuleRefInfos of the load lists that hold the PiuType */
  public Collection getLoadModuleRefInfos(PiuTypeRefInfo aPiuTypeRefInfo, Coordinator context) throws MoAccessException;

  /** @return those of them whose tag is one of aTags */
  public Collection getLoadModuleRefInfos(PiuTypeRefInfo aPiuTypeRefInfo, Collection aTags, Coordinator context) throws MoAccessException;

  /** @return the ExtendedLoadModuleRefInfos of the PiuType, or null when no load list holds it */
  public Collection getLoadModuleRefInfosOrNull(PiuTypeRefInfo aPiuTypeRefInfo, Coordinator context) throws MoAccessException;
}
