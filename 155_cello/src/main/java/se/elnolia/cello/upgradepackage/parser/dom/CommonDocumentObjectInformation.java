package se.elnolia.cello.upgradepackage.parser.dom;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

 /**
  * the common information used to validate and ignore of document-object
  */

public class CommonDocumentObjectInformation{
    /**
     * The single instance is created eagerly when the class is initialised. Its settings and
     * ignored-item maps are therefore shared by every caller and persist until reset or
     * overwritten.
     */
    private static CommonDocumentObjectInformation myCommonDocumentObjectInformation =new CommonDocumentObjectInformation();
    /**
     * whether unknown attributes in the file are ignored,
     * default: false
     */
    private boolean myIgnoreUnknownAttributes=false;

    /**
     * whether unknown sub-elements in the file are ignored,
     * default: false
     */
    private boolean myIgnoreUnknownElements=false;
    
    /**
     * this flag is used to indicate that a validator is needed
     */

    private boolean myValidationNeeded = false;
    
    /**
     * the ControlFile SyntaxVersion present
     */
    private String mySyntaxVersion = null;

    /**
     * This maps an element name to a HashSet of ignored attribute names. The add method stores
     * only HashSet values, which the casts in this class rely on.
     */
    private HashMap myIgnoredUnknownAttributes;
    
    /**
     * This maps an element name to a HashSet of ignored sub-element names, filled only by
     * addIgnoredUnknownSubElement.
     */
    private HashMap myIgnoredUnknownSubElements;
    
    /** 
     * return the CommonDocumentObjectInformation unique Instance
     */
    public static CommonDocumentObjectInformation getInstance(){
        if (Trace.valid(CommonDocumentObjectInformation.class, 20)) {
            Trace.debug(CommonDocumentObjectInformation.class,20,"getInstance( )");
        }
        return myCommonDocumentObjectInformation;
    }
    
    /**
      * Private constructor; use getInstance().
      */
    private CommonDocumentObjectInformation(){
        myIgnoredUnknownAttributes=new HashMap();
        myIgnoredUnknownSubElements=new HashMap();
        if (Trace.valid(CommonDocumentObjectInformation.class, 20)) {
            Trace.debug(CommonDocumentObjectInformation.class, 20,"CommonDocumentObjectInformation( )");
        }
    }

    /**
      * add the ignored unknown attributes for the given element name
      *@param anElementName  
      * the whole name of element
      *@param anIgnoredUnknownAttributes
      * ignored unknwon attributes.
      */
    public void addIgnoredUnknownAttributes(String anElementName, String[] anIgnoredUnknownAttributes){
        if (Trace.valid(CommonDocumentObjectInformation.class, 20)) {
            Trace.debug(CommonDocumentObjectInformation.class, 20,"addIgnoredUnknownAttributes(String anElementName, String[] anIgnoredUnknownAttributes)",new StringBuffer().append("anElementName: ").append(anElementName).append("\n\tanIgnoredUnknownAttributes: ").append(SuLib.toString(anIgnoredUnknownAttributes)).toString());
        }
        int size=0;
        // An element seen for the first time gets a fresh set, and size stays 0 so the check below
        // can tell whether anything was added.
        HashSet attributeSet=(HashSet)myIgnoredUnknownAttributes.get(anElementName);
        if(attributeSet==null){
            attributeSet=new HashSet();
        }else{
            size=attributeSet.size();
        }
        // A null array throws NullPointerException. Duplicates, within the array or with earlier
        // calls, collapse in the set.
        for(int i=0;i<anIgnoredUnknownAttributes.length;i++){
            attributeSet.add(anIgnoredUnknownAttributes[i]);
        }
        // An existing set is already in the map, so its new entries are visible without a put. A
        // new set is stored only if it gained entries, so an empty array never records an element
        // with an empty list.
        if(attributeSet.size()>size){  //do not need to commit again.
            myIgnoredUnknownAttributes.put(anElementName,attributeSet);
        }
    }

    /**
      * add one ignored unknown sub element for the given element's name
      *@param anElementName
      * the whole name of element
      *@param anIgnoredUnknownSubElement
      * ignored unknwon sub element.
      */
    public void addIgnoredUnknownSubElement(String anElementName,String anIgnoredUnknownSubElement){
        if (Trace.valid(CommonDocumentObjectInformation.class, 20)) {
            Trace.debug(CommonDocumentObjectInformation.class, 20,"addIgnoredUnknownSubElement(String anElementName, String anIgnoredUnknownSubElement)",new StringBuffer().append("anElementName: ").append(anElementName).append("\n\tanIgnoredUnknownSubElement: ").append(anIgnoredUnknownSubElement).toString());
        }
        int size=0;
        // This follows the same rules as for attributes, keyed by the element's whole name.
        HashSet exceptionSet=(HashSet)myIgnoredUnknownSubElements.get(anElementName);
        if(exceptionSet==null){
            exceptionSet=new HashSet();
        }else{
            size=exceptionSet.size();
        }
        exceptionSet.add(anIgnoredUnknownSubElement);
        // For a new set, one add always makes the size 1, so it is always stored. For an existing
        // set the put is not needed, because the map already holds the same object.
        if(exceptionSet.size()>size){  //do not need to commit again.
            myIgnoredUnknownSubElements.put(anElementName,exceptionSet);
        }
    }//addIgnoredUnknownSubElement
    
