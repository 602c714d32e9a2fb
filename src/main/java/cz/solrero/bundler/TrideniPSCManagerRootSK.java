/*
 * Variant that counts every node at level 0. initPoctyNaUzel folds small nodes upward starting
 * from level 0, then splits each remaining node's count into numbered bundles held in
 * rozdeleneSvazky. getSvazekPoradi puts each piece into the first bundle of its node that still
 * has room, and writes that bundle as soon as it fills.
 */
package cz.solrero.bundler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class TrideniPSCManagerRootSK extends TrideniPSCManagerRoot {
	
	/**
	 * Bundle number equals list position + 1, assigned in initPoctyNaUzel.
	 */
	ArrayList<SvazekCounter> rozdeleneSvazky = new ArrayList<SvazekCounter>();
	
	public TrideniPSCManagerRootSK(AbstractSvazkovac svaz, Object mailingID, int zs, int hm, boolean pridavat) {
		super(svaz, mailingID, zs, hm, pridavat);
	}
	
	@Override
	public void setPSCSvazek(String psc, String pscDod, int pocetZaznamu) {
		int uroven = 0;
		SvazkovaciNode sn = nodeManager.getNodeFor(psc, pscDod, uroven);
		storeNode(sn, uroven, pocetZaznamu);
	}

	/**
	 * Uses the same node lookup as the base class. Returns null when the node has no bundle with
	 * room left.
	 */
	@Override
	public int[] getSvazekPoradi(String psc, String pscDodaci) {
		int uroven = 2;
		if (psc == null)
			psc = "";
		psc = psc.trim().replaceAll(" ", "");
		if (pscDodaci == null)
			pscDodaci = "";
		pscDodaci = pscDodaci.trim().replaceAll(" ", "");

		SvazkovaciNode svazkovaciNode = nodeManager.getNodeFor(psc, pscDodaci, 0);
		if (getUroven(0).get(svazkovaciNode) != null)
			uroven = 0;
		else {
			svazkovaciNode = nodeManager.getNodeFor(psc, pscDodaci, 1);
			if (getUroven(1).get(svazkovaciNode) != null)
				uroven = 1;
			else {
				if (svazkovaciNode != null)
					svazkovaciNode = svazkovaciNode.getParentNode();
				uroven = 2;
			}
		}		
		if (svazkovaciNode == null)
			return null;
		
		// najdem prvy svazok ktory ma dany uzol a este nie je plny
		for (int i = 0; i < rozdeleneSvazky.size(); i++) {
			SvazekCounter s = rozdeleneSvazky.get(i);
			if (s.node == svazkovaciNode && !s.isFull()) {
				int navratS = s.cisloSvazku;
				// Once the bundle fills, this position equals its planned count, so that count is
				// what gets written.
				int navratP = s.vlozeno + 1;
				if (s.vlozeno == 0) 
					svazekStartPSC.put(navratS, psc);
				s.vlozeno++;
				 System.out.println("TrideniPSCManagerRootSK.getSvazekPoradi() " + navratS + " " + navratP + " " + s.pocet);
				if (s.isFull()) {
					System.out.println("TrideniPSCManagerRootSK.getSvazekPoradi() Zapisujeme " + navratS);
					svazekEndPSC.put(navratS, psc);
				    zapisSvazek(navratS, navratP, s.node);
				} 
				return new int[] {navratS, navratP};
			}
		}
		return null;
	}
	
	
	@Override
	public void initPoctyNaUzel() {
		rozdeleneSvazky.clear();
		initPoctyNaUzelVUrovni(0);
		System.out.println("\n\n\n");
		for (int i = 0; i < urovne.size(); i++) {
			HashMap<SvazkovaciNode, Integer> uroven = getUroven(i);
			System.out.println("*********************** Uroven " + i + " ****************************************");
			Set<SvazkovaciNode> keys = uroven.keySet();
			Iterator iter = keys.iterator();
			while (iter.hasNext()) {
				SvazkovaciNode item = (SvazkovaciNode) iter.next();
				System.out.println("  " + item + " " + uroven.get(item).intValue());
				int p = uroven.get(item);
				
				// nastavíme počet svazkov ktorý bude pre tento rozsah.
				int count = svazkovac.pocetSvazku(p, hmotnost, zasilekVeSvazku, getMaxHmotnost(), prihazovatNadPocet);
				// A count of 0 still gets one bundle. If pocetSvazku returns 3 for 120 pieces at
				// 50 per bundle, the sizes are 50, 50 and 20; the last bundle takes the remainder.
				if (count == 0) count = 1;
				for (int j =0; j < count; j++) {
					int pocet = p;
					if (count > 1) 
						if (j == (count - 1))
							pocet = p - j * zasilekVeSvazku;
						else 
							pocet = zasilekVeSvazku;
					SvazekCounter sc = new SvazekCounter();
					sc.node = item;
					sc.cisloSvazku = rozdeleneSvazky.size() + 1;
					sc.pocet = pocet;
					System.out.println("TrideniPSCManagerRootSK.initPoctyNaUzel() " + sc.cisloSvazku + " " + sc.pocet);
					rozdeleneSvazky.add(sc);
				}
			}
		}
		for (int i = 0; i < rozdeleneSvazky.size(); i++) {
			System.out.println(rozdeleneSvazky.get(i));
		}
	}
	
	/**
	 * pocet is the planned number of pieces and vlozeno the number placed so far; the bundle is
	 * full when they are equal.
	 */
	class SvazekCounter {
		
		SvazkovaciNode node = null;
		int cisloSvazku = -1;
		int pocet = 0;
		int vlozeno = 0;
		
		public String toString() {
			return "Svazek " + cisloSvazku + " s poctem " + pocet + " na " + node;
		}
		
		public boolean isFull() {
			return pocet == vlozeno;
		}
	
	}

}
