/*
 * Defines a closed set of named keys for upgrade notifications: each public constant wraps one
 * string, and ProgressInformationHandler reads that string through getValue as the property name
 * when listeners register, unregister or are checked, and when changes are fired. Because the
 * constructor is private, no other class can add names, so senders and listeners can only meet on
 * the constants declared here.
 */
package se.elnolia.cello.upgradepackage.util.progresshandler;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * Enumeration of different properties for the upgrade system.
 */
public class NotifyingSystemUpgradePropertyName extends Enumer {

    /**
     * The string given to the constructor, not the Java field name, is the key listeners match on,
     * so a listener registered under ActionResult is reached only by changes fired under a
     * constant carrying the identical text.
     */
    public static final NotifyingSystemUpgradePropertyName ActionResult = new NotifyingSystemUpgradePropertyName("ActionResult");

    public static final NotifyingSystemUpgradePropertyName AutoCreateCV_On = new NotifyingSystemUpgradePropertyName("AutoCreateCV_On");

    public static final NotifyingSystemUpgradePropertyName LMsForPiuTypeInstallState = new NotifyingSystemUpgradePropertyName("LMsForPiuTypeInstallState");

    public static final NotifyingSystemUpgradePropertyName LoadModuleState = new NotifyingSystemUpgradePropertyName("LoadModuleState");

    public static final NotifyingSystemUpgradePropertyName LoadModuleSupervision = new NotifyingSystemUpgradePropertyName("LoadModuleSupervision");

    public static final NotifyingSystemUpgradePropertyName PiuTypeState = new NotifyingSystemUpgradePropertyName("PiuTypeState");
    
    public static final NotifyingSystemUpgradePropertyName PiuTypeStateSupervision = new NotifyingSystemUpgradePropertyName("PiuTypeStateSupervision");

    public static final NotifyingSystemUpgradePropertyName PiuUpgradeInformation = new NotifyingSystemUpgradePropertyName("PiuUpgradeInformation");

    public static final NotifyingSystemUpgradePropertyName PlugAndPlayOn = new NotifyingSystemUpgradePropertyName("PlugAndPlayOn");

    /**
     * The field name starts upper-case but the key text is "progressInformation" with a lower-case
     * p, and the handler matches on that exact text.
     */
    public static final NotifyingSystemUpgradePropertyName ProgressInformation = new NotifyingSystemUpgradePropertyName("progressInformation");
    
    public static final NotifyingSystemUpgradePropertyName ProgressTotal = new NotifyingSystemUpgradePropertyName("ProgressTotal");
    public static final NotifyingSystemUpgradePropertyName ProgressCount = new NotifyingSystemUpgradePropertyName("ProgressCount");
    
    public static final NotifyingSystemUpgradePropertyName TotalNumberofStepsInSequence = new NotifyingSystemUpgradePropertyName("TotalNumberofStepsInSequence");
    public static final NotifyingSystemUpgradePropertyName CurrentStepNumberInSequence = new NotifyingSystemUpgradePropertyName("CurrentStepNumberInSequence");
    public static final NotifyingSystemUpgradePropertyName CurrentProgressCount = new NotifyingSystemUpgradePropertyName("CurrentProgressCount");

    public static final NotifyingSystemUpgradePropertyName SequenceLabel = new  NotifyingSystemUpgradePropertyName("SequenceLabel");
    
   
    public static final NotifyingSystemUpgradePropertyName OngoingActionID = new NotifyingSystemUpgradePropertyName("OngoingActionID");
    public static final NotifyingSystemUpgradePropertyName IsForcedInstall = new NotifyingSystemUpgradePropertyName("IsForcedInstall");
    /**
     * These pre-upgrade and delete keys also begin lower-case, so each differs from the upper-case
     * keys only by its text, which is what the key lookup compares.
     */
    public static final NotifyingSystemUpgradePropertyName PreUpgradeState = new NotifyingSystemUpgradePropertyName("preUpgradeState");
    public static final NotifyingSystemUpgradePropertyName PreviousJavaHeapSize = new NotifyingSystemUpgradePropertyName("previousJavaHeapSize");
    public static final NotifyingSystemUpgradePropertyName RemovedJavaLMsAtPreUpgrade = new NotifyingSystemUpgradePropertyName("removedJavaLMsAtPreUpgrade");
    public static final NotifyingSystemUpgradePropertyName IsDeleteUP_InProgress = new NotifyingSystemUpgradePropertyName("isDeleteUP_InProgress");
    public static final NotifyingSystemUpgradePropertyName PreUpgradeExecutingPhase = new NotifyingSystemUpgradePropertyName("preUpgradeExecutingPhase");

