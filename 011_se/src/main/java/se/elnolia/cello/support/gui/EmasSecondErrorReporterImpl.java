package se.elnolia.cello.support.gui;

import java.awt.Component;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractController;
import se.elnolia.cello.support.gui.guilib.infra.ErrorReporterInterface;
import se.elnolia.cello.support.proxy.BaseException;

/** Purpose: This class is prepared to handle all forms of Exceptions 
 * comming out from Remote method calls, local methods calls and
 *  all kind of Messages/strings.
 */

public class EmasSecondErrorReporterImpl implements ErrorReporterInterface {

  private static final String unresolvedTag = "UNRESOLVED MESSAGE";
  private static final String equalTag = " = ";
  private static final String dollarTag = "$";
  private static final String commaTag = ", ";
  private static final String quoteTag = "\"";
  private static final String variablesTag = "VARIABLES";
  private static final String quoteDollarTag = "\"$";

  /**
   * Together with lastDialog, this suppresses an identical message while its dialog is still
   * showing. Both fields are volatile so reports from different threads see each other's writes.
   */
  volatile private String lastMsg;
  // the need of this is just in case we happend to get consecutively a new same error reported
  volatile private ErrorDialog lastDialog; 

 
  /** Print error of any type received from any operation on the server
   * @param controller the controller the error is reported from.
   * This agument can be null
   * @param msgFromView extra message (for instance a header, a title)
   * to be added on the final string to be printed
   */
  public void reportException(AbstractController controller, Exception e,
			      String msgFromView, boolean modal){

    String trace = "";
    String exMsg = "";
    String mess = "";

    // takes in care all type of event (i.e. exceptions, errors, ...)
    if( null != e){

      // it can happen that the strack trace is part of the message of Exception
      if(e.toString().indexOf("stack trace = ")!=-1){
	// When the toString text already carries a remote stack trace, that text is used as the trace.
	trace = e.toString();
      }else{
	// normal case (not coming from remote)
	StringWriter eStr=new StringWriter();
	e.printStackTrace(new PrintWriter(eStr));
	trace = eStr.toString();
      }
      exMsg = "Exception: " + getErrorTag(e); 

      mess = e.getMessage(); // can be null

    }

    // The message is added only when it is non-empty and not already part of the tag line.
    if(null != mess && !mess.equals("") && exMsg.indexOf(mess)==-1){
      exMsg += "\n"+mess;
    }
    
    // With a null exception the trace is "", so no variables are added.
    String vars = getVariablesString(trace);

    // Make up the message ready toshow on the dialog
    String msg = msgFromView + "\n\n" + exMsg + vars;
    Log.logNotify("\n- - - -\n"+
		     msg+"- - - -\n\n"+
		     trace+"\n");


    Component parent=null;
    if(controller!=null){
      parent = controller.getView();// could be null
    }

    // Try to sort the parent into MainFrame, if the suggested parent
    // is non-existant
    if(null == parent || !parent.isShowing()){
      // Falls back to the main window when there is no view or it is not showing.
      parent = EmasGuilibMediator.getReference().getMainWindowReference().getView();
    }

    // Duplicates are only suppressed while the last dialog is visible. Once it has closed, the
    // same message is shown again.
    if(null!=lastDialog && lastDialog.isShowing()){

      // the same message is still shown, do not show it again
      if(null!=lastMsg && lastMsg.equals(msg)){
	return;  
      }
    }

    lastMsg = msg;

    if(controller!=null){
      // unresolved texts are replaced by the dialog's defaults
      String cl = controller.getString("CLOSE",null);
      // A text containing "UNRESOLVED MESSAGE" is replaced by null so the dialog uses its own
      // default label.
      cl = (-1==cl.indexOf(unresolvedTag))? cl : null;
      
      String m = controller.getString("MORE",null);
      m = (-1==m.indexOf(unresolvedTag))? m : null;
      
      String le = controller.getString("LESS",null);
      le = (-1==le.indexOf(unresolvedTag))? le : null;
      
      String ti = controller.getString("ERROR_TITLE",null);
      ti = (-1==ti.indexOf(unresolvedTag))? ti : null;
      
      ErrorDialog errDia = ErrorDialog.create(parent, msg, trace,cl,m,le,ti);
      lastDialog = errDia;
      errDia.setModal(modal);
      errDia.show();
    }else{
      ErrorDialog errDia = ErrorDialog.create(parent, msg, trace);
      lastDialog = errDia;
      errDia.setModal(modal);
      errDia.show();
    }

  }
  
  public void reportException(AbstractController controller,Exception e,
			      String msgFromView) {

    // This overload is always modal.
    reportException(controller, e, msgFromView,true); 
  }
  
 
  public void reportException(AbstractController controller, Exception e,
			      String msgKey, Object[] msgArgs, boolean modal) {
		
    // Here controller must be non-null, because getString is called on it.
    String msgFromView = controller.getString(msgKey,msgArgs);
    reportException(controller, e, msgFromView,modal);
  }

  public void reportException(AbstractController controller, Exception e,
			      String msgKey, Object[] msgArgs) {

    String msgFromView = controller.getString(msgKey,msgArgs);
    reportException(controller, e, msgFromView);
  }
	
    
  /** Get important messages out of the stack trace.
   * @param trace the stack trace with some error reporting in it.
   * @return a new string with important messages edited.
   * 
   * Formats forseen:
   * stackt trace:   VARIABLES$msg1 = some message$msg$msg2 = ec second impl error message$super$stack trace = RemoteOperationFailedException: .....
   */
  private String getVariablesString(String trace){ 


    // work out if there is content 
    int begin = trace.indexOf(quoteDollarTag);
    // Both "VARIABLES" and a quote followed by '$' must be present.
    if(-1 == trace.indexOf(variablesTag) || -1 == begin){
      return "";
    }

    // The section ends at "stack trace = ", or otherwise at the last quote.
    int end = trace.indexOf("stack trace = ");
    if(-1 == end) { 
      end = trace.lastIndexOf(quoteTag); 
    }

    if( begin >= end){ 
      return ""; 
    }

    String vars = trace.substring(begin, end); 
    
    // use a tokenizer to put the important messages into a buffer
    StringTokenizer tok = new StringTokenizer(vars,quoteDollarTag,true); 
    StringBuffer strBuf = new StringBuffer(); 
    
    while (tok.hasMoreTokens()){ 

      String s; 

      s=tok.nextToken(); 


      if ((s.equals(quoteTag))|| (s.equals(commaTag))){ 
	continue; 
      }else if (s.equals(dollarTag)) { 
	strBuf.append("\n");
      }else if (s.equals(equalTag)) { 
	strBuf.append(": ");
      }else {
	strBuf.append(s);
      }

    } // end while
    
    return strBuf.toString(); 

  }

  private String getShortName(Exception e){

    String fullName = e.getClass().getName();
    // With no package, lastIndexOf returns -1 and the whole name is kept. A nested class keeps its
    // "Outer$Inner" form.
    return fullName.substring(fullName.lastIndexOf(".") + 1);
  }

  private String getErrorTag(Exception e){

    String tag = "";
    if (e instanceof BaseException){
      tag = ((BaseException)e).getExceptionTag();
      // An "Unknown" tag falls back to the short class name.
      if (tag.equals("Unknown")){
	// This is a special case when tag is Unknown and then best effort
	// for getting tag out of class name
	tag = getShortName(e);
      }
    }else{
      tag = getShortName(e);
    }
    return tag;
  }
}
