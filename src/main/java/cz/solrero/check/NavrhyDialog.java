/*
 * Modal dialog that, on a background thread, collects for each address in its data server the list
 * from AdressChecker.getNavrhyArrayList and shows progress. show starts the thread before the
 * modal show blocks. The thread runs hledejNavrhy, which stores each list in NavrhyContainer and
 * posts label and rating-renderer updates to the event thread. setDataServer must be called before
 * show, since hledejNavrhy reads the data server at once. The Zavřít button sets zastavit to end
 * the loop early and disposes the dialog.
 */
package cz.solrero.check;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.ui.RatingRenderer;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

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
 * Dialog, který se stará o hledání návrhů pro všechny nesprávné adresy v seznamu.
 */
public class NavrhyDialog extends JDialog {

    JPanel jPanel1 = new JPanel();

    JLabel jLabel1 = new JLabel();

    BorderLayout borderLayout1 = new BorderLayout();

    Border border1;

    JPanel jPanel2 = new JPanel();

    JLabel jLabel2 = new JLabel();

    JLabel jLabel5 = new JLabel();

    JPanel jPanel3 = new JPanel();

    Border border2;

    BorderLayout borderLayout2 = new BorderLayout();

    RatingRenderer ratingRenderer1 = new RatingRenderer();

    JCheckBox closeCheck = new JCheckBox();

    JLabel celkemLabel = new JLabel();

    JLabel zbyvaLabel = new JLabel();

    private AdresaDataServer dataServer = null;

    JButton jButton1 = new JButton();

    /**
     * Alias of this dialog so the anonymous thread and runnables can reach it.
     */
    final NavrhyDialog nd = this;

    /**
     * Stop flag set by the close button on the event thread and checked before each address in the
     * search loop.
     */
    boolean zastavit = false;

    /**
     * Created once with the dialog; a Thread can be started only once, so calling show a second
     * time on the same dialog throws IllegalThreadStateException.
     */
    Thread navrhyThread = new Thread() {

        public void run() {
            nd.hledejNavrhy();
        }
    };

    public void setDataServer(AdresaDataServer dataServer) {
        this.dataServer = dataServer;
    }

    public AdresaDataServer getDataServer() {
        return dataServer;
    }

    public NavrhyDialog() throws HeadlessException {
        super(AppManager.getAppManager().getAppFrame(), "Hledání návrhů pro nesprávné adresy", true);

        try {
            jbInit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        border1 = BorderFactory.createEmptyBorder(0, 30, 0, 0);
        border2 = BorderFactory.createLineBorder(Color.gray, 1);
        jPanel1.setBackground(Color.white);
        jPanel1.setPreferredSize(new Dimension(10, 50));
        jPanel1.setLayout(borderLayout1);
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 13));
        jLabel1.setBorder(border1);
        jLabel1.setText("Hledání návrhů pro nesprávné adresy");
        jPanel2.setLayout(new XYLayout());
        jLabel2.setText("Počet adres celkem:");
        jLabel5.setText("Zbývá k vyhledání:");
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
        zbyvaLabel.setMaximumSize(new Dimension(150, 15));
        zbyvaLabel.setMinimumSize(new Dimension(30, 15));
        zbyvaLabel.setPreferredSize(new Dimension(30, 15));
        zbyvaLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        zbyvaLabel.setText("0");
        jButton1.setText("Zavřít");
        jButton1.addActionListener(new NavrhyDialog_jButton1_actionAdapter(this));
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.getContentPane().add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(jLabel1, BorderLayout.CENTER);
        this.getContentPane().add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(jLabel2, new XYConstraints(31, 34, 154, -1));
        jPanel2.add(celkemLabel, new XYConstraints(189, 34, -1, -1));
        jPanel2.add(zbyvaLabel, new XYConstraints(189, 60, -1, -1));
        jPanel2.add(jLabel5, new XYConstraints(31, 60, 154, -1));
        jPanel2.add(jButton1, new XYConstraints(309, 138, -1, -1));
        jPanel2.add(jPanel3, new XYConstraints(31, 94, 339, 21));
        jPanel3.add(ratingRenderer1, BorderLayout.CENTER);
        jPanel2.add(closeCheck, new XYConstraints(31, 118, -1, -1));
        this.setSize(401, 250);
        this.setResizable(false);
        this.setLocationRelativeTo(AppManager.getAppManager().getAppFrame());
    }

    public void hledejNavrhy() {
        // celkem is read once; the loop bound re-reads size on each pass.
        final int celkem = dataServer.size();
        // The search runs on its own thread; the dialog is updated on the event thread.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                celkemLabel.setText("" + celkem);
                zbyvaLabel.setText("" + celkem);
            }
        });
        int zbyva = celkem;
        for (int i = 0; i < dataServer.size() && !zastavit; i++) {
            Adresa a = dataServer.getAdresa(i);
            ArrayList al = AdressChecker.getNavrhyArrayList(a);
            // Each result is put under its address, replacing any list stored earlier for it.
            NavrhyContainer.setNavrhyFor(a, al);
            // každý pátý průchod vyvoláme garbage collector
            if (i % 5 == 0) {
                System.gc();
            }

            zbyva--;
            // Copied to a final local because the runnable needs the value fixed at this pass, not
            // the changing counter.
            final int zbyvaNyni = zbyva;
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    zbyvaLabel.setText("" + zbyvaNyni);
                    // Progress is the fraction done: with celkem 20 and zbyvaNyni 15 the rating is
                    // 5 / 20 = 0.25. The loop does not run when celkem is 0, so this never divides
                    // by zero.
                    ratingRenderer1.setRating(((double) celkem - (double) zbyvaNyni) / (double) celkem);
                    repaint();
                    nd.validate();
                    nd.doLayout();
                }
            });
        }

        // Queued after all progress updates, so it runs after them; the dialog closes itself only
        // if closeCheck is ticked, otherwise it stays open for Zavřít.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                if (closeCheck.isSelected()) {
                    nd.setVisible(false);
                    dispose();
                }
            }
        });

    }

    public void show() {
        // The thread is started first because super.show blocks on a modal dialog until it is
        // hidden.
        navrhyThread.start();
        super.show();
    }

    void jButton1_actionPerformed(ActionEvent e) {
        this.setVisible(false);
        // Ends the loop before its next address; the address being processed is still finished and
        // stored.
        zastavit = true;
        dispose();
    }

}
