/*
 * Creates SwitchStp managed objects for the MO framework, which can only come into being through
 * autoCreateMo or recoverMo, because createMo refuses every request. The FRO proxy given to the
 * constructor and the single indication handler built there are passed to each SwitchStpMoImpl
 * made here, so all of them share both. registerFactory enters the factory with MoFactoryMgr under
 * the name that getMoTypeName returns.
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

/**
 * Creates SwitchStp MOs. They come only from autoCreateMo under an EthernetSwitch or an
 * EthernetSwitchModule, or from recoverMo; one indication handler serves them all.
 */
public class SwitchStpMoFactory extends MoFactoryBase {
  private FroProxy proxy;
  private MaoFroIndicationHandler indHandler;

  public SwitchStpMoFactory(FroProxy proxy) {
    this.proxy = proxy;
    // The handler is made once, for the exs_sstpmi class, and not once per MO.
    indHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(exs_sstpmi.class);
  }

  @Override
  public ManagedObject createMo(ManagedObject parentMo, AttrList attrs, String moId, ManagedObject relativeMo, Coordinator coordinator)
      throws MoAccessException {
    // Throws always, whatever the arguments, so createMo never yields a SwitchStp.
    throw new MoCanNotBeCreatedException("SwitchStp");
  }

  public void autoCreateMo(ManagedObject parentMo, String relDn, Coordinator coordinator) throws MoAccessException {
    // The coordinator is handed on unchanged to SwitchStpMoImpl.create along with the shared proxy
    // and handler.
    SwitchStpMoImpl.create(parentMo, relDn, coordinator, proxy, indHandler);
  }

  @Override
  public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
    // A recovered MO gets the same proxy and handler as one made by autoCreateMo.
    return new SwitchStpMoImpl(moData, proxy, indHandler);
  }

  @Override
  public String getMoTypeName() {
    return "SwitchStp";
  }

  public void registerFactory() {
    MoFactoryMgr.instance().register(this, getMoTypeName());
  }
}
