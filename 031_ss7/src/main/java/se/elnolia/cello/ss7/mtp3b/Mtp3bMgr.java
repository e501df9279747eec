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

/**
 * This Mopplet registers every MO factory of the package in init and subscribes the related FRO
 * proxies in start.
 */
public class Mtp3bMgr implements Mopplet {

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
   * The instance is created eagerly at class load, so instance() needs no locking.
   */
  private static Mtp3bMgr instance = new Mtp3bMgr();

  public static Mtp3bMgr instance() {
    return instance;
  }

  /**
   * init must run before start. start calls subscribeService on the proxy fields set here, and any
   * field still null throws NullPointerException.
   */
  @Override
  public void init() {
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
    // Each Mi class is loaded once and cached in its static field, and a repeated init reuses the
    // cached class. A missing class ends init with NoClassDefFoundError, so the factories after it
    // stay unregistered.
    hslTpProxy = FroProxyFactoryImpl.getProxy(
        (mtp2HslTpMiClass = (mtp2HslTpMiClass == null ? loadClass("se.elnolia.cello.ss7.mtp3b.scc_mtp2HslTp_mi") : mtp2HslTpMiClass)), mtp2HslTpMiClass.getName());
    // Both HSL TP factories share the one proxy created just above.
    new Mtp2HslTpChinaMoFactory(hslTpProxy);
    new Mtp2HslTpItuMoFactory(hslTpProxy);
    hslProfileProxy = FroProxyFactoryImpl.getProxy(
        (mtp2HslProfileMiClass = (mtp2HslProfileMiClass == null ? loadClass("se.elnolia.cello.ss7.mtp3b.scc_mtp2HslProfile_mi") : mtp2HslProfileMiClass)), mtp2HslProfileMiClass.getName());
    new Mtp2HslProfileChinaMoFactory(hslProfileProxy);
    new Mtp2HslProfileItuMoFactory(hslProfileProxy);
    // From here on, each proxy gets a fixed name instead of the class name used for the HSL
    // proxies.
    m3uaLocalAsProxy = FroProxyFactoryImpl.getProxy((m3uaLocalAsMiClass = (m3uaLocalAsMiClass == null ? loadClass("se.elnolia.cello.ss7.mtp3b.scc_m3uaLocalAs_mi") : m3uaLocalAsMiClass)),
        "M3uaLocalAs");
    new M3uaLocalAsMoFactory(m3uaLocalAsProxy).registerFactory();
    m3uaRemoteAsProxy = FroProxyFactoryImpl.getProxy(
        (m3uaRemoteAsMiClass = (m3uaRemoteAsMiClass == null ? loadClass("se.elnolia.cello.ss7.mtp3b.scc_m3uaRemoteAs_mi") : m3uaRemoteAsMiClass)), "M3uaRemoteAs");
    new M3uaRemoteAsMoFactory(m3uaRemoteAsProxy).registerFactory();
    m3uaRkProxy = FroProxyFactoryImpl.getProxy((m3uaRkMiClass = (m3uaRkMiClass == null ? loadClass("se.elnolia.cello.ss7.mtp3b.scc_m3uaRk_mi") : m3uaRkMiClass)),
        "M3uaRk");
    new M3uaRkMoFactory(m3uaRkProxy).registerFactory();
    m3uaRkGroupingProxy = FroProxyFactoryImpl.getProxy(
        (m3uaRkGroupingMiClass = (m3uaRkGroupingMiClass == null ? loadClass("se.elnolia.cello.ss7.mtp3b.scc_m3uaRkGrouping_mi") : m3uaRkGroupingMiClass)), "M3uaRkGrouping");
    new M3uaRkGroupingMoFactory(m3uaRkGroupingProxy).registerFactory();
    m3uaProxy = FroProxyFactoryImpl.getProxy((m3uaMiClass = (m3uaMiClass == null ? loadClass("se.elnolia.cello.ss7.mtp3b.scc_m3ua_mi") : m3uaMiClass)),
        "M3ua");
    new M3uaMoFactory(m3uaProxy).registerFactory();
    m3uaRemoteSpProxy = FroProxyFactoryImpl.getProxy((m3uaRemoteSpMiClass = (m3uaRemoteSpMiClass == null ? loadClass("se.elnolia.cello.ss7.mtp3b.scc_m3uaRemoteSp_mi")
        : m3uaRemoteSpMiClass)), "M3uaRemoteSp");
    new M3uaRemoteSpMoFactory(m3uaRemoteSpProxy).registerFactory();
    m3uaRemoteSctpEpProxy = FroProxyFactoryImpl.getProxy((m3uaRemoteSctpEpMiClass = (m3uaRemoteSctpEpMiClass == null ? loadClass("se.elnolia.cello.ss7.mtp3b.scc_m3uaRemoteSctpEp_mi")
        : m3uaRemoteSctpEpMiClass)), "M3uaRemoteSctpEp");
    new M3uaRemoteSctpEpMoFactory(m3uaRemoteSctpEpProxy).registerFactory();
    m3uaLocalSpProxy = FroProxyFactoryImpl.getProxy((m3uaLocalSpMiClass = (m3uaLocalSpMiClass == null ? loadClass("se.elnolia.cello.ss7.mtp3b.scc_m3uaLocalSp_mi") : m3uaLocalSpMiClass)),
        "M3uaLocalSp");
    new M3uaLocalSpMoFactory(m3uaLocalSpProxy).registerFactory();

    // Only these three MO types get a PM proxy. Both HSL TP variants use the same interface name.
    PmAppPortal portal = PmAppPortalImpl.create();
    portal.startProxy("Mtp2HslTpChina", new String[] { IF_SCC_MTP2HSLTP });
    portal.startProxy("Mtp2HslTpItu", new String[] { IF_SCC_MTP2HSLTP });
    portal.startProxy("M3uaRemoteSp", new String[] { IF_SCC_M3UA_REMOTE_SP });
  }

  @Override
  public void start() {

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
    // These proxy fields are set only in init, unlike the singleton proxies above.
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

  private Mtp3bMgr() {
  }

  /**
   * These are the interface names passed to the PM proxies in init.
   */
  public static final String IF_SCC_MTP2HSLTP = "se.elnolia.cello.ss7.mtp3b.scc_mtp2hsl_tp";
  public static final String IF_SCC_M3UA_REMOTE_SP = "se.elnolia.cello.ss7.mtp3b.scc_m3ua_remote_sp";

  /**
   * init fills these fields lazily. They are static and package-private, so all code in the
   * package shares them.
   */
  static Class mtp2HslTpMiClass;
  static Class mtp2HslProfileMiClass;
  static Class m3uaLocalAsMiClass;
  static Class m3uaRemoteAsMiClass;
  static Class m3uaRkMiClass;
  static Class m3uaRkGroupingMiClass;
  static Class m3uaMiClass;
  static Class m3uaRemoteSpMiClass;
  static Class m3uaRemoteSctpEpMiClass;
  static Class m3uaLocalSpMiClass;

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the same
   * message. This lets the class lookups sit inside init expressions without a try block.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException exc) {
      throw new NoClassDefFoundError(exc.getMessage());
    }

  }

}
