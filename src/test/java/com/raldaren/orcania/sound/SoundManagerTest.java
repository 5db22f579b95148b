/*
 * Checks SoundManager through the running game. Every step runs inside one onGame call, so each
 * post or option change is checked right after it and the timing windows of the effects test stay
 * open. The music test follows menuMusic through MusicEvent, the musicOn option saved with
 * saveAndNotify, and pause and resume; the effects test reads recentSounds and the return of
 * playSoundOnce, where -1 means the effect was refused.
 */
package com.raldaren.orcania.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raldaren.orcania.Enums.MusicPlayed;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.perets.PeretsSynchronizer;

import org.junit.BeforeClass;
import org.junit.Test;

/** Music and sound effects (OpenAL's silent device under ALSOFT_DRIVERS=null). */
public class SoundManagerTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	/** The menu music plays at home, follows MusicEvent and the music option, and stops on pause. */
	@Test
	public void musicFollowsEventsOptionsAndPause() throws Exception {
		// a resume before the session's first sync would restart the game
		GameHost.waitUntil(() -> PeretsSynchronizer.lastDataSync > 0, 10);
		GameHost.onGame(() -> {
			GameHolder game = GameHolder.instance;
			assertTrue(game.resourceManager.menuMusic.isPlaying());
			EventBus.post(new MusicEvent(false));
			assertFalse(game.resourceManager.menuMusic.isPlaying());
			EventBus.post(new MusicEvent(true, MusicPlayed.MENU));
			assertTrue(game.resourceManager.menuMusic.isPlaying());
			game.localStorage.musicOn = false;
			game.localStorage.saveAndNotify();
			assertFalse(game.resourceManager.menuMusic.isPlaying());
			game.localStorage.musicOn = true;
			game.localStorage.saveAndNotify();
			assertTrue(game.resourceManager.menuMusic.isPlaying());
			game.pause();
			assertFalse(game.resourceManager.menuMusic.isPlaying());
			game.resume();
			assertTrue(game.resourceManager.menuMusic.isPlaying());
		});
	}

	/** PlaySoundEvent plays the effect; at most 4 shared plays per 220 ms, one-at-a-time effects wait 750 ms, none when sounds are off. */
	@Test
	public void effectsPlayWithinTheirLimits() throws Exception {
		GameHost.onGame(() -> {
			SoundManager sounds = GameHolder.instance.sessionManager;
			// Cleared so earlier plays don't count toward the shared limit.
			sounds.recentSounds.clear();
			EventBus.post(new PlaySoundEvent(Sounds.guiSound1));
			assertEquals(1, sounds.recentSounds.size());
			// The event's play plus three goldCollect plays makes 4, the limit, so the fifth
			// returns -1.
			for (int i = 0; i < 3; i++) {
				assertTrue(sounds.playSoundOnce(Sounds.goldCollect, false) >= 0);
			}
			assertEquals(-1, sounds.playSoundOnce(Sounds.goldCollect, false));
			// levelUp is still expected to play with the shared limit reached; a second one within
			// 750 ms is refused.
			assertTrue(sounds.playSoundOnce(Sounds.levelUp, false) >= 0);
			assertEquals(-1, sounds.playSoundOnce(Sounds.levelUp, false));
			// Set without saveAndNotify; playSoundOnce is expected to read the flag at once.
			GameHolder.instance.localStorage.soundsOn = false;
			assertEquals(-1, sounds.playSoundOnce(Sounds.victory, false));
			GameHolder.instance.localStorage.soundsOn = true;
			// With sounds back on, victory is expected to play again.
			assertTrue(sounds.playSoundOnce(Sounds.victory, false) >= 0);
		});
	}
}
