package se.elnolia.cello.support.util;

import java.util.Vector;

public class BlockingQueue {
    private Vector queue;

    private int maxSize;

    private boolean isClosed = false;

    // Constructors
    public BlockingQueue() {
        this(Integer.MAX_VALUE);
    }

    public BlockingQueue(int maxSize) {
        queue = new Vector();
        this.maxSize = maxSize;
    }

    /**
     * Adds the Object o to the the queue. As Object will be accepted on
     * condition that the queue is not full (maxSize is not reached).
     * 
     * @param o the object to add to the queue
     * @return true if successful, false if not
     * @exception ClosedException cast if queue has been closed.
     */
    public final synchronized boolean enqueue(Object o) throws ClosedException {
        if (isClosed) {
            throw new ClosedException(this);
        }
        // With maxSize of zero or less, every enqueue returns false; the no-argument constructor
        // makes the queue effectively unbounded.
        if (isFull()) {
            return false;
        }
        queue.addElement(o);
        // One element wakes at most one waiting dequeue.
        notify();
        return true;
    }

    /**
     * clear the queue
     * 
     */
    public synchronized void clear() {
        queue.removeAllElements();
    }

    /**
     * Dequeues all elements on the queue. Removes and all Objects on the queue.
     * Returns them in an array. If none, returns an empty array.
     * 
     * @return A array of objects.
     * @exception ClosedException cast if queue has been closed.
     */
    public synchronized Object[] dequeueAll() throws ClosedException {
        if (isClosed) {
            throw new ClosedException(this);
        }

        // Never blocks. An empty queue gives a zero-length array, and elements come oldest first.
        Object[] os = new Object[queue.size()];
        for (int i = 0; i < queue.size(); i++) {
            os[i] = queue.elementAt(i);
        }
        clear();
        return os;
    }

    /**
     * Dequeues one object. Removes and returns the Object in the queue that has
     * been there the longest If queue is empty, it will block untill an object
     * is enqueued.
     * 
     * @return The queued Object.
     * @exception ClosedException cast if queue has been closed.
     */
    public synchronized Object dequeue() throws ClosedException {
        if (isClosed) {
            throw new ClosedException(this);
        }

        try {
            if (isEmpty()) {
                // Loops so that a wakeup from notify or from the 5000 ms timeout re-checks both
                // conditions; close() ends the wait through isClosed.
                while (isEmpty() && !isClosed) {
                    wait(5000); // 5000ms
                }
            }
        } catch (InterruptedException e) {
            // An interrupted waiter closes the queue for every user without clearing it, so all
            // later calls throw ClosedException.
            isClosed = true;
        }

        if (isClosed) {
            throw new ClosedException(this);
        }

        Object o = queue.firstElement();
        queue.removeElementAt(queue.indexOf(o));
        return o;
    }

    /**
     * Returns true if queue is empty (no objects in queue). If queue not empty,
     * false is returned.
     * 
     * @return true if queue empty.
     */
    public final boolean isEmpty() {
        return queue.size() <= 0;
    }

    /**
     * Returns true if queue is filled to maxSize. If queue not filled
     * completely, false is returned.
     * 
     * @return true if queue has reached maxSize.
     */
    public final boolean isFull() {
        return queue.size() >= maxSize;
    }

    /**
     * Returns the current size of the queue, this is the number of objects
     * currently put on the queue.
     * 
     * @return an integer indicating the number of elements on the queue
     */
    public int size() {
        return queue.size();
    }

    public synchronized void close() {
        // notifyAll wakes every blocked dequeue, so each one sees isClosed and throws instead of
        // reading the cleared queue.
        clear();
        isClosed = true;
        notifyAll();
    }

    // Inner class (s)
    public static class ClosedException extends Exception {
        private final BlockingQueue queue;

        public ClosedException(BlockingQueue queue) {
            this.queue = queue;
        }
    }
}
