package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.SupportedSequenceInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyRequestEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Static helpers that decide which UCF sequences the upgrade package named in a verify event may
 * run, given the upgrade package currently installed. Every failure reaches the caller as a
 * VerifyUpgradeWindowException.
 */
public class VerifyHelper {

    /**
     * Entry method for an blocking event.
     *
     * @param aBlockingVerifyRequestEvent
     *            the blocking event
     * @return SupportedSequenceInformatin
     * @throws VerifyUpgradeWindowException
     */
    public static SupportedSequenceInformation verifyUpgradeWindow(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent) throws VerifyUpgradeWindowException {
        // Blocking variant. It uses the requested typeOfUpgrade and returns a single
        // SupportedSequenceInformation. The way the current number, revision and compatibility
        // index are chosen is the same as in the non-blocking variant, so keep the two in step.
        if ( Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifyUpgradeWindow(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)", "aBlockingVerifyRequestEvent: " + aBlockingVerifyRequestEvent);
        }
        try {
            // get the "currently installed UP"
            final UpgradePackageMoExtended theCurrentUpgradePackage = ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(null);
            /**
             * The product Number of the currently installed UP i.e. Master
             * (root) UP in UPD case. This information is used when choosing UCF
             * sequence.
             */
            String theCurrentBaseUpgradePackageProductNumber = "";
            /**
             * The product revision of the currently installed UP i.e. Master
             * (root) UP in UPD case. This information is used when choosing UCF
             * sequence.
             */
            String theCurrentBaseUpgradePackageProductRevision = "";
            /**
             * The UP Compat index of the currently installed UP i.e. Master
             * (root) UP in UPD case. This information is used when choosing UCF
             * sequence.
             */
            String theCurrentUpCompatibilityIndex = "NotDefined";


            if (theCurrentUpgradePackage != null) // i.e. UP is installed
            {
                // If the current UP is some other implementation, the number, revision and index
                // keep their initial values and are passed to getValidSequences unchanged.
                if ((theCurrentUpgradePackage instanceof UpgradePackageMoImpl) == true) {
                    if (aBlockingVerifyRequestEvent.installedTypeOfUP.isDelta()) {
                        // 1: current UP is an delta UP

                        theCurrentBaseUpgradePackageProductNumber = theCurrentUpgradePackage.getDocumentNumber(null);
                        theCurrentBaseUpgradePackageProductRevision = theCurrentUpgradePackage.getDocumentRevision(null);
                        theCurrentUpCompatibilityIndex = theCurrentUpgradePackage.getUP_CompatibilityIndex(null);

                    } // i.e. "is delta UP"
                    // 2: current UP is an base UP
                    else {
                        // The downgrade check runs before any UCF parsing, so a refused downgrade
                        // never touches the package file.
                        if (isDowngrade(aBlockingVerifyRequestEvent, theCurrentUpgradePackage)) {

                            Trace.info(VerifyHelper.class, "verifyUpgradeWindow(VerifyRequestEvent aVerifyRequestEvent)", "Not allowed to execute an upgrade from an active delta UP to its root (base) UP");
                            // An empty set means no sequence is allowed, which is how a refused
                            // downgrade is reported to the caller. No exception is thrown.
                            final SupportedSequenceInformation theEmptyVUSA = new SupportedSequenceInformation(new HashSet()); // empty set

                            return theEmptyVUSA;
                        }

                        // for base UP, product data set from
                        // "current UP MO"

                        theCurrentBaseUpgradePackageProductNumber = theCurrentUpgradePackage.getBaseUP_ProductNumber(null);
                        theCurrentBaseUpgradePackageProductRevision = theCurrentUpgradePackage.getBaseUP_ProductRevision(null);

                        // The compatibility index comes from the MO of the base UP found by number
                        // and revision, not from the current UP itself.
                        final UpgradePackageMoExtended theMasterUP_Mo = ServiceFinder.getUpgradePackageMO_HandlerInterface().getUpgradePackageMo(theCurrentBaseUpgradePackageProductNumber, theCurrentBaseUpgradePackageProductRevision);
                        // A missing base UP MO is only logged. The index stays "NotDefined" and
                        // sequence selection still goes ahead.
                        if (theMasterUP_Mo != null) {
                            theCurrentUpCompatibilityIndex = theMasterUP_Mo.getUP_CompatibilityIndex(null);
                        } else {
                            // A software system exception has occurred,
                            // so log into O&M
                            Trace
                                    .warning(
                                            VerifyHelper.class,
                                            "adaptFileToCurrentConfiguration(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, RequestedTypeOfUP aRequestedTypeOfUP, Coordinator aCoordinator)",
                                            "Couldn't look up the master (root) UP for the current active delta UP i.e. no Up Compatbility index can be used." + "\n\tinstalledTypeOfUP: " + aBlockingVerifyRequestEvent.installedTypeOfUP + "\n\ttheCurrentBaseUpgradePackageProductNumber: " + theCurrentBaseUpgradePackageProductNumber + "\n\ttheCurrentBaseUpgradePackageProductRevision: " + theCurrentBaseUpgradePackageProductRevision);
                        }

                    }

                }
// instanceof UpgradePackageMoImpl
            } // i.e. UP(theCurrentUpgradePackage)!= null
            else { // i.e. NO UP installed

                // With nothing installed, the event's own package supplies the values, so its
                // sequences are matched against its own number, revision and index.
                theCurrentBaseUpgradePackageProductNumber = aBlockingVerifyRequestEvent.upgradePackageDocumentNumber;
                theCurrentBaseUpgradePackageProductRevision = aBlockingVerifyRequestEvent.upgradePackageDocumentRevision;
                theCurrentUpCompatibilityIndex = aBlockingVerifyRequestEvent.upCompatibilityIndex;

            } // i.e. || NO UP installed




            // Only these main elements are parsed from the UCF.
            final MainElementHolder theParsedMainElements = new MainElementHolder();
            theParsedMainElements.add(MainElementName.UpgradeWindow); // needed but may not be present
            theParsedMainElements.add(MainElementName.UpgradeSequence);
            theParsedMainElements.add(MainElementName.UpdateSequence);

            // Parsing uses the event's package path, number and revision. The current base values
            // are used only for selecting sequences.
            final DocumentObjectUpgradePackage theDocumentObjectUpgradePackage = parseMainElements(aBlockingVerifyRequestEvent.upgradePackageUCF_Path, theParsedMainElements, aBlockingVerifyRequestEvent.upgradePackageDocumentNumber, aBlockingVerifyRequestEvent.upgradePackageDocumentRevision);

            final DocumentObjectProxy theDocumentObjectProxy = new DocumentObjectProxy(theDocumentObjectUpgradePackage);

            final SupportedSequenceInformation theSupportedSequences = theDocumentObjectProxy.getValidSequences(aBlockingVerifyRequestEvent.typeOfUpgrade, theCurrentBaseUpgradePackageProductNumber, theCurrentBaseUpgradePackageProductRevision, theCurrentUpCompatibilityIndex);

            if (Trace.valid(VerifyHelper.class, 22)) {
                Trace.debug(VerifyHelper.class, 22, "verifyUpgradeWindow(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)", "The selected sequences is:" + theSupportedSequences);
            }
            return theSupportedSequences;

        } catch (MoAccessException e) {
            // A technical error has occurred, so log into O&M
            Trace.error(VerifyHelper.class, "verifyUpgradeWindow(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)", "MoAccessException caught." + "aBlockingVerifyRequestEvent: " + aBlockingVerifyRequestEvent + "\n\tOrigin MoAccessException:" + e.toString(), e);
            // Only e.toString() is carried in the new exception, so the stack trace is kept only
            // in the error log.
            throw new VerifyUpgradeWindowException(e.toString());
        } catch (Throwable e) {
            // A technical error has occurred, so log into O&M
            Trace.error(VerifyHelper.class, "verifyUpgradeWindow(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)", "Throwable caught." + "aBlockingVerifyRequestEvent: " + aBlockingVerifyRequestEvent + "\n\tOrigin Exception:" + e.toString(), e);
            throw new VerifyUpgradeWindowException(e.toString());
        }
    }

