/*
 * Serves the MO framework for the type name "Ipv6Interface". It hands creation to
 * Ipv6InterfaceMoImpl.create and recovery to an Ipv6InterfaceMoImpl constructor that takes
 * persisted MoData. One FroProxy and one indication handler, built from ipv6_interface_mi, are
 * fixed when the factory is constructed and passed to every object it makes. registerFactory has
 * to run before MoFactoryMgr can route any createMo or recoverMo call to this factory.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This class is an implementation of the MoFactory. It creates MO
 * instances of type ipv6_interface_mi.
 */
public class Ipv6InterfaceMoFactory implements MoFactory {
  
  private FroProxy proxy = null;
  private MaoFroIndicationHandler indicationHandler = null;

  /*
   * (non-Javadoc)
   * 
   * @see se.elnolia.cello.moframework.MoFactory#createMo(se.elnolia.cello.moframework.ManagedObject,
   *      se.elnolia.cello.moframework.AttrList, java.lang.String,
   *      se.elnolia.cello.moframework.ManagedObject,
   *      se.elnolia.cello.transaction.Coordinator)
   */
  public ManagedObject createMo(ManagedObject parent, AttrList attrList,
      String id, ManagedObject refMoNotUsed, Coordinator coord)
      throws MoAccessException {

    // Unlike IppmMoFactory, this method runs no checks itself. The parent, attributes, id,
    // refMoNotUsed, coordinator, proxy and handler all go unchanged to the static create method.
    return Ipv6InterfaceMoImpl.create(parent, attrList, id, refMoNotUsed, coord,
        proxy, indicationHandler);
  }

  /*
   * (non-Javadoc)
   * 
   * @see se.elnolia.cello.moframework.MoFactory#recoverMo(se.elnolia.cello.moframework.MoData)
   */
  public ManagedObject recoverMo(MoData userData)
      throws MoNameAlreadyTakenException {
    // Recovery has no coordinator, so the object is rebuilt from userData and the shared proxy and
    // handler alone.
    return new Ipv6InterfaceMoImpl( userData, proxy, indicationHandler);
  }

  /*
   * (non-Javadoc)
   * 
   * @see se.elnolia.cello.moframework.MoFactory#getMoTypeName()
   */
  public String getMoTypeName() {
    // registerFactory uses this string as the registration key, so the two stay in step.
    return "Ipv6Interface";
  }

  /*
   * (non-Javadoc)
   * 
   * @see se.elnolia.cello.moframework.MoFactory#registerFactory()
   */
  public void registerFactory() {
    MoFactoryMgr.instance().register(this, getMoTypeName());
  }

  /**
   * Constructor for ipv6_interface_mi FRO Proxy MO Factory
   */
  protected Ipv6InterfaceMoFactory(FroProxy froProxy) {

    proxy = froProxy;
    
    // The handler is created once for each factory, so every interface object this factory
    // produces registers through the same handler.
    indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
        ipv6_interface_mi.class);
  }

}
