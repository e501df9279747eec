/*
 * Names the sequence being executed and its case as a SystemUpgradeEvent; unlike the flag events
 * here, its constructor takes no ValueAVC_Property and always uses ValueAndAVC.
 */
package se.elnolia.cello.upgradepackage.main.event.sequence;

import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * The sequence being executed and its case.
 */
public class SequenceEvent extends SystemUpgradeEvent
{
    public String sequenceLabel = null;
    public String sequenceCaseID = null;

    public SequenceEvent(Object aSource, String aSequenceLabel, String aSequenceCaseID)
    {
	super(aSource, ValueAVC_Property.ValueAndAVC);
	sequenceLabel = aSequenceLabel;
	sequenceCaseID = aSequenceCaseID;
    }

    public String toString()
    {
	return super.toString() + "\n\tsequenceLabel: " + sequenceLabel + "\n\tsequenceCaseID: " + sequenceCaseID;
    }
}
