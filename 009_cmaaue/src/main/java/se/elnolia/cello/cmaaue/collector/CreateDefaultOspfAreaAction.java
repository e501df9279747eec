package se.elnolia.cello.cmaaue.collector;

import se.elnolia.cello.aueframework.collector.AttrListImpl;
import se.elnolia.cello.aueframework.collector.CollectorContext;
import se.elnolia.cello.aueframework.collector.DataCollectorAction;
import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.cmaaue.common.CmaAueConstants;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.transaction.Coordinator;

public class CreateDefaultOspfAreaAction implements DataCollectorAction,
		CmaAueConstants {

	private static final String AREAID = "areaId";
	private static final String USERLABEL = "userLabel";
	private static final String STUB_AREA_METRIC = "stubAreaMetric";

	private static final String BACKBONE_IP = "0.0.0.0";
	private static final String DEFAULT_1 = "1";
	private static final String DEFAULT_AUE = "backbone_aue";

	private static final String OSPF_AREA_RELATED = "ospfAreaRelated";

	public void perform(CollectorContext context, Coordinator coord,
			String trigger) throws AueException {
		context.getLogger().trace(TRACE_CONVERSION_STEP, getClass(), "Running action");
		
		ManagedObject ospf = getOspf(context);
		if (ospf == null) {
			return;
		}

		ManagedObject backbone = findBackbone(context);
		if (backbone == null) {
			backbone = createBackbone(context, ospf, coord);
		}

		context.getLogger().trace(TRACE_CONVERSION_STEP, getClass(), "Collecting " + backbone.getLocalDistinguishedName());
		context.getDataWriter().writeData(
				new ReferenceAttribute("defaultOspfArea", backbone
						.getLocalDistinguishedName(), false), context, coord);
		context.getLogger().trace(TRACE_CONVERSION_STEP, getClass(), "Done.");
	}

	private ManagedObject createBackbone(CollectorContext context,
			ManagedObject parent, Coordinator coord) throws AueException {
		String id = getFreeIdentity(context);

		final int ATTR_SIZE = 2;
		AttrListImpl attrList = new AttrListImpl(ATTR_SIZE);
		attrList.addElement(AREAID, BACKBONE_IP);
		attrList.addElement(USERLABEL, "defaultOspfArea");
		attrList.addElement(STUB_AREA_METRIC, new Integer(1));

		ManagedObject ospf = null;
		MoFactory factory = context.getMoAccessor().lookupMoFactory("OspfArea");
		try {
			// The coordinator is passed to the factory, and any MoAccessException is rethrown as
			// AueException.
			ospf = factory.createMo(parent, attrList, id, null, coord);
		} catch (MoAccessException e) {
			throw new AueException("Unable to create OspfArea", e);
		}
		context.getLogger().trace(TRACE_CONVERSION_STEP, getClass(), "Creating " + ospf.getLocalDistinguishedName());
		
		return ospf;
	}

	private ManagedObject findBackbone(CollectorContext context)
			throws AueException {
		MoIterator itor = context.getMoAccessor().lookupType("OspfArea");

		String id = null;
		if (itor != null) {
			while (itor.hasMoreElements()) {
				ManagedObject obj = itor.nextMo();
				try {
					id = (String) obj.getAttribute(AREAID, null);
				} catch (MoAccessException e) {
					throw new AueException("Attribute " + AREAID + " not found",
							e);
				}
				if (id.equals(BACKBONE_IP)) {
					return obj;
				}
			}
		}
		return null;
	}

	/**
	 * Chooses the naming value for a new backbone from the names of all OspfArea objects,
	 * preferring 1 and falling back to backbone_aue. For example, if areas named 1 and 2 exist, 1
	 * is taken and backbone_aue is returned.
	 */
	private String getFreeIdentity(CollectorContext context)
			throws AueException {
		MoIterator itor = context.getMoAccessor().lookupType("OspfArea");

		boolean defaultFree = true;
		boolean defaultFree_1 = true;
		String defaultId = null;
		if (itor != null) {
			while (itor.hasMoreElements()) {
				ManagedObject obj = itor.nextMo();
				String id_UserLabel = obj.getNamingAttributeValue();
				if (id_UserLabel.equals(DEFAULT_1)) {
					defaultFree_1 = false;
					continue;
				}
				if (id_UserLabel.equals(DEFAULT_AUE)) {
					defaultFree = false;
					continue;
				}
			}
		}
		defaultId = "";
		if (defaultFree_1) {
			defaultId = DEFAULT_1;
		} else if (defaultFree) {
			defaultId = DEFAULT_AUE;
		} else {
			// Reached when both candidate names belong to non-backbone areas, because this method
			// runs only after findBackbone has found no backbone.
			throw new AueException("OspfArea=" + DEFAULT_AUE
					+ "occupied by none backbone OspfArea");
		}

		return defaultId;
	}

	/**
	 * Only the first Ospf object is used as the parent; null means OSPF is not configured.
	 */
	private ManagedObject getOspf(CollectorContext context) {
		MoIterator itor = context.getMoAccessor().lookupType("Ospf");
		if (itor != null && itor.hasMoreElements()) {
			return itor.nextMo();
		} else {
			return null;
		}
	}
}
