/*
 * Loads an update XML document once with dom4j and answers XPath queries against it for the rest
 * of the program. createDocument must run first: every query method reads the shared static doc,
 * which stays null until then. Queries walk the dbupdate root: its preconditions, its updateParts
 * children and, per updatePart selected by its version attribute, the params, functions and
 * scripts children, each wrapped in a DefaultElementList. The helpers for attributes, names and
 * text work on any element and return null for a missing attribute or node.
 */
package cz.solrero.dbupdate.service;

import cz.solrero.dbupdate.util.collections.DefaultElementList;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.dom4j.tree.DefaultElement;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class DocumentService {

	private static Document doc = null;

	private DocumentService() {

	}

	private static SAXReader xmlReader = null;

	private static String previousUsedFile = null;

	public static void createDocument(File file) throws DocumentException,
			FileNotFoundException, MalformedURLException {
		// Parsing runs only while no reader exists, so just the first call reads a file; later
		// calls keep the document already parsed, whatever file they pass.
		if (xmlReader == null
				&& !file.toString().equals(previousUsedFile)) {
			xmlReader = new SAXReader();
			xmlReader.setIgnoreComments(true);
			xmlReader.setStripWhitespaceText(true);
			xmlReader.setMergeAdjacentText(true);
			xmlReader.setStringInternEnabled(true);
			/* Externi entity a DTD se nenacitaji */
			xmlReader.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					// Every external entity or DTD reference resolves to empty content, so parsing
					// never reads files or URLs that the document names.
					return new InputSource(new StringReader(""));
				}
			});
			doc = xmlReader.read(file);
			previousUsedFile = file.toString();
		}
	}

	/**
	 * Vraci cislo nejvyssi verze ze vsem vyskytujicim se verzim v aktualnim 
	 * update xmlka
	 * 
	 * @return
	 */
	public static int getVersion() {
		// Maximum of the parsed versions, starting from 0: versions 3, 7, 5 give 7, and an empty
		// list gives 0.
		int[] versions = getVersions();
		int maxVersion = 0;
		for (int i = 0; i < versions.length; i++) {
			if (versions[i] > maxVersion) {
				maxVersion = versions[i];
			}
		}
		return maxVersion;
	}
	
	/**
	 * Vraci integerove pole, ve kterem budou ulozeny vsechny verse v aktualne
	 * pouzivanem Update xml
	 * 
	 * @return
	 */
	public static int[] getVersions() {
		List<Integer> versions = new ArrayList<Integer>();
		for (Object node : updateParts()) {
			if (node instanceof DefaultElement) {
				DefaultElement updateNode = (DefaultElement) node;
				try {
					// A missing attribute passes null, which parseInt rejects just like
					// non-numeric text, so such updateParts are left out of the array.
					Integer version = Integer
							.parseInt(attributeValue(updateNode, "version"));
					versions.add(version);
				} catch (NumberFormatException nfe) {

				}
			}
		}
		int[] vers = new int[versions.size()];
		for (int i = 0; i < vers.length; i++) {
			vers[i] = versions.get(i);
		}
		return vers;
	}

	public static String dbUpdateInfoAppId() {
		// Matches the first appId element that is a child of any element; unlike nodeText, the
		// text is returned untrimmed.
		Node node = doc.selectSingleNode("//*/" + "appId");
		return node.getText();
	}

	public static DefaultElementList dbUpdatePreconditions() {
		List nodes = doc.selectNodes("//" + "dbupdate" + "/preconditions/*");
		return new DefaultElementList(nodes);
	}

	public static DefaultElementList updatePartPredications(
			DefaultElement element) {
		List nodes = element.selectNodes("./preconditions/*");
		return new DefaultElementList(nodes);
	}

	public static List updateParts() {
		return doc.selectNodes("//" + "dbupdate" + "/updateParts/*");
	}

	public static String attributeValue(DefaultElement element,
			String attributeName) {
		Attribute attr = element.attribute(attributeName);
		return attr == null ? null : attr.getValue();
	}

	public static List children(DefaultElement element) {
		return element.selectNodes("./*");
	}

	/**
	 * Vraci params prislusnych k updatePart nodu s timto cislem
	 * 
	 * @param version
	 * @return
	 */
	public static DefaultElementList updatePartParam(String version) {
		// The version is placed inside single quotes in the predicate and compared as a string, so
		// 5 does not select an updatePart whose version is 05.
		List nodes = doc.selectNodes("//" + "dbupdate" + "/updateParts/"
				+ "updatePart[@version='" + version + "']/" + "params" + "/*");
		return new DefaultElementList(nodes);
	}
	
	/**
	 * Vraci skupinu functions podrizenych updatePart zadaneho verzi
	 * @param version - verze updatePart prvku, jehoz functions budou vraceny
	 * @return
	 */
	public static DefaultElementList updatePartFunctions(String version) {
		List nodes = doc.selectNodes("//" + "dbupdate" + "/updateParts/"
				+ "updatePart[@version='" + version + "']/" + "functions" + "/*");
		return new DefaultElementList(nodes);
	}
	
	/**
	 * Vraci skupinu scripts podrizenych updatePart zadaneho verzi
	 * @param version - verze updatePart prvku, jehoz scripty budou vraceny
	 * @return
	 */
	public static DefaultElementList updatePartScripts(String version) {
		List nodes = doc.selectNodes("//" + "dbupdate" + "/updateParts/"
				+ "updatePart[@version='" + version + "']/" + "scripts" + "/*");
		return new DefaultElementList(nodes);
	}

	public static boolean predicationExists(DefaultElement element) {
		String value = attributeValue(element, "exists");
		// Only a value reading false after trimming and lower-casing yields false: a missing
		// attribute or yes gives true, and " False " gives false.
		return value == null || !value.toLowerCase().trim().equals("false");
	}
	
	public static String nodeName(Node node) {
		if (node == null) {
			return null;
		}
		return node.getName();
	}

	public static String nodeText(Node node) {
		if (node == null) {
			return null;
		}
		return node.getText().trim();
	}
}
