package se.elnolia.cello.upgradepackage.proxy.loadmodule;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.InstallLM;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.LoadModule;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.Mopplet;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.InstallLM_Container;

/**
 * Proxy class for LoadModule element. It includes the sub-element MoDataLM.
 */
public class LoadModuleProxy implements LoadModuleProxyInterface {

    /**
     * Protected so OptimizedLoadModuleProxy can read it; setLoadModuleElement replaces it.
     */
    protected LoadModule myLoadModule = null;
    
    // Made protected to be able to be used in OptimizedLoadModuleProxy.
    protected MoDataProxyInterface myMoDataProxyInterface = null;

    /**
     * Constructor.
     * 
     * @param aLoadModule
     */
    public LoadModuleProxy(final LoadModule aLoadModule) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "LoadModuleProxy(LoadModule aLoadModule)", "aLoadModule: " + aLoadModule);
        }

        myLoadModule = aLoadModule;
    }

    // ----------------------------------------------------------------------------------------------------------------
    // DocumentObjectProxyInterface Methods
    // ----------------------------------------------------------------------------------------------------------------

    /** @return the value of element InstallLM */
    public Vector getInstallDatas() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getInstallDatas( )");
        }

        // The result follows the order of the InstallLM elements.
        final Iterator anInstallLMIterator = myLoadModule.getInstallLM().iterator();

        InstallLM anInstallLm = null;

        // Grows as needed; with no InstallLM elements an empty Vector is returned, not null.
        final Vector anInstallLmData = new Vector(1);

        while (anInstallLMIterator.hasNext()) {
            anInstallLm = (InstallLM) anInstallLMIterator.next();

            // getFileSize() is unboxed with intValue(), so every InstallLM needs a file size, or
            // this throws NullPointerException.
            anInstallLmData.addElement(new InstallLM_Container(anInstallLm.getChecksum(), anInstallLm.getDirectory(),
                    anInstallLm.getDestFilePathName(), anInstallLm.getFileSize().intValue(),
                    anInstallLm.getLocatorData(), anInstallLm.getSrcFilePathName()));

        }

        return anInstallLmData;
    }

    /** @return loadModuleInformation (information found in LoadModule. */
    public LoadModuleInformation getLoadModuleInformation() {
        // Each of the four getters traces on its own, and getInstallDatas builds a fresh Vector
        // every time.
        return new LoadModuleInformation(getProductNumber(), getProductRevision(), getMoDataLM_LoaderName(),
                getInstallDatas());
    }

    /** Get the value of the Loader-name attribute in the MoData element. */
    public String getMoDataLM_LoaderName() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getMoDataLM_LoaderName( )");
        }

        // Requires a MoData element; if getMoDataLM() returns null this throws
        // NullPointerException.
        return myLoadModule.getMoDataLM().getLoaderName();
    }
    
    /** Get the MoDataProxyInterface. */
    public MoDataProxyInterface getMoDataProxyInterface() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getMoDataProxyInterface()");
        }
        // A new MoDataProxy on every call; OptimizedLoadModuleProxy.getMoDataProxyInterfaceOpt
        // reuses one instead.
        return new MoDataProxy(myLoadModule.getMoDataLM());
    }

    /** @return the value of the mopplet element. */
    public Vector getMoppletNames() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getMoppletNames( )");
        }

        final Vector aVector = new Vector(1);

        Mopplet aMopplet = null;

        // Only the names are collected, in element order; no mopplets gives an empty Vector.
        for (final Enumeration moppletEnumeration = myLoadModule.getMopplet().elements(); moppletEnumeration
                .hasMoreElements();) {
            aMopplet = (Mopplet) moppletEnumeration.nextElement();

            aVector.addElement((aMopplet).getName());
        }

        return aVector;
    }

    /** @return the value of the DynamicClass element */
    public String getDynamicClassName() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getDynamicClassName()");
        }

        // DynamicClass is optional, and null is returned when it is absent.
        if (myLoadModule.getDynamicClass() != null) {
            return myLoadModule.getDynamicClass().getName();
        } else {
            return null;
        }
    }

    public int getNumberOfFiles() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getNumberOfFiles( )");
        }

        // Example: three InstallLM entries count as 2 files, while a single entry counts as 1.
        if (myLoadModule.getInstallLM().size() == 1) {
            return 1;
        } else {
            return myLoadModule.getInstallLM().size() - 1; // With several files, one of them is not counted.
        }
    }

    /** @return the value of the attribute productDate */
    public String getProductDate() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductDate( )");
        }

        return myLoadModule.getProductDate();
    }

    /** @return the value of the attribute productInformation */
    public String getProductInformation() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductInformation( )");
        }

        return myLoadModule.getProductInformation();
    }

    /** @return the value of the attribute productName */
    public String getProductName() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductName( )");
        }

        return myLoadModule.getProductName();
    }

    /** @return the value of the attribut productNumber */
    public String getProductNumber() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductNumber( )");
        }

        return myLoadModule.getProductNumber();
    }

    /** @return the value of the attribute productRevision */
    public String getProductRevision() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductRevision( )");
        }

        return myLoadModule.getProductRevision();
    }

    /** @return the value of the attribute productType */
    public String getProductType() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductType( )");
        }

        return myLoadModule.getProductType();
    }

    /** @param aLoadModule LoadModule. */
    public void setLoadModuleElement(final LoadModule aLoadModule) {
        // Does not touch myMoDataProxyInterface; the optimized proxy re-points it on its next
        // getMoDataProxyInterfaceOpt call.
        myLoadModule = aLoadModule;
    }
}
