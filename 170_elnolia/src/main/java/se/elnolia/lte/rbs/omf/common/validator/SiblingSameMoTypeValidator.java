/*
 * Narrows a same-type check to one MO's siblings: the getMoIterator override walks the parent's
 * children, keeps those whose type equals the given MO's, and hands them back through the hook
 * that SameMoTypeValidator declares.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoIteratorImpl;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;

public class SiblingSameMoTypeValidator extends SameMoTypeValidator {
    /**
     * 
     * @param attributeName
     * @param overWriteAllowed
     * @param moContext
     */
    public SiblingSameMoTypeValidator(final String attributeName, final boolean overWriteAllowed, final GenericMaoContext moContext) {
        super(attributeName, overWriteAllowed, moContext);
    }
    
    /**
     * @see se.elnolia.lte.rbs.omf.common.validator.SameMoTypeValidator#getMoIterator(se.elnolia.cello.moframework.ManagedObject)
     */
    @Override
    protected MoIterator getMoIterator(final ManagedObject managedObject) {
        final MoIterator allChildren = managedObject.getParent().getChildren();
        final List sameTypeSiblings = new ArrayList();
        while (allChildren.hasMoreElements()) {
            final ManagedObject mo = (ManagedObject) allChildren.nextElement();
            // The given MO has its own type, so it is kept in the result along with its siblings;
            // an MO with no same-type siblings yields a one-element iterator.
            if (mo.getType().equals(managedObject.getType())) {
                sameTypeSiblings.add(mo);
            }
        }
        // Elements keep the order in which the parent's iterator returned them.
        return new MoIteratorImpl(sameTypeSiblings);
    }
}
