/*
 * Application module with code "sazbyOP", whose texts come from the NastaveniSazbyModul message
 * block. The constructor sets the names and both icons and creates a NastaveniSazbyPanel.
 * getHlavniPanel returns that panel and setJMenuBar forwards the menu bar to it; registration adds
 * no child modules.
 */
package cz.solrero.bundler;

import cz.solrero.application.Loader;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.bundler.i18n.BundlerI18nMessage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

public class NastaveniSazbyModul extends AbstractAppModule {

    /**
     * Created once in the constructor; it is the only panel this module hands out.
     */
    NastaveniSazbyPanel panel = null;

    /**
     * Both icons are loaded as absolute classpath resources through OPModul's class.
     */
    protected Icon icon1 = new ImageIcon(OPModul.class.getResource("/resource/img/bundler16.png"));

    protected Icon icon2 = new ImageIcon(OPModul.class.getResource("/resource/img/bundler32.png"));


    
    public NastaveniSazbyModul() {
        try {
            // A failure while setting the loader caption is swallowed, so the module is still
            // built.
            Loader.getLoader().setCaption(getMessage("caption"));
        } catch (Exception ex) { // nezdar loaderu?
        }
        // NastaveniPanel passes this code, taken from getKod, to getNodeForCode when its button is
        // pressed.
        setKod("sazbyOP");
        setNazev(getMessage("nazev"));
        setDlouhyNazev(getMessage("nazev"));
        setPopis(getMessage("nazev"));
        setSmallIcon(icon1);
        setLargeIcon(icon2);
        
        panel = new NastaveniSazbyPanel();

    }
    

    /* (non-Javadoc)
     * @see cz.solrero.appmanager.AppModule#getHlavniPanel()
     */
    public ModulePanel getHlavniPanel() {
        return panel;
    }


    /* (non-Javadoc)
     * @see cz.solrero.appmanager.AppModule#activate()
     */
    public void activate() {
    }


    /* (non-Javadoc)
     * @see cz.solrero.appmanager.AppModule#setJMenuBar(javax.swing.JMenuBar)
     */
    public void setJMenuBar(JMenuBar menuBar) {
        panel.setJMenuBar(menuBar);
    }


    /* (non-Javadoc)
     * @see cz.solrero.appmanager.AbstractAppModule#onRegister(cz.solrero.appmanager.AppManagerNode)
     */
    public void onRegister(AppManagerNode node) {
    }

    /**
     * Vraci zpravu ze zdroje zprav z bloku NastaveniSazbyModul.
     * @param code kod zpravy odpovidajici klici zpravy.
     * @return retezec zpravy
     */
    private static String getMessage(String code) {
        return BundlerI18nMessage.getInstance().getMessage("NastaveniSazbyModul." + code);
    }

}
