/*
 * Rejects an MbsfnArea change when its mcchModificationPeriod differs from that of another
 * MbsfnArea while the child services of the two areas share a TMGI. The area's own TMGIs are
 * gathered once. Each MbsfnArea from the repository that has a different period is then checked by
 * loading those TMGIs and the other area's into a second container and asking whether any TMGI
 * appears twice.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.lte.rbs.omf.common.TmgiContainer;
import se.elnolia.lte.rbs.omf.mao.mbsfnarea.MbsfnAreaMaoImpl;

public class McchModificationPeriodValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = McchModificationPeriodValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private final GenericMaoContext genericMaoContext;

    public McchModificationPeriodValidator(final String attributeName, final GenericMaoContext genericMaoContext) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
        logger.traceEnter(THIS_CLASS, new StringBuffer().append("McchModificationPeriodValidator(attribute ").append(attributeName).append(")").toString());
        this.genericMaoContext = genericMaoContext;
        logger.traceReturn(THIS_CLASS, "McchModificationPeriodValidator()");
    }

    @Override
    protected void validate(final ManagedObject mbsfnArea, final Coordinator co) throws PrepareFailedException, MoAccessException {
        checkMcchModificationPeriod(mbsfnArea, co);
    }

    private void checkMcchModificationPeriod(final ManagedObject mbsfnArea, final Coordinator co) throws NoSuchAttributeException, MoAccessException, PrepareFailedException {
        final Integer newMcchModificationPeriod = (Integer) mbsfnArea.getAttribute("mcchModificationPeriod", co);
        final TmgiContainer mbsfnAreaTmgis = new TmgiContainer();
        mbsfnAreaTmgis.addTmgis((MbsfnAreaMaoImpl) mbsfnArea, co);
        final TmgiContainer otherMbsfnAreasTmgis = new TmgiContainer();
        // A null iterator from lookupType is treated as no other areas, so the check passes.
        final MoIterator moi = genericMaoContext.getMoRepositoryWrapper().lookupType("MbsfnArea");
        while (moi != null && moi.hasMoreElements()) {
            // Cleared on every pass so that TMGIs from one other area never carry over into the
            // comparison with the next.
            otherMbsfnAreasTmgis.clear();
            final MbsfnAreaMaoImpl maoOther = (MbsfnAreaMaoImpl) moi.nextMo();
            // Areas with an equal period are skipped, which also covers the validated area itself
            // if the lookup returns it. Example: this area at 512 and another at 1024 both serving
            // TMGI T fail; at 512 and 512 they pass.
            if (!newMcchModificationPeriod.equals((Integer) maoOther.getAttribute("mcchModificationPeriod", co))) {
                otherMbsfnAreasTmgis.addTmgis(mbsfnAreaTmgis);
                otherMbsfnAreasTmgis.addTmgis(maoOther, co);
                // The first area that clashes ends validation, and the message names both areas'
                // distinguished names.
                if (otherMbsfnAreasTmgis.containsSameTmgiTwice()) {
                    logAndThrowPrepareFailedException("Area " + mbsfnArea.getFullDistinguishedName() + " and area " + maoOther.getFullDistinguishedName()
                            + " have different mcchModificationPeriod but have child services with same TMGI(s). This is not allowed.");
                }
            }
        }
    }
}
