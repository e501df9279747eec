package se.elnolia.cello.upgradepackage.proxy.installup;

import se.elnolia.cello.upgradepackage.util.datacontainer.InstallUpContainer;

/** Interface for InstallUpProxy. */
public interface InstallUpProxyInterface {
    /** @return the source root path and the source default LM path */
    InstallUpContainer getInstallUp();

    /** @param anInstallUpContainer the source root path and the source default LM path */
    void setInstallUp(final InstallUpContainer anInstallUpContainer);

    /** @return the value of the attribute srcRootPath */
    String getSourceRootPath();

    /** @return the value of the attribute srcDefaultLM */
    String getSourceDefaultLmPath();
}
