package jallavan;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The DXCC rules the log rests on: trovaDxcc (jdbc:sqlite:dxcc, the longest prefix series that
 * matches), verificaBarrato (which part of a portable call names the entity), trovaIt9 (the
 * Sicilian multiplier) and verificaProvincia. Surefire runs in target/prova, which holds a copy
 * of dxcc: the tracked file is never opened.
 */
class DxccTest extends SupportoLog {

	@BeforeAll
	static void cartellaDiProva() {
		// The database is a copy in the working folder, so tests may write to it.
		assertTrue(Files.isRegularFile(Path.of("dxcc")), "no copy of dxcc in the working folder");
		assertFalse(Files.exists(Path.of("pom.xml")), "tests must run in target/prova, not in the project root");
	}

	@BeforeEach
	void apri() {
		// tipoContest is a static global: moltiplicatoreIt9 sets it to 13, and other tests must
		// not inherit that.
		variabiliGlobali.tipoContest = 0;
	}

	@Test
	void entitaDalPrefisso() {
		assertAll(
				() -> assertEquals("DL", gestione_db.trovaDxcc("DL1ABC")),
				() -> assertEquals("IS", gestione_db.trovaDxcc("IS0ABC")), // IS0 is longer than I
				// SV2 is Greece, but for Mount Athos; R1F... is Franz Josef Land
				() -> assertEquals("SV/A", gestione_db.trovaDxcc("SV2ASP")),
				() -> assertEquals("SV", gestione_db.trovaDxcc("SV2ABC")),
				() -> assertEquals("R1FJ", gestione_db.trovaDxcc("R1FAA")));
	}

	/** the call without /P, /M, /QRP, /A (Mount Athos only for SV2ASP); a prefix before it wins; a /digit keeps an IS call in I */
	@Test
	void chiamataPortatile() {
		assertAll(
				() -> assertEquals("IK0XYZ", gestione_db.verificaBarrato("IK0XYZ/P")),
				() -> assertEquals("IK0XYZ", gestione_db.verificaBarrato("QRP/IK0XYZ")),
				() -> assertEquals("IK0XYZ", gestione_db.verificaBarrato("IK0XYZ/QRP")),
				() -> assertEquals("IK0XYZ", gestione_db.verificaBarrato("QRP/IK0XYZ/P")),
				() -> assertEquals("IK0XYZ", gestione_db.verificaBarrato("IK0XYZ/QRP/P")),
				() -> assertEquals("IK0XYZ", gestione_db.verificaBarrato("IK0XYZ/P/QRP")),
				() -> assertEquals("DL", gestione_db.verificaBarrato("DL/IK0XYZ")),
				() -> assertEquals("F", gestione_db.trovaDxcc("F/IK0XYZ/P")),
				() -> assertEquals("I", gestione_db.trovaDxcc("IK0XYZ/A")),
				() -> assertEquals("SV/A", gestione_db.trovaDxcc("SV2ASP/A")),
				() -> assertEquals("I", gestione_db.trovaDxcc("IS0ABC/1")));
	}

	/** FD-Sicilia (13): trovaDxcc sets mIt9, 2 for a station in Sicily (area 9), 1 otherwise */
	@Test
	void moltiplicatoreIt9() {
		variabiliGlobali.tipoContest = 13;
		assertEquals("I", gestione_db.trovaDxcc("IT9ABC"));
		// mIt9 is set as a side effect of trovaDxcc, not only by trovaIt9.
		assertEquals(2, variabiliGlobali.mIt9);
		assertEquals("I", gestione_db.trovaDxcc("IK0ABC"));
		assertEquals(1, variabiliGlobali.mIt9);
		assertAll(
				() -> assertEquals(2, gestione_db.trovaIt9("IT9ABC/P")),
				() -> assertEquals(2, gestione_db.trovaIt9("IW9ABC/QRP")),
				() -> assertEquals(2, gestione_db.trovaIt9("IK0ABC/9")),
				() -> assertEquals(1, gestione_db.trovaIt9("IT9ABC/8")),
				() -> assertEquals(1, gestione_db.trovaIt9("IK0ABC/QRP")));
	}

	@Test
	void provincia() {
		assertAll(
				() -> assertEquals(1, gestione_db.verificaProvincia("RM")),
				() -> assertEquals(1, gestione_db.verificaProvincia("su ")),
				() -> assertEquals(0, gestione_db.verificaProvincia("ZZ")));
	}
}
