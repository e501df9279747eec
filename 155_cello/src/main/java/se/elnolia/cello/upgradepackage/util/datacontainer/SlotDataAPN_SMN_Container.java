/*
 * Pairs a slot's APN number with its switch module number; only the constructor sets them, and
 * getters read them.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * The APN number and the switch module number of a slot.
 */
public class SlotDataAPN_SMN_Container
{
    private int mySlotsAPN_Number;
    private int mySlotsSwitchModuleNumber;

    public SlotDataAPN_SMN_Container(int aSlotsAPN_Number, int aSlotsSwitchModuleNumber)
    {
	mySlotsAPN_Number = aSlotsAPN_Number;
	mySlotsSwitchModuleNumber = aSlotsSwitchModuleNumber;
    }

    public int getSlotsAPN_Number()
    {
	return mySlotsAPN_Number;
    }

    public int getSlotsSwitchModuleNumber()
    {
	return mySlotsSwitchModuleNumber;
    }

    public String toString()
    {
	// Prints each number on its own tab-indented line after a newline.
	return "\n\tmySlotsAPN_Number: " + mySlotsAPN_Number + "\n\tmySlotsSwitchModuleNumber: " + mySlotsSwitchModuleNumber;
    }
}
