/*
 * Opens a small Swing window in which a SQL statement typed into the top area is sent unchanged to
 * the default connection when Execute is pressed. Query results are not displayed; the lower area
 * only shows an exception's text when execution fails. main sets the look and feel, debug level 10
 * and the "bundler" connection as default before showing the frame.
 */
package cz.solrero.bundler.test;

import cz.solrero.application.DefaultApp;
import cz.solrero.debug.Debugger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SQLTest extends JFrame implements ActionListener {
	JTextArea ta = new JTextArea();
	JButton execute = new JButton("Execute");
	JTextArea resultTA = new JTextArea();
	
    public SQLTest() {
    	super();
    	setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    	setSize(800,600);
    	initUI();
    }
    
    protected void initUI() {
    	getContentPane().setLayout(new BorderLayout());
    	JScrollPane sp = new JScrollPane(ta);
    	sp.setPreferredSize(new Dimension(200,150));
    	getContentPane().add(sp,BorderLayout.NORTH);
    	sp = new JScrollPane(resultTA);
    	getContentPane().add(sp,BorderLayout.CENTER);
    	getContentPane().add(execute,BorderLayout.SOUTH);
    	execute.addActionListener(this);
    }
    
	public static void main(String[] args) {
		DefaultApp.makeAppLookNice();
		Debugger.setDebugLevel(10);
		DefaultApp.setConn(DefaultApp.getConn("bundler"));
		new SQLTest().setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == execute) {
			// The result area is cleared first, so it stays empty after a click unless executeSQL
			// threw.
			resultTA.setText("");
			String s = ta.getText();
			try {
				DefaultApp.getConn().executeSQL(s);
			} catch(Exception ex) {
				ex.printStackTrace();
				resultTA.setText(ex.toString());
			}
		}
		
	}

}
