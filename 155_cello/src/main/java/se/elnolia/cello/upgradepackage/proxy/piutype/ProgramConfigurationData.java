package se.elnolia.cello.upgradepackage.proxy.piutype;

/**
 * <p>
 * Class:
 *   se.elnolia.cello.upgradepackage.proxy.piutype.ProgramConfigurationData
 * </p>
 *
 * <p>
 * Description:
 *  Class handling the Program Configuration Information for a certain tag. This data is gotten from the
 *  Program Configuration Delta/Current Release files located in the EXCV.
 * </p>
 *
 */
public class ProgramConfigurationData{
    
    /**
     * <p>
     * Attributes: myTag
     * </p>
     * 
     * <p>
     * Description:
     *  The tag of the program configuration data.
     * </p>
     */
    private Integer       myTag = null;
    
    /**
     * <p>
     * Attributes: myMoTypeName
     * </p>
     * 
     * <p>
     * Description:
     *  The mo type name for the tag and program configuration data, 
     *  which in the BSC case is either SPU or SPM.
     * </p>
     */
    private String       myMoTypeName = null;
    
    /**
     * <p>
     * Attributes: mySubParentLDN
     * </p>
     * 
     * <p>
     * Description:
     *  The last part on the SPM,SPU indicating the current or new
     *  execution units for this tag,
     * </p>
     */
    private String        mySubParentLDN = null;
    
    /**
     * <p>
     * Attributes: COMMA, EQUALS
     * </p>
     * 
     * <p>
     * Description:
     *  Defines for ',' and '=' int value.
     * </p>
     */
    private static final int COMMA = (int)',';
    /**
     * Kept as int so they can be passed to String.lastIndexOf(int), which searches for a single
     * character.
     */
    private static final int EQUALS = (int)'=';
    
    /**
     * <p>
     * Attributes: SPM_EQUALS, SPU_EQUALS
     * </p>
     * 
     * <p>
     * Description:
     *  String used to detect the MO type of the program configuration. Either a Spm MO or a Spu MO.
     * </p>
     */
    private final static String SPM_EQUALS = "Spm=";
    /**
     * Matched with String.startsWith, which is case-sensitive. "Spu=" is checked only at the very
     * start of the LDN, and "Spm=" only right after its last comma.
     */
    private final static String SPU_EQUALS = "Spu=";
    
    /**
     * <p>
     * Method: ProgramConfigurationData( )
     * </p>
     *  
     * @param Integer aTag, String aSubparentLDN, String aMoTypeName
     * 
     * <p>
     * Description:
     *  A constructor
     * </p>
     */
    public ProgramConfigurationData(Integer aTag, String aSubparentLDN, String aMoTypeName)
    {
        // Nothing is checked, and null values are stored as given. A null tag makes
        // ProgramConfigurationsData.getProgramConfigurationData and getTagsAsStrings throw when
        // they reach this entry.
        this.myTag = aTag;
        this.mySubParentLDN = aSubparentLDN;
        this.myMoTypeName = aMoTypeName;
    }// end of method
    
    /**
     * <p>
     * Method: getTag( )
     * </p>
     *  
     * @return The tag
     * 
     * <p>
     * Description:
     *  A get method to the the tag for this program configuration data.
     * </p>
     */
    public Integer getTag()
    {
        return this.myTag;
    }// end of method
    
    /**
     * <p>
     * Method: getMoTypeName( )
     * </p>
     *  
     * @return The mo type name
     * 
     * <p>
     * Description:
     *  A get method to the the mo type name for this program configuration data.
     * </p>
     */
    public String getMoTypeName()
    {
        return this.myMoTypeName;
    }// end of method
    
    /**
     * <p>
     * Method: getSubparentLDN( )
     * </p>
     *  
     * @return The subparentLDN
     * 
     * <p>
     * Description:
     *  A get method to the the SubparentLDN for this program configuration data.
     * </p>
     */
    public String getSubparentLDN()
    {
        return this.mySubParentLDN;
    }// end of method
    
