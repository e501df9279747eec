/*
 * Defines two fixed switch-over-mode constants on EnumInt, holding 1 and 2, with a private
 * constructor so other classes cannot create more instances.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

import se.elnolia.cello.upgradepackage.util.enumer.EnumInt;

public class RPU_SwitchOverModeEnum extends EnumInt
{
    public static final RPU_SwitchOverModeEnum AtPIU_Fault = new RPU_SwitchOverModeEnum(1);
    public static final RPU_SwitchOverModeEnum AtPIU_Restart = new RPU_SwitchOverModeEnum(2);

    private RPU_SwitchOverModeEnum(int aValue)
    {
        super(aValue);
    }

    /**
     * Matches by int value, and a null argument throws NullPointerException.
     */
    public boolean equals(RPU_SwitchOverModeEnum aRPU_ReplicationModeEnum)
    {
        return super.equals(aRPU_ReplicationModeEnum.getValue());
    }
}
