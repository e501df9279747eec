/*
 * Upgrades MOs tied to EtMfg. It builds a handler whose filter selects MOs with ",EtMfg=" in their
 * own LDN or a referenced LDN, then runs two actions: one sets their revision, the other replaces
 * that LDN part with ",ExchangeTerminalIp=". Work is split into transactions of 100 MOs.
 */
package se.elnolia.cello.etipgconv;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataHandler;
import se.elnolia.cello.aueframework.converter.SimpleMoDataHandler;
import se.elnolia.cello.aueframework.converter.UpgradeHandler;
import se.elnolia.cello.aueframework.converter.actions.ReplaceInAllLDNs;

/**
 * The UpgradeHandler implementation class for the ET-IPG converter.
 * 
 */
public class EtIpgUpgradeHandler implements UpgradeHandler {

    private static final int MOS_PER_TRANSACTION = 100;

    @Override
    public void upgrade(final ConverterContext coordinator) throws AueException {
        // The leading comma means only a non-first LDN part matches, so "X=1,EtMfg=2" is selected
        // but a bare "EtMfg=2" is not.
        MoDataHandler moDataHandler = new SimpleMoDataHandler(new MOsContainingLDN(",EtMfg="),
            MOS_PER_TRANSACTION);
        moDataHandler.add(new SetEtMfgRevision());
        moDataHandler.add(new ReplaceInAllLDNs(",EtMfg=", ",ExchangeTerminalIp="));

        moDataHandler.execute(coordinator);
    }
}
