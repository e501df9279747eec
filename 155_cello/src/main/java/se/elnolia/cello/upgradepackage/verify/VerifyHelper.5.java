package se.elnolia.cello.upgradepackage.verify;

import java.util.Vector;
import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.suaccess.JvmMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.upgradesequence.UpgradeSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramsContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.SequenceInformationException;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.mohandler.upgradeable.UpgradeablePIU_HandlerException;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

public class VerifyHelper
{
    /**
     * Cached Class object for this type, used as the trace category. Every trace call fills it on
     * first use if it is still null, so it is never read while null.
     */
    static Class class$se$ericsson$cello$upgradepackage$verify$VerifyHelper;

    /**
     * Collects all non-operational PIUs as a Vector.
     * 
     * @param aVerifyRequestEvent The VerifyRequestEvent
     * @return Vector An Vector containing all non-operational PIUs
     * @throws VerifyOperationalPIUsException Any exceptions are encapsulated in a
     *             VerifyOperationalPIUsException.
     */
    public static Vector verifyOperationalPIUs(VerifyRequestEvent aVerifyRequestEvent) throws VerifyOperationalPIUsException
    {
        // Trace the interface method and data.
        if (Trace.valid(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, 20))
        {
            Trace.debug(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, 20, "verifyOperationalPIUs(VerifyRequestEvent aVerifyRequestEvent)", "aVerifyRequestEvent: " + aVerifyRequestEvent);
        }

        // The specific catch must stay ahead of the general one. Both log the cause but pass only
        // its text, not the exception, into the new VerifyOperationalPIUsException.
        try
        {
            // Returning  all disabled PIUs
            return ServiceFinder.getUpgradeablePIU_HandlerInterface().collectNonOperationalPIUs();
        }
        catch (UpgradeablePIU_HandlerException anException)
        {
            Trace.error(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, "verifyOperationalPIUs(VerifyRequestEvent aVerifyRequestEvent)", "UpgradeablePIU_HandlerException exception caught: \n\tException: " + anException.toString(), anException);
            throw new VerifyOperationalPIUsException("verifyOperationalPIUs(VerifyRequestEvent aVerifyRequestEvent)\n\tUpgradeablePIU_HandlerException exception caught: \n\tException: " + anException.toString());
        }
        catch (Exception anException)
        {
            Trace.error(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, "verifyOperationalPIUs(VerifyRequestEvent aVerifyRequestEvent)", "Exception caught: \n\tException: " + anException.toString(), anException);
            throw new VerifyOperationalPIUsException("verifyOperationalPIUs(VerifyRequestEvent aVerifyRequestEvent)\n\tException caught: \n\tException: "  + anException.toString());   
        }
    }
    
    /**
     * Returns the programs reported by VerifyProgramHandler. Any Throwable, Errors included, is
     * logged and rethrown as a VerifyUpgradeException that holds only its text.
     */
    public static ProgramsContainer verifyPgms() throws VerifyUpgradeException{
    	String methodName = "verifyPgms ( )";
    	if (Trace.valid(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, 20))
        {
            Trace.debug(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, 20, methodName, 
            		"Start Verify programs "
                  );
        } 
        try{
        	// The counter is passed as a one-element array starting at 0. Its value is never read
        	// back here.
        	int[] tryCount = new int[1];
        	tryCount[0] = 0;
        	VerifyProgramHandler verifyPgm = new VerifyProgramHandler();
			return verifyPgm.getReportingPgms(tryCount);
			
        }catch(Throwable aThrowable){
			Trace.error(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, methodName,
	     		   "A Throwable was caught at verification of startState disabled Programs.\n\tThrowable data: " + aThrowable	, aThrowable);
			throw new VerifyUpgradeException(methodName + 
					" An Throwable was caught at verification of startState disabled Programs." 
					+ "\n\tThrowable data: " + aThrowable);
        }
    }

