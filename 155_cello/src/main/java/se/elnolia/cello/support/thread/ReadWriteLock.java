package se.elnolia.cello.support.thread;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Many readers or one writer at a time, granted in the order asked for.
 */
public class ReadWriteLock {

    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);

    public void requestRead() {
        lock.readLock().lock();
    }

    public void readAccomplished() {
        lock.readLock().unlock();
    }

    public void requestWrite() {
        lock.writeLock().lock();
    }

    public void writeAccomplished() {
        lock.writeLock().unlock();
    }
}
