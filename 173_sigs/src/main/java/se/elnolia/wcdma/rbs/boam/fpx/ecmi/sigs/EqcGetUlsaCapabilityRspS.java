/*
 * Carries a message made of a client identifier, a result, an error code, a capability count and a
 * fixed block of eight capability entries, each holding nine spectrum records, one 16-bit value
 * and a power range. initReceive fills the public fields from the signal's input stream, and
 * initSend writes the same fields to its output stream in the same order and with the same widths,
 * so the two methods must always be changed together. Both handle all eight entries and all nine
 * records per entry, whatever the count fields hold, and both log an IOException and return
 * instead of throwing it.
 */
package se.elnolia.wcdma.rbs.boam.fpx.ecmi.sigs;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * State lives entirely in public fields. Callers set them, directly or through the full
 * constructor, before initSend, and read them after initReceive. The class adds no checks, so
 * whatever a field holds is handed to the matching write call unchanged.
 */
public class EqcGetUlsaCapabilityRspS extends UnlinkedSignal
{
  /**
   * The message number that both constructors hand to the UnlinkedSignal constructor, so every
   * instance carries the same number. Being public, static and final, it can be read without an
   * instance and cannot change at run time.
   */
  public static final int SIG_NO = 16816685;
  /**
   * Travels as an unsigned 32-bit value. A Java long can hold every such value, from 0 up to
   * 4294967295, while an int would show the upper half as negative numbers.
   */
  public long clientId;
  /**
   * Travels as a signed 32-bit value, so the Java int covers its whole range and a negative value
   * round-trips unchanged. The class gives no meaning to particular values.
   */
  public int result;
  /**
   * Also a signed 32-bit value, placed right after result on the stream. Nothing here links the
   * two, so each is stored and passed on separately.
   */
  public int errorCode;
  /**
   * Unsigned 32-bit count held in a long. Neither initReceive nor initSend reads it to decide how
   * much to process: all eight capability entries move in both directions, so a count of 0 or 3
   * transfers the same bytes as 8, and a count above 8 is carried through unchecked.
   */
  public long numOfCapabilities;
  /**
   * Created at construction, so an instance made with the no-arg constructor already has an object
   * for initReceive to fill in place. Both methods index capabilityInfo[0] to [7] and each entry's
   * spectrumInfo[0] to [8], so those arrays need at least eight and nine non-null elements.
   * Otherwise a runtime exception escapes, because the handlers catch only IOException.
   */
  public RbsUlsaCapabilityConfigT capabilities = new RbsUlsaCapabilityConfigT();
  
  /**
   * Builds an instance for receiving. The scalar fields start at 0 and capabilities is the fresh
   * object from its initializer, which initReceive then overwrites field by field.
   */
  public EqcGetUlsaCapabilityRspS()
  {
    super(SIG_NO);
  }
  
  /**
   * Builds an instance for sending with every field given at once. The field initializer runs
   * first, and its fresh capabilities object is then replaced by the argument, so that object is
   * dropped.
   */
  public EqcGetUlsaCapabilityRspS(long clientId, int result, int errorCode, long numOfCapabilities, RbsUlsaCapabilityConfigT capabilities)
  {
    super(SIG_NO);
    // Stores the capabilities reference itself, not a copy. Later changes the caller makes to that
    // object show up in what initSend writes, and initReceive on this instance overwrites the
    // caller's object. With null, both methods throw NullPointerException at the first entry
    // access, after the header has already been read or written.
    this.clientId = clientId;this.result = result;this.errorCode = errorCode;this.numOfCapabilities = numOfCapabilities;this.capabilities = capabilities;
  }
  
