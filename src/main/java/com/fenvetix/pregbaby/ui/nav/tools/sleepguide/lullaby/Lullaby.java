/*
 * Describes each bundled lullaby by an asset path and a title string resource, and supplies the
 * fixed set of seven. The asset path does two jobs: it names the file to open under assets, and
 * getId returns it as the entry's id. The title comes only from the resource id, so the display
 * text is resolved from resources separately from the file.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby;

import com.fenvetix.pregbaby.R;

import java.util.ArrayList;

public class Lullaby {
    /**
     * Public and mutable, so reassigning it changes both the asset path and the id returned for
     * this entry.
     */
    public String fileName;
    public int resId;

    /**
     * The player service builds its own list from an asset path and a title string resource.
     */
    public Lullaby(String fileName, int resId) {
        this.fileName = fileName;
        this.resId = resId;
    }

    /** The file under the assets folder. */
    public String getAssetPath() {
        return fileName;
    }

    public int getTitleRes() {
        return resId;
    }

    /** The media id: the asset path, which no two lullabies share. */
    public String getId() {
        return fileName;
    }

    /**
     * Builds a new list on every call, so a caller can reorder or trim its copy without affecting
     * other callers. The capacity of 7 matches the seven entries added, and callers see the
     * entries in insertion order.
     */
    public static ArrayList<Lullaby> getLullabies(){
        ArrayList<Lullaby> lullabies = new ArrayList<>(7);
        lullabies.add(new Lullaby("lullabies/UK-brahms-lullaby-podcast Audio Extracted_01.mp3", R.string.lullaby_song_brahms_lullaby));
        lullabies.add(new Lullaby("lullabies/UK-rock-a-bye-baby-podcast Audio Extracted_01.mp3", R.string.lullaby_song_rock_a_bye_baby));
        lullabies.add(new Lullaby("lullabies/UK-twinkle-twinkle-little-star-podcast Audio Extracted_01.mp3", R.string.lullaby_song_twinkle_twinkle));
        lullabies.add(new Lullaby("lullabies/UK-hush-little-baby-podcast Audio Extracted_01.mp3", R.string.lullaby_song_hush_little_baby));
        lullabies.add(new Lullaby("lullabies/UK-all-through-the-night-podcast Audio Extracted_01.mp3", R.string.lullaby_song_all_through_the_night));
        lullabies.add(new Lullaby("lullabies/UK-pretty-horses-podcast Audio Extracted_01.mp3", R.string.lullaby_song_all_the_pretty_horses));
        lullabies.add(new Lullaby("lullabies/UK-lavenders-blue-podcast Audio Extracted_01.mp3", R.string.lullaby_song_lavenders_blue));

        return lullabies;
    }
}
