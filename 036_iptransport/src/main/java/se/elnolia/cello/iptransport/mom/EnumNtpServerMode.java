/*
 * Integer codes turning NTP server mode off (0) or on (1).
 */
package se.elnolia.cello.iptransport.mom;

public interface EnumNtpServerMode {

  int DISABLED      = 0;

  int ENABLED       = 1;

}
