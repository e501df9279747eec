package se.elnolia.cello.equipment.eqaccess;

/**
 * The service, looked up in the service locator by this interface, that hands the equipment and
 * software management MOs the software upgrade MO handlers.
 */
public interface MO_HandlerFactoryAccess {

	public PiuTypeMO_HandlerAccess getPiuTypeMO_HandlerAccess();
}
