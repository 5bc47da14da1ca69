/*
 * Builds a modal dialog that lists the logged QSOs in a table and lets the user edit a selected
 * row, export the log as text and play back a recording attached to the row. The constructor picks
 * the table columns from variabiliGlobali.tipoContest, loads the rows from gestione_db and wires
 * each button to an anonymous listener; only the exit button goes through this class's
 * actionPerformed. A row click stores the row's serial and frequency in idMod and idFreq and, when
 * the audio cell is positive, the recording path in fileAudioQso. Playback runs on its own thread,
 * isPlaying and isPause track its state, and actions that rebuild the table or close the dialog
 * stop playback first.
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
import java.util.Vector;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

public class formLista implements ActionListener{

	private JButton btnModifica;
	private JButton btnExpAscii;
	   public JCheckBox chAllFreq;
	private JPanel panelAudio; 
	private DefaultTableModel mod;
    private JTable tabella;				
	/**
	 * Modal dialog owned by the frame passed to the constructor; because it is modal,
	 * setVisible(true) at the end of the constructor blocks until the dialog is disposed.
	 */
	JDialog finestra;
	/**
	 * Serial (column 2) and frequency (column 4) of the last clicked row, parsed as integers and
	 * handed to formModifica.
	 */
	int idMod;
	int idFreq;
	public ascoltaQso playQso = new ascoltaQso();
	
	/**
	 * Full path of the clicked row's recording, or an empty string when the row has none; playBack
	 * loads from it.
	 */
	public String fileAudioQso;
	public int flAudio;
	private AudioPlayer player = new AudioPlayer( );
    private Thread playbackThread;

    private PlayingTimer timer;                   // execute the timer in a thread
    /**
     * True from playBack until resetControls runs on the event thread; listeners check it before
     * calling stopPlaying, which needs the timer and thread that playBack creates.
     */
    private boolean isPlaying = false;
    /**
     * True only between pausePlaying and the next resume, seek or stop; the Pause button uses it
     * to choose between pausing and resuming.
     */
    private boolean isPause = false;
    public JLabel labelTimeCounter = new JLabel("000");
    public JLabel labelDuration = new JLabel("00:00:00");
    public JLabel lbAudio; 
    public JButton buttonPlay = new JButton("Play");  
    public JButton buttonPause = new JButton("Pause");  
    public JButton stepDown = new JButton("-5");
    public JButton stepUp = new JButton("+5");
	private final JLabel lblFile = new JLabel("File: ");
	private final JLabel lbNomeAudio = new JLabel(" - ");  

	
	//Costruttore
	public formLista(JFrame f){
		//	mi preparo il contenitore: una finestra del tipo JDialog
		finestra = new JDialog(f);
		
	    //preparo finestra dettagli
		finestra.setModal(true);		
		// Height 515 leaves room for the table, the button bar at y 403 and the audio panel that
		// ends at y 504.
		finestra.setBounds(100, 100, 800, 500+15);
		finestra.setTitle("Elenco QSO");
		
	    //preparo il pannello
		Panel contentPane = new Panel();
		contentPane.setBounds(100, 100, 800, 500+15);
		// Null layout: every child is placed by its own setBounds, so moving a control means
		// editing its coordinates.
		contentPane.setLayout(null);	
		
	    //preparo il pannello di pulsantiera
		JPanel panel = new JPanel();
		panel.setBounds(10, 403, 780, 45);
		contentPane.add(panel);
		panel.setLayout(null);
		
	    //preparo il pulsante ESCI
		JButton btnEsci = new JButton("Esci");
		btnEsci.setBounds(688, 11, 91, 23);
		btnEsci.addActionListener(this);
		panel.add(btnEsci);
		
	    //preparo il pulsante "Modifica"
		btnModifica = new JButton("Modifica");
		btnModifica.setBounds(592, 11, 91, 23);
		btnModifica.setEnabled(false);
		final JFrame padre = f;
		btnModifica.addActionListener(new ActionListener() {
									private JFrame f = padre;
									public void ActionListener(JFrame f)
									{
									   this.f=f;
									}
									@Override
						            public void actionPerformed(ActionEvent e)
						            {
										// Playback stops before the edit dialog opens and the
										// table is rebuilt.
										if(isPlaying){stopPlaying();}
										// freqContest is saved and written back if formModifica
										// changed it, so the global frequency keeps its pre-edit
										// value once the edit returns.
										int tmpFreq=variabiliGlobali.freqContest;
										new formModifica(f,idMod,idFreq);
										if(tmpFreq!=variabiliGlobali.freqContest){
											variabiliGlobali.freqContest=tmpFreq;
										}
										// The model is emptied and refilled from the database so
										// the edited row shows; if no rows come back, Modifica is
										// disabled because there is no row left to edit.
										procGenerale.svuotaTabella(mod);
										gestione_db.aggiornaRigaLista(mod);
										if(mod.getRowCount()==0){btnModifica.setEnabled(false);}
								
						            }
						        });
		panel.add(btnModifica);
		
	    //bottone Esporta in formato ASCII
		btnExpAscii = new JButton("Exp ASCII");
		btnExpAscii.setBounds(10, 11, 91, 23);
		btnExpAscii.addActionListener(new ActionListener() {
						            @Override
						            public void actionPerformed(ActionEvent e)
						            {
										if(isPlaying){stopPlaying();}	
						            	try {
											// The export runs before the confirmation box; an
											// IOException skips the box and only prints the stack
											// trace.
											gestione_db.esportaAscii();
											msgBox.boxInfo("Fatto!","Export txt");
										} catch (IOException e1) {
												e1.printStackTrace();
											}
						            }
						        });	
		
		panel.add(btnExpAscii);
		//checkbox: vengono caricati tutti i qso senza tener conto della frequenza 
		chAllFreq = new JCheckBox("Mostra tutti i QSO");
		chAllFreq .addActionListener(new ActionListener() {
					            @Override
					            public void actionPerformed(ActionEvent e)
					            {	
				                  if(isPlaying){stopPlaying();}
						    	   // The flag is set before the model is cleared and refilled, so
						    	   // the reload runs with the new value: 1 when checked, 0 when
						    	   // not.
						    	   if(chAllFreq.isSelected())
					    	       {
					    		     variabiliGlobali.flagScambio=1;
					    	       }
					    	       else
					    	       {
					    	    	   variabiliGlobali.flagScambio=0;
					    	       }
						    	   
								  procGenerale.svuotaTabella(mod);
								  gestione_db.aggiornaRigaLista(mod);
					            }
					        });	
		chAllFreq.setBounds(107, 11, 143, 23);
		chAllFreq.setVisible(false);
		// The checkbox is shown only for contest types 51, 53, 7 and 70; for the others it stays
		// hidden and flagScambio is not changed here.
		if(variabiliGlobali.tipoContest==51||variabiliGlobali.tipoContest==53||variabiliGlobali.tipoContest==7||variabiliGlobali.tipoContest==70){chAllFreq.setVisible(true);}
		panel.add(chAllFreq);
		contentPane.add(panel);
		
        //
        //preparo la TABELLA con i nomi delle colonne
        //
		Vector<String> testaCol = new Vector<>();
        // Eight columns shared by every contest type; the switch adds four or six more, and note,
        // audio and file always close the list, giving 15 or 17 columns.
        testaCol.add("Date");
        testaCol.add("Time");
        testaCol.add("Ser");
        testaCol.add("Call");
        testaCol.add("Freq");
        testaCol.add("Mod");
        testaCol.add("Rx");
        testaCol.add("Tx");

        //switch per inserire le colonne specifiche del tipo di contest
	  
	    switch(variabiliGlobali.tipoContest) 
	    {
	         // Each case appends its contest-specific columns; cases 52 and 70 share one list, and
	         // only they and 53 add six columns instead of four.
	         case 3: //cqww
	        	     testaCol.add("Prog");
	     	         testaCol.add("Grid");
	     	         testaCol.add("Qrb");
	     	         testaCol.add("SEZ");
	     	         break;
	         case 4: //cqwpx
	        	     testaCol.add("Prog");
	     	         testaCol.add("Grid");
	     	         testaCol.add("Punti");
	     	         testaCol.add("MOLT");
	     	         break;
	         case 5://arrl field day 
	        	     testaCol.add("Prog");
	     	         testaCol.add("Grid");
	     	         testaCol.add("Punti");
	     	         testaCol.add("FASCIA");
	     	         break;
	         case 7://11 meter 
	        	     testaCol.add("Punti");
	     	         testaCol.add("Grid");
	     	         testaCol.add("Qrb");
	     	         testaCol.add("Dxcc");
	        	     break;
	         case 8://albeni contest 
	        	     testaCol.add("Prog");
	     	         testaCol.add("Grid");
	     	         testaCol.add("Qrb");
	     	         testaCol.add("Molt");	
	     	         break;
	         case 10://arrl 10 meter 
	     	         testaCol.add("Prog");
	     	         testaCol.add("Grid");
	     	         testaCol.add("Punti");
	     	         testaCol.add("PROV");
	     	         break;
	         case 11:// lombardia1
	  	             testaCol.add("Prog");
	  	             testaCol.add("Qrb");
	  	             testaCol.add("Dxcc");
	  	             testaCol.add("PV");
	  	             break;
	         case 14:// mini contest provincia di chieti  
	     	         testaCol.add("Prog");
	     	         testaCol.add("Grid");
	     	         testaCol.add("Qrb");
	     	         testaCol.add("PROV");
	     	         break;   	 
	         case 52:
	         case 70:    // coppa italia a punti 
	        	     testaCol.add("Prog");
	     	         testaCol.add("Grid");
	     	         testaCol.add("Qrb");
	     	         testaCol.add("Punti");
	     	         testaCol.add("Dxcc");
	     	         testaCol.add("Atv");
	     	         break;
	         case 53:
	                 testaCol.add("Prog");
	 	             testaCol.add("Grid");
	 	             testaCol.add("Qrb");
	 	             testaCol.add("Punti");
	 	             testaCol.add("SEZ");
	 	             testaCol.add("Dxcc");
	 	             break;
	     	         		 
	         default: 
	            	testaCol.add("Prog");
		            testaCol.add("Grid");
		            testaCol.add("Qrb");
		            testaCol.add("Dxcc");
		            break;
	    }

	    //tutti i tipi di contest
	    testaCol.add("note");
	    testaCol.add("audio");
	    testaCol.add("file");
	      
	    //leggo i dati dal db
	    Vector<Vector<String>> datiRighe= gestione_db.leggiRigaLista();
            	      
	    //creo il modello con i dati
	    mod = new DefaultTableModel(datiRighe,testaCol);
	      
	    //imposto i dati
	    tabella = new JTable();      
	    //applico il model
	    tabella = new JTable(mod);
	        
	    //1 colonna ridimensionabile
	    tabella.getColumnModel().getColumn(0).setResizable(true);
	    // Widths are set for columns 0 to 14, so every layout needs at least 15 columns. In the
	    // 15-column layouts indices 13 and 14 are audio and file, shrunk to width 1; in the
	    // 17-column layouts (52, 70, 53) those widths fall on other columns and the last two keep
	    // the default width.
	    tabella.getColumnModel().getColumn(0).setPreferredWidth(100); 
	    tabella.getColumnModel().getColumn(1).setPreferredWidth(80);  
	    tabella.getColumnModel().getColumn(2).setPreferredWidth(50); 
	    tabella.getColumnModel().getColumn(3).setPreferredWidth(100); 
	    tabella.getColumnModel().getColumn(4).setPreferredWidth(60); 
	    tabella.getColumnModel().getColumn(5).setPreferredWidth(40);
	    tabella.getColumnModel().getColumn(6).setPreferredWidth(40);
	    tabella.getColumnModel().getColumn(7).setPreferredWidth(40);
	    tabella.getColumnModel().getColumn(8).setPreferredWidth(40);
	    tabella.getColumnModel().getColumn(9).setPreferredWidth(80);
	    tabella.getColumnModel().getColumn(10).setPreferredWidth(50);
	    tabella.getColumnModel().getColumn(11).setPreferredWidth(50);
	    tabella.getColumnModel().getColumn(12).setPreferredWidth(100);
	    tabella.getColumnModel().getColumn(13).setPreferredWidth(1);   
	    tabella.getColumnModel().getColumn(14).setPreferredWidth(1);   


	    //evento click sulla TABELLA
	    tabella.addMouseListener(new MouseAdapter() {
					            @Override
					            public void mouseClicked(MouseEvent e)
					            {
						            // Reads the Ser cell of the selected row; the cell must hold
						            // an integer string or parseInt throws.
						            String tmp=(String)tabella.getValueAt(tabella.getSelectedRow(), 2);
						            idMod=Integer.parseInt(tmp);
						            tmp=(String)tabella.getValueAt(tabella.getSelectedRow(), 4);
						            idFreq=Integer.parseInt(tmp);
						            
						            btnModifica.setEnabled(true);//abilita modifica 
						            // The second-to-last column holds the audio count and any
						            // value above 0 means a recording exists; in a 15-column table
						            // this is index 13 and the file name is index 14.
						            tmp=(String)tabella.getValueAt(tabella.getSelectedRow(), tabella.getColumnCount()-2);
						            //devo verificare se esiste l'audio
						            System.out.println(tmp);
						            if(Integer.parseInt(tmp)>0)
						            {	
						            	//audio presente
						            	tmp=(String)tabella.getValueAt(tabella.getSelectedRow(), tabella.getColumnCount()-1);
						            	// Example: a file cell of qso12 shows qso12.aif and sets
						            	// fileAudioQso to pathAudio followed by qso12.aif; the
						            	// path is joined as given, with no separator added.
						            	lbNomeAudio.setText(tmp+".aif");
				            			fileAudioQso=variabiliGlobali.pathAudio+tmp+".aif";    
				        				buttonPlay.setEnabled(true);
				        				buttonPause.setEnabled(true);
				        				stepDown.setEnabled(true);
				        				stepUp.setEnabled(true);
				        				labelDuration.setVisible(true);
				        				labelTimeCounter.setVisible(true);
						            }
						            else{
						   				// No recording: all playback controls are disabled and the
						   				// path is cleared, so Play cannot start on the previous
						   				// row's file.
						   				buttonPlay.setEnabled(false);
						   				buttonPause.setEnabled(false);
						   				stepDown.setEnabled(false);
						   				stepUp.setEnabled(false);
				        				labelDuration.setVisible(false);
				        				labelTimeCounter.setVisible(false);
						            	lbNomeAudio.setText(" - ");
						            	fileAudioQso="";
						            }
					            }
					        });	
	      
	    //preparo l'area di scorrimento
	    JScrollPane scrollTab;
	    scrollTab = new JScrollPane(tabella);
	    scrollTab.setBounds(10, 11, 780, 381);  
	    contentPane.add(scrollTab);

		// Centres the dialog on the screen, replacing the position given by setBounds.
		finestra.setLocationRelativeTo(null);
	    finestra.getContentPane().add(contentPane);
		
		//pannello audio
		
		panelAudio = new JPanel();
		panelAudio.setBackground(new Color(255, 248, 220));
		panelAudio.setBounds(10, 459, 780, 45);
		contentPane.add(panelAudio);
		panelAudio.setLayout(null);
		
	      JLabel label = new JLabel("Durata");
	      label.setHorizontalAlignment(SwingConstants.LEFT);
	      label.setFont(new Font("Dialog", Font.BOLD, 12));
	      label.setBounds(215, 11, 46, 23);
	      panelAudio.add(label);

	      labelDuration.setFont(new Font("Dialog", Font.BOLD, 12));         //  durata audio
	      labelDuration.setBounds(271, 11, 62, 23);
	      panelAudio.add(labelDuration);
	                               

	      labelTimeCounter.setHorizontalAlignment(SwingConstants.CENTER);
	      labelTimeCounter.setFont(new Font("Dialog", Font.BOLD, 12));     //  contasecondi
	      labelTimeCounter.setBounds(359, 11, 56, 23);
	      panelAudio.add(labelTimeCounter);

	      stepDown.setFont(new Font("Dialog", Font.BOLD, 12));
	      stepDown.setBounds(424, 11, 78, 23);
	      stepDown.addActionListener(new ActionListener() 
	      {
	          @Override
	          public void actionPerformed(ActionEvent e) 
	          {
	        	  // The -5 button seeks back through indietro, which does nothing unless playback
	        	  // is running.
	        	  indietro();  
	          }
	      });
	      
	      panelAudio.add(stepDown);
	      
	      buttonPlay.setFont(new Font("Dialog", Font.BOLD, 12));
	      buttonPlay.setEnabled(false);
	      buttonPlay.setBounds(505, 11, 78, 23);
	      
	      buttonPlay.addActionListener(new ActionListener()     
	      {
	          public void actionPerformed(ActionEvent e) 
	          {
	              // Play toggles: with nothing playing it starts playBack, otherwise it stops;
	              // playBack relabels the button Stop.
	              if (!isPlaying) 
	              {
	                  playBack();
	              } 
	              else 
	              {
	            	  stopPlaying();   
	              }
	          }
	      });

	      panelAudio.add(buttonPlay);

	      buttonPause.setFont(new Font("Dialog", Font.BOLD, 12));
	      buttonPause.setEnabled(false);
	      buttonPause.setBounds(593, 11, 78, 23);
	      buttonPause.addActionListener(new ActionListener() 
	      {
	          public void actionPerformed(ActionEvent e) 
	          {
	              // Pause toggles on isPause; pausePlaying ignores the press when nothing is
	              // playing.
	              if (!isPause) 
	              {
	            	  pausePlaying();
	              } 
	              else 
	              {
	            	  resumePlaying();
	              }
	          }
	      });

	      panelAudio.add(buttonPause);
	      
	      stepUp.setFont(new Font("Dialog", Font.BOLD, 12));        // Bottone +5
	      stepUp.setBounds(675, 11, 78, 23);
	      stepUp.addActionListener(new ActionListener() 
	      {
	          @Override
	          public void actionPerformed(ActionEvent e) 
	          {
	        	  avanti();
	          }
	      });
	      
	      panelAudio.add(stepUp); 
	      
	      //disabilito
	      stepDown.setEnabled(false);
	      stepUp.setEnabled(false);
	      panelAudio.setEnabled(false);
	      
	      
	      lblFile.setHorizontalAlignment(SwingConstants.LEFT);
	      lblFile.setFont(new Font("Dialog", Font.BOLD, 12));
	      lblFile.setBounds(10, 11, 46, 23);
	      panelAudio.add(lblFile);
	      
	      lbNomeAudio.setFont(new Font("Dialog", Font.BOLD, 12));
	      lbNomeAudio.setBounds(66, 11, 125, 23);
	      panelAudio.add(lbNomeAudio);
	      
	      //fine pannello audio
	      
	      
		
	    //configuro e visualizzo la finestra
	    finestra.addWindowListener(new WindowAdapter() {
	    	@Override
	    	public void windowClosing(WindowEvent e) {
	    		// Closing from the title bar stops playback, as Esci does through actionPerformed.
	    		if(isPlaying){stopPlaying();}
	    	}
	    });
	    finestra.setResizable(false);	
	    finestra.pack();
	    finestra.setVisible(true);
}
	
	//***********  fine costruttore ****************************
	
	public void actionPerformed(ActionEvent e)
	{
		
		// Only btnEsci registers this listener; the other buttons use anonymous listeners, so in
		// practice the final branch runs, stopping any playback and disposing the dialog, which
		// lets the blocked constructor call return.
		if(e.getSource()==btnModifica){  
		   }
		else if (e.getSource()==btnExpAscii){
			  if(isPlaying){stopPlaying();}	
			  finestra.dispose();
		}
		else
		{
			  if(isPlaying){stopPlaying();}	
			  finestra.dispose();
		}
	}
	

    
    
    /*****
     * 
     * ascoltaQso
     * 
     */ 
    private void playBack() 
    {
        // create the audio stopwatch and run it in a thread
        timer = new PlayingTimer(labelTimeCounter);
        timer.start();
	
        // isPlaying is set on the calling thread before the playback thread starts, so a second
        // Play press stops instead of starting again.
        isPlaying = true;
	
        // start playing the audio file in a separate thread
        playbackThread = new Thread
        (
                new Runnable() 
                {
                    public void run() 
                    {
                        try 
                        {
                        	buttonPlay.setText("Stop");
                        	buttonPlay.setEnabled(true); 
                        	buttonPause.setText("Pause");
                        	buttonPause.setEnabled(true); 
                            
                            // The clip is loaded and passed to the timer before play() is called;
                            // the duration label is filled from the loaded clip.
                            player.load(fileAudioQso);
                            timer.setAudioClip(player.getAudioClip());

                            labelDuration.setText(player.getClipLengthString());
                           
                            player.play();
                            // resetControls runs once play() returns; each failure path below also
                            // calls it before showing the exception in a message box.
                            resetControls();
                        } 
                        catch (UnsupportedAudioFileException ex) 
                        {
                        	resetControls();
                            ex.printStackTrace();
                            msgBox.boxInfo("File audio non ascoltato:\n" + ex, "Ascolta QSO");
                        } 
                        catch (LineUnavailableException ex) 
                        {
                        	resetControls();
                            ex.printStackTrace();
                            msgBox.boxInfo("File audio non ascoltato:\n" + ex, "Ascolta QSO");
                        } 
                        catch (IOException ex) 
                        {
                        	resetControls();
                            ex.printStackTrace();
                            msgBox.boxInfo("File audio non ascoltato:\n" + ex, "Ascolta QSO");
                        }
                    }
                }
        );
        playbackThread.start();
    }
	
    private void stopPlaying() 
    {
        // Clears the pause state, resets and interrupts the timer, stops the player and interrupts
        // the playback thread; isPlaying is not cleared here, resetControls clears it.
        isPause=false;
    	buttonPause.setText("Pause");
    	buttonPause.setEnabled(false); 
    	timer.reset();
        timer.interrupt();
        player.stop();
        playbackThread.interrupt();
    }

    private void pausePlaying() 
    {
        if(!isPlaying){return;} // Pause prima di Play
    	buttonPause.setText("Resume");
        isPause=true;	                       
        player.pause();
        timer.pauseTimer();
        // Each control method changes the player and timer first and then interrupts the playback
        // thread; resume and both seeks end the same way.
        playbackThread.interrupt();
    }

    /**
     * Has no isPlaying check of its own; it is reached only when isPause is true, which
     * pausePlaying sets only while playing.
     */
    private void resumePlaying() 
    {
    	buttonPause.setText("Pause");
        isPause=false;	                        
        player.resume();
        timer.resumeTimer();
        playbackThread.interrupt();
    }
            
    private void avanti() 
    {
        if(!isPlaying){return;}
    	buttonPause.setText("Pause");
    	isPause=false;
        // Moves the player by 5 and resumes both player and timer, so a seek made while paused
        // also restarts playback.
        player.avanti(5);
        player.resume();
        timer.resumeTimer();
        playbackThread.interrupt();
    }

    
    private void indietro() 
    {
        if(!isPlaying){return;}
    	buttonPause.setText("Pause");
    	isPause=false;
        // Same steps as avanti, but passes -5 to player.indietro.
        player.indietro(-5);
        player.resume();
        timer.resumeTimer();
        playbackThread.interrupt();
    }
    
    
    
    private void resetControls() 
    {
    	// The timer is reset and interrupted on the calling thread; only the Swing state goes
    	// through invokeLater, so isPlaying stays true until the event thread runs that task.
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
    
    //******************* fine metodi ascoltaQso
    
}
