/*
 * Declares the Dhcp managed-object contract: attribute key strings and label bounds, plus
 * accessors that each take a Coordinator and may throw MoAccessException. The server address list
 * has a getter but no setter, so it changes only through the add and remove actions.
 */
package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Dhcp {
	String TYPE_NAME = "Dhcp";

	String DHCP_ID = "DhcpId";
	String USER_LABEL = "userLabel";
	int USER_LABEL_MAX_LENGTH = 128;
	int USER_LABEL_MIN_LENGTH = 0;
	String USER_LABEL_DEFAULT = "";

	String DHCP_SERVER_ADDRESSES = "dhcpServerAddresses";

	public String getUserLabel(final Coordinator coordinator) throws MoAccessException;

	public void setUserLabel(String userLabel, final Coordinator coordinator) throws MoAccessException;

	public String[] getDhcpServerAddresses(final Coordinator coordinator) throws MoAccessException;

	public void actionAddDhcpServerAddress(String[] ipAddress, final Coordinator coordinator) throws MoAccessException;

	public void actionRemoveDhcpServerAddress(String[] ipAddress, final Coordinator coordinator) throws MoAccessException;

}
