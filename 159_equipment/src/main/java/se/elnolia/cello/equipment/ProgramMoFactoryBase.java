package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.MoFactory;

/**
 * The Program MO factory as the applications see it, found in the service repository under this
 * interface: each application registers the factory of its Programs under the MO type of their
 * parent (TimingUnit, ExchangeTerminalIp, Spu...).
 */
public interface ProgramMoFactoryBase {

    void register(MoFactory factory, String parentMoType);
}
