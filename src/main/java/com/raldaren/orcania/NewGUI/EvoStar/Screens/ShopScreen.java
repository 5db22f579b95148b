/*
 * Builds the shop scene on the screen's own stage and handles leaving it. The constructor loads
 * the sorted product list first, because each product display looks up its product by id in that
 * list. Actors are then added in paint order: the wall, the product groups and scenery, the gems
 * bar and the back button, and finally the spider and flame effects. On screens narrower than a
 * 1.51 aspect ratio, everything is shifted up afterwards. The back button and the back key both go
 * through keyBackPressed, which starts a fake level using the flag passed to the constructor.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.IconGemsBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.buildingmenu.FireGroup;
import com.raldaren.orcania.buildingmenu.ScatteredFlameGroup;
import com.raldaren.orcania.buildingmenu.WideBuyableGroup;
import com.raldaren.orcania.buildingmenu.SmallBuyableGroup;
import com.raldaren.orcania.buildingmenu.FlameGroup;
import com.raldaren.orcania.buildingmenu.LargeImageButton;
import com.raldaren.orcania.buildingmenu.SmallImageButton;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.fighting.unitart.AnimationPresenter;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.spine.view.HeroView;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Models.ProductData;
import com.raldaren.orcania.perets.Perets;

import java.util.ArrayList;
import java.util.Random;

public class ShopScreen extends BaseScreen {
	
	private Stage shopStage;
	
	private ArrayList<ProductData> shopItems;
	
	private Random rand;
	
	/**
	 * Passed on to startFakeLevel when leaving. It is set from the constructor argument and is not
	 * changed afterwards.
	 */
	private boolean backToDefence = true;
	
	public ShopScreen(boolean bla) {
		super(GameHolder.instance, "ShopScreen");
		backToDefence = bla;
		
		D.storeClicked();
		
		shopItems = Perets.StaticProductsData.getSortedArray();
		
		rand = new Random();
		
		shopStage = this.getStage();
		
		addStageActors();
		
		setEffects();
		
		// This uses screen pixels, not stage units. At 1024x768 the ratio is 1.33, so the scene is
		// shifted; at 1920x1080 it is 1.78, so nothing moves. It must run last so that the shift
		// covers every actor added above.
		if(Gdx.graphics.getWidth()/((Gdx.graphics.getHeight()*1f)) < 1.51f) zoomCaseWeirdRatio();
	}
	
	private void addBack() {
		SpartaniaButton b = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.RED, LocalizationManager.getCurrentData().BACK);
		// Anchored by its top-right corner, just below the gems bar, which uses the same x at 0.97
		// of the height.
		b.setPosition(shopStage.getWidth() * 0.99f, shopStage.getHeight() * 0.87f, Align.topRight);
		
		ClickableFactory.setClick(b, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
			
			@Override
			public void after() {
				ShopScreen.this.keyBackPressed();
				
			}
		});
		
		shopStage.addActor(b);
	}
	
	/// Add the iconized top bar
	private void addBar() {
		IconGemsBar bar = new IconGemsBar();
		bar.setTouchable(Touchable.disabled);
		bar.setPosition(shopStage.getWidth() * 0.99f, shopStage.getHeight() * 0.97f, Align.topRight);

		shopStage.addActor(bar);
	}
	
	private void addStageActors() {
		setWall();
		setLeftShelf();
		setRightShelf();
		setOracle();
		setTable();
		setFrontBarrels();
		setTube();
		setPot();
		
		addBar();
		
		addBack();
	}
	
	/**
	 * This is a linear search by skuId. When no product matches, it returns 0, so the first
	 * product in the sorted list is shown.
	 */
	private int getItemIndexByName(String name) {
		for(int i=0; i<shopItems.size(); i++) {
			if(shopItems.get(i).skuId.equals(name)) return i;
		}
		
		return 0;
	}
	
	private void setBats() {
		// Positions are fractions of the stage size. On a stage 1280 wide, -0.078125 starts the
		// flame line at x = -100, partly off the left edge.
		FlameGroup flameline = new FlameGroup(
				shopStage.getWidth(),
				shopStage.getWidth() * -0.078125f,
				shopStage.getHeight() * 0.7916667f
				); 
		
		shopStage.addActor(flameline);
	}
	
	private void setEffects() {
		setSpider();
		setBats();
	}
	
	private void setFrontBarrels() {
		LargeImageButton frontBarrels = new LargeImageButton(shopItems.get(getItemIndexByName("elixir_5")).skuId);
		frontBarrels.setPosition(shopStage.getWidth() * -0.171875f, shopStage.getHeight() * -0.11111111f);
		
		shopStage.addActor(frontBarrels);
	}
	
	private void setLeftShelf() {
		SmallImageButton leftShelf = new SmallImageButton(shopItems.get(getItemIndexByName("elixir_2")).skuId);
		leftShelf.setPosition(shopStage.getWidth() * 0.0625f, shopStage.getHeight() * 0.625f);
		
		shopStage.addActor(leftShelf);
	}
	
	private void setOracle() {
		HeroView oracle = new HeroView(1, 0.6f, true, new AnimationPresenter(SpineFactory.unitRenderer.getAnimation(SpineFactory.unitRenderer.randomAttackAnimation(), true)),
				SpineFactory.unitRenderer.createView(0.6f, false, false), null);
		oracle.setPosition(shopStage.getWidth() * 0.484375f, shopStage.getHeight() * 0.0625f);
		
		shopStage.addActor(oracle);
	}
	
	private void setPot() {
		ScatteredFlameGroup potFlames = new ScatteredFlameGroup(shopItems.get(getItemIndexByName("elixir_4")).skuId); 
		potFlames.setPosition(shopStage.getWidth() * 0.69921875f, shopStage.getHeight() * -0.027777778f);
		
		shopStage.addActor(potFlames);
	}
	
	private void setRightShelf() {
		WideBuyableGroup rightShelf = new WideBuyableGroup(shopItems.get(getItemIndexByName("elixir_3")).skuId);
		rightShelf.setPosition(shopStage.getWidth() * 0.640625f, shopStage.getHeight() * 0.5833333f);
		
		shopStage.addActor(rightShelf);
	}
	
	private void setSpider() {
		final Image spider = new Image(Assets.Textures.shopSpider);
		
		spider.setPosition(shopStage.getWidth() * 0.3671875f, shopStage.getHeight() * 0.800259f);
		
		// The repeat count is rand.nextInt(5) + 3, so 3 to 7 bobs. It is drawn once when the
		// action is built, so every forever cycle uses the same count. Each bob moves -40, +60 and
		// -20, a net of 0 over 5.5 s. The climb of 200 is undone after the 5 s delay, so the
		// spider always comes back to its start point.
		spider.addAction(Actions.forever(
                Actions.sequence(Actions.repeat(rand.nextInt(5) + 3, Actions.sequence(
				        Actions.moveBy(0, -40, 2, Interpolation.pow2),
				        Actions.moveBy(0, 60, 1.5f, Interpolation.pow3),
				        Actions.moveBy(0, -20, 2, Interpolation.pow2)
				        )),
				    Actions.moveBy(0, 200, 3, Interpolation.pow3),
				    Actions.delay(5),
				    Actions.moveBy(0, -200, 3, Interpolation.pow3)
			        ))
	        );
		
		shopStage.addActor(spider);
	}
	
	private void setTable() {
		FireGroup table = new FireGroup();
		table.setPosition(shopStage.getWidth() * 0.2421875f, shopStage.getHeight() * -0.0625f);
		
		shopStage.addActor(table);
	}
	
	private void setTube() {
		SmallBuyableGroup tube = new SmallBuyableGroup(shopItems.get(getItemIndexByName("elixir_1")).skuId);
		tube.setPosition(shopStage.getWidth() * 0.453125f, shopStage.getHeight() * 0.1875f);
		
		shopStage.addActor(tube);
	}
	
	private void setWall() {
		Image wall = new Image(Assets.Textures.shopWall);
		// Sized to fill its parent, so the wall covers the whole stage whatever the resolution.
		wall.setFillParent(true);
		
		wall.toBack();
		
		shopStage.addActor(wall);
	}
	
	private void zoomCaseWeirdRatio() {
		// Only direct children of the stage root are moved, and every actor except
		// SmallBuyableGroup rises 20 units. The spider's moveBy actions are relative, so its
		// bobbing simply runs from the raised position.
		Array<Actor> actors = shopStage.getActors();
		for(Actor actor : actors) {
			if(!(actor instanceof SmallBuyableGroup)) {
				actor.setY(actor.getY()+20);
			}
		}
	}
	
	@Override
	public boolean keyBackPressed() {
		// The fake level is started before the base back handling runs, and the base result is
		// returned unchanged.
		GameHolder.instance.startFakeLevel(true, false, backToDefence);
		
		return super.keyBackPressed();
	}
}
