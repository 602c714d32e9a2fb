package cz.solrero.appmanager;

import cz.solrero.ui.SPTabbedPane2;
import cz.solrero.ui.SPToolBar;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.KeyStroke;

/**
 * Implementacni pomocna trida pro jakykoliv modul
 */
public abstract class AbstractAppModule implements AppModule {

	protected String nazev = null;
	protected String dlouhyNazev = null;
	protected String popis = null;
	
	public static final int LARGE_ICON = 32;
	public static final int SMALL_ICON = 16;
	
	/**
	 * Ikona jako ze souboru
	 */
	protected Icon icon = null;
	/**
	 * Zadana mala ikona
	 * Pokud neni zadana, je pouzita ikona icon
	 */
	protected Icon smallIcon = null;
	/**
	 * Zadana velka ikona
	 * Pokud neni zadana, je pouzita ikona icon
	 */
	protected Icon largeIcon = null;
	
	/**
	 * Kod modulu
	 */
	protected String kod = null;
	
	/**
	 * Klavesova zkratka pro aktivovani modulu
	 */
	protected KeyStroke accelerator;
	
	/**
	 * Modul pouze vykonava akci?
	 */
	private boolean executeOnly = false;
	/**
	 * Modul je viditelny?
	 */
	private boolean visible;
	
	/**
	 * Listeners for PropertyChangeEvent
	 */
	private transient Vector propertyChangeListeners;
	
	/**
	 * Constructor
	 */
	public AbstractAppModule() {
		setNazev("Nový modul");
		setDlouhyNazev("Nový modul");
		setPopis("Nový modul");
		// The default code is a random number from 0 to 999, so two modules can get the same code;
		// findAppManagerNode then returns the first match in tree order.
		setKod(new Integer((int)(Math.random()*1000)).toString());
	}
		
	/**
	 * Ziska nazev modulu
	 */
	public String getNazev() { return nazev; }
	/**
	 * Nastavi nazev modulu
	 */
	public void setNazev(String nazev) { this.nazev = nazev; }
	/**
	 * Ziska dlouhy popis modulu
	 */
	public String getPopis() { return popis; }
	/**
	 * Nastavi dlouhy popis modulu
	 */
	public void setPopis(String popis) { this.popis = popis; }
	
	/**
	 * Vraci ikonu vhodnou pro maly stav
	 */
	public Icon getSmallIcon() {
		// An explicitly set small icon wins; otherwise a new 16x16 copy of icon is built on every
		// call, and null is returned when neither is set.
		if(smallIcon != null) return smallIcon;
		if(icon != null) {
			try {
				ImageIcon tmp = new ImageIcon();
				// Only an ImageIcon has an image to scale; any other Icon fails the cast and is
				// returned unscaled by the catch.
				tmp.setImage(((ImageIcon)icon).getImage().getScaledInstance(SMALL_ICON, SMALL_ICON, Image.SCALE_SMOOTH));
				return tmp;
			} catch(Exception ex) {
				return icon;
			}	
		}
		return null;
	}
	/**
	 * Nastavuje ikonu vhodnou pro malou velikost
	 */
	public void setSmallIcon(Icon icon) { smallIcon = icon; }
	/**
	 * Vraci ikonu vhodnou pro velky stav
	 */
	public Icon getLargeIcon() {
		// Same rule as getSmallIcon, scaled to LARGE_ICON (32x32) and rebuilt on each call.
		if(largeIcon != null) return largeIcon;
		if(icon != null) {
			try {
				ImageIcon tmp = new ImageIcon();
				tmp.setImage(((ImageIcon)icon).getImage().getScaledInstance(LARGE_ICON, LARGE_ICON, Image.SCALE_SMOOTH));
				return tmp;
			} catch(Exception ex) {
				return icon;
			}
		}
		return null;
	}
	/**
	 * Nastavuje ikonu vhodnou pro velkou velikost
	 */
	public void setLargeIcon(Icon icon) { largeIcon = icon; }
	
