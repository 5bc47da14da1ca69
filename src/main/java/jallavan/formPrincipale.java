/*
 * Runs the main window of a contest log: the operator types call, reports, received progressive,
 * locator and exchange code, and Enter in the last visible field checks them with verificaDati,
 * joins them with creaRigaDb and passes the row to gestione_db. Nearly every branch keys on
 * variabiliGlobali.tipoContest, which picks table headings, visible fields, modes and summary
 * arithmetic. State lives in static fields of variabiliGlobali, shared with gestione_db and the
 * dialogs opened here. After a save or a dialog, handlers refill the table, multiplier list,
 * summary and serial label from the database, while a Timer runs orologio each second.
 */
package jallavan;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import org.eclipse.wb.swing.FocusTraversalOnArray;

/**
 * Listeners are anonymous or inner classes that reach the frame's private fields directly. The
 * public static members (registraQso, audioSingolo, audioContinuo, lbAudioOff) have one copy for
 * the whole class and are reassigned each time a frame builds its menu and labels.
 */
public class formPrincipale extends JFrame {

	private JPanel contentPane;
	private static final long serialVersionUID = 1L;
	/**
	 * Date and time text taken from dataOggi at construction; they only seed txtData and txtOra.
	 */
	private String dataLog;
	private String oraLog;
	/**
	 * Mode last chosen in cbModo_1, set by its action listener. azzeraCampi and
	 * inizializzaMaschera read it to restore default reports, and creaRigaDb writes it into the
	 * saved row.
	 */
	private String tmpModo;
	/**
	 * Call text used for the last locator and worked-before lookups. The backspace handler
	 * shortens this string instead of re-reading the field, so it must track the field's content
	 * key by key.
	 */
	private String tmpRicLoca;
	/**
	 * Formats for the date and time fields; the date pattern matches the "Data (dd/mm/YYYY)"
	 * heading.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatOra = new SimpleDateFormat("HH:mm:ss");
	/**
	 * Created once with the frame, so every later format of dataOggi yields that same instant, not
	 * the current time.
	 */
	private GregorianCalendar dataOggi = new GregorianCalendar();
	/**
	 * Public, together with txtOra, so code holding the frame reference can write date and time.
	 */
	public JTextField txtData;
	public JTextField txtOra;
	private JTextField txtFreq;
	private JTextField txtLocatore;
	private JTextField txtProg;
	private JTextField txtRsrx;
	private JTextField txtRstx;
	private JTextField txtCall;
	/**
	 * Checkbox toggled with F5 in the locator field when tipoContest is 4; creaRigaDb writes its
	 * state as the 0 or 1 flag near the end of the row.
	 */
	private JCheckBox chSez;
	private JComboBox cbModo;
	/**
	 * Mode selector whose items configuraMaschera loads per contest type; F7, F8, F9 and F11 in
	 * the call field pick items by index.
	 */
	private JComboBox cbModo_1;
	private JTable tabella;
	private JTable tbLoca;
	private JLabel lblNomeDb;
	private JLabel lbNominativo;
	private JLabel lbProgressivo;
	private JLabel lbLocatore;
	private JLabel lbAngolo;
	public JLabel lblQso;
	private JLabel lblMolti;
	private JLabel lblQrb;
	private JLabel lblTotale;
	private JLabel lblMedia;
	private JLabel lblCodScambio;
	private JLabel lblEtDxcc;
	private JLabel lblDeclared;
	private JLabel lblCod;
	private JLabel lblFCambiaFrequenza;
	private JLabel lblFSezRm;
	private JLabel lblHelpCall;
	private JLabel lblFPerAngolo;
	private JLabel label_2;
	private JLabel lbInfoAudio;
	private JList listMolti;
	private JList listLog;
	private JList listLocatori;
	private JList listFatti;
	private JLabel label_4;
	/**
	 * Static, so one label is shared by every frame instance.
	 */
	static public JLabel lbAudioOff;
	/**
	 * Filled by gestione_db.leggiLocatori; each entry is split on "-" and the part after it is
	 * taken as the locator, so entries must hold at least one "-".
	 */
	private DefaultListModel modListLoc;
	/**
	 * Multiplier list, refilled by gestione_db.mostraMolti after every save, mode change and
	 * dialog.
	 */
	private DefaultListModel modListMolt;
	/**
	 * Worked-before list for the partial call, refilled by gestione_db.leggiFatti as the call is
	 * typed.
	 */
	private DefaultListModel modListFatti;
	private JButton btnLista;
	/**
	 * Model of the QSO table; procGenerale.svuotaTabella empties it and
	 * gestione_db.aggiornaRigaLog refills it whenever the log may have changed.
	 */
	private DefaultTableModel mod;
	/**
	 * Runs the orologio task; it is cancelled in post-contest mode and replaced by a new Timer
	 * when that mode is turned off.
	 */
	private Timer t;
	private JTextField txtCodScambio;
	private JMenuItem importaAdif;
	private JMenuItem importaEdi;
	private JMenuItem esportaEdi;
	private JMenu menuImporta;
	private JCheckBoxMenuItem noloca;
	private JCheckBoxMenuItem noRicloca;
	/**
	 * Static menu checkbox; its selection decides whether typing a call starts audio capture and
	 * whether the saved row ends with 1 or 0.
	 */
	static public JCheckBoxMenuItem registraQso;
	static public JRadioButtonMenuItem audioSingolo;
	static public JRadioButtonMenuItem audioContinuo;
	private JPopupMenu popupMenu;
	private JMenuItem popRichiama;
	private JMenuItem popRimuovi;
	/**
	 * Serial of the QSO double-clicked in the table, handed to formModifica.
	 */
	private int idMod;
	/**
	 * Holds the process launched by the cluster or chat menu items; each launch replaces the
	 * previous reference.
	 */
	public Process proc;
	public int exitVal;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds the frame on the Swing event thread, as Swing components require.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {				
					formPrincipale mainContest = new formPrincipale();
					mainContest.setVisible(true);
					// A null argument centres the window on the screen.
					mainContest.setLocationRelativeTo(null);
					mainContest.txtCall.requestFocus();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The type registraQso and the static menu field registraQso share a name; Java reads it as
	 * the type in declarations like this one and as the field in expressions such as
	 * registraQso.isSelected().
	 */
	public registraQso regi = new registraQso();

	/**
	 * Create the frame.
	 */
	public formPrincipale() {
		// The title passed to super is replaced two lines below by setTitle with the release
		// number.
		super("Finestra Menu");
		this.setResizable(false);
		// The menu is built before anything else because later setup, configuraMaschera and the
		// audio block at the end, touch menu items created in creaMenu.
		super.setJMenuBar(creaMenu(this));
		this.setTitle("Log Contest JavaHQB - Rel. "+variabiliGlobali.release);
		// Both strings come from the same dataOggi instant, so date and time agree.
		dataLog = format.format(dataOggi.getTime());
		oraLog = formatOra.format(dataOggi.getTime());
		//costruisco path dei db con il giusto separatore di file
		File di = new File("db/");
		// Each folder path is made relative to the working directory with the platform separator
		// appended, e.g. "db/" gives "db" plus "/" on Unix or "\" on Windows, so callers can
		// append file names directly.
		variabiliGlobali.path = di.getPath() + File.separator;
		di = new File("img/");
		variabiliGlobali.pathimg = di.getPath() + File.separator;
		di = new File("bkqso/");
		variabiliGlobali.pathBk = di.getPath() + File.separator;
		di = new File("audio/");
		variabiliGlobali.pathAudio = di.getPath() + File.separator;
		// apriContest reports the user's choice through flagScambio: 1 opens an existing contest,
		// 2 creates a new one, and any other value, including 0 when the dialog is dismissed, ends
		// the program.
		variabiliGlobali.flagScambio = 0;
		new apriContest(this, true, true);
		// An existing contest loads its defaults and then its serial counter, so the serial label
		// below shows the next number to assign.
		if (variabiliGlobali.flagScambio == 1) {
			gestione_db.caricaDefault();
			gestione_db.leggiSeriale();
		}else if(variabiliGlobali.flagScambio == 2){
			nuovoContest();
		}else{
			System.exit(0);
		}
		// Drops the last three characters of the database name to form a per-contest audio folder,
		// e.g. "gara.db" gives "audio/gara"; the name must be at least three characters long.
		String Dir = variabiliGlobali.pathAudio + variabiliGlobali.nomeDbLog.substring(0, variabiliGlobali.nomeDbLog.length()-3);
		File f = new File(Dir);
		// mkdir creates only the last level, so the audio folder itself must already exist; its
		// false result when the folder exists is ignored.
		f.mkdir();
		di = new File(Dir);
		variabiliGlobali.pathAudio = di.getPath() + File.separator;
		// Closing the window ends the whole program, including the Timer thread.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 803, 551);
		contentPane = new JPanel();
		contentPane.setBackground(new Color(212, 208, 200));
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// Null layout: every component below is placed with fixed pixel bounds, and the frame was
		// made non-resizable so they stay valid.
		contentPane.setLayout(null);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null), "Dati stazione", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(95, 158, 160)));
		panel_1.setBounds(10, 5, 585, 58);
		contentPane.add(panel_1);
		panel_1.setLayout(null);
		
		lbNominativo = new JLabel(variabiliGlobali.callContest);
		lbNominativo.setForeground(Color.BLUE);
		lbNominativo.setFont(new Font("Tahoma", Font.BOLD, 20));
		lbNominativo.setBounds(40, 11, 117, 36);
		lbNominativo.setHorizontalAlignment(SwingConstants.LEFT);
		panel_1.add(lbNominativo);
		
		lbProgressivo = new JLabel("0000");
		lbProgressivo.setBackground(Color.GRAY);
		lbProgressivo.setFont(new Font("Tahoma", Font.ITALIC, 30));
		lbProgressivo.setForeground(Color.RED);
		lbProgressivo.setHorizontalAlignment(SwingConstants.CENTER);
		lbProgressivo.setBounds(184, 11, 98, 36);
		// Replaces the "0000" placeholder with the loaded serial counter formatted by
		// procGenerale.
		lbProgressivo.setText(procGenerale.formattaSeriale(variabiliGlobali.serialeContest));
		panel_1.add(lbProgressivo);
		
		lbLocatore = new JLabel(variabiliGlobali.locContest);
		lbLocatore.setForeground(Color.BLUE);
		lbLocatore.setFont(new Font("Tahoma", Font.BOLD, 20));
		lbLocatore.setBounds(326, 11, 89, 36);
		lbLocatore.setHorizontalAlignment(SwingConstants.CENTER);
		panel_1.add(lbLocatore);
		
		lblCod = new JLabel();
		lblCod.setForeground(Color.BLUE);
		lblCod.setFont(new Font("Tahoma", Font.BOLD, 20));
		lblCod.setHorizontalAlignment(SwingConstants.CENTER);
		lblCod.setBounds(459, 11, 89, 36);
		// Hidden until configuraMaschera shows it with the station's own exchange for contest
		// types that use one.
		lblCod.setVisible(false);
		panel_1.add(lblCod);
		
		// The data-entry area is an AWT Panel holding Swing fields; its focus-traversal order is
		// set after all fields exist.
		Panel panel = new Panel();
		panel.setBounds(10, 75, 585, 196);
		panel.setBackground(new Color(204, 255, 255));
		panel.setLayout(null);
		
		JLabel lblDataddmmyyyy = new JLabel("Data (dd/mm/YYYY)");
		lblDataddmmyyyy.setFont(new Font("Dialog", Font.BOLD, 14));
		lblDataddmmyyyy.setBounds(10, 11, 135, 20);
		panel.add(lblDataddmmyyyy);
		
		txtData = new JTextField();
		txtData.setText(dataLog);
		// Date, time and frequency are not editable in normal use; the post-contest menu item
		// makes date and time editable.
		txtData.setEditable(false);
		txtData.setHorizontalAlignment(SwingConstants.CENTER);
		txtData.setFont(new Font("Tahoma", Font.BOLD, 18));
		txtData.setColumns(10);
		txtData.setBounds(10, 37, 130, 40);
		panel.add(txtData);
		
		JLabel label_1 = new JLabel("Ora (HH:mm)");
		label_1.setFont(new Font("Dialog", Font.BOLD, 14));
		label_1.setBounds(155, 11, 95, 20);
		panel.add(label_1);
		
		txtOra = new JTextField();
		txtOra.setEditable(false);
		txtOra.setText(oraLog);
		txtOra.setHorizontalAlignment(SwingConstants.CENTER);
		txtOra.setFont(new Font("Tahoma", Font.BOLD, 18));
		txtOra.setColumns(10);
		txtOra.setBounds(144, 37, 106, 40);
		// In post-contest mode focus goes to the time field after each save, and Enter here moves
		// on to the call.
		txtOra.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {				
				switch(e.getKeyCode()){
				case KeyEvent.VK_ENTER:
					txtCall.requestFocus();
						
						break;
				}
			}
		});
		panel.add(txtOra);
		
		label_2 = new JLabel("Freq");
		label_2.setFont(new Font("Dialog", Font.BOLD, 14));
		label_2.setBounds(268, 11, 59, 20);
		panel.add(label_2);
		
		txtFreq = new JTextField();
		// Frequency changes only through the F5, F7 and F8 handlers in the call field, which
		// update freqContest and rewrite this text.
		txtFreq.setEditable(false);
		txtFreq.setText("0");
		txtFreq.setHorizontalAlignment(SwingConstants.CENTER);
		txtFreq.setFont(new Font("Tahoma", Font.BOLD, 16));
		txtFreq.setColumns(10);
		txtFreq.setBounds(259, 37, 84, 40);
		panel.add(txtFreq);
		
		JLabel label_3 = new JLabel("Modo");
		label_3.setFont(new Font("Dialog", Font.BOLD, 14));
		label_3.setBounds(360, 11, 59, 20);
		panel.add(label_3);

		// Shows the value of procGenerale.calcolaAngolo with a degree sign, updated by F1 here and
		// by the locator lookup.
		lbAngolo = new JLabel("0°");
		lbAngolo.setFont(new Font("Tahoma", Font.BOLD, 20));
		lbAngolo.setForeground(Color.RED);
		lbAngolo.setHorizontalAlignment(SwingConstants.CENTER);
		lbAngolo.setBounds(481, 39, 94, 38);
		panel.add(lbAngolo);
		
		txtLocatore = new JTextField();
		// Contest type 10 does not use the locator field, so focus jumps straight to the exchange
		// code.
		txtLocatore.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent arg0) {
				if (variabiliGlobali.tipoContest == 10){
					txtCodScambio.requestFocus();
				}
			}
		});
		// Handles Enter (save or move on) and the F1, F4 and F5 shortcuts in the locator field.
		txtLocatore.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// On release the space is already in the text, so trimming removes it again.
				if (e.getKeyCode() == KeyEvent.VK_SPACE)
					txtLocatore.setText(txtLocatore.getText().trim());
			}
			@Override
			public void keyPressed(KeyEvent e) {				
				switch(e.getKeyCode()){
				case KeyEvent.VK_ENTER:
					// When the exchange code field is visible, saving happens from that field's
					// Enter handler instead, so Enter here only moves focus.
					if (txtCodScambio.isVisible()==true){
						txtCodScambio.requestFocus();
					}else{
						// For type 7 a 4- or 5-character locator is cut to four characters and
						// "MM" is appended, e.g. "AB12" or "AB12C" gives "AB12MM", so it passes
						// the six-character check in verificaDati.
						if(variabiliGlobali.tipoContest == 7 && txtLocatore.getText().trim().length()>3 && txtLocatore.getText().trim().length() <6){
							String ll = txtLocatore.getText().trim();
							txtLocatore.setText(ll.substring(0, 4)+"MM");
						}
						// verificaDati returns 0 when any field fails and has already shown the
						// message and moved focus, so nothing is saved.
						int risp = verificaDati();
						if(risp !=0){
							// Order matters: the row is built from the current serial, saved, and
							// the serial counter written, then the label shows the counter's
							// value.
							String datoQso = creaRigaDb();
							gestione_db.salvaDati(datoQso);
							gestione_db.scriviSeriale();
							lbProgressivo.setText(procGenerale.formattaSeriale(variabiliGlobali.serialeContest));
							// With recording on, the current capture is closed under a name made
							// of serialeContest minus one, the call with "/" turned into "-", and
							// the frequency, e.g. serial 43, call "CALL/P", frequency 144 gives
							// "42_CALL-P_144".
							if(variabiliGlobali.regOn != 0 && registraQso.isSelected()){
								regi.stopAudio(Integer.toString(variabiliGlobali.serialeContest-1) + "_" + txtCall.getText().trim().replace("/", "-") + "_" + Integer.toString(variabiliGlobali.freqContest));
								// Continuous recording (regOnTipo 2) immediately opens a new
								// capture file named after System.nanoTime; single-QSO recording
								// stops until the next call is typed.
								if(variabiliGlobali.regOnTipo == 2){
									String nC = String.valueOf(System.nanoTime());
									regi.captureAudio(nC+".aif");
									variabiliGlobali.nomeAudioTemp = nC+".aif";
									variabiliGlobali.regOn = 1;
									lbInfoAudio.setForeground(Color.GREEN);
									lbInfoAudio.setText("AUDIO ON");
								}else{
									variabiliGlobali.regOn = 0;
									lbInfoAudio.setForeground(Color.RED);
									lbInfoAudio.setText("AUDIO OFF");								
								}
							}
							// Refreshes the table, multiplier list and summary from the database
							// so they include the new row.
							procGenerale.svuotaTabella(mod);
							gestione_db.aggiornaRigaLog(mod);
							gestione_db.mostraMolti(modListMolt);
							// The note set with F4 is cleared after the save so it does not carry
							// over to the next QSO.
							variabiliGlobali.noteQso = "";
							azzeraCampi();					
							aggiornaRiepilogo();
							tabella.updateUI();
							txtCall.requestFocus();
							// Post-contest mode sends focus to the time field so the next QSO's
							// time can be typed first.
							if (variabiliGlobali.postContest != 1){
								txtCall.requestFocus();
							}else{
								txtOra.requestFocus();
							}
						}
					}
					break;
					case KeyEvent.VK_F1:
						// Types 100 and above have no locator, so no angle is computed.
						if(variabiliGlobali.tipoContest < 100){//calcola angolo direttività antenna
							int ango = procGenerale.calcolaAngolo(variabiliGlobali.locContest, txtLocatore.getText().toUpperCase());							
							lbAngolo.setText(Integer.toString(ango)+"°");
						}
						break;
					case KeyEvent.VK_F4:
						// A null result from the note dialog leaves the previous note in place.
						String nota = msgBox.inputNoteQso();
						if(nota != null){
							variabiliGlobali.noteQso = nota.trim().toUpperCase();
						}
						txtLocatore.requestFocus();
						break;
					// F5 flips the section checkbox only for contest type 4.
					case KeyEvent.VK_F5:
						if (variabiliGlobali.tipoContest == 4){
							if (chSez.isSelected() == true){
								chSez.setSelected(false);
							}else{
								chSez.setSelected(true);
							}
						}
						break;
				}
			}
		});
		txtLocatore.setHorizontalAlignment(SwingConstants.CENTER);
		txtLocatore.setFont(new Font("Tahoma", Font.BOLD, 20));
		txtLocatore.setColumns(10);
		txtLocatore.setBounds(370, 114, 110, 40);
		panel.add(txtLocatore);
		
		label_4 = new JLabel("Locatore");
		label_4.setFont(new Font("Dialog", Font.BOLD, 14));
		label_4.setBounds(377, 88, 72, 20);
		panel.add(label_4);
		
		txtProg = new JTextField();
		// Entering the received-progressive field also triggers the locator lookup for the typed
		// call.
		txtProg.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent arg0) {
				// Contest types 2, 12, 51 and 7 use a fixed progressive of "1" and skip straight
				// to the locator; type 52 fills "1" only when the field is empty and keeps focus
				// here.
				if (variabiliGlobali.tipoContest == 2 || variabiliGlobali.tipoContest == 12 || variabiliGlobali.tipoContest == 51 || variabiliGlobali.tipoContest == 7){
					txtProg.setText("1");
					txtLocatore.requestFocus();
				}else if (variabiliGlobali.tipoContest == 52){
					if(txtProg.getText().length() == 0)txtProg.setText("1");
			}
				// The lookup key is the whole call as it stands when this field gets focus.
				tmpRicLoca = txtCall.getText().trim();
				if (variabiliGlobali.noRicLoca !=0){
					modListLoc.removeAllElements();
					gestione_db.leggiLocatori(tmpRicLoca, modListLoc);
					String[] tmp;
					String tmpLoc;
					int ango;
					// Only the first archived entry is used. A 4- or 5-character locator is padded
					// with "MM" for the angle calculation only; the field receives the archived
					// text unchanged.
					if (!modListLoc.isEmpty()){
						tmp = modListLoc.getElementAt(0).toString().split("-");
						if (tmp[1].trim().length() > 3){
							if(tmp[1].trim().length()<6){
								tmpLoc = tmp[1].trim().substring(0, 4)+"MM";
							}else{
								tmpLoc = tmp[1].trim();
							}
							if(variabiliGlobali.tipoContest < 100){
								ango = procGenerale.calcolaAngolo(variabiliGlobali.locContest, tmpLoc);
								lbAngolo.setText(Integer.toString(ango)+"°");									
							}
						}
						// The locator is filled in unless "No Locatore" is ticked or the contest
						// is of type 100.
						if (variabiliGlobali.noLoca == 0 && variabiliGlobali.tipoContest != 100){
							txtLocatore.setText(tmp[1].trim());
						}
					}
				}
			}
		});
		// Enter validates the progressive and moves to the locator.
		txtProg.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {				
				switch(e.getKeyCode()){
				case KeyEvent.VK_ENTER:
					String tm = txtProg.getText();
					// Type 100 treats an empty progressive as "1".
					if(variabiliGlobali.tipoContest == 100){
						if(tm.length() == 0){
							txtProg.setText("1");
							tm = "1";
						}
					}
					// A non-zero result from verificaStringa is reported as "only numbers"; the
					// field is cleared and keeps focus.
					if(procGenerale.verificaStringa(tm) != 0){
						msgBox.boxInfo("Solo numeri", "Errore progressivo");
						txtProg.setText("");
						txtProg.requestFocus();
					}else{
					txtLocatore.requestFocus();
					}
					break;
				}
				}
		});
		txtProg.setHorizontalAlignment(SwingConstants.CENTER);
		txtProg.setFont(new Font("Tahoma", Font.BOLD, 20));
		txtProg.setColumns(10);
		txtProg.setBounds(290, 114, 72, 40);
		panel.add(txtProg);
		
		JLabel label_5 = new JLabel("Prog Rx");
		label_5.setFont(new Font("Dialog", Font.BOLD, 14));
		label_5.setBounds(295, 88, 72, 20);
		panel.add(label_5);
		
		txtRsrx = new JTextField();
		// Enter in the received report moves to the received progressive.
		txtRsrx.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {				
				switch(e.getKeyCode()){
				case KeyEvent.VK_ENTER:
					txtProg.requestFocus();
					break;
				}
			}
		});
		txtRsrx.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent arg0) {
			}
		});
		txtRsrx.setHorizontalAlignment(SwingConstants.CENTER);
		txtRsrx.setFont(new Font("Tahoma", Font.BOLD, 20));
		txtRsrx.setColumns(10);
		txtRsrx.setBounds(220, 113, 60, 40);
		panel.add(txtRsrx);
		
		JLabel label_6 = new JLabel("RST_rx");
		label_6.setFont(new Font("Dialog", Font.BOLD, 14));
		label_6.setBounds(226, 88, 59, 20);
		panel.add(label_6);
		
		JLabel label_7 = new JLabel("RST_tx");
		label_7.setFont(new Font("Dialog", Font.BOLD, 14));
		label_7.setBounds(162, 88, 51, 20);
		panel.add(label_7);
		
		txtRstx = new JTextField();
		txtRstx.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent arg0) {
			}
		});
		// Enter in the sent report moves to the received report; the call field's Enter skips this
		// field and goes to the received report directly.
		txtRstx.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {				
				switch(e.getKeyCode()){
				case KeyEvent.VK_ENTER:
					txtRsrx.requestFocus();
					break;
				}
			}
		});
		txtRstx.setHorizontalAlignment(SwingConstants.CENTER);
		txtRstx.setFont(new Font("Tahoma", Font.BOLD, 20));
		txtRstx.setColumns(10);
		txtRstx.setBounds(154, 113, 60, 40);
		panel.add(txtRstx);
		
		cbModo_1 = new JComboBox();
		cbModo_1.setFont(new Font("Tahoma", Font.BOLD, 18));
		// Each mode sets modoContest and default reports (SSB and FM 59/59, CW 599/599, ATV P5/P5,
		// SSB/CW sends 599 and receives 59, CW/SSB the reverse), then refills the table and
		// multiplier list with the new mode in place.
		cbModo_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox tmpCombo = (JComboBox)e.getSource();
				tmpModo = (String)tmpCombo.getSelectedItem();
				// The comparisons match the literal texts that configuraMaschera adds to the
				// combo.
				if (tmpModo == "SSB"){
					variabiliGlobali.modoContest = "SSB";
					txtRstx.setText("59");
					txtRsrx.setText("59");
					procGenerale.svuotaTabella(mod);
					gestione_db.aggiornaRigaLog(mod);
					gestione_db.mostraMolti(modListMolt);
				}else if(tmpModo == "CW"){
					variabiliGlobali.modoContest = "CW";
					txtRstx.setText("599");
					txtRsrx.setText("599");
					procGenerale.svuotaTabella(mod);
					gestione_db.aggiornaRigaLog(mod);
					gestione_db.mostraMolti(modListMolt);
				}else if(tmpModo == "ATV"){
					variabiliGlobali.modoContest = "ATV";
					txtRstx.setText("P5");
					txtRsrx.setText("P5");
					procGenerale.svuotaTabella(mod);
					gestione_db.aggiornaRigaLog(mod);
					gestione_db.mostraMolti(modListMolt);					
				}else if(tmpModo == "SSB/CW"){
					txtRstx.setText("599");
					txtRsrx.setText("59");
					variabiliGlobali.modoContest = "SSB/CW";
					procGenerale.svuotaTabella(mod);
					gestione_db.aggiornaRigaLog(mod);
					gestione_db.mostraMolti(modListMolt);
				}else if(tmpModo == "CW/SSB"){
					txtRstx.setText("59");
					txtRsrx.setText("599");
					variabiliGlobali.modoContest = "CW/SSB";
					procGenerale.svuotaTabella(mod);
					gestione_db.aggiornaRigaLog(mod);
					gestione_db.mostraMolti(modListMolt);				
				}else if(tmpModo == "FM"){
					txtRstx.setText("59");
					txtRsrx.setText("59");
					variabiliGlobali.modoContest = "FM";
					procGenerale.svuotaTabella(mod);
					gestione_db.aggiornaRigaLog(mod);
					gestione_db.mostraMolti(modListMolt);				
				}
				else{
					// Any other item, or no selection at all while the combo is being emptied,
					// falls here and sets "DIG" with 599/599.
					variabiliGlobali.modoContest = "DIG";
					txtRstx.setText("599");
					txtRsrx.setText("599");
					procGenerale.svuotaTabella(mod);
					gestione_db.aggiornaRigaLog(mod);
					gestione_db.mostraMolti(modListMolt);
				}
			}
		});
		cbModo_1.setBounds(353, 38, 118, 39);
		// Hovering over the combo opens its drop-down list without a click.
		cbModo_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				cbModo_1.showPopup();
			}
		});
		panel.add(cbModo_1);
		
		txtCall = new JTextField();
		// Leaving the call field checks for a possible duplicate and resolves the call's DXCC
		// entity.
		txtCall.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent arg0) {
				// Type 7 and types 100 and above never ask; otherwise a non-zero totFatti with a
				// non-empty call raises the duplicate question, and qsoDoppio records the answer
				// as 1 or 0.
				if (variabiliGlobali.tipoContest != 7){
					if (variabiliGlobali.totFatti != 0 && txtCall.getText().length()>0){
						if (variabiliGlobali.tipoContest < 100){
							int r=msgBox.boxQuestion("CALL già collegato o simile! \r\n" + " Vuoi registrarlo ugualmente?","QSO doppio");
							if (r == JOptionPane.YES_OPTION){
								variabiliGlobali.qsoDoppio=1;
							}else{
								variabiliGlobali.qsoDoppio=0;
								txtCall.requestFocus();
							}
						}
					}
				}
				// trovaDxcc runs on every focus loss, so variabiliGlobali.dxcc always reflects the
				// call as it was when the field was left; creaRigaDb and the exchange checks read
				// it.
				variabiliGlobali.dxcc =  gestione_db.trovaDxcc(txtCall.getText().trim().toUpperCase());
			}
		});
		// Handles lookup-as-you-type, audio start, and the function keys of the call field.
		txtCall.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// On release the space or backslash is already in the text, so it can be removed
				// or replaced here.
				if (e.getKeyCode() == KeyEvent.VK_SPACE) txtCall.setText(txtCall.getText().trim());
				// A typed backslash is turned into "/", e.g. "CALL\" becomes "CALL/", and the
				// lookups are repeated with the corrected call.
				if (e.getKeyCode() == KeyEvent.VK_BACK_SLASH) {
					String tmp = txtCall.getText().trim();
					txtCall.setText(tmp.substring(0,tmp.length()-1)+"/");
					tmpRicLoca = txtCall.getText().trim();
					modListLoc.removeAllElements();
					if (variabiliGlobali.noRicLoca == 0) gestione_db.leggiLocatori(tmpRicLoca, modListLoc);// se - no ricerca locatore - è deselezionato ricerco il locatore dal db
					gestione_db.leggiFatti(tmpRicLoca, modListFatti);
				}
			}
			@Override
			public void keyPressed(KeyEvent e) {
				switch(e.getKeyCode()){
				// Enter moves to the received report (skipping the sent report) and copies the
				// first archived locator for the call, as the progressive field does on focus.
				case KeyEvent.VK_ENTER:
					txtRsrx.requestFocus();
					if (variabiliGlobali.noRicLoca == 0) {// se - no ricerca locatore - è deselezionato ricerco il locatore dal db
						String[] tmp;
						String tmpLoc;
						int ango;
						if (!modListLoc.isEmpty()){
							tmp = modListLoc.getElementAt(0).toString().split("-");
							if (tmp[1].trim().length() > 3){
								if(tmp[1].trim().length()<6){
									tmpLoc = tmp[1].trim().substring(0, 4)+"MM";
								}else{
									tmpLoc = tmp[1].trim();
								}
								if(variabiliGlobali.tipoContest < 100){
									ango = procGenerale.calcolaAngolo(variabiliGlobali.locContest, tmpLoc);
									lbAngolo.setText(Integer.toString(ango)+"°");									
								}
							}
							if (variabiliGlobali.noLoca == 0 && variabiliGlobali.tipoContest != 100){
								txtLocatore.setText(tmp[1].trim());
							}
						}
					}
					break;
				// F1 clears the entry fields and the duplicate flag; in single-QSO recording it
				// also discards the current capture by stopping it with an empty name.
				case KeyEvent.VK_F1://F1 - pulisci campi
					azzeraCampi();
					variabiliGlobali.qsoDoppio = 0;
					if(variabiliGlobali.regOn != 0 && registraQso.isSelected() && variabiliGlobali.regOnTipo == 1){//in registrazione singola se arrivo qui vuol dire che voglio azzerare la registrazione
						regi.stopAudio("");
						variabiliGlobali.regOn = 0;
						lbInfoAudio.setForeground(Color.RED);
						lbInfoAudio.setText("AUDIO OFF");
					}
					break;
				// F5 opens the frequency dialog of the current contest type and then shows the
				// chosen freqContest. Types 70 and 53 also reload the serial counter after the
				// change, so the progressive label follows the selected frequency.
				case KeyEvent.VK_F5:
					if(variabiliGlobali.tipoContest == 51){//gestisco frequenze
						new iacFrequenze();
						txtFreq.setText(Integer.toString(variabiliGlobali.freqContest));
						procGenerale.svuotaTabella(mod);
						gestione_db.aggiornaRigaLog(mod);
						gestione_db.mostraMolti(modListMolt);
						txtCall.requestFocus();
					}else if(variabiliGlobali.tipoContest == 70){//gestisco frequenze
						new atvFrequenze();
						txtFreq.setText(Integer.toString(variabiliGlobali.freqContest));
						gestione_db.leggiSeriale();
						procGenerale.svuotaTabella(mod);
						gestione_db.aggiornaRigaLog(mod);
						gestione_db.mostraMolti(modListMolt);
						lbProgressivo.setText(procGenerale.formattaSeriale(variabiliGlobali.serialeContest));
						txtCall.requestFocus();
					}else if(variabiliGlobali.tipoContest == 53){//gestisco frequenze
						new sezFrequenze();
						txtFreq.setText(Integer.toString(variabiliGlobali.freqContest));
						gestione_db.leggiSeriale();
						procGenerale.svuotaTabella(mod);
						gestione_db.aggiornaRigaLog(mod);
						gestione_db.mostraMolti(modListMolt);
						lbProgressivo.setText(procGenerale.formattaSeriale(variabiliGlobali.serialeContest));
						txtCall.requestFocus();
					}else if(variabiliGlobali.tipoContest == 100){//gestisco frequenze
						new hfFrequenze();
						txtFreq.setText(Integer.toString(variabiliGlobali.freqContest));
						txtCall.requestFocus();
					}
					break;
				// F7 and F8 switch type 6 between 432 and 1296, reloading the serial and totals
				// for that frequency; for types 2 and 12 they select combo items 2 and 3, which
				// configuraMaschera loads as "SSB/CW" and "CW/SSB".
				case KeyEvent.VK_F7:
					if(variabiliGlobali.tipoContest == 6){//gestisco frequenze
						variabiliGlobali.freqContest = 432;
						gestione_db.leggiSeriale();
						txtFreq.setText(Integer.toString(variabiliGlobali.freqContest));
						procGenerale.svuotaTabella(mod);
						gestione_db.aggiornaRigaLog(mod);
						gestione_db.mostraMolti(modListMolt);
						aggiornaRiepilogo();
						lbProgressivo.setText(procGenerale.formattaSeriale(variabiliGlobali.serialeContest));
						txtCall.requestFocus();
					}else if(variabiliGlobali.tipoContest == 2 || variabiliGlobali.tipoContest == 12){
						cbModo_1.setSelectedIndex(2);//gestisco modo
					}
					break;
				case KeyEvent.VK_F8:
					if(variabiliGlobali.tipoContest == 6){//gestisco frequenze
						variabiliGlobali.freqContest = 1296;
						gestione_db.leggiSeriale();
						txtFreq.setText(Integer.toString(variabiliGlobali.freqContest));
						procGenerale.svuotaTabella(mod);
						gestione_db.aggiornaRigaLog(mod);
						gestione_db.mostraMolti(modListMolt);
						aggiornaRiepilogo();
						lbProgressivo.setText(procGenerale.formattaSeriale(variabiliGlobali.serialeContest));
						txtCall.requestFocus();
					}
					else if(variabiliGlobali.tipoContest == 2 || variabiliGlobali.tipoContest == 12){
						cbModo_1.setSelectedIndex(3);//gestisco modo
					}
					break;
				// F9 and F11 select combo items 0 and 1 (SSB and CW); types 52 and 70 are skipped
				// because their combo holds only "ATV".
				case KeyEvent.VK_F9:
					if (variabiliGlobali.tipoContest == 52 || variabiliGlobali.tipoContest == 70){
						//non faccio nulla
					}else{
						cbModo_1.setSelectedIndex(0);
					}
					
					break;
				case KeyEvent.VK_F11:
					if (variabiliGlobali.tipoContest == 52 || variabiliGlobali.tipoContest == 70){
						//non faccio nulla
					}else{
						cbModo_1.setSelectedIndex(1);
					}
					break;
				case KeyEvent.VK_F12:
					
					break;
				// F4 toggles recording by hand: a running capture is stopped with an empty name,
				// otherwise a new one starts under a System.nanoTime name kept in nomeAudioTemp.
				case KeyEvent.VK_F4:
					if (variabiliGlobali.regOn !=0){
						regi.stopAudio("");
						variabiliGlobali.regOn = 0;
						lbInfoAudio.setForeground(Color.RED);
						lbInfoAudio.setText("AUDIO OFF");
					}else{
						String nC = String.valueOf(System.nanoTime());
						regi.captureAudio(nC+".aif");
						variabiliGlobali.nomeAudioTemp = nC+".aif";
						variabiliGlobali.regOn = 1;
						lbInfoAudio.setForeground(Color.GREEN);
						lbInfoAudio.setText("AUDIO ON");
					}
					break;
				// Any other key starts capture on the first keystroke of a call when recording is
				// enabled and idle. The case sits before VK_BACK_SPACE, but Java matches cases
				// regardless of order and the break stops it falling through.
				default:
					if(variabiliGlobali.regOn == 0 && registraQso.isSelected()){
						String nC = String.valueOf(System.nanoTime());
						regi.captureAudio(nC+".aif");
						variabiliGlobali.nomeAudioTemp = nC+".aif";
						variabiliGlobali.regOn = 1;
						lbInfoAudio.setForeground(Color.GREEN);
						lbInfoAudio.setText("AUDIO ON");						
					}
					// keyPressed fires before the character reaches the field, so the key is
					// appended to form the text the field is about to hold, e.g. "AB" plus "1"
					// searches "AB1".
					tmpRicLoca = txtCall.getText().trim() + e.getKeyChar();
					modListLoc.removeAllElements();
					if (variabiliGlobali.noRicLoca == 0) gestione_db.leggiLocatori(tmpRicLoca, modListLoc);// se - no ricerca locatore - è deselezionato ricerco il locatore dal db
					gestione_db.leggiFatti(tmpRicLoca, modListFatti);
					break;
				// Backspace also fires before the deletion, so the lookup uses one character less
				// than the current text, e.g. "AB1" searches "AB".
				case KeyEvent.VK_BACK_SPACE:
					int i = txtCall.getText().trim().length();
					if (i > 0){
						modListLoc.removeAllElements();
						if (variabiliGlobali.noRicLoca == 0) gestione_db.leggiLocatori(tmpRicLoca.substring(0,i-1), modListLoc);// se - no ricerca locatore - è deselezionato ricerco il locatore dal db
						gestione_db.leggiFatti(tmpRicLoca.substring(0,i-1), modListFatti);
						tmpRicLoca = tmpRicLoca.substring(0,i-1);
					}else{
						if(variabiliGlobali.regOn != 0 && registraQso.isSelected() && variabiliGlobali.regOnTipo == 1){//in registrazione singola se arrivo qui vuol dire che voglio azzerare la registrazione
							regi.stopAudio("");
							variabiliGlobali.regOn = 0;
							lbInfoAudio.setForeground(Color.RED);
							lbInfoAudio.setText("AUDIO OFF");
						}
						// With the field already empty the lookups, worked-before count and, in
						// single-QSO mode, the recording are reset.
						tmpRicLoca = "";
						modListLoc.removeAllElements();
						modListFatti.removeAllElements();
						variabiliGlobali.totFatti = 0;
					}
					break;
				}
			}
		});
		txtCall.setHorizontalAlignment(SwingConstants.CENTER);
		txtCall.setFont(new Font("Tahoma", Font.BOLD, 20));
		txtCall.setFocusable(true);
		txtCall.setColumns(10);
		txtCall.setBounds(10, 113, 140, 40);
		panel.add(txtCall);
		
		JLabel label_8 = new JLabel("Call");
		label_8.setFont(new Font("Dialog", Font.BOLD, 14));
		label_8.setBounds(20, 88, 43, 20);
		panel.add(label_8);
		
		// configuraMaschera overwrites this text to match the contest type.
		lblHelpCall = new JLabel("F9 for SSB - F11 for CW - F1 - azzera campi");
		lblHelpCall.setForeground(Color.BLUE);
		lblHelpCall.setFont(new Font("Tahoma", Font.PLAIN, 10));
		lblHelpCall.setBounds(10, 157, 240, 14);
		panel.add(lblHelpCall);
		
		JLabel lblAntenna = new JLabel("Antenna");
		lblAntenna.setFont(new Font("Dialog", Font.BOLD, 14));
		lblAntenna.setBounds(502, 11, 59, 20);
		panel.add(lblAntenna);
		
		lblFPerAngolo = new JLabel("F1 per angolo antenna / F4 note");
		lblFPerAngolo.setForeground(Color.BLUE);
		lblFPerAngolo.setFont(new Font("Tahoma", Font.PLAIN, 10));
		lblFPerAngolo.setBounds(380, 157, 186, 14);
		panel.add(lblFPerAngolo);
		

		
		// Its caption changes per contest type: "Cod SEZ", "Fascia", "PROV", "Cod ATV" and so on.
		lblCodScambio = new JLabel("Cod Sez");
		lblCodScambio.setFont(new Font("Dialog", Font.BOLD, 14));
		lblCodScambio.setBounds(492, 88, 72, 20);
		panel.add(lblCodScambio);
		
		// Exchange code field, shown only by contest types that use one; when visible, its Enter
		// handler is where the QSO is saved.
		txtCodScambio = new JTextField();
		txtCodScambio.setHorizontalAlignment(SwingConstants.CENTER);
		txtCodScambio.setFont(new Font("Tahoma", Font.BOLD, 20));
		txtCodScambio.setColumns(10);
		txtCodScambio.setBounds(489, 114, 70, 40);
		txtCodScambio.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {                     
				switch(e.getKeyCode()){
				case KeyEvent.VK_ENTER:
					// rispV starts true and each contest-type check can set it false, which sends
					// focus back here instead of saving.
					boolean rispV = true;
					String tm = txtCodScambio.getText();
					switch(variabiliGlobali.tipoContest){				
					// Type 8 accepts the code without checks.
					case 8:
						break;
					// For types 10, 11 and 14 the province is checked against the database only
					// when the DXCC is "I" or "IS"; other countries pass unchecked.
					case 10:
					case 11:
					case 14:	
						if (variabiliGlobali.dxcc.equals("I") || variabiliGlobali.dxcc.equals("IS")){
							if(gestione_db.verificaProvincia(tm) == 0) {
								msgBox.boxInfo("Provincia errata o mancante", "Errore Provincia");
								txtCodScambio.setText("");
								txtCodScambio.requestFocus();
								rispV = false;
							}
						}	
						break;
					// ATV types check a non-empty code twice: digits only, then
					// procGenerale.verificaCodAtv; an empty code passes and verificaDati later
					// stores a blank.
					case 52:
					case 70:
						if (txtCodScambio.getText().length() > 0){
							if(procGenerale.verificaStringa(tm) != 0){
								msgBox.boxInfo("Solo numeri", "Errore codice");
								txtCodScambio.setText("");
								txtCodScambio.requestFocus();
								rispV = false;
							}
						}
						if (txtCodScambio.getText().length() > 0){
							if(procGenerale.verificaCodAtv(tm) != 0){
								msgBox.boxInfo("Codice ATV formalmente errato.", "Errore codice ATV");
								txtCodScambio.requestFocus();
								rispV = false;
							}
						}
						break;																
					// Other types check Italian stations ("I" or "IS") for digits and then with
					// verificaCodScambio, whose result decides whether saving goes on.
					default:
						if (variabiliGlobali.dxcc.equals("I") || variabiliGlobali.dxcc.equals("IS")){
							if(procGenerale.verificaStringa(tm) != 0){
								msgBox.boxInfo("Solo numeri", "Errore codice");
								txtCodScambio.setText("");
								txtCodScambio.requestFocus();
								rispV = false;
							}
						}
						if (variabiliGlobali.dxcc.equals("I") || variabiliGlobali.dxcc.equals("IS")){
							rispV = verificaCodScambio() != 0;
						}
						break;
					}
					// The save sequence below mirrors the locator field's Enter handler; changes
					// to one usually belong in the other.
					if(rispV){
						int risp = verificaDati();
						if(risp !=0){
							String datoQso = creaRigaDb();
							gestione_db.salvaDati(datoQso);
							gestione_db.scriviSeriale();
							lbProgressivo.setText(procGenerale.formattaSeriale(variabiliGlobali.serialeContest));
							if(variabiliGlobali.regOn != 0 && registraQso.isSelected()){
								regi.stopAudio(Integer.toString(variabiliGlobali.serialeContest-1) + "_" + txtCall.getText().trim().replace("/", "-") + "_" + Integer.toString(variabiliGlobali.freqContest));
								if(variabiliGlobali.regOnTipo == 2){
									String nC = String.valueOf(System.nanoTime());
									regi.captureAudio(nC+".aif");
									variabiliGlobali.nomeAudioTemp = nC+".aif";
									variabiliGlobali.regOn = 1;
									lbInfoAudio.setForeground(Color.GREEN);
									lbInfoAudio.setText("AUDIO ON");
								}else{
									variabiliGlobali.regOn = 0;
									lbInfoAudio.setForeground(Color.RED);
									lbInfoAudio.setText("AUDIO OFF");								
								}
							}
							procGenerale.svuotaTabella(mod);
							gestione_db.aggiornaRigaLog(mod);
							gestione_db.mostraMolti(modListMolt);
							variabiliGlobali.noteQso = "";
							azzeraCampi();
							aggiornaRiepilogo();
							tabella.updateUI();
							txtCall.requestFocus();
							if (variabiliGlobali.postContest != 1){
								txtCall.requestFocus();
							}else{
								txtOra.requestFocus();
							}
						}
					}else{
						// Failed checks leave the typed code and return focus here.
						txtCodScambio.requestFocus();
					}
					break;
				// F4 here stores a note as in the locator field and then moves focus to the
				// locator.
				case KeyEvent.VK_F4:
						String nota = msgBox.inputNoteQso();
						if(nota != null){
							variabiliGlobali.noteQso = nota.trim().toUpperCase();
						}
						txtLocatore.requestFocus();
					break;
				}
					}
		});
		panel.add(txtCodScambio);
		
		// Hint text and colour are set by configuraMaschera for contest types that change
		// frequency with function keys.
		lblFCambiaFrequenza = new JLabel("F5 cambia frequenza");
		lblFCambiaFrequenza.setForeground(Color.RED);
		lblFCambiaFrequenza.setFont(new Font("Tahoma", Font.PLAIN, 10));
		lblFCambiaFrequenza.setBounds(115, 171, 247, 14);
		panel.add(lblFCambiaFrequenza);
		
		// Shown only for contest type 4, together with the section checkbox.
		lblFSezRm = new JLabel("F5 inserisci Moltiplicatore");
		lblFSezRm.setForeground(Color.RED);
		lblFSezRm.setFont(new Font("Tahoma", Font.PLAIN, 10));
		lblFSezRm.setBounds(381, 171, 180, 14);
		lblFSezRm.setVisible(false);
		panel.add(lblFSezRm);
		// Tab order through the entry fields; the sent report is left out, matching the Enter
		// chain.
		panel.setFocusTraversalPolicy(new FocusTraversalOnArray(new Component[]{txtData, txtOra, txtCall, txtRsrx, txtProg, txtLocatore, txtCodScambio}));
		
		contentPane.add(panel);
		
		// Sits where the exchange code field is; the only contest type that shows it (4) hides the
		// code field.
		chSez = new JCheckBox("Sez Lazio");
		chSez.setFont(new Font("Tahoma", Font.BOLD, 14));
		chSez.setBackground(new Color(204, 255, 255));
		chSez.setHorizontalAlignment(SwingConstants.LEFT);
		chSez.setBounds(486, 122, 97, 23);
		chSez.setVisible(false);
		panel.add(chSez);
		
		// Shows AUDIO ON in green or AUDIO OFF in red; every start or stop of capture updates it.
		lbInfoAudio = new JLabel("AUDIO OFF");
		lbInfoAudio.setHorizontalAlignment(SwingConstants.CENTER);
		lbInfoAudio.setForeground(Color.RED);
		lbInfoAudio.setBackground(Color.LIGHT_GRAY);
		lbInfoAudio.setBounds(68, 93, 84, 14);
		panel.add(lbInfoAudio);
		
		lbAudioOff = new JLabel("F4 Audio Off");
		lbAudioOff.setForeground(Color.RED);
		lbAudioOff.setFont(new Font("Tahoma", Font.PLAIN, 10));
		lbAudioOff.setBounds(10, 171, 95, 14);
		panel.add(lbAudioOff);
		
		// Headings always begin with SER and CALL and end with ORA; the middle depends on the
		// contest type, giving 7 columns for type 100, 8 by default, 9 for types 11 and 14 and 10
		// for type 52.
		Vector<String> testaCol = new Vector<String>();
		testaCol.add("SER");
		testaCol.add("CALL");		
		switch (variabiliGlobali.tipoContest){//scelgo etichette tabella
		case 3:
		case 53:
			testaCol.add("PROG");
			testaCol.add("LOCATORE");
			testaCol.add("QRB");
			testaCol.add("RX");
			testaCol.add("SEZ");		
			break;
		case 4:
		case 8:
		case 10:
			testaCol.add("PROG");
			testaCol.add("LOCATORE");
			testaCol.add("PUNTI");
			testaCol.add("RX");
			testaCol.add("MOLT");
			break;
		case 5:
			testaCol.add("PROG");
			testaCol.add("LOCATORE");
			testaCol.add("PUNTI");
			testaCol.add("RX");
			testaCol.add("FASCIA");
			break;
		case 7:
			testaCol.add("QRB");
			testaCol.add("LOCATORE");
			testaCol.add("PUNTI");
			testaCol.add("RX");
			testaCol.add("DXCC");
			break;
		case 11:
			testaCol.add("PROG");
			testaCol.add("LOCATORE");			
			testaCol.add("QRB");
			testaCol.add("PV");
			testaCol.add("DXCC");
			testaCol.add("MODO");
			break;
		case 14:
			testaCol.add("PROG");
			testaCol.add("LOCATORE");			
			testaCol.add("QRB");
			testaCol.add("PV");
			testaCol.add("RX");
			testaCol.add("MODO");
			break;
		case 52:
			testaCol.add("PROG");
			testaCol.add("LOCATORE");
			testaCol.add("QRB");
			testaCol.add("PUNTI");
			testaCol.add("RX");
			testaCol.add("COD");
			testaCol.add("DXCC");
			break;
		case 100:
			testaCol.add("PROG");
			testaCol.add("CODICE");		
			testaCol.add("RX");
			testaCol.add("DXCC");
			break;
		default:
			testaCol.add("PROG");
			testaCol.add("LOCATORE");
			testaCol.add("QRB");
			testaCol.add("RX");
			testaCol.add("DXCC");
			break;
		}
		// ORA is always the last heading, so the rows read by gestione_db must end with the time.
		testaCol.add("ORA");

		//costruisco il modello per la tabella
		Vector<Vector<String>> datiRighe = gestione_db.leggiRigaLog();
		mod = new DefaultTableModel(datiRighe, testaCol);
		tabella = new JTable(mod);
		// Columns 0 to 3 exist for every type; the widths below must stay within each type's
		// column count, e.g. type 52 reaches index 9 of its 10 columns.
		tabella.getColumnModel().getColumn(0).setResizable(false);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(30);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(85);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(30);
		tabella.getColumnModel().getColumn(3).setPreferredWidth(60);		
		switch (variabiliGlobali.tipoContest){//imposto dimensione colonne
		case 1:
		case 2:
		case 12:
		case 13:
		case 16:
			tabella.getColumnModel().getColumn(4).setPreferredWidth(30);
			tabella.getColumnModel().getColumn(5).setPreferredWidth(30);
			tabella.getColumnModel().getColumn(6).setPreferredWidth(30);
			tabella.getColumnModel().getColumn(7).setPreferredWidth(40);
			break;
		case 3:
		case 53:
			tabella.getColumnModel().getColumn(4).setPreferredWidth(30);
			tabella.getColumnModel().getColumn(5).setPreferredWidth(30);
			tabella.getColumnModel().getColumn(6).setPreferredWidth(30);
			tabella.getColumnModel().getColumn(7).setPreferredWidth(30);
			break;
		case 11:
		case 14:
			tabella.getColumnModel().getColumn(4).setPreferredWidth(30);
			tabella.getColumnModel().getColumn(5).setPreferredWidth(30);
			tabella.getColumnModel().getColumn(6).setPreferredWidth(30);
			tabella.getColumnModel().getColumn(7).setPreferredWidth(30);
			tabella.getColumnModel().getColumn(8).setPreferredWidth(40);
			break;
		case 52:
			tabella.getColumnModel().getColumn(4).setPreferredWidth(30);
			tabella.getColumnModel().getColumn(5).setPreferredWidth(30);
			tabella.getColumnModel().getColumn(6).setPreferredWidth(30);
			tabella.getColumnModel().getColumn(7).setPreferredWidth(30);
			tabella.getColumnModel().getColumn(8).setPreferredWidth(40);
			tabella.getColumnModel().getColumn(9).setPreferredWidth(40);
			break;
		default:
			tabella.getColumnModel().getColumn(4).setPreferredWidth(30);
			tabella.getColumnModel().getColumn(5).setPreferredWidth(30);
			tabella.getColumnModel().getColumn(6).setPreferredWidth(30);
			break;
		}

		// A double click opens formModifica for the selected row.
		tabella.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent x) {
				JTable tb = (JTable) x.getSource();
				Point p = x.getPoint();
				tb.rowAtPoint(p);
				if (x.getClickCount() == 2){
					// The first column (SER) of the selected row must hold a numeric serial,
					// because parseInt turns it into idMod.
					String tmp = (String)tabella.getValueAt(tabella.getSelectedRow(), 0);
					idMod = Integer.parseInt(tmp); 
					ModActionListener(this);
					tabella.updateUI();
				}
			}
		});
		// Only the scroll pane is added to the frame; the table is reached through it.
		JScrollPane scrollTab = new JScrollPane(tabella);
		scrollTab.setBounds(10, 355, 581, 121);
		contentPane.add(scrollTab);
		
		// The list models are created after the call-field listeners that use them, which is fine
		// because those listeners run only on later events.
		modListLoc = new DefaultListModel();
		modListMolt = new DefaultListModel();
		modListFatti = new DefaultListModel();
		
		JPanel panel_2 = new JPanel();
		panel_2.setBounds(601, 5, 186, 105);
		contentPane.add(panel_2);
		panel_2.setLayout(null);
		panel_2.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null), "Riepilogo", TitledBorder.CENTER, TitledBorder.TOP, null, new Color(95, 158, 160)));
		
		lblQso = new JLabel("QSO");
		lblQso.setBounds(10, 20, 89, 14);
		lblQso.setFont(new Font("Tahoma", Font.PLAIN, 11));
		panel_2.add(lblQso);
		
		lblMolti = new JLabel("Molti");
		lblMolti.setBounds(142, 20, 34, 14);
		lblMolti.setFont(new Font("Tahoma", Font.PLAIN, 11));
		panel_2.add(lblMolti);
		
		lblQrb = new JLabel("QRB:");
		lblQrb.setBounds(10, 40, 68, 14);
		lblQrb.setFont(new Font("Tahoma", Font.PLAIN, 11));
		panel_2.add(lblQrb);
		
		lblTotale = new JLabel("Tot QRB:");
		lblTotale.setBounds(10, 58, 166, 14);
		lblTotale.setFont(new Font("Tahoma", Font.PLAIN, 12));
		panel_2.add(lblTotale);
		
		lblMedia = new JLabel("Media");
		lblMedia.setBounds(98, 40, 78, 14);
		lblMedia.setFont(new Font("Tahoma", Font.PLAIN, 11));
		panel_2.add(lblMedia);
		
		lblEtDxcc = new JLabel("DXCC: ");
		lblEtDxcc.setFont(new Font("Tahoma", Font.PLAIN, 11));
		lblEtDxcc.setBounds(98, 20, 34, 14);
		panel_2.add(lblEtDxcc);
		
		lblDeclared = new JLabel("Declared:");
		lblDeclared.setFont(new Font("Tahoma", Font.BOLD, 13));
		lblDeclared.setBounds(10, 80, 166, 14);
		panel_2.add(lblDeclared);
		
		btnLista = new JButton("Lista");
		btnLista.setFont(new Font("Tahoma", Font.BOLD, 14));
		btnLista.setBounds(10, 290, 72, 30);
		// Opens the QSO list, optionally recalculates the score, then reloads everything the list
		// may have changed.
		btnLista.addActionListener(new ActionListener() {
			// Captures the enclosing frame as the parent for the dialogs opened here.
			private JFrame f = formPrincipale.this;
			public void ActionListener(JFrame f) {
				this.f = f;
			}			
			public void actionPerformed(ActionEvent e) {
				variabiliGlobali.flagScambio = 0;
				new formLista(f);
				//apertura form lista
				int r=msgBox.boxQuestion("Vuoi procedere al ricalcolo del log?", "Ricalcolo punteggio");
				// Recalculation is optional; the refresh that follows runs either way.
				if (r == JOptionPane.YES_OPTION){
					msgBox.boxInfo("ATTENZIONE: la procedura richiede alcuni secondi, non interromperla prima del termine!", "Ricalcolo log.");
					// progressBar with false runs the score recalculation; the DXCC menu item
					// passes true for the entity recalculation.
					new progressBar(f, false);
					settaEtichetteListaMolti();
					msgBox.boxInfo("Fatto!", "Ricalcolo log.");
				}
				gestione_db.mostraMolti(modListMolt);					
				aggiornaRiepilogo();
				// aggiorno la tabella del log
				procGenerale.svuotaTabella(mod);
				gestione_db.aggiornaRigaLog(mod);					
				gestione_db.leggiSeriale();
				lbProgressivo.setText(procGenerale.formattaSeriale(variabiliGlobali.serialeContest));
				txtCall.requestFocus();
			}
		});
		contentPane.add(btnLista);
		
		// Shows the file name of the open contest database; the open and new handlers update it.
		lblNomeDb = new JLabel("Contest: " + variabiliGlobali.nomeDbLog);
		lblNomeDb.setHorizontalAlignment(SwingConstants.CENTER);
		lblNomeDb.setForeground(new Color(0, 153, 102));
		lblNomeDb.setBackground(Color.LIGHT_GRAY);
		lblNomeDb.setBounds(96, 339, 472, 14);
		contentPane.add(lblNomeDb);
		
		JLabel lbInfoModifica = new JLabel("Per modificare QSO fare doppio click sulla riga.");
		lbInfoModifica.setHorizontalAlignment(SwingConstants.CENTER);
		lbInfoModifica.setForeground(new Color(0, 0, 255));
		lbInfoModifica.setBackground(Color.LIGHT_GRAY);
		lbInfoModifica.setBounds(59, 480, 472, 14);
		contentPane.add(lbInfoModifica);
		
		// Worked-before list, filled while the call is typed.
		listFatti = new JList(modListFatti);
		listFatti.setBounds(96, 277, 499, 51);
		contentPane.add(listFatti);
		listFatti.setBorder(new TitledBorder(null, "Lavorati", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
		listFatti.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Its border title depends on the contest type and is set by configuraMaschera and
		// settaEtichetteListaMolti.
		listMolti = new JList(modListMolt);
		listMolti.setBounds(601, 278, 184, 196);
		contentPane.add(listMolti);
		listMolti.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// Locators archived for the typed call; right-clicking an entry offers a popup to copy its
		// locator.
		listLocatori = new JList(modListLoc);
		listLocatori.setLayoutOrientation(JList.VERTICAL);
		listLocatori.setBounds(603, 117, 184, 154);
		
		popupMenu = new JPopupMenu();
		JMenuItem popSeleziona = new JMenuItem("Seleziona");
		// Copies the locator part of the selected "call - locator" entry into the locator field;
		// with no selection it does nothing.
		popSeleziona.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String ty[];
				int aa = listLocatori.getSelectedIndex();
				if (aa>-1){
					String sl = listLocatori.getSelectedValue().toString();
					// The text before "-" is printed to standard output only; the part after it
					// becomes the locator.
					ty = sl.trim().split("-");
					String indc = ty[0].trim();
					System.out.println(indc);
					txtLocatore.setText(ty[1].trim());
				}
			}
		});
		popupMenu.add(popSeleziona);
		
		// PopupListener opens popupMenu on the platform's popup trigger.
		MouseListener popupListener = new PopupListener();
		listLocatori.addMouseListener(popupListener);
		listLocatori.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null), "Archivio locatori", TitledBorder.RIGHT, TitledBorder.TOP, null, new Color(95, 158, 160)));
		listLocatori.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// Wraps the locator list so long lookups can scroll.
		JScrollPane scrollList = new JScrollPane(listLocatori);
		scrollList.setBounds(601, 121, 186, 150);
		contentPane.add(scrollList);
		
		//impostazioni predefinite
		variabiliGlobali.noLoca = 0;
		// Both lookup options start off each time the frame is built, matching the unticked menu
		// items.
		variabiliGlobali.noRicLoca = 0;
		// configuraMaschera rebuilds cbModo_1; emptying it and adding the first item change the
		// selection and fire the combo's listener, which empties and refills mod, so the table
		// model must already exist here. inizializzaMaschera then relies on tmpModo set by that
		// listener.
		configuraMaschera();
		gestione_db.mostraMolti(modListMolt);
		aggiornaRiepilogo();
		inizializzaMaschera();
		// settaAudio(0) returns the stored audio setting, where 3 means recording off, 1
		// single-QSO and any other value continuous; this block mirrors the registraQso menu
		// listener.
		int tipoAudio = gestione_db.settaAudio(0);
		if(tipoAudio != 3){
			registraQso.setSelected(true);
			audioContinuo.setEnabled(true);
			audioSingolo.setEnabled(true);
			if(tipoAudio == 1){
				audioSingolo.setSelected(true);
				variabiliGlobali.regOnTipo = 1;
			}else{
				audioContinuo.setSelected(true);
				variabiliGlobali.regOnTipo = 2;
			}
		}else{
			registraQso.setSelected(false);
			audioContinuo.setEnabled(false);
			audioSingolo.setEnabled(false);
		}
		// orologio is scheduled after 10 ms and then every 1000 ms.
		orologio o = new orologio(this);
		t = new Timer();
		t.schedule(o, 10, 1000);
	}
	
	/**
	 * Opens formModifica for the double-clicked serial, then reloads the multiplier list, summary,
	 * table and serial counter, since the edit may have changed any of them.
	 */
	protected void ModActionListener(MouseAdapter mouseAdapter) {
		// The current frequency is saved so that, if the edit dialog changes freqContest, it is
		// put back afterwards.
		int tmpFreq = variabiliGlobali.freqContest;
		new formModifica(this, idMod, tmpFreq);
		if(tmpFreq != variabiliGlobali.freqContest)	variabiliGlobali.freqContest = tmpFreq;
		gestione_db.mostraMolti(modListMolt);
		aggiornaRiepilogo();
		procGenerale.svuotaTabella(mod);
		gestione_db.aggiornaRigaLog(mod);
		gestione_db.leggiSeriale();
		lbProgressivo.setText(procGenerale.formattaSeriale(variabiliGlobali.serialeContest));
		txtCall.requestFocus();
	}

	/**
	 * Access to the time field for code that holds the frame.
	 */
	public JTextField getTxtOra() {
		return txtOra;
	}

	public void setTxtOra(JTextField txtOra) {
		this.txtOra = txtOra;
	}

	/**
	 * Builds the menu bar and wires every item to its listener; it runs before the rest of the
	 * constructor, so listeners must not touch components created later until an event fires.
	 */
	protected JMenuBar creaMenu(formPrincipale ff) {
		JMenuBar barraMenu = new JMenuBar();
		//File
		JMenu menuFile = new JMenu("File");
		JMenuItem nuovo = new JMenuItem("Nuovo");
		JMenuItem apri = new JMenuItem("Apri");
		JMenuItem cancella = new JMenuItem("Cancella log db");
		JMenuItem esci = new JMenuItem("Exit");
		menuFile.add(nuovo);
		menuFile.addSeparator();
		menuFile.add(apri);
		menuFile.addSeparator();
		menuFile.add(cancella);
		menuFile.addSeparator();
		menuFile.add(esci);
		//Gestione
		JMenu menuGestione = new JMenu("Gestione");
		JMenuItem datiContest = new JMenuItem("Dati contest");
		JMenu menuEsporta = new JMenu("Esporta");
		esportaEdi = new JMenuItem("file edi - cabrillo");
		JMenuItem esportaAdif = new JMenuItem("file adif");
		JMenuItem esportaAdi = new JMenuItem("file adi");
		// menuImporta, importaAdif, importaEdi and esportaEdi are fields because configuraMaschera
		// enables or disables them per contest type.
		menuImporta = new JMenu("Importa");
		importaAdif = new JMenuItem("file adif");
		importaEdi = new JMenuItem("file edi");
		menuEsporta.add(esportaEdi);
		menuEsporta.addSeparator();
		menuEsporta.add(esportaAdif);
		menuEsporta.addSeparator();
		menuEsporta.add(esportaAdi);
		menuImporta.add(importaAdif);
		menuImporta.addSeparator();
		menuImporta.add(importaEdi);
		// Disabled at first; configuraMaschera enables it for the types that allow imports.
		menuImporta.setEnabled(false);
		menuGestione.add(datiContest);
		menuGestione.addSeparator();
		menuGestione.add(menuEsporta);
		menuGestione.addSeparator();
		menuGestione.add(menuImporta);		
		//Utility
		JMenu menuUtility = new JMenu("Utilità");
		JMenuItem azzeralog = new JMenuItem("Azzera log");
		JMenuItem ricalog = new JMenuItem("Ricalcola log");
		JMenuItem ricaDxcc = new JMenuItem("Ricalcola DXCC");
		JMenuItem listalog = new JMenuItem("Elenco QSO");
		JMenuItem listaDxcc = new JMenuItem("Elenco DXCC");
		JMenuItem cluster = new JMenuItem("Cluster - sperimentale");
		JMenuItem chat = new JMenuItem("Chat KST - sperimentale");
		menuUtility.add(azzeralog);
		menuUtility.addSeparator();
		menuUtility.add(ricalog);
		menuUtility.add(ricaDxcc);
		menuUtility.addSeparator();
		menuUtility.add(listalog);
		menuUtility.add(listaDxcc);
		menuUtility.addSeparator();
		menuUtility.add(cluster);
		menuUtility.addSeparator();
		menuUtility.add(chat);
		//Configura
		JMenu menuConfig = new JMenu("Configura");
		// Post-contest mode lets the operator type date and time for QSOs logged after the event.
		JCheckBoxMenuItem postcontest = new JCheckBoxMenuItem("Post Contest");
		postcontest.addItemListener(new ItemListener() {							
			public void itemStateChanged(ItemEvent e) {
				// Any state change other than DESELECTED counts as switching the mode on.
				if(e.getStateChange() != ItemEvent.DESELECTED){
					// Cancelling the Timer stops orologio so a typed time is kept.
					t.cancel();
					variabiliGlobali.postContest = 1;
					txtOra.setEditable(true);
					txtData.setEditable(true);
					txtOra.requestFocus();					
				}else{
					// A cancelled java.util.Timer cannot schedule again, so switching the mode off
					// creates a new Timer with a new orologio.
					orologio o = new orologio(ff);
					t = new Timer();
					t.schedule(o, 10, 1000);
					variabiliGlobali.postContest = 0;
					txtOra.setEditable(false);
					txtData.setEditable(false);
					txtCall.requestFocus();					
				}					
			}
		});
		// Set before any event reaches the listener, so post-contest mode always starts off.
		postcontest.setSelected(false);
		// When ticked, lookups still run but the found locator is no longer written into the
		// locator field.
		noloca =  new JCheckBoxMenuItem("No Locatore");
		noloca.addItemListener(new ItemListener() {							
			public void itemStateChanged(ItemEvent e) {
				if(e.getStateChange() != ItemEvent.DESELECTED){
					variabiliGlobali.noLoca = 1;
				}else{
					variabiliGlobali.noLoca = 0;
				}					
			}
		});
		noloca.setSelected(false);
		// The menu text says it turns off locator lookup; the flag it sets is read by the
		// call-field lookups.
		noRicloca =  new JCheckBoxMenuItem("No Ricerca Locatore");
		noRicloca.addItemListener(new ItemListener() {							
			public void itemStateChanged(ItemEvent e) {
				if(e.getStateChange() != ItemEvent.DESELECTED){
					variabiliGlobali.noRicLoca = 1;
				}else{
					variabiliGlobali.noRicLoca = 0;
				}					
			}
		});
		noRicloca.setSelected(false);
		// Recording switch; its state also controls whether the radio items below are enabled.
		registraQso = new JCheckBoxMenuItem("Registra QSO");
		registraQso.addItemListener(new ItemListener() {							
			public void itemStateChanged(ItemEvent e) {
				if(e.getStateChange() != ItemEvent.DESELECTED){
					registraQso.setSelected(true);
					audioContinuo.setEnabled(true);
					audioSingolo.setEnabled(true);
					// On selection the stored type decides which radio item is selected and what
					// regOnTipo becomes: 1 single-QSO, any other value continuous.
					int tipoAudio = gestione_db.settaAudio(0);
					if(tipoAudio == 1){
						audioSingolo.setSelected(true);
						variabiliGlobali.regOnTipo = 1;
					}else{
						audioContinuo.setSelected(true);
						variabiliGlobali.regOnTipo = 2;						
					}
				}else{
					// Deselection stores 3 (off), disables the radio items and stops any running
					// capture.
					gestione_db.settaAudio(3);
					registraQso.setSelected(false);					
					audioContinuo.setEnabled(false);
					audioSingolo.setEnabled(false);
					if (variabiliGlobali.regOn != 0){
						regi.stopAudio("");
						variabiliGlobali.regOn = 0;
						lbInfoAudio.setForeground(Color.RED);
						lbInfoAudio.setText("AUDIO OFF");
					}
				}					
			}
		});		
		// The group keeps exactly one of the two recording modes selected.
		ButtonGroup group = new ButtonGroup();
		audioContinuo = new JRadioButtonMenuItem("Tutto il contest");
		// Continuous is selected by default; the constructor corrects it from the stored setting.
		audioContinuo.setSelected(true);
		audioContinuo.setMnemonic(KeyEvent.VK_R);
		audioContinuo.addActionListener(actionAudio);
		group.add(audioContinuo);		
		audioSingolo = new JRadioButtonMenuItem("Singolo qso");
		// Both radio items share the mnemonic R.
		audioSingolo.setMnemonic(KeyEvent.VK_R);
		audioSingolo.addActionListener(actionAudio);
		group.add(audioSingolo);
		// Order in the Configura menu: recording switch, the two recording modes, then the three
		// lookup and post-contest options.
		menuConfig.add(registraQso);
		menuConfig.addSeparator();
		menuConfig.add(audioContinuo);
		menuConfig.add(audioSingolo);
		menuConfig.addSeparator();
		menuConfig.add(postcontest);
		menuConfig.add(noloca);
		menuConfig.add(noRicloca);
		//Help
		JMenu menuHelp = new JMenu("?");
		JMenuItem about = new JMenuItem("Info");
		JMenuItem tastiHelp = new JMenuItem("Tasti Funzione");
		menuHelp.add(about);
		menuHelp.add(tastiHelp);

		//Aggiungo i menu alla barra dei menu
		barraMenu.add(menuFile);
		// Menus appear left to right in the order they are added.
		barraMenu.add(menuGestione);
		barraMenu.add(menuUtility);
		barraMenu.add(menuConfig);
		barraMenu.add(menuHelp);
		//Associo le azioni ai menu
		esci.addActionListener(new ExitActionListener());
		// Listeners that open dialogs get the frame so dialogs have a parent.
		nuovo.addActionListener(new NuovoActionListener(this));
		datiContest.addActionListener(new ApriInfoActionListener(this));
		esportaEdi.addActionListener(new EsportaEdiActionListener(this));
		esportaAdif.addActionListener(new EsportaAdifActionListener());
		esportaAdi.addActionListener(new EsportaAdiActionListener());
		importaEdi.addActionListener(new ImportaEdiActionListener(this));
		importaAdif.addActionListener(new ImportaAdifActionListener(this));
		azzeralog.addActionListener(new AzzeraLogActionListener());
		ricalog.addActionListener(new RicaLogActionListener(this));
		ricaDxcc.addActionListener(new RicaDxccActionListener(this));
		apri.addActionListener(new ApriActionListener(this));
		listalog.addActionListener(new ListaActionListener(this));
		listaDxcc.addActionListener(new ListaDxccActionListener(this));
		postcontest.addActionListener(new PostContestActionListener());
		cluster.addActionListener(new ClusterActionListener());
		chat.addActionListener(new ChatActionListener());
		about.addActionListener(new AboutActionListener(this));
		tastiHelp.addActionListener(new TastiActionListener(this));
		cancella.addActionListener(new CancellaActionListener(this));
		return barraMenu;
	}
	//action Listener per le impostazioni audio
	ActionListener actionAudio = new ActionListener() {
		// Shared by both recording radio items; their text is the action command, so "Singolo qso"
		// stores 1 and the other item stores 2, and regOnTipo follows.
		public void actionPerformed(ActionEvent e) {
			try {
				// Any exception from storing the setting is printed and regOnTipo is left
				// unchanged.
				if(e.getActionCommand() != "Singolo qso"){
					gestione_db.settaAudio(2);
					variabiliGlobali.regOnTipo = 2;
				}else{
					gestione_db.settaAudio(1);
					variabiliGlobali.regOnTipo = 1;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};

	//action listener per import adif
	protected class ImportaAdifActionListener implements ActionListener {
		/**
		 * Parent frame for the import dialog and the progress bar.
		 */
		private JFrame f;
		public ImportaAdifActionListener(JFrame f){
			this.f = f;
		}
		/**
		 * Runs the ADIF import, offers a score recalculation and then reloads the screen from the
		 * database.
		 */
		public void actionPerformed(ActionEvent e) {
			// flagScambio is reset before the dialog so it starts from 0.
			variabiliGlobali.flagScambio = 0;
			new apriImporta(f, false);
			int r=msgBox.boxQuestion("Vuoi procedere al ricalcolo del log?", "Ricalcolo punteggio");
			if (r == JOptionPane.YES_OPTION){
				msgBox.boxInfo("ATTENZIONE: la procedura richiede alcuni secondi!", "Ricalcolo log.");
				new progressBar(f, false);
				settaEtichetteListaMolti();
				msgBox.boxInfo("Fatto!", "Ricalcolo log.");
			}
			gestione_db.mostraMolti(modListMolt);					
			aggiornaRiepilogo();
			// aggiorno la tabella del log
			procGenerale.svuotaTabella(mod);
			gestione_db.aggiornaRigaLog(mod);					
			gestione_db.leggiSeriale();
			lbProgressivo.setText(procGenerale.formattaSeriale(variabiliGlobali.serialeContest));
			txtCall.requestFocus();
		}
	}
	
	//action listener per import edi
	protected class ImportaEdiActionListener implements ActionListener {
		private JFrame f;
		/**
		 * Imports an EDI file, with the same optional recalculation and refresh as the ADIF
		 * import.
		 */
		public ImportaEdiActionListener(JFrame f){
			this.f = f;
		}
		public void actionPerformed(ActionEvent e) {
			new apriImportaEdi(f);
			int r=msgBox.boxQuestion("Vuoi procedere al ricalcolo del log?", "Ricalcolo punteggio");
			if (r == JOptionPane.YES_OPTION){
				msgBox.boxInfo("ATTENZIONE: la procedura richiede alcuni secondi!", "Ricalcolo log.");
				new progressBar(f, false);
				settaEtichetteListaMolti();
				msgBox.boxInfo("Fatto!", "Ricalcolo log.");
			}
			gestione_db.mostraMolti(modListMolt);					
			aggiornaRiepilogo();
			// aggiorno la tabella del log
			procGenerale.svuotaTabella(mod);
			gestione_db.aggiornaRigaLog(mod);					
			gestione_db.leggiSeriale();
			lbProgressivo.setText(procGenerale.formattaSeriale(variabiliGlobali.serialeContest));
			txtCall.requestFocus();
		}
	}
	
	/**
	 * Launches a separate cluster program through the Windows command interpreter; the jar path is
	 * relative to the working directory. An IOException is only printed.
	 */
	protected class ClusterActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			try {
				String[] cmd= new String[3];
						cmd[0] = "cmd.exe";
						cmd[1] = "/C";
						cmd[2] = "java -jar JClusterHqb.jar";
				Runtime rt = Runtime.getRuntime();
				proc = rt.exec(cmd);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

	}
	
	/**
	 * Same launch as the cluster item, after gestXml.salvaXml writes its file so the chat program
	 * can read current settings.
	 */
	protected class ChatActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			try {
				String[] cmd= new String[3];
						cmd[0] = "cmd.exe";
						cmd[1] = "/C";
						cmd[2] = "java -jar JChatHqb.jar";
				gestXml.salvaXml();
				Runtime rt = Runtime.getRuntime();
				proc = rt.exec(cmd);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	//action listener per esportare file adif
	protected class EsportaAdifActionListener implements ActionListener {
		/**
		 * Types below 100 use esportaAdif; types 100 and above use esportaHfAdif.
		 */
		public void actionPerformed(ActionEvent e) {
			try {
				if (variabiliGlobali.tipoContest < 100){
					gestione_db.esportaAdif();
				}else{
					gestione_db.esportaHfAdif();
				}
				msgBox.boxInfo("Fatto!", "Export adif");
				txtCall.requestFocus();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	//action listener per esportare file adi
	protected class EsportaAdiActionListener implements ActionListener {
		/**
		 * Types below 100 use esportaAdi; types 100 and above share esportaHfAdif with the ADIF
		 * item.
		 */
		public void actionPerformed(ActionEvent e) {
			try {
				if (variabiliGlobali.tipoContest < 100){
					gestione_db.esportaAdi();
				}else{
					gestione_db.esportaHfAdif();
				}
				msgBox.boxInfo("Fatto!", "Export adi");
				txtCall.requestFocus();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	//action listener per azzeramento log
	protected class AzzeraLogActionListener implements ActionListener {
		/**
		 * Clearing the log asks twice; only two Yes answers empty the database, delete the
		 * contest's audio files and zero the totals.
		 */
		public void actionPerformed(ActionEvent e) {
			int r=msgBox.boxQuestion("ATTENZIONE; Sei sicuro di azzerare il log?", "Azzeramento log");
			if (r == JOptionPane.YES_OPTION){
				int r2=msgBox.boxQuestion("ATTENZIONE; tutti i qso andranno persi. \r\n" + " Vuoi continuare?","Azzeramento log");
				if (r2 == JOptionPane.YES_OPTION){
					gestione_db.azzeraLog();
					// pathAudio is the current contest's own folder, so only that contest's
					// recordings are removed.
					File cartellaAudio = new File(variabiliGlobali.pathAudio);
					try {
						gestione_db.cancellaFile(cartellaAudio);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					// inizializzaMaschera runs before the totals are zeroed, so the summary labels
					// are not refreshed here.
					inizializzaMaschera();
					variabiliGlobali.totQrb = 0;
					variabiliGlobali.totPunti = 0;
					variabiliGlobali.totFatti = 0;
					variabiliGlobali.totMolt = 0;
				}
			}
		}
	}
	//action listener per ricalcolo punteggio
	protected class RicaLogActionListener implements ActionListener {
		/**
		 * Runs the score recalculation unconditionally, resets the multiplier list title and then
		 * refreshes table, multipliers and summary.
		 */
		private JFrame f;
		public RicaLogActionListener(JFrame f){
			this.f = f;
		}
		public void actionPerformed(ActionEvent e) {
			msgBox.boxInfo("ATTENZIONE: la procedura richiede alcuni secondi, non interromperla prima del termine!", "Ricalcolo log.");
			new progressBar(f, false);
			settaEtichetteListaMolti();
			msgBox.boxInfo("Fatto!", "Ricalcolo log.");
			// aggiorno la tabella del log
			procGenerale.svuotaTabella(mod);
			gestione_db.aggiornaRigaLog(mod);
			gestione_db.mostraMolti(modListMolt);					
			aggiornaRiepilogo();
			txtCall.requestFocus();			
		}
	}
	//action listener per ricalcolo dxcc
	protected class RicaDxccActionListener implements ActionListener {
		/**
		 * Recalculates the DXCC entities first (progressBar with true), then offers a score
		 * recalculation and refreshes only if it runs.
		 */
		private JFrame f;
		public RicaDxccActionListener(JFrame f){
			this.f = f;
		}
		public void actionPerformed(ActionEvent e) {
			msgBox.boxInfo("ATTENZIONE: la procedura richiede alcuni secondi, non interromperla prima del termine!", "Ricalcolo paesi DXCC.");
			new progressBar(f, true);
			msgBox.boxInfo("Fatto!", "Ricalcolo paesi dxcc.");
			int r=msgBox.boxQuestion("Vuoi procedere al ricalcolo del log?", "Ricalcolo punteggio");
			if (r == JOptionPane.YES_OPTION){
				msgBox.boxInfo("ATTENZIONE: la procedura richiede alcuni secondi!", "Ricalcolo log.");
				new progressBar(f, false);
				settaEtichetteListaMolti();
				msgBox.boxInfo("Fatto!", "Ricalcolo log.");
				procGenerale.svuotaTabella(mod);
				gestione_db.aggiornaRigaLog(mod);					
				gestione_db.mostraMolti(modListMolt);
				aggiornaRiepilogo();
			}
			txtCall.requestFocus();
		}
	}
	
	//action listener per post contest
	protected class PostContestActionListener implements ActionListener {
		/**
		 * Post-contest also has an item listener; this action only moves focus to the time field.
		 */
		public void actionPerformed(ActionEvent e) {
				txtOra.requestFocus();
		}
	}
	
	//action listener per apertura About
	protected class AboutActionListener implements ActionListener {
		/**
		 * Opens the About window and then calls gestione_db.modificaDatiDb.
		 */
		private JFrame f;
		public AboutActionListener(JFrame f){
			this.f = f;
		}
		public void actionPerformed(ActionEvent e) {
			new frmAbout(f);
			gestione_db.modificaDatiDb();
			txtCall.requestFocus();
		}
	}
	
	//action listener per apertura help tasti funzione
	protected class TastiActionListener implements ActionListener {
		/**
		 * Opens the function-key help window.
		 */
		private JFrame f;
		public TastiActionListener(JFrame f){
			this.f = f;
		}
		public void actionPerformed(ActionEvent e) {
			new frmHelp(f);
			txtCall.requestFocus();
		}
	}
	
	//action listener per apertura informazioni contest esistente
	protected class ApriInfoActionListener implements ActionListener {
		/**
		 * formDatiContest with 0 edits the contest data; afterwards the call, locator and summary
		 * labels are re-read because the dialog may have changed them.
		 */
		private JFrame f;
		public ApriInfoActionListener(JFrame f){
			this.f = f;
		}
		public void actionPerformed(ActionEvent e) {
			new formDatiContest(f, 0);
			lbNominativo.setText(variabiliGlobali.callContest);
			lbLocatore.setText(variabiliGlobali.locContest);
			aggiornaRiepilogo();
			txtCall.requestFocus();
		}
	}
	//action listener per esportare file edi
	protected class EsportaEdiActionListener implements ActionListener {
		/**
		 * Opens the same formDatiContest with 1, the mode used for EDI and Cabrillo export.
		 */
		private JFrame f;
		public EsportaEdiActionListener(JFrame f){
			this.f = f;
		}
		public void actionPerformed(ActionEvent e) {
			new formDatiContest(f, 1);
			txtCall.requestFocus();
		}
	}
	//action listener per apertura contest esistente
	protected class ApriActionListener implements ActionListener {
		/**
		 * Opens another contest; a non-zero flagScambio means one was chosen, and the defaults,
		 * serial, screen, multipliers and audio path are switched to it.
		 */
		private JFrame f;
		public ApriActionListener(JFrame f){
			this.f = f;
		}
		public void actionPerformed(ActionEvent e) {
			variabiliGlobali.flagScambio = 0;
			new apriContest(f, false, true);
			if (variabiliGlobali.flagScambio != 0){
				gestione_db.caricaDefault();
				gestione_db.leggiSeriale();
				aggiornaMaschera();
				gestione_db.mostraMolti(modListMolt);
				File di = new File("audio/");
				variabiliGlobali.pathAudio = di.getPath() + File.separator;
				// The audio path is rebuilt from "audio/" and the new database name without its
				// last three characters; unlike the new-contest path, this folder is not created
				// here.
				String Dir = variabiliGlobali.pathAudio + variabiliGlobali.nomeDbLog.substring(0, variabiliGlobali.nomeDbLog.length()-3);
				di = new File(Dir);
				variabiliGlobali.pathAudio = di.getPath() + File.separator;
				lblNomeDb.setText("Contest: " + variabiliGlobali.nomeDbLog);
			}
			txtCall.requestFocus();
		}
	}
	
	//action listener per creare un nuovo contest
	protected class NuovoActionListener implements ActionListener {
		/**
		 * Creates a new contest; a non-zero flagScambio from the dialog means the user confirmed.
		 */
		private JFrame f;
		public NuovoActionListener(JFrame f){
			this.f = f;
		}
		public void actionPerformed(ActionEvent e) {
			variabiliGlobali.flagScambio = 0;
			new nuovoContest(f);
			if (variabiliGlobali.flagScambio != 0){
				nuovoContest();
				// The audio folder of the new contest is created from its database name, e.g.
				// "gara.db" gives "audio/gara/".
				File di = new File("audio/" + variabiliGlobali.nomeDbLog.substring(0, variabiliGlobali.nomeDbLog.length()-3));
				di.mkdir();
				variabiliGlobali.pathAudio = di.getPath() + File.separator;
				aggiornaMaschera();
				lblNomeDb.setText("Contest: " + variabiliGlobali.nomeDbLog);
			}
			txtCall.requestFocus();
		}
	}

	//action listener per cancellare un contest
	protected class CancellaActionListener implements ActionListener {
		/**
		 * apriContest with false as last argument is used here for deleting a contest log.
		 */
		private JFrame f;
		public CancellaActionListener(JFrame f){
			this.f = f;
		}
		public void actionPerformed(ActionEvent e) {
			variabiliGlobali.flagScambio = 0;
			new apriContest(f, false, false);
			txtCall.requestFocus();
		}
	}
	
	//action listener per lista qso fatti
	protected class ListaActionListener implements ActionListener {
		/**
		 * Shows the QSO list, offers recalculation and refreshes; the serial label changes only
		 * when the list dialog sets flagScambio.
		 */
		private JFrame f;
		public ListaActionListener(JFrame f){
			this.f = f;
		}
		public void actionPerformed(ActionEvent e) {
			variabiliGlobali.flagScambio = 0;
			new formLista(f);
			int r=msgBox.boxQuestion("Vuoi procedere al ricalcolo del log?", "Ricalcolo punteggio");
			if (r == JOptionPane.YES_OPTION){
				msgBox.boxInfo("ATTENZIONE: la procedura richiede alcuni secondi!", "Ricalcolo log.");
				new progressBar(f, false);
				settaEtichetteListaMolti();
				msgBox.boxInfo("Fatto!", "Ricalcolo log.");
			}
			gestione_db.mostraMolti(modListMolt);
			// aggiorno la tabella del log
			aggiornaRiepilogo();
			procGenerale.svuotaTabella(mod);
			gestione_db.aggiornaRigaLog(mod);
			gestione_db.leggiSeriale();
			if (variabiliGlobali.flagScambio != 0){
				lbProgressivo.setText(procGenerale.formattaSeriale(variabiliGlobali.serialeContest));
			}
			txtCall.requestFocus();
		}
	}
	//action listener per lista dxcc
	protected class ListaDxccActionListener implements ActionListener {
		/**
		 * Shows the DXCC list, then refreshes like the QSO list without offering recalculation.
		 */
		private JFrame f;
		public ListaDxccActionListener(JFrame f){
			this.f = f;
		}
		public void actionPerformed(ActionEvent e) {
			variabiliGlobali.flagScambio = 0;
			new formListaDxcc(f);
			gestione_db.mostraMolti(modListMolt);
			// aggiorno la tabella del log
			aggiornaRiepilogo();
			procGenerale.svuotaTabella(mod);
			gestione_db.aggiornaRigaLog(mod);
			gestione_db.leggiSeriale();
			if (variabiliGlobali.flagScambio != 0){
				lbProgressivo.setText(procGenerale.formattaSeriale(variabiliGlobali.serialeContest));
			}
			txtCall.requestFocus();
		}
	}
	//action listener per uscita dal programma
	protected class ExitActionListener implements ActionListener {
		/**
		 * Exits the program, which also ends the Timer thread.
		 */
		public void actionPerformed(ActionEvent e) {
			System.exit(0);
		}
	}
	
	//metodi per impostare la maschera in base al tipo di contest
	public void configuraMaschera() {
		// Sets visible fields, captions, mode items and menu availability per contest type. Each
		// case rebuilds cbModo_1, whose listener then sets tmpModo and the default reports from
		// the first item.
		switch (variabiliGlobali.tipoContest) {
		case 1:
			lblEtDxcc.setText("DXCC: ");
			lblCod.setVisible(false);
			lblCodScambio.setVisible(false);
			txtCodScambio.setVisible(false);
			// Emptying and refilling the combo fires its action listener, which also refills the
			// table and multiplier list.
			cbModo_1.removeAllItems();
			cbModo_1.addItem("SSB");
			cbModo_1.addItem("CW");
			lblFCambiaFrequenza.setVisible(false);
			chSez.setVisible(false);
			lblFSezRm.setVisible(false);
			esportaEdi.setEnabled(true);
			importaAdif.setEnabled(true);
			lblFPerAngolo.setVisible(true);
			
			lblHelpCall.setText("F9 for SSB - F11 for CW - F1 azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call - QRB   ODX", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			label_4.setText("Locatore");
			menuImporta.setEnabled(true);
			label_2.setText("Freq");
			noloca.setEnabled(true);
			noRicloca.setEnabled(true);
			lbProgressivo.setVisible(true);
			break;
		case 2:
			lblEtDxcc.setText("DXCC: ");
			lblCodScambio.setVisible(false);
			txtCodScambio.setVisible(false);
			lblCod.setVisible(false);
			cbModo_1.removeAllItems();
			cbModo_1.addItem("SSB");
			cbModo_1.addItem("CW");
			cbModo_1.addItem("SSB/CW");
			cbModo_1.addItem("CW/SSB");
			// "DIG" is offered for type 2 only when freqContest is 50.
			if (variabiliGlobali.freqContest == 50)	cbModo_1.addItem("DIG");
			lblFCambiaFrequenza.setVisible(true);
			lblFCambiaFrequenza.setForeground(Color.BLUE);
			lblFCambiaFrequenza.setText("F7 for SSB/CW - F8 for CW/SSB");
			lblFPerAngolo.setVisible(true);
			esportaEdi.setEnabled(true);
			chSez.setVisible(false);
			lblFSezRm.setVisible(false);
			importaAdif.setEnabled(true);
			menuImporta.setEnabled(true);
			lblHelpCall.setText("F9 for SSB - F11 for CW - F1 azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call - QRB   ODX", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			label_4.setText("Locatore");
			label_2.setText("Freq");
			noloca.setEnabled(true);
			noRicloca.setEnabled(true);
			// Types 2 and 51 hide the serial label.
			lbProgressivo.setVisible(false);
			break;
		case 3:
			lblEtDxcc.setText("Molt: ");
			// Type 3 uses the exchange field for a section code and shows the station's own code
			// in lblCod.
			lblCodScambio.setVisible(true);
			txtCodScambio.setVisible(true);
			lblCodScambio.setText("Cod SEZ");
			lblCod.setVisible(true);
			lblCod.setText(variabiliGlobali.scambioContest);
			txtCodScambio.setText("");
			cbModo_1.removeAllItems();
			cbModo_1.addItem("SSB");
			cbModo_1.addItem("CW");
			lblFCambiaFrequenza.setVisible(false);
			chSez.setVisible(false);
			esportaEdi.setEnabled(true);
			lblFSezRm.setVisible(false);
			importaAdif.setEnabled(false);
			menuImporta.setEnabled(false);
			lblFPerAngolo.setVisible(true);
			lblHelpCall.setText("F9 for SSB - F11 for CW - F1 azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call - QRB - Cod-Sez", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			label_4.setText("Locatore");
			label_2.setText("Freq");
			noloca.setEnabled(true);
			noRicloca.setEnabled(true);
			lbProgressivo.setVisible(true);
			break;
		case 4:
			lblEtDxcc.setText("Molt: ");
			lblCodScambio.setVisible(false);
			txtCodScambio.setVisible(false);
			lblCod.setVisible(false);
			lblCod.setText(variabiliGlobali.scambioContest);
			esportaEdi.setEnabled(true);
			cbModo_1.removeAllItems();
			cbModo_1.addItem("SSB");
			cbModo_1.addItem("CW");
			lblFCambiaFrequenza.setVisible(false);
			// Type 4 uses the section checkbox instead of a typed exchange.
			chSez.setVisible(true);
			lblFSezRm.setVisible(true);
			importaAdif.setEnabled(false);
			menuImporta.setEnabled(false);
			lblFPerAngolo.setVisible(true);
			lblHelpCall.setText("F9 for SSB - F11 for CW - F1 azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call - Punti ", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			label_4.setText("Locatore");
			label_2.setText("Freq");
			noloca.setEnabled(true);
			noRicloca.setEnabled(true);
			lbProgressivo.setVisible(true);
			break;
		case 5:
			lblEtDxcc.setText("Molt: ");
			lblCodScambio.setVisible(true);
			txtCodScambio.setVisible(true);			
			lblCod.setVisible(true);
			// Type 5 shows the station's own band, prefixed "F - ", and verificaCodScambio accepts
			// 1 to 3 only.
			lblCod.setText("F - " + variabiliGlobali.scambioContest);
			lblCodScambio.setText("Fascia");			
			txtCodScambio.setText("");
			cbModo_1.removeAllItems();
			cbModo_1.addItem("SSB");
			esportaEdi.setEnabled(true);
			lblFCambiaFrequenza.setVisible(false);
			chSez.setVisible(false);
			lblFSezRm.setVisible(false);
			importaAdif.setEnabled(false);
			menuImporta.setEnabled(false);
			lblFPerAngolo.setVisible(true);
			lblHelpCall.setText("F1 - azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call - Punti", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			label_4.setText("Locatore");
			label_2.setText("Freq");
			noloca.setEnabled(true);
			noRicloca.setEnabled(true);
			lbProgressivo.setVisible(true);
			break;
		case 6:
			lblEtDxcc.setText("MOLT: ");
			lblCodScambio.setVisible(false);
			txtCodScambio.setVisible(false);
			lblCod.setVisible(false);
			cbModo_1.removeAllItems();
			cbModo_1.addItem("SSB");
			cbModo_1.addItem("CW");
			lblFCambiaFrequenza.setVisible(true);
			// Type 6 switches between 432 and 1296 with F7 and F8 in the call field.
			lblFCambiaFrequenza.setText("Cambia Frequenza: F7 432 - F8 1296");
			lblFCambiaFrequenza.setForeground(Color.RED);
			chSez.setVisible(false);
			lblFSezRm.setVisible(false);
			importaAdif.setEnabled(false);
			menuImporta.setEnabled(false);
			lblFPerAngolo.setVisible(true);
			lblHelpCall.setText("F9 for SSB - F11 for CW - F1 azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call - QRB   ODX", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));			
			label_4.setText("Locatore");
			esportaEdi.setEnabled(true);
			label_2.setText("Freq");
			noloca.setEnabled(true);
			noRicloca.setEnabled(true);
			lbProgressivo.setVisible(true);
			break;
		case 7:
			lblEtDxcc.setText("DXCC: ");
			lblCodScambio.setVisible(false);
			txtCodScambio.setVisible(false);
			lblCod.setVisible(false);
			cbModo_1.removeAllItems();
			cbModo_1.addItem("SSB");
			cbModo_1.addItem("CW");
			// Type 7 keeps "DIG" alongside SSB and CW and enables ADIF import only.
			cbModo_1.addItem("DIG");
			lblFCambiaFrequenza.setVisible(false);
			chSez.setVisible(false);
			lblFSezRm.setVisible(false);
			lblFPerAngolo.setVisible(true);
			importaAdif.setEnabled(true);
			importaEdi.setEnabled(false);
			menuImporta.setEnabled(true);
			esportaEdi.setEnabled(true);
			lblHelpCall.setText("F9 for SSB - F11 for CW - F1 azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call - GRIDSQUARE", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			label_4.setText("Locatore");
			label_2.setText("Freq");
			noloca.setEnabled(true);
			noRicloca.setEnabled(true);
			lbProgressivo.setVisible(true);
			break;
		// Type 8 makes the exchange optional: verificaCodScambio only asks when it is empty.
		case 8://I-QRP
			lblEtDxcc.setText("Molt: ");
			lblCodScambio.setVisible(true);
			txtCodScambio.setVisible(true);
			lblCodScambio.setText("I-QRP - MQC");
			lblCod.setVisible(true);
			lblCod.setText(variabiliGlobali.scambioContest);
			txtCodScambio.setText("");
			cbModo_1.removeAllItems();
			cbModo_1.addItem("SSB");
			cbModo_1.addItem("CW");
			lblFCambiaFrequenza.setVisible(false);
			chSez.setVisible(false);
			lblFSezRm.setVisible(false);
			lblFPerAngolo.setVisible(true);
			importaAdif.setEnabled(false);
			menuImporta.setEnabled(false);
			esportaEdi.setEnabled(true);
			lblHelpCall.setText("F9 for SSB - F11 for CW - F1 azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call - QRB - Codice", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			label_4.setText("Locatore");
			label_2.setText("Freq");
			noloca.setEnabled(true);
			noRicloca.setEnabled(true);
			lbProgressivo.setVisible(true);
			break;
		case 10:
			// Types 10 and 14 hide the summary labels lblTotale, lblEtDxcc and lblMolti and use
			// the exchange field for the province.
			lblTotale.setVisible(false);
			lblEtDxcc.setVisible(false);
			lblMolti.setVisible(false);
			lblCodScambio.setVisible(true);
			txtCodScambio.setVisible(true);
			lblCodScambio.setText("PROV");
			lblCod.setVisible(true);
			lblCod.setText(variabiliGlobali.scambioContest);
			txtCodScambio.setText("");
			cbModo_1.removeAllItems();
			cbModo_1.addItem("SSB");
			cbModo_1.addItem("CW");
			lblFCambiaFrequenza.setVisible(false);
			lblFCambiaFrequenza.setText("F5 cambia frequenza");
			chSez.setVisible(false);
			lblFSezRm.setVisible(false);
			lblFPerAngolo.setVisible(true);
			importaAdif.setEnabled(false);
			menuImporta.setEnabled(false);
			esportaEdi.setEnabled(true);
			lblHelpCall.setText("F9 for SSB - F11 for CW - F1 azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call - Provincia", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			label_4.setText("Locatore");
			label_2.setText("Freq");
			noloca.setEnabled(true);
			noRicloca.setEnabled(true);
			lbProgressivo.setVisible(true);
			break;
		case 11:
			lblTotale.setVisible(false);
			lblEtDxcc.setVisible(true);
			lblEtDxcc.setText("DXCC: ");
			lblMolti.setVisible(true);
			lblCodScambio.setVisible(true);
			txtCodScambio.setVisible(true);
			lblCodScambio.setText("PROV");
			lblCod.setVisible(true);
			lblCod.setText(variabiliGlobali.scambioContest);
			txtCodScambio.setText("");
			cbModo_1.removeAllItems();
			cbModo_1.addItem("SSB");
			cbModo_1.addItem("CW");
			lblFCambiaFrequenza.setVisible(false);
			chSez.setVisible(false);
			lblFSezRm.setVisible(false);
			lblFPerAngolo.setVisible(true);
			// Type 11 enables ADIF import and keeps the DXCC caption visible.
			importaAdif.setEnabled(true);
			esportaEdi.setEnabled(true);
			menuImporta.setEnabled(true);
			lblHelpCall.setText("F9 for SSB - F11 for CW - F1 azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call - PV - MODO", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			label_4.setText("Locatore");
			label_2.setText("Freq");
			noloca.setEnabled(true);
			noRicloca.setEnabled(true);
			lbProgressivo.setVisible(true);
			break;
		case 12:
			lblEtDxcc.setText("DXCC: ");
			lblCodScambio.setVisible(false);
			txtCodScambio.setVisible(false);
			lblCod.setVisible(false);
			cbModo_1.removeAllItems();
			cbModo_1.addItem("SSB");
			cbModo_1.addItem("CW");
			cbModo_1.addItem("SSB/CW");
			cbModo_1.addItem("CW/SSB");
			cbModo_1.addItem("DIG");
			lblFCambiaFrequenza.setVisible(true);
			lblFCambiaFrequenza.setForeground(Color.BLUE);
			lblFCambiaFrequenza.setText("F7 for SSB/CW - F8 for CW/SSB");
			lblFPerAngolo.setVisible(true);
			chSez.setVisible(false);
			lblFSezRm.setVisible(false);
			importaAdif.setEnabled(false);
			menuImporta.setEnabled(false);
			esportaEdi.setEnabled(true);
			lblHelpCall.setText("F9 for SSB - F11 for CW - F1 azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call - QRB   ODX", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			label_4.setText("Locatore");
			label_2.setText("Freq");
			noloca.setEnabled(true);
			noRicloca.setEnabled(true);
			lbProgressivo.setVisible(true);
			break;
		case 13:
			lblEtDxcc.setText("DXCC: ");
			lblEtDxcc.setVisible(false);
			lblMolti.setVisible(false);
			lblCod.setVisible(false);
			lblCodScambio.setVisible(false);
			txtCodScambio.setVisible(false);
			cbModo_1.removeAllItems();
			cbModo_1.addItem("SSB");
			cbModo_1.addItem("CW");
			lblFCambiaFrequenza.setVisible(false);
			chSez.setVisible(false);
			lblFSezRm.setVisible(false);
			esportaEdi.setEnabled(true);
			importaAdif.setEnabled(false);
			importaEdi.setEnabled(false);
			lblFPerAngolo.setVisible(true);
			lblHelpCall.setText("F9 for SSB - F11 for CW - F1 azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call - QRB   ODX", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			label_4.setText("Locatore");
			menuImporta.setEnabled(true);
			label_2.setText("Freq");
			noloca.setEnabled(true);
			noRicloca.setEnabled(true);
			lbProgressivo.setVisible(true);
			break;
		case 14:
			lblTotale.setVisible(false);
			lblEtDxcc.setVisible(false);
			lblMolti.setVisible(false);
			lblCodScambio.setVisible(true);
			txtCodScambio.setVisible(true);
			lblCodScambio.setText("PROV");
			lblCod.setVisible(true);
			lblCod.setText(variabiliGlobali.scambioContest);
			txtCodScambio.setText("");
			cbModo_1.removeAllItems();
			cbModo_1.addItem("SSB");
			cbModo_1.addItem("CW");
			lblFCambiaFrequenza.setVisible(false);
			lblFCambiaFrequenza.setText("F5 cambia frequenza");
			chSez.setVisible(false);
			lblFSezRm.setVisible(false);
			lblFPerAngolo.setVisible(true);
			importaAdif.setEnabled(false);
			menuImporta.setEnabled(false);
			esportaEdi.setEnabled(true);
			lblHelpCall.setText("F9 for SSB - F11 for CW - F1 azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call - Provincia", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			label_4.setText("Locatore");
			label_2.setText("Freq");
			noloca.setEnabled(true);
			noRicloca.setEnabled(true);
			lbProgressivo.setVisible(true);
			break;
		case 15:
			lblEtDxcc.setText("MOLT: ");
			lblCod.setVisible(false);
			lblCodScambio.setVisible(false);
			txtCodScambio.setVisible(false);
			cbModo_1.removeAllItems();
			cbModo_1.addItem("SSB");
			cbModo_1.addItem("CW");
			lblFCambiaFrequenza.setVisible(false);
			chSez.setVisible(false);
			lblFSezRm.setVisible(false);
			esportaEdi.setEnabled(true);
			importaAdif.setEnabled(true);
			importaEdi.setEnabled(false);
			lblFPerAngolo.setVisible(true);
			lblHelpCall.setText("F9 for SSB - F11 for CW - F1 azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call - QRB   ODX", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			label_4.setText("Locatore");
			menuImporta.setEnabled(true);
			label_2.setText("Freq");
			noloca.setEnabled(true);
			noRicloca.setEnabled(true);
			lbProgressivo.setVisible(true);
			break;
		case 16:
			lblEtDxcc.setText("DXCC: ");
			lblEtDxcc.setVisible(false);
			lblMolti.setVisible(false);
			lblCod.setVisible(false);
			lblCodScambio.setVisible(false);
			txtCodScambio.setVisible(false);
			cbModo_1.removeAllItems();
			cbModo_1.addItem("SSB");
			cbModo_1.addItem("CW");
			lblFCambiaFrequenza.setVisible(false);
			chSez.setVisible(false);
			lblFSezRm.setVisible(false);
			esportaEdi.setEnabled(true);
			importaAdif.setEnabled(false);
			importaEdi.setEnabled(false);
			lblFPerAngolo.setVisible(true);
			lblHelpCall.setText("F9 for SSB - F11 for CW - F1 azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call - QRB   ODX", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			label_4.setText("Locatore");
			menuImporta.setEnabled(true);
			label_2.setText("Freq");
			noloca.setEnabled(true);
			noRicloca.setEnabled(true);
			lbProgressivo.setVisible(true);
			break;
		case 51:
			lblFPerAngolo.setVisible(true);
			lblEtDxcc.setText("DXCC: ");
			lblCodScambio.setVisible(false);
			txtCodScambio.setVisible(false);
			lblCod.setVisible(false);
			cbModo_1.removeAllItems();
			cbModo_1.addItem("SSB");
			cbModo_1.addItem("CW");
			esportaEdi.setEnabled(true);
			lblFCambiaFrequenza.setVisible(true);
			lblFCambiaFrequenza.setText("F5 cambia frequenza");
			lblFCambiaFrequenza.setForeground(Color.RED);
			chSez.setVisible(false);
			lblFSezRm.setVisible(false);
			importaAdif.setEnabled(false);
			menuImporta.setEnabled(false);
			lblHelpCall.setText("F9 for SSB - F11 for CW - F1 azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call - QRB   ODX", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			label_2.setText("Freq");			
			label_4.setText("Locatore");
			noloca.setEnabled(true);
			noRicloca.setEnabled(true);
			// Type 51 hides the serial label and changes frequency with F5.
			lbProgressivo.setVisible(false);
			break;
		// ATV types (52 and 70) have only the "ATV" mode, so F9 and F11 skip changing it and
		// reports default to P5.
		case 52://ATV
			lblEtDxcc.setText("DXCC: ");
			lblCodScambio.setVisible(true);
			txtCodScambio.setVisible(true);
			lblCodScambio.setText("Cod ATV");
			lblCod.setVisible(true);
			lblCod.setText(variabiliGlobali.scambioContest);
			txtCodScambio.setText("");
			cbModo_1.removeAllItems();
			cbModo_1.addItem("ATV");
			lblFCambiaFrequenza.setVisible(false);
			esportaEdi.setEnabled(true);
			chSez.setVisible(false);
			lblFSezRm.setVisible(false);
			importaAdif.setEnabled(false);
			menuImporta.setEnabled(false);
			lblFPerAngolo.setVisible(true);
			lblHelpCall.setText("F1 azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call - QRB   ODX", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			label_4.setText("Locatore");
			label_2.setText("Freq");
			noloca.setEnabled(true);
			noRicloca.setEnabled(true);
			lbProgressivo.setVisible(false);
			break;
		case 53:
			lblEtDxcc.setText("Molt: ");
			lblCodScambio.setVisible(true);
			txtCodScambio.setVisible(true);
			lblCodScambio.setText("Cod SEZ");
			lblCod.setVisible(true);
			lblCod.setText(variabiliGlobali.scambioContest);
			txtCodScambio.setText("");
			cbModo_1.removeAllItems();
			cbModo_1.addItem("SSB");
			cbModo_1.addItem("CW");
			lblFCambiaFrequenza.setVisible(true);
			chSez.setVisible(false);
			esportaEdi.setEnabled(true);
			lblFSezRm.setVisible(false);
			importaAdif.setEnabled(false);
			menuImporta.setEnabled(false);
			lblFPerAngolo.setVisible(true);
			lblHelpCall.setText("F9 for SSB - F11 for CW - F1 azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call - QRB - Cod-Sez", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			label_4.setText("Locatore");
			label_2.setText("Freq");
			noloca.setEnabled(true);
			noRicloca.setEnabled(true);
			lbProgressivo.setVisible(true);
			break;
		case 70://ATV
			lblEtDxcc.setText("DXCC: ");
			lblCodScambio.setVisible(true);
			txtCodScambio.setVisible(true);
			lblCodScambio.setText("Cod ATV");
			lblCod.setVisible(true);
			lblCod.setText(variabiliGlobali.scambioContest);
			txtCodScambio.setText("");
			cbModo_1.removeAllItems();
			cbModo_1.addItem("ATV");
			lblFCambiaFrequenza.setVisible(true);
			lblFCambiaFrequenza.setText("Cambia Frequenza: F5");
			lblFCambiaFrequenza.setForeground(Color.RED);
			esportaEdi.setEnabled(true);
			chSez.setVisible(false);
			lblFSezRm.setVisible(false);
			importaAdif.setEnabled(false);
			menuImporta.setEnabled(false);
			lblFPerAngolo.setVisible(true);
			lblHelpCall.setText("F9 for SSB - F11 for CW - F1 azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call - QRB   ODX", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			label_4.setText("Locatore");
			label_2.setText("Freq");
			noloca.setEnabled(true);
			noRicloca.setEnabled(true);
			lbProgressivo.setVisible(true);
			break;
		// Type 100 offers six modes, relabels the locator field "Codice" and the frequency "Band",
		// and disables "No Locatore"; "No Ricerca Locatore" keeps its previous enabled state.
		case 100://HF
			lblEtDxcc.setText("DXCC: ");
			lblCodScambio.setVisible(false);
			txtCodScambio.setVisible(false);
			lblCod.setVisible(false);
			cbModo_1.removeAllItems();
			cbModo_1.addItem("SSB");
			cbModo_1.addItem("CW");
			cbModo_1.addItem("RTTY");
			cbModo_1.addItem("PSK31");
			cbModo_1.addItem("JT6");
			cbModo_1.addItem("FM");
			lblFPerAngolo.setVisible(false);
			lblFCambiaFrequenza.setVisible(true);
			chSez.setVisible(false);
			lblFSezRm.setVisible(false);
			esportaEdi.setEnabled(true);
			importaAdif.setEnabled(false);
			menuImporta.setEnabled(false);
			lblHelpCall.setText("F9 for SSB - F11 for CW - F1 azzera campi");
			listMolti.setBorder(new TitledBorder(null, "Call ", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			label_4.setText("Codice");
			label_2.setText("Band");
			noloca.setEnabled(false);
			lbProgressivo.setVisible(true);
			break;
		}
	}
	
	/**
	 * Creates the contest database, then loads its defaults and serial in that order, so the
	 * counter exists before it is read.
	 */
	public void nuovoContest() {
			gestione_db.creaDbLog();
			gestione_db.caricaDefault();
			gestione_db.leggiSeriale();
	}

	/**
	 * Order matters: fields are reset, totals zeroed, the layout rebuilt for the new type, then
	 * multipliers and summary recomputed from the new database.
	 */
	public void aggiornaMaschera() {
		inizializzaMaschera();
		variabiliGlobali.totQrb = 0;
		variabiliGlobali.totFatti = 0;
		variabiliGlobali.totMolt = 0;
		configuraMaschera();
		gestione_db.mostraMolti(modListMolt);
		aggiornaRiepilogo();

	}

	/**
	 * Fills the summary box from the totals in variabiliGlobali; QSO count is serialeContest minus
	 * one because the serial is the next number to assign, e.g. 12 gives "QSO: 11".
	 */
	public void aggiornaRiepilogo() {
		int dichiarato;
		// Types not listed here leave the summary labels unchanged.
		switch (variabiliGlobali.tipoContest) {
		case 1:
		case 2:
		case 12:
		case 13:
		case 51:
			lblDeclared.setVisible(true);
			lblMedia.setVisible(true);
			lblQrb.setVisible(true);
			lblQso.setText("QSO: " + Integer.toString(variabiliGlobali.serialeContest - 1));
			lblQrb.setText("QRB: " + Integer.toString(variabiliGlobali.Qrb));
			
			lblMolti.setText(Integer.toString(variabiliGlobali.totMolt));
			lblTotale.setVisible(true);
			if (variabiliGlobali.serialeContest>1){
				// The average is integer division before rounding, e.g. totQrb 1000 over 3 QSOs
				// gives "Med: 333"; with no QSOs the label keeps its old text.
				int media = Math.round(variabiliGlobali.totQrb/(variabiliGlobali.serialeContest-1));
				lblMedia.setText("Med: " + Integer.toString(media));
			}
			lblTotale.setText("Tot QRB: " + Integer.toString(variabiliGlobali.totQrb));
			lblDeclared.setText("DECLARED: " + Integer.toString(variabiliGlobali.totPunti));
			break;
		case 3:
		case 53:
		case 8://I-QRP
			lblDeclared.setVisible(true);
			lblMedia.setVisible(true);
			lblQrb.setVisible(true);
			lblQso.setText("QSO: " + Integer.toString(variabiliGlobali.serialeContest - 1));
			lblQrb.setText("QRB: " + Integer.toString(variabiliGlobali.Qrb));
			
			lblMolti.setText(Integer.toString(variabiliGlobali.totMolt));
			lblTotale.setVisible(true);
			if (variabiliGlobali.serialeContest>1){
				int media = Math.round(variabiliGlobali.totQrb/(variabiliGlobali.serialeContest-1));
				lblMedia.setText("Med: " + Integer.toString(media));
			}
			// Declared score is points times multipliers, e.g. 1500 points and 4 multipliers gives
			// 6000.
			dichiarato = variabiliGlobali.totPunti * variabiliGlobali.totMolt;
			lblTotale.setText("Tot QRB: " + Integer.toString(variabiliGlobali.totQrb));
			lblDeclared.setText("DECLARED: " + Integer.toString(dichiarato));
			break;
		case 4:
		case 5:
			lblDeclared.setVisible(true);
			lblMedia.setVisible(true);
			lblQrb.setVisible(true);
			lblQso.setText("QSO: " + Integer.toString(variabiliGlobali.serialeContest - 1));
			lblQrb.setText("QRB: " + Integer.toString(variabiliGlobali.Qrb));
			
			lblMolti.setText("");
			lblTotale.setVisible(true);
			if (variabiliGlobali.serialeContest>1){
				int media = Math.round(variabiliGlobali.totQrb/(variabiliGlobali.serialeContest-1));
				lblMedia.setText("Med: " + Integer.toString(media));
			}

			lblTotale.setText("Tot QRB: " + Integer.toString(variabiliGlobali.totQrb));
			lblDeclared.setText("DECLARED: " + Integer.toString(variabiliGlobali.totPunti));
			break;
		case 6:
			lblDeclared.setVisible(true);
			lblMedia.setVisible(true);
			lblQrb.setVisible(true);
			lblQso.setText("QSO: " + Integer.toString(variabiliGlobali.serialeContest - 1));
			lblQrb.setText("QRB: " + Integer.toString(variabiliGlobali.Qrb));
			
			// Type 6 keeps separate totals per band: 1296 uses the _12 totals, any other frequency
			// the _432 ones.
			if (variabiliGlobali.freqContest!=1296) {
				lblMolti.setText(Integer.toString(variabiliGlobali.totMolt_432));
				lblTotale.setVisible(true);
				if (variabiliGlobali.serialeContest>1){
					int media = Math.round(variabiliGlobali.totQrb_432/(variabiliGlobali.serialeContest - 1));
					lblMedia.setText("Med: " + Integer.toString(media));				
				}
	
				lblTotale.setText("Tot QRB: " + Integer.toString(variabiliGlobali.totQrb_432));
				// Declared for each band is that band's points times its multipliers.
				lblDeclared.setText("DECLARED: " + Integer.toString(variabiliGlobali.totPunti_432 * variabiliGlobali.totMolt_432));
			}else{
				lblMolti.setText(Integer.toString(variabiliGlobali.totMolt_12));
				lblTotale.setVisible(true);
				if (variabiliGlobali.serialeContest>1){
					int media = Math.round(variabiliGlobali.totQrb_12/(variabiliGlobali.serialeContest - 1));
					lblMedia.setText("Med: " + Integer.toString(media));				
				}
	
				lblTotale.setText("Tot QRB: " + Integer.toString(variabiliGlobali.totQrb_12));
				lblDeclared.setText("DECLARED: " + Integer.toString(variabiliGlobali.totPunti_12 * variabiliGlobali.totMolt_12));				
			}
			break;
		case 7:
			lblDeclared.setVisible(true);
			lblMedia.setVisible(true);
			lblQrb.setVisible(true);
			lblQso.setText("QSO: " + Integer.toString(variabiliGlobali.serialeContest - 1));
			lblQrb.setText("QRB: " + Integer.toString(variabiliGlobali.Qrb));
			
			lblMolti.setText(Integer.toString(variabiliGlobali.totMolt));
			// Type 7 hides the total and reuses the average and QRB labels for multipliers and
			// points, while lblMolti shows the DXCC count.
			lblTotale.setVisible(false);
			lblMedia.setText("Molti: " + Integer.toString(variabiliGlobali.totMolt));
			lblMolti.setText(Integer.toString(variabiliGlobali.totDxcc));
			lblQrb.setText("Punti: " + Integer.toString(variabiliGlobali.totPunti));
			// Declared is points times multipliers times DXCC count, e.g. 20 × 3 × 2 gives 120.
			lblDeclared.setText("DECLARED: " + Integer.toString(variabiliGlobali.totPunti * variabiliGlobali.totMolt*variabiliGlobali.totDxcc));
			break;
		case 10:
			lblDeclared.setVisible(true);
			lblMedia.setVisible(true);
			lblQrb.setVisible(true);
			lblQso.setText("QSO: " + Integer.toString(variabiliGlobali.serialeContest - 1));
			lblQrb.setText("QRB: " + Integer.toString(variabiliGlobali.Qrb));
			
			lblMolti.setText(Integer.toString(variabiliGlobali.totMolt));
			lblTotale.setVisible(false);
			lblMedia.setText("Molti: " + Integer.toString(variabiliGlobali.totMolt));
			lblQrb.setText("Punti: " + Integer.toString(variabiliGlobali.totPunti));
			// Type 10 declares points times multipliers and shows no running QRB total.
			lblDeclared.setText("DECLARED: " + Integer.toString(variabiliGlobali.totPunti * variabiliGlobali.totMolt));
			break;			
		case 11:
			lblDeclared.setVisible(true);
			lblMedia.setVisible(true);
			lblQrb.setVisible(true);
			lblQso.setText("QSO: " + Integer.toString(variabiliGlobali.serialeContest - 1));
			lblQrb.setText("QRB: " + Integer.toString(variabiliGlobali.Qrb));
			
			lblMolti.setText(Integer.toString(variabiliGlobali.totMolt));
			lblTotale.setVisible(true);
			lblMedia.setText("Molti: " + Integer.toString(variabiliGlobali.totMolt));
			lblMolti.setText(Integer.toString(variabiliGlobali.totDxcc));
			lblQrb.setText("Punti: " + Integer.toString(variabiliGlobali.totPunti));
			lblTotale.setText("Tot QRB: " + Integer.toString(variabiliGlobali.totQrb));

			// Type 11 shows the DXCC count in lblMolti but declares points times multipliers only.
			lblDeclared.setText("DECLARED: " + Integer.toString(variabiliGlobali.totPunti * variabiliGlobali.totMolt));
			break;
		case 14:
			lblDeclared.setVisible(true);
			lblMedia.setVisible(true);
			lblQrb.setVisible(true);
			lblQso.setText("QSO: " + Integer.toString(variabiliGlobali.serialeContest - 1));
			lblQrb.setText("QRB: " + Integer.toString(variabiliGlobali.Qrb));
			
			lblMolti.setText(Integer.toString(variabiliGlobali.totMolt));
			lblTotale.setVisible(false);
			lblMedia.setText("Molti: " + Integer.toString(variabiliGlobali.totMolt));
			lblQrb.setText("Punti: " + Integer.toString(variabiliGlobali.totPunti));
			lblDeclared.setText("DECLARED: " + Integer.toString(variabiliGlobali.totPunti * variabiliGlobali.totMolt));
			break;
		case 15:
			lblDeclared.setVisible(true);
			lblMedia.setVisible(true);
			lblQrb.setVisible(true);
			lblQso.setText("QSO: " + Integer.toString(variabiliGlobali.serialeContest - 1));
			lblQrb.setText("QRB: " + Integer.toString(variabiliGlobali.Qrb));
			
			lblMolti.setText(Integer.toString(variabiliGlobali.totMolt));
			lblTotale.setVisible(true);
			if (variabiliGlobali.serialeContest>1){
				int media = Math.round(variabiliGlobali.totQrb/(variabiliGlobali.serialeContest-1));
				lblMedia.setText("Med: " + Integer.toString(media));
			}

			lblTotale.setText("Tot QRB: " + Integer.toString(variabiliGlobali.totQrb));
			lblDeclared.setText("DECLARED: " + Integer.toString(variabiliGlobali.totPunti * variabiliGlobali.totMolt));
			break;
		case 16:
			lblDeclared.setVisible(true);
			lblMedia.setVisible(true);
			lblQrb.setVisible(true);
			lblQso.setText("QSO: " + Integer.toString(variabiliGlobali.serialeContest - 1));
			lblQrb.setText("QRB: " + Integer.toString(variabiliGlobali.Qrb));
			
			lblMolti.setText(Integer.toString(variabiliGlobali.totMolt));
			lblTotale.setVisible(true);
			if (variabiliGlobali.serialeContest>1){
				int media = Math.round(variabiliGlobali.totQrb/(variabiliGlobali.serialeContest-1));
				lblMedia.setText("Med: " + Integer.toString(media));
			}

			lblTotale.setText("Tot QRB: " + Integer.toString(variabiliGlobali.totQrb));
			lblDeclared.setText("DECLARED: " + Integer.toString(variabiliGlobali.totPunti));
			break;
		case 52://ATV
			lblDeclared.setVisible(true);
			lblMedia.setVisible(true);
			lblQrb.setVisible(true);
			lblQso.setText("QSO: " + Integer.toString(variabiliGlobali.serialeContest - 1));
			lblQrb.setText("QRB: " + Integer.toString(variabiliGlobali.Qrb));
			
			lblMolti.setText(Integer.toString(variabiliGlobali.totMolt));
			lblTotale.setVisible(true);
			if (variabiliGlobali.serialeContest>1){
				int media = Math.round(variabiliGlobali.totQrb/(variabiliGlobali.serialeContest-1));
				lblMedia.setText("Med: " + Integer.toString(media));
			}

			lblTotale.setText("Tot QRB: " + Integer.toString(variabiliGlobali.totQrb));
			lblDeclared.setText("DECLARED: " + Integer.toString(variabiliGlobali.totPunti));
			break;
		case 70://ATV
			lblDeclared.setVisible(true);
			lblMedia.setVisible(true);
			lblQrb.setVisible(true);
			lblQso.setText("QSO: " + Integer.toString(variabiliGlobali.serialeContest - 1));
			lblQrb.setText("QRB: " + Integer.toString(variabiliGlobali.Qrb));
			
			lblMolti.setText(Integer.toString(variabiliGlobali.totMolt));
			lblTotale.setVisible(true);
			if (variabiliGlobali.serialeContest>1){
				int media = Math.round(variabiliGlobali.totQrb/(variabiliGlobali.serialeContest-1));
				lblMedia.setText("Med: " + Integer.toString(media));
			}

			lblTotale.setText("Tot QRB: " + Integer.toString(variabiliGlobali.totQrb));
			lblDeclared.setText("DECLARED: " + Integer.toString(variabiliGlobali.totPunti));
			break;
		case 100://HF
			// HF shows only the QSO and multiplier counts and hides the distance and score labels.
			lblQso.setText("QSO: " + Integer.toString(variabiliGlobali.serialeContest - 1));
			lblMolti.setText(Integer.toString(variabiliGlobali.totMolt));
			lblTotale.setVisible(false);
			lblDeclared.setVisible(false);
			lblMedia.setVisible(false);
			lblQrb.setVisible(false);
			break;			
		}
	}
	
	/**
	 * Resets the screen to the loaded contest: header labels, frequency, a fresh time text, empty
	 * entry fields, default reports for tmpModo and the table reloaded from the database.
	 */
	public void inizializzaMaschera() {
		lbProgressivo.setText(procGenerale.formattaSeriale(variabiliGlobali.serialeContest));
		lbNominativo.setText(variabiliGlobali.callContest);
		lbLocatore.setText(variabiliGlobali.locContest);
		txtFreq.setText(Integer.toString(variabiliGlobali.freqContest));
		// dataOggi never changes, so this shows the time at which the frame was built until
		// orologio updates the field.
		oraLog = formatOra.format(dataOggi.getTime());
		txtOra.setText(oraLog);
		txtCall.setText("");
		txtProg.setText("");
		txtLocatore.setText("");
		// Hidden fields keep their text; only visible exchange and section inputs are cleared.
		if(txtCodScambio.isVisible())txtCodScambio.setText("");
		if(chSez.isVisible())chSez.setSelected(false);
		// Same report defaults as the mode listener; modes not listed, RTTY included, fall to
		// 599/599 and "DIG".
		if (tmpModo == "SSB"){
			txtRstx.setText("59");
			txtRsrx.setText("59");
			variabiliGlobali.modoContest = "SSB";
		}
		else if(tmpModo == "CW"){
			txtRstx.setText("599");
			txtRsrx.setText("599");
			variabiliGlobali.modoContest = "CW";
		}else if(tmpModo == "ATV"){
			txtRstx.setText("P5");
			txtRsrx.setText("P5");
			variabiliGlobali.modoContest = "ATV";
		}else if(tmpModo == "SSB/CW"){
			txtRstx.setText("599");
			txtRsrx.setText("59");
			variabiliGlobali.modoContest = "SSB/CW";
		}else if(tmpModo == "CW/SSB"){
			txtRstx.setText("59");
			txtRsrx.setText("599");
			variabiliGlobali.modoContest = "CW/SSB";
		}else if(tmpModo == "FM"){
			txtRstx.setText("59");
			txtRsrx.setText("59");
			variabiliGlobali.modoContest = "FM";
		}
		else{
			txtRstx.setText("599");
			txtRsrx.setText("599");
			variabiliGlobali.modoContest = "DIG";
		}
		// Row count 0 empties the model before the log rows are added again.
		DefaultTableModel mo = (DefaultTableModel) tabella.getModel();
		mo.setRowCount(0);
		gestione_db.aggiornaRigaLog(mo);
	}

	/**
	 * Returns non-zero to let the save go on. Where it asks a question, it returns the answer:
	 * JOptionPane.YES_OPTION is 0, so answering Yes to "do you want to insert the code?" blocks
	 * the save and No lets it through.
	 */
	public int verificaCodScambio() {
		int a = 1;
		switch (variabiliGlobali.tipoContest) {
		case 3:
		case 53:
			// Types 3 and 53 want a four-character code with a non-zero value, e.g. "0012" passes
			// and "0000" asks.
			if (txtCodScambio.getText().length() != 4 || Integer.parseInt(txtCodScambio.getText().trim()) == 0){
				a = msgBox.boxQuestion("Codice sezione mancante o errato!\r\n" + "Vuoi inserire il codice di sezione?","Codice Sezione");
			}
			break;
		case 5:
			// Type 5 accepts only 1 to 3; empty, 0 or above 3 shows a message and returns 0
			// without asking.
			if (txtCodScambio.getText().trim().length() == 0 || Integer.parseInt(txtCodScambio.getText().trim()) > 3 || Integer.parseInt(txtCodScambio.getText().trim()) == 0) {
				msgBox.boxInfo("Valore fascia mancante o errato!", "Fascia");
						a = 0;
			}
			break;
		case 8://I-QRP
		case 52://ATV
			// Types 8 and 52 only check that a code was typed.
			if (txtCodScambio.getText().length() == 0){
				a = msgBox.boxQuestion("Codice mancante o errato!\r\n" + "Vuoi inserire il codice?","Codice I-QRP");
			}
			break;
		case 10:
		case 14:
			// Types 10 and 14 ask only when the province is empty; its validity was already
			// checked against the database.
			if (txtCodScambio.getText().length() == 0){
				a = msgBox.boxQuestion("Provincia mancante o errata!\r\n" + "Vuoi inserire la provincia?","Provincia");
			}
			break;
		}
		return a;
	}

	/**
	 * Runs every check instead of stopping at the first, so each error shows its own message and
	 * focus ends on the last failing field; returns 1 only when all pass.
	 */
	public int verificaDati() {//verifico i dati prima di registrarli
		// a stays 1 unless some check sets it to 0.
		int a = 1;
		if (txtCall.getText().trim().length() == 0) {
			msgBox.boxInfo("Manca il nominativo", "Errore call");
			txtCall.setText("");
			txtCall.requestFocus();
			a = 0;
		}
		// Non-ATV types need a numeric report; ATV types 52 and 70 need exactly two characters,
		// such as "P5".
		if (variabiliGlobali.tipoContest != 52 && variabiliGlobali.tipoContest != 70){
			if (txtRstx.getText().trim().length() == 0 || procGenerale.verificaStringa(txtRstx.getText()) != 0) {
				msgBox.boxInfo("Manca il rapporto", "Errore RSTX");
				txtRstx.setText("");
				txtRstx.requestFocus();
				a = 0;
			}
		}else{
			if (txtRstx.getText().trim().length() != 2) {
				msgBox.boxInfo("Manca il rapporto o il rapporto è errato", "Errore RSTX");
				txtRstx.setText("");
				txtRstx.requestFocus();
				a = 0;
			}
		}
		if (variabiliGlobali.tipoContest != 52 && variabiliGlobali.tipoContest != 70){
			if (txtRsrx.getText().trim().length() == 0 || procGenerale.verificaStringa(txtRsrx.getText()) != 0) {
				msgBox.boxInfo("Manca il rapporto", "Errore RSRX");
				txtRsrx.setText("");
				txtRsrx.requestFocus();
				a = 0;
			}
		}else{
			if (txtRsrx.getText().trim().length() != 2) {
				msgBox.boxInfo("Manca il rapportoo il rapporto è errato", "Errore RSRX");
				txtRsrx.setText("");
				txtRsrx.requestFocus();
				a = 0;
			}
		}
		// The progressive must pass verificaStringa; a failure clears it.
		if (procGenerale.verificaStringa(txtProg.getText()) != 0) {
			msgBox.boxInfo("Solo numeri", "Errore progressivo");
			txtProg.setText("");
			txtProg.requestFocus();
			a = 0;
		}
		// The locator is checked for types below 100 except type 10, which does not use it.
		if(variabiliGlobali.tipoContest != 10 && variabiliGlobali.tipoContest < 100){
			// Together with the next test only six characters pass: under 4 or over 6 is
			// "missing", 4 or 5 is "incomplete", e.g. "AB12CD" goes on to verificaLocatore and
			// "AB12C" stops.
			if (txtLocatore.getText().trim().length() < 4 || txtLocatore.getText().trim().length() > 6) {
				msgBox.boxInfo("Manca il Locatore", "Errore Locatore");
				txtLocatore.setText("");
				txtLocatore.requestFocus();
				a = 0;
			}else{
				if (txtLocatore.getText().trim().length() > 3 && txtLocatore.getText().trim().length() < 6) {
					msgBox.boxInfo("Locatore non completo", "Errore Locatore");
					txtLocatore.requestFocus();
					a = 0;
				}else{
					if (procGenerale.verificaLocatore(txtLocatore.getText().trim().toUpperCase()) != 0) {
						msgBox.boxInfo("Locatore errato", "Errore Locatore");
						txtLocatore.requestFocus();
						a = 0;
					}
				}
			}
		}
		// An empty exchange is filled even when validation fails: "XX" for most types, a blank for
		// 8, 52 and 70 where the code is optional.
		if (txtCodScambio.getText().length() == 0){
			if (variabiliGlobali.tipoContest != 8 && variabiliGlobali.tipoContest != 52 && variabiliGlobali.tipoContest != 70){
				txtCodScambio.setText("XX");
			}else{
				txtCodScambio.setText(" ");
			}
		}
		return a;
	}

	/**
	 * Clears the entry fields after a save or F1 and restores reports and modoContest for the
	 * current mode; it always returns 0.
	 */
	private int azzeraCampi() {
		int a = 0;
		txtCall.setText("");
		txtProg.setText("");
		txtLocatore.setText("");
		if (txtCodScambio.isVisible()==true)txtCodScambio.setText("");
		if (chSez.isVisible()==true)chSez.setSelected(false);
		// mIt9 is set back to 1 for the next QSO.
		variabiliGlobali.mIt9 = 1;
		// Unlike the mode listener, the HF modes RTTY, JT6 and PSK31 keep their own names in
		// modoContest here.
		if (tmpModo == "SSB"){
			txtRstx.setText("59");
			txtRsrx.setText("59");
			variabiliGlobali.modoContest = "SSB";
		}
		else if(tmpModo == "CW"){
			txtRstx.setText("599");
			txtRsrx.setText("599");
			variabiliGlobali.modoContest = "CW";
		}else if(tmpModo == "ATV"){
			txtRstx.setText("P5");
			txtRsrx.setText("P5");
			variabiliGlobali.modoContest = "ATV";
		}else if(tmpModo == "SSB/CW"){
			txtRstx.setText("599");
			txtRsrx.setText("59");
			variabiliGlobali.modoContest = "SSB/CW";
		}else if(tmpModo == "CW/SSB"){
			txtRstx.setText("59");
			txtRsrx.setText("599");
			variabiliGlobali.modoContest = "CW/SSB";
		}else if(tmpModo == "FM"){
			txtRstx.setText("59");
			txtRsrx.setText("59");
			variabiliGlobali.modoContest = "FM";
		}else if(tmpModo == "RTTY"){
			txtRstx.setText("599");
			txtRsrx.setText("599");
			variabiliGlobali.modoContest = "RTTY";
		}else if(tmpModo == "JT6"){
			txtRstx.setText("599");
			txtRsrx.setText("599");
			variabiliGlobali.modoContest = "JT6";
		}else if(tmpModo == "PSK31"){
			txtRstx.setText("599");
			txtRsrx.setText("599");
			variabiliGlobali.modoContest = "PSK31";
		}else{
			// Anything else, including a null tmpModo, gives 599/599 and "DIG".
			txtRstx.setText("599");
			txtRsrx.setText("599");
			variabiliGlobali.modoContest = "DIG";
		}
		return a;
	}

	/**
	 * Builds a tab-separated, upper-cased line: serial, date, time, frequency, mode, call, sent
	 * and received reports, progressive and locator.
	 */
	private String creaRigaLog() {
		String rigaQso = "";
		rigaQso = Integer.toString(variabiliGlobali.serialeContest) + "\t";
		rigaQso = rigaQso + txtData.getText() + "\t" + txtOra.getText();
		rigaQso = rigaQso + "\t" + txtFreq.getText() + "\t" + tmpModo;
		rigaQso = rigaQso + "\t" + txtCall.getText() + "\t"
				+ txtRstx.getText();
		rigaQso = rigaQso + "\t" + txtRsrx.getText() + "\t"
				+ txtProg.getText();
		rigaQso = rigaQso + "\t" + txtLocatore.getText();
		// Upper-casing also affects the mode and date text, which are already upper case or
		// digits.
		return rigaQso.toUpperCase();		
	}

	/**
	 * Builds the semicolon-separated row that salvaDati stores, upper-cased:
	 * serial;date;time;freq;mode;call;rstTx;rstRx;prog;locator;dxcc;exchange;section;audio, e.g.
	 * "12;<date>;14:05:09;144;SSB;CALL;59;59;7;AB12CD;I; ;0;1".
	 */
	private String creaRigaDb() {
		String tmpSezRm = "0";
		String tmpScambio;
		// A hidden exchange field always contributes a single blank, whatever verificaDati wrote
		// into it.
		if(txtCodScambio.isVisible()){
			tmpScambio = txtCodScambio.getText().toUpperCase().trim();
		}else{
			tmpScambio = " ";
		}
		// The section flag is "1" only when the checkbox is ticked, even if it is hidden.
		if(chSez.isSelected()){
			tmpSezRm = "1";
		}
		// Dots in a typed time become colons, so "14.05" is stored as "14:05".
		String tmpOra = txtOra.getText().replace(".", ":");
		String rigaQso = "";
		rigaQso = Integer.toString(variabiliGlobali.serialeContest) + ";";
		rigaQso = rigaQso + txtData.getText().trim() + ";" + tmpOra;
		rigaQso = rigaQso + ";" + txtFreq.getText().trim() + ";" + tmpModo;
		rigaQso = rigaQso + ";" + txtCall.getText().toUpperCase().trim()
				+ ";" + txtRstx.getText().trim();
		rigaQso = rigaQso + ";" + txtRsrx.getText().trim() + ";"
				+ txtProg.getText().trim();
		// dxcc comes from the last focus loss of the call field, not from the text at save time.
		rigaQso = rigaQso + ";" + txtLocatore.getText().toUpperCase().trim()+ ";" + variabiliGlobali.dxcc + ";" + tmpScambio + ";" + tmpSezRm;
		// The last field records whether recording was enabled when the QSO was saved.
		if (registraQso.isSelected() == true){
			rigaQso = rigaQso + ";1";
		}else{
			rigaQso = rigaQso + ";0";
		}
		return rigaQso.toUpperCase();
	}


	/**
	 * Resets the multiplier list title for the contest type after a recalculation; it always
	 * returns 1. Types not listed, such as 100, get "Call ".
	 */
	private int settaEtichetteListaMolti() {
		switch (variabiliGlobali.tipoContest){
		case 1:
		case 2:
		case 6:
		case 12:
		case 13:
		case 16:
		case 51:
		case 52://ATV
		case 70://ATV
			listMolti.setBorder(new TitledBorder(null, "Call - QRB   ODX", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			break;
		case 3:
		case 53:
			listMolti.setBorder(new TitledBorder(null, "Call - QRB - Cod-Sez", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			break;
		case 4:
		case 5:
			listMolti.setBorder(new TitledBorder(null, "Call - Punti", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			break;
		case 7:
			listMolti.setBorder(new TitledBorder(null, "Call - GRIDSQUARE", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			break;
		case 10:
		case 14:
			listMolti.setBorder(new TitledBorder(null, "Call - PV", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			break;
		case 11:
			listMolti.setBorder(new TitledBorder(null, "Call - PV - MODO", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
			break;
		default:
			listMolti.setBorder(new TitledBorder(null, "Call ", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(95, 158, 160)));
		}
		return 1;
		}
	
	/**
	 * isPopupTrigger is platform-dependent, firing on press on some systems and on release on
	 * others, so both events are checked.
	 */
	class PopupListener extends MouseAdapter {
		/**
		 * Shows the locator popup at the click position and repaints the content pane.
		 */
		public void mousePressed(MouseEvent e) {
			if (e.isPopupTrigger()) {
				popupMenu.show(e.getComponent(),
						e.getX(), e.getY());
				contentPane.updateUI();
			}
		}

		/**
		 * Same handling for the release event, for platforms where the popup trigger arrives then.
		 */
		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				popupMenu.show(e.getComponent(),
						e.getX(), e.getY());
				contentPane.updateUI();
			}
			}
	}
}
