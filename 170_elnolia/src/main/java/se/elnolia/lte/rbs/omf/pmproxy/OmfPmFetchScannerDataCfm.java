/*
 * Decodes the inbound scanner-data reply. initReceive reads scannerId, a one-byte endOfData flag
 * (any nonzero byte counts as true) and a triplet count. It then fills one flat int array with
 * counterId, froId and value for each triplet. The index getters read that array at index*3, +1
 * and +2, so they work only after initReceive has run and only for indexes below
 * getNoOfCounterDataTriplets. Bit 31 of each value marks it as suspect.
 */
package se.elnolia.lte.rbs.omf.pmproxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;
import java.util.Arrays;

import se.elnolia.cello.support.debug.trace.LogHelper;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * <p>
 * Signal:
 * </p>
 * <pre>
 * signal OmfPmFetchScannerDataCfm {
 *    int           scannerId;
 *    unsigned char endOfData;
 *    unsigned int  counterDataLength;
 *    OmfFroInstantDataTriplet     counterData[1..2147483647]; &lt;&lt;variable&gt;&gt;
 * };
 * </pre>
 */
@SuppressWarnings("unchecked")
 public class OmfPmFetchScannerDataCfm extends AbstractPmInSignal {

  private static final Class	THIS_CLASS			= OmfPmFetchScannerDataCfm.class;
  private static AbstractLogger	      logger		      = LoggingService.getLogger(THIS_CLASS.getName());
  private static final int SIGNAL_NUMBER = 23232521;
  private static final int INITIAL_TRIPLET_CAPACITY = 1024;

  // <Attributes>

  private int    scannerId;

  private boolean    endOfData;

  private int counterDataLength;

  /**
   * Three ints per triplet, so triplet 2 occupies indexes 6, 7 and 8.
   */
  private int[] counterData;

  // </Attributes>

  public  OmfPmFetchScannerDataCfm() {
    super("OmfPmFetchScannerDataCfm", SIGNAL_NUMBER);
  }

  
  /**
   * Get the scannerId attribute of the OmfPmFetchScannerDataCfm signal.
   * @return the scannerId
   */
  public int getScannerId() {
    return scannerId;
  }


  /**
   * Get the endOfData attribute of the OmfPmFetchScannerDataCfm signal.
   * @return the endOfData
   */
  public boolean isEndOfData() {
    return endOfData;
  }


  /**
   * Get the counterDataLength attribute of the OmfPmFetchScannerDataCfm signal.
   * @return the counterDataLength
   */
  public int getNoOfCounterDataTriplets() {
    return counterDataLength;
  }
    
  
  public int getCounterId(int index) {
     return counterData[index*3];
  }

  public int getFroId(int index){
      return counterData[(index*3)+1];
  }
  public int getCounterDataValue(int index) {
      // Clears bit 31, so a value with that bit set comes back as its remaining 31 bits and never
      // as a negative number.
      return counterData[(index*3)+2] & ~(1 << 31);
  }
 


  public boolean isSuspect(int index){
      // Both sides widen to long with sign extension, so the test is true exactly when bit 31 of
      // the stored int is set.
      if((counterData[(index*3)+2] & (long)(1 << 31))== (long)(1 << 31)){
          return true;
      }else{
          return false;
      }
    }

  @Override
  protected boolean initReceive(SignalInputStream inStream) throws IOException {
    scannerId          =inStream.readS32();

    endOfData =inStream.readS8() != 0;

    counterDataLength=inStream.readS32();

    // Capping at Integer.MAX_VALUE / 3 keeps counterDataLength * 3 within int range for the array
    // sizes below. A negative count ends the read with an IOException.
    if (counterDataLength < 0 || counterDataLength > Integer.MAX_VALUE / 3) {
      throw new IOException("Invalid counterDataLength in OmfPmFetchScannerDataCfm: " + counterDataLength);
    }

    // Starts with at most 1024 triplets, so a large announced count does not allocate its full
    // array before any data is read.
    counterData            = new int[Math.min(counterDataLength, INITIAL_TRIPLET_CAPACITY) * 3];

    for (int i = 0; i < counterDataLength; i++) {
      if ((i*3)+2 >= counterData.length) {
        // Grows when triplet i would not fit, to twice i but never past the announced count. For a
        // count of 3000 the capacity goes 1024, 2048, then 3000 triplets.
        counterData = Arrays.copyOf(counterData, Math.min(counterDataLength, i * 2) * 3);
      }
      counterData[i*3]   = inStream.readS32();
      counterData[(i*3)+1]   = inStream.readS32();
      counterData[(i*3)+2]   = inStream.readS32();
    }

    if ( LogHelper.traceParamEnabled( THIS_CLASS ) ) {
      logger.traceParam( THIS_CLASS, "Parameters for signal OmfPmFetchScannerDataCfm: " + this.toString() );
    }
    return true;
  }

  @Override
  public String toString() {
    StringBuffer buffer = new StringBuffer(120);
    buffer.append("SignalNo = ").append(SIGNAL_NUMBER);
    buffer.append(" scannerId = ").append(this.scannerId);
    buffer.append(" counterDataLenght = ").append(this.counterDataLength);
    buffer.append(" counterData [counterId, froId, value] = ");
    if (counterDataLength == 0) {
          buffer.append("[<noCounterData>]");
    }else{
    for (int i = 0; i < counterDataLength; i++) {
      buffer.append(" [");
      buffer.append(counterData[i*3]+", ");
      buffer.append(counterData[(i*3)+1]+", ");
      if(isSuspect(i)){
          buffer.append("<suspect>]");
      }else{
          buffer.append(counterData[(i*3)+2] +"]");
      }
    }
    }
    buffer.append(" endOfData = ").append(this.endOfData);

    return buffer.toString();
  }

  
}
