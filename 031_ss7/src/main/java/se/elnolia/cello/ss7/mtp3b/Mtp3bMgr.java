/*
 * Brings up MTP3b and M3UA management as a Mopplet in two phases. init() registers the
 * managed-object factories with MoFactoryMgr, creates the FRO proxies that some factories are
 * built around, and starts PM proxies through PmAppPortal. start() then subscribes the service of
 * each proxy: both the singleton proxies from the fropxy package and those created in init(). The
 * proxy fields are the state the two phases share, so init() has to run before start().
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.pmapp.PmAppPortal;
import se.elnolia.cello.pmapp.PmAppPortalImpl;
import se.elnolia.cello.ss7.mtp3b.fropxy.ActAal1CepProxy;
import se.elnolia.cello.ss7.mtp3b.fropxy.AnsAal1PcMiProxy;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp2TpProxy;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bApProxy;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bSaProxy;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bSlProxy;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bSlsProxy;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bSpProxy;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bSrProxy;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bSrsProxy;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccSgwMgmtMappingProxy;

public class Mtp3bMgr implements Mopplet {

  /**
   * These proxies are created in init() and kept so start() can subscribe them. They stay null
   * until init() runs, and start() would then fail with a NullPointerException.
   */
  private FroProxy hslTpProxy = null;
  private FroProxy hslProfileProxy = null;
  private FroProxy m3uaLocalAsProxy = null;
  private FroProxy m3uaRemoteAsProxy = null;
  private FroProxy m3uaRkProxy = null;
  private FroProxy m3uaRkGroupingProxy = null;
  private FroProxy m3uaProxy = null;
  private FroProxy m3uaRemoteSpProxy = null;
  private FroProxy m3uaRemoteSctpEpProxy = null;
  private FroProxy m3uaLocalSpProxy = null;

  /**
   * Created eagerly when the class loads, so instance() needs no locking, unlike the lazily built
   * factory singletons.
   */
  private static Mtp3bMgr instance = new Mtp3bMgr();

  public static Mtp3bMgr instance() {
    return instance;
  }

  @Override
  public void init() {
    // Singleton factories are fetched and registered with MoFactoryMgr and need no proxy.
    Mtp3bSpItuMoFactory.instance().registerFactory();
    Mtp3bSpTtcMoFactory.instance().registerFactory();
    Mtp3bSpAnsiMoFactory.instance().registerFactory();
    Mtp3bSpChinaMoFactory.instance().registerFactory();
    Mtp3bSlAnsiMoFactory.instance().registerFactory();
    Mtp3bSlItuMoFactory.instance().registerFactory();
    Mtp3bSlTtcMoFactory.instance().registerFactory();
    Mtp3bSlsMoFactory.instance().registerFactory();
    Mtp3bSrMoFactory.instance().registerFactory();
    Mtp3bSrsMoFactory.instance().registerFactory();
    Mtp3bApMoFactory.instance().registerFactory();
    Mtp2ProfileAnsiMoFactory.instance().registerFactory();
    Mtp2TpAnsiMoFactory.instance().registerFactory();
    Mtp2ProfileTtcMoFactory.instance().registerFactory();
    Mtp2TpTtcMoFactory.instance().registerFactory();
    Mtp2ProfileItuMoFactory.instance().registerFactory();
    Mtp2TpItuMoFactory.instance().registerFactory();
    Mtp2ProfileChinaMoFactory.instance().registerFactory();
    Mtp2TpChinaMoFactory.instance().registerFactory();
    Mtp3bSlChinaMoFactory.instance().registerFactory();
    M3uAssociationMoFactory.instance().registerFactory();
    SgwMgmtMappingMoFactory.instance().registerFactory();
    Mtp2HslMoFactory.instance().registerFactory();
    // One Hsl Tp proxy, named after its interface class, is shared by the China and Itu Tp
    // factories. These factories are only constructed here, with no registerFactory call.
    hslTpProxy = FroProxyFactoryImpl.getProxy(
        scc_mtp2HslTp_mi.class, scc_mtp2HslTp_mi.class.getName());
    new Mtp2HslTpChinaMoFactory(hslTpProxy);
    new Mtp2HslTpItuMoFactory(hslTpProxy);
    // The Hsl Profile proxy is shared in the same way by its China and Itu factories.
    hslProfileProxy = FroProxyFactoryImpl.getProxy(
        scc_mtp2HslProfile_mi.class, scc_mtp2HslProfile_mi.class.getName());
    new Mtp2HslProfileChinaMoFactory(hslProfileProxy);
    new Mtp2HslProfileItuMoFactory(hslProfileProxy);
    // From here on, each M3UA proxy gets a fixed name rather than the class name, and its factory
    // is registered right after it is built.
    m3uaLocalAsProxy = FroProxyFactoryImpl.getProxy(scc_m3uaLocalAs_mi.class,
        "M3uaLocalAs");
    new M3uaLocalAsMoFactory(m3uaLocalAsProxy).registerFactory();
    m3uaRemoteAsProxy = FroProxyFactoryImpl.getProxy(
        scc_m3uaRemoteAs_mi.class, "M3uaRemoteAs");
    new M3uaRemoteAsMoFactory(m3uaRemoteAsProxy).registerFactory();
    m3uaRkProxy = FroProxyFactoryImpl.getProxy(scc_m3uaRk_mi.class,
        "M3uaRk");
    new M3uaRkMoFactory(m3uaRkProxy).registerFactory();
    m3uaRkGroupingProxy = FroProxyFactoryImpl.getProxy(
        scc_m3uaRkGrouping_mi.class, "M3uaRkGrouping");
    new M3uaRkGroupingMoFactory(m3uaRkGroupingProxy).registerFactory();
    m3uaProxy = FroProxyFactoryImpl.getProxy(scc_m3ua_mi.class,
        "M3ua");
    new M3uaMoFactory(m3uaProxy).registerFactory();
    m3uaRemoteSpProxy = FroProxyFactoryImpl.getProxy(scc_m3uaRemoteSp_mi.class, "M3uaRemoteSp");
    new M3uaRemoteSpMoFactory(m3uaRemoteSpProxy).registerFactory();
    m3uaRemoteSctpEpProxy = FroProxyFactoryImpl.getProxy(scc_m3uaRemoteSctpEp_mi.class, "M3uaRemoteSctpEp");
    new M3uaRemoteSctpEpMoFactory(m3uaRemoteSctpEpProxy).registerFactory();
    m3uaLocalSpProxy = FroProxyFactoryImpl.getProxy(scc_m3uaLocalSp_mi.class,
        "M3uaLocalSp");
    new M3uaLocalSpMoFactory(m3uaLocalSpProxy).registerFactory();

    // PM proxies are started per object type with the interface names defined at the end of this
    // class. The Hsl Tp interface serves both the China and Itu types.
    PmAppPortal portal = PmAppPortalImpl.create();
    portal.startProxy("Mtp2HslTpChina", new String[] { IF_SCC_MTP2HSLTP });
    portal.startProxy("Mtp2HslTpItu", new String[] { IF_SCC_MTP2HSLTP });
    portal.startProxy("M3uaRemoteSp", new String[] { IF_SCC_M3UA_REMOTE_SP });
  }

  @Override
  public void start() {

    // Proxies from the fropxy package are singletons fetched here; the remaining ones were built
    // in init() and are read from fields.
    ActAal1CepProxy.instance().subscribeService();
    AnsAal1PcMiProxy.instance().subscribeService();
    SccMtp2TpProxy.instance().subscribeService();
    SccMtp3bSpProxy.instance().subscribeService();
    SccMtp3bApProxy.instance().subscribeService();
    SccMtp3bSlProxy.instance().subscribeService();
    SccMtp3bSlsProxy.instance().subscribeService();
    SccMtp3bSrProxy.instance().subscribeService();
    SccMtp3bSrsProxy.instance().subscribeService();
    SccMtp3bSaProxy.instance().subscribeService();
    SccSgwMgmtMappingProxy.instance().subscribeService();
    hslTpProxy.subscribeService();
    hslProfileProxy.subscribeService();
    m3uaLocalAsProxy.subscribeService();
    m3uaRkProxy.subscribeService();
    m3uaRkGroupingProxy.subscribeService();
    m3uaRemoteAsProxy.subscribeService();
    m3uaProxy.subscribeService();
    m3uaRemoteSctpEpProxy.subscribeService();
    m3uaRemoteSpProxy.subscribeService();
    m3uaLocalSpProxy.subscribeService();

  }

  /**
   * Private, so the eager instance is the only one.
   */
  private Mtp3bMgr() {
  }

  /**
   * Interface names handed to PmAppPortal.startProxy in init().
   */
  public static final String IF_SCC_MTP2HSLTP = "se.elnolia.cello.ss7.mtp3b.scc_mtp2hsl_tp";
  public static final String IF_SCC_M3UA_REMOTE_SP = "se.elnolia.cello.ss7.mtp3b.scc_m3ua_remote_sp";

}
