/*
 * Builds the Swing panel for one action: a table with one editor per action parameter, a result
 * table and an Execute button. Pressing Execute may first show a modal disturbance warning. It
 * then copies the editor values into the parameter models and asks the controller to run the
 * action asynchronously. The completion listener moves back onto the event dispatch thread to show
 * the result and restore the cursor and button. The inner GUI panel fills in the outer fields for
 * the area, the Execute button and the Cancel button, so they stay null until init has constructed
 * it. Every resize stores the panel size in the shared properties under keys derived from the
 * action name.
 */
package se.elnolia.cello.emt.moproperties.view.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import se.elnolia.cello.emt.moproperties.MoPropLog;
import se.elnolia.cello.emt.moproperties.controller.ActionExecutionListener;
import se.elnolia.cello.emt.moproperties.controller.MoPropertiesController;
import se.elnolia.cello.emt.motools.common.gui.components.ComponentFactory;
import se.elnolia.cello.emt.motools.common.gui.components.DataTypeGUI;
import se.elnolia.cello.emt.motools.common.gui.components.GUI_Container;
import se.elnolia.cello.emt.motools.common.gui.components.InformationButtonGui;
import se.elnolia.cello.emt.motools.common.gui.components.LabelledComponentTable;
import se.elnolia.cello.emt.motools.common.gui.components.SmartProperties;
import se.elnolia.cello.emt.motools.common.gui.components.StringGUI;
import se.elnolia.cello.emt.motools.common.momodel.ActionModel;
import se.elnolia.cello.emt.motools.common.momodel.ParameterModel;
import se.elnolia.cello.emt.motools.common.momodel.typevalue.StringTypeValue;
import se.elnolia.cello.emt.motools.common.momodel.typevalue.TypeValue;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServices;

public class ActionDetailsGUI {

	/**
	 * Set by init; stays null if GUI construction throws, because init reports the error and
	 * returns normally.
	 */
	private GUI gui = null;
    private Container owner=null;
    // Properties used to store the panel size
    private SmartProperties properties = null;
	private ActionModel myActionModel = null;

	// Icons
	private static ImageIcon readOnlyImage = null;
	/**
	 * Static together with readOnlyImage, so all instances share the first successful load; a null
	 * result is retried by the next instance because init checks for null.
	 */
	private static ImageIcon readWriteImage = null;

	/**
	 * Holds the scrolling parameter/result tables; built by the GUI constructor and handed to
	 * callers through getParameterResultExceptionArea for embedding.
	 */
	private JPanel parameterAndResultAndExceptionArea = null;
	/**
	 * Its enabled state follows validateParameters and is forced off while an execution is in
	 * flight.
	 */
	private JButton executeButton = null;

	private JButton cancelB = null;

	private static final String EXECUTE = "Execute";
	private static final String NO_VALUE_RETRNED = "No value will be returned";

	/**
	 * Milliseconds (5 s) that the wait cursor and disabled button persist after a successful void
	 * action.
	 */
	private static final int DISABLE_TIME = 5000;
	/**
	 * Passed to getImageIcon as false, so icons are loaded as class resources next to the GUI
	 * class rather than as file names.
	 */
	private final static boolean imageURL = false;

	/**
	 * One editor per parameter, in parameter index order; rebuilt by
	 * buildParameterAndResultAndExceptionArea and read by validation and by
	 * pushGuiValuesToActionParameterModels.
	 */
	private List<DataTypeGUI> myParameterGuiList = new ArrayList<DataTypeGUI>(0);

	/**
	 * Kept in a field so the timer's own listener can stop it; replaced on each successful void
	 * execution.
	 */
	private Timer setCursorTimer;
	
	protected ToolServices myToolServices = null;
	protected MoPropertiesController myMoPropController = null;

    /**
     * JOptionPane wraps message text at getMaxCharactersPerLineCount characters, which by default
     * is effectively unlimited; overriding it lets the disturbance text wrap at a chosen width.
     */
    class NarrowOptionPane extends JOptionPane {
		private static final long serialVersionUID = -6030192043650018176L;
		int maxCharactersPerLineCount = 50;

		NarrowOptionPane(int maxChar) {
			maxCharactersPerLineCount = maxChar;
		}

		@Override
		public int getMaxCharactersPerLineCount() {
			return maxCharactersPerLineCount;
		}
	}

