/*
 * Builds a modal dialog that shows one X.509 certificate in two tabs: a general tab with the
 * current validity status and the main names and dates, and a details tab that lists field and
 * value pairs. The constructor calls jbInit once, and jbInit picks the tabs to add depending on
 * whether a certificate was given. On the details tab, table rows and the list from getFields
 * share indexes, so selecting a row shows that entry's full value, line breaks included, in the
 * text area below. Helper methods format the public key, the e-mail alternative names, the policy
 * identifiers and the hex fingerprints.
 */
package cz.solrero.postoffice.podatelna.viewcert;

import cz.solrero.postoffice.podatelna.CertValidation;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.bouncycastle.asn1.x509.CertificatePolicies;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;

/**
 * Okno se zobrazenim certifikatu: zakladni udaje (komu a kym byl vydan, platnost) a seznam
 * vsech poli certifikatu s hodnotami.
 */
public class ViewCert extends CenterDialog {

	/**
	 * Names of the key usage bits, in the same order as the boolean array from getKeyUsage (index
	 * 0 is digitalSignature); getFields turns each set bit into its name.
	 */
	private static final String[] KEY_USAGE = {"digitalSignature", "nonRepudiation", "keyEncipherment",
			"dataEncipherment", "keyAgreement", "keyCertSign", "cRLSign", "encipherOnly", "decipherOnly"};

	private X509Certificate certificate = null;
	/**
	 * Shared by both tabs so dates look the same everywhere; with no zone set, it formats in the
	 * JVM default time zone.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

	JTabbedPane tabbedPane = new JTabbedPane();
	/**
	 * detailTable and valueArea are linked by the selection listener that createDetailPanel
	 * registers.
	 */
	JTable detailTable = new JTable();
	JTextArea valueArea = new JTextArea();

	public ViewCert(SPFrame frame, X509Certificate certificate) {
		super(frame, "Certifikát", true, CenterDialog.CLOSE);
		this.certificate = certificate;
		// Any failure while building the UI is only printed, so the dialog can still open partly
		// filled.
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(tabbedPane, BorderLayout.CENTER);
		// Both tab builders read the certificate without null checks, so when it is null only this
		// label is added and the tab pane stays empty.
		if (certificate == null) {
			getContentPane().add(new JLabel("Certifikát není k dispozici."), BorderLayout.NORTH);
		} else {
			tabbedPane.addTab("Obecné", createGeneralPanel());
			tabbedPane.addTab("Podrobnosti", createDetailPanel());
		}
		setSize(new Dimension(520, 480));
	}

	private JPanel createGeneralPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		int row = 0;
		Date now = new Date();
		String stav;
		// Date.before and Date.after are strict, so a certificate checked exactly at notBefore or
		// notAfter counts as valid.
		if (now.before(certificate.getNotBefore()))
			stav = "Certifikát dosud není platný.";
		else if (now.after(certificate.getNotAfter()))
			stav = "Platnost certifikátu vypršela.";
		else
			stav = "Certifikát je v tuto chvíli v době své platnosti.";
		JLabel stavLabel = new JLabel(stav);
		stavLabel.setFont(stavLabel.getFont().deriveFont(Font.BOLD));
		// The status spans both columns, and row++ makes the first addRow call use row 1.
		panel.add(stavLabel, constraints(0, row++, 2));

		row = addRow(panel, row, "Vydáno pro:", certificate.getSubjectX500Principal().getName());
		row = addRow(panel, row, "Vydal:", certificate.getIssuerX500Principal().getName());
		row = addRow(panel, row, "Platnost od:", dateFormat.format(certificate.getNotBefore()));
		row = addRow(panel, row, "Platnost do:", dateFormat.format(certificate.getNotAfter()));
		// Shows the serial as uppercase hex with no leading zeros; for example, serial 255 shows
		// as "FF".
		row = addRow(panel, row, "Sériové číslo:", certificate.getSerialNumber().toString(16).toUpperCase());
		String emails = getEmails();
		if (emails.length() > 0)
			row = addRow(panel, row, "E-mail:", emails);

