package se.elnolia.cello.support.mgr;

public abstract class AbstractStartWizardApplication {
}
