package se.elnolia.cello.pms.generic;

import java.io.Serializable;

/** Where an event monitoring streams its events. */
public class DestinationAddress implements Serializable {
	public String ip_address;
	public int port;

	public DestinationAddress(String ip_address, int port) {
		this.ip_address = ip_address;
		this.port = port;
	}
}
