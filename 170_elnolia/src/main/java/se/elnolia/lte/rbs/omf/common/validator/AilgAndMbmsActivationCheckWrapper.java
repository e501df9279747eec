package se.elnolia.lte.rbs.omf.common.validator;

/**
 * AilgAndMbmsActivationCheckWrapper holds the shared AilgAndMbmsActivationChecker instance, which can be replaced.
 */
public class AilgAndMbmsActivationCheckWrapper {

    /**
     * A replacement is seen by every later getInstance call. setInstance(null) makes getInstance
     * return null.
     */
    private static AilgAndMbmsActivationChecker instance = new AilgAndMbmsActivationChecker();

    /**
     * 
     * A method to get ailgAndMbmsChecker
     * 
     * @return AilgAndMbmsActivationChecker - reference of AilgAndMbmsActivationChecker
     */
    public static AilgAndMbmsActivationChecker getInstance() {
        return instance;
    }

    /**
     * @param instance
     *            the ailgAndMbmsActivationChecker to set
     */
    public static void setInstance(final AilgAndMbmsActivationChecker instance) {
        AilgAndMbmsActivationCheckWrapper.instance = instance;
    }

}
