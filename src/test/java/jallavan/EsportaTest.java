/*
 * Builds contest logs with nuovoContest and qso, exports them to EDI, ADIF/ADI and Cabrillo, and
 * parses each file back to compare header fields and QSO records with hand-worked scores. Around
 * every test, gestione_db is statically mocked so that only selezionaPercorso is redirected to a
 * fresh temporary folder, while every other method runs its real code. The per-band exporters take
 * their folder from variabiliGlobali.pathexp instead, which ediShf sets and the cleanup clears.
 * The readers leggiEdi, leggiAdif and cabrillo assert each format's framing while reading, so a
 * malformed file fails before any field is compared. contest must run before qso, because qso
 * writes into the database it creates.
 */
package jallavan;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mockStatic;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.swing.JDialog;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.MockedStatic;

/**
 * Jobs 9 and 10, Gestione > Esporta: EDI, Cabrillo, ADIF and ADI files read back by their
 * format's rules. The station data are in `info` as formDatiContest's salvaInfo puts them.
 * The exporters are called as the menus call them, "Vuoi cambiare destinazione?" answered Si
 * and the folder chooser giving a temporary folder; Log-generico goes through Gestione >
 * Esporta > file edi - cabrillo, formDatiContest's Export. Our station is in JN61MM and the
 * QSO locators on its meridian: QRB = latitude difference x 111.2 km, so JN62MM 111, JN63MM
 * 222, JN66MM 556, JO61MM 1112.
 */
class EsportaTest extends SupportoLog {

	@TempDir
	Path dir;
	/**
	 * Opened in cartella and closed in chiudiDb. While it is open, calls to gestione_db made on
	 * this thread go through the answer below.
	 */
	private MockedStatic<gestione_db> db;

	@BeforeEach
	void cartella() {
		// Only selezionaPercorso is answered, with the temporary folder, so exporters that ask for
		// a destination write into dir. Every other call, including the exporters themselves and
		// their database reads, runs the real method.
		db = mockStatic(gestione_db.class, inv -> "selezionaPercorso".equals(inv.getMethod().getName())
				? dir.toString() : inv.callRealMethod());
	}

	@AfterEach
	void chiudiDb() {
		// Mockito allows one static mock per class and thread, so leaving it open would make the
		// next test's mockStatic fail.
		db.close();
		// pathexp is a static field that ediShf points at this test's temporary folder; clearing
		// it keeps the next test from finding that folder there.
		variabiliGlobali.pathexp = null;
	}

	/** File > Nuovo, then the station data of Gestione > Dati contest */
	private static String contest(int tipo, int freq, String scambio) {
		// Contest types 100 and above, such as the HF generic log, are made with an empty contest
		// locator.
		String nome = nuovoContest(tipo, freq, "IK0XYZ", tipo < 100 ? "JN61MM" : "", scambio);
		// The UPDATE has no WHERE clause, so it sets every info row. LOCATORE = LOCATORE_C copies
		// the contest locator into the operator locator.
		righe("UPDATE info SET CATEGORIA = 'SINGLE-OP', DATA_INIZIO = '04/05/24', DATA_FINE = '05/05/24', OP1 = 'IK0XYZ', "
				+ "QTH = 'ROMA', TX = 'FT-847', RX = 'FT-847', POWER = '100', ANTENNA = 'YAGI', ALT_A = '10', ALT_M = '50', "
				+ "NOME_OP = 'MARIO ROSSI', LOCATORE = LOCATORE_C, INDIRIZZO = 'VIA ROMA 1', CITTA = 'ROMA', CAP = '00100', "
				+ "EMAIL = 'IK0XYZ@EXAMPLE.IT', STATO = 'ITALIA', CALL = 'IK0XYZ', NOTE = ''");
		// Exported files are named after the database without its extension, so X.db gives X.edi,
		// X.adif and X.log.
		return nome.replace(".db", "");
	}

	/** EDI (REG1TEST): header key=value lines; QSO records with their 15 ';' fields */
	record Edi(Map<String, String> testa, String records, List<List<String>> qso) {}

