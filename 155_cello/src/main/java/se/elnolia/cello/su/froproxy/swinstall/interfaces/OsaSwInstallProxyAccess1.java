/*
 * Declares what software upgrade can ask of the node's SW install service. The send methods that
 * return a result object give back the answer to their request. The sendAsynch methods only send,
 * and their answers are fetched afterwards through receiveOsaSwChecksumListRsp or
 * receiveOsaSwInstallListRsp. Every method except the cancel request can throw
 * FroNotAccessibleException.
 */
package se.elnolia.cello.su.froproxy.swinstall.interfaces;

import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.su.froproxy.cv.interfaces.ChecksumListResultInformation;

/**
 * The requests of software upgrade to the node's SW install service.
 */
public interface OsaSwInstallProxyAccess1 {

    public ChecksumListResultInformation receiveOsaSwChecksumListRsp() throws FroNotAccessibleException;

    public InstallRemoveResultInformation sendOsaSwInstallRemoveReq(String srcFile) throws FroNotAccessibleException;

    public InstallFileResultInformation sendOsaSwInstallFileReq(String userId, String password, String ipAddress,
            String srcFile, String destFile) throws FroNotAccessibleException;

    public InstallFileResultInformation sendOsaSwInstallFileReq3(String userId, String password, String ipAddress,
            String srcFile, String destFile) throws FroNotAccessibleException;

    public void sendAsynchOsaSwChecksumListReq(String checksumListFilePath) throws FroNotAccessibleException;

    public void sendAsynchOsaSwInstallListReq(String userId, String password, String ipAddress, String llist)
            throws FroNotAccessibleException;

    public void sendAsynchOsaSwInstallListReq3(String userId, String password, String ipAddress, String llist)
            throws FroNotAccessibleException;

    public boolean sendOsaSwInstallCancelReq();

    /**
     * Each call returns one response of a load-list install: type 0 for one file, and type 1 once
     * the whole list is done. So it is called after sendAsynchOsaSwInstallListReq, or its revision
     * 3 form, until a type 1 result arrives.
     */
    public InstallListResultInformation receiveOsaSwInstallListRsp() throws FroNotAccessibleException;

    public InstallUploadFileResultInformation sendOsaSwInstallUploadFileReq(String userId, String password,
            String ipAddress, String srcFile, String destFile) throws FroNotAccessibleException;

    public InstallUploadFileResultInformation sendOsaSwInstallUploadFileReq3(String userId, String password,
            String ipAddress, String srcFile, String destFile) throws FroNotAccessibleException;

    public InstallDiskSpaceCheckResultInformation sendOsaSwInstallDiskSpaceCheckReq(String loadListFilePath)
            throws FroNotAccessibleException;
}
