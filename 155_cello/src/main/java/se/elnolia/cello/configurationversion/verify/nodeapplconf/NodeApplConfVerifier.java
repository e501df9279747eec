/*
 * Reads the application configuration name/value pairs from a CV's node information file and from
 * the node, and sorts each name into one of the lists of a NodeApplConfDiffInformation: matching,
 * differing, not present in the node, or not present in the CV. A first pass walks the CV names
 * and looks each one up on the node side. A second pass walks the node names to find those the CV
 * lacks. Failures reach the caller as VerifyException, except UnexpectedXML_FileContentException,
 * which passes through unchanged.
 */
package se.elnolia.cello.configurationversion.verify.nodeapplconf;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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
 * Compares the application configuration data (name/value pairs) stored in a CV with that of the
 * node.
 */
public class NodeApplConfVerifier {

  /**
   * @param aPathToRestoreFiles
   *          the directory holding the node information file of the CV
   */
  public NodeApplConfDiffInformation getApplicationConfigurationDifferenceInfo(String aPathToRestoreFiles)
      throws VerifyException, UnexpectedXML_FileContentException {
    // The debug text is built only when tracing at level 20 is on.
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getApplicationConfigurationDifferenceInfo(String aPathToRestoreFiles)",
          "aPathToRestoreFiles: " + aPathToRestoreFiles);
    }
    try {
      // Both sides are held as NodeInformationProxy, so the same getters read the CV file and the
      // DOM made from the node.
      NodeInformationProxy theCV = BackupRestoreDomProxyFactory.getInstance().getNodeInformationProxy(aPathToRestoreFiles);
      NodeInformationProxy theNode = new NodeInformationDataFileCreator().createDom();
      // The element type comes from the CV and is used for every entry, node-only ones included.
      Enumer theType = theCV.getApplicationDatasType();
      HashMap theCV_Datas = theCV.getApplicationDatas();
      HashMap theNodeDatas = theNode.getApplicationDatas();
      NodeApplConfDiffInformation theDiff = new NodeApplConfDiffInformation();
      for (Iterator it = theCV_Datas.entrySet().iterator(); it.hasNext();) {
        Map.Entry theData = (Map.Entry) it.next();
        String theName = (String) theData.getKey();
        String theValueInCV = (String) theData.getValue();
        // A name the node lacks gives null here, and ValueComparer.compare judges that case.
        String theValueInNode = (String) theNodeDatas.get(theName);
        switch (ValueComparer.compare(theValueInCV, theValueInNode)) {
        case ValueComparer.MATCHING:
          theDiff.addMatching(new MasterApplConfInfo(theType, theName, theValueInCV));
          break;
        case ValueComparer.NOT_MATCHING:
          theDiff.addNotMatching(new ComparedApplConfInfo(theType, theName, theValueInCV, theValueInNode));
          break;
        // Any result other than a match or a mismatch is filed as not present in the node.
        default:
          theDiff.addNotPresentInNode(new MasterApplConfInfo(theType, theName, theValueInCV));
        }
      }
      // Only names absent from the CV map are added here, so a name found in both maps is never
      // filed twice.
      for (Iterator it = theNodeDatas.entrySet().iterator(); it.hasNext();) {
        Map.Entry theData = (Map.Entry) it.next();
        if (!theCV_Datas.containsKey(theData.getKey())) {
          theDiff.addNotPresentInCV(new MasterApplConfInfo(theType, (String) theData.getKey(), (String) theData.getValue()));
        }
      }
      return theDiff;
    } catch (UnexpectedXML_FileContentException e) {
      // Rethrown as is, because the catch clauses below would otherwise wrap it in a
      // VerifyException.
      throw e;
    } catch (ConfigurationVersionException e) {
      throw new VerifyException(e.toString());
    } catch (Throwable t) {
      // Anything else, runtime errors included, is traced with its stack and turned into a
      // VerifyException that names this class and method.
      Trace.error(getClass(), "getApplicationConfigurationDifferenceInfo(String aPathToRestoreFiles)", "Throwable caught.", t);
      throw new VerifyException("Class name: " + getClass().getName()
          + "\n\tgetApplicationConfigurationDifferenceInfo(String aPathToRestoreFiles)\n\tThrowable caught.\n\tThrowable: " + t);
    }
  }
}
