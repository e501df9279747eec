/*
 * Drives the alarm log window. On init it builds the table columns from configuration, wires the
 * menu, popup and mouse listeners, then fetches the alarm log XML from the server and fills the
 * table with one row per record. Refresh empties the table and repeats the same fetch, while
 * export fetches the log again in output mode and writes each record's text line to a chosen file.
 * Print and page layout share one lazily made Printout over a wrapper table that formats times and
 * blanks nulls, while preview builds its own. Opening details stops any details window already
 * open first.
 */
package se.elnolia.cello.emas.fm.alv;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.xml.sax.InputSource;

import se.elnolia.cello.emas.fm.common.AlarmSortedTable;
import se.elnolia.cello.emas.fm.common.AlarmSortedTableModel;
import se.elnolia.cello.emas.fm.common.ColorCodedColumns;
import se.elnolia.cello.emas.fm.common.DetailsController;
import se.elnolia.cello.emas.fm.common.DetailsView;
import se.elnolia.cello.emas.fm.common.ParseXML;
import se.elnolia.cello.emas.fm.common.RightCellRenderer;
import se.elnolia.cello.emas.fm.common.RowDataInterface;
import se.elnolia.cello.emas.fm.common.SelectedObjectInterface;
import se.elnolia.cello.emas.fm.common.TimeFormatRenderer;
import se.elnolia.cello.emas.fm.common.TimeFormatter;
import se.elnolia.cello.support.gui.EmasFramework;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogController;
import se.elnolia.cello.support.gui.guilib.infra.Application;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;
import se.elnolia.cello.support.gui.guilib.infra.Printout;
import se.elnolia.cello.support.mgr.TimeConverter;

public class AlarmLogApplicationController extends AbstractApplicationController implements SelectedObjectInterface
{   
   private AlarmLogApplicationView alarmview;  
   /**
    * Holds this controller so the inner listener classes can hand it on where a controller
    * reference is needed, as print preview does.
    */
   private AlarmLogApplicationController ac;
   /**
    * The details dialog currently open, or null; it is replaced each time Details is chosen and
    * cleared by disposeDetailWindow.
    */
   DetailsController openedAlarmDetails = null;
   private String userid;
   boolean retrievingFinished; 
   /** Displays the total number of Fault Management alarms*/
   private int totalAlarms = 0;
   private AlarmSortedTableModel myModelA;  
   private PrintAction printAction = new PrintAction();    
   private PageLayoutAction pageLayoutAction = new PageLayoutAction();
   /**
    * Created on the first print or page layout and then reused by both, so they work on the same
    * Printout object.
    */
   private Printout printout = null;    
   private PrintPreviewAction printPreviewAction = new PrintPreviewAction();    
   private ExportAction exportAction = new ExportAction();
   /**
    * Column identifiers in display order; the renderer setup in init later looks columns up by
    * these names.
    */
   Vector columnNamesA = new Vector();
   Menu1Listener menu1listener;  
   Table1MouseLis mytable1MouseLis;  
   AlarmDetails myaddinfo;  
   Refresh myrefresh;
   /**
    * Text lines collected by parseFile in output mode for export; emptied after each export
    * attempt.
    */
   private Vector lines = new Vector();
   /**
    * Set true by Refresh and never cleared; during init it is still false.
    */
   private boolean runningRefresh = false;
   /**
    * Set when a parsed record is not added to the table; once a load ends, it triggers the error
    * dialog.
    */
   private boolean faultInRecord = false;
   /**
    * True only when ACKNOWLEDGEMENT_USED is exactly "Yes"; it decides whether an ACK column is
    * added and is passed to each AlarmLogRecord.
    */
   private boolean ackIsAvailable;
   
