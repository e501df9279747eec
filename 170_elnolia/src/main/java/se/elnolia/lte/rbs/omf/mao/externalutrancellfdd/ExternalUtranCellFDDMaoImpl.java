/*
 * Adapts the FDD variant of an external UTRAN cell to the generic managed-object interface. Both
 * constructors hand all setup to the shared external-UTRAN-cell base: the first is used when the
 * cell is created with an attribute list, retry count and transaction coordinator, and the second
 * rebuilds the object from recovered data. The only behaviour added here runs after an attribute
 * write. When createdBy is set to the IRAT ANR marker, the srvccPolicy value of an
 * AnrFunctionUtran instance is copied into this cell's srvccCapability, inside the same
 * coordinator transaction.
 */
package se.elnolia.lte.rbs.omf.mao.externalutrancellfdd;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.ResourceUnavailableException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.attributehandling.AttributeUtilities;
import se.elnolia.lte.rbs.omf.mao.rnh.common.ExternalUtranCellBaseMaoImpl;

/**
 * Implementation of generic ManagedObject interface which implements
 * logic for ExternalUtranCellFDD.
 *
 */
public class ExternalUtranCellFDDMaoImpl extends ExternalUtranCellBaseMaoImpl {

    /**
     * Type name handed to the base constructor on the create path; it is public so other code can
     * refer to this MO type.
     */
    public static final String MO_TYPE = "ExternalUtranCellFDD";
    /**
     * Type that is looked up to find the source of the SRVCC setting.
     */
    private static final String ANRFUNCTIONUTRAN_MO_TYPE = "AnrFunctionUtran";
    /**
     * Attribute read on the AnrFunctionUtran object; its value becomes this cell's
     * srvccCapability.
     */
    private static final String SRVCC_POLICY = "srvccPolicy";
    private static final String SRVCC_CAPABILITY = "srvccCapability";
    private static final AbstractLogger logger = LoggingService.getLogger(ExternalUtranCellFDDMaoImpl.class.getName());
    private static final Class<?> THIS_CLASS = ExternalUtranCellFDDMaoImpl.class;

    /**
     * Create path: the MO, its initial attributes, retry count and coordinator all go to the base
     * together with MO_TYPE.
     */
    public ExternalUtranCellFDDMaoImpl(final ManagedObject mo, final AttrList list, final String mimVersion,
            final GenericMaoContext genericMaoContext,
            final Integer nrOfRetries, final Coordinator coordinator,
            final InitialMaoContext initialContext) throws MoAccessException {
        super(mo, list, mimVersion, MO_TYPE, genericMaoContext, nrOfRetries, coordinator, initialContext);
        logger.traceEnter(THIS_CLASS, "Constructor ExternalUtranCellFDDMaoImpl()");
        logger.traceReturn(THIS_CLASS, "Constructor ExternalUtranCellFDDMaoImpl()");
    }

    /**
     * Recovery path: rebuilds from a data wrapper, and the type name is not passed explicitly
     * here.
     */
    public ExternalUtranCellFDDMaoImpl(final MoDataWrapper moDataWrapper, final String mimVersion,
            final GenericMaoContext genericMaoContext, final InitialMaoContext initialContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(moDataWrapper, mimVersion, genericMaoContext, initialContext);
        logger.traceEnter(THIS_CLASS, "Constructor ExternalUtranCellFDDMaoImpl(recover)");
        logger.traceReturn(THIS_CLASS, "Constructor ExternalUtranCellFDDMaoImpl(recover)");
    }

    @Override
    public void postSet(final String attributeName, final Object newValue, final Coordinator coordinator)
            throws ResourceUnavailableException, MoAccessException {

        logger.traceEnter(THIS_CLASS, "postSet()");
        // The base handling runs first, so the SRVCC copy below happens only after the inherited
        // post-write work.
        super.postSet(attributeName, newValue, coordinator);

        // Calling equals on the constants means a null attribute name or null value simply fails
        // the test; any other createdBy value skips the copy.
        if ("createdBy".equals(attributeName) && AttributeUtilities.CREATED_BY_IRAT_ANR.equals(newValue)) {
            setAttribute(SRVCC_CAPABILITY, getSrvccCapabilityFromAnrFunction(coordinator), coordinator);
        }
        logger.traceReturn(THIS_CLASS, "postSet()");
    }

    /**
     * Reads srvccPolicy from the first object that lookupType returns for AnrFunctionUtran, and
     * casts it to Integer, so a non-Integer value would throw ClassCastException.
     */
    private Integer getSrvccCapabilityFromAnrFunction(final Coordinator coordinator) throws NoSuchAttributeException,
            MoAccessException {
        return (Integer) genericMaoContext.getMoRepositoryWrapper().lookupType(ANRFUNCTIONUTRAN_MO_TYPE).nextMo()
                .getAttribute(SRVCC_POLICY, coordinator);
    }
}
