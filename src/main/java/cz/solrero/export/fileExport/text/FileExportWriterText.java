/*
 * Writes text lines to one file in a chosen character encoding through a buffered writer. The
 * constructor only stores the file and encoding, so open must run before write or newLine, and
 * close flushes and releases the file.
 */
package cz.solrero.export.fileExport.text;

import cz.solrero.export.fileExport.FileExportWriter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class FileExportWriterText implements FileExportWriter {

	private File file;
	private String encoding;
	private BufferedWriter writer;

	public FileExportWriterText(File file, String encoding) throws UnsupportedEncodingException, FileNotFoundException {
		this.file = file;
		this.encoding = encoding;
	}

	@Override
	public void open() throws Exception {
		// Passing false truncates an existing file instead of appending to it.
		FileOutputStream out = new FileOutputStream(file, false);
		OutputStreamWriter wr = new OutputStreamWriter(out, encoding);
		writer = new BufferedWriter(wr);
	}

	public void write(String line) throws Exception {
		writer.write(line);
	}

	@Override
	public void newLine() throws Exception {
		writer.newLine();
	}

	@Override
	public void close() throws Exception {
		writer.flush();
		writer.close();
	}

	public File getFile() {
		return file;
	}

}
