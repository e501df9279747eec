package se.elnolia.cello.iptransport.mom;

/**
 * A higher code means a better server state, from 0 (unreachable) up to 2 (OK).
 */
public interface EnumSyncStatus {

  // The time server is not reachable
  int NOT_REACHABLE         = 0;

  // The time server is reachable but not reliable
  int NOT_RELIABLE          = 1;

  // The time server is reachable and reliable
  int OK                    = 2;

}
