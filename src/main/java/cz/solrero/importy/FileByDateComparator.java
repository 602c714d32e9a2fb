package cz.solrero.importy;

import java.io.File;
import java.util.Comparator;

/**
 * Radi soubory podle data posledni zmeny, od nejstarsiho; pri shode podle nazvu.
 */
class FileByDateComparator implements Comparator<File> {

	public FileByDateComparator() {
	}

	@Override
	public int compare(File f1, File f2) {
		// A null file sorts as time 0, alongside files whose lastModified is 0.
		long d1 = f1 == null ? 0 : f1.lastModified();
		long d2 = f2 == null ? 0 : f2.lastModified();
		if (d1 < d2) return -1;
		if (d1 > d2) return 1;
		// Equal times fall back to the name order, so files with different names never compare as
		// equal.
		return new FileByNameComparator().compare(f1, f2);
	}
}
