/*
 * Builds the transferData Struct used by Log, pairing the lastSent and transferInformation element
 * names with the given values.
 */
package se.elnolia.cello.log.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructTransferData {

  final public static String LAST_SENT = "lastSent";

  final public static String LAST_SENT_DEFAULT = "";

  final public static String TRANSFER_INFORMATION = "transferInformation";

  public static String[] ELEMENT_NAMES = new String[] {
    LAST_SENT, TRANSFER_INFORMATION
  };

  public static Struct createStruct(String paramLastSent, String paramTransferInformation) {
    Object[] elements = new Object[] {
      paramLastSent, paramTransferInformation
    };
    // Element i is named ELEMENT_NAMES[i], so the arguments must keep the same order as
    // ELEMENT_NAMES.
    return (Struct) new StructImpl(ELEMENT_NAMES, elements);
  }

}
