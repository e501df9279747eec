/*
 * Runs a Swing dialog that either creates a new UpgradePackage managed object under SwManagement
 * or shows an existing one and drives it through install, verify, upgrade, update, confirm, cancel
 * and delete actions. init picks the mode from the LDNLIST parameter, reads the package attributes
 * into attributeCache and registers for change notifications on both the package and the
 * ConfigurationVersion MO. attributesChanged moves each notification onto the event thread,
 * updates the cache and redraws the view. Button handlers set "pressed" flags, and setButtonStatus
 * combines those flags with the package state, progress header and supported upgrade types to
 * enable each control. Creation and deletion run on worker threads, each paired with a
 * progress-monitor thread that loops while a shared boolean field stays true.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import se.elnolia.cello.support.gui.EmasProgressMonitor;
import se.elnolia.cello.support.gui.guilib.comp.IconHelper;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;
import se.elnolia.cello.support.gui.guilib.infra.AbstractController;
import se.elnolia.cello.support.gui.guilib.infra.ApplicationManager;
import se.elnolia.cello.support.mgr.AttributeBuffer;
import se.elnolia.cello.support.mgr.TimeConverter;
import se.elnolia.cello.support.mgr.cellomom.Information;
import se.elnolia.cello.support.mgr.cellomom.InvokedAction;
import se.elnolia.cello.support.mgr.cellomom.SupportedUpgradeTypesStatusData;
import se.elnolia.cello.support.mgr.cellomom.UpgradePackageState;
import se.elnolia.cello.support.mgr.cellomom.UpgradeProgressInformation;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Struct;
import se.elnolia.cello.support.proxy.Transaction;

public class UpgradePackageController extends AbstractApplicationController implements ActionListener, MOProxy.MOListener {

	/**
	 * Set from getView() in init; every view update in this class goes through it.
	 */
	UpgradePackageView view;

	/**
	 * Null in create mode until createUpgradePackage(Transaction) builds the proxy; the list
	 * builders return early while it is null.
	 */
	private MOProxy upgradePackageMo;
	/**
	 * True while the dialog is in create mode. CreateProgressThread also uses it as its loop
	 * condition, so setting it to false ends the creation progress monitor.
	 */
	private boolean isCreateNewUpgradePackage;

	/**
	 * Holds the package attributes, plus any attribute named in a notification. readMoAttributes
	 * rebuilds it and attributesChanged updates it entry by entry. It stays null until the first
	 * successful read: setButtonStatus and setTitle fall back to create-mode values on null, and
	 * showMoAttributes throws.
	 */
	private AttributeBuffer attributeCache;
	/**
	 * These four fields record a failure found while the dialog is set up: by
	 * processApplicationParameters, or by readMoAttributes before isApplicationRunning is set.
	 * afterVisible reports it and stops the application.
	 */
	private boolean initHadError = false;
	private String initErrorMessageKey;
	private Object[] initErrorMessageArgs;
	private Exception initErrorException;

	/**
	 * Shared empty argument array for the parameterless actions on the package MO.
	 */
	private static final NameValue[] NO_ARGS = new NameValue[0];
	/**
	 * 10 * 60 * 1000 = 600000, passed to every Transaction that creates, deletes or cancels.
	 */
	private static final int TRANSACTION_TIMEOUT = 10 * 60 * 1000;

	/**
	 * readMoAttributes pairs each returned value with the name at the same index, so the order of
	 * this array decides the cache keys.
	 */
	private static final String[] upgradePackageMoAttributes = { "cppUpVersion", "upCompatibilityIndex",
			"administrativeData", "confirmationDeadline", "ftpServerIpAddress", "progressCount", "progressHeader",
			"progressTotal", "state", "upFilePathOnFtpServer", "isDeletable", "userLabel", "guiName",
			"upgradeControlFilePath", "user", "password" };

    /**
     * Defaults for the three supported upgrade types. setButtonStatus reads them by name until
     * updateSupportedUpgradeTypes replaces the Struct with the node's answer.
     */
    private NameValue[] supportedUpgradeTypeValues = {
            new NameValue("rebootNodeUpgrade", SupportedUpgradeTypesStatusData.REBOOTNODEUPGRADE_DEFAULT),
            new NameValue("update", SupportedUpgradeTypesStatusData.UPDATE_DEFAULT),
            new NameValue("upgrade", SupportedUpgradeTypesStatusData.UPGRADE_DEFAULT)
            };
    private Struct supportedUpgradeTypesStatus = new Struct(supportedUpgradeTypeValues);
    
    /**
     * True when the ConfigurationVersion's currentUpgradePackage equals this package. It gates the
     * install-PIU button and is shown in the view.
     */
    private boolean active = false;
    
	/**
	 * Set in afterVisible. Before that, a failed read in readMoAttributes is stored as an init
	 * error rather than reported at once.
	 */
	boolean isApplicationRunning;
	/**
	 * Each pressed flag is set when the user starts an action. It keeps the related buttons
	 * disabled until a notification or a state seen in setButtonStatus clears it.
	 */
	private boolean upgradeButtonPressed = false;
	private boolean updateButtonPressed = false;
	private boolean installButtonPressed = false;
	private boolean installPiuButtonPressed = false;
	private boolean verifyButtonPressed = false;
	private boolean cancelInstallButtonPressed = false;
	/**
	 * True while DeleteThread runs. ProgressThread loops on it, and setButtonStatus disables
	 * install and delete while it is set.
	 */
	private boolean deleting = false;

	/**
	 * The ConfigurationVersion MO found in init. Its currentUpgradePackage attribute decides the
	 * active flag.
	 */
	private MOProxy cvMO;

	/**
	 * Titles and messages for the two progress monitors. The handlers set them before starting the
	 * threads that read them.
	 */
	private String progressBarTitle;
	private String progressBarMessage;
	private String createProgressBarTitle;
	private String createProgressBarMessage;
	/**
	 * Identity returned by the last non-blocking action. setResultActionDataList uses it to show
	 * only that action's results.
	 */
	private Integer lastActionIdentity = null;
	private UpgradePackageState upState = null;
	/**
	 * Lines for the action result list. It is cleared and refilled on each setResultActionDataList
	 * call.
	 */
	private Vector itemListActionResult = new Vector();
	/**
	 * The next five fields carry one action-result entry from setResultActionDataList into
	 * addItemsToList. They must be set before each addItemsToList call.
	 */
	private String nameOfActionInText = null;
	private String infoText = null;
	private String additionalText = null;
	private String timeText = null;
	private String actionId_text = null;
	/**
	 * Wrap width, in characters, for the additionalInfo text in addItemsToList.
	 */
	private int MAX_LENGTH = 120;
	/**
	 * When true, the new MO's id is taken from the upgrade file name rather than the default LDN.
	 */
	private boolean generate_LDN_basedOnXmlFileName = true;
	/**
	 * Set in createUpgradePackage(Transaction) before generateLdnBasedOnXmlFileName runs, which
	 * counts its UpgradePackage children.
	 */
	private MOProxy swManagementMO;
	/**
	 * Copied from supportedUpgradeTypesStatus by setButtonStatus; these flags decide the upgrade
	 * and update buttons and the upgrade dialog's choices.
	 */
	private boolean rebootNodeUpgradeAllowed = false;
	private boolean updateAllowed = false;
	private boolean upgradeAllowed = false;
	/**
	 * Both written by getButtonsForUpgrade and read by the upgrade handler's option dialog right
	 * after.
	 */
	private String messageUpgrade = "";
    private String defaultButtonForUpgrade = "";

    /**
     * Lets cancel-upgrade be enabled while UPGRADE_EXECUTING. Verification and progress
     * notifications switch it off and on.
     */
    private boolean cancelAllowed = true;

    /**
     * Pause in milliseconds between retries of a failed read, passed to Thread.sleep; 5000 is five
     * seconds.
     */
    private int WAIT_TIME = 5000;

    /**
     * Notification types sent through the ApplicationManager after a package is deleted or
     * created, carrying the package DN.
     */
    static final String UP_DELETED_NOTIFICATION = "se.elnolia.cello.emas.sm.UP_DELETED";
    static final String UP_CREATED_NOTIFICATION = "se.elnolia.cello.emas.sm.UP_CREATED";

	@Override
	public void init() {
		Log.trace("init()");

		view = (UpgradePackageView) getView();
		view.setActionListener(this);

		// The cache is still null here, so this call sets the create title and help tag;
		// showMoAttributes sets them again once the attributes are read.
		setTitle();

		try {
			// Takes the first ConfigurationVersion child returned. On failure the error is
			// reported and cvMO stays null.
			cvMO = MOProxy.getRoot().getChildren(2, "ConfigurationVersion", "", null)[0];
		} catch (CSException e) {
			reportException(e, "ERROR_GET", null);
			Log.logError("Error getting the ConfigurationVersion MO", e);
		}

		// A false result means an init error has been recorded, so all UI setup is skipped and
		// afterVisible reports it.
		if (processApplicationParameters()) {

			// ---------- initialize user interface
			view.setCreateEnabled(false);
			// Every action button starts disabled. setButtonStatus later enables the ones the
			// package state allows.
			view.setInstallEnabled(false);
			view.setInstallPiuEnabled(false);
			view.setCancelInstallEnabled(false);
			view.setDeleteEnabled(false);
			view.setVerifyEnabled(false);
			view.setUpgradeEnabled(false);
			view.setConfirmEnabled(false);
			view.setCancelUpgradeEnabled(false);
			view.setUpdateEnabled(false);

            // In create mode these three lists return at once because upgradePackageMo is still
            // null.
            setResultActionDataList(true);
            setLoadModuleList();
            setBasedOnUpgradePackageList();
            view.setCloseEnabled(true);
			// Apply and the progress bar are only for an existing package. The create handler
			// makes Apply visible after it starts creation.
			view.setApplyVisible(!isCreateNewUpgradePackage);
            view.setProgressBarEnabled(!isCreateNewUpgradePackage);
			view.setAdministrativeData_productInfo(" " + getString("UP_PRODUCT_INFORMATION_LABEL", null));
			view.setCppUpVersion_productInfo(" " + getString("UP_PRODUCT_INFORMATION_LABEL", null));

			if (!isCreateNewUpgradePackage) {
				// Supported types are read before the attributes, so setButtonStatus inside
				// showMoAttributes sees the node's answer rather than the defaults.
				updateSupportedUpgradeTypes();
				readAndShowMoAttributes(false);
				view.setApplyEnabled(false);
				// Listeners are added after the first read, so incoming notifications update a
				// populated cache.
				upgradePackageMo.addMOListener(this);
				cvMO.addMOListener(this);
			}
		}
		((JList) view.actionResultList.getFieldComponent()).addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_C) {
					copyToClipBoard((JList) view.actionResultList.getFieldComponent());
				}
			}
		});
        ((JList) view.loadModuleList.getFieldComponent()).addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_C) {
                    copyToClipBoard((JList) view.loadModuleList.getFieldComponent());
                }
            }
        });
        ((JList) view.basedOnUpgradePackageList.getFieldComponent()).addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_C) {
                    copyToClipBoard((JList) view.basedOnUpgradePackageList.getFieldComponent());
                }
            }
        });
	}

	final void copyToClipBoard(JList aList) {
		// Joins the selected values, each followed by a newline; selecting "a" and "b" gives
		// "a\nb\n". If an exception occurs, such as a non-String value, the clipboard still gets
		// whatever was collected before it, which may be empty.
		StringBuffer strBuf = new StringBuffer();
		try {
			Object[] objects = aList.getSelectedValues();
			for (int i = 0; i < objects.length; i++) {
				strBuf.append((String) objects[i]);
				strBuf.append("\n");
			}
		} catch (Exception e) {
		}

		Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
		StringSelection ss = new StringSelection(strBuf.toString());
		cb.setContents(ss, null);
	}

	@Override
	protected void afterVisible() {
		// Init errors are shown only here, once the window is visible. A stored exception goes
		// through reportException; otherwise a plain error dialog is shown. The application is
		// then stopped.
		if (initHadError) {
			if (initErrorException != null) {
				reportException(initErrorException, initErrorMessageKey, initErrorMessageArgs);
			} else {
				showMessageDialog(initErrorMessageKey, initErrorMessageArgs, "GSL_ERROR", null,
						JOptionPane.ERROR_MESSAGE, null);
			}
			getApplication().stopApplication();
		}
		isApplicationRunning = true;
	}

	@Override
	protected void beforeVisible() {
		// Create is the default button, which fits create mode. In show mode it stays disabled
		// because setButtonStatus needs isCreateNewUpgradePackage.
		view.setDefaultButton(view.getCreateButton());
		view.setToolTipsOnLabels();
	}

	@Override
	protected boolean canStop() {
		return true;
	}

	@Override
	protected void stop() {
		Log.trace("stop");

		if (upgradePackageMo != null) {
			upgradePackageMo.removeMOListener(this);
		}

		if (cvMO != null) {
			cvMO.removeMOListener(this);
		}
	}

	public void actionPerformed(ActionEvent event) {
		// Dispatches on the action command string. After any branch, the shared calls at the end
		// recompute button and entry-field states from the flags the branch set.
		String command = event.getActionCommand();
		Log.trace("actionPerformed: actionCommand = " + command);

		// Any change to an entry field re-checks the mandatory fields to decide whether Apply is
		// enabled.
		if (command.equals("ENTRYFIELD_FILLEDIN"))
			view.setApplyEnabled(checkInputFields());
		else if (command == "APPLY button pressed") {
			view.setApplyEnabled(false);
			writeMoAttributes();
		} else if (command == "create button pressed") {
			// The titles are set before CreateThread starts, because the CreateProgressThread it
			// launches reads them.
			createProgressBarTitle = getString("CREATE_PROGRESS_BAR_TITLE_UP", null);
			createProgressBarMessage = getString("CREATE_PROGRESS_BAR_MESSAGE_UP", null);
            new CreateThread(this).start();
			view.setApplyVisible(true);
			view.setApplyEnabled(false);
		}

		else if (command == "install button pressed") {
			// The user picks soft or hard install or cancels. Hard maps to
			// nonBlockingForcedInstall in installUpgradePackage.
			HardSoftSelection selection = userSelectsHardSoftCancel("UP_INSTALL_CONFIRM_TITLE",
					"UP_INSTALL_CONFIRM_MSG", "UP_SOFT_INSTALL", "UP_HARD_INSTALL");

			if (selection != HardSoftSelection.CANCEL) {
				// The result list is hidden until an actionResult notification makes
				// setResultActionDataList show it again.
				view.actionResultList.setVisible(false);
				installButtonPressed = true;
				installUpgradePackage(selection);
			}
		}

		else if (command == "install piutype button pressed") {

			// Opens the PIU type install dialog as a child, passing the same LDN this dialog was
			// started with.
			String upLdn = (String) getParameter("LDNLIST");

			Object[][] parameters = { { "LDNLIST", upLdn } };

			startDialog(false, "PIUTYPE_INSTALL_TITLE", null, UpgradePackagePiuTypeView.class, UpgradePackagePiuTypeController.class,
					parameters);
		} else if (command == "Close button pressed") {
			viewClosing();
		} else if (command == "cancel-install button pressed") {
			// The second title is the dialog's initial value in userConfirmsAction's
			// three-argument form, so "No" is preselected.
			Object[] buttonTitles = { getString("UP_INSTALL_CANCEL_CONFIRM_YES", null),
					getString("UP_INSTALL_CANCEL_CONFIRM_NO", null) };

			if (userConfirmsAction("UP_INSTALL_CANCEL_TITLE", "UP_INSTALL_CANCEL_MSG", buttonTitles)) {
				cancelInstallButtonPressed = true;
				view.actionResultList.setVisible(false);
				cancelInstall();
				readAndShowMoAttributes(false);
			}
		}

		else if (command == "delete button pressed") {
			if (userConfirmsAction("UP_DELETE_CONFIRM_TITLE", "UP_DELETE_CONFIRM_MSG")) {
				// The titles must be set before DeleteThread starts the ProgressThread that reads
				// them.
				progressBarTitle = getString("PROGRESS_BAR_TITLE_UP", null);
				progressBarMessage = getString("PROGRESS_BAR_MESSAGE_UP", null);
				boolean isDeletable = false;
				try {
					// If this read fails, isDeletable stays false and the user sees the
					// not-deletable message rather than a deletion.
					isDeletable = ((Boolean) upgradePackageMo.getAttribute("isDeletable")).booleanValue();
				} catch (CSException e) {
					Log.logError("Error getting attribute. ", e);
				}
				if (isDeletable) {
                    new DeleteThread(this).start();
                } else {
					showNotDeletableMessage();
				}
			}
		}

		else if (command == "verify button pressed") {
			// Buttons are disabled before the verify action is sent, so a second click cannot
			// start it again.
			view.setVerifyEnabled(false);
			view.setDeleteEnabled(false);
			view.setApplyEnabled(false);
			verifyButtonPressed = true;

			setButtonStatus();
			view.actionResultList.setVisible(false);
			verifyUpgrade();
		}

		else if (command == "refresh button pressed") {
			view.setApplyEnabled(false);
			refreshAll();
		}

		else if (command == "upgrade button pressed") {

            // A null result means neither upgrade type is allowed, so no dialog is shown.
            String[] buttons = getButtonsForUpgrade();
            if (buttons != null) {
                int value = JOptionPane.showOptionDialog(null, messageUpgrade, getString("UP_UPGRADE_CONFIRM_TITLE", null),
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, buttons,
                        defaultButtonForUpgrade);

                // Closing the dialog with the window control returns CLOSED_OPTION and nothing
                // happens.
                if (value != JOptionPane.CLOSED_OPTION) {
                    HardSoftSelection selection;
                    // With three buttons the index follows the soft, hard, cancel order, as in
                    // userSelectsHardSoftCancel.
                    if (buttons.length == 3) {
                        selection = HardSoftSelection.get(value);
                    } else {
                        // With two buttons, index 0 is the single allowed type: hard when
                        // reboot-node upgrade is allowed, since getButtonsForUpgrade offers hard
                        // alone only then, otherwise soft. Index 1 is Cancel.
                        if (value == 0) {
                            if (rebootNodeUpgradeAllowed) {
                                selection = HardSoftSelection.HARD;
                            } else {
                                selection = HardSoftSelection.SOFT;
                            }
                        } else {
                            selection = HardSoftSelection.CANCEL;
                        }
                    }

                    if (selection != HardSoftSelection.CANCEL) {
                        view.actionResultList.setVisible(false);
                        view.setApplyEnabled(false);
                        upgradeButtonPressed = true;
                        setButtonStatus();
                        upgradeNodeWithUpgradePackage(selection);
                    }
                }
            }
		}

		else if (command == "confirm button pressed") {
			if (userConfirmsAction("UP_CONFIRM_CONFIRM_TITLE", "UP_CONFIRM_CONFIRM_MSG")) {
				confirmUpgradePackage();
				readAndShowMoAttributes(false);
			}
		}

		else if (command == "cancel-upgrade button pressed") {
			if (userConfirmsAction("UP_UPGRADE_CANCEL_TITLE", "UP_UPGRADE_CANCEL_MSG")) {
				cancelUpgrade();
				// The retry runs off the event thread. It keeps trying every WAIT_TIME until
				// the attributes can be read again, then reads and shows them on the event thread.
				Runnable readRunner = new Runnable() {
					public void run() {
						while (true) {
							try {
								upgradePackageMo.getAttributes(upgradePackageMoAttributes, null);
								cvMO.getAttribute("currentUpgradePackage", null);
								break;
							} catch (CSException e) {
								try {
									Thread.sleep(WAIT_TIME);
								} catch (Exception ex) {
								}
							}
						}
						// The attributes are read again and shown on the event thread, because the
						// view must not be updated from this retry thread.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								readAndShowMoAttributes(false);
							}
						});
					}
				};
				(new Thread(readRunner)).start();
			}
		}
		
		else if (command == "update button pressed") {
			if (userConfirmsAction("UP_UPDATE_CONFIRM_TITLE", "UP_UPDATE_CONFIRM_MSG")) {
				updateButtonPressed = true;
				updateNode();
			}
		}

		// These run after every command, including ones matched by no branch.
		setButtonStatus();
		setEntryFieldStatus();
	}

	protected void viewClosing() {
		// A launched application exits; one started in the main window stops alone.
		if (EmasSystemProperties.getProperty("application launched", "false").equalsIgnoreCase("true")) {
			getApplicationManager().exitApplicationEMTApp();
		} else {
			super.viewClosing();
		}
	}

	public void createUpgradePackage() {

		// Runs on CreateThread. Creation only happens when no package MO exists yet, so a repeated
		// call does nothing.
		view.setProgressBarEnabled(true);
		Transaction createTransaction = null;
		try {
			if (upgradePackageMo == null) {
				// The MO is created inside this transaction and committed only after
				// createUpgradePackage(Transaction) has also read the attributes and added the
				// listeners.
				createTransaction = new Transaction(TRANSACTION_TIMEOUT);
				createUpgradePackage(createTransaction);
				createTransaction.commit();
				createTransaction.end();

				// Setting this to false ends the CreateProgressThread loop and switches setTitle
				// and setButtonStatus to show mode before the attributes are shown.
				isCreateNewUpgradePackage = false;
				readAndShowMoAttributes(false);
				String notificationType = UP_CREATED_NOTIFICATION;
                String notificationLdn = upgradePackageMo.getDN();
                
                Log.logNotify("Performing sendEmNotification('Add') "+notificationLdn);
                // Sends the new package DN as UP_CREATED_NOTIFICATION.
                sendNotification(notificationType, notificationLdn);
			}
		} catch (CSException e) {
			// On failure the flag is first set to false, which ends the CreateProgressThread loop
			// once that thread sees it. It is then set back to true and the proxy is dropped, so
			// the dialog returns to create mode and a later Create can retry.
			isCreateNewUpgradePackage = false;
			reportException(e, "UP_CREATE_ERROR_MSG", null);
			finishFailedTransaction(createTransaction, "Creation of UpgradePackageMO"
					+ (upgradePackageMo != null ? upgradePackageMo.getDN() : "")
					+ " failed",e);
            view.setProgressBarEnabled(false);
            isCreateNewUpgradePackage = true;
            upgradePackageMo= null;
		}
	}

    private void sendNotification(String notificationType, Object moLdns) {
        // Sends through the application's ApplicationManager with this controller as the source.
        AbstractApplication abstractApplication = view.getApplication();
        ApplicationManager applicationManager = abstractApplication.getApplicationManager();
        Object source = this;
        applicationManager.sendNotification(notificationType, source, moLdns);
    }

	public void installUpgradePackage(HardSoftSelection typeSelection) {

		// CANCEL returns before any button is touched.
		if (typeSelection == HardSoftSelection.CANCEL)
			return;

		try {
			// Buttons change before the action is sent, so Cancel install is offered at once.
			// lastActionIdentity keeps the returned id for filtering action results.
			view.setInstallEnabled(false);
			view.setCancelInstallEnabled(true);
			view.setDeleteEnabled(false);
			view.setCancelUpgradeEnabled(false);
			view.setConfirmEnabled(false);
			view.setApplyEnabled(false);

			if (typeSelection == HardSoftSelection.HARD) {
				lastActionIdentity = (Integer) upgradePackageMo.action("nonBlockingForcedInstall", NO_ARGS, null);
			} else {
				lastActionIdentity = (Integer) upgradePackageMo.action("nonBlockingInstall", NO_ARGS, null);
			}

		} catch (CSException e) {
			reportException(e, "UP_INSTALL_ERROR_MSG", null);
			// No transaction is passed here, so finishFailedTransaction logs the exception as an
			// error.
			finishFailedTransaction(null, "Installation of UpgradePackageMO" + upgradePackageMo.getDN() + " failed",e);
			readAndShowMoAttributes(false);
		}
	}

	public void createUpgradePackage(Transaction createMoTransaction) throws CSException {
		// Takes the first SwManagement child and builds the default LDN for a new UpgradePackage
		// under it.
		swManagementMO = MOProxy.getRoot().getChildren(1, "SwManagement", "")[0];
		String upgradePackageLDN = MOProxy.genLDN(swManagementMO.getDN(), "UpgradePackage");

		if (generate_LDN_basedOnXmlFileName) {
			// The file path is trimmed before the id is derived, the same way it is trimmed for
			// the upFilePathOnFtpServer argument.
			upgradePackageLDN = generateLdnBasedOnXmlFileName(upgradePackageLDN, view.getUpFilePath().trim());
		}

		Log.trace("LDN of new UpgradePackageMO=" + upgradePackageLDN);
		upgradePackageMo = new MOProxy(upgradePackageLDN);
		// Capacity 5 matches the most arguments added: path, server, password, user and userLabel.
		ArrayList creationArgs = new ArrayList(5);
		creationArgs.add(new NameValue("upFilePathOnFtpServer", view.getUpFilePath().trim()));
		creationArgs.add(new NameValue("ftpServerIpAddress", view.getFtpServer()));

		// An empty password or user is left out of the creation arguments. userLabel is left out
		// only when it is null, so an empty label is still sent.
		if (view.getPassword() != null && !"".equals(view.getPassword()))
			creationArgs.add(new NameValue("password", view.getPassword()));
		if (view.getUsername() != null && !"".equals(view.getUsername()))
			creationArgs.add(new NameValue("user", view.getUsername()));

		String userLabel = view.getUserLabel();
		if (userLabel != null)
			creationArgs.add(new NameValue("userLabel", userLabel));

		NameValue[] createArgsArray = (NameValue[]) creationArgs.toArray(new NameValue[creationArgs.size()]);

		// Creation happens in the caller's transaction. The following attribute read fills the
		// cache, which showMoAttributes then displays.
		upgradePackageMo.create(createArgsArray, createMoTransaction.session);
		readMoAttributes(false);
		Log.trace("UpgradePackage created");

		// Listeners can only be added now, because in create mode there was no package MO in init.
		upgradePackageMo.addMOListener(this);
		cvMO.addMOListener(this);
	}

	private void verifyUpgrade() {
		try {
			// The returned action id becomes lastActionIdentity, so later action results are
			// filtered to this verify.
			lastActionIdentity = (Integer) upgradePackageMo.action("verifyUpgrade", NO_ARGS, null);
		} catch (CSException e) {
			reportException(e, "UP_VERIFYUPGRADE_ERROR_MSG", null);
			finishFailedTransaction(null, "Verify Upgrade failed on " + upgradePackageMo.getDN(),e);
		}
	}

    public void upgradeNodeWithUpgradePackage(HardSoftSelection typeSelection) {

        if (typeSelection == HardSoftSelection.CANCEL)
            return;

        String upgradeAction;
        try {
            // HARD maps to the rebootNodeUpgrade action, and every other selection to upgrade.
            if (typeSelection == HardSoftSelection.HARD) {
                upgradeAction = "rebootNodeUpgrade";
            } else {
                upgradeAction = "upgrade";
            }
            // Cancel-upgrade is enabled before the action is sent; the shared setButtonStatus call
            // afterwards recomputes it from state and cancelAllowed.
            view.setCancelUpgradeEnabled(true);
            lastActionIdentity = (Integer) upgradePackageMo.action(upgradeAction, NO_ARGS, null);
        } catch (CSException e) {
			reportException(e, "UP_UPGRADE_ERROR_MSG", null);
			finishFailedTransaction(null, "Upgrade failed on " + upgradePackageMo.getDN(),e);
        }
    }
    
	public void updateNode() {
		try {
			// On failure reportException gets an empty message key, unlike the other actions.
			lastActionIdentity = (Integer) upgradePackageMo.action("update", NO_ARGS, null);
		} catch (CSException e) {
			Log.logError("Error executing the update action", e);
			reportException(e, "", null);
		}
	}

	public void confirmUpgradePackage() {
		try {
			// The returned value is not kept, so lastActionIdentity still points at the previous
			// action.
			upgradePackageMo.action("confirmUpgrade", NO_ARGS, null);
		} catch (CSException e) {
			reportException(e, "UP_CONFIRM_ERROR_MSG", null);
			finishFailedTransaction(null, "Confirming upgrade package failed on" + upgradePackageMo.getDN(),e);
		}

	}

	public void cancelUpgrade() {
		Transaction cancelTransaction = null;
		try {
			// Cancel runs in its own transaction. An information dialog is shown only after commit
			// and end succeed.
			cancelTransaction = new Transaction(TRANSACTION_TIMEOUT);
			upgradePackageMo.action("cancelUpgrade", NO_ARGS, cancelTransaction.session);
			cancelTransaction.commit();
			cancelTransaction.end();
			showMessageDialog("UP_UPGRADE_CANCELED_MSG", null, "UP_UPGRADE_CANCELED_TITLE", null,
					JOptionPane.INFORMATION_MESSAGE, null);
		} catch (CSException e) {
			reportException(e, "UP_CANCEL_ERROR_MSG", null);
			finishFailedTransaction(cancelTransaction, "Canceling an upgrade failed on " + upgradePackageMo.getDN(),e);
		}
	}

	private void cancelInstall() {
		Transaction cancelTransaction = null;
		try {
			cancelTransaction = new Transaction(TRANSACTION_TIMEOUT);
			// The cancel's action id replaces lastActionIdentity, so the result list then follows
			// the cancel rather than the install.
			lastActionIdentity = (Integer) upgradePackageMo.action("cancelInstall", NO_ARGS, cancelTransaction.session);
			cancelTransaction.commit();
			cancelTransaction.end();
			showMessageDialog("UP_INSTALL_CANCELED_MSG", null, "UP_INSTALL_CANCELED_TITLE", null,
					JOptionPane.INFORMATION_MESSAGE, null);
		} catch (CSException e) {
			reportException(e, "UP_CANCEL_ERROR_MSG", null);
			finishFailedTransaction(cancelTransaction, "Canceling an upgrade failed on " + upgradePackageMo.getDN(),e);
		}
	}

	public void discardUpgradePackage() {
		Transaction discardTransaction = null;
		try {
			discardTransaction = new Transaction(TRANSACTION_TIMEOUT);
			// Sends the same cancelUpgrade action as cancelUpgrade, but shows no information
			// dialog on success.
			upgradePackageMo.action("cancelUpgrade", NO_ARGS, discardTransaction.session);
			discardTransaction.commit();
			discardTransaction.end();
		} catch (CSException e) {
			reportException(e, "UP_DISCARD_ERROR_MSG", null);
			finishFailedTransaction(discardTransaction, "Discarding an upgrade failed on " + upgradePackageMo.getDN(),e);
		}
	}

	public String gettingNames(String tag) {
		// Looks up a localized string with no arguments.
		return getString(tag, null);
	}

	// - - - - - - - - - - - - - - - - - - -
	// Interface MOProxy.MOListener
	// - - - - - - - - - - - - - - - - - - -

	public void attributesChanged(final MOProxy anMO, final NameValue[] someAttributes) {
		// The notification threads hand each change to the event thread, which alone updates the view.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					attributesChanged(anMO, someAttributes);
				}
			});
			return;
		}
		// Every notified attribute is written to the cache first, so the single showMoAttributes
		// call at the end reflects all of them. Notifications from the package MO and from cvMO
		// both land in the same cache.
		for (int i = 0; i < someAttributes.length; i++) {
			attributeCache.setAttribute(someAttributes[i].name, someAttributes[i].value);

			if (someAttributes[i].name.equals("progressHeader")) {
				UpgradeProgressInformation progressInfo = UpgradeProgressInformation.get(someAttributes[i].value);
				// A failed execution reports an error, zeroes the bar and clears every pressed
				// flag, so setButtonStatus re-enables the buttons.
				if (progressInfo == UpgradeProgressInformation.EXECUTION_FAILED) {
					reportException(new ExecutionFailedException(), "UP_INSTALL_OR_UPGRADE_ERROR_MSG", null);
					view.getProgressModel().setValue(0);
					upgradeButtonPressed = false;
					updateButtonPressed = false;
					installButtonPressed = false;
					installPiuButtonPressed = false;
					verifyButtonPressed = false;
				} else if (progressInfo == UpgradeProgressInformation.VERIFICATION_FAILED) {
					reportException(new VerificationActionException(), "UP_VERIFY_ERROR_MSG", null);
					view.getProgressModel().setValue(0);
					upgradeButtonPressed = false;
					updateButtonPressed = false;
					installButtonPressed = false;
					installPiuButtonPressed = false;
					verifyButtonPressed = false;
                    cancelAllowed = false;
				}
				
				// IDLE means the running step has ended. Flags are cleared, the supported types
				// are read again, and the full attribute set is re-read and shown.
				if (progressInfo == UpgradeProgressInformation.IDLE) {
					upgradeButtonPressed = false;
					updateButtonPressed = false;
					installButtonPressed = false;
					installPiuButtonPressed = false;
					verifyButtonPressed = false;
                    cancelAllowed = false;
					updateSupportedUpgradeTypes();
					readAndShowMoAttributes(false);
				}

			} else if (someAttributes[i].name.equals("state")) {
				UpgradePackageState info = UpgradePackageState.get(someAttributes[i].value);
				// Once the install starts executing, the pressed flags are no longer needed.
				// Cancel is allowed, the attributes are refreshed and the progress bar is enabled.
				if (info == UpgradePackageState.INSTALL_EXECUTING) {
					upgradeButtonPressed = false;
					updateButtonPressed = false;
					installButtonPressed = false;
					installPiuButtonPressed = false;
					verifyButtonPressed = false;
                    cancelAllowed = true;
					readAndShowMoAttributes(false);
					view.setProgressBarEnabled(true);
				}
			} else if (someAttributes[i].name.equals("actionResult")) {
				// New action results are listed again, filtered to lastActionIdentity.
				setResultActionDataList(true);
			} else if (someAttributes[i].name.equals("currentUpgradePackage")) {
				// Comes from cvMO. The flag is set only when the new current package equals this
				// package's proxy.
				active = false;
				if (someAttributes[i].value.equals(upgradePackageMo)) {
					active = true;
				}
			} 
		}
        showMoAttributes();
	}

	/**
	 * Child events are part of the listener interface and are ignored.
	 */
	public void childCreated(MOProxy childMO) {
	}

	public void childDeleted(MOProxy childMO) {
	}

	// - - - - - - - - - - -
	// Protected methods
	// - - - - - - - - - - -

	protected boolean processApplicationParameters() {
		Log.trace("processApplicationParameters()");

		// LDNLIST decides the mode. Null or empty, or an existing SwManagement MO, means create
		// mode. An existing UpgradePackage means show mode. Any other type, or an MO that does not
		// exist, records ERROR_ILLEGAL_MO_IN_LDNLIST. An exception records ERROR_MO_DOES_NOT_EXIST
		// along with the exception.
		String ldn = (String) getParameter("LDNLIST");

		if (ldn != null && !ldn.equals("")) {
			isCreateNewUpgradePackage = false;
			MOProxy mo = new MOProxy(ldn);

			try {
				if (mo != null && mo.isExisting() && mo.getType().equals("SwManagement"))
					isCreateNewUpgradePackage = true;

				else if (mo != null && mo.isExisting() && mo.getType().equals("UpgradePackage")) {
					upgradePackageMo = mo;
					isCreateNewUpgradePackage = false;
				} else {
					initHadError = true;
					initErrorMessageKey = "ERROR_ILLEGAL_MO_IN_LDNLIST";
					initErrorMessageArgs = new Object[] { ldn };
				}
			} catch (Exception e) {
				Log.logError("Error checking existance of MO", e);
				initHadError = true;
				initErrorMessageKey = "ERROR_MO_DOES_NOT_EXIST";
				initErrorMessageArgs = new Object[] { ldn };
				initErrorException = e;
			}
		} else {
			isCreateNewUpgradePackage = true;
		}

		Log.trace((isCreateNewUpgradePackage) ? "Application set to create new UpgradePackage"
				: "Application set to display existing UpgradePackage");

		// Returns false exactly when an init error was recorded, either here or earlier.
		return !initHadError;
	}

	protected boolean readMoAttributes(boolean infinite) {
		Log.trace("readMoAttributes()");
		// In create mode nothing can be read yet, so the result is false and the cache stays as it
		// is.
		if (upgradePackageMo == null)
			return false;

		Transaction readTransaction = null;
		MOProxy currentUpgradePackage = null;
		
        // With infinite true, a failure sleeps WAIT_TIME and tries again until both reads succeed.
        // With it false, the first failure returns false.
        while (true) {
            try {
                Object[] moValues = null;
                moValues = upgradePackageMo.getAttributes(upgradePackageMoAttributes, null);
                // Both the package attributes and the ConfigurationVersion's current package must
                // be read for the cache to be replaced.
                currentUpgradePackage = (MOProxy) cvMO.getAttribute("currentUpgradePackage", null);

                attributeCache = null;
                // A fresh buffer replaces the old one, so attributes seen only in earlier
                // notifications are dropped.
                attributeCache = new AttributeBuffer();
                // Values are paired with names by index, and nulls are skipped. If moValues[2] is
                // null, "administrativeData" is simply absent from the cache.
                for (int nVal = 0; nVal < moValues.length; nVal++) {
                    if (moValues[nVal] != null) {
                        attributeCache.put(upgradePackageMoAttributes[nVal], moValues[nVal]);
                    }
                }
                
                active = false;
                if (currentUpgradePackage != null && currentUpgradePackage.equals(upgradePackageMo)) {
                    active = true;
                }
                return true;
            } catch (CSException e) {
                if (infinite) {
                    try {
                        Thread.sleep(WAIT_TIME);
                    } catch (Exception ex) {
                    }
                } else if (isApplicationRunning) {
                    reportException(e, "ERROR_GET", null);
                    return false;
                } else {
                    // Before the window is visible, the failure is stored for afterVisible.
                    // readTransaction is never assigned, so finishFailedTransaction only logs the
                    // exception.
                    finishFailedTransaction(readTransaction, null, e);

                    initHadError = true;
                    initErrorMessageKey = "ERROR_READING_MO_ATTRIBUTE";
                    initErrorMessageArgs = new Object[] { upgradePackageMo.getDN() };
                    initErrorException = e;
                    return false;
                }
            }
        }
	}

	protected void showMoAttributes() {
		Log.trace("showMoAttributes()");

		// Callers must have read the attributes first; readAndShowMoAttributes only calls this
		// after a successful read.
		if (attributeCache == null)
			throw new IllegalStateException("attributeCache==null");

		try {
			view.ldn.setValue(upgradePackageMo.getDN());
			view.ldn.setVisible(true);

			// administrativeData and cppUpVersion are Structs whose productName, productRevision,
			// productNumber, productionDate and productInfo elements fill matching view fields.
			// The dates go through TimeConverter.
			Struct adminData = (Struct) attributeCache.get("administrativeData");
			Integer stateInteger = (Integer) attributeCache.get("state");
			upState = UpgradePackageState.get(stateInteger);
			
			view.setUserLabel((String) attributeCache.get("userLabel"));

			String administrativeData_productName = (String) adminData.getElementValue("productName");
			view.setAdministrativeData_productName(administrativeData_productName);

			String administrativeData_productRevision = (String) adminData.getElementValue("productRevision");
			view.setAdministrativeData_productRevision(administrativeData_productRevision);

			String administrativeData_productNumber = (String) adminData.getElementValue("productNumber");
			view.setAdministrativeData_productNumber(administrativeData_productNumber);

			String administrativeData_productionDate = (String) adminData.getElementValue("productionDate");
			view.setAdministrativeData_productionDate((new TimeConverter()).formatTime(administrativeData_productionDate));
			
			String administrativeData_productInfo = (String) adminData.getElementValue("productInfo");
			view.setAdministrativeData_productInfo(" " + getString("UP_PRODUCT_INFORMATION_LABEL", null) + " "
					+ administrativeData_productInfo);

			Struct cppUpVersionData = (Struct) attributeCache.getAttribute("cppUpVersion");

			String cppUpVersion_productName = (String) cppUpVersionData.getElementValue("productName");
			view.setCppUpVersion_productName(cppUpVersion_productName);

			String cppUpVersion_productRevision = (String) cppUpVersionData.getElementValue("productRevision");
			view.setCppUpVersion_productRevision(cppUpVersion_productRevision);

			String cppUpVersion_productNumber = (String) cppUpVersionData.getElementValue("productNumber");
			view.setCppUpVersion_productNumber(cppUpVersion_productNumber);

			String cppUpVersion_productionDate = (String) cppUpVersionData.getElementValue("productionDate");
			view.setCppUpVersion_productionDate((new TimeConverter()).formatTime(cppUpVersion_productionDate));

			String cppUpVersion_productInfo = (String) cppUpVersionData.getElementValue("productInfo");
			view.setCppUpVersion_productInfo(" " + getString("UP_PRODUCT_INFORMATION_LABEL", null) + " "
					+ cppUpVersion_productInfo);

			view.setUpState(UpgradePackageState.get(stateInteger));
			view.setUpActive(active);

			String upfilePathString = (String) attributeCache.get("upFilePathOnFtpServer");
			view.setUpFilePath(upfilePathString);

			// Paths up to 50 characters become the tooltip as they are. Longer ones become an HTML
			// tooltip in 50-character lines: a 120-character path gives lines for characters 0–49,
			// 50–99 and 100–119.
			if (upfilePathString.length() <= 50)
				view.upFilePathField.setToolTip(upfilePathString);
			else {
				boolean bContinue = true;
				String sTemp = upfilePathString.substring(50);
				String sMultiLinePath = "<html>";
				sMultiLinePath += upfilePathString.substring(0, 50);
				while (bContinue) {
					if (sTemp.length() <= 50) {
						bContinue = false;
						sMultiLinePath += ("<br>" + sTemp + "</html>");
					} else {
						sMultiLinePath += ("<br>" + sTemp.substring(0, 50));
						sTemp = sTemp.substring(50);
					}
				}
				view.upFilePathField.setToolTip(sMultiLinePath);
			}
			// For ONLY_DELETEABLE packages the FTP server and confirmation deadline fields keep
			// their previous values.
			if (upState != UpgradePackageState.ONLY_DELETEABLE) {
				view.setFtpServer((String) attributeCache.get("ftpServerIpAddress"));
				String ConfDeadLinedate = (String) attributeCache.get("confirmationDeadline");
				view.setConfirmationDeadline((new TimeConverter()).formatTime(ConfDeadLinedate));
			}

			view.upCompatibilityIndex.setValue((String) attributeCache.getAttribute("upCompatibilityIndex"));

			view.setUser((String) attributeCache.getAttribute("user"));
			view.setPassword((String) attributeCache.getAttribute("password"));
			// Button, entry-field and progress states are refreshed from the new cache. The
			// progress bar update is queued on the event thread and runs after this method.
			setButtonStatus();
			setEntryFieldStatus();
			showProgressBar();

			UpgradeProgressInformation progressInfo = UpgradeProgressInformation
					.get((Integer) attributeCache.get("progressHeader"));
			// A package that failed and fell back to NOT_INSTALLED has its bar zeroed.
			if (upState == UpgradePackageState.NOT_INSTALLED
					&& progressInfo == UpgradeProgressInformation.EXECUTION_FAILED) {
				view.getProgressModel().setValue(0);
			}
			setTitle();

		} catch (NoSuchFieldException e) {
			// NoSuchFieldException comes from getElementValue when a Struct lacks a named element.
			reportException(e, "GSL_ERROR", null);
		}
	}

	protected void writeMoAttributes() {

		Log.trace("writeMoAttributes()");
		Transaction writeMoTransaction = null;
		try {
			// Only userLabel is written as an attribute, and it is committed in its own
			// transaction before the FTP data is sent.
			AttributeBuffer attributeBuffer = new AttributeBuffer();

			attributeBuffer.setAttribute("userLabel", view.getUserLabel());
			writeMoTransaction = new Transaction();
			upgradePackageMo.setAttributes(attributeBuffer.getNameValues(), writeMoTransaction.session);
			writeMoTransaction.commit();
			writeMoTransaction.end();

			// The FTP server, path, user and password go through the updateFTPServerData action in
			// a second transaction. They are sent as they are, even when empty, unlike at
			// creation.
			NameValue[] updateFTPServerDataActionParameters = new NameValue[4];
			updateFTPServerDataActionParameters[0] = new NameValue("ftpServerIpAddress", view.getFtpServer());
			updateFTPServerDataActionParameters[1] = new NameValue("upFilePathOnFtpServer", view.getUpFilePath());
			updateFTPServerDataActionParameters[2] = new NameValue("user", view.getUsername());
			updateFTPServerDataActionParameters[3] = new NameValue("password", view.getPassword());

			writeMoTransaction = new Transaction();
			upgradePackageMo.action("updateFTPServerData", updateFTPServerDataActionParameters,
					writeMoTransaction.session);
			writeMoTransaction.commit();
			writeMoTransaction.end();
		} catch (CSException e) {
			Log.logError("", e);
			reportException(e, "ERROR_SET", null);
			finishFailedTransaction(writeMoTransaction, "Error writing attributes to UpgradePackageMO "
					+ upgradePackageMo.getDN(),e);
		}
	}

	protected boolean readAndShowMoAttributes(boolean how) {
		// The flag becomes readMoAttributes' infinite argument. The view is updated only after a
		// successful read.
		boolean isReadSuccessful = readMoAttributes(how);
		if (isReadSuccessful)
			showMoAttributes();

		return isReadSuccessful;
	}

	protected boolean userConfirmsAction(String title, String message) {
		String filePath = null;
		// The path shown is upgradeControlFilePath for an ONLY_DELETEABLE package, and the entry
		// field otherwise. It must be non-null because it is trimmed.
		if (upState == UpgradePackageState.ONLY_DELETEABLE) {
			filePath = (String) attributeCache.get("upgradeControlFilePath");
		} else {
			filePath = view.getUpFilePath();
		}

		// The message arguments, in order, are the path, FTP server, user, user label and package
		// DN.
		Object[] messageArguments = new Object[] { filePath.trim(), view.getFtpServer(), view.getUsername(),
				view.getUserLabel(), upgradePackageMo.getDN() };

		int selection = showConfirmDialog(message, messageArguments, title, null, JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null);
		return selection == JOptionPane.YES_OPTION;
	}

	protected boolean userConfirmsAction(String title, String message, Object[] buttonTitles) {

		// The same arguments as the two-argument form, but without the DN and with the path
		// untrimmed. The second button title is preselected.
		Object[] messageArguments = new Object[] { view.getUpFilePath(), view.getFtpServer(), view.getUsername(),
				view.getUserLabel() };

		int selection = showOptionDialog(this, message, messageArguments, title, null, JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, buttonTitles, buttonTitles[1]);

		return selection == JOptionPane.YES_OPTION;
	}

	/**
	 * @param softOption
	 *            key for string displayed on the soft option button
	 * @param hardOption
	 *            key for string displayed on the hard option button
	 */
	public HardSoftSelection userSelectsHardSoftCancel(String title, String message, String softOption,
			String hardOption) {

		// Message arguments are the trimmed path, server, user and label, in that order. The
		// static form below builds the dialog.
		Object[] messageArgs = new Object[] { view.getUpFilePath().trim(), view.getFtpServer(), view.getUsername(),
				view.getUserLabel() };

		return userSelectsHardSoftCancel(title, message, messageArgs, softOption, hardOption, this);
	}

	/**
	 * @param softOption
	 *            key for string displayed on the soft option button
	 * @param hardOption
	 *            key for string displayed on the hard option button
	 */
	public static HardSoftSelection userSelectsHardSoftCancel(String title, String message, Object[] messageArgs,
			String softOption, String hardOption, AbstractController controller) {

		// Buttons come in the order soft, hard, cancel, with soft preselected.
		// HardSoftSelection.get maps the chosen index back to a selection.
		String translatedSoftOption = controller.getString(softOption, null);

		String[] options = { translatedSoftOption, controller.getString(hardOption, null), controller.getString("GSL_CANCEL", null) };

		int selection = showOptionDialog(controller, message, messageArgs, title, null, JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, translatedSoftOption);

		return HardSoftSelection.get(selection);
	}

	protected boolean checkInputFields() {
		return view.checkMandatoryFields();
	}

	private void showProgressBar() {
		// Queued on the event thread, so the cache is read when it runs, not when it is queued.
		Runnable setValue = new Runnable() {
			public void run() {
				Integer progressStepVal = (Integer) attributeCache.get("progressHeader");
				UpgradeProgressInformation progressStep = UpgradeProgressInformation.get(progressStepVal);
				String progressStepName = getString(progressStep.toString(), null);
				int progressTotal = ((Integer) attributeCache.get("progressTotal")).intValue();
				int progressCount = ((Integer) attributeCache.get("progressCount")).intValue();

				// IDLE clears the text and bar. A positive total shows count out of total, so 3 of
				// 8 fills three eighths. EXECUTION_FAILED shows the step name with an empty bar.
				// Any other step gets the no-progress text and a toggling bar.
				if (progressStep == UpgradeProgressInformation.IDLE) {
					view.setProgressString("");
					view.getProgressModel().setMaximum(0);
					view.getProgressModel().setValue(0);
				} else if (progressTotal > 0) {
					view.setProgressString(progressStepName);
					view.getProgressModel().setMaximum(progressTotal);
					view.getProgressModel().setValue(progressCount);
				} else if (progressStep == UpgradeProgressInformation.EXECUTION_FAILED) {
					view.setProgressString(progressStepName);
					view.getProgressModel().setMaximum(0);
					view.getProgressModel().setValue(0);
				} else {
					view.setProgressString(progressStepName + getString("UP_NO_PROGRESS_INDICATION", null));
					view.getProgressModel().setMaximum(10);
					// With no total, each refresh flips the value between 9 and 1 on a maximum of
					// 10: a value of 0 becomes 9, then 1, then 9, which shows activity.
					int newValue = (view.getProgressModel().getValue() < 5) ? 9 : 1;
					view.getProgressModel().setValue(newValue);
				}
			}
		};
		SwingUtilities.invokeLater(setValue);
	}

	private void setButtonStatus() {
		boolean inputFields = checkInputFields();
        UpgradeProgressInformation progressInfo;
        
        // With no cache (create mode), the state counts as NOT_INSTALLED, progress as IDLE, and no
        // upgrade type is allowed.
        if (attributeCache != null) {
			upState = UpgradePackageState.get((Integer) attributeCache.get("state"));
            progressInfo = UpgradeProgressInformation.get((Integer)attributeCache.get("progressHeader"));
            try {
                // These booleans are read from the Struct last set by updateSupportedUpgradeTypes,
                // or from the defaults if it never succeeded.
                rebootNodeUpgradeAllowed = (Boolean)supportedUpgradeTypesStatus.getElementValue("rebootNodeUpgrade");
                updateAllowed = (Boolean)supportedUpgradeTypesStatus.getElementValue("update");
                upgradeAllowed = (Boolean)supportedUpgradeTypesStatus.getElementValue("upgrade");
            } catch (NoSuchFieldException e) {
                Log.logError("Error reading attribute. ", e);
                reportException(e, "", null);
            }
		} else {
			upState = UpgradePackageState.NOT_INSTALLED;
            progressInfo = UpgradeProgressInformation.IDLE;
            rebootNodeUpgradeAllowed = false;
			updateAllowed = false;
			upgradeAllowed = false;
		}

		view.setCreateEnabled(inputFields && isCreateNewUpgradePackage);
		// Once the node reports UPGRADE_EXECUTING, the upgrade click has taken effect and its flag
		// is cleared.
		if (upState.equals(UpgradePackageState.UPGRADE_EXECUTING)) {
			upgradeButtonPressed = false;
		}
		// DOWNLOADING_FILES shows the install has started, so the install flags are cleared.
		// Verification start and finish turn cancel-upgrade off and back on.
		if(progressInfo==UpgradeProgressInformation.DOWNLOADING_FILES) {
			installButtonPressed = false;
			installPiuButtonPressed = false;
		} else if(progressInfo==UpgradeProgressInformation.VERIFICATION_INITIATED){
			cancelAllowed = false;
		} else if(progressInfo==UpgradeProgressInformation.VERIFICATION_FINISHED) {
			cancelAllowed = true;
		}
		// The cancel-install flag lasts only while the install executes.
		if (!upState.equals(UpgradePackageState.INSTALL_EXECUTING)) {
			cancelInstallButtonPressed = false;
		}
		// Install is offered only for an existing package in NOT_INSTALLED, INSTALL_NOT_COMPLETED,
		// INSTALL_COMPLETED or UPGRADE_COMPLETED. No action may be pending and files may not be
		// downloading.
		view.setInstallEnabled(!isCreateNewUpgradePackage
				&& !deleting 
				&& !installButtonPressed
				&& !verifyButtonPressed 
				&& !upgradeButtonPressed 
				&& !updateButtonPressed
				&& progressInfo!=UpgradeProgressInformation.DOWNLOADING_FILES
				&& (upState.equals(UpgradePackageState.NOT_INSTALLED)
						|| upState.equals(UpgradePackageState.UPGRADE_COMPLETED)
						|| upState.equals(UpgradePackageState.INSTALL_NOT_COMPLETED) || upState
						.equals(UpgradePackageState.INSTALL_COMPLETED)));

		// PIU install also needs this package to be the active one and UPGRADE_COMPLETED.
		view.setInstallPiuEnabled(active && !isCreateNewUpgradePackage
				&& !deleting 
				&& !installButtonPressed 
				&& !installPiuButtonPressed
				&& !verifyButtonPressed 
				&& !upgradeButtonPressed 
				&& !updateButtonPressed
				&& upState.equals(UpgradePackageState.UPGRADE_COMPLETED));

		view.setCancelInstallEnabled(upState.equals(UpgradePackageState.INSTALL_EXECUTING)
				&& !cancelInstallButtonPressed 
				&& !verifyButtonPressed);

		// && binds tighter than ||, so ONLY_DELETEABLE enables Delete whatever the flags are. In
		// every other state, all of the preceding conditions must hold.
		view.setDeleteEnabled(!isCreateNewUpgradePackage
				&& !upState.equals(UpgradePackageState.INSTALL_EXECUTING)
				&& !upState.equals(UpgradePackageState.UPGRADE_EXECUTING)
				&& !upState.equals(UpgradePackageState.AWAITING_CONFIRMATION) 
				&& !upgradeButtonPressed
				&& !updateButtonPressed 
				&& !installButtonPressed
				&& !deleting 
				&& !verifyButtonPressed || upState.equals(UpgradePackageState.ONLY_DELETEABLE));

		view.setVerifyEnabled(!verifyButtonPressed 
				&& !updateButtonPressed
				&& !upgradeButtonPressed 
				&& !upState.equals(UpgradePackageState.INSTALL_EXECUTING)
				&& (upState.equals(UpgradePackageState.UPGRADE_COMPLETED) || upState
						.equals(UpgradePackageState.INSTALL_COMPLETED)));

		// Upgrade needs a completed install or upgrade, no pending action, and at least one of
		// reboot-node or plain upgrade to be supported.
		view.setUpgradeEnabled((upState.equals(UpgradePackageState.INSTALL_COMPLETED) || upState
				.equals(UpgradePackageState.UPGRADE_COMPLETED))
				&& !verifyButtonPressed 
				&& !updateButtonPressed 
				&& !upgradeButtonPressed
				&& !installButtonPressed 
				&& !upState.equals(UpgradePackageState.INSTALL_EXECUTING)
				&& (rebootNodeUpgradeAllowed || upgradeAllowed));

		// This reads as (UPGRADE_EXECUTING and cancelAllowed) or AWAITING_CONFIRMATION, so a
		// package awaiting confirmation can always be cancelled.
		view.setCancelUpgradeEnabled(upState.equals(UpgradePackageState.UPGRADE_EXECUTING) && cancelAllowed
				|| upState.equals(UpgradePackageState.AWAITING_CONFIRMATION));

		view.setConfirmEnabled(upState.equals(UpgradePackageState.AWAITING_CONFIRMATION));

		// Update follows the same state and flag rules as Upgrade but needs the update type to be
		// supported.
		view.setUpdateEnabled((upState.equals(UpgradePackageState.INSTALL_COMPLETED)
				|| upState.equals(UpgradePackageState.UPGRADE_COMPLETED))
				&& !updateButtonPressed
				&& !upgradeButtonPressed
				&& !verifyButtonPressed
				&& !installButtonPressed
				&& !upState.equals(UpgradePackageState.INSTALL_EXECUTING) 
                && updateAllowed);

	}
    
    private void updateSupportedUpgradeTypes() {
        try {
            // A failed read leaves the current Struct in place, so the defaults or the last answer
            // stay in use.
            supportedUpgradeTypesStatus = (Struct) upgradePackageMo.action("readSupportedUpgradeTypesStatus",
                    new NameValue[0], null);
        } catch (CSException e) {
        }
    }
	
	protected void setTitle() {
		String titleKey;

		// Chooses a title key and help tag from the package state. A state not listed gets the
		// properties title and is logged. Create mode, or no cache yet, gets the create title.
		if (isCreateNewUpgradePackage == false && attributeCache != null) {
			upState = UpgradePackageState.get((Integer) attributeCache.get("state"));
			if (upState == UpgradePackageState.NOT_INSTALLED) {
				titleKey = "UPGRADE_PACKAGE_NOT_INSTALL_TITLE";
				view.setHelpTag("SOFTWAREMANAGER_UPGRADEPACKAGEINSTALL_BUTTON_HELP");
			} else if (upState == UpgradePackageState.INSTALL_EXECUTING) {
				titleKey = "UPGRADE_PACKAGE_INSTALL_EXECUTING_TITLE";
				view.setHelpTag("SOFTWAREMANAGER_UPGRADEPACKAGEUPGRADE_BUTTON_HELP");
			} else if (upState == UpgradePackageState.INSTALL_NOT_COMPLETED) {
				titleKey = "UPGRADE_PACKAGE_INSTALL_NOT_COMPLETED_TITLE";
				view.setHelpTag("SOFTWAREMANAGER_UPGRADEPACKAGEINSTALL_BUTTON_HELP");
			} else if (upState == UpgradePackageState.INSTALL_COMPLETED) {
				titleKey = "UPGRADE_PACKAGE_INSTALL_COMPLETED_TITLE";
				view.setHelpTag("SOFTWAREMANAGER_UPGRADEPACKAGEUPGRADE_BUTTON_HELP");
			} else if (upState == UpgradePackageState.UPGRADE_EXECUTING) {
				titleKey = "UPGRADE_PACKAGE_UPGRADE_EXCEUTING_TITLE";
				view.setHelpTag("SOFTWAREMANAGER_UPGRADEPACKAGEUPGRADE_BUTTON_HELP");
			} else if (upState == UpgradePackageState.UPGRADE_COMPLETED) {
				titleKey = "UPGRADE_PACKAGE_UPGRADE_COMPLETED_TITLE";
				view.setHelpTag("SOFTWAREMANAGER_UPGRADEPACKAGEPROPERTIES_BUTTON_HELP");
			} else if (upState == UpgradePackageState.AWAITING_CONFIRMATION) {
				titleKey = "UPGRADE_PACKAGE_CONFIRM_TITLE";
				view.setHelpTag("SOFTWAREMANAGER_UPGRADEPACKAGECONFIRM_BUTTON_HELP");
			} else if (upState == UpgradePackageState.ONLY_DELETEABLE) {
				titleKey = "UPGRADE_PACKAGE_PROPERTIES_TITLE";
				view.setHelpTag("SOFTWAREMANAGER_UPGRADEPACKAGEPROPERTIES_BUTTON_HELP");
			} else {
				titleKey = "UPGRADE_PACKAGE_PROPERTIES_TITLE";
				view.setHelpTag("SOFTWAREMANAGER_UPGRADEPACKAGEPROPERTIES_BUTTON_HELP");				
				Log.logError("New upgrade package state encountered = " + upState);
			}
		} else {
			titleKey = "UPGRADE_PACKAGE_CREATE_TITLE"; 
			view.setHelpTag("SOFTWAREMANAGER_UPGRADEPACKAGEPROPERTIES_BUTTON_HELP");
		}

		getApplication().setTitle(titleKey, null);
	}

	protected void finishFailedTransaction(Transaction transaction, String logMessage, Exception exception) {
		finishFailedTransaction(this, transaction, logMessage, exception);
	}

	public static void finishFailedTransaction(AbstractController controller, Transaction transaction,
			String logMessage, Exception exception) {
		// Rollback and end are tried one after the other, and each failure is only logged, so
		// neither hides the original error. With no transaction, the passed exception is logged as
		// an error instead.
		if (logMessage != null)
			Log.log(Log.TRACE_FLOW, logMessage);

		if (transaction != null) {
			try {
				transaction.rollback();
			} catch (CSException eRollback) {
				Log.logError("Secondary Error rolling back transaction", eRollback);
			}
			try {
				transaction.end();
			} catch (CSException eEndTransaction) {
				Log.logError("Secondary Error ending transaction", eEndTransaction);
			}
		} else {
			Log.logError("Error during UpgradePackage install/upgrade", exception);
		}

	}

	/**
	 * 
	 * @param messageType
	 *            valid values: <i>JOptionPane.ERROR_MESSAGE<br>
	 *            JOptionPane.INFORMATION_MESSAGE<br>
	 *            JOptionPane.WARNING_MESSAGE<br>
	 *            JOptionPane.QUESTION_MESSAGE<br>
	 *            JOptionPane.PLAIN_MESSAGE</i>
	 */
	public static int showOptionDialog(AbstractController controller, String msgKey, Object[] msgArgs,
			String titleKey, Object[] titleArgs, int optionType, int messageType, String iconName, Object[] options,
			Object initialValue) {

		// Both strings are resolved through the controller's resource lookup. The dialog has no
		// parent component, and the return value is the chosen option's index, or
		// JOptionPane.CLOSED_OPTION when the dialog is closed.
		Icon icon = IconHelper.createIcon(iconName);
		String msg = controller.getString(msgKey, msgArgs);
		String title = controller.getString(titleKey, titleArgs);
		return JOptionPane.showOptionDialog(null, msg, title, optionType, messageType, icon, options, initialValue);
	}

	private static class DeleteThread extends Thread {
		private final UpgradePackageController controller;

		public DeleteThread(UpgradePackageController controller) {
			this.controller = controller;
		}

		public void run() {
			// deleting is set before ProgressThread starts, so the monitor loop runs from the
			// start.
			controller.view.setDeleteEnabled(false);
			controller.view.setInstallEnabled(false);
			controller.deleting = true;
			new ProgressThread(controller).start();

			Transaction deleteMoTransaction = null;

			try {
				deleteMoTransaction = new Transaction(TRANSACTION_TIMEOUT);
				// On success the DN is sent as UP_DELETED_NOTIFICATION.
				controller.upgradePackageMo.delete(deleteMoTransaction.session);
				deleteMoTransaction.commit();
				deleteMoTransaction.end();

                String notificationType = UP_DELETED_NOTIFICATION;
                String notificationLdn = controller.upgradePackageMo.getDN();
                
                Log.logNotify("Performing sendEmNotification('Delete') "+notificationLdn);
                controller.sendNotification(notificationType, notificationLdn);

			} catch (CSException e) {
				// On failure the flag is cleared before the error is reported, which ends the
				// progress monitor loop.
				controller.deleting = false;
				controller.reportException(e, "UP_DELETE_ERROR_MSG", null);
				controller.finishFailedTransaction(deleteMoTransaction, "Deletion of UpgradePackageMO "
						+ controller.upgradePackageMo.getDN() + " failed",e);
			}

			// Cleared in both paths, which ends the ProgressThread loop.
			controller.deleting = false;

			// The dialog is closed after every delete attempt, whether it succeeded or failed; a
			// NullPointerException while closing is ignored.
			try {
				controller.viewClosing();
			} catch (NullPointerException e) {
			}
		}
	}

	private static class ProgressThread extends Thread {
		private final UpgradePackageController controller;

		public ProgressThread(UpgradePackageController controller) {
			this.controller = controller;
		}

		public void run() {

			// The monitor pops up at once and sweeps while deleting is true. Values go from 0 to
			// 98 and restart at 0, one step every 12 ms, so one sweep takes about 1.2 seconds.
			EmasProgressMonitor pm = new EmasProgressMonitor(null, controller.progressBarTitle,
					controller.progressBarMessage, controller.upgradePackageMo.getDN(), 0, 100);
			int progressCount = 0;
			pm.setMillisToPopup(0);
			pm.setMillisToDecideToPopup(0);

			while (controller.deleting) {
				if (progressCount == 99) {
					progressCount = 0;
					pm.resetProgressBar();
				}
				pm.setProgress(progressCount++);
				try {
					sleep(12);
				} catch (InterruptedException e) {
				}
			}
			pm.close();
		}
	}
	
	private static class CreateThread extends Thread {
        private final UpgradePackageController controller;

        public CreateThread(UpgradePackageController controller) {
            this.controller = controller;
        }

        /**
         * The monitor thread starts first, then creation runs on this thread. The monitor stops
         * when createUpgradePackage sets isCreateNewUpgradePackage to false.
         */
        public void run() {
            
            (new CreateProgressThread(controller)).start();
            controller.createUpgradePackage();
        }
    }
	
	private static class CreateProgressThread extends Thread {
        private final UpgradePackageController controller;

        public CreateProgressThread(UpgradePackageController controller) {
            this.controller = controller;
        }

        public void run() {

            // Same sweep as ProgressThread, but the loop runs while isCreateNewUpgradePackage is
            // true. The note is empty because the DN is not known yet.
            EmasProgressMonitor pm = new EmasProgressMonitor(null, controller.createProgressBarTitle,
                    controller.createProgressBarMessage, "", 0, 100);
            int progressCount = 0;
            pm.setMillisToPopup(0);
            pm.setMillisToDecideToPopup(0);

            while (controller.isCreateNewUpgradePackage) {
                if (progressCount == 99) {
                    progressCount = 0;
                    pm.resetProgressBar();
                }
                pm.setProgress(progressCount++);
                try {
                    sleep(12);
                } catch (InterruptedException e) {
                }
            }
            pm.close();
        }
    }

	private void refreshAll() {
		// Supported types are read first, so the button states set during the attribute display
		// use them. The three lists are then rebuilt from the MO.
		updateSupportedUpgradeTypes();
		readAndShowMoAttributes(false);
		setResultActionDataList(true);
		setLoadModuleList();
        setBasedOnUpgradePackageList();
	}

	@SuppressWarnings("unchecked")
	private void setResultActionDataList(boolean showOnlyLastAction) {
		Struct[] infoSeq = null;
		// The item list is cleared even when the method then returns for a missing MO. On any
		// exception the view keeps its previous items.
		itemListActionResult.clear();
		if (upgradePackageMo == null)
			return;
		try {
			infoSeq = (Struct[]) upgradePackageMo.getAttribute("actionResult");

			Integer actionId = null;

			// Space, tab and newline as character constants. Tabs become spaces in both texts and
			// newlines become spaces in info, while newlines in additionalInfo are kept so
			// addItemsToList can break lines at them.
			char charWhiteSpace = 0x20;

			char charTabulation = 0x09;

			char charNewLine = 0x0a;

			if (infoSeq != null && infoSeq.length != 0) {
				for (int i = 0; i < infoSeq.length; i++) {
					Integer aInvokedActionInteger = null;
					InvokedAction aInvokedAction = null;
					try {
						// Unknown action or info codes fall back to text holding the raw number
						// rather than aborting the entry.
						aInvokedActionInteger = (Integer) infoSeq[i].getElementValue("typeOfInvokedAction");
						aInvokedAction = InvokedAction.get(aInvokedActionInteger);
						nameOfActionInText = getString(aInvokedAction.toString(), null);
					} catch (Exception e) {
						nameOfActionInText = "ActionResultData typeOfInvokedAction undefined: "
								+ aInvokedActionInteger;
					}
					Integer myInfo = null;
					try {
						myInfo = (Integer) infoSeq[i].getElementValue("info");
						infoText = getString(Information.get(myInfo).toString(), null);
					} catch (Exception e) {
						infoText = "ActionResultData info undefined: " + myInfo;
					}
					additionalText = (String) infoSeq[i].getElementValue("additionalInfo");
					additionalText = additionalText.replace(charTabulation, charWhiteSpace);
					infoText = infoText.replace(charTabulation, charWhiteSpace);
					infoText = infoText.replace(charNewLine, charWhiteSpace);
					timeText = (String) infoSeq[i].getElementValue("time");
					timeText = (new TimeConverter()).formatTime(timeText);
					actionId = (Integer) infoSeq[i].getElementValue("actionId");
					actionId_text = actionId.toString();

					// With lastActionIdentity 7 and entries with ids 6 and 7, only entry 7 is
					// listed. Before any action in this dialog, lastActionIdentity is null and
					// every entry is listed.
					if (showOnlyLastAction && (lastActionIdentity != null) && (actionId != null)) {
						if (lastActionIdentity.compareTo(actionId) == 0) {
							addItemsToList();
						}
					} else
						addItemsToList();
				}

			}

			// The list items are replaced and the list is made visible again, undoing
			// setVisible(false) in the handlers.
			view.actionResultList.removeAllItems();
			view.setFocusInTabbebPane("actionResult");
			view.actionResultList.addItems((String[]) itemListActionResult.toArray(new String[0]));
			view.actionResultList.setVisible(true);
			view.basePanel.validate();
		} catch (Exception e) {
			Log.logError("Error setting value to action result data list", e);
		}
	}

	private void setLoadModuleList() {
		if (upgradePackageMo == null)
			return;

		Vector itemList = new Vector();
		String item = null;

		MOProxy[] loadMuduleSeq = null;

		try {
			// Each load module is another MO whose guiName and file path are read remotely and
			// formatted into one line. Any failure aborts the whole list and is only logged.
			loadMuduleSeq = (MOProxy[]) upgradePackageMo.getAttribute("loadModuleList");
			String guiName = null;
			String filePath = null;
			if (loadMuduleSeq != null && loadMuduleSeq.length != 0) {
				for (int i = 0; i < loadMuduleSeq.length; i++) {
					guiName = (String) loadMuduleSeq[i].getAttribute("guiName", null);
					filePath = (String) loadMuduleSeq[i].getAttribute("loadModuleFilePath", null);
					item = getString("TEXT_FROM_GUINAME_FILE_PATH", new Object[] { guiName, filePath });
					itemList.add(item);
				}
			}
			view.loadModuleList.removeAllItems();
			view.setFocusInTabbebPane("loadModuleList");
			view.loadModuleList.addItems((String[]) itemList.toArray(new String[0]));
		} catch (Exception exep) {
			Log.logError("Error setting value to loadModuleList", exep);
		}

	}

	private void setBasedOnUpgradePackageList() {
		if (upgradePackageMo == null)
			return;

		Vector itemList = new Vector();
		String item = null;

		Struct[] basedOnUpSeq = null;
		try {

			// Each based-on package Struct gives one line formatted from its product name, number
			// and revision.
			basedOnUpSeq = (Struct[]) upgradePackageMo.getAttribute("basedOnUpgradePackages");

			if (basedOnUpSeq != null && basedOnUpSeq.length != 0) {
				for (int i = 0; i < basedOnUpSeq.length; i++) {
					item = getString("TEXT_FROMNAME_NUMER_REVISION", new Object[] {
							basedOnUpSeq[i].getElementValue("productName"),
							basedOnUpSeq[i].getElementValue("productNumber"),
							basedOnUpSeq[i].getElementValue("productRevision") });
					itemList.add(item);
				}
			}
			view.basedOnUpgradePackageList.removeAllItems();
			view.setFocusInTabbebPane("basedOnUpgradePackages");
			view.basedOnUpgradePackageList.addItems((String[]) itemList.toArray(new String[0]));
		} catch (Exception exep) {
			Log.logError("Error setting value to basedOnUpgradePackageList", exep);
		}
	}

	@SuppressWarnings("unchecked")
	private void showNotDeletableMessage() {
		try {
			// Builds two lists of tab-indented, newline-terminated lines: the preventing
			// configuration versions, and the preventing packages as name, number and revision.
			// They fill the two message arguments.
			String[] deletePreventingCVs = (String[]) upgradePackageMo.getAttribute("deletePreventingCVs");

			StringBuffer message = new StringBuffer();
			StringBuffer message2 = new StringBuffer();
			for (int i = 0; i < deletePreventingCVs.length; i++) {
				String delPrevCV = "\t" + deletePreventingCVs[i] + "\n";
				message.append(delPrevCV);
			}

			Struct[] adminData = (Struct[]) upgradePackageMo.getAttribute("deletePreventingUPs");

			if (adminData != null && adminData.length != 0) {
				for (int i = 0; i < adminData.length; i++) {
					message2.append("\t" + (String) adminData[i].getElementValue("productName") + " "
							+ (String) adminData[i].getElementValue("productNumber") + " "
							+ (String) adminData[i].getElementValue("productRevision") + "\n");
				}
			}

			String[] messageArgs = { message.toString(), message2.toString() };
			showMessageDialog("UP_DELETE_ERROR_REFERENCED_BY_CV_MSG", messageArgs, "GSL_ERROR", null,
					JOptionPane.ERROR_MESSAGE, null);
		} catch (CSException e) {
			reportException(e, "ERROR_GET", null);
			Log.logError("Error getting attribute", e);
		} catch (Exception e) {
			Log.logError("Error getting attribute", e);
		}
	}

	@SuppressWarnings("unchecked")
	private void addItemsToList() {
		// Adds one entry as type, time, info, the additionalInfo header, the wrapped text,
		// actionId, a separator and a blank line.
		int beginIndex = 0;
		int endIndex = MAX_LENGTH;
		int endOnNewLine = 0;
		int endOnSpace = 0;
		int endOnMax = 0;
		int txtLen = additionalText.length();

		itemListActionResult.add("typeOfInvokedAction: " + nameOfActionInText);
		itemListActionResult.add("time: " + timeText);
		itemListActionResult.add("info: " + infoText);
		itemListActionResult.add("additionalInfo: ");
		// Text of exactly 120 characters is not wrapped. In a longer text, each 120-character
		// window is cut at its first newline, else at its last space (the separator is dropped),
		// else hard at 120. The rest is added last.
		if ((txtLen) > MAX_LENGTH) {
			// Example, 300 characters with spaces at 100 and 210: the first window is cut at 100,
			// begin becomes 101 and end 221. The next window is cut at 210, begin becomes 211 and
			// end 331. 331 exceeds 300, so the loop exits and characters 211–299 form the last
			// line.
			while (txtLen >= endIndex) {
				String tmpString = additionalText.substring(beginIndex, endIndex);
				if (tmpString.lastIndexOf("\n") != -1) {
					endOnNewLine = tmpString.indexOf("\n");
					itemListActionResult.add(tmpString.substring(0, endOnNewLine));
					beginIndex = beginIndex + endOnNewLine + 1;
					endIndex = beginIndex + MAX_LENGTH;
				} else if (tmpString.lastIndexOf(" ") != -1) {
					endOnSpace = tmpString.lastIndexOf(" ");
					itemListActionResult.add(tmpString.substring(0, endOnSpace));
					beginIndex = beginIndex + endOnSpace + 1;
					endIndex = beginIndex + MAX_LENGTH;
				} else {
					endOnMax = (tmpString.length() > MAX_LENGTH) ? MAX_LENGTH : tmpString.length();
					itemListActionResult.add(tmpString.substring(0, endOnMax));
					beginIndex = beginIndex + endOnMax;
					endIndex = beginIndex + MAX_LENGTH;
				}
			}
			itemListActionResult.add(additionalText.substring(beginIndex, txtLen));
		} else {
			itemListActionResult.add(additionalText);
		}
		itemListActionResult.add("actionId: " + actionId_text);
		itemListActionResult.add("======================================================");
		itemListActionResult.add("");
	}

	private void setEntryFieldStatus() {
		// The status is true when no install or upgrade executes and no verify is pending. It
		// relies on upState having been set by setButtonStatus.
		boolean status = !upState.equals(UpgradePackageState.INSTALL_EXECUTING)
				&& !upState.equals(UpgradePackageState.UPGRADE_EXECUTING) && !verifyButtonPressed;
		view.disableAllentryFields(status);
	}

	/**
	 * Builds an LDN whose UpgradePackage id is taken from the file name in the
	 * given path, without its extension. If that LDN already exists, a suffix
	 * "_n" is appended until an unused LDN is found.
	 * 
	 * @param oldLDN
	 *            the default LDN of the new MO
	 * @param upFilePath
	 *            the file path entered by the user
	 * @return the new LDN, or oldLDN if no id can be derived from the path
	 */
	private String generateLdnBasedOnXmlFileName(String oldLDN, String upFilePath) {
		// No Changes;used to set LDN based only on upgradePackageId
		if (upFilePath == null || upFilePath.equals(""))
			return oldLDN;

		String newLDN = "";
		String upgradePackageId = "";
		try {
			// The id is the text after the last '/', or after the last '\' when there is no '/'. A
			// path ending in a separator returns the default LDN.
			int index = upFilePath.lastIndexOf("/");
			if (index < 0) {
				index = upFilePath.lastIndexOf("\\");
			}

			// checking if it is a file path
			if (index >= 0) {
				upgradePackageId = upFilePath.substring(index + 1);
				if (upgradePackageId.length() == 0)
					return oldLDN;
			} else { // it is maybe an upgradePackageId
				upgradePackageId = upFilePath;
			}
			// discarding the file extension
			index = upgradePackageId.lastIndexOf(".");
			// Only the last extension is removed, so "a.b.xml" gives "a.b". A name like ".xml"
			// becomes empty and returns the default LDN.
			if (index >= 0) {
				upgradePackageId = upgradePackageId.substring(0, index);
			}
			if (upgradePackageId.equals("")) {
				return oldLDN;
			}

			// Everything up to the last '=' of the default LDN is kept, and the derived id
			// replaces what followed it.
			String oldLDNwithoutId = oldLDN.substring(0, oldLDN.lastIndexOf("=") + 1);
			newLDN = oldLDNwithoutId + upgradePackageId;

			if (ldnExists(newLDN)) {
				// On a clash the suffix starts at the existing UpgradePackage count plus one. With
				// three packages, "pkg" becomes "pkg_4". If that exists too, the old suffix is
				// stripped and the number raised: "pkg_5", and so on.
				int uniqueNumber = swManagementMO.getChildren(1, "UpgradePackage", "").length + 1;
				upgradePackageId = upgradePackageId + "_" + uniqueNumber;
				newLDN = oldLDNwithoutId + upgradePackageId;

				while (ldnExists(newLDN)) {
					uniqueNumber++;
					upgradePackageId = upgradePackageId.substring(0, upgradePackageId.lastIndexOf("_"));
					upgradePackageId = upgradePackageId + "_" + uniqueNumber;
					newLDN = oldLDNwithoutId + upgradePackageId;
				}
			}
			return newLDN;
		} catch (Exception e) {
			return oldLDN;
		}
	}

	/**
	 * Returns true if an MO with the given LDN exists, otherwise false.
	 */
	private boolean ldnExists(String ldn) throws Exception {
		MOProxy mo = new MOProxy(ldn);
		return mo.isExisting();
	}

	private String[] getButtonsForUpgrade() {
		try {
			// Both types allowed gives soft, hard and cancel, with soft preselected. Only
			// reboot-node gives hard and cancel, with hard preselected. Only upgrade gives soft
			// and cancel, keeping the soft default. Neither returns null. Each case also sets
			// messageUpgrade for the dialog.
			String[] myButtons = { getString("UP_SOFT_UPGRADE", null), getString("UP_HARD_UPGRADE", null), getString("GSL_CANCEL", null) };
            defaultButtonForUpgrade = getString("UP_SOFT_UPGRADE", null);
			Object[] messageArgs = { view.getUpFilePath() };
            if (rebootNodeUpgradeAllowed && upgradeAllowed) {
                messageUpgrade = getString("UP_UPGRADE_CONFIRM_MSG", messageArgs) + getString("UP_UPGRADE_SOFT", null)
                        + getString("UP_UPGRADE_HARD", null);
			} else if (rebootNodeUpgradeAllowed) {
				messageUpgrade = getString("UP_UPGRADE_CONFIRM_MSG", messageArgs) + getString("UP_UPGRADE_HARD", null);
                myButtons = new String[2];
                myButtons[0] = getString("UP_HARD_UPGRADE", null);
                myButtons[1] = getString("GSL_CANCEL", null);
                defaultButtonForUpgrade = getString("UP_HARD_UPGRADE", null);
            } else if (upgradeAllowed) {
				messageUpgrade = getString("UP_UPGRADE_CONFIRM_MSG", messageArgs) + getString("UP_UPGRADE_SOFT", null);
				myButtons = new String[2];
				myButtons[0] = getString("UP_SOFT_UPGRADE", null);
				myButtons[1] = getString("GSL_CANCEL", null);
			} else {
				return null;
			}
			
			return myButtons;
		} catch (Exception e) {
			reportException(e, "ERROR_GET", null);
			Log.logError("Error getting attribute", e);
			return null;
		}
	}

}
