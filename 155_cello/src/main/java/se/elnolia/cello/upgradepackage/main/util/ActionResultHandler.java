package se.elnolia.cello.upgradepackage.main.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import se.elnolia.cello.upgradepackage.delete.UpgradePackageLoadModuleFileHolder;
import se.elnolia.cello.upgradepackage.information.ReadRefCV_InfoValue;
import se.elnolia.cello.upgradepackage.information.ReferringConfigurationVersionInfo;
import se.elnolia.cello.upgradepackage.information.event.ReadRefCV_InfoConfirmedEvent;
import se.elnolia.cello.upgradepackage.information.event.ReadRefCV_InfoRejectedEvent;
import se.elnolia.cello.upgradepackage.main.interfaces.NonBlockingClientInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModuleInformation;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkConfirmedEvent;
import se.elnolia.cello.upgradepackage.shrink.ShrinkInfoValue;
import se.elnolia.cello.upgradepackage.shrink.ShrinkRejectReasonEnum;
import se.elnolia.cello.upgradepackage.shrink.ShrinkRejectedEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ActionResultDataContainer;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataInfoValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;

/**
 * Turns confirm and reject events of the 'shrink' and 'readReferringCV_Info' actions into lists of
 * ActionResultDataContainer. Each list is handed to the client interface through addActionResult
 * and then traced entry by entry. The class keeps no state apart from the cached Class used as the
 * trace source.
 */
public class ActionResultHandler {
	
	/**
	 * Trace source for the warning and info calls. It stays null until the first such call, which
	 * assigns it inside the conditional expression; later calls reuse the stored value.
	 */
	static Class class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler;

