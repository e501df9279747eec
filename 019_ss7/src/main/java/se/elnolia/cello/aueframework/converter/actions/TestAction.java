package se.elnolia.cello.aueframework.converter.actions;

import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataAction;
import se.elnolia.cello.aueframework.converter.MoDataWrapper;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Changes nothing; logs its text with the LDN of each MO that it is performed on.
 */
public class TestAction implements MoDataAction {

    private final String text;

    public TestAction(String text) {
        this.text = text;
    }

    public void perform(MoDataWrapper moWrapper, ConverterContext context, Coordinator coordinator) {
        context.getLogger().info(getClass(), text + ": " + moWrapper.getLocalDistinguishedName());
    }
}
