/*
 * Empty interface with no members; the abstract handler base implements it.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.base;


public interface MO_HandlerBaseInterface
{
}
