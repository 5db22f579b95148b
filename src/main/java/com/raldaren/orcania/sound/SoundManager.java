/*
 * Maps each Sounds key to a ThrottledSound built from Assets, and sends every play request through
 * playSoundLooped, which checks the sounds setting, a global cap on recent plays and each sound's
 * own cooldown. It also controls three looping music tracks so that at most one of them plays,
 * chosen by currentMusic and the musicOn setting. Menu music is set up in the constructor, but
 * fight and pre-battle music exist only after loadExtraSounds runs. Option changes arrive through
 * OptionsListener, and game events arrive through the EventBus handlers at the end of the class.
 */
package com.raldaren.orcania.sound;

import com.badlogic.gdx.audio.Music;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.MusicPlayed;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen.TrainWarriorEvent;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.BuildingEvent;
import com.raldaren.orcania.events.sound.ExplosionEvent;
import com.raldaren.orcania.events.sound.LevelUpEvent;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.events.sound.VolumeChangeEvent;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.settings.GameOptions;
import com.raldaren.orcania.settings.OptionsListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SoundManager implements OptionsListener {
	/**
	 * Timestamps from Perets.now() of recent plays of sounds whose limited flag is false; canPlay
	 * allows at most four of them inside the 220 window.
	 */
	ArrayList<Long> recentSounds = new ArrayList<Long>();
	/**
	 * Scratch list for prunePlayHistory, so that removals happen after the loop over recentSounds
	 * and do not raise ConcurrentModificationException; it is empty between calls.
	 */
	ArrayList<Long> expiredSounds = new ArrayList<Long>();
	private Random random = new Random();

	private HashMap<Sounds, ThrottledSound> soundMap;

	private Music menuMusic; // menu music
	private Music fightMusic; // fight music
	private Music preBattleMusic; // pre-battle music
	private Assets game;
	private GameOptions settings;

	/**
	 * Remembered even while music is off, so turning music back on resumes this track.
	 */
	private MusicPlayed currentMusic = MusicPlayed.MENU;

	public SoundManager(Assets game, GameOptions settings) {
		this.game = game;
		this.settings = settings;
		this.settings.addListener(this);
		// Sounds not in this map are silently skipped: every play method returns -1 for them.
		soundMap = new HashMap<Sounds, ThrottledSound>(40);

		soundMap.put(Sounds.energyCollect, new ThrottledSound(game.energyCollectSound));
		soundMap.put(Sounds.energyReceive, new ThrottledSound(game.energyReceiveSound));
		soundMap.put(Sounds.gemsReceive, new ThrottledSound(game.gemsReceiveSound));
		soundMap.put(Sounds.goldCollect, new ThrottledSound(game.goldCollectSound));
		soundMap.put(Sounds.goldReceive, new ThrottledSound(game.goldReceiveSound));

		// Arguments are limited (true bypasses the four-at-once cap), volume factor, and
		// oneAtATime (750 cooldown between plays of this sound).
		soundMap.put(Sounds.levelUp, new ThrottledSound(game.levelUpSound, true, 0.6f, true));
		soundMap.put(Sounds.chestOpening, new ThrottledSound(game.chestOpeningSound, true, 0.4f, true));
		soundMap.put(Sounds.changeTabs, new ThrottledSound(game.changeTabsSound, 0.7f));
		soundMap.put(Sounds.instantStat, new ThrottledSound(game.instantStatSound, true, 0.2f, true));
		soundMap.put(Sounds.upgradeStat, new ThrottledSound(game.upgradeStatSound, true, 0.2f, true));
		soundMap.put(Sounds.enterStore, new ThrottledSound(game.enterStoreSound));
		soundMap.put(Sounds.guiSound1, new ThrottledSound(game.guiSound1));
		soundMap.put(Sounds.victory, new ThrottledSound(game.victorySound, true, 0.9f, true));

		soundMap.put(Sounds.wheelWin, new ThrottledSound(game.wheelWinSound, true, 0.4f, true));
		soundMap.put(Sounds.death1, new ThrottledSound(game.death1Sound, true, 0.4f));
		soundMap.put(Sounds.death2, new ThrottledSound(game.death2Sound, true, 0.4f));
		soundMap.put(Sounds.death3, new ThrottledSound(game.death3Sound, true, 0.4f));
		soundMap.put(Sounds.death4, new ThrottledSound(game.death4Sound, true, 0.4f));
		soundMap.put(Sounds.bowFire, new ThrottledSound(game.bowFireSound, 0.7f));
		soundMap.put(Sounds.swordA, new ThrottledSound(game.swordASound));

		soundMap.put(Sounds.buildingHit, new ThrottledSound(game.buildingHitSound));
		// Volume factor 0.8 and pitch factor 0.75, with limited and oneAtATime left false.
		soundMap.put(Sounds.ouch, new ThrottledSound(game.ouchSound, 0.8f, 0.75f));

		// The fifth argument multiplies the pitch passed to play, so with pitch 1 this plays at
		// 0.75, and with a random pitch of 0.5 to 1.5 it plays at 0.375 to 1.125.
		soundMap.put(Sounds.soldierEnter, new ThrottledSound(game.soldierEnterSound, true, 0.4f, false, .75f));
		soundMap.put(Sounds.archerEnter, new ThrottledSound(game.archerEnterSound, true, 0.4f, false, .75f));
		soundMap.put(Sounds.mageEnter, new ThrottledSound(game.mageEnterSound, true, 0.4f, false, .5625f));
		soundMap.put(Sounds.tankEnter, new ThrottledSound(game.tankEnterSound, true, 0.5f, false, .75f));

		soundMap.put(Sounds.commanderEnter, new ThrottledSound(game.commanderEnterSound, true, 0.4f, false, .75f));
		soundMap.put(Sounds.horseEnter, new ThrottledSound(game.horseEnterSound, true, 0.4f, false, .75f));
		// Reuses the tank sound with its own volume and a lower pitch factor, so the two keys
		// sound different.
		soundMap.put(Sounds.elephantEnter, new ThrottledSound(game.tankEnterSound, true, 0.6f, false, 0.67499995F));
		soundMap.put(Sounds.lasherEnter, new ThrottledSound(game.lasherEnterSound, true, 0.4f, false, .75f));

		soundMap.put(Sounds.crazyBoss, new ThrottledSound(game.crazyBossSound));

		soundMap.put(Sounds.troopsReady, new ThrottledSound(game.troopsReadySound, true, 0.2f, true));
		soundMap.put(Sounds.catapultRockHit, new ThrottledSound(game.catapultRockHitSound));
		soundMap.put(Sounds.fireBall, new ThrottledSound(game.fireBallSound));
		soundMap.put(Sounds.collectJuiceStart, new ThrottledSound(game.collectJuiceStartSound));
		soundMap.put(Sounds.startBuilding, new ThrottledSound(game.startBuildingSound, true, 0.5f, true));

		soundMap.put(Sounds.juiceDing, new ThrottledSound(game.juiceDingSound));

		soundMap.put(Sounds.placeBuilding, new ThrottledSound(game.placeBuildingSound, true, .8F, true));
		soundMap.put(Sounds.openChest, new ThrottledSound(game.openChestSound, true, 0.6f, false));
		soundMap.put(Sounds.lighting, new ThrottledSound(game.lightingSound, true, 0.6f, false));
		soundMap.put(Sounds.luckyCoinDing, new ThrottledSound(game.luckyCoinDingSound, true, 0.6f, false));
		soundMap.put(Sounds.wheelStart, new ThrottledSound(game.wheelStartSound, true, 1f, false));
		soundMap.put(Sounds.wheelFast, new ThrottledSound(game.wheelFastSound, true, 1f, true));
		soundMap.put(Sounds.luckyCoinRotate, new ThrottledSound(game.luckyCoinRotateSound, true, 1f, false));
		soundMap.put(Sounds.luckyCoinZoomIn, new ThrottledSound(game.luckyCoinZoomInSound, true, 1f, false));

		// Only the menu track exists at this point; fight and pre-battle music stay null until
		// loadExtraSounds.
		menuMusic = game.menuMusic;
		menuMusic.setVolume(.7f);
		menuMusic.setLooping(true);

		// Starts menu music at once if the musicOn setting allows it.
		updateMusic();

		// Registration comes last, so event handlers never run before the map and menu music are
		// set up.
		EventBus.register(this, true);

	}

	/**
	 * Returns false only for a sound with limited false when four such plays fall inside the
	 * window; the timestamp is recorded here, so the slot counts even if the sound's own cooldown
	 * then refuses to play it.
	 */
	private boolean canPlay(ThrottledSound vol) {
		if (!vol.limited) {
			prunePlayHistory();
			if (recentSounds.size() < 4) {
				recentSounds.add(Perets.now());
			} else {
				return false;
			}
		}
		return true;
	}

	private void playFightMusic() {
			// Null checks are needed because fight and pre-battle music are assigned only by
			// loadExtraSounds; if this is called before that, the other tracks stop and nothing
			// starts.
			if (fightMusic != null && !fightMusic.isPlaying()) {
				fightMusic.play();
			}
			if (menuMusic != null && menuMusic.isPlaying()) {
				menuMusic.stop();
			}
			if (preBattleMusic != null && preBattleMusic.isPlaying()) {
				preBattleMusic.stop();
			}
	}

	private void playPreBattleMusic() {
			// A track that is already playing is not restarted; the other two are stopped.
			if (preBattleMusic != null && !preBattleMusic.isPlaying()) {
				preBattleMusic.play();
			}
			if (menuMusic != null && menuMusic.isPlaying()) {
				menuMusic.stop();
			}
			if (fightMusic != null && fightMusic.isPlaying()) {
				fightMusic.stop();
			}
	}

	private void playMenuMusic() {
			if (menuMusic != null && !menuMusic.isPlaying()) {
				menuMusic.play();
			}
			if (fightMusic != null && fightMusic.isPlaying()) {
				fightMusic.stop();
			}
			if (preBattleMusic != null && preBattleMusic.isPlaying()) {
				preBattleMusic.stop();
			}
	}

	/**
	 * Drops timestamps older than 220; because the test uses strictly greater, a stamp exactly 220
	 * old still counts.
	 */
	private void prunePlayHistory() {
		for (Long sound : recentSounds) {
			if (Perets.now() - sound > 220.0f) {
				expiredSounds.add(sound);
			}
		}
		for (Long sound : expiredSounds) {
			// Removes by value, once per collected stamp, so duplicate timestamps are each
			// removed.
			recentSounds.remove(sound);
		}
		expiredSounds.clear();
	}

	private void loadPreBattleMusic() {
		// Reads the Assets field directly, so it must be non-null when this runs.
		preBattleMusic = game.preBattleMusic;
		preBattleMusic.setVolume(0.6f);
		preBattleMusic.setLooping(true);
	}

	public long playSoundAt(Sounds sound, float sourceX, float sourceY, float listenerX, float listenerY, float volume) {
		// Volume falls off as 1024 divided by distance: at distance 2048 it is halved to 0.5, and
		// anything within 1024 is clamped to 1. At distance zero the division gives Infinity,
		// which is also clamped to 1.
		float div = 1024f / (float) Math.sqrt(Math.pow(sourceX - listenerX, 2.0) + Math.pow(sourceY - listenerY, 2.0));
		if (div > 1) {
			div = 1f;
		}

		return playSoundWithVolume(sound, volume * div, true);
	}

	/** Plays a sound effect with the given volume, pitch and pan **/
	public long playSoundLooped(Sounds soundName, float volume, float pitch, float pan, boolean loop, boolean randomPitch) {

		// A random pitch replaces the pitch argument and is uniform in [0.5, 1.5).
		if (randomPitch) {
			float min = 0.5f;
			float max = 1.5f;
			pitch = (max - min) * random.nextFloat() + min;
		}

		// Stays -1 when sounds are off, the key is unknown, canPlay refuses, or the sound is
		// cooling down.
		long result = -1;
		if (settings.soundsOn && soundMap.containsKey(soundName)) {
			ThrottledSound sound = soundMap.get(soundName);

			if (canPlay(sound)) {
				if (loop) {
					// ThrottledSound multiplies this volume by its own volume factor and this
					// pitch by its pitch factor.
					result = sound.loop(volume, pitch, pan);
				} else {
					result = sound.play(volume, pitch, pan);
				}
			}
		}
		return result;
	}

	/** Plays the given sound at the given volume **/
	public long playSoundWithVolume(Sounds sound, float volume, boolean randomPitch) {
		return playSoundFlagged(sound, volume, false, randomPitch);
	}

	/** Plays or loops the given sound at the given volume **/
	public long playSoundFlagged(Sounds sound, float volume, boolean loop, boolean randomPitch) {
		return playSoundLooped(sound, volume, 1f, 0f, loop, randomPitch);
	}

	/** Plays the given sound once at full volume **/
	public long playSoundOnce(Sounds sound, boolean randomPitch) {
		return playSoundWithVolume(sound, 1f, randomPitch);
	}

	/** Loads the extra sound effects and the fight and pre-battle music **/
	public void loadExtraSounds() {
		// Adds only these seven keys; everything else comes from the constructor.
		if (soundMap != null) {
			soundMap.put(Sounds.punch, new ThrottledSound(game.punchSound, 0.4f));
			soundMap.put(Sounds.charge, new ThrottledSound(game.chargeSound));
			soundMap.put(Sounds.dodge, new ThrottledSound(game.dodgeSound));
			soundMap.put(Sounds.explosion, new ThrottledSound(game.explosionSound, true, 0.6f));
			soundMap.put(Sounds.kiball, new ThrottledSound(game.kiballSound));
			soundMap.put(Sounds.defeat, new ThrottledSound(game.defeatSound, true));
			soundMap.put(Sounds.woosh1, new ThrottledSound(game.woosh1Sound));
		}
		loadFightMusic();
		loadPreBattleMusic();
	}

	/**
	 * Picking BATTLE or PRE_BATTLE before loadExtraSounds stops the menu music and plays nothing.
	 */
	public void setCurrentMusic(MusicPlayed music) {
		currentMusic = music;
		updateMusic();
	}

	/** stop a playing sound **/
	public void stopSound(Sounds soundName, long soundId) {
		// Ignores soundId and stops every instance of this sound.
		if (soundMap.containsKey(soundName)) {
			soundMap.get(soundName).stop();
		}
	}

	/** Check if music Loaded **/
	public boolean areMusicLoaded() {
		// True only when both the fight music file and the punch sound are loaded in the asset
		// manager.
		return game.assetManager.isLoaded("Audio/fightMusic.mp3") && game.assetManager.isLoaded("Audio/punch.mp3");
	}

	/** Loads the fight music **/
	public void loadFightMusic() {
		fightMusic = game.fightMusic;
		fightMusic.setVolume(0.6f);
		fightMusic.setLooping(true);
	}

	@Override
	public void onOptionsChanged() {
		updateMusic();
	}

	public void updateMusic() {
		// When music is off, all tracks stop but currentMusic is kept.
		if (settings.musicOn) {
			if (currentMusic == MusicPlayed.MENU) {
				playMenuMusic();
			} else if (currentMusic == MusicPlayed.PRE_BATTLE) {
				playPreBattleMusic();
			} else if (currentMusic == MusicPlayed.BATTLE) {
				playFightMusic();
			}
		} else {
			stopAllMusic();
		}
	}

	public void stopAllMusic() {
		if (menuMusic != null && menuMusic.isPlaying()) {
			menuMusic.stop();
		}
		if (fightMusic != null && fightMusic.isPlaying()) {
			fightMusic.stop();
		}
		if (preBattleMusic != null && preBattleMusic.isPlaying()) {
			preBattleMusic.stop();
		}
	}

	public void stopAllSounds() {
		// Each ThrottledSound stops every instance of its sound.
		for (Map.Entry<Sounds, ThrottledSound> soundEntry : soundMap.entrySet()) {
			soundEntry.getValue().stop();
		}
	}

	public void clearAll() {
		stopAllMusic();
		stopAllSounds();
		// After clearing, play and stop calls find no keys and do nothing; loadExtraSounds would
		// restore only its seven sounds.
		soundMap.clear();
	}

//region EventBus

	@Subscribe
	public void onChangeVolumeEvent(VolumeChangeEvent event) {
		// Sets only the menu track's volume, replacing the 0.7 set in the constructor; fight and
		// pre-battle volumes are unchanged.
		menuMusic.setVolume(event.scale);
	}

	@Subscribe
	public void onEvent(TrainWarriorEvent event) {
		if (event.wasTrainFinished) {
			playSoundOnce(Sounds.troopsReady, false);
		}
	}

	@Subscribe
		public void onEvent(PlaySoundEvent event) {
		// The event's interrupting flag is passed in as the randomPitch argument.
		playSoundOnce(event.sound, event.interrupting);
	}

	@Subscribe
	public void onEvent(ExplosionEvent e)
	{
		playSoundOnce(Sounds.explosion,false);
	}

	@Subscribe
	public void onPlaySoundEvent(LevelUpEvent event)
	{
		playSoundOnce(Sounds.levelUp, false);
	}

	@Subscribe
	public void onPlaySoundEvent(BuildingEvent buildingEvent)
	{
		// instant (an upgrade started) takes precedence over free (an upgrade finished). If neither
		// flag is set, no sound plays.
		if(buildingEvent.instant)
		{
			playSoundOnce(Sounds.startBuilding, false);
		}
		else if(buildingEvent.free)
		{
			playSoundOnce(Sounds.instantStat, false);
		}
	}

	@Subscribe
	public void playMusic(MusicEvent event) {
		// Disabling stops the tracks but leaves currentMusic, so a later options change can start
		// that track again.
		if (event.enabled) {
			setCurrentMusic(event.music);
		} else {
			stopAllMusic();
		}
	}

//endregion EventBus
}
