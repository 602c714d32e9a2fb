package cz.solrero.bundler;

import cz.solrero.application.Loader;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.bundler.importy.ui.ImportSettingsModule;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

/**
 * Modul pro přístup k modulům pro práci s nastavením (konfigurací) aplikace.
 */
public class NastaveniModul extends AbstractAppModule {

    /**
     * Kód hlavního modulu pro správu nastavení programu.
     */
	public static final String KOD_MODULU_NASTAVENI = "nastaveni";	
    
    /**
     * Created once in the constructor, so setJMenuBar needs the constructor to have finished.
     */
    NastaveniPanel panel = null;

    protected Icon icon1 = new ImageIcon( OPModul.class.getResource("/resource/img/bundler16.png") );

    protected Icon icon2 = new ImageIcon( OPModul.class.getResource("/resource/img/bundler32.png") );

    
    /**
     * A failure to set the loader caption is deliberately ignored so that the module still builds.
     */
    public NastaveniModul() {
        try {
            Loader.getLoader().setCaption(getMessage("loader.caption"));
        } catch (Exception ex) { // nezdar loaderu?
        }
        // NastaveniPanel finds this node by the literal code "nastaveni", so changing this
        // constant breaks that lookup.
        setKod(KOD_MODULU_NASTAVENI);
        setNazev( getMessage("nazev") );
        setDlouhyNazev( getMessage("nazev") );
        setPopis( getMessage("nazev") );
        setSmallIcon(icon1);
        setLargeIcon(icon2);
        
        panel = new NastaveniPanel();
    }
    
    
    /**
     * @see AppModule#getHlavniPanel()
     */
    public ModulePanel getHlavniPanel() {
        return panel;
    }

    /**
     * @see AppModule#activate()
     */
    public void activate() {
    }

    /**
     * @see AppModule#setJMenuBar(JMenuBar)
     */
    public void setJMenuBar(JMenuBar menuBar) {
        panel.setJMenuBar(menuBar);
    }

    
    /**
     * Pri registraci modulu jsou automaticky vytvoreny a zaregistrovany vsechny moduly pro agregaci parametru
     * aplikace.
     * @param node uzel stromu managera s timto modulem.
     */
    public void onRegister(AppManagerNode node) {
        // Child modules are registered in this order, and NastaveniPanel lists its buttons in the
        // node's child order.
        AppModule modul = new VlastniModul();
        modul.registrujSe(node);
        modul = new ImportSettingsModule();
        modul.registrujSe(node);
        
        modul = new NastaveniVlastnostiModul();
        modul.registrujSe(node);

        // Exactly one of the node-settings modules is registered, the SK variant or the default
        // one, depending on BundlerCustomizations.isSK().
        if(BundlerCustomizations.isSK()) { 
            modul = new NastaveniUzlySKModul();
        }else {
            modul = new NastaveniUzlyModul();
        }
        modul.registrujSe(node);

        modul = new NastaveniTiskModul();
    	modul.registrujSe(node);
    }

    
    /**
     * Vraci zpravu ze zdroje zprav z bloku NastaveniModul.
     * @param code kod zpravy odpovidajici klici zpravy.
     * @return retezec zpravy
     */
    private static String getMessage(String code) {
        return BundlerI18nMessage.getInstance().getMessage("NastaveniModul." + code);
    }

}
