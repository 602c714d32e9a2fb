/*
 * Shows a modal progress dialog for an address check. Showing it starts a background thread that
 * walks the data server's addresses, runs AdressChecker.zkontroluj on each one and stores a pass
 * or fail status on it. After each address, the total, correct, incorrect and remaining counts and
 * the processed fraction in ratingRenderer1 are updated on the event thread. The Close button sets
 * a stop flag that the loop reads before each address. The checkbox makes the dialog close itself
 * once the loop ends. setDataServer has to be called before showing, because startCheck reads the
 * server at once.
 */
package cz.solrero.check;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.ui.RatingRenderer;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Dialog zobrazující průběh kontroly adres. 
 */
public class KontrolaDialog extends JDialog
{
  JPanel jPanel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  BorderLayout borderLayout1 = new BorderLayout();
  Border border1;
  JPanel jPanel2 = new JPanel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JPanel jPanel3 = new JPanel();
  Border border2;
  BorderLayout borderLayout2 = new BorderLayout();
  RatingRenderer ratingRenderer1 = new RatingRenderer();
  JCheckBox closeCheck = new JCheckBox();
  JLabel celkemLabel = new JLabel();
  JLabel spravneLabel = new JLabel();
  JLabel nespravneLabel = new JLabel();
  JLabel zbyvaLabel = new JLabel();
  private AdresaDataServer dataServer = null;  // Server s daty adres
  JButton jButton1 = new JButton();
  
  /**
   * Lets the anonymous Thread below reach the dialog, since this inside that class refers to the
   * thread.
   */
  final KontrolaDialog kd = this;
  
  /**
   * Set by the Close button on the event thread and read by the check loop before each address.
   * Once true, the remaining addresses keep their earlier status.
   */
  boolean zastavit = false;
  
  /** Vlákno kontroly */
  Thread kontrolaThread = new Thread()
  {
    public void run()
    {
      // startCheck runs here, off the event thread, so the modal dialog keeps repainting while
      // addresses are checked.
      kd.startCheck();
    }
  };
  
  
  public void setDataServer(AdresaDataServer dataServer)
  {
    this.dataServer = dataServer;
  }


  public AdresaDataServer getDataServer()
  {
    return dataServer;
  }


