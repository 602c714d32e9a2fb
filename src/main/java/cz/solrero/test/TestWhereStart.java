/*
 * Shows a PrintWhereStartPanel in a frame for hand testing. The frame registers itself as the
 * panel's action listener and prints every event it gets. A button below the panel opens a
 * PrintWhereStartDialog.
 */
package cz.solrero.test;

import cz.solrero.application.DefaultApp;
import cz.solrero.tisk.PrintWhereStartDialog;
import cz.solrero.tisk.PrintWhereStartPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class TestWhereStart extends JFrame implements ActionListener
{

	/**
	 * Any exception from jbInit is printed rather than thrown, so the frame is still created with
	 * whatever setup finished.
	 */
	public TestWhereStart()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void main(String[] args)
	{
		cz.solrero.application.DefaultApp.makeAppLookNice();
		TestWhereStart testwherestart = new TestWhereStart();
		testwherestart.setVisible(true);

	}
	
	
	/**
	 * Runs after the field initializers further down, so the panel, layouts and button already
	 * exist here even though they are declared later in the class.
	 */
	private void jbInit() throws Exception {
	    this.getContentPane().setLayout(borderLayout1);
	    // Closing disposes only this frame and does not call System.exit.
	    this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	    // The panel gets scale 1 and paper height 297 by width 210 before it is laid out.
	    printWhereStartPanel1.setScale(1.000000);
	    printWhereStartPanel1.setPaperHeight( 297 );
	    printWhereStartPanel1.setPaperWidth( 210 );
	    printWhereStartPanel1.addActionListener(this);
	    this.setSize(500, 500);
	    jButton1.setText("PrintWhereStartDialog");
	    jButton1.addActionListener(new TestWhereStart_jButton1_actionAdapter(this));
	    
	    this.getContentPane().add(printWhereStartPanel1, BorderLayout.CENTER);
	    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
	    jPanel1.add(jButton1);
	    
	    SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				// requestFocusInWindow az po zpracovani aktualnich udalosti
	    		printWhereStartPanel1.requestFocusInWindow();  
			}			
		});

	  }

	  
  PrintWhereStartPanel printWhereStartPanel1 = new PrintWhereStartPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButton1 = new JButton();

  /**
   * Receives the panel's events, because jbInit registered this frame as its listener, and only
   * logs them to standard output.
   */
  public void actionPerformed(ActionEvent e)
  {
	  System.out.println("TestWhereStart.actionPerformed(e) " + e);
  }

  /**
   * Builds a new dialog on every click, so nothing carries over from one opening to the next.
   */
  public void jButton1_actionPerformed(ActionEvent e)
  {
	   PrintWhereStartDialog dlg = new PrintWhereStartDialog();
	   dlg.fitToSize(); 	
	   dlg.setAcceptOnActions(PrintWhereStartDialog.ACTION_MOUSE_DBL);
	   dlg.show();
  }
}
