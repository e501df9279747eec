/*
 * Checks whether the JVM's current free heap, minus a reserve, can hold a requested number of
 * bytes, and throws MemoryNotSufficientException carrying the figures when it cannot. getInstance
 * creates one shared instance on first use. Both checks read free memory through getFreeMemory,
 * which returns Runtime.freeMemory: the free part of the heap allocated so far, not the maximum
 * heap. The general check takes its reserve from configuration, while the MOM check scales the
 * source size by a fixed coefficient and receives the reserve as a parameter.
 */
package se.elnolia.cello.ncli.server.services;

import se.elnolia.cello.ncli.server.exceptions.MemoryNotSufficientException;
import se.elnolia.cello.ncli.server.logging.Log;

/**
 * MemoryChecker is the implementation of the MemoryChecking
 * interface.
 * 
 */
public class MemoryChecker implements MemoryChecking {

    private static MemoryChecking instance = null;

    /**
     * Returns the unique instance of MemoryChecking.
     * 
     * @return the unique instance of MemoryChecking.
     */
    public synchronized static MemoryChecking getInstance() {
        // The method is synchronized, so concurrent first callers cannot each create their own
        // instance.
        if (instance == null) {
            instance = new MemoryChecker();
        }
        return instance;
    }

    /**
     * @see MemoryChecking#memoryIsEnough(long)
     */
    public void memoryIsEnough(long bytesToBeAllocated) throws MemoryNotSufficientException {
        long currentFreeMemory = getFreeMemory();
        long requiredFreeMemory = NCLIServices.getConfigurationReader().getRequiredFreeMemory();

        // Example: free 100 MB, reserve 20 MB, request 90 MB gives 90 > 80, so it throws; a
        // request of exactly 80 MB passes. If the reserve exceeds free memory, the right side is
        // negative and any non-negative request fails.
        if (bytesToBeAllocated > (currentFreeMemory - requiredFreeMemory)) {

            StringBuffer message = new StringBuffer("bytesToBeAllocated=");
            message.append(bytesToBeAllocated);
            message.append(". Free memory of the JVM=");
            message.append(currentFreeMemory);
            message.append(". Required free memory=");
            message.append(requiredFreeMemory);

            throw new MemoryNotSufficientException(message.toString());
        }
    }

    /**
     * @see MemoryChecking#getFreeMemory()
     */
    public long getFreeMemory() {

        long rc = Runtime.getRuntime().freeMemory();

        return rc;
    }

    /**
     * @see MemoryChecking#sufficientMemoryToStoreMom(long, long)
     */
    public void sufficientMemoryToStoreMom(long momSizeSource, long requiredFreeMemory)
            throws MemoryNotSufficientException {
        final double MEMORY_CONSUMPTION_COEFFICIENT = 0.6667;

        long freeMemory = getFreeMemory();
        // Example: momSizeSource 3,000,000 gives an estimate of 2,000,100 bytes, which is compared
        // against free memory minus the reserve.
        double memoryToStoreMom = momSizeSource * MEMORY_CONSUMPTION_COEFFICIENT;

        if (memoryToStoreMom > (freeMemory - requiredFreeMemory)) {

            StringBuffer message = new StringBuffer("Calculated memory to store MOM=");
            message.append(memoryToStoreMom);
            message.append(". Free memory of the JVM=");
            message.append(freeMemory);
            message.append(". Required free memory=");
            message.append(requiredFreeMemory);

            MemoryNotSufficientException memoryNotSufficientException =
                    new MemoryNotSufficientException(message.toString());
            // The failure is logged before being thrown, which the general check does not do.
            Log.info(MemoryChecker.class,
                    "sufficientMemoryToStoreMom(). MemoryNotSufficientException occured.",
                    memoryNotSufficientException);
            throw memoryNotSufficientException;
        }

    }

}
