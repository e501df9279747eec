/*
 * setup builds a new handler whose filter accepts the MO type at exactly fromRevision, which drops
 * the actions of any earlier setup. add and execute use that handler, so setup must come first.
 */
package se.elnolia.cello.aueframework.converter;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.actions.SetRevision;

/**
 * Performs the actions on each MO of the type at the from revision, then sets the to revision.
 */
public class MoDataModifierImpl implements MoDataModifier {

    private SimpleMoDataHandler handler;
    private int toRevision;

    public void setup(final String moType, final int fromRevision, int toRevision) {
        this.toRevision = toRevision;
        handler = new SimpleMoDataHandler(new MoDataFilter() {
            public boolean accept(MoDataWrapper moWrapper) {
                return moType.equals(moWrapper.getMoTypeName()) && moWrapper.getRevision() == fromRevision;
            }
        });
    }

    public void add(MoDataAction action) {
        handler.add(action);
    }

    public void execute(ConverterContext context) throws AueException {
        // SetRevision is added last, so it runs after the other actions on each MO; e.g.
        // setup("X", 2, 3) converts X data at revision 2 and leaves it at revision 3.
        handler.add(new SetRevision(toRevision));
        handler.execute(context);
    }
}
