package se.elnolia.cello.upgradepackage.proxy.loadmodule;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.MoDataLM;

/** Interface for MoDataProxy. */
public interface MoDataProxyInterface {
    /** @return the value of the attribute loaderName. */
    String getLoaderName();

    /** @return the value of the attribute deviceLoaderName. */
    String getDeviceLoaderName();

    /** @return the value of the attribute DeviceLoader. */
    String getDeviceLoaderInformation();

    /** @return the value of the attribute otherLoaderName. */
    String getOtherLoaderName();

    /** @return the value of the attribute fileFormat. */
    String getFileFormat();

    /** @return the collection of the attribute(s) functionalityIdentity. */
    Collection getDistributedFunctionalityIdentities();

    /** @return a String with all identities */
    String getDistributedFunctionalityIdentitiesWithSeparators();

    /** @return the value of the attribute otherFileFormat. */
    String getOtherFileFormat();

    /** @return the value of the attribute targetProcessor. */
    String getTargetProcessor();

    /** @return the value of the attribute preload. */
    String getPreload();

    /** @return the value of the attribute oseProgramLoadClass. */
    String getOseProgramLoadClass();

    /** @return the value of the attribute oseProgramCodeSize. */
    Integer getProgramCodeSize();

    /** @return the value of the attribute oseProgramDataSize. */
    Integer getProgramDataSize();

    /** @return the value of the attribute oseProgramMemoryPoolSize. */
    Integer getProgramMemoryPoolSize();

    /** @return the value of the attribute oseProgramMemoryHeapSize. */
    Integer getProgramMemoryHeapSize();

    /** @return the value of the attribute reliableProgramLabel. */
    String getReliableProgramLabel();

    /** @return the value of the attribute maxExecInstancesNode. */
    String getMaxExecInstancesNode();

    /** @param aMoDataLM MoDataLM. */
    void setMoDataLM_Element(MoDataLM aMoDataLM);
}
