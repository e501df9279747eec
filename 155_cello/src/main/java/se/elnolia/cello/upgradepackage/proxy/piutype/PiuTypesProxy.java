package se.elnolia.cello.upgradepackage.proxy.piutype;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.OptimizeInterface;
import se.elnolia.cello.upgradepackage.parser.dom.piutype.PiuType;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyException;
import se.elnolia.cello.upgradepackage.proxy.FindAndReplaceException;
import se.elnolia.cello.upgradepackage.proxy.UpgradeControlFileDataException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.PiuTypeReplacementContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

/**
 * <p>
 * Class:
 *   se.elnolia.cello.upgradepackage.proxy.piutype.PiuTypesProxy
 * </p>
 *
 * <p>
 * Description:
 *  This class handles an OptimizedPiuTypeProxy objects.
 * </p>
 *
 */
public class PiuTypesProxy implements PiuTypesProxyInterface, OptimizeInterface{
    
    /**
     * <p>
     * Attributes: myPiuTypes
     * </p>
     * 
     * <p>
     * Description:
     *  A Vector of PiuType objects.
     * </p>
     */
    private Vector myPiuTypes = null;

    /**
     * <p>
     * Attributes: myPiuTypesMap
     * </p>
     * 
     * <p>
     * Description:
     *  A HashMap of OptimizedPiuTypeProxy objects.
     * </p>
     */
    protected HashMap myPiuTypesMap = new HashMap();
    
    /**
     * Separator in the myPiuTypesMap key built by optimize: product number "X1" and revision "R2A"
     * give the key "X1_R2A".
     */
    protected static final String UNDERSCORE = "_";
    
    /**
     * <p>
     * Method: PiuTypesProxy ( Vector aPiuTypes )
     * </p>
     *  
     * @param aPiuTypes
     * 
     * <p>
     * Description:
     *  Constructor to the class.
     * </p>
     */
     
    public PiuTypesProxy(Vector aPiuTypes){
        
        if(Trace.valid(this.getClass(), 20)){
            Trace.debug(getClass(), 20, "PiuTypesProxy(Vector aPiuTypes) ", "aPiuTypes: " + aPiuTypes);
        }
        // The vector is kept by reference, not copied. Every add, replace and remove below changes
        // the caller's vector as well, and getPiuTypes returns this same object. It must be
        // non-null and hold only PiuType objects, or the iterating methods throw.
        myPiuTypes = aPiuTypes;
    }// end of method
    
    /**
     * <p>
     * Method: addOrReplacePiuTypes ( Vector aPiuTypes )
     * </p>
     *  
     * @param aPiuTypes
     * 
     * <p>
     * Description:
     *  Adds a piu type to the apiu types in the vector of PiuType's. If the product struct and 
     *  revision already exists, replace that element with the new piu type. If the product struct
     *  and revision does not exist, add this element to the vector.
     * </p>
     */
    public void addOrReplacePiuTypes(Vector aPiuTypes){
        
        if(Trace.valid(this.getClass(),20))
        {
            Trace.debug(getClass(), 20, "addOrReplacePiuTypes(Vector aPiuTypes)", "aPiuTypes: " + aPiuTypes);
        }
        
        Iterator myPiuTypesIterator = null;
        PiuType myPiuType = null;
        PiuTypeProxyInterface myPiuTypeProxy = null;
        int myIndexOfPiuType = -1;
        
        // Each input element is looked up against myPiuTypes as it stands at that moment. An
        // element appended earlier in this loop can therefore be replaced by a later input element
        // with the same product number and revision, so the input never adds two such entries.
        myPiuTypesIterator = aPiuTypes.iterator();
        while(myPiuTypesIterator.hasNext()){
            
            myPiuType = (PiuType)myPiuTypesIterator.next();
            myPiuTypeProxy = new PiuTypeProxy(myPiuType);
            
            // Only the first entry with a matching number and revision is found. If myPiuTypes
            // already holds duplicates, the later ones are left as they are.
            myIndexOfPiuType = getIndexForPiuType(myPiuTypeProxy.getProductNumber(), myPiuTypeProxy.getProductRevision(), myPiuTypes);
            
            if(myIndexOfPiuType != -1){
                
                // Replacing in place keeps the entry at its original position in the list.
                myPiuTypes.setElementAt(myPiuType, myIndexOfPiuType);
            }else{
                
                // Unmatched types go to the end. myPiuTypesMap is not touched here; only optimize
                // fills it.
                myPiuTypes.addElement(myPiuType);
            }
        }
    }// end of method 
    
