/*
 * Describes how a level starts: which opponent, and optionally which barbarian, is loaded, plus
 * flags for visit-only, replay, revenge, friend attacks, rank-up and which camp to use. Every
 * constructor ends in the five-argument one, which sets the opponent and the flags. copy() makes
 * an independent duplicate through a Gson round trip. getCamp and getSeason then read from the
 * opponent's spartania, with isDefenceCamp choosing between defense and attack data.
 */
package com.raldaren.orcania.perets.Results;

import com.google.gson.Gson;
import com.raldaren.orcania.Enums.Seasons;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;

public class StartLevelResult extends PeretsResult
{	
    public OpponentIdentificationModel opponent;
    public OpponentIdentificationModel barbarian;
    
    public boolean isReplay = false;
    public boolean isVisitOnly;
    public boolean gameJustInitialized = false;
    public boolean isAttackingFriend = false;

    public boolean isRevenge  = false;
    public boolean shouldRankUp  = false;
    
    public boolean isMyCamp;
    public boolean isDefenceCamp;

    public String relatedInboxMessageId;
    public String warId;

    public StartLevelResult(OpponentIdentificationModel barbarianModel, OpponentIdentificationModel opponentIdentificationModel,
                            boolean isVisitOnly, boolean isMyCamp, boolean isDefenceCamp )
    {
        // The five-argument constructor runs first with gameJustInitialized false, and only then
        // is barbarian stored; the other constructors leave barbarian null.
        this(opponentIdentificationModel, isVisitOnly, isMyCamp, isDefenceCamp, false);

        barbarian = barbarianModel;
    }

    public StartLevelResult(OpponentIdentificationModel opponentIdentificationModel, boolean isVisitOnly, boolean isMyCamp, boolean isDefenceCamp )
    {
        this(opponentIdentificationModel, isVisitOnly, isMyCamp, isDefenceCamp, false);
    }

    public StartLevelResult(OpponentIdentificationModel opponentIdentificationModel, boolean isVisitOnly, boolean isMyCamp, boolean isDefenceCamp, boolean gameJustInitialized )
    {
        opponent = opponentIdentificationModel;

        this.isVisitOnly = isVisitOnly;
        this.isMyCamp = isMyCamp;
        this.isDefenceCamp = isDefenceCamp;
        this.gameJustInitialized = gameJustInitialized;
    }

	/**
	 * Serializing to JSON and parsing back yields new nested objects, so edits to the copy do not
	 * reach this instance; only what Gson writes is carried over.
	 */
	public StartLevelResult copy() {
		Gson g = new Gson();
		String stringudim = g.toJson(this);
		
		StartLevelResult nvmIdont = g.fromJson(stringudim, StartLevelResult.class);
		// bake() runs on the copy's spartania, so opponent and opponent.spartania must be non-null
		// here or a NullPointerException is thrown.
		nvmIdont.opponent.spartania.bake();
		
		return nvmIdont;
	}

	// Return the defense camp when defending, otherwise the attack camp
	public PeretsCamp getCamp () {
		// Unlike getSeason, this has no null guard: opponent and its spartania must be set.
		return isDefenceCamp ? opponent.spartania.defenseCamp : opponent.spartania.attackCamp;
	}
	
	// Return the opponent's season, or the first season if unknown
	public Seasons getSeason () {
		if (this.opponent == null || this.opponent.spartania == null) {
			// With no opponent data, the first declared Seasons constant is the default.
			return Seasons.values()[0];
		}
		// A set currSeason wins; otherwise spartania derives the season from the same defence flag
		// that getCamp uses.
		return this.opponent.spartania.currSeason != null ? this.opponent.spartania.currSeason : this.opponent.spartania.getSeason(this.isDefenceCamp);
	}
}
