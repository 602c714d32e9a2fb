/*
 * Turns a functions child element into an UpdatePartFunction; only functionGenerate is recognised,
 * and any other element name raises IllegalArgumentException.
 */
package cz.solrero.dbupdate.service;

import cz.solrero.dbupdate.bo.function.GeneratorFunction;
import cz.solrero.dbupdate.bo.function.UpdatePartFunction;

import org.dom4j.tree.DefaultElement;

public class FunctionsService {

	private FunctionsService() {

	}

	public static UpdatePartFunction createFunction(DefaultElement element) {
		String elementName = DocumentService.nodeName(element);
		if (elementName.equals("functionGenerate")) {
			return createGenerator(element);
		}
		throw new IllegalArgumentException("Neznamy typ funkce");
	}

	private static UpdatePartFunction createGenerator(DefaultElement element) {
		GeneratorFunction generator = new GeneratorFunction();
		// The element's trimmed text becomes the generator name, while its name attribute becomes
		// the id.
		generator.setGeneratorName(DocumentService.nodeText(element));
		generator.setId(DocumentService.attributeValue(element, "name"));
		return generator;
	}
}
