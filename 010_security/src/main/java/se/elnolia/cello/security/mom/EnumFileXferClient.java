/*
 * Codes for getFileTransferClientMode: FTP is 0 and SFTP is 1.
 */
package se.elnolia.cello.security.mom;

public interface EnumFileXferClient {

	public static final int
		FTP                                = 0,
		SFTP                               = 1;
}