		// The empty filler panel takes all extra height through weighty 1.0, which keeps the rows
		// packed at the top.
		GridBagConstraints filler = constraints(0, row, 2);
		filler.weighty = 1.0;
		panel.add(new JPanel(), filler);
		return panel;
	}

	/**
	 * Puts the label in column 0 and a read-only, wrapping text area styled like a label in column
	 * 1. Returns the next free row so that calls can be chained.
	 */
	private int addRow(JPanel panel, int row, String label, String value) {
		JLabel l = new JLabel(label);
		GridBagConstraints c = constraints(0, row, 1);
		c.anchor = GridBagConstraints.NORTHWEST;
		panel.add(l, c);
		JTextArea area = new JTextArea(value);
		area.setEditable(false);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setBackground(panel.getBackground());
		area.setFont(l.getFont());
		c = constraints(1, row, 1);
		// Gives the value column all extra width, so long names wrap at the dialog's width.
		c.weightx = 1.0;
		panel.add(area, c);
		return row + 1;
	}

	private GridBagConstraints constraints(int x, int y, int width) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.gridy = y;
		c.gridwidth = width;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(4, 4, 4, 4);
		return c;
	}

	private JPanel createDetailPanel() {
		final DefaultTableModel model = new DefaultTableModel(new Object[] {"Pole", "Hodnota"}, 0) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		List fields = getFields();
		for (Iterator iter = fields.iterator(); iter.hasNext(); ) {
			String[] field = (String[]) iter.next();
			// Newlines become spaces so multi-line values fit in one table row, and a null value
			// shows as empty.
			model.addRow(new Object[] {field[0], field[1] == null ? "" : field[1].replace('\n', ' ')});
		}
		// The table has no sorter, and rows are added in list order, so a table row index is also
		// a valid index into this list.
		final List values = fields;
		detailTable.setModel(model);
		detailTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		detailTable.getColumnModel().getColumn(0).setPreferredWidth(150);
		detailTable.getColumnModel().getColumn(1).setPreferredWidth(300);
		detailTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int row = detailTable.getSelectedRow();
				// When nothing is selected, getSelectedRow returns -1 and the area is cleared.
				// Moving the caret to 0 scrolls long values back to their start.
				valueArea.setText(row < 0 ? "" : ((String[]) values.get(row))[1]);
				valueArea.setCaretPosition(0);
			}
		});
		valueArea.setEditable(false);
		valueArea.setLineWrap(true);
		valueArea.setWrapStyleWord(true);

		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(detailTable), new JScrollPane(valueArea));
		// The table receives 70% of any extra height, and the divider starts 260 pixels from the
		// top.
		split.setResizeWeight(0.7);
		split.setDividerLocation(260);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		panel.add(split, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Dvojice {nazev pole, hodnota} vsech zobrazovanych udaju certifikatu.
	 */
	private List getFields() {
		// Collects String[2] entries of name and value. Optional extensions are added only when
		// present, and the two fingerprints always come last.
		List fields = new ArrayList();
		fields.add(new String[] {"Verze", "V" + certificate.getVersion()});
		fields.add(new String[] {"Sériové číslo", certificate.getSerialNumber().toString(16).toUpperCase()});
		fields.add(new String[] {"Algoritmus podpisu", certificate.getSigAlgName()});
		fields.add(new String[] {"Vydavatel", certificate.getIssuerX500Principal().getName()});
		fields.add(new String[] {"Platnost od", dateFormat.format(certificate.getNotBefore())});
		fields.add(new String[] {"Platnost do", dateFormat.format(certificate.getNotAfter())});
		fields.add(new String[] {"Předmět", certificate.getSubjectX500Principal().getName()});
		fields.add(new String[] {"Veřejný klíč", describeKey(certificate.getPublicKey())});

		boolean[] keyUsage = certificate.getKeyUsage();
		if (keyUsage != null) {
			StringBuffer sb = new StringBuffer();
			// The loop stops at the shorter of the two arrays, so bits beyond the nine names are
			// ignored; for example, bits 0 and 2 give "digitalSignature, keyEncipherment". If no
			// bit is set, the field is still added with an empty value.
			for (int i = 0; i < keyUsage.length && i < KEY_USAGE.length; i++) {
				if (keyUsage[i]) {
					if (sb.length() > 0)
						sb.append(", ");
					sb.append(KEY_USAGE[i]);
				}
			}
			fields.add(new String[] {"Použití klíče", sb.toString()});
		}
		try {
			// The values are OID strings. If the extension cannot be parsed, the exception is
			// printed and the field is left out.
			List eku = certificate.getExtendedKeyUsage();
			if (eku != null)
				fields.add(new String[] {"Rozšířené použití klíče", join(eku, ", ")});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// getBasicConstraints returns -1 for a certificate that is not a CA; otherwise it returns
		// the path length limit, where Integer.MAX_VALUE means no limit. For example, 0 gives
		// "Certifikační autorita, max. délka cesty 0".
		if (certificate.getBasicConstraints() >= 0)
			fields.add(new String[] {"Základní omezení", "Certifikační autorita"
					+ (certificate.getBasicConstraints() == Integer.MAX_VALUE ? "" : ", max. délka cesty " + certificate.getBasicConstraints())});
		String emails = getEmails();
		if (emails.length() > 0)
			fields.add(new String[] {"Alternativní jméno předmětu", emails});
		// The result is tested with isEmpty, so it must be a non-null list.
		List crlPoints = CertValidation.getCRLDistributionPoints(certificate);
		if (!crlPoints.isEmpty())
			fields.add(new String[] {"Distribuční body CRL", join(crlPoints, "\n")});
		String policies = getPolicies();
		if (policies != null)
			fields.add(new String[] {"Certifikační politiky", policies});
		// Both digests are taken over the full DER encoding of the certificate.
		fields.add(new String[] {"Otisk SHA-1", fingerprint("SHA-1")});
		fields.add(new String[] {"Otisk SHA-256", fingerprint("SHA-256")});
		return fields;
	}

	/**
	 * The bit size comes from the RSA modulus, the DSA public value y, or the EC field size (for
	 * example, 256 for a P-256 key). The hex dump follows on a new line, which the table shows as
	 * a space. Any other key type shows only its algorithm name.
	 */
	private String describeKey(PublicKey key) {
		if (key instanceof RSAPublicKey)
			return "RSA (" + ((RSAPublicKey) key).getModulus().bitLength() + " bitů)\n" + toHex(key.getEncoded());
		if (key instanceof DSAPublicKey)
			return "DSA (" + ((DSAPublicKey) key).getY().bitLength() + " bitů)\n" + toHex(key.getEncoded());
		if (key instanceof ECPublicKey)
			return "EC (" + ((ECPublicKey) key).getParams().getCurve().getField().getFieldSize() + " bitů)\n" + toHex(key.getEncoded());
		return key.getAlgorithm() + "\n" + toHex(key.getEncoded());
	}

	/**
	 * Keeps only rfc822Name entries (type 1) and joins them with commas. On a parse error, the
	 * names gathered so far are returned. Callers test for an empty string, never for null.
	 */
	private String getEmails() {
		StringBuffer sb = new StringBuffer();
		try {
			Collection names = certificate.getSubjectAlternativeNames();
			if (names != null) {
				for (Iterator iter = names.iterator(); iter.hasNext(); ) {
					List name = (List) iter.next();
					if (((Integer) name.get(0)).intValue() == GeneralName.rfc822Name) {
						if (sb.length() > 0)
							sb.append(", ");
						sb.append(name.get(1));
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return sb.toString();
	}

	private String getPolicies() {
		// getExtensionValue returns the value wrapped in an OCTET STRING, which
		// parseExtensionValue unwraps before CertificatePolicies can parse it.
		byte[] ext = certificate.getExtensionValue(Extension.certificatePolicies.getId());
		if (ext == null)
			return null;
		try {
			// Only the policy OIDs are listed, one per line, and qualifiers are ignored. The
			// method returns null when the extension is missing or cannot be parsed, and then
			// getFields leaves the field out.
			PolicyInformation[] infos = CertificatePolicies.getInstance(JcaX509ExtensionUtils.parseExtensionValue(ext)).getPolicyInformation();
			List ids = new ArrayList();
			for (int i = 0; i < infos.length; i++)
				ids.add(infos[i].getPolicyIdentifier().getId());
			return join(ids, "\n");
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private String fingerprint(String algorithm) {
		try {
			// Returns an empty string if the digest algorithm is unavailable or the certificate
			// cannot be encoded.
			return toHex(MessageDigest.getInstance(algorithm).digest(certificate.getEncoded()));
		} catch (Exception ex) {
			ex.printStackTrace();
			return "";
		}
	}

	private static String toHex(byte[] data) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			if (i > 0)
				sb.append(' ');
			// The 0xff mask turns the signed byte into 0 to 255, and single digits get a leading
			// zero; for example, the bytes 10 and -1 give "0A FF".
			String hex = Integer.toHexString(data[i] & 0xff).toUpperCase();
			if (hex.length() == 1)
				sb.append('0');
			sb.append(hex);
		}
		return sb.toString();
	}

	private static String join(List items, String separator) {
		StringBuffer sb = new StringBuffer();
		for (Iterator iter = items.iterator(); iter.hasNext(); ) {
			// A separator is added only when the buffer is already non-empty, so leading empty
			// items add nothing; for example, a and b joined with ", " give "a, b".
			if (sb.length() > 0)
				sb.append(separator);
			sb.append(iter.next());
		}
		return sb.toString();
	}
}