   /** {@inheritDoc} */ 
   protected void init()
   {  
      ac = this;
      alarmview = (AlarmLogApplicationView) getView();   
      userid = getApplication().getUserId();
      // Must run before the column list is built, since whether the ACK column is added depends on
      // it.
      getAckStatus();
      alarmview.idValueLabel.setText(userid);
      
      getApplication().setTitle("ALV_APPLICATION_TITLE",null);      
      retrievingFinished = true;      
      alarmview.printMenuItem.addActionListener(printAction);
      alarmview.printPreviewMenuItem.addActionListener(printPreviewAction);
      alarmview.exportMenuItem.addActionListener(exportAction);
      alarmview.pageLayoutMenuItem.addActionListener(pageLayoutAction);
      
      // ALARMLOG_COLUMNS is a comma-separated list of column identifiers; for example "SEVERITY,
      // EVENT_TIME" gives the columns SEVERITY and EVENT_TIME after each token is trimmed.
      String columnTags = getString("ALARMLOG_COLUMNS",null).trim();          
      if(columnTags.trim().equals(""))
      {
         /**If property is not defined use the default columns */
         columnNamesA.addElement("SEVERITY");
         columnNamesA.addElement("EVENT_TYPE");
         columnNamesA.addElement("EVENT_TIME");
         columnNamesA.addElement("MANAGED_OBJECT_INSTANCE");
         columnNamesA.addElement("PROBABLE_CAUSE");
         columnNamesA.addElement("SPECIFIC_PROBLEM");
         columnNamesA.addElement("ADDITIONAL_TEXT");         
      }
      else 
      { 
         StringTokenizer columntok = new StringTokenizer(columnTags,",",false);
         while(columntok.hasMoreTokens())
         {
            columnNamesA.addElement(columntok.nextToken().trim());          
         }
      }
            
      // ACK is appended after the configured or default columns, so it always ends up last.
      if(isAckAvailable())
      {
         columnNamesA.addElement("ACK");
      }    
      
      myModelA = new AlarmSortedTableModel();
      myModelA.setColumnIdentifiers(columnNamesA);
      alarmview.jTable1.setModel(myModelA);
      
      menu1listener = new Menu1Listener();
      mytable1MouseLis = new Table1MouseLis(); 
      alarmview.jMenuAlarm.addMenuListener(menu1listener);
      alarmview.jTable1.addMouseListener(mytable1MouseLis);
      
      /** Sets the renderer for the first column so the proper color displays */  
      alarmview.jTable1.getColumnModel().getColumn(0).setCellRenderer(new ColorCodedColumns());     

      
      // These tokens are not trimmed, so each must match a column identifier exactly; getColumn
      // throws for an unknown name, and that name is skipped silently.
      String rightAligned = getString("RIGHT_ALIGNED_COLUMNS",null).trim();
      if(!rightAligned.trim().equals(""))
      {
         StringTokenizer columnRightTok = new StringTokenizer(rightAligned,",",false);
         while(columnRightTok.hasMoreTokens())
         {
            try 
            {
               TableColumn x = alarmview.jTable1.getColumn(columnRightTok.nextToken());
               x.setCellRenderer(new RightCellRenderer());               
            }
            catch (Exception exep) 
            {
               /**Not a valid column */
            }
         }
      }
      
      /**Applies the correct format to the time column */
      try 
      {
        // If EVENT_TIME is not among the configured columns, getColumn throws and only an error is
        // logged.
        TableColumn x = alarmview.jTable1.getColumn("EVENT_TIME");
        x.setCellRenderer(new TimeFormatRenderer());
      }
      catch (Exception exep) 
      {          
        Log.logError("Error occured while setting cell renderer");
      }
      
      myaddinfo = new AlarmDetails();     
      myrefresh = new Refresh();      
      alarmview.jMenuItemDetails.addActionListener(myaddinfo);
      alarmview.jMenuItemRefresh.addActionListener(myrefresh);      
      alarmview.popupmenuitemDetails.addActionListener(myaddinfo);
      
      // Loads the log at once; any record fault found is reported only after the table is filled.
      processAlarmList();
      // runningRefresh is still false here, so the error dialog appears whenever the first load
      // found a record that was not added.
      if(!runningRefresh && faultInRecord)
      {
         showMessageDialogForEventLogRecordFault();
      }
   }
   
   protected void beforeVisible()
   {
      alarmview.setHelpOnWindowKey();
   }
   
   protected void afterVisible()
   {
   }
   
   void processAlarmList()
   {
      // Stamps the current time in the header, loads and sorts the rows, then shows the record
      // count in brackets, for example "[42]" after 42 records.
      setTheTime();
      parseFile("input");
      alarmview.jTable1.sort();
      alarmview.TopLabel2.setText("["+totalAlarms+"]");  
   }
   
   private void getAckStatus()
   {
     String columnTag = getString("ACKNOWLEDGEMENT_USED",null).trim();
     // The comparison is case-sensitive, so "yes" or "YES" leaves acknowledgement off.
     if(columnTag.equals("Yes"))
     {
       ackIsAvailable = true;
     }
   }
   
   private boolean isAckAvailable()
   {
     return ackIsAvailable;
   }
   
