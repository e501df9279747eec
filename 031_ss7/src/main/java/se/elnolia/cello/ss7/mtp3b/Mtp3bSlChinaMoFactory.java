/*
 * Singleton factory that MoFactoryMgr holds under Mtp3bSlChinaMo.TYPE once registerFactory runs.
 * createMo passes all its arguments, refObject included, to Mtp3bSlChinaMoImpl.create, and
 * recoverMo builds an Mtp3bSlChinaMoImpl from MoData.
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

public class Mtp3bSlChinaMoFactory implements MoFactory {

  private static Mtp3bSlChinaMoFactory instance = null;

  /**
   * Synchronized lazy creation, so threads racing on the first call still share a single factory.
   */
  public static synchronized Mtp3bSlChinaMoFactory instance() {
    if (instance == null) {
      instance = new Mtp3bSlChinaMoFactory();
    }
    return instance;
  }

  @Override
  public ManagedObject createMo(ManagedObject superior, AttrList parameters, String rdn, ManagedObject refObject, Coordinator coordinator) throws MoAccessException {
    return Mtp3bSlChinaMoImpl.create(superior, parameters, rdn, refObject, coordinator);
  }

  @Override
  public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
    return new Mtp3bSlChinaMoImpl(moData);
  }

  public String getMoTypeName() {
    return Mtp3bSlChinaMo.TYPE;
  }

  public void registerFactory() {
    MoFactoryMgr.instance().register(this, getMoTypeName());
  }

  /**
   * The private constructor leaves instance() as the only source of the factory.
   */
  private Mtp3bSlChinaMoFactory() {
  }
}
