/*
 * Declares the full read and edit surface over one parsed document. Most getters return a
 * sub-proxy interface for one section, such as load modules, repertoires, PIU types, product data,
 * or the install, verify, update and upgrade sequences. Overloaded lookups select a single
 * sequence, a set of valid sequences, or a load module path by loader name, product number,
 * revision or fall-back version. Setters and the two remove methods change the document, and
 * optimize and isOptimized form a pair whose effect lies with implementations. Four methods
 * declare checked exceptions: three throw DocumentObjectProxyException and validateUCF throws
 * ValidateException.
 */
package se.elnolia.cello.upgradepackage.proxy;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.proxy.basedon.BasedOnsProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.commonpiutypelist.CommonPiuTypeListProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.cpp_up_version.CPP_UP_VersionProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.deltaaddition.DeltaAdditionsProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.explicitaddition.ExplicitAdditionsProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.explicitreplacement.ExplicitReplacementsProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.InstallSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.InstallSequencesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.installup.InstallUpProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModulesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.managedelement.ManagedElementProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.mandatorypiutypelist.MandatoryPiuTypeListProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.nodetypespecificpiutypelist.NodeTypeSpecificPiuTypeListsProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.piutype.PiuTypesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.productdata.ProductDataProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.repertoire.RepertoiresProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.subrackprodtype.SubrackProdTypesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upcompatibilityindex.UP_CompatibilityIndexProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.updatesequence.UpdateSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradesequence.UpgradeSequencesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradewindow.UpgradeWindowProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifySequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifySequencesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence.VerifyUpdateSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence.VerifyUpdateSequencesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupgradesequence.VerifyUpgradeSequencesProxyInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.SupportedSequenceInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidUpgradeCasesInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;
import se.elnolia.cello.upgradepackage.util.enumer.TypeOfUCF;
import se.elnolia.cello.upgradepackage.util.handler.FromVersionInformation;

public interface DocumentObjectProxyInterface {
    public BasedOnsProxyInterface getBasedOnsProxyInterface();

    public CPP_UP_VersionProxyInterface getCPP_UP_VersionProxyInterface();

    public DeltaAdditionsProxyInterface getDeltaAdditionsProxyInterface( );

    public ExplicitAdditionsProxyInterface getExplicitAdditionsProxyInterface();

    public ExplicitReplacementsProxyInterface getExplicitReplacementsProxyInterface();

    /**
     * Selects an install sequence from a FromVersionInformation holder and passes the boolean
     * through unchanged. A string-based overload, taking loader name, product number and revision,
     * is declared further down.
     */
    public InstallSequenceProxyInterface getInstallSequenceProxyInterface(FromVersionInformation fromVersionInformation,
        boolean includeSupportsForProductNumberList);


    public CommonPiuTypeListProxyInterface getCommonPiuTypeListProxyInterface();

    public NodeTypeSpecificPiuTypeListsProxyInterface getNodeTypeSpecificPiuTypeListsProxyInterface();

    /**
     * Verify sequence lookup comes in two forms, like the install sequence pair. One takes a
     * FromVersionInformation holder plus the same boolean, and the other takes loader name,
     * product number and revision strings.
     */
    public VerifySequenceProxyInterface getVerifySequenceProxyInterface(FromVersionInformation fromVersionInformation,
        boolean includeSupportsForProductNumberList);

    public VerifySequenceProxyInterface getVerifySequenceProxyInterface(String loaderName, String getProductNumber,
        String revision);

    public VerifySequencesProxyInterface getVerifySequencesProxyInterface();


    public VerifyUpgradeSequencesProxyInterface getVerifyUpgradeSequencesProxyInterface();
    
    /**
     * Unlike plain verify sequence lookup, the FromVersionInformation form of update verification
     * takes no boolean.
     */
    public VerifyUpdateSequenceProxyInterface getVerifyUpdateSequenceProxyInterface( FromVersionInformation fromVersionInformation );

    public VerifyUpdateSequenceProxyInterface getVerifyUpdateSequenceProxyInterface( String loaderName, String productNumber, String revision );
    
    public VerifyUpdateSequencesProxyInterface getVerifyUpdateSequencesProxyInterface();

    /**
     * This overload returns a raw Collection, so callers must cast its elements. The two overloads
     * after it add a TypeOfUpgrade and narrow the answer to one VerifySequenceProxyInterface.
     */
    public Collection getVerifyUpgradeSequenceProxyInterface( String loaderName, String productNumber, String revision );

    public VerifySequenceProxyInterface getVerifyUpgradeSequenceProxyInterface( TypeOfUpgrade typeOfUpgrade, FromVersionInformation fromVersionInformation );

    public VerifySequenceProxyInterface getVerifyUpgradeSequenceProxyInterface( TypeOfUpgrade typeOfUpgrade, String loaderName, String productNumber, String revision );
  
    public UP_CompatibilityIndexProxyInterface getUP_CompatibilityIndexProxyInterface();
    
    public InstallSequenceProxyInterface getInstallSequenceProxyInterface(String loaderName, String productNumber, String revision);

    public InstallSequencesProxyInterface getInstallSequencesProxyInterface();

public InstallUpProxyInterface getInstallUpProxyInterface(); 

    
    public LoadModulesProxyInterface getLoadModulesProxyInterface();