	/**
	 * The {@code ActionDetails} describes how action parameters and results will be presented
	 * including buttons for triggering the execution of action invocation.
	 * 
	 * @param aAction the action model for which this details dialog is shown 
     * @param aToolServices the {@link ToolServices} interface use for accessing resources from the parent manager
	 */
	public ActionDetailsGUI(Container owner, SmartProperties properties, ActionModel aAction, String actionName, 
		                    ToolServices aToolServices, MoPropertiesController controller) {
		
		this.owner=owner;
		this.properties = properties;
		
		myToolServices = aToolServices;
		myMoPropController = controller;
		
		myActionModel = aAction;
		// Must run last: the GUI constructor reads myActionModel and myToolServices, and the
		// resize listener uses properties.
		init();
	}
	private void init() {

		if (readOnlyImage == null) {
			readOnlyImage = getImageIcon(imageURL, "outparam.gif");
		}

		if (readWriteImage == null) {
			readWriteImage = getImageIcon(imageURL, "inoutparam.gif");
		}
		
		// Construction failures are shown through the controller instead of propagating, so the
		// caller still gets an instance.
		try {
			gui = new GUI();
			gui.init();
		} catch (Exception e) {
			myMoPropController.showErrorMessage("Failed to initialize the user interface for action "+myActionModel.getName(), e);
		}
	}

	public JPanel getParameterResultExceptionArea() {
		return parameterAndResultAndExceptionArea;
	}

	public JButton getExecuteBtn() {
		return executeButton;
	}

