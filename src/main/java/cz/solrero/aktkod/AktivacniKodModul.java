package cz.solrero.aktkod;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Modul nastaveni "Aktivacni kod": zobrazi stav ulozeneho aktivacniho kodu
 * a administratorovi dovoli zadat novy.
 *
 * Format platneho aktivacniho kodu neni znam, proto ACService kazdy
 * zadany kod odmitne a panel zobrazi chybu.
 */
public class AktivacniKodModul extends AbstractAppModule {

	private AktivacniKodPanel panel = null;

	/**
	 * @param admin pouze administrator muze kod zadat
	 */
	public AktivacniKodModul(boolean admin) {
		// The module's identity and texts are set before the panel is built, and setModule then
		// links the panel back to this module.
		setKod("nastaveni.aktivacniKod");
		setNazev("Aktivační kód");
		setDlouhyNazev("Aktivační kód");
		setPopis("Aktivační kód aplikace");
		URL small = AktivacniKodModul.class.getResource("/resource/img/16_nastzakl.png");
		URL large = AktivacniKodModul.class.getResource("/resource/img/32_nastzakl.png");
		// A missing icon resource leaves that icon unset instead of stopping the module from being
		// constructed.
		if (small != null) setSmallIcon(new ImageIcon(small));
		if (large != null) setLargeIcon(new ImageIcon(large));
		panel = new AktivacniKodPanel(admin);
		panel.setModule(this);
	}

	public void onRegister(AppManagerNode node) {
	}

	public ModulePanel getHlavniPanel() {
		// The same panel is returned on every call; it is created once in the constructor.
		return panel;
	}
}
