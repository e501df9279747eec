/*
 * Buffers the raw bytes of a received signal, then decodes them into named parameters when asked.
 * receiveParameters must run first; otherwise the null buffer fails inside the generic catch and
 * an empty map is returned.
 */
package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * The base class for FRO signals received by the MAO. The MAO never sends these
 * kinds of signals, so the methods targeted for sending messages are
 * deactivated.
 */
public abstract class MaoFroGenericFroResponse extends MaoFroGenericSignal
{
    private byte[] bytes = null;

    public MaoFroGenericFroResponse(int signalCode)
    {
        super(signalCode);
    }

    public void initSend()
    {
        throw new RuntimeException("Cfm/Ind signals cannot be sent.");
    }

    public void receiveParameters(SignalInputStream in) throws IOException, MaoFroGenericException
    {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Copies only the bytes the stream reports as available at this moment.
        while (in.available() > 0)
        {
            buffer.write(in.read());
        }
        bytes = buffer.toByteArray();
    }

    public Map getParameters(TagNameDictionary dictionary) throws TagNameDictionaryException,
            IllegalParameterValueException
    {
        Map parameters = new HashMap();

        try
        {
            SignalInputStream in = new SignalInputStream(new ByteArrayInputStream(bytes));
            MaoFroGenericSignalReader reader = new MaoFroGenericSignalReader(dictionary);
            ParameterSizeCounter counter = new ParameterSizeCounter();
            long bytesRead = 0;
            // The leading U32 gives the payload length; the loop ends once the summed struct
            // counts reach it, e.g. length 12 with parameters counting 4 then 8 stops after two
            // reads.
            long length = in.readU32();
            Parameter p = null;

            while (bytesRead < length)
            {
                p = reader.readParameter(in);
                // A repeated name replaces the earlier parameter.
                parameters.put(p.getName(), p);
                // Resetting before each visit makes getStructCount reflect only the current
                // parameter.
                counter.reset();
                p.accept(counter);
                bytesRead = bytesRead + counter.getStructCount();
            }
        }
        catch (TagNameDictionaryException e)
        {
            throw e;
        }
        catch (IllegalParameterValueException e)
        {
            MessageLog.traceError(getClass(), "Unable to read parameter from signal stream", e);
            throw e;
        }
        catch (Exception e)
        {
            // Other failures are logged and swallowed, returning whatever parameters were read
            // before them.
            MessageLog.traceError(getClass(), "Unable to read parameters from internal buffer", e);
        }

        return parameters;
    }
}
