package se.elnolia.cello.su.froproxy.cv.interfaces;

/**
 * The configuration version management FRO as the configuration version restore uses it.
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
}
