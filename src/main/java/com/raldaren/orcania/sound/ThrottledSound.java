/*
 * Wraps a libGDX Sound and multiplies a per-sound volume factor into every play, loop, setVolume
 * and setPan call. When oneAtATime is set, play and loop share one cooldown and return -1 if the
 * last start was within 750 of Perets.now(). The limited flag changes nothing here;
 * SoundManager.canPlay reads it to exempt the sound from its global cap. Pause, resume, stop and
 * the per-id setters pass straight through to the wrapped sound.
 */
package com.raldaren.orcania.sound;

import com.badlogic.gdx.audio.Sound;
import com.raldaren.orcania.perets.Perets;

public class ThrottledSound implements Sound {
	Sound sound;
	boolean limited = false;
	boolean oneAtATime = false;
	float volume = 1.0f;
	/**
	 * Despite its name, this factor multiplies the pitch in the three-argument play and loop; the
	 * pan argument those calls receive is passed on unchanged.
	 */
	float pan = 1.0f;

	/**
	 * Updated by each successful play or loop, whether or not oneAtATime is set.
	 */
	long lastPlayTime = 0L;

	public ThrottledSound(Sound sound) {
		this(sound, 1.0f);
	}

	public ThrottledSound(Sound sound, float volume) {
		this(sound, false, volume);
	}

	public ThrottledSound(Sound sound, float volume, float pan) {
		this(sound, false, volume, false, pan);
	}

	public ThrottledSound(Sound sound, boolean limited) {
		this(sound, limited, 1.0f);
	}

	public ThrottledSound(Sound sound, boolean limited, float volume) {
		this(sound, limited, volume, false);
	}

	public ThrottledSound(Sound sound, boolean limited, float volume, boolean oneAtATime) {
		this(sound, limited, volume, oneAtATime, 1.0f);
	}
	
	/**
	 * Every shorter constructor ends here, with defaults of limited false, volume 1, oneAtATime
	 * false and pitch factor 1.
	 */
	public ThrottledSound(Sound sound, boolean limited, float volume, boolean oneAtATime, float pan) {
		this.sound = sound;
		this.limited = limited;
		this.volume = volume;
		this.oneAtATime = oneAtATime;
		this.pan = pan;
	}

	public boolean isCoolingDown() {
		return Perets.now() - lastPlayTime <= 750.0f;
	}

	@Override
	public void dispose() {
		sound.dispose();
	}

	@Override
	public long loop() {
		// A sound without oneAtATime always plays; otherwise it plays only when more than 750 has
		// passed since the last start.
		if (!oneAtATime || !isCoolingDown()) {
			lastPlayTime = Perets.now();
			return sound.loop(volume);
		}
		// -1 matches libGDX's failure id, so callers cannot tell a cooldown refusal from a failed
		// play.
		return -1;
	}

	@Override
	public long loop(float volume) {
		if (!oneAtATime || !isCoolingDown()) {
			lastPlayTime = Perets.now();
			return sound.loop(this.volume * volume);
		}
		return -1;
	}

	@Override
	public long loop(float volume, float pitch, float pan) {
		if (!oneAtATime || !isCoolingDown()) {
			lastPlayTime = Perets.now();
			// Example: a factor of 0.75 with pitch 1.2 loops at 0.9.
			return sound.loop(this.volume * volume, this.pan * pitch, pan);
		}
		return -1;
	}

	@Override
	public void pause() {
		sound.pause();
	}

	@Override
	public void pause(long soundId) {
		sound.pause(soundId);
	}

	@Override
	public long play() {
		if (!oneAtATime || !isCoolingDown()) {
			lastPlayTime = Perets.now();
			return sound.play(volume);
		}
		return -1;
	}

	@Override
	public long play(float volume) {
		if (!oneAtATime || !isCoolingDown()) {
			lastPlayTime = Perets.now();
			return sound.play(this.volume * volume);
		}
		return -1;
	}

	@Override
	public long play(float volume, float pitch, float pan) {
		if (!oneAtATime || !isCoolingDown()) {
			lastPlayTime = Perets.now();
			// A volume factor of 0.6 with a requested volume of 0.5 plays at 0.3.
			return sound.play(this.volume * volume, this.pan * pitch, pan);
		}
		return -1;
	}

	@Override
	public void resume() {
		sound.resume();
	}

	@Override
	public void resume(long soundId) {
		sound.resume(soundId);
	}

	@Override
	public void setLooping(long soundId, boolean looping) {
		sound.setLooping(soundId, looping);
	}

	@Override
	public void setPan(long soundId, float pan, float volume) {
		// Only the volume is scaled; pan is passed on unchanged.
		sound.setPan(soundId, pan, this.volume * volume);
	}

	@Override
	public void setPitch(long soundId, float pitch) {
		sound.setPitch(soundId, pitch);
	}

	@Override
	public void setVolume(long soundId, float volume) {
		sound.setVolume(soundId, this.volume * volume);
	}

	@Override
	public void stop() {
		// Stops every instance of the wrapped sound and does not reset lastPlayTime, so the
		// cooldown still applies.
		sound.stop();
	}

	@Override
	public void stop(long soundId) {
		sound.stop(soundId);
	}

}
