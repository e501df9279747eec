package se.elnolia.cello.upgradepackage.main.util;

/**
 * An additional result of a verification: the id of the information and its text.
 */
public class AdditionalResultData
{
    private int myInfoID = -1;
    private String myAddInfo = null;

    public AdditionalResultData(int anInfoID, String anAddInfo)
    {
	myInfoID = anInfoID;
	myAddInfo = anAddInfo;
    }

    public int getInfoID()
    {
	return myInfoID;
    }

    public String getAddInfo()
    {
	return myAddInfo;
    }

    public String toString()
    {
	return "\n\tmyInfoID: " + myInfoID + "\n\tmyAddInfo: " + myAddInfo;
    }
}