	static Edi leggiEdi(Path f) throws IOException {
		// ISO-8859-1 maps every byte to one character, so reading cannot fail on bytes that are
		// not UTF-8.
		List<String> righe = Files.readAllLines(f, StandardCharsets.ISO_8859_1);
		assertEquals("[REG1TEST;1]", righe.get(0), f.toString());
		assertTrue(righe.get(righe.size() - 1).startsWith("[END;"), "no [END; line");
		Map<String, String> testa = new HashMap<>();
		List<List<String>> qso = new ArrayList<>();
		String records = null;
		// Only the lines between the first line and the [END; line are read. Before [QSORecords;,
		// any line holding '=' is a header entry, split at its first '=' with the value trimmed,
		// and a repeated key keeps its last value. From [QSORecords; on, every line is a QSO
		// record.
		for (String r : righe.subList(1, righe.size() - 1)) {
			if (r.startsWith("[QSORecords;")) {
				records = r;
			} else if (records != null) {
				// The -1 limit keeps trailing empty fields. A record ending in ";N;" still yields
				// 15 fields; the default limit would drop the empty last field and the count would
				// fail.
				qso.add(Arrays.asList(r.split(";", -1)));
				assertEquals(15, qso.get(qso.size() - 1).size(), r);
			} else if (r.contains("=")) {
				testa.put(r.substring(0, r.indexOf('=')), r.substring(r.indexOf('=') + 1).trim());
			}
		}
		return new Edi(testa, records, qso);
	}

	/** ADIF: text, then <NAME:length>data fields; <EOH> closes the header, <EOR> each record */
	static List<Map<String, String>> leggiAdif(Path f) throws IOException {
		String s = Files.readString(f, StandardCharsets.ISO_8859_1);
		List<Map<String, String>> parti = new ArrayList<>();
		Map<String, String> campi = new LinkedHashMap<>();
		// Header text must come before the first '<', so a file that starts with a field, or has
		// no field at all, fails here.
		int i = s.indexOf('<');
		assertTrue(i > 0, "an ADIF file opens with header text, not with a field");
		while (i >= 0) {
			int j = s.indexOf('>', i);
			String[] tag = s.substring(i + 1, j).split(":");
			if (tag.length == 1) {
				// Bare tags close the current map. The first must be EOH and every later one EOR,
				// in any case, so parti[0] holds the header fields and parti[k] holds record k.
				assertTrue(tag[0].equalsIgnoreCase(parti.isEmpty() ? "EOH" : "EOR"), tag[0]);
				parti.add(campi);
				campi = new LinkedHashMap<>();
				i = s.indexOf('<', j);
			} else {
				// tag[1] is the declared data length; a third part, such as a type letter, is
				// ignored.
				int n = Integer.parseInt(tag[1]);
				// Exactly n characters after '>' are taken, so data may hold '<' or '>'. For
				// example, <CALL:6>IK5AAA yields IK5AAA, and the search for the next '<' starts
				// after it.
				campi.put(tag[0].toUpperCase(), s.substring(j + 1, j + 1 + n));
				i = s.indexOf('<', j + 1 + n);
			}
		}
		// Fields left over here mean the last record was never closed by an <EOR>.
		assertTrue(campi.isEmpty(), "fields after the last <EOR>: " + campi);
		return parti;
	}

	private static void verificaAdif(Path f, List<Map<String, String>> attesi) throws IOException {
		List<Map<String, String>> parti = leggiAdif(f);
		// One more part than expected records, because parti also holds the header.
		assertEquals(attesi.size() + 1, parti.size(), "header and records of " + f);
		// The header must hold exactly these two fields: the program id and the version in
		// variabiliGlobali.release.
		assertEquals(Map.of("PROGRAMID", "JContestLogHQB", "PROGRAMVERSION", variabiliGlobali.release), parti.get(0));
		for (int k = 0; k < attesi.size(); k++) {
			// Each record is copied and cut down to the expected keys. Extra fields the exporter
			// writes are ignored, but a missing or different expected field fails. The third
			// record in adifAdi therefore checks only call, date, time and serials.
			Map<String, String> r = new HashMap<>(parti.get(k + 1));
			r.keySet().retainAll(attesi.get(k).keySet());
			assertEquals(attesi.get(k), r, f.getFileName() + " record " + (k + 1));
		}
	}

