/*
 * Record of one action result: action id, type of invoked action, info value, additional info and
 * info-message flag, stamped when it is created. It has only getters. The three constructors
 * chain, each adding one field to the shorter form, so unset fields keep their defaults.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataInfoValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * One element of the UpgradePackage MO's actionResultData: the invoked action, its result info and
 * additional info, stamped with the time of creation.
 */
public class ActionResultDataContainer
{
    /**
     * Set before any constructor body runs, so each instance carries its creation time, and the
     * final field never changes.
     */
    private final String myTimeStamp = TimeHandler.createActionResultDataTimeStamp();
    private int myActionId = -1;
    private ActionResultDataTypeOfInvokedActionValue myTypeOfInvokedAction = null;
    private ActionResultDataInfoValue myInfo = null;
    /**
     * Stays empty, not null, when the three-argument constructor is used.
     */
    private String myAdditionalInfo = "";
    /**
     * False unless the five-argument constructor sets it.
     */
    private boolean myIsInfoMessage = false;

    public ActionResultDataContainer(int anActionId, ActionResultDataTypeOfInvokedActionValue aTypeOfInvokedAction, ActionResultDataInfoValue anInfo)
    {
	myActionId = anActionId;
	myTypeOfInvokedAction = aTypeOfInvokedAction;
	myInfo = anInfo;
    }

    public ActionResultDataContainer(int anActionId, ActionResultDataTypeOfInvokedActionValue aTypeOfInvokedAction, ActionResultDataInfoValue anInfo, String anAdditionalInfo)
    {
	// Chains to the three-argument form, then adds the additional info.
	this(anActionId, aTypeOfInvokedAction, anInfo);
	myAdditionalInfo = anAdditionalInfo;
    }

    public ActionResultDataContainer(int anActionId, ActionResultDataTypeOfInvokedActionValue aTypeOfInvokedAction, ActionResultDataInfoValue anInfo, String anAdditionalInfo, boolean anIsInfoMessage)
    {
	// Chains down so that the timestamp and the first four fields are set before the flag.
	this(anActionId, aTypeOfInvokedAction, anInfo, anAdditionalInfo);
	myIsInfoMessage = anIsInfoMessage;
    }

    public String getTimeStamp()
    {
	return myTimeStamp;
    }

    public int getActionId()
    {
	return myActionId;
    }

    public ActionResultDataTypeOfInvokedActionValue getTypeOfInvokedAction()
    {
	return myTypeOfInvokedAction;
    }

    public ActionResultDataInfoValue getInfo()
    {
	return myInfo;
    }

    public String getAdditionalInfo()
    {
	return myAdditionalInfo;
    }

    /** An info message reports a finding, not the failure of the action. */
    public boolean isInfoMessage()
    {
	return myIsInfoMessage;
    }

    public String toString()
    {
	// Lists each field on its own tab-indented line, starting with a newline.
	return "\n\tmyTimeStamp: " + myTimeStamp + "\n\tmyActionId: " + myActionId + "\n\tmyTypeOfInvokedAction: " + myTypeOfInvokedAction
	    + "\n\tmyInfo: " + myInfo + "\n\tmyAdditionalInfo: " + myAdditionalInfo + "\n\tmyIsInfoMessage: " + myIsInfoMessage;
    }
}
