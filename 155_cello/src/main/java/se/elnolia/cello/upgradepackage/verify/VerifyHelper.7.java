package se.elnolia.cello.upgradepackage.verify;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModulesWithLoaderNamesInformation;
import se.elnolia.cello.upgradepackage.proxy.repertoire.RepertoiresProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;
import se.elnolia.cello.upgradepackage.util.mohandler.activeotherlms.ActiveOtherLMsMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.jvm.JvmMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.swallocation.SwAllocationMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.webserver.WebServerMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Helper with methods that support the verification tasks.
 *
 */
public class VerifyHelper {

    /**
     * 
     * Verifies if the defined connections of load module types between SWA and JVM, WebServer and ActiveOtherLMs MOs will be retained after the upgrade.
     * 
     * For each of these MOs that references an SWA MO, the repertoires to be connected to that SWA MO are checked
     * for references to LMs that are not among the allowed LMs of the corresponding loader type.
     * 
     * For every such SWA MO the SWA MO, the connected MO and the repertoires referencing not expected LMs are collected in
     * a data container ( NotAllowedLM_TypesInSWA_ConnectionsInformation ) and a list of these data containers is returned.
     * 
     * 
     * @param aRepertoireReplacementData 
     * @param aRepertoiresProxy
     * @param aRepertoiresInTheUCF
     * @param anLMsOfTypesJVM_WebServerAndOther
     * 
     * @return Collection of NotAllowedLM_TypesInSWA_ConnectionsInformation
     *         NotAllowed LM Types Information in the SWA MOs
     * 
     * @throws VerifyUpgradeException
     */
    private static Collection verifyLM_TypesInSWA_ConnectionsForJVM_AndWebServerAndActiveOtherLMsMOs(
            final Collection aRepertoireReplacementData, final RepertoiresProxyInterface aRepertoiresProxy,
            final Collection aRepertoiresInTheUCF, final LoadModulesWithLoaderNamesInformation anLMsOfTypesJVM_WebServerAndOther) throws VerifyUpgradeException {

        // The level check comes first so that the long argument string is only built when tracing
        // at level 20 is on.
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20,
                    "verifyLM_TypesInSWA_ConnectionsForJVM_AndWebServerAndActiveOtherLMsMOs(Collection aRepertoireReplacementData, RepertoiresProxyInterface aRepertoiresProxy, Collection aRepertoiresInTheUCF, LoadModulesWithLoaderNamesInformation anLMsOfTypesJVM_WebServerAndOther)",
                    "\n\taRepertoireReplacementData: " + aRepertoireReplacementData + "\n\taRepertoiresProxy: " + aRepertoiresProxy + "\n\taRepertoiresInTheUCF: "
                            + aRepertoiresInTheUCF + "\n\tanLMsOfTypesJVM_WebServerAndOther: " + anLMsOfTypesJVM_WebServerAndOther);
        }

        // The three checks run one after another. A failure in any of them discards the results
        // already collected.
        try {
            // Results are appended in a fixed order: JVM, then WebServer, then ActiveOtherLMs. If
            // no MO has disallowed LMs, the list is empty rather than null.
            final LinkedList returnNotAllowedLM_TypesInSWA_ConnectionsInformation = new LinkedList();
            // This variable is reused by all three checks. Each assignment overwrites it before
            // its null test, so an earlier result is never added twice.
            NotAllowedLM_TypesInSWA_ConnectionsInformation notAllowedLM_TypesInSWA_ConnectionsInformation;

            // Fetch the SWA MO referenced by the JVM MO.
            
            final JvmMO_HandlerInterface jvmMO_Handler = ServiceFinder.getJvmMO_HandlerInterface();
            
            // A null reference means the JVM MO is not connected to any SWA MO, and the JVM check
            // is skipped.
            final SwAllocationMoSU_Access swAllocationMoSU_Access = jvmMO_Handler.getReferencedSwAllocationMo();

            // One SWA handler is fetched up front and shared by all three checks. It is fetched
            // even when the JVM MO has no SWA reference.
            final SwAllocationMO_HandlerInterface swAllocationMO_Handler = ServiceFinder.getSwAllocationMO_HandlerInterface();
    
            // Check if the JVM MO has any connections to the SWA MO.
            if (swAllocationMoSU_Access != null) {
    
                final ManagedObject jvmMO = jvmMO_Handler.getJvmMO();
    
                // Verify if the connections of LM types to the JVM MO will
                // be retained after the upgrade
                notAllowedLM_TypesInSWA_ConnectionsInformation = verifyLM_TypesInSWA_ConnectionsForJVM_OrWebServerOrActiveOtherLMsMOs(
                        jvmMO, swAllocationMoSU_Access, swAllocationMO_Handler, aRepertoireReplacementData, aRepertoiresProxy, aRepertoiresInTheUCF, anLMsOfTypesJVM_WebServerAndOther
                                .getLoadModules(LoaderName.JVM));
    
                if (notAllowedLM_TypesInSWA_ConnectionsInformation != null) {
                   returnNotAllowedLM_TypesInSWA_ConnectionsInformation.add(notAllowedLM_TypesInSWA_ConnectionsInformation);
                }
            } 
    
            // Fetch the SWA MO referenced by the WebServer MO.
            
            final WebServerMO_HandlerInterface webServerMO_Handler = ServiceFinder.getWebServerMO_HandlerInterface();
                
            final SwAllocationMoSU_Access webServerSwAllocationMoSU_Access = webServerMO_Handler.getReferencedSwAllocationMo();
            
            // Check if the WebServer MO has any connections to the SWA MO.
            if (webServerSwAllocationMoSU_Access != null) {
    
                // The WebServer check differs from the JVM and ActiveOtherLMs checks. Its allowed
                // set also includes the view file LMs of the Webserver loader, not just its load
                // modules.
                final ManagedObject webServerMO = webServerMO_Handler.getWebserverMO();
    
                // Verify if the connections of LM types to the WebServer MO will be retained after the upgrade
                notAllowedLM_TypesInSWA_ConnectionsInformation = verifyLM_TypesInSWA_ConnectionsForJVM_OrWebServerOrActiveOtherLMsMOs(
                        webServerMO, webServerSwAllocationMoSU_Access, swAllocationMO_Handler, aRepertoireReplacementData, aRepertoiresProxy, aRepertoiresInTheUCF,
                        anLMsOfTypesJVM_WebServerAndOther.getLoadModulesAndViewFileLoadModules(LoaderName.Webserver));
    
                if (notAllowedLM_TypesInSWA_ConnectionsInformation != null) {
                    returnNotAllowedLM_TypesInSWA_ConnectionsInformation.add(notAllowedLM_TypesInSWA_ConnectionsInformation);
                }
            }
    
            // Same pattern as the JVM and WebServer checks: the SWA MO referenced by the
            // ActiveOtherLMs MO is checked against the LMs of LoaderName.Other.
            final ActiveOtherLMsMO_HandlerInterface activeOtherLMsMO_Handler = ServiceFinder.getActiveOtherLMsMO_HandlerInterface();
            
            final SwAllocationMoSU_Access activeOtherLMsSwAllocationMoSU_Access = activeOtherLMsMO_Handler.getReferencedSwAllocationMo();
            if (activeOtherLMsSwAllocationMoSU_Access != null) {
    
                // The result of getActiveOtherLMsMO is cast to ManagedObject. If it is not one,
                // the ClassCastException becomes a VerifyUpgradeException in the catch below.
                final ManagedObject activeOtherLMsMO = (ManagedObject) activeOtherLMsMO_Handler.getActiveOtherLMsMO();
    
                // Verify if the connections of LM types to the ActiveOtherLMs MO
                // will be retained after the upgrade
                notAllowedLM_TypesInSWA_ConnectionsInformation = verifyLM_TypesInSWA_ConnectionsForJVM_OrWebServerOrActiveOtherLMsMOs(
                        activeOtherLMsMO, activeOtherLMsSwAllocationMoSU_Access, swAllocationMO_Handler, aRepertoireReplacementData, aRepertoiresProxy, aRepertoiresInTheUCF,
                        anLMsOfTypesJVM_WebServerAndOther.getLoadModules(LoaderName.Other));
    
                if (notAllowedLM_TypesInSWA_ConnectionsInformation != null) {
                    returnNotAllowedLM_TypesInSWA_ConnectionsInformation.add(notAllowedLM_TypesInSWA_ConnectionsInformation);
                }
            }
       
            // Each entry pairs one SWA MO with its connected MO and the repertoires that reference
            // unexpected LMs.
            return returnNotAllowedLM_TypesInSWA_ConnectionsInformation;
        } catch (VerifyUpgradeException e) {
            // A VerifyUpgradeException, including one from the per-MO check, is passed on
            // unchanged so the Throwable branch below does not wrap it a second time.
            throw e;
        } catch (Throwable e) {
            // Every other Throwable, including Errors and runtime exceptions such as a
            // ClassCastException from the cast below, is logged with its stack trace here and then
            // turned into a VerifyUpgradeException. That exception keeps the original only as text
            // in its message.
            Trace.error(VerifyHelper.class, "verifyLM_TypesInSWA_ConnectionsForJVM_AndWebServerAndActiveOtherLMsMOs(Collection aRepertoireReplacementData, RepertoiresProxyInterface aRepertoiresProxy, Collection aRepertoiresInTheUCF, LoadModulesWithLoaderNamesInformation anLMsOfTypesJVM_WebServerAndOther)", "Throwable caught."
                    + "\n\taRepertoireReplacementData: " + aRepertoireReplacementData + "\n\taRepertoiresProxy: " + aRepertoiresProxy + "\n\taRepertoiresInTheUCF: "
                    + aRepertoiresInTheUCF + "\n\tanLMsOfTypesJVM_WebServerAndOther: " + anLMsOfTypesJVM_WebServerAndOther, e);
            throw new VerifyUpgradeException("Class name: " + VerifyHelper.class.getName()
                    + "\n\tverifyLM_TypesInSWA_ConnectionsForJVM_AndWebServerAndActiveOtherLMsMOs(Collection aRepertoireReplacementData, RepertoiresProxyInterface aRepertoiresProxy, Collection aRepertoiresInTheUCF, LoadModulesWithLoaderNamesInformation anLMsOfTypesJVM_WebServerAndOther)"
                    + "\n\tThrowable caught." + "\n\taRepertoireReplacementData: " + aRepertoireReplacementData + "\n\taRepertoiresProxy: " + aRepertoiresProxy
                    + "\n\taRepertoiresInTheUCF: " + aRepertoiresInTheUCF + "\n\tanLMsOfTypesJVM_WebServerAndOther: " + anLMsOfTypesJVM_WebServerAndOther + "\n\tOriginal Throwable: " + e);
        }
    }

    /**
     * Verifies if the defined connections of LM types between the SWA MO related to the incoming ManagedObject will be
     * retained after the upgrade.
     * 
     * Fetch the repertoires to be connected to the SWA MO and extract those that reference LMs
     * not among the allowed LMs.
     * 
     * @param  aConnectedMO
     * @param  anSwAllocationMo
     * @param  anSwAllocationMO_Handler
     * @param  aRepertoireReplacementData Collection
     *         The data of the repertoire replacements to be fetched from the UpgradePackage
     * @param  aRepertoiresProxy
     *         RepertoiresProxyInterface
     * @param  aRepertoiresInTheUCF Collection
     *         The repertoires in the UCF
     * @param aProductNumbersAndRevisionsOfAllowedLMs
     * 
     * @return NotAllowedLM_TypesInSWA_ConnectionsInformation
     *         NotAllowed LM Types Information in the SWA MOs, or null if no not allowed LM Types are connected
     *
     * @throws VerifyUpgradeException
     */
    private static NotAllowedLM_TypesInSWA_ConnectionsInformation verifyLM_TypesInSWA_ConnectionsForJVM_OrWebServerOrActiveOtherLMsMOs(
            final ManagedObject aConnectedMO, final SwAllocationMoSU_Access anSwAllocationMo,
            final SwAllocationMO_HandlerInterface anSwAllocationMO_Handler, final Collection aRepertoireReplacementData,
            final RepertoiresProxyInterface aRepertoiresProxy, final Collection aRepertoiresInTheUCF,
            final ProductNumbersAndRevisions aProductNumbersAndRevisionsOfAllowedLMs) throws VerifyUpgradeException {

        // Checks one MO's SWA connection. Returns null when nothing disallowed is found, otherwise
        // a single information object.
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20,
                    "verifyLM_TypesInSWA_ConnectionsForJVM_OrWebServerOrActiveOtherLMsMOs(ManagedObject aConnectedMO, SwAllocationMoSU_Access anSwAllocationMo, SwAllocationMO_HandlerInterface anSwAllocationMO_Handler, Collection aRepertoireReplacementData, RepertoiresProxyInterface aRepertoiresProxy, Collection aRepertoiresInTheUCF, ProductNumbersAndRevisions aProductNumbersAndRevisionsOfAllowedLMs)",
                    "aConnectedMO: " + aConnectedMO + "\n\tanSwAllocationMo: " + anSwAllocationMo + "\n\tanSwAllocationMO_Handler: " + anSwAllocationMO_Handler
                            + "\n\taRepertoireReplacementData: " + aRepertoireReplacementData + "\n\taRepertoiresProxy: " + aRepertoiresProxy + "\n\taRepertoiresInTheUCF: "
                            + aRepertoiresInTheUCF + "\n\taProductNumbersAndRevisionsOfAllowedLMs: " + aProductNumbersAndRevisionsOfAllowedLMs);
        }

        try {
            // The repertoires are first computed from the SWA MO, the replacement data and the UCF
            // repertoires. They are then filtered against the allowed LMs of this one loader type.
            // If either call returns null, the resulting exception is wrapped in the catch below.
            final Collection theRepertoiresReferencingNotExpectedLMs = aRepertoiresProxy.extractRepertoiresReferencingNotExpectedLMs(
                    anSwAllocationMO_Handler.getRepertoiresToBeConnected(anSwAllocationMo, aRepertoireReplacementData, aRepertoiresInTheUCF), aProductNumbersAndRevisionsOfAllowedLMs);
            
            // An empty result means every repertoire to be connected references only allowed LMs.
            // Returning null tells the caller to add nothing for this MO.
            if(theRepertoiresReferencingNotExpectedLMs.isEmpty()) {
                return null;
            }
            
            // Each result built here holds exactly one connected MO, the one whose SWA reference
            // was checked.
            final HashSet theConnectedManagedObjects = new HashSet();
            theConnectedManagedObjects.add(aConnectedMO);

            final NotAllowedLM_TypesInSWA_ConnectionsInformation returnNotAllowedLM_TypesInSWA_ConnectionsInformation = new NotAllowedLM_TypesInSWA_ConnectionsInformation(anSwAllocationMo,
            		theConnectedManagedObjects, theRepertoiresReferencingNotExpectedLMs);

            return returnNotAllowedLM_TypesInSWA_ConnectionsInformation;
        } catch (Throwable e) {
            Trace.error(VerifyHelper.class, "verifyLM_TypesInSWA_ConnectionsForJVM_OrWebServerOrActiveOtherLMsMOs(ManagedObject aConnectedMO, SwAllocationMoSU_Access anSwAllocationMo, SwAllocationMO_HandlerInterface anSwAllocationMO_Handler, Collection aRepertoireReplacementData, RepertoiresProxyInterface aRepertoiresProxy, Collection aRepertoiresInTheUCF, ProductNumbersAndRevisions aProductNumbersAndRevisionsOfAllowedLMs)", "Throwable caught."
                    + "\n\taConnectedMO: " + aConnectedMO + "\n\tanSwAllocationMo: " + anSwAllocationMo + "\n\tanSwAllocationMO_Handler: " + anSwAllocationMO_Handler + "\n\taRepertoireReplacementData: "
                    + aRepertoireReplacementData + "\n\taRepertoiresProxy: " + aRepertoiresProxy + "\n\taRepertoiresInTheUCF: " + aRepertoiresInTheUCF
                    + "\n\taProductNumbersAndRevisionsOfAllowedLMs: " + aProductNumbersAndRevisionsOfAllowedLMs, e);
            throw new VerifyUpgradeException("Class name: " + VerifyHelper.class.getName()
                    + "\n\tverifyLM_TypesInSWA_ConnectionsForJVM_OrWebServerOrActiveOtherLMsMOs(ManagedObject aConnectedMO, SwAllocationMoSU_Access anSwAllocationMo, SwAllocationMO_HandlerInterface anSwAllocationMO_Handler, Collection aRepertoireReplacementData, RepertoiresProxyInterface aRepertoiresProxy, Collection aRepertoiresInTheUCF, ProductNumbersAndRevisions aProductNumbersAndRevisionsOfAllowedLMs)"
                    + "\n\tThrowable caught." + "\n\taConnectedMO: " + aConnectedMO + "\n\tanSwAllocationMo: " + anSwAllocationMo + "\n\tanSwAllocationMO_Handler: "
                    + anSwAllocationMO_Handler + "\n\taRepertoireReplacementData: " + aRepertoireReplacementData + "\n\taRepertoiresProxy: " + aRepertoiresProxy
                    + "\n\taRepertoiresInTheUCF: " + aRepertoiresInTheUCF + "\n\taProductNumbersAndRevisionsOfAllowedLMs: " + aProductNumbersAndRevisionsOfAllowedLMs + "\n\tOriginal Throwable: " + e);
        }      
    }
    
    /**
     * 
     * Verifies if the defined connections of load module types between SWA MOs and PIUs which type identity will be upgraded or connected to a free slot.
     * 
     * Every SWA MO connected to upgradeable PIUs or free slots is verified, and the resulting
     * NotAllowedLM_TypesInSWA_ConnectionsInformation data containers are collected and returned in a list.
     * 
     * @param aRepertoireReplacementData Collection
     *        The data of the repertoire replacements to be fetched from the UpgradePackage
     * @param aRepertoiresInTheUCF Collection
     *        The repertoires in the UCF
     * @param aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther Collection
     *        The repertoires referencing LMs of types JVM, WebServer or Other
     *
     * @return Collection of NotAllowedLM_TypesInSWA_ConnectionsInformation
     *         LM Types related to SWA MOs that will become disconnected
     * 
     * @throws VerifyUpgradeException
     */
    private static Collection verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots(final Collection aRepertoireReplacementData,final Collection aRepertoiresInTheUCF,
            final Collection aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther) throws VerifyUpgradeException {

        // Returns one information object for each SWA MO connected to an upgradeable PIU or free
        // slot that has disallowed LM types.
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20,
                    "verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots(Collection aRepertoireReplacementData, Collection aRepertoireNamesInUCF, Collection aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther)",
                    "\n\taRepertoireReplacementData: " + aRepertoireReplacementData + "\n\taRepertoiresInTheUCF: " + aRepertoiresInTheUCF + "\n\taRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther: " + aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther);
        }

        // Any Throwable from the map lookup or the per-SWA checks ends the whole verification. It
        // is rethrown as a VerifyUpgradeException, so partial results are lost.
        try {
            final LinkedList returnNotAllowedLM_TypesInSWA_ConnectionsInformation = new LinkedList();
            
            // Keys are SwAllocationMoSU_Access objects. The whole map is handed to the per-SWA
            // overload on each pass, so that overload can read the entry for its key.
            final HashMap theSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap = getSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap();
    
            // The map is traced only at level 20, because its string form can be large.
            if (Trace.valid(VerifyHelper.class, 20)) {
                Trace.debug(VerifyHelper.class, 20,
                        "verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots(Collection aRepertoireReplacementData, Collection aRepertoireNamesInUCF, Collection aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther)",
                        "theSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap: " + theSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap);
            }
            // HashMap iteration order is unspecified, so the order of the returned list is not
            // fixed from run to run.
            final Iterator theSWA_AccessKey_Iterator = theSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap.keySet().iterator();
    
            NotAllowedLM_TypesInSWA_ConnectionsInformation theNotAllowedLM_TypesInSWA_ConnectionsInformation;
    
            SwAllocationMoSU_Access theSwAllocationMoSU_Access;
            
            // The SWA handler is looked up once and reused for every key, not fetched on each
            // iteration.
            final SwAllocationMO_HandlerInterface swAllocationMO_Handler = ServiceFinder.getSwAllocationMO_HandlerInterface();
           
            while(theSWA_AccessKey_Iterator.hasNext()) {
                
                // A key that is not an SwAllocationMoSU_Access throws ClassCastException, which is
                // wrapped into a VerifyUpgradeException below.
                theSwAllocationMoSU_Access = (SwAllocationMoSU_Access) theSWA_AccessKey_Iterator.next();
        
                theNotAllowedLM_TypesInSWA_ConnectionsInformation = verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots(
                        theSwAllocationMoSU_Access,
                        swAllocationMO_Handler,
                        aRepertoireReplacementData,
                        aRepertoiresInTheUCF,
                        aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther,
                        theSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap);
                
                // A null result means this SWA MO has no disallowed LM types, so nothing is added
                // for it.
                if (theNotAllowedLM_TypesInSWA_ConnectionsInformation != null) {
                    returnNotAllowedLM_TypesInSWA_ConnectionsInformation.add(theNotAllowedLM_TypesInSWA_ConnectionsInformation);
                }
    
               // Yields between SWA MOs so that other threads can run during a long loop. The
               // yield is only a hint to the scheduler.
               Thread.yield();
            }
            
            // Level 21 traces only the returned list. Level 20 traces the arguments and the map.
            if (Trace.valid(VerifyHelper.class, 21)) {
                Trace.debug(VerifyHelper.class, 21,
                        "verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots(Collection aRepertoireReplacementData, Collection aRepertoireNamesInUCF, Collection aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther)",
                        "RETURNS - " + returnNotAllowedLM_TypesInSWA_ConnectionsInformation);
            }
    
            // The list is empty, never null, when no SWA MO connected to upgradeable PIUs or free
            // slots has disallowed LM types.
            return returnNotAllowedLM_TypesInSWA_ConnectionsInformation;
        } catch (Throwable e) {
            Trace.error(VerifyHelper.class, "verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots(Collection aRepertoireReplacementData, Collection aRepertoiresInTheUCF, Collection aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther)", "Throwable caught."
                    + "\n\taRepertoireReplacementData: " + aRepertoireReplacementData + "\n\taRepertoiresInTheUCF: " + aRepertoiresInTheUCF
                    + "\n\taRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther: " + aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther, e);
            throw new VerifyUpgradeException("Class name: " + VerifyHelper.class.getName()
                    + "\n\tverifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots(Collection aRepertoireReplacementData, Collection aRepertoireNamesInUCF, Collection aRepertoiresReferencingLMsOfNotAllowedTypes)"
                    + "\n\tThrowable caught." + "\n\taRepertoireReplacementData: " + aRepertoireReplacementData + "\n\taRepertoiresInTheUCF: " + aRepertoiresInTheUCF
                    + "\n\taRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther: " + aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther + "\n\tOriginal Throwable: " + e);
        }
    }
    
}
