package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.upgradesequence.UpgradeSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Helper class for verify.
 *  
 */
public class VerifyHelper {

    /**
     * Finds out if the CVs to be created, during the update of a copy, are possible to create.
     * <p>
     * This method parses the UpgradeControlFile as a Document Object, where it finds the UpdateSequence.
     * It checks that the UpdateSequence label, found in the UCF, is the same as the supplied aLabelOfUpdateSequence argument,
     * and then verifies that 2 CVs can be created.
     * <p>
     * This method will utilize the
     * {@link se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface#verifyNumberOfCVsToBeCreated(int)
     * ConfigurationVersionMO_HandlerInterface#verifyNumberOfCVsToBeCreated(int)}
     * method for result of the verification.
     * 
     * @param aVerifyRequestEvent
     *             the verify request, giving the UCF path and the document number and revision of the UPG
     * @param aLabelOfUpdateSequence
     *             the expected label of the update sequence
     * @return Object specifying if the supplied number of CVs could be created.
     * @throws VerifyCreationOfCVsException
     *             Exception if there are some system errors in the way to find the number of CVs to be created during the update.
     *             One such reason could be that there is no UpgradeControlFile (UCF) in the UPG.
     *             Another reason could be that the UpdateSequence label in the UCF does not match the supplied label.
     */
    public static VerifyCVsToBeCreatedResult verifyCreationOfUpdateCVs(VerifyRequestEvent aVerifyRequestEvent, String aLabelOfUpdateSequence) throws VerifyCreationOfCVsException {

        // An update always asks for exactly 2 CVs. This number is fixed here; nothing in the UCF
        // changes it. The UCF is parsed only to confirm the update sequence label.
        int theNumberOfCVsToBeCreated = 2;

        // The guard skips building the long trace string when level 20 is disabled.
        if (Trace.valid(VerifyHelper.class, 20)) {

            Trace.debug(VerifyHelper.class, 20, "verifyCreationOfUpdateCVs(VerifyRequestEvent aVerifyRequestEvent, String aLabelOfUpdateSequence)", "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpdateSequence: " + aLabelOfUpdateSequence);
        }

        try {

            MainElementHolder theMainElementHolder = new MainElementHolder();
            // Only the UpdateSequence main element is requested for parsing. The proxy below is
            // asked only for that element.
            theMainElementHolder.add(MainElementName.UpdateSequence);

            DocumentObjectUpgradePackage theDocumentObjectUPG = parseMainElements(aVerifyRequestEvent.upgradePackageUCF_Path, theMainElementHolder, aVerifyRequestEvent.upgradePackageDocumentNumber, aVerifyRequestEvent.upgradePackageDocumentRevision);

            DocumentObjectProxy theDocumentObjectProxy = new DocumentObjectProxy(theDocumentObjectUPG);

            String theUS_Label = theDocumentObjectProxy.getUpdateSequenceProxyInterface().getLabel();

            // The null check must come before equals(). The match is an exact, case-sensitive
            // equals. A null aLabelOfUpdateSequence therefore never matches and always ends in
            // VerifyCreationOfCVsException.
            if (theUS_Label == null || !theUS_Label.equals(aLabelOfUpdateSequence)) {

                Trace.error(VerifyHelper.class, "verifyCreationOfUpdateCVs(VerifyRequestEvent aVerifyRequestEvent, String aLabelOfUpdateSequence)", "Not able to find the lab\u00e9l for an update sequence as pointed out by upgrade window." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpdateSequence: " + aLabelOfUpdateSequence);

                throw new VerifyCreationOfCVsException("Not able to find an UpgradeSequenceProxyInterface for the given update sequence label argument." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpdateSequence: " + aLabelOfUpdateSequence);
            }

            // Whether the CVs can be created comes back in the returned result, not as an
            // exception. Only failures in the lookup itself are rethrown.
            return ServiceFinder.getConfigurationVersionMO_HandlerInterface().verifyNumberOfCVsToBeCreated(theNumberOfCVsToBeCreated);

        } catch (UpgradeControlFileNotFoundException ucfnfe) {

            // A missing UCF is traced only when level 22 is enabled. The thrown exception carries
            // the same text, so the detail is not lost when tracing is off.
            if (Trace.valid(VerifyHelper.class, 22)) {

                Trace.debug(VerifyHelper.class, 22, "UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence)", "The UCF was not found while attempting to parse the parse the upgrade sequence." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tUpgradeControlFileNotFoundException reason: " + ucfnfe.toString());
            }

            throw new VerifyCreationOfCVsException("UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence)" + "\n\tThe UCF was not found while attempting to parse the parse the upgrade sequence." + "\n\taVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tUpgradeControlFileNotFoundException reason: " + ucfnfe.toString());

        } catch (UpgradeControlFileParserException ucfpe) {

            if (Trace.valid(VerifyHelper.class, 22)) {

                Trace.debug(VerifyHelper.class, 22, "verifyCreationOfUpdateCVs(VerifyRequestEvent aVerifyRequestEvent)", "An UpgradeControlFileParserException was caught while parsing the upgrade sequence of the UCF." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tUpgradeControlFileParserException reason: " + ucfpe.toString());
            }

            throw new VerifyCreationOfCVsException("verifyCreationOfUpdateCVs(VerifyRequestEvent aVerifyRequestEvent)" + "\n\tAn UpgradeControlFileParserException was caught while parsing the upgrade sequence of the UCF." + "\n\taVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tUpgradeControlFileParserException reason: " + ucfpe.toString());

        } catch (ParserFactoryException pfe) {

            if (Trace.valid(VerifyHelper.class, 22)) {

                Trace.debug(VerifyHelper.class, 22, "verifyCreationOfUpdateCVs(VerifyRequestEvent aVerifyRequestEvent)", "The parser factory detected an error when requesting for parsing of the upgrade sequence." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpdateSequence: " + aLabelOfUpdateSequence + "\n\tParserFactoryException reason: " + pfe.toString());
            }

            throw new VerifyCreationOfCVsException("verifyCreationOfUpdateCVs(VerifyRequestEvent aVerifyRequestEvent)" + "\n\tThe parser factory detected an error when requesting for parsing of the upgrade sequence." + "\n\taVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpdateSequence: " + aLabelOfUpdateSequence + "\n\tParserFactoryException reason: " + pfe.toString());

        } catch (MoAccessException mae) {

            // MoAccessException is traced at error level even when detailed tracing is off, unlike
            // the parser failures above. Only its toString() text is passed on in the thrown
            // exception.
            Trace.error(VerifyHelper.class, "verifyCreationOfUpdateCVs(VerifyRequestEvent aVerifyRequestEvent)", "MoAccessException caught." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpdateSequence: " + aLabelOfUpdateSequence + "\n\tOrigin MoAccessException:" + mae.toString(), mae);

            throw new VerifyCreationOfCVsException(mae.toString());

        } catch (Exception e) {

            Trace.error(VerifyHelper.class, "verifyCreationOfUpdateCVs(VerifyRequestEvent aVerifyRequestEvent)", "Exception caught." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpdateSequence: " + aLabelOfUpdateSequence + "\n\tOrigin Exception:" + e.toString(), e);

            throw new VerifyCreationOfCVsException(e.toString());
        }

    }

    /**
     * Calculates and finds out if the CVs to be created, during the upgrade of a copy with sequence, are possible to create.
     * <p>
     * This method parses the UCF as a Document Object, where it finds the RebootNodeOp:s and RebootPIU:s, for the specified upgrade sequence.
     * Based on the result of this, it calculates the number of CVs to be created for this specific upgrade sequence.
     * This method will utilize the
     * {@link se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface#verifyNumberOfCVsToBeCreated(int)
     * ConfigurationVersionMO_HandlerInterface#verifyNumberOfCVsToBeCreated(int)}
     * method for result of the verification.
     * 
     * @param aVerifyRequestEvent
     *             the verify request, giving the UCF path and the document number and revision of the UPG
     * @param aLabelOfUpgradeSequence
     *             the label of the upgrade sequence to look up in the UCF
     * @return Object specifying if the calculated number of CVs could be created.
     * @throws VerifyCreationOfCVsException
     *             Exception if there are some system errors in the way to find the number of CVs to be created during the upgrade.
     *             One such reason could be that there is no UpgradeControlFile (UCF) in the UPG.
     *             Another reason could be that no such UpgradeSequence label could be found in the UCF.
     */
    public static VerifyCVsToBeCreatedResult verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent, String aLabelOfUpgradeSequence) throws VerifyCreationOfCVsException {

        // The initial 3 is also the result when the sequence has no reboot ops of either kind,
        // since no branch below changes it in that case.
        int theNumberOfCVsToBeCreated = 3;

        if (Trace.valid(VerifyHelper.class, 20)) {

            Trace.debug(VerifyHelper.class, 20, "verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent, String aLabelOfUpgradeSequence)", "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence);
        }

        try {

            MainElementHolder theMainElementHolder = new MainElementHolder();
            // Only the UpgradeSequence main element is requested. The sequence is then looked up
            // by label among all upgrade sequences in it.
            theMainElementHolder.add(MainElementName.UpgradeSequence);

            DocumentObjectUpgradePackage theDocumentObjectUPG = parseMainElements(aVerifyRequestEvent.upgradePackageUCF_Path, theMainElementHolder, aVerifyRequestEvent.upgradePackageDocumentNumber, aVerifyRequestEvent.upgradePackageDocumentRevision);

            DocumentObjectProxy theDocumentObjectProxy = new DocumentObjectProxy(theDocumentObjectUPG);

            UpgradeSequenceProxyInterface theUS_ProxyInterface = theDocumentObjectProxy.getUpgradeSequencesProxyInterface().getUpgradeSequenceProxyInterface(aLabelOfUpgradeSequence);

            // A null proxy means the UCF has no upgrade sequence with this label. This is checked
            // before the reboot ops are counted, which would otherwise dereference null.
            if (theUS_ProxyInterface == null) {

                Trace.error(VerifyHelper.class, "verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent, String aLabelOfUpgradeSequence)", "Not able to find an UpgradeSequenceProxyInterface for the given upgrade sequence label argument." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence);

                throw new VerifyCreationOfCVsException("Not able to find an UpgradeSequenceProxyInterface for the given upgrade sequence label argument." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence);
            }

            // Both counts are taken from the one sequence selected by the label. Other upgrade
            // sequences in the UCF do not affect the CV count.
            int totalNumberOfRebootNodeUpgradeOps = theUS_ProxyInterface.getNumberOfRebootNodeUpgradeOps();
            int totalNumberOfRebootPiuUpgradeOps = theUS_ProxyInterface.getNumberOfRebootPiuUpgradeOps();

            // Reboot PIU ops take precedence: any count above zero gives 3 CVs, whatever the
            // number of reboot node ops. For example, 1 PIU op with 5 node ops still gives 3.
            if (totalNumberOfRebootPiuUpgradeOps > 0) {

                theNumberOfCVsToBeCreated = 3;
            } else {

                // This branch is reached only when there are no reboot PIU ops. Exactly one reboot
                // node op gives 3 CVs. Two or more give 4, so 0 PIU and 2 node ops request 4. Zero
                // node ops matches neither test and keeps the initial 3.
                if (totalNumberOfRebootNodeUpgradeOps == 1) {

                    theNumberOfCVsToBeCreated = 3;

                } else {

                    if (totalNumberOfRebootNodeUpgradeOps >= 2) {

                        theNumberOfCVsToBeCreated = 4;
                    }
                }
            }

            // The chosen count is traced together with both op counts, so a surprising CV number
            // can be checked against the UCF contents.
            if (Trace.valid(VerifyHelper.class, 22)) {

                Trace.debug(VerifyHelper.class, 22, "verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent, String aLabelOfUpgradeSequence)", "The number of CVs to be created during the upgrade are: " + theNumberOfCVsToBeCreated + "\n\tThe number of RebootNodeOp's are: " + totalNumberOfRebootNodeUpgradeOps + "\n\tThe number of RebootPiuOp's are: " + totalNumberOfRebootPiuUpgradeOps);
            }

            // The result from the CV handler is returned unchanged. The calculated count is passed
            // in, and the handler decides whether that many CVs can be created.
            return ServiceFinder.getConfigurationVersionMO_HandlerInterface().verifyNumberOfCVsToBeCreated(theNumberOfCVsToBeCreated);

        } catch (UpgradeControlFileNotFoundException ucfnfe) {

            if (Trace.valid(VerifyHelper.class, 22)) {

                Trace.debug(VerifyHelper.class, 22, "UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence)", "The UCF was not found while attempting to parse the parse the upgrade sequence." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tUpgradeControlFileNotFoundException reason: " + ucfnfe.toString());
            }

            throw new VerifyCreationOfCVsException("UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence)" + "\n\tThe UCF was not found while attempting to parse the parse the upgrade sequence." + "\n\taVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tUpgradeControlFileNotFoundException reason: " + ucfnfe.toString());

        } catch (UpgradeControlFileParserException ucfpe) {

            if (Trace.valid(VerifyHelper.class, 22)) {

                Trace.debug(VerifyHelper.class, 22, "verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent)", "An UpgradeControlFileParserException was caught while parsing the upgrade sequence of the UCF." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tUpgradeControlFileParserException reason: " + ucfpe.toString());
            }

            throw new VerifyCreationOfCVsException("verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent)" + "\n\tAn UpgradeControlFileParserException was caught while parsing the upgrade sequence of the UCF." + "\n\taVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tUpgradeControlFileParserException reason: " + ucfpe.toString());

        } catch (ParserFactoryException pfe) {

            if (Trace.valid(VerifyHelper.class, 22)) {

                Trace.debug(VerifyHelper.class, 22, "verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent)", "The parser factory detected an error when requesting for parsing of the upgrade sequence." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence + "\n\tParserFactoryException reason: " + pfe.toString());
            }

            throw new VerifyCreationOfCVsException("verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent)" + "\n\tThe parser factory detected an error when requesting for parsing of the upgrade sequence." + "\n\taVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence + "\n\tParserFactoryException reason: " + pfe.toString());

        } catch (MoAccessException mae) {

            // MoAccessException is handled the same way as in the update method: always traced at
            // error level, with only toString() passed on.
            Trace.error(VerifyHelper.class, "verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent)", "MoAccessException caught." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence + "\n\tOrigin MoAccessException:" + mae.toString(), mae);

            throw new VerifyCreationOfCVsException(mae.toString());

        } catch (Exception e) {

            Trace.error(VerifyHelper.class, "verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent)", "Exception caught." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence + "\n\tOrigin Exception:" + e.toString(), e);

            throw new VerifyCreationOfCVsException(e.toString());
        }
    }

}
