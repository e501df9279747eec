package se.elnolia.cello.support.proxy;

import java.util.LinkedList;

/**
 * Work handed from one thread to another, first in first out.
 */
public class ThreadQueue {
  private final LinkedList work = new LinkedList();

  public synchronized void addWork(Object item) {
    work.addLast(item);
    notifyAll();
  }

  /**
   * Waits until there is work.
   */
  public synchronized Object getWork() throws InterruptedException {
    while (work.isEmpty()) {
      wait();
    }
    return work.removeFirst();
  }

  public synchronized void removeAllWork() {
    work.clear();
  }
}
