/*
 * Empty interface with no members, usable only as a type marker.
 */
package se.elnolia.cello.upgradepackage.proxy;

public interface OperationInterface {
    
}
