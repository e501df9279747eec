package se.elnolia.cello.moframework.csnotifications;

/**
 * A receiver of the framework's internal notifications. Which ones it receives follows from the
 * sub-interfaces it implements.
 */
public interface CSNotificationSubscriber {
}
