package jallavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * File > Nuovo and File > Apri: the contest db made by creaDbLog and read back by
 * caricaDefault and leggiSeriale. msgBox is mocked: any error dialog fails the test.
 */
class NuovoContestTest extends SenzaMsgBox {

	@BeforeEach
	void apri() {
		variabiliGlobali.path = "db" + File.separator;
		variabiliGlobali.pathBk = "bkqso" + File.separator;
		variabiliGlobali.noteQso = "";
		variabiliGlobali.qsoDoppio = 0;
	}

	/** nuovoContest's Ok button, then formPrincipale.nuovoContest() */
	static String nuovo(String nome, int tipo, int freq, String call, String loc, String scambio, int young) {
		variabiliGlobali.nomeDbLog = freq + "-" + nome + "-" + System.nanoTime() + ".db";
		variabiliGlobali.callContest = call;
		variabiliGlobali.locContest = loc;
		variabiliGlobali.nomeContest = "PROVA";
		variabiliGlobali.freqContest = freq;
		variabiliGlobali.flagScambio = 1;
		variabiliGlobali.scambioContest = scambio;
		variabiliGlobali.tipoContest = tipo;
		variabiliGlobali.mIt9 = young;
		gestione_db.creaDbLog();
		gestione_db.caricaDefault();
		gestione_db.leggiSeriale();
		return variabiliGlobali.nomeDbLog;
	}

	/** File > Apri on a db of db/, with nothing left of the contest in memory */
	private static void riapri(String db) {
		variabiliGlobali.callContest = variabiliGlobali.locContest = variabiliGlobali.scambioContest = null;
		variabiliGlobali.tipoContest = variabiliGlobali.freqContest = variabiliGlobali.serialeContest = -1;
		variabiliGlobali.totQrb = variabiliGlobali.totPunti = variabiliGlobali.totMolt = -1;
		variabiliGlobali.totQrb_432 = variabiliGlobali.totPunti_432 = variabiliGlobali.totMolt_432 = -1;
		variabiliGlobali.totQrb_12 = variabiliGlobali.totPunti_12 = variabiliGlobali.totMolt_12 = -1;
		variabiliGlobali.nomeDbLog = db;
		gestione_db.caricaDefault();
		gestione_db.leggiSeriale();
	}

	private static String contest() {
		return variabiliGlobali.callContest + " " + variabiliGlobali.locContest + " tipo " + variabiliGlobali.tipoContest
				+ " " + variabiliGlobali.freqContest + " MHz scambio " + variabiliGlobali.scambioContest
				+ " seriale " + variabiliGlobali.serialeContest;
	}

	/** a QSO saved with Enter: creaRigaDb's row, salvaDati, scriviSeriale */
	private static void logga(String call, String loc) {
		variabiliGlobali.dxcc = gestione_db.trovaDxcc(call);
		gestione_db.salvaDati(variabiliGlobali.serialeContest + ";01/08/2026;14:30:00;" + variabiliGlobali.freqContest
				+ ";SSB;" + call + ";59;59;1;" + loc + ";" + variabiliGlobali.dxcc + "; ;0;0");
		gestione_db.scriviSeriale();
	}

	private static String categoria(String db) throws Exception {
		try (Connection con = DriverManager.getConnection("jdbc:sqlite:db/" + db)) {
			return con.createStatement().executeQuery("select CATEGORIA from info").getString(1);
		}
	}

	@Test
	void nuovoContestCreaIlDbERileggeIDati() {
		String db = nuovo("VHF-UHF-Reg-1", 1, 144, "IK0XYZ", "JN61FV", "", 0);
		assertTrue(Files.isRegularFile(Path.of("db", db)), db);
		assertEquals(1, variabiliGlobali.serialeContest);
		riapri(db);
		assertEquals("IK0XYZ JN61FV tipo 1 144 MHz scambio  seriale 1", contest());
		assertEquals(0, variabiliGlobali.totQrb + variabiliGlobali.totPunti + variabiliGlobali.totMolt);

		riapri(nuovo("Lazio-144MHz-SSB", 5, 144, "IW0ABC", "JN61GV", "2", 0));
		assertEquals("IW0ABC JN61GV tipo 5 144 MHz scambio 2 seriale 1", contest());
	}

	@Test
	void categoriaIac() throws Exception {
		// band digit (1 = 50, 2 = 144, 3 = 432, 4 = 1296, 5 = SHF), then IT Italian, EC foreign, Y young
		assertEquals("2IT", categoria(nuovo("IAC-VHF-UHF", 2, 144, "IK0XYZ", "JN61FV", "", 0)));
		assertEquals("3EC", categoria(nuovo("IAC-VHF-UHF", 2, 432, "DL1ABC", "JO62QM", "", 0)));
		assertEquals("5Y", categoria(nuovo("IAC-SHF", 51, 10000, "IK0XYZ", "JN61FV", "", 1)));
		assertEquals(0, variabiliGlobali.mIt9);
	}

	@Test
	void apreUnContestConQso() {
		String db = nuovo("VHF-UHF-Reg-1", 1, 144, "IK0XYZ", "JN61FV", "", 0);
		logga("DL1ABC", "JO62QM"); // 1184 km, DL new
		logga("IK0ABC", "JN61GV"); // 7 km, I new
		logga("DK2XY", "JN58TD"); // 698 km
		riapri(db);
		assertEquals("IK0XYZ JN61FV tipo 1 144 MHz scambio  seriale 4", contest());
		assertEquals(1889, variabiliGlobali.totQrb);
		assertEquals(1889, variabiliGlobali.totPunti);
		assertEquals(2, variabiliGlobali.totMolt);
	}

	@Test
	void apreUnVenetoConLeDueBande() {
		String db = nuovo("Veneto-UHF-SHF", 6, 432, "IK3XYZ", "JN61FV", "", 0);
		logga("IK3ABC", "JN65UN"); // 420 km, JN65 new on 432
		logga("IW3XYZ", "JN65VM"); // 417 km
		variabiliGlobali.freqContest = 1296; // F8
		gestione_db.leggiSeriale();
		logga("IK3ABC", "JN65UN");
		riapri(db);
		assertEquals("IK3XYZ JN61FV tipo 6 432 MHz scambio  seriale 3", contest());
		assertEquals("837 837 1 | 420 420 1",
				variabiliGlobali.totQrb_432 + " " + variabiliGlobali.totPunti_432 + " " + variabiliGlobali.totMolt_432
						+ " | " + variabiliGlobali.totQrb_12 + " " + variabiliGlobali.totPunti_12 + " "
						+ variabiliGlobali.totMolt_12);
		variabiliGlobali.freqContest = 1296;
		gestione_db.leggiSeriale();
		assertEquals(2, variabiliGlobali.serialeContest);
	}
}
