/*
 * Defines four fixed replication-mode constants on EnumInt, holding the distinct ints 1 to 4. The
 * private constructor stops other classes from creating more instances.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

import se.elnolia.cello.upgradepackage.util.enumer.EnumInt;

public class RPU_ReplicationModeEnum extends EnumInt
{
    public static final RPU_ReplicationModeEnum Always = new RPU_ReplicationModeEnum(1);
    public static final RPU_ReplicationModeEnum Never = new RPU_ReplicationModeEnum(2);
    public static final RPU_ReplicationModeEnum AtShutdown = new RPU_ReplicationModeEnum(3);
    public static final RPU_ReplicationModeEnum ApplControlled = new RPU_ReplicationModeEnum(4);

    private RPU_ReplicationModeEnum(int aValue)
    {
        super(aValue);
    }

    /**
     * Compares by int value through getValue, so a null argument throws NullPointerException.
     */
    public boolean equals(RPU_ReplicationModeEnum aRPU_ReplicationModeEnum)
    {
        return super.equals(aRPU_ReplicationModeEnum.getValue());
    }
}
