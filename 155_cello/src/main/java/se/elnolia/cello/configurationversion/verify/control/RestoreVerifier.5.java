package se.elnolia.cello.configurationversion.verify.control;

import java.util.Collection;
import java.util.Iterator;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionAdditionalResultData;
import se.elnolia.cello.configurationversion.main.event.actionresult.UnknownNodeIdentityInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.UnspecifiedErrorInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.UnspecifiedInformation;
import se.elnolia.cello.configurationversion.verify.backuprestoreinfo.BackupRestore_NotCompatibleInformation;
import se.elnolia.cello.configurationversion.verify.backuprestoreinfo.BackupRestore_PartlyCompatibleInformation;
import se.elnolia.cello.configurationversion.verify.base.VerifyException;
import se.elnolia.cello.configurationversion.verify.nodeapplconf.ComparedApplConfInfo;
import se.elnolia.cello.configurationversion.verify.nodeapplconf.MasterApplConfInfo;
import se.elnolia.cello.configurationversion.verify.nodeid.ComparedNodeID_Info;
import se.elnolia.cello.configurationversion.verify.nodeid.MasterNodeID_Info;
import se.elnolia.cello.configurationversion.verify.nodeid.NodeID_DiffInformation;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Collects verification differences into a caller-owned collection of ActionAdditionalResultData
 * and narrows which restore variants stay allowed. The helpers shown here only ever set flags to
 * false, so none of them re-enables a restore variant once it has been blocked.
 */
public class RestoreVerifier extends CV_SubFunctionController implements Runnable {

    /**
     * Adds an additional result data entry to aCollectedAdditionalResultDataVerificationResultCollection for each
     * entry of aBackupRestoreDiffCollection and restricts anRestoreVariantActionsAllowed accordingly.
     */
    private void addBackupRestoreDiffInfoToVerificationResult(final Collection aCollectedAdditionalResultDataVerificationResultCollection, final String aSlogan, final Collection aBackupRestoreDiffCollection, final RestoreVariantActionsAllowed anRestoreVariantActionsAllowed) throws VerifyException {

      // The debug text is built only when Trace.valid accepts this class with the value 20, so the
      // long StringBuffer chain is skipped when that trace is off.
      if (Trace.valid(getClass(), 20)) {
        Trace.debug(getClass(), 20, "addBackupRestoreDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aBackupRestoreDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aBackupRestoreDiffInformation: ").append(aBackupRestoreDiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).toString());
      }

