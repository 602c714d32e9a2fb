/*
 * Lets a user type printer instructions into a text area and send the whole text over a TCP
 * socket. The host and port come from a ZebraSettings object. That object is kept by reference,
 * and its address and port are read each time the button is pressed, not when the panel is built.
 */
package cz.solrero.test.zebra;

import cz.solrero.tisk.zebra.ZebraSettings;
import cz.solrero.tools.SPAction;

import java.awt.event.ActionEvent;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

@SuppressWarnings("serial")
public class ZebraMainPanel extends JPanel
{
	private ZebraSettings settings;
	private JLabel titleLabel = new JLabel("Test tiskarny zebra");
	private JTextArea printInstructionsArea = new JTextArea(20, 50);
	private JPanel bottomPanel = new JPanel();
	private JButton printButton = new JButton("Tisk");
	
	public ZebraMainPanel(ZebraSettings settings)
	{
		// Null is rejected at once, because the settings are otherwise read only later, when the
		// button is pressed.
		if (null==settings) throw new IllegalArgumentException("Settings nemuze byt null");
		
		this.settings = settings;
		
		BoxLayout boxLayout = new BoxLayout(this, BoxLayout.PAGE_AXIS);
		setLayout(boxLayout);
		
		// BoxLayout lines children up by their alignmentX, so this centres the title above the
		// text area's scroll pane.
		titleLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);  // Dulezite!
		add(titleLabel);
		
		add(new JScrollPane(printInstructionsArea));
		
		printButton.setAction(new ZebraPrintAction());
		bottomPanel.add(printButton);
		add(bottomPanel);
	}

	
	/**
	 * Akce odeslani instrukci pro tisk na server
	 *
	 */
	private class ZebraPrintAction extends SPAction
	{
		private ZebraPrintAction()
		{
			super();
			setName("Tisk");
		}
		
		/**
		 * Odeslani dat serveru
		 */
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// The text is split into lines here, but the send below writes the full text in one
			// piece.
			String[] instructions = printInstructionsArea.getText().split("\n");
			
			Socket printersClientSocket;
			try
			{
				// A new connection is opened on every press. An unknown host or a failed connect
				// ends in the catch blocks below and is only printed.
				printersClientSocket = new Socket(settings.getIp(), settings.getPort());
				
				DataOutputStream outToPrinter = new DataOutputStream(printersClientSocket.getOutputStream());
				
				// writeUTF sends a two-byte length and then modified UTF-8, so the receiver must
				// read that format. Text longer than 65535 encoded bytes throws an IOException,
				// which is caught below.
				outToPrinter.writeUTF(printInstructionsArea.getText());
				
				printersClientSocket.close();
				
			} catch (UnknownHostException e1)
			{
				e1.printStackTrace();
			} catch (IOException e1)
			{
				e1.printStackTrace();
			}
		}
	}
}
