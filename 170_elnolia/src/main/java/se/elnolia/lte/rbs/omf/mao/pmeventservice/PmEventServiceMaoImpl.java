/*
 * Binds the PmEventService managed object type to the generic attribute-validating MAO base, and
 * attaches one PmEventServiceValidator instance to five size attributes: the two trace file sizes
 * and the three total storage sizes. The first constructor builds a new MO from a delegate, an
 * attribute list and a transaction coordinator, and passes MO_TYPE to the base. The second
 * rebuilds an MO from stored MoDataWrapper data under a key. Neither constructor does anything
 * beyond the base call and trace logging.
 */
package se.elnolia.lte.rbs.omf.mao.pmeventservice;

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
import se.elnolia.lte.rbs.omf.common.validator.PmEventServiceValidator;

public class PmEventServiceMaoImpl extends AbstractGenericAttributeValidatorMao {
    private static final Class THIS_CLASS = PmEventServiceMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    /**
     * Type name that the creating constructor hands to the base; the rebuilding constructor does
     * not pass it.
     */
    private static final String MO_TYPE = "PmEventService";

    /**
     * The attribute names below are the keys given to registerValidator, so each must match the
     * MO's attribute name exactly for the validator to be attached to it.
     */
    private static final String UE_TRACE_FILE_SIZE = "ueTraceFileSize";

    private static final String TOTAL_UE_TRACE_STORAGE_SIZE = "totalUeTraceStorageSize";

    private static final String TOTAL_EVENT_STORAGE_SIZE = "totalEventStorageSize";

    private static final String TOTAL_CELL_TRACE_STORAGE_SIZE = "totalCellTraceStorageSize";

    private static final String CELL_TRACE_FILE_SIZE = "cellTraceFileSize";

    public PmEventServiceMaoImpl(final ManagedObject moDelegate, final AttrList attrList,
                                 final String moName, final GenericMaoContext genericMaoContext,
                                 final Integer moPersistenceObjectID, final Coordinator coordinator,
                                 final InitialMaoContext initialMaoContext) throws MoAccessException {
        super(moDelegate, attrList, moName, MO_TYPE, genericMaoContext, moPersistenceObjectID, coordinator,
                initialMaoContext);
        logger.traceEnter(THIS_CLASS, "PmEventServiceMaoImpl() - constructor");
        logger.traceReturn(THIS_CLASS, "PmEventServiceMaoImpl() - constructor");
    }

    public PmEventServiceMaoImpl(final MoDataWrapper moDataWrapper, final String key,
                                 final GenericMaoContext genericMaoContext,
                                 final InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException,
            MoAccessException {
        super(moDataWrapper, key, genericMaoContext, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "PmEventServiceMaoImpl() - reconstructor");
        logger.traceReturn(THIS_CLASS, "PmEventServiceMaoImpl() - reconstructor");
    }

    @Override
    protected void registerValidators() {
        // One validator object is shared by all five attributes, so any state it keeps is common
        // to them rather than held per attribute.
        PmEventServiceValidator pmEventServiceValidator = new PmEventServiceValidator();
        registerValidator(CELL_TRACE_FILE_SIZE, pmEventServiceValidator);
        registerValidator(UE_TRACE_FILE_SIZE, pmEventServiceValidator);
        registerValidator(TOTAL_EVENT_STORAGE_SIZE, pmEventServiceValidator);
        registerValidator(TOTAL_CELL_TRACE_STORAGE_SIZE, pmEventServiceValidator);
        registerValidator(TOTAL_UE_TRACE_STORAGE_SIZE, pmEventServiceValidator);
    }
}
