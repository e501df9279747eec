/*
 * Presents an enum-typed attribute as display symbols of the form name[value] and converts between
 * those symbols and the integers stored in the wrapped NameValue. The constructor checks the enum,
 * copies the decorated NameValue and builds three lookup maps once; all later lookups depend on
 * them. Obsolete members are left out everywhere. Deprecated members keep a plain form and also
 * get an HTML strike-through form, which is the one used for lookups. Values are changed through
 * setEnumValueByDisplaySymbol, not setValue.
 */
package se.elnolia.cello.emt.motools.common.momodel.typevalue;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import se.elnolia.cello.emt.motools.common.mimparser.MimCompatibility;
import se.elnolia.cello.mimparser.MomEnum;
import se.elnolia.cello.mimparser.MomEnumMember;
import se.elnolia.cello.neal.cm.NameValue;

public class EnumTypeValueImpl extends TypeValueDecorator implements EnumTypeValue {

    /**
     * Keyed by the symbol from myIntegerToDisplaySymbolMap, so a deprecated member is found only
     * by its strike-through form.
     */
    protected HashMap<String, Integer> myDisplaySymbolToIntegerMap = new HashMap<String, Integer>();
    /**
     * A TreeMap keeps entries ordered by integer value, so the symbol arrays come out in ascending
     * value order.
     */
    protected SortedMap<Integer, String> myIntegerToDisplaySymbolMap = new TreeMap<Integer, String>();
    protected SortedMap<Integer, String> myIntegerToDisplaySymbolNoStrikethroughMap = new TreeMap<Integer, String>();
    protected MomEnum myMomEnum = null;

    protected NameValue myWrappedNameValue = null;

    protected boolean myIsUpdated = false; // Is attr modified

    public EnumTypeValueImpl(TypeValue aDecoratedAttrModel, MomEnum aMomEnum) {
        super(aDecoratedAttrModel);

        if (null == aMomEnum)
            throw new RuntimeException("EnumTypeValueImpl.constructor: myMomEnum is null");

        myMomEnum = aMomEnum;

        myWrappedNameValue = super.getNameValue();
        fillUpMaps();
    }

