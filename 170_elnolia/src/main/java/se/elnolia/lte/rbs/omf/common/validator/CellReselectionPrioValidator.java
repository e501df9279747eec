package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NoSuchFieldException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Controls that unique values for attribute cellReselectionPriority is used across different 
 * RAT freqPrioLists e.g. freqPrioListUTRA, freqPrioListEUTRA, bandClassPrioList.
 * <br>
 * The following lists are controlled against each other;
 * <ul>
 * <li>freqPrioListUTRA</li> 
 * <li>freqPrioListEUTRA</li>
 * <li>bandClassPrioListCDMA2000</li>
 * <li>freqGroupPrioListGERAN</li>
 * </ul>
 * When a new list is to be controlled, update the attributes to check for in listArrayUnderElement 
 * AND/OR update {@link #cellReselectionPriority(Struct[], Integer)} to handle new type of list.
 */
public class CellReselectionPrioValidator extends AbstractAttributeValidator {
	private static final Class THIS_CLASS = CellReselectionPrioValidator.class;
	private static final AbstractLogger logger = LoggingService
			.getLogger(THIS_CLASS.getName());
	private static final String CELL_RESELECTION_PRIORITY = "cellReselectionPriority";
	private static final int VALUE_TO_IGNORE = -1000;

	/**
	 * Constructor
	 * 
	 * @param attributeName
	 *            name of attribute to be validated.
	 */
	public CellReselectionPrioValidator(String attributeName) {
		super(THIS_CLASS.getName(), attributeName, false, true, false);
	}

	@Override
	protected void validate(final ManagedObject mo, final Coordinator coordinator)
			throws MoAccessException, PrepareFailedException {
		logger.traceEnter(THIS_CLASS, "validateAtPrepare(ManagedObject " + mo + ")");
		Struct[] freqPrioList = (Struct[]) mo
				.getAttribute(attributeName, coordinator);

		// Every list named here must be a Struct array whose entries hold an Integer
		// cellReselectionPriority. Adding a list means appending its attribute name.
		String[] listArrayUnderElement = { "freqPrioListUTRA",
				"bandClassPrioListCDMA2000", "freqPrioListEUTRA",
				"freqGroupPrioListGERAN" };

		for (int nameIndex = 0; nameIndex < listArrayUnderElement.length; nameIndex++) {
			// The validated list is skipped, so repeated priorities inside one list are not caught
			// here. An attribute name missing from this array is checked against all four lists.
			if (!attributeName.equals(listArrayUnderElement[nameIndex])) {
				Struct[] freqPrioListOfInterest = (Struct[]) mo.getAttribute(
						listArrayUnderElement[nameIndex], coordinator);

				// Each priority of the validated list is compared with every entry of the other
				// list. For example, UTRA priorities 3 and 5 checked against an EUTRA priority of
				// 5 fail on 5.
				for (int index = 0; index < freqPrioList.length; index++) {
					cellReselectionPriority(freqPrioListOfInterest,
							(Integer) freqPrioList[index]
									.getValue(CELL_RESELECTION_PRIORITY));

				}
			}
		}

		logger.traceReturn(THIS_CLASS,
				"validateAtPrepare(ManagedObject " + mo + ")");
	}

	/**
	 * Throws on the first entry in arrayOfElements whose priority equals cellReselectionPrio.
	 */
	private void cellReselectionPriority(Struct[] arrayOfElements,
			final Integer cellReselectionPrio) throws NoSuchFieldException,
			NotHandledAttributeTypeException, MoNotFoundException,
			PrepareFailedException {
		// VALUE_TO_IGNORE on the validated side is skipped, so two entries holding it never clash
		// across lists.
		if (cellReselectionPrio.intValue() != VALUE_TO_IGNORE) {
			for (int i = 0; i < arrayOfElements.length; i++) {
				if (((Integer) arrayOfElements[i]
						.getValue(CELL_RESELECTION_PRIORITY))
						.equals(cellReselectionPrio)) {
					logAndThrowPrepareFailedException("The "
							+ CELL_RESELECTION_PRIORITY
							+ " [" + cellReselectionPrio + "] must be unique "
							+ "between RATs.");
				}
			}
		}
	}
}
