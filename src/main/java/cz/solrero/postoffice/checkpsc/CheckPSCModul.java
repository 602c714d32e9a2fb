/*
 * Registers an execute-only module with a fixed code, the name "Check PSČ" and small and large
 * icons. The long name and description copy that name. Its activate and onRegister hooks do
 * nothing, so the module only supplies identity and icons to the MasterModul machinery.
 */
package cz.solrero.postoffice.checkpsc;

import cz.solrero.application.Loader;
import cz.solrero.application.db.MasterModul;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.postoffice.korespondence.zasilky.ZasilkyModul;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class CheckPSCModul extends MasterModul {
	/**
	 * Icons resolve against ZasilkyModul's class resources, so the png files must be on that
	 * class's classpath under /resource/img.
	 */
	protected Icon icon1 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/checkPSC16.png"));
	// Load an icon
	protected Icon icon2 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/checkPSC32.png"));
	
	public CheckPSCModul() {
		super();
		
		setExecuteOnly(true);
		setKod("koresEmail");
		setNazev("Check PSČ");
		setDlouhyNazev(getNazev());
		setPopis(getNazev());
		
		setSmallIcon(icon1);
		setLargeIcon(icon2);
		
		// A failure to update the loader caption is swallowed, so it never stops the module from
		// being built.
		try {
			Loader.getLoader().setCaption("Modul "+getNazev());
		} catch (Exception ex){
			
		}
	}
	
	@Override
	public void activate() {
		
	}

	@Override
	public void onRegister(AppManagerNode node) {
		
	}

}
