package se.elnolia.cello.su.froproxy.cv.interfaces;

import java.util.Collection;

import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.su.froproxy.cv.OsaCvArmamentRsp;
import se.elnolia.cello.su.froproxy.cv.OsaCvListRsp;

/**
 * The configuration version management FRO, which stores the node's configuration versions (CVs).
 * The requests give the FRO's result code (SignalHandler reads them: 0 done, 2 file system error,
 * 4 LLP error, 6 no such CV, 8 a CV of that name exists, 12 insufficient disk space), -1 when the
 * FRO did not answer.
 */
public interface OsaCvMgmntProxyAccess {

    /**
     * Copies the files of the configuration version aCV_Name to the directory aToDirectory.
     *
     * @return the result code of the FRO
     */
    public int sendOsaCvCopyFilesFromCvReq(String aCV_Name, String aToDirectory);

    /** @return the text of a result code */
    public String getResultMsg(int aResult);

    /** Stores the node's configuration, with the data files at aFilePaths, as the CV aCV_Name. */
    public int sendOsaCvCreateCvReq(String aCV_Name, String anIdentity, int aType, String anUpgradePackageId,
            String anOperatorName, String aComment, Collection aFilePaths, int aTimeout);

    public int sendOsaCvDeleteCvReq(String aCV_Name);

    public int sendOsaCvSetStartableReq(String aCV_Name, int aTimeout);

    /** Removes aCV_Name from the rollback list (anOperation 0) or puts it first (1). */
    public int sendOsaCvRollbackListReq(int anOperation, String aCV_Name);

    /** Asks whether aNumberOfCVs more CVs fit: 0 they do, 10 too many CVs, 12 too little disk space. */
    public int sendOsaCvCapacityReq(int aNumberOfCVs);

    /** @return the stored CVs, the loaded and the startable CV and the rollback list */
    public OsaCvListRsp sendOsaCvListReq() throws FroNotAccessibleException;

    /** @return the armament stored with the CV aCV_Name, or the node's for an empty name */
    public OsaCvArmamentRsp sendOsaCvArmamentReq(String aCV_Name) throws FroNotAccessibleException;
}