    /**
     * <p>
     * Method: getNotReferencedPiuTypes( ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedPiuTypes )
     * </p>
     * 
     * @param aProductNumberAndRevisionOfReferencedPiuTypes.
     * 
     * <p>
     * Description:
     *  Returns the piu types that are not present in aProductNumberAndRevisionOfReferencedPiuTypes, that is, 
     *  returns the piu types that are not referenced and therefore can be deleted.
     * </p>
     * 
     * @return A Vector with PiuType objects.
     */
    public Vector getNotReferencedPiuTypes( ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedPiuTypes ) throws DocumentObjectProxyException{
        
        if(Trace.valid(this.getClass(),20))
        {
            Trace.debug(getClass(), 20, "getNotReferencedPiuTypes(" + 
                                        "ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedPiuTypes)",    
                        "aProductNumberAndRevisionOfReferencedPiuTypes: " + aProductNumberAndRevisionOfReferencedPiuTypes);
        }
        
        Iterator myPiuTypesIterator = myPiuTypes.iterator();
        PiuType myPiuType = null;
        PiuTypeProxyInterface myPiuTypeProxy = null;
        // Holds the same PiuType objects as myPiuTypes, not copies, and myPiuTypes itself is left
        // unchanged. The capacity of 1 only sets the starting size; the vector grows as needed.
        Vector myNotReferencedPiuTypes = new Vector(1);
        
        while(myPiuTypesIterator.hasNext()){
            
            myPiuType = (PiuType)myPiuTypesIterator.next();
            myPiuTypeProxy = new PiuTypeProxy(myPiuType);
            
            if( !aProductNumberAndRevisionOfReferencedPiuTypes.contains( myPiuTypeProxy.getProductNumber(), myPiuTypeProxy.getProductRevision()) ){
                
                if(Trace.valid(this.getClass(),22))
                {
                    Trace.debug(getClass(), 22, "getNotReferencedPiuTypes(" + 
                                                "ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedPiuTypes)",    
                                "Adding the PiuType (" + myPiuTypeProxy.getProductNumber() + " " + myPiuTypeProxy.getProductRevision() + ") to the not referenced PiuType list.");
                }
                myNotReferencedPiuTypes.addElement(myPiuType);
            }
        }
        return myNotReferencedPiuTypes;
    }// end of method
    
    /**
     * <p>
     * Method: getPiuTypeProxyInterface( ProductNumberAndRevision aProductNumberAndRevision )
     * </p>
     * 
     * @param aProductNumberAndRevision.
     * 
     * <p>
     * Description:
     *  Gets a PiuTypeProxyInterface based on a product number and revision. If no PiuType is found, null is returned.
     * </p>
     * 
     * @return A PiuTypeProxyInterface.
     */
    public PiuTypeProxyInterface getPiuTypeProxyInterface( ProductNumberAndRevision aProductNumberAndRevision){
        
        if(Trace.valid(this.getClass(),20))
        {
            Trace.debug(getClass(), 20, "getPiuTypeProxyInterface(" + 
                                        "ProductNumberAndRevision aProductNumberAndRevision)", 
                                        "aProductNumberAndRevision: " + aProductNumberAndRevision);
        }
        
        // The one-argument form compares full revisions only.
        return getPiuTypeProxyInterface(aProductNumberAndRevision, false);
    }// end of method
    
