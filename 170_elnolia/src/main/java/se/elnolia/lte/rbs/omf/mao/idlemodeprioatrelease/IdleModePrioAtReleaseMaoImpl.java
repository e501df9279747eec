package se.elnolia.lte.rbs.omf.mao.idlemodeprioatrelease;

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
import se.elnolia.lte.rbs.omf.common.helper.IdleModePrioAtReleaseHelper;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.DistributionInfoValidator;
import se.elnolia.lte.rbs.omf.common.validator.FirstAttrLessThanOrEqualSecondAttrValidator;
import se.elnolia.lte.rbs.omf.common.validator.IdleModePrioAtReleaseFreqsNumValidator;

/**
 * Mao implementation for Idle Mode Prio At Release MO.
 */
public class IdleModePrioAtReleaseMaoImpl extends AbstractGenericAttributeValidatorMao {

    private static final Class THIS_CLASS = IdleModePrioAtReleaseMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Creates an MO.
     * 
     * @param matchedMo
     *            The (non mirrored) MO Data this Mao should "represent"
     * @param attributes
     *            The attributes specified by the user
     * @param ldn
     *            Local Distinguished Name (relative distinguished name within context)
     * @param context
     *            Context for validation etc
     * @param subscriptionId
     *            SubscriptionId
     * @param coordinator
     *            Coordinator for transport maos
     * @param contextParameters
     *            Context parameters
     * @throws MoAccessException
     *             Throws an exception generating an exception message
     */
    public IdleModePrioAtReleaseMaoImpl(final ManagedObject matchedMo, final AttrList attributes, final String ldn,
            final GenericMaoContext context, final Integer subscriptionId, final Coordinator coordinator,
            final InitialMaoContext contextParameters) throws MoAccessException {
        // The MO type is given as a literal here; the reconstruct flow below passes none.
        super(matchedMo, attributes, ldn, "IdleModePrioAtRelease", context, subscriptionId,
                coordinator, contextParameters);
        // Nothing runs between these two trace calls; they only mark that construction finished.
        logger.traceEnter(THIS_CLASS, "Constructor()");
        logger.traceReturn(THIS_CLASS, "Constructor()");
    }

    /**
     * Reconstruct this MO.
     * 
     * @param matchedMo
     *            The (non mirrored) MO Data this Mao should represent
     * @param ldn
     *            Local Distinguished Name (relative distinguished name within context)
     * @param context
     *            The context
     * @param contextParameters
     *            Context parameters
     * @throws MoNameAlreadyTakenException
     *             The MO name is already used in the current context.
     * @throws MoAccessException
     *             Problem in accessing the MO
     */
    public IdleModePrioAtReleaseMaoImpl(final MoDataWrapper matchedMo, final String ldn,
            final GenericMaoContext context,
            final InitialMaoContext contextParameters) throws MoNameAlreadyTakenException, MoAccessException {
        super(matchedMo, ldn, context, contextParameters);
        logger.traceEnter(THIS_CLASS, "Reconstructor()");
        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    @Override
    protected void registerValidators() {
        // All three groups register against the same MO, so a set of changed attributes can
        // trigger checks from more than one group.
        registerValidatorForThresholds();
        registerValidatorForDistributionInfo();
        registerValidatorForFreqsNum();
    }

    private void registerValidatorForDistributionInfo() {
        // One validator per distribution-info attribute, each keyed and checking only that
        // attribute.
        for (int i = 0; i < IdleModePrioAtReleaseHelper.MO_ATTRLIST_DISTRIBUTION_INFO.length; i++) {
            registerValidator(IdleModePrioAtReleaseHelper.MO_ATTRLIST_DISTRIBUTION_INFO[i],
                    new DistributionInfoValidator(IdleModePrioAtReleaseHelper.MO_ATTRLIST_DISTRIBUTION_INFO[i]));
        }

    }

    private void registerValidatorForFreqsNum() {
        // A single validator keyed by the braced list of all five distribution-info attributes, so
        // the five are checked together. The key and the validator argument must stay identical,
        // in names and order.
        registerValidator(
                "{highLoadDistributionInfo,mediumHighLoadDistributionInfo,mediumLoadDistributionInfo,lowMediumLoadDistributionInfo,lowLoadDistributionInfo}",
                new IdleModePrioAtReleaseFreqsNumValidator(
                        "{highLoadDistributionInfo,mediumHighLoadDistributionInfo,mediumLoadDistributionInfo,lowMediumLoadDistributionInfo,lowLoadDistributionInfo}"));

    }

    private void registerValidatorForThresholds() {
        // Neighbouring thresholds are compared pairwise. This loop stops one short of the end so
        // that index i + 1 stays in range, and it keys each pair under the lower-index attribute.
        // With three thresholds, pairs (0,1) and (1,2) are registered here.
        for (int i = 0; i < IdleModePrioAtReleaseHelper.MO_ATTRLIST_THRESHOLD.length - 1; i++) {
            registerValidator(IdleModePrioAtReleaseHelper.MO_ATTRLIST_THRESHOLD[i],
                    new FirstAttrLessThanOrEqualSecondAttrValidator(IdleModePrioAtReleaseHelper.MO_ATTRLIST_THRESHOLD[i],
                            IdleModePrioAtReleaseHelper.MO_ATTRLIST_THRESHOLD[i + 1],
                            IdleModePrioAtReleaseHelper.MO_ATTRLIST_THRESHOLD[i], false));
        }
        // This loop keys the same pairs under the higher-index attribute, starting at 1 so that i
        // - 1 stays in range. A change to either side of a pair therefore re-checks it. With fewer
        // than two thresholds, neither loop registers anything.
        for (int i = 1; i < IdleModePrioAtReleaseHelper.MO_ATTRLIST_THRESHOLD.length; i++) {
            registerValidator(IdleModePrioAtReleaseHelper.MO_ATTRLIST_THRESHOLD[i],
                    new FirstAttrLessThanOrEqualSecondAttrValidator(IdleModePrioAtReleaseHelper.MO_ATTRLIST_THRESHOLD[i],
                            IdleModePrioAtReleaseHelper.MO_ATTRLIST_THRESHOLD[i],
                            IdleModePrioAtReleaseHelper.MO_ATTRLIST_THRESHOLD[i - 1], false));
        }
    }
}
