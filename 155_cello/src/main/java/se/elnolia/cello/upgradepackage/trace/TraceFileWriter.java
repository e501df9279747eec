package se.elnolia.cello.upgradepackage.trace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import se.elnolia.cello.configurationversion.main.exception.LogFileNotInUseException;

/**
 * Sends traces straight to the trace file. When the file cannot be opened, this object runs itself
 * on a buffer thread. That thread keeps traces in memory and retries the file every second.
 */
public class TraceFileWriter implements Runnable, TraceWriterInterface {

	List myBufferList = Collections.synchronizedList(new LinkedList());
	
	private volatile boolean myIsBuffering = false;
	
	private volatile boolean myKillThread = false;
	
	private volatile boolean myIsFlushingBuffer = false;
	
	/**
	 * Position of the next buffered entry to overwrite once the buffer cap is reached. run()
	 * resets it to 0.
	 */
	private int myTraceBufferRemoveIndex = 0;
	
	/**
	 * Sum of the buffered strings' lengths in characters, not bytes. It is compared against the
	 * cap in trimBufferList.
	 */
	private int myBufferSize = 0;
	
	private PrintStream myPrintStream = null;
	
	private String myTraceDirectoryPath = "";
 
	private String myTraceFileName = "";
	
	private int myTraceFileSize;

	
	
	public TraceFileWriter(String aTraceDirectoryPath, String aTraceFileName,
			int aTraceFileSize) {
		myTraceDirectoryPath = aTraceDirectoryPath;
		myTraceFileName = aTraceFileName;
		myTraceFileSize = aTraceFileSize;
		// If the file cannot be opened here, openOut starts the buffer thread and the constructor
		// returns at once.
		openOut();
		
	}

	
	/**
	 * Clears out the buffer thread and creates a new output file for to write
	 * to.
	 * 
	 * @throws LogFileNotInUseException
	 */
	public void clearOut() throws LogFileNotInUseException {
		// Close before deleting: deleteLogFile refuses to delete while the print stream is
		// non-null.
		closeOut();
		deleteLogFile();
		openOut();
	}

	/**
	 * Flushes out the buffer and creats a new output file for to write to.
	 * 
	 */
	public void flushOut() {
		closeOut();
		openOut();
	}

	/**
	 * Flushes out the buffer and kills the buffer thread.
	 */
	public void shutDownOut() {
		closeOut();
		if (isBuffering()) {
			killBufferThread();
		}
	}

	/**
	 * Composes a string of trace parameters into a single trace string and
	 * writes to out.
	 * 
	 * @param aLevel
	 * @param aTimeStamp
	 * @param aClass
	 * @param aClassName
	 * @param aMethodName
	 * @param aMessage
	 * @param aThrowable
	 */
	public void writeToOut(String aLevel, String aTimeStamp, Class aClass,
			String aClassName, String aMethodName, String aMessage,
			Throwable aThrowable) {

		String header = (new StringBuffer()).append("\n").append(aTimeStamp)
				.append("\nClass:\t").append(aClassName).append("\nMethod: ")
				.append(aMethodName).toString();
		String strTrace = header;
		if (aMessage != null) {
			if (aLevel.equals("Log"))
				strTrace = (new StringBuffer()).append(strTrace).append("\n")
						.append(aLevel).append(":\t").append(aMessage)
						.toString();
			else if (aLevel.equals("Debug"))
				strTrace = (new StringBuffer()).append(strTrace).append("\n")
						.append(aLevel).append(":  ").append(aMessage)
						.toString();
			else
				strTrace = (new StringBuffer()).append(strTrace).append("\n")
						.append(aLevel).append(": ").append(aMessage)
						.toString();
		}
		if (aThrowable != null) {
			strTrace = (new StringBuffer()).append(strTrace).append(
					"\nThrowable: ").append(aThrowable).toString();
			String stackTrace = getStackTrace(aThrowable);
			strTrace = (new StringBuffer()).append(strTrace).append(
					"\nStackTrace: ").append(stackTrace).toString();
		}
		writeToOut(strTrace);
	}
	
