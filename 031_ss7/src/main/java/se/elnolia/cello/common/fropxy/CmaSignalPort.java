package se.elnolia.cello.common.fropxy;

import se.elnolia.cello.support.sigutil.SignalPort;

/**
 * The signal port that the FROs send their indications to.
 */
public interface CmaSignalPort extends SignalPort {
}
