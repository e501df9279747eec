package se.elnolia.cello.su.froproxy.upi.interfaces;

/**
 * A C-AUE (application upgrade entity) has subscribed for upgrade triggers: the product number and
 * revision of its load module.
 */
public class AUE_SubscribedInformation {

    public String productNumber = null;

    public String productRevision = null;

    public AUE_SubscribedInformation(final String aProductNumber, final String aProductRevision) {
        productNumber = aProductNumber;
        productRevision = aProductRevision;
    }

    public String toString() {
        return new StringBuffer().append("\n\tproductNumber: ").append(productNumber).append("\n\tproductRevision: ")
                .append(productRevision).toString();
    }
}
