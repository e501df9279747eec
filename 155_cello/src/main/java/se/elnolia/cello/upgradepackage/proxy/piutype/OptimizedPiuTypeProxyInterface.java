package se.elnolia.cello.upgradepackage.proxy.piutype;

/**
 * Public Proxy interface to piu types
 * 
 * 
 */
public interface OptimizedPiuTypeProxyInterface extends PiuTypeProxyInterface {

    /**
     * Returns the same instance on every call, so changes made by one caller are seen by later
     * callers.
     */
    public ProgramConfigurationsData getProgramConfigurationsDataOpt();
}
