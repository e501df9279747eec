/*
 * Declares the response signal type: it passes its signal number and a size of 0 to FroRsp and
 * adds no members.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccMtp3bMgmt_SR_CreateFroRsp extends FroRsp {

	/**
	 * Constants
	 */
	public final static int SIGNO = 0x8060a;
	public final static int SIZE = 0;

	/**
	 * Constructors
	 */

	public SccMtp3bMgmt_SR_CreateFroRsp() {
		super(SIGNO, SIZE);
	}
}
