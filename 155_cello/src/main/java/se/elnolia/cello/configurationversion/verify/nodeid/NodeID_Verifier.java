/*
 * Compares three node identity values, FDN, IP address and site, between a CV's node information
 * file and the node, in that order. Each value goes through the shared compare helper into one
 * NodeID_DiffInformation. The element type and name of each value come from the CV side.
 * UnexpectedXML_FileContentException passes through unchanged, and every other failure becomes a
 * VerifyException.
 */
package se.elnolia.cello.configurationversion.verify.nodeid;

import se.elnolia.cello.configurationversion.file.nodeinformation.create.NodeInformationDataFileCreator;
import se.elnolia.cello.configurationversion.file.nodeinformation.proxy.NodeInformationProxy;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.main.exception.UnexpectedXML_FileContentException;
import se.elnolia.cello.configurationversion.util.file.factory.BackupRestoreDomProxyFactory;
import se.elnolia.cello.configurationversion.verify.base.ValueComparer;
import se.elnolia.cello.configurationversion.verify.base.VerifyException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * Compares the node identity (FDN, IP address, site) stored in a CV with that of the node.
 */
public class NodeID_Verifier {

  /**
   * @param aPathToRestoreFiles
   *          the directory holding the node information file of the CV
   */
  public NodeID_DiffInformation getNodeID_DifferenceInfo(String aPathToRestoreFiles)
      throws VerifyException, UnexpectedXML_FileContentException {
    // The debug text is built only when tracing at level 20 is on.
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getNodeID_DifferenceInfo(String aPathToRestoreFiles)", "aPathToRestoreFiles: " + aPathToRestoreFiles);
    }
    try {
      NodeInformationProxy theCV = BackupRestoreDomProxyFactory.getInstance().getNodeInformationProxy(aPathToRestoreFiles);
      // The node side is a DOM created now by NodeInformationDataFileCreator and read through the
      // same proxy getters as the CV.
      NodeInformationProxy theNode = new NodeInformationDataFileCreator().createDom();
      NodeID_DiffInformation theDiff = new NodeID_DiffInformation();
      compare(theDiff, theCV.getFDN_Type(), theCV.getFDN_Name(), theCV.getFDN(), theNode.getFDN());
      compare(theDiff, theCV.getIP_AddressType(), theCV.getIP_AddressName(), theCV.getIP_Address(), theNode.getIP_Address());
      compare(theDiff, theCV.getSiteType(), theCV.getSiteName(), theCV.getSite(), theNode.getSite());
      return theDiff;
    } catch (UnexpectedXML_FileContentException e) {
      // Rethrown as is, because the catch clauses below would otherwise wrap it in a
      // VerifyException.
      throw e;
    } catch (ConfigurationVersionException e) {
      throw new VerifyException(e.toString());
    } catch (Throwable t) {
      // Anything else, runtime errors included, is traced and turned into a VerifyException that
      // names this class and method.
      Trace.error(getClass(), "getNodeID_DifferenceInfo(String aPathToRestoreFiles)", "Throwable caught.", t);
      throw new VerifyException("Class name: " + getClass().getName() + "\n\tgetNodeID_DifferenceInfo(String aPathToRestoreFiles)"
          + "\n\tThrowable caught.\n\tThrowable: " + t);
    }
  }

  /**
   * Maps the four ValueComparer results to the four lists. A value found only on the node is
   * stored with the node value, and all others with the CV value. A result outside these four is
   * not recorded anywhere.
   */
  private static void compare(NodeID_DiffInformation aDiff, Enumer aType, Enumer aName, String aValueInCV, String aValueInNode) {
    switch (ValueComparer.compare(aValueInCV, aValueInNode)) {
    case ValueComparer.MATCHING:
      aDiff.addMatching(new MasterNodeID_Info(aType, aName, aValueInCV));
      break;
    case ValueComparer.NOT_MATCHING:
      aDiff.addNotMatching(new ComparedNodeID_Info(aType, aName, aValueInCV, aValueInNode));
      break;
    case ValueComparer.NOT_PRESENT_IN_NODE:
      aDiff.addNotPresentInNode(new MasterNodeID_Info(aType, aName, aValueInCV));
      break;
    case ValueComparer.NOT_PRESENT_IN_CV:
      aDiff.addNotPresentInCV(new MasterNodeID_Info(aType, aName, aValueInNode));
      break;
    default:
    }
  }
}