   /**
    * The io argument selects the mode: "input" adds records to the table and "output" collects
    * their export lines; both modes add one to totalAlarms per record.
    */
   private void parseFile(String io)
   { 
      URL xmlURL = null;
      try 
      {
         // The log path defaults to /logfiles/alarm_log.xml and is resolved against a server
         // address: normally the EMAS base URL, or the hostAddress property when debugging is
         // anything other than "false".
         String name = EmasSystemProperties.getProperty("alarmlogFile", "/logfiles/alarm_log.xml");
         String debuggingOn = EmasSystemProperties.getProperty("debugging", "false");
         
         if(debuggingOn.equals("false"))
         {
            URL emasURL = EmasFramework.getEmasBaseUrl();
            xmlURL = new URL(emasURL.getProtocol(),emasURL.getHost(),emasURL.getPort(),name);
         }
         else
         {
            URL hostnameURL = new URL(EmasSystemProperties.getProperty("hostAddress"));
            xmlURL = new URL(hostnameURL.getProtocol(),hostnameURL.getHost(),hostnameURL.getPort(),name);
         }
         
         Log.trace("Get alarm log file from " + xmlURL);
         
         ParseXML parser = new ParseXML();
         
         // Each iteration yields the text of one RecordContent element from the fetched XML.
         for ( Iterator iterator = parser.parse(new InputSource(xmlURL.openStream()),"RecordContent"); iterator.hasNext(); ) 
         {
            String content = (String) iterator.next();               
            totalAlarms++;
            if( io.equals("input") )
               parseLineForReading(content);
            else if( io.equals("output") )
               parseLineForWriting(content);
            else 
               Log.logError("This shouldn't happen; error in parsing");
         } 
      } 
      catch (MalformedURLException me) 
      {  
        reportException(me,"ERROR_XML",null);      
      }      
      catch (FileNotFoundException fnfe) 
      {
        // FileNotFoundException is a subclass of IOException, so it must be caught before it to
        // get its own ERROR_FNF message.
        reportException(fnfe,"ERROR_FNF",null);       
      }      
      catch (IOException ioe) 
      {
        reportException(ioe,"ERROR_PARSE",null);            
      }         
      catch (javax.xml.parsers.ParserConfigurationException e) 
      {
        reportException(e,"ERROR_PARSE",null);
      } 
      catch (org.xml.sax.SAXException e) 
      {
        reportException(e,"ERROR_PARSE",null);
      } 
   }
   
   private void parseLineForReading(String in)
   {      
      AlarmLogRecord lr = new AlarmLogRecord(in,isAckAvailable());     
      // A record is added to the table only when getErrorInRecord returns true; any other record
      // sets faultInRecord instead of being shown.
      if( lr.getErrorInRecord() ) 
      { 
         myModelA.addRowNoUpdate(lr);        
      }
      else
      {
         faultInRecord = true;
      }
   }
   
   private void showMessageDialogForEventLogRecordFault()
   {
      showMessageDialog("ERROR_XML",null,"ERROR_TITLE",null,JOptionPane.ERROR_MESSAGE,null);
   }
   
   private void parseLineForWriting(String in)
   {   
      AlarmLogRecord lr = new AlarmLogRecord(in,isAckAvailable());      
      String line = lr.getLineForWriting();     
      lines.addElement(line);
   }
   
   private void disableAlarmMenuItems()
   {
      alarmview.jMenuItemDetails.setEnabled(false);
   }      
   
   public boolean canStop()
   {
      return true;
   }
   
   public void setTheTime()
   {
      String timeString = new TimeConverter().getCurrentTime();
      alarmview.TopLabel4.setText(timeString);
   }      
   
   public RowDataInterface getSelectedObject()
   {
      RowDataInterface tmpRecord = null;
      // Maps the selected view row back to the model row, since sorting changes the view order.
      int selectedIndex = alarmview.jTable1.getOriginalRow(alarmview.jTable1.getSelectedRow());
      tmpRecord = (RowDataInterface) myModelA.getRow(selectedIndex);
      return tmpRecord;
   }
   
   public void disposeDetailWindow()
   {
      openedAlarmDetails = null;
   }
   
   public AbstractDialogController startDialog(boolean modal, 
                                              String titleKey, 
                                              Object[] titleArgs, 
                                              Class dialogViewClass, 
                                              Class dialogControllerClass)
   {     
      // Resets the cursor before opening a dialog and passes no extra arguments to the framework's
      // startDialog.
      getApplication().setCursor(Application.DEFAULT_CURSOR);
      return super.startDialog(modal, titleKey, titleArgs, dialogViewClass, dialogControllerClass, (Object[][]) null);
   }
   
