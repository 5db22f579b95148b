package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.Animations.StarsEffect;
import com.raldaren.orcania.spine.view.HeroView;

/**
 * Base platform with a hero view standing on it.
 */
public class PlayerContainer extends BaseContainer
{
    private StarsEffect effect;
    private HeroView presenter;

    /**
     * Builds a container holding a base platform with the given hero view standing on it.
     * 
     * @param hidden
     *            Hides the base platform without affecting the hero view.
     */
    public PlayerContainer(HeroView pres, boolean hidden)
    {
        super(new Image(GameHolder.instance.resourceManager.playerBase));

        base.setOrigin(Align.center);
        base.setSize(384f, 150f);

        addActor(pres);
        // The container size follows the base, 384x150, after the resize.
        setSize(base.getWidth(), base.getHeight());

        // The hero's feet sit 20px below the top edge of the platform.
        pres.setPosition(getWidth() / 2, getHeight() - 20f, Align.bottom);
        this.presenter = pres;

        if(hidden)
        {
            base.setVisible(false);
        }
    }

    public HeroView getPresenter()
    {
        return this.presenter;
    }

    public void starsEffect()
    {
        effect = new StarsEffect(0, -20, getWidth() * 1.2f, getHeight() * 2.5f);
        addActor(effect);
        effect.startEffect();
    }
}
