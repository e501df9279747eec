package se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype;

import se.elnolia.cello.upgradepackage.parser.dom.MandatoryInformationHandler;

/**
 * This class contains a "MandatoryInformationHandler" class.
 */
public class MaxPowerDissipationMandatoryInformationHandler extends MandatoryInformationHandler {

    //
    // Class variable(s)
    //

    /**
     * Array containing the syntax versions.
     */
    private static String[] mySyntaxVersions = { "X", "Y" };

    /**
     * Array containing the <code>mandatory</code> attribute values for each syntax version.
     */
    private static boolean[] myMandatories = { true, false };

    //
    // Constructor(s)
    //

    /**
     * Creates a MaxPowerDissipationMandatoryInformationHandler object.
     */
    public MaxPowerDissipationMandatoryInformationHandler() {
        // The two arrays are parallel and must have the same length. Index i pairs a version with
        // its flag, so "X" is mandatory and "Y" is optional.
        super(mySyntaxVersions, myMandatories);
    }

}