	/**
	 * Writes a composed string of trace parameters to the out file.
	 * 
	 * @param aLogMessage
	 */
	public void writeToOut(String aLogMessage) {
		// Blocks while the buffer thread is writing the buffer to file, so a message is not added
		// to the list being written out.
		synchronized (myBufferList) {
		if (isBuffering()) {
			// A false result means the cap cannot be met even after every entry was overwritten,
			// and this message is dropped.
			if(trimBufferList(aLogMessage.length()))
			{
				myBufferList.add(aLogMessage);
				myBufferSize += aLogMessage.length();
			}
		} else if (myPrintStream != null) {
			myPrintStream.println(aLogMessage);
		} else {
			TraceOutputHandler
					.errorMessageLog(
							getClass(),
							"writeToOut(String aLogMessage)",
							"Trying to write to out when the printStream is null. A SU trace message has been lost.");
		}
		}
	}
	
	/**
	 * Updates the trace file name. If a file with the new name already exists,
	 * the traces are appended to it.
	 * 
	 * @param aTraceFileName
	 */
	public void updateFileName(String aTraceFileName) {
		
		if(aTraceFileName != null)
		{
			if(!aTraceFileName.equals(myTraceFileName))
			{
				closeOut();
				myTraceFileName = aTraceFileName;
				openOut();
			}
		}
	}
	
	/**
	 * Updates the maximum trace file size.
	 * @param aTraceFileSize
	 */
	public void updateFileSize(int aTraceFileSize) {
		myTraceFileSize = aTraceFileSize;
	}

	/**
	 * Sets and resets values to be sure that the internal buffer thread is ready to start to buffer traces.
	 */
	public void run() {
		// Set before the first sleep so writeToOut starts buffering at once.
		myIsBuffering = true;
		myKillThread = false;
		myIsFlushingBuffer = false;
		myTraceBufferRemoveIndex = 0;  
		myBufferSize = 0;
		TraceOutputHandler.infoMessageLog(getClass(), "run()","Trying to store buffered SU traces to trace file.");
		
		do{
			try{
				// One attempt per second. An interrupt only skips to the loop check.
				Thread.sleep(1000);
				writeBufferedTracesToFile();
			}
			catch(InterruptedException ie)
			{
				///Intentionally empty.
			}
		}
		while(!myKillThread);
		
		// Reached only after killBufferThread. Anything still here is discarded, not written.
		if(myBufferList.isEmpty() == false)
		{
			TraceOutputHandler.infoMessageLog(getClass(), "run()", "Buffer thread is dying but there are still messages in the buffered trace messages." +
					"The traces will not be written to a trace file (but are visible in this TE log");
			myBufferList.clear();
		}
		
		myIsBuffering = false;
	}
	
	/**
	 * Writes the content of the buffer to file.
	 */
	private void writeBufferedTracesToFile()
	{
		synchronized (myBufferList) {
		
		try
		{
			String fileName = (new StringBuffer()).append(myTraceDirectoryPath).append(myTraceFileName).toString();
			// Append mode. On success this stream becomes the writer's stream and stays open for
			// later direct writes. On failure the next loop pass retries.
			myPrintStream = new PrintStream(new FileOutputStream(fileName, true));
			// Makes isBuffering callers wait until the finally block clears the flag.
			myIsFlushingBuffer = true;
			String tmpTraceString = null;
			
			for (ListIterator traceItr = myBufferList.listIterator(); traceItr.hasNext();) {
				tmpTraceString = (String) traceItr.next();
				myPrintStream.println(tmpTraceString);
			}
		
			// Stops the loop after the first successful write. myIsBuffering is set to false below,
			// so later messages go straight to the stream.
			killBufferThread();
			TraceOutputHandler.infoMessageLog(getClass(), "writeBufferedTracesToFile()", "All buffered SU trace messages written to file, closing buffer thread.");
			myBufferList.clear();
			myIsBuffering = false;
		}
		catch (FileNotFoundException e1) {
			// Leaves the stream null so the next pass tries to open the file again.
			myPrintStream = null;
		}
		finally
		{
			myIsFlushingBuffer = false;
		}
		}
	}
	
	/**
	 * Tells if buffering is active or not.
	 * @return
	 */
	private boolean isBuffering()
	{
        // Polls in 250 ms steps for the whole flush. The caller's thread is held for as long as
        // the buffer write takes.
        while(myIsFlushingBuffer)
        {
        	try
        	{
        		TraceOutputHandler.infoMessageLog(getClass(), "isBuffering()", "Buffer Thread is writing the buffered messages to file, delaying Trace writing 250 ms");
        		Thread.sleep(250);
        	}
        	catch(InterruptedException e)
        	{
        		///Intentionally empty.
        	}
        
        }
		return myIsBuffering;
	}
	
