package cz.solrero.postoffice.mailcounter;

/**
 * Listener volaný při změně počtu odeslaných zásilek.
 *
 */
public interface MailCounterListener {

    public void mailSet(MailCounterEvent e);
}
