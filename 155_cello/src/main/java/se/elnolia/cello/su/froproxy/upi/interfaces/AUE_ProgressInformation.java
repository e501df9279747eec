package se.elnolia.cello.su.froproxy.upi.interfaces;

/**
 * The progress indication of a C-AUE (application upgrade entity) during an upgrade trigger, as the UPI proxy reports it to its property listeners.
 */
public class AUE_ProgressInformation {

    public String aueName = null;

    private final String[] myAdditionalInformations;

    public AUE_ProgressInformation(final String anAueName, final String[] anAdditionalInformations) {
        aueName = anAueName;
        myAdditionalInformations = anAdditionalInformations;
    }

    public String[] getAdditionalInformations() {
        return myAdditionalInformations;
    }

    public String toString() {
        return new StringBuffer().append("\n\taueName: ").append(aueName).append("\n\tadditionalInformations: ")
                .append(myAdditionalInformations == null ? null : java.util.Arrays.asList(myAdditionalInformations))
                .toString();
    }
}
