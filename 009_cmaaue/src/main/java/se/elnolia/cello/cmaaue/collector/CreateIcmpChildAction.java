/*
 * On nodes that have at least one Ipv6 object, gives each IpSystem object that lacks an Icmp child
 * a new Icmp child named 1. perform checks for Ipv6, then goes through the IpSystem objects. For
 * each one it scans the direct children for type Icmp before creating a child, so repeated runs
 * add no duplicates.
 */
package se.elnolia.cello.cmaaue.collector;

import java.lang.reflect.Method;

import se.elnolia.cello.aueframework.collector.CollectorContext;
import se.elnolia.cello.aueframework.collector.DataCollectorAction;
import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.transaction.Coordinator;

public class CreateIcmpChildAction implements DataCollectorAction {

	private static final String ICMP = "Icmp";

	public void perform(CollectorContext context, Coordinator coord,
			String trigger) throws AueException {
		if (isIpv6Configured(context)) {
			MoIterator itor = findIpSystemMos(context);
			if (itor != null) {
				ManagedObject ipSystem = null;
				while (itor.hasMoreElements()) {
					ipSystem = itor.nextMo();
					if (!hasIcmpChild(ipSystem)) {
						createIcmpChild(ipSystem, context, coord);
					}
				}
			}

		}
	}

	private boolean isIpv6Configured(CollectorContext context) {
		MoIterator itor = context.getMoAccessor().lookupType("Ipv6");
		// Only presence matters here, and a null iterator counts as not configured.
		return itor != null && itor.size() > 0;
	}

	private void createIcmpChild(ManagedObject parent, CollectorContext context,
			Coordinator coord) throws AueException {
		// autoCreateMo is not part of the MoFactory interface, so it is called by reflection
		MoFactory factory = context.getMoAccessor().lookupMoFactory(ICMP);
		try {
			// The factory must offer a public autoCreateMo taking a ManagedObject, a String and a
			// Coordinator; a missing method or any failure it raises surfaces as AueException.
			Method method = factory.getClass().getMethod("autoCreateMo", new Class[] { ManagedObject.class, String.class, Coordinator.class });
			method.invoke(factory, new Object[] {parent, "1", coord});
		} catch (Exception e) {
			throw new AueException("Unable to call IcmpFactory.autoCreateMo()", e);
		}
	}

	private boolean hasIcmpChild(ManagedObject ipSystem) {
		// Only direct children are checked, and they are matched by type name.
		MoIterator itor = ipSystem.getChildren();
		if (itor != null) {
			ManagedObject mo = null;
			while (itor.hasMoreElements()) {
				mo = itor.nextMo();
				if (mo.getType().equals(ICMP)) {
					return true;
				}
			}
		}
		return false;
	}

	private MoIterator findIpSystemMos(CollectorContext context) {
		return context.getMoAccessor().lookupType("IpSystem");
	}
}
