package jallavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mockStatic;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.sound.sampled.AudioSystem;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

/**
 * Jobs 15 and 13: Configura > Registra QSO, Singolo qso records a QSO from the sound card (the
 * paced stand-in: 8 kB a second) from the first key of the call to Enter, into
 * audio/contest/serial_CALL_freq.aif, a portable call's "/" as "-", as salvaDati names it; then
 * Utilita' > Elenco QSO finds it on the clicked row (Sezioni-SHF: its audio columns come after
 * six of the type's) and plays it: Play, Pause and Resume, -5 and +5, Stop; Pause, -5 and +5 before
 * Play do nothing.
 */
class ElencoQsoAudioTest extends SupportoLog {

	/** the playing timer's counter */
	private static int secondi(formLista l) {
		// The label holds three digits, e.g. "007".
		return Integer.parseInt(l.labelTimeCounter.getText());
	}

	@Test
	void registraEAscoltaUnQsoPortatile() throws Exception {
		formPrincipale f = avvia(nuovoContest(53, 1296, "IK0XYZ", "JN61FV", "1001"));
		edt(() -> {
			voce(f, "Registra QSO").doClick();
			voce(f, "Singolo qso").doClick();
		});
		// The first click of Registra QSO leaves AUDIO at 1 in dxcc's info.
		assertEquals(List.of("1"), righe("dxcc", "select AUDIO from info"));
		JTextField call = casella(f, "txtCall"), loc = casella(f, "txtLocatore"), codice = casella(f, "txtCodScambio");
		edt(() -> digita(call, "F/IK0ABC/P")); // the first key starts the recording
		assertEquals("AUDIO ON", daEdt(() -> testo(f, "lbInfoAudio")));
		// About 12 s at 8 kB a second is about 96 kB, inside the size range checked below.
		Thread.sleep(12_000);
		edt(() -> {
			esci(call);
			casella(f, "txtProg").setText("5");
			loc.setText("JN61GV");
			codice.setText("1002");
			premi(loc, KeyEvent.VK_ENTER);
			premi(codice, KeyEvent.VK_ENTER);
		});
		// The capture threads must finish writing the file before its size and the log row are
		// read.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof registraQso.CaptureThread) t.join(10_000);
		}
		assertEquals("AUDIO OFF", daEdt(() -> testo(f, "lbInfoAudio")));
		// NOMEAUDIO is serial_call_freq, with the call's "/" written as "-".
		assertEquals(List.of("1,F/IK0ABC/P,1,1_F-IK0ABC-P_1296"), righe("select SERIALE, CALL, AUDIO, NOMEAUDIO from log"));
		File aif = new File(variabiliGlobali.pathAudio, "1_F-IK0ABC-P_1296.aif");
		assertTrue(aif.length() > 40_000 && aif.length() < 200_000, aif + ": " + aif.length() + " bytes");

		rispondi("Vuoi procedere al ricalcolo", 1);
		apri(voce(f, "Elenco QSO"));
		JDialog d = attendi("Elenco QSO");
		formLista l = modulo(d, formLista.class);
		edt(() -> {
			clicRiga(trova(d, JTable.class), 0);
			assertTrue(tutti(d, JLabel.class).stream().anyMatch(x -> x.getText().equals("1_F-IK0ABC-P_1296.aif")));
			assertEquals(aif.getPath(), l.fileAudioQso);
			// Before Play, Pause, +5 and -5 do nothing: the button still reads Pause.
			clicca(d, "Pause");
			clicca(d, "+5");
			clicca(d, "-5");
			assertEquals("Pause", l.buttonPause.getText());
			clicca(d, "Play");
		});
		// While playing, the Play button reads Stop; at least 2 s are counted before pausing.
		aspetta(() -> l.buttonPlay.getText().equals("Stop") && secondi(l) >= 2);
		String durata = daEdt(l.labelDuration::getText);
		// The duration allows for timing slack around the roughly 12 s recorded.
		assertTrue(durata.matches("00:00:(0[6-9]|1[0-2])"), durata);

