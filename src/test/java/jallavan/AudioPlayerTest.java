package jallavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

// needs a sound line: surefire points ALSA_CONFIG_PATH at stubs/asound.conf (null device)
@Timeout(20)
class AudioPlayerTest {

	@TempDir
	Path dir;
	String file;

	// 2 s of a 500 Hz tone in registraQso's format: 8 kHz, 8 bit, mono, AIFF
	@BeforeEach
	void scriviAif() throws Exception {
		AudioFormat format = new AudioFormat(8000.0F, 8, 1, true, false);
		byte[] dati = new byte[16000];
		for (int i = 0; i < dati.length; i++) {
			dati[i] = (byte) (60 * Math.sin(2 * Math.PI * 500 * i / 8000.0));
		}
		File f = dir.resolve("1_I1ABC_144.aif").toFile();
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(dati), format, dati.length),
				AudioFileFormat.Type.AIFF, f);
		file = f.getPath();
	}

	private Thread suona(AudioPlayer player) {
		Thread t = new Thread(player::play);
		t.start();
		return t;
	}

	@Test
	void playsToItsEndAndTellsItsLength() throws Exception {
		AudioPlayer player = new AudioPlayer();
		player.load(file);
		assertEquals(16000, player.getAudioClip().getFrameLength());
		assertEquals("00:00:02", player.getClipLengthString());
		Thread t = suona(player);
		t.join(10000);
		assertFalse(t.isAlive(), "play() did not return at the end of the clip");
		assertFalse(player.getAudioClip().isOpen());
	}

	@Test
	void pauseKeepsPlayWaitingAndResumeEndsIt() throws Exception {
		AudioPlayer player = new AudioPlayer();
		player.load(file);
		Thread t = suona(player);
		player.pause();
		t.join(1500);
		assertTrue(t.isAlive(), "play() returned while paused");
		player.resume();
		t.join(10000);
		assertFalse(t.isAlive(), "play() did not return after resume");
	}

	@Test
	void stopEndsPlay() throws Exception {
		AudioPlayer player = new AudioPlayer();
		player.load(file);
		Thread t = suona(player);
		player.pause();
		player.stop();
		t.interrupt();
		t.join(3000);
		assertFalse(t.isAlive(), "play() did not return after stop");
	}

	@Test
	void avantiIndietroStayWithinTheClip() throws Exception {
		AudioPlayer player = new AudioPlayer();
		player.load(file);
		player.avanti(1);
		assertEquals(8000, player.getAudioClip().getFramePosition());
		player.indietro(-5);
		assertEquals(0, player.getAudioClip().getFramePosition());
		player.avanti(5);
		assertEquals(16000, player.getAudioClip().getFramePosition());
		player.indietro(-1);
		assertEquals(8000, player.getAudioClip().getFramePosition());
		player.getAudioClip().close();
	}
}
