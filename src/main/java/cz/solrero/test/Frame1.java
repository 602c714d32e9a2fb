/*
 * Builds a 400x300 test window with a File/Exit and Help/About menu bar and a status label at the
 * bottom of the content pane; main creates it, centres it and shows it. The constructor sets
 * exit-on-close and then calls jbInit, which gives each menu item an adapter object built with
 * this frame. Exceptions while building are only printed, so a half-built frame can still be
 * shown.
 */
package cz.solrero.test;

import cz.solrero.application.DefaultApp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Prazdne vyvojarske testovaci okno s nabidkou File/Exit a Help/About a stavovym radkem; do
 * contentPane si test vklada zkoumane komponenty.
 */
public class Frame1 extends JFrame {

	JPanel contentPane;
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu jMenuFile = new JMenu();
	JMenuItem jMenuFileExit = new JMenuItem();
	JMenu jMenuHelp = new JMenu();
	JMenuItem jMenuHelpAbout = new JMenuItem();
	JLabel statusBar = new JLabel();
	BorderLayout borderLayout1 = new BorderLayout();

	public Frame1() {
		try {
			// Closing the window ends the whole JVM, just as File/Exit does.
			setDefaultCloseOperation(EXIT_ON_CLOSE);
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		contentPane = (JPanel) getContentPane();
		contentPane.setLayout(borderLayout1);
		setSize(new Dimension(400, 300));
		setTitle("Frame Title");
		// A single space keeps the label's text height, so the status row stays visible while no
		// message is set.
		statusBar.setText(" ");
		jMenuFile.setText("File");
		jMenuFileExit.setText("Exit");
		jMenuFileExit.addActionListener(new Frame1_jMenuFileExit_ActionAdapter(this));
		jMenuHelp.setText("Help");
		jMenuHelpAbout.setText("About");
		jMenuHelpAbout.addActionListener(new Frame1_jMenuHelpAbout_ActionAdapter(this));
		jMenuBar1.add(jMenuFile);
		jMenuFile.add(jMenuFileExit);
		jMenuBar1.add(jMenuHelp);
		jMenuHelp.add(jMenuHelpAbout);
		setJMenuBar(jMenuBar1);
		contentPane.add(statusBar, BorderLayout.SOUTH);
	}

	public static void main(String[] args) {
		DefaultApp.makeAppLookNice();
		Frame1 frame = new Frame1();
		// Passing null centres the frame on the screen.
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	/**
	 * File | Exit ukonci aplikaci.
	 */
	public void jMenuFileExit_actionPerformed(ActionEvent e) {
		// Exits with status 0 at once, without disposing the frame first.
		System.exit(0);
	}

	/**
	 * Help | About ukaze modalni okno s titulkem okna.
	 */
	public void jMenuHelpAbout_actionPerformed(ActionEvent e) {
		// The message is the current window title, which jbInit sets to "Frame Title".
		JOptionPane.showMessageDialog(this, getTitle(), "About", JOptionPane.INFORMATION_MESSAGE);
	}
}