    /**
     * Field name and key differ here: this constant carries the key "VerifyUpdateResult", which is
     * distinct from the key "VerifyResult" of VerifyResult below, so the two reach separate sets
     * of listeners.
     */
    public static final NotifyingSystemUpgradePropertyName VerifyUpdateSequenceResult = new NotifyingSystemUpgradePropertyName("VerifyUpdateResult");

    public static final NotifyingSystemUpgradePropertyName VerifyUP_Started = new NotifyingSystemUpgradePropertyName("VerifyUP_Started");

    /**
     *  The RequestedTypeOfUP property is requested to be updated
     */
    public static final NotifyingSystemUpgradePropertyName RequestedTypeOfUP = new NotifyingSystemUpgradePropertyName("RequestedTypeOfUP");

    public static final NotifyingSystemUpgradePropertyName RollbackOn = new NotifyingSystemUpgradePropertyName("RollbackOn");


    /**
     * The Sequence property is requested to be updated
     */
    public static final NotifyingSystemUpgradePropertyName Sequence = new NotifyingSystemUpgradePropertyName("Sequence");

    /**
     * State and StateValueChanged are separate keys, so a listener registered on one is not passed
     * changes fired on the other.
     */
    public static final NotifyingSystemUpgradePropertyName State= new NotifyingSystemUpgradePropertyName("State");
    public static final NotifyingSystemUpgradePropertyName StateValueChanged = new NotifyingSystemUpgradePropertyName("StateValueChanged");
    public static final NotifyingSystemUpgradePropertyName LoadModuleListChanged = new NotifyingSystemUpgradePropertyName("LoadModuleListChanged");
    public static final NotifyingSystemUpgradePropertyName StepLabel = new NotifyingSystemUpgradePropertyName("StepLabel");
    
    
    /**
     * The Supported Upgrade Type Status property is requested to be updated
     */
    public static final NotifyingSystemUpgradePropertyName SupportedUpgradeTypesStatus = new NotifyingSystemUpgradePropertyName("SupportedUpgradeTypesStatus");

    /**
     * The Installed Type Of UP is requested to be updated
     */
    public static final NotifyingSystemUpgradePropertyName InstalledTypeOfUP = new NotifyingSystemUpgradePropertyName("InstalledTypeOfUP");

    /**
     * The Activated Type Of UP is requested to be updated
     */
    public static final NotifyingSystemUpgradePropertyName ActivatedTypeOfUP = new NotifyingSystemUpgradePropertyName("ActivatedTypeOfUP");

    /**
     * The service status is requested to be updated
     */
    public static final NotifyingSystemUpgradePropertyName ServiceStatus = new NotifyingSystemUpgradePropertyName("ServiceStatus");


    /**
     * The install result phase is requested to be updated
     */
    public static final NotifyingSystemUpgradePropertyName InstallResult = new NotifyingSystemUpgradePropertyName("InstallResult");


    /**
     * The positions load lists is requested to be updated
     */
    public static final NotifyingSystemUpgradePropertyName PositionsLoadLists = new NotifyingSystemUpgradePropertyName("PositionsLoadLists");

    public static final NotifyingSystemUpgradePropertyName AddLoadList = new NotifyingSystemUpgradePropertyName("AddLoadList");

    public static final NotifyingSystemUpgradePropertyName VerifyResult = new NotifyingSystemUpgradePropertyName("VerifyResult");


    public static final NotifyingSystemUpgradePropertyName SequenceStatus = new NotifyingSystemUpgradePropertyName("SequenceStatus");

    /**
     * Private, so the constants above are the only instances; the text is handed to Enumer's
     * constructor and later serves as the listener key.
     */
    private NotifyingSystemUpgradePropertyName(final String myValue) {
        super(myValue);
    }

    /**
     * This overloads rather than overrides Object.equals, because its parameter is this class, so
     * calls through an Object reference and hash-based collections still use the inherited
     * equals(Object). It compares by passing the other constant's string to super.equals, so the
     * result depends on how Enumer treats a String argument. A null argument throws
     * NullPointerException from getValue.
     */
    public boolean equals(final NotifyingSystemUpgradePropertyName anotherNotifyingSystemUpgradePropertyNameEnumer) {
        return super.equals(anotherNotifyingSystemUpgradePropertyNameEnumer.getValue());
    }

}
