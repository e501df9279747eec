package se.elnolia.cello.support.debug;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryType;
import java.util.Iterator;

/**
 * The Java heap of this virtual machine, in bytes.
 */
public class JavaHeap {

  public long getSize() {
    return Runtime.getRuntime().totalMemory();
  }

  public long getUsed() {
    return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
  }

  /**
   * @return the highest use measured since the start of the virtual machine
   */
  public long getMaxUsed() {
    long maxUsed = 0;
    for (Iterator pools = ManagementFactory.getMemoryPoolMXBeans().iterator(); pools.hasNext();) {
      MemoryPoolMXBean pool = (MemoryPoolMXBean) pools.next();
      if (pool.getType() == MemoryType.HEAP) {
        maxUsed += pool.getPeakUsage().getUsed();
      }
    }
    return maxUsed;
  }
}
