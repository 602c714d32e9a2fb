package cz.solrero.security;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextOutputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Textova obdoba SPCallBackHandler: jmeno a heslo nacte z konzole misto z prihlasovaciho dialogu.
 * Heslo se cte bez opisu, pokud je k dispozici systemova konzole; jinak se cte jako radek ze
 * standardniho vstupu.
 */
public class ConsoleCallBackHandler implements CallbackHandler {

	private BufferedReader in = null;

	public ConsoleCallBackHandler() {
	}

	@Override
	public void handle( Callback[] callbacks ) throws IOException, UnsupportedCallbackException {
		for ( int i = 0; i < callbacks.length; i++ ) {
			if ( callbacks[i] instanceof TextOutputCallback ) {
				TextOutputCallback toc = (TextOutputCallback) callbacks[i];
				// WARNING and ERROR messages go to standard error.
				if ( toc.getMessageType() == TextOutputCallback.INFORMATION ) {
					System.out.println( toc.getMessage() );
				} else {
					System.err.println( toc.getMessage() );
				}
			} else if ( callbacks[i] instanceof NameCallback ) {
				NameCallback nc = (NameCallback) callbacks[i];
				String name = readLine( nc.getPrompt(), nc.getDefaultName() );
				// Empty input or end of input takes the default name. Without a default, null or
				// "" is set as the name.
				if ( ( name == null || name.length() == 0 ) && nc.getDefaultName() != null ) {
					name = nc.getDefaultName();
				}
				nc.setName( name );
			} else if ( callbacks[i] instanceof PasswordCallback ) {
				PasswordCallback pc = (PasswordCallback) callbacks[i];
				pc.setPassword( readPassword( pc.getPrompt(), pc.isEchoOn() ) );
			} else {
				// Callbacks are handled in order, so those before an unsupported one have already
				// been filled when this throws.
				throw new UnsupportedCallbackException( callbacks[i], "Callback class not supported" );
			}
		}
	}

	/**
	 * Vypise vyzvu (s vychozi hodnotou v hranatych zavorkach) a nacte jeden radek; na konci vstupu
	 * vrati null.
	 */
	private String readLine( String prompt, String defaultValue ) throws IOException {
		String text = prompt + ( defaultValue != null ? " [" + defaultValue + "]" : "" ) + ": ";
		Console console = System.console();
		if ( console != null ) {
			// The prompt is passed as an argument, not as the format, so a % in it is printed
			// literally.
			return console.readLine( "%s", text );
		}
		System.out.print( text );
		System.out.flush();
		return getReader().readLine();
	}

	/**
	 * Heslo bez opisu jde precist jen ze systemove konzole; bez ni (presmerovany vstup, IDE) se
	 * heslo cte jako obycejny radek.
	 */
	private char[] readPassword( String prompt, boolean echoOn ) throws IOException {
		String text = prompt + ": ";
		Console console = System.console();
		if ( console != null ) {
			// With echo requested, the password is read as a visible line.
			char[] password = echoOn ? toChars( console.readLine( "%s", text ) ) : console.readPassword( "%s", text );
			// End of input yields an empty password rather than null.
			return password != null ? password : new char[0];
		}
		System.out.print( text );
		System.out.flush();
		char[] password = toChars( getReader().readLine() );
		return password != null ? password : new char[0];
	}

	private static char[] toChars( String s ) {
		return s == null ? null : s.toCharArray();
	}

	/**
	 * One reader is reused for all prompts. A new BufferedReader per call could buffer ahead and
	 * lose input meant for the next prompt.
	 */
	private BufferedReader getReader() {
		if ( in == null ) {
			in = new BufferedReader( new InputStreamReader( System.in ) );
		}
		return in;
	}
}
