/*
 * Narrows the candidate set for the uniqueness check inherited from UniqueCombinationValidator,
 * while validation itself stays the same. getMoIterator is overridden so the candidates are not
 * every MO the repository returns for each configured type. Instead they are whatever
 * DeprecatedMoTypeHelper.getNotDeprecatedMos returns for that type and the shared context.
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
import se.elnolia.lte.rbs.omf.common.DeprecatedMoTypeHelper;

public class UniqueCombinationDeprecatedValidator extends UniqueCombinationValidator {
    private static final Class THIS_CLASS = UniqueCombinationDeprecatedValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    public UniqueCombinationDeprecatedValidator(String attributeName, String[] attributeNames, String[] cachedmoTypes,
            GenericMaoContext context) {
        super(attributeName, attributeNames, cachedmoTypes, context);
    }

    @Override
    protected MoIterator getMoIterator() {
        logger.traceEnter(THIS_CLASS, "getMoIterator()");

        List<ManagedObject> mos = new ArrayList<ManagedObject>();
        // Each type's list is appended in moTypes order, so a type listed twice contributes its
        // MOs twice.
        for (int i = 0; i < moTypes.length; i++) {
            mos.addAll(DeprecatedMoTypeHelper.getNotDeprecatedMos(moTypes[i], genericMaoContext));
        }

        logger.traceReturn(THIS_CLASS, "getMoIterator()");

        return new MoIteratorImpl(mos);
    }
}
