package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.scenes.scene2d.Group;

public class BattleView extends Group {
}