    /**
     * Verifies the JVM main MPs for the supported upgrade sequences.
     * 
     * @param aVerifyRequestEvent The VerifyRequestEvent
     * @param anValidSequencesInformation Information about the supported upgrade sequences
     * @return Vector An Vector containing all JVM main MPs that are not reliable operational.
     * @throws VerifyMainMPsException Any exceptions are encapsulated in a VerifyMainMPsException.
     */
    public static Vector verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent, ValidSequencesInformation anValidSequencesInformation) throws VerifyMainMPsException
    {
        // Trace the interface method and data.
        if (Trace.valid(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, 20))
        {
            Trace.debug(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, 20, "verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent, ValidSequencesInformation anValidSequencesInformation)", "aVerifyRequestEvent: " + aVerifyRequestEvent
                                                                                                                                                                                                                   + "\n\tanValidSequencesInformation: " + anValidSequencesInformation);
        }

        try
        {
            // Starts empty so the Reboot Node Upgrade check below still runs when plain Upgrade is
            // not supported.
            Vector mainMPsInAbnormalState = new Vector();
            
            // Only the first sequence of each supported type is checked, found by its label.
            if(anValidSequencesInformation.isSupported(TypeOfUpgrade.Upgrade))
            {
                mainMPsInAbnormalState = verifyMainMPs(aVerifyRequestEvent, anValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.Upgrade).getFirstSequenceInformation().label);
                // A non-empty result is logged as a warning but not thrown. The caller reads it
                // from the returned Vector.
                if(mainMPsInAbnormalState.size() > 0)
                {
                    Trace.warning(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, "verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent, ValidSequencesInformation anValidSequencesInformation)", "Reboot PIU upgrade operations has been specified in a Reboot Node Upgrade sequence"
                            + " i.e. "
                            + "\n\tReboot PIU upgrade operations shall only be specified in a soft upgrade sequence." + "\n\taVerifyRequestEvent: " + aVerifyRequestEvent
                            + "\n\tanValidSequencesInformation: " + anValidSequencesInformation);
                }
            }
            // The Reboot Node Upgrade sequence is checked only when the Upgrade check found
            // nothing. At most one sequence's findings are returned, and the Upgrade findings take
            // priority.
            if(anValidSequencesInformation.isSupported(TypeOfUpgrade.RebootNodeUpgrade) && mainMPsInAbnormalState.size() == 0)
            {
                mainMPsInAbnormalState = verifyMainMPs(aVerifyRequestEvent, anValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.RebootNodeUpgrade).getFirstSequenceInformation().label);
            }
            
            // An empty Vector means no main MP blocks the upgrade. This includes the case where
            // neither type is supported.
            return mainMPsInAbnormalState;
        }
        catch (SequenceInformationException anException)
        {
            // Only sequence lookup failures are wrapped here. A VerifyMainMPsException from the
            // overload passes through unchanged.
            throw new VerifyMainMPsException("verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent, ValidSequencesInformation anValidSequencesInformation) An exception was caught at verification of main MPs.\n\tException data: " + anException.toString());
        }
    }
    
    /**
     * Checks the JVM main MPs for one upgrade sequence, found by its label. Returns an empty
     * Vector when nothing blocks the upgrade. Otherwise it returns MainPIU_Information entries
     * describing why the upgrade is blocked.
     */
    public static Vector verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent, String aLabelOfUpgradeSequence) throws VerifyMainMPsException
    {
        // Trace the interface method and data.
        if (Trace.valid(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, 20))
        {
            Trace.debug(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, 20, "verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent)", "aVerifyRequestEvent: " + aVerifyRequestEvent
                                                                                                                                                                    + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence);
        }

        try
        {
            // Upgrade types are compared by their value, not by identity. An Update never needs
            // the check, so no control file is parsed for it.
            if(TypeOfUpgrade.Update.getValue().equals(aVerifyRequestEvent.typeOfUpgrade.getValue()))
            {
                return new Vector();
            }
            
            // Only the UpgradeSequence main element is requested from the parser. The proxy below
            // needs nothing else.
            MainElementHolder mainElementHolder = new MainElementHolder();
            mainElementHolder.add(MainElementName.UpgradeSequence);
            DocumentObjectUpgradePackage documentObjectUpgradePackage = parseMainElements(aVerifyRequestEvent.upgradePackageUCF_Path, mainElementHolder, aVerifyRequestEvent.upgradePackageDocumentNumber, aVerifyRequestEvent.upgradePackageDocumentRevision);
            DocumentObjectProxy documentObjectProxy = new DocumentObjectProxy(documentObjectUpgradePackage);
            
            UpgradeSequenceProxyInterface upgradeSequenceProxyInterface = documentObjectProxy.getUpgradeSequencesProxyInterface().getUpgradeSequenceProxyInterface(aLabelOfUpgradeSequence); 
            
            // An unknown label is an error, not an empty result. Otherwise a mistyped label would
            // let the upgrade pass unchecked.
            if(upgradeSequenceProxyInterface == null)
            {
                Trace.error(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, "verifyMainMPs(File anUpgradeControlFile, String anLabelOfUpgradeSequence)", "Not able to find an UpgradeSequenceProxyInterface for the given upgrade sequence label argument." +
                        "aVerifyRequestEvent: " + aVerifyRequestEvent
                                                                                                                                                                    + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence);
                throw new VerifyMainMPsException("Not able to find an UpgradeSequenceProxyInterface for the given upgrade sequence label argument." +
                		"aVerifyRequestEvent: " + aVerifyRequestEvent
                                                                                                                                                                    + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence);
            }
            
            // The JVM main MPs only need to be checked when the sequence holds reboot PIU upgrade operations
            int theNumberOfRebootPiuUpgradeOps = upgradeSequenceProxyInterface.getNumberOfRebootPiuUpgradeOps();
            if(theNumberOfRebootPiuUpgradeOps > 0)
            {
                // The "Jvm" factory must be a SingletonMoFactory holding a JvmMoSU_Access. A wrong
                // type ends in a ClassCastException, which the catch below wraps.
                JvmMoSU_Access theJVM_Mo = (JvmMoSU_Access) ((SingletonMoFactory) MoFactoryMgr.instance().lookup("Jvm")).getMo();
                ReliableProgramUniterMoSU_Access theJVM_RPU = (ReliableProgramUniterMoSU_Access) theJVM_Mo.getReliableProgramUniter(null);
                
                int theOperationalMode = theJVM_RPU.getOperationalMode(null);
                Vector mainPIUsInUnreliableOrDegradedState = new Vector();
                // For operational mode 3, both slots are skipped and a single
                // MainPIU_Information(true) entry is returned instead.
                if(theOperationalMode != 3)
                {
                    SlotMoSU_Access theJVM_AdmActiveSlot = (SlotMoSU_Access) theJVM_RPU.getAdmActiveSlot(null);
                    SlotMoSU_Access theJVM_AdmPassiveSlot = (SlotMoSU_Access) theJVM_RPU.getAdmPassiveSlot(null);
                    
                    GenericUpgradeablePlugInUnit theJVM_AdmActivePIU = getPIU(theJVM_AdmActiveSlot);
                    GenericUpgradeablePlugInUnit theJVM_AdmPassivePIU = getPIU(theJVM_AdmPassiveSlot);
                    
                    // Both the admin-active and admin-passive PIUs must be found before their
                    // states are read. If either is missing, the JVM is reported as not redundant.
                    if(theJVM_AdmActivePIU != null && theJVM_AdmPassivePIU != null)
                    {
                        int theOperationalStateActivePIU = theJVM_AdmActivePIU.getOperationalState(null);
                        int theAdmStateActivePIU = theJVM_AdmActivePIU.getAdministrativeState(null);
                        // A PIU is reported when either its operational or its administrative
                        // state is anything other than 1. For example, operational 1 with
                        // administrative 2 is still reported.
                        if(theOperationalStateActivePIU != 1 ||
                           theAdmStateActivePIU != 1
                           )
                        {
                            // The active PIU is added before the passive one, so callers see that
                            // order in the Vector.
                            mainPIUsInUnreliableOrDegradedState.addElement(new MainPIU_Information(theJVM_AdmActivePIU, theOperationalStateActivePIU, theAdmStateActivePIU));
                        }
                        
                        int theOperationalStatePassivePIU = theJVM_AdmPassivePIU.getOperationalState(null);
                        int theAdmStatePassivePIU = theJVM_AdmPassivePIU.getAdministrativeState(null);
                        
                        if(theOperationalStatePassivePIU != 1 ||
                           theAdmStatePassivePIU != 1
                           )
                        {
                            mainPIUsInUnreliableOrDegradedState.addElement(new MainPIU_Information(theJVM_AdmPassivePIU, theOperationalStatePassivePIU, theAdmStatePassivePIU));
                        }
                        
                        // This state dump is only traced when both PIUs were found.
                        if(Trace.valid(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, 20))
                        {
                            Trace.debug(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, 20, "verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent)", 
                                    "theOperationalStateActivePIU: " + theOperationalStateActivePIU
                                    + "\n\ttheAdmStateActivePIU: " + theAdmStateActivePIU
                                    + "\n\ttheOperationalStatePassivePIU: " + theOperationalStatePassivePIU
                                    + "\n\ttheAdmStatePassivePIU: " + theAdmStatePassivePIU
                                    + "\n\tThe JVM main MPs that have illegal state: " + mainPIUsInUnreliableOrDegradedState
                                    );
                            
                        }
                        return mainPIUsInUnreliableOrDegradedState;
                    }
                    else
                    {
                        // This entry is built from the RPU and both slots rather than from PIUs,
                        // so it also covers a null slot.
                        mainPIUsInUnreliableOrDegradedState.addElement(new MainPIU_Information(theJVM_RPU, theJVM_AdmActiveSlot, theJVM_AdmPassiveSlot));
                        Trace.warning(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, "verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent)", "The JVM is not configured as redundant"
                                + " i.e. "
                                + "PIU upgrade is not allowed to be executed.\n\ttheJVM_RPU: " + theJVM_RPU + "\n\ttheJVM_AdmActivePIU: " + theJVM_AdmActivePIU + "\n\ttheJVM_AdmPassivePIU: " + theJVM_AdmPassivePIU);
                    }
                    // After a missing PIU, this Vector always holds exactly one entry.
                    return mainPIUsInUnreliableOrDegradedState;
                }
                else
                {
                    // This entry carries no PIU data. Its only purpose is to make the result
                    // non-empty so the upgrade is refused.
                    mainPIUsInUnreliableOrDegradedState.addElement(new MainPIU_Information(true));
                    Trace.warning(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, "verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent)", "The JVM RPU operational mode is unavailable"
                        + " i.e. "
                        + "PIU upgrade is not allowed to be executed.");
                    return mainPIUsInUnreliableOrDegradedState;
                }
            }
            if(Trace.valid(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, 20))
            {
                Trace.debug(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, 20, "verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent)", "This is a node upgrade. Not need for verification of the status of JVM Main MP's.");
            }
            // With no reboot PIU upgrade operations, the main MP states are never read, and an
            // empty Vector lets the upgrade go on.
            return new Vector();
        }
        catch (Exception anException)
        {
            // Every failure in this method is logged and turned into a VerifyMainMPsException,
            // including failed MO lookups, casts and a null upgrade type on the event.
            Trace.error(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, "verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent)", "An exception was caught at verification of main MPs.\n\tException data: " + anException.toString(), anException);
            throw new VerifyMainMPsException("verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent)An exception was caught at verification of main MPs.\n\tException data: " + anException.toString());
        }
    }
    
    /**
     * Returns the PIU in the given slot, or null. Null covers a null slot, no children, a last
     * child of another type, and any exception. The caller treats null as a missing PIU.
     */
    private static GenericUpgradeablePlugInUnit getPIU(SlotMoSU_Access aSlotMo)
    {
        // Trace the interface method and data.
        if (Trace.valid(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, 20))
        {
            Trace.debug(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, 20, "getPIU(SlotMoSU_Access aSlotMo)", "aSlotMo: " + aSlotMo);
        }
        try
        {
            if(aSlotMo != null)
            {
                // A null iterator and an empty iterator are handled differently. Only the null
                // case logs the warning about unassigned PIUs.
                MoIterator theIterator = aSlotMo.getChildren();
                GenericUpgradeablePlugInUnit theDilUnit = null;
                if(theIterator != null)
                {
                    // The last child of the slot is taken as its PIU
                    ManagedObject mo = null;
                    // All children are walked and only the last one is kept. With three children,
                    // the third decides and the first two are ignored.
                    while(theIterator.hasMoreElements())
                    {
                        mo = theIterator.nextMo();
                    }
                    // When the slot has no children, mo stays null and this branch logs the type
                    // message, even though no PIU exists.
                    if(mo != null && mo instanceof GenericUpgradeablePlugInUnit)
                    {
                        theDilUnit = (GenericUpgradeablePlugInUnit) mo;
                    }
                    else
                    {
                        Trace.info(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, "getPIU(SlotMoSU_Access aSlotMo)", "The PIU related to the given slot is not of type 'GenericUpgradeablePlugInUnit'." +
                                    "aSlotMo: " + aSlotMo);
                    }
                }
                else
                {
                    Trace.warning(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, "getPIU(SlotMoSU_Access aSlotMo)", "No PIUs assigned to this slot. Not possible to verify the preconditions.");
                }
                return theDilUnit;
            }
            // A null slot is logged at info level only. The missing PIU is reported by the caller.
            Trace.info(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, "getPIU(SlotMoSU_Access aSlotMo)", "The argument aSlotMo was set to null. Not possible to find a PIU..." +
            		"aSlotMo: " + aSlotMo);
            return null;
        }
        catch (Exception anException)
        {
            // The exception is not rethrown. Returning null makes the caller report the JVM as not
            // redundant instead of failing the verification.
            Trace.error(class$se$ericsson$cello$upgradepackage$verify$VerifyHelper == null ? (class$se$ericsson$cello$upgradepackage$verify$VerifyHelper = class$("se.elnolia.cello.upgradepackage.verify.VerifyHelper")) : class$se$ericsson$cello$upgradepackage$verify$VerifyHelper, "getPIU(SlotMoSU_Access aSlotMo)", "Exception caught." + "\n\taSlotMo: " + aSlotMo + "\n\tOrigin Exception:" + anException.toString(), anException);
            return null;
        }
    }
}
