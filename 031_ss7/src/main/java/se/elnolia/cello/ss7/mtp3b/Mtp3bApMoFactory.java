/*
 * Singleton factory for Mtp3bAp managed objects. Once registerFactory has put it into MoFactoryMgr
 * under Mtp3bApMo.TYPE, new objects come from Mtp3bApMoImpl.create and recovered ones from the
 * Mtp3bApMoImpl constructor that takes MoData.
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

public class Mtp3bApMoFactory implements MoFactory {

  private static Mtp3bApMoFactory theOneAndOnly = null;

  /**
   * Returns the single instance of this factory.
   */
  public static synchronized Mtp3bApMoFactory instance() {
    // The instance is created lazily under the class lock, so concurrent first calls share one
    // factory.
    if (theOneAndOnly == null) {
      theOneAndOnly = new Mtp3bApMoFactory();
    }

    return theOneAndOnly;
  }

  @Override
  public ManagedObject createMo(ManagedObject superior, AttrList parameters, String rdn, ManagedObject refObject, Coordinator coordinator) throws MoAccessException {
    // refObject is accepted but not passed on: only superior, parameters, rdn and coordinator
    // reach Mtp3bApMoImpl.create.
    return Mtp3bApMoImpl.create(superior, parameters, rdn, coordinator);
  }

  @Override
  public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
    return new Mtp3bApMoImpl(moData);
  }

  public String getMoTypeName() {
    return Mtp3bApMo.TYPE;
  }

  /**
   * Registers this factory at the MoFactoryMgr.
   */
  public void registerFactory() {
    MoFactoryMgr.instance().register(this, getMoTypeName());
  }

  private Mtp3bApMoFactory() {

  }

}
