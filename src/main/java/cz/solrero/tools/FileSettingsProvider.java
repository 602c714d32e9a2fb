/*
 * Reads and writes ini-like settings files, mapping each File to a Settings object. getSettings
 * walks the file line by line, tracks the current [section] and stores each entry under a dotted
 * key section.key. putSettings flattens a Settings tree into text rows through processSettings,
 * which uses convertToString for values, and then writes those rows. Both methods treat any id
 * that is not a File as absent: getSettings returns null and putSettings writes nothing.
 */
package cz.solrero.tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Nacita nastaveni ze souboru, ktere je obdobou souboru tipu ini. soubor lze
 * cist a zapisovat.
 *
 */
public class FileSettingsProvider implements SettingsProvider {
    public static FileSettingsProvider instance = new FileSettingsProvider();

    /**
     * Returns null when the id is not a File or the file is missing or unreadable. If reading
     * fails partway, the error is printed and the entries read so far are still returned.
     */
    public Settings getSettings(Object settingsId) {
        File inputFile = null;
        if (settingsId != null && settingsId instanceof File) {
            inputFile = (File) settingsId;
        } else {
            return null;
        }
        if (inputFile.exists() && inputFile.canRead()) {
            Settings vraceno = new Settings();
            BufferedReader prectiSoubor = null;
            String radek = null;
            String sekce = null;
            String[] sekceADopoved = null;
            try {
                prectiSoubor = new BufferedReader(new FileReader(inputFile));
                while ((radek = prectiSoubor.readLine()) != null) {
                    radek = radek.trim();
                    // The line has already been trimmed, so indented ';' comments and lines
                    // holding only spaces are skipped too.
                    if (radek.equals("") || radek.startsWith(";")) {
                        continue;
                    }
                    if (radek.startsWith("[")) {
                        // Drops the first and last character, so "[db]" sets section db until the
                        // next header. A lone "[" makes subSequence throw, and the catch below
                        // then ends reading early.
                        sekce = radek.subSequence(1, radek.length() - 1).toString();
                        continue;
                    }
                    // Only the first "=" separates key from value; a line without "=" is skipped.
                    sekceADopoved = radek.split("=", 2);
                    if (sekceADopoved != null && sekceADopoved.length == 2) {
                        if (sekce == null) {
                            vraceno.put(sekceADopoved[0], sekceADopoved[1]);
                        } else {
                            // The key and value are not trimmed on their own: under [db], the line
                            // "x = 1" is stored as key "db.x " with value " 1".
                            vraceno.put(sekce + "." + sekceADopoved[0], sekceADopoved[1]);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try {
                    if (prectiSoubor != null) {
                        prectiSoubor.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            return vraceno;
        }
        return null;
    }

    /**
     * Overwrites the file. An id that is not a File is ignored, and a write error is printed,
     * which can leave the file partly written.
     */
    public void putSettings(Settings input, Object settingsId) {
        File outputFile = null;
        if (settingsId != null && settingsId instanceof File) {
            outputFile = (File) settingsId;
        } else {
            return;
        }
        ArrayList<String> rows = new ArrayList<String>();
        processSettings(null, input, rows, false);
        FileWriter vystup = null;
        try {
            vystup = new FileWriter(outputFile);
            for (String string : rows) {
            	// processSettings already adds an empty row before each header, so this extra
            	// newline leaves two blank lines before every section.
            	if(string.startsWith("[")) {
            		vystup.write("\n");
            	}
                vystup.write(string + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (vystup != null) {
                try {
                    vystup.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Works depth-first: it emits this section's rows, then each subsection under a dotted name,
     * so subsection b of a becomes [a.b], or its keys are written as a.b.key in properties format.
     * Row order follows HashMap iteration.
     */
    public static void processSettings(String sectionName, Settings sectionContent, ArrayList<String> output, boolean propertiesFormat) {
        if (sectionContent == null) {
            return;
        }
        if (sectionName != null) {
            output.add("");
            if (!propertiesFormat) {
                output.add("[" + sectionName + "]");
            }
        }
        HashMap<String, Object> properties = sectionContent.getProperties();
        for (String key : properties.keySet()) {
            if (propertiesFormat) {
                output.add((sectionName == null ? "" : sectionName + ".") + key + "=" + convertToString(properties.get(key)));
            } else {
                output.add(key + "=" + convertToString(properties.get(key)));
            }
        }
        HashMap<String, Settings> sections = sectionContent.getSections();
        for (String key : sections.keySet()) {
            processSettings((sectionName == null ? "" : sectionName + ".") + key, sections.get(key), output, propertiesFormat);
        }

    }

    /**
     * Gives the text written after "=": null becomes empty, a Date becomes its epoch milliseconds
     * and a File its absolute path.
     */
    public static String convertToString(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof String) {
            return ((String) value);
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        if (value instanceof File) {
            return ((File) value).getAbsolutePath();
        }

        return value.toString();
    }

    /**
     * Reads one file and writes the parsed settings to a second one.
     */
    public static void main(String[] args) {
        Settings importSettings = new FileSettingsProvider().getSettings(new File("c:\\testimport.ini"));
        new FileSettingsProvider().putSettings(importSettings, new File("c:\\testimport2.ini"));
    }
}