    public ManagedElementProxyInterface getManagedElementProxyInterface();
    
    public MandatoryPiuTypeListProxyInterface getMandatoryPiuTypeListProxyInterface();
    
    /**
     * Returns a raw Vector for the given LoaderName, so each element needs a cast when used.
     */
    public Vector getNamesOfSingleLoadModuleLoaderNameRepertoires(LoaderName loaderInfo);

    public PiuTypesProxyInterface getPiuTypesProxyInterface();
    
    public ProductDataProxyInterface getProductDataProxyInterface();
    
    public RepertoiresProxyInterface getRepertoiresProxyInterface();

    public SubrackProdTypesProxyInterface getSubrackProdTypesProxyInterface();
    
    /**
     * The syntax version string pairs with setSyntaxVersion and with isSyntaxVersionApplicable,
     * which takes another version string.
     */
    public String getSyntaxVersion();
    
    public TypeOfUCF getTypeOfUCF();
    
    /**
     * The overload taking an ActualTypeOfUP lets a caller ask for the UCF type of a requested UP
     * type rather than the one the no-argument form returns.
     */
    public TypeOfUCF getTypeOfUCF(ActualTypeOfUP requestedTypeOfUP);

    public String getUpgradePackageType();

    public UpgradeSequencesProxyInterface getUpgradeSequencesProxyInterface();

    public UpgradeWindowProxyInterface getUpgradeWindowProxyInterface();

    public UpdateSequenceProxyInterface getUpdateSequenceProxyInterface();

    public UpgradeLogicProxyInterface getUpgradeLogicProxyInterface();

    /**
     * The getValidSequences overloads differ in inputs and result. Product number with revision,
     * or a fall-back version alone, gives a raw Collection for one TypeOfUpgrade. All three
     * strings give a SupportedSequenceInformation, and dropping the TypeOfUpgrade gives a
     * ValidSequencesInformation.
     */
    public Collection getValidSequences( TypeOfUpgrade typeOfUpgrade, String productNumber, String revision );

    public Collection getValidSequences( TypeOfUpgrade typeOfUpgrade, String fallBackVersion );

    public SupportedSequenceInformation getValidSequences( TypeOfUpgrade typeOfUpgrade, String productNumber, String revision, String fallBackVersion );

    public ValidSequencesInformation getValidSequences( String productNumber, String revision , String fallBackVersion );

    /**
     * Takes the same three strings as the untyped getValidSequences overload but returns a
     * ValidUpgradeCasesInformation.
     */
    public ValidUpgradeCasesInformation getValidUpgradeCases( String productNumber, String revision, String fallBackVersion );
 
    /**
     * Maps a raw collection of repertoire names plus a loader name to another raw collection. It
     * may fail with the checked DocumentObjectProxyException, which callers must catch or declare.
     */
    public Collection getRepertoireNamesToBeUsed( Collection repertoireNames, String loaderName ) throws DocumentObjectProxyException;
    
    public Collection getRunRemoveProgramRepertoirNames();

    /**
     * The two overloads differ only in the raw collection argument, and both return raw
     * collections.
     */
    public Collection getRunRemoveProgramRepertoirNames( Collection nrOfSUsCollection );

    public Collection getNotUsedRepertoireNames(Collection repertoireNames);

    public boolean isHW_Sensitive();    
 
    public boolean isDeltaUP();    
    
    public boolean isSyntaxVersionApplicable( String given );
    
    /**
     * optimize takes no input and returns nothing; isOptimized is the only way this interface
     * offers to query its outcome.
     */
    public void optimize();
    
    public boolean isOptimized();    

    public boolean isRepertoiresInToState( Collection repertoireNames );    

	     /**
	      * Both remove methods change the document in place, take raw collections, and report
	      * failure through the checked DocumentObjectProxyException. The load module variant also
	      * takes the labels to be removed and a boolean flag.
	      */
	     public void removeLoadModulesNotReferenced( Collection loadModuleLabelsToBeRemoved, Collection repertoireNames, boolean onlyLoadModules ) throws DocumentObjectProxyException;          
     public void removePiuTypesNotReferencedInRepertoires( Collection repertoireNames ) throws DocumentObjectProxyException;          

    public void setHW_Sensitive(boolean sw_sensitive );    
 
    
    /**
     * The destination path lookup needs a loader name and a product number with revision. The
     * source path lookup below also takes a fall-back version first.
     */
    public String selectLoadModuleDestinationAbsolutePath( String loaderName, ProductNumberAndRevision selectParameters );
	    
	    public String selectLoadModuleSourceAbsolutePath(String fallBackVersion, String loaderName, ProductNumberAndRevision selectParameters );

	/**
	 * Replaces the explicit replacements with a raw Vector whose elements are untyped at this
	 * level.
	 */
	public void setExplicitReplacements( Vector explicitReplacements );

    public void setSyntaxVersion( String syntaxVersion );
    

	public void setUpgradePackageType( String upgradePackageType );

    public void setTypeOfUCF( TypeOfUCF typeOfUCF );
    
    /**
     * Validation takes one file name string and signals failure only through the checked
     * ValidateException.
     */
    public void validateUCF( String validationErrorDtdFileName ) throws ValidateException;
}
