package se.elnolia.cello.upgradepackage.parser;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * The purpose with this class is to provide a possibility to put related
 * parser information is provided in a context of ....
 * <ul>
 * <li>make it more easily to provide a convenient way of storing related information</li>
 * <li>avoid possibility to break related data collision.</li>
 * <li>avoid providing volatile parser data
 * <ul>
 * <li>e.g. on the method interface</li>
 * </ul>
 * </li>
 * </ul>
 *
 * <p><b>Please Note:</b><br>
 * The isParsed data member is used to control if all relevant information for this UCF
 * has been provided.
 * </p>
 */
public class ParserKeyInformation

{

    private String myProductNumber = null;

    private String myProductRevision = null;

    /**
     * False unless set by the three-argument constructor or by setParsed.
     */
    private boolean myIsParsed = false;

    /**
     * Creates a new ParserKeyInformation object.
     */

    public ParserKeyInformation(String aProductNumber,
                                String aProductRevision)
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(),
                        20,
                        "ParserKeyInformation(String aProductNumber, String aProductRevision)",
                        "aProductNumber: " + aProductNumber + "\n\t"
                                + "aProductRevision: "
                                + aProductRevision);
        }

        myProductNumber = aProductNumber;
        myProductRevision = aProductRevision;
    }

    /** 
     * Creates a new ParserKeyInformation object.
     */

    public ParserKeyInformation(String aProductNumber,
                                String aProductRevision,
                                boolean   anIsParsed)
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(),
                        20,
                        "ParserKeyInformation(String aProductNumber, String aProductRevision, boolean anIsParsed)",
                        "aProductNumber: " + aProductNumber + "\n\t"
                                + "aProductRevision: "
                                + aProductRevision + "\n\t"
                                + "anIsParsed: "
                                + anIsParsed);
        }

        myProductNumber = aProductNumber;
        myProductRevision = aProductRevision;
        myIsParsed = anIsParsed;
    }

    /**
     * Get Accessor for the Product Number and Revision in one key
     *
     *
     * @return String as
     *         "ProductNumber_ProductRevision"
     */
    public String getKey()
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(), 20, "getKey()");
        }

        // Built on each call from the current fields, so the setters change the key and a key
        // stored earlier does not follow. Number "A1" and revision "B2" give "A1_B2", and a null
        // part appears as "null", as in "null_B2". Keys stay distinct only while neither part
        // contains "_": "A_B" with "C" and "A" with "B_C" both give "A_B_C".
        return myProductNumber + "_" + myProductRevision;

    }

    /**
     * Get Accessor for the product number.
     *
     * @return String - The product number
     */
    public String getProductNumber()
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(), 20, "getProductNumber()");
        }

        return myProductNumber;
    }

    /**
     * Get Accessor for the product revision.
     *
     * @return String - The product revision
     */
    public String getProductRevision()
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(), 20, "getProductRevision()");
        }

        return myProductRevision;
    }

    /**
     * Set Accessor for the product number.
     *
     */
    public void setProductNumber( String aProductNumber)
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(),
                        20,
                        "setProductNumber(String aProductNumber)",
                        "\taProductNumber: "
                                + aProductNumber);
        }

        myProductNumber = aProductNumber;
    }

    /**
     * Set Accessor for the product revision.
     *
     */
    public void setProductRevision(String aProductRevision)
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(),
                        20,
                        "setProductRevision(String aProductRevision)",
                        "\taProductRevision: "
                                + aProductRevision);
        }

        myProductRevision = aProductRevision;
    }

    /**
     * Get information in a String format
     *
     * @return String The information in the parsed information
     *
     */
    public String toString()
    {

        // The parsed flag is not included.
        return "\n\t"
                + "myProductNumber: "
                + myProductNumber
                + "\n\t"
                + "myProductRevision: "
                + myProductRevision;
    }

    /**
     * @return the myIsParsed
     */
    public boolean isParsed()
    {
        return myIsParsed;
    }

    /**
     * @param aIsParsed the myIsParsed to set
     */
    public void setParsed(boolean aIsParsed)
    {
        // The number and revision setters do not reset this, so changing the key leaves the flag
        // as it was.
        myIsParsed = aIsParsed;
    }
}
