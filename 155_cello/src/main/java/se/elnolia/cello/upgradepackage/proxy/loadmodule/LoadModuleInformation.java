package se.elnolia.cello.upgradepackage.proxy.loadmodule;

import java.util.Collection;

/** Container class for load module information (this information is taken from several elements in an upgrade package). */
public class LoadModuleInformation {

    // The productNumber attribute is found in the LoadModule and in the InstallLM Element.
    private String myProductNumber = null;

    // The productRevision attribute is found in the LoadModule and in the InstallLM Element.
    private String myProductRevision = null;

    // The loaderName attribute is found in the LoadModule and following Compound and Simple Elements: MoData,
    // AddMoScript, DeleteMoScript, StartProgram, StopProgram and DynamicClass.
    private String myLoaderName = null;

    // The installLMs attribute in the InstallLM Element.
    private Collection myInstallLMs = null;

    /** Constructor. */
    public LoadModuleInformation(final String aProductNumber, final String aProductRevision, final String aLoaderName,
                                 final Collection anInstallLMCollection) {
        // No argument is checked; any of them may be null and is returned as such.
        myProductNumber = aProductNumber;
        myProductRevision = aProductRevision;
        myLoaderName = aLoaderName;
        // Stored by reference, not copied, so later changes to the caller's collection show
        // through getInstallLMs.
        myInstallLMs = anInstallLMCollection;
    }

    // ----------------------------------------------------------------------------------------------------------------
    // Get Methods
    // ----------------------------------------------------------------------------------------------------------------

    /** @return productNumber. */
    public String getProductNumber() {
        return myProductNumber;
    }

    /** @return productRevision. */
    public String getProductRevision() {
        return myProductRevision;
    }

    /** @return loaderName. */
    public String getLoaderName() {
        return myLoaderName;
    }

    /** @return installLMCollection. */
    public Collection getInstallLMs() {
        // Returns the stored reference itself; from LoadModuleProxy this is a Vector of
        // InstallLM_Container.
        return myInstallLMs;
    }

    /**
     * @return fixed string
     */
    @Override
    public String toString() {
        // Each field goes on its own tab-indented line after a leading newline, so the text reads
        // as an indented block when appended after other text.
        return "\n\tmyProductNumber: " + myProductNumber + "\n\tmyProductRevision: " + myProductRevision + "\n\tmyLoaderName: " + myLoaderName
                + "\n\tmyInstallLMs: " + myInstallLMs;
    }
}
