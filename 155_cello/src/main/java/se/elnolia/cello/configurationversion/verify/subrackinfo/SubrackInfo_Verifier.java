/*
 * Builds a SubrackInfo_DiffInformation by comparing two collections of SubrackDataContainer. One
 * is the subrack information stored in a CV, read through BackupRestoreDomProxyFactory. The other
 * is the node's current subracks, produced by SubrackInformationDataFileCreator. Subracks are
 * paired by switch module number through a linear search. A first pass over the CV subracks sorts
 * each into matching, not matching or not present in node. A second pass over the node subracks
 * adds those with no CV counterpart as not present in CV; the Enumer types on every record,
 * node-only ones included, come from the CV proxy.
 */
package se.elnolia.cello.configurationversion.verify.subrackinfo;

import java.util.Collection;
import java.util.Iterator;

import se.elnolia.cello.configurationversion.file.subrackinformation.create.SubrackInformationDataFileCreator;
import se.elnolia.cello.configurationversion.file.subrackinformation.proxy.SubrackInformationProxy;
import se.elnolia.cello.configurationversion.main.exception.UnexpectedXML_FileContentException;
import se.elnolia.cello.configurationversion.main.handler.CV_ArmamentHandler;
import se.elnolia.cello.configurationversion.util.file.factory.BackupRestoreDomProxyFactory;
import se.elnolia.cello.configurationversion.verify.base.VerifyException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.SubrackDataContainer;
import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * Compares the subrack information stored in a CV with the subracks of the node.
 */
public class SubrackInfo_Verifier {
    
    public SubrackInfo_Verifier() {
        super( );
        // Trace.valid is checked first so the debug call and its argument strings are skipped when
        // this trace level is off.
        if ( Trace.valid(getClass(), 20) ) {    
            Trace.debug( getClass(), 20, "SubrackInfo_Verifier( )");
        }
    }

    /**
     * Collects the differences in subrack fan configuration between CV and node.
     * 
     * @param aCV_ArmamentHandler handler of the CV to compare
     * @return a value of type 'SubrackInfo_DiffInformation'
     * @throws VerifyException if the comparison fails
     * @throws UnexpectedXML_FileContentException if the subrack information file has unexpected content
     */
    public SubrackInfo_DiffInformation getSubrack_DifferenceInfo(CV_ArmamentHandler aCV_ArmamentHandler) throws 
        VerifyException, UnexpectedXML_FileContentException {
        
        // Assigned only inside the try, and every catch path throws, so the return below always
        // has a value.
        SubrackInfo_DiffInformation lDiffInformation;
        
        if ( Trace.valid(getClass(), 20) ) {    
            Trace.debug( getClass(), 20, "getSubrack_DifferenceInfo(CV_ArmamentHandler aCV_ArmamentHandler)", 
                "aCV_ArmamentHandler: " + aCV_ArmamentHandler);
        }
        // Any failure while reading either side or comparing ends in one of the two throws below,
        // for example a null fan configuration being unboxed. No partial diff is ever returned.
        try
        {
            // subrack config stored in CV
            SubrackInformationProxy lCV_SubrackInformationProxy = BackupRestoreDomProxyFactory.getInstance().getSubrackInformationProxy(aCV_ArmamentHandler);
            
            // current subrack config of node
            SubrackInformationProxy lNodeSubrackInformationProxy = new SubrackInformationDataFileCreator().createDom();
            
            // Subracks of CV: missing on node, or with matching / mismatching fan config
            lDiffInformation = compareCVDataToNode(
                    new SubrackInfo_DiffInformation(), 
                    lCV_SubrackInformationProxy.getTypeSubrackElement(),
                    lCV_SubrackInformationProxy.getTypeSmnAttribute(),
                    lCV_SubrackInformationProxy.getTypeFanConfigAttribute(),
                    lCV_SubrackInformationProxy.getSubracks(), 
                    lNodeSubrackInformationProxy.getSubracks());
             
            // Subracks that exist on node but not in CV
            lDiffInformation = compareNodeDataToCV(
                    lDiffInformation,
                    lCV_SubrackInformationProxy.getTypeSubrackElement(),
                    lCV_SubrackInformationProxy.getTypeSmnAttribute(),
                    lCV_SubrackInformationProxy.getTypeFanConfigAttribute(),
                    lNodeSubrackInformationProxy.getSubracks(), 
                    lCV_SubrackInformationProxy.getSubracks());
        }
        catch ( UnexpectedXML_FileContentException e )
        {
        	// Rethrown unchanged so callers can tell a malformed subrack information file from
        	// other failures. It must come before the Throwable clause, which would otherwise wrap
        	// it.
        	throw e;
        }
        catch ( Throwable t )
        {
            // Every other Throwable, Errors included, becomes a VerifyException carrying only
            // t.toString(), that is, the class name and message.
            throw new VerifyException( t.toString() );
        }
        
        return lDiffInformation;
    }

