/*
 * Makes SwitchPortStp managed objects. Direct creation through createMo always throws, so
 * instances come only from autoCreateMo, called with one of four parent types, or from recoverMo
 * when rebuilding from stored MoData. Every instance receives the proxy passed to the constructor
 * and the one indication handler the factory creates. registerFactory must be called for
 * MoFactoryMgr to know this factory under the "SwitchPortStp" type name.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryBase;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class SwitchPortStpMoFactory extends MoFactoryBase {
  private FroProxy proxy;
  private MaoFroIndicationHandler indHandler;

  public SwitchPortStpMoFactory(FroProxy proxy) {
    this.proxy = proxy;
    // One handler is created per factory and shared by every object this factory creates or
    // recovers.
    indHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(exs_switch_port_stp_mi.class);
  }

  @Override
  public ManagedObject createMo(ManagedObject parentMo, AttrList attrs, String moId, ManagedObject relativeMo, Coordinator coordinator)
      throws MoAccessException {
    // Operators cannot create this type; it appears only as a child made through autoCreateMo.
    throw new MoCanNotBeCreatedException("SwitchPortStp");
  }

  /**
   * The four overloads differ only in parent type and all delegate to the same
   * SwitchPortStpMoImpl.create call.
   */
  public void autoCreateMo(EthernetSwitchPortMo parentMo, String relDn, Coordinator coordinator) throws MoAccessException {
    SwitchPortStpMoImpl.create(parentMo, relDn, coordinator, proxy, indHandler);
  }

  public void autoCreateMo(EthernetSwitchModulePortMo parentMo, String relDn, Coordinator coordinator) throws MoAccessException {
    SwitchPortStpMoImpl.create(parentMo, relDn, coordinator, proxy, indHandler);
  }

  public void autoCreateMo(LagMoImpl parentMo, String relDn, Coordinator coordinator) throws MoAccessException {
    SwitchPortStpMoImpl.create(parentMo, relDn, coordinator, proxy, indHandler);
  }

  public void autoCreateMo(EthernetBridgePortMo parentMo, String relDn, Coordinator coordinator) throws MoAccessException {
    SwitchPortStpMoImpl.create(parentMo, relDn, coordinator, proxy, indHandler);
  }

  @Override
  public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
    // Recovery builds the object directly from saved data, with the same proxy and handler as
    // created objects.
    return new SwitchPortStpMoImpl(moData, proxy, indHandler);
  }

  @Override
  public String getMoTypeName() {
    return "SwitchPortStp";
  }

  public void registerFactory() {
    // Registers under the name from getMoTypeName, so the two must stay in step.
    MoFactoryMgr.instance().register(this, getMoTypeName());
  }
}
