/*
 * Defines the managed object for a GERAN frequency group and attaches one validation rule to its
 * frequencyGroupId attribute. It has two constructors: one builds a new object from a parent,
 * attribute list and transaction coordinator, and the other rebuilds an object from stored MO data
 * during recovery. Both hand all construction work to the generic attribute-validator base class.
 */
package se.elnolia.lte.rbs.omf.mao.geranfreqgroup;

import se.elnolia.cello.mao.AttrValueNotUniqueException;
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
import se.elnolia.lte.rbs.omf.common.validator.SameMoTypeValidator;

/**
 * @Mo GeranFreqGroup
 */
public class GeranFreqGroupMaoImpl extends AbstractGenericAttributeValidatorMao {

    /**
     * Used both as the key the validator is registered under and as the attribute name the
     * validator itself checks.
     */
    public static final String FREQUENCY_GROUP_ID = "frequencyGroupId";
    /**
     * Passed to the base class only by the creation constructor; the recovery constructor passes
     * no type string.
     */
    public static final String MO_TYPE = "GeranFreqGroup";

    private static final Class THIS_CLASS = GeranFreqGroupMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    public GeranFreqGroupMaoImpl(ManagedObject parent, AttrList attrs, final String moName, GenericMaoContext genericMaoContext,
            Integer noOfChildren, Coordinator coordinator, InitialMaoContext initialContext) throws MoAccessException,
            AttrValueNotUniqueException {

        // Java requires super to run first, so the trace entry is logged only after base
        // construction has already finished.
        super(parent, attrs, moName, MO_TYPE, genericMaoContext, noOfChildren, coordinator, initialContext);
        logger.traceEnter(THIS_CLASS, "GeranFreqGroupMaoImpl() - constructor");
        logger.traceReturn(THIS_CLASS, "GeranFreqGroupMaoImpl() - constructor");
    }

    public GeranFreqGroupMaoImpl(MoDataWrapper moData, String moName, GenericMaoContext genericMaoContext, InitialMaoContext initialContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(moData, moName, genericMaoContext, initialContext);
    }

    /**
     * Overrides the base class hook, so the rule set for this MO type is defined only here.
     */
    @Override
    protected void registerValidators() {
        // Validate unique identifier among GeranFreqGroup MOs
        registerValidator(FREQUENCY_GROUP_ID, new SameMoTypeValidator(FREQUENCY_GROUP_ID, true, genericMaoContext));
    }

}
