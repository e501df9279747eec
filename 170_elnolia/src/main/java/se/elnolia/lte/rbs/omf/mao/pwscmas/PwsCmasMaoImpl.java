/*
 * Backs the PwsCmas MO class with the generic attribute-validating base, registers no validators,
 * and changes how deletion works. The constructors forward to the base and only log entry and
 * return. delete looks up the type's metadata through the generic MAO context. If the type is
 * marked system created, it calls deleteInternal directly; otherwise it defers to the base delete,
 * so both paths go on to remove the MO.
 */
package se.elnolia.lte.rbs.omf.mao.pwscmas;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.ProcessingFailureException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;

/**
 * 
 * Concrete MAO for PwsCmas MO.
 * 
 * 
 */

public class PwsCmasMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final Class THIS_CLASS = PwsCmasMaoImpl.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private static final String MO_TYPE = "PwsCmas";

    public PwsCmasMaoImpl(final ManagedObject moDelegate, final AttrList attrList,
            final String moId, final GenericMaoContext mao, final Integer moRefId,
            final Coordinator coordinator, final InitialMaoContext initialMaoContext)
            throws MoAccessException {

        super(moDelegate, attrList, moId, MO_TYPE, mao, moRefId, coordinator, initialMaoContext);

        logger.traceEnter(THIS_CLASS, "Constructor()");
        logger.traceReturn(THIS_CLASS, "Constructor()");
    }

    public PwsCmasMaoImpl(final MoDataWrapper moDataWrapper, final String key,
            final GenericMaoContext mao, final InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {

        super(moDataWrapper, key, mao, initialMaoContext);

        logger.traceEnter(THIS_CLASS, "Reconstructor()");
        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    /**
     * Left empty on purpose, so the base attaches a validator to no attribute of this MO.
     */
    @Override
    protected void registerValidators() {
        // no validators are registered to PwsCmas MO
    }

    /**
     * Deletes the MO: one whose type metadata is marked system created without the delete hooks,
     * any other as a generic MO is deleted.
     */
    @Override
    public void delete(final Coordinator coordinator) throws MoAccessException,
            ProcessingFailureException {

        logger.traceEnter(getClass(), "delete()");

        // Metadata is read per type, not per instance, so every PwsCmas MO takes the same branch;
        // for example, a type flagged system created always goes to deleteInternal.
        if (genericMaoContext.getMoMetaDataFinder().getMoData(getType()).isSystemCreated()) {
            logger.traceDebug(THIS_CLASS, "MO " + MO_TYPE + " is system created. Remove it anyway!");
            // The system-created flag does not block deletion here.
            deleteInternal(coordinator);
        } else {
            // Types that are not system created use the base delete unchanged.
            super.delete(coordinator);
        }

        // The trace return is logged only if neither deletion path throws.
        logger.traceReturn(getClass(), "delete()");
    }
}