    /**
     * <p>
     * Method: getPiuTypeProxyInterface( ProductNumberAndRevision aProductNumberAndRevision, boolean aAcceptBothShortOrFullRevision)
     * </p>
     * 
     * @param ProductNumberAndRevision aProductNumberAndRevision
     * @param boolean aAcceptBothShortOrFullRevision
     * 
     * <p>
     * Description:
     *  Gets a PiuTypeProxyInterface based on a product number and revision.
     *  If no PiuType is found, null is returned.
     * If aAcceptBothShortOrFullRevision is true, full, short and wildcard revision values will be accepted when searching for a match.
     * </p>
     * 
     * @return A PiuTypeProxyInterface.
     */
    public PiuTypeProxyInterface getPiuTypeProxyInterface(ProductNumberAndRevision aProductNumberAndRevision, boolean aAcceptBothShortOrFullRevision)
    {
        if(Trace.valid(this.getClass(),20))
        {
            Trace.debug(getClass(), 20, "getPiuTypeProxyInterface(" + 
                                        "ProductNumberAndRevision aProductNumberAndRevision, " + 
                                        "boolean aAcceptBothShortOrFullRevision)",
                                        "aProductNumberAndRevision: " + aProductNumberAndRevision + 
                                         "\n\taAcceptBothShortOrFullRevision: " + aAcceptBothShortOrFullRevision);
        }
        
        try
        {
            PiuType myPiuType = null;
            PiuTypeProxyInterface myPiuTypeProxyInterface = null;
            Iterator myPiuTypesIterator = myPiuTypes.iterator();
            
            // Compare with full, short and wildcard revision.
            if(aAcceptBothShortOrFullRevision)
            {
                // Each entry is tried against the full, short and wildcard revision before moving
                // to the next entry. The first entry in list order that matches in any of the
                // three ways wins, even if a later entry matches the full revision exactly.
                while(myPiuTypesIterator.hasNext())
                {
                    myPiuType = (PiuType)myPiuTypesIterator.next();
                    // A new PiuTypeProxy is built for every entry, so each call returns a fresh
                    // wrapper rather than a cached one.
                    myPiuTypeProxyInterface = new PiuTypeProxy(myPiuType);
                    
                    if(aProductNumberAndRevision.equals(myPiuTypeProxyInterface.getProductNumber(), 
                                                        myPiuTypeProxyInterface.getProductRevision()))
                    {
                        return myPiuTypeProxyInterface;
                    }
                    else if(aProductNumberAndRevision.equalsShortRevision(myPiuTypeProxyInterface.getProductNumber(), 
                                                                          myPiuTypeProxyInterface.getProductRevision()))
                    {
                        return myPiuTypeProxyInterface;
                    }
                    else if(aProductNumberAndRevision.equalsWildcardRevision(myPiuTypeProxyInterface.getProductNumber(), 
                                                                             myPiuTypeProxyInterface.getProductRevision()))
                    {
                        return myPiuTypeProxyInterface;
                    }
                }
            }
            // Compare with prod. rev. only
            else
            {
                // Without the flag, only the full product number and revision comparison is used.
                while(myPiuTypesIterator.hasNext())
                {
                    myPiuType = (PiuType)myPiuTypesIterator.next();
                    myPiuTypeProxyInterface = new PiuTypeProxy(myPiuType);
                    
                    if(aProductNumberAndRevision.equals(myPiuTypeProxyInterface.getProductNumber(), 
                                                        myPiuTypeProxyInterface.getProductRevision()))
                    {
                        return myPiuTypeProxyInterface;
                    }
                }
            }
        }
        catch(Exception e)
        {
            // Any exception in the lookup, such as a null aProductNumberAndRevision or a
            // non-PiuType element, is logged and swallowed. The method then returns null, so
            // callers cannot tell a failure from a miss.
            Trace.error(getClass(), "getPiuTypeProxyInterface(" +
                                    "ProductNumberAndRevision aProductNumberAndRevision, " +
                                    "boolean aAcceptBothShortOrFullRevision)", 
                                    "Failed to lookup a PiuTypeProxyInterface due to an exception was caught." +
                                    "aProductNumberAndRevision: " + aProductNumberAndRevision + 
                                    "\n\taAcceptBothShortOrFullRevision: " + aAcceptBothShortOrFullRevision, 
                                    e); 
        }
        
        // Reached when no entry matches, when myPiuTypes is empty, or after a caught exception.
        return null;
    }
    
    /**
     * <p>
     * Method: getPiuTypes( )
     * </p>
     *  
     * @return Vector
     * 
     * <p>
     * Description:
     *  A get method to the attribute myPiuTypes.
     * </p>
     */
    public Vector getPiuTypes(){
        
        if(Trace.valid(this.getClass(),20))
        {
            Trace.debug(getClass(), 20, "getPiuTypes( )");
        }
        // Returns the live vector, not a copy; changes made by the caller show up in this proxy.
        return this.myPiuTypes;
    }// end of method
    
