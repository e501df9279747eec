package se.elnolia.cello.etipgconv;

import java.util.Enumeration;

import se.elnolia.cello.aueframework.converter.MoDataFilter;
import se.elnolia.cello.aueframework.converter.MoDataWrapper;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;

/**
 * An implementation of MoDataFilter that only accepts MOs whose LDN partially
 * matches a specific string. The MO is also accepted if any of its persistent
 * attributes is a ReferenceAttribute whose referenced LDN partially matches
 * the string, also when nested inside SequenceAttributes.
 * 
 * 
 */
public class MOsContainingLDN implements MoDataFilter {

    private String substring;

    /**
     * Must not be null, because String.indexOf(null) throws a NullPointerException.
     */
    public MOsContainingLDN(final String substring) {
        this.substring = substring;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean accept(final MoDataWrapper moWrapper) {
        // The MO's own LDN is checked first. Its attributes are scanned only when the LDN does not
        // match.
        return isMatch(moWrapper.getLocalDistinguishedName())
            || isMatch(moWrapper.getAllPersistentAttributes());
    }

    private boolean isMatch(final String ldn) {
        // A null LDN never matches. The match is a plain substring search anywhere in the LDN.
        return ldn != null && ldn.indexOf(substring) >= 0;
    }

    /**
     * Recurses into nested sequences to any depth and stops at the first match. A null enumeration
     * gives false.
     */
    @SuppressWarnings("unchecked")
    private boolean isMatch(final Enumeration attributeList) {
        boolean result = false;
        Object attribute = null;

        if (attributeList != null) {
            while (attributeList.hasMoreElements()) {
                attribute = attributeList.nextElement();
                if (attribute instanceof ReferenceAttribute) {
                    ReferenceAttribute refAttr = (ReferenceAttribute) attribute;
                    if (isMatch(refAttr.getReferenceAsLDN())) {
                        result = true;
                        break;
                    }
                }
                if (attribute instanceof SequenceAttribute) {
                    SequenceAttribute seqAttr = (SequenceAttribute) attribute;
                    if (isMatch(seqAttr.elements())) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }
}
