/*
 * Reads an XML update list from a stream as UTF-8 into Update objects, with validation off and
 * external entities and external DTD loading disabled. An optional isUpdate element under the root
 * decides the target list: when its trimmed text equals "false" in any letter case, every entry
 * goes to the unavailable list; otherwise every entry goes to the available list. Each update
 * element must contain id, name, size, version, description, url and type, or it is skipped.
 * Optional dependsOn and replaces elements contribute the texts of their nested id elements. A
 * parse or conversion error stops processing, keeping the entries collected so far.
 */
package cz.solrero.updater;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class UpdateXMLReader {

    /**
     * Package-private. The getter below returns this same list, so callers share and can modify
     * it.
     */
    List<Update> availableUpdates = new ArrayList<Update>();
    private List<Update> unavailableUpdates = new ArrayList<Update>();

    public UpdateXMLReader(InputStream xmlInputStream) {
        try {
            InputStreamReader isr = new InputStreamReader(xmlInputStream, "UTF8");
            BufferedReader reader = new BufferedReader(isr);
            SAXReader saxReader = new SAXReader();
            saxReader.setValidation(false);
            saxReader.setIncludeExternalDTDDeclarations(false);
            saxReader.setIncludeInternalDTDDeclarations(false);
            // externi entity a DTD se nenacitaji
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            try {
                org.dom4j.Document document = saxReader.read(reader);
                Element root = document.getRootElement();
                // Defaults to true, so a document without isUpdate puts all its entries in the
                // available list.
                boolean isUpdate = true;
                Element isUpdateE = root.element("isUpdate");
                if ((isUpdateE != null) && ("false".equalsIgnoreCase(isUpdateE.getTextTrim()))) isUpdate = false;
                
                Iterator rowIterator = root.elementIterator("update");
                while (rowIterator.hasNext()) {
                    Element zaznam = (Element) rowIterator.next();
                    
                    Element idE = zaznam.element("id");
                    // Each required child uses the same rule: a missing element silently skips the
                    // whole update. An element that is present but empty yields an empty string
                    // instead.
                    if (idE == null) continue;
                    Object id = idE.getTextTrim();
                    
                    Element nameE = zaznam.element("name");
                    if (nameE == null) continue;
                    String name = nameE.getTextTrim();
                    
                    Element sizeE = zaznam.element("size");
                    if (sizeE == null) continue;
                    // A non-numeric size or version, such as "12kB", throws NumberFormatException.
                    // This ends the whole loop via the catch below, so earlier entries are kept
                    // and later ones are never read.
                    Integer size = Integer.parseInt(sizeE.getTextTrim());

                    Element verzeE = zaznam.element("version");
                    if (verzeE == null) continue;
                    Integer verze = Integer.parseInt(verzeE.getTextTrim());

                    Element descE = zaznam.element("description");
                    if (descE == null) continue;
                    String desc = descE.getTextTrim();

                    Element urlE = zaznam.element("url");
                    if (urlE == null) continue;
                    String url = urlE.getTextTrim();

                    Element typeE = zaznam.element("type");
                    if (typeE == null) continue;
                    // Lowercased so that "ZIP" and "zip" produce the same type string.
                    String type = typeE.getTextTrim().toLowerCase();
                    if (type == null) continue;
                    
                    // Holds raw id strings, trimmed, in document order. It stays empty when
                    // dependsOn is absent or has no id children, and the same applies to replaces.
                    List dependsOn  = new ArrayList();
                    Element dependsE = zaznam.element("dependsOn");
                    if(dependsE != null) {

                        Iterator i = dependsE.elementIterator("id");
                        while (i.hasNext()) {
                            Element dependE = (Element) i.next();
                            dependsOn.add(dependE.getTextTrim());
                        }
                    }
                    
                    List replacing = new ArrayList();
                    Element replacingE = zaznam.element("replaces");
                    if (replacingE != null) {
                        Iterator i = replacingE.elementIterator("id");
                        while (i.hasNext()) {
                            Element reE = (Element) i.next();
                            replacing.add(reE.getTextTrim());
                        }
                    }
                    Update update = Update.create(id, name, desc, size, verze, type, replacing, dependsOn, url);
                    // The routing depends on the single document-wide isUpdate flag, not on
                    // anything in the individual entry.
                    if (isUpdate) availableUpdates.add(update);
                    else unavailableUpdates.add(update);
                }
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {}

    }

    public List<Update> getAvailableUpdates() {
        return availableUpdates;
    }

    /**
     * Returns the live list. It is filled only when the document marks isUpdate as false.
     */
    public List<Update> getUnavailableUpdates() {
        return unavailableUpdates;
    }

}
