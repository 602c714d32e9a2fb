package cz.solrero.importy.source;

import cz.solrero.importy.ImportSource;

import java.io.File;

/**
 * Contract for import sources that read from a file. It covers the file itself and whether to move
 * or delete it after import. It also covers the target directory, whether the file came from a
 * directory selection, a final file step, and the multi-file source it belongs to.
 */
public interface FileBasedImportSource extends ImportSource {

	public abstract File getFile();
	
	public abstract void setFile( File file );

	public abstract boolean isMoveAfterImport();

	public abstract void setMoveAfterImport(boolean moveAfterImport);

	public abstract boolean isDeleteAfterImport();

	public abstract void setDeleteAfterImport(boolean deleteAfterImport);

	public abstract File getMoveDir();

	public abstract void setMoveDir(File moveDir);

	public abstract boolean isFromDirectory();

	public abstract void setFromDirectory(boolean fromDirectory);

	public abstract void finalFileOperations();

	public abstract MultipleFileImportSource getMultiSrc();
	
}
