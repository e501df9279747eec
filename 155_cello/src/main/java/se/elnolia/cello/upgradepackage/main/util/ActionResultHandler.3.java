package se.elnolia.cello.upgradepackage.main.util;

import java.util.Collection;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ActionResultDataContainer;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataInfoValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.VerifyInfoValue;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyInformationRejectedEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyInformationRejectedEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRejectedEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyUpdateFailed;

/**
 * Static helpers that turn a verification failure or rejection into a list of
 * ActionResultDataContainer entries for the 'ActionResult' attribute. The list is passed to the
 * VerifyClientInterface and then each entry is traced. In every overload the first entry is a
 * general header, followed by the detailed reasons.
 */
public class ActionResultHandler {

    /**
     * The attribute 'ActionResult' will be set together with the information of the event.
     * 
     * @param anActionID ... the action ID
     * @param anAdditionalResultDatas ... holds a collection of <code>AdditionalResultData</code> instances
     * @param aVerifyClient ... the <code>VerifyClient</code> instance it is a response to
     * @param aVerifyUpdateFailed ... that reports a throwable preventing to successfully perform the verification.
     **/
     
    public static void setActionResult(int anActionID, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyUpdateFailed aVerifyUpdateFailed){            
        
        // The debug text is built only when trace level 20 is enabled, which avoids the string
        // concatenation otherwise.
        if( Trace.valid( ActionResultHandler.class , 20 ) ){
            Trace.debug(
                        ActionResultHandler.class,
                        20,
                        "setActionResult(int anActionID, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyUpdateFailed aVerifyUpdateFailed)",
                        "anActionID: "+anActionID+"\n"+
                        "\tanAdditionalResultDatas: "+anAdditionalResultDatas+"\n"+
                        "\taVerifyClient: "+aVerifyClient+"\n"+
                        "\taVerifyUpdateFailed: "+aVerifyUpdateFailed
                       );
        }
        
        // Throwable is caught so that any failure is logged instead of propagated to the caller.
        // This includes a null collection, a null aVerifyUpdateFailed, or a collection element
        // that is not an AdditionalResultData.
        try{
            java.util.Vector vectActionResult = new java.util.Vector(1);
            // The header entry is always first and always uses the Upgrade action type and
            // ExecutionFailed, whatever action was actually invoked.
            vectActionResult.addElement( new ActionResultDataContainer(
                                                                        anActionID,
                                                                        ActionResultDataTypeOfInvokedActionValue.Upgrade,
                                                                        ActionResultDataInfoValue.ExecutionFailed,
                                                                        "Not possible to upgrade",
                                                                        true
                                                                       )
                                       );
            // Every element of the collection is cast to AdditionalResultData. Any other element
            // type raises a ClassCastException, which is caught below before addActionResult runs.
            // An empty collection adds nothing, leaving only the header and possibly the throwable
            // message.
            java.util.Iterator iteratorAdditionalResultDatas = anAdditionalResultDatas.iterator();
            AdditionalResultData additionalResultData = null;
            while(iteratorAdditionalResultDatas.hasNext()){
                // Each additional result keeps its own add-info text; its info ID is translated
                // into the info value of the entry.
                additionalResultData = (AdditionalResultData)iteratorAdditionalResultDatas.next();
                vectActionResult.addElement( new ActionResultDataContainer(
                                                                            anActionID, 
                                                                            ActionResultDataTypeOfInvokedActionValue.Upgrade,
                                                                            translateReasonToVerifyInfoValue(additionalResultData.getInfoID()),
                                                                            additionalResultData.getAddInfo()
                                                                           )
                                           );
            }
            
            // The throwable message is added only when it is neither null nor empty. Otherwise the
            // result holds just the header and the additional result entries.
            if(       aVerifyUpdateFailed.getThrowableMessage() != null
                   && !aVerifyUpdateFailed.getThrowableMessage().equals("") ){            
                vectActionResult.addElement( new ActionResultDataContainer(
                                                                            anActionID, 
                                                                            ActionResultDataTypeOfInvokedActionValue.Upgrade,
                                                                            VerifyInfoValue.Unspecified,
                                                                            aVerifyUpdateFailed.getThrowableMessage()
                                                                          )
                                           );
            }
            
            // The list is handed to the client before any logging, so a failure while tracing the
            // entries cannot stop the ActionResult from being set. Any exception thrown before
            // this line means addActionResult is never called and the client gets nothing.
            aVerifyClient.addActionResult(vectActionResult);
            
            // The vector always holds at least the header entry at this point, so this branch is
            // always taken.
            if( !vectActionResult.isEmpty() ){
                Trace.info( ActionResultHandler.class, "setActionResult ( BlockingVerifyInformationRejectedEvent aBlockingVerifyInformationRejectedEvent )", "The verification phase detected following problems:"  );
                java.util.Iterator vectActionResultItr = vectActionResult.iterator();
                ActionResultDataContainer actionResultDataContainer = null;
                // The counter starts at 1, so the logged result numbers match the 1-based position
                // in the vector. The header is "Result 1". Non-info entries are logged as
                // warnings, info entries as info.
                for(int i = 1; vectActionResultItr.hasNext(); i++){
                    actionResultDataContainer = (ActionResultDataContainer)vectActionResultItr.next();
                    if(!actionResultDataContainer.isInfoMessage() ){
                        Trace.warning(
                                        ActionResultHandler.class,
                                        "setActionResult(int anActionID, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyUpdateFailed aVerifyUpdateFailed)",
                                        "Result "+i+" of invoked action:"+
                                        "\n\t"+actionResultDataContainer
                                     );
                    }else{
                        Trace.info(
                                        ActionResultHandler.class,
                                        "setActionResult(int anActionID, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyUpdateFailed aVerifyUpdateFailed)",
                                        "Result "+i+" of invoked action:"+
                                        "\n\t"+actionResultDataContainer
                                     );
                    }
                }
            }
        }catch(Throwable throwable){
            Trace.error(
                        ActionResultHandler.class,
                        "setActionResult(int anActionID, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyUpdateFailed aVerifyUpdateFailed)",
                        throwable.getClass().getName()+" caught when attempting to set the attribute 'ActionResult'."+
                        "aVerifyUpdateFailed: "+aVerifyUpdateFailed+
                        "\n\tThrowable information: "+throwable.toString(),
                        throwable
                       );
        }
    }
    
    
    
    
    /**
     * Set the information for the attribute <code>ActionResult</code> for the given <code>BlockingVerifyInformationRejectedEvent</code>,
     * using the action ID that the <code>VerifyClientInterface</code> holds for the requested action.
     * 
     * @param aBlockingVerifyInformationRejectedEvent  ... the received <code>BlockingVerifyInformationRejectedEvent</code> object to handle
     * @param aVerifyClientInterface    ... the <code>VerifyClientInterface</code> instance the event is a response to
     * @param anActionResultDataTypeOfInvokedActionValue ... A constant that describes the requested action
     **/
    public static void setActionResult( BlockingVerifyInformationRejectedEvent aBlockingVerifyInformationRejectedEvent, VerifyClientInterface aVerifyClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue ){            
        // The action ID is taken from the client for the given action type, so the client must
        // already hold an ID for that type.
        int anActionID = aVerifyClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);
        setActionResult( anActionID, aBlockingVerifyInformationRejectedEvent, aVerifyClientInterface, anActionResultDataTypeOfInvokedActionValue );
    }
    
    
    		
    /**
     * Set the information for the attribute <code>ActionResult</code> for the given <code>BlockingVerifyInformationRejectedEvent</code>. 
     * The first entry that is added is an info message 'Not possible to upgrade'. Then all attributes of the 
     * event are set in a more detailed manner, 
     * e.g. which subracks was not supported and will make it impossible to handle the requested action.
     * 
     * @param anActionID ... the action ID
     * @param aBlockingVerifyInformationRejectedEvent  ... the received <code>BlockingVerifyInformationRejectedEvent</code> object to handle
     * @param aVerifyClientInterface    ... the <code>VerifyClientInterface</code> instance the event is a response to
     * @param anActionResultDataTypeOfInvokedActionValue ... A constant that describes the requested action
     **/
    public static void setActionResult( int anActionID, BlockingVerifyInformationRejectedEvent aBlockingVerifyInformationRejectedEvent, VerifyClientInterface aVerifyClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue ){
        // The debug text is built only when trace level 20 is enabled.
        if( Trace.valid( ActionResultHandler.class , 20 ) ){
            Trace.debug(    ActionResultHandler.class,
                            20,
                            "setActionResult ( int anActionID, BlockingVerifyInformationRejectedEvent aBlockingVerifyInformationRejectedEvent, VerifyClientInterface aVerifyClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
                            "anActionID: "+anActionID+"\n"+
                            "\taBlockingVerifyInformationRejectedEvent: "+aBlockingVerifyInformationRejectedEvent+"\n"+
                            "\taVerifyClientInterface: "+aVerifyClientInterface+"\n"+
                            "\tanActionResultDataTypeOfInvokedActionValue: "+anActionResultDataTypeOfInvokedActionValue
                       );
        }
        
        try{
            java.util.Vector vectActionResult = new java.util.Vector(1);
            // The header here uses ActionResultDataInfoValue.Executed and the caller's action
            // type. The Collection overload above instead uses ExecutionFailed and always Upgrade.
            vectActionResult.addElement( new ActionResultDataContainer(
                                                                        anActionID,
                                                                        anActionResultDataTypeOfInvokedActionValue,
                                                                        ActionResultDataInfoValue.Executed,
                                                                        "Not possible to upgrade",
                                                                        true
                                                                       )
                                       );
            // The null check of getFirstSequenceInformation() must come before the label accesses,
            // and the label null check before equals(""). The short-circuit || order keeps these
            // from throwing. A null supportedSequenceInformation still throws and is caught below.
            if(       aBlockingVerifyInformationRejectedEvent.supportedSequenceInformation.getFirstSequenceInformation() == null
                   || aBlockingVerifyInformationRejectedEvent.supportedSequenceInformation.getFirstSequenceInformation().label == null
                   || aBlockingVerifyInformationRejectedEvent.supportedSequenceInformation.getFirstSequenceInformation().label.equals("") ){
               vectActionResult.addElement( new ActionResultDataContainer(
                                                                            anActionID,
                                                                            anActionResultDataTypeOfInvokedActionValue,
                                                                            VerifyInfoValue.UpgradeFromCurrentUpgradePackageNotAllowed,
                                                                            "No valid from version supporting the invoked variant of upgrade action was found.",
                                                                            true
                                                                           )
                                           );
            }
            
            
            
            // The result of handleActionResult replaces the local vector. Whatever it returns,
            // including anything it added, is what the size check and addActionResult see. The
            // event's fields are passed positionally, so the argument order must match that
            // method's parameter order exactly.
            vectActionResult = handleActionResult(anActionID, anActionResultDataTypeOfInvokedActionValue, vectActionResult, aBlockingVerifyInformationRejectedEvent.subracksNotSupportedInformation, aBlockingVerifyInformationRejectedEvent.verifyCVsToBeCreatedResult, aBlockingVerifyInformationRejectedEvent.failedLoadModulesChecksumErrorInformation, aBlockingVerifyInformationRejectedEvent.nonSupportedPIUs, aBlockingVerifyInformationRejectedEvent.nonOperationalPIUs, aBlockingVerifyInformationRejectedEvent.faultyMainMPs, aBlockingVerifyInformationRejectedEvent.reportedPgms, aBlockingVerifyInformationRejectedEvent.nonSupportedPIUsWithPgmAndInitialConfig, aBlockingVerifyInformationRejectedEvent.notInstalledLMsInformation, aBlockingVerifyInformationRejectedEvent.notConnectedPIUs, aBlockingVerifyInformationRejectedEvent.notAllowedLM_TypesInSWA_Connections, aBlockingVerifyInformationRejectedEvent.inconsistentPiuTypeLoadListsInformation, aBlockingVerifyInformationRejectedEvent.piuTypeConfigOverlappInformation, aBlockingVerifyInformationRejectedEvent.programInstancesConsistencyInformations, aBlockingVerifyInformationRejectedEvent.heapSizeConsistentInformations, aBlockingVerifyInformationRejectedEvent.poolSizeConsistentInformations, aBlockingVerifyInformationRejectedEvent.mandatoryLoaderDataConsistencyInformations, aBlockingVerifyInformationRejectedEvent.deviceLoaderInformationDataConsistencyInformations, aBlockingVerifyInformationRejectedEvent.loaderNameNotAllowedForProgramParentInformations, aBlockingVerifyInformationRejectedEvent.coreMPsFTC_StatusInformation, aBlockingVerifyInformationRejectedEvent.connectedC_AUE_Repertoires, aBlockingVerifyInformationRejectedEvent.programsWithRefToMissingLMInfos);
            
            // A size of at most one means the sequence check and handleActionResult added no
            // failure reason, leaving only the header. A fallback Unspecified entry carrying the
            // whole event's text is then appended, so the client always gets at least one entry
            // beyond an empty list. For example, a vector of size 1 becomes size 2.
            if(vectActionResult.size() <= 1){           
                Trace.warning(
                                ActionResultHandler.class,
                                "setActionResult ( BlockingVerifyInformationRejectedEvent aBlockingVerifyInformationRejectedEvent )",
                                "No failure reason has been set to the attribute 'ActionResult' for any reason. It should have..."+
                                "\n\taBlockingVerifyInformationRejectedEvent: "+aBlockingVerifyInformationRejectedEvent
                             );
                vectActionResult.addElement( new ActionResultDataContainer(
                                                                            anActionID,
                                                                            anActionResultDataTypeOfInvokedActionValue,
                                                                            ActionResultDataInfoValue.Unspecified,
                                                                            "The reason for the failure is 'aBlockingVerifyInformationRejectedEvent': "+aBlockingVerifyInformationRejectedEvent
                                                                           )
                                           );
            }
            
            aVerifyClientInterface.addActionResult(vectActionResult);
            
            // After the fallback above the vector holds at least one entry, so this branch is
            // always taken.
            if( !vectActionResult.isEmpty() ){
                Trace.info( ActionResultHandler.class, "setActionResult ( BlockingVerifyInformationRejectedEvent aBlockingVerifyInformationRejectedEvent )", "The verification phase detected following problems:"  );
                java.util.Iterator vectActionResultItr = vectActionResult.iterator();
                ActionResultDataContainer actionResultDataContainer = null;
                // The counter starts at 1, so the header is logged as "Result 1" and each detail
                // follows in vector order.
                for(int i = 1; vectActionResultItr.hasNext(); i++){
                    actionResultDataContainer = (ActionResultDataContainer)vectActionResultItr.next();
                    if(!actionResultDataContainer.isInfoMessage() ){
                        Trace.warning(
                                        ActionResultHandler.class,
                                        "setActionResult ( BlockingVerifyInformationRejectedEvent aBlockingVerifyInformationRejectedEvent )",
                                        "Result "+i+" of invoked action:"+
                                        "\n\t"+actionResultDataContainer
                                     );
                    }else{
                        Trace.info(
                                        ActionResultHandler.class,
                                        "setActionResult ( BlockingVerifyInformationRejectedEvent aBlockingVerifyInformationRejectedEvent )",
                                        "Result "+i+" of invoked action:"+
                                        "\n\t"+actionResultDataContainer
                                     );
                    }
                }
            }
        }catch(Throwable throwable){
            // Failures are logged, not rethrown. If the throw happens before addActionResult, the
            // client receives no ActionResult for this event.
            Trace.error(
                        ActionResultHandler.class,
                        "setActionResult ( BlockingVerifyInformationRejectedEvent aBlockingVerifyInformationRejectedEvent )",
                        throwable.getClass().getName()+" caught when attempting to set the attribute 'ActionResult'."+
                        "aBlockingVerifyInformationRejectedEvent: "+aBlockingVerifyInformationRejectedEvent+
                        "\n\tException information: "+throwable.toString(),
                        throwable
                       );
        }
    }
    
    
    /**
     * Set the information for the attribute <code>ActionResult</code> for the given <code>VerifyRejectedEvent</code>. 
     * The first entry that is added reports that the execution failed. The second one holds the 
     * event itself as the reason for the failure.
     * 
     * @param anActionID ... the action ID
     * @param aVerifyRejectedEvent  ... the received <code>VerifyRejectedEvent</code> object to handle
     * @param aVerifyClientInterface    ... the <code>VerifyClientInterface</code> instance the <code>VerifyRejectedEvent</code> is a response to
     * @param anActionResultDataTypeOfInvokedActionValue ... A constant that describes the requested action
     **/
    public static void setActionResult( int anActionID, VerifyRejectedEvent aVerifyRejectedEvent, VerifyClientInterface aVerifyClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue ){
        // The debug text is built only when trace level 20 is enabled.
        if( Trace.valid( ActionResultHandler.class , 20 ) ){
            Trace.debug(
                        ActionResultHandler.class,
                        20,
                        "setActionResult ( int anActionID, VerifyRejectedEvent aVerifyRejectedEvent, VerifyClientInterface aVerifyClientInterface )",
                        "anActionID: "+anActionID+"\n"+
                        "\taVerifyRejectedEvent: "+aVerifyRejectedEvent+"\n"+
                        "\taVerifyClientInterface: "+aVerifyClientInterface+"\n"+
                        "\tanActionResultDataTypeOfInvokedActionValue: "+anActionResultDataTypeOfInvokedActionValue
                       );
        }
        
        try{
            // The capacity is 2 because this overload always builds exactly two entries: the
            // failure marker and the reason.
            java.util.Vector vectActionResult = new java.util.Vector(2);
            // This entry carries no text; it only marks the action as failed.
            vectActionResult.addElement( new ActionResultDataContainer(
                                                                        anActionID,
                                                                        anActionResultDataTypeOfInvokedActionValue,
                                                                        ActionResultDataInfoValue.ExecutionFailed
                                                                       )
                                       );
            // The event's own string form is the only reason given, so its toString output is what
            // the client sees.
            vectActionResult.addElement( new ActionResultDataContainer(
                                                                        anActionID,
                                                                        anActionResultDataTypeOfInvokedActionValue,
                                                                        ActionResultDataInfoValue.Unspecified,
                                                                        "The reason for the failure is\n\t"+
                                                                        "'aVerifyRejectedEvent': "+aVerifyRejectedEvent
                                                                       )
                                       );
            
            aVerifyClientInterface.addActionResult(vectActionResult);
            
            Trace.info(
                        ActionResultHandler.class,
                        "setActionResult ( VerifyRejectedEvent aVerifyRejectedEvent, VerifyClientInterface aVerifyClientInterface )",
                        "The verification phase detected following errors (see next message):"
                       );
            java.util.Iterator vectActionResultItr = vectActionResult.iterator();
            ActionResultDataContainer actionResultDataContainer = null;
            for(int i = 1; vectActionResultItr.hasNext(); i++){
                actionResultDataContainer = (ActionResultDataContainer)vectActionResultItr.next();
                // The first entry is only the bare ExecutionFailed marker, so it is skipped here
                // and only the reason entries are logged. The numbering still counts it, so the
                // single reason is logged as "Reason 2".
                if(i != 1){
                    if(actionResultDataContainer.isInfoMessage() ){
                        Trace.info(
                                        ActionResultHandler.class,
                                        "setActionResult ( VerifyRejectedEvent aVerifyRejectedEvent, VerifyClientInterface aVerifyClientInterface )",
                                        "Reason "+i+" for the failure of invoked action:"+
                                        "\n\t"+actionResultDataContainer
                                     );
                    }else{
                        Trace.warning(
                                        ActionResultHandler.class,
                                        "setActionResult ( VerifyRejectedEvent aVerifyRejectedEvent, VerifyClientInterface aVerifyClientInterface )",
                                        "Reason "+i+" for the failure of invoked action:"+
                                        "\n\t"+actionResultDataContainer
                                     );
                    }
                }
            }
        }catch(java.lang.Exception exception){
            Trace.error(
                        ActionResultHandler.class,
                        "setActionResult ( VerifyRejectedEvent aVerifyRejectedEvent )",
                        "Exception caught when attempting to set the attribute 'ActionResult'."+
                        "aVerifyRejectedEvent: "+aVerifyRejectedEvent+
                        "\n\tException information: "+exception.toString(),
                        exception
                       );
        }
    }
    
    
    /**
     * Set the information for the attribute <code>ActionResult</code> for the given <code>VerifyInformationRejectedEvent</code>,
     * using the action ID that the <code>VerifyClientInterface</code> holds for the requested action.
     * 
     * @param aVerifyInformationRejectedEvent  ... the received <code>VerifyInformationRejectedEvent</code> object to handle
     * @param aVerifyClientInterface    ... the <code>VerifyClientInterface</code> instance the <code>VerifyInformationRejectedEvent</code> is a response to
     * @param anActionResultDataTypeOfInvokedActionValue ... A constant that describes the requested action
     **/
    public static void setActionResult( VerifyInformationRejectedEvent aVerifyInformationRejectedEvent, VerifyClientInterface aVerifyClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue ){            
        // The action ID is looked up from the client for the given action type before delegating
        // to the overload that takes it explicitly.
        int anActionID = aVerifyClientInterface.getActionID( anActionResultDataTypeOfInvokedActionValue );
        setActionResult( anActionID, aVerifyInformationRejectedEvent, aVerifyClientInterface, anActionResultDataTypeOfInvokedActionValue );
    
    }
    
}
