package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.proxy.repertoire.RepertoiresProxyInterface;

/**
 * The UCF data that the multiple SW allocation configuration validation works on: the explicit
 * replacement data of the case, the repertoire names of the UCF and its repertoires.
 */
public class UcfDataContainer
{
    private final Collection myExplicitReplacementData;

    private final Collection myRepertoireNames;

    private final RepertoiresProxyInterface myRepertoiresProxyInterface;

    public UcfDataContainer(Collection anExplicitReplacementData, Collection aRepertoireNames,
        RepertoiresProxyInterface aRepertoiresProxyInterface)
    {
        myExplicitReplacementData = anExplicitReplacementData;
        myRepertoireNames = aRepertoireNames;
        myRepertoiresProxyInterface = aRepertoiresProxyInterface;
    }

    public Collection getExplicitReplacementData()
    {
        return myExplicitReplacementData;
    }

    public Collection getRepertoireNames()
    {
        return myRepertoireNames;
    }

    public RepertoiresProxyInterface getRepertoiresProxyInterface()
    {
        return myRepertoiresProxyInterface;
    }
}
