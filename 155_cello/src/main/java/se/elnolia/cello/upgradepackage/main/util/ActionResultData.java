/*
 * Pairs an ActionResultInformationEnum with a free text; both are set once in the constructor and
 * are only read through getters.
 */
package se.elnolia.cello.upgradepackage.main.util;

/**
 * A result reported by an AUE: the kind of information and its additional text.
 */
public class ActionResultData
{
    private ActionResultInformationEnum myInformation = null;
    private String myAdditionalInformation = null;

    public ActionResultData(ActionResultInformationEnum anInformation, String anAdditionalInformation)
    {
	myInformation = anInformation;
	myAdditionalInformation = anAdditionalInformation;
    }

    public ActionResultInformationEnum getInformation()
    {
	return myInformation;
    }

    public String getAdditionalInformation()
    {
	return myAdditionalInformation;
    }

    /**
     * Starts with a line break and tab-indents each field so it can be appended to a longer log
     * line; null fields print as "null".
     */
    public String toString()
    {
	return "\n\tmyInformation: " + myInformation + "\n\tmyAdditionalInformation: " + myAdditionalInformation;
    }
}
