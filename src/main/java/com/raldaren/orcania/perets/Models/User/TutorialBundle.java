/*
 * Writes the given string as the full contents of a properties file under data/Languages,
 * replacing whatever the file held.
 */
package com.raldaren.orcania.perets.Models.User;

import com.badlogic.gdx.files.FileHandle;
import com.raldaren.orcania.perets.Models.VersionedData;

public class TutorialBundle extends VersionedData {

    public static void reloadData(String url) {
        FileHandle fileHandler = new FileHandle("data/Languages/TutorialBundle.properties");
        fileHandler.writeString(url ,false);
    }
}