	/**
	 * Sets the attribute 'ActionResult' to show the result of a 'shrink' action invoke (reject event).
	 * 
	 * 
	 * @param anActionID
	 * 			The ID of the invoked 'shrink()' action.
	 * 
	 * @param aShrinkRejectedEvent
	 * 			Contains information concerning the rejection of a HSI shrink.
	 * 
	 * @param aShrinkClientInterface
	 * 			The client interface that the 'shrink()' action was delivered to.
	 */	
	public void setActionResult(	int anActionID,
									ShrinkRejectedEvent aShrinkRejectedEvent,
									ShrinkClientInterface aShrinkClientInterface,
									ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		
		if(Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
						20,
						"setActionResult(int anActionID, ShrinkRejectedEvent aShrinkRejectedEvent, ShrinkClientInterface aShrinkClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
						"anActionID: " + anActionID +	"\n\t" +
						"aShrinkRejectedEvent: " + aShrinkRejectedEvent + "\n\t" +
						"aShrinkClientInterface: " + aShrinkClientInterface + "\n\t" +
						"anActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue);	
		}
		
		// Any Throwable is caught and only traced, so the caller never sees a failure. If the
		// failure comes before addActionResult, for example from a null event, no action result is
		// set at all.
		try {

			Vector actionResultContainers = new Vector();
			
			// Check what type of reject reason it is...
			if(aShrinkRejectedEvent.getShrinkRejectReason().getValue() == ShrinkRejectReasonEnum.IllegalTypeOfUP.getValue()) {
				// Unlike the other branches, this one passes only the additional information,
				// without the reason's description.
				actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																				anActionResultDataTypeOfInvokedActionValue,
																				ShrinkInfoValue.IllegalTypeOfUP,
																				aShrinkRejectedEvent.getAdditionalInformation()));
				
			}else if(aShrinkRejectedEvent.getShrinkRejectReason().getValue() == ShrinkRejectReasonEnum.MoreThanOneUP.getValue()) {
				actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																				anActionResultDataTypeOfInvokedActionValue,
																				ShrinkInfoValue.MoreThanOneUP,
																				aShrinkRejectedEvent.getShrinkRejectReason().getDescription() + "\n\t" +
																				aShrinkRejectedEvent.getAdditionalInformation()));
				
			}else if(aShrinkRejectedEvent.getShrinkRejectReason().getValue() == ShrinkRejectReasonEnum.OnlyAllowedOnCurrentUP.getValue()) {
				actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																				anActionResultDataTypeOfInvokedActionValue,
																				ShrinkInfoValue.OnlyAllowedOnCurrentUP,
																				aShrinkRejectedEvent.getShrinkRejectReason().getDescription() + "\n\t" +
																				aShrinkRejectedEvent.getAdditionalInformation()));
				
			}else if(aShrinkRejectedEvent.getShrinkRejectReason().getValue() == ShrinkRejectReasonEnum.Unspecified.getValue()) {
				actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																				anActionResultDataTypeOfInvokedActionValue,
																				ShrinkInfoValue.Unspecified,
																				aShrinkRejectedEvent.getShrinkRejectReason().getDescription() + "\n\t" +
																				aShrinkRejectedEvent.getAdditionalInformation()));	
			}else {
				// A reason value that matches none of the known ones is still reported, as
				// Unspecified, with the text "Unknown reject reason:" in front of the additional
				// information.
				actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																				anActionResultDataTypeOfInvokedActionValue,
																				ShrinkInfoValue.Unspecified,
																				aShrinkRejectedEvent.getShrinkRejectReason().getDescription() + "\n\t" +
																				"Unknown reject reason: " + aShrinkRejectedEvent.getAdditionalInformation()));
			}

			// ... and set the action result!
			aShrinkClientInterface.addActionResult(actionResultContainers);
			
			// ... and log
			if(!actionResultContainers.isEmpty()) {
				// Every branch above adds exactly one container, so this warning is always written
				// once the result is set. Logging happens after addActionResult, so a failure
				// there skips these traces and leaves only the error trace.
				Trace.warning(
						class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler,
								"setActionResult (int anActionID, ShrinkRejectedEvent aShrinkRejectedEvent, ShrinkClientInterface aShrinkClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
								"The HSI shrink couldn't be executed for any reason, see details below."
							);
				
				Iterator aIterator = actionResultContainers.iterator();
				// x starts at 1, so the entries are traced as "Result 1", "Result 2" and so on, in
				// the order they were added.
				for(int x=1; aIterator.hasNext(); x++) {
					Trace.warning(
							class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler,
									"setActionResult (int anActionID, ShrinkRejectedEvent aShrinkRejectedEvent, ShrinkClientInterface aShrinkClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
									"Result " + x + " of invoked action:" + "\n\t" + aIterator.next()
								);
				}
			}
			
		} catch (Throwable aThrowable) {
			// The catch also covers the trace calls, so a failure while logging is reported even
			// though the action result was already set.
			Trace.error(this.getClass(),
						"setActionResult(int anActionID, ShrinkRejectedEvent aShrinkRejectedEvent, ShrinkClientInterface aShrinkClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
						aThrowable.getClass().getName() + " caught when attempting to set the attribute 'ActionResult'." +
						"aShrinkRejectedEvent: " + aShrinkRejectedEvent + "\n\t" + "Throwable information: " + aThrowable,
						aThrowable);
		}	
	}
	
	/**
	 * Sets the attribute 'ActionResult' to show the result of a 'readReferringCV_Info' action invoke (confirm event).
	 * 
	 * 
	 * @param anActionID
	 * 			The ID of the invoked 'readReferringCV_Info' action.
	 * 
	 * @param aReadRefCV_InfoConfirmedEvent
	 * 			Contains information concerning the confirmation of a readReferringCV_Info action.
	 * 
	 * @param aNonBlockingClientInterface
	 * 			The client interface that the 'readReferringCV_Info' action was delivered to.
	 */	
	public void setActionResult(	int anActionID,
									ReadRefCV_InfoConfirmedEvent aReadRefCV_InfoConfirmedEvent,
									NonBlockingClientInterface aNonBlockingClientInterface,
									ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		
		if(Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
						20,
						"setActionResult(int anActionID, ReadRefCV_InfoConfirmedEvent aReadRefCV_InfoConfirmedEvent, NonBlockingClientInterface aNonBlockingClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
						"anActionID: " + anActionID +	"\n\t" +
						"aReadRefCV_InfoConfirmedEvent: " + aReadRefCV_InfoConfirmedEvent + "\n\t" +
						"aNonBlockingClientInterface: " + aNonBlockingClientInterface + "\n\t" +
						"anActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue);	
		}
		
		try {
			
			Collection aReferringCV_Infos	= aReadRefCV_InfoConfirmedEvent.getReferringConfigurationVersionInfos();
			// The count covers every element of the collection, e.g. two referring CVs give "The
			// number of referring CVs: 2".
			String aDummyDevInfo			= "The number of referring CVs: " + aReferringCV_Infos.size();
			// The Executed container always comes first. A ReferringCV_Info container follows only
			// when at least one CV line was appended below; with no referring CVs, the result
			// holds just the Executed entry.
			Vector actionResultContainers	= new Vector(1);
			actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																			anActionResultDataTypeOfInvokedActionValue,
																			ReadRefCV_InfoValue.Executed,
																			aDummyDevInfo));
			
			String aCV_Info = "";
			String anUP_Type_Info = "";
			
			for(Iterator	aIterator_of_ReferringCV_Infos = aReferringCV_Infos.iterator();
							aIterator_of_ReferringCV_Infos.hasNext();) {
				
				// Every element must be a ReferringConfigurationVersionInfo. Any other type throws
				// ClassCastException, which the catch traces, and no action result is set.
				ReferringConfigurationVersionInfo aReferringCV_Info	= (ReferringConfigurationVersionInfo)aIterator_of_ReferringCV_Infos.next();
				
				anUP_Type_Info = aReferringCV_Info.activatedTypeOfUP.getDescription();
								
				// Can not use ActivatedTypeOfUP.getDescription for the 'undefined' value...
				
				if(aReferringCV_Info.activatedTypeOfUP.isUndefined()){
					// An undefined type is reported with the Adapted description, so every CV line
					// names a type.
					anUP_Type_Info = ActivatedTypeOfUP.Adapted.getDescription();
				}
				
				// Each CV adds one line, e.g. "\n\tCV name: CV_A  UP type in CV: " followed by the
				// type description. The lines are appended in the collection's iteration order.
				aCV_Info =	aCV_Info	+ "\n\t" + 
									"CV name: " + aReferringCV_Info.configurationVersionName	+
									"  " +
									"UP type in CV: " + anUP_Type_Info;
				
				
			}
			if(aCV_Info != ""){
				actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																				anActionResultDataTypeOfInvokedActionValue,
																				ReadRefCV_InfoValue.ReferringCV_Info,
																				aCV_Info));	
			}

			
			// Set the action result!
			aNonBlockingClientInterface.addActionResult(actionResultContainers);
			
			// ... and log
			if(!actionResultContainers.isEmpty()) {
				Trace.info(
						class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler,
								"setActionResult(int anActionID, ReadRefCV_InfoConfirmedEvent aReadRefCV_InfoConfirmedEvent, NonBlockingClientInterface aNonBlockingClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
								"The action read referring ConfigurationVersion information executed (see below for details)."
							);
				
				Iterator aIterator = actionResultContainers.iterator();
				for(int x=1; aIterator.hasNext(); x++) {
					Trace.info(
							class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler,
									"setActionResult(int anActionID, ReadRefCV_InfoConfirmedEvent aReadRefCV_InfoConfirmedEvent, NonBlockingClientInterface aNonBlockingClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
									"Result " + x + " of invoked action:" + "\n\t" + aIterator.next()
								);
				}
			}
			
		} catch (Throwable aThrowable) {
			// A failure before addActionResult means the client gets no result for this action ID.
			Trace.error(this.getClass(),
						"setActionResult(int anActionID, ReadRefCV_InfoConfirmedEvent aReadRefCV_InfoConfirmedEvent, NonBlockingClientInterface aNonBlockingClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
						"Throwable caught when attempting to set the attribute 'ActionResult'." +
						"aReadRefCV_InfoConfirmedEvent: " + aReadRefCV_InfoConfirmedEvent + "\n\t" +
						"Throwable information: " + aThrowable,
						aThrowable);
		}	
	}
	
	/**
	 * Sets the attribute 'ActionResult' to show the result of a 'readReferringCV_Info' action invoke (reject event).
	 * 
	 * 
	 * @param anActionID
	 * 			The ID of the invoked 'readReferringCV_Info' action.
	 * 
	 * @param aReadRefCV_InfoRejectedEvent
	 * 			Contains information concerning the rejection of a readReferringCV_Info action.
	 * 
	 * @param aNonBlockingClientInterface
	 * 			The client interface that the 'readReferringCV_Info' action was delivered to.
	 */	
	public void setActionResult(	int anActionID,
									ReadRefCV_InfoRejectedEvent aReadRefCV_InfoRejectedEvent,
									NonBlockingClientInterface aNonBlockingClientInterface,
									ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		
		if(Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
						20,
						"setActionResult(int anActionID, ReadRefCV_InfoRejectedEvent aReadRefCV_InfoRejectedEvent, NonBlockingClientInterface aNonBlockingClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
						"anActionID: " + anActionID +	"\n\t" +
						"aReadRefCV_InfoRejectedEvent: " + aReadRefCV_InfoRejectedEvent + "\n\t" +
						"aNonBlockingClientInterface: " + aNonBlockingClientInterface + "\n\t" +
						"anActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue);	
		}
		
		try {

			Vector actionResultContainers = new Vector();
			// A rejection always produces exactly one ExecutionFailed container. Its text is the
			// reason's description and the additional information, separated by "\n\t".
			actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																			anActionResultDataTypeOfInvokedActionValue,
																			ReadRefCV_InfoValue.ExecutionFailed,
																			aReadRefCV_InfoRejectedEvent.getReadRefCV_InfoRejectReason().getDescription() + "\n\t" +
																			aReadRefCV_InfoRejectedEvent.getAdditionalInformation()));
			

			// ... and set the action result!
			aNonBlockingClientInterface.addActionResult(actionResultContainers);
			
			// ... and log
			if(!actionResultContainers.isEmpty()) {
				Trace.warning(
						class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler,
								"setActionResult(int anActionID, ReadRefCV_InfoRejectedEvent aReadRefCV_InfoRejectedEvent, NonBlockingClientInterface aNonBlockingClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
								"Read referring CV info couldn't be executed for any reason, see details below."
							);
				
				Iterator aIterator = actionResultContainers.iterator();
				for(int x=1; aIterator.hasNext(); x++) {
					Trace.warning(
							class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler,
									"setActionResult(int anActionID, ReadRefCV_InfoRejectedEvent aReadRefCV_InfoRejectedEvent, NonBlockingClientInterface aNonBlockingClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
									"Result " + x + " of invoked action:" + "\n\t" + aIterator.next()
								);
				}
			}
			
		} catch (Throwable aThrowable) {
			Trace.error(this.getClass(),
						"setActionResult(int anActionID, ReadRefCV_InfoRejectedEvent aReadRefCV_InfoRejectedEvent, NonBlockingClientInterface aNonBlockingClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
						aThrowable.getClass().getName() + " caught when attempting to set the attribute 'ActionResult'." +
						"aReadRefCV_InfoRejectedEvent: " + aReadRefCV_InfoRejectedEvent + "\n\t" + "Throwable information: " + aThrowable,
						aThrowable);
		}	
	}

	/**
	 * Sets the attribute 'ActionResult' to show the result of a 'shrink' action invoke (confirm event).
	 * 
	 * 
	 * @param anActionID
	 * 			The ID of the invoked 'shrink()' action.
	 * 
	 * @param aShrinkConfirmedEvent
	 * 			Contains information concerning the confirmation of a HSI shrink.
	 * 
	 * @param aShrinkClientInterface
	 * 			The client interface that the 'shrink()' action was delivered to.
	 */	
	public void setActionResult(	int anActionID,
									ShrinkConfirmedEvent aShrinkConfirmedEvent,
									ShrinkClientInterface aShrinkClientInterface,
									ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		
		if(Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
						20,
						"setActionResult(int anActionID, ShrinkConfirmedEvent aShrinkConfirmedEvent, ShrinkClientInterface aShrinkClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
						"anActionID: " + anActionID +	"\n\t" +
						"aShrinkConfirmedEvent: " + aShrinkConfirmedEvent + "\n\t" +
						"aShrinkClientInterface: " + aShrinkClientInterface + "\n\t" +
						"anActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue);	
		}
		
		try {
 
			Vector actionResultContainers = new Vector(1);
			// The count covers every key of the deleted load module map, including keys without
			// master file paths. It can therefore exceed the number of load modules listed in the
			// ShrinkedFiles text below.
			String aDummyDevInfo = "The number of deleted (shrinked) load modules: " + aShrinkConfirmedEvent.getDeletedLoadModulesInformation().getDeletedLoadModuleFilePathsMap().keySet().size();
			    		
    		actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																			anActionResultDataTypeOfInvokedActionValue,
																			ActionResultDataInfoValue.Executed,
																			aDummyDevInfo));
    		
    		
			Set hsiDeletedLoadModules = aShrinkConfirmedEvent.getDeletedLoadModulesInformation().getDeletedLoadModuleFilePathsMap().keySet();
			
			// The ShrinkedFiles container is added whenever the map has keys, even if no key has
			// master file paths; in that case its text stays empty.
			if(hsiDeletedLoadModules.size() > 0) {
				String aHsiDeletedLoadModulesString = "";
				UpgradePackageLoadModuleFileHolder anUpgradePackageLoadModuleFileHolder = null;
    	
    		
				for(Iterator anIterator_of_hsiDeletedLoadModuleFileHolders = hsiDeletedLoadModules.iterator(); anIterator_of_hsiDeletedLoadModuleFileHolders.hasNext(); ){

					LoadModuleInformation loadModuleInformation = (LoadModuleInformation)anIterator_of_hsiDeletedLoadModuleFileHolders.next();
 		
					// Keys of the map are LoadModuleInformation and values are
					// UpgradePackageLoadModuleFileHolder. Any other type throws ClassCastException
					// and ends in the catch without a result being set.
					anUpgradePackageLoadModuleFileHolder = (UpgradePackageLoadModuleFileHolder)aShrinkConfirmedEvent.getDeletedLoadModulesInformation().getDeletedLoadModuleFilePathsMap().get(loadModuleInformation);			    	    	
					Iterator aIterator_of_masterLoadModuleFilePaths = anUpgradePackageLoadModuleFileHolder.getMasterLoadModuleFilePaths().iterator();
				    
				    // Only load modules with master file paths are listed
				    if(aIterator_of_masterLoadModuleFilePaths.hasNext()){
    					// Example: one load module with two master paths adds "\n\tProduct number:
    					// N\n\tProduct revision: R\n\tLoad module file path: p1\n\tLoad module
    					// file path: p2\n".
    					aHsiDeletedLoadModulesString = aHsiDeletedLoadModulesString	+ "\n\t" +
													"Product number: " + loadModuleInformation.getProductNumber()	+ "\n\t" +
													"Product revision: " + loadModuleInformation.getProductRevision();
				    
						while(aIterator_of_masterLoadModuleFilePaths.hasNext()){
						    aHsiDeletedLoadModulesString = aHsiDeletedLoadModulesString	+ "\n\t"+
	        	  											"Load module file path: " + aIterator_of_masterLoadModuleFilePaths.next();    
						}
						
						// The trailing newline leaves a blank line between consecutive load
						// modules in the result text.
						aHsiDeletedLoadModulesString = aHsiDeletedLoadModulesString + "\n";
				    }
					
				}
				
				actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																				anActionResultDataTypeOfInvokedActionValue,
																				ShrinkInfoValue.ShrinkedFiles,
																				aHsiDeletedLoadModulesString));
			}
			
			
			// The log file entry is added only when a path is present. The result order is
			// therefore always Executed, then ShrinkedFiles if any, then ShrinkLogFile if any.
			if(aShrinkConfirmedEvent.getDeletedLoadModulesInformation().getShrinkLogFilePath() != null){
				actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																				anActionResultDataTypeOfInvokedActionValue,
																				ShrinkInfoValue.ShrinkLogFile,
																				aShrinkConfirmedEvent.getDeletedLoadModulesInformation().getShrinkLogFilePath()));				
			}
			

			// Set the action result!
			aShrinkClientInterface.addActionResult(actionResultContainers);
			
			// ... and log
			if(!actionResultContainers.isEmpty()) {
				Trace.info(
						class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler,
								"setActionResult(int anActionID, ShrinkConfirmedEvent aShrinkConfirmedEvent, ShrinkClientInterface aShrinkClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
								"The HSI shrink successfully executed (see below for details)."
							);
				
				Iterator aIterator = actionResultContainers.iterator();
				for(int x=1; aIterator.hasNext(); x++) {
					Trace.info(
							class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler,
									"setActionResult(int anActionID, ShrinkConfirmedEvent aShrinkConfirmedEvent, ShrinkClientInterface aShrinkClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
									"Result " + x + " of invoked action:" + "\n\t" + aIterator.next()
								);
				}
			}
			
		} catch (Throwable aThrowable) {
			// The result may already be set when the failure comes from the trace calls after
			// addActionResult.
			Trace.error(this.getClass(),
						"setActionResult(int anActionID, ShrinkConfirmedEvent aShrinkConfirmedEvent, ShrinkClientInterface aShrinkClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
						"Throwable caught when attempting to set the attribute 'ActionResult'." +
						"aShrinkConfirmedEvent: " + aShrinkConfirmedEvent + "\n\t" +
						"Throwable information: " + aThrowable,
						aThrowable);
		}	
	}
}
