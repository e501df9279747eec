package se.elnolia.cello.upgradepackage.proxy.loadmodule;

import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.LoadModule;

/**
 * Interface for Load Module Element (i.e. UPgradePackage.LoadModule.LoadModule and
 * FileLMData.LoadModule.LoadModule) that proxies are to implement.
 */
public interface LoadModuleProxyInterface {
    /** @return installLmData a collection of installLM_Containers. */
    Vector getInstallDatas();

    /** @return the value of the productDate attribute */
    String getProductDate();

    /** @return the value of the productInformation attribute */
    String getProductInformation();

    /** @return the value of the productName attribute */
    String getProductName();

    /** @return productNumber the value of the productNumber attribute */
    String getProductNumber();

    /** @return the value of the productRevision attribute */
    String getProductRevision();

    /** @return the value of the productType attribute */
    String getProductType();

    /** @return the value of the dynamic class element */
    String getDynamicClassName();

    /** @return Loader name of the MoData element. */
    String getMoDataLM_LoaderName();

    /** @return MoDataProxyInterface. */
    public MoDataProxyInterface getMoDataProxyInterface();
    
    /** Get load module information (This information is taken from the LoadModule element). */
    LoadModuleInformation getLoadModuleInformation();

    /** @return the value of the mopplets */
    Vector getMoppletNames();

    /** @return the number of files in the InstallLM element */
    int getNumberOfFiles();

    /**
     * Set the value of the loarModuleElement
     * 
     * @param theLoadModule
     */
    void setLoadModuleElement(final LoadModule theLoadModule);
}
