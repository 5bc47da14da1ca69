/*
 * Shows a modal dialog where the operator picks a contest from a fixed list and a band, and types
 * the contest name, locator, call and sometimes an exchange code, then publishes the choices into
 * the static fields of variabiliGlobali. Choosing a contest runs one branch of a listener that
 * refills the band list, shows or hides the locator row, the exchange field, the help button and
 * the under-26 checkbox, and sets the numeric tipoContest code. On Ok, verificaDati checks the
 * inputs against that code. Only if it passes are the values read, copied to the globals with a
 * new log database name, and saved through gestXml.salvaXml. Because the dialog is modal, the
 * constructor returns only after Ok or Annulla disposes it, so callers can read getData or the
 * globals right after construction.
 */
package jallavan;

import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Acts as the listener for both the Ok and Annulla buttons; the contest combo, the band combo and
 * the help button have their own anonymous listeners.
 */
public class nuovoContest implements ActionListener{
	private JPanel contentPane;
	private JButton btnOk,btnInfo;
	private JLabel lblScambio,lblNewLabel_4,lblNewLabel_2;
	/**
	 * Contest list; its selection decides which controls are visible and what value tipoContest
	 * takes.
	 */
	private JComboBox cbContest;
	/**
	 * Band choices for the selected contest; every entry the contest listener adds is a numeric
	 * string, which actionPerformed later parses with Integer.parseInt.
	 */
	private JComboBox cbFreq;
	/**
	 * Under-26 checkbox, shown only for IAC-VHF-UHF and IAC-SHF; it sits in the same spot as
	 * txtScambio, and no contest branch shows both at once.
	 */
	private JCheckBox chSez;
	/**
	 * Exchange code whose meaning changes with the contest (section code, fascia, provincia,
	 * codice); the matching caption is set on lblScambio at the same time.
	 */
	private JTextField txtScambio;
	private JTextField nomeContest;
	private JTextField locatoreContest;
	private JTextField callContest;
    /**
     * Modal dialog owned by the frame passed to the constructor; the help button reads it to reach
     * that frame.
     */
    JDialog finestra;
	/**
	 * Results of an accepted Ok; they stay null until then, and getData returns them in the order
	 * tipo, nome, call, locatore, freq, scambio.
	 */
	String tipo=null;
	String nome=null;
	String locatore=null;
	String call=null;
	String freq=null;
	String scambio= null;
	/**
	 * Numeric code for the selected contest, set by the contest listener and read by verificaDati;
	 * 100 marks Log-generico, the only type whose locator is not checked, and every other code set
	 * here is below 100.
	 */
	int tipoContest=0;
	/**
	 * Starts at 0 for each dialog and becomes 1 on Ok when the under-26 box is ticked; it is
	 * copied to variabiliGlobali.mIt9.
	 */
	int young=0;
	/**
	 * Create the dialog.
	 */
	
	// codice nuovo contest
	
