/*
 * Stress-tests two Viewer components side by side. Start launches one worker thread per viewer,
 * and each worker opens a file from a fixed list every four seconds until Stop sets a shared flag.
 * Both workers share the iter counter, so together they step through the list in turn. Clean runs
 * the application cleaners and empties the centre panel.
 */
package cz.solrero.test;

import cz.solrero.application.DefaultApp;
import cz.solrero.viewer.Viewer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class ViewerTest extends JFrame
{

  /**
   * Picked by iter modulo the array length, so with four entries iter 5 selects the second path.
   */
  public static final String[] files =
  {
      "c:\\test\\test1.pdf",
      "c:\\test\\test2.pdf",
      "c:\\test\\test3.pdf",
      "c:\\test\\test4.pdf",
  };
  /**
   * Shared by every worker and only ever incremented, so it keeps counting across Start presses.
   */
  public int iter = 0;
  /**
   * Read at the top of each worker loop; Start clears it and Stop sets it.
   */
  public boolean stopped = false;


  JSplitPane jSplitPane1 = new JSplitPane();
    Viewer viewer1 = new Viewer();
    Viewer viewer2 = new Viewer();
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel jPanel2 = new JPanel();
  JButton jButton1 = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton jButton2 = new JButton();
  JButton jButton3 = new JButton();

  public ViewerTest()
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
  private void jbInit() throws Exception
  {
    this.setSize(1100,800);
    this.setLocation(80,80);
    this.setDefaultCloseOperation(EXIT_ON_CLOSE);
    this.getContentPane().setLayout(borderLayout1);
    jPanel1.setLayout(borderLayout2);
    jButton1.setText("Start");
    jButton1.addActionListener(new ViewerTest_jButton1_actionAdapter(this));
    jPanel2.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    jSplitPane1.setLastDividerLocation(250);
    jButton2.setText("Stop");
    jButton2.addActionListener(new ViewerTest_jButton2_actionAdapter(this));
    jButton3.setText("Clean");
    jButton3.addActionListener(new ViewerTest_jButton3_actionAdapter(this));
    jSplitPane1.add(viewer1, JSplitPane.LEFT);
    jSplitPane1.add(viewer2, JSplitPane.RIGHT);

    this.getContentPane().add(jPanel2, BorderLayout.NORTH);
    jPanel2.add(jButton1,  null);
    jPanel2.add(jButton2,  null);
    jPanel2.add(jButton3, null);
    this.getContentPane().add(jPanel1,  BorderLayout.CENTER);
    jPanel1.add(jSplitPane1, BorderLayout.CENTER);
    // The divider starts at 400 pixels; the 250 given above is only recorded as the last location.
    jSplitPane1.setDividerLocation(400);

  }

  /**
   * Each press starts two new threads, so pressing Start twice leaves four workers sharing the
   * same counter and flag.
   */
  void jButton1_actionPerformed(ActionEvent e)
  {
    stopped = false;
    System.out.println("Starting thread 1");
    new WorkerThread(1, viewer1).start();
    System.out.println("Starting thread 2");
    new WorkerThread(2, viewer2).start();
  }

  /**
   * WorkerThread is an inner class, so it reads the frame's files, iter and stopped directly.
   */
  class WorkerThread extends Thread {
    Viewer viewer = null;
    int threadId = 0;

    public WorkerThread( int id, Viewer viewer ){
      threadId = id;
      this.viewer = viewer;
    }

    @Override
	public void run() {
      // Stop takes effect at the next check, which can come up to four seconds after the press
      // because of the sleep below.
      while( ! stopped ){
        String fname = files[iter % files.length];
        System.out.println("Thread " + threadId + ": opening file #" + iter + "  '" + fname + "'");
        // The printed number is the index used for this file: with iter at 0, thread 1 prints file
        // #0 and opens files[0].
        iter++;
        viewer.open(fname);
        try
        {
          // An interrupt is ignored and the loop goes on, so only the stopped flag ends the
          // thread.
          Thread.sleep(4000);
        }
        catch (InterruptedException ex)
        {
        }
      }
    }
  };

  public static void main(String[] args)
  {
	  DefaultApp.makeAppLookNice();

	  new ViewerTest().show();
  }
  void jButton2_actionPerformed(ActionEvent e)
  {
    stopped = true;
  }
  /**
   * Leaves stopped unchanged, so running workers keep calling open on their viewers until Stop is
   * pressed.
   */
  void jButton3_actionPerformed(ActionEvent e)
  {
    // CLEAN
   DefaultApp.executeCleaners();
   // Removes the split pane, and both viewers with it, from jPanel1.
   jPanel1.removeAll();

  }
}