	/**
	 * Killes the buffer thread.
	 *
	 */
	private void killBufferThread()
	{
		myKillThread = true;
	}
	
	/**
	 * Opens the output stream to the trace file.
	 *
	 */
	private void openOut() {
		// No-op while a stream is open. Callers that change the file must call closeOut first.
		if (myPrintStream != null) {
			return;
		}
		// While the buffer thread is alive, no second thread is started. That thread opens the
		// file itself.
		if (isBuffering()) {
			return;
		}
		try {
			createTraceFile();
			myPrintStream = new PrintStream(new FileOutputStream(
					(new StringBuffer()).append(myTraceDirectoryPath).append(
							myTraceFileName).toString(), true));
		} catch (Throwable t) {
			TraceOutputHandler
					.infoMessageLog(
							getClass(),
							"openOut()",
							(new StringBuffer())
									.append(
											"Could not open the trace file due to throwable caught. SU traces will be buffered and also written to TE log until the file is available. Throwable: ")
									.append(t).toString());
			// The thread runs this object's run() and ends once the buffered traces reach the
			// file.
			Thread t2 = new Thread(this);
			myIsBuffering = true;
			t2.start();
		}
	}
	
	/**
	 * Closes the buffer and the print stream.
	 *
	 */
	private void closeOut() {
		if (myPrintStream != null) {
			// A non-null stream while buffering means the buffer thread already reopened the file,
			// so the thread is told to stop.
			if (isBuffering()) {
				killBufferThread();
			}
			try {
				myPrintStream.flush();
				myPrintStream.close();
				myPrintStream = null;
				// Rotation is checked only after the stream is closed, so the file is not held
				// open while it is renamed.
				moveTraceContentIfNeeded();
			} catch (Throwable e1) {
				TraceOutputHandler
						.errorMessageLog(getClass(), "closeOut()",
								"Throwable caught when trying to close trace file.", e1);
			}
		}
	}
	
	/**
	 * Moves the current trace file to old trace file.
	 *
	 */
	private void moveTraceContentIfNeeded()
	{
		File traceFile = new File((new StringBuffer()).append(myTraceDirectoryPath).append(myTraceFileName).toString());
		// Limit is given in kB. For example, a size of 512 renames the file once it exceeds 524288
		// bytes.
		if(traceFile.length() > (myTraceFileSize*1024))
		{
			TraceOutputHandler.infoMessageLog(getClass(), "moveTraceContentIfNeeded()",
					(new StringBuffer()).append("\n\tThe file '").append(myTraceFileName).append("' has exceeded the maximum size. (").append(myTraceFileSize).append(" kB)").append("\n\tThe contents is moved to file '")
					.append(myTraceFileName).append("_old.").append("\n\tThe trace logging continues to the existing trace log file '").append(myTraceFileName).append("'.").toString());
			try{
				// Only one "_old" generation is kept. The previous one is deleted first, as a rename
				// onto an existing file fails on some platforms.
				String newName = (new StringBuffer()).append(myTraceFileName).append("_old").toString();
				new File((new StringBuffer()).append(myTraceDirectoryPath).append(newName).toString()).delete();
				boolean renamed = traceFile.renameTo(new File((new StringBuffer()).append(myTraceDirectoryPath).append(newName).toString()));
				if(renamed == false)
				{
					TraceOutputHandler.errorMessageLog(getClass(), "moveTraceContentIfNeeded()", "Failed to rename the trace file to trace old");
				}
				// Runs even when the rename failed, so in that case the current contents are
				// discarded rather than kept.
				traceFile.delete();
			}catch(Throwable t)
			{
				TraceOutputHandler.errorMessageLog(getClass(), "moveTraceContentIfNeeded()", (new StringBuffer()).append("Creation of trace file ").append(myTraceFileName).append("_old").append(" failed due to throwable caught.")
						.toString(), t);
			}
			
			try{
				createTraceFile();
			}catch(TraceWriterException te)
			{
				TraceOutputHandler.infoMessageLog(getClass(), "moveTraceContentIfNeeded()", (new StringBuffer()).append("Failed to create the trace file '").append(myTraceFileName).append("', exception caught (ignored for now).")
						.append("Exception: ").append(te).toString());
			}
		}
	}
	
