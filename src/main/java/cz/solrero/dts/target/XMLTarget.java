package cz.solrero.dts.target;

import cz.solrero.dts.DTSPutRowResult;
import cz.solrero.dts.IDTSRow;
import cz.solrero.dts.convertor.MagicTypeConvertor;
import cz.solrero.dts.datatype.DataTypeFactory;
import cz.solrero.tools.Settings;
import cz.solrero.ui.SettingsForm;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;

/**
 * Implementace XML targetu
 */
public class XMLTarget extends AbstractFileTarget {

	/**
	 * Display name
	 */
	public static final String DISPLAY_NAME = "XML";

	/**
	 * klic ulozeni root nodeName
	 */
	public static final String KEY_ROOT_NODE_NAME = "rootNodeName";

	/**
	 * klic pro rowNodeName
	 */
	public static final String KEY_ROW_NODE_NAME = "rowNodeName";

	/**
	 * default rootNodeName
	 */
	public static final String DEFAULT_ROOT_NODE_NAME = "export";

	/**
	 * default rowNodeName
	 */
	public static final String DEFAULT_ROW_NODE_NAME = "zaznam";

	/**
	 * Jmeno root elementu
	 */
	private String rootNodeName = DEFAULT_ROOT_NODE_NAME;

	/**
	 * Jmeno pro radku
	 */
	private String rowNodeName = DEFAULT_ROW_NODE_NAME;

	/**
	 * Systemovy oddelovac radku
	 */
	private final String lineSeparator = System.getProperty("line.separator");

	/**
	 * Reference na writer, ktery zapise vypocitane vysledky
	 */
	private XMLStreamWriter writer;

	/**
	 * Writer souboru, do ktereho se zapisuje
	 */
	private Writer fileWriter;

	/*
	 * (non-Javadoc)
	 * 
	 * @see cz.solrero.dts.target.AbstractTarget#putRow(cz.solrero.dts.IDTSRow)
	 */
	@Override
	public DTSPutRowResult putRow(IDTSRow row) throws Exception {
		// The returned array is read by column position, from 0 to getColumnCount() - 1, so it
		// needs at least that many entries.
		Object[] processData = getTargetModel().prepareRow(row.getRowData());

		getWriter().writeStartElement(getRowNodeName());

		for (int i = 0; i < getTargetModel().getColumnCount(); i++) {

			// The cast expects the string conversion to give a String or null. Null and "" both
			// count as empty below.
			String chars = (String) MagicTypeConvertor.convert(processData[i], DataTypeFactory.getSingletonStringDataType());

			// prazdne hodnoty se do xml nezapisuji
			if (chars == null || chars.isEmpty())
				continue;

			// The separator and tab are written as character data, so they become whitespace text
			// inside the row element and put each column on its own indented line.
			getWriter().writeCharacters(lineSeparator);
			getWriter().writeCharacters("\t");
			// The column name becomes the element name exactly as it is.
			getWriter().writeStartElement(getTargetModel().getColumn(i).getName());
			getWriter().writeCharacters(chars);
			getWriter().writeEndElement();
		}

		// A row whose columns are all empty still writes its start and end tags.
		getWriter().writeCharacters(lineSeparator);
		getWriter().writeEndElement();
		getWriter().writeCharacters(lineSeparator);

		return DTSPutRowResult.EMPTY_RESULT;
	}

	/**
	 * @return the rootNodeName
	 */
	public String getRootNodeName() {
		return rootNodeName;
	}

	/**
	 * @param rootNodeName
	 *            the rootNodeName to set
	 */
	public void setRootNodeName(String rootNodeName) {
		this.rootNodeName = rootNodeName;
	}

	/**
	 * vzdy vraci true
	 */
	@Override
	public boolean isViable() {
		return true;
	}

	/**
	 * @return the rowNodeName
	 */
	public String getRowNodeName() {
		return rowNodeName;
	}

	/**
	 * @param rowNodeName
	 *            the rowNodeName to set
	 */
	public void setRowNodeName(String rowNodeName) {
		this.rowNodeName = rowNodeName;
	}

	/**
	 * @return {@link #DISPLAY_NAME}
	 */
	@Override
	public String getDisplayName() {
		return DISPLAY_NAME;
	}

	/**
	 * vytvori a vraci {@link XMLTargetSettingsForm}
	 */
	@Override
	public SettingsForm createTargetSettingsForm() {
		return new XMLTargetSettingsForm(null);
	}

	/**
	 * nastavi nastaveni do targetu
	 */
	@Override
	public void setupTarget(Settings settings) {
		super.setupTarget(settings);

		String value = settings.getString(KEY_ROOT_NODE_NAME);
		// A null or whitespace-only setting keeps the current name, which is the default unless a
		// setter changed it.
		if (value != null && !value.trim().isEmpty()) {
			rootNodeName = value;
		}

		value = settings.getString(KEY_ROW_NODE_NAME);

		if (value != null && !value.trim().isEmpty()) {
			rowNodeName = value;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cz.solrero.dts.target.AbstractTarget#closeCommit()
	 */
	@Override
	public void closeCommit() throws Exception {
		try {
			// The root element from open() has to be closed before writeEndDocument.
			getWriter().writeEndElement(); // ukonceni root node
			getWriter().writeEndDocument();
			// Closing an XMLStreamWriter does not close the stream under it, so the finally block
			// closes the file writer even if one of the end writes throws.
			getWriter().close();
			// This runs only if every end write succeeded.
			setOpened(false);
		} finally {
			fileWriter.close();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cz.solrero.dts.target.AbstractTarget#closeRollback()
	 */
	@Override
	public void closeRollback() throws Exception {
		// V XML nemuzu delat rollback, znamena to logicky totez, co commit.
		closeCommit();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cz.solrero.dts.target.AbstractTarget#open()
	 */
	@Override
	public void open() throws Exception {
		XMLOutputFactory factory = XMLOutputFactory.newInstance();
		// The file writer's encoding must match the encoding declared in writeStartDocument below.
		fileWriter = new OutputStreamWriter(new FileOutputStream(getTargetFile()), "UTF-8");
		setWriter(factory.createXMLStreamWriter(fileWriter));
		getWriter().writeStartDocument("UTF-8", "1.0");
		getWriter().writeCharacters(lineSeparator);
		getWriter().writeStartElement(getRootNodeName());
		getWriter().writeCharacters(lineSeparator);
		// The target counts as opened only after the root start tag has been written, so
		// closeCommit has an element to end.
		setOpened(true);
	}

	/**
	 * @return the writer
	 */
	public XMLStreamWriter getWriter() {
		return writer;
	}

	/**
	 * @param writer
	 *            the writer to set
	 */
	public void setWriter(XMLStreamWriter writer) {
		this.writer = writer;
	}
}
