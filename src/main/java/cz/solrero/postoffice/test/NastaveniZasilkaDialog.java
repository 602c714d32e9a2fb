/*
 * Builds a fixed-size dialog that overlays controls at absolute positions on a label panel created
 * from an image name. The controls are an address panel with sample values, four checkboxes, a
 * button and two text fields. No control gets a listener, so the dialog only shows the layout.
 */
package cz.solrero.postoffice.test;

import cz.solrero.postoffice.nastaveni.AdresaPanel;
import cz.solrero.postoffice.nastaveni.NastaveniZasilkaStitek;
import cz.solrero.ui.CenterDialog;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

public class NastaveniZasilkaDialog extends CenterDialog {
    
    /**
     * Read only in the constructor; the field initializer runs before the constructor body, so the
     * value there is true and the yellow branches are taken.
     */
    boolean highliteCheckBoxes = true;
    
    public NastaveniZasilkaDialog() {
        super(CenterDialog.NONE);
        setSize(800,650);
        
        NastaveniZasilkaStitek stitek = new NastaveniZasilkaStitek("stitek-pb_original.png");
        
        AdresaPanel ap = new AdresaPanel("Vzorova Firma s.r.o.", 
                                         "Petr Ukázka",
                                         "Vzorová 1",
                                         "100 00",
                                         "Příkladov");
        // Coordinates are relative to the label panel, so the address block covers x 390 to 640
        // and y 240 to 320.
        ap.setBounds(390, 240, 250, 80);
        stitek.add(ap);
        
        JCheckBox tisknoutOdesilatel = new JCheckBox("Tisknout toto pole");
        if (highliteCheckBoxes) {
            tisknoutOdesilatel.setBackground(Color.yellow);
        } else {
            // With highlighting off, a checkbox is made transparent so the label image shows
            // behind it instead of a background colour.
            tisknoutOdesilatel.setOpaque(false);
        }
        tisknoutOdesilatel.setBounds(450, 216, 120, 20);
        stitek.add(tisknoutOdesilatel);
        
        JButton nastavitOdesilatel = new JButton("Nastavení");
        // At x 510 to 590 and y 295 to 317, the button lies inside the address block placed above.
        nastavitOdesilatel.setBounds(510, 295, 80, 22);
        stitek.add(nastavitOdesilatel);
        
                
        JCheckBox tisknoutPscPodaci = new JCheckBox("Tisknout");
        if (highliteCheckBoxes) {
            tisknoutPscPodaci.setBackground(Color.yellow);
        } else {
            tisknoutPscPodaci.setOpaque(false);
        }
        tisknoutPscPodaci.setBounds(115, 163, 68, 20);
        stitek.add(tisknoutPscPodaci);
        
        JTextField pscPodaciField = new JTextField();
        // Text fields are only recoloured and have no else branch, so without highlighting they
        // keep their default opaque look.
        if (highliteCheckBoxes) {
            pscPodaciField.setBackground(Color.yellow);
        }
        // Shares row y 163 with the PSC checkbox, placed to its right at x 307.
        pscPodaciField.setBounds(307, 163, 46, 20);
        stitek.add(pscPodaciField);
        
        
        JCheckBox tisknoutAdresatDobirkove = new JCheckBox("Tisknout toto pole");
        if (highliteCheckBoxes) {
            tisknoutAdresatDobirkove.setBackground(Color.yellow);
        } else {
            tisknoutAdresatDobirkove.setOpaque(false);
        }
        tisknoutAdresatDobirkove.setBounds(207, 344, 125, 20);
        stitek.add(tisknoutAdresatDobirkove);
            
        JCheckBox tisknoutBankovniSpojeni = new JCheckBox("Tisknout toto pole");
        if (highliteCheckBoxes) {
            tisknoutBankovniSpojeni.setBackground(Color.yellow);
        } else {
            tisknoutBankovniSpojeni.setOpaque(false);
        }
        tisknoutBankovniSpojeni.setBounds(207, 445, 125, 20);
        stitek.add(tisknoutBankovniSpojeni);
        
        JTextField levyOkrajField = new JTextField();
        if (highliteCheckBoxes) {
            levyOkrajField.setBackground(Color.yellow);
        }
        levyOkrajField.setBounds(105, 330, 30, 20);
        stitek.add(levyOkrajField);
        
        
        
        // The preferred size is what the content pane uses for the label panel; the window itself
        // stays at the 800 by 650 set at the top.
        stitek.setPreferredSize(new Dimension(800, 620) );
        getContentPane().add(stitek);
        getContentPane().setBackground(Color.white);
    }
}
