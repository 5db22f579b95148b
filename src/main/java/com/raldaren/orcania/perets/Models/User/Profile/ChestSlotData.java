/*
 * Tracks one chest slot: its kind, state, opening start and prizes. State and kind are kept as raw
 * integers, and getState and getChestLevel map them back to enums with fallbacks for bad values.
 * The finish check and the gem price both compare the derived opening end time with Perets.now().
 */
package com.raldaren.orcania.perets.Models.User.Profile;

import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.ChestState;
import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.Perets;

public class ChestSlotData {
    private Integer state;
    public Long openStartTime;
    private Integer type;
    private ChestPrizeModel prizes;

    public ChestSlotData() {
        this.setChestToNone();
    }

    public ChestSlotData(int type, ChestState state, long openStart, ChestPrizeModel prizes) {
        this.setChestTo(type, state, openStart, prizes);
    }

    public ChestSlotData duplicate() {
        // The constructor takes a primitive start time, so 0 is passed here and openStartTime is
        // copied afterward, which keeps a null start as null. State goes through getState, so a
        // bad stored value becomes values()[0].
        ChestSlotData copy = new ChestSlotData(this.type, this.getState(), 0L, this.prizes.duplicate());
        copy.openStartTime = this.openStartTime;
        return copy;
    }

    public ChestPrizeModel getPrizes() {
        return prizes;
    }

    public ChestState getState() {
        // Null, zero or out-of-range values all fall back to the first constant. A stored 2 gives
        // values()[2].
        return state != null && state < ChestState.values().length && state != 0 ? ChestState.values()[state] : ChestState.values()[0];
    }

    public ChestLevel getChestLevel() {
        // Kind n reads values()[n+1]. A null or zero kind, or one where n+1 is past the end, gives
        // values()[1].
        return (type != null && type + 1 < ChestLevel.values().length && type != 0) ? ChestLevel.values()[type + 1] : ChestLevel.values()[1];
    }

    public Integer getChestType() {
        return type + 1;
    }

    public boolean isClosed() {
        return this.state.equals(ChestState.CLOSED.getValue());
    }

    public boolean isInOpenProgress() {
        return this.state.equals(ChestState.IN_PROGRESS.getValue());
    }

    public boolean isEmpty() {
        return this.state.equals(ChestState.EMPTY.getValue());
    }

    public boolean shouldFinishProgress() {
        return this.isInOpenProgress() && this.getOpenFinishedTime() < Perets.now();
    }

    public void setChestToNone() {
        state = 0;
        type = 0;
        prizes = new ChestPrizeModel();
    }

    public void setChestTo(int type, ChestState state, long openStart, ChestPrizeModel prizes) {
        this.type = type;
        this.prizes = prizes;
        this.state = state.ordinal();
        openStartTime = openStart;
    }

    public long getOpenFinishedTime() {
       return openStartTime + CollectiblesBonusHelper.getChestOpeningTimeWithBonus(Perets.StaticChestsListData.result.getChestByIndex(this.getChestLevel().getSerialNumber()).openTime);
    }

    public Long getFinishNowGemsPrice() {
        return this.getFinishNowGemsPrice(false);
    }

    public Long getFinishNowGemsPrice(boolean setOpenStartTime) {
        // When asked to, and the chest is not opening yet, the start moves to now so the price
        // covers the whole opening time.
        if (setOpenStartTime && !this.getState().equals(ChestState.IN_PROGRESS)) {
            this.openStartTime = Perets.now();
        }

        // The remaining milliseconds, which already count the opening bonus, are turned into
        // seconds and priced in gems.
        Long seconds = (this.getOpenFinishedTime() - Perets.now()) / 1000;
        // Integer division drops the partial second, so 1999 ms left counts as 1 s.
        return CalcHelper.gemsToChestSeconds(seconds).longValue();
    }

    public void setState(ChestState state) {
        this.state = state.ordinal();
    }
}
