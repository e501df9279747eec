/*
 * Integer codes for the traffic an IP interface carries. Signaling, payload and synchronization
 * take the bit values 1, 2 and 4, and each combined code is their sum; for example, 5 = 1 + 4
 * stands for signaling and synchronization. The value 8 stands alone.
 */
package se.elnolia.cello.iptransport.mom;

public interface EnumIpTrafficType {

  int NOT_USED                                          = 0;

  int SIGNALING                                         = 1;

  int PAYLOAD                                           = 2;

  int SIGNALING_AND_PAYLOAD                             = 3;

  int SYNCHRONIZATION                                   = 4;

  int SIGNALING_AND_SYNCHRONIZATION                     = 5;

  int PAYLOAD_AND_SYNCHRONIZATION                       = 6;

  int SIGNALING_AND_PAYLOAD_AND_SYNCHRONIZATION         = 7;

  int OPERATION_AND_MAINTENENCE                         = 8;

}
