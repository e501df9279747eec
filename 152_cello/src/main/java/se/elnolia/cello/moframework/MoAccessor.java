/*
 * Declares read-only queries on the MO registry: an MO by LDN, a factory by type, all MOs of a
 * type, and scoped selection by a filter string or an MoFilter.
 */
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Finds MOs and factories.
 */
public interface MoAccessor {
    ManagedObject lookup(String localDistinguishedName);

    MoFactory lookupFactory(String moTypeName);

    MoIterator lookupType(String typeName);

    MoIterator select(ManagedObject rootMo, int scopeNr, Coordinator tx, String filter, String typeName)
            throws FilterSyntaxException;

    MoIterator select(ManagedObject rootMo, int scopeNr, MoFilter moFilter);
}
