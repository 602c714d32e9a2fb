/*
 * A Swing login window that is also the JAAS CallbackHandler. The first handle call builds the
 * window with jbInit and packs it. Each call then shows the window and waits on the calling thread
 * until the button action methods, which run on the event thread, store a name or password in the
 * shared fields. handle copies the values into the callbacks, hides the window and resets both
 * fields to null so that the next call waits again. The adapter classes route each button and
 * field event to the matching package-private method.
 */
package cz.solrero.security;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class SPCallBackOrig extends JFrame implements CallbackHandler {

	private BorderLayout borderLayout1 = new BorderLayout();
	private JPanel contentPane = new JPanel();
	private JLabel jLabel1 = new JLabel();
	private JPanel jPanel1 = new JPanel();
	private JPanel jPanel2 = new JPanel();
	private JPanel jPanel3 = new JPanel();
	private JButton jButton1 = new JButton();
	private JButton jButton2 = new JButton();
	private JButton jButton3 = new JButton();
	private JPanel jPanel4 = new JPanel();
	private JLabel jLabel2 = new JLabel();
	private JLabel jLabel3 = new JLabel();
	private JLabel jLabel4 = new JLabel();
	private JTextField jTextField2 = new JTextField();
	private JPasswordField jPasswordField1 = new JPasswordField();
	private JPanel jPanel5 = new JPanel();
	private ImageIcon logo = new ImageIcon( "/java/Neziskovky/zadani/logo.PNG", "logo" );
	
	/**
	 * Written by the action methods on the event thread and read by the waiting loop in handle;
	 * null means no input yet.
	 */
	private String name = null;
	private char [] password = null;
	/**
	 * True until the window has been built once; later handle calls only change the heading text
	 * in jLabel1.
	 */
	private boolean firstTry = true;

	@Override
	public void handle( Callback[] callbacks ) throws UnsupportedCallbackException {
		if ( firstTry ) {
			try {
				jbInit();
			} catch ( Exception e ) {
				e.printStackTrace();
				throw new RuntimeException( "Chyba p\ufffdi vytv\ufffd\ufffden\ufffd p\ufffdihla\ufffdovac\ufffdho dialogu" );
			}
			pack();
			firstTry = false;
		} else {
			jLabel1.setText( "P\ufffdihl\ufffden\ufffd bylo ne\ufffdsp\ufffdn\ufffd. Zadejte pros\ufffdm spr\ufffdvn\ufffd \ufffddaje." );
		}
		jTextField2.requestFocus();
		// The password field is cleared on every showing, while the user name typed earlier stays
		// in its field.
		jPasswordField1.setText( "" );
		setVisible( true );
		// The wait ends as soon as either field is non-null; it sleeps 200 ms between checks and
		// ignores interrupts.
		while ( name == null && password == null ) {
			try {
				Thread.sleep( 200 );
			} catch ( InterruptedException e ) {
			}
		}
		for ( int i = 0; i < callbacks.length; i++ ) {
			if ( callbacks[i] instanceof NameCallback ) {
				( (NameCallback) callbacks[i] ).setName( name );
			} else if ( callbacks[i] instanceof PasswordCallback ) {
				( (PasswordCallback) callbacks[i] ).setPassword( password );
			} else {
				throw new UnsupportedCallbackException( callbacks[i], "Callback class not supported" );
			}
		}
		setVisible( false );
		name = null;
		password = null;
	}

	//Component initialization
	private void jbInit() throws Exception {
		this.setContentPane( contentPane );
		this.contentPane.setLayout( this.borderLayout1 );
		// The fixed 450 x 270 size is both the preferred size and the basis for centring: on a
		// 1920 x 1080 screen the top-left corner lands at (735, 405).
		int width = 450;
		int height = 270;
		contentPane.setPreferredSize( new Dimension( width, height ) );
		// Closing the window ends the whole JVM, the same as jButton3.
		this.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		this.setResizable( false );
		this.setTitle( "Informa\ufffdn\ufffd syst\ufffdm pro neziskov\ufffd a rozpo\ufffdov\ufffd organizace - p\ufffdihla\ufffdovac\ufffd dialog" );
		Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
		System.out.println( this.getSize() );
		this.setLocation( ( screenDimension.width - width ) / 2,
				( screenDimension.height - height ) / 2 );
		jPanel1.setLayout( new BorderLayout() );
		jPanel1.setMaximumSize( new Dimension( 0, 0 ) );
		jPanel1.setMinimumSize( new Dimension( 50, 60 ) );
		jPanel1.setPreferredSize( new Dimension( 0, 60 ) );
		jPanel1.setRequestFocusEnabled( true );
		this.jButton1.setMargin( new Insets( 2, 14, 2, 14 ) );
		this.jButton1.setText( "OK" );
		this.jButton1.setVerticalAlignment( SwingConstants.CENTER );
		this.jButton1.addActionListener( new SPCallBackOrig_jButton1_actionAdapter( this ) );
		this.jButton2.setText( "Obnovit" );
		this.jButton2.setVerticalAlignment( SwingConstants.CENTER );
		this.jButton2.addActionListener( new SPCallBackOrig_jButton2_actionAdapter( this ) );
		this.jButton3.setText( "Zru\ufffdit" );
		this.jButton3.setVerticalAlignment( SwingConstants.CENTER );
		this.jButton3.addActionListener( new SPCallBackOrig_jButton3_actionAdapter( this ) );
		// A 1 x 4 grid of equal cells holding, from the left, jButton3 (exit), a blank Label as
		// spacer, jButton2 (clear) and jButton1 (submit).
		JPanel jPanel11 = new JPanel();
		jPanel11.setLayout( new GridLayout( 1, 4 ) );
		// Enter in the name field moves focus to the password field, and Enter there submits just
		// like jButton1.
		this.jTextField2.addActionListener( new SPCallBackOrig_jTextField2_actionAdapter( this ) );
		this.jPasswordField1.addActionListener( new SPCallBackOrig_jPasswordField1_actionAdapter(
				this ) );
		jPanel11.add( jButton3, null );
		jPanel11.add( new Label( " " ), null );
		jPanel11.add( jButton2, null );
		jPanel11.add( jButton1, null );
		// These four empty panels only pad the button row: 20 px above, 10 below, 80 on the left
		// and 30 on the right, taken from their preferred sizes by BorderLayout.
		JPanel jPanel12 = new JPanel();
		jPanel12.setPreferredSize( new Dimension( 0, 10 ) );
		JPanel jPanel22 = new JPanel();
		jPanel22.setPreferredSize( new Dimension( 0, 20 ) );
		JPanel jPanel32 = new JPanel();
		jPanel32.setPreferredSize( new Dimension( 80, 0 ) );
		JPanel jPanel42 = new JPanel();
		jPanel42.setPreferredSize( new Dimension( 30, 0 ) );
		jPanel1.add( jPanel11, BorderLayout.CENTER );
		jPanel1.add( jPanel22, BorderLayout.NORTH );
		jPanel1.add( jPanel32, BorderLayout.WEST );
		jPanel1.add( jPanel12, BorderLayout.SOUTH );
		jPanel1.add( jPanel42, BorderLayout.EAST );
		contentPane.add( jPanel1, BorderLayout.SOUTH );
		// Seven grid rows but only four components, so the label and field pairs fill the top four
		// equal rows and the rest stay empty.
		jPanel2.setLayout( new GridLayout( 7, 1 ) );
		this.jLabel3.setOpaque( false );
		this.jLabel3.setToolTipText( "" );
		this.jLabel3.setText( "Heslo" );
		this.jLabel4.setToolTipText( "" );
		this.jTextField2.setText( "" );
		this.jPasswordField1.setText( "" );
		this.jLabel4.setText( "U\ufffdivatelsk\ufffd jm\ufffdno" );
		jPanel2.add( jLabel4, null );
		jPanel2.add( jTextField2, null );
		jPanel2.add( jLabel3, null );
		jPanel2.add( jPasswordField1, null );
		contentPane.add( jPanel2, BorderLayout.CENTER );
		jPanel3.setMinimumSize( new java.awt.Dimension( 0, 40 ) );
		jPanel3.setPreferredSize( new Dimension( 0, 40 ) );
		jLabel1.setFont( new java.awt.Font( "Dialog", java.awt.Font.BOLD, 15 ) );
		jLabel1.setToolTipText( "" );
		jLabel1.setText( "V\ufffdtejte v Informa\ufffdn\ufffdm syst\ufffdmu pro neziskov\ufffd organizace" );
		jPanel3.add( this.jLabel1, null );
		contentPane.add( this.jPanel3, BorderLayout.NORTH );
		jPanel4.setMinimumSize( new java.awt.Dimension( 100, 0 ) );
		// This width is overwritten by the 30 px preferred size set on jPanel5 below.
		jPanel5.setPreferredSize( new Dimension( 100, 0 ) );
		// Replaces the label created with the field, so the label shown in the west panel carries
		// the logo icon.
		jLabel2 = new JLabel( logo );
		jLabel2.setPreferredSize( new java.awt.Dimension( 170, 160 ) );
		jPanel4.add( jLabel2, null );
		contentPane.add( jPanel4, BorderLayout.WEST );
		jPanel5.setMinimumSize( new java.awt.Dimension( 30, 10 ) );
		jPanel5.setPreferredSize( new java.awt.Dimension( 30, 0 ) );
		contentPane.add( jPanel5, BorderLayout.EAST );
	}

	/**
	 * Sets non-null values and then exits with status 1, so handle never returns them.
	 */
	void jButton3_actionPerformed( ActionEvent e ) {
		setVisible( false );
		name = "";
		password = new char[0];
		System.exit( 1 );
	}

	/**
	 * Also reached through jPasswordField1_actionPerformed when Enter is pressed in the password
	 * field.
	 */
	void jButton1_actionPerformed( ActionEvent e ) {
		name = jTextField2.getText();
		password = jPasswordField1.getPassword();
	}

	/**
	 * Clears both inputs without touching name or password, so handle keeps waiting.
	 */
	void jButton2_actionPerformed( ActionEvent e ) {
		jTextField2.setText( "" );
		jPasswordField1.setText( "" );
		jTextField2.requestFocus();
	}

	void jTextField2_actionPerformed( ActionEvent e ) {
		jPasswordField1.requestFocus();
	}

	void jPasswordField1_actionPerformed( ActionEvent e ) {
		jButton1_actionPerformed( e );
	}
}
