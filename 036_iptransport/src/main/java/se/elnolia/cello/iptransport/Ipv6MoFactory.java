/*
 * Serves the MO framework for the type name "Ipv6". Besides the FroProxy and an indication handler
 * built from ipv6_mi, it keeps an IcmpMoFactory. On each new creation, all three go to
 * Ipv6MoImpl.create. Recovery goes through an Ipv6MoImpl constructor that gets the proxy and the
 * handler but not the ICMP factory. All three are set once in the constructor and shared by every
 * object this factory makes. registerFactory must run before MoFactoryMgr routes calls here.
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
 * instances of type ipv6_mi.
 */
public class Ipv6MoFactory implements MoFactory {

  private FroProxy proxy = null;
  /**
   * Only createMo reads this field; recoverMo does not pass it on.
   */
  private IcmpMoFactory icmpFactory = null;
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

    // No checks run here. refMoNotUsed and the ICMP factory are passed on, along with the shared
    // proxy and handler.
    return Ipv6MoImpl.create(parent, attrList, id, refMoNotUsed, coord, proxy, indicationHandler, icmpFactory);
  }

  /*
   * (non-Javadoc)
   * 
   * @see se.elnolia.cello.moframework.MoFactory#recoverMo(se.elnolia.cello.moframework.MoData)
   */
  public ManagedObject recoverMo(MoData userData)
      throws MoNameAlreadyTakenException {
    
    // Unlike createMo, this call leaves out icmpFactory, so a recovered object is built from
    // userData, the proxy and the handler only.
    return new Ipv6MoImpl(userData, proxy, indicationHandler);
  }

  /*
   * (non-Javadoc)
   * 
   * @see se.elnolia.cello.moframework.MoFactory#getMoTypeName()
   */
  public String getMoTypeName() {
    return "Ipv6";
  }

  /*
   * (non-Javadoc)
   * 
   * @see se.elnolia.cello.moframework.MoFactory#registerFactory()
   */
  public void registerFactory() {
    // The key is the same "Ipv6" string that getMoTypeName returns.
    MoFactoryMgr.instance().register(this, getMoTypeName());
  }


  //register for notifications ...
  
  /**
   * Constructor for ipv6_mi FRO Proxy MO Factory
   */
  protected Ipv6MoFactory(FroProxy froProxy, IcmpMoFactory icmpProx) {
    
    proxy = froProxy;
    // Stored as given, with no null check, and later passed to Ipv6MoImpl.create.
    icmpFactory = icmpProx;
    
    indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
        ipv6_mi.class);
  }
  
}
