package se.elnolia.cello.configurationversion.util.file.factory;

import java.util.HashMap;

import se.elnolia.cello.configurationversion.file.dependency.proxy.UP_ListProxy;
import se.elnolia.cello.configurationversion.file.nodeinformation.proxy.NodeInformationProxy;
import se.elnolia.cello.configurationversion.file.subrackinformation.proxy.SubrackInformationProxy;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.main.exception.UnexpectedXML_FileContentException;
import se.elnolia.cello.configurationversion.main.handler.CV_ArmamentHandler;

/**
 * Hands out the proxies of the backup/restore files of a CV. While a verify restore runs, each
 * file is parsed once and its proxy is shared by the verifiers; afterwards the proxies are
 * dropped.
 */
public class BackupRestoreDomProxyFactory {

  private static BackupRestoreDomProxyFactory myInstance = null;

  /** The proxies by file path while a verify restore runs, else null. */
  private HashMap myNodeInformationProxies = null;

  private HashMap myUP_ListProxies = null;

  private HashMap mySubrackInformationProxies = null;

  public static synchronized BackupRestoreDomProxyFactory getInstance() {
    if (myInstance == null) {
      myInstance = new BackupRestoreDomProxyFactory();
    }
    return myInstance;
  }

  public synchronized void prepareForVerifyRestore() {
    myNodeInformationProxies = new HashMap();
    myUP_ListProxies = new HashMap();
    mySubrackInformationProxies = new HashMap();
  }

  public synchronized void cleanupAfterVerifyRestore() {
    myNodeInformationProxies = null;
    myUP_ListProxies = null;
    mySubrackInformationProxies = null;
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

  /**
   * @return the proxy of the UP list file in the given directory.
   */
  public synchronized UP_ListProxy getUP_ListProxy(String aPathToRestoreFiles)
      throws ConfigurationVersionException, UnexpectedXML_FileContentException {
    if (myUP_ListProxies == null) {
      return new UP_ListProxy(aPathToRestoreFiles);
    }
    UP_ListProxy theProxy = (UP_ListProxy) myUP_ListProxies.get(aPathToRestoreFiles);
    if (theProxy == null) {
      theProxy = new UP_ListProxy(aPathToRestoreFiles);
      myUP_ListProxies.put(aPathToRestoreFiles, theProxy);
    }
    return theProxy;
  }

  /**
   * @return the proxy of the subrack information file copied from the CV being verified.
   */
  public synchronized SubrackInformationProxy getSubrackInformationProxy(CV_ArmamentHandler aCV_ArmamentHandler)
      throws ConfigurationVersionException, UnexpectedXML_FileContentException {
    String thePath = aCV_ArmamentHandler.getCV_VerifyFilesPath();
    if (mySubrackInformationProxies == null) {
      return new SubrackInformationProxy(thePath);
    }
    SubrackInformationProxy theProxy = (SubrackInformationProxy) mySubrackInformationProxies.get(thePath);
    if (theProxy == null) {
      theProxy = new SubrackInformationProxy(thePath);
      mySubrackInformationProxies.put(thePath, theProxy);
    }
    return theProxy;
  }
}