  /**
   * Decodes the signal body in a fixed order: four header values, an alignment step, then entries
   * 0 to 7, each followed by an alignment step except the last. Every read consumes the next
   * bytes, so this sequence must match initSend and the sender's layout exactly. Swapping two
   * lines or changing one read width shifts every field after it.
   */
  public void initReceive()
  {
    // The stream comes from the inherited getSignalInputStream. This method only pulls values from
    // it one after another and never seeks.
    SignalInputStream in = getSignalInputStream();
    // One try block covers every read. An IOException at any point stops decoding there: fields
    // read before it hold new values, fields after it keep what they held before, and the method
    // still returns normally.
    try {
      // Offsets below count each 32-bit call as 4 bytes and the 16-bit call as 2, starting at 0.
      // So clientId sits at byte 0, result at 4, errorCode at 8 and numOfCapabilities at 12.
      clientId = in.readU32();
      // Read as signed, so a negative result arrives as a negative int instead of a large positive
      // number.
      result = in.readS32();
      errorCode = in.readS32();
      // Read as unsigned into a long, so a count such as 4294967295 stays positive. It is only
      // stored and bounds nothing below.
      numOfCapabilities = in.readU32();
      // After four 4-byte values the position is 16, already a multiple of 4, so by that count
      // this step skips nothing. It places the entry block on a 4-byte boundary whatever the
      // header holds.
      in.align(4);
      // Entry 0 starts at byte 16. Each entry has three unsigned words (carrierRfPort,
      // numSpectrumTypes, numTriggerTypes), then nine 20-byte spectrum records, a 16-bit value and
      // two signed power words. That is 12 + 180 + 2 + 8 = 202 bytes, rounded up to 204 by the
      // align call after the entry.
      capabilities.capabilityInfo[0].carrierRfPort = in.readU32();
      // numSpectrumTypes is stored but bounds nothing. All nine spectrumInfo records below are
      // read even when it is 0, so records beyond the stated count still take their 20 bytes on
      // the stream.
      capabilities.capabilityInfo[0].numSpectrumTypes = in.readU32();
      // numTriggerTypes is likewise only stored. The single trigger1DataDefined value further down
      // is read whatever it holds.
      capabilities.capabilityInfo[0].numTriggerTypes = in.readU32();
      // Spectrum record 0 begins 12 bytes into the entry, byte 28 for entry 0. Each record is five
      // 4-byte values: signed minFrequency and maxFrequency, so values below zero are kept, then
      // unsigned flatGainBW, samplingRate and maxNumSamplings.
      capabilities.capabilityInfo[0].spectrumInfo[0].minFrequency = in.readS32();
      capabilities.capabilityInfo[0].spectrumInfo[0].maxFrequency = in.readS32();
      capabilities.capabilityInfo[0].spectrumInfo[0].flatGainBW = in.readU32();
      capabilities.capabilityInfo[0].spectrumInfo[0].samplingRate = in.readU32();
      capabilities.capabilityInfo[0].spectrumInfo[0].maxNumSamplings = in.readU32();
      // Record 1 follows directly at entry offset 32, byte 48 here. The records sit back to back
      // with no alignment call between them, and every value in them is 4 bytes wide, so record j
      // of an entry always starts at 12 + 20 × j.
      capabilities.capabilityInfo[0].spectrumInfo[1].minFrequency = in.readS32();
      capabilities.capabilityInfo[0].spectrumInfo[1].maxFrequency = in.readS32();
      capabilities.capabilityInfo[0].spectrumInfo[1].flatGainBW = in.readU32();
      capabilities.capabilityInfo[0].spectrumInfo[1].samplingRate = in.readU32();
      capabilities.capabilityInfo[0].spectrumInfo[1].maxNumSamplings = in.readU32();
      // Record 2 at entry offset 52, byte 68 for entry 0. Within a record the read widths must
      // stay in the order S32, S32, U32, U32, U32 to match initSend.
      capabilities.capabilityInfo[0].spectrumInfo[2].minFrequency = in.readS32();
      capabilities.capabilityInfo[0].spectrumInfo[2].maxFrequency = in.readS32();
      capabilities.capabilityInfo[0].spectrumInfo[2].flatGainBW = in.readU32();
      capabilities.capabilityInfo[0].spectrumInfo[2].samplingRate = in.readU32();
      capabilities.capabilityInfo[0].spectrumInfo[2].maxNumSamplings = in.readU32();
      // Record 3 at entry offset 72, byte 88.
      capabilities.capabilityInfo[0].spectrumInfo[3].minFrequency = in.readS32();
      capabilities.capabilityInfo[0].spectrumInfo[3].maxFrequency = in.readS32();
      capabilities.capabilityInfo[0].spectrumInfo[3].flatGainBW = in.readU32();
      capabilities.capabilityInfo[0].spectrumInfo[3].samplingRate = in.readU32();
      capabilities.capabilityInfo[0].spectrumInfo[3].maxNumSamplings = in.readU32();
      // Record 4 at entry offset 92, byte 108; it is the middle of the nine records.
      capabilities.capabilityInfo[0].spectrumInfo[4].minFrequency = in.readS32();
      capabilities.capabilityInfo[0].spectrumInfo[4].maxFrequency = in.readS32();
      capabilities.capabilityInfo[0].spectrumInfo[4].flatGainBW = in.readU32();
      capabilities.capabilityInfo[0].spectrumInfo[4].samplingRate = in.readU32();
      capabilities.capabilityInfo[0].spectrumInfo[4].maxNumSamplings = in.readU32();
      // Record 5 at entry offset 112, byte 128.
      capabilities.capabilityInfo[0].spectrumInfo[5].minFrequency = in.readS32();
      capabilities.capabilityInfo[0].spectrumInfo[5].maxFrequency = in.readS32();
      capabilities.capabilityInfo[0].spectrumInfo[5].flatGainBW = in.readU32();
      capabilities.capabilityInfo[0].spectrumInfo[5].samplingRate = in.readU32();
      capabilities.capabilityInfo[0].spectrumInfo[5].maxNumSamplings = in.readU32();
      // Record 6 at entry offset 132, byte 148.
      capabilities.capabilityInfo[0].spectrumInfo[6].minFrequency = in.readS32();
      capabilities.capabilityInfo[0].spectrumInfo[6].maxFrequency = in.readS32();
      capabilities.capabilityInfo[0].spectrumInfo[6].flatGainBW = in.readU32();
      capabilities.capabilityInfo[0].spectrumInfo[6].samplingRate = in.readU32();
      capabilities.capabilityInfo[0].spectrumInfo[6].maxNumSamplings = in.readU32();
      // Record 7 at entry offset 152, byte 168.
      capabilities.capabilityInfo[0].spectrumInfo[7].minFrequency = in.readS32();
      capabilities.capabilityInfo[0].spectrumInfo[7].maxFrequency = in.readS32();
      capabilities.capabilityInfo[0].spectrumInfo[7].flatGainBW = in.readU32();
      capabilities.capabilityInfo[0].spectrumInfo[7].samplingRate = in.readU32();
      capabilities.capabilityInfo[0].spectrumInfo[7].maxNumSamplings = in.readU32();
      // Record 8, the last one, at entry offset 172, byte 188. It ends at entry offset 192, where
      // the 16-bit value begins.
      capabilities.capabilityInfo[0].spectrumInfo[8].minFrequency = in.readS32();
      capabilities.capabilityInfo[0].spectrumInfo[8].maxFrequency = in.readS32();
      capabilities.capabilityInfo[0].spectrumInfo[8].flatGainBW = in.readU32();
      capabilities.capabilityInfo[0].spectrumInfo[8].samplingRate = in.readU32();
      capabilities.capabilityInfo[0].spectrumInfo[8].maxNumSamplings = in.readU32();
      // The 16-bit value sits at entry offset 192, byte 208 for entry 0, and is read as unsigned.
      // No alignment call follows it, so by this byte count minPower starts at entry offset 194,
      // not on a 4-byte boundary.
      capabilities.capabilityInfo[0].trigger1DataDefined = in.readU16();
      // minPower and maxPower are signed, so negative power values come through as negative ints.
      // They take entry offsets 194 and 198, and the entry ends at 202.
      capabilities.capabilityInfo[0].minPower = in.readS32();
      capabilities.capabilityInfo[0].maxPower = in.readS32();
      // Rounds the position up to the next multiple of 4: entry 0 ends at byte 218 (16 + 202), so
      // 2 bytes are skipped and entry 1 begins at 220. The same step sits between every pair of
      // entries, and removing it would shift each later entry by 2 more bytes.
      in.align(4);
      // Entry 1 starts at byte 220 (16 + 204) with the same layout as entry 0. Every line in this
      // group hard-codes index 1, so copying a group to add an entry means changing every index in
      // the copy.
      capabilities.capabilityInfo[1].carrierRfPort = in.readU32();
      capabilities.capabilityInfo[1].numSpectrumTypes = in.readU32();
      capabilities.capabilityInfo[1].numTriggerTypes = in.readU32();
      // Entry 1's spectrum records fill bytes 232 to 412, 20 bytes each; record 8 begins at 392.
      capabilities.capabilityInfo[1].spectrumInfo[0].minFrequency = in.readS32();
      capabilities.capabilityInfo[1].spectrumInfo[0].maxFrequency = in.readS32();
      capabilities.capabilityInfo[1].spectrumInfo[0].flatGainBW = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[0].samplingRate = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[0].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[1].minFrequency = in.readS32();
      capabilities.capabilityInfo[1].spectrumInfo[1].maxFrequency = in.readS32();
      capabilities.capabilityInfo[1].spectrumInfo[1].flatGainBW = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[1].samplingRate = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[1].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[2].minFrequency = in.readS32();
      capabilities.capabilityInfo[1].spectrumInfo[2].maxFrequency = in.readS32();
      capabilities.capabilityInfo[1].spectrumInfo[2].flatGainBW = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[2].samplingRate = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[2].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[3].minFrequency = in.readS32();
      capabilities.capabilityInfo[1].spectrumInfo[3].maxFrequency = in.readS32();
      capabilities.capabilityInfo[1].spectrumInfo[3].flatGainBW = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[3].samplingRate = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[3].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[4].minFrequency = in.readS32();
      capabilities.capabilityInfo[1].spectrumInfo[4].maxFrequency = in.readS32();
      capabilities.capabilityInfo[1].spectrumInfo[4].flatGainBW = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[4].samplingRate = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[4].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[5].minFrequency = in.readS32();
      capabilities.capabilityInfo[1].spectrumInfo[5].maxFrequency = in.readS32();
      capabilities.capabilityInfo[1].spectrumInfo[5].flatGainBW = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[5].samplingRate = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[5].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[6].minFrequency = in.readS32();
      capabilities.capabilityInfo[1].spectrumInfo[6].maxFrequency = in.readS32();
      capabilities.capabilityInfo[1].spectrumInfo[6].flatGainBW = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[6].samplingRate = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[6].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[7].minFrequency = in.readS32();
      capabilities.capabilityInfo[1].spectrumInfo[7].maxFrequency = in.readS32();
      capabilities.capabilityInfo[1].spectrumInfo[7].flatGainBW = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[7].samplingRate = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[7].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[8].minFrequency = in.readS32();
      capabilities.capabilityInfo[1].spectrumInfo[8].maxFrequency = in.readS32();
      capabilities.capabilityInfo[1].spectrumInfo[8].flatGainBW = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[8].samplingRate = in.readU32();
      capabilities.capabilityInfo[1].spectrumInfo[8].maxNumSamplings = in.readU32();
      // Entry 1's 16-bit value is at byte 412, and its power words follow at 414 and 418, ending
      // at 422.
      capabilities.capabilityInfo[1].trigger1DataDefined = in.readU16();
      capabilities.capabilityInfo[1].minPower = in.readS32();
      capabilities.capabilityInfo[1].maxPower = in.readS32();
      // Rounds 422 up to 424, skipping 2 bytes, so entry 2 starts at 16 + 2 × 204 = 424.
      in.align(4);
      // Entry 2 spans bytes 424 to 626 before padding. Its values land in capabilityInfo[2] even
      // when numOfCapabilities is below 3, because no count decides how many entries are read.
      capabilities.capabilityInfo[2].carrierRfPort = in.readU32();
      capabilities.capabilityInfo[2].numSpectrumTypes = in.readU32();
      capabilities.capabilityInfo[2].numTriggerTypes = in.readU32();
      // Entry 2's records start at 436 (424 + 12) and end at 616.
      capabilities.capabilityInfo[2].spectrumInfo[0].minFrequency = in.readS32();
      capabilities.capabilityInfo[2].spectrumInfo[0].maxFrequency = in.readS32();
      capabilities.capabilityInfo[2].spectrumInfo[0].flatGainBW = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[0].samplingRate = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[0].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[1].minFrequency = in.readS32();
      capabilities.capabilityInfo[2].spectrumInfo[1].maxFrequency = in.readS32();
      capabilities.capabilityInfo[2].spectrumInfo[1].flatGainBW = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[1].samplingRate = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[1].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[2].minFrequency = in.readS32();
      capabilities.capabilityInfo[2].spectrumInfo[2].maxFrequency = in.readS32();
      capabilities.capabilityInfo[2].spectrumInfo[2].flatGainBW = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[2].samplingRate = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[2].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[3].minFrequency = in.readS32();
      capabilities.capabilityInfo[2].spectrumInfo[3].maxFrequency = in.readS32();
      capabilities.capabilityInfo[2].spectrumInfo[3].flatGainBW = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[3].samplingRate = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[3].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[4].minFrequency = in.readS32();
      capabilities.capabilityInfo[2].spectrumInfo[4].maxFrequency = in.readS32();
      capabilities.capabilityInfo[2].spectrumInfo[4].flatGainBW = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[4].samplingRate = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[4].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[5].minFrequency = in.readS32();
      capabilities.capabilityInfo[2].spectrumInfo[5].maxFrequency = in.readS32();
      capabilities.capabilityInfo[2].spectrumInfo[5].flatGainBW = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[5].samplingRate = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[5].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[6].minFrequency = in.readS32();
      capabilities.capabilityInfo[2].spectrumInfo[6].maxFrequency = in.readS32();
      capabilities.capabilityInfo[2].spectrumInfo[6].flatGainBW = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[6].samplingRate = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[6].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[7].minFrequency = in.readS32();
      capabilities.capabilityInfo[2].spectrumInfo[7].maxFrequency = in.readS32();
      capabilities.capabilityInfo[2].spectrumInfo[7].flatGainBW = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[7].samplingRate = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[7].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[8].minFrequency = in.readS32();
      capabilities.capabilityInfo[2].spectrumInfo[8].maxFrequency = in.readS32();
      capabilities.capabilityInfo[2].spectrumInfo[8].flatGainBW = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[8].samplingRate = in.readU32();
      capabilities.capabilityInfo[2].spectrumInfo[8].maxNumSamplings = in.readU32();
      // Entry 2's 16-bit value at byte 616 (424 + 192), its power words at 618 and 622.
      capabilities.capabilityInfo[2].trigger1DataDefined = in.readU16();
      capabilities.capabilityInfo[2].minPower = in.readS32();
      capabilities.capabilityInfo[2].maxPower = in.readS32();
      // Rounds 626 up to 628, so entry 3 starts at 16 + 3 × 204 = 628.
      in.align(4);
      // Entry 3 spans bytes 628 to 830 before padding, with records from 640 to 820.
      capabilities.capabilityInfo[3].carrierRfPort = in.readU32();
      capabilities.capabilityInfo[3].numSpectrumTypes = in.readU32();
      capabilities.capabilityInfo[3].numTriggerTypes = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[0].minFrequency = in.readS32();
      capabilities.capabilityInfo[3].spectrumInfo[0].maxFrequency = in.readS32();
      capabilities.capabilityInfo[3].spectrumInfo[0].flatGainBW = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[0].samplingRate = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[0].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[1].minFrequency = in.readS32();
      capabilities.capabilityInfo[3].spectrumInfo[1].maxFrequency = in.readS32();
      capabilities.capabilityInfo[3].spectrumInfo[1].flatGainBW = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[1].samplingRate = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[1].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[2].minFrequency = in.readS32();
      capabilities.capabilityInfo[3].spectrumInfo[2].maxFrequency = in.readS32();
      capabilities.capabilityInfo[3].spectrumInfo[2].flatGainBW = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[2].samplingRate = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[2].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[3].minFrequency = in.readS32();
      capabilities.capabilityInfo[3].spectrumInfo[3].maxFrequency = in.readS32();
      capabilities.capabilityInfo[3].spectrumInfo[3].flatGainBW = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[3].samplingRate = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[3].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[4].minFrequency = in.readS32();
      capabilities.capabilityInfo[3].spectrumInfo[4].maxFrequency = in.readS32();
      capabilities.capabilityInfo[3].spectrumInfo[4].flatGainBW = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[4].samplingRate = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[4].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[5].minFrequency = in.readS32();
      capabilities.capabilityInfo[3].spectrumInfo[5].maxFrequency = in.readS32();
      capabilities.capabilityInfo[3].spectrumInfo[5].flatGainBW = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[5].samplingRate = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[5].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[6].minFrequency = in.readS32();
      capabilities.capabilityInfo[3].spectrumInfo[6].maxFrequency = in.readS32();
      capabilities.capabilityInfo[3].spectrumInfo[6].flatGainBW = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[6].samplingRate = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[6].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[7].minFrequency = in.readS32();
      capabilities.capabilityInfo[3].spectrumInfo[7].maxFrequency = in.readS32();
      capabilities.capabilityInfo[3].spectrumInfo[7].flatGainBW = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[7].samplingRate = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[7].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[8].minFrequency = in.readS32();
      capabilities.capabilityInfo[3].spectrumInfo[8].maxFrequency = in.readS32();
      capabilities.capabilityInfo[3].spectrumInfo[8].flatGainBW = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[8].samplingRate = in.readU32();
      capabilities.capabilityInfo[3].spectrumInfo[8].maxNumSamplings = in.readU32();
      // Entry 3's 16-bit value at byte 820, its power words at 822 and 826.
      capabilities.capabilityInfo[3].trigger1DataDefined = in.readU16();
      capabilities.capabilityInfo[3].minPower = in.readS32();
      capabilities.capabilityInfo[3].maxPower = in.readS32();
      // Rounds 830 up to 832, so entry 4 starts at 16 + 4 × 204 = 832.
      in.align(4);
      // Entry 4 spans bytes 832 to 1034 before padding; four 204-byte entries lie before it.
      capabilities.capabilityInfo[4].carrierRfPort = in.readU32();
      capabilities.capabilityInfo[4].numSpectrumTypes = in.readU32();
      capabilities.capabilityInfo[4].numTriggerTypes = in.readU32();
      // Entry 4's records start at 844 and end at 1024.
      capabilities.capabilityInfo[4].spectrumInfo[0].minFrequency = in.readS32();
      capabilities.capabilityInfo[4].spectrumInfo[0].maxFrequency = in.readS32();
      capabilities.capabilityInfo[4].spectrumInfo[0].flatGainBW = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[0].samplingRate = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[0].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[1].minFrequency = in.readS32();
      capabilities.capabilityInfo[4].spectrumInfo[1].maxFrequency = in.readS32();
      capabilities.capabilityInfo[4].spectrumInfo[1].flatGainBW = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[1].samplingRate = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[1].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[2].minFrequency = in.readS32();
      capabilities.capabilityInfo[4].spectrumInfo[2].maxFrequency = in.readS32();
      capabilities.capabilityInfo[4].spectrumInfo[2].flatGainBW = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[2].samplingRate = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[2].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[3].minFrequency = in.readS32();
      capabilities.capabilityInfo[4].spectrumInfo[3].maxFrequency = in.readS32();
      capabilities.capabilityInfo[4].spectrumInfo[3].flatGainBW = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[3].samplingRate = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[3].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[4].minFrequency = in.readS32();
      capabilities.capabilityInfo[4].spectrumInfo[4].maxFrequency = in.readS32();
      capabilities.capabilityInfo[4].spectrumInfo[4].flatGainBW = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[4].samplingRate = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[4].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[5].minFrequency = in.readS32();
      capabilities.capabilityInfo[4].spectrumInfo[5].maxFrequency = in.readS32();
      capabilities.capabilityInfo[4].spectrumInfo[5].flatGainBW = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[5].samplingRate = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[5].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[6].minFrequency = in.readS32();
      capabilities.capabilityInfo[4].spectrumInfo[6].maxFrequency = in.readS32();
      capabilities.capabilityInfo[4].spectrumInfo[6].flatGainBW = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[6].samplingRate = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[6].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[7].minFrequency = in.readS32();
      capabilities.capabilityInfo[4].spectrumInfo[7].maxFrequency = in.readS32();
      capabilities.capabilityInfo[4].spectrumInfo[7].flatGainBW = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[7].samplingRate = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[7].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[8].minFrequency = in.readS32();
      capabilities.capabilityInfo[4].spectrumInfo[8].maxFrequency = in.readS32();
      capabilities.capabilityInfo[4].spectrumInfo[8].flatGainBW = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[8].samplingRate = in.readU32();
      capabilities.capabilityInfo[4].spectrumInfo[8].maxNumSamplings = in.readU32();
      // Entry 4's 16-bit value at byte 1024, its power words at 1026 and 1030.
      capabilities.capabilityInfo[4].trigger1DataDefined = in.readU16();
      capabilities.capabilityInfo[4].minPower = in.readS32();
      capabilities.capabilityInfo[4].maxPower = in.readS32();
      // Rounds 1034 up to 1036, so entry 5 starts at 16 + 5 × 204 = 1036.
      in.align(4);
      // Entry 5 spans bytes 1036 to 1238 before padding, with records from 1048 to 1228.
      capabilities.capabilityInfo[5].carrierRfPort = in.readU32();
      capabilities.capabilityInfo[5].numSpectrumTypes = in.readU32();
      capabilities.capabilityInfo[5].numTriggerTypes = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[0].minFrequency = in.readS32();
      capabilities.capabilityInfo[5].spectrumInfo[0].maxFrequency = in.readS32();
      capabilities.capabilityInfo[5].spectrumInfo[0].flatGainBW = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[0].samplingRate = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[0].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[1].minFrequency = in.readS32();
      capabilities.capabilityInfo[5].spectrumInfo[1].maxFrequency = in.readS32();
      capabilities.capabilityInfo[5].spectrumInfo[1].flatGainBW = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[1].samplingRate = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[1].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[2].minFrequency = in.readS32();
      capabilities.capabilityInfo[5].spectrumInfo[2].maxFrequency = in.readS32();
      capabilities.capabilityInfo[5].spectrumInfo[2].flatGainBW = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[2].samplingRate = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[2].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[3].minFrequency = in.readS32();
      capabilities.capabilityInfo[5].spectrumInfo[3].maxFrequency = in.readS32();
      capabilities.capabilityInfo[5].spectrumInfo[3].flatGainBW = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[3].samplingRate = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[3].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[4].minFrequency = in.readS32();
      capabilities.capabilityInfo[5].spectrumInfo[4].maxFrequency = in.readS32();
      capabilities.capabilityInfo[5].spectrumInfo[4].flatGainBW = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[4].samplingRate = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[4].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[5].minFrequency = in.readS32();
      capabilities.capabilityInfo[5].spectrumInfo[5].maxFrequency = in.readS32();
      capabilities.capabilityInfo[5].spectrumInfo[5].flatGainBW = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[5].samplingRate = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[5].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[6].minFrequency = in.readS32();
      capabilities.capabilityInfo[5].spectrumInfo[6].maxFrequency = in.readS32();
      capabilities.capabilityInfo[5].spectrumInfo[6].flatGainBW = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[6].samplingRate = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[6].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[7].minFrequency = in.readS32();
      capabilities.capabilityInfo[5].spectrumInfo[7].maxFrequency = in.readS32();
      capabilities.capabilityInfo[5].spectrumInfo[7].flatGainBW = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[7].samplingRate = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[7].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[8].minFrequency = in.readS32();
      capabilities.capabilityInfo[5].spectrumInfo[8].maxFrequency = in.readS32();
      capabilities.capabilityInfo[5].spectrumInfo[8].flatGainBW = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[8].samplingRate = in.readU32();
      capabilities.capabilityInfo[5].spectrumInfo[8].maxNumSamplings = in.readU32();
      // Entry 5's 16-bit value at byte 1228, its power words at 1230 and 1234.
      capabilities.capabilityInfo[5].trigger1DataDefined = in.readU16();
      capabilities.capabilityInfo[5].minPower = in.readS32();
      capabilities.capabilityInfo[5].maxPower = in.readS32();
      // Rounds 1238 up to 1240, so entry 6 starts at 16 + 6 × 204 = 1240.
      in.align(4);
      // Entry 6 spans bytes 1240 to 1442 before padding, with records from 1252 to 1432.
      capabilities.capabilityInfo[6].carrierRfPort = in.readU32();
      capabilities.capabilityInfo[6].numSpectrumTypes = in.readU32();
      capabilities.capabilityInfo[6].numTriggerTypes = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[0].minFrequency = in.readS32();
      capabilities.capabilityInfo[6].spectrumInfo[0].maxFrequency = in.readS32();
      capabilities.capabilityInfo[6].spectrumInfo[0].flatGainBW = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[0].samplingRate = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[0].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[1].minFrequency = in.readS32();
      capabilities.capabilityInfo[6].spectrumInfo[1].maxFrequency = in.readS32();
      capabilities.capabilityInfo[6].spectrumInfo[1].flatGainBW = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[1].samplingRate = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[1].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[2].minFrequency = in.readS32();
      capabilities.capabilityInfo[6].spectrumInfo[2].maxFrequency = in.readS32();
      capabilities.capabilityInfo[6].spectrumInfo[2].flatGainBW = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[2].samplingRate = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[2].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[3].minFrequency = in.readS32();
      capabilities.capabilityInfo[6].spectrumInfo[3].maxFrequency = in.readS32();
      capabilities.capabilityInfo[6].spectrumInfo[3].flatGainBW = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[3].samplingRate = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[3].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[4].minFrequency = in.readS32();
      capabilities.capabilityInfo[6].spectrumInfo[4].maxFrequency = in.readS32();
      capabilities.capabilityInfo[6].spectrumInfo[4].flatGainBW = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[4].samplingRate = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[4].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[5].minFrequency = in.readS32();
      capabilities.capabilityInfo[6].spectrumInfo[5].maxFrequency = in.readS32();
      capabilities.capabilityInfo[6].spectrumInfo[5].flatGainBW = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[5].samplingRate = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[5].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[6].minFrequency = in.readS32();
      capabilities.capabilityInfo[6].spectrumInfo[6].maxFrequency = in.readS32();
      capabilities.capabilityInfo[6].spectrumInfo[6].flatGainBW = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[6].samplingRate = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[6].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[7].minFrequency = in.readS32();
      capabilities.capabilityInfo[6].spectrumInfo[7].maxFrequency = in.readS32();
      capabilities.capabilityInfo[6].spectrumInfo[7].flatGainBW = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[7].samplingRate = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[7].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[8].minFrequency = in.readS32();
      capabilities.capabilityInfo[6].spectrumInfo[8].maxFrequency = in.readS32();
      capabilities.capabilityInfo[6].spectrumInfo[8].flatGainBW = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[8].samplingRate = in.readU32();
      capabilities.capabilityInfo[6].spectrumInfo[8].maxNumSamplings = in.readU32();
      // Entry 6's 16-bit value at byte 1432, its power words at 1434 and 1438.
      capabilities.capabilityInfo[6].trigger1DataDefined = in.readU16();
      capabilities.capabilityInfo[6].minPower = in.readS32();
      capabilities.capabilityInfo[6].maxPower = in.readS32();
      // Last alignment step: rounds 1442 up to 1444, so entry 7 starts at 16 + 7 × 204 = 1444.
      in.align(4);
      // Entry 7, the last one, spans bytes 1444 to 1646. No align call follows it, so the read
      // ends unpadded at byte 1646 by this count.
      capabilities.capabilityInfo[7].carrierRfPort = in.readU32();
      capabilities.capabilityInfo[7].numSpectrumTypes = in.readU32();
      capabilities.capabilityInfo[7].numTriggerTypes = in.readU32();
      // Entry 7's records start at 1456 and end at 1636.
      capabilities.capabilityInfo[7].spectrumInfo[0].minFrequency = in.readS32();
      capabilities.capabilityInfo[7].spectrumInfo[0].maxFrequency = in.readS32();
      capabilities.capabilityInfo[7].spectrumInfo[0].flatGainBW = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[0].samplingRate = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[0].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[1].minFrequency = in.readS32();
      capabilities.capabilityInfo[7].spectrumInfo[1].maxFrequency = in.readS32();
      capabilities.capabilityInfo[7].spectrumInfo[1].flatGainBW = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[1].samplingRate = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[1].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[2].minFrequency = in.readS32();
      capabilities.capabilityInfo[7].spectrumInfo[2].maxFrequency = in.readS32();
      capabilities.capabilityInfo[7].spectrumInfo[2].flatGainBW = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[2].samplingRate = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[2].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[3].minFrequency = in.readS32();
      capabilities.capabilityInfo[7].spectrumInfo[3].maxFrequency = in.readS32();
      capabilities.capabilityInfo[7].spectrumInfo[3].flatGainBW = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[3].samplingRate = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[3].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[4].minFrequency = in.readS32();
      capabilities.capabilityInfo[7].spectrumInfo[4].maxFrequency = in.readS32();
      capabilities.capabilityInfo[7].spectrumInfo[4].flatGainBW = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[4].samplingRate = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[4].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[5].minFrequency = in.readS32();
      capabilities.capabilityInfo[7].spectrumInfo[5].maxFrequency = in.readS32();
      capabilities.capabilityInfo[7].spectrumInfo[5].flatGainBW = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[5].samplingRate = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[5].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[6].minFrequency = in.readS32();
      capabilities.capabilityInfo[7].spectrumInfo[6].maxFrequency = in.readS32();
      capabilities.capabilityInfo[7].spectrumInfo[6].flatGainBW = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[6].samplingRate = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[6].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[7].minFrequency = in.readS32();
      capabilities.capabilityInfo[7].spectrumInfo[7].maxFrequency = in.readS32();
      capabilities.capabilityInfo[7].spectrumInfo[7].flatGainBW = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[7].samplingRate = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[7].maxNumSamplings = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[8].minFrequency = in.readS32();
      capabilities.capabilityInfo[7].spectrumInfo[8].maxFrequency = in.readS32();
      capabilities.capabilityInfo[7].spectrumInfo[8].flatGainBW = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[8].samplingRate = in.readU32();
      capabilities.capabilityInfo[7].spectrumInfo[8].maxNumSamplings = in.readU32();
      // Entry 7's 16-bit value at byte 1636, its power words at 1638 and 1642.
      capabilities.capabilityInfo[7].trigger1DataDefined = in.readU16();
      capabilities.capabilityInfo[7].minPower = in.readS32();
      // The last read of the method. Anything the stream holds after this point is left unread and
      // causes no error here.
      capabilities.capabilityInfo[7].maxPower = in.readS32();
    }
    catch (IOException e) {
      // Logs through MessageLog.traceError with this class and the exception text, then returns.
      // The caller gets no exception and cannot tell from the call which fields were updated
      // before the failure.
      MessageLog.traceError(getClass(), "initReceive failed in EqcGetUlsaCapabilityRspS: " + e);
    }
  }
  