	private static Map<String, String> adif(String... coppie) {
		Map<String, String> m = new HashMap<>();
		// Arguments are read as key, value pairs at positions k and k+1.
		for (int k = 0; k < coppie.length; k += 2) m.put(coppie[k], coppie[k + 1]);
		return m;
	}

	/** Cabrillo: every line "TAG: value"; the QSO lines split into their fields, the tags' first values */
	private static Map<String, String> cabrillo(Path f, List<List<String>> qso) throws IOException {
		List<String> righe = Files.readAllLines(f, StandardCharsets.ISO_8859_1);
		assertEquals("START-OF-LOG: 3.0", righe.get(0));
		assertEquals("END-OF-LOG:", righe.get(righe.size() - 1).trim());
		Map<String, String> tag = new HashMap<>();
		for (String r : righe) {
			// Each trimmed line must be an upper-case tag with hyphens, a colon, then either
			// nothing or a space and a value. A bare END-OF-LOG: passes.
			assertTrue(r.trim().matches("[A-Z-]+:( .*)?"), "not a Cabrillo line: " + r);
			// QSO lines are split on runs of whitespace, so column padding does not matter, and
			// element 0 is the QSO: tag itself. Other lines go into the map, where putIfAbsent
			// keeps only the first value of a repeated tag.
			if (r.startsWith("QSO:")) qso.add(List.of(r.trim().split("\\s+")));
			else tag.putIfAbsent(r.substring(0, r.indexOf(':')), r.substring(r.indexOf(':') + 1).trim());
		}
		return tag;
	}

	/** VHF-UHF-Reg-1 on 144: two QSOs and a repeat of the first that the operator logs anyway */
	private static String logVhf() {
		String nome = contest(1, 144, "");
		qso("IK5AAA", "JN63MM", " ");
		qso("DL1ABC", "JO61MM", "CW/SSB", " ", 0);
		// This repeats the first QSO's call and locator on the same band, so ediVhf expects it
		// with 0 points and marked D.
		qso("IK5AAA", "JN63MM", " ");
		return nome;
	}

	@Test
	void ediVhf() throws Exception {
		String nome = logVhf();
		gestione_db.esportaEdi();
		Edi e = leggiEdi(dir.resolve(nome + ".edi"));
		assertAll(
				() -> assertEquals("PROVA", e.testa.get("TName")),
				() -> assertEquals("20240504;20240505", e.testa.get("TDate")),
				() -> assertEquals("IK0XYZ", e.testa.get("PCall")),
				() -> assertEquals("JN61MM", e.testa.get("PWWLo")),
				() -> assertEquals("SINGLE-OP", e.testa.get("PSect")),
				() -> assertEquals("144 MHz", e.testa.get("PBand")),
				() -> assertEquals("2;1", e.testa.get("CQSOs")),
				() -> assertEquals("1334", e.testa.get("CQSOP")),
				() -> assertEquals("2;0;0", e.testa.get("CDXCs")),
				() -> assertEquals("1334", e.testa.get("CToSc")),
				() -> assertEquals("DL1ABC;JO61MM;1112", e.testa.get("CODXC")),
				() -> assertEquals("[QSORecords;3]", e.records),
				// date;time;call;mode(1 SSB, 2 CW, 4 CW/SSB);rst;nr;rst;nr;exchange;wwl;points;new exc;new wwl;new dxcc;dupe
				() -> assertEquals(List.of("250601", "1001", "IK5AAA", "1", "59", "1", "59", "21", "", "JN63MM", "222", "", "", "N", ""), e.qso.get(0)),
				() -> assertEquals(List.of("250601", "1002", "DL1ABC", "4", "599", "2", "59", "22", "", "JO61MM", "1112", "", "", "N", ""), e.qso.get(1)),
				() -> assertEquals(List.of("250601", "1003", "IK5AAA", "1", "59", "3", "59", "23", "", "JN63MM", "0", "", "", "", "D"), e.qso.get(2)));
	}

