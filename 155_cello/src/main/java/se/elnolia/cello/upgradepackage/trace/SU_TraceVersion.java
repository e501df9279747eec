/*
 * Holds the release string the trace system reports, built at compile time by joining the SU_SW
 * label, version, track and feature with single spaces.
 */
package se.elnolia.cello.upgradepackage.trace;

/**
 * Defines SU_Software version for Trace system.
 */
public interface SU_TraceVersion {

  static final String SPACE = " ";
  static final String SU_SW = "SU_SW:";
  static final String SU_VERSION = "1..5:pre_cpp_92:1..5-8";
  static final String SU_TRACK = "9-89.7-15";
  static final String SU_FEATURE = "UE-SSW";
  static final String SU_Release = SU_SW + SPACE + SU_VERSION + SPACE + SU_TRACK + SPACE + SU_FEATURE;

}
