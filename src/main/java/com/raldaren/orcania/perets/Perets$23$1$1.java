package com.raldaren.orcania.perets;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.ActionTask;

/**
 * When the confirmation is acknowledged, the whole game is reset.
 */
class Perets$23$1$1 extends ActionTask {
     final  Perets$23$1 outer;

     Perets$23$1$1( Perets$23$1 parent ) {
        outer = parent;
    }

    @Override
    public void run() {
        GameHolder.instance.resetGame();
    }
}
