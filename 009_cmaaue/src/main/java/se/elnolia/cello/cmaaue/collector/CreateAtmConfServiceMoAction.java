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
import se.elnolia.cello.transaction.Coordinator;

/**
 * Creates an AtmConfService MO under the first TransportNetwork only when some ATM MO exists and
 * no AtmConfService exists yet.
 */
public class CreateAtmConfServiceMoAction implements DataCollectorAction,
		CmaAueConstants {

	/**
	 * This field is static, so each new instance replaces the identity that every instance uses.
	 */
	private static String identity;

	private static final String USERLABEL = "userLabel";
	private ManagedObject AtmConfMo = null;

	/**
	 * A null tag is rejected here, so createMo never receives a null identity.
	 */
	public CreateAtmConfServiceMoAction(String moIdTag) throws NullPointerException {

		if (moIdTag == null)
			throw new NullPointerException("AtmConfService MO identity is null");
		identity = moIdTag;

	}

	public void perform(CollectorContext context, Coordinator coord,
			String trigger) throws AueException {

		MoIterator atmMoIterator = context.getMoAccessor().select(
				new AtmConfMoServiceFilter());

		if (atmMoIterator != null && atmMoIterator.size() > 0) { // check if any one of the Atm Mo is present in the node
			// As a side effect, any AtmConfService found is stored in AtmConfMo.
			if (!moAlreadyExists(context))
			{
				createAtmConfServiceMo(context, coord);
			} else {
				context
				.getLogger()
				.info(this.getClass(), " AtmConfService MO already exists...");
			}
		} else {
			context.getLogger().info(this.getClass(), " This node is not ATM configred...");
		}
	}

	/**
	 * createAtmConfServiceMo - method is to create the AtmConfService Mo
	 * @param context
	 * @param coord
	 * @throws AueException
	 */
	private void createAtmConfServiceMo(CollectorContext context,
			Coordinator coord) throws AueException {
		final int ATTR_SIZE = 1;
		AttrListImpl attrList = new AttrListImpl(ATTR_SIZE);
		attrList.addElement(USERLABEL, "");

		// Only the first TransportNetwork is used as the parent.
		ManagedObject parent = context.getMoAccessor().lookupType("TransportNetwork").nextMo();

		MoFactory factory = context.getMoAccessor().lookupMoFactory("AtmConfService");

		try {
			// With no parent, nothing is created and no error is raised.
			if (parent != null)
			{
				AtmConfMo = factory.createMo(parent, attrList, identity, null, coord);
				context.getLogger().info(this.getClass(),
						AtmConfMo.getLocalDistinguishedName() + " MO created successfully...");
			}else{
				return;
			}
		} catch (MoAccessException e) {
			throw new AueException("Unable to create AtmConfService", e);
		}
	}

	/**
	 * moAlreadyExists - to check if the Mo exists already 
	 * @param collectorContext
	 * @return true if an AtmConfService Mo was found
	 */
	private boolean moAlreadyExists(CollectorContext collectorContext) {
		AtmConfMo = findAtmConfServiceMo(collectorContext);
		if (AtmConfMo != null) {
			return true;
		}
		return false;
	}

	/**
	 * findAtmConfServiceMo - to find the AtmConfService Mo
	 * @param context
	 * @return the first AtmConfService Mo, or null if there is none
	 */
	public ManagedObject findAtmConfServiceMo(CollectorContext context) {
		ManagedObject atmConfMo = null;
		MoIterator itor = context.getMoAccessor().lookupType("AtmConfService");
		if (itor != null) {
			// Returns the first MO found, so the loop body runs at most once.
			while (itor.hasMoreElements()) {
				atmConfMo = itor.nextMo();
				return atmConfMo;
			}
		}
		return atmConfMo;
	}
}
