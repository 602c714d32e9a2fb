/*
 * Builds the root module's own menu bar and keeps its checkbox items in step with the main
 * application frame. The bar holds an AppManagerMenu followed by a view menu, which carries a
 * submenu of two panel toggles (shortcuts, folders), a separator, a large-icons toggle and a
 * toolbar-text toggle. Clicks reach the package-private handlers through the small adapter classes
 * at the end of the file, and each handler casts the AppManager's frame to DefaultAppFrame and
 * opens, closes or restyles the matching part. The public setters and getters only move or read
 * the check marks, so the frame can mirror its state here without starting the handlers again.
 */
package cz.solrero.appmanager;

import cz.solrero.application.DefaultAppFrame;
import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.ui.border.ThinBevelBorder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class DefaultRootAppModulePanel extends DefaultModulePanel implements RootPanel {

	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	JMenuBar moduleMenuBar = new JMenuBar();
	JMenuItem jMenuItem3 = new JMenuItem();
	JMenuItem jMenuItem4 = new JMenuItem();
	JMenuItem jMenuItem5 = new JMenuItem();
	JMenu menZobrazit = new JMenu();
	JMenu jMenu3 = new JMenu();
	JCheckBoxMenuItem jCheckBoxMenuItem1 = new JCheckBoxMenuItem();
	JCheckBoxMenuItem jCheckBoxMenuItem2 = new JCheckBoxMenuItem();
	JCheckBoxMenuItem jCheckBoxMenuItem3 = new JCheckBoxMenuItem();
	JCheckBoxMenuItem jCheckBoxMenuItem4 = new JCheckBoxMenuItem();

	public DefaultRootAppModulePanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		this.setBackground(SystemColor.menu);
		this.setPreferredSize(new Dimension(300, 300));
		this.setLayout(borderLayout2);
		this.setBorder(ThinBevelBorder.newLowered());
		// The key is used as is, without the "DefaultRootAppModulePanel." prefix that getMessage
		// adds to the other labels.
		menZobrazit.setText(SpostI18nMessage.getInstance().getMessage("ViewModeAction.name"));
		jMenu3.setText(getMessage("menu.panelyNastroju"));
		jCheckBoxMenuItem1.setText(getMessage("menu.hlavniZastupci"));
		// Items 1 to 3 start checked; item 4 keeps the default unchecked state until
		// setViewToolBarTextMenuState changes it.
		jCheckBoxMenuItem1.setState(true);
		jCheckBoxMenuItem1.addActionListener(new RootPanel_jCheckBoxMenuItem1_actionAdapter(this));
		jCheckBoxMenuItem2.setText(getMessage("menu.seznamSlozek"));
		jCheckBoxMenuItem2.setState(true);
		jCheckBoxMenuItem2.addActionListener(new RootPanel_jCheckBoxMenuItem2_actionAdapter(this));
		jCheckBoxMenuItem3.setText(getMessage("menu.velkeIkony"));
		jCheckBoxMenuItem3.setState(true);
		jCheckBoxMenuItem3.addActionListener(new RootPanel_jCheckBoxMenuItem3_actionAdapter(this));
		jCheckBoxMenuItem4.setText(getMessage("menu.popiskyTlacitek"));
		jCheckBoxMenuItem4.addActionListener(new DefaultRootAppModulePanel_jCheckBoxMenuItem4_actionAdapter(this));
		
		// Menus appear left to right in the order they are added, so the AppManagerMenu comes
		// before the view menu.
		moduleMenuBar.add(new AppManagerMenu());
		moduleMenuBar.add(menZobrazit);
		menZobrazit.add(jMenu3);
		menZobrazit.addSeparator();
		menZobrazit.add(jCheckBoxMenuItem3);
		menZobrazit.add(jCheckBoxMenuItem4);
		jMenu3.add(jCheckBoxMenuItem1);
		jMenu3.add(jCheckBoxMenuItem2);
	}

	public JMenuBar getJMenuBar() {
		return this.moduleMenuBar;
	}

	/**
	 * Swapping the bar leaves the checkbox fields as they are, so the state getters and setters
	 * keep working on the items built in jbInit.
	 */
	public void setJMenuBar(JMenuBar menuBar) {
		this.moduleMenuBar = menuBar;
	}

	public void setModule(AppModule module) {
		super.setModule(module);
	}

	/**
	 * setState changes only the check mark and fires no ActionEvent, so the shortcuts panel is not
	 * opened or closed here.
	 */
	public void setShortcutsMenuState(boolean state) {
		jCheckBoxMenuItem1.setState(state);
	}

	public void setFoldersMenuState(boolean state) {
		jCheckBoxMenuItem2.setState(state);
	}

	public void setViewToolBarTextMenuState(boolean state) {
		jCheckBoxMenuItem4.setState(state);
	}

	/**
	 * true means large icons, matching the choice made in jCheckBoxMenuItem3_actionPerformed.
	 */
	public void setViewingSize(boolean state) {
		jCheckBoxMenuItem3.setState(state);

	}

	public boolean getShortcutsMenuState() {
		return jCheckBoxMenuItem1.getState();
	}

	public boolean getFoldersMenuState() {
		return jCheckBoxMenuItem2.getState();
	}

	public boolean getViewingSize() {
		return jCheckBoxMenuItem3.getState();
	}

	public boolean getViewToolBarTextMenuState() {
		return jCheckBoxMenuItem4.getState();
	}

	/**
	 * When the listener runs the item has already toggled, so the state read here is the new one:
	 * checked opens shortcuts, unchecked closes them.
	 */
	void jCheckBoxMenuItem1_actionPerformed(ActionEvent e) {
		if (getShortcutsMenuState()) {
			((DefaultAppFrame) (AppManager.getAppManager().getAppFrame())).openShortcuts();
		} else {
			((DefaultAppFrame) (AppManager.getAppManager().getAppFrame())).closeShortcuts(null);
		}
	}

	void jCheckBoxMenuItem2_actionPerformed(ActionEvent e) {
		// Reads the state from the event source, which is jCheckBoxMenuItem2 because only that
		// item has this listener.
		if (((JCheckBoxMenuItem) e.getSource()).getState())
			((DefaultAppFrame) (AppManager.getAppManager().getAppFrame())).openFolders();
		else
			((DefaultAppFrame) (AppManager.getAppManager().getAppFrame())).closeFolders();
	}

	void jCheckBoxMenuItem3_actionPerformed(ActionEvent e) {
		if (getViewingSize()) {
			((DefaultAppFrame) (AppManager.getAppManager().getAppFrame())).viewLargeIcons();
		} else {
			((DefaultAppFrame) (AppManager.getAppManager().getAppFrame())).viewSmallIcons();
		}
		// The toolbar is laid out again because the icon size has just changed.
		AppManager.getAppManager().layoutToolBar();
	}

	void sPToolBarButton2_actionPerformed(ActionEvent e) {
		// Exits through the application main object rather than the frame.
		AppManager.getAppManager().getAppMain().exitApp();
	}

	/**
	 * Closes the folders panel but leaves jCheckBoxMenuItem2 checked; the caller must set that
	 * state if it should match.
	 */
	void sPToolBarButton1_actionPerformed(ActionEvent e) {
		((DefaultAppFrame) (AppManager.getAppManager().getAppFrame())).closeFolders();
	}

	void jCheckBoxMenuItem4_actionPerformed(ActionEvent e) {
		((DefaultAppFrame) (AppManager.getAppManager().getAppFrame())).viewToolBarText(getViewToolBarTextMenuState());
	}

	/**
	 * Prefixes the key with the class name, so "menu.velkeIkony" is looked up as
	 * "DefaultRootAppModulePanel.menu.velkeIkony".
	 */
	private static String getMessage(String code) {
		return (SpostI18nMessage.getInstance().getMessage("DefaultRootAppModulePanel." + code));
	}
}


