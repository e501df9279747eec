package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

/**
 * Fault-ceased indication; only signal number 525911 is added to the FroFaultCeasedInd base.
 */
public class SccMtp3bMgmt_SL_FroFaultCeasedInd extends FroFaultCeasedInd {
   /**
    * Constructs a signal instance capable of performing serialization and
    * deserialization.
    */
   public SccMtp3bMgmt_SL_FroFaultCeasedInd() {
      super(525911);
   }
}
