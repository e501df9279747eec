/*
 * Represents an inbound confirmation with no payload. initReceive reads nothing from the stream,
 * logs the fixed identity text at trace level and reports success by returning true.
 */
package se.elnolia.lte.rbs.omf.pmproxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * <p>
 * Signal:
 * </p>
 * <pre>
 * signal OmfPmScanCfm {
 * };
 * </pre>
 */
 @SuppressWarnings("unchecked")
 public class OmfPmScanCfm extends AbstractPmInSignal {

  private static final Class	THIS_CLASS			= OmfPmScanCfm.class;
  private static AbstractLogger	      logger		      = LoggingService.getLogger(THIS_CLASS.getName());
  private static final int SIGNAL_NUMBER = 23232519;
  /**
   * Holds only the signal number, since the signal has no fields, and is what toString returns.
   */
  private final String idenity;

  public  OmfPmScanCfm() {
    super("OmfPmScanCfm", SIGNAL_NUMBER);
    idenity = "SignalNo = " + SIGNAL_NUMBER;
  }

  @Override
  protected boolean initReceive(SignalInputStream inStream) throws IOException {
    logger.traceParam( THIS_CLASS, "Parameters for signal OmfPmScanCfm: " + this.toString() );
    return true;
  }

  @Override
  public String toString() {
    return idenity;
  }

}
