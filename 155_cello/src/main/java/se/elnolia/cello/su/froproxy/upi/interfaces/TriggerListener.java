package se.elnolia.cello.su.froproxy.upi.interfaces;

import se.elnolia.cello.su.froproxy.upi.UpgradeTriggerResultInformation;

/**
 * Told the result of an upgrade trigger that it sent through the UPI proxy.
 */
public interface TriggerListener {

    public void triggerResponse(UpgradeTriggerResultInformation anUpgradeTriggerResultInformation);
}
