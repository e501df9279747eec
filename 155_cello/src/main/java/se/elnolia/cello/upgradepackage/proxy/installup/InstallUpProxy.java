package se.elnolia.cello.upgradepackage.proxy.installup;

import se.elnolia.cello.upgradepackage.parser.dom.installup.InstallUp;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.InstallUpContainer;

/** Proxy class for InstallUp document object. */
public class InstallUpProxy implements  InstallUpProxyInterface  {

    /**
     * Replaced as a whole by setInstallUp. Every getter dereferences it, so a proxy built with
     * null throws NullPointerException on the first getter call.
     */
    private InstallUp myInstallUp = null;

    /**
     * Constructor 
     * @param anInstallUp
     *            Upgrade package substructure.
     */
    public InstallUpProxy(final InstallUp anInstallUp) {
        // The guard keeps the debug string from being built when level 20 tracing is off.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "InstallUpProxy(InstallUp anInstallUp)", "anInstallUp: " + anInstallUp);
        }

        myInstallUp = anInstallUp;
    }

    /** @return the source root path and the source default LM path */
    public InstallUpContainer getInstallUp() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getInstallUp( )");
        }

        // A new container is built on each call, so changing it does not change this proxy; use
        // setInstallUp to store changes.
        return new InstallUpContainer(myInstallUp.getSrcRootPath(), myInstallUp.getSrcDefaultLmPath());
    }

    /** @param anInstallUpContainer the source root path and the source default LM path */
    public void setInstallUp(final InstallUpContainer anInstallUpContainer) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setInstallUp(InstallUpContainer anInstallUpContainer", "anInstallUpContainer: " + anInstallUpContainer);
        }

        // Builds a new InstallUp instead of updating the current one, so anyone holding the old
        // element keeps the old paths.
        myInstallUp =
                new InstallUp(anInstallUpContainer.getSrcRootPath(), anInstallUpContainer.getSrcDefaultLmPath());
    }

    /** @return the value the attribute srcRootPath */
    public String getSourceRootPath() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getSourceRootPath( )");
        }

        return myInstallUp.getSrcRootPath();
    }

    /** @return srcDefaultLM the value from the arribute srcDefaultLM */
    public String getSourceDefaultLmPath() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getSourceDefaultLmPath( )");
        }

        return myInstallUp.getSrcDefaultLmPath();
    }
}
