/*
 * Adds two new mandatory reference attributes in the step to CPP7_LSV14: m3uaRef on Mtp3bSrs MOs
 * and m3uaLocalAsRef on Mtp3bAp MOs. Each MO type gets its own setup, add and execute sequence, so
 * the two changes run as separate passes over the converter context.
 */
package se.elnolia.cello.ss7;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.ChangeSet;
import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataModifier;
import se.elnolia.cello.aueframework.converter.MoDataModifierImpl;
import se.elnolia.cello.aueframework.converter.actions.AddReferenceAttrAction;

public class CPP7_WP6_Changes implements ChangeSet, Ss7AueConstants{
        public void apply(ConverterContext context) throws AueException {
                // One modifier serves both passes; each setup call retargets it to a new MO type
                // and number range before that pass's action is added.
                MoDataModifier moModifier = new MoDataModifierImpl();
                //Add new mandatory reference attribute m3uaRef in Mtp3bSrs.
                moModifier.setup(MTP3BSRS, 4200, 7000);
                moModifier.add(new AddReferenceAttrAction(M3UA_REF, true));
                moModifier.execute(context);
                //Add new mandatory reference attribute m3uaLocalAsRef in Mtp3bAp.
                moModifier.setup(MTP3BAP, 3000, 7000);
                moModifier.add(new AddReferenceAttrAction(M3UA_LOCAL_ASREF, true));
                moModifier.execute(context);             
        }
}
