/*
 * Builds a compact scene2d marker for one opponent: a level badge plus a name label. The badge's
 * icon and text color depend on whether the entry is the player, a real enemy, a challenge entry
 * or a bot. The constructor builds the badge first and hands it to addName. With no Facebook name,
 * addName centers the name on that badge; otherwise it builds a separate two-line name block, and
 * the badge is left unattached.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.assets.Assets;

public class EnemyDotContainer extends Group {
    protected OpponentIdentificationModel player;
    private boolean isChallenge;

    public EnemyDotContainer(OpponentIdentificationModel player, boolean isChallenge, boolean isMe) {
        this.player = player;
        this.isChallenge = isChallenge;

        Group attackAnchor = new Group();
        Group l = addLevel(player.spartania.level,isMe);
        attackAnchor.addActor(l);

        Group g = addName(attackAnchor, player.spartania.name, player.spartania.facebookName,isMe);
        addActor(g);
    }

    protected Group addLevel(Integer level, boolean isMe) {
        // The icon is picked by comparing the opponent's id with the logged-in user's id, not by
        // the isMe argument, while the text color below does use isMe.
        Image img = new Image(getLevelIcon(player._id.equals(Perets.LoggedInUser._id)));
        // Only bots shown outside a challenge get the fixed 65 by 63 size.
        if(!isChallenge && !player.isRealEnemy()) {
            img.setSize(65, 63);
        }
        // Color priority: isMe gives BASE, then a challenge gives gold, then real enemies get
        // white and bots amber.
        Label text = new Label(NumberFormatter.format(level), new LabelStyle(GameHolder.instance.resourceManager.defaultFont,isMe? Colors.BASE: (isChallenge ? Color.GOLD : (player.isRealEnemy() ? Color.WHITE : Colors.AMBER))));
        if(isMe){
            img.setColor(Colors.BASE);
        }
        return new ActorCenterTextContainer(img,text);
    }

    protected TextureRegion getLevelIcon(boolean isMe) {
        if(isMe){
           return GameHolder.instance.resourceManager.ownLevelIcon;
        }else if (player.isRealEnemy()) {
            return GameHolder.instance.resourceManager.realEnemyIcon;
        }
        else if (isChallenge) {
            return new TextureRegion(GameHolder.instance.resourceManager.challengeIcon);
        }
        else {
            return Assets.textures.botIcon;
        }
    }

    protected Group addName(Group level, String name, String facebookName,boolean isMe) {
        // This label is never shown; its 14 wide characters only supply the width and single-line
        // height used to size the name block.
        Label randomLabel = new Label("WWWWWWWWWWWWWW",new LabelStyle(GameHolder.instance.resourceManager.defaultFont,Color.WHITE));
        Label label1 = new Label(name, new LabelStyle(GameHolder.instance.resourceManager.defaultFont, isMe? Colors.BASE: Color.WHITE));
        label1.setOrigin(Align.left);
        label1.setX(33);

        ActorCenterTextContainer nameContainer;
        if (facebookName != null ) {
            Label label2 = new Label(facebookName, new LabelStyle(GameHolder.instance.resourceManager.defaultFont, Colors.TEAL));
            WidgetGroup group = new WidgetGroup();
            group.setSize(randomLabel.getWidth(), randomLabel.getHeight() * 2);
            label2.setY(-50);

            group.addActor(label1);
            nameContainer = new ActorCenterTextContainer(group,label2);
        }
        else {
            nameContainer = new ActorCenterTextContainer(level,label1);
        }
        return nameContainer;
    }


}
