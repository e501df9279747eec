/*
 * Rejects, during transaction prepare, an MbsfnAreaCellRelation whose referenced cell conflicts
 * with the rest of its parent MbsfnArea, then runs the MBMS overlap algorithm while the area is
 * still enabled. validate stores the coordinator in a field first, because every helper and the
 * inner verifier classes read attributes through it. It then runs the activation check and the
 * enabled-service rule for a first relation. Next it builds the list of cells referenced by
 * readable sibling relations and compares the new cell against that list for uniqueness, cell
 * type, bandwidth and frequency. Any failed rule ends validation through
 * logAndThrowPrepareFailedException.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.lte.rbs.omf.common.attributehandling.MoCheck;

/**
 * Class for handeling a validation of a mbsfn area cell relation mo.
 * Need to check that the referenced cell does not exist in any of the other
 * MbsfnAreaCellRelation for this MBSFN area Need to check that the referenced
 * cell is of the same type as the other MbsfnAreaCellRelations. Need to check that the
 * earfcn/channelBandwidth is the same as in the other referenced cells (need a read).
 */
public class MbsfnAreaCellRelationMoTypeValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = MbsfnAreaCellRelationMoTypeValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private final GenericMaoContext genericMaoContext;

    /**
     * Per-instance state, not a parameter: it is overwritten at the start of each validate call
     * and is the coordinator every attribute read below goes through, so helpers only use it
     * within a validate call.
     */
    private Coordinator coordinator;

    public MbsfnAreaCellRelationMoTypeValidator(final String attributeName, final GenericMaoContext genericMaoContext) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
        logger.traceEnter(THIS_CLASS, new StringBuffer("MbsfnAreaCellRelationMoTypeValidator(attribute ")
            .append(attributeName)
            .append(")").toString());
        this.genericMaoContext = genericMaoContext;
        logger.traceReturn(THIS_CLASS, "MbsfnAreaCellRelationMoTypeValidator()");
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coordinator) throws PrepareFailedException, MoAccessException {
        this.coordinator = coordinator;
        verifyAildAndMbmsActivation(mo);
        final ManagedObject mbsfnArea = mo.getParent();
        checkIfFirstCellRelation(mbsfnArea.getChildren());
        // A second getChildren call feeds getAllCells, rather than reusing the iterator that
        // checkIfFirstCellRelation advanced.
        final List allCells = getAllCells(mbsfnArea.getChildren());
        final ManagedObject newCell = getCell(mo);
        // getAllCells can also hold the new relation's own cell, and List.remove drops only the
        // first equal entry. Example: if the new relation and one sibling both reference cell X,
        // the list [X, X] becomes [X], so verifyUniqueCell still finds X and fails; with no
        // sibling on X, X is gone from the list.
        allCells.remove(newCell);
        verifyUniqueCell(newCell, allCells);
        // An empty list leaves nothing to compare type, bandwidth or frequency against; otherwise
        // only the first remaining cell serves as reference.
        if (!allCells.isEmpty()) {
            final ManagedObject refCell = (ManagedObject) allCells.get(0);
            // Type is checked before bandwidth and frequency because the verifier is chosen from
            // the new cell's type, and its attribute names are then read from the reference cell
            // too.
            verifySameCellType(newCell, refCell);
            verifySameBandwidthAndFreq(newCell, refCell);
        }
        if (isAdministrativeStateStillEnabled(mbsfnArea)) {
            new MbmsOverlapAlgorithm().runOverlapAlgorithm(mbsfnArea, this.coordinator, genericMaoContext);
        }
    }

    private void verifyAildAndMbmsActivation(final ManagedObject mo) throws NoSuchAttributeException, MoAccessException, PrepareFailedException {
        final StringBuffer alarmTextBuff = new StringBuffer();
        // The wrapper returns true when MBMS and AILG are both activated and writes its reason
        // into alarmTextBuff, which becomes the failure message.
        if (AilgAndMbmsActivationCheckWrapper.getInstance().checkIfMbmsAndAilgAreBothActivated(mo, coordinator, alarmTextBuff)) {
            logAndThrowPrepareFailedException(alarmTextBuff.toString());
        }
    }

    private boolean isAdministrativeStateStillEnabled(final ManagedObject mbsfnArea) throws MoAccessException, NoSuchAttributeException {
        // Reads administrativeState once with a null coordinator and once through the current
        // coordinator; both must equal 1, so a 1 in only one of the two reads skips the overlap
        // algorithm.
        return (Integer) mbsfnArea.getAttribute("administrativeState", null) == 1
                && (Integer) mbsfnArea.getAttribute("administrativeState", coordinator) == 1;
    }

    private void checkIfFirstCellRelation(final MoIterator children) throws MoAccessException, NoSuchAttributeException, PrepareFailedException {
        int nrCells = 0;
        final List allMbmsServices = new ArrayList();
        // Counting stops after two relations, because only the case of exactly one matters.
        // Children of every non-relation child are collected as services without a type check, so
        // each of them is later read for operationalState.
        while (children.hasMoreElements() && nrCells < 2) {
            final ManagedObject child = children.nextMo();
            if (child.getType().equals("MbsfnAreaCellRelation")) {
                nrCells++;
            } else {
                final MoIterator subChildren = child.getChildren();
                while (subChildren.hasMoreElements()) {
                    allMbmsServices.add(subChildren.nextElement());
                }
            }
        }
        // A count of exactly 1 means the loop ran to the end of the iterator, so every service was
        // collected before this check; with two or more relations the service check is skipped.
        if (nrCells == 1) {
            verifyThatNoServiceIsEnabled(allMbmsServices);
        }
    }

    private void verifyThatNoServiceIsEnabled(final List allMbmsServices) throws MoAccessException, NoSuchAttributeException, PrepareFailedException {
        for (int i = 0; i < allMbmsServices.size(); i++) {
            final ManagedObject mbmsService = (ManagedObject) allMbmsServices.get(i);
            // The first service with operationalState 1, shown as ENABLED in the message, fails
            // the whole check.
            final int opState = (Integer) mbmsService.getAttribute("operationalState", coordinator);
            if (opState == 1) {
                logAndThrowPrepareFailedException("Not allowed to add first MbsfnAreaCellRelation to an MbsfnArea having a MbsmService with operationalState ENABLED.");
            }
        }
    }

    private List getAllCells(final MoIterator children) throws NoSuchAttributeException, MoAccessException {
        final List allCells = new ArrayList();
        while (children.hasMoreElements()) {
            final ManagedObject child = children.nextMo();
            // Relations that MoCheck reports unreadable are left out, so their cells take part in
            // neither the uniqueness nor the type and bandwidth checks.
            if(MoCheck.isMoReadable(child) && child.getType().equals("MbsfnAreaCellRelation")) {
                allCells.add(getCell(child));
            }
        }
        return allCells;
    }

    private ManagedObject getCell(final ManagedObject mo) throws NoSuchAttributeException, MoAccessException {
        // The referenced cell is the value of mbsfnAreaCellRef read through the coordinator, cast
        // directly to ManagedObject.
        return (ManagedObject) mo.getAttribute("mbsfnAreaCellRef", coordinator);
    }

    private void verifyUniqueCell(final ManagedObject newCell, final List allCells) throws NoSuchAttributeException, MoAccessException, PrepareFailedException {
        final Iterator iter = allCells.iterator();
        while (iter.hasNext()) {
            final Object element = iter.next();
            // A match uses ManagedObject equality, and the first match ends validation.
            if (newCell.equals(element)) {
                logAndThrowPrepareFailedException("The mbsfnAreaCellRef points to a cell already used by another MbsfnAreaCellRelation.");
            }
        }
    }

    private void verifySameCellType(final ManagedObject newCell, final ManagedObject refCell) throws PrepareFailedException {
        // Only EUtranCellFDD counts as FDD and every other type falls into the other group.
        // Example: a new EUtranCellTDD against a reference EUtranCellFDD gives false != true and
        // fails.
        if (isFDDCell(newCell) != isFDDCell(refCell)) {
            logAndThrowPrepareFailedException("The MbsfnAreaCellRelation points to a " + newCell.getType() + ", but the area already has cells of type " + refCell.getType() + ".");
        }
    }

    private boolean isFDDCell(final ManagedObject cell) {
        return cell.getType().equals("EUtranCellFDD");
    }

    private void verifySameBandwidthAndFreq(final ManagedObject newCell, final ManagedObject refCell) throws NoSuchAttributeException, MoAccessException,
            PrepareFailedException {
        getNewBandwidthFreqVerifier(newCell).verifyBandwidthAndFreq(newCell, refCell);
    }

    private BandwidthAndFreqVerifier getNewBandwidthFreqVerifier(final ManagedObject newCell) {
        BandwidthAndFreqVerifier bandwidthAndFreqVerifier;
        // TDD cells are compared on earfcn and channelBandwidth, FDD cells on earfcndl and
        // dlChannelBandwidth; the choice follows the new cell, which verifySameCellType has
        // already matched to the reference.
        if (isFDDCell(newCell)) {
            bandwidthAndFreqVerifier = new BandwidthAndFreqVerifierFDD();
        } else {
            bandwidthAndFreqVerifier = new BandwidthAndFreqVerifierTDD();
        }
        return bandwidthAndFreqVerifier;
    }

    private class BandwidthAndFreqVerifierTDD extends BandwidthAndFreqVerifier {

        public BandwidthAndFreqVerifierTDD() {
            super("earfcn", "channelBandwidth");
        }
    }

    private class BandwidthAndFreqVerifierFDD extends BandwidthAndFreqVerifier {

        public BandwidthAndFreqVerifierFDD() {
            super("earfcndl", "dlChannelBandwidth");
        }
    }

    /**
     * Holds one frequency and one bandwidth attribute name and compares those Integer attributes
     * between the new and reference cells, reading through the outer validator's coordinator
     * field.
     */
    private class BandwidthAndFreqVerifier {

        private final String frequencyId;

        private final String bandwidthId;

        public BandwidthAndFreqVerifier(final String frequencyId, final String bandwidthId) {
            this.frequencyId = frequencyId;
            this.bandwidthId = bandwidthId;
        }

        public void verifyBandwidthAndFreq(final ManagedObject newCell, final ManagedObject refCell) throws NoSuchAttributeException, MoAccessException, PrepareFailedException {
            // Bandwidth is checked first, so a cell that differs in both reports only the
            // bandwidth mismatch.
            verifyBandwidth(newCell, refCell);
            verifyFrequency(newCell, refCell);
        }

        private void verifyBandwidth(final ManagedObject newCell, final ManagedObject refCell) throws NoSuchAttributeException, MoAccessException,
                PrepareFailedException {
            final int newBandwidth = (Integer) newCell.getAttribute(bandwidthId, coordinator);
            final int refBandwidth = (Integer) refCell.getAttribute(bandwidthId, coordinator);
            // Example: 20 on the new cell against 10 on the reference fails, and the message names
            // the reference cell's cellId.
            if (newBandwidth != refBandwidth) {
                logAndThrowPrepareFailedException("The MbsfnAreaCellRelation points to a cell with a " + bandwidthId
                        + " which is not the same as another cell already used by the MbsfnArea. CellId of the configured relations is " + getCellId(refCell) + ".");
            }
        }

        private void verifyFrequency(final ManagedObject newCell, final ManagedObject refCell) throws NoSuchAttributeException, MoAccessException,
                PrepareFailedException {
            final int newFreq = (Integer) newCell.getAttribute(frequencyId, coordinator);
            final int refFreq = (Integer) refCell.getAttribute(frequencyId, coordinator);
            if (newFreq != refFreq) {
                logAndThrowPrepareFailedException("The MbsfnAreaCellRelation points to a cell with an " + frequencyId
                        + " which is not the same as another cell already used by the MbsfnArea. CellId of the configured relations is " + getCellId(refCell) + ".");
            }
        }

        private Integer getCellId(final ManagedObject refCell) throws NoSuchAttributeException, MoAccessException {
            return (Integer) refCell.getAttribute("cellId", coordinator);
        }

    }

}
