package app.token;

/**
 * Result of an instance-id request: the push token of this installation.
 */
public final class TokenResult {
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }
}
