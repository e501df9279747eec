package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/*
 * The SccSccpScrcDeleteFroRsp to handle
 * the Delete SCRC Fro response 
 */
public class SccSccpScrcDeleteFroRsp extends FroRsp 
{
	/**
	 * Response type awaited by sendSccSccpScrcDeleteFroReq, which matches it by class.
	 */
	public SccSccpScrcDeleteFroRsp()
	{
		super(525380, 0);
	
	}
}
