package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * OSE signal represented as a Java object. Derived from FroRsp class.
 */
public class SccMtp3bMgmt_SRS_RouteSetTestFroRsp extends FroRsp {

	/**
	 * Constants
	 */
	public final static int SIGNO = 0x80699;
	/**
	 * Zero is passed to FroRsp together with the signal number. This class declares no payload
	 * fields of its own.
	 */
	public final static int SIZE = 0;

	/**
	 * Constructors
	 */

	public SccMtp3bMgmt_SRS_RouteSetTestFroRsp() {
		super(SIGNO, SIZE);
	}
}
