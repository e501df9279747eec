package se.elnolia.cello.productinventory;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The product inventory's view of a piece of hardware (a subrack, a board in a slot): where it
 * sits and its product data.
 */
public interface HardwareProductData
{
    String getSubrackId(Coordinator aCoordinator) throws MoAccessException;

    int getSlotPosition(Coordinator aCoordinator) throws MoAccessException;

    String getProductNumber(Coordinator aCoordinator) throws MoAccessException;

    String getProductName(Coordinator aCoordinator) throws MoAccessException;

    String getRState(Coordinator aCoordinator) throws MoAccessException;

    String getSerialNumber(Coordinator aCoordinator) throws MoAccessException;

    String getProductionDate(Coordinator aCoordinator) throws MoAccessException;
}
