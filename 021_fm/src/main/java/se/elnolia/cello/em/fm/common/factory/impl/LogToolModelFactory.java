package se.elnolia.cello.em.fm.common.factory.impl;

import se.elnolia.cello.em.fm.availability.model.impl.LogToolTableModel;
import se.elnolia.cello.em.fm.common.model.ifc.LogTableModel;
import se.elnolia.cello.em.fm.common.utils.impl.FmType;

/**
 * Creates the table model of a log tool kind.
 */
public enum LogToolModelFactory {
    INSTANCE;

    /**
     * @throws IllegalArgumentException for a kind with no log tool table
     */
    public LogTableModel createLogToolModel(FmType type) {
        if (type != FmType.AVAILABILITY) {
            throw new IllegalArgumentException("No log tool table for " + type);
        }
        return new LogToolTableModel();
    }
}
