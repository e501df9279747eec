/*
 * Defines the Paging managed object and attaches attribute validators to it. The validators are
 * not written here but chosen in registerValidators, which the generic validator base class calls.
 * That method maps each attribute name to a validator built with the shared genericMaoContext, so
 * those validators can look at other MOs. Both constructors only hand their arguments to the base
 * class and trace.
 */
package se.elnolia.lte.rbs.omf.mao.paging;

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
import se.elnolia.lte.rbs.omf.common.validator.ForbiddenCombinationValidator;
import se.elnolia.lte.rbs.omf.common.validator.LimitMaxNoOfPagingRecordsValidator;
import se.elnolia.lte.rbs.omf.common.validator.ModificationPeriodValidator;

/**
 * The base class uses the validators this class registers to check Paging attribute values.
 */
public class PagingMaoImpl extends AbstractGenericAttributeValidatorMao {
    /**
     * The raw Class type is used both to name the logger and to tag every trace call.
     */
    private static final Class THIS_CLASS = PagingMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    /**
     * Public so that code elsewhere can name the Paging MO type without repeating the literal.
     */
    public static final String MO_TYPE = "Paging";

    private static final String ATTRIBUTE_DEFAULT_PAGING_CYCLE = "defaultPagingCycle";
    private static final String ATTRIBUTE_MODIFICATION_PERIOD_COEFF = "modificationPeriodCoeff";
    /**
     * Public because code outside this class also refers to this attribute name.
     */
    public static final String ATTRIBUTE_MAX_NO_OF_PAGING_RECORDS = "maxNoOfPagingRecords";
    /**
     * Full local name of the Paging instance, placed under ManagedElement=1 and ENodeBFunction=1.
     */
    public static final String PAGING_LDN = "ManagedElement=1,ENodeBFunction=1,Paging=1";

    /**
     * MO Constructor
     * 
     * @param moi
     *            MO Instance
     * @param attributes
     *            all Attributes for Paging
     * @param lDn
     *            Local Distinguished Name for Object
     * @param context
     *            GenericMaoContext Object
     * @param typeVersion
     *            MO Type version
     * @param coordinator
     *            Database Coordinator
     * @param initialContext
     *            InitialMaoContext Object
     * @throws MoAccessException
     *             MoAccessException
     */
    public PagingMaoImpl(final ManagedObject moi, final AttrList attributes, final String lDn, final GenericMaoContext context,
            final Integer typeVersion, final Coordinator coordinator, final InitialMaoContext initialContext)
            throws MoAccessException {
        // The fixed MO_TYPE is passed here, so the base class knows this MO type without the
        // caller supplying it.
        super(moi, attributes, lDn, MO_TYPE, context, typeVersion, coordinator, initialContext);
        logger.traceEnter(THIS_CLASS, "Constructor()");
        logger.traceReturn(THIS_CLASS, "Constructor()");
    }

    /**
     * Reconstructor constructor.
     * 
     * @param dataWrapper
     *            is the data wrapper
     * @param lDn
     *            local distiguished name
     * @param context
     *            generic MO context
     * @param initialContext
     *            InitialMaoContext Object
     * @throws MoNameAlreadyTakenException
     *             Name taken exception
     * @throws MoAccessException
     *             Mo access exception
     */
    public PagingMaoImpl(final MoDataWrapper dataWrapper, final String lDn, final GenericMaoContext context,
            final InitialMaoContext initialContext) throws MoNameAlreadyTakenException, MoAccessException {
        // The rebuild path takes its type from the data wrapper, so MO_TYPE is not passed.
        super(dataWrapper, lDn, context, initialContext);
        logger.traceEnter(THIS_CLASS, "Reconstructor()");
        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    /**
     * Register validators for Paging attributes.
     */
    protected void registerValidators() {
        logger.traceEnter(THIS_CLASS, "regsiterValidators()");
        // For nB, the validator gets the value 0 for nB, the EUtranCellTDD attribute
        // specialSubframePattern and the value 5. The context lets it read that other MO type when
        // it checks a change.
        registerValidator(
                "nB",
                new ForbiddenCombinationValidator(new Integer(0), "nB",
                        "EUtranCellTDD", "specialSubframePattern",
                        new Integer(5), genericMaoContext));
        // The key is defaultPagingCycle, but the validator also gets modificationPeriodCoeff and
        // defaultPagingCycle, so both values are available to the check. No validator is
        // registered under modificationPeriodCoeff in this method.
        registerValidator(
                ATTRIBUTE_DEFAULT_PAGING_CYCLE,
                new ModificationPeriodValidator(ATTRIBUTE_DEFAULT_PAGING_CYCLE, new String[] { ATTRIBUTE_MODIFICATION_PERIOD_COEFF,
                        ATTRIBUTE_DEFAULT_PAGING_CYCLE }, genericMaoContext));
        // maxNoOfPagingRecords gets its own validator, which uses the shared context.
        registerValidator(ATTRIBUTE_MAX_NO_OF_PAGING_RECORDS,
                new LimitMaxNoOfPagingRecordsValidator(ATTRIBUTE_MAX_NO_OF_PAGING_RECORDS, genericMaoContext));

        logger.traceReturn(THIS_CLASS, "regsiterValidators()");
    }

}
