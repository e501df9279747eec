package se.elnolia.cello.upgradepackage.util.eventhandler;

/**
 * Who receives the events of an action executed by an event handler.
 */
public interface EventClientInterface
{
}