	@Test
	void adifAdi() throws Exception {
		String nome = logVhf();
		gestione_db.esportaAdif();
		gestione_db.esportaAdi();
		// Both files must carry the same records. The CW/SSB QSO is expected as MODE CW, and 144
		// as BAND 2M.
		List<Map<String, String>> attesi = List.of(
				adif("CALL", "IK5AAA", "QSO_DATE", "20250601", "TIME_ON", "1001", "BAND", "2M", "MODE", "SSB", "RST_SENT", "59",
						"RST_RCVD", "59", "STX", "1", "SRX", "21", "GRIDSQUARE", "JN63MM", "MY_GRIDSQUARE", "JN61MM"),
				adif("CALL", "DL1ABC", "QSO_DATE", "20250601", "TIME_ON", "1002", "BAND", "2M", "MODE", "CW", "RST_SENT", "599",
						"RST_RCVD", "59", "STX", "2", "SRX", "22", "GRIDSQUARE", "JO61MM", "MY_GRIDSQUARE", "JN61MM"),
				adif("CALL", "IK5AAA", "QSO_DATE", "20250601", "TIME_ON", "1003", "STX", "3", "SRX", "23"));
		verificaAdif(dir.resolve(nome + ".adif"), attesi);
		verificaAdif(dir.resolve(nome + ".adi"), attesi);
	}

	/** Sezioni-SHF: one progressive per band, section code exchanged, points x2 on 2320, foreign QSOs score 0,
	 *  claimed score = points x sections of the band */
	@Test
	void ediShf() throws Exception {
		// Our section code 1100 is expected as PExch in both band files.
		contest(53, 1296, "1100");
		qso("IK5AAA", "JN63MM", "5100");
		// A foreign station with exchange XX is written with an empty exchange and 0 points.
		qso("DL1ABC", "JO61MM", "CW", "XX", 0);
		variabiliGlobali.freqContest = 2320; // F5, sezFrequenze
		// Reading the serial after switching to 2320 gives that band its own progressive, so its
		// first QSO is again serial 1, time 1001.
		gestione_db.leggiSeriale();
		qso("IK5BBB", "JN62MM", "5100");
		qso("IV3DDD", "JN66MM", "CW", "3300", 0);
		variabiliGlobali.pathexp = dir.toString(); // formDatiContest, type 53: "Vuoi cambiare destinazione?" Si
		gestione_db.esportaEdiShf(1296);
		gestione_db.esportaEdiShf(2320);
		Edi a = leggiEdi(file("1296-", ".edi"));
		Edi b = leggiEdi(file("2320-", ".edi"));
		// 1296 scores 222 points for one section (5100), so 222 claimed. 2320 doubles the points:
		// IK5BBB scores 111 x 2 = 222 and IV3DDD scores 556 x 2 = 1112, giving 1334. With two
		// sections (5100, 3300) the claim is 2668, while CODXC keeps the plain 556 km.
		assertAll(
				() -> assertEquals("1100", a.testa.get("PExch")),
				() -> assertEquals("SINGLE-OP", a.testa.get("PSect")),
				() -> assertEquals("1,3 GHz", a.testa.get("PBand")),
				() -> assertEquals("1;1", a.testa.get("CQSOs")),
				() -> assertEquals("222", a.testa.get("CToSc")),
				() -> assertEquals("[QSORecords;2]", a.records),
				() -> assertEquals(List.of("250601", "1001", "IK5AAA", "1", "59", "1", "59", "21", "5100", "JN63MM", "222"), a.qso.get(0).subList(0, 11)),
				() -> assertEquals(List.of("250601", "1002", "DL1ABC", "2", "599", "2", "599", "22", "", "JO61MM", "0"), a.qso.get(1).subList(0, 11)),
				() -> assertEquals("", a.qso.get(1).get(14), "a foreign QSO scores 0 in Sezioni, it is no duplicate"),
				() -> assertEquals("2,3 GHz", b.testa.get("PBand")),
				() -> assertEquals("2;1", b.testa.get("CQSOs")),
				() -> assertEquals("2668", b.testa.get("CToSc")),
				() -> assertEquals("IV3DDD;JN66MM;556", b.testa.get("CODXC")),
				() -> assertEquals("[QSORecords;2]", b.records),
				() -> assertEquals(List.of("250601", "1001", "IK5BBB", "1", "59", "1", "59", "21", "5100", "JN62MM", "222"), b.qso.get(0).subList(0, 11)),
				() -> assertEquals(List.of("250601", "1002", "IV3DDD", "2", "599", "2", "599", "22", "3300", "JN66MM", "1112"), b.qso.get(1).subList(0, 11)));
	}