    /**
      * the DocumentType ignore the unknown attributes in file,
      *@return boolean
      */  
    public boolean getIgnoreUnknownAttributes(){
        if (Trace.valid(CommonDocumentObjectInformation.class, 20)) {
            Trace.debug(CommonDocumentObjectInformation.class, 20,"getIgnoreUnknownAttributes( )");
        }
        return myIgnoreUnknownAttributes;
    }//getIgnoreUnknownAttributes
    
    /**
      * the DocumentType ignore the unknown elements in file,
      *@return boolean
      */  
    public boolean getIgnoreUnknownElements(){
        if (Trace.valid(CommonDocumentObjectInformation.class, 20)) {
            Trace.debug(CommonDocumentObjectInformation.class, 20,"getIgnoreUnknownElements( )");
        }
        return myIgnoreUnknownElements;
    }//getIgnoreUnknownElements
    
    /**
      * the DocumentType need validation if the xmlfile,
      *@return boolean
      */  
    public boolean getValidationNeeded(){
        if (Trace.valid(CommonDocumentObjectInformation.class, 20)) {
            Trace.debug(CommonDocumentObjectInformation.class, 20,"getValidationNeeded( )");
        }
        return myValidationNeeded;
    }//getValidationNeeded
    
    /**
      * the SyntaxVersion of the control file,
      *@return String
      */  
    public String getSyntaxVersion(){
        if (Trace.valid(CommonDocumentObjectInformation.class, 20)) {
            Trace.debug(CommonDocumentObjectInformation.class, 20,"getSyntaxVersion( )");
        }
        return mySyntaxVersion;
    }//getSyntaxVersion
    
    /**
     * Prints a warning for each element that has ignored unknown attributes.
     */

    public void printIgnoredUnknownAttributesWarnings(Class anOriginClass,String anOriginMethod){
        if (Trace.valid(CommonDocumentObjectInformation.class, 20)) {
            Trace.debug(CommonDocumentObjectInformation.class, 20,"printIgnoredUnknownAttributesWarnings(Class anOriginClass, String anOriginMethod)",new StringBuffer().append("anOriginClass: ").append(anOriginClass).append("\n\tanOriginMethod: ").append(anOriginMethod).toString());
        }
        if(!myIgnoredUnknownAttributes.isEmpty()){
            StringBuffer warningMessage=null;
            HashSet warningList=null;
            String firstPrefix="Attribute(s) in Upgrade Control File are ignored,\n\telement of type ";
            String middle= " contains unexpected attribute(s).\n\tUnexpected and ignored attribute(s): ";
            // HashMap gives no fixed key order, so warnings for different elements can appear in
            // any order between runs.
            for (String warningTag:(Set<String>)myIgnoredUnknownAttributes.keySet()) {
                warningMessage=null;
                warningList=(HashSet)myIgnoredUnknownAttributes.get(warningTag);
                // One warning is issued per element. The set prints in HashSet.toString form, for
                // example "[a, b]", in no fixed order.
                Trace.warning(anOriginClass,anOriginMethod, new StringBuffer(firstPrefix).append(warningTag).append(middle).append(warningList).toString());
            }//each element
        }//notempty
    }//printIgnoredUnknownAttributesWarnings

    /**
     * This prints one warning per element that has ignored unknown sub-elements, and nothing when
     * none were recorded.
     */
    public void printIgnoredUnknownSubElementsWarnings(Class anOriginClass,String anOriginMethod){
        if (Trace.valid(CommonDocumentObjectInformation.class, 20)) {
            Trace.debug(CommonDocumentObjectInformation.class, 20,"printIgnoredUnknownSubElementsWarnings(Class anOriginClass, String anOriginMethod)",new StringBuffer().append("anOriginClass: ").append(anOriginClass).append("\n\tanOriginMethod: ").append(anOriginMethod).toString());
        }
        if(!myIgnoredUnknownSubElements.isEmpty()){
            StringBuffer warningMessage=null;
            HashSet warningList=null;
            String firstPrefix="Element(s) in Upgrade Control File are ignored,\n\telement of type ";
            String middle=" contains unexpected sub element(s).\n\tUnexpected and ignored sub element(s): ";
            for (String warningTag:(Set<String>)myIgnoredUnknownSubElements.keySet()) {
                warningMessage=null;
                warningList=(HashSet)myIgnoredUnknownSubElements.get(warningTag);
                Trace.warning(anOriginClass,anOriginMethod, new StringBuffer(firstPrefix).append(warningTag).append(middle).append(warningList).toString());
            }//each element
        }//notempty
    }//printIgnoredUnknownSubElementsWarnings

