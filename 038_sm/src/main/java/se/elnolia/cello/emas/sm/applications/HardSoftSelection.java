package se.elnolia.cello.emas.sm.applications;

/**
 * The user's choice in the soft/hard/cancel option dialogs, by the index
 * of the chosen option button: 0 soft, 1 hard, anything else cancel.
 */
public class HardSoftSelection
{
	private String myString;

	private HardSoftSelection(String aString)
	{
		myString = aString;
	}

	/**
	 * @param aValue the index returned by the option dialog
	 */
	public static HardSoftSelection get(int aValue)
	{
		switch (aValue)
		{
			case 0: return SOFT;
			case 1: return HARD;
			default: return CANCEL;
		}
	}

	public String toString()
	{
		return myString;
	}

	public final static HardSoftSelection SOFT = new HardSoftSelection("SOFT");
	public final static HardSoftSelection HARD = new HardSoftSelection("HARD");
	public final static HardSoftSelection CANCEL = new HardSoftSelection("CANCEL");
}
