/*
 * Adds CORBA-typed attribute behaviour on top of a wrapped type value: reading range limits,
 * parsing and storing text input, and reporting whether a value is set. The constructor copies the
 * wrapped object's NameValue into myWrappedNameValue. From then on setValue either changes that
 * NameValue in place or creates one through the CM service factory, and getNameValue,
 * getValueAsString and isValueDefined read it. myIsUpdated becomes true only after a successful
 * setValue, which is how callers such as createChild decide whether to send an optional attribute.
 */
package se.elnolia.cello.emt.motools.common.momodel.typevalue;

import java.util.Iterator;

import se.elnolia.cello.mimparser.MomCorbaTypeAttribute;
import se.elnolia.cello.mimparser.MomRange;
import se.elnolia.cello.neal.cm.NameValue;

public class CorbaTypeValueImpl extends TypeValueDecorator implements CorbaTypeValue {

    protected MomCorbaTypeAttribute myMomCorbaTypeAttribute = null;
    /**
     * Set by setValue and never cleared here.
     */
    protected boolean myIsUpdated = false; // Is attr modified

    protected NameValue myWrappedNameValue = null;

    public CorbaTypeValueImpl(TypeValueImpl aDecoratedAttrModel, MomCorbaTypeAttribute aMomCorbaTypeAttribute) {
        super(aDecoratedAttrModel);

        myMomCorbaTypeAttribute = aMomCorbaTypeAttribute;
        // The attribute is checked after it has been assigned, and the method throws before the
        // NameValue is copied, so no object is ever built without one.
        if (null == myMomCorbaTypeAttribute)
            throw new RuntimeException("CorbaTypeValueImpl.constructor: myMomCorbaTypeAttribute is null");

        // This is taken once; later changes to the decorated object's NameValue are not seen here.
        myWrappedNameValue = super.getNameValue();
    }

    public String getDefaultValue() {
        // It always returns null, whatever the attribute.
        return null;
    }

    /**
     * Returns the smallest min across all ranges, parsed by XML type. For example, ranges 5..10
     * and -3..2 give "-3". With no ranges it gives "". The type match ignores case. Only "float"
     * and "longlong" have their own branches, so "long" and every other type are read as int.
     */
    public String getMinAsStringValue() {
        Iterator<MomRange> iter = myMomCorbaTypeAttribute.getRanges();
        String type = myMomCorbaTypeAttribute.getXmlType();
        if (type.equalsIgnoreCase("float")) {
            if (iter.hasNext()) {
                Float min = new Float(iter.next().getMin().floatValue());
                while (iter.hasNext()) {
                    Float tmpmin = new Float(iter.next().getMin().floatValue());
                    if (tmpmin < min) {
                        min = tmpmin;
                    }
                }
                return min.toString();
            } else {
                return "";
            }
        } else if (type.equalsIgnoreCase("longlong")) {
            if (iter.hasNext()) {
                Long min = new Long(iter.next().getMin().longValue());
                while (iter.hasNext()) {
                    Long tmpmin = new Long(iter.next().getMin().longValue());
                    if (tmpmin < min) {
                        min = tmpmin;
                    }
                }
                return min.toString();
            } else {
                return "";
            }
        } else {
            if (iter.hasNext()) {
                Integer min = new Integer(iter.next().getMin().intValue());
                while (iter.hasNext()) {
                    Integer tmpmin = new Integer(iter.next().getMin().intValue());
                    if (tmpmin.intValue() < min.intValue()) {
                        min = tmpmin;
                    }
                }
                return min.toString();
            } else {
                // Both branches return "", so strings and other unranged types look the same as a
                // missing limit.
                if (type.equalsIgnoreCase("string")) {
                    return "";
                } else {
                    return "";
                }

            }

        }

    }

