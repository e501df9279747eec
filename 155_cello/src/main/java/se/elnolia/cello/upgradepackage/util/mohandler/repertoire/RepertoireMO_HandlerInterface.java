/*
 * Declares the Repertoire MO operations that the upgrade logic calls: creating and deleting
 * Repertoires, reading their data and replacement information, and finding the PiuTypes and
 * LoadModules they reference. Each operation reports failure as RepertoireMO_HandlerException, and
 * getPiuTypeInformation and getReferencedLoadModules can also throw PiuTypeNotReferencedException.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.repertoire;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.RepertoireMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeReplacement;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;

/**
 * Access of the upgrade logic to the Repertoire MOs.
 */
public interface RepertoireMO_HandlerInterface
{
    void createRepertoireMOsAccordingToUCF(Vector aRepertoireMoDatas) throws RepertoireMO_HandlerException;

    void deleteCurrentRepertoires() throws RepertoireMO_HandlerException;

    Vector getAllCurrentRepertoireMoDatas() throws RepertoireMO_HandlerException;

    UpgradeReplacement[] getExplicitReplacementInformationForRepertoires() throws RepertoireMO_HandlerException;

    /** @return the LoadModuleRefLDN_Informations of aPiuTypeMo in aRepertoireMo */
    Collection getLoadModuleBaseInformations(RepertoireMoSU_Access aRepertoireMo, PiuTypeMoSU_Access aPiuTypeMo) throws RepertoireMO_HandlerException;

    /**
     * Callers read the result per Integer tag through getLoadModuleInformationData, which returns
     * null for a tag that has no entry.
     */
    TagAndLoadModuleInformation getLoadModuleInformations(Collection aRepertoireMos, PiuTypeMoSU_Access aPiuTypeMo, String[] aTags) throws RepertoireMO_HandlerException;

    PiuTypeInformation getPiuTypeInformation(Collection aRepertoireMos, PiuTypeMoSU_Access aPiuTypeMo) throws RepertoireMO_HandlerException, PiuTypeNotReferencedException;

    /** @return the LoadModule MOs that aRepertoireMos refer to for aPiuTypeMo */
    Collection getReferencedLoadModules(ActualTypeOfUP anActualTypeOfUP, Collection aRepertoireMos, PiuTypeMoSU_Access aPiuTypeMo) throws RepertoireMO_HandlerException, PiuTypeNotReferencedException;

    Collection getPiuTypeMos(Collection aRepertoireMos) throws RepertoireMO_HandlerException;

    Collection getPiuTypeMosMP(Collection aRepertoireMos) throws RepertoireMO_HandlerException;

    Collection getRepertoireMOs() throws RepertoireMO_HandlerException;

    /**
     * Overload of getRepertoireMOs() that is given a collection of repertoire names.
     */
    Collection getRepertoireMOs(Collection aRepertoireNames) throws RepertoireMO_HandlerException;

    /**
     * Unlike the other lookups, this one takes a Coordinator. In the sibling handlers a
     * Coordinator comes from Transaction.getCoordinator, or null is passed for plain reads.
     */
    RepertoireMoSU_Access getRepertoireMo(String aRepertoireName, Coordinator aCoordinator) throws RepertoireMO_HandlerException;

    void setIsInstalledInAllRepertoireMOs() throws RepertoireMO_HandlerException;
}
