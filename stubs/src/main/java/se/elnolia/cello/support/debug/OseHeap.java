package se.elnolia.cello.support.debug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Stand-in for the OSE heap of the node. The OSE replacement runs inside this process, so the
 * process's memory is reported, from /proc/self/status, in bytes; 0 where it cannot be read.
 */
public class OseHeap {

  public long getSize() {
    return readStatus("VmSize:");
  }

  public long getUsed() {
    return readStatus("VmRSS:");
  }

  public long getMaxUsed() {
    return readStatus("VmHWM:");
  }

  private static long readStatus(String field) {
    try (BufferedReader status = new BufferedReader(new FileReader("/proc/self/status"))) {
      for (String line = status.readLine(); line != null; line = status.readLine()) {
        if (line.startsWith(field)) {
          // For example "VmRSS:     51200 kB"
          return Long.parseLong(line.substring(field.length()).replace("kB", "").trim()) * 1024;
        }
      }
    } catch (IOException e) {
      MessageLog.traceError(OseHeap.class, "Cannot read /proc/self/status", e);
    }
    return 0;
  }
}
