package se.elnolia.cello.ncli.server.services;

import se.elnolia.cello.ncli.server.exceptions.MemoryNotSufficientException;

/**
 * Checks that the JVM has memory left for what a command is about to allocate.
 */
public interface MemoryChecking {

    void memoryIsEnough(long bytesToBeAllocated) throws MemoryNotSufficientException;

    long getFreeMemory();

    void sufficientMemoryToStoreMom(long momSizeSource, long requiredFreeMemory) throws MemoryNotSufficientException;
}
