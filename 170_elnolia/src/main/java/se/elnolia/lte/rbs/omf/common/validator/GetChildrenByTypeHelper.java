/*
 * Collects managed objects two or three levels below a given object, keeping at each level only
 * those of a given type. The public methods walk the given object's children and hand each child
 * to getGrandChilden or getGreatGrandChilden. Those methods test the node's type and, on a match,
 * filter its children by type. getGreatGrandChilden adds one more level by calling getGrandChilden
 * for each child. Results are ArrayLists in iteration order, and a null child iterator counts as
 * no children.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

public class GetChildrenByTypeHelper {
    private static final Class THIS_CLASS = GetChildrenByTypeHelper.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Created lazily on the first getInstance call; instances carry no fields of their own.
     */
    private static GetChildrenByTypeHelper theOne = null;

    public static GetChildrenByTypeHelper getInstance() {
        // Locking on the class object makes concurrent first calls create just one instance.
        synchronized (THIS_CLASS) { //NOPMD
            if (theOne == null) { //NOPMD
                theOne = new GetChildrenByTypeHelper();
            }
        }
        return theOne;
    }

    /**
     * Returns the children of type grandChildMoType found under those children of mo that have
     * type childMoType. Example: mo has A of type X and B of type Y, and A has a1 of type Z and a2
     * of type W. With X and Z the result is [a1]; B fails the type test and contributes nothing.
     */
    public List getAllGrandChildrenByTypeFromMo(final ManagedObject mo, final String childMoType, final String grandChildMoType) {
        logger.traceEnter(THIS_CLASS, "getAllGrandChildrenByTypeFromMo()");
        final List listOfGCs = new ArrayList();
        final MoIterator childrenIt = mo.getChildren();

        while (null != childrenIt && childrenIt.hasMoreElements()) {
            listOfGCs.addAll(getGrandChilden(childrenIt.nextMo(), childMoType, grandChildMoType));
        }

        logger.traceReturn(THIS_CLASS, "getAllGrandChildrenByTypeFromMo(" + "Number of GrandChildren [" + listOfGCs + "])");
        return listOfGCs;
    }

    /**
     * Same walk one level deeper. It takes the children of mo of type greatGrandparentChildMoType,
     * then their children of grandChildMoType, and returns the children of those that have
     * greatGrandChildMoType.
     */
    public List getAllGreatGrandChildrenByTypeFromMo(final ManagedObject mo, final String greatGrandparentChildMoType, final String grandChildMoType,
            final String greatGrandChildMoType) {
        logger.traceEnter(THIS_CLASS, "getAllGreatGrandChildrenByTypeFromMo()");
        final List listOfGGCs = new ArrayList();
        final MoIterator childrenIt = mo.getChildren();

        while (null != childrenIt && childrenIt.hasMoreElements()) {
            listOfGGCs.addAll(getGreatGrandChilden(childrenIt.nextMo(), greatGrandparentChildMoType, grandChildMoType, greatGrandChildMoType));
        }

        logger.traceReturn(THIS_CLASS, "getAllGreatGrandChildrenByTypeFromMo(" + "Number of GrandChildren [" + listOfGGCs + "])");
        return listOfGGCs;
    }

    public List getAllChildrenByTypeFromMo(final ManagedObject parentMo, final String childMoType) {
        logger.traceEnter(THIS_CLASS, "getAllChildrenByTypeFromMo()");
        // Passing parentMo's own type makes the type test in getGrandChilden pass, so this returns
        // the direct children of parentMo whose type is childMoType.
        final List listOfChildren = getGrandChilden(parentMo, parentMo.getType(), childMoType);
        logger.traceReturn(THIS_CLASS, "getAllChildrenByTypeFromMo(" + "Number of GrandChildren [" + listOfChildren + "])");
        return listOfChildren;
    }

    private List getGrandChilden(final ManagedObject mo, final String childMoType, final String grandChildMoType) {
        logger.traceEnter(THIS_CLASS, "getGrandChilden(" + "mo[" + mo.getLocalDistinguishedName() + "], childMoType[" + childMoType + "], grandChildMoType["
                + grandChildMoType + "])");

        final List listOfGCs = new ArrayList();
        // If mo itself is not of childMoType the result is empty; types are compared with
        // String.equals, so case must match exactly.
        if (mo.getType().equals(childMoType)) {
            final MoIterator childrenIt = mo.getChildren();
            while (null != childrenIt && childrenIt.hasMoreElements()) {
                final ManagedObject child = childrenIt.nextMo();
                if (child.getType().equals(grandChildMoType)) {
                    listOfGCs.add(child);
                }
            }
        }
        logger.traceReturn(THIS_CLASS, "getGrandChilden(" + "Number of GrandChildren[" + listOfGCs.size() + "])");

        return listOfGCs;
    }

    private List getGreatGrandChilden(final ManagedObject mo, final String greatGrandparentChildMoType, final String grandChildMoType,
            final String greatgrandChildMoType) {
        logger.traceEnter(THIS_CLASS, "getGreatGrandChilden(" + "mo[" + mo.getLocalDistinguishedName() + "], greatGrandPaChildMoType["
                + greatGrandparentChildMoType + "], grandChildMoType[" + grandChildMoType + "], greatGrandChildMoType[" + greatgrandChildMoType + "])");

        final List listOfGCs = new ArrayList();

        if (mo.getType().equals(greatGrandparentChildMoType)) {
            final MoIterator childrenIt = mo.getChildren();
            while (null != childrenIt && childrenIt.hasMoreElements()) {
                // Each child is type-checked against grandChildMoType inside getGrandChilden,
                // which then collects that child's children of greatgrandChildMoType.
                listOfGCs.addAll(getGrandChilden(childrenIt.nextMo(), grandChildMoType, greatgrandChildMoType));
            }
        }
        logger.traceReturn(THIS_CLASS, "getGreatGrandChilden(" + "Number of GreatGrandChildren[" + listOfGCs.size() + "])");

        return listOfGCs;
    }

}