	public nuovoContest(JFrame f) {
		// Modality makes setVisible(true) at the end of this constructor block until the dialog is
		// disposed.
		finestra=new JDialog(f);
		finestra.setModal(true);
		finestra.setBounds(200, 200, 350, 400);
		finestra.setTitle("Nuovo contest");
		// With a null layout every child is placed by its own setBounds call, so positions and
		// sizes are absolute pixels; this local panel is the one added to the dialog.
		Panel contentPane=new Panel();
		contentPane.setSize(280, 280);
		contentPane.setLayout(null);
		// Hidden at start; the contest branches that use an exchange set its caption and show it.
		lblScambio=new JLabel("COD PV");
		lblScambio.setBounds(150, 120, 100, 14);
		contentPane.add(lblScambio);
		lblScambio.setVisible(false);

		txtScambio = new JTextField();
		txtScambio.setHorizontalAlignment(SwingConstants.CENTER);
		txtScambio.setBounds(150, 145, 80, 20);
		contentPane.add(txtScambio);
		txtScambio.setVisible(false);
		// Help button, shown only for Lazio-144MHz-SSB.
		btnInfo = new JButton("?");
		btnInfo.setBounds(240, 142, 25, 23);
		btnInfo.addActionListener(new ActionListener() {
		    // The owner is the JFrame given to the constructor, so the help window opens over the
		    // main frame.
		    private JFrame f = (JFrame) finestra.getOwner();
			public void ActionListener(JFrame f){this.f=f;}
                        @Override
			public void actionPerformed(ActionEvent e){
				new apriImmagine(f);
				// Puts focus back on the exchange field so the code can be typed after viewing the
				// help.
				txtScambio.requestFocus();
			}
		});
		btnInfo.setVisible(false);
		contentPane.add(btnInfo);
		// da nascondere
		chSez = new JCheckBox("YOUNG under 26");
		chSez.setBackground(new Color(204, 255, 255));
		chSez.setFont(new Font("Tahoma", Font.PLAIN, 10));
		chSez.setHorizontalAlignment(SwingConstants.LEFT);
		chSez.setBounds(150, 145, 115, 23);
		chSez.setVisible(false);
		contentPane.add(chSez);
		JLabel lblNewLabel = new JLabel("Seleziona dalla lista il tipo di contest");
		lblNewLabel.setFont(new Font("Tahoma", Font.PLAIN, 12));
		lblNewLabel.setBounds(10, 11, 250, 14);
		contentPane.add(lblNewLabel);
		JLabel lblNewLabel_1 = new JLabel("Digita il nome del contest");
		lblNewLabel_1.setFont(new Font("Tahoma", Font.PLAIN, 12));
		lblNewLabel_1.setBounds(10, 69, 150, 14);
		contentPane.add(lblNewLabel_1);
		lblNewLabel_4 = new JLabel("Freq / MHz");
		lblNewLabel_4.setFont(new Font("Tahoma", Font.PLAIN, 12));
		lblNewLabel_4.setBounds(164, 176, 100, 14);
		contentPane.add(lblNewLabel_4);

		cbFreq = new JComboBox();
		cbFreq.setBounds(162, 200, 98, 22);
		// Opens the list as soon as the mouse enters the combo, with no click needed; cbContest
		// does the same.
		cbFreq.addMouseListener(new java.awt.event.MouseAdapter() {
		    @Override
			public void mouseEntered(java.awt.event.MouseEvent arg0) {
				cbFreq.showPopup();
			}
		});
		contentPane.add(cbFreq);

		nomeContest = new JTextField();
		nomeContest.setBounds(10, 89, 250, 20);
		contentPane.add(nomeContest);
		nomeContest.setColumns(10);

		lblNewLabel_2 = new JLabel("Locatore in contest");
		lblNewLabel_2.setBounds(10, 120, 150, 14);
		contentPane.add(lblNewLabel_2);
		locatoreContest = new JTextField();
		locatoreContest.setHorizontalAlignment(SwingConstants.CENTER);
		locatoreContest.setBounds(10, 145, 125, 20);
		contentPane.add(locatoreContest);
		locatoreContest.setColumns(10);
		JLabel lblNewLabel_3 = new JLabel("Nominativo in contest");
		lblNewLabel_3.setFont(new Font("Tahoma", Font.PLAIN, 12));
		lblNewLabel_3.setBounds(10, 176, 146, 14);
		contentPane.add(lblNewLabel_3);

		callContest = new JTextField();
		callContest.setHorizontalAlignment(SwingConstants.CENTER);
		callContest.setBounds(10, 201, 125, 20);
		contentPane.add(callContest);
		callContest.setColumns(10);

		JButton btnAnn = new JButton("Annulla");
		btnAnn.setBounds(10, 241, 91, 23);
		btnAnn.addActionListener(this);
		contentPane.add(btnAnn);

		btnOk = new JButton("Ok");
		btnOk.setBounds(169, 241, 91, 23);
		btnOk.addActionListener(this);
		contentPane.add(btnOk);

		cbContest = new JComboBox();
		cbContest.setFont(new Font("Tahoma", Font.BOLD, 12));
		cbContest.setBounds(10, 36, 250, 22);
		cbContest.setEditable(false);
		cbContest.addMouseListener(new java.awt.event.MouseAdapter() {
		    @Override
			public void mouseEntered(java.awt.event.MouseEvent arg0) {
				cbContest.showPopup();
			}
		});
		// Each branch sets up the form for one contest: it empties and refills cbFreq, sets the
		// exchange caption and visibility, the help button, the locator row, the checkbox and
		// tipoContest. For example, choosing Sezioni-VHF-UHF leaves bands 144 and 432, shows the
		// field captioned COD SEZIONE and sets tipoContest to 3.
		cbContest.addActionListener(new ActionListener(){
                    @Override
				public void actionPerformed(ActionEvent e1) {
					  JComboBox tmpCombo = (JComboBox) e1.getSource();
			                  String nome= (String) tmpCombo.getSelectedItem();
			            	  // Matching is by exact item text, so these strings must equal those
			            	  // added below; an item with no branch would keep the previous
			            	  // contest's settings.
			            	  if (nome.equals("VHF-UHF-Reg-1")){
			            		  	txtScambio.setVisible(false);
				        			lblScambio.setVisible(false);
				        			btnInfo.setVisible(false);
				        			cbFreq.removeAllItems();
				        			cbFreq.addItem("50");
			            	   		cbFreq.addItem("70");
				        			cbFreq.addItem("144");
				        			cbFreq.addItem("432");
				        			cbFreq.addItem("1296");
				        			cbFreq.addItem("2320");
				        			cbFreq.addItem("5760");
				        			cbFreq.addItem("10000");
				        			cbFreq.addItem("24000");
				        			cbFreq.addItem("47000");
				        			cbFreq.addItem("76000");
				        			//chiave contest
				        			tipoContest=1;
				        			lblNewLabel_4.setText("Freq / MHz");
				        			// visibilitˆ locatore
				        			lblNewLabel_2.setVisible(true);
				        			locatoreContest.setVisible(true);
				        			chSez.setVisible(false);
				        			lblScambio.setVisible(false);
				        			
				        		}
			            	   	 else if (nome.equals("IAC-VHF-UHF")){
				        			txtScambio.setVisible(false);
				        			lblScambio.setText("COD SEZIONE");
				        			lblScambio.setVisible(false);
				        			btnInfo.setVisible(false);
				        			cbFreq.removeAllItems();
				        			cbFreq.addItem("50");
				        			cbFreq.addItem("144");
				        			cbFreq.addItem("432");
				        			cbFreq.addItem("1296");
				        			tipoContest=2;
				        			lblNewLabel_4.setText("Freq / MHz");
				        			lblNewLabel_2.setVisible(true);
				        			locatoreContest.setVisible(true);
				        			chSez.setVisible(true);
				        			// Prefills the name with IAC, overwriting what was typed;
				        			// IAC-SHF does the same, and the other branches leave the name
				        			// field as it is.
				        			nomeContest.setText("IAC");
				        		} else if (nome.equals("Pile-UP-Contest")){
				        			txtScambio.setVisible(false);
				        			lblScambio.setVisible(false);
				        			btnInfo.setVisible(false);
				        			cbFreq.removeAllItems();
				        			cbFreq.addItem("144");
				        			tipoContest=12;
				        			lblNewLabel_4.setText("Freq / MHz");
				        			// visibilitˆ locatore
				        			lblNewLabel_2.setVisible(true);
				        			locatoreContest.setVisible(true);
				        			chSez.setVisible(false);
			            	   	} else if (nome.equals("Sezioni-VHF-UHF")){
				        			// Shows the exchange field captioned COD SEZIONE; for this
				        			// code 3, verificaDati requires a non-zero number there.
				        			txtScambio.setVisible(true);
				        			lblScambio.setText("COD SEZIONE");
				        			lblScambio.setVisible(true);
				        			btnInfo.setVisible(false);
				        			cbFreq.removeAllItems();
				        			cbFreq.addItem("144");
				        			cbFreq.addItem("432");
				        			tipoContest=3;
				        			lblNewLabel_4.setText("Freq / MHz");
				        			lblNewLabel_2.setVisible(true);
				        			locatoreContest.setVisible(true);
				        			chSez.setVisible(false);
				        		} else if (nome.equals("Sezioni-SHF")){
				        			txtScambio.setVisible(true);
				        			lblScambio.setVisible(true);
				        			lblScambio.setText("COD SEZIONE");
				        			btnInfo.setVisible(false);
				        			cbFreq.removeAllItems();
				        			cbFreq.addItem("1296");
				        			cbFreq.addItem("2320");
				        			cbFreq.addItem("5760");
				        			cbFreq.addItem("10000");
				        			cbFreq.addItem("24000");
				        			cbFreq.addItem("47000");
				        			lblNewLabel_4.setText("Freq / MHz");
				        			tipoContest=53;
				        			lblNewLabel_2.setVisible(true);
				        			locatoreContest.setVisible(true);
				        			chSez.setVisible(false);
				        		} else if (nome.equals("IAC-ATV")){
				        			txtScambio.setVisible(true);
				        			lblScambio.setText("CODICE");
				        			lblScambio.setVisible(true);
				        			btnInfo.setVisible(false);
				        			cbFreq.removeAllItems();
				        			cbFreq.addItem("1296");
				        			tipoContest=52;
				        			lblNewLabel_4.setText("Freq / MHz");
				        			lblNewLabel_2.setVisible(true);
				        			locatoreContest.setVisible(true);
				        			chSez.setVisible(false);
				        		} else if (nome.equals("IAC-SHF")){
				        			txtScambio.setVisible(false);
				        			lblScambio.setVisible(false);
				        			btnInfo.setVisible(false);
				        			cbFreq.removeAllItems();
				        			cbFreq.addItem("2320");
				        			cbFreq.addItem("5760");
				        			cbFreq.addItem("10000");
				        			cbFreq.addItem("24000");
				        			cbFreq.addItem("47000");
				        			cbFreq.addItem("76000");
				        			lblNewLabel_4.setText("Freq / MHz");
				        			tipoContest=51;
				        			lblNewLabel_2.setVisible(true);
				        			locatoreContest.setVisible(true);
				        			chSez.setVisible(true);
				        			nomeContest.setText("IAC");
				        		} else if (nome.equals("Lazio-50MHz")){
				        			txtScambio.setVisible(false);
				        			lblScambio.setVisible(false);
				        			lblScambio.setText("FASCIA");
				        			btnInfo.setVisible(false);
				        			cbFreq.removeAllItems();
				        			cbFreq.addItem("50");
				        			lblNewLabel_4.setText("Freq / MHz");
				        			tipoContest=4;
				        			lblNewLabel_2.setVisible(true);
				        			locatoreContest.setVisible(true);
				        			chSez.setVisible(false);
				        		}  else if (nome.equals("Lazio-144MHz-SSB")){
				        			txtScambio.setVisible(true);
				        			lblScambio.setVisible(true);
				        			lblScambio.setText("FASCIA");
				        			// The only branch that shows the help button; the fascia value
				        			// is validated under code 5.
				        			btnInfo.setVisible(true);
				        			cbFreq.removeAllItems();
				        			cbFreq.addItem("144");
				        			lblNewLabel_4.setText("Freq / MHz");
				        			tipoContest=5;
				        			lblNewLabel_2.setVisible(true);
				        			locatoreContest.setVisible(true);
				        			chSez.setVisible(false);
			            	   	} else if (nome.equals("Veneto-UHF-SHF")){
			            	   		txtScambio.setVisible(false);
				        			lblScambio.setVisible(false);
				        			btnInfo.setVisible(false);
				        			cbFreq.removeAllItems();
				        			cbFreq.addItem("432");
				        			cbFreq.addItem("1296");
				        		
				        			lblNewLabel_4.setText("Freq / MHz");
				        			tipoContest=6;
				        			lblNewLabel_2.setVisible(true);
				        			locatoreContest.setVisible(true);
				        			chSez.setVisible(false);
			            	   	} else if (nome.equals("Veneto-VHF")){
			            	   		txtScambio.setVisible(false);
				        			lblScambio.setVisible(false);
				        			btnInfo.setVisible(false);
				        			cbFreq.removeAllItems();
				        			cbFreq.addItem("144");
				        			lblNewLabel_4.setText("Freq / MHz");
				        			tipoContest=15;
				        			lblNewLabel_2.setVisible(true);
				        			locatoreContest.setVisible(true);
				        			chSez.setVisible(false);
			            	   	} 
			            	   	else if (nome.equals("Apulia-VHF-QRP")){
				        			txtScambio.setVisible(true);
				        			lblScambio.setText("I-QRP - MQC");
				        			lblScambio.setVisible(true);
				        			btnInfo.setVisible(false);
				        			cbFreq.removeAllItems();
				        			cbFreq.addItem("144");
				        			lblNewLabel_4.setText("Freq / MHz");
				        			tipoContest=8;
				        			lblNewLabel_2.setVisible(true);
				        			locatoreContest.setVisible(true);
				        			chSez.setVisible(false);
			            	   	} 
			            	   	else if (nome.equals("Province-50Mhz")){
				        			// Province-50Mhz, Vecchiacchi-VHF-UHF and FD-Ciociaria (codes
				        			// 10, 11 and 14) share the PROVINCIA exchange, which
				        			// verificaDati checks against the database.
				        			txtScambio.setVisible(true);
				        			lblScambio.setText("PROVINCIA");
				        			lblScambio.setVisible(true);
				        			btnInfo.setVisible(false);
				        			cbFreq.removeAllItems();
				        			cbFreq.addItem("50");
				        			lblNewLabel_4.setText("Freq / MHz");
				        			tipoContest=10;
				        			lblNewLabel_2.setVisible(true);
				        			locatoreContest.setVisible(true);
				        			chSez.setVisible(false);
			            	   	} 
			            	   	else if (nome.equals("FD-Ciociaria")){
				        			txtScambio.setVisible(true);
				        			lblScambio.setText("PROVINCIA");
				        			lblScambio.setVisible(true);
				        			btnInfo.setVisible(false);
				        			cbFreq.removeAllItems();
				        			cbFreq.addItem("144");
				        			lblNewLabel_4.setText("Freq / MHz");
				        			tipoContest=14;
				        			lblNewLabel_2.setVisible(true);
				        			locatoreContest.setVisible(true);
				        			chSez.setVisible(false);
			            	   	} 
			            	   	else if (nome.equals("Vecchiacchi-VHF-UHF")){
				        			txtScambio.setVisible(true);
				        			lblScambio.setText("PROVINCIA");
				        			lblScambio.setVisible(true);
				        			btnInfo.setVisible(false);
				        			cbFreq.removeAllItems();
				        			cbFreq.addItem("144");
				        			cbFreq.addItem("432");
				        			lblNewLabel_4.setText("Freq / MHz");
				        			tipoContest=11;
				        			lblNewLabel_2.setVisible(true);
				        			locatoreContest.setVisible(true);
				        			chSez.setVisible(false);
			            	   	} 
			            	   	else if (nome.equals("FD-Sicilia-144")){
				        			txtScambio.setVisible(false);
				        			lblScambio.setText("PROVINCIA");
				        			lblScambio.setVisible(false);
				        			btnInfo.setVisible(false);
				        			cbFreq.removeAllItems();
				        			cbFreq.addItem("144");
				        			lblNewLabel_4.setText("Freq / MHz");
				        			tipoContest=13;
				        			lblNewLabel_2.setVisible(true);
				        			locatoreContest.setVisible(true);
				        			chSez.setVisible(false);
			            	   	} 
			            	   	else if (nome.equals("Contest-VHF-Sud")){
				        			txtScambio.setVisible(false);
				        			lblScambio.setVisible(false);
				        			btnInfo.setVisible(false);
				        			cbFreq.removeAllItems();
				        			cbFreq.addItem("50");
				        			cbFreq.addItem("144");
				        			lblNewLabel_4.setText("Freq / MHz");
				        			tipoContest=16;
				        			lblNewLabel_2.setVisible(true);
				        			locatoreContest.setVisible(true);
				        			chSez.setVisible(false);
			            	   	} 
			            	   	else if (nome.equals("Maratona-50Mhz")){
				        			txtScambio.setVisible(false);
				        			lblScambio.setVisible(false);
				        			btnInfo.setVisible(false);
				        			cbFreq.removeAllItems();
				        			cbFreq.addItem("50");
				        			lblNewLabel_4.setText("Freq / MHz");
				        			lblNewLabel_2.setVisible(true);
				        			locatoreContest.setVisible(true);
				        			chSez.setVisible(false);
				        			tipoContest=7;
			            	   	} 
			            	   	else if (nome.equals("Log-generico")){
			            	   		// Generic log: hides the locator row, switches the band list
			            	   		// to metre and centimetre bands and retitles it to match; code
			            	   		// 100 makes verificaDati skip the locator check.
			            	   		txtScambio.setVisible(false);
			            	   		lblScambio.setVisible(false);
			            	   		btnInfo.setVisible(false);
				        			lblNewLabel_2.setVisible(false);
				        			locatoreContest.setVisible(false);
				        			lblNewLabel_4.setText("Banda - Mt/cm");
				        			cbFreq.removeAllItems();
				        			cbFreq.addItem("160");
				        			cbFreq.addItem("80");
				        			cbFreq.addItem("30");
				        			cbFreq.addItem("40");
				        			cbFreq.addItem("20");
				        			cbFreq.addItem("17");
				        			cbFreq.addItem("15");
				        			cbFreq.addItem("12");
				        			cbFreq.addItem("10");
				        			cbFreq.addItem("6");
				        			cbFreq.addItem("4");
				        			cbFreq.addItem("2");
				        			cbFreq.addItem("70");
				        			
				        			
				        			tipoContest=100;
				        			chSez.setVisible(false);
			            	   	} 
			            	   	else if (nome.equals("IARU-ATV-Reg-1")){
			        			txtScambio.setVisible(true);
			        			lblScambio.setText("CODICE");
			        			lblScambio.setVisible(true);
			        			btnInfo.setVisible(false);
			        			cbFreq.removeAllItems();
			        			cbFreq.addItem("432");
			        			cbFreq.addItem("1296");
			        			cbFreq.addItem("2320");
			        			cbFreq.addItem("5760");
			        			cbFreq.addItem("10000");
			        			cbFreq.addItem("24000");
			        			cbFreq.addItem("47000");
			        			tipoContest=70;
			        			lblNewLabel_4.setText("Freq / MHz");
			        			lblNewLabel_2.setVisible(true);
			        			locatoreContest.setVisible(true);
			        			chSez.setVisible(false);
	            	   	} 
		            	  // Refits the dialog after the visibility changes made by the branch.
		            	  finestra.pack();
				}
        });
		// Adding the first item to the empty combo selects it and fires the listener above, so the
		// dialog opens already set up for VHF-UHF-Reg-1 with tipoContest 1; this is why the
		// listener is registered before these calls.
		cbContest.addItem("VHF-UHF-Reg-1");
		cbContest.addItem("Apulia-VHF-QRP");
		cbContest.addItem("Contest-VHF-Sud");
		cbContest.addItem("FD-Ciociaria");
		cbContest.addItem("FD-Sicilia-144");
		cbContest.addItem("IAC-VHF-UHF");
		cbContest.addItem("IAC-SHF");
		cbContest.addItem("IARU-ATV-Reg-1");
		cbContest.addItem("Lazio-50MHz");
		cbContest.addItem("Lazio-144MHz-SSB");
		cbContest.addItem("Maratona-50Mhz");
		cbContest.addItem("Pile-UP-Contest");
		cbContest.addItem("Province-50Mhz");
		cbContest.addItem("Sezioni-VHF-UHF");
		cbContest.addItem("Sezioni-SHF");
		cbContest.addItem("Vecchiacchi-VHF-UHF");
		cbContest.addItem("Veneto-VHF");
		cbContest.addItem("Veneto-UHF-SHF");
		cbContest.addItem("Log-generico");
		contentPane.add(cbContest);
		finestra.add(contentPane);
		finestra.setResizable(false);
		finestra.setLocationRelativeTo(null);
		finestra.pack();
		// Blocks here while the modal dialog is open.
		finestra.setVisible(true);
	}
	
