package se.elnolia.cello.upgradepackage.main.interfaces;

/**
 * A class loaded from the upgrade package's dynamic class path, started and stopped by the upgrade package.
 */
public interface DynamicClass
{
    void init();

    void terminate();
}
