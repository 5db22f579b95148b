package com.raldaren.orcania.entities;

public interface BattleEntity {
}
