/*
 * Checks whether the backup/restore files at a given path match the backup/restore format this
 * code expects. getBackupRestore_DifferenceInfo gets a node-information proxy for the path from
 * BackupRestoreDomProxyFactory. It passes that proxy, with a fresh BackupRestore_DiffInformation,
 * to compareData. compareData tests the proxy's revision and index with
 * BackupRestoreRevisionAndIndex and adds one record for each of the two. Failures while reading
 * surface as VerifyException, except UnexpectedXML_FileContentException, which passes through
 * unchanged.
 */
package se.elnolia.cello.configurationversion.verify.backuprestoreinfo;

import se.elnolia.cello.configurationversion.file.nodeinformation.proxy.NodeInformationProxy;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.main.exception.UnexpectedXML_FileContentException;
import se.elnolia.cello.configurationversion.util.file.factory.BackupRestoreDomProxyFactory;
import se.elnolia.cello.configurationversion.verify.base.VerifyException;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreRevisionAndIndex;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class BackupRestore_Verifier {
 
    public BackupRestore_Verifier() {
	if (Trace.valid(getClass(), 20)) {
	    Trace.debug(
	    getClass(),
	    20,
	    "IP_Verifier(String aPathToRestoreFiles)"
	    );
	}
    }
    
    /**
     * Builds a new diff object on each call, so results from earlier calls never mix into this
     * one.
     */
    public BackupRestore_DiffInformation getBackupRestore_DifferenceInfo(	
    String aPathToRestoreFiles
    ) throws VerifyException, UnexpectedXML_FileContentException 
    { 
	if (Trace.valid(getClass(), 20)) {
	    Trace.debug(
	    getClass(),
	    20,
	    "getBackupRestore_DifferenceInfo(String aPathToRestoreFiles, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)", 
	    new StringBuffer().
	    append("aPathToRestoreFiles: ").
	    append(aPathToRestoreFiles).
	    toString()
	    );
	}
    
	try {
	    
	    NodeInformationProxy theCV_NodeInformationProxy = null;

	    BackupRestoreDomProxyFactory theBackupRestoreNodeInformationProxyFactory = 
	    BackupRestoreDomProxyFactory.getInstance();

	    theCV_NodeInformationProxy =
	    theBackupRestoreNodeInformationProxyFactory.
	    getNodeInformationProxy(
	    aPathToRestoreFiles
	    );

	    return compareData (
	    new BackupRestore_DiffInformation(),
	    theCV_NodeInformationProxy
	    );
	}
	catch (UnexpectedXML_FileContentException e) {
	    // Caught before the general handlers and rethrown as is, so callers see this specific type
	    // rather than a VerifyException wrapping it.
	    throw e;
	}
	catch (ConfigurationVersionException ee) {
	    // Other configuration-version errors keep only their toString text; the original exception
	    // object is not passed on.
	    throw new VerifyException(ee.toString());
	} 
	catch (java.lang.Throwable e) {
	    // Anything else, including runtime errors from the proxy or compareData, is traced with
	    // the full throwable first. The VerifyException below carries only its text.
	    Trace.error(
	    getClass(),
	    "getBackupRestore_DifferenceInfo()",
	    "Throwable caught.",
	    e
	    );
	    throw new VerifyException(new StringBuffer().
	    append("Class name: ").
	    append(getClass().getName()).
	    append("\n\tgetBackupRestore_DifferenceInfo()").
	    append("\n\tThrowable caught.").
	    append("\n\tThrowable: ").
	    append(e).
	    append("\n\tThrowable data: ").
	    append(e.toString()).
	    toString()
	    );
	}
    }

    /**
     * Adds one record for the revision and one for the index to the given diff object, then
     * returns that same object. A null proxy fails on the first getRevision call.
     */
    private BackupRestore_DiffInformation compareData(
	    BackupRestore_DiffInformation aBackupRestore_DiffInformation,
	    NodeInformationProxy aCV_NodeInformationProxy 
    ) {
	
	if (Trace.valid(getClass(), 20)) {
	    Trace.debug(
	    getClass(),
	    20,
	    "compareData(BackupRestore_DiffInformation aBackupRestore_DiffInformation, NodeInformationProxy aCV_NodeInformationProxy, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)",
	    new StringBuffer().
	    append("aBackupRestore_DiffInformation: ").
	    append(aBackupRestore_DiffInformation).
	    append("\n\taCV_NodeInformationProxy: ").
	    append(aCV_NodeInformationProxy).
	    toString()
	    );
	}


	// Revision and index come from the proxy as strings. The index is handed to
	// BackupRestoreRevisionAndIndex as text and is not parsed into a number here.
	String theCV_Revision = aCV_NodeInformationProxy.getRevision();
	String theCV_Index = aCV_NodeInformationProxy.getIndex();

	// Master revision and index of the backup/restore format.
	final String theBackupRestoreRevision = "A";

	// These constants take no part in the equality tests, which BackupRestoreRevisionAndIndex
	// performs. They only supply the expected value stored in failure records and written to the
	// trace.
	final int theBackupRestoreIndex = 4;
	
	if (Trace.valid(getClass(), 20)) {
	    Trace.debug(
	    getClass(),
	    20,
	    "compareData(BackupRestore_DiffInformation aBackupRestore_DiffInformation, NodeInformationProxy aCV_NodeInformationProxy, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)",
	    new StringBuffer(). 
	    append("theCV_Revision: ").
	    append(theCV_Revision).
	    append("\n\ttheCV_Index: ").
	    append(theCV_Index).
	    append("\n\tBackupRestoreRevision: ").
	    append(theBackupRestoreRevision).
	    append("\n\tBackupRestoreIndex: ").
	    append(theBackupRestoreIndex).
	    toString()
	    );
	}


	// Diff Revision.
	if (BackupRestoreRevisionAndIndex.isEqualToMasterRevision(theCV_Revision)) {
	    // Revision accepted: the compatible record takes the revision type and name Enumers from
	    // the proxy, plus the configuration version's revision.
	    aBackupRestore_DiffInformation.addMatching(
		new BackupRestore_CompatibleInformation (
		    aCV_NodeInformationProxy.getRevisionType(),
		    aCV_NodeInformationProxy.getRevisionName(),
		    theCV_Revision
		)
	    );
	} else {
	    // A rejected revision counts as not compatible and keeps both sides. For example, if "B"
	    // is rejected, the record holds "B" as the configuration-version value and "A" as the node
	    // value.
	    aBackupRestore_DiffInformation.addNotMatching(
		new BackupRestore_NotCompatibleInformation (
		    aCV_NodeInformationProxy.getRevisionType(),
		    aCV_NodeInformationProxy.getRevisionName(),
		    theCV_Revision,
		    theBackupRestoreRevision
		)
	    );
	}

	// Diff Index.
	if (BackupRestoreRevisionAndIndex.isEqualToMasterIndex(theCV_Index)) {
	    aBackupRestore_DiffInformation.addMatching(
		new BackupRestore_CompatibleInformation (
		    aCV_NodeInformationProxy.getIndexType(),
		    aCV_NodeInformationProxy.getIndexName(),
		    theCV_Index
		)
	    );
	} else {
	    // A rejected index goes to the partly-matching list, not the not-matching one. If the
	    // check rejects index "3", the record holds "3" and "4", the int constant turned into a
	    // string.
	    aBackupRestore_DiffInformation.addPartlyMatching(
		new BackupRestore_PartlyCompatibleInformation (
		    aCV_NodeInformationProxy.getIndexType(),
		    aCV_NodeInformationProxy.getIndexName(),
		    theCV_Index,
		    new Integer(theBackupRestoreIndex).toString()
		)
	    );
	}

	// Returns the instance that was passed in, now holding its two added records.
	return aBackupRestore_DiffInformation;
 }
}
