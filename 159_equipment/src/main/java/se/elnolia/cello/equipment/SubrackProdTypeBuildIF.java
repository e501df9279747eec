/*
 * Read-only view of a SubrackProdType MO from which a Subrack takes its product data, slot count,
 * fan and transmission settings and paired A/B board positions; each getter reads under the given
 * Coordinator and can fail with MoAccessException.
 */
package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The SubrackProdType data that a Subrack is built from: its product data, board positions and
 * configuration (SubrackProdTypeMoImpl implements it).
 */
public interface SubrackProdTypeBuildIF extends ManagedObject {

    String getProductNumber(Coordinator c) throws MoAccessException;

    String getProductRevision(Coordinator c) throws MoAccessException;

    String getProductName(Coordinator c) throws MoAccessException;

    String getProductDate(Coordinator c) throws MoAccessException;

    String getProductInfo(Coordinator c) throws MoAccessException;

    int getMaxPowerDissipation(Coordinator c) throws MoAccessException;

    int getDefNumberOfSlots(Coordinator c) throws MoAccessException;

    int getFanConfiguration(Coordinator c) throws MoAccessException;

    int getTransmissionType(Coordinator c) throws MoAccessException;

    /**
     * Positions come in A and B pairs for each board kind, and each of a pair has its own getter,
     * so a caller that needs both makes two calls under the same Coordinator.
     */
    int getCmxbPositionA(Coordinator c) throws MoAccessException;

    int getCmxbPositionB(Coordinator c) throws MoAccessException;

    int getScuPositionA(Coordinator c) throws MoAccessException;

    int getScuPositionB(Coordinator c) throws MoAccessException;

    int getTubPositionA(Coordinator c) throws MoAccessException;

    int getTubPositionB(Coordinator c) throws MoAccessException;
}
