/*
 * Keeps each action paired with its trigger name in two parallel lists that add keeps in step. On
 * handle, the revision is read once, and every action whose trigger equals the given one is
 * performed in the order added, each with that revision.
 */
package se.elnolia.cello.aueframework.collector;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.common.RevisionReader;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Performs, on a trigger, the actions added for that trigger in the order added, giving each the
 * revision that the revision reader reads.
 */
public class ActionCollectorHandler implements CollectorHandler {

    private final RevisionReader revisionReader;
    private final List<DataCollectorAction> actions = new ArrayList<DataCollectorAction>();
    private final List<String> triggers = new ArrayList<String>();

    public ActionCollectorHandler(RevisionReader revisionReader) {
        this.revisionReader = revisionReader;
    }

    public void add(DataCollectorAction action, String trigger) {
        actions.add(action);
        triggers.add(trigger);
    }

    public void handle(String trigger, CollectorContext context, Coordinator coord) throws AueException {
        // Read once before the loop, even when no action matches. If an action throws, the later
        // ones are not run.
        String lastRun = revisionReader.readRevision(coord);
        for (int i = 0; i < actions.size(); i++) {
            // Trigger names must match exactly, case included.
            if (triggers.get(i).equals(trigger)) {
                actions.get(i).perform(context, coord, lastRun);
            }
        }
    }
}
