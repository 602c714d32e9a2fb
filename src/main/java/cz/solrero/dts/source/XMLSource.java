/*
 * Reads XML files through a StAX event reader, which openCurrentFile creates on getReader() before
 * any rows are requested. createNextRowCurrentFile then pulls events from that reader, and
 * XMLSourceSettingsForm supplies the settings.
 */
package cz.solrero.dts.source;

import cz.solrero.dts.DefaultRow;
import cz.solrero.dts.source.model.IDTSSourceModel;
import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.ui.SettingsForm;

import java.util.Map;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class XMLSource extends AbstractTxtFileSource{
	
	protected XMLEventReader eventReader;
	private XMLInputFactory factory = XMLInputFactory.newInstance();
	
	public XMLSource() {
		super();
		// This is set before any reader is made, so external entities are not resolved while
		// parsing.
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		setDisplayName(getSourceDescriptionTitle());
	}

	@Override
	public SettingsForm createSourceSettingsForm() {
		return new XMLSourceSettingsForm();
	}

	@SuppressWarnings("null")
	@Override
	protected DefaultRow createNextRowCurrentFile() {
		DefaultRow row = null;
		int count = 0;
		try {
			Map<String, String> data = null;
			String name = null;
			// Consumes events until the reader is exhausted. It counts "zaznam" start elements and
			// prints non-blank text with the name of the latest start element.
			while (eventReader.hasNext()) {
				XMLEvent event = eventReader.nextEvent();

				if(event.isStartElement()){
					name = event.asStartElement().getName().getLocalPart();
					if(name.equals("zaznam")){
						count++;
					}

				}else if(event.isCharacters()){
					if(!event.asCharacters().getData().trim().isEmpty()){
						System.out.println("<"+name+">" + event.asCharacters().getData().trim() + "</"+name+">");
					}
				}
				
			 }
		} catch (XMLStreamException xmlse) {
			// A read error is printed, and the method returns null.
			System.out.println("Doslo k chybe pri cteni souboru");
			xmlse.printStackTrace();
			return null;
		}
		System.out.println(count);
		updateProgress();
		return row;
	}

	@Override
	public String getSourceDescriptionTitle() {
		return SpostI18nMessage.getInstance().getMessage("XMLSource.title");
	}

	@Override
	public IDTSSourceModel createModel() throws Exception {
		
		return null;
	}

	@Override
	protected void openCurrentFile() throws Exception {
		eventReader = factory.createXMLEventReader(getReader());
	}

}