    /**
     * This method determines if a given event is a downgrade or not depent on if the UP the event is asking
     * for installation is a based on UP for the current active UP. (Downgrade not possible for not based on UP)
     *
     * @param aVerifyRequestEvent
     * @param aCurrentUP
     *            the current active UP (i.e. active delta or base UP)
     * @return true if it a downgrade false otherwise
     * @throws VerifyUpgradeWindowException
     */
    private static boolean isDowngrade(VerifyRequestEvent aVerifyRequestEvent, final UpgradePackageMoExtended aCurrentUP) throws VerifyUpgradeWindowException {
        if ( Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "isDowngrade (VerifyRequestEvent aVerifyRequestEvent, UpgradePackageMoExtended aCurrentUP)", "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taCurrentUP: " + aCurrentUP);
        }
        try {

            // Returns true only when three things hold: the current UP's actual type is delta, the
            // event's installedTypeOfUP is not delta, and the event's package matches a based-on
            // entry. A null current UP gives false. Both callers pass only non-delta events, so
            // the last condition always holds for them.
            if ((aCurrentUP != null) && ActualTypeOfUP.getInstance(aCurrentUP.getActualTypeOfUP(null)).isDelta() && !aVerifyRequestEvent.installedTypeOfUP.isDelta()) {
                // the current UP is delta UP, but received UP is base UP => check for downgrade
                // Collection of Add_product datas specified in the attribute for Based_on_UP moId

                final Collection theBasedOnsProdDatas = aCurrentUP.getBasedOnUpgradePackagesAsProductDatas(null);

                if ( Trace.valid(VerifyHelper.class, 20)) {
                    Trace.debug(VerifyHelper.class, 20, "isDowngrade (VerifyRequestEvent aVerifyRequestEvent, UpgradePackageMoExtended aCurrentUP)", "theBasedOnsProdDatas: " + theBasedOnsProdDatas);
                }
                ProductDataContainer currentAddProductData = null;
                Iterator iterator = theBasedOnsProdDatas.iterator();
                while (iterator.hasNext()) {
                    currentAddProductData = (ProductDataContainer) iterator.next();

                    // Number and revision must both match. A package with the same number but
                    // another revision is not a downgrade. An empty based-on collection falls
                    // through to false.
                    if (currentAddProductData.getNumber().equals(aVerifyRequestEvent.upgradePackageDocumentNumber) && currentAddProductData.getRevision().equals(aVerifyRequestEvent.upgradePackageDocumentRevision)) {
                        return true;
                    }

                } // While
                return false;
            }
            return false; // no current UP, current UP is base UP or received UP is delta UP
        } catch (Throwable e) {
            // A technical error has occurred, so log into O&M
            Trace.error(VerifyHelper.class, "verifyNotDowngrade (VerifyRequestEvent aVerifyRequestEvent, UpgradePackageMoExtended aCurrentUP)", "Throwable caught." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taCurrentUP: " + aCurrentUP + "\n\tOrigin Exception:" + e, e);
            // Any failure, including a bad cast of a collection element, becomes an exception
            // rather than false. A lookup problem therefore stops verification instead of letting
            // a possible downgrade through.
            throw new VerifyUpgradeWindowException(e.toString());
        }
    }

