/*
 * Sorts mailpieces into bundles by postal code in two passes. First, setPSCSvazek is called for
 * each postal code to add its piece count to a node at level 0 or 1. Next, initPoctyNaUzel moves
 * nodes with fewer than 10 pieces up into their parent's count on the next level. Finally,
 * getSvazekPoradi is called for each piece in sorted order and returns its bundle number and
 * position. The three-element arrays hold each level's open bundle, and bundle numbers come from
 * one sequence shared by all levels. A bundle row is written when a level moves to another node or
 * its bundle fills, and zapisOtevreneSvazky writes whatever is still open at the end.
 */
package cz.solrero.bundler;

import cz.solrero.db.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Bázová třída pro třídění zásilek do svazků podle PSČ. Eviduje počty zásilek na uzlech
 * v jednotlivých úrovních, přiděluje zásilkám číslo svazku a pořadí
 * a zapisuje svazky včetně jejich rozsahů PSČ.
 */	
public class TrideniPSCManagerRoot {

	AbstractSvazkovac svazkovac = null;
	NodeManager nodeManager = new NodeManager();

	// pocitadla pro jednotlive urovne
	int pocitadlo[] = new int[3];
	/**
	 * svazek holds each level's current bundle number, and celkem counts the pieces already
	 * assigned to that level's current node; nextInUroven resets both.
	 */
	int svazek[] = new int[3];
	int celkem[] = new int[3];


	// pocitadla pro PSC rozsahy
	HashMap<Integer, String> svazekStartPSC = new HashMap<Integer, String>();
	/**
	 * Keyed by bundle number. The start code is stored when a bundle opens, and the end code is
	 * overwritten with every piece, so it ends up as the last code placed in that bundle.
	 */
	HashMap<Integer, String> svazekEndPSC = new HashMap<Integer, String>();
	// udaj o poslednim uzlu pro jednotlive urovne
	Object lastType[] = new Object[3];
	/**
	 * Node whose bundle is open on each level; null until the level gets its first piece, which
	 * tells getSvazekPoradi there is no previous bundle to write.
	 */
	SvazkovaciNode lastForUroven[] = new SvazkovaciNode[3];
	String lastPodaci = null;
	Object lastSPU = null;
	// udaje o uzlech
	ArrayList<HashMap<SvazkovaciNode, Integer>> urovne = new ArrayList<HashMap<SvazkovaciNode, Integer>>();
	HashMap<SvazkovaciNode, Object> dodaciData = new HashMap<SvazkovaciNode, Object>();
	HashMap<SvazkovaciNode, Integer> uzelData = new HashMap<SvazkovaciNode, Integer>();

	/**
	 * Sized for every five-digit value from 0 to 99999; the constructor sets each entry to -1.
	 */
	int naPsc[] = new int[100000];

	protected int zasilekVeSvazku = -1;
	protected int hmotnost = -1;
	/**
	 * Weight limit a bundle may reach when leftover pieces are added beyond the nominal count;
	 * compared against (leftover + pieces per bundle) * piece weight.
	 */
	private int maxHmotnost = 2000;
	protected Object mailingId = null;
	protected boolean prihazovatNadPocet = true;

	/**
	 * Creates the three per-level count maps, which getUroven needs before any node can be stored.
	 */
	public TrideniPSCManagerRoot(AbstractSvazkovac svaz, Object mailingID, int zs, int hm, boolean pridavat) {
		svazkovac = svaz;
		mailingId = mailingID;
		zasilekVeSvazku = zs;
		hmotnost = hm;
		prihazovatNadPocet = pridavat;
		for (int i = 0; i < 3; i++) {
			urovne.add(new HashMap<SvazkovaciNode, Integer>());
		}
		for (int i = 0; i < naPsc.length; i++) {
			naPsc[i] = -1;
		}
	}

