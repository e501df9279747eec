package se.elnolia.cello.nex.viewservices;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.logging.Level;

import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.nex.ConfigurationI;
import se.elnolia.cello.nex.NexLog;
import se.elnolia.cello.nex.UI;
import se.elnolia.cello.nex.gui.view.GuiView;
import se.elnolia.cello.nex.gui.view.MoDeleteListener;
import se.elnolia.cello.nex.toolservices.NexEvent;
import se.elnolia.cello.nex.toolservices.ToolServicesI;
import se.elnolia.cello.nex.viewservices.model.TreeNodeData;
import se.elnolia.cello.nex.viewservices.model.ViewElement;
import se.elnolia.cello.nex.viewservices.model.XmlModel;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.Transaction;

/**
 * The views NEX offers, read from their view files: the containment view shipped with NEX, the
 * view files of the node's view list (load modules on the node's web server: jar files of view
 * files, or view files) and the view files the user imported. A view is named by its file name
 * without ".xml".
 */
public class ViewServices implements ViewServicesI, ViewInfoI {

	public static final String CONTAINMENT_VIEW = "Containment (MOM based)";
	private static final String CONTAINMENT_VIEW_FILE = "se/elnolia/cello/nex/viewservices/Containment.xml";

	private final ToolServicesI toolServices;
	private final ConfigurationI configuration;
	private final Map<String, XmlModel> views = new LinkedHashMap<String, XmlModel>();
	private UI ui;

