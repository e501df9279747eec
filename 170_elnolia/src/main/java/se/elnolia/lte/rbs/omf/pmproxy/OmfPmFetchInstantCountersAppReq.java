/*
 * Builds an outbound request carrying a single froId. The constructor stores froId and precomputes
 * the text that toString returns. initSend logs that text at trace level, then writes froId to the
 * stream as one 32-bit signed value.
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
 * signal OmfPmFetchInstantCountersAppReq {
 *    unsigned int froId;
 * };
 * </pre>
 */
 @SuppressWarnings("unchecked")
 public class OmfPmFetchInstantCountersAppReq extends AbstractPmOutSignal {

  private static final Class	THIS_CLASS			= OmfPmFetchInstantCountersAppReq.class;
  private static AbstractLogger	      logger		      = LoggingService.getLogger(THIS_CLASS.getName());
  private static final int SIGNAL_NUMBER = 23232528;
  /**
   * Built once in the constructor because froId is final, so toString never rebuilds it. For froId
   * 7 it reads "SignalNo = 23232528 FroId = 7".
   */
  private final String identity;

  // <Attributes>

  private final int froId;

  // </Attributes>

  /**
   * <p>Initialize the signal
   * </p>
   * <p><i>All parameters is taken as argument.</i>
   * </p>
   */
  public OmfPmFetchInstantCountersAppReq( final int froId ) {
    super("OmfPmFetchInstantCountersAppReq", SIGNAL_NUMBER);
    this.froId = froId;
    StringBuffer buffer = new StringBuffer(80);
    buffer.append("SignalNo = ").append(SIGNAL_NUMBER);
    buffer.append(" FroId = ").append(froId);
    identity = buffer.toString();
  }

  public void initSend(final SignalOutputStream outStream) throws IOException {
    logger.traceParam( THIS_CLASS, "Parameters for signal OmfPmFetchInstantCountersAppReq: " + this.toString() );
    outStream.writeS32(this.froId);

  }

  @Override
  public String toString() {
    return identity;
  }

}
