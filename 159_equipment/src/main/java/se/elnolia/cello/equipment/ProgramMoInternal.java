package se.elnolia.cello.equipment;

import se.elnolia.cello.swmanagement.LoadModuleMo;

/**
 * A Program MO as the MAO sees it: its loadModule reference must be a LoadModule.
 */
public interface ProgramMoInternal extends ProgramMo {

    /**
     * The class a Program's loadModule reference is checked against.
     */
    Class LM_CLASSNAME = LoadModuleMo.class;
}
