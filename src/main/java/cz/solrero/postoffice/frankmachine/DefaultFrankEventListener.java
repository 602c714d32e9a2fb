/*
 * Turns franking events into mail-counter records, using one shared instance. frankingPerformed
 * picks a path by the event source. Neopost events are priced from the values stored statically in
 * NeopostMachineManager. Frama events are priced from the tariff of the item's code.
 */
package cz.solrero.postoffice.frankmachine;

import cz.solrero.calc.KalkApi;
import cz.solrero.calc.Zasilka;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.frankmachine.service.FramaService;
import cz.solrero.postoffice.frankmachine.service.FrankServiceListener;
import cz.solrero.postoffice.frankmachine.service.FrankingEvent;
import cz.solrero.postoffice.frankmachine.service.NeopostService;
import cz.solrero.postoffice.mailcounter.MailCounterAPI;

import java.util.Date;

public class DefaultFrankEventListener implements FrankServiceListener
{
	static DefaultFrankEventListener instance = null;
	
	/**
	 * Lazily creates the single shared listener on first call and returns the same object
	 * afterwards.
	 */
	public static DefaultFrankEventListener getInstance()
	{
		if (instance == null)
			instance = new DefaultFrankEventListener();
		return instance;
	}
	
	protected void manageNeopost(FrankingEvent evt)
	{
		System.out.println("DefaultFrankEventListener.manageNeopost() "+evt.getVyplatne()+", zakladni sazba: "+NeopostMachineManager.getCurrentZakladniSazba()+", pocet:  "+evt.getCount());
		// Events without an item id are not recorded.
		if (evt.getP911_id() != null)
		{
			// Per-item surcharge is the paid total minus the base rate for every item, divided by
			// the count. For example, 30 paid for 2 items at base rate 10 gives (30 - 20) / 2 =
			// 5.0, stored as the text "5.0".
			String priplatek = ""+ (evt.getVyplatne()-NeopostMachineManager.getCurrentZakladniSazba()* evt.getCount())/evt.getCount(); 
			if (priplatek == null || priplatek.trim().length () == 0)
				priplatek = null;
			System.out.println("Priplatek: "+priplatek+" Udana: "+evt.getUdanaCena());			
			// The do-5000 flag defaults to false when unset, but becomes null whenever the CB flag
			// is on.
			Boolean pom = (NeopostMachineManager.getDo5000() != null)?(NeopostMachineManager.getDo5000()):false;
			if (NeopostMachineManager.getCBDo500())
				pom = null;
			// The event only decides whether the Europe and outside-EU flags are used at all;
			// their values come from the manager.
			MailCounterAPI.addMail(evt.getDatum(),
					evt.getP911_id(),
					NeopostMachineManager.getP002_id(),
					NeopostMachineManager.getCurrentZakladniSazba(),
					priplatek ,
					evt.getCount(),
					(evt.getEvropa() != null)?(NeopostMachineManager.getEvropa()):false,
					(evt.getMimoEU() != null)?(NeopostMachineManager.getMimoEU()):false,
					pom,
					NeopostMachineManager.getProduktovaSkupina(),
					NeopostMachineManager.getDoplnSluzbySCenama());
		}
	}
	
	protected void manageFrama(FrankingEvent evt)
	{
		System.out.println("DefaultFrankEventListener.manageFrama() ");
		Object p911_id = evt.getP911_id();
		Date datum = evt.getDatum();
		// A missing date falls back to the current time from SQLBuilder.
		if (datum == null)
			datum = SQLBuilder.getNow(false);
		
		Boolean do5000 = Boolean.FALSE;				
		Object kod = ZadaneUdaje.getKodZasilky(p911_id);
		Zasilka z = KalkApi.getZasilka((String) kod);
		// If no item matches the code, nothing is recorded.
		if (z != null)
		{
			// Tariff group 0 is used when Europe is unknown, 1 for Europe and 2 for non-Europe.
			int skupina = 0;
			if (evt.getEvropa() != null)
			{
				if (evt.getEvropa())
					skupina = 1;
				else
					skupina = 2;
			}
			double zaklVyplatne = z.getSazby().getCenaProHmotnost(evt.getHmotnost(),skupina, evt.getDatum(),"vyplStroj");			
			// Frama records use owner id 0, no surcharge and do5000 false.
			MailCounterAPI.addMail(datum, 
						p911_id,
						new Integer(0),
						zaklVyplatne,
						null,
						evt.getCount(),
						(evt.getEvropa() != null)?(evt.getEvropa()):false,
						(evt.getMimoEU() != null)?(evt.getMimoEU()):false,
						do5000,
						NeopostMachineManager.getProduktovaSkupina(),
						NeopostMachineManager.getDoplnSluzbySCenama()					
					);
		}	
	}
	
	@Override
	public void frankingPerformed(FrankingEvent evt)
	{
		// The two checks are independent, so a source that is both types would be recorded twice.
		if (evt.getSource() instanceof NeopostService)
			manageNeopost(evt);
		
		if (evt.getSource() instanceof FramaService)
			manageFrama(evt);
		
	}

}