    /**
     * <p>
     * Method: getPiuTypeProxyInterfaces( )
     * </p>
     * 
     * <p>
     * Description:
     *  Gets a collection of PiuTypeProxyInterface for all PiuType objects.
     * </p>
     * 
     * @return A collection of PiuTypeProxyInterface.
     */
    public Collection getPiuTypeProxyInterfaces(){
        
        if(Trace.valid(this.getClass(),20))
        {
            Trace.debug(getClass(), 20, "getPiuTypeProxyInterfaces()");
        }
        
        Iterator myPiuTypesIterator = myPiuTypes.iterator();
        // A new list in vector order, with a fresh PiuTypeProxy per entry. Entries added to or
        // removed from myPiuTypes later are not reflected in it.
        Collection myPiuTypeProxyInterfaces = new LinkedList();
        
        while(myPiuTypesIterator.hasNext()){
            
            myPiuTypeProxyInterfaces.add(new PiuTypeProxy((PiuType)myPiuTypesIterator.next()));
        }
        return myPiuTypeProxyInterfaces;
    }// end of method
    
    
    /**
     * <p>
     * Method: getProductNumberAndRevisionOfPiuTypes( )
     * </p>
     * 
     * <p>
     * Description:
     *  Collects the product number, revision and product locator data of all PiuType objects.
     * </p>
     * 
     * @return ProductNumbersAndRevisions
     */
    public ProductNumbersAndRevisions getProductNumberAndRevisionOfPiuTypes(){
        
        if(Trace.valid(this.getClass(),20))
        {
            Trace.debug(getClass(), 20, "getProductNumberAndRevisionOfPiuTypes( )");
        }
        
        Iterator myPiuTypesIterator = myPiuTypes.iterator();
        PiuType myPiuType = null;
        PiuTypeProxyInterface myPiuTypeProxy = null;
        ProductNumbersAndRevisions myProductNumberAndRevisionOfPiuTypes = new ProductNumbersAndRevisions();
        
        while(myPiuTypesIterator.hasNext()){
            
            myPiuType = (PiuType)myPiuTypesIterator.next();
            myPiuTypeProxy = new PiuTypeProxy(myPiuType);
            
            // One addElement call per PiuType, in vector order. Locator data is passed along with
            // number and revision.
            myProductNumberAndRevisionOfPiuTypes.addElement( myPiuTypeProxy.getProductNumber(), myPiuTypeProxy.getProductRevision(), myPiuTypeProxy.getProductLocatorData() );
        }
        
        return myProductNumberAndRevisionOfPiuTypes;
    }// end of method
    
    /**
     * <p>
     * Method: optimize( )
     * </p>
     * 
     * <p>
     * Description:
     *  Implementation of a method defined in the interface class OptimizeInterface.
     *  See the interface class for a description of what the method does.
     * </p>
     */
    public void optimize(){
        
        if(Trace.valid(this.getClass(),20)){
            Trace.debug(getClass(), 20, "optimize( )"); 
        } 
        Iterator myPiuTypesIterator = null;
        // The map is built only once. After it holds anything, later calls do nothing, so PiuTypes
        // added or replaced afterwards are neither optimized nor mapped. With an empty vector the
        // map stays empty, and the next call tries again.
        if(myPiuTypesMap.isEmpty()){
            
            PiuType myPiuType = null;
            myPiuTypesIterator = myPiuTypes.iterator();
            
            while(myPiuTypesIterator.hasNext()){
                myPiuType = (PiuType)myPiuTypesIterator.next();
                // Each PiuType is optimized before it is wrapped and before its optimized number
                // and revision are read for the key.
                myPiuType.optimize();
                
                OptimizedPiuTypeProxy myNewOptimizedPiuTypeProxy = new OptimizedPiuTypeProxy(myPiuType);
                // HashMap.put overwrites. Two PiuTypes with the same number and revision leave
                // only the later one in the map, while both stay in myPiuTypes.
                myPiuTypesMap.put(myPiuType.getProductData().getNumberOpt() + UNDERSCORE + myPiuType.getProductData().getRevisionOpt(), myNewOptimizedPiuTypeProxy);
            }
        }
    }// end of method
    
