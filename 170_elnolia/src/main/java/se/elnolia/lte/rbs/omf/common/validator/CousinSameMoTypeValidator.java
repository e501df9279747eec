/*
 * Collects the MOs that share the given MO's type among the children of its grandparent's
 * children: the MO itself, its siblings and its cousins. getMoIterator overrides the inherited
 * one. It walks two nested loops starting from the grandparent and wraps the type matches in an
 * MoIteratorImpl. CousinSameMoTypeForCdma20001xRttValidator extends this walk by one more level.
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
 * <code>CousinSameMoTypeValidator</code> Uses explicit search strategy
 * "children.children" starting at the grandparent of the MO to search for
 * MOs of the same type.
 */
public class CousinSameMoTypeValidator extends SameMoTypeValidator {

    private static final Class THIS_CLASS = CousinSameMoTypeValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    public CousinSameMoTypeValidator(final String moType, final boolean atCreate, final GenericMaoContext genericMaoContext) {
        super(moType, atCreate, genericMaoContext);
    }

    @Override
    protected MoIterator getMoIterator(final ManagedObject currentMo) {
        logger.traceEnter(THIS_CLASS, "getMoIterator");
        // Begin search one level above the managed object parent
        MoIterator cLevel = currentMo.getParent().getParent().getChildren();
        List<ManagedObject> siblingsOfParent = new ArrayList<ManagedObject>();
        while (cLevel.hasMoreElements()) {
            ManagedObject currentLevel = (ManagedObject) cLevel.nextElement();
            MoIterator children = currentLevel.getChildren();

            while (children.hasMoreElements()) {
                ManagedObject cMo = (ManagedObject) children.nextElement();

                // Only the type string is compared. For example, if grandparent G has children P1
                // and P2, P1 holds X and Y, and P2 holds Z, then the result is [X, Z] when X and Z
                // share a type and Y differs.
                if (cMo.getType().equals(currentMo.getType())) {
                    siblingsOfParent.add(cMo);
                }
            }
        }
        logger.traceReturn(THIS_CLASS, "getMoIterator, got '" + siblingsOfParent.size() + "' cousins");

        return new MoIteratorImpl(siblingsOfParent);
    }
}
