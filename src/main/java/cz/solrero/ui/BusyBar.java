/*
 * Shows a modal wait dialog whose second label cycles through one to ten dots. The constructor
 * lays out the labels and at once starts a background thread that writes the next string from the
 * static dots list every 100 ms. The thread stops once inProgress turns false, which
 * setVisible(false) or the windowClosed listener sets.
 */
package cz.solrero.ui;

import cz.solrero.listener.DefaultWindowListener;
import cz.solrero.tools.ThreadUtil;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JLabel;

public class BusyBar extends CenterDialog {
  private static ArrayList dots=new ArrayList();
  private final static String DOT=". ";

  static {
    // Fills dots with ten strings; entry i holds i+1 copies of DOT, so index 0 has one dot and
    // index 9 has ten.
    for(int pocet=1;pocet<11;pocet++) {
      String pom=new String();
      for(int i=0;i<pocet;i++)
        pom+=DOT;
      dots.add(pom);
    }
  }
  private JLabel label=new JLabel("Čekejte prosím");
  private JLabel progress=new JLabel(DOT);
  private boolean inProgress=true;

  /**
   * Konstruktor BusyBar
   */
  public BusyBar(java.awt.Frame frame) {
    super(frame,"Probiha operace", true,"");
    initUI();
  }

  private void initUI() {
    this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    this.setLayout(null);
    this.setSize(new Dimension(260, 80));
    label.setBounds(new Rectangle(25, 10, 90, 21));
    progress.setBounds(new Rectangle(115, 10, 90, 21));
    this.add(label);
    this.add(progress);
    progress();
    this.addWindowListener(new DefaultWindowListener() {
      public void windowClosed(WindowEvent e) {
        System.err.println("Zavreni okan");
        inProgress=false;
      }
    });
  }

  private void progress() {
    Thread kontrolaThread=new Thread(new Runnable() {
      public void run() {
        _progress();
      }
    });
    kontrolaThread.start();
  }

  private void _progress() {
    int pom=0;
    while(inProgress) {
      ThreadUtil.sleep(100);
      progress.setText((String)dots.get(pom));
      pom++;
      // Wraps at 10, the size of dots.
      if(pom==10)pom=0;
    }
  }

  public void setVisible(boolean b) {
    super.setVisible(b);
    if(!b)
      inProgress=false;

  }


  public static void main(String[] args) {
    final BusyBar test=new BusyBar(null);
    // setVisible(true) on a modal dialog blocks, so it runs on its own thread and main can hide
    // the dialog after 5.5 s.
    Thread kontrolaThread=new Thread(new Runnable() {
      public void run() {
        test.setVisible(true);
      }
    });
    kontrolaThread.start();
    System.err.println("KAmil1");
    System.err.println("KAmil2");
    ThreadUtil.sleep(5500);
    System.err.println("KAmil3");
    test.setVisible(false);

  }

}