	public ViewServices(ToolServicesI aToolServices, ConfigurationI aConfiguration) {
		toolServices = aToolServices;
		configuration = aConfiguration;
		try {
			views.put(CONTAINMENT_VIEW, new XmlModel(new InputSource(getClass().getClassLoader()
					.getResourceAsStream(CONTAINMENT_VIEW_FILE)), toolServices, true));
		} catch (Exception e) {
			NexLog.logger().log(Level.SEVERE, "The containment view file could not be read.\n" + NexLog.stackToString(e));
		}
		readViewList();
		for (String path : configuration.readImportedViewPaths()) {
			try {
				InputStream in = new File(path).toURI().toURL().openStream();
				try {
					addView(new File(path).getName(), in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				NexLog.logger().warning("Imported view " + path + " could not be read: " + e);
			}
		}
	}

	/** The view files of the load modules that the node's view list names. */
	private void readViewList() {
		URL listUrl = configuration.getViewListURL();
		if (null == listUrl) {
			return;
		}
		try {
			InputStream in = listUrl.openStream();
			NodeList loadModules;
			try {
				loadModules = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
						.getElementsByTagName("loadmodule");
			} finally {
				in.close();
			}
			for (int i = 0; i < loadModules.getLength(); i++) {
				String path = ((Element) loadModules.item(i)).getAttribute("path");
				URL url = new URL(configuration.getViewRepositoryRoot(), path);
				if (path.endsWith(".xml")) {
					InputStream viewIn = url.openStream();
					try {
						addView(new File(path).getName(), viewIn);
					} finally {
						viewIn.close();
					}
				} else {
					JarInputStream jar = new JarInputStream(url.openStream());
					try {
						for (JarEntry entry = jar.getNextJarEntry(); entry != null; entry = jar.getNextJarEntry()) {
							if (entry.getName().endsWith(".xml")) {
								addView(new File(entry.getName()).getName(), jar);
							}
						}
					} finally {
						jar.close();
					}
				}
			}
		} catch (Exception e) {
			NexLog.logger().info("No view list read from " + listUrl + ": " + e);
		}
	}

	/** Reads one view file (without closing the stream); a file that is no valid view is left out. */
	private void addView(String fileName, InputStream in) {
		String name = fileName.substring(0, fileName.length() - ".xml".length());
		try {
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				content.write(buffer, 0, n);
			}
			views.put(name, new XmlModel(new InputSource(new ByteArrayInputStream(content.toByteArray())),
					toolServices, true));
		} catch (Exception e) {
			NexLog.logger().warning("The view file " + fileName + " is no valid view: " + e);
		}
	}

	public ViewInfoI getViewInfo() {
		return this;
	}

	public Collection<String> getViewsForMoClass(String moClass) {
		Collection<String> names = new ArrayList<String>();
		for (Map.Entry<String, XmlModel> view : views.entrySet()) {
			if (view.getValue().getTopMoClasses().contains(moClass)) {
				names.add(view.getKey());
			}
		}
		return names;
	}

	public String getDescription(String viewName) {
		XmlModel model = views.get(viewName);
		return model == null ? null : model.getDescription();
	}

	/**
	 * The containment view starts at the node's root MO and then shows the MOs of the LDNs; another
	 * view starts at the MO of the LDN, or at the first MO its top filters find. LDNs without a view
	 * name (NEX reused by another tool) open in the containment view, as at NEX's start.
	 */
	public void startView(String viewName, String ldn) {
		if (null == viewName) {
			viewName = CONTAINMENT_VIEW;
		}
		final XmlModel model = views.get(viewName);
		if (null == model) {
			ui.setMessage("The view " + viewName + " is not known.", "Known views: " + views.keySet(), false);
			return;
		}
		final Collection<String> ldns = new ArrayList<String>();
		if (null != ldn && ldn.length() > 0) {
			ldns.addAll(Arrays.asList(ldn.split(";")));
		}
		try {
			TreeNodeData topData = (TreeNodeData) model.getTopViewElementData();
			Mo root = toolServices.getNodeServices().getNode().getCmService().getRootMo();
			Mo top;
			if (CONTAINMENT_VIEW.equals(viewName) || ldns.isEmpty()) {
				ViewElement rootElement = new ViewElement(model, topData, root.getLdn(), root.getType(), false, toolServices);
				Collection<Mo> found = rootElement.find(topData.getQueries(), root.getLdn());
				if (found.isEmpty()) {
					ui.setMessage("The view " + viewName + " has no MO to start at.", "No MO on the node matches its top filters.", false);
					return;
				}
				top = found.iterator().next();
			} else {
				top = toolServices.getNodeServices().getNode().getCmService().getMo(ldns.iterator().next());
			}
			final ViewElement topElement = new ViewElement(model, topData, top.getLdn(), top.getType(), false, toolServices);
			final GuiView view = new GuiView(viewName);
			// Built in the calling thread: its embedded applications reach the node as they start,
			// which they do off the event thread. Shown on the event thread.
			view.setOwnerFrameI(ui);
			view.init(topElement, model, model.getEmbeddedClassNames(), ui, toolServices, ViewServices.this);
			Runnable starter = new Runnable() {
				public void run() {
					ui.showView(view);
					if (CONTAINMENT_VIEW.equals(view.getName()) && !ldns.isEmpty()) {
						view.selectLDNs(ldns);
					} else {
						view.expandToLevel(model.getExpandLevel());
					}
				}
			};
			if (SwingUtilities.isEventDispatchThread()) {
				starter.run();
			} else {
				SwingUtilities.invokeAndWait(starter);
			}
		} catch (Exception e) {
			NexLog.logger().log(Level.WARNING, "The view " + viewName + " could not be started.\n" + NexLog.stackToString(e));
			ui.setMessage("The view " + viewName + " could not be started.", e, false);
		}
	}

	public void setUI(UI anUi) {
		ui = anUi;
	}

	/** The view services hold nothing that must be stored before NEX closes. */
	public void prepareClose() {
	}

	public void destroy() {
		views.clear();
	}

	/**
	 * Deletes the MOs on the node in one transaction and tells the views (MO_DELETED notification
	 * with the deleted LDNs) so they drop their rows.
	 */
	public void deleteMos(String ldns) {
		if (null == ldns || ldns.length() == 0) {
			return;
		}
		Transaction transaction = null;
		try {
			transaction = new Transaction();
			for (String ldn : ldns.split(";")) {
				new MOProxy(ldn).delete(transaction.session);
			}
			transaction.commit();
			transaction.end();
		} catch (CSException e) {
			try {
				if (null != transaction) {
					transaction.rollback();
					transaction.end();
				}
			} catch (CSException e1) {
				NexLog.logger().warning("Rollback failed: " + e1);
			}
			ui.setMessage("The MOs could not be deleted.", ldns, e, false);
			return;
		}
		NexEvent event = new NexEvent(MoDeleteListener.MO_DELETED_NOTIFICATION, this, 0);
		event.setUserData(ldns);
		toolServices.sendEmNotification(event);
		ui.setStatusMessage("Deleted " + ldns);
	}
}
