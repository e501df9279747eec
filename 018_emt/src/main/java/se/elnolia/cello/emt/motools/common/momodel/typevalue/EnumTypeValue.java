package se.elnolia.cello.emt.motools.common.momodel.typevalue;

import se.elnolia.cello.mimparser.MomEnum;

/**
 * Value of an enum attribute, read and written through display symbols rather than the member
 * integers.
 */
public interface EnumTypeValue extends TypeValue {

    /**
     * Gets getMomEnum
     * 
     * @return MomEnum
     */
    MomEnum getMomEnum();

    /**
     * Gets getAllEnumMemberDisplaySymbols
     * 
     * @return String[]
     */
    String[] getAllEnumMemberDisplaySymbols();

    /**
     * Gets getAllEnumMemberDisplaySymbolsNoStrikethrough
     * 
     * @return String[]
     */
    String[] getAllEnumMemberDisplaySymbolsNoStrikethrough();

    /**
     * Gets getEnumValueAsDisplaySymbol
     * 
     * @return String
     */
    String getEnumValueAsDisplaySymbol();

    /**
     * Sets setEnumValueByDisplaySymbol
     * 
     * @param aDisplaySymbol String
     */
    void setEnumValueByDisplaySymbol(String aDisplaySymbol);

    /**
     * Gets getEnumValue
     * 
     * @param aDisplaySymbol
     * 
     * @return String
     */
    String getEnumValue(String aDisplaySymbol);
    
    /**
     * Get value out of range 
     * 
     * @return boolean
     */
    boolean isValueOutOfRange();

}
