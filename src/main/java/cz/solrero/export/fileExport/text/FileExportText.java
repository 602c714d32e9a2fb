/*
 * Base for text exports: the writer is a FileExportWriterText on the output file, in Cp852 unless
 * getEncoding is overridden, and write and newLine pass through to it.
 */
package cz.solrero.export.fileExport.text;

import cz.solrero.export.fileExport.FileExport;

public abstract class FileExportText extends FileExport {

	protected String getEncoding() {
		return "Cp852";
	}

	@Override
	protected FileExportWriterText getWriterToExport() throws Exception {
		return new FileExportWriterText(getOutputFile(), getEncoding());
	}

	protected void write(String line) throws Exception {
		((FileExportWriterText) getWriter()).write(line);
	}

	protected void newLine() throws Exception {
		((FileExportWriterText) getWriter()).newLine();
	}

}
