package se.elnolia.cello.notification;

import java.util.Vector;

/**
 * 
 * Purpose: The purpose of the class is to implement a simple queue, 
 * used for enqueuing events.
 * If the enqueuer tries to add more elements to the full queue, 
 * the queue is removed by the Subscription Thread.
 * If the enqueue method attempts to put one object in the queue and 
 * until the queue is full again (very quick), this will not affect the 
 * Thread. 
 * The dequeuer will try to retrieve an object - but will be 
 * blocked until an object will be added. 
 * 
 * After the interface close is called, the queue will wake up all
 * waiting threads and should no longer be used. 
 * 
 * Visibility: package private class
 * 
  */
class BlockingQueue {
    private boolean isClosed = false;

    private Vector queue;

    private int maxSize;

    /**
    * Exception thrown when the queue has been closed. It should no longer be used.
    */
    public static class ClosedException extends Exception {
        private final BlockingQueue owner;

        public ClosedException(BlockingQueue queue) {
            this.owner = queue;
        }
    }

    /**
     * Creates a new unbounded queue. 
     */
    public BlockingQueue() {
        // With Integer.MAX_VALUE as the limit, isFull is practically never true.
        this(Integer.MAX_VALUE);
    }

    /**
     * Creates a new queue where you can put at most passed number of elements before 
     * it is considered full.
     *
     * @param   maxElements the maximum number of elements allowed.
     */
    public BlockingQueue(int maxElements) {
        queue = new Vector();
        maxSize = maxElements;
    }

    /**
     * Inserts the specified element into this queue.
     *
     * @param   o   the element to add
     * @return  true if o was placed on the queue, false if queue was full.
     * @exception ClosedException is thrown if the queue has been closed.
     */
    public final synchronized boolean enqueue(Object o) throws ClosedException {
        if (isClosed) {
            throw new ClosedException(this);
        }

        // A full queue rejects the element by returning false instead of blocking the caller; the
        // caller decides what to do next.
        if (isFull()) {
            return false;
        }

        queue.addElement(o);
        // One element frees one reader, so notify wakes a single waiting dequeue.
        notify();

        return true;
    }
    
    /**
    * Removes all elements in the queue.
    */
    public synchronized void clear() {
        queue.removeAllElements();
    }
    
    /**
     * Retrieves and removes all elements of this queue in one operation.
     *
     * @return     all elements of this queue.
     * @exception  ClosedException is thrown if the queue has been closed.
     */
    public synchronized Object[] dequeueAll() throws ClosedException {
        if (isClosed) {
            throw new ClosedException(this);
        }
        // The copy and the clear run under one lock, so no enqueue can slip in between them and be
        // lost.
        Object[] currentContent = new Object[queue.size()];
        for (int i = 0; i < queue.size(); i++) {
            currentContent[i] = queue.elementAt(i);
        }
        clear();
        return currentContent;
    }


    /**
     * Retrieves and removes the head of this queue, blocking if necessary
     * until an element becomes available or the queue is closed.
     *
     * @return     the head of this queue.
     * @exception  ClosedException is thrown if the queue has been closed.
     */
    public synchronized Object dequeue() throws ClosedException {
        if (isClosed) {
            throw new ClosedException(this);
        }
        
        try {
            if (isEmpty()) {
                // Each wait lasts at most 5 seconds. The loop re-checks both emptiness and closed
                // state, so a timed-out wake goes back to waiting.
                while (isEmpty() && !isClosed) {
                    wait(5000);
                }
            }
        } catch (InterruptedException e) {
            // An interrupt closes the queue for all users, and this caller gets ClosedException
            // instead of InterruptedException.
            isClosed = true;
        }

        if (isClosed) {
            throw new ClosedException(this);
        }

        // This point is reached only with at least one element, so firstElement does not throw
        // here.
        Object obj = queue.firstElement();
        queue.removeElementAt(queue.indexOf(obj));

        return obj;
    }

    /**
     * Tests if this queue is empty or not.
     *
     * @return true if and only if this queue contains no elements, and
     *         false otherwise.
     */
    public final boolean isEmpty() {
        return queue.size() <= 0;
    }

    /**
     * Tests if this queue is full or not.
     *
     * @return true if and only if this queue has been filled up, and
     *         false otherwise.
     */
    public final boolean isFull() {
        return queue.size() >= maxSize;
    }

    /**
    * Returns the number of entries in the queue.
    */
    public int size() {
        return queue.size();
    }

    /**
     * Will close the queue, wake up all waiting threads. Should not be used 
     * after this method.
     */
    public synchronized void close() {
        // Pending elements are discarded. notifyAll wakes every blocked dequeue, and each then
        // throws ClosedException, as does any later enqueue or dequeue.
        clear();
        this.isClosed = true;
        notifyAll();
    }
}
