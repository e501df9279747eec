/*
 * Represents an outbound request with no payload. initSend logs the fixed identity text at trace
 * level and writes nothing to the stream.
 */
package se.elnolia.lte.rbs.omf.pmproxy;

import enea.ose.io.SignalOutputStream;

import java.io.IOException;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * <p>
 * Signal:
 * </p>
 * <pre>
 * signal OmfPmScanReq {
 * };
 * </pre>
 */
 @SuppressWarnings("unchecked")
 public class OmfPmScanReq extends AbstractPmOutSignal {

  private static final Class	THIS_CLASS			= OmfPmScanReq.class;
  private static AbstractLogger	      logger		      = LoggingService.getLogger(THIS_CLASS.getName());
  private static final int SIGNAL_NUMBER = 23232518;
  private final String identity;

  /**
   * <p>Initialize the signal
   * </p>
   */
  public OmfPmScanReq( ) {
    super("OmfPmScanReq", SIGNAL_NUMBER);
    identity = "SignalNo = " + SIGNAL_NUMBER;
  }

  /**
   * Leaving the stream untouched matches the empty signal definition; any write added here would
   * change what the receiver has to read.
   */
  public void initSend(final SignalOutputStream outStream) throws IOException {
    logger.traceParam( THIS_CLASS, "Parameters for signal OmfPmScanReq: " + this.toString() );

  }

  @Override
  public String toString() {
    return this.identity;
  }

}
