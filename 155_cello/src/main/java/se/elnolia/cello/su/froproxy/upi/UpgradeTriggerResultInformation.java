package se.elnolia.cello.su.froproxy.upi;

/**
 * The result of an upgrade trigger sent to the C-AUEs: the result code, the number of AUEs that
 * were not ready and their names.
 */
public class UpgradeTriggerResultInformation {

    public int result = -1;

    public int noOfNotReady = 0;

    public int sizeOfNameList = 0;

    public String nameList = null;

    public UpgradeTriggerResultInformation(final int aResult, final int aNoOfNotReady, final int aSizeOfNameList,
            final String aNameList) {
        result = aResult;
        noOfNotReady = aNoOfNotReady;
        sizeOfNameList = aSizeOfNameList;
        nameList = aNameList;
    }

    public String toString() {
        return new StringBuffer().append("\n\tresult: ").append(result).append("\n\tnoOfNotReady: ")
                .append(noOfNotReady).append("\n\tsizeOfNameList: ").append(sizeOfNameList).append("\n\tnameList: ")
                .append(nameList).toString();
    }
}
