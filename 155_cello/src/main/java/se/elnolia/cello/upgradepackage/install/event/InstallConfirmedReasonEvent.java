package se.elnolia.cello.upgradepackage.install.event;

/**
 * The install request was executed, with what was done beside installing the files.
 */
public class InstallConfirmedReasonEvent extends InstallConfirmedEvent
{
    public boolean isInstallCV_Created = false;
    public boolean isUCF_MergedSuccessfully = false;

    public InstallConfirmedReasonEvent(Object aSource)
    {
	super(aSource);
    }
}
