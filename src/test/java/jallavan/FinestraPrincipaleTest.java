/*
 * Drives the main window as a user would: each test builds contest databases with nuovoContest,
 * starts formPrincipale with avvia, and works its menus, dialogs and key listeners inside edt
 * blocks. It then checks labels, fields, globals in variabiliGlobali and database rows. A menu
 * item that opens a dialog goes through apri, and the dialog is found by title with attendi before
 * its buttons are clicked. generaTempo and formModale are also exercised directly, without a
 * running window.
 */
package jallavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * The jobs a user starts from the main window (JOBS.md 1, 3, 6, 8, 14, 16), driven the way the
 * program joins them: formPrincipale.main, its menus, its key listeners.
 */
class FinestraPrincipaleTest extends SupportoLog {

	/** a contest made with File > Nuovo, its serial moved on to seriale */
	private static String contest(int tipo, int freq, String loc, int seriale) {
		String db = nuovoContest(tipo, freq, "IZ0AAA", loc, "");
		// The UPDATE sets every seriale row. The value becomes the progressive shown in
		// lbProgressivo, padded to four digits, so 7 shows 0007.
		righe("UPDATE seriale SET PROGRESSIVO = " + seriale);
		return db;
	}

	@Test
	void avvioApreIlContestSceltoNellaLista() throws Exception {
		String db = contest(1, 144, "JN61FV", 7);
		formPrincipale f = avvia(db);
		edt(() -> {
			assertEquals("IZ0AAA", testo(f, "lbNominativo"));
			assertEquals("JN61FV", testo(f, "lbLocatore"));
			assertEquals("0007", testo(f, "lbProgressivo"));
			assertEquals("144", testo(f, "txtFreq"));
			assertEquals("Contest: " + db, testo(f, "lblNomeDb"));
		});
		// Opening a contest leaves an audio subfolder named after the database without .db.
		assertTrue(new File("audio", db.replace(".db", "")).isDirectory());
	}

	@Test
	void fileApriECancellaLogDb() throws Exception {
		String a = contest(1, 144, "JN61FV", 1);
		String b = contest(1, 432, "JN45AA", 3);
		// c has the same settings as a but is a separate file, so deleting it must leave a and b
		// in place.
		String c = contest(1, 144, "JN61FV", 1);
		formPrincipale f = avvia(a);

		apri(voce(f, "Apri"));
		JDialog apri = attendi("Apri contest");
		edt(() -> {
			scegli(apri, b);
			clicca(apri, "Apri contest");
		});
		edt(() -> {
			assertEquals("JN45AA", testo(f, "lbLocatore"));
			assertEquals("0003", testo(f, "lbProgressivo"));
			assertEquals("432", testo(f, "txtFreq"));
			assertEquals("Contest: " + b, testo(f, "lblNomeDb"));
		});

		apri(voce(f, "Cancella log db"));
		JDialog cancella = attendi("Cancella file contest");
		edt(() -> {
			scegli(cancella, c);
			clicca(cancella, "Cancella file");
		});
		aspetta(() -> domande.size() == 2); // the two "are you sure" questions, answered Si
		assertFalse(new File("db", c).exists());
		assertTrue(new File("db", a).exists());
		assertTrue(new File("db", b).exists());
	}

