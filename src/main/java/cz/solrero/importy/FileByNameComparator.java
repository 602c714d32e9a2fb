package cz.solrero.importy;

import java.io.File;
import java.util.Comparator;

/**
 * Radi soubory podle nazvu (bez ohledu na velikost pismen, pri shode podle presneho nazvu).
 */
class FileByNameComparator implements Comparator<File> {

	public FileByNameComparator() {
	}

	@Override
	public int compare(File f1, File f2) {
		String n1 = f1 == null ? null : f1.getName();
		String n2 = f2 == null ? null : f2.getName();
		// Null files sort first, and two nulls are equal.
		if (n1 == null) return n2 == null ? 0 : -1;
		if (n2 == null) return 1;
		int r = n1.compareToIgnoreCase(n2);
		if (r != 0) return r;
		// Names that differ only in case, such as "A.txt" and "a.txt", still get a fixed order.
		return n1.compareTo(n2);
	}
}