    /**
     * reset the set of ignoredUnknown Attributes
     */

    public void resetIgnoredUnknownAttributes(){
        if (Trace.valid(CommonDocumentObjectInformation.class, 20)) {
            Trace.debug(CommonDocumentObjectInformation.class, 20,"resetIgnoredUnknownAttributes( )");
        }
        // This drops the recorded attributes for every element at once, not for a single element.
        // Unless it is called, entries from earlier parses stay and are printed again.
        if(!myIgnoredUnknownAttributes.isEmpty()){
            myIgnoredUnknownAttributes.clear();
        }
    }//resetIgnoredUnknownAttributes

    /**
     * reset the set of ignoredUnknown SubElements
     */

    public void resetIgnoredUnknownSubElements(){
        if (Trace.valid(CommonDocumentObjectInformation.class, 20)) {
            Trace.debug(CommonDocumentObjectInformation.class, 20,"resetIgnoredUnknownSubElements( )");
        }
        // This drops the sub-elements for every element. Without a reset, the shared instance
        // keeps warnings from earlier parses.
        if(!myIgnoredUnknownSubElements.isEmpty()){
            myIgnoredUnknownSubElements.clear();
        }
    }//resetIgnoredUnknownSubElements

    /**
      * set the DocumentType whether need ignore the unknown attributes,
      * @param anIgnoreUnknownAttributes
      * the DocumentType ignore the unknown attributes in file, if true.
      */
    public void setIgnoreUnknownAttributes(boolean anIgnoreUnknownAttributes){
        if (Trace.valid(CommonDocumentObjectInformation.class, 20)) {
            Trace.debug(CommonDocumentObjectInformation.class, 20,"setIgnoreUnknownAttributes(boolean anIgnoreUnknownAttributes)",new StringBuffer().append("anIgnoreUnknownAttributes: ").append(anIgnoreUnknownAttributes).toString());
        }
        // This only stores the flag. It does not touch the ignored-attribute map, which keeps its
        // entries until reset.
        this.myIgnoreUnknownAttributes=anIgnoreUnknownAttributes;
    }//setIgnoreUnknownAttributes
    
    /**
      * set the DocumentType whether need ignore the unknown elements,
      * @param anIgnoreUnknownElements
      * the DocumentType ignore the unknown elements in file, if true.
      */
    public void setIgnoreUnknownElements(boolean anIgnoreUnknownElements){
        if (Trace.valid(CommonDocumentObjectInformation.class, 20)) {
            Trace.debug(CommonDocumentObjectInformation.class, 20,"setIgnoreUnknownElements(boolean anIgnoreUnknownElements)",new StringBuffer().append("anIgnoreUnknownElements: ").append(anIgnoreUnknownElements).toString());
        }
        this.myIgnoreUnknownElements=anIgnoreUnknownElements;
    }//setIgnoreUnknownElements
        
    /**
      * set whether the DocumentType need a coded validation,
      * @param aValidationNeeded
      * the DocumentType need validation if the xmlFile, if true.
      */
    public void setValidationNeeded(boolean aValidationNeeded){
        if (Trace.valid(CommonDocumentObjectInformation.class, 20)) {
            Trace.debug(CommonDocumentObjectInformation.class, 20,"setValidationNeeded(boolean aValidationNeeded)",new StringBuffer().append("aValidationNeeded: ").append(aValidationNeeded).toString());
        }
        this.myValidationNeeded=aValidationNeeded;
    }//setValidationNeeded

    /**
      * set SyntaxVersion of the DocumentType,
      * @param aSyntaxVersion
      * the SyntaxVersion of the control file.
      */
    public void setSyntaxVersion(String aSyntaxVersion){
        if (Trace.valid(CommonDocumentObjectInformation.class, 20)) {
            Trace.debug(CommonDocumentObjectInformation.class, 20,"setSyntaxVersion(String aSyntaxVersion)",new StringBuffer().append("aSyntaxVersion: ").append(aSyntaxVersion).toString());
        }
        this.mySyntaxVersion=aSyntaxVersion;
    }//setSyntaxVersion

}//CommonDocumentObjectInformation