	private Path file(String inizio, String fine) throws IOException {
		try (Stream<Path> s = Files.list(dir)) {
			// Per-band files start with the band, so the first name in dir with the given prefix
			// and extension is taken. The stream from Files.list is closed by try-with-resources.
			return s.filter(p -> p.getFileName().toString().startsWith(inizio) && p.getFileName().toString().endsWith(fine))
					.findFirst().orElseThrow(() -> new AssertionError("no " + inizio + "*" + fine + " in " + dir));
		}
	}

	/** Veneto-UHF-SHF: 432 and 1296 with two progressives; one EDI file per band */
	@Test
	void ediVenetoUhf() throws Exception {
		contest(6, 432, "");
		qso("IK5AAA", "JN63MM", " ");
		qso("IK5BBB", "JN63MM", "CW", " ", 0);
		variabiliGlobali.freqContest = 1296; // F8
		// 1296 gets its own serial, so its QSO starts again at serial 1, time 1001.
		gestione_db.leggiSeriale();
		// The same station as the first QSO, but on 1296, so it lands in the other band file and
		// is no duplicate.
		qso("IK5AAA", "JN63MM", " ");
		gestione_db.esportaEdiVenetoUhf(432);
		gestione_db.esportaEdiVenetoUhf(1296);
		Edi a = leggiEdi(file("432-", ".edi"));
		Edi b = leggiEdi(file("1296-", ".edi"));
		// 432 scores 222 + 222 = 444 with one DXCC entity (I). 1296 holds a single 222-point QSO,
		// with CQSOs 1;1.
		assertAll(
				() -> assertEquals("IK0XYZ", a.testa.get("PCall")),
				() -> assertEquals("JN61MM", a.testa.get("PWWLo")),
				() -> assertEquals("432 MHz", a.testa.get("PBand")),
				() -> assertEquals("2;1", a.testa.get("CQSOs")),
				() -> assertEquals("444", a.testa.get("CQSOP")),
				() -> assertEquals("1;0;0", a.testa.get("CDXCs")),
				() -> assertEquals("444", a.testa.get("CToSc")),
				() -> assertEquals("IK5AAA;JN63MM;222", a.testa.get("CODXC")),
				() -> assertEquals("[QSORecords;2]", a.records),
				() -> assertEquals(List.of("250601", "1001", "IK5AAA", "1", "59", "1", "59", "21", "", "JN63MM", "222"), a.qso.get(0).subList(0, 11)),
				() -> assertEquals(List.of("250601", "1002", "IK5BBB", "2", "599", "2", "599", "22", "", "JN63MM", "222"), a.qso.get(1).subList(0, 11)),
				() -> assertEquals("1,3 GHz", b.testa.get("PBand")),
				() -> assertEquals("1;1", b.testa.get("CQSOs")),
				() -> assertEquals("222", b.testa.get("CToSc")),
				() -> assertEquals("[QSORecords;1]", b.records),
				() -> assertEquals(List.of("250601", "1001", "IK5AAA", "1", "59", "1", "59", "21", "", "JN63MM", "222", "", ""), b.qso.get(0).subList(0, 13)));
	}

	/** Province-50Mhz: 1 point a QSO, one multiplier a province; Cabrillo QSO: freq mo date time call rst exch call rst exch */
	@Test
	void cabrilloProvince() throws Exception {
		String nome = contest(10, 50, "RM");
		qso("IK5AAA", "", "FI");
		qso("IK0BBB", "", "RM");
		qso("IK0CCC", "", "CW", "RM", 0);
		qso("DL1ABC", "", "XX");
		gestione_db.esportaCabrillo();
		List<List<String>> qso = new ArrayList<>();
		Map<String, String> tag = cabrillo(dir.resolve(nome + ".log"), qso);
		// The claim is 4 QSOs at 1 point times 2 provinces (FI and RM) = 8; XX counts as no
		// province. Serials are padded to four digits, 1 sent as 0001 and 21 received as 0021, and
		// SSB appears as PH.
		assertAll(
				() -> assertEquals("PROVA", tag.get("CONTEST")),
				() -> assertEquals("IK0XYZ", tag.get("CALLSIGN")),
				() -> assertEquals("8", tag.get("CLAIMED-SCORE")),
				() -> assertEquals(List.of(
						List.of("QSO:", "50", "PH", "2025-06-01", "1001", "IK0XYZ", "59", "0001", "RM", "IK5AAA", "59", "0021", "FI"),
						List.of("QSO:", "50", "PH", "2025-06-01", "1002", "IK0XYZ", "59", "0002", "RM", "IK0BBB", "59", "0022", "RM"),
						List.of("QSO:", "50", "CW", "2025-06-01", "1003", "IK0XYZ", "599", "0003", "RM", "IK0CCC", "599", "0023", "RM"),
						List.of("QSO:", "50", "PH", "2025-06-01", "1004", "IK0XYZ", "59", "0004", "RM", "DL1ABC", "59", "0024", "XX")), qso));
	}