	// Veneto-UHF-SHF: F7/F8 change band (each band its serial); F9/F11 mode; F1 in the
	// locator the bearing, F4 a note; Enter in the call the bearing of the archive's locator
	// (a square, from its centre); F1 in the call clears the fields
	@Test
	void tastiFunzione() throws Exception {
		String db = contest(6, 432, "JN61FV", 5);
		// On this contest type, PROGRESSIVO_1 is the 1296 serial: F8 shows 0009, and F7 back to
		// 432 shows the 0005 set by contest.
		righe("UPDATE seriale SET PROGRESSIVO_1 = 9");
		// An archive entry in the dxcc database holding only a four-character square, which Enter
		// in the call copies into the locator field.
		righe("dxcc", "INSERT INTO LOC_CALL (CALL, LOCATORE, QTA) VALUES ('IZ5ZZZ', 'JN53', 1)");
		formPrincipale f = avvia(db);
		edt(() -> {
			JTextField call = casella(f, "txtCall");
			JTextField loc = casella(f, "txtLocatore");
			premi(call, KeyEvent.VK_F8);
			assertEquals("1296", testo(f, "txtFreq"));
			assertEquals("0009", testo(f, "lbProgressivo"));
			premi(call, KeyEvent.VK_F7);
			assertEquals("432", testo(f, "txtFreq"));
			assertEquals("0005", testo(f, "lbProgressivo"));
			premi(call, KeyEvent.VK_F11);
			assertEquals("CW", variabiliGlobali.modoContest);
			assertEquals("599", testo(f, "txtRstx"));
			premi(call, KeyEvent.VK_F9);
			assertEquals("SSB", variabiliGlobali.modoContest);
			assertEquals("59", testo(f, "txtRsrx"));
			loc.setText("JM61FV");
			premi(loc, KeyEvent.VK_F1);
			// JM61FV differs from JN61FV only in the latitude field letter, one field lower, so it
			// lies due south: 180°.
			assertEquals("180°", testo(f, "lbAngolo"));
			premi(loc, KeyEvent.VK_F4);
			assertEquals("NOTA F4", variabiliGlobali.noteQso);
			digita(call, "IZ5ZZZ");
			premi(call, KeyEvent.VK_ENTER);
			assertEquals("JN53", loc.getText());
			assertEquals("328°", testo(f, "lbAngolo"));
			call.setText("I1ABC");
			casella(f, "txtProg").setText("12");
			casella(f, "txtRstx").setText("57");
			// F1 here clears call, progressive and locator, and puts the SSB report 59 back into
			// the sent RST, since F9 left the mode at SSB.
			premi(call, KeyEvent.VK_F1);
			assertEquals("", call.getText());
			assertEquals("", testo(f, "txtProg"));
			assertEquals("", loc.getText());
			assertEquals("59", testo(f, "txtRstx"));
		});
	}

	/** Sezioni-SHF: F5 opens the band dialog (sezFrequenze); the band chosen brings its own serial. */
	@Test
	void f5SceglieLaBanda() throws Exception {
		String db = contest(53, 1296, "JN61FV", 1);
		// The 2320 band's serial in Sezioni-SHF, so choosing 2320 must show 0004.
		righe("UPDATE seriale SET PROGRESSIVO_1 = 4");
		formPrincipale f = avvia(db);
		JTextField call = casella(f, "txtCall");
		apri(() -> premi(call, KeyEvent.VK_F5));
		JDialog d = attendi("Frequenze");
		edt(() -> {
			clicca(d, "2320 MHz");
			clicca(d, "Ok");
		});
		edt(() -> {
			assertEquals("2320", testo(f, "txtFreq"));
			assertEquals("0004", testo(f, "lbProgressivo"));
		});
	}