		edt(() -> clicca(d, "Pause"));
		int fermo = daEdt(() -> secondi(l));
		// While paused, the counter must not move for 3 s.
		Thread.sleep(3000);
		assertEquals(fermo, daEdt(() -> secondi(l)), "paused");
		edt(() -> clicca(d, "Resume"));
		Thread.sleep(500);
		int ripreso = daEdt(() -> secondi(l));
		// After 0.5 s of play the counter may have gone at most 1 s past the pause point.
		assertTrue(ripreso <= fermo + 1, "resumed where it paused: " + ripreso);

		edt(() -> clicca(d, "-5"));
		// -5 must bring the counter below the pause point.
		aspetta(() -> secondi(l) < fermo);
		edt(() -> clicca(d, "+5"));
		aspetta(() -> secondi(l) >= 5);
		edt(() -> clicca(d, "Stop"));
		// Stop gives back the Play label, and the timer resets the counter to "000".
		aspetta(() -> l.buttonPlay.getText().equals("Play") && l.labelTimeCounter.getText().equals("000"));
		edt(() -> clicca(d, "Esci"));

		edt(() -> voce(f, "Registra QSO").doClick());
		// The second click of Registra QSO leaves AUDIO at 3.
		assertEquals(List.of("3"), righe("dxcc", "select AUDIO from info"));
	}

	/**
	 * A recording that cannot take the QSO's name, or cannot start, is told and the log goes on: the
	 * file already named 1_IK0ABC_144.aif stays, the new recording keeps its own name; with no
	 * capture line (none on the sound card) the QSO is logged all the same.
	 */
	@Test
	void registrazioneNonSalvata() throws Exception {
		formPrincipale f = avvia(nuovoContest(1, 144, "IK0XYZ", "JN61FV", ""));
		File prima = new File(variabiliGlobali.pathAudio, "1_IK0ABC_144.aif");
		// A file already holding the name the next QSO's recording would take.
		Files.writeString(prima.toPath(), "registrazione di prima");
		edt(() -> {
			voce(f, "Registra QSO").doClick();
			voce(f, "Singolo qso").doClick();
		});
		JTextField call = casella(f, "txtCall"), loc = casella(f, "txtLocatore");
		Azione logga = () -> {
			esci(call);
			casella(f, "txtProg").setText("1");
			loc.setText("JN61GV");
			premi(loc, KeyEvent.VK_ENTER);
		};
		edt(() -> digita(call, "IK0ABC"));
		Thread.sleep(1000);
		edt(logga);
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof registraQso.CaptureThread) t.join(10_000);
		}
		assertTrue("registrazione di prima".equals(new String(Files.readAllBytes(prima.toPath()))), "the earlier file overwritten");
		List<String> detto = box();
		assertTrue(detto.size() == 1 && detto.get(0).startsWith("Il file 1_IK0ABC_144.aif esiste già"), detto.toString());
		// The old file and the new recording under its own name.
		assertEquals(2, new File(variabiliGlobali.pathAudio).list().length);

		// Mockito's static mocks act only on the thread that made them, so creating, stubbing and
		// closing all happen on the EDT, where the QSO is logged.
		MockedStatic<AudioSystem> senzaLinea = daEdt(() -> mockStatic(AudioSystem.class));
		try {
			edt(() -> {
				senzaLinea.when(() -> AudioSystem.getLine(any())).thenThrow(new IllegalArgumentException("No line matching"));
				digita(call, "IK0DEF");
				logga.fai();
			});
		} finally {
			edt(senzaLinea::close);
		}
		assertEquals(List.of("Registrazione non avviata:\njava.lang.IllegalArgumentException: No line matching"), box());
		// Both QSOs are in the log, the second one without a capture line.
		assertEquals(List.of("1,IK0ABC", "2,IK0DEF"), righe("select SERIALE, CALL from log"));
	}
}