	/**
	 * Vraci kod modulu
	 */
	public String getKod() { return kod; }
	/**
	 * Nastavi kod modulu
	 */
	public void setKod(String kod) { this.kod = kod; }
	
	/**
	 * Nastavuje klavesovou zkratku pro aktivovani modulu
	 */ 
	public void setAccelerator(KeyStroke accel) { accelerator = accel; }
	
	/**
	 * Vraci klavesovou zkratku
	 */
	public KeyStroke getAccelerator() { return accelerator; }
	
	/**
	 * Vraci dlouhy NazevModulu
	 * Vraci NazevModulu, pokud ten neni definovan
	 */
	public String getDlouhyNazev() { return (dlouhyNazev == null)? getNazev() : dlouhyNazev; }
	
	/**
	 * Vrati, zda je modul vykonavajici jen akci
	 */
	public boolean isExecuteOnly() { return executeOnly; }
	
	/**
	 * Getter for property icon.
	 */
	public Icon getIcon() { return this.icon; }
	
	public boolean isVisible() { return visible; }
	/**
	 * Nastavuje dlouhyNazev modulu
	 */
	public void setDlouhyNazev(String dlouhyNazev) { this.dlouhyNazev = dlouhyNazev; }
	/**
	 * Pokud je TRUE, modul pouze vykonava akci
	 */
	public void setExecuteOnly(boolean executeOnly) { this.executeOnly = executeOnly; }
	/**
	 * Nastavuje zakladni ikonu. Ta pak bude zmensena
	 * nebo zvetsena, pokud neni zadana mala nebo velka ikona.
	 */
	public void setIcon(Icon icon) {
		this.icon = icon;
	}
	
	public void setVisible(boolean visible) {
		// The event fires only on a real change, so setting the same value twice notifies
		// listeners once.
		boolean old = this.visible;
		if(old != visible) {
			this.visible = visible;
			firePropertyChange(new PropertyChangeEvent(this, "visible", new Boolean(old), new Boolean(visible)));
		}
	}
	
	/**
	 * Registruje se do zadaneho AppManageru.
	 * Pokud je zadan AppManager nulovy, pouzije se AppManager.getAppManager().
	 * Pokud jako rodic je zadan null, modul se zaradi primo pod root.
	 * Modul se vlozi jako dite jako posledni.
	 * 
	 */
	public AppManagerNode registrujSe(AppManager appManager, AppManagerNode parentNode) {
		AppManagerNode node = new AppManagerNode(this);
		
		// A null appManager only picks the listener; the parent node is taken from the shared
		// AppManager even when another manager is passed.
		if(appManager == null) appManager = AppManager.getAppManager();
		if(parentNode == null) parentNode = AppManager.getAppManager().getRootNode();
		// The node is attached before onRegister runs, so subclasses can already look themselves
		// up in the tree there.
		parentNode.addNode(node);
	
		addPropertyChangeListener(appManager);
		
		onRegister(node);
		
		return node;
	}
	
	/**
	 * Je volana v okamziku, kdy se modul zaregistroval
	 */
	public abstract void onRegister(AppManagerNode node);
	
	/**
	 * Nastavi toolBar AppManageru a zaregistruje modul pod zadany uzel.
	 */
	public AppManagerNode registrujSe(AppManagerNode parentNode) {
		// The toolbar is set before registration because onRegister may add buttons to it;
		// setJToolBar swallows errors when there is no main panel yet.
		setJToolBar(AppManager.getAppManager().getSPToolBar());
		return registrujSe(null, parentNode);
	}
	
	/**
	 * Pri registraci modulu zaradi pod root
	 */
	public AppManagerNode registrujSe() {
		return registrujSe(null, null);
	}
	
	/**
	 * Najde AppManagerNode, pod kterym je dany modul, metodou
	 * AppManager.getNodeForCode(getKod()).
	 * Vraci null, pokud modul neni v AppManageru zaregistrovan.
	 */
	public AppManagerNode findAppManagerNode() {
		return AppManager.getAppManager().getNodeForCode(getKod());
	}
	
