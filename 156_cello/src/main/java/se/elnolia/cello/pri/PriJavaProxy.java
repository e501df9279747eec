package se.elnolia.cello.pri;

/**
 * Reads system parameters of the board from the PIU information service (pri).
 */
public interface PriJavaProxy {

    LongSystemParameter[] getLongSystemParameters(long[] ids)
        throws SystemParameterNotFoundException, WrongSystemParameterTypeException;

    LongSystemParameter getLongSystemParameter(long id)
        throws SystemParameterNotFoundException, WrongSystemParameterTypeException;

    StringSystemParameter getStringSystemParameter(long id)
        throws SystemParameterNotFoundException, WrongSystemParameterTypeException;
}
