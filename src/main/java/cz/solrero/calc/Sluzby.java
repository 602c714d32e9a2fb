package cz.solrero.calc;

import java.util.ArrayList;

/**
 * Doplnkove sluzby jednoho typu zasilky (v poradi z tarifu) a jejich
 * stav oznaceni.
 */
public class Sluzby {

	/**
	 * Parallel lists: the state at index i belongs to the service at index i. Only add() appends,
	 * and it appends to both, so the sizes always match.
	 */
	private ArrayList<DoplSluzba> sluzby = new ArrayList<DoplSluzba>();
	private ArrayList<Boolean> oznaceno = new ArrayList<Boolean>();

	public Sluzby() {
	}

	/** pocet sluzeb */
	public int size() {
		return sluzby.size();
	}

	/** je i-ta sluzba oznacena? */
	public boolean checked(int i) {
		if (i < 0 || i >= oznaceno.size()) return false;
		return oznaceno.get(i).booleanValue();
	}

	/** i-ta sluzba, null mimo rozsah */
	public DoplSluzba getSluzba(int i) {
		if (i < 0 || i >= sluzby.size()) return null;
		return sluzby.get(i);
	}

	/** patri sluzba s danym kodem k zasilce? */
	public boolean contains(String kod) {
		return indexOf(kod) >= 0;
	}

	/** index sluzby s danym kodem, -1 neni-li */
	public int indexOf(String kod) {
		if (kod == null) return -1;
		for (int i = 0; i < sluzby.size(); i++) {
			if (kod.equals(sluzby.get(i).getKod())) return i;
		}
		return -1;
	}

	void add(DoplSluzba sluzba) {
		// Null and a code already present are ignored, so each code occurs at most once and
		// indexOf finds a single match.
		if (sluzba == null || contains(sluzba.getKod())) return;
		sluzby.add(sluzba);
		oznaceno.add(Boolean.FALSE);
	}

	void setChecked(int i, boolean check) {
		if (i >= 0 && i < oznaceno.size()) oznaceno.set(i, Boolean.valueOf(check));
	}

	/** odznaci vsechny sluzby */
	void reset() {
		for (int i = 0; i < oznaceno.size(); i++) oznaceno.set(i, Boolean.FALSE);
	}

	/** kopie se stejnymi sluzbami, nic neoznaceno */
	Sluzby kopie() {
		Sluzby s = new Sluzby();
		for (DoplSluzba d : sluzby) s.add(d);
		return s;
	}
}
