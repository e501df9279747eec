/*
 * Runs a GET request over managed objects (Mo), writing their attributes and child names into a
 * printout that is sent to the listener in pieces. execute() creates a new printout and picks one
 * mode in this order: group index range, whole default group, search criteria, recursive walk, or
 * a single address. The multi-object modes first send whatever is buffered, then loop over the
 * objects: they print each object through executeSingleMo, add a separator, check for
 * cancellation, send and clear the buffer, so output streams out one object at a time.
 * executeSingleMo decides between attributes and children from the attribute and child flags, and
 * it leaves the full attribute dump to the overridable printAllOrNoAttributes hook. The setters
 * must run before execute, because execute reads the flags there.
 */
package se.elnolia.cello.ncli.server.command.implementors;

import java.util.ArrayList;
import java.util.Iterator;

import se.elnolia.cello.ncli.server.command.handlers.CommandResultListener;
import se.elnolia.cello.ncli.server.command.mogroup.MoGroup;
import se.elnolia.cello.ncli.server.command.result.PrintoutFactory;
import se.elnolia.cello.ncli.server.cs.NodeServices;
import se.elnolia.cello.ncli.server.exceptions.ExceptionHandler;
import se.elnolia.cello.ncli.server.exceptions.NcliException;
import se.elnolia.cello.ncli.server.logging.Log;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;
import se.elnolia.cello.neal.cm.Scope;
import se.elnolia.cello.neal.cm.Transaction;

public class GetCommand extends MoSearchableCommand implements GroupExecutor {

	/**
	 * Set by setAttrFlag, but executeSingleMo also forces it to true whenever myAttributeSeq is
	 * non-empty; because it is a field, that value remains for every later object of the same
	 * command.
	 */
	private boolean attribute;

	/**
	 * Child filters: an entry containing '=' is treated as a relative name and appended to the
	 * object address after a comma, and any other entry is used as a child type for a one-level
	 * search.
	 */
	private ArrayList childList;

	private boolean children;

	private boolean groupFlag = false;

	/**
	 * A non-null range takes priority over every other flag in execute.
	 */
	private String range;

	private boolean recursiveFlag = false;

	private boolean expressionFlag = false;

	private boolean xmlFlag = false;

	public GetCommand(CommandResultListener listener, NodeServices services) {
		super(listener, services);
	}

	public boolean isExpressionFlag() {
		return expressionFlag;
	}

	public void setExpressionFlag(boolean expressionFlag) {
		this.expressionFlag = expressionFlag;
	}

	public boolean isRecursiveFlag() {
		return recursiveFlag;
	}

	public void setRecursiveFlag(boolean recursiveFlag) {
		this.recursiveFlag = recursiveFlag;
	}

	/**
	 * Empty hook: in this class, attributes are printed only when they are named explicitly;
	 * subclasses can override it to print a full attribute set.
	 */
	protected void printAllOrNoAttributes(Mo mo) throws NcliException {

	}

	public void setChildFlag(boolean flag) {
		this.children = flag;
	}

