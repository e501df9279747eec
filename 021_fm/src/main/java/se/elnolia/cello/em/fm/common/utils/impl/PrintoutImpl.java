package se.elnolia.cello.em.fm.common.utils.impl;

import se.elnolia.cello.em.fm.common.config.ifc.PrintingService;

/**
 * The printing service that FmToolService hands out.
 */
public class PrintoutImpl implements PrintingService {
}
