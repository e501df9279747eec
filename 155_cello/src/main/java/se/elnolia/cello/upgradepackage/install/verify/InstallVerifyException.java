package se.elnolia.cello.upgradepackage.install.verify;

import java.util.Collection;
import java.util.HashSet;

import se.elnolia.cello.upgradepackage.install.InstallOfLoadModulesRejectedException;

/**
 * Thrown when a problem is detected at verification of the Upgrade Package
 * from an installation perspective.
 */
public class InstallVerifyException extends InstallOfLoadModulesRejectedException {

    /**
     * If this reference is assigned, it contains the
     * ConfigurationMissmatchForLM entries that were found.
     */
    public Collection configurationMissmatchForLMs = null;
    
    /**
     * If this reference is assigned it contains information regarding the 
     * diskspace situation in the file-system.
     */
    public DiskspaceInformation diskspaceInformation = null;

    /**
     * Stores the given collection and disk information as they are, so either may be null.
     */
    public InstallVerifyException(Collection aConfigurationMissmatchForLMs,
            DiskspaceInformation aDiskspaceInformation) {
        super("InstallVerify");

        addVariableValue("msg",
                "A problem has been detected at verification of the Upgrade Package from an installation perspective.");

        configurationMissmatchForLMs = aConfigurationMissmatchForLMs;
        diskspaceInformation = aDiskspaceInformation;
    }

    /**
     * Leaves diskspaceInformation null but sets the mismatch collection to an empty set, so
     * readers of this constructor's exceptions get an empty collection rather than null.
     */
    public InstallVerifyException(String aReason) {
        super("InstallVerify");

        addVariableValue("msg",
                "A problem has been detected at verification of the Upgrade Package from an installation perspective."
                        + "\n\t" + aReason);
        configurationMissmatchForLMs = new HashSet();
    }

    /**
     * Shows the message variables together with both result fields, which are printed as "null"
     * when not assigned.
     */
    public String toString() {
        return "Message: " + getVariablesAsString() + "\n\tconfigurationMissmatchForLMs: "
                + configurationMissmatchForLMs + "\n\tdiskspaceInformation: " + diskspaceInformation;
    }
}