      try {

        final Iterator aBackupRestoreDiffIterator = aBackupRestoreDiffCollection.iterator();
  
        // These four locals are reused across iterations, but each recognised branch assigns all
        // four before building its message. No value from an earlier entry leaks into a later one.
        String anXmlElementName = null;
        String anXML_AttributeName = null;
        String aCV_ItemValue = null;
        String aNodeItemValue = null;
        Object anObject = null;
  
        // Entries are appended in the iteration order of the input collection. An empty input adds
        // nothing and leaves the flags as they were.
        while (aBackupRestoreDiffIterator.hasNext()) {
  
          anObject = aBackupRestoreDiffIterator.next();
  
          if (anObject instanceof BackupRestore_PartlyCompatibleInformation) {
            final BackupRestore_PartlyCompatibleInformation theBackupRestore_PartlyCompatibleInformation = (BackupRestore_PartlyCompatibleInformation)anObject;
            anXmlElementName = theBackupRestore_PartlyCompatibleInformation.getElementName();
            anXML_AttributeName = theBackupRestore_PartlyCompatibleInformation.getAttributeName();
            aCV_ItemValue = theBackupRestore_PartlyCompatibleInformation.getValue_InCV();
            aNodeItemValue = theBackupRestore_PartlyCompatibleInformation.getValue_InNode();
  
            aCollectedAdditionalResultDataVerificationResultCollection.add(new ActionAdditionalResultData(new UnspecifiedInformation(), new StringBuffer().append(aSlogan).append("\n\t").append("XML Element: ").append(anXmlElementName).append("\n\t").append("Attribute: ").append(anXML_AttributeName).append("\n\t").append("CV Value: ").append(aCV_ItemValue).append("\n\t").append("Node Value: ").append(aNodeItemValue).toString()));
            // A partly compatible difference only blocks a plain restore. The forced restore flag
            // is left as it was, unlike in the not compatible branch below.
            anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
          } else {
            if (anObject instanceof BackupRestore_NotCompatibleInformation) {
              final BackupRestore_NotCompatibleInformation theBackupRestore_NotCompatibleInformation = (BackupRestore_NotCompatibleInformation)anObject;
              anXmlElementName = theBackupRestore_NotCompatibleInformation.getElementName();
              anXML_AttributeName = theBackupRestore_NotCompatibleInformation.getAttributeName();
              aCV_ItemValue = theBackupRestore_NotCompatibleInformation.getValue_InCV();
              aNodeItemValue = theBackupRestore_NotCompatibleInformation.getValue_InNode();
  
              // Only this branch builds the entry with UnspecifiedErrorInformation and the extra
              // true argument. The message layout is otherwise the same as in the partly
              // compatible case.
              aCollectedAdditionalResultDataVerificationResultCollection.add(new ActionAdditionalResultData(new UnspecifiedErrorInformation(), new StringBuffer().append(aSlogan).append("\n\t").append("XML Element: ").append(anXmlElementName).append("\n\t").append("Attribute: ").append(anXML_AttributeName).append("\n\t").append("CV Value: ").append(aCV_ItemValue).append("\n\t").append("Node Value: ").append(aNodeItemValue).toString(), true));
              anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
              anRestoreVariantActionsAllowed.isActionForcedRestoreAllowed(false);
            } else {
              // Anything else, including a null element, fails both instanceof tests and is only
              // traced as a warning. It adds no entry and leaves both flags unchanged.
              Trace.warning(getClass(), "addBackupRestoreDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aBackupRestoreDiffInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)", new StringBuffer().append("An unexpected type of Subrack Diff information has been detected (IGNORED).").append("\n\t").append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aBackupRestoreDiffInformation: ").append(aBackupRestoreDiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("\n\t").append("theBackupRestoreDiffInfo: ").append(anObject).toString());
            }
          }
        }
      } catch (final Throwable aThrowable) {

        // Throwable is caught, so runtime exceptions and errors alike end up as VerifyException.
        // Examples are a null diff collection or a result collection that rejects add. Entries
        // added before the failure remain in the caller's collection.
        final String aThrowableData = aThrowable.toString();
  
  
        Trace.error(getClass(), "addBackupRestoreDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aBackupRestoreDiffInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)", new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aBackupRestoreDiffInformation: ").append(aBackupRestoreDiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("Throwable caught.").toString(), aThrowable);
        // The original throwable is handed only to the trace call. The VerifyException carries its
        // text in the message, not as a cause.
        throw new VerifyException(new StringBuffer().append("Class name: ").append(getClass().getName()).append("\n\t").append("addBackupRestoreDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aBackupRestoreDiffInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)").append("\n\t").append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aBackupRestoreDiffInformation: ").append(aBackupRestoreDiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("\n\t").append("Throwable caught.").append("\n\t").append("Throwable: ").append(aThrowable).append("\n\t").append("Throwable data: ").append(aThrowableData).toString());
      }//catch
    }//addBackupRestoreDiffInfoToVerificationResult

    /**
     * Adds one UnknownNodeIdentityInformation entry for each application configuration difference.
     * It clears the plain restore flag as soon as any recognised entry is seen. The forced restore
     * flag is never touched here, so application configuration differences alone still leave a
     * forced restore open.
     */
    private void addNodeApplConfDiffInfoToVerificationResult(final Collection aCollectedAdditionalResultDataVerificationResultCollection, final String aSlogan, final Collection aNodeApplConfDiffCollection, final RestoreVariantActionsAllowed anRestoreVariantActionsAllowed) throws VerifyException {

      if (Trace.valid(getClass(), 20)) {
        Trace.debug(getClass(), 20, "addNodeApplConfDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aNodeApplConfDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aNodeApplConfDiffInformation: ").append(aNodeApplConfDiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).toString());
      }

      try {

        final Iterator aNodeApplConfDiffIterator = aNodeApplConfDiffCollection.iterator();
  
        Object anObject = null;
  
        while (aNodeApplConfDiffIterator.hasNext()) {
  
          anObject = aNodeApplConfDiffIterator.next();
  
          if (anObject instanceof ComparedApplConfInfo) {
            final ComparedApplConfInfo theComparedApplConfInfo = (ComparedApplConfInfo)anObject;
            // Compared entries report both sides: the master value as the CV value and the
            // compared value as the node value.
            aCollectedAdditionalResultDataVerificationResultCollection.add(new ActionAdditionalResultData(new UnknownNodeIdentityInformation(), new StringBuffer().append(aSlogan).append("\n\t").append("XML Element: ").append(theComparedApplConfInfo.typeMaster.getValue()).append("\n\t").append("Attribute: ").append(theComparedApplConfInfo.nameMaster).append("\n\t").append("Value in CV: ").append(theComparedApplConfInfo.valueMaster).append("\n\t").append("Value in Node: ").append(theComparedApplConfInfo.valueCompared).toString()));

            // The flag is read only to decide whether to clear it, so the outcome is the same as
            // clearing it every time. Once it is false, later entries still get their result entry
            // added.
            if (anRestoreVariantActionsAllowed.isActionRestoreAllowed() == true) {      
              anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
              continue;
            }
          } else {
            if (anObject instanceof MasterApplConfInfo) {
              final MasterApplConfInfo theMasterApplConfInfo = (MasterApplConfInfo)anObject;
              // Master entries have no node counterpart, so only the master value is reported.
              aCollectedAdditionalResultDataVerificationResultCollection.add(new ActionAdditionalResultData(new UnknownNodeIdentityInformation(), new StringBuffer().append(aSlogan).append("\n\t").append("XML Element: ").append(theMasterApplConfInfo.typeMaster.getValue()).append("\n\t").append("Attribute: ").append(theMasterApplConfInfo.nameMaster).append("\n\t").append("Value: ").append(theMasterApplConfInfo.valueMaster).toString()));

              if (anRestoreVariantActionsAllowed.isActionRestoreAllowed() == true) {      
                anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
                continue;
              }
            } else {
              // Unrecognised entries, null included, are only traced. They neither add a result
              // entry nor change the restore flag.
              Trace.warning(getClass(), "addNodeApplConfDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aNodeApplConfDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", new StringBuffer().append("An unexpected type of IP Diff information has been detected (IGNORED).").append("\n\t").append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aNodeApplConfDiffInformation: ").append(aNodeApplConfDiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("\n\t").append("theNodeApplConfDiffInfo: ").append(anObject).toString());
            }
          }
        }
      } catch (final Throwable aThrowable) {

        // As in the other helpers, any throwable becomes a VerifyException after tracing. Entries
        // already added for earlier elements are kept.
        final String aThrowableData = aThrowable.toString();
  
  
        Trace.error(getClass(), "addNodeApplConfDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aNodeApplConfDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aNodeApplConfDiffInformation: ").append(aNodeApplConfDiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("Throwable caught.").toString(), aThrowable);
        throw new VerifyException(new StringBuffer().append("Class name: ").append(getClass().getName()).append("\n\t").append("addNodeApplConfDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aNodeApplConfDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)").append("\n\t").append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aNodeApplConfDiffInformation: ").append(aNodeApplConfDiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("\n\t").append("Throwable caught.").append("\n\t").append("Throwable: ").append(aThrowable).append("\n\t").append("Throwable data: ").append(aThrowableData).toString());
      }//catch
    }//addNodeApplConfDiffInfoToVerificationResult

    /**
     * Reports every node ID difference held in aNodeID_DiffInformation. It walks its three lists,
     * each under its own slogan, and all three share one RestoreVariantActionsAllowed. A single
     * recognised entry in any list is enough to block the plain restore.
     */
    private void addNodeID_DiffInformationToVerificationResult(final Collection aCollectedAdditionalResultDataVerificationResultCollection, final NodeID_DiffInformation aNodeID_DiffInformation, final RestoreVariantActionsAllowed anRestoreVariantActionsAllowed) throws VerifyException {

      if (Trace.valid(getClass(), 20)) {
        Trace.debug(getClass(), 20, "addNodeID_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, NodeID_DiffInformation aNodeID_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed", new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aNodeID_DiffInformation: ").append(aNodeID_DiffInformation).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).toString());
      }

      // The three parts run in a fixed order, so the collection gets mismatching entries first,
      // then data found only in the node, then data found only in the CV. An exception in one part
      // skips the parts after it, but entries already added stay in the collection.
      try {

        //Part 1.
        addNodeID_DiffInfoToVerificationResult(aCollectedAdditionalResultDataVerificationResultCollection, "Node ID data in CV and Node is not matching.", aNodeID_DiffInformation.getNotMatching(), anRestoreVariantActionsAllowed);
  
        //Part 2.
        addNodeID_DiffInfoToVerificationResult(aCollectedAdditionalResultDataVerificationResultCollection, "Node ID data in Node is not present in CV.", aNodeID_DiffInformation.getNotPresentInCV(), anRestoreVariantActionsAllowed);

        //Part 3.
        addNodeID_DiffInfoToVerificationResult(aCollectedAdditionalResultDataVerificationResultCollection, "Node ID data in CV is not present in Node.", aNodeID_DiffInformation.getNotPresentInNode(), anRestoreVariantActionsAllowed);
  
      } catch (final Throwable aThrowable) {
  
        // A null aNodeID_DiffInformation fails at the first getter, before any entry is added, and
        // also ends up here as a VerifyException.
        final String aThrowableData = aThrowable.toString();
  
        Trace.error(getClass(), "addNodeID_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, NodeID_DiffInformation aNodeID_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed", new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aNodeID_DiffInformation: ").append(aNodeID_DiffInformation).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("Throwable caught.").toString(), aThrowable);
        // The inner calls already throw VerifyException, so a failure in any part reaches this
        // handler and is wrapped a second time. The inner message then appears inside this one as
        // the throwable text.
        throw new VerifyException(new StringBuffer().append("Class name: ").append(getClass().getName()).append("\n\t").append("addNodeID_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, NodeID_DiffInformation aNodeID_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed").append("\n\t").append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aNodeID_DiffInformation: ").append(aNodeID_DiffInformation).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("\n\t").append("Throwable caught.").append("\n\t").append("Throwable: ").append(aThrowable).append("\n\t").append("Throwable data: ").append(aThrowableData).toString());
    }//catch
  }//addNodeID_DiffInformationToVerificationResult

    /**
     * Adds one UnknownNodeIdentityInformation entry for each node ID difference and clears the
     * plain restore flag once any recognised entry is seen. The forced restore flag is left as it
     * was.
     */
    private void addNodeID_DiffInfoToVerificationResult(final Collection aCollectedAdditionalResultDataVerificationResultCollection, final String aSlogan, final Collection aNodeID_DiffCollection, final RestoreVariantActionsAllowed anRestoreVariantActionsAllowed) throws VerifyException {

      if (Trace.valid(getClass(), 20)) {
        Trace.debug(getClass(), 20, "addNodeID_DiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aNodeID_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aNodeID_DiffInformation: ").append(aNodeID_DiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).toString());
      }

      try {

        final Iterator aNodeID_DiffIterator = aNodeID_DiffCollection.iterator();
  
        Object anObject = null;
  
        while (aNodeID_DiffIterator.hasNext()) {
  
          anObject = aNodeID_DiffIterator.next();
  
          if (anObject instanceof ComparedNodeID_Info) {
            final ComparedNodeID_Info theComparedNodeID_Info = (ComparedNodeID_Info) anObject;
            // Unlike the application configuration case, nameMaster is read through getValue()
            // here, just like typeMaster.
            aCollectedAdditionalResultDataVerificationResultCollection.add(new ActionAdditionalResultData(new UnknownNodeIdentityInformation(), new StringBuffer().append(aSlogan).append("\n\t").append("XML Element: ").append(theComparedNodeID_Info.typeMaster.getValue()).append("\n\t").append("Attribute: ").append(theComparedNodeID_Info.nameMaster.getValue()).append("\n\t").append("Value in CV: ").append(theComparedNodeID_Info.valueMaster).append("\n\t").append("Value in Node: ").append(theComparedNodeID_Info.valueCompared).toString()));
            
            if (anRestoreVariantActionsAllowed.isActionRestoreAllowed() == true) {
              anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
              continue;
            }
          } else {
            if (anObject instanceof MasterNodeID_Info) {
              final MasterNodeID_Info theMasterNodeID_Info = (MasterNodeID_Info)anObject;
              aCollectedAdditionalResultDataVerificationResultCollection.add(new ActionAdditionalResultData(new UnknownNodeIdentityInformation(), new StringBuffer().append(aSlogan).append("\n\t").append("XML Element: ").append(theMasterNodeID_Info.typeMaster.getValue()).append("\n\t").append("Attribute: ").append(theMasterNodeID_Info.nameMaster.getValue()).append("\n\t").append("Value: ").append(theMasterNodeID_Info.valueMaster).toString()));
              // The guard changes nothing beyond clearing the flag when it is still set, so
              // repeated node ID differences keep it false without other side effects.
              if (anRestoreVariantActionsAllowed.isActionRestoreAllowed() == true) {
                anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
                continue;
              }
            } else {
              // Unexpected types and null elements are skipped after this warning and leave the
              // restore flag untouched.
              Trace.warning(getClass(), "addNodeID_DiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aNodeID_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", new StringBuffer().append("An unexpected type of IP Diff information has been detected (IGNORED).").append("\n\t").append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aNodeID_DiffInformation: ").append(aNodeID_DiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("\n\t").append("theNodeID_DiffInfo: ").append(anObject).toString());
            }
          }
        }
      } catch (final Throwable aThrowable) {

        // A null aNodeID_DiffCollection fails at iterator() and lands here. When called from the
        // three-part method above, the resulting VerifyException is wrapped once more there.
        final String aThrowableData = aThrowable.toString();
  
  
        Trace.error(getClass(), "addNodeID_DiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aNodeID_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aNodeID_DiffInformation: ").append(aNodeID_DiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("Throwable caught.").toString(), aThrowable);
        throw new VerifyException(new StringBuffer().append("Class name: ").append(getClass().getName()).append("\n\t").append("addNodeID_DiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aNodeID_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)").append("\n\t").append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aNodeID_DiffInformation: ").append(aNodeID_DiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("\n\t").append("Throwable caught.").append("\n\t").append("Throwable: ").append(aThrowable).append("\n\t").append("Throwable data: ").append(aThrowableData).toString());
      }//catch
  }//addNodeID_DiffInfoToVerificationResult
}
