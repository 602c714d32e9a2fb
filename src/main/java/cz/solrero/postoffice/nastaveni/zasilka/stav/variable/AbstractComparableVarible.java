package cz.solrero.postoffice.nastaveni.zasilka.stav.variable;

import java.text.Collator;
import java.util.Locale;

/**
 * Zaklad promennych, ktere se daji radit podle nazvu (ceska abeceda, bez ohledu na velikost
 * pismen), aby VariableModel.sortCollection mohl seznam setridit.
 */
public abstract class AbstractComparableVarible implements IVariable, Comparable {

	private static final Collator COLLATOR = Collator.getInstance(new Locale("cs", "CZ"));

	static {
		// SECONDARY strength ignores letter case but keeps accents, so "obec" and "Obec" compare
		// equal by name.
		COLLATOR.setStrength(Collator.SECONDARY);
	}

	public AbstractComparableVarible() {
		super();
	}

	public int compareTo(Object o) {
		if (!(o instanceof IVariable)) {
			return -1;
		}
		String a = getName() != null ? getName() : "";
		String b = ((IVariable) o).getName() != null ? ((IVariable) o).getName() : "";
		int r = COLLATOR.compare(a, b);
		if (r != 0) {
			return r;
		}
		// Equal names are ordered by key, so variables with the same name still sort consistently.
		String ka = getKey() != null ? getKey() : "";
		String kb = ((IVariable) o).getKey() != null ? ((IVariable) o).getKey() : "";
		return ka.compareTo(kb);
	}

	/**
	 * Zobrazeni v tabulce promennych.
	 */
	public String toString() {
		return getName();
	}
}