    /**
     * <p>
     * Method: removeNotReferencedPiuTypes( ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedPiuTypes )
     * </p>
     * 
     * @param aProductNumberAndRevisionOfReferencedPiuTypes.
     * 
     * <p>
     * Description:
     *  Removes the piu types that are not present in aProductNumberAndRevisionOfReferencedPiuTypes, that is, 
     *  removes the piu types that are not referenced and therefore can be deleted.
     * </p>
     */
    public void removeNotReferencedPiuTypes( ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedPiuTypes ) throws DocumentObjectProxyException{
        
        if(Trace.valid(this.getClass(),20))
        {
            Trace.debug(getClass(), 20, "removeNotReferencedPiuTypes(" + 
                                        "ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedPiuTypes)",    
                                        "aProductNumberAndRevisionOfReferencedPiuTypes: " + aProductNumberAndRevisionOfReferencedPiuTypes);
        }
        
        Iterator myPiuTypesIterator = null;
        PiuType myPiuType = null;
        PiuTypeProxyInterface myPiuTypeProxy = null;
        
        // .clone() to avoid ConcurrentModificationException.
        myPiuTypesIterator = ((Vector)myPiuTypes.clone()).iterator();
        
        while(myPiuTypesIterator.hasNext()){
            
            myPiuType = (PiuType)myPiuTypesIterator.next();
            myPiuTypeProxy = new PiuTypeProxy(myPiuType);
            
            if( !aProductNumberAndRevisionOfReferencedPiuTypes.contains( myPiuTypeProxy.getProductNumber(), myPiuTypeProxy.getProductRevision()) ){
                
                // Vector.remove(Object) drops only the first element equal to myPiuType. The clone
                // holds the same references, so an entry listed twice is visited twice and removed
                // twice.
                myPiuTypes.remove(myPiuType);
            }
        }
    }// end of method
    
