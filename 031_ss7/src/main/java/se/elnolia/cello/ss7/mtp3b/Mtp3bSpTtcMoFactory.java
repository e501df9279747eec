/*
 * A lazily created singleton MoFactory for the Mtp3bSpTtc type. createMo and recoverMo both
 * delegate to Mtp3bSpTtcMoImpl, and registerFactory must be called once so that MoFactoryMgr can
 * route the type name to this instance.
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

/** 
 * 
 * Supports creation and restoration of Mtp3bSpTtcMo MO objects.
 *
 */
public class Mtp3bSpTtcMoFactory implements MoFactory {
  /**
   * Null until the first instance() call.
   */
  private static Mtp3bSpTtcMoFactory theOneAndOnly = null;

  /**
   * synchronized makes concurrent first calls share a single instance instead of each creating
   * one.
   */
  public static synchronized Mtp3bSpTtcMoFactory instance() {
    if (theOneAndOnly == null) {
      theOneAndOnly = new Mtp3bSpTtcMoFactory();
    }
    return theOneAndOnly;
  }

  /**
   * Private so that instance() is the only way to get a factory.
   */
  private Mtp3bSpTtcMoFactory() {
  }

  /* (non-Javadoc)
   * @see se.elnolia.cello.moframework.MoFactory#createMo(se.elnolia.cello.moframework.ManagedObject, se.elnolia.cello.moframework.AttrList, java.lang.String, se.elnolia.cello.moframework.ManagedObject, se.elnolia.cello.transaction.Coordinator)
   */
  public ManagedObject createMo(ManagedObject parent, AttrList attributes,
      String moName, ManagedObject initiator, Coordinator coordinator)
      throws MoAccessException {
    // Delegates to the static create method. The initiator argument is not passed on.
    return Mtp3bSpTtcMoImpl.create(parent, attributes, moName, coordinator);
  }

  /* (non-Javadoc)
   * @see se.elnolia.cello.moframework.MoFactory#recoverMo(se.elnolia.cello.moframework.MoData)
   */
  public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
    // Rebuilds an object from stored MoData; the constructor may throw
    // MoNameAlreadyTakenException.
    return new Mtp3bSpTtcMoImpl(moData);
  }

  /* (non-Javadoc)
   * @see se.elnolia.cello.moframework.MoFactory#getMoTypeName()
   */
  public String getMoTypeName() {
    return Mtp3bSpTtcMo.TYPE;
  }

  /**
   * Register Mtp3bSpTtc managed object type.
   */
  public void registerFactory() {
    // Registers under Mtp3bSpTtcMo.TYPE, which ties this factory to that type name.
    MoFactoryMgr.instance().register(this, getMoTypeName());
  }
}
