package se.elnolia.cello.upgradepackage.upgrade;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Told by the configuration service when the requested action may proceed.
 */
public interface ConfigurationServiceClientInterface
{
    void proceedWithDeleteRestoreSU() throws MoAccessException;
    void proceedWithInstall() throws se.elnolia.cello.moframework.MoAccessException;
    void proceedWithRestoreSU() throws se.elnolia.cello.moframework.MoAccessException;
    void proceedWithUpgrade();
    void proceedWithVerify() throws se.elnolia.cello.moframework.MoAccessException;
}
