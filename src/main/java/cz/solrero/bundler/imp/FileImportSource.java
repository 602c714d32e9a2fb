/*
 * Reads a delimited text file line by line in a given charset and exposes each line's fields by
 * position. Opening reads the first line to fix the column count and names. If that line is a
 * header, the names come from it; otherwise the columns get positional names and the file is
 * reopened, so that line is read again as data. next advances the shared reader, getValue reads
 * from the last split line, and reset closes and reopens the file. I/O errors are printed, not
 * thrown.
 */
package cz.solrero.bundler.imp;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FileImportSource extends ImportSource {
    private String fileName= null;
    private String separator= ";";
    private String charset= "CP1250";
    private boolean firstLineHeader= true;
    
    private BufferedReader reader= null;
    
    ArrayList<String> currentValues = null;    
    ArrayList<String> fieldNames = null;
    
    
    public FileImportSource(String fileName) {
        this(fileName,"CP1250");
    }
    
    public FileImportSource(String fileName, String charSet) {
        this(fileName, charSet, ";", true);
    }
    public FileImportSource(String fileName, String charSet, String oddelovac, boolean firstLineHeader) {
        super();
        this.setFileName(fileName);
        this.setCharset(charSet);
        this.setSeparator(oddelovac);
        this.setFirstLineHeader(firstLineHeader);
        // Opening in the constructor means the field names are ready and the reader sits before
        // the first data line.
        open();
    }
    
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    
    public void setSeparator(String separator) {
        this.separator = separator;
    }
    
    public void setCharset(String charset) {
        this.charset = charset;
    }
    
    public void setFirstLineHeader(boolean firstLineHeader) {
        this.firstLineHeader = firstLineHeader;
    }
    
    public String getFileName() {
        return fileName;
    }
    
    public String getSeparator() {
        return separator;
    }
    
    public String getCharset() {
        return charset;
    }
    
    public boolean isFirstLineHeader() {
        return firstLineHeader;
    }
    
    /**
     * Must run right after the reader is opened, since it consumes the first line; an empty file
     * closes the reader and leaves fieldNames null, so getFieldCount returns -1.
     */
    public void initFieldNames() {
        try {
            String header = reader.readLine();
            if (header == null) {
                close();
                return;
            }
            // String.split treats the separator as a regular expression and drops trailing empty
            // fields, so "a;b;;" yields only two names.
            String[] splitted = header.split(getSeparator());
            fieldNames = new ArrayList<String>();
            for (int i=0; i < splitted.length; i++ ) {
                if ( isFirstLineHeader() ) {
                    // Blank header cells get a positional name; for example, the header "id;;name"
                    // gives "id", "Sloupec 1", "name".
                    if (splitted[i] != null && splitted[i].trim().length() > 0) {
                        fieldNames.add(splitted[i]);
                    } else {
                        fieldNames.add("Sloupec " + i);
                    }
                } else {
                    fieldNames.add("Sloupec " + i);
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    public void open() {
        try {
            FileInputStream fis = new FileInputStream(getFileName());
            reader = new BufferedReader(new InputStreamReader(fis, getCharset()));
            initFieldNames();
            // Without a header the first line is data, and a fresh reader is how the code gets
            // back to the start of the file.
            if (! isFirstLineHeader() ) {
                // prvni radek neni hlavicka, soubor se otevre znovu od zacatku
                reader.close();
                fis = new FileInputStream(getFileName());
                reader = new BufferedReader(new InputStreamReader(fis, getCharset()));
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public void close() {
        try {
            reader.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    public boolean next() {
        String currentLine= null;
        try {
            currentLine= reader.readLine();
            // At end of file the reader is closed; a later call fails on the closed reader, prints
            // the error and returns false until reset reopens the file.
            if (currentLine == null) {
                close();
                return false;
            }
            // A new list for each line keeps the previous row's values out; a line may have fewer
            // or more fields than getFieldCount.
            currentValues= new ArrayList<String>();
            String[] vals= currentLine.split(getSeparator());
            for (int i=0; i < vals.length; i++) {
                currentValues.add(vals[i]);
            }
            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    public Object getValue(int index) {
        // Out-of-range indexes, including fields dropped by split, return null.
        if (currentValues != null && currentValues.size() > index && index >= 0) {
            return currentValues.get(index);
        } else {
            return null;
        }
    }
    
    public String getFieldName(int index) {
        if (fieldNames != null && index >= 0 && fieldNames.size() > index) {
            return fieldNames.get(index);
        } else {
            return "";
        }
    }
    
    public int getFieldCount() {
        if (fieldNames == null) {
            // -1 means no first line was read, e.g. the file was empty or could not be opened.
            return -1;
        } else {
            return fieldNames.size();
        }
    }
    
    /**
     * Rereads from the start, including the header, so iteration restarts at the first data row.
     */
    public void reset() {
        if (reader != null) {
            close();
        }
        open();
    }
    
}
