/*
 * Integer codes 0 to 2 naming integration-unlock states.
 */
package se.elnolia.cello.licensing.mom;

public interface EnumIntegrationUnlockStatus
{
    int NEVER_USED = 0;
    int ACTIVATED = 1;
    int USE_DISABLED = 2;
}