	@Test
	void datiContestSalvatiERiletti() throws Exception {
		formPrincipale f = avvia(contest(1, 144, "JN61FV", 1));
		apri(voce(f, "Dati contest"));
		JDialog d = attendi("Dati riepilogo contest");
		edt(() -> {
			formDatiContest fd = modulo(d, formDatiContest.class);
			fd.txtNomeContest.setText("prova dati");
			fd.txtCat.setText("single");
			fd.txtCallContest.setText("iz0zzz");
			fd.txtLocCont.setText("jn62aa");
			fd.txtQth.setText("monte");
			fd.txtCall.setText("i0abc");
			fd.txtOperatore.setText("mario");
			fd.txtLocatore.setText("jn61fv");
			fd.txtCitta.setText("roma");
			// Lower-case input is saved upper case. Contest fields go to the contest's info,
			// operator fields (call, name, locator, city) to the dxcc info. The window labels then
			// take the contest call and locator.
			clicca(d, "Salva");
		});
		edt(() -> {
			assertEquals("IZ0ZZZ", testo(f, "lbNominativo"));
			assertEquals("JN62AA", testo(f, "lbLocatore"));
		});
		assertEquals(List.of("PROVA DATI,SINGLE,IZ0ZZZ,JN62AA,MONTE,I0ABC,MARIO"),
				righe("select CONTEST, CATEGORIA, CALL_C, LOCATORE_C, QTH, CALL, NOME_OP from info"));
		assertEquals(List.of("I0ABC,MARIO,JN61FV,ROMA"), righe("dxcc", "select CALL, NOME_OP, LOCATORE, CITTA from info"));

		apri(voce(f, "Dati contest"));
		JDialog d2 = attendi("Dati riepilogo contest");
		// The reopened dialog must read back what Salva stored.
		edt(() -> {
			formDatiContest fd = modulo(d2, formDatiContest.class);
			assertEquals(List.of("PROVA DATI", "IZ0ZZZ", "JN62AA", "MONTE", "I0ABC", "MARIO", "ROMA"),
					List.of(fd.txtNomeContest.getText(), fd.txtCallContest.getText(), fd.txtLocCont.getText(),
							fd.txtQth.getText(), fd.txtCall.getText(), fd.txtOperatore.getText(), fd.txtCitta.getText()));
			clicca(d2, "Exit");
		});
	}

	/** Utilita' > Chat KST: contest.xml for the chat program, then cmd.exe /C java -jar JChatHqb.jar. */
	@Test
	void chatKst() throws Exception {
		Path argomenti = Path.of("cmd.exe.argomenti");
		// The arguments of the launched command are expected in this file; deleting it first makes
		// sure the file checked comes from this run.
		Files.deleteIfExists(argomenti);
		String db = contest(1, 432, "JN45AA", 1);
		formPrincipale f = avvia(db);
		// Deleted after the window starts, so the contest.xml read below must come from the menu
		// action.
		Files.deleteIfExists(Path.of("contest.xml"));
		edt(() -> voce(f, "Chat KST - sperimentale").doClick());
		aspetta(() -> Files.exists(argomenti) && argomenti.toFile().length() > 0);
		assertEquals(List.of("/C", "java -jar JChatHqb.jar"), Files.readAllLines(argomenti));
		String xml = Files.readString(Path.of("contest.xml"));
		assertTrue(xml.contains("<locatore>JN45AA</locatore>") && xml.contains("<db>" + db + "</db>"), xml);
	}

	@Test
	void aiutoTastiFunzioneListaFasceEInfo() throws Exception {
		formPrincipale f = avvia(contest(1, 144, "JN61FV", 1));

		apri(voce(f, "Tasti Funzione"));
		JDialog h = attendi("Tasti funzione");
		edt(() -> {
			mostraImmagine(h, "img/tastihelp.jpg");
			h.dispose();
		});

		apri(voce(f, "Nuovo"));
		JDialog n = attendi("Nuovo contest");
		AbstractButton info = daEdt(() -> {
			((JComboBox<?>) campo(modulo(n, nuovoContest.class), "cbContest")).setSelectedItem("Lazio-144MHz-SSB");
			return bottone(n, "?");
		});
		assertTrue(info.isShowing());
		apri(info);
		JDialog fasce = attendi("Lista fasce");
		edt(() -> {
			mostraImmagine(fasce, "img/fasce.jpg");
			fasce.dispose();
		});
		edt(() -> clicca(n, "Annulla"));

		apri(voce(f, "Info"));
		JDialog a = attendi("Info JContestLogHQB");
		edt(() -> clicca(a, "Ok"));
		aspetta(() -> !a.isShowing());
	}

