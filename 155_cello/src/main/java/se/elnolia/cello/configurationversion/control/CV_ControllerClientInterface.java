/*
 * Empty marker interface; the non-blocking client callback interface extends it, so both kinds of
 * client share one type.
 */
package se.elnolia.cello.configurationversion.control;

public interface CV_ControllerClientInterface
{
}
