package se.elnolia.cello.iptransport;

/**
 * The GigaBitEthernet MO as its implementation offers it to the IP interfaces below it.
 */
public interface GigaBitEthernetMoImplInterface extends GigaBitEthernetMo {
}
