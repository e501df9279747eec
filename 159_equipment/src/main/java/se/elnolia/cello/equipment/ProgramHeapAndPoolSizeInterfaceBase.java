package se.elnolia.cello.equipment;

/**
 * Marks the Program MOs whose FRO is given a heap size and a pool size.
 */
public interface ProgramHeapAndPoolSizeInterfaceBase {
}
