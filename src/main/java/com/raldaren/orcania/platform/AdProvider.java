/*
 * Platform interface of two no-argument void operations.
 */
package com.raldaren.orcania.platform;

public interface AdProvider {
    void stopFightMusic();

    void refresh();
}
