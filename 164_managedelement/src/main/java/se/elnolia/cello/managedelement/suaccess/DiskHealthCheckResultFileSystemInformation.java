package se.elnolia.cello.managedelement.suaccess;

public class DiskHealthCheckResultFileSystemInformation {

    public static int FS_HEALTHCHECK_OK = 0;
    public static int FS_HEALTHCHECK_NOK = 1;
    public static int FS_HEALTHCHECK_ABORTED = 2;
    public static int FS_HEALTHCHECK_ABORTED_NOK = 3;
    public static int FS_HEALTHCHECK_REJECTED = 4;

    public static int HEALTHCHECK_TIMEOUT = 77;

    public static final String EMPTY_STRING = ""; 

    private int myResultCode = -1;
    private String myMessage = EMPTY_STRING;

    /**
     * Constructor
     * 
     * @param resultCode
     * @param message
     */
    public DiskHealthCheckResultFileSystemInformation(int resultCode, String message) {
        myResultCode = resultCode;
        // The message is stored as given and may be null.
        myMessage = message;
    }

    /**
     * Method to get the resultCode
     * 
     * @return int resultCode
     */
    public int getResultCode() {
        return myResultCode;
    }

    /**
     * Method to get the message
     * 
     * @return String message
     */
    public String getMessage() {
        return myMessage;
    }
    
    /**
     * Method returning a String representation of the object
     * 
     * @return String String representation of the object
     */
    public String toString() {
        // Every result starts with a newline and tab, so joined results each sit on their own
        // indented line. A null or empty message shows only the code text.
        if (myMessage != null && !myMessage.equals("")) { //$NON-NLS-1$
            // A non-empty message follows the code text after a tab, in parentheses: code 1 with
            // message "x" gives "\n\tFile system health check Nok\t(x)".
            return new StringBuffer().append("\n\t").append(toString(myResultCode)).append("\t(").append(myMessage).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        return new StringBuffer().append("\n\t").append(toString(myResultCode)).toString(); //$NON-NLS-1$
    }

    public String toString(int rc) {
        // Any code matching no constant keeps this text, so 5 gives "Unspecified i.e.5".
        String retVal = "Unspecified i.e."+rc; //$NON-NLS-1$
        if (rc == FS_HEALTHCHECK_OK) {
            retVal = "File system health check ok"; //$NON-NLS-1$
        } else if (rc == FS_HEALTHCHECK_NOK) {
            retVal = "File system health check Nok"; //$NON-NLS-1$
        } else if (rc == FS_HEALTHCHECK_ABORTED) {
            retVal = "File system health check aborted"; //$NON-NLS-1$
        } else if (rc == FS_HEALTHCHECK_ABORTED_NOK) {
            retVal = "File system health check aborted Nok"; //$NON-NLS-1$
        } else if (rc == FS_HEALTHCHECK_REJECTED) {
            retVal = "File system health check rejected"; //$NON-NLS-1$
        } else if (rc == HEALTHCHECK_TIMEOUT) {
            retVal = "File system health check request timed out while waiting for response from ME FRO"; //$NON-NLS-1$
        }
        return retVal;
    }
}
