package jallavan;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

// riproduce il file audio di un qso (formLista, formModifica)
public class AudioPlayer implements LineListener {

	/**
	 * Set by load and closed by play; after play returns, load must be called again before playing
	 * once more.
	 */
	private Clip audioClip;
	private volatile boolean playCompleted;
	private volatile boolean isStopped;
	private volatile boolean isPaused;

	// apre il file audio in una Clip
	public void load(String audioFilePath) throws UnsupportedAudioFileException, LineUnavailableException, IOException {
		AudioInputStream audioStream = AudioSystem.getAudioInputStream(new File(audioFilePath));
		try {
			DataLine.Info info = new DataLine.Info(Clip.class, audioStream.getFormat());
			audioClip = (Clip) AudioSystem.getLine(info);
			// The listener is added before open, so the STOP that the Clip sends at the end of the
			// file reaches update.
			audioClip.addLineListener(this);
			audioClip.open(audioStream);
		} finally {
			// The Clip has taken the audio data on open, so the stream can be closed even when
			// open fails.
			audioStream.close();
		}
		// Flags are reset so that a second file loaded into the same player plays again.
		playCompleted = false;
		isStopped = false;
		isPaused = false;
	}

	public Clip getAudioClip() {
		return audioClip;
	}

	// durata in hh:mm:ss
	public String getClipLengthString() {
		// Whole seconds, e.g. 3725 s gives 01:02:05.
		long sec = audioClip.getMicrosecondLength() / 1000000;
		return String.format("%02d:%02d:%02d", sec / 3600, (sec % 3600) / 60, sec % 60);
	}

	// torna alla fine del file o dopo uno stop; la pausa non lo ferma
	public void play() {
		audioClip.start();
		// Blocks the calling thread until the end of the file or stop(), checking every 100 ms, so
		// a stop takes up to 100 ms to be seen.
		while (!playCompleted && !isStopped) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException ex) {
				// i bottoni svegliano il thread: si ricontrolla lo stato
			}
		}
		audioClip.stop();
		audioClip.close();
	}

	public void stop() {
		isStopped = true;
	}

	public void pause() {
		// isPaused must be set before stopping, or update would take the STOP event of the pause
		// for the end of the file.
		isPaused = true;
		audioClip.stop();
	}

	public void resume() {
		isPaused = false;
		audioClip.start();
	}

	// sposta avanti di sec secondi
	public void avanti(int sec) {
		sposta(sec);
	}

	// sposta indietro di sec secondi (viene chiamato con -5)
	public void indietro(int sec) {
		// Always moves back, whatever the sign of sec.
		sposta(-Math.abs(sec));
	}

	private void sposta(int sec) {
		// Seconds to frames, e.g. -5 s at 8000 frames a second moves back 40000 frames.
		long pos = audioClip.getLongFramePosition() + (long) (sec * audioClip.getFormat().getFrameRate());
		// Kept between the start and the end of the file.
		pos = Math.max(0, Math.min(pos, audioClip.getFrameLength()));
		audioClip.setFramePosition((int) pos);
	}

	// la Clip si ferma da sola alla fine del file
	@Override
	public void update(LineEvent event) {
		if (event.getType() == LineEvent.Type.STOP && !isPaused) {
			playCompleted = true;
		}
	}
}