	/**
	 * Counts accumulate, so storing the same node twice adds up: 4 and then 7 pieces give 11.
	 */
	protected void storeNode(SvazkovaciNode svn, int uroven, int pocetZaznamu) {
		Integer pocet = getUroven(uroven).get(svn);
		if (pocet == null)
			pocet = new Integer(pocetZaznamu);
		else
			pocet = new Integer(pocet.intValue() + pocetZaznamu);
		getUroven(uroven).put(svn, pocet);
	}


	/**
	 * The node goes to level 0 only when pocetSvazku reports at least one full bundle for this
	 * count; otherwise it goes to level 1.
	 */
	public void setPSCSvazek(String psc, String pscDod, int pocetZaznamu) {
		int uroven = 1;
		int pocetSvazku = svazkovac.pocetSvazku(pocetZaznamu, hmotnost, zasilekVeSvazku, maxHmotnost, prihazovatNadPocet);
		if (pocetSvazku > 0) 
			uroven = 0;
		SvazkovaciNode sn = nodeManager.getNodeFor(psc, pscDod, uroven);
		storeNode(sn, uroven, pocetZaznamu);
	}


	/**
	 * poradi is the position the next piece would take, and celkem is the number of pieces already
	 * assigned. Example with 50 per bundle, 20 g per piece, a 2000 g limit and adding allowed: at
	 * poradi 51 with 58 pieces and celkem 50, the leftover is 8, and (8+50)*20 = 1160 < 2000, so
	 * the piece stays in the current bundle. A leftover of 10 or more always opens a new bundle.
	 */
	public boolean isIncrementSvazekNeeded(int pocetZasilek, int svazek, int poradi, int celkem) {
		// The arrays start at 0, so the first piece on a level always opens a bundle.
		if (svazek == 0 || poradi == 0)
			return true; // ak sa cislo svazku nastavi na 0 tak sa musi dat, ze aj svazok je plny
		if (poradi > zasilekVeSvazku) {	
			int zbytek = pocetZasilek - celkem;
			if (zbytek >= 10) 
				return true; // pridame dalsi 
			else {
				if (zbytek <= 0) 
					return false; // nic nezbyva, pokracujeme v aktualnim svazku
				else {
					if (prihazovatNadPocet) 
						return ((zbytek + zasilekVeSvazku) * hmotnost) >= maxHmotnost; // novy svazek jen pri prekroceni max hmotnosti
					else
						return true; // nepridavame do zbytku
				}
			}
		}
		else
			return false;
	}

	/**
	 * Returns {bundle, position}. When a new bundle is needed, the number comes from nextSvazek
	 * and the position restarts at 1.
	 */
	public int[] increment(int pocetZasilek, int svazek, int pocitadlo, int celkem) {
		if (isIncrementSvazekNeeded(pocetZasilek, svazek, pocitadlo + 1, celkem)) {
			svazek = nextSvazek();
			pocitadlo = 1;
		} else {
			pocitadlo++;
		}
		return new int[] {svazek, pocitadlo};
	}

	/**
	 * Reads the old bundle and counter before overwriting them, so when the bundle number changes
	 * the closed bundle's number and final count can be returned for writing; otherwise it returns
	 * null.
	 */
	public KZapisuCouple incrementUroven(int uroven, int pocetZasilek) {
		int[] navrat = this.increment(pocetZasilek, svazek[uroven], pocitadlo[uroven], celkem[uroven]);
		KZapisuCouple ret = null;
		if (svazek[uroven] != navrat[0]) {
			ret = new KZapisuCouple();
			ret.svazek = svazek[uroven];
			ret.pocet = pocitadlo[uroven];
		}
		svazek[uroven] = navrat[0];
		pocitadlo[uroven] = navrat[1];
		celkem[uroven] ++;
		return ret;
	}

	/**
	 * Opens a fresh bundle for a new node on the level, with the first piece at position 1.
	 */
	public void nextInUroven(int uroven) {
		svazek[uroven] = nextSvazek();
		pocitadlo[uroven] = 1;
		celkem[uroven] = 1;
	}

