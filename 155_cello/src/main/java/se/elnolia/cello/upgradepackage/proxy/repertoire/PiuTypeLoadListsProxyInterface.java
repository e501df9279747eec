/*
 * Declares the operations a proxy offers over PIU type load lists, which tie PIU type refs to load
 * module refs. The operations add lists and references, and check given load module refs against
 * expected product numbers and revisions. They also look up heap and pool sizes and program
 * instances for a found load module. Others collect connected load modules and their numbers and
 * revisions, or replace load module or PIU type refs. Most operations receive a repertoire's
 * existing load lists as a Vector argument.
 */
package se.elnolia.cello.upgradepackage.proxy.repertoire;

import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeRef;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.ProgramInstanceRecordException;
import se.elnolia.cello.upgradepackage.util.datacontainer.LoadModuleHeapAndPoolSizeContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.programhandler.ProgramInstances;

public interface PiuTypeLoadListsProxyInterface {

    void addPiuTypeLoadLists(final PiuTypeRef aReplacePiuTypeRef, final Vector aReplacementLoadModuleRefs,
            final Vector aNonReplacePiuTypeRefs);

    void addReferencesInPiuTypeLoadLists(final PiuTypeRef aReplacePiuTypeRef,
            final Vector aReplacementLoadModuleRefs, final Vector aNonReplacePiuTypeRefs,
            final Vector theExistingPiuTypeLoadLists);

    boolean containsLoadModuleRef(final ProductNumbersAndRevisions someProductNumbersAndRevisions,
            final Vector aLoadModuleRefs);

    boolean containsNotExpectedLoadModuleRef(final ProductNumbersAndRevisions someProductNumbersAndRevisions,
            final Vector aLoadModuleRefs);

    LoadModuleHeapAndPoolSizeContainer getHeapAndPoolSizeForLoadModule(
            final Vector anExistingPiuTypeLoadListsForOneRepertoire,
            final ProductNumberAndRevision apnrFoundLoadModuleReference,
            final ProductNumberAndRevision someProductNumbersAndRevisions, final int anMessageType);

    /**
     * This is the only operation here that declares a checked exception,
     * ProgramInstanceRecordException, so only its callers must catch or declare it.
     */
    ProgramInstances getProgramInstancesForLoadModule(final Vector anExistingPiuTypeLoadListsForOneRepertoire,
            final ProductNumberAndRevision apnrFoundLoadModuleReference,
            final ProductNumberAndRevision someProductNumbersAndRevisions, final int anMessageType)
    throws ProgramInstanceRecordException;

    /**
     * Two overloads that differ in how PIU types are selected: one by a map of blocked PIU type
     * refs, the other by a single product number and revision.
     */
    Collection getLoadModulesConnectedToPiuTypes(final HashMap aBlockedPiuTypeRefsMap,
            final Vector anExistingPiuTypeLoadListsForOneRepertoire);

    Collection getLoadModulesConnectedToPiuTypes(final String aProductNumberOfPiuType,
            final String aProductRevisionOfPiuType, final Vector anExistingPiuTypeLoadListsForOneRepertoire);

    Collection getLoadModuleRefs(final Collection anExistingPiuTypeLoadListsForOneRepertoire);

    LoadModuleRefsWithLoaderNamesInformation getLoadModuleRefsWithLoaderNamesInformation(
            final LoadModuleRefsWithLoaderNamesInformation aLoadModuleRefsWithLoaderNamesInformation,
            final Vector anExistingPiuTypeLoadListsForOneRepertoire);

    Collection getProductNumberAndRevisionsForLoadModulesInRepertoire(final Collection aConnectedLoadModules);

    ProductNumbersAndRevisions getProductNumbersAndRevisionsOfLoadModuleRefs(final Vector aLoadModuleRefs);

    ProductNumbersAndRevisions getProductNumbersAndRevisionsOfPiuTypeRefs(final Vector aPiuTypeRefs);

    void replaceLoadModuleRefs(final Vector someLoadModuleRefsToBeReplaced,
            final ProductNumberAndRevision aReplacementLoadModule,
            final Vector aRepertoireExistingPiuTypeLoadLists);

    void replacePiuTypeRefs(final Vector aReplacePiuTypeRefs, final Vector aNonReplacePiuTypeRefs,
            final Vector theExistingPiuTypeLoadListsForOneRepertoire);

}
