package cz.solrero.appmanager;

import cz.solrero.ui.SPToolBar;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.KeyStroke;

/**
 * Modul aplikace, ktery se registruje do stromu AppManageru.
 * Implementacni pomocnou tridou je AbstractAppModule.
 */
public interface AppModule {

	// nazvy a kod
	public String getNazev();
	public void setNazev(String nazev);
	public String getDlouhyNazev();
	public void setDlouhyNazev(String dlouhyNazev);
	/**
	 * The description is used as the tooltip both in the module tree and on the shortcut buttons.
	 */
	public String getPopis();
	public void setPopis(String popis);
	public String getKod();
	public void setKod(String kod);

	// ikony a klavesova zkratka
	public Icon getIcon();
	public void setIcon(Icon icon);
	/**
	 * The small icon is drawn in the module tree and the large one on the shortcut buttons. Both
	 * callers accept null: the tree keeps its default icon and the button has no icon.
	 */
	public Icon getSmallIcon();
	public void setSmallIcon(Icon icon);
	public Icon getLargeIcon();
	public void setLargeIcon(Icon icon);
	public KeyStroke getAccelerator();
	public void setAccelerator(KeyStroke accel);

	/**
	 * Modul pouze vykonava akci (nema vlastni panel)
	 */
	public boolean isExecuteOnly();
	public void setExecuteOnly(boolean executeOnly);

	public boolean isVisible();
	public void setVisible(boolean visible);

	// registrace ve stromu
	public AppManagerNode registrujSe();
	public AppManagerNode registrujSe(AppManagerNode parentNode);
	public AppManagerNode registrujSe(AppManager appManager, AppManagerNode parentNode);
	public void onRegister(AppManagerNode node);
	public AppManagerNode findAppManagerNode();

	// panel, menu a toolbar
	public ModulePanel getHlavniPanel();
	public JMenuBar getJMenuBar();
	public void setJMenuBar(JMenuBar bar);
	public SPToolBar getJToolBar();
	public void setJToolBar(SPToolBar bar);
	public void setJToolBarFromList(ArrayList list);

	// zivotni cyklus
	public void activate();
	public void deactivate();
	public void activatePanel();

	public void addPropertyChangeListener(PropertyChangeListener l);
	public void removePropertyChangeListener(PropertyChangeListener l);
}