	public void setGroupFlag(boolean flag) {
		this.groupFlag = flag;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public void setChildList(ArrayList list) {
		this.childList = list;
	}

	public void setAttrFlag(boolean flag) {
		this.attribute = flag;
	}

	public void execute() {
		Log.trace(GetCommand.class, "execute()");
		try {
			// Every mode writes into this printout, so it has to exist before the branch; xmlFlag
			// selects the output format.
			printout = PrintoutFactory.createPrintout(xmlFlag, "GET");

			Transaction currentTransaction = transactionHandler.getCurrentTransaction();
			if (range != null) {
				executeGroupRange(range, currentTransaction);
				return;
			} else if (groupFlag) {
				executeEntireGroup(currentTransaction);
				return;
			} else if (expressionFlag) {
				executeSearchCriteriaGet(currentTransaction);
				return;
			} else if (recursiveFlag) {
				executeRecursiveGet(currentTransaction);
				return;
			} else {
				Mo workingMo = null;
				String ldn = this.getLdn();
				try {
					// If the single object fails, a new printout replaces the partial one, and it
					// holds only the error inside a start/end block for that address; end text is
					// added only in XML form.
					executeSingleMo(ldn, currentTransaction);
				} catch (Exception e) {
					printout = PrintoutFactory.createPrintout(xmlFlag, "GET");
					printout.addMoStart(this.ldn);
					printout.addErrorText(new NcliException(e));
					printout.addMoEnd();
					if (xmlFlag) {
						printout.addEndText();
					}
					sendResponse();
					return;
				}
				printout.addEndText();
				sendResponse();
				return;
			}
		} catch (Exception e) {
			// Reached when a mode method throws; executeEntireGroup catches its own errors, so
			// this path serves the range, search and recursive modes and the printout setup.
			printout.addNotAcceptedString();
			printout.addErrorText(ExceptionHandler.map(e, ""));

			sendResponse();
		}
	}

	/**
	 * Prints every object returned by searchMos; a null result sends only what is already
	 * buffered, with no end text.
	 */
	private void executeSearchCriteriaGet(Transaction currentTransaction) throws NcliException {
		Log.trace(GetCommand.class, "executeSearchCriteriaGet()");
		try {
			Mo[] mos = searchMos();
			if (mos == null) {
				sendResponse();
				return;
			}
			sendResponse();
			printout.clearPrintoutBuf();
			for (int i = 0; i < mos.length; i++) {
				nodeServices.getMemoryChecker().memoryIsEnough(1024L);
				try {
					executeSingleMo(mos[i].getLdn(), currentTransaction);
				} catch (Exception e) {
					printout.clearPrintoutBuf();
					printout.addMoStart(mos[i].getLdn());
					printout.addErrorText(new NcliException(e));
					printout.addMoEnd();
				}
				
				// Need to add a paragraph separator here, so that when multiple
				// Mo's are processed the could be separated.
				printout.addParagraphSeparator();

				// On cancellation, the inhibited text is sent in place of the end text and the
				// remaining objects are skipped.
				if (checkForCancellation()) {
					sendResponse();
					return;
				}
				sendResponse();
				printout.clearPrintoutBuf();
			}
			printout.addEndText();
			sendResponse();
		} catch (Exception e) {
			throw new NcliException(e);
		}
	}

	/**
	 * Prints the start object named by the ldn field first, then every descendant that getChildren
	 * returns with Scope.ALL_LEVELS and empty filters.
	 */
	private void executeRecursiveGet(Transaction currentTransaction) throws NcliException {
		
		try {
			// The return value is ignored; the later steps read the ldn field directly.
			this.getLdn();
			sendResponse();
			printout.clearPrintoutBuf();
			try {
				executeSingleMo(this.ldn, currentTransaction);
				sendResponse();
				printout.clearPrintoutBuf();
			} catch (Exception e) {
				printout.clearPrintoutBuf();
				printout.addMoStart(this.ldn);
				printout.addErrorText(new NcliException(e));
				printout.addMoEnd();
				sendResponse();
				printout.clearPrintoutBuf();
			}
			
			// Need to add a paragraph separator here, so that when multiple
			// Mo's are processed the could be separated.
			printout.addParagraphSeparator();
			
			// The root is looked up again here, outside the earlier try, so a failed lookup ends
			// the whole command with an exception and no descendants are printed.
			Mo rootMo = nodeServices.getCm().getMo(this.ldn);
			Mo[] mos = rootMo.getChildren("", "", Scope.ALL_LEVELS, currentTransaction);
			
			
			for (int i = 0; i < mos.length; i++) {
				nodeServices.getMemoryChecker().memoryIsEnough(1024L);
				try {
					executeSingleMo(mos[i].getLdn(), currentTransaction);
				} catch (Exception e) {
					printout.clearPrintoutBuf();
					printout.addMoStart(mos[i].getLdn());
					printout.addErrorText(new NcliException(e));
					printout.addMoEnd();
				}
				
				// Need to add a paragraph separator here, so that when multiple
				// Mo's are processed the could be separated.
				printout.addParagraphSeparator();
				
				if (checkForCancellation()) {
					sendResponse();
					return;
				}
				sendResponse();
				printout.clearPrintoutBuf();

			}
			printout.addEndText();
			sendResponse();

		} catch (Exception e) {
			throw new NcliException(e);
		}
	}
	
	/**
	 * Returns true after it has appended the inhibited text and reported cancellation; callers
	 * still have to send the response themselves.
	 */
	public boolean checkForCancellation() {
		if (checkCancellation()) {
			printout.addInhibitedString();
			commandCancelled();
			return true;
		}
		return false;
	}

	/**
	 * Walks the members of the default group in iterator order. A null member is logged and
	 * skipped, but the cancellation check and the send still run for it. Unlike the other modes,
	 * errors are reported here as not accepted and are not thrown.
	 */
	public void executeEntireGroup(Transaction currentTransaction) throws NcliException {

		try {
			MoGroup moGroup = nodeServices.getMoGroupHandler().getDefaultGroup();
			Iterator moIterator = moGroup.getGroupMembers().iterator();
			String ldn = null;

			sendResponse();
			printout.clearPrintoutBuf();
			while (moIterator.hasNext()) {
				nodeServices.getMemoryChecker().memoryIsEnough(1024L);
				ldn = (String) moIterator.next();
				if (ldn != null) {
					try {
						executeSingleMo(ldn, currentTransaction);
					} catch (Exception e) {
						printout.clearPrintoutBuf();
						printout.addMoStart(ldn);
						printout.addErrorText(new NcliException(e));
						printout.addMoEnd();
					}
					
					// Need to add a paragraph separator here, so that when multiple
					// Mo's are processed the could be separated.
					printout.addParagraphSeparator();
					
				} else {
					Log.trace(GetCommand.class, "Encountered null element in group, ignoring.");
				}
				if (checkForCancellation()) {
					sendResponse();
					return;
				}
				sendResponse();
				printout.clearPrintoutBuf();
			}
			printout.addEndText();
			sendResponse();
		} catch (Exception e) {
			printout.addNotAcceptedString();
			printout.addErrorText(ExceptionHandler.map(e, ""));
			sendResponse();
		}
	}

	public void executeGroupRange(String range, Transaction currentTransaction) throws NcliException {
		try {
			String ldn = null;
			MoGroup moGroup = nodeServices.getMoGroupHandler().getDefaultGroup();
			int size = moGroup.getSize();
			Log.trace(GetCommand.class, "Size of group is " + size);
			// The range string is turned into group indices, checked against the current size;
			// each index is then mapped back to an address with getLdnAtIndex.
			int[] indices = nodeServices.getAddressResolver().resolveIndexFromRange(range, size);
			Log.trace(GetCommand.class, "Length of indicies is " + indices.length);

			sendResponse();
			printout.clearPrintoutBuf();
			for (int i = 0; i < indices.length; i++) {
				nodeServices.getMemoryChecker().memoryIsEnough(1024L);
				ldn = moGroup.getLdnAtIndex(indices[i]);
				if (ldn == null) {
					Log.trace(GetCommand.class, "Encountered null element in group, ignoring.");
				} else {
					try {
						executeSingleMo(ldn, currentTransaction);
					} catch (Exception e) {
						printout.clearPrintoutBuf();
						printout.addMoStart(ldn);
						printout.addErrorText(new NcliException(e));
						printout.addMoEnd();
					}
					
					// Need to add a paragraph separator here, so that when multiple
					// Mo's are processed the could be separated.
					printout.addParagraphSeparator();
					
				}
				if (checkForCancellation()) {
					sendResponse();
					return;
				}
				sendResponse();
				printout.clearPrintoutBuf();

			}
			printout.addEndText();
			sendResponse();
		} catch (Exception e) {
			throw new NcliException(e);
		}
	}

	/**
	 * Prints one object between addMoStart and addMoEnd. A null, empty or "." address means the
	 * working Mo. The flags pick the content. Neither flag: all direct child names plus the hook.
	 * Both flags: filtered children plus the named attributes, or the hook if none are named.
	 * Attribute only: the named attributes or the hook. Children only: the filtered children.
	 * Example: with only the child flag set and childList ["X=1","Y"], it prints moAddress+",X=1"
	 * (it throws if that is missing), then the one-level children of type Y.
	 */
	public void executeSingleMo(String moAddress, Transaction currentTransaction) throws NcliException {
		Mo mo = null;
		try {
			if ((moAddress == null) || moAddress.equals(".") || moAddress.equals("")) {

				moAddress = nodeServices.getWorkingMo().getLdn();
			}
			printout.addMoStart(moAddress);
			Log.trace(GetCommand.class, "executeSingleMo moAddress: " + moAddress);
			mo = nodeServices.getCm().getMo(moAddress);

			validateMo(mo);
			// A non-empty attribute list moves the request into one of the attribute-flag branches
			// below.
			if ((this.myAttributeSeq != null) && (this.myAttributeSeq.isEmpty() == false))
				this.attribute = true;
			if ((this.attribute == false) && (this.children == false)) // get all attributes and all child names.
			{
				Mo childMos[] = null;
				if ((this.myAttributeSeq != null) && (this.myAttributeSeq.isEmpty() == false)) {

					this.printout.addAttributesString();
					for (Iterator moIterator = this.myAttributeSeq.iterator(); moIterator.hasNext();) {
						NameValue nameValue = null;
						String attrName = (String) moIterator.next();
						nameValue = mo.getAttribute(attrName, currentTransaction);
						printout.addAttrResult(nameValue);
					}
				} else {
					childMos = mo.getChildren(currentTransaction);
					if ((childMos != null) && (childMos.length > 0)) {
						this.printout.addChildrenString();
						this.printout.addResultAsRdn(childMos);
					}

					printAllOrNoAttributes(mo);
				}
			}
			else if ((this.attribute == true) && (this.children == true)) // get the get the attribute filtered by attribute names and the child filtered by type
			{
				if ((this.childList != null) && (this.childList.isEmpty() == false)) {
					this.printout.addChildrenString();
					Mo childMos[] = null;
					String[] chTypes = new String[childList.size()];
					this.childList.toArray(chTypes);
					for (int j = 0; j < chTypes.length; j++) {
						// An '=' marks a name: the object is addressed directly as a child instead
						// of being searched for by type.
						if (chTypes[j].indexOf("=") != -1) {
							childMos = new Mo[1];
							Mo mom = this.getCS().getCm().getMo(moAddress.concat(",").concat(chTypes[j]));
							childMos[0] = mom;
							// A missing named child aborts the whole object, so any child types
							// after it are not printed.
							if (!childMos[0].exists()) {
								throw new NcliException("The MO \"" + chTypes[j] + "\" does not exist.");
							}
						}
						else {
							Log.trace(GetCommand.class, "type = " + chTypes[j]);
							childMos = mo.getChildren(chTypes[j], "", Scope.ONE_LEVEL, currentTransaction);
						}
						this.printout.addResultAsRdn(childMos);
					}
				}
				else {
					// Without a child filter, the header is printed only when at least one direct
					// child exists.
					Mo childMos[] = mo.getChildren(currentTransaction);
					if ((childMos != null) && (childMos.length > 0)) {
						this.printout.addChildrenString();
						this.printout.addResultAsRdn(childMos);
					}
				}
				if ((this.myAttributeSeq != null) && (this.myAttributeSeq.isEmpty() == false)) {
					this.printout.addAttributesString();
					for (Iterator moIterator = this.myAttributeSeq.iterator(); moIterator.hasNext();) {
						NameValue nameValue = null;
						String attrName = (String) moIterator.next();
						nameValue = mo.getAttribute(attrName, currentTransaction);
						printout.addAttrResult(nameValue);
					}
				}
				else {
					this.printAllOrNoAttributes(mo);
				}
			}
			else if ((this.attribute == true) && (this.children == false)) // get the attribute filtered by attribute name
			{
				if ((this.myAttributeSeq != null) && (this.myAttributeSeq.isEmpty() == false)) {
					this.printout.addAttributesString();
					for (Iterator moIterator = this.myAttributeSeq.iterator(); moIterator.hasNext();) {
						NameValue nameValue = null;
						String attrName = (String) moIterator.next();
						nameValue = mo.getAttribute(attrName, currentTransaction);
						printout.addAttrResult(nameValue);
					}
				} else {
					this.printAllOrNoAttributes(mo);
				}
			}
			else if ((this.attribute == false) && (this.children == true)) // get the child filtered by type
			{
				if ((this.childList != null) && (this.childList.isEmpty() == false)) {
					this.printout.addChildrenString();
					Mo childMos[] = null;
					String[] chTypes = new String[childList.size()];
					this.childList.toArray(chTypes);
					for (int j = 0; j < chTypes.length; j++) {
						if (chTypes[j].indexOf("=") != -1) {
							childMos = new Mo[1];
							Mo mom = this.getCS().getCm().getMo(moAddress.concat(",").concat(chTypes[j]));
							childMos[0] = mom;
							if (!childMos[0].exists()) {
								throw new NcliException("The MO \"" + chTypes[j] + "\" does not exist.");
							}
						}
						else {
							Log.trace(GetCommand.class, "type = " + chTypes[j]);
							childMos = mo.getChildren(chTypes[j], "", Scope.ONE_LEVEL, currentTransaction);
						}
						this.printout.addResultAsRdn(childMos);
					}
				} else {
					Mo childMos[] = mo.getChildren(currentTransaction);
					if ((childMos != null) && (childMos.length > 0)) {
						this.printout.addChildrenString();
						this.printout.addResultAsRdn(childMos);
					}
				}
			}
			printout.addMoEnd();
		} catch (Exception e) {
			// The block is closed on failure as well, so the caller's error handling always sees a
			// balanced start and end.
			printout.addMoEnd();
			throw new NcliException(e);
		}
	}

	/**
	 * Sets the flag that execute reads when it creates the printout, so it must be called before
	 * execute.
	 */
	public void setXmlFag(boolean flag) {
		this.xmlFlag = flag;
	}
}