	/**
	 * With url false the name is resolved as a resource relative to the GUI class; with true it is
	 * treated as a file name. Any exception is printed and null is returned.
	 */
	private ImageIcon getImageIcon(boolean url, String iconImageName) {

		ImageIcon imageIcon = null;

		try {
			if (!url) {
				imageIcon = new ImageIcon(Toolkit.getDefaultToolkit().getImage(GUI.class.getResource(iconImageName)));
			} else {
				imageIcon = new ImageIcon(iconImageName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return imageIcon;
	}

	/**
	 * Runs just before execution so the models the controller executes with hold what the user
	 * typed; each editor's modified flag is cleared after its value is applied.
	 */
	private void pushGuiValuesToActionParameterModels() {
		Iterator<DataTypeGUI> paramGuiIter = myParameterGuiList.iterator();
		while (paramGuiIter.hasNext()) {
			DataTypeGUI parameterGUI = paramGuiIter.next();
			parameterGUI.applyValue();
			parameterGUI.setModified(false);
		}
	}

	/**
	 * Does nothing if the user declines the disturbance warning. Otherwise every path, success,
	 * failure or exception, ends by restoring the default cursor and re-enabling Execute.
	 */
	private void execute() {
		if (reallyExecuteTheAction()) {
			try {
				// Switching to the wait cursor and disabling the button before the asynchronous
				// call stops a second execution from starting while one is running.
				parameterAndResultAndExceptionArea.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				getExecuteBtn().setEnabled(false);
				clearActionResultsGUI();
				pushGuiValuesToActionParameterModels();
				myMoPropController.executeActionAsynchronous(myActionModel, new ActionExecutionListener() {	
					@Override
					public void notifyActionIsDone(ActionModel actionModelThatPerformedTheAction, 
							                       final TypeValue actionResultTypeValue, final boolean actionSucceeded) {
						// Notifications whose model is not this panel's action model (compared by
						// identity) are ignored.
						if (myActionModel == actionModelThatPerformedTheAction) {
							// The listener may be called off the event dispatch thread, so all
							// Swing updates are queued with invokeLater.
							SwingUtilities.invokeLater(new Runnable() {
								@Override
								public void run() {
									// We use a try catch in order to be able to turn back the Mouse cursor if anything fails here!
									try {
										if (actionSucceeded) {
											gui.setMyActionExecuted(true);
											gui.updateResult(actionResultTypeValue);
											// A void action leaves nothing new to show, so the
											// button stays disabled for DISABLE_TIME more; a
											// non-void action restores it immediately.
											if (myActionModel.isVoidAction()) {
												setCursorTimer = new Timer(DISABLE_TIME, new ActionListener() {
													public void actionPerformed(ActionEvent evt) {
														parameterAndResultAndExceptionArea.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
														getExecuteBtn().setEnabled(true);
														// Stopping on the first firing makes the repeating
														// Swing Timer act as a one-shot delay.
														setCursorTimer.stop(); // Used to stop the Timer!
													}
												});
												setCursorTimer.start(); // Used to start the Timer!
											} else {
												parameterAndResultAndExceptionArea.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
												getExecuteBtn().setEnabled(true);
											}
										} else {
											gui.setMyActionExecuted(false);
											parameterAndResultAndExceptionArea.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
											getExecuteBtn().setEnabled(true);
										}
									} catch (Exception e) {
										// An exception while rendering the result marks the action
										// as not executed and still restores the cursor and
										// button.
										gui.setMyActionExecuted(false);
										myMoPropController.showErrorMessage("Failed to update the action result.", e);
										// We turn the cursor back if we have failed to update the ActionDetails view!
										parameterAndResultAndExceptionArea.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
										// Always turn back enabling the EXECUTE button!
										getExecuteBtn().setEnabled(true);
									}
								}
							});
						}
					}
				});
			} catch (Exception e) {
				// We turn the cursor back if we have failed to execute the
				// action
				parameterAndResultAndExceptionArea.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				// Reached when applying values or starting the asynchronous call throws
				// synchronously; in that case the listener is never involved.
				getExecuteBtn().setEnabled(true);
				myMoPropController.showErrorMessage("Could not execute the action "+myActionModel.getName(), e);
			}
		}
	}

	/**
	 * Returns true without asking when the action has no disturbances text. Otherwise it shows a
	 * blocking dialog, and only pressing Execute returns true; Cancel or closing the window (value
	 * null) returns false.
	 */
	private boolean reallyExecuteTheAction() {

		boolean reallyDoIt = true;
		String disturbances = myActionModel.getMomAction().getDisturbances();
		if (disturbances != null) {
			Object[] options = { "Execute", "Cancel" };
			// Placeholder; overwritten by the dialog's value once it closes.
			Object result = options[1];

            StringBuilder message = new StringBuilder();
            String title=myMoPropController.getModel().getConfiguration().getManagerTitle()+" - Warning";
            String nodetype=myMoPropController.getModel().getConfiguration().getNodeType();

            
            message.append("The execution of this action can cause disturbances:");
            message.append("\n\n");
            message.append(disturbances);
            message.append("\n\n");
            message.append("Do you want to proceed?");
            
            
            // Wraps the warning text at 70 characters per line.
            NarrowOptionPane narrowOptionPane = new NarrowOptionPane(70);
			narrowOptionPane.setMessage(message.toString());
			narrowOptionPane.setMessageType(JOptionPane.WARNING_MESSAGE); // triangle
			narrowOptionPane.setOptionType(JOptionPane.YES_NO_OPTION);
			narrowOptionPane.setOptions(options);
			// Makes Cancel the initially selected choice, so pressing Enter straight away does not
			// execute.
			narrowOptionPane.setInitialValue(options[1]); // Cancel default

			// createDialog returns a modal dialog, so setVisible below blocks until the user
			// chooses or closes it.
			JDialog dialog = narrowOptionPane.createDialog(owner, title);
						
			StringBuilder headerText=new StringBuilder();

			// With a node type the header reads "<node type> Disturbance!", and without one it
			// reads just "Disturbance!".
			if(null != nodetype)
			{
				headerText.append(nodetype);
				headerText.append(" ");
			}
			headerText.append("Disturbance!");
			
			JPanel headerPanel=new JPanel(new BorderLayout(5,8));
			
			if(null != nodetype)
			{
				// The configuration icon is shown only when a node type is configured.
				Image nodeImage=myMoPropController.getModel().getConfiguration().getIconImage();

				ImageIcon nodeImageIcon=new ImageIcon(nodeImage);
				JLabel iconLabel=new JLabel(headerText.toString(), nodeImageIcon, SwingConstants.CENTER);
				headerPanel.add(iconLabel,BorderLayout.CENTER);
			}
			else
			{
				JLabel textLabel=new JLabel(headerText.toString(), SwingConstants.CENTER);
				headerPanel.add(textLabel,BorderLayout.CENTER);

			}
			// Empty panels above and below act as vertical padding around the header label.
			headerPanel.add(new JPanel(),BorderLayout.NORTH);
			headerPanel.add(new JPanel(),BorderLayout.SOUTH);
			// createDialog places the option pane in the centre of a BorderLayout content pane, so
			// the header sits above it; pack follows so the dialog size includes it.
			dialog.add(headerPanel,BorderLayout.NORTH);
			dialog.pack();
			dialog.setVisible(true);

			result = narrowOptionPane.getValue();
			dialog.dispose();

			// Identity comparison against the "Execute" option object; any other value, including
			// null, means do not execute.
			if (result != options[0]) {
				reallyDoIt = false;
			}
		}

		return reallyDoIt;

	}

	/**
	 * For an action named reset this gives "Execute reset", or "Execute reset. No value will be
	 * returned." for a void action.
	 */
	public String getExecTooltip() {
		String toolTip = EXECUTE + " " + myActionModel.getName();

		if (myActionModel.isVoidAction())
			toolTip = toolTip + ". " + NO_VALUE_RETRNED + ".";

		return toolTip;

	}

    private ActionListener getExecActionListener() {
		return new ExecActionListener();
	}

	private class ExecActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent event) {
			execute();
		}
	}

    /*
	 * Removes all components from the result GUI.
	 */
	private void clearActionResultsGUI() {
		// resultP can be null only if GUI construction failed partway; updateNeeded then re-lays
		// out the emptied area.
		if (gui.resultP != null)
			gui.resultP.removeAll();
		gui.updateNeeded();
		parameterAndResultAndExceptionArea.repaint();
	}
	
	/**
	 * Panel passed as the owning container to the tables, info buttons and editors it creates; it
	 * owns the parameter and result tables and the executed flag shown in the result heading.
	 */
	public class GUI extends JPanel implements GUI_Container
    {

    	private static final long serialVersionUID = 3847168131946977748L;

		/**
		 * Null when the action has no parameters, which validateParameters treats as always valid.
		 */
		LabelledComponentTable parametersP = null;
    	LabelledComponentTable resultP = null;

    	private JLabel stateIcon = null;

    	private String propertyHeightName = null;
    	private String propertyWidthName = null;

    	/**
    	 * Passed to both tables so they show no buttons of their own.
    	 */
    	private final boolean BUTTON_NOT_VISIBLE = false; // We do not show any
    														// button at the
    														// action level.

    	private boolean myActionExecuted = false;

    	public GUI() {
    		// Per-action size keys; for an action named reset these are "reset-Oper_Height" and
    		// "reset-Oper_Width".
    		propertyHeightName = myActionModel.getName() + "-Oper_Height"; //$NON-NLS-1$
    		propertyWidthName = myActionModel.getName() + "-Oper_Width"; //$NON-NLS-1$

    		// Built before the buttons, because getExecTooltip and the listeners only need the
    		// model, while the area must exist before init adds its resize listener.
    		parameterAndResultAndExceptionArea = buildParameterAndResultAndExceptionArea();

    		executeButton = new JButton(EXECUTE);
    		executeButton.setMnemonic('E');

    		executeButton.setToolTipText(getExecTooltip());
    		executeButton.addActionListener(getExecActionListener());

    		// Its listener returns immediately, so pressing Cancel has no effect.
    		cancelB = new JButton("  Cancel  ");
    		cancelB.addActionListener(new ActionListener() {

    			@Override
    			public void actionPerformed(ActionEvent e) {
    				// Do nothing for the moment
    				return;
    			}
    		});
    	}

		/**
		 * Outer BorderLayout panel: an empty north panel, and a central scroller around a panel
		 * with parameters in its north and results in its centre.
		 */
		private JPanel buildParameterAndResultAndExceptionArea() {
    		JPanel parAndResPAndExcP = new JPanel(new BorderLayout(1, 1));

    		final JPanel parAndResP = new JPanel();
    		parAndResP.setLayout(new BorderLayout());

    		JScrollPane scroller = new JScrollPane(parAndResP,
    				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    		// Scroll steps in pixels: 50 horizontally, 30 vertically.
    		scroller.getHorizontalScrollBar().setUnitIncrement(50);
    		scroller.getVerticalScrollBar().setUnitIncrement(30);

    		parAndResPAndExcP.add(scroller, BorderLayout.CENTER);

    		parAndResP.setOpaque(false);

    		JPanel excP = new JPanel(new BorderLayout(1, 1));
    		parAndResPAndExcP.add(excP, BorderLayout.NORTH);

    		excP.setOpaque(false);

    		// The parameter table exists only when there are parameters; with zero the loop below
    		// never runs, so parametersP is never used while null.
    		if (myActionModel.getNumberOfParameters()>0) {
				parametersP = new LabelledComponentTable("", "Parameters:", 3, 3,
						null, null, true, this, BUTTON_NOT_VISIBLE, myToolServices);
        		parAndResP.add(parametersP.getPanel(), BorderLayout.NORTH);			
    		}
    		// Clearing prevents duplicate editors if the area is rebuilt.
    		myParameterGuiList.clear();
    		for(int i = 0; i < myActionModel.getNumberOfParameters(); i++)
    		{
    			ParameterModel par = myActionModel.getParameterModelAt(i);

				// Each parameter adds three components to the table: the info button with the name
				// label, a state icon, then the editor.
				JPanel infoAndLabelPanel=new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));

				JPanel infoButtonPanel=new JPanel();
				InformationButtonGui infoButtonGui=new InformationButtonGui(this, myToolServices);
				infoButtonGui.setName(par.getName());
				infoButtonGui.setDescription(par.getMomParameter().getExtendedDescription());

				infoButtonPanel.add(infoButtonGui);		
				JLabel nameLabel = new JLabel(par.getName() + ":");
				
				infoAndLabelPanel.add(infoButtonPanel);
				infoAndLabelPanel.add(nameLabel,BorderLayout.CENTER);

				parametersP.addI(infoAndLabelPanel);
				// The field is overwritten on each pass, so afterwards it refers to the last
				// parameter's icon.
				stateIcon = new JLabel();

				parametersP.addI(stateIcon);

				// Passes false in the position where the result editor passes its read-only flag.
				DataTypeGUI parameterGUI = ComponentFactory.create(par.getTypeValue(), false, this,  par.getName(), true, myToolServices);

				myParameterGuiList.add(parameterGUI);

				// Left-aligned with a 12-pixel vertical gap, matching the result editor layout.
				parameterGUI.setLayout(new FlowLayout(FlowLayout.LEFT,0,12));
				parametersP.addI(parameterGUI);

			}    		
    		String resultHeading = "";
    		resultHeading = "<html>Result:</html>";

    		resultP = new LabelledComponentTable("", resultHeading, 3, 3, null, null, true, this, BUTTON_NOT_VISIBLE, myToolServices);

    		parAndResP.add(resultP.getPanel(), BorderLayout.CENTER);

    		return parAndResPAndExcP;

    	}

		/**
		 * Must run after the constructor, since it depends on the area and the Execute button
		 * already existing.
		 */
		public void init() {
			parameterAndResultAndExceptionArea.addComponentListener(new ComponentAdapter() {

				@Override
				public void componentResized(ComponentEvent e) {
					Dimension newSize = parameterAndResultAndExceptionArea.getSize();

					// A resize to 400x300 stores 300 under the height key and 400 under the width
					// key.
					properties.setInt(propertyHeightName, newSize.height);
					properties.setInt(propertyWidthName, newSize.width);

					Container c = null;
					Container cc = null;
					// Revalidating the area's grandparent lets the enclosing layout adapt to the
					// new size.
					if (parameterAndResultAndExceptionArea != null) {
						c = parameterAndResultAndExceptionArea.getParent();
						if (c != null) {
							cc = c.getParent();
						}
					}
					if (cc != null) {
						cc.invalidate();
						cc.validate();
					}
				}
			});

			// An action with parameters whose editors start empty or faulty begins with Execute
			// disabled.
			executeButton.setEnabled(validateParameters());
		}

		@Override
		public void updateNeeded() {
			parameterAndResultAndExceptionArea.invalidate();
			parameterAndResultAndExceptionArea.validate();
		}

		/**
		 * Stops at the first failing editor. It fails on a faulty value, or on an empty value
		 * unless the editor is a StringGUI whose minimum is "0". A null value passes.
		 */
		public boolean validateParameters() {
			boolean returnValue = true;
			if (parametersP == null)
				return true;

			Iterator<DataTypeGUI> paramGuiIter = myParameterGuiList.iterator();
			while (paramGuiIter.hasNext()) {
				DataTypeGUI parameterGUI = paramGuiIter.next();
				if(parameterGUI.faultyValueEntered())
				{
					// If the parameter value is faulty we disable the execute
					// button!
					returnValue = false;
					break;					
				}
				String currentText = parameterGUI.getValue();

				// Comparing with "" is the same as checking for an empty string here.
				if (null != currentText && currentText.equalsIgnoreCase("")) { // New input
					if (parameterGUI instanceof StringGUI) {
						StringGUI stringGapUI = (StringGUI) parameterGUI;
						StringTypeValue stringModel = stringGapUI.getStringTypeValue();
						String minValue = stringModel.getMinAsStringValue();
						// An empty string passes only with a minimum of "0"; a null minimum or,
						// for example, "1" disables Execute.
						if ( currentText.equalsIgnoreCase("") && (null == minValue || !minValue.equalsIgnoreCase("0"))) {
							returnValue = false;
							break;
						}
					} else {
						// Empty value for a non-string parameter
						returnValue = false;
						break;
					}
				}
					
			}
			return returnValue;
		}

		/**
		 * Any edit revalidates, so the button tracks the input. It also marks the action as not
		 * executed and resets the result heading, so a stale result is not labelled as executed.
		 */
		public void valueChanged() {
			executeButton.setEnabled(validateParameters());

			// When a value is changed reset result
			setMyActionExecuted(false);
			clearResultLabel();
		}

		/**
		 * After a successful void execution the heading becomes "<html> Result:<br>Executed.<BR>No
		 * value will be returned.</html>". Non-null results also get a read-only editor.
		 */
		private void updateResult(TypeValue actionResultTypeValue) {
			MoPropLog.logger().info("before ActionDetails updateResult(...)");
			if (resultP != null) {
				// Old result editors are removed first, so repeated executions do not stack
				// results.
				resultP.removeAll();
				updateNeeded();
			}
			try {
				if (resultP != null) {
					// Prepare the result to show!
					String resultHtml = "<html> " + "Result:";
					if (myActionExecuted) {
						resultHtml = resultHtml + "<br>" + "Executed.";
					}
					if (myActionModel.isVoidAction()) {
						resultHtml = resultHtml + "<BR>"
								+ NO_VALUE_RETRNED
								+ ".";
					}
					resultHtml = resultHtml + "</html>";
					resultP.setLabelText(resultHtml);

					// A null result (for example from a void action) gets the heading only.
					if(actionResultTypeValue != null){
						layoutTheReturnedActionResults(myActionModel, actionResultTypeValue);
					}
					MoPropLog.logger().info("resultHtml: "+resultHtml); 
				}
			} catch (Exception e) {
	    		myMoPropController.showErrorMessage("Failed to update result for action "+myActionModel.getName(), e);
			}
			// Update the screen
			parameterAndResultAndExceptionArea.invalidate();
			// Revalidation runs even when building the result failed, so the area does not stay in
			// a half-updated layout.
			parameterAndResultAndExceptionArea.validate();
			MoPropLog.logger().info("done with ActionDetails updateResult(...)");

		}

		// Setters and Getters
		public boolean isMyActionExecuted() {
			return myActionExecuted;
		}

		public void setMyActionExecuted(boolean myActionExecuted) {
			this.myActionExecuted = myActionExecuted;
		}

		/**
		 * Adds one row shaped like a parameter row: an empty label cell, a state icon and a
		 * read-only editor named after the action.
		 */
		private void layoutTheReturnedActionResults(ActionModel actionModel, TypeValue actionResultTypeValue) {
			MoPropLog.logger().info("start ActionDetails layoutTheReturnedActionResults(...)");
			TypeValue returnValue = actionResultTypeValue;
			LabelledComponentTable returnParamContainer = null;
			String actionName = actionModel.getName();
			boolean resultVisible = true;
			boolean resultReadOnly = true; // By default we put the Results in
			// ReadOnly mode!

			if (returnValue != null) {
				returnParamContainer = resultP;
				// The blank label fills the cell where parameter rows show the info button and
				// name.
				returnParamContainer.addI(new JLabel(""));
				JLabel stateIcon = new JLabel();
				returnParamContainer.addI(stateIcon);
				DataTypeGUI valueGUI = ComponentFactory.create(returnValue, resultReadOnly, this, actionName, resultVisible, myToolServices);
				valueGUI.setLayout(new FlowLayout(FlowLayout.LEFT,0,12));
				returnParamContainer.addI(valueGUI);
			}
			MoPropLog.logger().info("done with ActionDetails layoutTheReturnedActionResults(...)");
		}

		/**
		 * Resets only the heading text; any result editors remain until the next clear or update.
		 */
		public void clearResultLabel() {
			String resultLabel = "";
			resultLabel = "<html>Result:</html>";
			resultP.setLabelText(resultLabel);
		}
    }
}