    /**
     * <p>
     * Method: replacePiuTypes( Vector aPiuTypeReplacementsContainer, Vector aNewPiuTypes )
     * </p>
     * 
     * @param aPiuTypeReplacementsContainer.
     * @param aNewPiuTypes.
     * 
     * <p>
     * Description:
     *  Replaces the piu type in the PiuTpes List that match any of PiuTypeReplacementContainer.getOldPiuTypes().
     *  The piuType object is replaced by the piuType object that can be found in aNewPiuTypes by
     *  using the PiuTypeReplacementContainer.getNewPiuTypes() as key. If this object don't exist the PiuType can not be replaced.
     * </p>
     */
    public void replacePiuTypes( Vector aPiuTypeReplacementsContainer, Vector aNewPiuTypes ) throws DocumentObjectProxyException{
        
        if(Trace.valid(this.getClass(),20))
        {
            Trace.debug(getClass(), 20, "replacePiuTypes(Vector aPiuTypeReplacementsContainer, Vector aNewPiuTypes)",
                                        "aPiuTypeReplacementsContainer: " + aPiuTypeReplacementsContainer + "\n\taNewPiuTypes: " + aNewPiuTypes);
        }
        PiuTypeReplacementContainer myPiuTypeReplacementContainer = null;
        // Containers are processed one at a time and nothing is rolled back. If a later container
        // throws, the changes already made for earlier ones stay in myPiuTypes.
        Iterator myPiuTypeReplacementsIterator = aPiuTypeReplacementsContainer.iterator();
        boolean myPiuTypeHasBeenFound = false;
        int myIndex = -1;
        
        // Process all the PiuTypeReplacementsContainers.
        while(myPiuTypeReplacementsIterator.hasNext()){
            
            myPiuTypeReplacementContainer = (PiuTypeReplacementContainer)myPiuTypeReplacementsIterator.next();
            // Make sure that the the PiuTypeReplacement element is containing a NewPiuType data that also is present in at least one PiuType element.
            verifyThatNewPiuTypesExists(myPiuTypeReplacementContainer, aNewPiuTypes);
            
            // The existence check above runs before any removal. A container naming a NewPiuType
            // missing from aNewPiuTypes therefore fails without touching myPiuTypes for that
            // container.
            myIndex = -1;
            myPiuTypeHasBeenFound = false;
            Iterator myOldPiuTypesIterator = myPiuTypeReplacementContainer.getOldPiuTypes().iterator();
            
            // Remove the old PiuType that are stored in the aPiuTypeReplacementsContainer.getOldPiuTypes().
            while(myOldPiuTypesIterator.hasNext()){
                
                ProductNumberAndRevision myProductNumberAndRevision = (ProductNumberAndRevision)myOldPiuTypesIterator.next();
                // getIndexForPiuType returns only the first match, so each old number and revision
                // removes at most one entry; any duplicate stays.
                myIndex = getIndexForPiuType( myProductNumberAndRevision.productNumber, myProductNumberAndRevision.revision, myPiuTypes);
                if(myIndex != -1){
                    
                    myPiuTypeHasBeenFound = true;
                    myPiuTypes.remove(myIndex);
                }
            }
            myIndex = -1;
            Iterator myNewPiuTypesIterator = myPiuTypeReplacementContainer.getNewPiuTypes().iterator();
            
            // Remove the new PiuType's that are stored in the aPiuTypeReplacementsContainer.getNewPiuTypes().
            while(myNewPiuTypesIterator.hasNext()){
                
                ProductNumberAndRevision myProductNumberAndRevision = (ProductNumberAndRevision)myNewPiuTypesIterator.next();
                // Entries already carrying a new number and revision are removed too, so the later
                // addNewPiuTypes call does not leave the same PiuType twice.
                myIndex = getIndexForPiuType( myProductNumberAndRevision.productNumber, myProductNumberAndRevision.revision, myPiuTypes);
                if(myIndex != -1){
                    
                    // A hit here also counts as found. A container whose old types are all absent
                    // still passes when one of its new types was present.
                    myPiuTypeHasBeenFound = true;
                    myPiuTypes.remove(myIndex);
                }           
            }
            // Reached only when neither an old nor a new type of this container was in myPiuTypes.
            // The message is written with Trace.log1 before the exception is thrown.
            if(myPiuTypeHasBeenFound == false)
            {
                Trace.log1(getClass(), "replacePiuTypes(Vector aPiuTypeReplacementsContainer, Vector aNewPiuTypes)" , 
                                       "aPiuTypeReplacementsContainer: " + aPiuTypeReplacementsContainer + 
                                       "\n\taNewPiuTypes: " + aNewPiuTypes + 
                                       "\n\tThe control file where PiuType elements shall be replaced does not contain a PiuType" +
                                       "\n\telement matching the PiuTypeReplacement element containing any of the OldPiuType's element where " +
                                       "\n\tOldPiuType's have the product data = " + myPiuTypeReplacementContainer.getOldPiuTypes() + ".");
                throw new FindAndReplaceException( "replacePiuTypes(Vector aPiuTypeReplacementsContainer, Vector aNewPiuTypes)" + 
                                                   "\n\taPiuTypeReplacementsContainer: " + aPiuTypeReplacementsContainer + 
                                                   "\n\taNewPiuTypes: " + aNewPiuTypes +
                                                   "\n\tThe control file where PiuType elements shall be replaced does not contain a PiuType" +
                                                   "\n\telement matching the PiuTypeReplacement element containing any of the OldPiuType's element where " +
                                                   "\n\tOldPiuType's have the product data = " + myPiuTypeReplacementContainer.getOldPiuTypes() + ".");
            }
            
            // Add the New PiuTypes that are stored in this PiuTypeReplacementContainer to the PiuTypes list.
            addNewPiuTypes( myPiuTypeReplacementContainer.getNewPiuTypes(), aNewPiuTypes);
        }
    }// end of method
    