	/**
	 * Log-generico (HF) through Gestione > Esporta > file edi - cabrillo: formDatiContest's
	 * Export checks the data and writes the Cabrillo file ("Vuoi cambiare destinazione?" No: the
	 * working folder), frequency in kHz; then "Fatto!".
	 */
	@Test
	void cabrilloHfDaDatiContest() throws Exception {
		String nome = contest(100, 20, "");
		qso("DL1ABC", "JO61MM", " ");
		variabiliGlobali.freqContest = 40; // F5, hfFrequenze
		qso("F5XYZ", "", "CW", " ", 0);
		// The Cabrillo file is written by formDatiContest's Export button in the real dialog, not
		// by a direct gestione_db call.
		formPrincipale f = avvia(nome + ".db");
		rispondi("Il file Cabrillo", 1);
		apri(voce(f, "file edi - cabrillo"));
		JDialog d = attendi("Dati riepilogo contest");
		edt(() -> clicca(d, "Export"));
		aspetta(() -> !d.isShowing());
		assertEquals(List.of("Fatto!"), box());
		List<List<String>> qso = new ArrayList<>();
		// With the destination left unchanged, the file is in the working folder, so it is read by
		// relative path rather than from dir.
		Map<String, String> tag = cabrillo(Path.of(nome + ".log"), qso);
		// Two QSOs give a claim of 2. Bands 20 and 40 are written in kHz as 14000 and 7100.
		// SOAPBOX joins the TX and ANTENNA values with a space. DL1ABC's locator closes its line,
		// while F5XYZ has none, so its line is one field shorter.
		assertAll(
				() -> assertEquals("IK0XYZ", tag.get("CALLSIGN")),
				() -> assertEquals("FT-847 YAGI", tag.get("SOAPBOX")),
				() -> assertEquals("2", tag.get("CLAIMED-SCORE")),
				() -> assertEquals(List.of(
						List.of("QSO:", "14000", "PH", "2025-06-01", "1001", "IK0XYZ", "59", "0001", "DL1ABC", "59", "0021", "JO61MM"),
						List.of("QSO:", "7100", "CW", "2025-06-01", "1002", "IK0XYZ", "599", "0002", "F5XYZ", "599", "0022")), qso));
	}

	/** Log-generico (HF): ADIF BAND 20M/40M */
	@Test
	void adifHf() throws Exception {
		String nome = contest(100, 20, "");
		qso("DL1ABC", "JO61MM", " ");
		variabiliGlobali.freqContest = 40; // F5, hfFrequenze
		qso("F5XYZ", "", "CW", " ", 0);
		// The CW QSO is expected with 599 both ways, the SSB one with 59.
		gestione_db.esportaHfAdif();
		verificaAdif(dir.resolve(nome + ".adif"), List.of(
				adif("CALL", "DL1ABC", "QSO_DATE", "20250601", "TIME_ON", "1001", "BAND", "20M", "MODE", "SSB",
						"RST_SENT", "59", "RST_RCVD", "59", "STX", "1", "SRX", "21"),
				adif("CALL", "F5XYZ", "QSO_DATE", "20250601", "TIME_ON", "1002", "BAND", "40M", "MODE", "CW",
						"RST_SENT", "599", "RST_RCVD", "599", "STX", "2", "SRX", "22")));
	}
}
