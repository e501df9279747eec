/*
 * Gathers the MOs that share the given MO's type and sit three levels below its great-grandparent,
 * and returns them as an iterator in place of the inherited getMoIterator. It replaces the
 * two-level walk of CousinSameMoTypeValidator with three nested loops: the great-grandparent's
 * children, their children, and their children in turn. Only type matches are kept, collected into
 * a new list wrapped in an MoIteratorImpl.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.cello.moframework.MoIteratorImpl;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;

/**
 * <code>CousinSameMoTypeForCdma20001xRttValidator</code> Uses explicit search strategy
 * "children.children.children" starting at the parent of the grandparent of the MO
 * to search for MOs of the same type.
 */
public class CousinSameMoTypeForCdma20001xRttValidator extends CousinSameMoTypeValidator {

    private static final Class THIS_CLASS = CousinSameMoTypeForCdma20001xRttValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    public CousinSameMoTypeForCdma20001xRttValidator(final String moType, final boolean atCreate, final GenericMaoContext genericMaoContext) {
        super(moType, atCreate, genericMaoContext);
    }

    @Override
    protected MoIterator getMoIterator(final ManagedObject currentMo) {
        logger.traceEnter(THIS_CLASS, "getMoIterator");
        // Begin search two levels above the managed object parent
        MoIterator cLevel = currentMo.getParent().getParent().getParent().getChildren();
        List<ManagedObject> siblingsOfParent = new ArrayList<ManagedObject>();
        // The validated MO itself lies three levels below its great-grandparent. It therefore
        // matches its own type and appears in the result together with its siblings and more
        // distant cousins at that depth.
        while (cLevel.hasMoreElements()) {
            ManagedObject eNbFunctionMo = (ManagedObject) cLevel.nextElement();
            MoIterator childrenList = eNbFunctionMo.getChildren();

            while (childrenList.hasMoreElements()) {
                ManagedObject eUtranCellMo = (ManagedObject) childrenList.nextElement();

                MoIterator searchList = eUtranCellMo.getChildren();
                while (searchList.hasMoreElements()) {
                    ManagedObject target = (ManagedObject) searchList.nextElement();

                    // Matching is by getType equality only. For example, under great-grandparent A
                    // with B1 -> C1 -> {X, Y} and B2 -> C2 -> {Z}, where X and Z share a type and
                    // Y differs, the list is [X, Z].
                    if (target.getType().equals(currentMo.getType())) {
                        siblingsOfParent.add(target);
                    }
                }
            }

        }
        logger.traceReturn(THIS_CLASS, "getMoIterator, got '" + siblingsOfParent.size() + "' cousins");
        return new MoIteratorImpl(siblingsOfParent);
    }
}