	public String[] getData(){
		// actionPerformed reads this array back by index 0 to 5, so the order here must stay in
		// step with it.
		String info[] ={tipo,nome,call,locatore,freq,scambio};
		return info;
	}
	@Override
	public void actionPerformed(ActionEvent ae){
		// Only Ok and Annulla are registered with this listener, so the else branch handles
		// Annulla.
		if (ae.getSource()==btnOk){
			// Values are read only after validation passes; on failure the dialog stays open with
			// focus on a rejected field.
			if (verificaDati()!=0){
				nome=nomeContest.getText().trim().toUpperCase();
				locatore=locatoreContest.getText().trim().toUpperCase();
				call=callContest.getText().trim().toUpperCase();
				tipo=(String)cbContest.getSelectedItem();
				freq=(String)cbFreq.getSelectedItem();
				scambio=txtScambio.getText().trim().toUpperCase();
				// The box is read even when it is hidden, as it is for every contest except the
				// two IAC ones.
				if (chSez.isSelected())
					young=1;
				
				String info[]=this.getData();

				long tt=System.nanoTime();
				String nC=null;
				// Builds the log name from band, contest type and the current nanoTime; for
				// example, freq 144, tipo Veneto-VHF and tt 123456789 give
				// 144-Veneto-VHF-123456789, which is stored with a .db suffix.
				nC=info[4]+"-"+info[0]+"-"+String.valueOf(tt);
				variabiliGlobali.nomeDbLog=nC+".db";
				variabiliGlobali.callContest=info[2];
				variabiliGlobali.locContest=info[3];
				variabiliGlobali.nomeContest=info[1];
				// Parses the selected band entry; every list the contest listener fills holds
				// numeric strings, so this succeeds whenever a band is selected.
				variabiliGlobali.freqContest=Integer.parseInt(info[4]);
				// A value of 1 marks a confirmed new contest; Annulla sets it to 0.
				variabiliGlobali.flagScambio=1;
				variabiliGlobali.scambioContest=info[5];
				variabiliGlobali.tipoContest=tipoContest;
				variabiliGlobali.mIt9=young;
				
				// Called only after all the globals above are set; the dialog is then disposed,
				// which lets the blocked constructor return.
				gestXml.salvaXml();
				finestra.dispose();
			}
		} else {
				// Annulla leaves every global except flagScambio untouched.
				variabiliGlobali.flagScambio=0;
				finestra.dispose();
		   }
	}
	
