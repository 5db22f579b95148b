/*
 * One accessor for the name that identifies the running platform.
 */
package com.raldaren.orcania.platform;

public interface UserService {
    /**
     * Sent as the "p" header of every server request.
     */
    String getPlatform();
}