   public void stopApp()
   {
      // Goes through viewClosing, so a launched application exits just as it would when its window
      // closes.
      viewClosing();
   }
   
   
   /** {@inheritDoc} */       
   protected void viewClosing() 
   {
	   // A launched application exits; one started in the main window stops alone.
	   if (EmasSystemProperties.getProperty("application launched", "false").equalsIgnoreCase("true")) {
	      getApplicationManager().exitApplicationEMTApp();
	   } else {
	      super.viewClosing();
	   }
   }

    
   private class PrintAction implements ActionListener
   {
      /** {@inheritDoc} */
      public void actionPerformed(ActionEvent event)
      {
        // Creates the shared Printout on first use; later prints and page layouts reuse it.
        if (printout == null)
        {
          printout = new Printout(new PrintableAlarmSortedTable(alarmview.jTable1),
                                  getApplication().getLanguageBundle().getString("ALARM_LOG"));
        }

               
         
        printout.print();
                
         getApplication().bringToFront();     
      }
   }
   
   /**
    * Wraps the live alarm table for printing: the column model, row count and values come from the
    * wrapped table, nulls print as empty text, and EVENT_TIME values pass through TimeFormatter.
    */
   private static class PrintableAlarmSortedTable extends AlarmSortedTable
   {
     private static final long serialVersionUID = 2614164389320712952L;
     
      private AlarmSortedTable decoratedTable;

      public PrintableAlarmSortedTable(AlarmSortedTable table)
      {
        decoratedTable = null;
        decoratedTable = table;
      }
     
      public TableColumnModel getColumnModel()
      {
        // Fields are assigned only after the superclass constructor returns, so any of these
        // methods called during construction see null and fall back to the superclass.
        if (decoratedTable == null)
        {
          return super.getColumnModel();
        }
        
        return decoratedTable.getColumnModel();
      }
      public int getRowCount()
      {
        if (decoratedTable == null)
        {
          return super.getRowCount();
        }
        
        return decoratedTable.getRowCount();
      }
      public Object getValueAt(int row, int column)
      {
        if (decoratedTable == null)
        {
          return super.getValueAt(row, column);
        }

        Object obj = decoratedTable.getValueAt(row,column);
       

        if( obj == null)
        {
          return "";
        } 

        // The name is looked up by column index in the wrapped table, so time formatting follows
        // the EVENT_TIME column wherever it sits.
        if (decoratedTable.getColumnName(column).equals("EVENT_TIME"))   
        {
          obj = TimeFormatter.setTimeFormat(obj);
        }
        
        return obj;
      }      
   }
   
   private class PageLayoutAction implements ActionListener
   {
      /** {@inheritDoc} */
      public void actionPerformed(ActionEvent event)
      {
         if (printout == null)
         {
            printout = new Printout(new PrintableAlarmSortedTable(alarmview.jTable1),
                                    getApplication().getLanguageBundle().getString("ALARM_LOG"));
         }      
         
         printout.pageLayout();
                
         getApplication().bringToFront();
      }
   }
   
   private class PrintPreviewAction implements ActionListener
   {
      /** {@inheritDoc} */
      public void actionPerformed(ActionEvent event)
      {
        // Preview builds a new Printout on each use instead of the shared field, and passes this
        // controller as its owner.
        Printout printout = new Printout(new PrintableAlarmSortedTable(alarmview.jTable1),getApplication()
                                                                        .getLanguageBundle().getString("ALARM_LOG"));
        printout.preview(ac, "PRINT_ALARM_LOG", 0);
      }      
   }
   
