/*
 * Restricts incoming mail to closings picked in a selection dialog. No SQL text comes from it:
 * getFilterString returns an empty string, and the chosen closings go straight to the data source,
 * which must be a KoresDataSource for the casts to succeed. The checkbox switches the filter on
 * and off and the Vybrat button opens the dialog. Two labels at the same spot show either the
 * chosen closing or the no-selection text.
 */
package cz.solrero.postoffice.ui;

import cz.solrero.db.DataSource;
import cz.solrero.postoffice.KoresDataSource;
import cz.solrero.postoffice.PostOfficeUzavreni;
import cz.solrero.postoffice.uzaverka.VyberUzaverekDialog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

/** Filtrační panel vybrané uzávěrky došlé pošty */
public class UzaverkaFilterPanel extends FilterPanel implements ActionListener {
  JCheckBox check = new JCheckBox("Uzávěrka:");
  JButton vybratUzaverku = new JButton("Vybrat");
  JLabel neniVybranaLabel = new JLabel("<Není zvolená žádná uzávěrka>");
  JLabel zvolenaUzaverkaLabel = new JLabel("Zvolená uzávěrka");
  
  public UzaverkaFilterPanel(String kod, String nazev, DataSource dataSource) {
    super(kod, nazev, dataSource);
    initPanel();
  }
  
  protected void initPanel() {
    setLayout(null);
    
    check.setBounds(5, 5, 80, 19);
    check.setActionCommand("USE");
    check.addActionListener(this);
    
    // Both labels share bounds at x 90, y 5; vyberUzaverku shows one and hides the other.
    neniVybranaLabel.setBounds(90, 5, 250, 19);
    
    zvolenaUzaverkaLabel.setBounds(90, 5, 250, 19);
    zvolenaUzaverkaLabel.setVisible(false);
    
    vybratUzaverku.setBounds(90, 22, 101, 21);
    vybratUzaverku.addActionListener(this);
    vybratUzaverku.setActionCommand("VYBRAT");
    
    setEnabled(false);
    
    add(check);
    add(vybratUzaverku);
    add(neniVybranaLabel);
    add(zvolenaUzaverkaLabel);
    setPreferredSize(new Dimension(350, 43));
  }
  
  /** Uzávěrky zvolené pro filtr */
  ArrayList zvoleneUzaverky = new ArrayList();
  
  public String getFilterString() {
    // Empty because filtering is applied through KoresDataSource rather than through a where
    // clause.
    return "";
  }
  
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    
    check.setSelected(enabled);
    // Disabling also disables the Vybrat button, so closings can be chosen only while the filter
    // is on.
    vybratUzaverku.setEnabled(enabled);
    zvolenaUzaverkaLabel.setEnabled(enabled);
    neniVybranaLabel.setEnabled(enabled);
  }
  
  public void revalidateFilter() {
  }
  
  /** Detekce a reakce na stisknuté tlačítko */
  public void actionPerformed(ActionEvent e) {
    if(e.getActionCommand() != null) {
      if(e.getActionCommand().equals("USE")) {
        JCheckBox chb = ((JCheckBox)e.getSource());
        
        setEnabled(chb.isSelected());
        // Turning on reapplies the last non-empty selection; with none stored the data source is
        // left as it is until one is chosen. Turning off clears both the unlocked closings and the
        // closing filter.
        if(chb.isSelected()) {
          // součástí stavu filtru při zapnutí je i zvolená uzávěrka
          if(zvoleneUzaverky != null && zvoleneUzaverky.size() > 0) {
            // doplnění nastavené uzávěrky do datového subsystému
            ((KoresDataSource)getDataSource()).setFilterUzaverek(zvoleneUzaverky);
          }
        } else {
          // vypnutí filtru
          
          // odstranění informací o odemčených uzávěrkách
          ((KoresDataSource)getDataSource()).clearUnlockedUzaverky();
          // filtr není aktivní
          ((KoresDataSource)getDataSource()).clearFilterUzaverek();
        }
      }
      
      if(e.getActionCommand().equals("VYBRAT")) {
        vyberUzaverku();
      }
    }
  }
  
  /** Načtení dialogu pro výběr uzávěrky */
  public void vyberUzaverku() {
    ArrayList uzaverky = PostOfficeUzavreni.getUzaverkyDosla();
    
    // Opened in single-selection mode over the incoming-mail closings; its result is read as soon
    // as show returns.
    VyberUzaverekDialog dlg = new VyberUzaverekDialog(uzaverky, VyberUzaverekDialog.VYBER_SINGLE_UZAVERKA);
    dlg.show();
    if(dlg.getNavrat().equals("ZOBRAZ")) {
      ArrayList uz = dlg.getSelectedUzaverky();
      // The dialog's list replaces the stored one even when empty, so re-enabling later then has
      // nothing to apply.
      zvoleneUzaverky = uz;
      zvolenaUzaverkaLabel.setVisible(true);
      neniVybranaLabel.setVisible(false);
      if(uz != null && uz.size() > 0) {
        ((KoresDataSource)getDataSource()).setFilterUzaverek(uz);
        
        // Three chosen closings give "Zvoleno více uzávěrek (3)"; a single one gives that
        // closing's description.
        zvolenaUzaverkaLabel.setText((uz.size() > 1) ? "Zvoleno více uzávěrek (" + uz.size() + ")" : ((PostOfficeUzavreni)uz.get(0)).getDescription());
      } else {
        // With nothing chosen the labels revert, but the data source keeps whatever closing filter
        // it already had.
        zvolenaUzaverkaLabel.setVisible(false);
        neniVybranaLabel.setVisible(true);
      }
    } 

    // Drops the selection and ends closing mode in the data source, as unchecking does, but leaves
    // the checkbox checked.
    if(dlg.getNavrat().equals("ZOBRAZ_VSE")) {
      zvoleneUzaverky.clear();
      zvolenaUzaverkaLabel.setVisible(false);
      neniVybranaLabel.setVisible(true);
      
      // ukončení režimu práce s uzávěrkami
      ((KoresDataSource)getDataSource()).clearUnlockedUzaverky();
      ((KoresDataSource)getDataSource()).clearFilterUzaverek();
    }
  }
}