	/**
	 * Takes the maximum over all three levels, so numbers never repeat across levels; svazek {3,
	 * 7, 5} gives 8.
	 */
	public int nextSvazek() {
		return Math.max(Math.max(svazek[0], svazek[1]),svazek[2]) + 1;
	}

	/**
	 * Static data source shared by all instances; the column indexes are resolved once, when the
	 * class loads.
	 */
	static DataSource svazky = BundlerDataSource.svazkyDS(true);
	static int colSvazkyMailingID = svazky.getColumnIndex("P401_ID");	
	static int colSvazkyPSCOdDo = svazky.getColumnIndex("P401_OD_DO");
	static int colSvazkySvazek = svazky.getColumnIndex("P401_SVAZEK");
	static int colSvazkyPocet = svazky.getColumnIndex("P401_CISLO");
	static int colSvazkyPosta = svazky.getColumnIndex("P401_OKR_UZEL");
	static int colSvazkyOkres = svazky.getColumnIndex("P401_OKRES");
	static int colSvazkyUzel = svazky.getColumnIndex("P401_UZEL");
	
	
	protected void zapisSvazek(int cislo, int pocet, SvazkovaciNode svazkovaciNode) {
		zapisSvazek(cislo, pocet, svazkovaciNode.getNazevPosty(), svazkovaciNode.getRozsahPSC(), 
				svazkovaciNode.getUzelNazev(), svazkovaciNode.getOkresNazev());
	}
	
	/**
	 * Appends and fills one bundle row. Start and end codes are read from the maps by bundle
	 * number, so they must be stored before this call. Exceptions are printed and not rethrown.
	 */
	protected void zapisSvazek(int cislo, int pocet, String posta, String rozsahPsc, Object okrUzel, String okres) {
		svazky.addRowMoveLast();
		try {
			svazky.startUpdateLater();
			svazky.setActualValue(mailingId, colSvazkyMailingID);
			svazky.setActualValue(rozsahPsc, colSvazkyPSCOdDo);
			svazky.setActualValue(new Integer(cislo), colSvazkySvazek);
			svazky.setActualValue(new Integer(pocet), colSvazkyPocet);
			svazky.setActualValue(posta, colSvazkyPosta);
			svazky.setActualValue(okrUzel, colSvazkyOkres);
			svazky.setActualValue(okres, colSvazkyUzel);
			Object start = svazekStartPSC.get(cislo);
			Object end = svazekEndPSC.get(cislo);
			System.out.println("TrideniPSCManagerRoot.zapisSvazek() " + start + "-" + end);
			svazky.setActualValue(start, "P401_PSC_START");
			svazky.setActualValue(end, "P401_PSC_END");
			svazky.commitUpdateLater();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}



	/**
	 * Blanks and spaces are stripped from both codes. The node is looked up first at level 0, then
	 * at level 1; if neither is counted, the parent of the level-1 node is used at level 2.
	 * Returns null when no counted node is found, otherwise {bundle, position}.
	 */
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
		if (getUroven(uroven).get(svazkovaciNode) == null) {
			return null;
		}
		int pocet = getUroven(uroven).get(svazkovaciNode);
		// A different node on this level writes the previous node's open bundle before opening a
		// new one.
		if (lastForUroven[uroven] == null || lastForUroven[uroven] != svazkovaciNode) {
			if (lastForUroven[uroven] != null) {
				zapisSvazek(svazek[uroven], pocitadlo[uroven], lastForUroven[uroven]);
			} 
			nextInUroven(uroven);
			svazekStartPSC.put(svazek[uroven], psc);
			lastForUroven[uroven] = svazkovaciNode;
		}	
		else {
			// The node's total count lets isIncrementSvazekNeeded compute how many pieces remain.
			KZapisuCouple zap = incrementUroven(uroven, pocet);
			if (zap != null) {
				zapisSvazek(zap.svazek, zap.pocet, lastForUroven[uroven]);
				svazekStartPSC.put(svazek[uroven], psc);
			}
		}	      
		svazekEndPSC.put(svazek[uroven], psc);
		return new int[] {svazek[uroven], pocitadlo[uroven]};
	}