    /**
     * Mirrors getMinAsStringValue but keeps the largest max. For example, ranges 5..10 and -3..2
     * give "10". Here "long" has its own branch, which returns "" when the first range has no max.
     */
    public String getMaxAsStringValue() {
        Iterator<MomRange> iter = myMomCorbaTypeAttribute.getRanges();
        String type = myMomCorbaTypeAttribute.getXmlType();
        if (type.equalsIgnoreCase("float")) {
            if (iter.hasNext()) {
                Float max = new Float(iter.next().getMax().floatValue());
                while (iter.hasNext()) {
                    Float tmpmax = new Float(iter.next().getMax().floatValue());
                    if (tmpmax > max) {
                        max = tmpmax;
                    }
                }
                return max.toString();
            } else {
                return "";
            }
        } else if (type.equalsIgnoreCase("long")) {
            if (iter.hasNext()) {
                Number nexMax = iter.next().getMax();
                // Only the first range's max is checked for null; the later ranges in the loop are
                // not.
                if (nexMax == null) {
                    return "";
                } else {
                    Integer max = new Integer(nexMax.intValue());
                    while (iter.hasNext()) {
                        Integer tmpmax = new Integer(iter.next().getMax().intValue());
                        if (tmpmax.intValue() > max.intValue()) {
                            max = tmpmax;
                        }
                    }
                    return max.toString();
                }
            } else {
                return "";
            }
        } else if (type.equalsIgnoreCase("longlong")) {
            if (iter.hasNext()) {
                Long max = new Long(iter.next().getMax().longValue());
                while (iter.hasNext()) {
                    Long tmpmax = new Long(iter.next().getMax().longValue());
                    if (tmpmax > max) {
                        max = tmpmax;
                    }
                }
                return max.toString();
            } else {
                return "";
            }
        } else {
            if (iter.hasNext()) {
                Integer max = new Integer(iter.next().getMax().intValue());
                while (iter.hasNext()) {
                    Integer tmpmax = new Integer(iter.next().getMax().intValue());
                    if (tmpmax.intValue() > max.intValue()) {
                        max = tmpmax;
                    }
                }
                return max.toString();
            } else {
                if (type.equalsIgnoreCase("string")) {
                    return "";
                } else {
                    return "";
                }

            }

        }
    }

    /**
     * Unlike the range getters, the type match here is case-sensitive. Numeric text that does not
     * parse throws NumberFormatException from the wrapper constructor before myIsUpdated is set.
     * The Boolean constructor gives true only for "true", ignoring case, and false for any other
     * text. Any other XML type throws. The input string is returned unchanged.
     */
    public String setValue(String aNewValue) {

        if (myMomCorbaTypeAttribute.getXmlType().equals("string") ||
            myMomCorbaTypeAttribute.getXmlType().equals("wstring")) {
            // An existing NameValue is changed in place, so anyone holding it sees the new value;
            // a new one is created only when the decorated value had none.
            if (null != myWrappedNameValue) {
                myWrappedNameValue.setStringValue(aNewValue);
            } else {
                myWrappedNameValue = getCmServices().getNameValueFactory().create(getName(), aNewValue);
            }
        } else if (myMomCorbaTypeAttribute.getXmlType().equals("long")) {
            Integer newIntegerValue = new Integer(aNewValue);
            if (null != myWrappedNameValue) {
                myWrappedNameValue.setIntValue(newIntegerValue);
            } else {
                myWrappedNameValue = getCmServices().getNameValueFactory().create(getName(),
                                                                                  newIntegerValue.intValue());
            }
        } else if (myMomCorbaTypeAttribute.getXmlType().equals("longlong")) {
            Long newLongValue = new Long(aNewValue);
            if (null != myWrappedNameValue) {
                myWrappedNameValue.setLongValue(newLongValue);
            } else {
                myWrappedNameValue = getCmServices().getNameValueFactory().create(getName(), newLongValue.longValue());
            }
        } else if (myMomCorbaTypeAttribute.getXmlType().equals("float")) {
            Float newFloatValue = new Float(aNewValue);
            if (null != myWrappedNameValue) {
                myWrappedNameValue.setFloatValue(newFloatValue);
            } else {
                myWrappedNameValue = getCmServices().getNameValueFactory().create(getName(),
                                                                                  newFloatValue.floatValue());
            }
        } else if (myMomCorbaTypeAttribute.getXmlType().equals("boolean")) {
            Boolean newBooleanValue = new Boolean(aNewValue);
            if (null != myWrappedNameValue) {
                myWrappedNameValue.setBooleanValue(newBooleanValue);
            } else {
                myWrappedNameValue = getCmServices().getNameValueFactory().create(getName(),
                                                                                  newBooleanValue.booleanValue());
            }
        } else {
            throw new RuntimeException("not implemented yet, lots of types missing");
        }

        myIsUpdated = true;
        return aNewValue;
    }

    public MomCorbaTypeAttribute getMomCorbaTypeAttribute() {
        return myMomCorbaTypeAttribute;
    }

    public boolean isUpdated() {
        return myIsUpdated;
    }

    @Override
    public NameValue getNameValue() {
        return myWrappedNameValue;
    }

    @Override
    public String getValueAsString() {
        if (null != myWrappedNameValue) {
            return myWrappedNameValue.valueToString();
        }
        // "<null>" stands for no NameValue at all, so callers can tell it apart from an empty
        // string.
        return "<null>";
    }

    public String getMomXmlType() {
        return myMomCorbaTypeAttribute.getXmlType();
    }

    /**
     * A value counts as defined once a NameValue exists. For "string" it must also hold a non-null
     * string. The match ignores case, and no other type is checked further.
     */
    public boolean isValueDefined() {
        if (null == myWrappedNameValue)
            return false;

        String type = myMomCorbaTypeAttribute.getXmlType();
        if (type.equalsIgnoreCase("string"))
            if (null == myWrappedNameValue.getStringValue())
                return false;
            else
                return true;
        else
            return true;
    }

}