	/**
	 * Creates the trace file if it does not already exists.
	 * 
	 * @throws TraceWriterException
	 */
	private void createTraceFile() throws TraceWriterException {
		createTraceFileDir();
		File file = new File((new StringBuffer()).append(myTraceDirectoryPath).append(myTraceFileName).toString());
		// A directory at this path throws. openOut catches that and falls back to buffering.
		if (file.exists()) {
			if (!file.isFile())
				throw new TraceWriterException(
						(new StringBuffer())
								.append(
										"Creation of trace file failed. The trace file name ")
								.append(myTraceFileName).append(
										" does not refer to a file.")
								.toString());
		} else {
			try {
				// Creates an empty file. A failure here is only logged, so the open that follows
				// in openOut fails in turn.
				new PrintStream(new FileOutputStream((new StringBuffer())
						.append(myTraceDirectoryPath).append(myTraceFileName)
						.toString())).close();
			} catch (Throwable t) {
				TraceOutputHandler.errorMessageLog(getClass(), "createTraceFile()", (new StringBuffer())
						.append("Creation of trace file ").append(
								myTraceFileName).append(" failed, throwable caught.").toString(), t);
			}
		}
	}
	
	/**
	 * Deletes the current trace file.
	 *
	 */
	private void deleteLogFile() {
		// Only deletes once closeOut has nulled the stream.
		if (myPrintStream != null) {
			TraceOutputHandler.errorMessageLog(getClass(), "deleteLogFile()",
					"Attempt to delete the log file when it is in use.");
			return;
		} else {
			File file = new File((new StringBuffer()).append(myTraceDirectoryPath).append(myTraceFileName).toString());
			file.delete();
			return;
		}
	}
	
	/**
	 * Creates the trace file directory.
	 * @throws TraceWriterException
	 */
	private void createTraceFileDir() throws TraceWriterException {
		try {
			File aFile = new File(myTraceDirectoryPath);
			if (!aFile.exists()) {
				boolean created = aFile.mkdirs();
				if (!created) {
					throw new TraceWriterException(
							(new StringBuffer())
									.append(
											"Failed to create the trace file directory. Directory: ")
									.append(myTraceDirectoryPath).toString());
				} else {
					return;
				}
			} else {
				return;
			}
		} catch (Throwable t) {
			throw new TraceWriterException(
					(new StringBuffer())
							.append(
									"Failed to create the trace file directory due to throwable caught. Directory: ")
							.append(myTraceDirectoryPath).append(
									" Throwable: ").append(t).toString());
		}
	}
	
	/**
	 * This method will set the first message to remove when buffer is full or remove the current oldest messages if
	 * the buffer is already full. 
	 * Please note that the removed traces will be replaced with the string "TraceRemoved".
	 * @param aMessagesLength
	 * @return
	 */
	private boolean trimBufferList(int aMessagesLength)
	{
		boolean trimmed = true;
		
		// The cap is 1024000 characters. Oldest entries are overwritten by a 14-character marker
		// until the new message fits. For example, with 1023990 buffered and a 20-character
		// message, replacing one 100-character entry gives 1023904 + 20 = 1023924, which is below
		// the cap, so the loop stops.
		while((myBufferSize+aMessagesLength) >= 1024000) //max buffered trace size is 1000 kb
		{											
			// Logs only before the first overwrite of a buffering period.
			if(myTraceBufferRemoveIndex == 0)
			{
				TraceOutputHandler.infoMessageLog(getClass(), "writeToOut(String aLogMessage)", "The trace number of buffered messages has exceeded it's maximum size (1000 kb). Oldest trace will be removed from the buffer when a new is generated.");
			}
			try{
				
				// Markers are never removed. An entry shorter than 14 characters grows when it is
				// replaced.
				String oldTrace = (String)myBufferList.set(myTraceBufferRemoveIndex, "\nTraceRemoved!");
				myBufferSize = (myBufferSize - oldTrace.length()) + "\nTraceRemoved!".length();
				myTraceBufferRemoveIndex++;
				
			}catch(IndexOutOfBoundsException iobe)
			{
				// The index has passed the last entry, so everything is already a marker. The
				// caller then drops the message.
				trimmed = false;
				break; //No need to try continue to trim.
			}
		}
		return trimmed;
	}
	
	/**
	 * Method used to convert a Throwable to a string with the stack trace as content.
	 * 
	 * 
	 * @param aThrowable -
	 *            The throwable to create the strack trace string from.
	 * @return - The string that will contain a textual interpretation of the
	 *         complete stack trace for the throwable.
	 */
	private String getStackTrace(Throwable aThrowable) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		aThrowable.printStackTrace(printWriter);
		return writer.toString();
	}

	

}
