package se.elnolia.cello.configurationversion.util.file.factory;

import java.util.HashMap;

import se.elnolia.cello.configurationversion.file.nodeinformation.proxy.NodeInformationProxy;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * Hands out the proxies of the backup/restore files of a CV. While a verify restore runs, each
 * file is parsed once and its proxy is shared by the verifiers; afterwards the proxies are
 * dropped.
 */
public class BackupRestoreDomProxyFactory {

  private static BackupRestoreDomProxyFactory myInstance = null;

  /** The proxies by file path while a verify restore runs, else null. */
  private HashMap myNodeInformationProxies = null;

  public static synchronized BackupRestoreDomProxyFactory getInstance() {
    if (myInstance == null) {
      myInstance = new BackupRestoreDomProxyFactory();
    }
    return myInstance;
  }

  public synchronized void prepareForVerifyRestore() {
    myNodeInformationProxies = new HashMap();
  }

  public synchronized void cleanupAfterVerifyRestore() {
    myNodeInformationProxies = null;
  }

  /**
   * @return the proxy of the node information file in the given directory.
   */
  public synchronized NodeInformationProxy getNodeInformationProxy(String aPathToRestoreFiles)
      throws ConfigurationVersionException {
    if (myNodeInformationProxies == null) {
      return new NodeInformationProxy(aPathToRestoreFiles);
    }
    NodeInformationProxy theProxy = (NodeInformationProxy) myNodeInformationProxies.get(aPathToRestoreFiles);
    if (theProxy == null) {
      theProxy = new NodeInformationProxy(aPathToRestoreFiles);
      myNodeInformationProxies.put(aPathToRestoreFiles, theProxy);
    }
    return theProxy;
  }
}
