/*
 * Creates and recovers Mtp2TpTtc managed objects on behalf of the MO framework. A lazily built
 * singleton registers itself with MoFactoryMgr under its type name. After that, the manager calls
 * createMo for new objects and recoverMo to rebuild one from MoData, and both hand the work to
 * Mtp2TpTtcMoImpl.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class Mtp2TpTtcMoFactory implements MoFactory {

  private static Mtp2TpTtcMoFactory instance = null;

  /**
   * Synchronized, so two threads making the first call cannot each build a factory.
   */
  public static synchronized Mtp2TpTtcMoFactory instance() {
    if (instance == null) {
      instance = new Mtp2TpTtcMoFactory();
    }
    return instance;
  }

  @Override
  public ManagedObject createMo(ManagedObject superior, AttrList parameters, String rdn, ManagedObject refObject, Coordinator coordinator) throws MoAccessException {
    return Mtp2TpTtcMoImpl.create(superior, parameters, rdn, refObject, coordinator);
  }

  @Override
  public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
    return new Mtp2TpTtcMoImpl(moData);
  }

  public String getMoTypeName() {
    // This literal is the key passed to MoFactoryMgr in registerFactory.
    return "Mtp2TpTtc";
  }

  public void registerFactory() {
    MoFactoryMgr.instance().register(this, getMoTypeName());
  }

  /**
   * Private, so instance() is the only way to get the factory.
   */
  private Mtp2TpTtcMoFactory() {
  }
}
