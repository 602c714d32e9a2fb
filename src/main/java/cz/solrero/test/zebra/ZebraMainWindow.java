/*
 * Builds and shows the test frame around a ZebraMainPanel with a single Settings menu. This object
 * holds one ZebraSettings instance, and both the panel and every settings dialog opened from the
 * menu receive that same instance.
 */
package cz.solrero.test.zebra;

import cz.solrero.application.DefaultApp;
import cz.solrero.tisk.zebra.ZebraSettings;
import cz.solrero.tisk.zebra.ZebraSettingsDialog;
import cz.solrero.tools.SPAction;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class ZebraMainWindow
{
	/**
	 * One instance lasts the window's lifetime and is never replaced.
	 */
	private ZebraSettings settings = new ZebraSettings();
	
	public ZebraMainWindow()
	{
		JFrame mainWindow = new JFrame("Zebra test");
		mainWindow.setContentPane(new ZebraMainPanel(settings));
		
		DefaultApp.makeAppLookNice();

		mainWindow.setJMenuBar(createMenuBar());
		
		// Closing the frame ends the JVM.
		mainWindow.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mainWindow.setSize(600, 400);
		mainWindow.setLocation(300, 300);
		mainWindow.setResizable(true);
		mainWindow.setVisible(true);
		
		
	}

	/**
	 * Vytvoreni hlavni nabidky
	 * @return
	 */
	private JMenuBar createMenuBar()
	{
		JMenuBar menu = new JMenuBar();
		menu.add(createSettingsMenu());
		return menu;
	}

	/**
	 * Vytvoreni menu z polozkou nastaveni
	 * @return
	 */
	private JMenu createSettingsMenu()
	{
		JMenu settingsMenu = new JMenu("Nastavení");
		// This local named settings hides the field only inside this method; the action's handler
		// still reads the field.
		JMenuItem settings = new JMenuItem("Nastavení");
		settings.setAction(new DisplaySettingsAction());
		settingsMenu.add(settings);
		
		return settingsMenu;
	}
	
	
	/**
	 * Nastaveni zobrazeni nastaveni
	 *
	 */
	private class DisplaySettingsAction extends SPAction
	{
		public DisplaySettingsAction()
		{
			super();
			setName("Nastavení");
		}
		
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Zobrazeni dialogu pro nastaveni
			new ZebraSettingsDialog(settings).setVisible(true);
		}
	}
}