    /**
     *
     * Entry method for the event that should not cause a downgrade, and non-blocking event.
     *
     * @param aVerifyRequestEvent
     * @throws VerifyUpgradeWindowException
     */
    public static ValidSequencesInformation verifyUpgradeWindow(VerifyRequestEvent aVerifyRequestEvent) throws VerifyUpgradeWindowException {
        // Non-blocking variant. It returns allowed sequences in three SupportedSequenceInformation
        // groups and takes no upgrade type. Its choice of current values matches the blocking
        // variant.
        if ( Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifyUpgradeWindow(VerifyRequestEvent aVerifyRequestEvent)", "aVerifyRequestEvent: " + aVerifyRequestEvent);
        }
        try {
            // get the "currently installed UP"
            final UpgradePackageMoExtended theCurrentUpgradePackage = ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(null);
            /**
             * The product Number of the currently installed UP i.e. Master
             * (root) UP in UPD case. This information is used when choosing UCF
             * sequence.
             */
            String theCurrentBaseUpgradePackageProductNumber = "";
            /**
             * The product revision of the currently installed UP i.e. Master
             * (root) UP in UPD case. This information is used when choosing UCF
             * sequence.
             */
            String theCurrentBaseUpgradePackageProductRevision = "";
            /**
             * The UP Compat index of the currently installed UP i.e. Master
             * (root) UP in UPD case. This information is used when choosing UCF
             * sequence.
             */
            String theCurrentUpCompatibilityIndex = "NotDefined";

            if (theCurrentUpgradePackage != null) // i.e. UP is installed
            {
                // Any other implementation leaves the defaults in place, as in the blocking
                // variant.
                if ((theCurrentUpgradePackage instanceof UpgradePackageMoImpl) == true) {
                    if (aVerifyRequestEvent.installedTypeOfUP.isDelta()) {
                        // 1: current UP is an delta UP

                        theCurrentBaseUpgradePackageProductNumber = theCurrentUpgradePackage.getDocumentNumber(null);
                        theCurrentBaseUpgradePackageProductRevision = theCurrentUpgradePackage.getDocumentRevision(null);
                        theCurrentUpCompatibilityIndex = theCurrentUpgradePackage.getUP_CompatibilityIndex(null);

                    } // i.e. "is delta UP"
                    // 2: current UP is an base UP
                    else {
                        // A refused downgrade returns before the UCF is parsed.
                        if (isDowngrade(aVerifyRequestEvent, theCurrentUpgradePackage)) {

                            Trace.info(VerifyHelper.class, "verifyUpgradeWindow(VerifyRequestEvent aVerifyRequestEvent)", "Not allowed to execute an upgrade from an active delta UP to its root (base) UP");
                            // All three groups are empty lists, meaning no sequence of any kind is
                            // allowed. The blocking variant uses a HashSet here, and this variant
                            // uses LinkedList.
                            final ValidSequencesInformation theEmptyVUSA = new ValidSequencesInformation(new SupportedSequenceInformation(new LinkedList()), new SupportedSequenceInformation(new LinkedList()), new SupportedSequenceInformation(new LinkedList())); // so
                            // empty

                            return theEmptyVUSA;
                        }

                        // for base UP, product data set from
                        // "current UP MO"

                        theCurrentBaseUpgradePackageProductNumber = theCurrentUpgradePackage.getBaseUP_ProductNumber(null);
                        theCurrentBaseUpgradePackageProductRevision = theCurrentUpgradePackage.getBaseUP_ProductRevision(null);

                        // The compatibility index is taken from the base UP's MO, looked up by the
                        // base number and revision read just above.
                        final UpgradePackageMoExtended theMasterUP_Mo = ServiceFinder.getUpgradePackageMO_HandlerInterface().getUpgradePackageMo(theCurrentBaseUpgradePackageProductNumber, theCurrentBaseUpgradePackageProductRevision);
                        // A null MO is not fatal. It leaves the index as "NotDefined" and only a
                        // warning is written.
                        if (theMasterUP_Mo != null) {
                            theCurrentUpCompatibilityIndex = theMasterUP_Mo.getUP_CompatibilityIndex(null);
                        } else {
                            // A software system exception has occurred,
                            // so log into O&M
                            Trace
                                    .warning(
                                            VerifyHelper.class,
                                            "verifyUpgradeWindow(VerifyRequestEvent aVerifyRequestEvent)",
                                            "Couldn't look up the master (root) UP for the current active delta UP i.e. no Up Compatbility index can be used." + "\n\tinstalledTypeOfUP: " + aVerifyRequestEvent.installedTypeOfUP + "\n\ttheCurrentBaseUpgradePackageProductNumber: " + theCurrentBaseUpgradePackageProductNumber + "\n\ttheCurrentBaseUpgradePackageProductRevision: " + theCurrentBaseUpgradePackageProductRevision);
                        }

                    }

                }
// instanceof UpgradePackageMoImpl
            } // i.e. UP(theCurrentUpgradePackage)!= null
            else { // i.e. NO UP installed

                // With no current UP, the event's own package acts as the installed base.
                theCurrentBaseUpgradePackageProductNumber = aVerifyRequestEvent.upgradePackageDocumentNumber;
                theCurrentBaseUpgradePackageProductRevision = aVerifyRequestEvent.upgradePackageDocumentRevision;
                theCurrentUpCompatibilityIndex = aVerifyRequestEvent.upCompatibilityIndex;

            } // i.e. || NO UP installed




            final MainElementHolder theParsedMainElements = new MainElementHolder();
            theParsedMainElements.add(MainElementName.UpgradeWindow); // needed  But may not be present
            theParsedMainElements.add(MainElementName.UpgradeSequence);
            theParsedMainElements.add(MainElementName.UpdateSequence);

            // The package being verified is parsed from its own path. The current-UP values only
            // steer sequence selection below.
            final DocumentObjectUpgradePackage theDocumentObjectUpgradePackage = parseMainElements(aVerifyRequestEvent.upgradePackageUCF_Path, theParsedMainElements, aVerifyRequestEvent.upgradePackageDocumentNumber, aVerifyRequestEvent.upgradePackageDocumentRevision);

            final DocumentObjectProxy theDocumentObjectProxy = new DocumentObjectProxy(theDocumentObjectUpgradePackage);

            // Unlike the blocking variant, no upgrade type is passed, so all kinds of valid
            // sequences come back together.
            final ValidSequencesInformation theValidSequencesInformation = theDocumentObjectProxy.getValidSequences(theCurrentBaseUpgradePackageProductNumber, theCurrentBaseUpgradePackageProductRevision, theCurrentUpCompatibilityIndex);

            if (Trace.valid(VerifyHelper.class, 22)) {
                Trace.debug(VerifyHelper.class, 22, "verifyUpgradeWindow(VerifyRequestEvent aVerifyRequestEvent)", "The selected sequences are:" + theValidSequencesInformation + "\n\ttheValidSequencesInformation: " + theValidSequencesInformation);
            }
            return theValidSequencesInformation;

        } catch (MoAccessException e) {
            // A technical error has occurred, so log into O&M
            Trace.error(VerifyHelper.class, "verifyUpgradeWindow(VerifyRequestEvent aVerifyRequestEvent)", "MoAccessException caught." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tOrigin MoAccessException:" + e.toString(), e);
            // The cause is not chained. Only its text travels with the new exception.
            throw new VerifyUpgradeWindowException(e.toString());
        } catch (Throwable e) {
            // A technical error has occurred, so log into O&M
            Trace.error(VerifyHelper.class, "verifyUpgradeWindow(VerifyRequestEvent aVerifyRequestEvent)", "Throwable caught." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tOrigin Exception:" + e.toString(), e);
            throw new VerifyUpgradeWindowException(e.toString());
        }
    }
}
