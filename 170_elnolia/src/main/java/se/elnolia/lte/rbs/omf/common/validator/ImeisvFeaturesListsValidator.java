/*
 * Rejects an ImeisvTable or ImeisvProfile whose feature-on and feature-off lists share an id.
 * validate first calls getAttributesToValidate, which picks the pair of attribute names from the
 * object's type and loads both Integer arrays into instance fields. It then compares every on
 * entry with every off entry. The fields carry state from that call to the comparison, so the two
 * steps must run in this order.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Validate that the attribute listOfFeaturesDefaultOff does not contain Ids that exist in listOfFeaturesDefaultOn
 * 
 */
public class ImeisvFeaturesListsValidator extends AbstractAttributeValidator {

    private final static Class THIS_CLASS = ImeisvFeaturesListsValidator.class;
    private final static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private String attrListOfFeaturesOff = "";
    private String attrListOfFeaturesOn = "";

    /**
     * These start as empty arrays so the length test in validate always has arrays to read.
     */
    private Integer[] listOfFeaturesOff = new Integer[0];
    private Integer[] listOfFeaturesOn = new Integer[0];

    public ImeisvFeaturesListsValidator(final String attribute) {
        super(THIS_CLASS.getName(), attribute, true, true, false);
    }

    /**
     * For ImeisvTable the pair is listOfFeaturesDefaultOff and listOfFeaturesDefaultOn; for
     * ImeisvProfile it is listOfFeaturesToTurnOff and listOfFeaturesToTurnOn. For any other type
     * only a trace is logged and no attribute is read.
     */
    private void getAttributesToValidate(final ManagedObject mo, final Coordinator coord) throws MoAccessException, PrepareFailedException {
        final String mtype = mo.getType();
        if (mtype.equals("ImeisvTable")) {
            listOfFeaturesOff = (Integer[]) mo.getAttribute("listOfFeaturesDefaultOff", coord);
            attrListOfFeaturesOff = "listOfFeaturesDefaultOff";

            listOfFeaturesOn = (Integer[]) mo.getAttribute("listOfFeaturesDefaultOn", coord);
            attrListOfFeaturesOn = "listOfFeaturesDefaultOn";
        }
        else if (mtype.equals("ImeisvProfile")) {
            listOfFeaturesOff = (Integer[]) mo.getAttribute("listOfFeaturesToTurnOff", coord);
            attrListOfFeaturesOff = "listOfFeaturesToTurnOff";

            listOfFeaturesOn = (Integer[]) mo.getAttribute("listOfFeaturesToTurnOn", coord);
            attrListOfFeaturesOn = "listOfFeaturesToTurnOn";

        }
        else {
            logger.traceAbnormal(THIS_CLASS, "Unsupported type used: " + mtype);

        }

    }

    @Override
    public void validate(final ManagedObject mo, final Coordinator coord) throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validate(ManagedObject " + mo + ")");

        getAttributesToValidate(mo, coord);

        // If arrays are both not empty
        if (listOfFeaturesOff.length != 0 && listOfFeaturesOn.length != 0) {
            // Every pair is compared, so the work grows with the product of the two list lengths.
            for (int i = 0; i < listOfFeaturesOn.length; i++) {
                for (int j = 0; j < listOfFeaturesOff.length; j++) {
                    // Integer.equals compares values, not identity. Example: on [1, 2] with off
                    // [2, 5] fails at 2, while on [1] with off [3] passes.
                    if (listOfFeaturesOn[i].equals(listOfFeaturesOff[j])) {
                        // The message names both attributes of the pair chosen for this object's
                        // type.
                        logAndThrowPrepareFailedException("Requested combination is not valid. " + attrListOfFeaturesOff + " and "
                                + attrListOfFeaturesOn + " must be disjoint sets.");
                    }
                }
            }
        }

        logger.traceReturn(THIS_CLASS, "validate()");
    }

}
