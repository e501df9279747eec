/*
 * Rewrites an administrativeState value of 2 to 0 on both single and batch attribute writes for
 * the TermPointToMmeM3 managed object, then hands the write to the inherited validator-backed
 * handling. Both constructors only pass their arguments up and trace entry and exit: the first
 * builds a new object and adds the fixed type name next to the caller's moType, the second
 * rebuilds one from stored MO data. The two setters apply the same rewrite each on their own,
 * because setAttributes goes straight to the parent's batch method and never through setAttribute
 * here.
 */
package se.elnolia.lte.rbs.omf.mao.termpointtommem3;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;

public class TermPointToMmeM3MaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final Class THIS_CLASS = TermPointToMmeM3MaoImpl.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Mo Name
     */
    private static final String MO_TYPE = "TermPointToMmeM3";

    /**
     * Matched with equals, so the name must agree exactly, including case; any other name passes
     * through unchanged.
     */
    private static final String ADMINISTRATIVE_STATE = "administrativeState";

    public TermPointToMmeM3MaoImpl(final ManagedObject managedObject, final AttrList initialAttributes, final String moType,
            final GenericMaoContext maoContext, final Integer instanceId, final Coordinator coordinator,
            final InitialMaoContext initialMaoContext) throws MoAccessException {
        super(managedObject, initialAttributes, moType, MO_TYPE, maoContext, instanceId, coordinator, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Constructor()");
        logger.traceReturn(THIS_CLASS, "Constructor()");
    }

    /**
     * Reconstructor of the TermPointToMmeM3 MAO
     * 
     * @param objData
     *            MO data
     * @param moType
     *            MO type
     * @param maoContext
     *            MAO context
     * @param initialMaoContext
     *            InitialMaoContext object
     * @throws MoNameAlreadyTakenException
     *             exception
     * @throws MoAccessException
     *             exception
     */
    public TermPointToMmeM3MaoImpl(final MoDataWrapper objData, final String moType, final GenericMaoContext maoContext,
            final InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        super(objData, moType, maoContext, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "Reconstructor()");
        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    /**
     * Registers no validators of its own, so checks on written values come only from the inherited
     * class.
     */
    @Override
    protected void registerValidators() {

    }

    /**
     * Overriding this method to add the special handling of administrativeState attribute: a value
     * of 2 is converted to 0 before it is passed on.
     */
    @Override
    public void setAttribute(final String attributeName, final Object attributeValue, final Coordinator coordinator)
            throws MoAccessException {

        logger.traceEnter(THIS_CLASS, "TermPointToMmeM3MaoImpl::setAttribute(attributeName[" + attributeName + "], "
                + "attributeValue[" + attributeValue + "])");

        // For administrativeState the value must be a non-null Integer, since the cast and
        // intValue run before anything is passed on; a null or non-Integer value throws there.
        // Example: ("administrativeState", 2) goes up as 0, ("administrativeState", 1) goes up as
        // 1.
        Object defaultedValue = null;
        if (ADMINISTRATIVE_STATE.equals(attributeName) && ((Integer) attributeValue).intValue() == 2) {
            defaultedValue = new Integer(0);
        } else {
            defaultedValue = attributeValue;
        }

        // Passes the caller's coordinator unchanged, so the write joins whatever transaction the
        // caller is running.
        super.setAttribute(attributeName, defaultedValue, coordinator);

        logger.traceReturn(THIS_CLASS, "TermPointToMmeM3MaoImpl::setAttribute()");

    }

    /**
     * Overriding this method to add the special handling of administrativeState attribute: a value
     * of 2 is converted to 0 before it is passed on.
     */
    @Override
    public void setAttributes(final String[] attributeNames, final Object[] attributeValues, final Coordinator coordinator)
            throws MoAccessException {

        logger.traceEnter(THIS_CLASS, "TermPointToMmeM3MaoImpl::setAttributes(no of attributes = " + attributeNames.length + ")");

        String attributeName = null;
        Object attributevalue = null;

        // A fresh array holds the rewritten values, so the caller's attributeValues array is never
        // changed; attributeValues must be at least as long as attributeNames or indexing throws.
        final Object[] defaultedValues = new Object[attributeNames.length];

        // Example: names {"administrativeState", "userLabel"} with values {2, "x"} yields {0,
        // "x"}; names and values keep their positions.
        for (int i = 0; i < attributeNames.length; i++) {
            attributeName = attributeNames[i];
            attributevalue = attributeValues[i];
            if (ADMINISTRATIVE_STATE.equals(attributeName)) {
                // Same precondition as the single setter: an administrativeState entry must hold a
                // non-null Integer.
                if (((Integer) attributevalue).intValue() == 2) {
                    defaultedValues[i] = new Integer(0);
                } else {
                    defaultedValues[i] = attributevalue;
                }
            } else {
                defaultedValues[i] = attributevalue;
            }
        }

        super.setAttributes(attributeNames, defaultedValues, coordinator);
        logger.traceReturn(THIS_CLASS, "TermPointToMmeM3MaoImpl::setAttributes()");

    }

}
