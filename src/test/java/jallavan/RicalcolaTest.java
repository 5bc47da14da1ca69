package jallavan;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Job 12: Utilita' > Ricalcola log and Ricalcola DXCC (progressBar: start, wait, exit) against
 * the same log scored QSO by QSO, verificaDoppi, and Utilita' > Azzera log.
 */
class RicalcolaTest extends SupportoLog {

	private static String totali() {
		// The three totals are compared before and after as one value.
		return variabiliGlobali.totPunti + " punti, " + variabiliGlobali.totQrb + " km, " + variabiliGlobali.totMolt + " molt";
	}

	/**
	 * Five QSOs typed (the repeat of IK0ABC logged after "QSO doppio? Si") score as Ricalcola
	 * log scores them again; a repeat brought in by an import, which salvaDati scores in full,
	 * is marked a duplicate by the recalculation and the totals go back to those of the log.
	 * VHF-UHF-Reg-1: points = QRB, a multiplier per DXCC; Sezioni: only I and IS score, a
	 * multiplier per section code.
	 */
	@ParameterizedTest(name = "tipo {0}")
	@CsvSource({ "1, ' ; ; ; ', 3", "3, 1001;1002;XX;1001, 2" })
	void ricalcolaLogComeQsoPerQso(int tipo, String sezioni, int moltiplicatori) throws Exception {
		// 1003 is the contest's own exchange, used by type 3.
		nuovoContest(tipo, 144, "IK0XYZ", "JN61FW", "1003");
		// For type 1 each exchange is a single space (an empty field). For type 3, XX is no
		// section, and 1001 repeats a section.
		String[] sez = sezioni.split(";");
		qso("IK0ABC", "JN61FV", sez[0]);
		qso("IS0ABC", "JM49OF", sez[1]);
		qso("DL1ABC", "JO62QM", sez[2]);
		qso("IW0XYZ", "JN61HV", sez[3]);
		// The repeat of the first QSO: qso answers the repeat question Si, and it is logged with 0
		// points.
		qso("IK0ABC", "JN61FV", sez[0]);
		List<String> loggato = righe("select PUNTI, QRB, MOLT from log order by ID");
		String totali = totali();
		int dl = tipo == 3 ? 0 : qrb("JO62QM");
		int punti = qrb("JN61FV") + qrb("JM49OF") + dl + qrb("JN61HV");
		// Multipliers: for type 1 these are I, IS and DL (3); for type 3 they are 1001 and 1002
		// (2).
		assertAll(
				() -> assertEquals(List.of("0", "0", "0"), List.of(loggato.get(4).split(",")), "the repeat"),
				() -> assertEquals(dl, Integer.parseInt(loggato.get(2).split(",")[0]), "DL1ABC"),
				() -> assertEquals(punti + " punti, " + punti + " km, " + moltiplicatori + " molt", totali));

		// importato skips the repeat question, so salvaDati scores this second IS0ABC in full.
		importato("IS0ABC", "JM49OF", sez[1]);
		assertTrue(variabiliGlobali.totPunti > punti, "salvaDati scores an imported repeat");
		ricalcola(false);

		// The recalculation scores the imported repeat 0,0,0 and leaves the earlier rows as they
		// were logged.
		loggato.add("0,0,0");
		assertAll(
				() -> assertEquals(loggato, righe("select PUNTI, QRB, MOLT from log order by ID")),
				() -> assertEquals(totali, totali()));
	}

	/** IAC-SHF: the same call counts again on another band; a repeat on the same band is a duplicate. */
	@Test
	void doppiPerBanda() throws Exception {
		nuovoContest(51, 2320, "IK0XYZ", "JN61FW", "");
		qso("IK0ABC", "JN61FV", " ");
		// The band is set directly, and the next QSO is logged on it.
		variabiliGlobali.freqContest = 5760; // F5, iacFrequenze
		qso("IK0ABC", "JN61FV", " ");
		variabiliGlobali.freqContest = 2320;
		// An import, so that only Ricalcola marks this same-band repeat.
		importato("IK0ABC", "JN61FV", " ");
		ricalcola(false);
		int q = qrb("JN61FV");
		assertEquals(List.of("2320," + q, "5760," + q, "2320,0"), righe("select FREQ, PUNTI from log order by ID"));
		// Two bands score once each; the repeat scores nothing.
		assertEquals(2 * q, variabiliGlobali.totPunti);
	}

	/**
	 * Ricalcola DXCC puts back each QSO's entity, then Ricalcola log (the question answered Si)
	 * scores the multipliers of the log as they were when logged.
	 */
	@Test
	void ricalcolaDxcc() throws Exception {
		nuovoContest(1, 144, "IK0XYZ", "JN61FW", "");
		for (String call : new String[] { "IK0ABC", "IS0ABC", "DL1ABC", "IW0XYZ" }) {
			qso(call, "JN61HV", " ");
		}
		String totali = totali();
		// righe also runs updates. Every entity is overwritten, so Ricalcola DXCC has to put them
		// back.
		righe("update log set DXCC = 'X'"); // entities found with an older table
		ricalcola(true);
		assertEquals(List.of("I", "IS", "DL", "I"), righe("select DXCC from log order by ID"));
		ricalcola(false);
		assertEquals(totali, totali());
		assertEquals(3, variabiliGlobali.totMolt);
	}

	/**
	 * Utilita' > Azzera log (both questions answered Si): no QSO and no multiplier left, the
	 * serial back to 1, the contest's recordings deleted, the totals at zero; the next QSO takes
	 * serial 1, is a new multiplier again and is all the score.
	 */
	@Test
	void azzeraLog() throws Exception {
		String db = nuovoContest(1, 144, "IK0XYZ", "JN61FW", "");
		qso("IK0ABC", "JN61FV", " ");
		qso("DL1ABC", "JO62QM", " ");
		// The main window is needed for its Utilita' menu.
		formPrincipale f = avvia(db);
		File audio = new File(variabiliGlobali.pathAudio, "1_IK0ABC_144.aif");
		// A file in the contest's audio folder, which Azzera log has to delete.
		Files.writeString(audio.toPath(), "x");

		// Clicked on the EDT directly: both questions go to the mocks, so nothing modal blocks.
		edt(() -> voce(f, "Azzera log").doClick());

		assertAll(
				() -> assertEquals(2, domande.size()),
				() -> assertEquals(List.of("0,0,1"),
						righe("select (select count(*) from log), (select count(*) from molti), PROGRESSIVO from seriale")),
				() -> assertEquals(1, variabiliGlobali.serialeContest),
				() -> assertTrue(!audio.exists(), "recording left"),
				() -> assertEquals("0 punti, 0 km, 0 molt", totali()));
		qso("IW0XYZ", "JN61HV", " ");
		int q = qrb("JN61HV");
		assertEquals(List.of("1,IW0XYZ," + q + ",1"), righe("select SERIALE, CALL, PUNTI, MOLT from log"));
		assertEquals(q + " punti, " + q + " km, 1 molt", totali());
	}
}
