/*
 * Reuses the join-clan list to show a clan ranking, with the ranking URL, a narrower scroll
 * container without arrows and no search row. fillScroll adds one row per clan in the order
 * getClansByTrophies returns. It numbers the rows from 1 and alternates two cached background
 * textures. When the user has a clan, it then pins a row for that clan to the bottom of the scroll
 * container.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.NewGUI.EvoStar.RankingPopup.RankingStickyRow;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.PeretsApiConfig;
import com.raldaren.orcania.perets.Results.ClanModel;
import com.raldaren.orcania.perets.Results.ClansResult;

public class ClansRankingContainer extends JoinClanContainer {



    public ClansRankingContainer(float width, float height) {
        super(width, height);
    }

    @Override
    protected String getClansUrl() {
        return PeretsApiConfig.URL_GET_CLANS_RANKING();
    }


    @Override
    protected void setScrollContainer() {
        // Full height but 100 px narrower than the container.
        scrollContainer = new ScrollContainer(getWidth() - 100, getHeight(), false);
	    scrollContainer.setShouldShowArrows(false);
    }

    @Override
    protected void fillScroll(ClansResult clansResult) {
        // index 0 becomes rank 1 and gets the even background, index 1 becomes rank 2 with the odd
        // one, and so on.
        int index = 0;
        Pixmap bgPixmap = getPixmap(true);

        for (ClanModel clan : clansResult.getClansByTrophies()) {
            addClanRow(clan,bgPixmap,index);
            index++;
        }

        scrollContainer.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        initStickyRow();

        // The pixmap is needed only to create the even texture, which addClanRow does on the first
        // row.
        bgPixmap.dispose();
    }

    @Override
    protected void addSearchRow(){
    }

    private void addDumbRow(){
        // An empty item 80 px high, added after the ranked rows only when the sticky row is shown.
        Group g = new Group();
        g.setSize(getWidth(), 80);
        scrollContainer.addItem(g);
    }

    private void initStickyRow(){
        if (Perets.gameData().userHasClan()){
            ClanModel myClan =  Perets.currClanData;

            Pixmap pixmap = getPixmap(false);

            RankingStickyRow stickyRow = new RankingStickyRow(myClan, pixmap, getWidth());

            // Bottom-centred in the scroll container, shifted 40 px left.
            stickyRow.setPosition(getWidth() / 2 - 40, 0, Align.bottom);

            scrollContainer.addActor(stickyRow);

            addDumbRow();

            pixmap.dispose();
        }
    }

    @Override
    protected void addClanRow(ClanModel clan,Pixmap bgPixmap,int index) {

        ClanRankingRow alliance = new ClanRankingRow(clan,getWidth(),index+1);
        Group item = new Group();
        item.setSize(bgPixmap.getWidth(),bgPixmap.getHeight());

        if (index%2 == 0) {
            // Each texture is created once, on the first even or odd row, and reused for every
            // later row of that parity; its pixmap can be disposed once the texture exists.
            if(evenBackground==null) evenBackground = new Texture(bgPixmap);
            item.addActor(new Image(evenBackground));
        } else {
            if(oddBackground==null){
                Pixmap tmpPixmap = getPixmap(false);
                oddBackground = new Texture(tmpPixmap);
                tmpPixmap.dispose();
            }
            item.addActor(new Image(oddBackground));
        }

        alliance.setPosition(item.getWidth() / 2, item.getHeight() / 2, Align.center);
        item.addActor(alliance);

        scrollContainer.addItem(item);
    }
}