  /**
   * Encodes the fields with the same order, widths and alignment steps initReceive uses to decode
   * them, so a signal written here and read there restores every value. By the same byte count it
   * always produces 1646 bytes, however many entries numOfCapabilities names.
   */
  public void initSend() {
    // The output stream comes from the inherited getSignalOutputStream. This method only appends
    // to it in sequence.
    SignalOutputStream out = getSignalOutputStream();
    // One try block covers every write. On an IOException the remaining fields are not written,
    // the error is logged below, and the method returns normally, so the output may end partway
    // through an entry.
    try {
      // The header goes out first as U32, S32, S32, U32, matching the four header reads. clientId
      // is a long so that it can carry the full unsigned range.
      out.writeU32(clientId);
      out.writeS32(result);
      out.writeS32(errorCode);
      // The count goes out as given. It does not limit the entry writes below, so a receiver
      // relying on it must ignore the extra entries itself.
      out.writeU32(numOfCapabilities);
      // With 16 header bytes written the position is already a multiple of 4, so by this count
      // nothing is added. It keeps the write side in step with the align step in initReceive.
      out.align(4);
      // Every value in this group comes from capabilityInfo[0]. If capabilities is null, a
      // NullPointerException escapes here after the 16 header bytes have been written, because
      // only IOException is caught.
      out.writeU32(capabilities.capabilityInfo[0].carrierRfPort);
      // numSpectrumTypes and numTriggerTypes are written as plain values and bound nothing. For
      // example, a numSpectrumTypes of 2 still sends all nine records, 180 bytes.
      out.writeU32(capabilities.capabilityInfo[0].numSpectrumTypes);
      out.writeU32(capabilities.capabilityInfo[0].numTriggerTypes);
      // Signed writes for the two frequencies and unsigned writes for the other three match the
      // read widths. Keeping them identical on both sides means a written value reads back as the
      // same number, so a minFrequency of -5 stays -5.
      out.writeS32(capabilities.capabilityInfo[0].spectrumInfo[0].minFrequency);
      out.writeS32(capabilities.capabilityInfo[0].spectrumInfo[0].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[0].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[0].samplingRate);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[0].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[0].spectrumInfo[1].minFrequency);
      out.writeS32(capabilities.capabilityInfo[0].spectrumInfo[1].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[1].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[1].samplingRate);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[1].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[0].spectrumInfo[2].minFrequency);
      out.writeS32(capabilities.capabilityInfo[0].spectrumInfo[2].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[2].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[2].samplingRate);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[2].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[0].spectrumInfo[3].minFrequency);
      out.writeS32(capabilities.capabilityInfo[0].spectrumInfo[3].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[3].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[3].samplingRate);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[3].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[0].spectrumInfo[4].minFrequency);
      out.writeS32(capabilities.capabilityInfo[0].spectrumInfo[4].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[4].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[4].samplingRate);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[4].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[0].spectrumInfo[5].minFrequency);
      out.writeS32(capabilities.capabilityInfo[0].spectrumInfo[5].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[5].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[5].samplingRate);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[5].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[0].spectrumInfo[6].minFrequency);
      out.writeS32(capabilities.capabilityInfo[0].spectrumInfo[6].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[6].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[6].samplingRate);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[6].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[0].spectrumInfo[7].minFrequency);
      out.writeS32(capabilities.capabilityInfo[0].spectrumInfo[7].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[7].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[7].samplingRate);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[7].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[0].spectrumInfo[8].minFrequency);
      out.writeS32(capabilities.capabilityInfo[0].spectrumInfo[8].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[8].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[8].samplingRate);
      out.writeU32(capabilities.capabilityInfo[0].spectrumInfo[8].maxNumSamplings);
      // Written with a 16-bit call, it takes 2 bytes at entry offset 192. That leaves the two
      // power words 2 bytes off a 4-byte boundary by this count, which the align call after
      // maxPower makes up.
      out.writeU16(capabilities.capabilityInfo[0].trigger1DataDefined);
      // The power words are signed on both sides, so negative limits survive the round trip.
      out.writeS32(capabilities.capabilityInfo[0].minPower);
      out.writeS32(capabilities.capabilityInfo[0].maxPower);
      // Pads entry 0 from 202 to 204 bytes (stream position 218 to 220), so entry 1 is written at
      // the offset initReceive reads it from.
      out.align(4);
      // Entry 1 goes out at byte 220, field by field from capabilityInfo[1], in the order
      // initReceive uses for that index.
      out.writeU32(capabilities.capabilityInfo[1].carrierRfPort);
      out.writeU32(capabilities.capabilityInfo[1].numSpectrumTypes);
      out.writeU32(capabilities.capabilityInfo[1].numTriggerTypes);
      out.writeS32(capabilities.capabilityInfo[1].spectrumInfo[0].minFrequency);
      out.writeS32(capabilities.capabilityInfo[1].spectrumInfo[0].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[0].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[0].samplingRate);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[0].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[1].spectrumInfo[1].minFrequency);
      out.writeS32(capabilities.capabilityInfo[1].spectrumInfo[1].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[1].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[1].samplingRate);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[1].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[1].spectrumInfo[2].minFrequency);
      out.writeS32(capabilities.capabilityInfo[1].spectrumInfo[2].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[2].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[2].samplingRate);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[2].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[1].spectrumInfo[3].minFrequency);
      out.writeS32(capabilities.capabilityInfo[1].spectrumInfo[3].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[3].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[3].samplingRate);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[3].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[1].spectrumInfo[4].minFrequency);
      out.writeS32(capabilities.capabilityInfo[1].spectrumInfo[4].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[4].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[4].samplingRate);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[4].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[1].spectrumInfo[5].minFrequency);
      out.writeS32(capabilities.capabilityInfo[1].spectrumInfo[5].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[5].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[5].samplingRate);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[5].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[1].spectrumInfo[6].minFrequency);
      out.writeS32(capabilities.capabilityInfo[1].spectrumInfo[6].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[6].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[6].samplingRate);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[6].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[1].spectrumInfo[7].minFrequency);
      out.writeS32(capabilities.capabilityInfo[1].spectrumInfo[7].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[7].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[7].samplingRate);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[7].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[1].spectrumInfo[8].minFrequency);
      out.writeS32(capabilities.capabilityInfo[1].spectrumInfo[8].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[8].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[8].samplingRate);
      out.writeU32(capabilities.capabilityInfo[1].spectrumInfo[8].maxNumSamplings);
      out.writeU16(capabilities.capabilityInfo[1].trigger1DataDefined);
      out.writeS32(capabilities.capabilityInfo[1].minPower);
      out.writeS32(capabilities.capabilityInfo[1].maxPower);
      // Second padding step: entry 1 ends at byte 422, and this brings the position to 424.
      out.align(4);
      // Entry 2 is written from capabilityInfo[2] whether or not numOfCapabilities reaches 3. An
      // entry the caller never filled still sends whatever values that object holds.
      out.writeU32(capabilities.capabilityInfo[2].carrierRfPort);
      out.writeU32(capabilities.capabilityInfo[2].numSpectrumTypes);
      out.writeU32(capabilities.capabilityInfo[2].numTriggerTypes);
      out.writeS32(capabilities.capabilityInfo[2].spectrumInfo[0].minFrequency);
      out.writeS32(capabilities.capabilityInfo[2].spectrumInfo[0].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[0].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[0].samplingRate);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[0].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[2].spectrumInfo[1].minFrequency);
      out.writeS32(capabilities.capabilityInfo[2].spectrumInfo[1].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[1].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[1].samplingRate);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[1].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[2].spectrumInfo[2].minFrequency);
      out.writeS32(capabilities.capabilityInfo[2].spectrumInfo[2].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[2].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[2].samplingRate);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[2].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[2].spectrumInfo[3].minFrequency);
      out.writeS32(capabilities.capabilityInfo[2].spectrumInfo[3].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[3].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[3].samplingRate);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[3].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[2].spectrumInfo[4].minFrequency);
      out.writeS32(capabilities.capabilityInfo[2].spectrumInfo[4].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[4].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[4].samplingRate);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[4].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[2].spectrumInfo[5].minFrequency);
      out.writeS32(capabilities.capabilityInfo[2].spectrumInfo[5].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[5].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[5].samplingRate);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[5].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[2].spectrumInfo[6].minFrequency);
      out.writeS32(capabilities.capabilityInfo[2].spectrumInfo[6].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[6].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[6].samplingRate);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[6].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[2].spectrumInfo[7].minFrequency);
      out.writeS32(capabilities.capabilityInfo[2].spectrumInfo[7].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[7].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[7].samplingRate);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[7].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[2].spectrumInfo[8].minFrequency);
      out.writeS32(capabilities.capabilityInfo[2].spectrumInfo[8].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[8].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[8].samplingRate);
      out.writeU32(capabilities.capabilityInfo[2].spectrumInfo[8].maxNumSamplings);
      out.writeU16(capabilities.capabilityInfo[2].trigger1DataDefined);
      out.writeS32(capabilities.capabilityInfo[2].minPower);
      out.writeS32(capabilities.capabilityInfo[2].maxPower);
      // Pads entry 2's end at 626 up to 628.
      out.align(4);
      // Entry 3 is written at byte 628, all nine records included.
      out.writeU32(capabilities.capabilityInfo[3].carrierRfPort);
      out.writeU32(capabilities.capabilityInfo[3].numSpectrumTypes);
      out.writeU32(capabilities.capabilityInfo[3].numTriggerTypes);
      out.writeS32(capabilities.capabilityInfo[3].spectrumInfo[0].minFrequency);
      out.writeS32(capabilities.capabilityInfo[3].spectrumInfo[0].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[0].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[0].samplingRate);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[0].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[3].spectrumInfo[1].minFrequency);
      out.writeS32(capabilities.capabilityInfo[3].spectrumInfo[1].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[1].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[1].samplingRate);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[1].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[3].spectrumInfo[2].minFrequency);
      out.writeS32(capabilities.capabilityInfo[3].spectrumInfo[2].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[2].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[2].samplingRate);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[2].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[3].spectrumInfo[3].minFrequency);
      out.writeS32(capabilities.capabilityInfo[3].spectrumInfo[3].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[3].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[3].samplingRate);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[3].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[3].spectrumInfo[4].minFrequency);
      out.writeS32(capabilities.capabilityInfo[3].spectrumInfo[4].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[4].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[4].samplingRate);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[4].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[3].spectrumInfo[5].minFrequency);
      out.writeS32(capabilities.capabilityInfo[3].spectrumInfo[5].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[5].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[5].samplingRate);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[5].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[3].spectrumInfo[6].minFrequency);
      out.writeS32(capabilities.capabilityInfo[3].spectrumInfo[6].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[6].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[6].samplingRate);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[6].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[3].spectrumInfo[7].minFrequency);
      out.writeS32(capabilities.capabilityInfo[3].spectrumInfo[7].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[7].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[7].samplingRate);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[7].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[3].spectrumInfo[8].minFrequency);
      out.writeS32(capabilities.capabilityInfo[3].spectrumInfo[8].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[8].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[8].samplingRate);
      out.writeU32(capabilities.capabilityInfo[3].spectrumInfo[8].maxNumSamplings);
      out.writeU16(capabilities.capabilityInfo[3].trigger1DataDefined);
      out.writeS32(capabilities.capabilityInfo[3].minPower);
      out.writeS32(capabilities.capabilityInfo[3].maxPower);
      // Pads entry 3's end at 830 up to 832.
      out.align(4);
      // Entry 4 is written at byte 832, after four padded entries of 204 bytes each.
      out.writeU32(capabilities.capabilityInfo[4].carrierRfPort);
      out.writeU32(capabilities.capabilityInfo[4].numSpectrumTypes);
      out.writeU32(capabilities.capabilityInfo[4].numTriggerTypes);
      out.writeS32(capabilities.capabilityInfo[4].spectrumInfo[0].minFrequency);
      out.writeS32(capabilities.capabilityInfo[4].spectrumInfo[0].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[0].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[0].samplingRate);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[0].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[4].spectrumInfo[1].minFrequency);
      out.writeS32(capabilities.capabilityInfo[4].spectrumInfo[1].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[1].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[1].samplingRate);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[1].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[4].spectrumInfo[2].minFrequency);
      out.writeS32(capabilities.capabilityInfo[4].spectrumInfo[2].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[2].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[2].samplingRate);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[2].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[4].spectrumInfo[3].minFrequency);
      out.writeS32(capabilities.capabilityInfo[4].spectrumInfo[3].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[3].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[3].samplingRate);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[3].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[4].spectrumInfo[4].minFrequency);
      out.writeS32(capabilities.capabilityInfo[4].spectrumInfo[4].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[4].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[4].samplingRate);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[4].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[4].spectrumInfo[5].minFrequency);
      out.writeS32(capabilities.capabilityInfo[4].spectrumInfo[5].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[5].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[5].samplingRate);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[5].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[4].spectrumInfo[6].minFrequency);
      out.writeS32(capabilities.capabilityInfo[4].spectrumInfo[6].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[6].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[6].samplingRate);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[6].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[4].spectrumInfo[7].minFrequency);
      out.writeS32(capabilities.capabilityInfo[4].spectrumInfo[7].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[7].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[7].samplingRate);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[7].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[4].spectrumInfo[8].minFrequency);
      out.writeS32(capabilities.capabilityInfo[4].spectrumInfo[8].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[8].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[8].samplingRate);
      out.writeU32(capabilities.capabilityInfo[4].spectrumInfo[8].maxNumSamplings);
      out.writeU16(capabilities.capabilityInfo[4].trigger1DataDefined);
      out.writeS32(capabilities.capabilityInfo[4].minPower);
      out.writeS32(capabilities.capabilityInfo[4].maxPower);
      // Pads entry 4's end at 1034 up to 1036.
      out.align(4);
      // Entry 5 is written at byte 1036.
      out.writeU32(capabilities.capabilityInfo[5].carrierRfPort);
      out.writeU32(capabilities.capabilityInfo[5].numSpectrumTypes);
      out.writeU32(capabilities.capabilityInfo[5].numTriggerTypes);
      out.writeS32(capabilities.capabilityInfo[5].spectrumInfo[0].minFrequency);
      out.writeS32(capabilities.capabilityInfo[5].spectrumInfo[0].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[0].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[0].samplingRate);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[0].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[5].spectrumInfo[1].minFrequency);
      out.writeS32(capabilities.capabilityInfo[5].spectrumInfo[1].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[1].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[1].samplingRate);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[1].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[5].spectrumInfo[2].minFrequency);
      out.writeS32(capabilities.capabilityInfo[5].spectrumInfo[2].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[2].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[2].samplingRate);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[2].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[5].spectrumInfo[3].minFrequency);
      out.writeS32(capabilities.capabilityInfo[5].spectrumInfo[3].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[3].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[3].samplingRate);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[3].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[5].spectrumInfo[4].minFrequency);
      out.writeS32(capabilities.capabilityInfo[5].spectrumInfo[4].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[4].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[4].samplingRate);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[4].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[5].spectrumInfo[5].minFrequency);
      out.writeS32(capabilities.capabilityInfo[5].spectrumInfo[5].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[5].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[5].samplingRate);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[5].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[5].spectrumInfo[6].minFrequency);
      out.writeS32(capabilities.capabilityInfo[5].spectrumInfo[6].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[6].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[6].samplingRate);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[6].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[5].spectrumInfo[7].minFrequency);
      out.writeS32(capabilities.capabilityInfo[5].spectrumInfo[7].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[7].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[7].samplingRate);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[7].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[5].spectrumInfo[8].minFrequency);
      out.writeS32(capabilities.capabilityInfo[5].spectrumInfo[8].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[8].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[8].samplingRate);
      out.writeU32(capabilities.capabilityInfo[5].spectrumInfo[8].maxNumSamplings);
      out.writeU16(capabilities.capabilityInfo[5].trigger1DataDefined);
      out.writeS32(capabilities.capabilityInfo[5].minPower);
      out.writeS32(capabilities.capabilityInfo[5].maxPower);
      // Pads entry 5's end at 1238 up to 1240.
      out.align(4);
      // Entry 6 is written at byte 1240.
      out.writeU32(capabilities.capabilityInfo[6].carrierRfPort);
      out.writeU32(capabilities.capabilityInfo[6].numSpectrumTypes);
      out.writeU32(capabilities.capabilityInfo[6].numTriggerTypes);
      out.writeS32(capabilities.capabilityInfo[6].spectrumInfo[0].minFrequency);
      out.writeS32(capabilities.capabilityInfo[6].spectrumInfo[0].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[0].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[0].samplingRate);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[0].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[6].spectrumInfo[1].minFrequency);
      out.writeS32(capabilities.capabilityInfo[6].spectrumInfo[1].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[1].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[1].samplingRate);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[1].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[6].spectrumInfo[2].minFrequency);
      out.writeS32(capabilities.capabilityInfo[6].spectrumInfo[2].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[2].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[2].samplingRate);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[2].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[6].spectrumInfo[3].minFrequency);
      out.writeS32(capabilities.capabilityInfo[6].spectrumInfo[3].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[3].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[3].samplingRate);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[3].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[6].spectrumInfo[4].minFrequency);
      out.writeS32(capabilities.capabilityInfo[6].spectrumInfo[4].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[4].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[4].samplingRate);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[4].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[6].spectrumInfo[5].minFrequency);
      out.writeS32(capabilities.capabilityInfo[6].spectrumInfo[5].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[5].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[5].samplingRate);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[5].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[6].spectrumInfo[6].minFrequency);
      out.writeS32(capabilities.capabilityInfo[6].spectrumInfo[6].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[6].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[6].samplingRate);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[6].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[6].spectrumInfo[7].minFrequency);
      out.writeS32(capabilities.capabilityInfo[6].spectrumInfo[7].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[7].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[7].samplingRate);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[7].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[6].spectrumInfo[8].minFrequency);
      out.writeS32(capabilities.capabilityInfo[6].spectrumInfo[8].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[8].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[8].samplingRate);
      out.writeU32(capabilities.capabilityInfo[6].spectrumInfo[8].maxNumSamplings);
      out.writeU16(capabilities.capabilityInfo[6].trigger1DataDefined);
      out.writeS32(capabilities.capabilityInfo[6].minPower);
      out.writeS32(capabilities.capabilityInfo[6].maxPower);
      // Last padding step: pads entry 6's end at 1442 up to 1444.
      out.align(4);
      // Entry 7, the final entry, is written at byte 1444. No align call follows it, so the body
      // ends at byte 1646 by this count, the same point where initReceive stops reading.
      out.writeU32(capabilities.capabilityInfo[7].carrierRfPort);
      out.writeU32(capabilities.capabilityInfo[7].numSpectrumTypes);
      out.writeU32(capabilities.capabilityInfo[7].numTriggerTypes);
      out.writeS32(capabilities.capabilityInfo[7].spectrumInfo[0].minFrequency);
      out.writeS32(capabilities.capabilityInfo[7].spectrumInfo[0].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[0].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[0].samplingRate);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[0].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[7].spectrumInfo[1].minFrequency);
      out.writeS32(capabilities.capabilityInfo[7].spectrumInfo[1].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[1].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[1].samplingRate);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[1].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[7].spectrumInfo[2].minFrequency);
      out.writeS32(capabilities.capabilityInfo[7].spectrumInfo[2].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[2].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[2].samplingRate);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[2].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[7].spectrumInfo[3].minFrequency);
      out.writeS32(capabilities.capabilityInfo[7].spectrumInfo[3].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[3].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[3].samplingRate);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[3].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[7].spectrumInfo[4].minFrequency);
      out.writeS32(capabilities.capabilityInfo[7].spectrumInfo[4].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[4].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[4].samplingRate);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[4].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[7].spectrumInfo[5].minFrequency);
      out.writeS32(capabilities.capabilityInfo[7].spectrumInfo[5].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[5].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[5].samplingRate);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[5].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[7].spectrumInfo[6].minFrequency);
      out.writeS32(capabilities.capabilityInfo[7].spectrumInfo[6].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[6].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[6].samplingRate);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[6].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[7].spectrumInfo[7].minFrequency);
      out.writeS32(capabilities.capabilityInfo[7].spectrumInfo[7].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[7].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[7].samplingRate);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[7].maxNumSamplings);
      out.writeS32(capabilities.capabilityInfo[7].spectrumInfo[8].minFrequency);
      out.writeS32(capabilities.capabilityInfo[7].spectrumInfo[8].maxFrequency);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[8].flatGainBW);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[8].samplingRate);
      out.writeU32(capabilities.capabilityInfo[7].spectrumInfo[8].maxNumSamplings);
      // Entry 7's 16-bit value goes out at byte 1636, followed by its power words at 1638 and
      // 1642.
      out.writeU16(capabilities.capabilityInfo[7].trigger1DataDefined);
      out.writeS32(capabilities.capabilityInfo[7].minPower);
      // The final write of the method. Nothing is appended after maxPower of entry 7.
      out.writeS32(capabilities.capabilityInfo[7].maxPower);
    }
    catch (IOException e) {
      // Logs the failure with this class and the exception text, then returns. The caller is not
      // told that the body may be incomplete.
      MessageLog.traceError(getClass(), "initSend failed in EqcGetUlsaCapabilityRspS: " + e);
    }
  }
}
