package jallavan;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JDialog;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Job 7: double-click a log row (or Elenco QSO > Modifica) opens formModifica, which loads the
 * QSO (caricaQsoMod), saves it (Salva: salvaQsoMod) or deletes it (Elimina: cancellaQsoMod).
 * Veneto-UHF-SHF keeps a serial per band, so a serial names a QSO only with its band.
 */
class ModificaQsoTest extends SupportoLog {

	/** 432: #1 IK0ABC, #2 IW0XYZ recorded; 1296: #1 IS0ABC; back on 432 (F7), serial 3 next. */
	@BeforeEach
	void apri() {
		nuovoContest(6, 432, "IK0XYZ", "JN61FW", "");
		qso("IK0ABC", "JN61FV", " ");
		// Serial 2 on 432 is recorded, which makes the audio file 2_IW0XYZ_432.aif.
		qso("IW0XYZ", "JN61HV", "SSB", " ", 1);
		variabiliGlobali.freqContest = 1296;
		gestione_db.leggiSeriale();
		qso("IS0ABC", "JM49OF", " ");
		variabiliGlobali.freqContest = 432;
		// leggiSeriale after each band change keeps the serials separate per band.
		gestione_db.leggiSeriale();
	}

	/** formModifica open on the QSO, as the double-click opens it */
	private static formModifica apriQso(int seriale, int freq) throws Exception {
		apri(() -> new formModifica(null, seriale, freq));
		JDialog d = attendi("Modifica QSO: " + seriale);
		return modulo(d, formModifica.class);
	}

	@Test
	void caricaQso() throws Exception {
		formModifica ultimo = apriQso(2, 432);
		edt(() -> assertAll(
				() -> assertEquals(List.of("01/06/2025", "10:02", "IW0XYZ", "432", "SSB", "59", "59", "JN61HV", "22",
						"" + qrb("JN61HV"), "I"),
						List.of(ultimo.txtData.getText(), ultimo.txtOra.getText(), ultimo.txtCall.getText(),
								ultimo.txtFreq.getText(), ultimo.cbModo.getSelectedItem(), ultimo.txtRtx.getText(),
								ultimo.txtRrx.getText(), ultimo.txtLocatore.getText(), ultimo.txtProg.getText(),
								ultimo.txtQrb.getText(), ultimo.txtDxcc.getText())),
				() -> assertTrue(ultimo.btnElimina.isVisible(), "the band's last QSO can be deleted"),
				() -> assertTrue(ultimo.buttonPlay.isEnabled(), "recorded QSO"),
				() -> assertEquals(variabiliGlobali.pathAudio + "2_IW0XYZ_432.aif", ultimo.fileAudioQso)));
		edt(() -> {
			// Pressing Pause, +5 and -5 before Play must leave the label at "Pause".
			clicca(ultimo.finestra, "Pause"); // before Play: nothing to pause or move
			clicca(ultimo.finestra, "+5");
			clicca(ultimo.finestra, "-5");
			assertEquals("Pause", ultimo.buttonPause.getText());
			clicca(ultimo.finestra, "Annulla");
		});
		formModifica primo = apriQso(1, 432);
		edt(() -> assertAll(
				() -> assertEquals("IK0ABC", primo.txtCall.getText()),
				() -> assertFalse(primo.btnElimina.isVisible(), "only the last QSO can be deleted"),
				() -> assertFalse(primo.buttonPlay.isEnabled(), "no recording")));
		edt(() -> clicca(primo.finestra, "Annulla"));
		// Serial 1 again, but on 1296 it names a different QSO.
		formModifica altraBanda = apriQso(1, 1296);
		edt(() -> assertEquals(List.of("IS0ABC", "1296"), List.of(altraBanda.txtCall.getText(), altraBanda.txtFreq.getText())));
	}

	/**
	 * Salva writes the edited call, locator and note, the DXCC of the new call, and the RSTs as
	 * logged; the same serial on the other band is untouched. The points stay until Ricalcola
	 * log (asked after Elenco QSO > Modifica): a DL station scores nothing in this contest, so
	 * the 432 total loses the QSO's points and its multiplier.
	 */
	@Test
	void salvaQso() throws Exception {
		// A stored RST_RX of 55 shows that Salva keeps the logged RST and does not reset it.
		righe("update log set RST_RX = '55' where ID = 1");
		formModifica f = apriQso(1, 432);
		edt(() -> {
			f.txtCall.setText("dl1abc");
			f.txtLocatore.setText("jo62qm");
			f.txtNote.setText("corretto");
			clicca(f.finestra, "Salva");
		});
		// The lower-case input is stored upper-case and the DXCC follows the new call. PUNTI stays
		// at the old QRB until the log is recalculated.
		assertEquals(List.of("1,432,DL1ABC,JO62QM,59,55,DL,CORRETTO," + qrb("JN61FV"), "2,432,IW0XYZ,JN61HV,59,59,I,," + qrb("JN61HV"),
				"1,1296,IS0ABC,JM49OF,59,59,IS,," + qrb("JM49OF")),
				righe("select SERIALE, FREQ, CALL, LOCATORE, RST_TX, RST_RX, DXCC, NOTE, PUNTI from log order by ID"));

		ricalcola(false);
		// Only IW0XYZ still scores on 432.
		assertEquals(List.of(qrb("JN61HV"), 1), List.of(variabiliGlobali.totPunti_432, variabiliGlobali.totMolt_432));
	}

	/**
	 * Elimina on the band's last QSO: gone from the log, the other band's QSO and serial
	 * untouched, the band's serial back by one; the totals of the contest as opened again lose
	 * the QSO, and the next QSO takes the freed serial.
	 */
	@Test
	void eliminaQso() throws Exception {
		// The sum is taken before the delete to compare against afterwards.
		int prima = Integer.parseInt(righe("select sum(PUNTI) from log where FREQ = 432").get(0));
		formModifica f = apriQso(2, 432);
		edt(() -> clicca(f.finestra, "Elimina"));
		assertAll(
				() -> assertEquals(1, variabiliGlobali.flagScambio),
				() -> assertEquals(List.of("1,432,IK0ABC", "1,1296,IS0ABC"), righe("select SERIALE, FREQ, CALL from log order by ID")),
				() -> assertEquals(List.of("2,2"), righe("select PROGRESSIVO, PROGRESSIVO_1 from seriale")));
		// Reloading the contest recomputes the totals without the deleted QSO.
		gestione_db.caricaDefault();
		gestione_db.leggiSeriale();
		assertEquals(List.of(prima - qrb("JN61HV"), 2), List.of(variabiliGlobali.totPunti_432, variabiliGlobali.serialeContest));
		qso("I4ABC", "JN54QL", " ");
		// ID > 3 picks the new row, which reuses the freed serial 2.
		assertEquals(List.of("2,I4ABC"), righe("select SERIALE, CALL from log where FREQ = 432 and ID > 3"));
	}
}
