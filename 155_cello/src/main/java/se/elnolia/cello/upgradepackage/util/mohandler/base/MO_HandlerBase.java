/*
 * Abstract base that implements the empty handler interface and adds no members of its own.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.base;



public abstract class MO_HandlerBase implements MO_HandlerBaseInterface
{
	
}
