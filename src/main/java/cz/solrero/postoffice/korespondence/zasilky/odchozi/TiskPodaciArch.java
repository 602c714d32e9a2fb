/*
 * Registers a print action under the "Tisk" menu whose handler, the public argument-free print
 * method found by reflection, opens the modal VyberTisku dialog where the user picks the print
 * parameters.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.tools.SPAction;

import java.lang.reflect.Method;

/**
 * Akce pro tisk podacího archu.
 *
 */
public class TiskPodaciArch extends SPAction {
    
    public TiskPodaciArch() {
        Method m;
        
        try {
            // getMethod only finds public methods, so print must stay public and take no
            // arguments.
            m = this.getClass().getMethod("print", new Class[]{});
            this.setController(this);
            this.setHandler(m);
        } catch (SecurityException ex) {
        } catch (NoSuchMethodException ex) {
        }
        this.setLargeIconFromFile("print32.png");
        this.setIconFromFile("print16.png");
        this.setName("Podací arch");
        this.setMenuPosition("Tisk");
        this.setEnabled(true);
        this.setPriorita(155);
    }
    
    public void print() {
        VyberTisku vyberDialog = new VyberTisku();
        vyberDialog.show();
    }
}
