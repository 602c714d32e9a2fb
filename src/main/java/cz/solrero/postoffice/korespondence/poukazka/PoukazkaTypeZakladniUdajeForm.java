/*
 * Lays out the main postal-order form over one data source: a sender and an addressee address
 * preview side by side, with a DoplnkoveInformaceForm and a ZakladniUdajeForm below them. The
 * column prefix for each preview comes from prefix(), which uses the type given to the constructor
 * or, when that is UNKNOWN, the type read from the current row of the source. All four subforms
 * share masterSource, so they show the same record.
 */
package cz.solrero.postoffice.korespondence.poukazka;

import cz.solrero.adresar.ui.PreviewAddressPanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplForm;
import cz.solrero.postoffice.korespondence.poukazka.model.PoukazkaType;
import cz.solrero.postoffice.korespondence.poukazka.ui.DoplnkoveInformaceForm;
import cz.solrero.postoffice.korespondence.poukazka.ui.ZakladniUdajeForm;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * Poukazka
 */
public class PoukazkaTypeZakladniUdajeForm extends TemplForm
{
    private DataSource masterSource = null;
    /**
     * No layout manager: every child is placed by the absolute bounds set in myInit, in two
     * 370-pixel columns at x 0 and x 380.
     */
    private JPanel mainPanel = new JPanel(null);
    /**
     * Must not be null, since prefix() calls equals on it.
     */
    private PoukazkaType zobrazeniPoukazkaType = null;

    /**
     * Konstruktor
     * 
     * @param masterSource
     * @param zobrazeniPoukazkaType
     */
    public PoukazkaTypeZakladniUdajeForm(
        DataSource masterSource, PoukazkaType zobrazeniPoukazkaType)
    {
        this.masterSource = masterSource;
        this.zobrazeniPoukazkaType = zobrazeniPoukazkaType; 

        // Runs in the constructor, so an UNKNOWN type is resolved from the current row only once
        // and later row changes do not re-pick the prefixes.
        myInit();
    }

    private void myInit()
    {
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(mainPanel, BorderLayout.CENTER);


        //Odesílatel
        PreviewAddressPanel addressDataPanel = new PreviewAddressPanel(
            masterSource, prefix(false), "");
        addressDataPanel.setPanelTitle("Odes\u00edlatel");
        addressDataPanel.setBounds(new Rectangle(0, 0, 370, 165));
        mainPanel.add(addressDataPanel);

        //Adresát
        PreviewAddressPanel odesilatelDataPanel = new PreviewAddressPanel(
            masterSource, prefix(true), "");
        odesilatelDataPanel.setPanelTitle("Adres\u00e1t");
        odesilatelDataPanel.setBounds(new Rectangle(380, 0, 370, 165));
        mainPanel.add(odesilatelDataPanel);
        
        
        DoplnkoveInformaceForm doplnkoveInformaceForm = new DoplnkoveInformaceForm(null, masterSource);
        doplnkoveInformaceForm.setBounds(new Rectangle(0,170,370,87));
        mainPanel.add(doplnkoveInformaceForm);
        
        ZakladniUdajeForm zakladniUdajeForm = new ZakladniUdajeForm(masterSource);
        zakladniUdajeForm.setBounds(new Rectangle(380, 170, 370, 155));
        mainPanel.add(zakladniUdajeForm);
        
    }
    
    /**
     * Předpona sloupců adresy
     * 
     * @param invert
     * @return předpona sloupců, nebo prázdný řetězec pro neznámý typ
     */
    private String prefix(boolean invert)
    {
        PoukazkaType pomTyp = null;
        if(zobrazeniPoukazkaType.equals(PoukazkaType.UNKNOWN) == true) {
            pomTyp = PoukazkaUtil.poukazkaType(masterSource);
        } else {
            pomTyp = zobrazeniPoukazkaType;
        }
        

        // && binds tighter than ||, so this reads (invert and PRIJMOVA) or (not invert and
        // VYDAJOVA). Traced: PRIJMOVA with invert false stays PRIJMOVA and gives P000_OD_, with
        // invert true becomes VYDAJOVA and gives P000_AD_; VYDAJOVA with false becomes PRIJMOVA
        // and gives P000_OD_, with true stays and gives P000_AD_. So either known type yields
        // P000_OD_ for false and P000_AD_ for true.
        if((invert) && (pomTyp.equals(PoukazkaType.PRIJMOVA))
                || (!invert) && (pomTyp.equals(PoukazkaType.VYDAJOVA)))
        {
            pomTyp = PoukazkaUtil.invertType(pomTyp);
        }

        if(pomTyp.equals(PoukazkaType.PRIJMOVA))
        {
            return("P000_OD_");
        }
        else if(pomTyp.equals(PoukazkaType.VYDAJOVA))
        {
            return("P000_AD_");
        }
        else
        {
            // UNKNOWN reaches here unchanged, so both previews get an empty prefix.
            return("");
        }
    }
}
