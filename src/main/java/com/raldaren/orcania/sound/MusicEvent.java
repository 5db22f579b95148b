/*
 * Carries a music request: when enabled, SoundManager switches to music (MENU by default),
 * otherwise it stops all music.
 */
package com.raldaren.orcania.sound;

import com.raldaren.orcania.Enums.MusicPlayed;

public class MusicEvent {

    boolean enabled;
    public MusicPlayed music;

    public MusicEvent(boolean enabled) {
        this(enabled, MusicPlayed.MENU);
    }

    public MusicEvent(boolean enabled, MusicPlayed music) {
        this.enabled = enabled;
        this.music = music;
    }
}
