/*
 * Shows a modal dialog that lists every entry in the folder variabiliGlobali.path and lets the
 * user either open one as the current contest log or delete it, depending on the mode flag.
 * Choosing an entry stores its file name in selezione and enables btnApri. Pressing btnApri either
 * publishes the choice through variabiliGlobali.nomeDbLog and flagScambio, or, after two
 * confirmations, passes the name to gestione_db.cancellaFileDb. The optional btnNuovo runs
 * nuovoContest and closes this dialog when flagScambio reads 1 afterwards. Because the dialog is
 * modal, the constructor returns only after it is closed, so callers read the shared variables
 * right after construction.
 */
package jallavan;

import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
 * Gestisce la finestra per aprire o cancellare un contest
 */
public class apriContest implements ActionListener{
	private Panel contentPane;
    private JDialog finestra;
	private DefaultListModel listLocat;
	private JButton btnApri;
	private JButton btnNuovo;
	private String percorso;
	private String selezione;
	/**
	 * True for open mode, false for delete mode; it picks the title, the button text and what
	 * btnApri does when pressed.
	 */
	private Boolean flApri;
	/**
	 * flag shows or hides btnNuovo; fla is stored in flApri and selects the mode.
	 */
	public apriContest(JFrame f,Boolean flag, Boolean fla) {
		
		flApri=fla;
		finestra = new JDialog(f);
		// creiamo la finestra (dialog)
		finestra.setModal(true);
		finestra.setBounds(200, 200, 565, 185);
		if(flApri){
			finestra.setTitle("Apri contest");
		}
		else {
			finestra.setTitle("Cancella file contest");
		}
		Panel contentPane = new Panel();
		contentPane.setBounds(200, 200, 565, 160);
		contentPane.setLayout(null);
		// creo l'elemento listLocat e lo addo al pannello
		listLocat = new DefaultListModel();
		final JList list = new JList(listLocat);
		list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// qui dobbiamo gestire la selezione 
				String ttp = (String) list.getSelectedValue();
				// Entries read "name @ dd/MM/yyyy", so the text before the first '@', trimmed, is
				// the bare file name; for an entry "log1 @ ..." selezione becomes "log1".
				String[] tp = ttp.split("@");
				selezione = tp[0].trim();
				// In delete mode the log currently named in variabiliGlobali.nomeDbLog cannot be
				// chosen, so the button is disabled whenever that entry is selected.
				if (!flApri){
					if (!(variabiliGlobali.nomeDbLog.equals(selezione))) {
						btnApri.setEnabled(true);	
					} else {
						btnApri.setEnabled(false);
					}
				} else btnApri.setEnabled(true);
								
			}});
            
		list.setBounds(10, 11, 400, 140);
        JScrollPane scrollTab = new JScrollPane(list);
        scrollTab.setBounds(10, 11, 400, 140);
        contentPane.add(scrollTab);
        if(flApri){
        btnApri = new JButton("Apri contest");}
        else {btnApri = new JButton("Cancella file");
        }
        btnApri.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
			}});
    	btnApri.setFont(new Font("Tahoma", Font.BOLD, 13));
    	btnApri.setBounds(419, 127, 135, 25);
		btnApri.addActionListener(this);
		// Stays disabled until the selection listener has filled selezione.
		btnApri.setEnabled(false);
	    contentPane.add(btnApri);
        // e la popoliamo...
	    File di = new File(variabiliGlobali.path);
	    File[]fl = di.listFiles();
	    SimpleDateFormat datForm = new SimpleDateFormat("dd/MM/yyyy");
        if(fl.length != 0) {
		   for (int i = 0; i < fl.length; i++) {
	    		// Each entry shows the file name plus its last-modified day, which the selection
	    		// listener strips off again.
	    		long nrDat = fl[i].lastModified();
	    		Date dt = new Date(nrDat) ;
	    		listLocat.addElement(fl[i].getName()+" @ "+datForm.format(dt));
			}
    	}
		finestra.getContentPane().add(contentPane);
		JLabel lblInfo = new JLabel("Seleziona un file");
		lblInfo.setHorizontalAlignment(SwingConstants.CENTER);
		lblInfo.setFont(new Font("Tahoma", Font.PLAIN, 15));
		lblInfo.setBounds(419, 47, 129, 22);
		contentPane.add(lblInfo);
		JLabel lblDallaLista = new JLabel("dalla lista");
		lblDallaLista.setHorizontalAlignment(SwingConstants.CENTER);
		lblDallaLista.setFont(new Font("Tahoma", Font.PLAIN, 15));
		lblDallaLista.setBounds(419, 80, 129, 22);
		contentPane.add(lblDallaLista);
	    btnNuovo = new JButton("Nuovo contest");
		btnNuovo.setFont(new Font("Tahoma", Font.BOLD, 13));
		btnNuovo.setEnabled(true);
		btnNuovo.setVisible(flag);
		btnNuovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// se si chiude senza cliccare ok non fa nulla...
				variabiliGlobali.flagScambio = 0;
				new nuovoContest(f);
				// qui se nuovo contest non ha dato esito positivo non deve chiudere la finestra.
				if(variabiliGlobali.flagScambio == 1){
					variabiliGlobali.flagScambio = 2;
					finestra.dispose();
				}
			}
		});
	btnNuovo.setBounds(419, 11, 135, 25);
    contentPane.add(btnNuovo);
		
    finestra.setLocationRelativeTo(null);
	finestra.setResizable(false);
	finestra.pack();
	// Blocks here, because the dialog is modal, until a button calls dispose or the window is
	// closed.
	finestra.setVisible(true);

	}	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource()==btnApri){
			if (flApri) {
				// Open mode only publishes the choice; flagScambio 1 tells the caller that a log
				// was picked.
				variabiliGlobali.nomeDbLog=selezione;
				variabiliGlobali.flagScambio = 1;
			 } 
			else {
					// Deletion needs two YES answers in a row; any other answer skips it, and the
					// dialog closes either way.
					if (msgBox.boxQuestion("ATTENZIONE; Sei sicuro di cancellare il log: " + selezione+"?","Cancellazione log") == JOptionPane.YES_OPTION){
						if (msgBox.boxQuestion("ATTENZIONE; tutti i qso andranno persi. \r\n Vuoi continuare?","Cancellazione log") == JOptionPane.YES_OPTION){
					        File cartelladb=new File(variabiliGlobali.path);
					        try {
								// An IOException is only printed; the dialog still closes below.
								gestione_db.cancellaFileDb(cartelladb, selezione);
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
					}
			    }
			finestra.dispose();
		} else 
			finestra.dispose();	
	}

}
