package jallavan;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import javax.swing.DefaultListModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * The dxcc reference database as the code reads it (jdbc:sqlite:dxcc, relative to the
 * working folder). Surefire runs in target/prova, which holds a copy of dxcc: the tracked
 * file is never opened. msgBox is mocked: any error dialog fails the test.
 */
class DxccTest extends SenzaMsgBox {

    @BeforeAll
    static void cartellaDiProva() {
        assertTrue(Files.isRegularFile(Path.of("dxcc")), "no copy of dxcc in the working folder");
        assertFalse(Files.exists(Path.of("pom.xml")), "tests must run in target/prova, not in the project root");
    }

    @BeforeEach
    void apri() {
        variabiliGlobali.tipoContest = 0;
    }

    /** call, expected entity, call, expected entity ... through trovaDxcc */
    private static void verifica(String... coppie) {
        assertAll(Stream.iterate(0, i -> i < coppie.length, i -> i + 2).map(i -> (Executable) () ->
                assertEquals(coppie[i + 1], gestione_db.trovaDxcc(coppie[i]), coppie[i])));
    }

    @Test
    void entitaDalPrefisso() {
        verifica("DL1ABC", "DL", "DK2XY", "DL", "DO1AA", "DL", "F5XYZ", "F", "TM0A", "F", "TK5ABC", "TK",
                "IS0ABC", "IS", "IM0ABC", "IS", "IK0ABC", "I", "IT9ABC", "I", "IW9XYZ", "I",
                "G4ABC", "G", "M0ABC", "G", "2E0ABC", "G", "GM4ABC", "GM", "MW0ABC", "GW",
                "EA6ABC", "EA6", "SV9ABC", "SV9", "OE3ABC", "OE", "HB0ABC", "HB0", "9A1ABC", "9A",
                "S51ABC", "S5", "OH0ABC", "OH0", "UA3ABC", "UA", "UA2FAA", "UA2", "UA9ABC", "UA9",
                "W1AW", "K", "KC4ABC", "K", "KC4AAA", "CE9");
    }

    @Test
    void chiamataPortatile() {
        assertAll(
                () -> assertEquals("IK0XYZ", gestione_db.verificaBarrato("IK0XYZ/P")),
                () -> assertEquals("IS0", gestione_db.verificaBarrato("IS0/IK0XYZ")),
                () -> assertEquals("DL", gestione_db.verificaBarrato("DL/IK0XYZ")));
        verifica("IK0XYZ/P", "I", "IS0/IK0XYZ", "IS", "DL/IK0XYZ", "DL", "F/IK0XYZ/P", "F",
                "IK0XYZ/QRP", "I", "IS0ABC/P", "IS", "IS0ABC/1", "I");
    }

    @Test
    void casiSpeciali() {
        verifica("SV2ASP", "SV/A", "SV2ASP/A", "SV/A", "SV2ABC", "SV", "SV1ABC", "SV",
                "R1FJL", "R1FJ", "R1FAA", "R1FJ", "R1ABC", "UA");
    }

    @Test
    void moltiplicatoreIt9() {
        variabiliGlobali.tipoContest = 13;
        assertEquals("I", gestione_db.trovaDxcc("IT9ABC"));
        assertEquals(2, variabiliGlobali.mIt9);
        assertEquals("I", gestione_db.trovaDxcc("IK0ABC"));
        assertEquals(1, variabiliGlobali.mIt9);
    }

    @Test
    void provincia() {
        assertAll(
                () -> assertEquals(1, gestione_db.verificaProvincia("RM")),
                () -> assertEquals(1, gestione_db.verificaProvincia("su ")),
                () -> assertEquals(1, gestione_db.verificaProvincia("MB")),
                () -> assertEquals(0, gestione_db.verificaProvincia("ZZ")));
    }

    @Test
    void statoIniziale() {
        DefaultListModel<String> lista = new DefaultListModel<>();
        gestione_db.leggiLocatori("IK0", lista);
        assertAll(
                () -> assertEquals(3, gestione_db.settaAudio(0)),
                () -> assertTrue(lista.contains("  IK0ABC - JN61FV"), lista.toString()));
    }
}
