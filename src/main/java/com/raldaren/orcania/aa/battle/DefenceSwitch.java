/*
 * Runs after the tip screen: it rebuilds both fight screens through start when asked, then shows
 * the defence screen.
 */
package com.raldaren.orcania.aa.battle;

class DefenceSwitch implements Runnable {
    final FightFlow flow;
    final boolean runIntro;


    DefenceSwitch(FightFlow flow, boolean runIntro) {
        this.flow = flow;
        this.runIntro = runIntro;
    }

    @Override
    public void run() {

                if(runIntro) flow.start(flow.result);
                flow.openDefence();



    }
}
