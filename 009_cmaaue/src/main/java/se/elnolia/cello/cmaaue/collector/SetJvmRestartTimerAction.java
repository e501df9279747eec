/*
 * Sets the restartTimer attribute of every Program MO accepted by JvmProgramFilter to
 * RESTART_TIMER_VALUE (900), within the given transaction. The writes happen one by one as the
 * iterator yields programs. The first failure stops the action with an AueException naming the MO
 * and attribute, and writes made before it stay with the transaction.
 */
package se.elnolia.cello.cmaaue.collector;

import se.elnolia.cello.aueframework.collector.CollectorContext;
import se.elnolia.cello.aueframework.collector.DataCollectorAction;
import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.cmaaue.common.CmaAueConstants;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.transaction.Coordinator;

public class SetJvmRestartTimerAction implements DataCollectorAction,
        CmaAueConstants {
    public static final String PGM_RESTART_TIMER = "restartTimer";
    public static final Integer RESTART_TIMER_VALUE = new Integer(900);

    // ////////////////////////////////////////////////////////////

    public void perform(CollectorContext context, Coordinator coord,
            String lastRun) throws AueException {
        // A Program whose load module cannot be read makes the filter throw AueRuntimeException,
        // which this method does not catch.
        MoIterator iter = context.getMoAccessor()
                .select(new JvmProgramFilter());
        while (iter.hasMoreElements()) {
            ManagedObject prog = iter.nextMo();
            try {
                prog.setAttribute(PGM_RESTART_TIMER, RESTART_TIMER_VALUE,
                        coord);
            } catch (MoAccessException e) {
                throw new AueException("Unable to set "
                        + SetJvmRestartTimerAction
                                .describe(prog, PGM_RESTART_TIMER)
                        + " to " + RESTART_TIMER_VALUE, e);
            }
        }

    }

    // ////////////////////////////////////////////////////////////

    private static String describe(ManagedObject obj, String attribute) {
        // Formats the target as (ldn)#attribute, e.g. (Program=1)#restartTimer.
        return "(" + obj.getLocalDistinguishedName() + ")#" + attribute;
    }
    // ////////////////////////////////////////////////////////////
}
