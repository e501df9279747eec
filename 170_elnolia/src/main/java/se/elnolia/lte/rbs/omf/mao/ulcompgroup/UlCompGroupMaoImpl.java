package se.elnolia.lte.rbs.omf.mao.ulcompgroup;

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

/**
 * Managed Object Adapter for UlCompGroup MO, inherits functionalities of AbstractGenericAttributeValidatorMao.
 */
public class UlCompGroupMaoImpl extends AbstractGenericAttributeValidatorMao {
    private static final Class THIS_CLASS = UlCompGroupMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(UlCompGroupMaoImpl.class.getName());
    private static final String MO_TYPE = "UlCompGroup";

    private static final String ADMINISTRATIVE_STATE = "administrativeState";

    /**
     * Constructor for UlCompGroup MO.
     *
     * @param persistentMo persistent managed object
     * @param initialAttributes initial attributes
     * @param parent parent
     * @param context context
     * @param maxFroLevel max FRO level
     * @param coord Transaction coordinator.
     * @param initialContext Internal context.
     * @throws MoAccessException No access
     */
    public UlCompGroupMaoImpl(final ManagedObject persistentMo, final AttrList initialAttributes, final String parent, final GenericMaoContext context, final Integer maxFroLevel,
            final Coordinator coord, final InitialMaoContext initialContext) throws MoAccessException {
        super(persistentMo, initialAttributes, parent, MO_TYPE, context, maxFroLevel, coord, initialContext);
        logger.traceEnter(THIS_CLASS, "Constructor()");
        logger.traceReturn(THIS_CLASS, "Constructor()");
    }

    /**
     * Constructor UlCompGroup MO.
     *
     * @param serviceMo managed object wrapper instance reference
     * @param prefix prefix
     * @param context context
     * @param initialContext initial context
     * @throws MoNameAlreadyTakenException given name is invalid
     * @throws MoAccessException any access error
     */
    public UlCompGroupMaoImpl(final MoDataWrapper serviceMo, final String prefix, final GenericMaoContext context, final InitialMaoContext initialContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(serviceMo, prefix, context, initialContext);
        logger.traceEnter(THIS_CLASS, "Reconstructor()");
        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    /**
     * Validators registration.
     */
    protected void registerValidators() {
    }

    /**
     * UlCompGroup set attribute MO.
     */
    @Override
    public void setAttribute(final String name, final Object value, final Coordinator coord) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "UlCompGroupMaoImpl::setAttribute(attributeName[" + name + "], attributeValue[" + value + "])");
        // Only an administrativeState write with value 2 is changed, and it is stored as 0. Every
        // other attribute and value is passed through unchanged. The Integer cast runs only when
        // the name matches, so a null or non-Integer administrativeState value throws before super
        // is reached.
        Object newValue = null;
        /**
         * Converting administrativeState value 2 to 0.
         */
        if (ADMINISTRATIVE_STATE.equals(name) && (((Integer) value).intValue() == 2)) {
            newValue = new Integer(0);
        } else {
            newValue = value;
        }
        super.setAttribute(name, newValue, coord);
        logger.traceReturn(THIS_CLASS, "UlCompGroupMaoImpl::setAttribute()");
    }

    /**
     * This is the batch form of setAttribute and applies the same administrativeState mapping, so
     * single and batch writes store the same value.
     */
    @Override
    public void setAttributes(final String[] attributeNames, final Object[] values, final Coordinator coord) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "UlCompGroupMaoImpl::setAttributes(no of attributes = " + attributeNames.length + ")");
        // The converted values go into a fresh array, so the caller's values array is left as
        // given. The values array must have at least attributeNames.length entries.
        Object[] newValues = new Object[attributeNames.length];
        for (int i = 0; i < attributeNames.length; i++) {
            final String name = attributeNames[i];
            final Object value = values[i];
            /**
             * Converting administrativeState value 2 to 0.
             */
            if (ADMINISTRATIVE_STATE.equals(name) && (((Integer) value).intValue() == 2)) {
                newValues[i] = new Integer(0);
            } else {
                newValues[i] = value;
            }
        }
        // Names and converted values keep the same indexes, so super sees the pairing the caller
        // sent. For example, names {administrativeState, x} with values {2, 5} are passed on as
        // {0, 5}.
        super.setAttributes(attributeNames, newValues, coord);
        logger.traceReturn(THIS_CLASS, "UlCompGroupMaoImpl::setAttributes()");
    }
}
