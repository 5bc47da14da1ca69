/*
 * A modal dialog for editing one stored QSO record, plus a small player for the audio file
 * attached to it. The constructor builds the form and picks the mode list and the extra exchange
 * field from variabiliGlobali.tipoContest. It then hands itself to gestione_db.caricaQsoMod to
 * fill the public fields, and finally shows the dialog, blocking until it is closed.
 * actionPerformed handles Salva, Elimina and Annulla: Salva runs the contest-specific exchange
 * check before saving under idQso, and every exit path stops any playback first. The audio methods
 * share isPlaying, isPause, timer and playbackThread, and playBack must run before any of the
 * others can act on them.
 */
package jallavan;

import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Only Salva, Annulla and Elimina register this object as their listener; the Freq button and the
 * audio buttons each use their own anonymous listener.
 */
public class formModifica implements ActionListener {

	/**
	 * The input fields are public because gestione_db receives the whole form in caricaQsoMod and
	 * salvaQsoMod and reads or writes them directly.
	 */
	public JTextField txtData;
	public JTextField txtOra;
	public JTextField txtFreq;
	public JTextField txtLocatore;
	public JTextField txtProg;
	public JTextField txtRrx;
	public JTextField txtRtx;
	public JTextField txtCall;
	public JTextField txtQrb;
	public JTextField txtNote;
	/**
	 * Created only for contest types 3, 5, 8, 10, 11, 14, 52, 53 and 70; for every other type it
	 * stays null. chSez likewise exists only for type 4.
	 */
	public JTextField txtCodScambio;
	/**
	 * Hidden field whose trimmed text decides on save whether the exchange-code checks apply; they
	 * run only when it reads "I" or "IS" (types 52 and 70 check regardless).
	 */
	public JTextField txtDxcc;
	public JComboBox cbModo;
	
	public JCheckBox chSez;
    
	private JButton btnSalva;
	private JButton btnAnnulla;
	public JButton btnElimina;
	public JButton btnFreq;
	
	public JButton btnPlay;
	public JButton btnStop;
	private JLabel label_55;
	
	JDialog finestra;
	
	//variabile che contine l' id dell qso
	private int idQso;
	
	private int flagFreq = 0;
	/**
	 * Snapshot of the frequency text taken right after loading, before the Freq button can change
	 * txtFreq.
	 */
	public String oldFreq;
	public ascoltaQso playQso = new ascoltaQso();
	
	//variabili per ascoltare l' audio
	public String fileAudioQso;
	
	public int flAudio;
	private AudioPlayer player = new AudioPlayer();
    private Thread playbackThread;
    private PlayingTimer timer;
    /**
     * True from the moment playBack starts until resetControls clears it on the Swing thread; it
     * decides whether Play starts or stops and whether closing or saving must stop audio.
     */
    private boolean isPlaying = false;
    /**
     * Tracks whether the Pause button should pause or resume; stopPlaying, avanti and indietro all
     * clear it.
     */
    private boolean isPause = false;
 
    
    public JLabel labelTimeCounter = new JLabel("000");
    public JLabel labelDuration = new JLabel("00:00:00");    
    public JLabel lbAudio;
    public JButton buttonPlay = new JButton("Play");
    public JButton buttonPause = new JButton("Pause");
    public JButton stepDown = new JButton("-5");
    public JButton stepUp = new JButton("+5");
    public JPanel panel_2;
    