   private class ExportAction implements ActionListener
   {
      /** {@inheritDoc} */
      public void actionPerformed(ActionEvent event)
      {
        // The chooser starts in the user's home directory, or with an empty path if that property
        // is missing.
        String defaultPath = System.getProperty("user.home");
		
		   if (defaultPath == null)
		   {
			   Log.logError("Error retrieving user home directory");
			
			   defaultPath = "";
		   }
		
		   JFileChooser fileChooser = new JFileChooser(defaultPath);
		   int status = fileChooser.showSaveDialog(alarmview);		
		
		   if (status == JFileChooser.APPROVE_OPTION) 
		   {
			   File file = fileChooser.getSelectedFile();
			
			   try 
			   {
				   // Fetches the log again in output mode to fill lines; the table is not read, so
				   // the export reflects the log file as it is at that moment.
				   parseFile("output");
			  
				   FileWriter filewriter = new FileWriter(file);
				   try
				   {
			  
				   for(int i = 0; i < lines.size(); i++)
				   {
					  String writeLine = (String)lines.elementAt(i);

					  filewriter.write(writeLine, 0, writeLine.length());
				   }
			  
				   }
				   finally
				   {
					  // Closing in finally releases the file even when a write fails.
					  filewriter.close();
				   }
			  
				   // Lines are cleared after success and after failure, so the next export does
				   // not repeat earlier records.
				   lines = new Vector();
			  
				   showMessageDialog("FILE_SAVED",null,"SAVED_TITLE",null,JOptionPane.INFORMATION_MESSAGE,null);
			   }
			   catch (IOException ioe) 
			   {
				  Log.logError("Input/output exception while saving file");
				  lines = new Vector();
				  JOptionPane.showMessageDialog(alarmview, ioe.getMessage(), getString("ERROR_TITLE",null), JOptionPane.ERROR_MESSAGE);
			   }
			}
         // Otherwise do nothing and just let the FileChooser popup dissappear.
      }
   }
   
   
   private class Table1MouseLis extends MouseAdapter 
   {
      /** {@inheritDoc} */
      public void mouseClicked(MouseEvent e) 
      {
         // Only right clicks act; the row under the pointer is selected first, so Details in the
         // popup works on that row.
         if ( (e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK ) 
         {
          
            Point p = e.getPoint();
            int row = alarmview.jTable1.rowAtPoint(p);
            int col = alarmview.jTable1.columnAtPoint(p);
            alarmview.jTable1.changeSelection(row,col,false,false);
                        
            alarmview.popupmenuitemDetails.setEnabled(true);
            showPopupMenu(alarmview.mypopupmenu, alarmview.jTable1, (int) e.getPoint().getX(), (int) e.getPoint().getY());
         }
      }
   }
   
   private class AlarmDetails implements ActionListener
   {
      /** {@inheritDoc} */
      public void actionPerformed(ActionEvent event)
      {
         getApplication().setStatus("",null);
         
         // Stopping the previous window first keeps at most one details window open.
         if(openedAlarmDetails != null)
         {
            /* Close the currently selected details window */
            openedAlarmDetails.stopDialog();
         }
         
         // The dialog is opened non-modal, so the alarm log stays usable while details are shown.
         openedAlarmDetails = (DetailsController)startDialog(   false, 
                                                                "ALARM_DETAILS_TITLE", 
                                                                null, 
                                                                DetailsView.class,
                                                                DetailsController.class);
      }
   }   
   
   private class Refresh implements ActionListener
   {
      /** {@inheritDoc} */
      public void actionPerformed(ActionEvent event)
      {
         runningRefresh = true;
         // Reset so the dialog below reports only faults found in this reload.
         faultInRecord = false;
         
         getApplication().setStatus("STATUS_ALARMLOG_REBUILD",null);
         
         // The rows and the count are cleared before reloading; otherwise the same records would
         // be listed twice and the total would double.
         if (alarmview.jTable1.getModel().getRowCount() != 0)
         {
            myModelA.removeAllRows();
         }
         totalAlarms = 0;
         processAlarmList();
         getApplication().setStatus("",null);
         
         if(faultInRecord)
         {
            showMessageDialogForEventLogRecordFault();
         }
      }
   }
   
   private class Menu1Listener implements MenuListener
   {       
      /** {@inheritDoc} */
      public void menuSelected(MenuEvent e)
      {  
         int[] numSelectedRowsTable = alarmview.jTable1.getSelectedRows();
	             
         // Details is enabled only when exactly one row is selected: no selection or several rows,
         // for example three, leave it disabled.
         if (numSelectedRowsTable.length == 0)
         {
            disableAlarmMenuItems();
         }
         else if (alarmview.jTable1.getSelectedRow() != -1) 
         {                        
            if(numSelectedRowsTable.length == 1)
            {
                alarmview.jMenuItemDetails.setEnabled(true);                  
            } 
            else if (numSelectedRowsTable.length > 1)
            {
              alarmview.jMenuItemDetails.setEnabled(false);
            }
		   }    
      }      
      
      public void menuDeselected(MenuEvent e)
      {
      }

      public void menuCanceled(MenuEvent e)
      {
      }
   }  
}
