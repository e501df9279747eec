package se.elnolia.lte.rbs.omf.common.validator;

import java.util.ArrayList;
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
import se.elnolia.lte.rbs.omf.common.Tmgi;
import se.elnolia.lte.rbs.omf.common.TmgiContainer;

/**
 * Validates an MbmsService TMGI list against the other configured services, both node-wide and
 * within its MbsfnArea.
 */
public class TmgiListValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = TmgiListValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private final GenericMaoContext genericMaoContext;

    public TmgiListValidator(final String attributeName, final GenericMaoContext genericMaoContext) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
        logger.traceEnter(THIS_CLASS, "TmgiListValidator(attribute " + attributeName + ")");
        this.genericMaoContext = genericMaoContext;
        logger.traceReturn(THIS_CLASS, "TmgiListValidator()");
    }

    @Override
    protected void validate(final ManagedObject currentMo, final Coordinator coordinator) throws PrepareFailedException, MoAccessException {

        // The availability check runs first, so no TMGI comparison happens unless the service is
        // off line. Each check throws on its first violation, so later checks run only when the
        // earlier ones passed.
        checkOfAvailabilityStatus(currentMo, coordinator);
        containsMoreThenTwoOfSameTmgi(currentMo, coordinator);
        containsSameTmgiTwice(currentMo, coordinator);
        servicesWithSameTmgiChecks(currentMo, coordinator);
        containsSameTmgisAsTwoOtherServices(currentMo, coordinator);

    }

    private void checkOfAvailabilityStatus(final ManagedObject currentMbmsService, final Coordinator coordinator) throws MoAccessException,
        NoSuchAttributeException, PrepareFailedException {

        final int availStatus = (Integer) currentMbmsService.getAttribute("availabilityStatus", coordinator);

        // If the service is not off_line a setting of the TMGI list is not allowed.
        if (availStatus != 8) {
            logAndThrowPrepareFailedException("The availabilityStatus of the MbmsService is not OFF_LINE. "
                + "Change availabilityStatus to OFF_LINE to continue.");
        }
    }

    /**
     * Check if the service added uses the same TMGI as another service and that the mcchModificationPeriod and syncSequenceLength attribute are the
     * same if the other service belongs to another MbsfnArea. As it is these services that control the TMGIs that are to be sent over their PMCH
     */
    private void servicesWithSameTmgiChecks(final ManagedObject currentMbmsService, final Coordinator coordinator)
        throws NoSuchAttributeException, MoAccessException, PrepareFailedException {

        final TmgiContainer serviceTmgis = new TmgiContainer(); // Temporary list of TMGIs for the TMGI list of the service
        serviceTmgis.addTmgis(currentMbmsService, coordinator); // TMGI list of the service currently on

        // Get the mcch modification period of the configured MBSFN area
        final ManagedObject mbsfnArea = currentMbmsService.getParent().getParent();
        final Integer mcchModPeriod = (Integer) mbsfnArea.getAttribute("mcchModificationPeriod", coordinator);
        final Integer serviceSyncSequenceLength = (Integer) currentMbmsService.getAttribute("syncSequenceLength", coordinator);

        // Get list of all MBMS services that are configured
        final MoIterator services = genericMaoContext.getMoRepositoryWrapper().lookupType("MbmsService");

        // All TMGIs from one service
        TmgiContainer allTmgis = new TmgiContainer();

        // A null iterator means no services are configured, and nothing is checked.
        while ((services != null) && services.hasMoreElements()) {

            final ManagedObject mbmsServiceMo = services.nextMo();

            // Skip to another service if this one is the same as the one being checked
            if (!mbmsServiceMo.getFullDistinguishedName().equals(currentMbmsService.getFullDistinguishedName())) {

                // The container is reused. It is cleared each round so it holds only this
                // service's TMGIs plus one other service's TMGIs. A duplicate therefore means that
                // this pair shares a TMGI.
                allTmgis.getTmgiList().clear();
                allTmgis.addTmgis(serviceTmgis);
                allTmgis.addTmgis(mbmsServiceMo, coordinator);

                if (allTmgis.containsSameTmgiTwice()) {
                    // This services shares one or more TMGIs with this service

                    // Check of mcch modification period
                    final Integer otherMbsfnAreaModificationPeriod =
                        (Integer) mbmsServiceMo.getParent().getParent().getAttribute("mcchModificationPeriod", coordinator);
                    // Both the modification period and the sync sequence length must match for
                    // every service sharing a TMGI. The first mismatch found aborts the prepare.
                    if (!otherMbsfnAreaModificationPeriod.equals(mcchModPeriod)) {
                        logAndThrowPrepareFailedException("Another service with the same TMGI "
                            + "belongs to an MbsfnArea with different mcchModificationPeriod " + "than the MbsfnArea that this service belongs to.");
                    }

                    // Check of sync sequence length
                    final Integer otherServiceSyncSequenceLength = (Integer) mbmsServiceMo.getAttribute("syncSequenceLength", coordinator);
                    if (!serviceSyncSequenceLength.equals(otherServiceSyncSequenceLength)) {
                        logAndThrowPrepareFailedException("Another service with the same TMGI has different syncSequenceLength which is not allowed.");
                    }

                }
            }
        }
    }

    /**
     * All TMGIs that belongs to the same MbsfnArea has to be unique.
     */
    private void containsSameTmgiTwice(final ManagedObject currentMbmsService, final Coordinator coordinator) throws NoSuchAttributeException,
        MoAccessException, PrepareFailedException {

        // Collect the TMGIs of all services under the PmchMch children of the MbsfnArea
        final ManagedObject mbsfnArea = currentMbmsService.getParent().getParent();
        // Collects the TMGIs of every service under every PmchMch of this area, including the
        // service being changed. Any repeat across them fails the check.
        final TmgiContainer allTmgis = new TmgiContainer(); // List of TMGIs that belongs to different services under the same parent

        final MoIterator children = mbsfnArea.getChildren();

        while ((children != null) && children.hasMoreElements()) {

            final ManagedObject child = children.nextMo();
            if (child.getType().equals("PmchMch")) {
                allTmgis.addTmgis(child.getChildren(), coordinator);

            }

        }
        // Compare TMGIs from all service with each other to see if any is there twice.
        if (allTmgis.containsSameTmgiTwice()) {
            logAndThrowPrepareFailedException("One or more TMGI already exists in another configured service on the same MbsfnArea. "
                + "The Tmgi should be unique within the MbsfnArea.");

        }

    }

    // If TMGIs to be added to the node is already configured in 2 services on the node reject attribute setting
    private void containsMoreThenTwoOfSameTmgi(final ManagedObject currentMbmsService, final Coordinator coordinator)
        throws NoSuchAttributeException, MoAccessException, PrepareFailedException {

        // Get list of all MBMS services that are configured
        final MoIterator services = genericMaoContext.getMoRepositoryWrapper().lookupType("MbmsService");

        // All TMGIs from all the existing services
        TmgiContainer allTmgis = new TmgiContainer();
        // The service being changed is not filtered out of this lookup, so its own TMGIs are part
        // of the count that each TMGI is checked against.
        allTmgis.addTmgis(services, coordinator);

        // The TMGIs from the service that is currently having it's TMGI list set
        TmgiContainer currentMboTmgis = new TmgiContainer();
        currentMboTmgis.addTmgis(currentMbmsService, coordinator);

        // For every TMGI in the current list of MboTmgis
        for (int i = 0; i < currentMboTmgis.getTmgiList().size(); i++) {

            // If a TMGI of the service occurs more than twice in the TMGIs of all services then raise an error
            final Tmgi verifyThisTmgi = (Tmgi) currentMboTmgis.getTmgiList().get(i);
            if (allTmgis.containsMoreThenTwoOfSameTmgi(verifyThisTmgi)) {
                logAndThrowPrepareFailedException("TMGI " + verifyThisTmgi.toString() + " already exists in two other "
                    + "services. A TMGI can only be configured twice per node.");
            }

        }

    }

    /**
     * Reject TMGIs if the service currently having it's tmgi list set has TMGIs in common with two other already configured services
     */
    private void containsSameTmgisAsTwoOtherServices(final ManagedObject currentMbmsService, final Coordinator coordinator)
        throws NoSuchAttributeException, MoAccessException, PrepareFailedException {

        // Get list of all MBMS services that are configured
        final MoIterator services = genericMaoContext.getMoRepositoryWrapper().lookupType("MbmsService");

        // The TMGIs from the service that is currently having it's TMGI list set
        TmgiContainer currentMboTmgis = new TmgiContainer();
        currentMboTmgis.addTmgis(currentMbmsService, coordinator);

        int serviceSharingTmgiCounter = 0;
        final List<ManagedObject> services2WithSameTmgis = new ArrayList<ManagedObject>();

        // Every other service gets compared with the current service to see
        // if the current service has the same tmgis as two other services.
        while ((services != null) && services.hasMoreElements() && (serviceSharingTmgiCounter < 2)) {

            final ManagedObject otherService = services.nextMo();
            if (!otherService.getFullDistinguishedName().equals(currentMbmsService.getFullDistinguishedName())) {
                final TmgiContainer otherServiceTmgis = new TmgiContainer();

                // Add the other service and the current service
                otherServiceTmgis.addTmgis(otherService, coordinator);
                // This service's TMGIs are appended after the other service's. A TMGI that now
                // appears twice marks the two services as sharing.
                otherServiceTmgis.addTmgis(currentMboTmgis);

                // If a Tmgi occurs in both service1 and service2 the two services are considered to share Tmgis
                if (otherServiceTmgis.containsSameTmgiTwice()) {
                    serviceSharingTmgiCounter++;
                    services2WithSameTmgis.add(otherService);
                }

                // If 2 services have been found to share TMGIs with the service currently having it's TMGI list set then raise an error
                if (serviceSharingTmgiCounter > 1) {
                    logAndThrowPrepareFailedException("The TMGI list for the MbmsService can only share TMGIs with one other MbmsService. "
                        + "Same TMGI(s) found for services: " + services2WithSameTmgis.get(0).getFullDistinguishedName() + " and "
                        + services2WithSameTmgis.get(1).getFullDistinguishedName());
                }
            }

        }

    }

}
