package com.raldaren.orcania.social;

/**
 * Receiver of social state changes (GameHolder), handed to SocialAuthenticator.onSocialEvent.
 */
public interface SocialEvent {
}
