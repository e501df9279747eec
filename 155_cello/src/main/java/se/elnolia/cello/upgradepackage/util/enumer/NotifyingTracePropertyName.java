/*
 * Fixes five trace level strings as named constants; the private constructor keeps any other
 * instance from being made outside the class, so callers compare against these.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

/**
 * Flag type that defines notifying trace property type 
 * 
 */
public class NotifyingTracePropertyName extends Enumer
{

	private NotifyingTracePropertyName(final String aValue)
	{
		super(aValue);
	}

	/**
	 * Overloads, not overrides, Object.equals: it is picked only for arguments typed as this
	 * class, and a null argument throws NullPointerException.
	 */
	public boolean equals(NotifyingTracePropertyName aValue)
	{

		return super.equals(aValue.getValue());
	}

	public final static NotifyingTracePropertyName Debug = new NotifyingTracePropertyName(
			"debug");

	public final static NotifyingTracePropertyName Error = new NotifyingTracePropertyName(
			"error");

	public final static NotifyingTracePropertyName Info = new NotifyingTracePropertyName(
			"info");

	public final static NotifyingTracePropertyName Log = new NotifyingTracePropertyName(
			"log");

	public final static NotifyingTracePropertyName Warning = new NotifyingTracePropertyName(
			"warning");

}