/**
 * Each adapter keeps the panel and forwards actionPerformed to that panel's package-private
 * handler for one checkbox.
 */
class RootPanel_jCheckBoxMenuItem1_actionAdapter implements java.awt.event.ActionListener {
	DefaultRootAppModulePanel adaptee;

	RootPanel_jCheckBoxMenuItem1_actionAdapter(DefaultRootAppModulePanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jCheckBoxMenuItem1_actionPerformed(e);
	}
}

class RootPanel_jCheckBoxMenuItem2_actionAdapter implements java.awt.event.ActionListener {
	DefaultRootAppModulePanel adaptee;

	RootPanel_jCheckBoxMenuItem2_actionAdapter(DefaultRootAppModulePanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jCheckBoxMenuItem2_actionPerformed(e);
	}
}

class RootPanel_jCheckBoxMenuItem3_actionAdapter implements java.awt.event.ActionListener {
	DefaultRootAppModulePanel adaptee;

	RootPanel_jCheckBoxMenuItem3_actionAdapter(DefaultRootAppModulePanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jCheckBoxMenuItem3_actionPerformed(e);
	}
}

class DefaultRootAppModulePanel_jCheckBoxMenuItem4_actionAdapter implements java.awt.event.ActionListener {
	DefaultRootAppModulePanel adaptee;

	DefaultRootAppModulePanel_jCheckBoxMenuItem4_actionAdapter(DefaultRootAppModulePanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jCheckBoxMenuItem4_actionPerformed(e);
	}
}
