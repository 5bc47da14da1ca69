/*
 * Shows a modal dialog where the user edits station and contest summary data. The form passes
 * itself to gestione_db, which reads and writes its public text fields.
 * variabiliGlobali.tipoContest decides which extra exchange field is shown and which export
 * routine runs. The constructor flag decides whether the dialog offers a plain Salva button or an
 * Export button that validates, saves and writes the export files. Because the dialog is modal,
 * the constructor returns only after the dialog has been disposed by one of the buttons.
 */
package jallavan;

import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * The form is its own ActionListener, so a single actionPerformed handles all three buttons by
 * comparing the event source.
 */
public class formDatiContest implements ActionListener {

	private JPanel contentPane;
	/**
	 * These fields are public because gestione_db.caricaInfo and gestione_db.salvaInfo receive the
	 * whole form and work on these text fields directly.
	 */
	public JTextField txtCall;
	public JTextField txtOperatore;
	public JTextField txtLocatore;
	public JTextField txtIndirizzo;
	public JTextField txtCitta;
	public JTextField txtCap;
	public JTextField txtEmail;
	public JTextField txtStato;
	public JTextField txtNomeContest;
	public JTextField txtCat;
	public JTextField txtCallContest;
	/**
	 * The two date fields hold dd/mm/yy text. verificaDati only checks that each is exactly 8
	 * characters long and then rewrites the separators.
	 */
	public JTextField txtDataIni;
	public JTextField txtdataFine;
	public JTextField txtLocCont;
	/**
	 * txtScambio holds the contest exchange code. It starts hidden, and the constructor switch
	 * shows it and sets its label for the contest types that use it.
	 */
	public JTextField txtScambio;
	public JTextField txtQth;
	public JTextField txtOpe;
	public JTextField txtTx;
	public JTextField txtRx;
	public JTextField txtPwr;
	public JTextField txtAntenna;
	public JTextField txtTerra;
	public JTextField txtMare;
	public JTextField txtNote;
	private JButton btnSalva;
	private JButton btnExport;
	private JButton btnExit;
	/**
	 * This label is kept as a field so the tipoContest switch can hide it, together with
	 * txtLocCont, for type 100.
	 */
	private JLabel lblLocatoreDelContest;
	/**
	 * The modal dialog that holds the whole form. Every button path ends in finestra.dispose(),
	 * which lets the constructor return.
	 */
	JDialog finestra = null;

