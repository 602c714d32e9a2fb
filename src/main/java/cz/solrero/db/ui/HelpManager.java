package cz.solrero.db.ui;

import cz.solrero.tools.SPConfigure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Sprava kontextove napovedy aplikace.
 * <p>
 * Pro kazdou aplikaci (appId, napr. "PO") je jedna instance s aktualnim tematem napovedy
 * (setHelpTopicId, napr. "309.htm"), ktere nastavuji moduly a dialogy pri aktivaci.
 * installHelp navaze na okno klavesu F1, invokeHelp otevre stranku aktualniho tematu.
 * Stranky se hledaji v adresari z konfigurace "help.&lt;appId&gt;.dir" (vychozi
 * "help/&lt;appId&gt;"); chybi-li stranka, zobrazi se aspon nazev tematu.
 */
public class HelpManager {

	/** identifikator instance pro okna bez urcene aplikace */
	public static final String ZAKLADNI_APP_ID = "";

	private static final String AKCE_NAPOVEDA = "HelpManager.napoveda";

	/**
	 * appId to instance. The static methods that change it are synchronized.
	 */
	private static HashMap instance = new HashMap();
	private static String defaulAppId = null;

	private String appId;
	private String helpTopicId = null;
	private JDialog okno = null;
	private JEditorPane stranka = null;

	protected HelpManager(String appId) {
		this.appId = appId;
	}

	/**
	 * Instance napovedy aplikace appId; null, neni-li pro ni napoveda nainstalovana.
	 */
	public static synchronized HelpManager getInstance(String appId) {
		// A null appId means the default instance, which getInstance() creates when needed.
		if (appId == null) {
			return getInstance();
		}
		// Unlike installHelp, this never creates an instance and returns null for an unknown
		// appId.
		return (HelpManager) instance.get(appId);
	}

	/**
	 * Instance napovedy vychozi aplikace (prvni nainstalovane); vzdy existuje.
	 */
	public static synchronized HelpManager getInstance() {
		// Until the first install with an appId, the default instance lives under ZAKLADNI_APP_ID.
		String id = defaulAppId != null ? defaulAppId : ZAKLADNI_APP_ID;
		HelpManager hm = (HelpManager) instance.get(id);
		if (hm == null) {
			hm = new HelpManager(id);
			instance.put(id, hm);
		}
		return hm;
	}

	/**
	 * Identifikator vychozi aplikace napovedy (prvni, pro kterou byla napoveda nainstalovana).
	 */
	public static String getDefaulAppId() {
		return defaulAppId;
	}

