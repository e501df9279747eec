package se.elnolia.cello.upgradepackage.util.mohandler.fan;

/**
 * Access of the upgrade logic to the Fan MOs.
 */
public interface FanMO_HandlerInterface
{
}
