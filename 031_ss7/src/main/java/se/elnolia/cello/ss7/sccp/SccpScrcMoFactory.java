/*
 * Creates and recovers SccpScrc managed objects for the MO framework. One shared factory is
 * reached through instance(), and registerFactory makes it known to the factory manager under the
 * type name SccpScrc. createMo refuses a second SCRC under the same parent before delegating to
 * SccpScrcMoImpl.create. recoverMo rebuilds an object from stored MoData.
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class SccpScrcMoFactory implements MoFactory
{
  /**
   * Lazily created shared factory; instance() is synchronized, so concurrent first calls build
   * only one.
   */
  private static SccpScrcMoFactory instance = null;
  
  /**
   * Instantiate the MO factory or return a reference to an existing one.
   * @return the instance
   */
  public static synchronized SccpScrcMoFactory instance()
  {
    if(instance == null)
    {
      instance = new SccpScrcMoFactory();
    }
    return instance;
  }

  private SccpScrcMoFactory()
  {
    // Nothing needed
  }
  /* (non-Javadoc)
   * @see se.elnolia.cello.moframework.MoFactory#createMo(se.elnolia.cello.moframework.ManagedObject, se.elnolia.cello.moframework.AttrList, java.lang.String, se.elnolia.cello.moframework.ManagedObject, se.elnolia.cello.transaction.Coordinator)
   */
  @Override
  public ManagedObject createMo(final ManagedObject parent, final AttrList attrList, final String name, final ManagedObject relatedMo, final Coordinator trans)
  throws MoAccessException
  {
    // Scans all existing children and refuses creation if any already implements SccpScrcMo, so
    // this factory never adds a second SCRC under one parent; attribute validation is left to
    // SccpScrcMoImpl.create.
    MoIterator iterator = parent.getChildren();
    while (iterator.hasMoreElements ())
    {
      ManagedObject mo = iterator.nextMo ();
      if (mo instanceof SccpScrcMo)
        throw new MoCanNotBeCreatedException ("SccpScrc");
    }
    return SccpScrcMoImpl.create(parent, attrList, name, relatedMo, trans);
  }

  /* (non-Javadoc)
   * @see se.elnolia.cello.moframework.MoFactory#recoverMo(se.elnolia.cello.moframework.MoData)
   */
  @Override
  public ManagedObject recoverMo(final MoData data)
  throws MoNameAlreadyTakenException
  {
    // Recovery does not make the single-SCRC check that createMo performs.
    return new SccpScrcMoImpl(data);
  }

  /* (non-Javadoc)
   * @see se.elnolia.cello.moframework.MoFactory#getMoTypeName()
   */
  public String getMoTypeName()
  {
    return "SccpScrc";
  }

  /**
   * Registers this factory at the factory manager under its MO type name.
   */
  public void registerFactory() {
    MoFactoryMgr.instance().register(this, getMoTypeName());
  }
}
