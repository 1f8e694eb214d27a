package app.image.callback;

/** A hidden-string holder that SocialApi hands back for user info and login results. */
public class StringCipher {
}