	/**
	 * A flag of 0 builds a Salva button; any other value builds an Export button in the same
	 * position.
	 */
	public formDatiContest(JFrame f, int flag) {
		finestra = new JDialog(f);
		// Modality makes setVisible(true) at the end of the constructor block until the dialog is
		// disposed.
		finestra.setModal(true);
        finestra.setBounds(100, 100, 520, 540); 
		finestra.setTitle("Dati riepilogo contest");
		
		Panel contentPane = new Panel();
		contentPane.setBounds(100, 100, 590, 540);
		// With a null layout, every child is placed by the absolute setBounds coordinates given
		// below, so moving a field means editing its bounds by hand.
		contentPane.setLayout(null);	
				
		JPanel panelStazione = new JPanel();
		panelStazione.setBounds(10, 10, 574, 180);
		panelStazione.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Dati stazione", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(95, 158, 160)));
		panelStazione.setLayout(null);
		
		JLabel lblCall = new JLabel("Call");
		lblCall.setBounds(10, 20, 46, 14);
		lblCall.setFont(new Font("Tahoma", Font.PLAIN, 11));
		panelStazione.add(lblCall);
		
		JLabel lblNomeOperatore = new JLabel("Nome operatore");
		lblNomeOperatore.setBounds(129, 20, 154, 14);
		lblNomeOperatore.setFont(new Font("Tahoma", Font.PLAIN, 11));
		panelStazione.add(lblNomeOperatore);
		
		JLabel lblLocatore = new JLabel("Locatore");
		lblLocatore.setBounds(379, 20, 154, 14);
		lblLocatore.setFont(new Font("Tahoma", Font.PLAIN, 11));
		panelStazione.add(lblLocatore);
		
		JLabel lblIndirizzo = new JLabel("Indirizzo");
		lblIndirizzo.setBounds(10, 70, 154, 14);
		lblIndirizzo.setFont(new Font("Tahoma", Font.PLAIN, 11));
		panelStazione.add(lblIndirizzo);
		
		JLabel lblCittà = new JLabel("Città");
		lblCittà.setBounds(320, 70, 154, 14);
		lblCittà.setFont(new Font("Tahoma", Font.PLAIN, 11));
		panelStazione.add(lblCittà);
		
		JLabel lblCap = new JLabel("CAP");
		lblCap.setBounds(10, 120, 116, 14);
		lblCap.setFont(new Font("Tahoma", Font.PLAIN, 11));
		panelStazione.add(lblCap);
		
		JLabel lblEmail = new JLabel("e-Mail");
		lblEmail.setBounds(129, 120, 154, 14);
		lblEmail.setFont(new Font("Tahoma", Font.PLAIN, 11));
		panelStazione.add(lblEmail);
		
		JLabel lblCountry = new JLabel("Country");
		lblCountry.setBounds(345, 120, 154, 14);
		lblCountry.setFont(new Font("Tahoma", Font.PLAIN, 11));
		panelStazione.add(lblCountry);
		
		txtCall = new JTextField();
		txtCall.setBounds(10, 40, 109, 20);
		panelStazione.add(txtCall);
		txtCall.setColumns(10);

		txtOperatore = new JTextField();
		txtOperatore.setColumns(10);
		txtOperatore.setBounds(129, 40, 245, 20);
		panelStazione.add(txtOperatore);
		
		txtLocatore = new JTextField();
		txtLocatore.setColumns(10);
		txtLocatore.setHorizontalAlignment(JTextField.CENTER);
		txtLocatore.setBounds(379, 40, 109, 20);
		panelStazione.add(txtLocatore);
		
		txtIndirizzo = new JTextField();
		txtIndirizzo.setColumns(10);
		txtIndirizzo.setBounds(10, 90, 300, 20);
		panelStazione.add(txtIndirizzo);
		
		txtCitta = new JTextField();
		txtCitta.setColumns(10);
		txtCitta.setBounds(320, 90, 168, 20);
		panelStazione.add(txtCitta);
		
		txtCap = new JTextField();
		txtCap.setColumns(10);
		txtCap.setBounds(10, 140, 109, 20);
		panelStazione.add(txtCap);
		
		txtEmail = new JTextField();
		txtEmail.setColumns(10);
		txtEmail.setBounds(128, 140, 212, 20);
		panelStazione.add(txtEmail);
		
		txtStato = new JTextField();
		txtStato.setColumns(10);
		txtStato.setBounds(345, 140, 143, 20);
		panelStazione.add(txtStato);
		contentPane.add(panelStazione);
		
		JPanel panelContest = new JPanel();
		panelContest.setBounds(10, 200, 570, 300);
		panelContest.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Dati contest", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(95, 158, 160)));
		panelContest.setLayout(null);
		
		JLabel lblContest = new JLabel("Nome contest");
		lblContest.setForeground(Color.RED);
		lblContest.setFont(new Font("Tahoma", Font.PLAIN, 11));
		lblContest.setBounds(10, 20, 143, 14);
		panelContest.add(lblContest);
		
		JLabel lblCategoria = new JLabel("Categoria");
		lblCategoria.setForeground(Color.RED);
		lblCategoria.setFont(new Font("Tahoma", Font.PLAIN, 11));
		lblCategoria.setBounds(258, 20, 64, 14);
		panelContest.add(lblCategoria);
		
		JLabel lblCallDelContest = new JLabel("Call del contest");
		lblCallDelContest.setForeground(Color.RED);
		lblCallDelContest.setFont(new Font("Tahoma", Font.PLAIN, 11));
		lblCallDelContest.setBounds(352, 20, 109, 14);
		panelContest.add(lblCallDelContest);
		
		txtNomeContest = new JTextField();
		txtNomeContest.setColumns(10);
		txtNomeContest.setBounds(10, 40, 238, 20);
		panelContest.add(txtNomeContest);

		txtCat = new JTextField();
		txtCat.setColumns(10);
		txtCat.setBounds(258, 40, 86, 20);
		panelContest.add(txtCat);
		
		txtCallContest = new JTextField();
		txtCallContest.setColumns(10);
		txtCallContest.setBounds(352, 40, 109, 20);
		panelContest.add(txtCallContest);

		JLabel lblDdmmyy = new JLabel("( dd/mm/yy )");
		lblDdmmyy.setFont(new Font("Tahoma", Font.PLAIN, 10));
		lblDdmmyy.setForeground(Color.RED);
		lblDdmmyy.setBounds(94, 70, 74, 14);
		panelContest.add(lblDdmmyy);

		JLabel lblDdmmyy2 = new JLabel("( dd/mm/yy )");
		lblDdmmyy2.setFont(new Font("Tahoma", Font.PLAIN, 10));
		lblDdmmyy2.setForeground(Color.RED);
		lblDdmmyy2.setBounds(305, 70, 74, 14);
		panelContest.add(lblDdmmyy2);
		
		lblLocatoreDelContest = new JLabel("Locatore del contest");
		lblLocatoreDelContest.setForeground(Color.RED);
		lblLocatoreDelContest.setFont(new Font("Tahoma", Font.PLAIN, 11));
		lblLocatoreDelContest.setBounds(400, 70, 124, 14);
		panelContest.add(lblLocatoreDelContest);

		JLabel lblDataInizioContest = new JLabel("Data inizio");
		lblDataInizioContest.setBounds(10, 92, 74, 14);
		lblDataInizioContest.setFont(new Font("Tahoma", Font.PLAIN, 11));
		panelContest.add(lblDataInizioContest);
		
		txtDataIni = new JTextField();
		txtDataIni.setColumns(10);
		txtDataIni.setHorizontalAlignment(JTextField.CENTER);
		txtDataIni.setBounds(76, 90, 109, 20);
		panelContest.add(txtDataIni);
		
		JLabel lblDataFine = new JLabel("Data fine");
		lblDataFine.setBounds(216, 92, 56, 14);
		lblDataFine.setFont(new Font("Tahoma", Font.PLAIN, 11));
		panelContest.add(lblDataFine);
		
		txtdataFine = new JTextField();
		txtdataFine.setColumns(10);
		txtdataFine.setHorizontalAlignment(JTextField.CENTER);
		txtdataFine.setBounds(280, 90, 109, 20);
		// Each time the end-date field gains focus, it is overwritten with the start date. Tabbing
		// through therefore discards an end date that was typed earlier. For example, start
		// "01/06/24" makes the end date "01/06/24" on focus.
		txtdataFine.addFocusListener(new FocusAdapter() {
		public void focusGained(FocusEvent evt) {
			txtdataFine.setText(txtDataIni.getText());
			}
		});
		panelContest.add(txtdataFine);
		
		txtLocCont = new JTextField();
		txtLocCont.setColumns(10);
		txtLocCont.setHorizontalAlignment(JTextField.CENTER);
		txtLocCont.setBounds(400, 90, 109, 20);
		panelContest.add(txtLocCont);
		
		txtScambio = new JTextField();
		// Hidden until the tipoContest switch below shows it. For types not listed there, the
		// field stays invisible and empty.
		txtScambio.setVisible(false);
		txtScambio.setColumns(10);
		txtScambio.setHorizontalAlignment(JTextField.CENTER);
		txtScambio.setBounds(471, 40, 86, 20);
		panelContest.add(txtScambio);

		JLabel lblCodiceScambio = new JLabel();
		lblCodiceScambio.setForeground(Color.RED);
		lblCodiceScambio.setBounds(471, 20, 93, 14);
		lblCodiceScambio.setFont(new Font("Tahoma", Font.PLAIN, 11));
		lblCodiceScambio.setVisible(false);
		panelContest.add(lblCodiceScambio);
		
		// Each case sets the visibility and caption of the exchange field for one contest type.
		// Unlisted types show neither the exchange field nor its label.
		switch(variabiliGlobali.tipoContest)
		{
			case 1:
				txtScambio.setVisible(false);
      			lblCodiceScambio.setVisible(false);
				break;
			// Types 2 and 51 have no break, so they fall through into the 3/6/15/53 group. The net
			// result is a "Codice Sezione" label in black rather than red, plus a disabled
			// end-date field. verificaDati later fills the end date from the start date for these
			// types.
			case 2:
			case 51:
      			txtScambio.setVisible(true);
      			lblCodiceScambio.setVisible(true);
      			lblCodiceScambio.setForeground(Color.BLACK);
      			lblCodiceScambio.setText("Codice Sezione");
	  			txtdataFine.setEnabled(false);
			case 3:
			case 6:
			case 15:
			case 53:
				txtScambio.setVisible(true);
      			lblCodiceScambio.setVisible(true);
      			lblCodiceScambio.setText("Codice Sezione");    			       			
				break;
			// Type 8 reuses the exchange field with the caption "I-QRP - MQC". verificaDati does
			// not require it.
			case 8:
				txtScambio.setVisible(true);
      			lblCodiceScambio.setVisible(true);
      			lblCodiceScambio.setText("I-QRP - MQC");    			
				break;    			
      		case 10:
      		case 11:
			case 14:
				txtScambio.setVisible(true);
      			lblCodiceScambio.setVisible(true);
      			lblCodiceScambio.setText("Sigla Provincia");
				break;
  			case 52:
			case 70:
				txtScambio.setVisible(true);
      			lblCodiceScambio.setVisible(true);
      			lblCodiceScambio.setText("Codice ATV");
				break;
  			// Type 100 hides the contest locator. This matches verificaDati, which checks the
  			// locator only when tipoContest is below 100.
  			case 100:
  				txtLocCont.setVisible(false);
  				lblLocatoreDelContest.setVisible(false);
  				break;
			default:
				break;
		}
		
		JLabel lblLocalitDelContest = new JLabel("Località del contest");
		lblLocalitDelContest.setBounds(10, 120, 154, 14);
		lblLocalitDelContest.setFont(new Font("Tahoma", Font.PLAIN, 11));
		panelContest.add(lblLocalitDelContest);
		
		JLabel lblOperatori = new JLabel("Operatori");
		lblOperatori.setBounds(307, 121, 154, 14);
		lblOperatori.setFont(new Font("Tahoma", Font.PLAIN, 11));
		panelContest.add(lblOperatori);
		
		txtQth = new JTextField();
		txtQth.setColumns(10);
		txtQth.setBounds(10, 140, 273, 20);
		panelContest.add(txtQth);
		
		txtOpe = new JTextField();
		txtOpe.setColumns(10);
		txtOpe.setBounds(305, 140, 204, 20);
		panelContest.add(txtOpe);
		
		JLabel lblTrasmettitore = new JLabel("Trasmettitore");
		lblTrasmettitore.setBounds(10, 170, 154, 14);
		lblTrasmettitore.setFont(new Font("Tahoma", Font.PLAIN, 11));
		panelContest.add(lblTrasmettitore);
		
		JLabel lblRicevitore = new JLabel("Ricevitore");
		lblRicevitore.setFont(new Font("Tahoma", Font.PLAIN, 11));
		lblRicevitore.setBounds(216, 171, 154, 14);
		panelContest.add(lblRicevitore);
		
		JLabel lblPotenzaWatt = new JLabel("Potenza Watt");
		lblPotenzaWatt.setBounds(423, 170, 98, 14);
		lblPotenzaWatt.setFont(new Font("Tahoma", Font.PLAIN, 11));
		panelContest.add(lblPotenzaWatt);
		
		txtTx = new JTextField();
		txtTx.setColumns(10);
		txtTx.setBounds(10, 190, 195, 20);
		panelContest.add(txtTx);
		
		txtRx = new JTextField();
		txtRx.setColumns(10);
		txtRx.setBounds(216, 190, 195, 20);
		// On focus, the receiver field is overwritten with the transmitter text, so the receiver
		// ends up equal to the transmitter unless it is edited after gaining focus.
		txtRx.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				txtRx.setText(txtTx.getText());
			}
		});
		panelContest.add(txtRx);
		
		txtPwr = new JTextField();
		txtPwr.setColumns(10);
		txtPwr.setHorizontalAlignment(JTextField.CENTER);
		txtPwr.setBounds(423, 190, 86, 20);
		panelContest.add(txtPwr);
		
		JLabel lblSistemeDiAntenna = new JLabel("Sistema di antenna");
		lblSistemeDiAntenna.setFont(new Font("Tahoma", Font.PLAIN, 11));
		lblSistemeDiAntenna.setBounds(10, 220, 154, 14);
		panelContest.add(lblSistemeDiAntenna);
		
		JLabel lblAltezzaDaTerra = new JLabel("Altezza da terra");
		lblAltezzaDaTerra.setFont(new Font("Tahoma", Font.PLAIN, 11));
		lblAltezzaDaTerra.setBounds(321, 221, 86, 14);
		panelContest.add(lblAltezzaDaTerra);
		
		JLabel lblAltezzaDalMare = new JLabel("Altezza dal mare");
		lblAltezzaDalMare.setFont(new Font("Tahoma", Font.PLAIN, 11));
		lblAltezzaDalMare.setBounds(423, 220, 104, 14);
		panelContest.add(lblAltezzaDalMare);
		
		txtAntenna = new JTextField();
		txtAntenna.setColumns(10);
		txtAntenna.setBounds(10, 240, 289, 20);
		panelContest.add(txtAntenna);
		
		txtTerra = new JTextField();
		txtTerra.setColumns(10);
		txtTerra.setHorizontalAlignment(JTextField.CENTER);
		txtTerra.setBounds(321, 240, 86, 20);
		panelContest.add(txtTerra);
		
		txtMare = new JTextField();
		txtMare.setColumns(10);
		txtMare.setHorizontalAlignment(JTextField.CENTER);
		txtMare.setBounds(423, 240, 86, 20);
		panelContest.add(txtMare);
		
		JLabel lblSoapbox = new JLabel("SOAPBOX");
		lblSoapbox.setFont(new Font("Tahoma", Font.PLAIN, 11));
		lblSoapbox.setBounds(10, 271, 154, 14);
		panelContest.add(lblSoapbox);
		
		txtNote = new JTextField();
		txtNote.setBounds(80, 271, 400, 20);
		panelContest.add(txtNote);
		
		// The button choice fixes which branch of actionPerformed can run. btnSalva or btnExport
		// stays null, and a null source never matches.
		if(flag != 0){
			btnExport = new JButton("Export");
			btnExport.setBounds(20, 510, 89, 23);
			btnExport.addActionListener(this);
			contentPane.add(btnExport);
		}
		else
		{
			btnSalva = new JButton("Salva");
			btnSalva.setBounds(20, 510, 89, 23);
			btnSalva.addActionListener(this);
			contentPane.add(btnSalva);
		}
		btnExit = new JButton("Exit");
		btnExit.setBounds(482, 510, 89, 23);
		btnExit.addActionListener(this);
		contentPane.add(btnExit);
		contentPane.add(panelContest);
		
       	// The form is handed to gestione_db after all fields exist and before it is shown, so the
       	// fields are already populated when it appears.
       	gestione_db.caricaInfo(this);
       	               
		finestra.add(contentPane);
		finestra.setLocationRelativeTo(null);
		finestra.setResizable(false);
		finestra.pack();  
	    // This call blocks because the dialog is modal. Code after the constructor call runs only
	    // once a button has disposed the dialog.
	    finestra.setVisible(true);
	} 
    
    @Override
    public void actionPerformed(ActionEvent e)
	{
		// Salva skips verificaDati. Only apostrophes in the note field are cleaned, and the other
		// text fields are saved as typed.
		if (e.getSource() == btnSalva)
		{
			String tNote = txtNote.getText();
			// Apostrophes become spaces, so a note such as "l'antenna" is saved as "l antenna".
			if(tNote.indexOf("'")!=-1) 
				txtNote.setText(tNote.replace("'"," "));
			gestione_db.salvaInfo(this);
			finestra.dispose();
		}
		else if (e.getSource() == btnExport)
		{
			try
			{			
				// Nothing is saved or exported unless every check in verificaDati passes. On
				// failure, the dialog stays open with the message boxes already shown.
				if(verificaDati() == 1)
				{
					gestione_db.salvaInfo(this);
					// The export destination is reset before each export. Only the 53 and 70
					// branches may set it again from selezionaPercorso.
					variabiliGlobali.pathexp = null;
					switch(variabiliGlobali.tipoContest)
					{ 
						case 10:
							gestione_db.esportaCabrillo();
							break;
						// Type 6 produces two exports, one for 432 and one for 1296, by calling
						// the same routine with each value.
						case 6:
							gestione_db.esportaEdiVenetoUhf(432);
							gestione_db.esportaEdiVenetoUhf(1296);
							break;
						case 51:
							gestione_db.esportaEdi();
							break;
						// The user is asked whether to change the destination. Only a YES answer
						// replaces pathexp; any other answer leaves it null for the six calls that
						// follow.
						case 53:													
							int risp2 = msgBox.boxQuestion("Il file edi sarà salvato in root.\n Vuoi cambiare destinazione?", "Esporta EDI");
							if(risp2 == JOptionPane.YES_OPTION) variabiliGlobali.pathexp = gestione_db.selezionaPercorso();
							gestione_db.esportaEdiShf(1296);
							gestione_db.esportaEdiShf(2320);
							gestione_db.esportaEdiShf(5760);
							gestione_db.esportaEdiShf(10000);
							gestione_db.esportaEdiShf(24000);
							gestione_db.esportaEdiShf(47000);							
							break;
						// Type 70 runs the same export as type 53, with 432 added as a seventh
						// value.
						case 70:													
							int risp1 = msgBox.boxQuestion("Il file edi sarà salvato in root.\n Vuoi cambiare destinazione?", "Esporta EDI");
							if(risp1 == JOptionPane.YES_OPTION) variabiliGlobali.pathexp = gestione_db.selezionaPercorso();
							gestione_db.esportaEdiShf(432);
							gestione_db.esportaEdiShf(1296);
							gestione_db.esportaEdiShf(2320);
							gestione_db.esportaEdiShf(5760);
							gestione_db.esportaEdiShf(10000);							
							gestione_db.esportaEdiShf(24000);
							gestione_db.esportaEdiShf(47000);
							break;
						// Type 100 is the only type that uses esportaCabrilloHf. Unlisted types,
						// including 2, 3 and 51, fall to esportaEdi.
						case 100:
							gestione_db.esportaCabrilloHf();
							break;
						default:
							gestione_db.esportaEdi();
							break;
					}
					// The confirmation and dispose run only when every export call returns without
					// throwing.
					msgBox.boxInfo("Fatto!", "Export edi");
	             	finestra.dispose();
				}        
			} catch (IOException e1) {
				// On an IOException, the trace is printed and the dialog stays open. The data
				// saved by salvaInfo just before the export is not undone.
				e1.printStackTrace();
			}
		}
		else
		{
			// Any other source is btnExit, which closes the dialog without saving.
			finestra.dispose();
		}
	}
	
	/**
	 * Returns 1 if every check passes and 0 otherwise. The checks do not stop at the first
	 * failure: each failing check shows its own message, clears or focuses its field and clears
	 * valid. As a side effect, the method also normalises the dates and removes apostrophes from
	 * the text fields.
	 */
	public int verificaDati()
	{
		int valid = 1;
		
		// A call made only of spaces counts as missing, because the text is trimmed before its
		// length is tested.
		if(txtCallContest.getText().trim().length() == 0) {
			msgBox.boxInfo("Manca il nominativo", "Errore call");
			txtCallContest.setText("");
			txtCallContest.requestFocus();
			valid = 0;
		}

		String tt = txtDataIni.getText();
		char [] inizio = tt.toCharArray();
		// For types 2 and 51 the end date is disabled in the form, so it is copied from the start
		// date here before the length check reads it.
		if (variabiliGlobali.tipoContest == 2 || variabiliGlobali.tipoContest == 51)
		{
			txtdataFine.setText(txtDataIni.getText());
		}
		tt = txtdataFine.getText();
		char [] fine = tt.toCharArray();		
        // Both dates must be exactly 8 characters. Their content is not checked further, so any
        // 8-character text passes.
        if(inizio.length==8 && fine.length==8) 
        {
        	// Characters 0-1, 3-4 and 6-7 are kept and joined with "/". For example, "01-06-24"
        	// becomes "01/06/24", and "01062024" would become "01/62/24".
        	String fi = "" + inizio[0]+inizio[1]+"/"+inizio[3]+inizio[4]+"/"+inizio[6]+inizio[7];
        	txtDataIni.setText(fi);
        	fi = "" + fine[0]+fine[1]+"/"+fine[3]+fine[4]+"/"+fine[6]+fine[7];
        	txtdataFine.setText(fi);
        }
        else
        {
  			// When either date has the wrong length, both dates are cleared, even if one of them
  			// was valid.
  			msgBox.boxInfo("Mancano le date del contest o sono in formato errato!", "Errore Date");
  			txtDataIni.setText("");
  			txtdataFine.setText("");
  			txtDataIni.requestFocus();
  			valid = 0;
        }    
        if(txtCat.getText().trim().length() == 0) {
			msgBox.boxInfo("Manca la categoria", "Errore Categoria");
			txtCat.setText("");
			txtCat.requestFocus();
			valid = 0;
		}
        // The contest locator is checked only for types below 100, matching the constructor, which
        // hides it for type 100.
        if(variabiliGlobali.tipoContest < 100){
        	// The trimmed locator must be 4 to 6 characters long. A locator of any other length,
        	// including an empty one, is reported as missing.
        	if(txtLocCont.getText().trim().length() < 4 || txtLocCont.getText().trim().length() > 6) {
        		msgBox.boxInfo("Manca il Locatore", "Errore Locatore");
        		txtLocCont.setText("");
        		txtLocCont.requestFocus();
        		valid = 0;
        	}
        	else
            {
              	// The uppercased text is passed to procGenerale.verificaLocatore, and any nonzero
              	// result is treated as invalid. The field itself keeps the case the user typed.
              	if(procGenerale.verificaLocatore(txtLocCont.getText().trim().toUpperCase()) != 0)
              	{
              		msgBox.boxInfo("Locatore errato", "Errore Locatore");
                  	txtLocCont.requestFocus();
                    valid = 0;
              	}
            }
        }
        // Eight free-text fields have each apostrophe replaced by a space before saving, for
        // example "Sant'Anna" becomes "Sant Anna". This does not affect the valid result.
        String tNote = txtNote.getText();
        if(tNote.indexOf("'")!=-1) 
        	txtNote.setText(tNote.replace("'"," "));
        
        tNote = txtAntenna.getText();
        if(tNote.indexOf("'")!=-1) 
        	txtAntenna.setText(tNote.replace("'"," "));
        
        tNote = txtOpe.getText();
        if(tNote.indexOf("'")!=-1) 
        	txtOpe.setText(tNote.replace("'"," "));
        
        tNote = txtQth.getText();
        if(tNote.indexOf("'")!=-1) 
        	txtQth.setText(tNote.replace("'"," "));
        
        tNote = txtOperatore.getText();
        if(tNote.indexOf("'")!=-1) 
        	txtOperatore.setText(tNote.replace("'"," "));
        
        tNote = txtIndirizzo.getText();
        if(tNote.indexOf("'")!=-1) 
        	txtIndirizzo.setText(tNote.replace("'"," "));
        
        tNote = txtCitta.getText();
        if(tNote.indexOf("'")!=-1) 
        	txtCitta.setText(tNote.replace("'"," "));
        
        tNote = txtStato.getText();
        if(tNote.indexOf("'")!=-1) 
        	txtStato.setText(tNote.replace("'"," "));
        
        // The exchange field is mandatory only for types 3 and 53 (a code) and for 10, 11 and 14
        // (a province). Other types that show the field accept it blank.
        switch(variabiliGlobali.tipoContest)
        {
        	case 3:
            case 53:
        		if(txtScambio.getText().trim().length() == 0)
              	{
              		msgBox.boxInfo("Manca il codice!", "Errore Codice");
              		txtScambio.setText("");
              		txtScambio.requestFocus();
                  	valid = 0;
              	}
                break;
            case 10:
    		case 11:
    		case 14:
    			if(txtScambio.getText().trim().length() == 0)
              	{
              		msgBox.boxInfo("Manca sigla provincia!", "Errore Provincia");
              		txtScambio.setText("");
              		txtScambio.requestFocus();
                  	valid = 0;
              	}
    			break;
    	}
        // valid is 1 only if it was never cleared by any of the checks above.
        return valid;
	}
}