	/**
	 * Nainstaluje napovedu aplikace appId na okno (nebo komponentu): klavesa F1 otevre stranku
	 * aktualniho tematu.
	 */
	public static synchronized HelpManager installHelp(Component c, String appId) {
		HelpManager hm;
		if (appId == null) {
			hm = getInstance();
		}
		else {
			hm = (HelpManager) instance.get(appId);
			if (hm == null) {
				hm = new HelpManager(appId);
				instance.put(appId, hm);
			}
			// The first appId installed becomes the default for good. The instance under
			// ZAKLADNI_APP_ID is removed, so getInstance() returns this one from then on.
			if (defaulAppId == null) {
				defaulAppId = appId;
				// instance zalozena pred instalaci (bez aplikace) prenese sve tema
				HelpManager zakladni = (HelpManager) instance.remove(ZAKLADNI_APP_ID);
				if (zakladni != null && hm.helpTopicId == null) {
					hm.helpTopicId = zakladni.helpTopicId;
				}
			}
		}
		JComponent cil = null;
		// Windows bind F1 on their root pane, so the key works wherever focus is in the window.
		if (c instanceof RootPaneContainer) {
			cil = ((RootPaneContainer) c).getRootPane();
		}
		else if (c instanceof JComponent) {
			cil = (JComponent) c;
		}
		if (cil != null) {
			final HelpManager napoveda = hm;
			// The fixed action key means installing again on the same component replaces the
			// earlier binding.
			cil.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), AKCE_NAPOVEDA);
			cil.getActionMap().put(AKCE_NAPOVEDA, new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					// A source that is not a Component gives an ownerless help window.
					Component zdroj = e.getSource() instanceof Component ? (Component) e.getSource() : null;
					napoveda.invokeHelp(zdroj);
				}
			});
		}
		return hm;
	}

	public String getAppId() {
		return appId;
	}

	/**
	 * Nastavi aktualni tema napovedy (jmeno stranky, napr. "309.htm").
	 */
	public void setHelpTopicId(Object helpTopicId) {
		// Any object is stored by its toString().
		this.helpTopicId = helpTopicId != null ? helpTopicId.toString() : null;
	}

	public String getHelpTopicId() {
		return helpTopicId;
	}

	/**
	 * Adresar (nebo URL) se strankami napovedy aplikace.
	 */
	public String getHelpDir() {
		// For appId "PO" the key is "help.PO.dir" with default "help/PO" (platform separator). A
		// null or empty appId uses "help.dir" and "help".
		String vychozi = appId != null && appId.length() > 0 ? "help" + File.separator + appId : "help";
		String klic = appId != null && appId.length() > 0 ? "help." + appId + ".dir" : "help.dir";
		try {
			return SPConfigure.getConfig().get(klic, vychozi);
		}
		catch (Exception ex) {
			return vychozi;
		}
	}

	/**
	 * Adresa stranky tematu; null, stranka-li neexistuje.
	 */
	public URL getTopicURL(String topic) {
		if (topic == null || topic.length() == 0) {
			return null;
		}
		String adresar = getHelpDir();
		// tema muze odkazovat na misto ve strance ("309.htm#cast")
		String kotva = "";
		// "309.htm#cast" becomes topic "309.htm" and kotva "#cast"; the anchor is appended only
		// after the page is found.
		if (topic.indexOf('#') >= 0) {
			kotva = topic.substring(topic.indexOf('#'));
			topic = topic.substring(0, topic.indexOf('#'));
		}
		try {
			// A directory containing "://" after its first character is treated as a URL. Its page
			// counts as present only if a stream can be opened.
			if (adresar.indexOf("://") > 0) {
				URL url = new URL(adresar.endsWith("/") ? adresar + topic : adresar + "/" + topic);
				InputStream is = url.openStream();
				is.close();
				return new URL(url.toString() + kotva);
			}
			// A relative directory resolves against the working directory.
			File f = new File(adresar, topic);
			if (f.isFile()) {
				return new URL(f.toURI().toURL().toString() + kotva);
			}
		}
		catch (Exception ex) {
			// Any failure returns null, so invokeHelp shows the message instead of a page.
			return null;
		}
		return null;
	}

	/**
	 * Otevre stranku aktualniho tematu napovedy.
	 */
	public void invokeHelp() {
		invokeHelp(null);
	}

	/**
	 * Otevre stranku aktualniho tematu napovedy nad oknem komponenty; chybi-li stranka,
	 * zobrazi nazev tematu.
	 */
	public void invokeHelp(Component kde) {
		String tema = getHelpTopicId();
		URL url = getTopicURL(tema);
		if (url == null) {
			String zprava = tema != null
					? "Stránka nápovědy k tématu \"" + tema + "\" není k dispozici."
					: "Pro toto místo programu není nápověda k dispozici.";
			JOptionPane.showMessageDialog(kde, zprava, "Nápověda", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		zobrazStranku(url, kde);
	}

	protected void zobrazStranku(URL url, Component kde) {
		Window vlastnik = kde != null ? SwingUtilities.getWindowAncestor(kde) : null;
		if (kde instanceof Window) {
			vlastnik = (Window) kde;
		}
		// For a root pane the owner is the window around it.
		if (kde instanceof JRootPane) {
			vlastnik = SwingUtilities.getWindowAncestor(kde);
		}
		// A JDialog's owner is fixed at construction, so the help window is reused only while the
		// owner stays the same and is otherwise rebuilt.
		if (okno == null || okno.getOwner() != vlastnik) {
			if (okno != null) {
				okno.dispose();
			}
			if (vlastnik instanceof Dialog) {
				okno = new JDialog((Dialog) vlastnik, "Nápověda", false);
			}
			else if (vlastnik instanceof Frame) {
				okno = new JDialog((Frame) vlastnik, "Nápověda", false);
			}
			else {
				// The Frame cast selects the ownerless constructor.
				okno = new JDialog((Frame) null, "Nápověda", false);
			}
			stranka = new JEditorPane();
			stranka.setEditable(false);
			stranka.addHyperlinkListener(new HyperlinkListener() {
				public void hyperlinkUpdate(HyperlinkEvent e) {
					// Only clicked links navigate; hover events are ignored.
					if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
						try {
							stranka.setPage(e.getURL());
						}
						catch (Exception ex) {
							JOptionPane.showMessageDialog(okno, "Stránku " + e.getURL() + " nelze otevřít.", "Nápověda", JOptionPane.WARNING_MESSAGE);
						}
					}
				}
			});
			JPanel dole = new JPanel();
			JButton zavrit = new JButton("Zavřít");
			zavrit.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hiding rather than disposing keeps the window for reuse.
					okno.setVisible(false);
				}
			});
			dole.add(zavrit);
			okno.getContentPane().setLayout(new BorderLayout());
			okno.getContentPane().add(new JScrollPane(stranka), BorderLayout.CENTER);
			okno.getContentPane().add(dole, BorderLayout.SOUTH);
			okno.setSize(new Dimension(700, 550));
			okno.setLocationRelativeTo(vlastnik);
		}
		try {
			stranka.setPage(url);
		}
		catch (Exception ex) {
			// If the page fails to load, the window is not shown.
			JOptionPane.showMessageDialog(kde, "Stránku nápovědy \"" + getHelpTopicId() + "\" nelze otevřít.", "Nápověda", JOptionPane.WARNING_MESSAGE);
			return;
		}
		okno.setVisible(true);
		okno.toFront();
	}
}