	/** After a QSO the fields clear to the mode in use: SSB/CW (F7) sends 599 and receives 59, as chosen; FM stays FM. */
	@Test
	void modoDopoIlQso() throws Exception {
		formPrincipale f = avvia(contest(2, 144, "JN61FV", 1));
		edt(() -> {
			premi(casella(f, "txtCall"), KeyEvent.VK_F7);
			registra(f, "IK0ABC", "JN61GV");
			assertEquals("SSB/CW 599 59", variabiliGlobali.modoContest + " " + testo(f, "txtRstx") + " " + testo(f, "txtRsrx"));
		});
		// A contest type 100 (HF generic log) with no locator; its mode comes from the cbModo_1
		// combo.
		formPrincipale hf = avvia(contest(100, 20, "", 1));
		edt(() -> {
			((JComboBox<?>) campo(hf, "cbModo_1")).setSelectedItem("FM");
			registra(hf, "DL1ABC", "");
			assertEquals("FM 59 59", variabiliGlobali.modoContest + " " + testo(hf, "txtRstx") + " " + testo(hf, "txtRsrx"));
		});
		// Only the HF contest's single QSO is expected in the log read here, saved with mode FM.
		assertEquals(List.of("FM"), righe("select MODO from log"));
	}

	/** A QSO typed and saved with Enter in the locator field. */
	private static void registra(formPrincipale f, String call, String loc) throws Exception {
		digita(casella(f, "txtCall"), call);
		esci(casella(f, "txtCall"));
		// A received serial is filled in before Enter in the locator saves the QSO.
		casella(f, "txtProg").setText("1");
		casella(f, "txtLocatore").setText(loc);
		premi(casella(f, "txtLocatore"), KeyEvent.VK_ENTER);
	}

	/** The clock of generaTempo shows the time of each tick. */
	@Test
	void generaTempoAggiornaLOra() throws Exception {
		JTextField ora = new JTextField();
		// The mock supplies only the clock field. run is called directly and returns after one
		// tick, so two calls 20 ms apart with millisecond format must show different texts.
		formPrincipale f = mock(formPrincipale.class);
		when(f.getTxtOra()).thenReturn(ora);
		generaTempo g = new generaTempo(f, new SimpleDateFormat("HH:mm:ss.SSS"), new GregorianCalendar());
		Thread.sleep(20);
		g.run();
		String prima = ora.getText();
		Thread.sleep(20);
		g.run();
		assertNotEquals(prima, ora.getText());
	}

	/** formModale waits for its Ok: the caller reads what was typed. */
	@Test
	void formModaleAttendeOk() throws Exception {
		// getData waits for Ok, so it runs in a FutureTask started through apri. Once the three
		// fields are filled and Ok is clicked, get returns their texts in field order, waiting at
		// most 30 seconds.
		FutureTask<String[]> dati = new FutureTask<>(() -> new formModale(null).getData());
		apri(dati);
		JDialog d = attendi("Ok");
		edt(() -> {
			List<JTextField> campi = tutti(d, JTextField.class);
			campi.get(0).setText("Mario");
			campi.get(1).setText("Rossi");
			campi.get(2).setText("Roma");
			clicca(d, "Ok");
		});
		assertEquals(List.of("Mario", "Rossi", "Roma"), Arrays.asList(dati.get(30, TimeUnit.SECONDS)));
	}

	private static void mostraImmagine(JDialog d, String file) throws Exception {
		immagine im = trova(d, immagine.class);
		assertTrue(im.isShowing());
		// img is read through campo, and its width and height are compared with the image file,
		// showing that the expected picture was loaded.
		Image img = (Image) campo(im, "img");
		BufferedImage atteso = ImageIO.read(new File(file));
		assertEquals(atteso.getWidth(), img.getWidth(null));
		assertEquals(atteso.getHeight(), img.getHeight(null));
	}
}
