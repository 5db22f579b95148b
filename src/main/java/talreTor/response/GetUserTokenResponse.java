/*
 * Response holder with a single public token string.
 */
package talreTor.response;

public class GetUserTokenResponse {
    public String token;
}
