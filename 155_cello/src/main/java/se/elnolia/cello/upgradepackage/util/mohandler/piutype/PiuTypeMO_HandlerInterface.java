/*
 * Declares the operations on PIU type managed objects used during an upgrade, adding to
 * PiuTypeMO_HandlerAccess. PIU type MOs can be created from a proxy or from parsed SAX attribute
 * lists. They are looked up by product number and revision match patterns. They are deleted or
 * marked installed according to whether they match a set of product numbers and revisions.
 * Load-module installed state and program configurations are read and written per PIU type. Only
 * some methods take a Coordinator; the rest carry no transaction argument.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.piutype;

import java.util.Collection;
import java.util.Vector;

import org.xml.sax.AttributeList;

import se.elnolia.cello.equipment.eqaccess.PiuTypeMO_HandlerAccess;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.ProgramConfigurationInformations;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.proxy.piutype.PiuTypeProxyInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.enumer.LoadModuleInstalledState;

public interface PiuTypeMO_HandlerInterface extends PiuTypeMO_HandlerAccess{

    /**
     * Proxy path for creation; unlike the attribute-list overload below, it returns the created
     * MO.
     */
    public PiuTypeMoSU_Access createPiuTypeMO(PiuTypeProxyInterface aPiuTypeProxy, Vector theSuitedProductNumbers) throws PiuTypeMO_HandlerException;

    /**
     * Attribute-list path using the SAX 1 AttributeList interface; load module, program and native
     * program configuration lists are passed as separate Vectors.
     */
    public void createPiuTypeMO(AttributeList aPiuTypeAttributeList, AttributeList anProgramsAttributeList, Vector theLoadModuleAttributeLists, Vector theProgramAttributeLists, Vector theProgramConfigNativeAttributeLists) throws PiuTypeMO_HandlerException;

    public void deleteAllMatchingPiuTypeMos(boolean onlyAllUninstalledPiuTypeMos) throws PiuTypeMO_HandlerException; 
    
    public void deleteAllNotMatchingPiuTypeMos(ProductNumbersAndRevisions theMatchingPiuTypeProductNumbersAndRevisions) throws PiuTypeMO_HandlerException; 

    public void deleteAllPiuTypeMos() throws PiuTypeMO_HandlerException;

    /**
     * Takes the valid replacement PIU type MOs and the full replaced set, and returns a
     * ProductNumbersAndRevisions result.
     */
    public ProductNumbersAndRevisions extractNotReplacedPiuTypes(Vector theValidReplacementPiuTypeMOinterfaces,ProductNumbersAndRevisions theTotalReplacedPiuTypes)
        throws PiuTypeMO_HandlerException;

    public Vector getAllCurrentPiuTypeMoDatas() throws PiuTypeMO_HandlerException;
    
    public PiuTypeMoData getPiuTypeData (PiuTypeMoSU_Access aPiuTypeMO) throws PiuTypeMO_HandlerException;
    
    public PiuTypeMoSU_Access getPiuTypeMo(String productNumberMatchPattern, String productRevisionMatchPattern) throws PiuTypeMO_HandlerException;

    /**
     * Extends the two-pattern lookup above with a flag for including installed PIU types and a
     * caller transaction.
     */
    public PiuTypeMoSU_Access getPiuTypeMo(String productNumberMatchPattern, String productRevisionMatchPattern, boolean includeInstalled, Coordinator aTransaction) throws PiuTypeMO_HandlerException;
    
    public ProgramConfigurationInformations getProgramConfigurations(PiuTypeMoSU_Access aPiuTypeMo, Coordinator aTransaction) throws PiuTypeMO_HandlerException;

    public void setIsInstalledInAllNotMatchingPiuTypeMOs(ProductNumbersAndRevisions theMatchingPiuTypeProductNumbersAndRevisions,boolean onlyNotInstalled) throws PiuTypeMO_HandlerException;

    public void setIsInstalledInAllPiuTypeMOs() throws PiuTypeMO_HandlerException;

    public void setIsInstalledInPiuTypes(ProductNumbersAndRevisions thePiuTypesToBeIdentifiedAsInstalled,boolean onlyNotInstalledPius) throws PiuTypeMO_HandlerException;

    /**
     * The only method here that throws MoAccessException instead of PiuTypeMO_HandlerException.
     */
    public void verifyThatProductNumberAndRevisionIsAllowed(String checkProductNumberPattern,String checkProductRevisionPattern) throws MoAccessException;
    
    public Collection getAllPiuTypeMOs(Coordinator aTransaction) throws PiuTypeMO_HandlerException;
    
    /**
     * Getter and setter pair for a PIU type's LoadModuleInstalledState, both bound to a
     * transaction.
     */
    public LoadModuleInstalledState getLoadModuleInstalledState(PiuTypeMoSU_Access aPiuTypeMO, Coordinator atx) throws PiuTypeMO_HandlerException;
    
    public void setLoadModuleInstalledState(PiuTypeMoSU_Access aPiuTypeMO, LoadModuleInstalledState aLoadModuleInstalledState, Coordinator atx) throws PiuTypeMO_HandlerException;
    
    /**
     * Takes a raw Collection of PIU types and returns a raw Collection, so element types are left
     * to the caller.
     */
    public Collection getProductNumbersAndRevisonsForPiuTypes(Collection thePiuTypes) throws PiuTypeMO_HandlerException;
    
    /**
     * Updates one attribute by name with a string value on the PIU type picked by product number
     * and revision.
     */
    public void updateAttributesInPiuType(ProductNumberAndRevision piuTypeProductNumberAndRevision, String attributeName, String attributeValue) throws PiuTypeMO_HandlerException;

}