    /**
     * All fields must exist before caricaQsoMod runs, because it fills them through this form.
     * codMod is kept as idQso. Since the dialog is modal, setVisible(true) at the end blocks, so
     * the constructor returns only after the dialog is closed.
     */
    public formModifica(JFrame f, int codMod, int freqMod) {

		finestra = new JDialog(f);
		finestra.setModal(true);
		finestra.setBounds(100, 100, 586, 310);
		finestra.setTitle("Modifica QSO");
		
		Panel contentPane = new Panel();
		contentPane.setBounds(100, 100, 580, 310);
		contentPane.setLayout(null);
	
		Panel panel = new Panel();
		panel.setLayout(null);
		panel.setBackground(new Color(204, 255, 255));
		panel.setBounds(10, 10, 558, 183);
		contentPane.add(panel);
		
		// dichiarazione oggetti
		JLabel label = new JLabel("Data (dd/mm/YYYY)");
		label.setFont(new Font("Tahoma", Font.BOLD, 11));
		label.setBounds(10, 11, 135, 14);
		panel.add(label);
		
		txtData = new JTextField();
		txtData.setText("21/12/2014");
		txtData.setHorizontalAlignment(SwingConstants.CENTER);
		txtData.setFont(new Font("Tahoma", Font.BOLD, 14));
		txtData.setColumns(10);
		txtData.setBounds(10, 32, 124, 29);
		panel.add(txtData);
		
		JLabel label_1 = new JLabel("Ora (HH:mm)");
		label_1.setFont(new Font("Dialog", Font.BOLD, 11));
		label_1.setBounds(144, 11, 81, 14);
		panel.add(label_1);
		
		txtOra = new JTextField();
		txtOra.setText("16:23:03");
		txtOra.setHorizontalAlignment(SwingConstants.CENTER);
		txtOra.setFont(new Font("Tahoma", Font.BOLD, 14));
		txtOra.setColumns(10);
		txtOra.setBounds(144, 31, 81, 29);
		panel.add(txtOra);
		
		JLabel label_2 = new JLabel("Freq");
		label_2.setFont(new Font("Dialog", Font.BOLD, 11));
		label_2.setBounds(249, 11, 59, 14);
		panel.add(label_2);
		
		txtFreq = new JTextField();
		txtFreq.setText("0");
		txtFreq.setHorizontalAlignment(SwingConstants.CENTER);
		txtFreq.setFont(new Font("Tahoma", Font.BOLD, 14));
		// Not editable by hand; the only change made here comes from the Freq button, which copies
		// variabiliGlobali.freqContest into it.
		txtFreq.setEditable(false);
		txtFreq.setColumns(10);
		txtFreq.setBounds(235, 32, 73, 29);
		panel.add(txtFreq);
		
		txtLocatore = new JTextField();
		txtLocatore.setHorizontalAlignment(SwingConstants.CENTER);
		txtLocatore.setFont(new Font("Tahoma", Font.BOLD, 15));
		txtLocatore.setColumns(10);
		txtLocatore.setBounds(336, 88, 102, 30);
		panel.add(txtLocatore);
		
		JLabel label_5 = new JLabel("Locatore");
		label_5.setFont(new Font("Dialog", Font.BOLD, 11));
		// Contest type 100 relabels this field "Codice", hides the QRB field and label, uses its
		// own mode list and shows the Freq button.
		if (variabiliGlobali.tipoContest == 100){
			label_5.setText("Codice");
		}
		label_5.setBounds(340, 72, 72, 14);
		panel.add(label_5);
		
		txtProg = new JTextField();
		
		
		txtProg.setHorizontalAlignment(SwingConstants.CENTER);
		txtProg.setFont(new Font("Tahoma", Font.BOLD, 15));
		txtProg.setColumns(10);
		txtProg.setBounds(259, 88, 72, 30);
		panel.add(txtProg);
		
		JLabel label_6 = new JLabel("Prog Rx");
		label_6.setFont(new Font("Dialog", Font.BOLD, 11));
		label_6.setBounds(271, 72, 72, 14);
		panel.add(label_6);
		
		txtRrx = new JTextField();
		txtRrx.setHorizontalAlignment(SwingConstants.CENTER);
		txtRrx.setFont(new Font("Tahoma", Font.BOLD, 15));
		txtRrx.setColumns(10);
		txtRrx.setBounds(199, 88, 51, 30);
		panel.add(txtRrx);
		
		JLabel label_7 = new JLabel("RST_rx");
		label_7.setFont(new Font("Dialog", Font.BOLD, 11));
		label_7.setBounds(199, 72, 59, 14);
		panel.add(label_7);
		
		JLabel label_8 = new JLabel("RST_tx");
		label_8.setFont(new Font("Dialog", Font.BOLD, 11));
		label_8.setBounds(144, 72, 51, 14);
		panel.add(label_8);
		
		txtRtx = new JTextField();
		txtRtx.setHorizontalAlignment(SwingConstants.CENTER);
		txtRtx.setFont(new Font("Tahoma", Font.BOLD, 15));
		txtRtx.setColumns(10);
		txtRtx.setBounds(144, 88, 51, 30);
		panel.add(txtRtx);
		
		JLabel label_3 = new JLabel("Modo");
		label_3.setFont(new Font("Dialog", Font.BOLD, 11));
		label_3.setBounds(340, 11, 59, 14);
		panel.add(label_3);
		
		cbModo = new JComboBox();
		cbModo.setFont(new Font("Tahoma", Font.BOLD, 14));
		// Any change of selected mode overwrites both RST fields with that mode's defaults,
		// discarding what the user typed. Mixed modes split the pair: "SSB/CW" gives tx 599 and rx
		// 59, "CW/SSB" the reverse. ATV gives P5, and any unlisted mode such as "DIG" falls to
		// 599.
		cbModo.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				JComboBox tmpCombo = (JComboBox)e.getSource();
				String tmpModo = (String)tmpCombo.getSelectedItem();
				
				if (tmpModo.equals("SSB")){
					txtRtx.setText("59");
					txtRrx.setText("59");
				} else if (tmpModo.equals("CW")){
					txtRtx.setText("599");
					txtRrx.setText("599");
				} else if (tmpModo.equals("SSB/CW")){
					txtRtx.setText("599");
					txtRrx.setText("59");
				} else if (tmpModo.equals("CW/SSB")){
					txtRtx.setText("59");
					txtRrx.setText("599");
				} else if (tmpModo.equals("ATV")){
					txtRtx.setText("P5");
					txtRrx.setText("P5");
				} else if (tmpModo.equals("FM")){
					txtRtx.setText("59");
					txtRrx.setText("59");
				} else if (tmpModo.equals("RTTY")){
					txtRtx.setText("599");
					txtRrx.setText("599");
				} else if (tmpModo.equals("JT6")){
					txtRtx.setText("599");
					txtRrx.setText("599");
				} else if (tmpModo.equals("PSK31")){
					txtRtx.setText("599");
					txtRrx.setText("599");
				} else {
					txtRtx.setText("599");
					txtRrx.setText("599");
				}
				finestra.pack();
			}
		});
		cbModo.setBounds(318, 32, 94, 29);
		// Hovering the pointer over the combo opens its list without a click.
		cbModo.addMouseListener(new MouseAdapter() {
           public void mouseEntered(MouseEvent e) {
        	   cbModo.showPopup();
           }
		});
		
		// Mode lists per contest type: 70 and 52 offer only ATV; 2 and 51 offer the four SSB/CW
		// choices, plus DIG only when freqContest is 50; 12 always adds DIG; 100 offers the HF
		// digital set; every other type gets SSB, CW and DIG.
		if((variabiliGlobali.tipoContest == 70) || (variabiliGlobali.tipoContest == 52)){
			cbModo.addItem("ATV");
		}else if((variabiliGlobali.tipoContest == 2) || (variabiliGlobali.tipoContest == 51)){
			cbModo.addItem("SSB");
			cbModo.addItem("CW");
			cbModo.addItem("SSB/CW");
			cbModo.addItem("CW/SSB");
			if(variabiliGlobali.freqContest == 50){
				cbModo.addItem("DIG");
			}
		}else if(variabiliGlobali.tipoContest == 12){
			cbModo.addItem("SSB");
			cbModo.addItem("CW");
			cbModo.addItem("SSB/CW");
			cbModo.addItem("CW/SSB");
			cbModo.addItem("DIG");
		}else if(variabiliGlobali.tipoContest == 100){
			cbModo.addItem("SSB");
			cbModo.addItem("CW");
			cbModo.addItem("RTTY");
			cbModo.addItem("PSK31");
			cbModo.addItem("JT6");
			cbModo.addItem("FM");
		}else{
			cbModo.addItem("SSB");
			cbModo.addItem("CW");
			cbModo.addItem("DIG");
		}
		panel.add(cbModo);
		
		txtCall = new JTextField();
		txtCall.setHorizontalAlignment(SwingConstants.CENTER);
		txtCall.setFont(new Font("Tahoma", Font.BOLD, 15));
		txtCall.setFocusable(true);
		txtCall.setColumns(10);
		txtCall.setBounds(10, 89, 124, 30);
		panel.add(txtCall);
		
		JLabel label_9 = new JLabel("Call");
		label_9.setFont(new Font("Dialog", Font.BOLD, 11));
		label_9.setBounds(20, 72, 72, 14);
		panel.add(label_9);
		
		txtQrb = new JTextField();
		txtQrb.setHorizontalAlignment(SwingConstants.CENTER);
		txtQrb.setFont(new Font("Tahoma", Font.BOLD, 15));
		txtQrb.setColumns(10);
		txtQrb.setBounds(422, 31, 72, 30);
		txtQrb.setEditable(false);
		if (variabiliGlobali.tipoContest == 100){
			txtQrb.setVisible(false);
		}							
		panel.add(txtQrb);
		
		JLabel lblQrb = new JLabel("QRB");
		lblQrb.setFont(new Font("Dialog", Font.BOLD, 11));
		lblQrb.setBounds(434, 11, 72, 14);
		if (variabiliGlobali.tipoContest == 100){
			lblQrb.setVisible(false);
		}
		panel.add(lblQrb);
		
		JLabel lblNote = new JLabel("Note");
		lblNote.setFont(new Font("Dialog", Font.BOLD, 11));
		lblNote.setBounds(20, 123, 72, 14);
		panel.add(lblNote);
		
		txtNote = new JTextField();
		txtNote.setHorizontalAlignment(SwingConstants.CENTER);
		txtNote.setFont(new Font("Tahoma", Font.BOLD, 15));
		txtNote.setFocusable(true);
		txtNote.setColumns(10);
		txtNote.setBounds(10, 140, 522, 30);
		panel.add(txtNote);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(new Color(240, 248, 255));
		panel_1.setBounds(10, 199, 558, 46);
		contentPane.add(panel_1);
		panel_1.setLayout(null);
		
		btnAnnulla = new JButton("Annulla");
		btnAnnulla.setBounds(476, 11, 82, 23);
		btnAnnulla.addActionListener(this);
		panel_1.add(btnAnnulla);
		
		btnSalva = new JButton("Salva");
		btnSalva.setBounds(0, 11, 82, 23);
		btnSalva.addActionListener(this);
		panel_1.add(btnSalva);
		
		btnElimina = new JButton("Elimina");
		btnElimina.setBounds(85, 11, 82, 23);
		btnElimina.addActionListener(this);
		// Hidden when built; nothing in this class makes it visible, though the field is public.
		btnElimina.setVisible(false);
		panel_1.add(btnElimina);
		
		btnFreq = new JButton("Freq");
		btnFreq.setBounds(389, 11, 82, 23);
		// Opens a frequency chooser picked by contest type (below 70 iacFrequenze, exactly 70
		// atvFrequenze, above 70 hfFrequenze) and then copies freqContest into txtFreq. A new
		// choice appears only if the chooser sets freqContest before its constructor returns.
		btnFreq.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				if (variabiliGlobali.tipoContest < 70){
					new iacFrequenze();
				}else if (variabiliGlobali.tipoContest == 70){
					new atvFrequenze();
				}else{
					new hfFrequenze();
				}
				txtFreq.setText(Integer.toString(variabiliGlobali.freqContest));
			}
		});
		
		btnFreq.setVisible(false);
		panel_1.add(btnFreq);
		
		// Adds the per-contest exchange input next to the locator. Types 10, 11, 14, 52 and 70
		// also rename the QRB label "Punti". Types 51 and 100 only reveal the Freq button, and
		// type 4 adds a checkbox instead. For any type not listed, txtCodScambio remains null.
		switch (variabiliGlobali.tipoContest){
		case 3:
			txtCodScambio = new JTextField();
			txtCodScambio.setHorizontalAlignment(SwingConstants.CENTER);
			txtCodScambio.setFont(new Font("Tahoma", Font.BOLD, 15));
			txtCodScambio.setColumns(10);
			txtCodScambio.setBounds(445, 88, 80, 30);
			panel.add(txtCodScambio);
			
			label_55 = new JLabel("COD SEZ");
			label_55.setFont(new Font("Dialog", Font.BOLD, 11));
			label_55.setBounds(450, 72, 72, 14);
			panel.add(label_55);
			break;
			
		case 4:
			chSez = new JCheckBox("Sez Lazio");
			chSez.setBackground(new Color(204, 255, 255));
			chSez.setHorizontalAlignment(SwingConstants.LEFT);
			chSez.setBounds(445, 93, 97, 23);
			chSez.setVisible(true);
		    panel.add(chSez); 
			break;
			
		case 5:
			txtCodScambio = new JTextField();
			txtCodScambio.setHorizontalAlignment(SwingConstants.CENTER);
			txtCodScambio.setFont(new Font("Tahoma", Font.BOLD, 15));
			txtCodScambio.setColumns(10);
			txtCodScambio.setBounds(445, 88, 80, 30);
			panel.add(txtCodScambio);
			
			label_55 = new JLabel("FASCIA");
			label_55.setFont(new Font("Dialog", Font.BOLD, 11));
			label_55.setBounds(450, 72, 72, 14);
			panel.add(label_55);
			break;

			
		case 8:	//I-QRP
			txtCodScambio = new JTextField();
			txtCodScambio.setHorizontalAlignment(SwingConstants.CENTER);
			txtCodScambio.setFont(new Font("Tahoma", Font.BOLD, 15));
			txtCodScambio.setColumns(10);
			txtCodScambio.setBounds(445, 88, 80, 30);
			panel.add(txtCodScambio);
			
			label_55 = new JLabel("I-QRP - MQC");
			label_55.setFont(new Font("Dialog", Font.BOLD, 11));
			label_55.setBounds(450, 72, 72, 14);
			panel.add(label_55);
			break;
			
		case 10:
			txtCodScambio = new JTextField();
			txtCodScambio.setHorizontalAlignment(SwingConstants.CENTER);
			txtCodScambio.setFont(new Font("Tahoma", Font.BOLD, 15));
			txtCodScambio.setColumns(10);
			txtCodScambio.setBounds(445, 88, 80, 30);
			panel.add(txtCodScambio);
			
			label_55 = new JLabel("COD PV");
			label_55.setFont(new Font("Dialog", Font.BOLD, 11));
			label_55.setBounds(450, 72, 72, 14);
			panel.add(label_55);
			lblQrb.setText("Punti");
			break;
			
		case 14:
			txtCodScambio = new JTextField();
			txtCodScambio.setHorizontalAlignment(SwingConstants.CENTER);
			txtCodScambio.setFont(new Font("Tahoma", Font.BOLD, 15));
			txtCodScambio.setColumns(10);
			txtCodScambio.setBounds(445, 88, 80, 30);
			panel.add(txtCodScambio);
			
			label_55 = new JLabel("COD PV");
			label_55.setFont(new Font("Dialog", Font.BOLD, 11));
			label_55.setBounds(450, 72, 72, 14);
			panel.add(label_55);
			lblQrb.setText("Punti");
			break;
			
		case 11:
			txtCodScambio = new JTextField();
			txtCodScambio.setHorizontalAlignment(SwingConstants.CENTER);
			txtCodScambio.setFont(new Font("Tahoma", Font.BOLD, 15));
			txtCodScambio.setColumns(10);
			txtCodScambio.setBounds(445, 88, 80, 30);
			panel.add(txtCodScambio);
			
			label_55 = new JLabel("COD PV");
			label_55.setFont(new Font("Dialog", Font.BOLD, 11));
			label_55.setBounds(450, 72, 72, 14);
			panel.add(label_55);
			lblQrb.setText("Punti");
			break;
			
		case 51:
		case 100:
			btnFreq.setVisible(true);
			break;

		case 52:	//ATV
			txtCodScambio = new JTextField();
			txtCodScambio.setHorizontalAlignment(SwingConstants.CENTER);
			txtCodScambio.setFont(new Font("Tahoma", Font.BOLD, 15));
			txtCodScambio.setColumns(10);
			txtCodScambio.setBounds(445, 88, 80, 30);
			panel.add(txtCodScambio);
			
			label_55 = new JLabel("COD ATV");
			label_55.setFont(new Font("Dialog", Font.BOLD, 11));
			label_55.setBounds(450, 72, 72, 14);
			panel.add(label_55);
			lblQrb.setText("Punti");
			break;
			
		case 53:
			txtCodScambio = new JTextField();
			txtCodScambio.setHorizontalAlignment(SwingConstants.CENTER);
			txtCodScambio.setFont(new Font("Tahoma", Font.BOLD, 15));
			txtCodScambio.setColumns(10);
			txtCodScambio.setBounds(445, 88, 80, 30);
			panel.add(txtCodScambio);
			
			label_55 = new JLabel("COD SEZ");
			label_55.setFont(new Font("Dialog", Font.BOLD, 11));
			label_55.setBounds(450, 72, 72, 14);
			panel.add(label_55);
			break;
			
		case 70:	//ATV
			txtCodScambio = new JTextField();
			txtCodScambio.setHorizontalAlignment(SwingConstants.CENTER);
			txtCodScambio.setFont(new Font("Tahoma", Font.BOLD, 15));
			txtCodScambio.setColumns(10);
			txtCodScambio.setBounds(445, 88, 80, 30);
			panel.add(txtCodScambio);
			
			label_55 = new JLabel("COD ATV");
			label_55.setFont(new Font("Dialog", Font.BOLD, 11));
			label_55.setBounds(450, 72, 72, 14);
			panel.add(label_55);
			lblQrb.setText("Punti");
			break;
			
		default:
			break;
		}
		
		//txtDxcc
		txtDxcc = new JTextField();
		// Never shown and given no bounds; it only carries the loaded value that the save checks
		// compare with "I" and "IS".
		txtDxcc.setVisible(false);
		panel.add(txtDxcc);
		
		panel_2 = new JPanel();
		panel_2.setBackground(new Color(255, 248, 220));
		panel_2.setBounds(10, 255, 558, 46);
		contentPane.add(panel_2);
		panel_2.setLayout(null);
		
		flAudio = 0;
		
		//BOTTONI
		//playQso
		buttonPlay.setFont(new Font("Sans", Font.BOLD, 12));
		buttonPlay.setBounds(300, 11, 78, 23);
		// Play and Pause start disabled; the Play listener toggles between playBack and
		// stopPlaying according to isPlaying.
		buttonPlay.setEnabled(false);
		buttonPlay.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!isPlaying) {
                    playBack();
                } else {
                    stopPlaying();
                }
            }
        });

		
		buttonPause.setFont(new Font("Sans", Font.BOLD, 12));
		buttonPause.setBounds(388, 11, 78, 23);
		buttonPause.setEnabled(false);
		// The same button pauses or resumes depending on isPause, and its text is switched between
		// "Pause" and "Resume" by those methods.
		buttonPause.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!isPause) {
                    pausePlaying();
                } else {
                    resumePlaying();
                }
            }
        });
		
		stepUp.setFont(new Font("Sans", Font.BOLD, 12));
		stepUp.setBounds(470, 11, 78, 23);
		// The step buttons call avanti and indietro, which do nothing unless isPlaying is true.
		stepUp.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                avanti();
            }
        });
		
		
		stepDown.setFont(new Font("Sans", Font.BOLD, 12));
		stepDown.setBounds(219, 11, 78, 23);
		stepDown.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                indietro();
            }
        });
		
		// Nothing in this class enables the step buttons again, though both fields are public.
		stepDown.setEnabled(false);
		stepUp.setEnabled(false);
		
		labelTimeCounter.setHorizontalAlignment(SwingConstants.CENTER);
		labelTimeCounter.setFont(new Font("Sans", Font.BOLD, 12));
		labelTimeCounter.setBounds(154, 11, 56, 23);
		
		labelDuration.setFont(new Font("Sans", Font.BOLD, 12));
		labelDuration.setBounds(66, 11, 62, 23);
		
		//aggiungo tutto
		panel_2.add(buttonPlay);
		panel_2.add(buttonPause);
		panel_2.add(stepDown);
		panel_2.add(stepUp);
		panel_2.add(labelTimeCounter);
		panel_2.add(labelDuration);
		contentPane.add(panel_2);
		
		//FINE BOTTONI
		lbAudio = new JLabel("Durata");
		lbAudio.setHorizontalAlignment(SwingConstants.LEFT);
		lbAudio.setBounds(10, 11, 46, 23);
		lbAudio.setFont(new Font("Sans", Font.BOLD, 12));
		panel_2.add(lbAudio);
		
		//richiamo ricerca qso
		gestione_db.caricaQsoMod(this, codMod, freqMod);
		oldFreq = txtFreq.getText();
		
		//passo in variabile il codice QSO
		idQso = codMod;
		
		finestra.getContentPane().add(contentPane);
		// Closing with the window button skips actionPerformed, so playback is stopped here; the
		// isPlaying guard is needed because stopPlaying uses timer and playbackThread, which exist
		// only after playBack.
		finestra.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				if (isPlaying){
					stopPlaying();
				}
			}
		});
		finestra.setResizable(false);
		finestra.pack();
		// Modal, so this call does not return until the dialog is disposed.
		finestra.setVisible(true);
		
	}

	
	/**
	 * Dispatches on the source button. Salva checks the exchange code and then saves and closes.
	 * Elimina deletes the record by idQso and sets variabiliGlobali.flagScambio to 1 before
	 * closing. Any other source, in practice Annulla, just closes. Each path that closes stops
	 * playback first.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		if (e.getSource()==btnSalva){
			
			// 1 means save and close; 0 keeps the dialog open with focus on the exchange field. A
			// break inside a nested if leaves the whole switch early, so later steps of that case
			// are skipped.
			int rispV = 1;
			switch (variabiliGlobali.tipoContest){			
			// For Italian stations with a non-empty code: a nonzero verificaStringa result clears
			// the field and blocks the save. After that, verificaCodScambio returning 0 restores
			// the typed text and blocks, 1 saves with "XX", and 2 saves the code as typed.
			// Non-Italian stations or an empty code always save as "XX".
			case 3: 
			case 53: 
				String tm = txtCodScambio.getText();
				String tmpDx = txtDxcc.getText().trim();
				
				if ((tmpDx.equals("I") || tmpDx.equals("IS")) && tm.trim().length() > 0){
					
					//controllo solo numeri
					if (procGenerale.verificaStringa(tm) == 0){
						rispV = 1;
					}else{
						msgBox.boxInfo("Solo numeri", "Errore");
						txtCodScambio.setText("");
						rispV = 0;
						break;
					}
					int rV = verificaCodScambio();
					if (rV == 0){
						txtCodScambio.setText(tm);
						rispV = 0;
						break;
					} else if (rV == 1){
						txtCodScambio.setText("XX");
					}
				}else{
					txtCodScambio.setText("XX");
				}
				
				break;
			// Checked only for Italian stations, with no empty-code shortcut. Example: "2" passes
			// verificaStringa and, being at most 3 and not 0, makes verificaCodScambio return 2,
			// so it is saved unchanged. "5" gets the info box, result 0 and stays open.
			case 5:
				String tpr = txtCodScambio.getText();
				String tmpPr = txtDxcc.getText().trim();
				
				if (tmpPr.equals("I") || tmpPr.equals("IS")){
					
					//controllo solo numeri
					if (procGenerale.verificaStringa(tpr) == 0){
						rispV = 1;
					}else{
						msgBox.boxInfo("Solo numeri", "Errore");
						txtCodScambio.setText("");
						rispV = 0;
						break;
					}
					
					int rP = verificaCodScambio();
					if (rP == 0){
						txtCodScambio.setText(tpr);
						rispV = 0;
						break;
					} else if (rP == 1){
						txtCodScambio.setText("XX");
					}
				}
				break;
				
			case 8: //I-QRP
				String tqrp = txtCodScambio.getText();
				tmpDx = txtDxcc.getText().trim();
				
				if ((tmpDx.equals("I") || tmpDx.equals("IS")) && tqrp.trim().length() > 0){
				}

				break;
				
			// For Italian stations the code must be accepted by gestione_db.verificaProvincia; a
			// result of 0 clears the field and blocks the save. Other stations skip the check.
			case 10: 
			case 11: 
			case 14: 
				//PROVINCIA
				String tp = txtCodScambio.getText();
				tmpDx = txtDxcc.getText().trim();
				if ((tmpDx.equals("I") || tmpDx.equals("IS"))) {
					int iProv = gestione_db.verificaProvincia(tp);
					if (iProv == 0){
						msgBox.boxInfo("Provincia errata o mancante", "Errore Provincia");
						txtCodScambio.setText("");
						txtCodScambio.requestFocus();
						rispV = 0;
						break;
					}
				}
				break;
			
			// Applied regardless of station; an empty code is accepted. A non-empty code must
			// first pass verificaStringa, which clears it on failure, and then verificaCodAtv,
			// whose failure keeps the text but still blocks the save.
			case 52: //ATV
			case 70: //ATV
				//COD ATV
				String tmAtv = txtCodScambio.getText();
				
				//controllo solo numeri
				if (tmAtv.length() > 0){
					if (procGenerale.verificaStringa(tmAtv) == 0){
						rispV = 1;
					}else{
						msgBox.boxInfo("Solo numeri", "Errore codice ATV");
						txtCodScambio.setText("");
						txtCodScambio.requestFocus();
						rispV = 0;
						break;
					}
				}
				
				//controllo codice corretto
				if (tmAtv.length() > 0){
					if (procGenerale.verificaCodAtv(tmAtv) == 0){
						rispV = 1;
					}else{
						msgBox.boxInfo("Codice ATV formalmente errato.", "Errore codice ATV");
						txtCodScambio.requestFocus();
						rispV = 0;
					}
				}
				
				break;	
				
			default:
				break;
			}
			
			// rispV becomes 0 only in cases for contest types that created txtCodScambio, so this
			// focus call always has a field to act on.
			if (rispV == 0){
				txtCodScambio.requestFocus();
			}else{
				//funzione principale
				gestione_db.salvaQsoMod(this, idQso);
				
				if (isPlaying){
					stopPlaying();
		        }
				finestra.dispose();
			}
			
		} else if (e.getSource() == btnElimina){
			gestione_db.cancellaQsoMod(idQso);
			variabiliGlobali.flagScambio = 1;
			if (isPlaying){
				stopPlaying();
            }
			finestra.dispose();
		} else if (e.getSource() == btnFreq){
			// non fa niente
		} else {			
			if (isPlaying){
				stopPlaying();
            }
			finestra.dispose();
		}
		
	}
	
	/**
	 * Returns 2 to accept, 0 to keep the dialog open, or for types 3 and 53 whatever boxQuestion
	 * answers when the code is not four characters parsing to a non-zero number (e.g. "0123"
	 * passes, "123" asks). Types other than 3, 5 and 53 always get 2.
	 */
	public int verificaCodScambio(){
		
		int result = 2;
		switch (variabiliGlobali.tipoContest){			
		case 3: 
		case 53:			
			//controllo sui caratteri
			if (txtCodScambio.getText().length() == 4 && Integer.parseInt(txtCodScambio.getText().trim()) != 0) {
			}else{
				result = msgBox.boxQuestion("Codice sezione mancante o errato!\r\nVuoi inserire il codice di sezione?", "Codice Sezione");
			}			
			break;

		case 5:
			//controllo fascia
			if (Integer.parseInt(txtCodScambio.getText().trim()) <= 3 && Integer.parseInt(txtCodScambio.getText().trim()) != 0) {
				result = 2;
			}else{
				msgBox.boxInfo("Valore fascia mancante o errato!\r\nDevi inserire la fascia.", "Fascia");
				result = 0;
			}
			break;
		default:
			break;
		}
		return result;
	}
	
	/**
	 * A fresh PlayingTimer is made on every start. isPlaying is set before the thread starts, so a
	 * second click on Play goes to stopPlaying. resetControls runs once play returns, or after any
	 * of the three load or playback exceptions, each of which also shows the error in a message
	 * box.
	 */
	private void playBack() {		
		timer = new PlayingTimer(labelTimeCounter);
		timer.start();
		isPlaying = true;
		playbackThread = new Thread(new Runnable() {
			public void run() {
				try {
					buttonPlay.setText("Stop");
					buttonPlay.setEnabled(true);
					buttonPause.setText("Pause");
					buttonPause.setEnabled(true);
					
					player.load(fileAudioQso);
					timer.setAudioClip(player.getAudioClip());
					labelDuration.setText(player.getClipLengthString());
					player.play();
			        
					resetControls();
				} catch (UnsupportedAudioFileException ex) {
					resetControls();
					ex.printStackTrace();
					msgBox.boxInfo("File audio non ascoltato:\n" + ex, "Ascolta QSO");
				} catch (LineUnavailableException ex) {
					resetControls();
					ex.printStackTrace();
					msgBox.boxInfo("File audio non ascoltato:\n" + ex, "Ascolta QSO");
				} catch (IOException ex) {
					resetControls();
					ex.printStackTrace();
					msgBox.boxInfo("File audio non ascoltato:\n" + ex, "Ascolta QSO");
				}
			}
		});
		playbackThread.start();
	}

	/**
	 * Needs timer and playbackThread from an earlier playBack; every caller checks isPlaying
	 * first. It does not clear isPlaying itself, because only resetControls does that.
	 */
	private void stopPlaying() {
		isPause = false;
		buttonPause.setText("Pause");
		buttonPause.setEnabled(false);
		timer.reset();
		timer.interrupt();
		player.stop();
		playbackThread.interrupt();
	}  

	/**
	 * isPause is set only past this guard, so resumePlaying, reached only while isPause is true,
	 * always finds timer and playbackThread already created.
	 */
	private void pausePlaying() {
		if (!isPlaying) {
			return; // Pause prima di Play
		}
		buttonPause.setText("Resume");
		isPause = true;
		player.pause();
		timer.pauseTimer();
		playbackThread.interrupt();
	}

	private void resumePlaying() {
		buttonPause.setText("Pause");
		isPause = false;
		player.resume();
		timer.resumeTimer();
		playbackThread.interrupt();
	}
	
	/**
	 * Steps by 5 through player.avanti and then always resumes, so a paused clip starts playing
	 * again and the Pause button text is reset.
	 */
	private void avanti() {
		if (!isPlaying) {
			return;
		}
		buttonPause.setText("Pause");
		isPause = false;
		player.avanti(5);
		player.resume();
		timer.resumeTimer();
		playbackThread.interrupt();
	}
	
	/**
	 * Same sequence as avanti, but passes -5 to player.indietro.
	 */
	private void indietro() {
		if (!isPlaying) {
			return;
		}
		buttonPause.setText("Pause");
		isPause = false;
		player.indietro(-5);
		player.resume();
		timer.resumeTimer();
		playbackThread.interrupt();
	}
	
	/**
	 * Called from the playback thread: the timer is stopped there, while the button updates and
	 * the clearing of isPlaying are queued onto the Swing thread, which lets Play start a new
	 * playback afterwards.
	 */
	private void resetControls() {
		timer.reset();
		timer.interrupt();
		// chiamato dal thread di ascolto: bottoni e stato sul thread di Swing
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				buttonPlay.setText("Play");
				buttonPause.setEnabled(false);
				isPlaying = false;
			}
		});
	}
}
