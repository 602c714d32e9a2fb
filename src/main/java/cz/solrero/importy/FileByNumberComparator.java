package cz.solrero.importy;

import java.io.File;
import java.util.Comparator;

/**
 * Radi soubory podle cisla v nazvu (nazev = prefix + cislo + sufix), vzestupne;
 * pri shode cisel podle nazvu.
 */
class FileByNumberComparator implements Comparator<File> {

	private String prefix = null;
	private String sufix = null;

	public FileByNumberComparator(String prefix, String sufix) {
		this.prefix = prefix;
		this.sufix = sufix;
	}

	@Override
	public int compare(File f1, File f2) {
		// A null file sorts as number 0.
		long c1 = f1 == null ? 0 : MultipleFileSelector.getCisloZNazvu(f1.getName(), prefix, sufix);
		long c2 = f2 == null ? 0 : MultipleFileSelector.getCisloZNazvu(f2.getName(), prefix, sufix);
		if (c1 < c2) return -1;
		if (c1 > c2) return 1;
		// Equal numbers fall back to the name order, so the result stays consistent for sorting.
		return new FileByNameComparator().compare(f1, f2);
	}
}