    /**
     * Sorts each CV subrack into not present on node, matching or not matching.
     * 
     * @return a value of type 'SubrackInfo_DiffInformation'
     */
    private SubrackInfo_DiffInformation compareCVDataToNode(SubrackInfo_DiffInformation aSubrackInfo_DiffInformation, 
        Enumer aTypeSubrackElement, Enumer aTypeSmnAttribute, Enumer aTypeFanConfigAttribute, Collection aCV_Subracks, 
        Collection aNodeSubracks) {
        Iterator lIterator;
        SubrackDataContainer lCV_SubrackDataContainer;
        SubrackDataContainer lNodeSubrackDataContainer;

        if ( Trace.valid(getClass(), 20) ) {
            Trace.debug( getClass(), 
                         20, 
                         "compareCVDataToNode(SubrackInfo_DiffInformation aSubrackInfo_DiffInformation, " +
                             "Collection aCV_Subracks, Collection aNodeSubracks)",
                         "aSubrackInfo_DiffInformation: " + aSubrackInfo_DiffInformation + 
                         "\n\taCV_Subracks: " + aCV_Subracks + "\n\taNodeSubracks: " + aNodeSubracks);
        }
        lCV_SubrackDataContainer = null;

        // Each CV subrack lands in exactly one of three lists. Example: CV {smn 1 fan 2, smn 3 fan
        // 4} against node {smn 1 fan 5, smn 2 fan 2}. Smn 1 is not matching (fan 2, incompatible
        // 5) and smn 3 is not present in node. The node pass later adds smn 2 as not present in
        // CV.
        for ( lIterator = aCV_Subracks.iterator(); lIterator.hasNext(); )
        {
            // The cast expects only SubrackDataContainer objects. Anything else throws
            // ClassCastException, which the caller turns into a VerifyException.
            lCV_SubrackDataContainer = (SubrackDataContainer)lIterator.next();

            // search node subracks for the same switch module number
            lNodeSubrackDataContainer = 
                getSubrackContainerForSmn(lCV_SubrackDataContainer.getSwitchModuleNumber(), aNodeSubracks);
            
            // subrack index exists on node?
            if ( lNodeSubrackDataContainer == null )
            {
                // subrack of CV was not found on node
                aSubrackInfo_DiffInformation.addNotPresentInNode(
                                            new SubrackInfo_CompatibleInformation(
                                                aTypeSubrackElement,
                                                aTypeSmnAttribute,
                                                aTypeFanConfigAttribute,
                                                lCV_SubrackDataContainer.getFanConfiguration().intValue(), 
                                                lCV_SubrackDataContainer.getSwitchModuleNumber().intValue()));
            }
            else
            {
                // CV fan configuration same as node?
                if ( lCV_SubrackDataContainer.isEqualFanConfiguration( 
                                                            lNodeSubrackDataContainer.getFanConfiguration()) )
                {
                    // yes, fan configurations match
                    aSubrackInfo_DiffInformation.addMatching( 
                                        new SubrackInfo_CompatibleInformation(
                                            aTypeSubrackElement,
                                            aTypeSmnAttribute,
                                            aTypeFanConfigAttribute,
                                            lNodeSubrackDataContainer.getFanConfiguration().intValue(), 
                                            lNodeSubrackDataContainer.getSwitchModuleNumber().intValue(),
                                            lCV_SubrackDataContainer.getFanConfiguration().intValue()));
                }
                else
                {
                    // no, fan config mismatch between node and CV
                    aSubrackInfo_DiffInformation.addNotMatching( 
                                    new SubrackInfo_NotCompatibleInformation(
                                        aTypeSubrackElement,
                                        aTypeSmnAttribute,
                                        aTypeFanConfigAttribute,
                                        lCV_SubrackDataContainer.getFanConfiguration(), 
                                        lCV_SubrackDataContainer.getSwitchModuleNumber(),
                                        lNodeSubrackDataContainer.getFanConfiguration()));
                }
            }
            
        }

        // Returns the object it was given, now holding one more entry per CV subrack.
        return aSubrackInfo_DiffInformation;
    }

