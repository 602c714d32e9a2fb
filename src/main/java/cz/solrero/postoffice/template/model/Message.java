package cz.solrero.postoffice.template.model;

/**
 * Zprava sestavena ze sablony: predmet, text a priznak, zda je sablona aktivni (neaktivni zprava
 * se neodesila).
 */
public class Message
{
	private String subject = null;
	private String text = null;
	/**
	 * A new Message is inactive until setActive(true) is called.
	 */
	private boolean active = false;

	public Message()
	{
	}

	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public boolean isActive()
	{
		return active;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}
}
