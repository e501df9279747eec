package se.elnolia.lte.rbs.omf.mao.opprofiles;

/**
 * Bean class to hold a User Profile parameter and its value.
 * 
 */
public class OpProfileParameter {

    public String moType;

    public String attributeName;

    /**
     * Only int values can be held. Activation wraps this value in an Integer before setting it on
     * the MO.
     */
    public int attributeValue;

    /**
     * Constructs a User Profile parameter bean.
     * 
     * @param moType
     *            The MO type on which the parameter is set
     * @param attributeName
     *            The name of the attribute
     * @param attributeValue
     *            The value of the attribute
     */
    public OpProfileParameter(String moType, String attributeName, int attributeValue) {
        this.moType = moType;
        this.attributeName = attributeName;
        this.attributeValue = attributeValue;
    }

}
