package cz.solrero.dts;

import cz.solrero.dts.source.IDTSSource;
import cz.solrero.dts.target.IDTSTarget;

/**
 *	Tato instance odkazuje na prazdny orginal a vracena DTSSettings se uzivateli predkladaji proto, aby 
 *	je "mohl vyplnit a vysledek ulozit" 
 */
public class EmptyDTSSettingsOrigin extends AbstractDTSSettingsOrigin {

	public EmptyDTSSettingsOrigin() {
		// false keeps this origin from being removed, so canRemove keeps the empty template in the
		// list.
		super(false); //nedovolime, aby to bylo odstranitelne
	}
	
	@Override
	public DTSSettings createDtsSettings(IDTSTarget target) {
		DTSSettings empty = new DTSSettings();
		empty.setTarget(target);
		empty.setDisplayName("nová šablona");
		empty.setDescription("Použijte prázdnou šablonu pro vytvoření nového nastavení importu. Toto nastavení budete moci uložit pro pozdější použití.");	
		empty.setOrigin(this);
		setDtsSettings(empty);
		return empty;
	}

	public DTSSettings createDtsSettings(IDTSSource source, IDTSTarget target) {
		DTSSettings empty = new DTSSettings();
		empty.setTarget(target);
		empty.setSource(source);
		empty.setDisplayName("nová šablona");
		String desc ="Použijte prázdnou šablonu pro vytvoření nového nastavení. Toto nastavení budete moci uložit pro pozdější použití.";
		empty.setDescription(desc);	
		empty.setOrigin(this);
		setDtsSettings(empty);
		return empty;
	}
	
	@Override
	public boolean updateValueInOrigin(String key, Object value) {
		return false;
	}

}