    /**
     * <p>
     * Method: addNewPiuTypes( Vector aNewPiuTypesToBeAdded, Vector aNewPiuTypesList )
     * </p>
     * 
     * @param aNewPiuTypesToBeAdded.
     * @param aNewPiuTypesList.
     * 
     * <p>
     * Description:
     *  This method accept the param NewPiuTypes, which is list of ProductData
     *  This method finds the PiuType objects which has the same product data as that of the NewPiuTypes.
     *  These found PiuType objects should be replaced the found PiuType objects in this list of piuTypes
     *  The old PiuType object is already removed during traverse of list of old piuType objects.  
     * </p>
     */
    private void addNewPiuTypes( Vector aNewPiuTypesToBeAdded, Vector aNewPiuTypesList ) throws UpgradeControlFileDataException{
        
        if(Trace.valid(this.getClass(),20))
        {
            Trace.debug(getClass(), 20, "addNewPiuTypes(Vector aNewPiuTypesToBeAdded, Vector aNewPiuTypesList)",
                                        "aNewPiuTypesToBeAdded: " + aNewPiuTypesToBeAdded + "\n\taNewPiuTypesList: " + aNewPiuTypesList);
        }
        
        PiuType myNewPiuType = null;
        ProductNumberAndRevision myNewPiuPro = null;
        
        Iterator myPiuTypesIterator = aNewPiuTypesToBeAdded.iterator();
        while( myPiuTypesIterator.hasNext() ){
            
            myNewPiuPro = (ProductNumberAndRevision) myPiuTypesIterator.next();
            // verifyThatNewPiuTypesExists has already found every non-null entry of this container
            // in aNewPiuTypesList with the same comparison, so this lookup finds it. The found
            // object itself is added, so myPiuTypes and aNewPiuTypesList share it.
            myNewPiuType = getPiuType( myNewPiuPro.productNumber, myNewPiuPro.revision, aNewPiuTypesList);
            myPiuTypes.addElement(myNewPiuType);
        }
    }// end of method
    
    
    /**
     * <p>
     * Method: getIndexForPiuType(String aProductNumber, String aRevision, Vector aPiuTypes)
     * </p>
     * 
     * @param aProductNumber.
     * @param aRevision.
     * @param aPiuTypes.
     * 
     * <p>
     * Description:
     *  Searches for sPiuTypes the index of the PiuType with the product number and revision alpha numeric string that
     *  equals the parametrar aProductNumber and aRevision. If no match is found -1 is returned as index.
     * </p>
     * 
     * @return the sought index.
     */
    private int getIndexForPiuType(String aProductNumber, String aRevision, Vector aPiuTypes) {
        
        if(Trace.valid(this.getClass(),20))
        {
            Trace.debug(getClass(), 20,
                                    "getIndexForPiuType(String aProductNumber, String aRevision, Vector aPiuTypes)",
                                    "aProductNumber: " + aProductNumber + "\n\taRevision: " + aRevision + 
                                    "\n\taPiuTypes: " + aPiuTypes);
        }
        // Counts in iterator order, which matches the Vector index used by setElementAt and
        // remove(int).
        int myIndex=0;
        PiuType myPiuType = null;
        PiuTypeProxyInterface myPiuTypeProxy = null;
        Iterator myPiuTypesIterator = aPiuTypes.iterator();
        
        while(myPiuTypesIterator.hasNext() ){
            
            myPiuType = (PiuType) myPiuTypesIterator.next();
            myPiuTypeProxy = new PiuTypeProxy(myPiuType);
            
            // Both number and revision must pass
            // StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase. getPiuType uses the same
            // test; the two must stay in step, or the existence check and the removals in
            // replacePiuTypes would disagree.
            if( StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase( myPiuTypeProxy.getProductNumber(), aProductNumber)
                && (StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(myPiuTypeProxy.getProductRevision(), aRevision))){
                return myIndex;
            }
            myIndex++;
        }// end of while-loop
        // Returned both when nothing matches and when the vector is empty.
        return -1;
    }// end of method
    
    /**
     * <p>
     * Method: getPiuType(String aProductNumber, String aProductRevision, Vector aPiuTypes)
     * </p>
     * 
     * @param aProductNumber.
     * @param aProductRevision.
     * @param aPiuTypes.
     * 
     * <p>
     * Description:
     *  Searches for sPiuTypes the PiuType with the product number and revision 
     *  alpha numeric string that equals the parametrar aProductNumber and aRevision.
     * </p>
     * 
     * @return null if no PiuType is found, otherwise the PiuType that matches the criterias.
     */
    private PiuType getPiuType(String aProductNumber, String aProductRevision, Vector aPiuTypes){
        
        if(Trace.valid(this.getClass(),20))
        {
            Trace.debug(getClass(), 20, "getPiuType(String aProductNumber, String aProductRevision, Vector aPiuTypes)",
                                        "aProductNumber: " + aProductNumber + "\n\taProductRevision: " + aProductRevision + 
                                        "\n\taPiuTypes: " + aPiuTypes);
        }
        PiuType myPiuType = null;
        PiuTypeProxyInterface myPiuTypeProxy = null;
        Iterator myPiuTypesIterator = aPiuTypes.iterator();
        
        while(myPiuTypesIterator.hasNext() ){
            
            myPiuType = (PiuType) myPiuTypesIterator.next();
            myPiuTypeProxy = new PiuTypeProxy(myPiuType);
            // Same test as getIndexForPiuType; the first match in vector order is returned.
            if( StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase( myPiuTypeProxy.getProductNumber(), aProductNumber) &&
                 StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(myPiuTypeProxy.getProductRevision(), aProductRevision)){
                
                return myPiuType;
            }
        }
        // Returned when no entry matches, including for an empty vector.
        return null;
    }// end of method
    
