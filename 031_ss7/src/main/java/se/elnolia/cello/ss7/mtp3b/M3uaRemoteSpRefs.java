/*
 * Wraps an attribute value that must be an array of managed objects, checks the types of its
 * elements, and turns it into a signed-integer array parameter of FRO ids named after the
 * attribute. The constructor rejects any other value. After that, checkType and
 * convertRefArrayToArrayParam work on the same stored array and can be called in either order.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.IllegalMoTypeException;
import se.elnolia.cello.maofro.framework.SignedIntArrayParameter;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class M3uaRemoteSpRefs {

    private ManagedObject[] m3uaRemoteSpRefs = null;
    private String          attrName         = null;
    private String          moType           = null;

    public M3uaRemoteSpRefs(Object objectRefs, String attrName, String moType) throws MoAccessException {
        // A null value or any object that is not a ManagedObject[] raises
        // WrongAttributeTypeException, which carries the attribute name and MO type.
        if (objectRefs == null
                || !((objectRefs) instanceof ManagedObject[])) {
            throw new WrongAttributeTypeException(attrName, moType);
        }

        m3uaRemoteSpRefs = (ManagedObject[]) objectRefs;
        this.attrName = attrName;
        this.moType = moType;

    }

    public void checkType() throws MoAccessException {

        for (int i = 0; i < m3uaRemoteSpRefs.length; i++) {
            // Uses an exact class comparison, so a subclass of M3uaRemoteSpMoImpl fails too. An
            // empty array passes.
            if (!m3uaRemoteSpRefs[i].getClass().equals(M3uaRemoteSpMoImpl.class))
                throw new WrongAttributeTypeException(attrName, moType);
        }

    }

    public SignedIntArrayParameter convertRefArrayToArrayParam(Coordinator coord) throws MoAccessException {

        // Result positions follow input positions: refs whose FRO ids are 5 and 9 give {5, 9}.
        int[] remoteSpFroIds = new int[m3uaRemoteSpRefs.length];
        for (int i = 0; i < m3uaRemoteSpRefs.length; ++i) {
            // The first element without FroInfo throws, and the ids gathered before it are
            // discarded.
            if (!(m3uaRemoteSpRefs[i] instanceof FroInfo))
            {
                throw new IllegalMoTypeException("MO must implement the FroInfo interface.", m3uaRemoteSpRefs[i].getType());
            }
            remoteSpFroIds[i] = ((FroInfo) (m3uaRemoteSpRefs[i])).getFroId(coord);
        }
        return new SignedIntArrayParameter(attrName, remoteSpFroIds);
    }

}
