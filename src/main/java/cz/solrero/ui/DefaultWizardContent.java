package cz.solrero.ui;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Defaultni obsah pruvodce implementovany pomoci trid ArrayList
 */
public class DefaultWizardContent implements WizardContent {
    /**
     * The three lists are parallel: index i of each describes the same wizard step. addPanel keeps
     * them aligned.
     */
    protected ArrayList panels = new ArrayList();
    protected ArrayList names = new ArrayList();
    protected ArrayList description = new ArrayList();

    /**
     * Vytvori obsah pruvodce s prazdnou strukturou
     */
    public DefaultWizardContent() {}

    /**
     * Vytvori obsah pruvodce
     */
    public DefaultWizardContent(ArrayList panely) {
        // The given list is kept as is, so later changes to it by the caller show up here.
        panels = panely;
    }

    /**
     * Vytvori obsah pruvodce
     */
    public DefaultWizardContent(ArrayList panely, ArrayList nazvy) {
        this(panely);
        names = nazvy;
    }

    /**
     * Vytvori obsah pruvodce
     */
    public DefaultWizardContent(ArrayList panely, ArrayList nazvy, ArrayList popisy) {
        this(panely,nazvy);
        description = popisy;
    }

    public int getPageCount() {
        // The page count comes from panels alone. Names and descriptions may be shorter, and then
        // their getters return null.
        if(panels==null) return 0;
        return panels.size();
    }

    public JPanel getStep(int index) {
        // An index out of range or an element of the wrong type returns null instead of throwing.
        try {
            return (JPanel) panels.get(index);
        } catch (Exception ex) {
            return null;
        }
    }

    public String getStepName(int index) {
        try {
            return (String) names.get(index);
        } catch (Exception ex) {
            return null;
        }
    }

    public String getStepDescription(int index) {
        try {
            return (String) description.get(index);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Prida panel k obsahu pruvodce
     */
    public void addPanel(JPanel panel, String nazev, String popis) {
        panels.add(panel);
        names.add(nazev);
        description.add(popis);
    }

    /**
     * Vraci null. Vraci vysledek pruvodce
     */
    public Object getReturnValue() {
        // Base content has no result. Subclasses override this to supply one.
        return null;
    }

    /**
     * Vraci preferovanou velikost pruvodce podle preferovane velikosti panelu
     */
    public Dimension getPrefferedSize() {
        // Uses the largest width and the largest height over all steps, which may come from
        // different panels. For example, 300x200 and 250x400 give 300x400.
        Dimension d = new Dimension(0,0);
        for(int i=0;i<getPageCount();i++) {
            JPanel p = getStep(i);
            Dimension pd = p.getPreferredSize();
            if(pd.width > d.width) d.width = pd.width;
            if(pd.height > d.height) d.height = pd.height;
        }
        return d;
    }

    /**
     * Funkce vyvolana, pokud dojde ke kliknuti na tlacitko
     */
    public void buttonClicked(WizardButtonClickEvent evt) {
    }
}
