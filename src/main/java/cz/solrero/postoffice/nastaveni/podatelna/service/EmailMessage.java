package cz.solrero.postoffice.nastaveni.podatelna.service;

import cz.solrero.postoffice.PostOfficePickList;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Texty automatickych oznameni odesilateli o prijeti nebo neprijeti zpravy elektronickou
 * podatelnou.
 */
public class EmailMessage {

	private EmailMessage() {
	}

	/**
	 * Oznameni o prijeti zpravy.
	 *
	 * @param datum okamzik prijeti (odeslani oznameni)
	 * @param subject predmet prijate zpravy
	 */
	public static String textAcceptEmail(Calendar datum, String subject) {
		StringBuffer sb = new StringBuffer();
		sb.append("Elektronická podatelna ");
		sb.append(formatDatum(datum));
		sb.append(" přijala Vaši zprávu");
		appendSubject(sb, subject);
		sb.append(".\n\n");
		sb.append("Tato zpráva byla vytvořena automaticky, neodpovídejte na ni.");
		return sb.toString();
	}

	/**
	 * Oznameni o neprijeti (zamitnuti) zpravy.
	 *
	 * @param datum okamzik zamitnuti (odeslani oznameni)
	 * @param subject predmet zamitnute zpravy
	 * @param reason kod duvodu zamitnuti (viz EmailRoomUtil.REJECT_*) nebo primo text duvodu
	 */
	public static String textRejectEmail(Calendar datum, String subject, String reason) {
		StringBuffer sb = new StringBuffer();
		sb.append("Elektronická podatelna ");
		sb.append(formatDatum(datum));
		sb.append(" nepřijala Vaši zprávu");
		appendSubject(sb, subject);
		sb.append(".\n");
		String reasonText = getReasonText(reason);
		// A reason that resolves to null or blank text omits the whole reason line.
		if (reasonText != null && reasonText.trim().length() > 0) {
			sb.append("\nDůvod nepřijetí: ");
			sb.append(reasonText);
			sb.append("\n");
		}
		sb.append("\nTato zpráva byla vytvořena automaticky, neodpovídejte na ni.");
		return sb.toString();
	}

	private static String formatDatum(Calendar datum) {
		if (datum == null)
			return "";
		// A new SimpleDateFormat is used per call, since instances are not safe to share across
		// threads. The time is formatted in the JVM default time zone, not the Calendar's own
		// zone. Day, month and hour have no leading zero; minutes always have two digits.
		return "dne " + new SimpleDateFormat("d.M.yyyy").format(datum.getTime())
				+ " v " + new SimpleDateFormat("H:mm").format(datum.getTime());
	}

	private static void appendSubject(StringBuffer sb, String subject) {
		if (subject != null && subject.trim().length() > 0) {
			sb.append(" s předmětem \"");
			// The subject is trimmed. An empty or whitespace-only subject adds no clause at all.
			sb.append(subject.trim());
			sb.append("\"");
		}
	}

	/**
	 * Kod duvodu se prevede na text z ciselniku duvodu zamitnuti; neni-li tam, pouzije se tak,
	 * jak je.
	 */
	private static String getReasonText(String reason) {
		if (reason == null)
			return null;
		try {
			// The reason is treated as an E902_KOD code; a lookup error is printed and falls
			// through to the raw value.
			Object text = PostOfficePickList.duvodZamitnuti().getShowValueFor(reason);
			if (text != null)
				return text.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// An unknown code or free text is returned unchanged, so callers may pass either.
		return reason;
	}
}