    /**
     * Gets getAllEnumMemberDisplaySymbols
     * 
     * @return String[]
     */
    public String[] getAllEnumMemberDisplaySymbols() {
        String[] displaySymbolArray = null;
        try {
            displaySymbolArray = new String[myIntegerToDisplaySymbolMap.size()];
            Collection<String> displaySymbolCollection = myIntegerToDisplaySymbolMap.values();
            displaySymbolCollection.toArray(displaySymbolArray);

            return displaySymbolArray;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Gets getAllEnumMemberDisplaySymbolsNoStrikethrough
     * 
     * @return String[]
     */
    public String[] getAllEnumMemberDisplaySymbolsNoStrikethrough() {
        String[] displaySymbolArray = null;
        try {
            displaySymbolArray = new String[myIntegerToDisplaySymbolNoStrikethroughMap.size()];
            Collection<String> displaySymbolCollection = myIntegerToDisplaySymbolNoStrikethroughMap.values();

            displaySymbolCollection.toArray(displaySymbolArray);
            return displaySymbolArray;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Gets getEnumValueAsDisplaySymbol
     * 
     * @return String
     */
    public String getEnumValueAsDisplaySymbol() {
        String displaySymbol = null;
        try {
            if (null != myWrappedNameValue) {
                // It returns null when there is no NameValue, or when the stored integer maps to
                // no symbol, as with a value of an obsolete member.
                Integer enumIntegerValue = myWrappedNameValue.getIntegerValue();
                displaySymbol = myIntegerToDisplaySymbolMap.get(enumIntegerValue);
            }
            return displaySymbol;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setEnumValueByDisplaySymbol(String aDisplaySymbol) {
        // The symbol must match one from getAllEnumMemberDisplaySymbols exactly. For a deprecated
        // member the plain form from the no-strikethrough list is not found and throws.
        Integer enumIntegerValue = myDisplaySymbolToIntegerMap.get(aDisplaySymbol);
        if (null == enumIntegerValue)
            throw new RuntimeException("Failed to setEnumValueByDisplaySymbol for enum=" + myMomEnum.getName());

        if (null == myWrappedNameValue) {
            myWrappedNameValue = getCmServices().getNameValueFactory().create(getName(), enumIntegerValue.intValue());
        } else {
            myWrappedNameValue.setIntValue(enumIntegerValue);
        }

        myIsUpdated = true;
    }

    @Override
    public String getValueAsString() {
        return getEnumValueAsDisplaySymbol();
    }

    public MomEnum getMomEnum() {
        return myMomEnum;
    }

    /*
     * overriding the TypeValueDecorators setValue
     */
    public String setValue(String aValue) {
        // This ignores the argument and returns null without changing anything or marking the
        // value as updated.
        return null;

    }

    public boolean isUpdated() {
        return myIsUpdated;
    }

    @Override
    public NameValue getNameValue() {
        return myWrappedNameValue;
    }

    public String getEnumValue(String aDisplaySymbol) {
        // An unknown symbol makes get return null, and calling toString on it throws
        // NullPointerException.
        return myDisplaySymbolToIntegerMap.get(aDisplaySymbol).toString();
    }

    public String getMomXmlType() {
        return myMomEnum.getXmlType();
    }

    public boolean isValueDefined() {

        if (null == myWrappedNameValue) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * This is true when there is no value, no integer, or the integer matches no non-obsolete
     * member. Deprecated members still count as in range, so they return false.
     */
    public boolean isValueOutOfRange() {
        
        if (null == myWrappedNameValue) {
            return true;
        }
        
        Integer value;
        
        if (null == (value = myWrappedNameValue.getIntegerValue())) {
            return true;
        }
        
        Iterator<MomEnumMember> memberEnumsIter = myMomEnum.getMembers();
        while(memberEnumsIter.hasNext()) {
            MomEnumMember member = memberEnumsIter.next();
            if (MimCompatibility.getObsolete(member) != null) {
                continue;
            }
            
            if (value.equals(member.getValue())) {
                return false;
            }
        }
        return true;
    }

    // ------------------------------------------------------------------------------------------------------------------

    private void fillUpMaps() {
        try {
            myIntegerToDisplaySymbolMap.clear();
            myDisplaySymbolToIntegerMap.clear();
            Iterator<MomEnumMember> memberEnumsIter = myMomEnum.getMembers();
            while (memberEnumsIter.hasNext()) {
                MomEnumMember member = memberEnumsIter.next();
                if (MimCompatibility.getObsolete(member) != null) {
                    continue;
                }

                Integer enumMemberValue = member.getValue();

                String enumMemberDisplaySymbol = null;
                String enumMemberDisplaySymbolNoStrikethrough = null;
                
                if (MimCompatibility.getDeprecated(member) != null) {
                    enumMemberDisplaySymbolNoStrikethrough = member.getName() + "[" + enumMemberValue + "]";
                    enumMemberDisplaySymbol = "<html><strike>" + enumMemberDisplaySymbolNoStrikethrough + "</strike></html>";
                }
                else {
                    enumMemberDisplaySymbol = member.getName() + "[" + enumMemberValue + "]";
                    enumMemberDisplaySymbolNoStrikethrough = enumMemberDisplaySymbol;
                }
                
                myIntegerToDisplaySymbolMap.put(enumMemberValue, enumMemberDisplaySymbol);
                myDisplaySymbolToIntegerMap.put(enumMemberDisplaySymbol, enumMemberValue);
                
                myIntegerToDisplaySymbolNoStrikethroughMap.put(enumMemberValue, enumMemberDisplaySymbolNoStrikethrough);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