	/**
	 * Vraci HlavniPanel modulu, ktery je vlozen do panelu modulu
	 */
	public abstract ModulePanel getHlavniPanel();
	
	/**
	 * Vraci menuBar spravovane tridy
	 */
	public JMenuBar getJMenuBar() { return getHlavniPanel().getJMenuBar(); }
	/**
	 * Nastavuje menuBar spravovane tridy
	 */
	public void setJMenuBar(JMenuBar bar) { getHlavniPanel().setJMenuBar(bar); }
	
	/**
	 * Nastavi toolBar spravovane tridy zadany listem objektu.
	 */
	public void setJToolBarFromList(ArrayList list) { getHlavniPanel().setJToolBarFromList(list); }
	
	/**
	 * Vraci toolBar spravovane tridy
	 */
	public SPToolBar getJToolBar() { return getHlavniPanel().getJToolBar(); } 
	/**
	 * Nastavuje toolBar spravovane tridy, chyby jsou ignorovany
	 */
	public void setJToolBar(SPToolBar bar) {
		try {
			getHlavniPanel().setJToolBar(bar);
		} catch(Exception ex) {}
	}
	
	/**
	 * Je volana v okamziku nastaveni modulu ve stromu.
	 * Pokud je modul modulem pro spousteni, je v tento okamzik rovnou proveden.
	 * Defaultne nedela nic.
	 */
	public void activate() {}
	
	/**
	 * Je volana v okamziku zruseni modulu ve stromu
	 * Defaultne nedela nic.
	 */
	public void deactivate() {}

	/**
	 * Inicializuje a aktivuje HlavniPanel modulu
	 */
	public void activatePanel() {
		// initOnce comes before activate so the panel is built before it is shown; getHlavniPanel
		// is called again each time and must return the same panel.
		if(getHlavniPanel() != null) {
			getHlavniPanel().initOnce();
			getHlavniPanel().activate();
			if(getHlavniPanel() instanceof SPTabbedPane2) ((SPTabbedPane2)getHlavniPanel()).askForFocus();
		}
	}
	
	/**
	 * Remove a PropertyChangeListener from the current module.
	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		if(propertyChangeListeners != null && propertyChangeListeners.contains(l)) {
			// Listener lists are copy-on-write: a new Vector replaces the old one, so a fire loop
			// running over the old list is not disturbed by adds or removes.
			Vector v = (Vector) propertyChangeListeners.clone();
			v.removeElement(l);
			propertyChangeListeners = v;
		}
	}
	/**
	 * add a PropertyChangeListener to the current module.
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		Vector v = propertyChangeListeners == null ?
			new Vector(2) : (Vector) propertyChangeListeners.clone();
		// Adding the same listener twice is ignored, so it receives each event once.
		if(!v.contains(l)) {
			v.addElement(l);
			propertyChangeListeners = v;
		}
	}
	/**
	 * If there are listeners, return an array of all listeners
	 * that were added to the current module via addPropertyChangeListener.
	 */
	public PropertyChangeListener[] getPropertyChangeListeners() {
		// Returns null, not an empty array, when there are no listeners.
		if(propertyChangeListeners != null && propertyChangeListeners.size() > 0) {
			return (PropertyChangeListener[]) propertyChangeListeners.toArray(new PropertyChangeListener[0]);
		} else {
			return null;
		}
	}
	/**
	 * Fire a PropertyChangeEvent to listeners that were added
	 * to the current module via addPropertyChangeListener().
	 */
	public void firePropertyChange(PropertyChangeEvent e) {
		if(propertyChangeListeners != null) {
			// The current list is read once; listeners added during firing get only later events.
			Vector listeners = propertyChangeListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((PropertyChangeListener) listeners.elementAt(i)).propertyChange(e);
			}
		}
	}
	
}