	public void vypisRozsahySvazku() {
		Set<Integer> keys = svazekStartPSC.keySet();
		Iterator iter = keys.iterator();
		while (iter.hasNext()) {
			Integer element = (Integer) iter.next();
			System.out.println("TrideniPSCManagerRoot.vypisRozsahySvazku() " + element.intValue() + ":" + svazekStartPSC.get(element) + " - " + svazekEndPSC.get(element));
		}
	}

	public HashMap<SvazkovaciNode, Integer> getUroven(int index) {
		return urovne.get(index);
	}


	/**
	 * Nodes with fewer than 10 pieces and a parent add their count to the parent on the next
	 * level; for example, 6 pieces at level 1 add 6 to the parent at level 2. Removal happens in a
	 * second loop because removing entries while iterating the key set would break the iterator.
	 * The recursion stops after level 2.
	 */
	protected void initPoctyNaUzelVUrovni(int urovenIndex) {
		HashMap<SvazkovaciNode, Integer> uroven = getUroven(urovenIndex);
		Set<SvazkovaciNode> keys = uroven.keySet();
		Set<SvazkovaciNode> toRemove = new HashSet<SvazkovaciNode>();
		Iterator iter = keys.iterator();
		while (iter.hasNext()) {
			SvazkovaciNode item = (SvazkovaciNode) iter.next();
			int pocet = uroven.get(item);
			if (pocet < 10 && item.getParentNode() != null) {
				storeNode(item.getParentNode(), urovenIndex + 1, pocet);
				toRemove.add(item);
			}
		}
		Iterator iter1 = toRemove.iterator();
		while (iter1.hasNext()) {
			SvazkovaciNode element = (SvazkovaciNode) iter1.next();
			uroven.remove(element);
		}
		if (urovenIndex < 2)
			initPoctyNaUzelVUrovni(urovenIndex +1);
	}


	/**
	 * Folding starts at level 1, so level 0 nodes keep their count however small; the maps are
	 * printed before and after.
	 */
	public void initPoctyNaUzel() {
		System.out.println("\n\n\n");
		for (int i = 0; i < urovne.size(); i++) {
			HashMap<SvazkovaciNode, Integer> uroven = getUroven(i);
			System.out.println("*********************** Uroven " + i + " ****************************************");
			Set<SvazkovaciNode> keys = uroven.keySet();
			Iterator iter = keys.iterator();
			while (iter.hasNext()) {
				SvazkovaciNode item = (SvazkovaciNode) iter.next();
				System.out.println("  " + item + " " + uroven.get(item).intValue());
			}
		}
		initPoctyNaUzelVUrovni(1);
		System.out.println("\n\n\n");
		for (int i = 0; i < urovne.size(); i++) {
			HashMap<SvazkovaciNode, Integer> uroven = getUroven(i);
			System.out.println("*********************** Uroven " + i + " ****************************************");
			Set<SvazkovaciNode> keys = uroven.keySet();
			Iterator iter = keys.iterator();
			while (iter.hasNext()) {
				SvazkovaciNode item = (SvazkovaciNode) iter.next();
				System.out.println("  " + item + " " + uroven.get(item).intValue());
			}
		}
		System.out.println("\n\n\n");
	}	

	
	/**
	 * Call this after the last getSvazekPoradi, because an open bundle is otherwise written only
	 * when it is replaced.
	 */
	public void zapisOtevreneSvazky() {
		for (int i = 0; i < urovne.size(); i++) {
			if (lastForUroven[i] != null) {
				zapisSvazek(svazek[i], pocitadlo[i], lastForUroven[i]);
			}
		}
	}	
	
	
	public void setMaxHmotnost(int maxHmotnost) {
		this.maxHmotnost = maxHmotnost;
	}
	public int getMaxHmotnost(){
		return maxHmotnost;
	}
	public NodeManager getNodeManager() {
		return nodeManager;
	}
	public void setNodeManager(NodeManager nodeManager) {
		this.nodeManager = nodeManager;
	}

}