  /**
   * Modal and owned by the application frame; a jbInit failure is only printed.
   */
  public KontrolaDialog() throws HeadlessException
  {
    super(AppManager.getAppManager().getAppFrame(), "Kontrola správnosti adres", true);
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
    border1 = BorderFactory.createEmptyBorder(0,30,0,0);
    border2 = BorderFactory.createLineBorder(Color.gray,1);
    jPanel1.setBackground(Color.white);
    jPanel1.setPreferredSize(new Dimension(10, 50));
    jPanel1.setLayout(borderLayout1);
    jLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 13));
    jLabel1.setBorder(border1);
    jLabel1.setText("Kontrola správnosti adres");
    jLabel2.setText("Počet adres celkem:");
    jLabel3.setToolTipText("");
    jLabel3.setText("Správně zadaných adres:");
    jLabel4.setText("Nesprávně zadaných adres:");
    jLabel5.setText("Zbývá ke kontrole:");
    jPanel3.setBorder(border2);
    jPanel3.setLayout(borderLayout2);
    ratingRenderer1.setSkok(12);
    ratingRenderer1.setZaobleni(4);
    closeCheck.setText("Po skončení zavřít tento dialog");
    celkemLabel.setMaximumSize(new Dimension(150, 15));
    celkemLabel.setMinimumSize(new Dimension(30, 15));
    celkemLabel.setPreferredSize(new Dimension(30, 15));
    celkemLabel.setHorizontalAlignment(SwingConstants.TRAILING);
    celkemLabel.setText("0");
    spravneLabel.setMaximumSize(new Dimension(150, 15));
    spravneLabel.setMinimumSize(new Dimension(30, 15));
    spravneLabel.setPreferredSize(new Dimension(30, 15));
    spravneLabel.setHorizontalAlignment(SwingConstants.TRAILING);
    spravneLabel.setText("0");
    nespravneLabel.setMaximumSize(new Dimension(150, 15));
    nespravneLabel.setMinimumSize(new Dimension(30, 15));
    nespravneLabel.setPreferredSize(new Dimension(30, 15));
    nespravneLabel.setHorizontalAlignment(SwingConstants.TRAILING);
    nespravneLabel.setText("0");
    zbyvaLabel.setMaximumSize(new Dimension(150, 15));
    zbyvaLabel.setMinimumSize(new Dimension(30, 15));
    zbyvaLabel.setPreferredSize(new Dimension(30, 15));
    zbyvaLabel.setHorizontalAlignment(SwingConstants.TRAILING);
    zbyvaLabel.setText("0");
    jButton1.setText("Zavřít");
    jButton1.addActionListener(new KontrolaDialog_jButton1_actionAdapter(this));
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.getContentPane().add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(jLabel1, BorderLayout.CENTER);
    this.getContentPane().add(jPanel2, BorderLayout.CENTER);
    jPanel2.setLayout(new XYLayout());
    // jPanel2 places its components by the XYConstraints given to add (-1 = preferred size).
    jPanel2.add(jLabel2, new XYConstraints(31, 34, 154, -1));
    jPanel2.add(jPanel3, new XYConstraints(31, 150, 339, 21));
    jPanel3.add(ratingRenderer1, BorderLayout.CENTER);
    jPanel2.add(jLabel3, new XYConstraints(31, 59, 154, -1));
    jPanel2.add(jLabel4, new XYConstraints(31, 84, 154, -1));
    jPanel2.add(jLabel5, new XYConstraints(31, 111, 154, -1));
    jPanel2.add(celkemLabel, new XYConstraints(189, 34, -1, -1));
    jPanel2.add(spravneLabel, new XYConstraints(189, 59, -1, -1));
    jPanel2.add(nespravneLabel, new XYConstraints(189, 84, -1, -1));
    jPanel2.add(zbyvaLabel, new XYConstraints(189, 111, -1, -1));
    jPanel2.add(closeCheck, new XYConstraints(31, 174, -1, -1));
    jPanel2.add(jButton1, new XYConstraints(309, 194, -1, -1));
    this.setSize(401,315);
    this.setResizable(false);
    // Umístíme ho vůči hlavnímu oknu aplikace
    this.setLocationRelativeTo(AppManager.getAppManager().getAppFrame());
  }


  /**
   * Metoda, která provede kontrolu správnosti
   */
  public void startCheck()
  {
    Adresa a;
    boolean navrat;
    // The total is fixed at start and made final so the Runnables below can capture it.
    final int celkem = dataServer.size();
    // The check runs on its own thread; the dialog is updated on the event thread.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        celkemLabel.setText(String.valueOf(celkem));
        zbyvaLabel.setText(String.valueOf(celkem));
      }
    });
    int dobre = 0;
    int spatne = 0;
    int zbyva = celkem;
    // Jdeme od konce na začátek, dokud není kontrola zastavena
    for (int i = dataServer.size() - 1; i >= 0 && !zastavit; i--)
    {
      // Indexes run from size - 1 down to 0; with 3 addresses the order is 2, 1, 0.
      a = dataServer.getAdresa(i);
      navrat = AdressChecker.zkontroluj(a);
      if (navrat)
      {
        a.setStatus(Adresa.STATUS_TEST_OK);
        dobre++;
      }
      else
      {
        a.setStatus(Adresa.STATUS_TEST_FAIL);
        spatne++;
      }
      zbyva--;
      // Copied to final locals because the Runnable runs later and must show this iteration's
      // values, not counters that keep changing.
      final int zbyvaNyni = zbyva;
      final int dobreNyni = dobre;
      final int spatneNyni = spatne;
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          zbyvaLabel.setText(String.valueOf(zbyvaNyni));
          spravneLabel.setText(String.valueOf(dobreNyni));
          nespravneLabel.setText(String.valueOf(spatneNyni));
          // Fraction processed so far; with celkem 200 after 50 addresses it is 0.25. When celkem
          // is 0 the loop body never runs, so this division is not reached.
          ratingRenderer1.setRating(((double) dobreNyni + spatneNyni) / celkem);
          repaint();
          validate();
          doLayout();
        }
      });
    }
    // Queued after every progress update, so it runs once the last counts are shown. It also runs
    // after a stop by the Close button.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        if (closeCheck.isSelected())
        {
          setVisible(false);
          dispose();
        }
      }
    });
  }
  
  /**
   * Starts the check before super.show(), because a modal show blocks until the dialog closes. A
   * Thread can be started only once, so each instance supports a single show.
   */
  @Override
  public void show()
  {
    
    kontrolaThread.start();
    super.show();
  }
  
  /**
   * Hides the dialog, sets the stop flag and disposes it. The address being checked at that moment
   * still finishes before the loop exits.
   */
  void jButton1_actionPerformed(ActionEvent e)
  {
    setVisible(false);
    zastavit = true;
    dispose();
  }
}


/**
 * Forwards the Close button's action events to jButton1_actionPerformed on the given dialog.
 */
class KontrolaDialog_jButton1_actionAdapter implements ActionListener
{
  KontrolaDialog adaptee;


  KontrolaDialog_jButton1_actionAdapter(KontrolaDialog adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton1_actionPerformed(e);
  }
}