    /**
     * <p>
     * Method: verifyThatNewPiuTypesExists( PiuTypeReplacementContainer aPiuTypeReplacementContainer, Vector aNewPiuTypes )
     * </p>
     * 
     * @param aPiuTypeReplacementContainer.
     * @param aNewPiuTypes.
     * 
     * <p>
     * Description:
     * This method checks whether the aproduct data of the NewPiuTypes is same as the aproduct 
     * data of the PiuType object present in a piuTypesList.  
     * </p>
     */
    private void verifyThatNewPiuTypesExists(PiuTypeReplacementContainer aPiuTypeReplacementContainer, Vector aNewPiuTypes) throws UpgradeControlFileDataException{
      
        if(Trace.valid(this.getClass(),20))
        {
            Trace.debug(getClass(), 20, "verifyThatNewPiuTypesExists(" +
                                        "PiuTypeReplacementContainer aPiuTypeReplacementContainer, " + 
                                        "Vector aNewPiuTypes)",
                                        "aPiuTypeReplacementContainer: " + aPiuTypeReplacementContainer + 
                                        "\n\taNewPiuTypes: " + aNewPiuTypes);
        }
        Iterator myNewPiuTypeDataIterator = aPiuTypeReplacementContainer.getNewPiuTypes().iterator();
        
        // Iterate over all ProductNumberAndRevision object stored in the NewPiuType collection in the aPiuTypeReplacementContainer.
        while(myNewPiuTypeDataIterator.hasNext()){
            
            ProductNumberAndRevision myNewPiuTypeData = (ProductNumberAndRevision)myNewPiuTypeDataIterator.next();
            
            // Null entries are skipped, not reported.
            if(myNewPiuTypeData != null){
                
                // The search is in aNewPiuTypes, not in myPiuTypes. The first missing new type
                // throws, and the remaining ones are not checked.
                if(getPiuType(myNewPiuTypeData.productNumber, myNewPiuTypeData.revision, aNewPiuTypes) == null){
                                        
                    Trace.error(getClass(), "verifyThatNewPiuTypesExists(" +
                                            "PiuTypeReplacementContainer aPiuTypeReplacementContainer, " + 
                                            "Vector aNewPiuTypes)",
                                            "aPiuTypeReplacementContainer: " + aPiuTypeReplacementContainer + 
                                            "\n\taNewPiuTypes: " + aNewPiuTypes +
                                            "\n\tUpgrade control file error," + 
                                            "\n\ta New Piu Type element in a delta control file must contain the same product number " + 
                                            "and revision as one of the Piu Type elements," +
                                            "\n\tat least one doesn't.");
                    throw new UpgradeControlFileDataException("verifyThatNewPiuTypesExists("+
                                                              "PiuTypeReplacementContainer aPiuTypeReplacementContainer, " + 
                                                              "Vector aNewPiuTypes)" + 
                                                              "\n\taPiuTypeReplacementContainer: " + aPiuTypeReplacementContainer +
                                                              "\n\taNewPiuTypes: " + aNewPiuTypes +
                                                              "\n\tUpgrade control file error," + 
                                                              "\n\ta New Piu Type element in a delta control file must contain the same product number " + 
                                                              "and revision as one of the Piu Type elements," +
                                                              "\n\tat least one doesn't.");
                }// end of if-statement
            }// end of if-statement
        }// end of while-loop
    }// end of method

}// end of class
