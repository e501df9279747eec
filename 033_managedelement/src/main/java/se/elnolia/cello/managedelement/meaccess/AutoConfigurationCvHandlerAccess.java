package se.elnolia.cello.managedelement.meaccess;

/**
 * Creates the plug and play configuration version when auto configuration is turned off.
 */
public interface AutoConfigurationCvHandlerAccess {

	public void createPlugAndPlayCV_AndSetStartableFromMe(String reason) throws MO_HandlerException;
}
