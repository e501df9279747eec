/*
 * Typed create response that SccSccpScrcProxy waits for after sending its create request.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccSccpScrcCreateFroRsp extends FroRsp
{

	public SccSccpScrcCreateFroRsp()
	{
		super(525316, 0);

	}
}
