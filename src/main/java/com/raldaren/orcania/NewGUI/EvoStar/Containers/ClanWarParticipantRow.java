/*
 * Builds one row of a clan war roster for a single player, showing rank, level, name and war
 * points, then an action button and either a shield icon with a countdown or a remaining-attacks
 * bar. The constructor decides whether the row belongs to the logged-in user, lays out every cell
 * through setContainer, then registers on the event bus so clan setting updates can redraw the
 * flag. The button's colour, label, font and click action all follow the same split: the user's
 * own row, an opposing player (isFacebookFriend), or a friendly clan member.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.UpdateClanSettingsEvent;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.AbstractRankRow;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.ClanWarProgressBar;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.ClanWar.ClanInWar;
import com.raldaren.orcania.perets.Models.ClanWar.MemberInWar;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.User.Profile.UserClanModel;
import com.raldaren.orcania.perets.Perets;

public class ClanWarParticipantRow extends AbstractRankRow {

	private boolean isFriendly;
	private boolean isLoggedInUser = false;
	private ClanInWar clanInWar;
	private String playerID;
	private int skipped;
	Cell attackBtn;

	public ClanWarParticipantRow(OpponentIdentificationModel player, boolean isFriendly, ClanInWar warData, int skipped) {
		super(player);
		this.isFriendly = isFriendly;
		clanInWar = warData;
		this.skipped = skipped;

		// This must be set before setContainer runs, because getButtonName, getButtonFont and
		// getButtonAction read isLoggedInUser while the button is being built.
		if (player._id.equals(Perets.getUserId()))
			isLoggedInUser = true;
		setContainer();
		// Registers the row on the bus so OnUpdateClan is called for each UpdateClanSettingsEvent
		// that is posted.
		EventBus.register(this);
	}

	private Cell addRankInfo(Long rank, int leagueIcon) {
		return add(new PlayerRankAttachment(rank, leagueIcon, 50));
	}

	@Override
	protected ButtonColor getButtonColor() {
		return (isFriendly ? ButtonColor.GREEN : ButtonColor.BLUE);
	}

	@Override
	protected String getButtonName() {
		// The checks run in the same order as the action choice in getButtonAction: the own row
		// shows IM_AWSOME, an opposing player shows SCOUT, and anyone else shows VISIT.
		return isLoggedInUser ? LocalizationManager.getCurrentData().IM_AWSOME : (player != null&&isFacebookFriend() ? LocalizationManager.getCurrentData().SCOUT : LocalizationManager.getCurrentData().VISIT);
	}

	@Override
	protected BitmapFont getButtonFont() {
		return isLoggedInUser ? Assets.textures.labelFont : super.getButtonFont();
	}

	@Override
	protected AfterMethod getButtonAction() {
		// The id is copied into a final local so the anonymous actions below can capture it.
		final String id = (player != null ? player._id : playerID);

		AfterMethod x = new AfterMethod() {
			@Override
			public void after() {
				GameHolder.instance.startLevel(id, true, true, false);
			}
		};

		AfterMethod afterFriend = new AfterMethod() {
			@Override
			public void after() {
				// This runs only when LocalPerets.checkIfAllWarriorsAreTrained calls it back;
				// attackBtn is assigned in setContainer, so it is set by the time a click arrives,
				// and an already attacked target dims the button to half alpha instead of starting
				// a battle.
				if (Perets.gameData().isAttackedAlready(player)) {
					attackBtn.getActor().getColor().a = 0.5f;
					TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().FRIEND_RESTING, Color.RED);
				} else {
					// The battle is linked to the current war through Perets.currClanWarData._id.
					GameHolder.instance.startLevelWithOpponent(id, false, true, true, Perets.currClanWarData._id);
				}

			}
		};

		AfterMethod z = new AfterMethod() {
			@Override
			public void after() {
				LocalPerets.checkIfAllWarriorsAreTrained(afterFriend);
			}
		};

		AfterMethod i = new AfterMethod() {
			@Override
			public void after() {
				TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().YOURE_AWSOME, Color.GREEN);
			}
		};

		// The own row gets only a message, an opposing player gets z (the training check, then
		// afterFriend), and every other row gets x, which starts a level with the player's id.
		return (isLoggedInUser ? i : (player != null && isFacebookFriend() ? z : x));
	}

	/**
	 * Searches clanFrom first and then clanTo of the current war; null means the id is in neither
	 * clan, which setContainer treats as zero war points or as the user not being in the war.
	 */
	private MemberInWar getMemberFromWar(String userId) {
		for (int i = 0; i < Perets.currClanWarData.clanFrom.members.size(); i++) {
			if (Perets.currClanWarData.clanFrom.members.get(i).userId.equals(userId))
				return Perets.currClanWarData.clanFrom.members.get(i);
		}

		for (int i = 0; i < Perets.currClanWarData.clanTo.members.size(); i++) {
			if (Perets.currClanWarData.clanTo.members.get(i).userId.equals(userId))
				return Perets.currClanWarData.clanTo.members.get(i);
		}
		return null;

	}

	/**
	 * Whether the player is on the opposing side (not friendly)
	 */
	private boolean isFacebookFriend() {
		return !isFriendly;
	}    
	
	private boolean isLocalUser(String userId)
	{
		return (userId != null && Perets.getUserId().equals(userId));
	}


	@Subscribe
	public void OnUpdateClan(UpdateClanSettingsEvent ev) {
		// When changes is null the existing relevantClan is kept, but the flag is still redrawn
		// from it.
		if(ev.changes != null)
		{
			relevantClan = new UserClanModel(ev.changes);
		}
		updateFlag(relevantClan);
	}
		
	/**
	 * Friendly rows, and unshielded targets while the user has attacks left, get the regular
	 * action; a shielded target gets the shield message; no attacks left gives NO_MORE_ATTACKS;
	 * and a user who is not a war member (hasRemainingAttacks is then false) gets
	 * MEMBER_NOT_IN_WAR.
	 */
	protected Cell addAttackButton(boolean playerIsShielded, boolean hasRemainingAttacks, boolean isFriendly, boolean userIsInWar) {
		SpartaniaButton btn = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, getButtonColor());
		ActorCenterTextContainer containerWidget = new ActorCenterTextContainer(btn, new Label(getButtonName(), new Label.LabelStyle(getButtonFont(), Color.WHITE)));
		// Friendly rows and unshielded targets with attacks left get the regular action
		ClickableFactory.setClick(containerWidget, EvoActions.basicGUI, Sounds.guiSound1, (isFriendly || (!playerIsShielded && hasRemainingAttacks) ?
				getButtonAction() :
				
				(hasRemainingAttacks ? (playerIsShielded ? new AfterMethod() {
					@Override
					public void after() {
						TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().PARTICIPANT_UNDER_SHIELD);
					}
				} : getButtonAction()) : (userIsInWar ? new AfterMethod() {
					@Override
					public void after() {
						TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().NO_MORE_ATTACKS);
					}
				} : new AfterMethod() {
					@Override
					public void after() {
						TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().MEMBER_NOT_IN_WAR);
					}
				}))));
		btn.setName(getButtonName());
		return add(containerWidget);
	}

	protected void setContainer() {
		int remainingAttacks = 0;
		// The shown rank is offset by skipped, so rank 12 with skipped 2 is shown as 10.
		addRankInfo(player.spartania.rank - skipped, 0);
		addLevel(player.spartania.level, false, player.spartania.clan, isFriendly);
		addSpace(10);
		addName(player.spartania.name, (player.spartania.clan != null && !player.spartania.clan.name.isEmpty() ? player.spartania.clan.name : null));
		addSpace(5);
		MemberInWar otherMember = getMemberFromWar(player._id);
		MemberInWar currMember = getMemberFromWar(Perets.getUserId());
		addCurrency((long) (otherMember != null ? otherMember.warPoints : 0), GameHolder.instance.resourceManager.warPointsIcon, false, false, false, 0.65f);
		addSpace(10);
		// Shield state is checked only for opposing players and only when the current user is a
		// war member; in every other case it is false.
		boolean playerIsShielded = ((!isFriendly) && (currMember != null ? currMember.isUserUnderShield(player._id) : false)) ? true : false;
		// The attack count comes from the current user's war entry, not from the row's player, and
		// userIsInWar is simply currMember != null.
		attackBtn = addAttackButton(playerIsShielded, (currMember != null ? currMember.remainingAttacks > 0 : false), isFriendly, currMember != null);
		if (!isFriendly) {
			addSpace(10);
			Image shield = new Image(GameHolder.instance.resourceManager.shieldIcon);
			shield.setOrigin(Align.center);
			shield.setScale(0.7f);
			// Sizing the image to its scaled dimensions makes the table cell reserve the scaled
			// space, so a 40x40 image takes a 28x28 cell at scale 0.7.
			shield.setSize(shield.getImageWidth()*shield.getScaleX(), shield.getImageHeight()*shield.getScaleY());
			if(!playerIsShielded){
				shield.setColor(Color.GRAY);
			}
			
			add(shield).align(Align.center);
			// Falls back to 0 when the current user is not a war member.
			long shieldUntil = currMember!=null?currMember.getShieldTimeAgainstUser(player._id):0;
            add(new CountDownTimer(shieldUntil,GameConstants.getConstsData().WAR_ATTACK_SHIELD_TIME, "", LocalizationManager.getCurrentData().NO_WAR_SHIELD, false)).width(100);
		} else {
			addSpace(20);
			ClanWarProgressBar bar = new ClanWarProgressBar();
			// Friendly rows read the row player's remaining attacks from warData, and show 0 when
			// the player is not found there.
			MemberInWar lMember = clanInWar.getMemberById(player._id);
			bar.setBar((lMember != null ? lMember.remainingAttacks : remainingAttacks));
			add(bar);
			addSpace(130);
		}

		pack();
	}

	@Override
	protected void updateFlag(UserClanModel clanModel){
	// The flag is updated only on friendly rows, and only when the emblem index is present and
	// nonzero.
	if (clanModel != null && clanModel.emblemIndex != null && clanModel.emblemIndex != 0 && isFriendly) {
		flag.update(clanModel.flagColorIndex, clanModel.emblemIndex, clanModel.emblemColorIndex);
	}
	}
}
