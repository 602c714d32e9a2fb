/*
 * Reads an XML file with dom4j's SAXReader and converts the parsed dom4j document into a W3C DOM
 * Document through DOMWriter.
 */
package cz.solrero.dts.util;

import java.io.File;

import org.dom4j.io.DOMWriter;
import org.dom4j.io.SAXReader;
import org.w3c.dom.Document;

public class XMLDom4jUtil {

  /**Metoda transformuje dom4j dokument do DOM dokumentu.
   */
  public static Document transformToDOM(org.dom4j.Document doc) throws Exception {
    DOMWriter writer = new DOMWriter();
    return writer.write(doc);
  }
  
  public static Document parseWithSAX(File file) throws Exception {
    //parsuj dom4j dokument
    SAXReader xmlReader = new SAXReader();
    // External general and parameter entities are turned off before the file is read.
    xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
    xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    org.dom4j.Document doc = xmlReader.read(file);
    return transformToDOM(doc);
  }

}
