package se.elnolia.cello.iptransport.mom;

/**
 * Codes 0 to 3 are also listed in EnumSfpStateCheck.VALUES_ARRAY; change both together.
 */
public interface EnumSfpState {

  // The SFP is in a valid state of operation
  int VALID         = 0;

  // The SFP is installed in an invalid state
  int INVALID       = 1;

  // The SFP is not installed
  int NOT_INSTALLED = 2;

  // The SFP state cannot be evaluated
  int NOT_APPLICABLE= 3;
}
