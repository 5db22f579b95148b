/*
 * Confirmation dialog for removing a member from the clan, naming that member in its description.
 * Confirming runs the base OK action and then sends a kick request with the member's id and name
 * through ClansRequestsHelper. Failure and success both post a ClanAcceptedEvent so listeners
 * refresh. Failure also shows a red error message and prints the error. Success asks the chat
 * socket for an immediate poll.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.assets.ChatSocketManager;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanAcceptedEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

public class KickClanMemberContainer extends ApprovalBoxTwoButtons {

        /**
         * Member to remove; the description and the kick request both read its _id and
         * spartania.name.
         */
        protected OpponentIdentificationModel player;
        public KickClanMemberContainer(OpponentIdentificationModel player) {
                super(true);
                // Assigned before the label is built because getDescriptionString reads
                // player.spartania.name; a null player or spartania would throw here.
                this.player = player;
                // Uses the dialog description font with the same layout as the clan edit dialog.
                // It is wrapped at 80% of the dialog width, centred, with its top at the title
                // height minus its own height.
                Label desc = new Label(this.getDescriptionString(), new Label.LabelStyle(GameHolder.instance.resourceManager.dialogDescriptionFont, Color.WHITE));
                desc.setAlignment(Align.center);
                desc.setWidth(this.getWidth() * 0.8f);
                desc.setWrap(true);
                desc.setPosition(getWidth() / 2, getTitleHeight() - desc.getHeight(), Align.top);
                this.addActor(desc);
        }

        @Override
        protected String getTitleString() {
                return LocalizationManager.getCurrentData().REMOVER_PLAYER;
        }

        @Override
        protected String getDescriptionString() {
                // Example: for a member named Bob, the localized REMOVE_MEMBER pattern is filled
                // with Bob.
                return LocalizationManager.format(LocalizationManager.getCurrentData().REMOVE_MEMBER, player.spartania.name);
        }

        @Override
        protected SpartaniaButton getButtonCancel() {
                SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.ORANGE, LocalizationManager.getCurrentData().CANCEL);
        ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
            @Override public void after() {
                actionCancel().run();
            }
        });
                return button;
        }

        @Override
        protected SpartaniaButton getButtonOK() {
                // Green REMOVE button; its click plays the tab sound and then runs a freshly built
                // actionOk.
                SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.GREEN, LocalizationManager.getCurrentData().REMOVE);
        ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
            @Override public void after() {
                actionOk().run();
            }
        });
                return button;
        }

        @Override
        protected ActionRunnable actionOk() {
                final ActionRunnable superOk = super.actionOk();

                return new ActionRunnable(new ActionTask() {

                        @Override
                        public void run() {

                        	// Runs the base OK behaviour before the network request is sent.
                        	superOk.run();

                            // The response callbacks are wrapped in LoadingActionListener with
                            // true as its second argument.
                            ClansRequestsHelper.kickClanMember(player._id, player.spartania.name, new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {
                                @Override
                                public void onFail(PeretsError pe) {
                                	// Posted even on failure, so listeners refresh whether or not
                                	// the kick went through.
                                	EventBus.postOnMainThread(new ClanAcceptedEvent());
                                	TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().ERROR, Color.RED);
                                	System.err.println(pe);
                                }
                                
                                @Override
                                public void onComplete(BooleanResult t) {
                                	EventBus.postOnMainThread(new ClanAcceptedEvent());
                                	ChatSocketManager.requestImmediatePoll();
                                }
                            }, true));
                        }
                });
        }

        @Override
        protected ActionRunnable actionCancel() {
                // Returns the inherited cancel action unchanged.
                final ActionRunnable superCancel = super.actionCancel();

                return superCancel;
        }

}
