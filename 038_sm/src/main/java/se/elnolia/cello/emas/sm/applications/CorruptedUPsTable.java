package se.elnolia.cello.emas.sm.applications;

/**
 * One corrupted upgrade package as shown by the restore verification
 * results: its identifier and its formatted product data.
 */
public class CorruptedUPsTable
{
	public String upIdentifier;
	public String corruptedUP_data;
}
