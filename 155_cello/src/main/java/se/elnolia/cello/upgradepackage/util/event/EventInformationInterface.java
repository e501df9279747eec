package se.elnolia.cello.upgradepackage.util.event;

/**
 * Progress information that is reported as an event with an event id.
 */
public interface EventInformationInterface
{
    int getEventId();
}