    /**
     * Adds each node subrack that is missing in the CV as not present in CV.
     * 
     * @return a value of type 'SubrackInfo_DiffInformation'
     */
    private SubrackInfo_DiffInformation compareNodeDataToCV(SubrackInfo_DiffInformation aSubrackInfo_DiffInformation, 
        Enumer aTypeSubrackElement, Enumer aTypeSmnAttribute, Enumer aTypeFanConfigAttribute, Collection aNodeSubracks, 
        Collection aCV_Subracks) {
        
        Iterator lIterator;
        SubrackDataContainer lNodeSubrackDataContainer;
        SubrackDataContainer lSubrackDataContainer;
        
        if ( Trace.valid(getClass(), 20) ) {
            Trace.debug( getClass(), 
                         20, 
                         "compareCVDataToNode(SubrackInfo_DiffInformation aSubrackInfo_DiffInformation, Collection aCV_Subracks, Collection aNodeSubracks)",
                         "aSubrackInfo_DiffInformation: " + aSubrackInfo_DiffInformation + 
                         "\n\taNodeSubracks: " + aNodeSubracks + "\n\taCV_Subracks: " + aCV_Subracks);
        }
        lNodeSubrackDataContainer = null;
        lSubrackDataContainer = null;
 
        // Only presence is checked. A node subrack whose switch module number also appears in the
        // CV was already classified by the CV pass, so it is skipped whatever its fan
        // configuration.
        for ( lIterator = aNodeSubracks.iterator(); lIterator.hasNext(); )
        {
            lNodeSubrackDataContainer = (SubrackDataContainer)lIterator.next();

            lSubrackDataContainer = getSubrackContainerForSmn(lNodeSubrackDataContainer.getSwitchModuleNumber(), 
                                                            aCV_Subracks);

            // Node-only subracks use the five-argument constructor with the node's fan
            // configuration and switch module number. The Enumer types still come from the CV
            // proxy.
            if ( lSubrackDataContainer == null )
            {
                // this subrack exists on node but not in CV
                aSubrackInfo_DiffInformation.addNotPresentInCV(
                                            new SubrackInfo_CompatibleInformation(
                                                aTypeSubrackElement,
                                                aTypeSmnAttribute,
                                                aTypeFanConfigAttribute,
                                                lNodeSubrackDataContainer.getFanConfiguration().intValue(), 
                                                lNodeSubrackDataContainer.getSwitchModuleNumber().intValue()));
            }

        }
        // The diff passed in comes back with only its notPresentInCV list extended.
        return aSubrackInfo_DiffInformation;
    }

    /**
     * Finds the subrack with the given switch module number.
     * 
     * @return the matching subrack, or null if there is none
     */
    private SubrackDataContainer getSubrackContainerForSmn(Integer aSwitchModuleNumber, Collection aSubracks) {
        Iterator lIterator;
        SubrackDataContainer lSubrackDataContainer;
        lSubrackDataContainer = null;

        // Returns the first match in iteration order, or null for an empty collection or no match.
        for ( lIterator = aSubracks.iterator(); lIterator.hasNext(); )
        {
            lSubrackDataContainer = (SubrackDataContainer)lIterator.next();
            // Integer.equals compares values, so distinct Integer objects holding the same number
            // match, which == would not guarantee. A null argument never matches, while a
            // container with a null switch module number throws NullPointerException.
            if ( lSubrackDataContainer.getSwitchModuleNumber().equals(aSwitchModuleNumber) )
            {
                return lSubrackDataContainer;
            }
        }

        // Both callers test for null here to choose the not-present lists.
        return null;
    }

}
