/*
 * Int codes 0 to 2 for mux mode, with 0 meaning standby.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

public interface EnumMuxMode {
  public static final int STANDBY = 0;
  public static final int E1_T1_HG_LEVEL = 1;
  public static final int VC4_STS3CSPE_LEVEL = 2;
}
