/*
 * Initial and dropped loot amounts for one resource, starting with nothing dropped.
 */
package com.raldaren.orcania.perets.Models;

public class LootTypeModel
{
    public long initialLoot = 0;
    public long droppedLoot = 0;

    public LootTypeModel(long initialLoot)
    {
        this.initialLoot = initialLoot;
    }
}
