/*
 * Builds an outbound request naming one scanner. The constructor stores scannerId and precomputes
 * the text that toString returns. initSend logs that text at trace level before writing scannerId
 * to the stream as one 32-bit signed value.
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
 * signal OmfPmFetchScannerDataReq {
 *    int       scannerId;
 * };
 * </pre>
 */
 @SuppressWarnings("unchecked")
 public class OmfPmFetchScannerDataReq extends AbstractPmOutSignal {

  private static final Class	THIS_CLASS			= OmfPmFetchScannerDataReq.class;
  private static AbstractLogger	      logger		      = LoggingService.getLogger(THIS_CLASS.getName());
  private static final int SIGNAL_NUMBER = 23232520;
  /**
   * Built once in the constructor because scannerId is final. For scannerId 5 it reads "SignalNo =
   * 23232520 ScannerId = 5".
   */
  private final String identity;

  // <Attributes>

  private final int scannerId;

  // </Attributes>

  /**
   * <p>Initialize the signal
   * </p>
   * <p><i>All parameters is taken as argument.</i>
   * </p>
   */
  public OmfPmFetchScannerDataReq( final int scannerId ) {
    super("OmfPmFetchScannerDataReq", SIGNAL_NUMBER);
    this.scannerId = scannerId;
    StringBuffer buffer = new StringBuffer(30);
    buffer.append("SignalNo = ").append(SIGNAL_NUMBER);
    buffer.append(" ScannerId = ").append(this.scannerId);
    identity = buffer.toString();
  }

  public void initSend(final SignalOutputStream outStream) throws IOException {
    logger.traceParam( THIS_CLASS, "Parameters for signal OmfPmFetchScannerDataReq: " + this.toString() );
    outStream.writeS32(this.scannerId);

  }

  @Override
  public String toString() {
    return this.identity;
  }

}