	/**
	 * Returns 1 when every check passes and 0 otherwise. The checks don't stop at the first
	 * failure: each failing check shows its own message, and a later one can take focus from an
	 * earlier one.
	 */
	public int verificaDati(){
		int a=1;
		String tt;
	if (callContest.getText().trim().length()==0){
		msgBox.boxInfo("Manca il nominativo","Errore call");
		callContest.setText("");
		callContest.requestFocus();
		a=0;
	}
	// The locator must be 4 to 6 characters after trimming and then must make
	// procGenerale.verificaLocatore return 0; the length test gives the missing-locator message
	// for both too-short and too-long input.
	if (tipoContest<100){ // controllo solo se contest V/U/S/SHF
		if ((locatoreContest.getText().trim().length()<4) || (locatoreContest.getText().trim().length()>6)){
			msgBox.boxInfo("Manca il Locatore","Errore Locatore");
			locatoreContest.setText("");
			locatoreContest.requestFocus();
			a=0;
		}else if (procGenerale.verificaLocatore(locatoreContest.getText().trim().toUpperCase())!=0){
			msgBox.boxInfo("Locatore errato","Errore Locatore");
			locatoreContest.requestFocus();
			a=0;
		}
	}

	
	switch (tipoContest){
		case 3:
			// The || chain stops at the first true test: an empty field never reaches
			// verificaStringa, and parseInt runs only when verificaStringa returned 0. A non-empty
			// value of 0 is rejected as well.
			if ((txtScambio.getText().trim().length()==0) || procGenerale.verificaStringa(txtScambio.getText().trim())!=0 || (Integer.parseInt(txtScambio.getText().trim())==0)){
				msgBox.boxInfo("Manca il codice sezione","Errore codice sezione");
				txtScambio.setText("");
				txtScambio.requestFocus();
				a=0;
			}
		break;
	case 5:
		if ((txtScambio.getText().trim().length()==0) || procGenerale.verificaStringa(txtScambio.getText().trim())!=0 || (Integer.parseInt(txtScambio.getText().trim())==0)) {
                    msgBox.boxInfo("Manca valore Fascia","Errore codice fascia");
                    txtScambio.setText("");
                    txtScambio.requestFocus();
                    a=0;
        }
		break;
	// Cases 10, 11 and 14 fall through to the shared province check, where a return of 0 from
	// verificaProvincia counts as an unknown province.
	case 10:
		// provincia 50 mhz
	case 11:
		// vecchiacchi provincia 144
	case 14:
		// ciociaria provincia 144
		tt=txtScambio.getText().trim();
		if (gestione_db.verificaProvincia(tt)==0){
			msgBox.boxInfo("Sigla provincia non presente!","Errore sigla provincia");
			txtScambio.setText("");
			txtScambio.requestFocus();
			a=0;
		}
		break;
		// Other codes, including those that show the exchange field such as 8, 52, 53 and 70, get
		// no exchange check.
		default: break;
	}
	
	return a;
	}

}
