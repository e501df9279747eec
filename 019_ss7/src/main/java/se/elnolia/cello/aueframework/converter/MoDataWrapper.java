/*
 * Delegates each call to one MoData, which getMoData exposes for node-side calls such as delete.
 * The accessor creates one wrapper per stored MO. Filters read its type, LDN and revision, and
 * actions change its LDN, revision and attributes.
 */
package se.elnolia.cello.aueframework.converter;

import java.util.Enumeration;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The stored data of one MO as a converter reads and changes it. A change is written to the node
 * database when the transaction that the data has joined (handleTransaction) commits.
 */
public class MoDataWrapper {

    private final MoData moData;

    public MoDataWrapper(MoData moData) {
        this.moData = moData;
    }

    public MoData getMoData() {
        return moData;
    }

    public String getLocalDistinguishedName() {
        return moData.getLocalDistinguishedName();
    }

    public void setLocalDistinguishedName(String ldn) {
        moData.setLocalDistinguishedName(ldn);
    }

    public String getMoTypeName() {
        return moData.getMoTypeName();
    }

    public int getRevision() {
        return moData.getRevision();
    }

    public void setRevision(int revision) {
        moData.setRevision(revision);
    }

    public Attribute getAttribute(String name) {
        return moData.getAttribute(name);
    }

    public Enumeration getAllPersistentAttributes() {
        return moData.getAllPersistentAttributes();
    }

    public void registerPersistentAttr(Attribute attr) {
        moData.registerPersistentAttr(attr);
    }

    public void deregisterAttribute(Attribute attr) {
        moData.deregisterAttribute(attr);
    }

    /**
     * SimpleMoDataHandler calls this with write access before any action runs, so that the changes
     * belong to its transaction; any failure, checked or unchecked, becomes an AueException naming
     * the LDN.
     */
    public void handleTransaction(Coordinator coordinator, MoData.AccessType accessType) throws AueException {
        try {
            moData.handleTransaction(coordinator, accessType);
        } catch (Exception e) {
            throw new AueException("Could not access " + getLocalDistinguishedName(), e);
        }
    }
}