    /**
     * <p>
     * Method: getLastMoTypeInSubparentLDN( )
     * </p>
     * 
     * <p>
     * Description:
     *  Returns the last part of the subparent LDN. That is, if the subparent LDN is BscFunction=1,SubNetwork=1,MeContext=Bsc1,BscFunction=1,BscBoard=1,Spm=SpuA
     *  the returned string will be equal to "Spm" (without the "=" sign).
     * </p>
     * 
     * @return The last MO type name in the subparent LDN.
     */
    public String getLastMoTypeInSubparentLDN()
    {
        // Stays "" when the LDN is null or empty, has no '=', or starts with '='.
        String myLastMoTypeInSubparentLDN = "";
        
        if(isSubParentLdnPresent())
        {
            int myArrayIndexOfEqualSign = mySubParentLDN.lastIndexOf(EQUALS);

            if(myArrayIndexOfEqualSign > 0)
            {
                int myArrayIndexOfLastComma = mySubParentLDN.lastIndexOf(COMMA);
                // With no comma, the whole text before the last '=' is the type: "Spu=X" gives
                // "Spu".
                if(myArrayIndexOfLastComma == -1)
                {
                    myLastMoTypeInSubparentLDN = mySubParentLDN.substring(0,myArrayIndexOfEqualSign);
                }
                else if((myArrayIndexOfLastComma + 1) < myArrayIndexOfEqualSign)
                {
                    // For "A=1,Spm=SpuA" the last '=' is at 7 and the last comma at 3, so
                    // substring(4, 7) gives "Spm". A comma after the last '=', as in "Spm=A,B", or
                    // directly before it leaves the result "".
                    myLastMoTypeInSubparentLDN = mySubParentLDN.substring(myArrayIndexOfLastComma + 1, myArrayIndexOfEqualSign);
                }
            }// end of if-statement
        }// end of if-statement
        
        // Never null; callers get "" when no type is found.
        return myLastMoTypeInSubparentLDN;
    }// end of method
    
    /**
     * <p>
     * Method: isSubParentLdnPresent( )
     * </p>
     * 
     * <p>
     * Description:
     *  Returns true if mySubParentLDN != null and mySubParentLDN.length() > 0, otherwise returns false;
     * </p>
     * 
     * @return Boolean.
     */
    public boolean isSubParentLdnPresent()
    {
        // Null and empty are treated alike, so the other methods return "" or false for both.
        if(mySubParentLDN != null && mySubParentLDN.length() > 0)
            return true;
        
        return false;
    }// end of method
    
    /**
     * <p>
     * Method: isSubParentMoOfTypeSpuOrSpm( )
     * </p>
     * 
     * <p>
     * Description:
     *  Returns true if the SubParent LDN starts with an SPU MO and either has no further part
     *  or its last part is an SPM MO. Some examples;
     *  "BscFunction=1,SubNetwork=1,MeContext=Bsc1,BscFunction=1,BscBoard=1,Spu=SPU1" --> return false
     *  "Spu=SPU2", return true
     *  "Spm=SPM", return false
     *  "BscFunction=BSC12,BscBoard=1,PcmHwUnit=SPU_SET_A,Spu=PRIM_A;Spm=PRIM_SPM", return false
     * </p>
     * 
     * @return Boolean.
     */
    public boolean isSubParentMoOfTypeSpuOrSpm()
    {
        boolean myIsSpuOrSpmPresent = false;
        
        if(isSubParentLdnPresent())
        {
            // Only an LDN beginning with "Spu=" can pass. "Spm=SPM", or a longer LDN with "Spu="
            // further in, fails here.
            if(mySubParentLDN.startsWith(SPU_EQUALS))
            {
                int myArrayIndexOfLastComma = mySubParentLDN.lastIndexOf(COMMA);
                
                if(myArrayIndexOfLastComma == -1)
                {
                    // With no comma, "Spu=SPU2" is accepted as it is.
                    myIsSpuOrSpmPresent = true;
                }
                else if(mySubParentLDN.substring(myArrayIndexOfLastComma + 1).startsWith(SPM_EQUALS))
                {
                    // Only the part after the last comma is checked, so "Spu=A,X=1,Spm=B" is also
                    // true, while "Spu=A,Spu=B" is false.
                    myIsSpuOrSpmPresent = true;
                }
            }// end of if-statement
        }// end of if-statement
        
        return myIsSpuOrSpmPresent;
    }// end of method
    
    /**
     * <p>
     * Method: toString( )
     * </p>
     * 
     * <p>
     * Description:
     *  Returns a String representation of the class. 
     * </p>
     * 
     * @return String.
     */
    public String toString()
    {
        // Null fields are printed as "null".
        return "\n\tClass name: " + getClass().getName() + 
        "\n\t\ttag: " + myTag + 
        "\n\t\tsubparentLDN: " + mySubParentLDN +
        "\n\t\tmoTypeName: " + myMoTypeName;
    }// end of method
}// end of class
