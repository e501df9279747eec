package se.elnolia.cello.support.thread;

import java.util.LinkedList;

/**
 * A first-in first-out queue between threads; dequeue waits until an object is there.
 */
public class BlockingQueue {

    private final LinkedList queue = new LinkedList();

    private final int maxSize;

    public BlockingQueue() {
        this(Integer.MAX_VALUE);
    }

    public BlockingQueue(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Adds o last, unless the queue holds maxSize objects already.
     *
     * @return true if o was added, false if the queue was full
     */
    public synchronized boolean enqueue(Object o) {
        if (queue.size() >= maxSize) {
            return false;
        }
        queue.addLast(o);
        notifyAll();
        return true;
    }

    /**
     * Removes and returns the oldest object, waiting until there is one.
     */
    public synchronized Object dequeue() throws InterruptedException {
        while (queue.isEmpty()) {
            wait();
        }
        return queue.removeFirst();
    }

    public synchronized boolean isEmpty() {
        return queue.isEmpty();
    }

    public synchronized int size() {
        return queue.size();
    }

    public synchronized void clear() {
        queue.clear();
    }
}
