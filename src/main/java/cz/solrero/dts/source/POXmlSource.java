/*
 * Reads rows from an XML event stream in which each "zaznam" element forms one record. While a
 * record is read, nested element names are kept on a stack to form slash-separated paths, and each
 * non-blank text is stored under its path. When the record ends, the row is filled by looking up
 * each source-model column name among those paths. eventReader comes from XMLSource, and one call
 * consumes exactly one record.
 */
package cz.solrero.dts.source;

import cz.solrero.dts.DefaultColumn;
import cz.solrero.dts.DefaultRow;
import cz.solrero.dts.datatype.DataTypeFactory;
import cz.solrero.dts.source.model.DefaultSourceModel;
import cz.solrero.dts.source.model.IDTSSourceModel;
import cz.solrero.ui.DefaultSettingsForm;
import cz.solrero.ui.SettingsForm;

import java.awt.FlowLayout;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.JLabel;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

/**
 * Zdroj XML souboru exportovaný z programu PostOffice.
 * 
 * Tato abstraktní třída je použitá pro adresář PostOffice
 *
 */
public abstract class POXmlSource extends XMLSource {

	/**
	 * Names are pushed at the head, so the innermost element comes first. Inside adresa/psc the
	 * stack is [psc, adresa], and descending iteration yields "adresa/psc".
	 */
	private Deque<String> stack = new LinkedList<String>();
	
	private String getElementPath(){
		StringBuilder sb = new StringBuilder();
		Iterator<String> elementIterator=stack.descendingIterator();
		while(elementIterator.hasNext()){
			sb.append(elementIterator.next());
			if(elementIterator.hasNext()){
				sb.append('/');
			}
		}
		return sb.toString();
	}
	
	@Override
	protected DefaultRow createNextRowCurrentFile(){
		DefaultRow row = null;
		try{
			// Skips events up to the next "zaznam" start element or the end of the stream.
			while(eventReader.peek() != null && (!eventReader.peek().isStartElement() || !eventReader.peek().asStartElement().getName().getLocalPart().equals("zaznam"))){
				eventReader.nextEvent();
			}
			Map<String, String> data = null;
			// If the stream holds no further record, the loop ends with row still null, which
			// signals the end of the data.
			while(eventReader.hasNext()){
				XMLEvent event = eventReader.nextEvent();
				
				if(event.isStartElement()){					
					if(event.asStartElement().getName().getLocalPart().equals("zaznam")){	
						// The record element itself is never pushed, so paths are relative to the
						// record.
						data = new HashMap<>();
					}else{
						stack.push(event.asStartElement().getName().getLocalPart());
					}
				}else if(event.isCharacters()){
					// Whitespace-only text is ignored, and a later text for the same path
					// overwrites the earlier one.
					if(!event.asCharacters().getData().trim().isEmpty())
						data.put(getElementPath(), event.asCharacters().getData().trim());
				}else if(event.isEndElement()){
					if(event.asEndElement().getName().getLocalPart().equals("zaznam")){
						row = new DefaultRow();
						// Columns with no matching path in the record get null.
						for (int i = 0; i < getSourceModel().getColumnCount(); i++) {
							String columnName = getSourceModel().getColumnNames()[i];
							row.set(data.get(columnName), i);
						}
						
						// Breaking here leaves the following events for the next call.
						break;
					}else{
						stack.pop();
					}
				}
			}
		}catch(XMLStreamException xmlse){
			System.out.println("Doslo k chybe pri cteni souboru");
			xmlse.printStackTrace();
			throw new RuntimeException(xmlse);
		}
		updateProgress();
		return row;
	}
	
	/**
	 * Every column is string-typed; when displayNames is null or shorter than columnNames, the
	 * extra columns keep their default display name.
	 */
	public static IDTSSourceModel createModel(String [] columnNames, String [] displayNames){
		DefaultSourceModel dsm = new DefaultSourceModel();
		for (int i = 0; i < columnNames.length; i++) {
			DefaultColumn col = new DefaultColumn(columnNames[i], DataTypeFactory.getSingletonStringDataType());
			if((displayNames != null) && (i < displayNames.length))
				col.setDisplayName(displayNames[i]);
			dsm.addColumn(col);
		}
		return dsm;
	}
	
	/**
	 * @see cz.solrero.dts.source.AbstractSource#createSourceSettingsForm()
	 */
	@Override
	public SettingsForm createSourceSettingsForm() {
		// The form holds only an informational label and collects no settings.
		DefaultSettingsForm form = new DefaultSettingsForm();
		form.setLayout(new FlowLayout(FlowLayout.LEFT));
		form.add(new JLabel("V dalším kroku průvodce vyberte zdrojový soubor (soubory)."));
		return form;
	}
	
	/**
	 * @see cz.solrero.dts.source.AbstractSource#isViable()
	 */
	@Override
	public boolean isViable() {
		// No settings are required before this source can be used.
		return true;
	}
	
	@Override
	public String getSourceDescriptionShort() {
		return getSourceFileDescription();
	}
}
