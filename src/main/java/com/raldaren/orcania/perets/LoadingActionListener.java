/*
 * Wraps an action callback so a loading screen can be shown at construction and hidden when the
 * action ends. On failure it can also turn the status code into a localized message or the welcome
 * popup. The screen changes are posted with Gdx.app.postRunnable, so they run on the render thread
 * rather than in whatever thread reports the result. After this handling, onComplete and onFail
 * always forward to the wrapped callback when it is non-null.
 */
package com.raldaren.orcania.perets;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Results.PeretsError;

public class LoadingActionListener<E>
{
    /**
     * Besides showing the loader at construction, this flag gates hiding it and any error display
     * in onFail. Setting it later makes the outcome hide a loader that was never shown.
     */
    public boolean isShouldShowLoader;
    /**
     * When true, failures still hide the loader and are forwarded, but no message or popup
     * appears.
     */
    public boolean isShouldIgnoreNetworkErrors;
    public IPeretsActionCompleteListener<E> actionCompleteListener;

    /**
     * With the loader flag false, neither the loader nor any error message is shown; outcomes are
     * only forwarded.
     */
    public LoadingActionListener(IPeretsActionCompleteListener<E> actionCompleteListener)
    {
        this.actionCompleteListener = actionCompleteListener;
        this.isShouldShowLoader = false;
        this.isShouldIgnoreNetworkErrors = false;
    }

    /**
     * The loader is requested immediately, with null title and text, when the flag is set.
     */
    public LoadingActionListener(IPeretsActionCompleteListener<E> actionCompleteListener, boolean isShouldShowLoader)
    {
        this.actionCompleteListener = actionCompleteListener;
        this.isShouldShowLoader = isShouldShowLoader;
        this.isShouldIgnoreNetworkErrors = false;

        if (isShouldShowLoader)
        {
            showLoadingScreen(null, null);
        }
    }

    public LoadingActionListener(IPeretsActionCompleteListener<E> actionCompleteListener, boolean isShouldShowLoader, boolean isShouldIgnoreNetworkErrors)
    {
        this.actionCompleteListener = actionCompleteListener;
        this.isShouldShowLoader = isShouldShowLoader;
        this.isShouldIgnoreNetworkErrors = isShouldIgnoreNetworkErrors;

        if (isShouldShowLoader)
        {
            showLoadingScreen(null, null);
        }
    }

    /**
     * The loader is hidden before the wrapped callback runs, so that callback can open its own
     * screen.
     */
    public void onComplete(E payload)
    {
        if (isShouldShowLoader)
        {
            hideLoadingScreen();
        }

        if (actionCompleteListener != null)
        {
            actionCompleteListener.onComplete(payload);
        }
    }

    /**
     * err must be non-null when the loader flag is set and errors are not ignored, because its
     * status code is read there.
     */
    public void onFail(PeretsError err)
    {
        if (isShouldShowLoader)
        {
            hideLoadingScreen();

            if (isShouldIgnoreNetworkErrors == false)
            {
                String title = null;
                String text = null;
                boolean showWifiError = false;

                // Only 500, 0 and 403 are mapped. Any other code, such as 404, leaves title null,
                // so nothing is shown and the failure is only forwarded.
                switch (err.getStatusCode())
                {
                    case 500:
                    {
                        title = LocalizationManager.getCurrentData().CANT_CONNECT;
                        text = LocalizationManager.getCurrentData().NET_ERROR_500;
                    }
                    break;

                    case 0:
                    {
                        title = LocalizationManager.getCurrentData().CANT_CONNECT;
                        text = LocalizationManager.getCurrentData().NET_ERROR_0;
                        // Status 0 takes the welcome popup path instead of the title and text
                        // message.
                        showWifiError = true;
                    }
                    break;

                    case 403:
                    {
                        title = LocalizationManager.getCurrentData().CANT_CONNECT;
                        text = LocalizationManager.getCurrentData().NET_ERROR_403;
                    }
                    break;
                }

                // The popup flag is checked first, so for status 0 the message that was also
                // filled in is not shown.
                if (showWifiError)
                {
                    GameHolder.instance.showWelcomePopup();
                }
                else if (title != null)
                {
                    GameHolder.instance.showMessage(title, text);
                }
            }
        }

        // Forwarding happens whatever the loader and error flags are.
        if (actionCompleteListener != null)
        {
            actionCompleteListener.onFail(err);
        }
    }

    private void hideLoadingScreen()
    {
        Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
        {
            @Override
            public void run()
            {
                GameHolder.instance.hideLoading();
            }
        }));
    }

    /**
     * Both constructors pass null for title and text, leaving those to showLoadingWithText.
     */
    private void showLoadingScreen(String title, String text)
    {
        Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
        {
            @Override
            public void run()
            {
                GameHolder.instance.showLoadingWithText(title, text);
            }
        }));
    }
}
